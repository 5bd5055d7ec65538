/*
 * Callback that receives the index of the page newly selected in a pager.
 */
package com.garvirel.framework.callback;

// ViewPager,Indicator适配接口
public interface OnPageSelectedListener {
    void onPageSelected(int postion);
}
