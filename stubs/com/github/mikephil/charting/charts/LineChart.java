// Stand-in for MPAndroidChart's LineChart (not served): draws its data sets as lines through their
// entries, with circles, the x axis labels from the axis's formatter, the left/right y axis, the
// description, and on touch a highlight on the nearest entry with the marker view drawn there; the
// "no data" text while it has none.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The legend is kept but never drawn here, while MPAndroidChart draws it by default.
     */
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean drawGridBackground;
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private float borderWidth = 1f;
    /**
     * Stored but never read: touches never zoom or pan here, whereas in MPAndroidChart this flag
     * turns on pinch and double-tap zoom.
     */
    private boolean scaleEnabled = true;
    private MarkerView marker;
    private Highlight highlight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public void setDescription(Description description) { this.description = description; }
    public void setNoDataText(String text) { noDataText = text; invalidate(); }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setBorderColor(int color) { borderColor = color; }
    /** Border width in dp. */
    public void setBorderWidth(float width) { borderWidth = width; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    /** Drops the data (the "no data" text shows again). */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    private float px(float x) {
        return content.left + (x - xAxis.mAxisMinimum) / (xAxis.mAxisMaximum - xAxis.mAxisMinimum) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - axisLeft.mAxisMinimum) / (axisLeft.mAxisMaximum - axisLeft.mAxisMinimum) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            if (noDataText != null) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        float[] range = data.getRange();
        xAxis.calculate(range[0], range[1]);
        axisLeft.calculate(range[2], range[3]);
        // The right axis always copies the left axis's range, and every set is plotted against the
        // left axis, unlike MPAndroidChart, where sets that depend on the right axis are scaled to
        // it.
        axisRight.calculate(axisLeft.mAxisMinimum, axisLeft.mAxisMaximum);

        paint.setTextSize(dp(xAxis.getTextSize()));
        float labelHeight = paint.getFontSpacing();
        float yLabelWidth = paint.measureText(axisLeft.getFormattedLabel(axisLeft.mAxisMaximum)) + dp(6);
        content.set(getPaddingLeft() + dp(8) + (axisLeft.isEnabled() ? yLabelWidth : 0),
                getPaddingTop() + dp(8) + (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? labelHeight : 0),
                getWidth() - getPaddingRight() - dp(8) - (axisRight.isEnabled() ? yLabelWidth : 0),
                getHeight() - getPaddingBottom() - dp(8) - (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? labelHeight : 0));

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(borderWidth));
            paint.setColor(borderColor);
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas, labelHeight);
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawHighlight(canvas);
        if (description != null && description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(8), getHeight() - getPaddingBottom() - dp(8), paint);
        }
    }

    /** Values of the labels: labelCount of them end to end when forced, else steps of the granularity. */
    private float[] labelValues(AxisBase axis) {
        int count = axis.getLabelCount();
        float span = axis.mAxisMaximum - axis.mAxisMinimum;
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = axis.mAxisMinimum + span * i / (count - 1);
            }
            return values;
        }
        // Labels start at the axis minimum and step by the span over count minus one, raised to a
        // multiple of the granularity; MPAndroidChart rounds the interval to a round number and
        // starts at a multiple of it.
        float step = Math.max(span / (count - 1), axis.getGranularity());
        if (axis.getGranularity() > 0) {
            step = (float) Math.ceil(step / axis.getGranularity()) * axis.getGranularity();
        }
        int n = (int) Math.floor(span / step) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = axis.mAxisMinimum + step * i;
        }
        return values;
    }

    private void drawXAxis(Canvas canvas, float labelHeight) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        // Axis lines are always gray and grid lines light gray here; MPAndroidChart's axis line
        // and grid colour settings are not read.
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (float value : labelValues(xAxis)) {
            float x = px(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                paint.setColor(xAxis.getTextColor());
            }
            canvas.drawText(xAxis.getFormattedLabel(value), x, bottom ? lineY + labelHeight : lineY - dp(4), paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = left ? content.left : content.right;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.GRAY);
        canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float value : labelValues(axis)) {
            float y = content.bottom - (value - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * content.height();
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getFormattedLabel(value), left ? lineX - dp(4) : lineX + dp(4), y + paint.getTextSize() / 3, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        if (set.getEntryCount() == 0) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            // The fill uses the line colour at alpha 85; MPAndroidChart uses the set's own fill
            // colour, light blue by default, at that alpha.
            fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), content.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                // The hole is always white at half the circle radius, while MPAndroidChart reads
                // the set's hole colour and hole radius.
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getColor());
                paint.setTextSize(dp(9));
                paint.setTextAlign(Paint.Align.CENTER);
                // Values are formatted by the left axis's label formatter, not by the data set's
                // value formatter as in MPAndroidChart.
                canvas.drawText(axisLeft.getFormattedLabel(e.getY()), x, y - dp(6), paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null || highlight.getDataSetIndex() >= data.getDataSets().size()) {
            return;
        }
        ILineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
        float x = px(highlight.getX());
        float y = py(highlight.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
        float[] dash = set.getHighlightDash();
        if (dash != null) {
            paint.setPathEffect(new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
        }
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
        paint.setPathEffect(null);
        if (marker != null) {
            marker.refreshContent(new Entry(highlight.getX(), highlight.getY()), highlight);
            marker.draw(canvas, x, y);
        }
    }

    /** A touch highlights the entry nearest to it on the x axis. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || content.width() <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            Highlight nearest = null;
            float best = Float.MAX_VALUE;
            for (int s = 0; s < data.getDataSets().size(); s++) {
                ILineDataSet set = data.getDataSets().get(s);
                if (!set.isHighlightEnabled()) {
                    continue;
                }
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float distance = Math.abs(px(e.getX()) - event.getX());
                    if (distance < best) {
                        best = distance;
                        nearest = new Highlight(e.getX(), e.getY(), s);
                    }
                }
            }
            // Every down or move sets the highlight, and only new data or clear() removes it;
            // MPAndroidChart highlights on a tap, and a tap on the highlighted entry clears it.
            highlight = nearest;
            invalidate();
        }
        return true;
    }
}
