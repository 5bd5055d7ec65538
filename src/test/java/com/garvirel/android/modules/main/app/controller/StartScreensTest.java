package com.garvirel.android.modules.main.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.garvirel.android.R;
import com.garvirel.framework.callback.MBAAcLifeCallback;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBASPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The start: Splash asks for privacy consent first; Main with its four tabs; the forced log-out.
 * Main and ForceLoginOut are driven through onCreate, where their jobs are (see the report on onResume).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartScreensTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        MBAContextManager.getInstance().setApplication(app);
        app.registerActivityLifecycleCallbacks(new MBAAcLifeCallback()); // as MbaApp does
        MBARouterManager.getInstance().init(app, false);
        // MBASPUtil is a singleton: its preferences outlive a test
        Field prefs = MBASPUtil.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(MBASPUtil.getInstance())).edit().clear().commit();
    }

    @Test
    public void firstStartAsksForPrivacyConsent() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AppPrivacyRightsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainShowsFourTabsAndATabOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.vPager);

        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getCount());

        main.onTabSelect(2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, MBAAccountHelper.getMainCurrentTab());
    }

    @Test
    public void forcedLogOutEndsTheSessionAndOffersLogin() {
        MBAAccountHelper.setLogin(true);

        ForceLoginOutActivity screen = Robolectric.buildActivity(ForceLoginOutActivity.class).create().get();

        assertFalse(MBAAccountHelper.isLogin());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ask_tv_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
