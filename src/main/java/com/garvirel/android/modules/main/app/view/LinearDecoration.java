/*
 * Item decoration for a RecyclerView that reserves a gap after each child and paints it as a solid
 * coloured strip. The gap's thickness comes from the theme's list divider drawable, and the colour
 * comes from a Paint. The orientation set in the constructor decides whether the gap goes below
 * each child or to its right. getItemOffsets and onDraw must use the same orientation so that the
 * painted strip lands inside the reserved space.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;

@SuppressWarnings("ALL")
public class LinearDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;

    public static final int VERTICAL_LIST = 1;

    /**
     * Single-attribute array used to read the theme's listDivider drawable, which serves only as
     * the source of the line's thickness.
     */
    public static final int[] ATRRS = new int[]{android.R.attr.listDivider};

    private int mOrientation;

    private Paint mColorPaint;

    private Drawable mDivider;

    private Context mContext;

    /**
     * Defaults to VERTICAL_LIST and paints with color_f4f4f4, while the two-argument constructor
     * uses color_line.
     */
    public LinearDecoration(Context context) {
        mContext = context;
        // The TypedArray is read before recycle(), and the drawable is kept in a field after the
        // array is released.
        TypedArray a = context.obtainStyledAttributes(ATRRS);
        mDivider = a.getDrawable(0);
        mColorPaint = new Paint();
        mColorPaint.setColor(ContextCompat.getColor(context, R.color.color_f4f4f4));
        a.recycle();
        setOrientation(VERTICAL_LIST);
    }

    public LinearDecoration(Context context, int orientation) {
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(ATRRS);
        mDivider = a.getDrawable(0);
        mColorPaint = new Paint();
        mColorPaint.setColor(ContextCompat.getColor(context, R.color.color_line));
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Paints one full-width strip under every attached child, from the bottom edge plus its bottom
     * margin down by the divider's intrinsic height. For example, a child bottom of 300, a margin
     * of 0 and a height of 2 give the rectangle from 300 to 302 between the parent's side
     * paddings.
     */
    public void drawHorizontalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Only attached children are visited, so strips follow the views as they scroll.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            c.drawRect(left, top, right, bottom, mColorPaint);
        }
    }

    /**
     * Paints a strip to the right of each child, spanning the parent's padded height and as wide
     * as the divider's intrinsic width.
     */
    public void drawVerticalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();

            mDivider.setBounds(left, top, right, bottom);
            c.drawRect(left, top, right, bottom, mColorPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        if (mOrientation == HORIZONTAL_LIST) {
            // HORIZONTAL_LIST reserves space below each item, one pixel more than the divider
            // height. A height of 2 gives a 3-pixel bottom offset.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight() + 1);
        } else {
            // Any other orientation reserves space on the right, one pixel more than the divider
            // width.
            outRect.set(0, 0, mDivider.getIntrinsicWidth() + 1, 0);
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // HORIZONTAL_LIST pairs with drawVerticalLine and VERTICAL_LIST with drawHorizontalLine,
        // so each draw matches the offset side chosen in getItemOffsets. Swapping one side without
        // the other would paint outside the reserved gap.
        if (mOrientation == HORIZONTAL_LIST) {
            drawVerticalLine(c, parent, state);
        } else {
            drawHorizontalLine(c, parent, state);
        }
    }

    public void setOrientation(int orientation) {
        // Only the two constants are accepted, and any other value throws IllegalArgumentException
        // before the field changes.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        mOrientation = orientation;
    }
}
