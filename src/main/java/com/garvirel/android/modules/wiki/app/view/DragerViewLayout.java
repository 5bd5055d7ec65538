/*
 * Every layout pass lets FrameLayout place the children first and then shifts each by the offset
 * saved under its String tag through MBAAccountHelper. ViewDragHelper moves a child only
 * vertically within the padding, and on release the new top minus the unshifted top is saved. A
 * press that lands on no child is not consumed.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.garvirel.framework.helper.MBAAccountHelper;

/**
 * 可上下拖动子View的布局（词条页悬浮入口）
 * 子View的tag作为位置的存储key，记录相对布局位置的纵向偏移
 */
public class DragerViewLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;

    public DragerViewLayout(Context context) {
        this(context, null);
    }

    public DragerViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragerViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            // Top of the captured child before its stored offset, where FrameLayout placed it.
            private int startTop;

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Any child may be dragged.
                return true;
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                startTop = capturedChild.getTop() - getSavedOffset(capturedChild);
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Horizontal moves are refused by keeping the current left.
                return child.getLeft();
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Clamped to the padded area: e.g. height 1000, padding 0 and a child 200 tall
                // allow tops from 0 to 800.
                int maxTop = getHeight() - getPaddingBottom() - child.getHeight();
                return Math.max(getPaddingTop(), Math.min(top, maxTop));
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getHeight();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                if (releasedChild.getTag() instanceof String) {
                    // Saved as the distance from the unshifted top, as a decimal string; children
                    // without a String tag are not saved.
                    MBAAccountHelper.saveDragerViewLocation((String) releasedChild.getTag(),
                            String.valueOf(releasedChild.getTop() - startTop));
                }
            }
        });
    }

    private int getSavedOffset(View child) {
        if (!(child.getTag() instanceof String)) {
            return 0;
        }
        String location = MBAAccountHelper.getDragerViewLocation((String) child.getTag());
        try {
            // Missing or non-numeric values count as no offset.
            return TextUtils.isEmpty(location) ? 0 : Integer.parseInt(location);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Applied after super.onLayout so the offset is added to the freshly computed position
            // and not stacked on an older one.
            child.offsetTopAndBottom(getSavedOffset(child));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on a down outside every child lets the touch go to views behind;
        // otherwise the helper gets the whole gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && dragHelper.findTopChildUnder((int) event.getX(), (int) event.getY()) == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }
}
