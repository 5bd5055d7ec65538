/*
 * Adds spacing between the cells of a grid-style RecyclerView and paints a strip of one color
 * inside that spacing. getItemOffsets asks getSpanCount for the column count and isLastRow for the
 * item's row. It then splits the horizontal gap so that every column gives up the same total
 * width. onDraw hands the canvas to draw, which paints a strip below each visible child and
 * another to its right. All sizes are given in dp and converted to px once, in a constructor.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garvirel.android.R;
import com.garvirel.framework.utils.MBADimension;

/**
 * Grid spacing decoration; mDividerWidth (px) is both the gap between neighbouring cells and the
 * thickness of each painted strip.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration{

    // item的间隔px
    private int mDividerWidth;

    /**
     * Fill paint for the strips; each constructor creates it with anti-aliasing and a fill style.
     */
    private Paint mPaint;

    /**
     * Bottom gap in px between rows. It stays 0 unless the four-argument constructor is used, and
     * 0 makes getItemOffsets fall back to mDividerWidth.
     */
    private int mDividerBottom;

    /**
     * Default look: a 1 dp gap in the ui_p_f3f4f5 color.
     */
    public GridItemDecoration(Context context) {
        mDividerWidth = MBADimension.dip2px(1.0F);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context,R.color.ui_p_f3f4f5));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Gap width in dp, fractions allowed and converted to px, plus a color resource id for the
     * strips.
     */
    public GridItemDecoration(Context context, double dividerWidth, int colorId) {
        mDividerWidth = MBADimension.dip2px((float) dividerWidth);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context,colorId));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Like the width-and-color constructor, but it also sets a separate bottom gap in dp, so row
     * spacing can differ from column spacing; the painted horizontal strip still uses
     * mDividerWidth.
     */
    public GridItemDecoration(Context context, int dividerWidth,int bottom, int colorId) {
        mDividerWidth = MBADimension.dip2px((float) dividerWidth);
        mDividerBottom = MBADimension.dip2px(bottom);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context,colorId));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 绘制item
     *
     * @param c
     * @param parent
     */
    private void draw(Canvas c, RecyclerView parent) {
        // Only children currently attached to the RecyclerView are painted.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            //item底部的线的坐标值
            int left = child.getLeft();
            int right = child.getRight();
            // The strip below the child starts past its bottom margin, is mDividerWidth tall and
            // spans the child's width.
            int top = child.getBottom() + lp.bottomMargin;
            int bottom = top + mDividerWidth;
            if(mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }

            top = child.getTop();
            // The vertical strip on the right runs one divider width past the child's bottom, so
            // it also fills the corner where the two strips meet.
            bottom = child.getBottom() + mDividerWidth;
            left = child.getRight() + lp.rightMargin;
            right = left + mDividerWidth;
            if(mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 得到列数
     *
     * @param parent
     * @return
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Stays -1 for any layout manager other than the two grid types.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    private  boolean isFirstRow(RecyclerView parent,  int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // For a grid, rows are counted from 1 by integer division, so only positions below
            // spanCount are in row 1 (span 3: positions 0 to 2).
            int row = pos / spanCount + 1;
            return row == 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                // For a vertical staggered grid, the test is whether pos is at or past the largest
                // multiple of spanCount within childCount; with 10 items and span 3 that multiple
                // is 9, so only position 9 passes.
                if (pos >= childCount - childCount % spanCount) {
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private  boolean isLastColumn(RecyclerView parent,  int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // A grid item is in the last column when its 1-based position is a multiple of
            // spanCount (span 3: positions 2, 5 and 8).
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // For a horizontal staggered grid, childCount is rounded down to a multiple of
                // spanCount, and positions from there on count as the last column.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    return true;
                }
            }
        }
        return false;
    }

    private  boolean isLastRow(RecyclerView parent,  int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 总行数向上取整，比较当前item所在行
            int rowCount = childCount % spanCount != 0 ? childCount / spanCount + 1 : childCount / spanCount;
            // Example: 10 items with span 3 give 4 rows; position 9 is in row 9/3+1 = 4 and gets
            // no bottom gap, while position 8 is in row 3.
            return rowCount == pos / spanCount + 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - childCount % spanCount) {
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Uses the layout position, so the column follows where the view is laid out.
        int pos = lp.getViewLayoutPosition();
        int spanCount = getSpanCount(parent);//横向的item数
        // Total adapter items rather than attached children, because isLastRow needs the full
        // count; the adapter must be set.
        int childCount = parent.getAdapter().getItemCount();//item的总个数

        int left, right, bottom;

        int row_sumSpacing = (spanCount - 1) * mDividerWidth;//行间距的总和
        // Every item gets the same total horizontal offset, (span-1)*gap/span, and the left share
        // grows by column so that neighbouring offsets add up to one gap. Example: span 3 and a
        // gap of 3 px give a total of 2 and left shares of 0, 1 and 2, hence right offsets of 2, 1
        // and 0; between columns that is 2+1 = 1+2 = 3 px.
        right = row_sumSpacing / spanCount;
        left = pos % spanCount * (mDividerWidth - right);

        if (isLastRow(parent, pos, spanCount, childCount)) {
            bottom = 0;
        } else {
            // Every row except the last gets a bottom gap: mDividerBottom if it is set, otherwise
            // the column gap width.
            bottom = mDividerBottom!=0 ? mDividerBottom : mDividerWidth;
        }
        // No top offset; the right offset is whatever remains of the per-item total after the left
        // share.
        outRect.set(left, 0, right-left, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Runs in onDraw, so the strips are painted beneath the item views.
        draw(c, parent);
    }
}
