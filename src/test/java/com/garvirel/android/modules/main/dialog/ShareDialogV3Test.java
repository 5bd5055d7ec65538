/*
 * SettingActivity is opened, its share item is clicked, and the newest PopupWindow is taken from
 * the application shadow. The popup's first child is a RecyclerView of channels, which must hold
 * six entries. The list is laid out by hand so the holder at position 5 exists. That holder's
 * label is checked, and clicking it must put a clip on the clipboard and close the popup.
 */
package com.garvirel.android.modules.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.controller.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Sharing the app from the settings: the share sheet lists its channels; "copy link" puts the link on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogV3Test {

    @Test
    public void settingsShareListsTheChannelsAndCopiesTheLink() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.item_share).performClick();
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Draining the main looper runs anything the click posted before isShowing is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pop.isShowing());
        RecyclerView channels = (RecyclerView) ((ViewGroup) pop.getContentView()).getChildAt(0);
        assertEquals(6, channels.getAdapter().getItemCount());
        // A 2000 by 400 px box gives the list room to lay out its items, so
        // findViewHolderForAdapterPosition(5), the sixth and last channel, returns a holder rather
        // than null.
        channels.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 2000, 400);

        ViewGroup copy = (ViewGroup) channels.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("复制链接", ((TextView) copy.findViewById(R.id.tv_type)).getText().toString());
        copy.performClick();

        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.hasPrimaryClip());
        // The same click that fills the clipboard must also dismiss the popup.
        assertFalse(pop.isShowing());
    }
}
