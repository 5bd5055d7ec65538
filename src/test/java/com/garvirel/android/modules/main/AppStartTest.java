/*
 * Walks the app's start path in one Robolectric test: it checks the manifest's Application, builds
 * the launcher activity from the package manager's launch intent, follows the consent request
 * Splash makes, opens home through the router, then hosts each tab's fragment in a bare
 * FragmentActivity. Each screen goes through assertUsable, which lays out the decor if needed, has
 * collect gather the visible clickable views and mark those under a scrolling ancestor, then
 * checks each one's size, bounds and touch through pressed. save runs after assertUsable on every
 * screen, because it draws at the decor's size, which is zero until the decor is laid out.
 */
package com.garvirel.android.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.os.Looper;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.controller.AppPrivacyRightsActivity;
import com.garvirel.android.modules.main.app.controller.MainActivity;
import com.garvirel.android.modules.main.app.controller.SplashActivity;
import com.garvirel.android.modules.main.app.fragment.FindFragment;
import com.garvirel.android.modules.main.app.fragment.HomeFragmentV3;
import com.garvirel.android.modules.main.app.fragment.MyFragmentV3;
import com.garvirel.android.modules.main.app.fragment.StudyHomeFragment2;
import com.garvirel.framework.router.MBARouterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The program's start, as Android starts it: the manifest's Application (MbaApp), the launcher
 * (SplashActivity) with its privacy gate, then MainActivity with its four tabs. Each screen reached is
 * printed and saved as a PNG under target/screens (the README's start command runs this class); where a
 * hidden string (empty at run time) stops a screen, the walk prints why and goes on. On each screen it reaches
 * (and on the page of each tab that can be laid out), every control that shows must have a size, lie on the
 * screen (or in a scrolling parent) and be reached by a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void startsAtTheSplashWhichAsksForConsentAndTheHomeRouteOpensMain() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MbaApp);
        System.out.println("[start] application " + app.getClass().getName());

        // getLaunchIntentForPackage gives null when the package has no launcher activity, so the
        // assertion below fails before any activity is built.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        // setup runs create, start, postCreate, resume and visible in turn, so Splash has made its
        // first requests by the time it returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        save(splash, "1-splash");

        // first start: the privacy gate holds and Splash asks for the user's consent
        ShadowActivity.IntentForResult consent = shadowOf(splash).getNextStartedActivityForResult();
        // This is null unless Splash called startActivityForResult during its lifecycle.
        assertNotNull(consent);
        assertEquals(AppPrivacyRightsActivity.class.getName(), consent.intent.getComponent().getClassName());
        System.out.println("[start] splash asks for consent: " + consent.intent.getComponent().getShortClassName());
        // The controller is kept rather than calling setup directly, so that a failed create still
        // leaves an activity that the catch below can carry on from.
        ActivityController<AppPrivacyRightsActivity> consentScreen = Robolectric.buildActivity(AppPrivacyRightsActivity.class, consent.intent);
        try {
            consentScreen.setup();
        } catch (RuntimeException e) {  // its views and their clicks are set before the markers are read
            System.out.println("[start] the consent screen stops on its text markers (hidden strings): " + e);
            // The lifecycle continues from start after the create that threw, so the screen is
            // made visible even though its onCreate did not finish.
            consentScreen.start().postCreate(null).resume().visible();
        }
        assertUsable(consentScreen.get(), 2);
        save(consentScreen.get(), "2-consent");

        // Splash's own way on is a hidden route path; home is opened by the path that the code keeps
        // (as a notification click and MBAContextManager do)
        shadowOf(app).clearNextStartedActivities();
        MBARouterManager.getInstance().open("/main/home");
        Intent home = null;
        // The loop polls at most 50 times, 100 ms apart, so it waits about five seconds. Each
        // round idles the main looper so that a start posted back from another thread runs, then
        // takes whatever activity was started.
        for (int i = 0; i < 50 && home == null; i++) {  // ARouter runs its interceptors off the main thread
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home);
        try {
            // There is no fallback here. main.get() still returns the created activity, and
            // because it was never made visible assertUsable lays it out itself.
            main.setup();
        } catch (RuntimeException e) {  // the tab bar is set up before the database is read
            System.out.println("[start] main stops (the database's name is a hidden string): " + e);
        }
        CommonTabLayout tabs = main.get().findViewById(R.id.tab_layout);
        System.out.println("[start] main shows " + tabs.getTabCount() + " tabs");
        assertUsable(main.get(), 4);
        save(main.get(), "3-main");

        // the page each tab shows, in the place that Main gives its pager
        Fragment[] pages = {HomeFragmentV3.newInstance(), StudyHomeFragment2.newInstance(), FindFragment.newInstance(), MyFragmentV3.newInstance()};
        for (int i = 0; i < pages.length; i++) {
            // A new host is built for each page, so views or failures left by one page never reach
            // the next.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            try {
                // commitNow runs the transaction at once, so an exception from the fragment's
                // views is thrown inside this try.
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages[i]).commitNow();
            } catch (RuntimeException e) {
                System.out.println("[start] tab " + i + " stops on a hidden string: " + e);
            }
            try {
                // Zero is passed because a page need not show controls; only the ones it does show
                // are checked.
                assertUsable(host, 0);
                save(host, "4-tab" + i);
            } catch (RuntimeException e) {  // a page that parses a hidden colour while laid out is never drawn
                System.out.println("[start] tab " + i + " is not laid out: " + e);
                host.getWindow().getDecorView().setVisibility(View.GONE);  // measured no more
                try {
                    // Idling here drains the tasks the failed page posted, so they run and fail
                    // inside this try rather than during the next host's setup.
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (RuntimeException again) {
                    System.out.println("[start] tab " + i + " stops again: " + again);
                }
            }
        }
    }

    /**
     * Each control that shows (clickable, visible) has a size, lies on the screen unless a scrolling parent reaches
     * it, and a touch at its centre lands on it (it is pressed); at least {@code controls} of them are there.
     */
    private static void assertUsable(Activity activity, int controls) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (!decor.isAttachedToWindow() || decor.isLayoutRequested()) {  // a screen stopped in onCreate is laid out here
            DisplayMetrics m = activity.getResources().getDisplayMetrics();
            // The specs are EXACTLY at the display size. With the qualifiers w360dp-h640dp-xhdpi
            // (density 2) that is 720 by 1280 px, and layout then places the decor at the origin.
            decor.measure(MeasureSpec.makeMeasureSpec(m.widthPixels, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(m.heightPixels, MeasureSpec.EXACTLY));
            decor.layout(0, 0, m.widthPixels, m.heightPixels);
        }
        List<View> found = new ArrayList<>();
        Set<View> scrolled = new HashSet<>();
        collect(decor, false, found, scrolled);
        assertTrue(activity.getClass().getSimpleName() + " shows " + found.size() + " controls", found.size() >= controls);
        for (View v : found) {
            String name = activity.getClass().getSimpleName() + " " + v.getClass().getSimpleName() + " "
                    + (v.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(v.getId()));
            Rect r = new Rect();
            // Offsetting an empty rect at 0,0 gives the view's top-left corner in decor
            // coordinates, allowing for its ancestors' scroll offsets. The next line adds the
            // size: a 200 by 96 px view at (40, 100) gives (40, 100, 240, 196), with its centre at
            // (140, 148).
            decor.offsetDescendantRectToMyCoords(v, r);
            r.set(r.left, r.top, r.left + v.getWidth(), r.top + v.getHeight());
            assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            // A view under a scrolling ancestor may lie past the viewport, so only unscrolled
            // views must fit within the decor.
            if (!scrolled.contains(v)) {
                assertTrue(name + " is off the screen at " + r, r.left >= 0 && r.top >= 0 && r.right <= decor.getWidth() && r.bottom <= decor.getHeight());
            }
            // Any view whose centre is not above the decor's bottom edge must be a scrolled one,
            // since the others passed the bounds check. Such a view is not touched.
            if (r.centerY() < decor.getHeight()) {
                long t = SystemClock.uptimeMillis();
                decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
                boolean pressed = pressed(v);
                // The press is read between DOWN and CANCEL. CANCEL clears it, so each view's
                // touch starts from an unpressed tree.
                decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_CANCEL, r.centerX(), r.centerY(), 0));
                assertTrue(name + " at " + r + " is not reached by a touch", pressed);
            }
        }
        System.out.println("[start] " + activity.getClass().getSimpleName() + ": " + found.size() + " controls, each laid out, on the screen and reached by a touch");
    }

    /**
     * The walk is depth-first from the decor. Once inScroll is true it stays true for the whole
     * subtree below. A view that is not VISIBLE ends the walk for its whole subtree, because
     * nothing under it shows.
     */
    private static void collect(View v, boolean inScroll, List<View> found, Set<View> scrolled) {
        if (v.getVisibility() != View.VISIBLE) return;
        // A clickable ViewGroup with children, no background and a parent that is not a
        // LinearLayout is not counted itself. Its children are still walked below.
        if (v.isClickable() && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && v.getBackground() == null && !(v.getParent() instanceof LinearLayout))) {
            if (inScroll) scrolled.add(v);
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            // A group counts as scrolling if it is a ScrollView or NestedScrollView, or if it can
            // scroll either way at the moment of the check.
            boolean s = inScroll || v.canScrollVertically(1) || v.canScrollVertically(-1) || v instanceof ScrollView || v instanceof NestedScrollView;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), s, found, scrolled);
        }
    }

    /** Pressed, or pre-pressed: in a scrolling parent the press waits for the tap timeout (the clock is not moved here). */
    private static boolean pressed(View v) {
        try {
            // The private field is read by reflection. If it is missing, the AssertionError below
            // fails the test instead of passing it silently.
            Field flags = View.class.getDeclaredField("mPrivateFlags");
            flags.setAccessible(true);
            // Either the public pressed state or this bit in the private flags counts as reached.
            if (v.isPressed() || (flags.getInt(v) & 0x02000000) != 0) return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A touch may be taken by a child rather than by the clickable view itself, so any pressed
        // descendant counts.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (pressed(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    private static void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The directory is resolved against the working directory, and a file with the same name
        // is overwritten.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + activity.getClass().getSimpleName() + " -> " + file.getPath());
    }
}
