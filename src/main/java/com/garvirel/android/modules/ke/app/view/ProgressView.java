/*
 * Draws a round badge: a circle, either filled with a shadow or outlined, with one or two centred
 * lines of text inside it. Colours, texts, text size and style come from the ProgressView
 * styleable attributes in init, and the public setters can change them later. onMeasure stores the
 * measured size in viewWidth/viewHight, and onDraw positions everything from those two fields. The
 * setters update the paints but do not call invalidate, so changes show on the next redraw.
 */
package com.garvirel.android.modules.ke.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.framework.utils.MBADimension;

/**
 * 自定义圆形进度条视图，包括圆形进度条、进度条显示数字、文字描述
 *
 */
public class ProgressView extends View {
    /**
     * Resolved ARGB colour of the circle paint; the setter takes a colour resource id and resolves
     * it before storing it here.
     */
    private int circelColor;
    private int shadowColor;
    private String progressText;
    private String desText;
    private int textSize;
    private int textColor;

    /**
     * Filled in by onMeasure and read by onDraw for the circle centre, radius and text positions.
     */
    private int viewWidth;
    private int viewHight;
    private Paint circelPaint, textPaint;
    private int viewType;

    public ProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 获取文本高度
     */
    private float getTextHight(String text) {
        // getTextBounds gives the tight box around the actual glyphs, not the font's line height,
        // so the value differs between strings such as "75%" and "abc".
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * 获取文本宽度
     */
    private float getTextWidth(String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Attributes are read by position in the ProgressView styleable array rather than by
        // generated R constants, so these indexes must follow the declared attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        circelColor = a.getColor(0, Color.RED);
        shadowColor = a.getColor(3, 0);
        // A shadow colour of 0 counts as unset and falls back to the circle colour, so an explicit
        // fully transparent shadow cannot be chosen through XML.
        if (shadowColor == 0) {
            shadowColor = circelColor;
        }
        progressText = a.getString(2);
        desText = a.getString(1);

        // The default is 12sp converted to pixels with the display metrics; the float result is
        // truncated to int before it reaches the paint.
        textSize = (int) a.getDimension(5, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textColor = a.getColor(4, Color.BLACK);

        // Type 0 gives a filled circle with a shadow, and any other value, including the default
        // 1, gives a 5px outline.
        viewType = a.getInt(6, 1);
        a.recycle();

        circelPaint = new Paint();
        circelPaint.setColor(circelColor);
        circelPaint.setAntiAlias(true);
        if (viewType == 0) {
            circelPaint.setStyle(Paint.Style.FILL);
        } else {
            circelPaint.setStyle(Paint.Style.STROKE);
            circelPaint.setStrokeWidth(5);
        }

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }

    /**
     * 测量高度
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY takes the parent's size; otherwise the view asks for 75px, capped by AT_MOST.
        // For example, AT_MOST 50 gives 50, AT_MOST 200 gives 75, and UNSPECIFIED gives 75.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = 75;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * 测量宽度
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = 75;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    //重写onDraw方法
    @Override
    protected void onDraw(Canvas canvas) {
        // Paint shadow layers on shapes are only rendered in software on older hardware pipelines,
        // so the view moves itself to a software layer before drawing the shadowed circle.
        if (canvas.isHardwareAccelerated()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // Integer maths with a 10px margin leaves room for the stroke and shadow: for a height of
        // 75 the radius is 75/2 - 10 = 27.
        canvas.drawCircle(viewWidth / 2, viewHight / 2, viewHight / 2 - 10, circelPaint);
        float tHight;
        float tWidth;
        if (viewType == 0) {

            // This runs after this frame's circle is drawn, so the shadow shows on the circle from
            // the following draws on.
            circelPaint.setShadowLayer(10, 0, 0, shadowColor);
            if (!TextUtils.isEmpty(progressText) && !TextUtils.isEmpty(desText)) {
                tWidth = getTextWidth(progressText);
                tHight = getTextHight(progressText);
                // With both texts, the progress text's baseline sits a third of its height above
                // the centre, and the description's baseline sits at two thirds of the height (50
                // for a 75px view).
                canvas.drawText(progressText, viewWidth / 2 - tWidth / 2, viewHight / 2 - tHight / 3, textPaint);
                tWidth = getTextWidth(desText);
                canvas.drawText(desText, viewWidth / 2 - tWidth / 2, viewHight * 2 / 3, textPaint);
            } else {
                String text;
                // With only one text, the description wins whenever it is non-empty; otherwise the
                // progress text is used.
                if (TextUtils.isEmpty(desText)) {
                    text = progressText;
                } else {
                    text = desText;
                }
                tWidth = getTextWidth(text);
                tHight = getTextHight(text);
                // A baseline a third of the text height below the centre roughly centres the
                // glyphs vertically in the circle.
                canvas.drawText(text, viewWidth / 2 - tWidth / 2, viewHight / 2 + tHight / 3, textPaint);
            }
        } else {
            tWidth = getTextWidth(progressText);
            tHight = getTextHight(progressText);
            canvas.drawText(progressText, viewWidth / 2 - tWidth / 2, viewHight / 2 - tHight / 3, textPaint);
            tWidth = getTextWidth(desText);
            canvas.drawText(desText, viewWidth / 2 - tWidth / 2, viewHight * 2 / 3, textPaint);
        }

    }

    //重写onMeasure 方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured values are kept as the drawing size, so onDraw uses these even if layout
        // later assigns a different size.
        viewWidth = measureWidth(widthMeasureSpec);
        viewHight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHight);
    }

    public void setCircelColor(int circelColor) {
        // The argument is a colour resource id, not a colour value.
        this.circelColor = ContextCompat.getColor(getContext(), circelColor);
        circelPaint.setColor(this.circelColor);
    }

    public void setDesText(String desText) {
        this.desText = desText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = ContextCompat.getColor(getContext(), shadowColor);
        circelPaint.setShadowLayer(10, 0, 0, this.shadowColor);
    }

    public void setTextColor(int textColor) {
        this.textColor = ContextCompat.getColor(getContext(), textColor);
        textPaint.setColor(this.textColor);
    }

    public void setTextSize(int textSize) {
        // The argument is in sp and goes through MBADimension.sp2px before being set on the paint.
        this.textSize = MBADimension.sp2px(textSize);
        textPaint.setTextSize(this.textSize);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        // Repeats the style choice from init so the type can be switched at runtime.
        if (viewType == 0) {
            circelPaint.setStyle(Paint.Style.FILL);
        } else {
            circelPaint.setStyle(Paint.Style.STROKE);
            circelPaint.setStrokeWidth(5);
        }
    }
}
