package com.garvirel.android.modules.study.view.calendar.interf;

import com.garvirel.android.modules.study.view.calendar.model.CalendarDate;

/**
 * Taps on other-month days only report the offset; they never change the selection.
 */
public interface OnSelectDateListener {
    /**
     * A day of the shown month was picked.
     */
    void onSelectDate(CalendarDate date);

    /**
     * A day of the month before (-1) or after (1) was picked.
     */
    void onSelectOtherMonth(int offset);
}
