/*
 * Keeps one TabLayout reference in a process-wide singleton, built lazily through a nested holder
 * class, so a screen that is rebuilt later can fetch the instance stored earlier.
 */
package com.garvirel.android.modules.main.app.helper;

import com.google.android.material.tabs.TabLayout;

/**
 * 保存首页的TabLayout，页面重建时取回
 */
public class TabLayoutDataHolder {

    private TabLayout tabLayout;

    private static class Holder {
        /**
         * The JVM creates this instance the first time getInstance touches Holder, and class
         * initialization makes that creation thread-safe without locks.
         */
        private static final TabLayoutDataHolder INSTANCE = new TabLayoutDataHolder();
    }

    private TabLayoutDataHolder() {
    }

    public static TabLayoutDataHolder getInstance() {
        return Holder.INSTANCE;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
