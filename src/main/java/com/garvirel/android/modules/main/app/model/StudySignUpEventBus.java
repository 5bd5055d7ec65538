/*
 * Immutable event built in one constructor call with a flag, an int type and a cid string. There
 * are no setters, so a receiver cannot change what the sender posted.
 */
package com.garvirel.android.modules.main.app.model;

public class StudySignUpEventBus {
    private boolean isNeed;
    private int type;
    private String cid;

    public StudySignUpEventBus(boolean isNeed, int type, String cid) {
        this.isNeed = isNeed;
        this.type = type;
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public int getType() {
        return type;
    }

    public boolean isNeed() {
        return isNeed;
    }
}
