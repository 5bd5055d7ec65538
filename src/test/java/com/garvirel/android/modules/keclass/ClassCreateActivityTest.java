package com.garvirel.android.modules.keclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.keclass.controller.ClassCreateActivity;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.router.MBARouterManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Creating a class: the form's four required fields, the service call, the screen closing. */
@RunWith(RobolectricTestRunner.class)
public class ClassCreateActivityTest {

    @After
    @SuppressWarnings("unchecked")
    public void tearDown() throws ReflectiveOperationException {
        Field beans = BeanContext.class.getDeclaredField("beanMaps");
        beans.setAccessible(true);
        ((Map<String, Object>) beans.get(null)).remove(KeService.class.getName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aClassIsCreatedOnceItsRequiredFieldsAreFilled() throws Exception {
        List<Object[]> calls = new ArrayList<>();
        ContentScreens.serve(KeService.class, (proxy, method, args) -> {
            if (method.getName().equals("createClass")) {
                calls.add(args);
                ((MBAUICallback<JSONObject>) args[6]).onSuccess(true, new JSONObject());
            }
            return null;
        });
        // created only: on resume, the base screen's mini player reads a preference under a hidden key ("")
        // that another value's type shares, which throws
        Application app = ContentScreens.start();
        MBARouterManager.getInstance().open("/keclass/create");
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            ContentScreens.idle();
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ClassCreateActivity.class.getName(), intent.getComponent().getClassName());
        ClassCreateActivity screen = Robolectric.buildActivity(ClassCreateActivity.class, intent).create().get();
        TextView submit = screen.findViewById(R.id.tv_submit);

        ((EditText) screen.findViewById(R.id.et_class_name)).setText("Class A");
        ((EditText) screen.findViewById(R.id.et_organization_name)).setText("Org");
        ((EditText) screen.findViewById(R.id.et_associups_name)).setText("Lee");
        assertFalse(submit.isEnabled());
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("13800000000");
        assertTrue(submit.isEnabled());

        submit.performClick();
        ContentScreens.idle();

        assertEquals(1, calls.size());
        assertEquals("Class A", calls.get(0)[0]);
        assertEquals("Lee", calls.get(0)[1]);
        assertEquals("13800000000", calls.get(0)[2]);
        assertEquals("Org", calls.get(0)[3]);
        assertTrue(screen.isFinishing());
    }
}
