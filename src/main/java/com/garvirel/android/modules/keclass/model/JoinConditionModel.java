package com.garvirel.android.modules.keclass.model;

public class JoinConditionModel {

    private String str;
    private boolean isJoin;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }
}
