/*
 * Draws separators for a RecyclerView in onDrawOver, so they sit on top of the item views. Each
 * stroke spans from the left padding to the width minus the right padding.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.framework.utils.MBADimension;

/**
 * Draws a thin line under every item except the last one.
 */

public class LineItemDivider extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line's y is the child's bottom edge plus its bottom margin, in the parent's
            // coordinates.
            int top = child.getBottom() + lp.bottomMargin;

            // Returning here ends the pass at the last attached child. The lowest row visible on
            // screen therefore gets no line, even when more adapter items follow below it.
            if (i == childCount - 1) {
                return;
            } else {
                Paint p = new Paint();
                p.setStyle(Paint.Style.STROKE);
                // The stroke width is whatever MBADimension.dip2px returns for 0.5.
                p.setStrokeWidth(MBADimension.dip2px(0.5f));
                p.setColor(ContextCompat.getColor(parent.getContext(), 2131099859));
                Path path = new Path();
                path.moveTo(left, top);
                path.lineTo(right, top);
                c.drawPath(path, p);
            }
        }
    }
}
