/*
 * Robolectric tests that host the home, study and me fragments in a bare AppCompatActivity, then
 * check that each pager and its tab bar agree and that picking a tab moves the pager. Before each
 * test, reflection puts a new MBAHttpServiceImpl into MBADaoSupport's static mHttpService and
 * empties BeanContext's static beanMaps, so every test starts from freshly built services. After
 * each test, ContentScreens.reset undoes what ContentScreens.serve and start set up. The two ad
 * tests register their CourseService handler before the fragment is created, so the fragment's
 * first getAd call already gets the chosen reply.
 */
package com.garvirel.android.modules.main.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.app.service.MBAHttpServiceImpl;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.UserInfo2;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** The home and study tabs (their channel/page tabs over their pagers, a tab opening its page) and the me tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /** The services as the app makes them: no other test's stand-in left in the shared statics. */
    @Before
    public void realServices() throws ReflectiveOperationException {
        // The field is static, so set(null, ...) changes the class-level value that every test in
        // the same JVM shares.
        Field http = MBADaoSupport.class.getDeclaredField("mHttpService");
        http.setAccessible(true);
        http.set(null, new MBAHttpServiceImpl());
        // The map read from this static field is cleared in place, so beans cached by earlier
        // tests are dropped and built again on demand.
        Field beans = BeanContext.class.getDeclaredField("beanMaps");
        beans.setAccessible(true);
        ((Map<?, ?>) beans.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so a handler registered with serve can't leak into the next
        // test.
        ContentScreens.reset();
    }

    /** Hosted started, not resumed: MBABaseFragment1.onResume reads hidden preference keys that collide. */
    private static void host(Fragment fragment) {
        // buildActivity runs no lifecycle yet, which leaves room to set the theme before create()
        // builds the window.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme must be applied before create(); once create() has run, the activity has
        // already read it.
        controller.get().setTheme(R.style.AppTheme);
        controller.create().start().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void homeShowsItsChannelsAndATabOpensItsPage() {
        HomeFragmentV3 home = HomeFragmentV3.newInstance();
        host(home);
        // The view exists right away because host commits with commitNow.
        ViewPager pager = home.getView().findViewById(R.id.listViewPager);
        TabLayout tabs = home.getView().findViewById(R.id.slidingTabLayout);

        // More than one channel shows that the channel list was really built.
        assertTrue(pager.getAdapter().getCount() > 1);
        // Each page needs exactly one tab, or selecting a tab could point past the pager's pages.
        assertEquals(pager.getAdapter().getCount(), tabs.getTabCount());

        // Tab index 2 requires at least three tabs, a stricter need than the count check above.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
    }

    /** The ads answered hold none of the ad-tab type: the home tab still sets up its channels, without the ad tab. */
    @Test
    @SuppressWarnings("unchecked")
    public void homeShowsItsChannelsWhenTheAdsHoldNoAdTab() throws ReflectiveOperationException {
        AdModel banner = new AdModel();
        banner.setType("banner");
        // Only getAd gets an answer, and it calls the success callback at once with a one-item
        // list; every other call on the service does nothing and returns null.
        ContentScreens.serve(CourseService.class, (proxy, method, args) -> {
            if (method.getName().equals("getAd")) {
                ((MBAUICallback<AdModel>) args[0]).onSuccess(true, Collections.singletonList(banner));
            }
            return null;
        });
        HomeFragmentV3 home = HomeFragmentV3.newInstance();
        host(home);
        ViewPager pager = home.getView().findViewById(R.id.listViewPager);
        TabLayout tabs = home.getView().findViewById(R.id.slidingTabLayout);

        // Checking the adapter first makes a missing adapter fail here, not as a null pointer on
        // the next line.
        assertNotNull(pager.getAdapter());
        assertTrue(pager.getAdapter().getCount() > 1);
        assertEquals(pager.getAdapter().getCount(), tabs.getTabCount());
    }

    /** A user who registered today sees home while the welcome pop-up's reply holds no ad: no pop-up, home goes on. */
    @Test
    @SuppressWarnings("unchecked")
    public void homeShownToANewUserWithAnEmptyWelcomePopUpGoesOn() throws ReflectiveOperationException {
        ContentScreens.start();
        MBAAccountHelper.setLogin(true);
        UserInfo2 user = new UserInfo2();
        user.setUsername("learner");
        // getToday makes the registration date match today's date, which puts this user on the
        // new-user path.
        user.setRegisterTime(DateFormatUtis.getToday());
        MBAAccountHelper.saveUserInfo2(user);
        AdModel welcome = new AdModel();
        welcome.setType(""); // the pop-up's type is a hidden string, "" at run time
        // An empty list means the reply holds no ad items.
        welcome.setList(new ArrayList<>());
        ContentScreens.serve(CourseService.class, (proxy, method, args) -> {
            if (method.getName().equals("getAd")) {
                ((MBAUICallback<AdModel>) args[0]).onSuccess(true, Collections.singletonList(welcome));
            }
            return null;
        });

        // The fragment is never hosted, and there is no assertion: the test passes when making the
        // tab visible throws nothing.
        HomeFragmentV3.newInstance().setUserVisibleHint(true);
    }

    @Test
    public void studyShowsItsThreePagesAndATabOpensItsPage() {
        StudyHomeFragment2 study = StudyHomeFragment2.newInstance();
        host(study);
        ViewPager pager = study.getView().findViewById(R.id.learn_vp_list);
        SlidingTabLayout tabs = study.getView().findViewById(R.id.tab_learn_layout);

        // The adapter and the tab bar must both hold three entries.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, tabs.getTabCount());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // In SlidingTabLayout the first child holds the tab views, so the click above hits the
        // second tab and the pager should move to index 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void meShownLoggedOutAsksToLogIn() {
        MyFragmentV3 me = MyFragmentV3.newInstance();
        host(me);

        // Hosting stops at started, so this visibility change is what makes the fragment refresh
        // for a logged-out user.
        me.setUserVisibleHint(true);

        // The raw view ids are compared as they stand: one view must be visible and the other two
        // gone.
        assertEquals(View.VISIBLE, me.getView().findViewById(2131299826).getVisibility());
        assertEquals(View.GONE, me.getView().findViewById(2131300024).getVisibility());
        assertEquals(View.GONE, me.getView().findViewById(2131300001).getVisibility());
    }
}
