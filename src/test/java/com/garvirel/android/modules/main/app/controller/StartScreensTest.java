/*
 * Builds MainActivity and ForceLoginOutActivity with Robolectric, running only onCreate, and
 * checks what they do. For Main it checks the tab and page counts and what selecting a tab
 * changes. For a forced log-out it checks that the session ends and a confirm dialog closes the
 * screen. setUp clears the shared preferences before each test so that login and tab state from
 * one test cannot leak into the next.
 */
package com.garvirel.android.modules.main.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.garvirel.android.R;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBASPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Main with its four tabs; the forced log-out (Splash's consent request is AppStartTest's).
 * Main and ForceLoginOut are driven through onCreate, where their jobs are (see the report on onResume).
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // MBASPUtil is a singleton: its preferences outlive a test
        Field prefs = MBASPUtil.class.getDeclaredField("prefs");
        // The preferences field is private, so reflection reaches it; commit() clears
        // synchronously, so the data is gone before the test body runs.
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(MBASPUtil.getInstance())).edit().clear().commit();
    }

    @Test
    public void mainShowsFourTabsAndATabOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.vPager);

        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getCount());

        // The tab is selected through the activity's callback, not by a tap; idling the main
        // looper runs any posted work before the pager's page and the stored current tab are
        // checked.
        main.onTabSelect(2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, MBAAccountHelper.getMainCurrentTab());
    }

    @Test
    public void forcedLogOutEndsTheSessionAndOffersLogin() {
        // Logging in first means the assert below shows that onCreate itself ended the session.
        MBAAccountHelper.setLogin(true);

        ForceLoginOutActivity screen = Robolectric.buildActivity(ForceLoginOutActivity.class).create().get();

        assertFalse(MBAAccountHelper.isLogin());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the dialog finishes the screen; the looper idle runs any work that was posted
        // before the check.
        dialog.findViewById(R.id.ask_tv_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
