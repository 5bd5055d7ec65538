package com.garvirel.android.modules.main.app.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a tab layout: its title and the icons it shows selected and unselected.
 */
public class TabModel implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * This constructor leaves both icons at 0, which is not a valid resource id.
     */
    public TabModel(String title) {
        this.title = title;
    }

    public TabModel(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
