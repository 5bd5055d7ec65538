package com.garvirel.android.modules.study.view.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.garvirel.android.modules.study.view.calendar.Const;
import com.garvirel.android.modules.study.view.calendar.interf.IDayRenderer;

/**
 * A day cell drawn from a layout: subclasses bind the views of the layout in refreshContent().
 */
public abstract class DayView extends RelativeLayout implements IDayRenderer {
    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    @Override
    public void refreshContent() {
        // getWidth() is 0 before the first layout, so this falls back to the measured width, or
        // else measures unconstrained.
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Lays the cell out at the given size and draws it at its row and column.
     */
    public void drawDay(Canvas canvas, Day day, int cellWidth, int cellHeight) {
        // Set before refreshContent so subclasses bind this cell's day.
        this.day = day;
        refreshContent();
        // Measured again at the exact cell size, because refreshContent measured at its own width.
        measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        layout(0, 0, cellWidth, cellHeight);
        // Save and restore keep one cell's translation from shifting the next cell.
        int save = canvas.save();
        canvas.translate(day.getPosCol() * cellWidth, day.getPosRow() * cellHeight);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void drawDay(Canvas canvas, Day day) {
        // Assumes the canvas spans the whole grid width.
        int cellWidth = canvas.getWidth() / Const.TOTAL_COL;
        drawDay(canvas, day, cellWidth, cellHeight(cellWidth));
    }

    /**
     * Height of a cell of the given width: the layout's own height, or a square.
     */
    public int cellHeight(int cellWidth) {
        measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // A layout with no height of its own gives square cells.
        return getMeasuredHeight() > 0 ? getMeasuredHeight() : cellWidth;
    }
}
