/*
 * Converts between dp, sp and pixels and reports screen sizes, using the display metrics of the
 * context in MBAContextManager, read again on every call. The view helpers convert a dp value,
 * write it into the view's existing layout params, and set the params back so that the view is
 * laid out again.
 */
package com.garvirel.framework.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garvirel.framework.context.MBAContextManager;

/**
 * Sizes of the screen and conversions between dp, sp and pixels, by the app's display metrics.
 */
public class MBADimension {

    private static DisplayMetrics metrics() {
        return MBAContextManager.getInstance().getContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(double dpValue) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int sp2px(double spValue) {
        // Uses scaledDensity, which follows the user's font size setting, so 14 sp can come out
        // larger than 14 dp.
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    public static int px2sp(float pxValue) {
        return (int) (pxValue / metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWith() {
        return metrics().widthPixels;
    }

    public static int getScreenHight() {
        return metrics().heightPixels;
    }

    /** The height of the whole display, status and navigation bars included. */
    public static int getFullScreenHight() {
        Context context = MBAContextManager.getInstance().getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics realMetrics = new DisplayMetrics();
        // getRealMetrics measures the whole physical display, unlike the resource metrics, which
        // may leave out the navigation bar.
        windowManager.getDefaultDisplay().getRealMetrics(realMetrics);
        return realMetrics.heightPixels;
    }

    public static void setViewHeigh(View view, float dp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = dip2px(dp);
        view.setLayoutParams(params);
    }

    public static void setViewBottomMargin(View view, float dp) {
        // The cast needs the view to already have layout params that carry margins, which its
        // parent must provide.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = dip2px(dp);
        view.setLayoutParams(params);
    }

    public static void setViewLeftMargin(View view, float dp) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = dip2px(dp);
        view.setLayoutParams(params);
    }
}
