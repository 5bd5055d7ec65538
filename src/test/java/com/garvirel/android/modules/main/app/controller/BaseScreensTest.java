package com.garvirel.android.modules.main.app.controller;

import static org.junit.Assert.assertNotNull;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.main.app.controller.goods.AddNewAddressActivity;
import com.garvirel.framework.helper.MBAAccountHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the base screen does for every screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    @After
    public void tearDown() {
        ContentScreens.reset();
    }

    @Test
    public void aScreenOpensOnceThePrivacyTermsAreAccepted() {
        ContentScreens.start();
        MBAAccountHelper.setNotPrivacyDialog();

        AddNewAddressActivity screen = Robolectric.buildActivity(AddNewAddressActivity.class).create().get();

        assertNotNull(screen.findViewById(R.id.et_name));
    }
}
