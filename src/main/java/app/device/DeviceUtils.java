package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Surface;

/**
 * Screen measures the face scan pages lay themselves out by.
 */
public class DeviceUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 10 dp at density 2.75 is 27.5 + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The status bar's height in dp; 0 when the system names none. */
    public static int getStatusBarHeightDp(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id <= 0) {
            return 0;
        }
        // Truncates, e.g. 84 px at density 3.0 gives 28 dp.
        return (int) (res.getDimensionPixelSize(id) / res.getDisplayMetrics().density);
    }

    /** Tall screens (at least twice as high as wide) have room to move the scan frame down. */
    public static boolean needsTopOffset() {
        // System metrics do not depend on any activity's window.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Comparing short and long sides gives the same answer in both orientations, e.g.
        // 1080x2340: 2340 >= 2160, so true.
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        // An unknown size (short side 0) answers false.
        return shortSide > 0 && longSide >= 2 * shortSide;
    }

    /**
     * How the activity is shown: 1 portrait, 2 landscape, 3 reverse landscape, 4 reverse portrait,
     * 0 when unknown.
     */
    public static int getOrientationType(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        // The configuration only tells portrait from landscape; the rotation tells which way
        // round.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return rotation == Surface.ROTATION_180 ? 4 : 1;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return rotation == Surface.ROTATION_270 ? 3 : 2;
        }
        return 0;
    }
}
