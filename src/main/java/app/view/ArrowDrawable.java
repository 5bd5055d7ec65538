/*
 * Draws a filled, downward-pointing arrow with BaseDrawable's paint, sized to the current bounds.
 * The path is cached and rebuilt only when the bounds width or height changes.
 */
package app.view;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * Draws a downward pointing arrow scaled to the drawable bounds; the shaft is
 * width * 30 / 225 wide.
 */
public class ArrowDrawable extends BaseDrawable {

    private int lastWidth = 0;
    private int lastHeight = 0;
    private final Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Make sure the path is only calculated when the bounds changed.
        if (lastWidth != width || lastHeight != height) {
            // Integer shaft width: a width of 225 gives d = 30, while a width of 100 gives 3000 /
            // 225 = 13.
            int d = width * 30 / 225;
            path.reset();
            // 0.70710678 is cos 45°: dx offsets the head's inner corner along a 45° edge, and har
            // is the matching vertical drop where the shaft meets the head.
            float dx = d * 0.70710678f;
            float har = d / 0.70710678f;
            path.moveTo(width / 2.0f, height);
            path.lineTo(0, height / 2.0f);
            path.lineTo(dx, height / 2.0f - dx);
            path.lineTo(width / 2.0f - d / 2.0f, height - har - d / 2.0f);
            path.lineTo(width / 2.0f - d / 2.0f, 0);
            path.lineTo(width / 2.0f + d / 2.0f, 0);
            path.lineTo(width / 2.0f + d / 2.0f, height - har - d / 2.0f);
            path.lineTo(width - dx, height / 2.0f - dx);
            path.lineTo(width, height / 2.0f);
            path.close();
            // The size is stored only after a rebuild, so later draws at the same size reuse the
            // path.
            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
