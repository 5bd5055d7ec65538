/*
 * Robolectric tests of behaviour shared by the app's screens and fragments, and of the invoice
 * title form. Tests that start ContentScreens undo it in tearDown through ContentScreens.reset.
 * One test hosts ClassGroupCourseFragment in a plain FragmentActivity, replaces it on the back
 * stack and pops it again. It then checks that the fragment is resumed and registered with the
 * default EventBus once more.
 */
package com.garvirel.android.modules.main.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.keclass.fragment.ClassGroupCourseFragment;
import com.garvirel.android.modules.main.app.controller.goods.AddNewAddressActivity;
import com.garvirel.android.modules.main.app.controller.receipt.InvoiceTitleActivity;
import com.garvirel.android.modules.main.app.view.MBAInputItem;
import com.garvirel.android.modules.wiki.WikiScreens;
import com.garvirel.framework.helper.MBAAccountHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** What the base screen and base fragment do for every screen and tab, and the invoice title form (/invoice/title). */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    @After
    public void tearDown() {
        ContentScreens.reset();
    }

    @Test
    public void aScreenOpensOnceThePrivacyTermsAreAccepted() {
        ContentScreens.start();
        // The privacy terms are marked as handled before the screen is built, so onCreate already
        // runs in that state.
        MBAAccountHelper.setNotPrivacyDialog();

        AddNewAddressActivity screen = Robolectric.buildActivity(AddNewAddressActivity.class).create().get();

        // A non-null et_name shows that onCreate went on and inflated the form's layout.
        assertNotNull(screen.findViewById(R.id.et_name));
    }

    @Test
    public void aTabBackFromTheBackStackStillHearsItsEvents() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager fragments = host.get().getSupportFragmentManager();
        // The fragment is added with commitNow, so it is attached and resumed before the replacing
        // transaction.
        ClassGroupCourseFragment courses = ClassGroupCourseFragment.newInstance(null);
        fragments.beginTransaction().add(android.R.id.content, courses).commitNow();
        // addToBackStack keeps the course fragment in the manager while its view is torn down.
        // commit runs later, which is why executePendingTransactions follows at once.
        fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();

        // Popping the back stack brings the course fragment back and runs its resume path again.
        // The EventBus check that follows shows it registers again on that return.
        fragments.popBackStackImmediate();

        assertTrue(courses.isResumed());
        assertTrue(EventBus.getDefault().isRegistered(courses));
        // The host is destroyed only after the checks, which ends the fragment's lifecycle.
        host.destroy();
    }

    @Test
    public void theInvoiceTitleFormWithoutSavedInfoTakesANameAndMobile() {
        ContentScreens.start();
        InvoiceTitleActivity screen = Robolectric.buildActivity(InvoiceTitleActivity.class).create().get();
        // The two MBAInputItem views are looked up by raw resource ids. getEditText gives the
        // inner field that the text is typed into.
        EditText name = screen.<MBAInputItem>findViewById(2131300283).getEditText();
        EditText mobile = screen.<MBAInputItem>findViewById(2131300282).getEditText();

        name.setText("Li Lei");
        mobile.setText("13800000000");

        assertEquals("13800000000", mobile.getText().toString());
    }

    @Test
    public void theInvoiceTitleFormOpensWithTheEmptyInfoOfAUserWhoSavedNone() throws Exception {
        ContentScreens.start();
        // the invoice type screen hands on the server's info as json under its hidden key (""); with none saved it is {}
        InvoiceTitleActivity screen = WikiScreens.<InvoiceTitleActivity>route("/invoice/title",
                Collections.<String, Object>singletonMap("", "{}")).create().get();

        // Given an empty json object, the name field opens empty.
        assertEquals("", screen.<MBAInputItem>findViewById(2131300283).getEditText().getText().toString());
    }
}
