/*
 * A Robolectric test that checks a picture request made on behalf of a page inside a screen starts
 * the picture selector activity from that screen. It grants READ_MEDIA_IMAGES on the object
 * returned by ContentScreens.start and hosts a plain Fragment in a fully set-up AppCompatActivity.
 * Then it calls ImagePickHelper with the page, idles ContentScreens, and reads the next activity
 * the hosting screen started.
 */
package com.garvirel.android.modules.main.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Picking pictures for a screen or for a page inside it. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickHelperTest {

    @After
    public void reset() {
        // Clears what ContentScreens.start set up, so other test classes begin clean.
        ContentScreens.reset();
    }

    @Test
    public void aPageAskingForAPictureOpensThePicker() {
        // The permission is granted before any pick call, so the request can go straight to the
        // picker.
        Shadows.shadowOf(ContentScreens.start()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        // setup() drives the activity through create, start and resume, so it can start other
        // activities.
        AppCompatActivity activity = controller.setup().get();
        Fragment page = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // the picker takes a call within 600 ms of its last one (at first, of the clock's start) for a double tap
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 1000);

        ImagePickHelper.with(page).pickPicture();
        // Runs work that the pick call posted, so a launch posted to the main looper happens
        // before the check.
        ContentScreens.idle();

        // The intent is read from the hosting activity: a page's request is started through the
        // activity that holds it.
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
    }
}
