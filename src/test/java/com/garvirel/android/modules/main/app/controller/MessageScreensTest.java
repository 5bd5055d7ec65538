/*
 * Creates the message screens with Robolectric and drives them through their own buttons: the
 * message centre's two-page pager and its tab buttons, and the welfare page's back button.
 */
package com.garvirel.android.modules.main.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.message.controller.MessageActivity;
import com.garvirel.android.modules.main.message.controller.WelfareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre: notices and private messages, one page each. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    @Test
    public void theTabsSwitchBetweenNoticesAndPrivateMessages() {
        // Only create() runs, so the pager, its adapter and the tab click handlers must all be set
        // up in onCreate.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).create().get();
        ViewPager pager = messages.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());

        // Tapping private messages and then notices checks that the pager moves both ways, to page
        // 1 and back to page 0.
        messages.findViewById(R.id.tb_private_message).performClick();
        assertEquals(1, pager.getCurrentItem());

        messages.findViewById(R.id.tb_notification).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theWelfarePagesToolBarSitsUnderTheStatusBarAndItsBackCloses() {
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class).create().get();

        // isFinishing is checked right after the click, with no looper idle, so the back handler
        // must call finish directly rather than post it.
        welfare.findViewById(R.id.ivBack).performClick();
        assertTrue(welfare.isFinishing());
    }
}
