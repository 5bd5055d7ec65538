/*
 * Checks both choices of NewsToWikiPopup over one activity: staying dismisses the popup and keeps
 * the activity, going back finishes it. Each choice calls the listener with two flags, which the
 * test keeps as "isJumpToApp,isStayWiki" strings in click order.
 */
package com.garvirel.android.wiki.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.garvirel.android.wiki.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsToWikiPopupTest {

    private final List<String> states = new ArrayList<>();

    private NewsToWikiPopup open(Activity activity) {
        NewsToWikiPopup popup = new NewsToWikiPopup(activity, (isJumpToApp, isStayWiki) ->
                states.add(isJumpToApp + "," + isStayWiki));
        // The path given here has to appear in the back button's text.
        popup.initAppJumpWindow("app/page/Foo");
        popup.showPop();
        return popup;
    }

    private static PopupWindow latest() {
        // The most recent popup shown in the app, so after the second open this is the new one.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void stayingKeepsThePageAndGoingBackClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsToWikiPopup popup = open(activity);
        assertTrue(popup.isShowing());
        TextView back = latest()
                .getContentView().findViewById(R.id.tv_back_app);
        assertTrue(back.getText().toString().contains("app/page/Foo"));

        latest().getContentView()
                .findViewById(R.id.tv_stay_wiki).performClick();
        assertFalse(popup.isShowing());
        assertFalse(activity.isFinishing());

        open(activity);
        latest().getContentView()
                .findViewById(R.id.tv_back_app).performClick();
        assertTrue(activity.isFinishing());
        // One entry per click: staying gave false,true and going back false,false.
        assertEquals(List.of("false,true", "false,false"), states);
    }
}
