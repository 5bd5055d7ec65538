/*
 * Follows the history entry of MyFragment to HistoryActivity: the fragment is hosted in a bare
 * FragmentActivity, the intent its click starts is captured and then used to build
 * HistoryActivity, which must show HistoryFragment in its holder.
 */
package com.garvirel.android.wiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dramerix.http.util.WFHttpEnvironment;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.fragment.HistoryFragment;
import com.garvirel.android.wiki.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void theMyTabOpensTheReadingHistory() {
        WFHttpEnvironment.setContext(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();

        host.findViewById(R.id.more_history).performClick();

        // Robolectric records the started intent instead of launching it.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), opened.getComponent().getClassName());
        // Building from the captured intent gives the screen the same extras the click set.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, opened).setup().get();
        assertTrue(history.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof HistoryFragment);
    }
}
