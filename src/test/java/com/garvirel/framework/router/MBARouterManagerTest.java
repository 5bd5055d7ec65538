/*
 * Runs under Robolectric against the router that app start has already set up. It checks that the
 * JSON serialization service comes from the route tables, and that open and openForResult start
 * the screen registered for a path, with its parameters or the request code. It also checks that
 * parameters survive a JSON round trip through ParameterModel, with defaults for absent keys, and
 * that a path with no screen starts nothing. Starts are recorded by the shadows of the application
 * or the calling activity and read with awaitStart.
 */
package com.garvirel.framework.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.app.controller.FeedBackDetailActivity;
import com.garvirel.android.modules.feedback.app.controller.FeedBackSuccessActivity;
import com.garvirel.passport.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class MBARouterManagerTest {

    /**
     * Set in setUp; its shadow records screens started through open.
     */
    private Application app;

    @Before
    public void setUp() {
        // MbaApp.onCreate has set the router up, as it does when the app starts
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void initHandsTheRouteTablesToARouter() {
        // the json service stands only in the tables that arouter-compiler made
        assertTrue(ARouter.getInstance().navigation(SerializationService.class) instanceof JsonServiceImpl);
    }

    @Test
    public void aRouteOpensItsScreenWithTheParameters() throws InterruptedException {
        Map<String, Object> map = new HashMap<>();
        map.put("id", "42");
        // The map is the parameter set handed to the screen for this path.
        MBARouterManager.getInstance().open("/feedback/submit/success", map);

        // Polls because the start is not recorded right after open returns.
        Intent started = awaitStart(() -> Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(FeedBackSuccessActivity.class.getName(), started.getComponent().getClassName());
        // The parameters travel as one JSON string extra, read back here with the same
        // serialization service the router uses.
        String json = started.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        SerializationService service = ARouter.getInstance().navigation(SerializationService.class);
        // json2Object turns the extra back into a ParameterModel, and "42" comes back as the
        // string it was put in as.
        assertEquals("42", service.json2Object(json, ParameterModel.class).getString("id"));

        // the started intent creates the screen with its layout
        Activity screen = Robolectric.buildActivity(FeedBackSuccessActivity.class, started).create().get();
        // The view id is found only if the screen built from the started intent set its layout.
        assertNotNull(screen.findViewById(R.id.tv_home));
    }

    @Test
    public void aScreenOpensAnotherForResultWithTheRequestCode() throws InterruptedException {
        Activity screen = Robolectric.buildActivity(FeedBackSuccessActivity.class).create().get();
        // Given the calling activity, so the start is recorded on that activity's shadow, not the
        // application's.
        MBARouterManager.getInstance().openForResult(screen, "/feedback/my/detail");

        ShadowActivity.IntentForResult started = awaitStart(() -> Shadows.shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(FeedBackDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code the router passes is Constant.REQUEST_CODE.
        assertEquals(Constant.REQUEST_CODE, started.requestCode);
    }

    /** The interceptors run on ARouter's pool, then the screen starts on the main thread. */
    private static <T> T awaitStart(Supplier<T> next) throws InterruptedException {
        T started = null;
        // Up to 100 rounds of 50 ms, so about five seconds before giving up. Each round idles the
        // main looper so a posted start runs before the shadow is asked.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            started = next.get();
        }
        // Null when nothing started within about five seconds.
        return started;
    }

    @Test
    public void parametersSurviveTheJsonTrip() {
        SerializationService json = ARouter.getInstance().navigation(SerializationService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", "42");
        map.put("count", 3);
        map.put("vip", true);
        Map<String, Object> model = new HashMap<>();
        model.put("activityPath", "/x/y");
        map.put("model", model);

        // Serializes to JSON and parses back, as the router does between the calling and the
        // started screen.
        ParameterModel back = json.json2Object(json.object2Json(new ParameterModel(map)), ParameterModel.class);

        assertEquals("42", back.getString("id"));
        // getInt parses the string "42" to 42, so the getters convert between stored types.
        assertEquals(42, back.getInt("id"));
        assertEquals(3, back.getInt("count"));
        assertTrue(back.getBoolean("vip"));
        // A nested map comes back as a fastjson JSONObject, and getModel converts it to a
        // ParameterModel with its activityPath.
        assertTrue(back.getObject("model") instanceof JSONObject);
        assertEquals("/x/y", back.getModel(ParameterModel.class, "model").getActivityPath());
        // Absent keys give "", 0, false and null rather than throwing.
        assertEquals("", back.getString("missing"));
        assertEquals(0, back.getInt("missing"));
        assertFalse(back.getBoolean("missing"));
        assertNull(back.getModel(ParameterModel.class, "missing"));
    }

    @Test
    public void aPathWithNoScreenOpensNothing() {
        // Neither an empty path nor a path with no registered screen should start anything, once
        // the main looper is idled.
        MBARouterManager.getInstance().open("");
        MBARouterManager.getInstance().open("/nothing/here", new HashMap<String, Object>());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
