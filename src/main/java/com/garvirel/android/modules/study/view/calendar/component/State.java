package com.garvirel.android.modules.study.view.calendar.component;

/**
 * State of a day cell: in the shown month, in the month before or after, or the selected day.
 */
public enum State {
    /**
     * Only a day of the shown month can be SELECT.
     */
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
