/*
 * A marker for an MPAndroidChart chart that shows the highlighted entry's x value as a label and
 * its y value as a whole-number count. The chart calls refreshContent with the selected entry and
 * then places the marker using getOffset. setType and setTextContent should be called beforehand,
 * because they choose the x format and the count prefix.
 */
package com.garvirel.android.modules.keclass.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAStringUtils;

public class CustomMarkerView extends MarkerView {

    private TextView tvData;
    private TextView tvActiveNum;
    private String type;
    private String textContent="";
    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvData = findViewById(R.id.tv_data);
        tvActiveNum = findViewById(R.id.tv_active_num);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so it sits centred
        // above the point. For example, a 200x80 marker gets the offset (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // When type equals a decrypted constant, x is printed as a float with a suffix. Otherwise
        // x is treated as seconds and becomes milliseconds for formatting; the cast to long comes
        // before the multiply, so fractional seconds are dropped.
        if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvData.setText(e.getX() + StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvData.setText(DateFormatUtis.parseTime1((long) e.getX() * 1000));
        }
        // y is truncated to an int. The prefix falls back to a decrypted constant when textContent
        // is empty or null.
        if (MBAStringUtils.isEmpty(textContent)) {
            tvActiveNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + (int) e.getY());
        } else {
            tvActiveNum.setText(textContent + (int) e.getY());
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
