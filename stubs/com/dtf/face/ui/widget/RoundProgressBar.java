// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the scan's progress as a ring (progress of max) in the gradient colour.
package com.dtf.face.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private int color = Color.rgb(0x10, 0x8E, 0xE9);
    private int startColor = Color.TRANSPARENT;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) { this.max = max; invalidate(); }
    public void setProgress(int progress) { this.progress = progress; invalidate(); }
    public void setGradientColor(int color) { this.color = color; invalidate(); }
    /** Colour of the ring's track, under the progress. */
    public void setStartColor(int startColor) { this.startColor = startColor; invalidate(); }

    /** Stops at the current progress (nothing animates it here). */
    public void stopProcess() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        RectF bounds = new RectF(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(startColor);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(color);
        canvas.drawArc(bounds, -90, max <= 0 ? 0 : 360f * progress / max, false, paint);
    }
}
