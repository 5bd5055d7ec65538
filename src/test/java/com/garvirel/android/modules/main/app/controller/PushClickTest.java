/*
 * Robolectric test that a push message with only a notification body, fed to
 * MipushReceiveActivity.onMessage, causes no MainService.appLog call. The privacy terms are marked
 * before the activity is built. A stub collects the appLog arguments so the test can count them.
 */
package com.garvirel.android.modules.main.app.controller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.helper.MBAAccountHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A tapped push notification, handed by the push SDK to MipushReceiveActivity.onMessage. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @After
    public void tearDown() {
        ContentScreens.reset();
    }

    @Test
    public void aWebPushWithNoMessageModelIsHandledNotLoggedAsAFailure() throws Exception {
        ContentScreens.start();
        MBAAccountHelper.setNotPrivacyDialog();
        List<String> logged = new ArrayList<>();
        ContentScreens.serve(MainService.class, (proxy, method, args) -> {
            if (method.getName().equals("appLog")) {
                logged.add((String) args[0]);
            }
            return null;
        });
        MipushReceiveActivity screen = Robolectric.buildActivity(MipushReceiveActivity.class).create().get();
        // a notification sent from the push console: a title and text, no custom payload
        String message = "{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"New article\",\"text\":\"Read it\",\"after_open\":\"go_app\"}}";

        screen.onMessage(new Intent().putExtra("", message)); // under its hidden (empty) name
        // Idling runs the work the handler posts, so any log it sends is already in logged when
        // the count is checked.
        ContentScreens.idle();

        assertEquals(0, logged.size());
    }
}
