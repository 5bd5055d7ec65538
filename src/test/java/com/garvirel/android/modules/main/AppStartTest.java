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
import android.os.Looper;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.controller.AppPrivacyRightsActivity;
import com.garvirel.android.modules.main.app.controller.MainActivity;
import com.garvirel.android.modules.main.app.controller.SplashActivity;
import com.garvirel.framework.router.MBARouterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The program's start, as Android starts it: the manifest's Application (MbaApp), the launcher
 * (SplashActivity) with its privacy gate, then MainActivity with its four tabs. Each screen reached is
 * printed and saved as a PNG under target/screens (the README's start command runs this class); where a
 * hidden string (empty at run time) stops a screen, the walk prints why and goes on.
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

        // Built from the manifest's launcher activity; null means the manifest declares none.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        // setup runs create through resume and makes the window visible, so Splash's start checks
        // run and the decor has a size to draw.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        save(splash, "1-splash");

        // first start: the privacy gate holds and Splash asks for the user's consent
        ShadowActivity.IntentForResult consent = shadowOf(splash).getNextStartedActivityForResult();
        assertNotNull(consent);
        assertEquals(AppPrivacyRightsActivity.class.getName(), consent.intent.getComponent().getClassName());
        System.out.println("[start] splash asks for consent: " + consent.intent.getComponent().getShortClassName());
        try {
            Activity consentScreen = Robolectric.buildActivity(AppPrivacyRightsActivity.class, consent.intent).setup().get();
            save(consentScreen, "2-consent");
        } catch (RuntimeException e) {
            System.out.println("[start] the consent screen fails (its text markers are hidden strings): " + e);
        }

        // Splash's own way on is a hidden route path; home is opened by the path that the code keeps
        // (as a notification click and MBAContextManager do)
        shadowOf(app).clearNextStartedActivities();
        MBARouterManager.getInstance().open("/main/home");
        // Up to 50 tries at 100 ms (about 5 s), idling the main looper so the router's hand-back
        // to it can run.
        Intent home = null;
        for (int i = 0; i < 50 && home == null; i++) {  // ARouter runs its interceptors off the main thread
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
            System.out.println("[start] main shows " + tabs.getTabCount() + " tabs");
            save(main, "3-main");
        } catch (RuntimeException e) {
            System.out.println("[start] main fails: " + e);
        }
    }

    private static void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the screen must be laid out first. The
        // qualifiers give 360 by 640 dp at xhdpi, which is 720 by 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The path is relative to the working directory, and an existing folder is left as it is.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + activity.getClass().getSimpleName() + " -> " + file.getPath());
    }
}
