package com.garvirel.framework.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.framework.context.MBAContextManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MBARouterManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MBAContextManager.getInstance().setApplication(app);
        MBARouterManager.getInstance().init(app, false);
    }

    @Test
    public void initHandsTheRouteTablesToARouter() {
        // the json service stands only in the tables that arouter-compiler made
        assertTrue(ARouter.getInstance().navigation(SerializationService.class) instanceof JsonServiceImpl);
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

        ParameterModel back = json.json2Object(json.object2Json(new ParameterModel(map)), ParameterModel.class);

        assertEquals("42", back.getString("id"));
        assertEquals(42, back.getInt("id"));
        assertEquals(3, back.getInt("count"));
        assertTrue(back.getBoolean("vip"));
        assertTrue(back.getObject("model") instanceof JSONObject);
        assertEquals("/x/y", back.getModel(ParameterModel.class, "model").getActivityPath());
        assertEquals("", back.getString("missing"));
        assertEquals(0, back.getInt("missing"));
        assertFalse(back.getBoolean("missing"));
        assertNull(back.getModel(ParameterModel.class, "missing"));
    }

    @Test
    public void aPathWithNoScreenOpensNothing() {
        MBARouterManager.getInstance().open("");
        MBARouterManager.getInstance().open("/nothing/here", new HashMap<String, Object>());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
