// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the screen's background with a round hole (width x height, from the top) that the
// camera shows through.
package com.dtf.face.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CircleHoleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backColor = Color.WHITE;
    private int holeWidth;
    private int holeHeight;
    private float holeTop = -1;

    public CircleHoleView(Context context) {
        super(context);
    }

    public CircleHoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeBackColor(int color) {
        backColor = color;
        invalidate();
    }

    public void setWidthAttr(int width) {
        holeWidth = width;
        invalidate();
    }

    public void setHeightAttr(int height) {
        holeHeight = height;
        invalidate();
    }

    /** The hole's top; below 0 it is centred. */
    public void setTopAttr(float top) {
        holeTop = top;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = holeWidth > 0 ? holeWidth : Math.min(getWidth(), getHeight()) * 0.7f;
        float h = holeHeight > 0 ? holeHeight : w;
        float top = holeTop >= 0 ? holeTop : (getHeight() - h) / 2;
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addOval((getWidth() - w) / 2, top, (getWidth() + w) / 2, top + h, Path.Direction.CW);
        paint.setColor(backColor);
        canvas.drawPath(path, paint);
    }
}
