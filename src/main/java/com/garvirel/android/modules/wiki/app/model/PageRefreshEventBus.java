/*
 * Refresh event carrying two flags, login state and info fetch, set only in constructors. The
 * one-argument constructor leaves isGetInfo false.
 */
package com.garvirel.android.modules.wiki.app.model;

/**
 * 类的用途：页面刷新的通知事件
 */
public class PageRefreshEventBus {

    private boolean isLogin;
    private boolean isGetInfo;

    public PageRefreshEventBus(boolean isLogin){
        this.isLogin = isLogin;
    }

    public PageRefreshEventBus(boolean isLogin, boolean isGetInfo) {
        this.isLogin = isLogin;
        this.isGetInfo = isGetInfo;
    }

    public boolean isGetInfo() {
        return isGetInfo;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
