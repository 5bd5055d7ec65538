// Part of the MPAndroidChart stand-in (not served): what a line chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawCircleHoleEnabled();

    boolean isHighlightEnabled();

    int getHighLightColor();

    float getHighlightLineWidth();

    float[] getHighlightDash();

    boolean isDrawValuesEnabled();

    boolean isDrawFilledEnabled();
}
