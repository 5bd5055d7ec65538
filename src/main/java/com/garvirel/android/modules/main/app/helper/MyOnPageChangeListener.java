package com.garvirel.android.modules.main.app.helper;

import androidx.viewpager.widget.ViewPager;

public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * 当前页面被滑动时调用
     *
     * @param position             当前页面的位置
     * @param positionOffset       滑动的百分比
     * @param positionOffsetPixels 从屏幕左边滑过的像素数
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 当选中某个页面时调用
     */
    @Override
    public void onPageSelected(int position) {

    }

    /**
     * 当页面滑动状态发生变化时调用
     * state：
     * SCROLL_STATE_IDLE：静止，没有任何滑动操作
     * SCROLL_STATE_DRAGGING：已经在用手指滑动了
     * SCROLL_STATE_SETTLING：手指放开，但是还有一段动画默认的缓冲
     * 在滑动中，中间状态值一直处于变化中
     *
     * @param state 滑动状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
