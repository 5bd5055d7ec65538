/*
 * Robolectric tests for the delivery address form and the address list. Every test starts from
 * cleared preferences and ends by resetting ContentScreens. One test fills only the name and
 * mobile, saves, and checks that the form shows the incomplete-address toast and stays open. The
 * other test routes to the list with MainService stubbed and checks that the list's confirm button
 * closes the list instead of opening the form.
 */
package com.garvirel.android.modules.main.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.main.app.controller.goods.AddNewAddressActivity;
import com.garvirel.android.modules.main.app.controller.goods.MyAddressListActivity;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.wiki.WikiScreens;
import com.garvirel.framework.utils.MBASPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

/** The delivery address list (route /goods/my/address) and its form (route /goods/new/address, opened by the list for add and edit). */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // MBASPUtil keeps its SharedPreferences in a private field named prefs. The field is
        // reached by reflection and cleared so that no stored value left by an earlier test in the
        // same process changes what a screen does.
        Field prefs = MBASPUtil.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(MBASPUtil.getInstance())).edit().clear().commit();
    }

    @After
    public void tearDown() {
        // ContentScreens.reset undoes what start and serve set up, so a service stub from one test
        // does not answer calls in the next.
        ContentScreens.reset();
    }

    @Test
    public void anIncompleteAddressIsNotSent() {
        // The activity is only created, not resumed, so the form's views exist and later lifecycle
        // steps never run.
        AddNewAddressActivity screen = Robolectric.buildActivity(AddNewAddressActivity.class).create().get();
        screen.<android.widget.EditText>findViewById(R.id.et_name).setText("Li Lei");
        screen.<android.widget.EditText>findViewById(R.id.et_mobile).setText("13800000000");

        // Every address field other than name and mobile is still empty, and the save handler has
        // to reject that.
        screen.findViewById(R.id.tv_save).performClick();

        // The toast is built from a custom view, so its text is read from the toast_text view
        // inside it.
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(screen.getString(R.string.add_address_incomplete), toast.getText().toString());
        // A false isFinishing shows the form did not close, as it would after sending an address.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theConfirmButtonOfTheListReturnsInsteadOfOpeningTheForm() throws Exception {
        ContentScreens.start();
        // Every MainService call returns null and calls no callback, so the list gets no addresses
        // and only the button decides the outcome.
        ContentScreens.serve(MainService.class, (proxy, method, args) -> null);
        // from the personal centre (its hidden flag key is ""); created only, as the other screens' tests
        MyAddressListActivity list = WikiScreens.<MyAddressListActivity>route("/goods/my/address",
                Collections.<String, Object>singletonMap("", true)).create().get();

        // The confirm layout holds its own top tool bar, and the menu view inside that bar is the
        // button that is clicked.
        list.findViewById(R.id.layout_my_address_confirm).findViewById(R.id.mba_tv_top_tool_bar_menu).performClick();

        assertTrue(list.isFinishing());
    }
}
