/*
 * Checks the back key with MoreFragment's share popup: after the share entry is clicked the popup
 * shows, the static onKeyDown closes it and returns true, and with nothing open a second back
 * returns false.
 */
package com.garvirel.android.wiki.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.dramerix.http.util.WFHttpEnvironment;
import com.garvirel.android.wiki.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    @Test
    public void backClosesTheAppSharePopupBeforeTheMainScreenTakesIt() {
        WFHttpEnvironment.setContext(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow so the fragment's views exist before the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoreFragment()).commitNow();

        host.findViewById(R.id.more_share_app).performClick();
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The share function object is set once the share entry has been clicked.
        assertNotNull(MoreFragment.getSystemShareFuntion());

        // One ACTION_DOWN event serves both calls.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(MoreFragment.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // False leaves the back key to the host screen.
        assertFalse(MoreFragment.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    }
}
