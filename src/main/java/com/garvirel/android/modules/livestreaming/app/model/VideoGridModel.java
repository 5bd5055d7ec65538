/*
 * Pairs an int uid with an Android ViewGroup. Until their setters run, uid stays 0 and the view
 * stays null.
 */
package com.garvirel.android.modules.livestreaming.app.model;

import android.view.ViewGroup;

public class VideoGridModel {

    private int uid;
    private ViewGroup viewGroup;

    public int getUid() {
        return uid;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}
