package com.garvirel.android.modules.ke.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.garvirel.android.modules.wiki.WikiScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;

/** Pay for an order (/ke/pay): with no server to place the order, nothing is paid and the screen stays. */
@RunWith(RobolectricTestRunner.class)
public class KeOrderPayActivityTest {

    @Test
    public void orderThatCannotBeFetchedStaysOpenAndUnpaid() throws Exception {
        KeOrderPayActivity pay = WikiScreens.open("/ke/pay", new HashMap<String, Object>());
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(pay).getResultCode());
        assertTrue(pay.findViewById(2131299868).isEnabled()); // the order can still be paid
    }
}
