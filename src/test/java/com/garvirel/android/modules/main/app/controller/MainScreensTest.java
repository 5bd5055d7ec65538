package com.garvirel.android.modules.main.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebViewClient;
import android.widget.CheckBox;

import com.garvirel.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import jp.wasabeef.richeditor.RichEditor;

/** The rich-text editor's style boxes. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Test
    public void theBoldBoxFollowsTheCursorWithoutTogglingBoldAgain() {
        // created only: its colour palette is laid out from colour names the test build does not hold
        EditorActivity screen = Robolectric.buildActivity(EditorActivity.class).create().get();
        RichEditor editor = screen.findViewById(R.id.editor);
        CheckBox bold = screen.findViewById(R.id.cb_bold);
        CheckBox italic = screen.findViewById(R.id.cb_italic);
        ShadowWebView web = Shadows.shadowOf(editor);
        WebViewClient client = web.getWebViewClient();
        client.onPageFinished(editor, "file:///android_asset/editor.html");

        bold.performClick();
        assertTrue(bold.isChecked());
        assertEquals("javascript:RE.setBold();", web.getLastEvaluatedJavascript());

        // the cursor moves into plain text, where the user writes in italics, then back into the bold text
        client.shouldOverrideUrlLoading(editor, "re-state://");
        assertFalse(bold.isChecked());
        italic.performClick();
        assertEquals("javascript:RE.setItalic();", web.getLastEvaluatedJavascript());
        client.shouldOverrideUrlLoading(editor, "re-state://bold");
        assertTrue(bold.isChecked());
        assertFalse(italic.isChecked());
        assertEquals("javascript:RE.setItalic();", web.getLastEvaluatedJavascript());
    }
}
