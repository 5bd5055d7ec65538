package com.garvirel.android.commons.slidingmenu;

import android.view.View;
import android.view.ViewGroup;

/**
 * SlidingMenu attacher for Activity.
 *
 */
public interface SlidingActivityBase {

    /**
     * Set the above behind view.
     *
     * @param v      The above behind view.
     * @param params Layout parameters for the above behind view.
     */
    public void setBehindContentView(View v, ViewGroup.LayoutParams params);

    /**
     * Set the above behind view.
     *
     * @param v The above behind view.
     */
    public void setBehindContentView(View v);

    /**
     * Set the above behind view from a layout resource. The resource will be inflated, adding all
     * top-level views to the above behind view.
     *
     * @param id
     */
    public void setBehindContentView(int id);

    /**
     * Returns the SlidingMenu that this activity attaches.
     */
    public SlidingMenu getSlidingMenu();

    /**
     * Toggle the SlidingMenu. If it is open, it will be closed, and vice versa.
     */
    public void toggle();

    /**
     * Close the SlidingMenu and show above view.
     */
    public void showContent();

    /**
     * Open the SlidingMenu and show the menu view.
     */
    public void showMenu();

    /**
     * Open the SlidingMenu and show the secondary menu view. Will default to the regular menu
     * if there is only one.
     */
    public void showSecondaryMenu();

    /**
     * Control whether the actionbar slides along with the above view when scrolling
     */
    public void setSlidingActionBarEnabled(boolean b);


}
