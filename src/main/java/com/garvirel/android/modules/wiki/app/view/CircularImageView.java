/*
 * Draws the drawable's bitmap clipped to a circle on top of a larger circle in the border color
 * that casts a drop shadow. onDraw takes its center and radius from the viewWidth stored by
 * onMeasure, so drawing relies on a prior measure pass; every constructor calls setup to prepare
 * both paints.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CircularImageView extends AppCompatImageView {
    private static final int    DEFAULT_BORDER_COLOR = Color.WHITE;
    private static final int    DEFAULT_SHADOW_COLOR = Color.BLACK;
    private              int    borderWidth          = 0;
    private Paint paint, paintBorder;
    private Bitmap image;
    private int viewWidth, viewHeight;
    private BitmapShader shader;

    public CircularImageView(Context context) {
        super(context);
        setup();
    }

    public CircularImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CircularImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Precondition: the drawable must be null or a BitmapDrawable, since it is cast without a
     * check; with no drawable the previously loaded image is kept.
     */
    private void loadBitmap() {
        BitmapDrawable bitmapDrawable = (BitmapDrawable)getDrawable();
        if (bitmapDrawable != null)
            image = bitmapDrawable.getBitmap();
    }

    private int measureHeight(int heightSpec, int widthSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        return ((mode == MeasureSpec.EXACTLY) ? size : viewHeight) + 2;
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        return ((mode == MeasureSpec.EXACTLY) ? size : viewWidth);
    }

    private void setup() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paintBorder = new Paint();
        setBorderColor(DEFAULT_BORDER_COLOR);
        paintBorder.setAntiAlias(true);
        // Software rendering is set because hardware-accelerated canvases on older Android
        // versions draw shadow layers only for text, not for shapes such as the border circle.
        this.setLayerType(LAYER_TYPE_SOFTWARE, paintBorder);
        paintBorder.setShadowLayer(10.0f, 0.0f, 5.0f, DEFAULT_SHADOW_COLOR);// 设置阴影颜色的范围
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        loadBitmap();
        if(image!=null) {
            // Rebuilt on every draw: the bitmap is stretched to the canvas size less 10 pixels
            // each way, which fails if the canvas is 10 pixels or smaller.
            Bitmap scaled=Bitmap.createScaledBitmap(image, canvas.getWidth()-10, canvas.getHeight()-10, /* filter */false);
            shader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            // Both center coordinates come from viewWidth. Example: viewWidth 100 and borderWidth
            // 4 give center 54, a border circle of radius 44 and an image circle of radius 40, so
            // the ring is 4 pixels wide.
            int circleCenter = viewWidth / 2;
            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth,
                    ((circleCenter + borderWidth) - 10f), paintBorder);
            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth,
                    ((circleCenter + borderWidth) - (borderWidth * 1) - 10f), paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec, widthMeasureSpec);
        // Example: exact specs of 200 by 200 with borderWidth 5 give width 200 and height 202, so
        // the view is measured as 190 by 192.
        viewWidth = width - (2 * borderWidth);
        viewHeight = height - (2 * borderWidth);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @SuppressWarnings("unused")
    public void setBorderColor(int borderColor) {
        if (paintBorder != null)
            paintBorder.setColor(borderColor);
        this.invalidate();
    }

    @SuppressWarnings("unused")
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.invalidate();
    }
    //设置阴影效果
    @SuppressWarnings("unused")
    public void setShadowStyle(float radius, float dx, float dy, int dropShadowColor) {
        paintBorder.setShadowLayer(10.0f, 0.0f, 5.0f, dropShadowColor);
        this.invalidate();
    }

}
