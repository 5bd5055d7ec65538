/*
 * Robolectric tests of the feedback submit screen, opened by its route through ContentScreens with
 * a proxy feedback service registered in BeanContext. The proxy answers the type lookup with an
 * empty list. It records the full argument array of every submitFeedback call, then reports
 * success. openWithType hands the screen a chosen type the way the type page does, and clears the
 * click-throttle clock so the first tap counts. The tests check that a long enough text is sent
 * with type id, text, contact and an empty list before the screen finishes, and that a short text
 * sends nothing and leaves the screen open.
 */
package com.garvirel.android.modules.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.feedback.app.controller.FeedBackSubmitActivity;
import com.garvirel.android.modules.feedback.app.model.HelpModel;
import com.garvirel.android.modules.feedback.service.FeedBackService;
import com.garvirel.android.modules.main.app.helper.ClickTimeUtil;
import com.garvirel.framework.callback.MBAUICallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** Submitting feedback: the chosen type and the text go to the feedback service; too short a text is not sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackSubmitTest {

    @After
    public void tearDown() {
        // Restores the router fields, clears the preferences and removes the served proxy so the
        // next test starts fresh.
        ContentScreens.reset();
    }

    /**
     * Each entry is the full argument array of one submitFeedback call.
     */
    private final List<Object[]> sent = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private FeedBackSubmitActivity openWithType() throws Exception {
        // The type lookup's callback is its first argument and the submit callback is its last;
        // any other method just returns null.
        ContentScreens.serve(FeedBackService.class, (proxy, method, args) -> {
            if (method.getName().equals("getFeedbackType")) {
                ((MBAUICallback<HelpModel>) args[0]).onSuccess(false, Collections.<HelpModel>emptyList());
            } else if (method.getName().equals("submitFeedback")) {
                // The arguments are recorded before success is reported, so they are kept even if
                // the success path finishes the screen.
                sent.add(args);
                ((MBAUICallback<Object>) args[args.length - 1]).onSuccess(true, (Object) null);
            }
            return null;
        });
        FeedBackSubmitActivity screen = ContentScreens.open("/feedback/submit", new HashMap<>());
        // the type page hands its choice back as FeedBackTypeActivity does
        Intent chosen = new Intent().putExtra("", "{\"feedback_type_id\":\"3\",\"feedback_type_name\":\"Bug\"}");
        // onActivityResult is protected in Activity, so reflection is the way to call it with
        // request code 1, result REFRESH and the type as JSON.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(screen, 1, FeedBackSubmitActivity.REFRESH, chosen);
        // a click counts only 2 s after the last one (ClickTimeUtil): start each test with none before
        Field last = ClickTimeUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so a click from an earlier test within two seconds would otherwise
        // make this test's tap be ignored.
        last.setLong(null, 0L);
        return screen;
    }

    @Test
    public void feedbackWithItsTypeGoesToTheServiceAndTheScreenCloses() throws Exception {
        FeedBackSubmitActivity screen = openWithType();
        ((EditText) screen.findViewById(R.id.ed_content)).setText("The video stops after ten seconds");
        ((EditText) screen.findViewById(R.id.ed_connect)).setText("lin@example.com");

        // Tapping the title bar's right text submits; idling runs any work it queued.
        screen.findViewById(R.id.tvRightText).performClick();
        ContentScreens.idle();

        assertEquals(1, sent.size());
        // Argument order: type id "3" from the chosen JSON, the content text, the contact text,
        // then a list that is empty here.
        assertEquals("3", sent.get(0)[0]);
        assertEquals("The video stops after ten seconds", sent.get(0)[1]);
        assertEquals("lin@example.com", sent.get(0)[2]);
        assertTrue(((List<?>) sent.get(0)[3]).isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tooShortATextIsNotSent() throws Exception {
        // A six-character text is rejected before anything reaches the service.
        FeedBackSubmitActivity screen = openWithType();
        ((EditText) screen.findViewById(R.id.ed_content)).setText("Broken");

        screen.findViewById(R.id.tvRightText).performClick();
        ContentScreens.idle();

        assertTrue(sent.isEmpty());
        assertFalse(screen.isFinishing());
    }
}
