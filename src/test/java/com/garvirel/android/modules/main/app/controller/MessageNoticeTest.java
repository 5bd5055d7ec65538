/*
 * Robolectric tests of the notification settings screen when a switch cannot be changed.
 * serveSwitches stubs PassportService before open creates the screen by route. The stub records
 * every call name and fails each changeMessagePushSwitch with code 500. Each test then clicks a
 * switch, either with no active network or against that failing server, and checks that the switch
 * can still be clicked.
 */
package com.garvirel.android.modules.main.app.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.CheckBox;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.wiki.WikiScreens;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.passport.service.PassportService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The notification settings (/setting/msgnotice): each switch is sent to the server as it is turned. */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeTest {

    @After
    public void tearDown() {
        ContentScreens.reset();
    }

    /** The server's switch calls; a switch change is answered with a failure. */
    private static List<String> serveSwitches() throws ReflectiveOperationException {
        List<String> calls = new ArrayList<>();
        ContentScreens.serve(PassportService.class, (proxy, method, args) -> {
            // Every method name is kept, so a test can tell whether the change request was ever
            // sent.
            calls.add(method.getName());
            if (method.getName().equals("changeMessagePushSwitch")) {
                @SuppressWarnings("unchecked")
                MBAUICallback<Boolean> callback = (MBAUICallback<Boolean>) args[3];
                callback.onFailure(500, "busy");
            }
            return null;
        });
        return calls;
    }

    /** Created only: on resume the base screen's mini player reads a hidden preference key ("") that a number shares. */
    private static MessageNoticeActivity open() throws Exception {
        ContentScreens.start();
        MessageNoticeActivity screen = WikiScreens.<MessageNoticeActivity>route("/setting/msgnotice",
                Collections.<String, Object>emptyMap()).create().get();
        ContentScreens.idle();
        return screen;
    }

    @Test
    public void aSwitchTurnedWithoutNetworkCanBeTurnedAgain() throws Exception {
        List<String> calls = serveSwitches();
        MessageNoticeActivity screen = open();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network info to null makes the device look offline before the switch
        // is clicked.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);

        CheckBox courses = screen.findViewById(R.id.cb_ke);
        courses.performClick();

        // Offline, the click stops before any server call.
        assertFalse(calls.contains("changeMessagePushSwitch"));
        // A true isClickable shows the switch was not left locked after the click was refused.
        assertTrue(courses.isClickable());
    }

    @Test
    public void aSwitchTheServerFailedToChangeCanBeTurnedAgain() throws Exception {
        List<String> calls = serveSwitches();
        MessageNoticeActivity screen = open();

        CheckBox plan = screen.findViewById(R.id.cb_study_plan);
        plan.performClick();

        assertTrue(calls.contains("changeMessagePushSwitch"));
        // The request went out and failed, and the switch is still usable afterwards.
        assertTrue(plan.isClickable());
    }
}
