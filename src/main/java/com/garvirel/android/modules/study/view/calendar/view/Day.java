/*
 * Immutable cell record made by Calendar.update(): the date, its State and its grid position,
 * which DayView uses to translate the canvas to column * cellWidth, row * cellHeight.
 */
package com.garvirel.android.modules.study.view.calendar.view;

import com.garvirel.android.modules.study.view.calendar.component.State;
import com.garvirel.android.modules.study.view.calendar.model.CalendarDate;

/**
 * One cell of a month page: its date, state and place in the grid.
 */
public class Day {
    private final State state;
    private final CalendarDate date;
    /**
     * Zero-based, within Const.TOTAL_ROW and Const.TOTAL_COL when built by Calendar.
     */
    private final int posRow;
    private final int posCol;

    public Day(State state, CalendarDate date, int posRow, int posCol) {
        this.state = state;
        this.date = date;
        this.posRow = posRow;
        this.posCol = posCol;
    }

    public State getState() {
        return state;
    }

    public CalendarDate getDate() {
        return date;
    }

    public int getPosRow() {
        return posRow;
    }

    public int getPosCol() {
        return posCol;
    }
}
