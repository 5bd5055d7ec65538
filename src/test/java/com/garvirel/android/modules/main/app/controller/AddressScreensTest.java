package com.garvirel.android.modules.main.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.controller.goods.AddNewAddressActivity;
import com.garvirel.framework.utils.MBASPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The delivery address form (route /goods/new/address, opened by the address list for add and edit). */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    /**
     * MBASPUtil is a singleton whose private prefs survive from one test to the next, so they are
     * cleared by reflection.
     */
    @Before
    public void setUp() throws ReflectiveOperationException {
        Field prefs = MBASPUtil.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(MBASPUtil.getInstance())).edit().clear().commit();
    }

    @Test
    public void anIncompleteAddressIsNotSent() {
        // Only created: the completeness check under test runs on the save click, not in any later
        // lifecycle step.
        AddNewAddressActivity screen = Robolectric.buildActivity(AddNewAddressActivity.class).create().get();
        screen.<android.widget.EditText>findViewById(R.id.et_name).setText("Li Lei");
        // Only name and mobile are filled; every other field stays empty, so the form is still
        // incomplete.
        screen.<android.widget.EditText>findViewById(R.id.et_mobile).setText("13800000000");

        screen.findViewById(R.id.tv_save).performClick();

        // The toast carries its own view, so its text is read from R.id.toast_text.
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(screen.getString(R.string.add_address_incomplete), toast.getText().toString());
        // The screen stays open so the user can finish the form.
        assertFalse(screen.isFinishing());
    }
}
