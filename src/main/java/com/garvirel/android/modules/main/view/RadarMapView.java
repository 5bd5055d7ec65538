/*
 * Draws a radar chart from RadarMapData. It has four concentric polygon rings and spokes in the
 * main color, a title just past each spoke, and a half-transparent filled polygon for the values.
 * setData copies the colors and text size into the paints and redraws. start() animates progress
 * from 0 to 1 over 600 ms, so the value polygon grows from the center. Without start(), progress
 * stays at 1 and the full polygon is drawn. Nothing is drawn until data with at least three
 * dimensions is set.
 */
package com.garvirel.android.modules.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.garvirel.android.modules.main.app.model.RadarMapData;

/**
 * 雷达图：count 个维度的网格、标题与数值区域，start() 时数值区域由中心展开
 */
public class RadarMapView extends View {
    private static final int LAYERS = 4;
    private RadarMapData data;
    /**
     * Scales every value radius. It stays at 1 unless start() is animating it.
     */
    private float progress = 1f;
    private final Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RadarMapView(Context context) {
        this(context, null);
    }

    public RadarMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mainPaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(RadarMapData data) {
        this.data = data;
        mainPaint.setColor(data.getMainPaintColor());
        valuePaint.setColor(data.getValuePaintColor());
        // The alpha is set after setColor because setColor replaces it with the color's own alpha.
        // 0x80 is about half opacity.
        valuePaint.setAlpha(0x80);
        textPaint.setColor(data.getTextPaintColor());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, data.getTextSize(), getResources().getDisplayMetrics()));
        invalidate();
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getCount() < 3) {
            return;
        }
        int count = data.getCount();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Leaves two text heights of margin for the titles. For example, a 600x400 view with 36px
        // text gives 200 - 72 = 128.
        float radius = Math.min(getWidth(), getHeight()) / 2f - textPaint.getTextSize() * 2;
        // Vertex i sits at angle*i clockwise from the top: x uses sin and y subtracts cos, so i =
        // 0 is straight up. A count of 4 puts vertices 90 degrees apart.
        double angle = 2 * Math.PI / count;
        for (int layer = 1; layer <= LAYERS; layer++) {
            float r = radius * layer / LAYERS;
            path.reset();
            for (int i = 0; i < count; i++) {
                float x = cx + (float) (r * Math.sin(angle * i)), y = cy - (float) (r * Math.cos(angle * i));
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, mainPaint);
        }
        // If any value exceeds 1, every value is read as a percentage and divided by 100;
        // otherwise values are taken as fractions. For example, {0.5, 80} becomes 0.005 and 0.8.
        double max = 1;
        Double[] values = data.getValuse();
        for (int i = 0; values != null && i < values.length; i++) {
            if (values[i] != null && values[i] > 1) max = 100;
        }
        path.reset();
        for (int i = 0; i < count; i++) {
            float x = cx + (float) (radius * Math.sin(angle * i)), y = cy - (float) (radius * Math.cos(angle * i));
            canvas.drawLine(cx, cy, x, y, mainPaint);
            String[] titles = data.getTitles();
            if (titles != null && i < titles.length && titles[i] != null) {
                float tx = cx + (float) ((radius + textPaint.getTextSize()) * Math.sin(angle * i));
                float ty = cy - (float) ((radius + textPaint.getTextSize()) * Math.cos(angle * i)) + textPaint.getTextSize() / 3;
                canvas.drawText(titles[i], tx, ty, textPaint);
            }
            // Missing or null values count as 0, which puts that vertex at the center.
            double value = values != null && i < values.length && values[i] != null ? values[i] / max : 0;
            // Values are capped at 1 so the polygon never passes the outer ring.
            float vr = (float) (radius * Math.min(1, value) * progress);
            float vx = cx + (float) (vr * Math.sin(angle * i)), vy = cy - (float) (vr * Math.cos(angle * i));
            if (i == 0) path.moveTo(vx, vy); else path.lineTo(vx, vy);
        }
        path.close();
        canvas.drawPath(path, valuePaint);
    }
}
