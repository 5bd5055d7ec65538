/*
 * A nested scroll view that forwards each scroll position change to one optional listener.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garvirel.android.modules.main.app.view.MyNestedScrollView;

public class WikiVipScrollView extends MyNestedScrollView {

    public WikiVipScrollView(Context context) {
        super(context);
    }

    public WikiVipScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WikiVipScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receives the new horizontal and vertical offsets, followed by the previous ones.
     */
    public interface ScrollViewListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * While null, scroll changes are not reported. Setting a listener replaces any earlier one.
     */
    private ScrollViewListener scrollViewListener = null;
/**
 * 滚动距离改变后调用
 *
 * l:当前水平滚动坐标
 * t:当前垂直滚动坐标
 * oldl:之前的水平滚动坐标
 * oldt:之前的垂直滚动坐标
 *
 * @param l
 * @param t
 * @param oldl
 * @param oldt
 */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent class handles the change first, then the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
// 设置滚动监听
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 自定义的NestedScrollView的滚动变化的监听器
     *
     *
     * @param scrollViewListener
     */
    public void setScrollViewListener(ScrollViewListener
                                              scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
