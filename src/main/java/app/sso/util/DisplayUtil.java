/*
 * Converts between dp and pixels using the display density, reports the screen's current pixel
 * size, and looks up drawable and anim ids by name in the app's own package.
 */
package app.sso.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Screen sizes, dp/px conversion and resource lookup by name for the login page.
 */
public class DisplayUtil {

    private static final String TAG = "DisplayUtil";

    public static int pxToDp(Context context, float px) {
        // Adding 0.5 before the int cast rounds half up: 300 px at density 2.75 gives 109.09 + 0.5
        // = 109.59, which becomes 109.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        // 16 dp at density 2.75 gives 44.0 + 0.5, which becomes 44; 15 dp gives 41.25 + 0.5 =
        // 41.75, which becomes 41.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The metrics follow the current orientation, so width and height swap when the screen
        // turns.
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** Drawable id of the given name in the app's package; 0 when there is none. */
    public static int getResourceId(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        // A name that matches nothing yields 0 rather than an exception.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getAnimId(Context context, String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    public static void logThrowable(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
