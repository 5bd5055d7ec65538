package com.garvirel.android.commons.viewpagerindicator;

/**
 * An adapter that supplies an icon for each page.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter
    /**
     * Return the number of views available.
     */
    int getCount();

}
