// Stand-in for dinuscxj's CircleProgressBar (not served): a ProgressBar drawn as a ring, the arc
// showing progress of max, with the formatter's text in the middle (none without a formatter).
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Draws a 3dp white arc clockwise from the top over a faint full ring, sized to the smaller inner
 * side and centered; colors and stroke are fixed, and no style attributes are read here.
 */
public class CircleProgressBar extends ProgressBar {

    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ProgressFormatter progressFormatter;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        setProgressDrawable(null);
        setIndeterminateDrawable(null);
    }

    public void setProgressFormatter(ProgressFormatter progressFormatter) {
        this.progressFormatter = progressFormatter;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        bounds.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.argb(60, 255, 255, 255));
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.WHITE);
        float sweep = getMax() <= 0 ? 0 : 360f * getProgress() / getMax();
        canvas.drawArc(bounds, -90, sweep, false, paint);
        if (progressFormatter != null) {
            CharSequence text = progressFormatter.format(getProgress(), getMax());
            if (text != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(size / 4);
                canvas.drawText(text.toString(), bounds.centerX(), bounds.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }
}
