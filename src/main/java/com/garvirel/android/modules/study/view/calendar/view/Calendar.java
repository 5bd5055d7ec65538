/*
 * Draws one month as a fixed grid of Day cells. update() rebuilds the grid from seedDate and the
 * adapter's selected date; onMeasure sizes cells from the width and the renderer, onDraw hands
 * each Day to the renderer, and onTouchEvent maps an ACTION_UP point back to a cell. Selecting a
 * day goes through the adapter, which refreshes all pages, before the listener hears of it.
 */
package com.garvirel.android.modules.study.view.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.garvirel.android.modules.study.view.calendar.Const;
import com.garvirel.android.modules.study.view.calendar.component.CalendarAttr;
import com.garvirel.android.modules.study.view.calendar.component.CalendarViewAdapter;
import com.garvirel.android.modules.study.view.calendar.component.State;
import com.garvirel.android.modules.study.view.calendar.interf.IDayRenderer;
import com.garvirel.android.modules.study.view.calendar.interf.OnSelectDateListener;
import com.garvirel.android.modules.study.view.calendar.model.CalendarDate;

/**
 * One month page: a grid of Const.TOTAL_ROW weeks drawn by the day renderer. A tap on a day of
 * the month selects it; a tap on a day of the month before or after reports that month.
 */
@SuppressLint("ViewConstructor")
public class Calendar extends View {
    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr.WeekArrayType weekArrayType;
    private final IDayRenderer dayRenderer;
    private final CalendarViewAdapter adapter;
    private CalendarDate seedDate = new CalendarDate();
    /**
     * Rebuilt in full by each update(); indexed [row][col].
     */
    private final Day[][] days = new Day[Const.TOTAL_ROW][Const.TOTAL_COL];
    private int cellWidth;
    private int cellHeight;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener,
                    CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayRenderer,
                    CalendarViewAdapter adapter) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        this.weekArrayType = weekArrayType;
        this.dayRenderer = dayRenderer;
        this.adapter = adapter;
        update();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void setSeedDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        update();
    }

    public Day[][] getDays() {
        return days;
    }

    /**
     * Fills the grid for the seed date's month and redraws.
     */
    public void update() {
        // monthOffset(0) gives the first day of the seed month. lead counts days back to the start
        // of its week: with Monday rows and a first that falls on a Wednesday (DAY_OF_WEEK 4,
        // MONDAY 2), lead = (4 - 2 + 7) % 7 = 2.
        java.util.Calendar c = seedDate.monthOffset(0).toCalendar();
        int firstWeekDay = weekArrayType == CalendarAttr.WeekArrayType.Monday
                ? java.util.Calendar.MONDAY : java.util.Calendar.SUNDAY;
        int lead = (c.get(java.util.Calendar.DAY_OF_WEEK) - firstWeekDay + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        // adapter is null-checked since the grid can be built without one; a null selection
        // matches no day.
        CalendarDate selected = adapter != null ? adapter.getSelectedDate() : null;
        for (int row = 0; row < Const.TOTAL_ROW; row++) {
            for (int col = 0; col < Const.TOTAL_COL; col++) {
                CalendarDate date = CalendarDate.from(c);
                State state;
                // year * 12 + month orders months across years, so cells before or after the shown
                // month get PAST_MONTH or NEXT_MONTH, and only a day inside it can be SELECT.
                if (date.year * 12 + date.month < seedDate.year * 12 + seedDate.month) {
                    state = State.PAST_MONTH;
                } else if (date.year * 12 + date.month > seedDate.year * 12 + seedDate.month) {
                    state = State.NEXT_MONTH;
                } else if (date.equals(selected)) {
                    state = State.SELECT;
                } else {
                    state = State.CURRENT_MONTH;
                }
                days[row][col] = new Day(state, date, row, col);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division, so leftover pixels at the right stay empty. Cell height comes from a
        // DayView layout, otherwise cells are square.
        cellWidth = width / Const.TOTAL_COL;
        cellHeight = dayRenderer instanceof DayView ? ((DayView) dayRenderer).cellHeight(cellWidth) : cellWidth;
        setMeasuredDimension(width, cellHeight * Const.TOTAL_ROW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Day[] row : days) {
            for (Day day : row) {
                if (dayRenderer instanceof DayView) {
                    ((DayView) dayRenderer).drawDay(canvas, day, cellWidth, cellHeight);
                } else {
                    dayRenderer.drawDay(canvas, day);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release point is used. The size check avoids dividing by zero before the first
        // measure.
        if (event.getAction() == MotionEvent.ACTION_UP && cellWidth > 0 && cellHeight > 0) {
            int col = (int) (event.getX() / cellWidth);
            int row = (int) (event.getY() / cellHeight);
            // Taps in the leftover strip or outside the grid are ignored.
            if (row >= 0 && row < Const.TOTAL_ROW && col >= 0 && col < Const.TOTAL_COL) {
                onClickDay(days[row][col]);
            }
        }
        // Returning true keeps the gesture here so ACTION_UP arrives.
        return true;
    }

    private void onClickDay(Day day) {
        // Days outside the shown month are not selected; the listener gets -1 or 1 instead.
        if (day.getState() == State.PAST_MONTH || day.getState() == State.NEXT_MONTH) {
            if (onSelectDateListener != null) {
                onSelectDateListener.onSelectOtherMonth(day.getState() == State.PAST_MONTH ? -1 : 1);
            }
            return;
        }
        // The adapter is updated before the listener runs, so the listener already sees the new
        // selection on every page.
        if (adapter != null) {
            adapter.setSelectedDate(day.getDate());
        }
        if (onSelectDateListener != null) {
            onSelectDateListener.onSelectDate(day.getDate());
        }
    }
}
