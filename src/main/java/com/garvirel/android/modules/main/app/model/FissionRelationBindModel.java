/*
 * Plain holder for one invited user's name, avatar, binding start and end times, and the expire
 * flag, with no logic beyond its getters and setters.
 */
package com.garvirel.android.modules.main.app.model;

/**
 * A user bound by an invitation; expire is 1 once the binding has ended.
 */
public class FissionRelationBindModel {

    private String name;
    private String avatar;
    /**
     * bind_time and bind_end_time are kept as text and never parsed, so comparing them needs
     * conversion first.
     */
    private String bind_time;
    private String bind_end_time;
    /**
     * expire is a primitive int, so it defaults to 0 when never set.
     */
    private int expire;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBind_time() {
        return bind_time;
    }

    public String getBind_end_time() {
        return bind_end_time;
    }

    public int getExpire() {
        return expire;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBind_time(String bind_time) {
        this.bind_time = bind_time;
    }

    public void setBind_end_time(String bind_end_time) {
        this.bind_end_time = bind_end_time;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }
}
