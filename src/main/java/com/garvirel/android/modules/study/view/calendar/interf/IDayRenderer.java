package com.garvirel.android.modules.study.view.calendar.interf;

import android.graphics.Canvas;

import com.garvirel.android.modules.study.view.calendar.view.Day;

/**
 * Draws one day cell of a month.
 */
public interface IDayRenderer {

    void refreshContent();

    /**
     * Calendar calls this once per cell of the grid on every draw.
     */
    void drawDay(Canvas canvas, Day day);

    /**
     * A renderer of the same kind for another month page.
     */
    IDayRenderer copy();
}
