/*
 * Carries an int permission and a showinfo string through plain accessors; permission defaults to
 * 0 and showinfo to null until set.
 */
package com.garvirel.android.modules.ke.app.model;

public class CoursePermissionPlayModel {

    private int permission;
    private String showinfo;

    public int getPermission() {
        return permission;
    }

    public String getShowinfo() {
        return showinfo;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setShowinfo(String showinfo) {
        this.showinfo = showinfo;
    }
}
