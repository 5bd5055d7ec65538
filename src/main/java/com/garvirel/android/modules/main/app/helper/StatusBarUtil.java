/*
 * Controls how the status bar looks: solid colour with optional darkening, transparent with
 * content drawn under it, dark or light icons, and hidden or shown by orientation. The transparent
 * paths go through setTranslucent, which lets layouts extend under the bar and paints it black at
 * the given alpha; setTranslucentForImageView then pushes one view down by the bar height, at most
 * once per view.
 */
package com.garvirel.android.modules.main.app.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：颜色、透明（沉浸式）、浅色模式、横竖屏时的显示与隐藏
 */
public class StatusBarUtil {

    /**
     * Tag key marking a view whose top margin has already been offset.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    /**
     * 设置状态栏颜色
     *
     * @param statusBarAlpha 状态栏透明度（0-255），叠加在颜色上的黑色
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // Clears the translucent flag and enables drawing bar backgrounds, without which
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * 透明状态栏，内容延伸到状态栏下，needOffsetView下移状态栏的高度
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucent(activity, statusBarAlpha);
        if (needOffsetView != null) {
            Object haveSetOffset = needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET);
            // Repeated calls on the same view stop here, so the margin grows by the bar height
            // only once.
            if (haveSetOffset != null && (Boolean) haveSetOffset) {
                return;
            }
            ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
            // Views without margin params get no offset but are still tagged, so later calls won't
            // try again.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lp;
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + getStatusBarHeight(activity),
                        layoutParams.rightMargin, layoutParams.bottomMargin);
                needOffsetView.setLayoutParams(layoutParams);
            }
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }

    public static void setTranslucentForCoordinatorLayout(Activity activity, View needOffsetView) {
        setTranslucentForCoordinatorLayout(activity, 0, needOffsetView);
    }

    /**
     * CoordinatorLayout页面的透明状态栏，needOffsetView（一般为toolbar）下移状态栏的高度
     */
    public static void setTranslucentForCoordinatorLayout(Activity activity, int statusBarAlpha, View needOffsetView) {
        // Behaves exactly like setTranslucentForImageView.
        setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    public static void setImmersiveStatusBar(Activity activity) {
        setImmersiveStatusBar(activity, false);
    }

    /**
     * 沉浸式状态栏
     *
     * @param darkFont true时状态栏文字、图标为深色
     */
    public static void setImmersiveStatusBar(Activity activity, boolean darkFont) {
        transparentStatusBar(activity);
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing the flag restores light icons even if an earlier call set dark ones.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 浅色状态栏：文字、图标为深色
     */
    public static void setStatusBarLightMode1(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // ORs the flag into existing flags so earlier system UI settings survive.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 全透明状态栏，内容延伸到状态栏下
     */
    public static void transparentStatusBar(Activity activity) {
        setTranslucent(activity, 0);
    }

    /**
     * 横屏：隐藏状态栏
     */
    public static void landScape(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 竖屏：显示状态栏
     */
    public static void portrait(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform dimension isn't found, so offsets then add nothing.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static void setTranslucent(Activity activity, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE draws content under the bar without re-laying out
        // when bars show or hide; hence the separate offset for views that must stay below it.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Darkens each channel by (1 − alpha/255) with rounding: alpha 51 gives 0.8, so red 200
        // becomes 160.5, truncated to 160; alpha 255 gives black.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}
