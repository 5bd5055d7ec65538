// Stand-in for gelitenight's WaveView (not served): water in a square or circle, its surface two
// sine waves (behind and front colours) of the set amplitude, shifted along by the shift ratio, at
// the set water level.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    public enum ShapeType {
        CIRCLE, SQUARE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    private float amplitudeRatio = 0.05f;
    private float waveShiftRatio;
    private float waterLevelRatio = 0.5f;
    private int behindWaveColor = Color.parseColor("#28FFFFFF");
    private int frontWaveColor = Color.parseColor("#3CFFFFFF");
    private boolean showWave;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShapeType(ShapeType shapeType) { this.shapeType = shapeType; invalidate(); }
    /** Wave height as a share of the view (0..1); the wave is drawn at twice this share. */
    public void setAmplitudeRatio(float amplitudeRatio) { this.amplitudeRatio = amplitudeRatio; invalidate(); }
    public void setWaveShiftRatio(float waveShiftRatio) { this.waveShiftRatio = waveShiftRatio; invalidate(); }
    public void setWaterLevelRatio(float waterLevelRatio) { this.waterLevelRatio = waterLevelRatio; invalidate(); }
    public void setShowWave(boolean showWave) { this.showWave = showWave; invalidate(); }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showWave || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int save = canvas.save();
        if (shapeType == ShapeType.CIRCLE) {
            Path clip = new Path();
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        drawWave(canvas, behindWaveColor, waveShiftRatio + 0.25f);
        drawWave(canvas, frontWaveColor, waveShiftRatio);
        canvas.restoreToCount(save);
    }

    private void drawWave(Canvas canvas, int color, float shift) {
        float width = getWidth();
        float height = getHeight();
        float amplitude = height * amplitudeRatio / 2;
        float level = height * (1 - waterLevelRatio);
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 2) {
            double angle = 2 * Math.PI * (x / width + shift);
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
