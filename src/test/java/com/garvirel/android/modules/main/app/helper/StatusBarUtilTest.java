/*
 * StatusBarUtil is exercised on a bare Robolectric activity. setColor blends the given color
 * toward black by its alpha argument and writes the result to the window's status bar color.
 * setTranslucentForImageView makes the bar transparent and pushes the given view down by the bar
 * height. Light mode is then read back from the decor view's system UI flags.
 */
package com.garvirel.android.modules.main.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilTest {

    @Test
    public void setColorDarkensByTheAlphaGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With alpha 0 no darkening is applied, so the color comes back unchanged. With 255 every
        // channel is darkened fully, giving opaque black.
        StatusBarUtil.setColor(activity, Color.rgb(200, 100, 50), 0);
        assertEquals(Color.rgb(200, 100, 50), activity.getWindow().getStatusBarColor());
        StatusBarUtil.setColor(activity, Color.rgb(200, 100, 50), 255);
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void translucentBarPushesTheToolbarDownOnceAndLightModeDarkensTheIcons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View toolbar = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(toolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        activity.setContentView(root);

        // The call is made twice so the check can show that a repeat does not add the offset
        // again. After both calls the top margin must equal one bar height, not two.
        StatusBarUtil.setTranslucentForImageView(activity, 0, toolbar);
        StatusBarUtil.setTranslucentForImageView(activity, 0, toolbar);
        int height = StatusBarUtil.getStatusBarHeight(activity);
        assertTrue(height > 0);
        assertEquals(height, ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).topMargin);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());

        StatusBarUtil.setStatusBarLightMode1(activity);
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertTrue((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
    }
}
