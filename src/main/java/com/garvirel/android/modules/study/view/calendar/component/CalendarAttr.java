package com.garvirel.android.modules.study.view.calendar.component;

/**
 * Attributes of the calendar.
 */
public class CalendarAttr {

    /**
     * The day each week row starts with.
     */
    public enum WeekArrayType {
        /**
         * Monday puts Monday in the first column; Sunday puts Sunday there.
         */
        Sunday, Monday
    }
}
