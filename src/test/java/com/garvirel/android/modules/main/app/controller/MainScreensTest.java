/*
 * Robolectric tests of the rich-text editor, the personal info form, the offline download and the
 * search screen. ContentScreens.serve replaces each service interface with a lambda. The lambda
 * records the calls a test cares about and calls the callbacks found at fixed argument positions,
 * so each test drives the server's replies itself. Screens opened by route go through created,
 * which starts ContentScreens, creates the activity and idles before the test acts. tearDown
 * resets ContentScreens after every test.
 */
package com.garvirel.android.modules.main.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.main.app.model.SearchComple;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.wiki.WikiScreens;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.service.PassportService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/** The rich-text editor's style boxes, the personal info form, the offline download and the search box. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @After
    public void tearDown() {
        ContentScreens.reset();
    }

    /** Created only: on resume the base screen's mini player reads a hidden preference key ("") that a number shares. */
    private static <T extends Activity> T created(String route) throws Exception {
        ContentScreens.start();
        T screen = WikiScreens.<T>route(route, Collections.<String, Object>emptyMap()).create().get();
        // Idling runs the work posted during onCreate, such as service calls, before the screen is
        // handed back.
        ContentScreens.idle();
        return screen;
    }

    @Test
    public void theBoldBoxFollowsTheCursorWithoutTogglingBoldAgain() {
        // created only: its colour palette is laid out from colour names the test build does not hold
        EditorActivity screen = Robolectric.buildActivity(EditorActivity.class).create().get();
        RichEditor editor = screen.findViewById(R.id.editor);
        CheckBox bold = screen.findViewById(R.id.cb_bold);
        CheckBox italic = screen.findViewById(R.id.cb_italic);
        ShadowWebView web = Shadows.shadowOf(editor);
        // The editor's WebViewClient is taken from the shadow so that page and url events can be
        // fed in by hand.
        WebViewClient client = web.getWebViewClient();
        // Reporting the page as finished lets the editor run each javascript command as it is
        // issued, so every click can be checked against the last evaluated script.
        client.onPageFinished(editor, "file:///android_asset/editor.html");

        // Clicking bold sends RE.setBold to the page and checks the box.
        bold.performClick();
        assertTrue(bold.isChecked());
        assertEquals("javascript:RE.setBold();", web.getLastEvaluatedJavascript());

        // the cursor moves into plain text, where the user writes in italics, then back into the bold text
        client.shouldOverrideUrlLoading(editor, "re-state://");
        assertFalse(bold.isChecked());
        italic.performClick();
        assertEquals("javascript:RE.setItalic();", web.getLastEvaluatedJavascript());
        // With bold back in the state the box is checked, and italic is unchecked because it is
        // not listed. The last script is still setItalic, so setting the box from the state must
        // not send setBold again.
        client.shouldOverrideUrlLoading(editor, "re-state://bold");
        assertTrue(bold.isChecked());
        assertFalse(italic.isChecked());
        assertEquals("javascript:RE.setItalic();", web.getLastEvaluatedJavascript());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void incomeTappedBeforeTheOptionsArriveDoesNotCrashTheForm() throws Exception {
        // the user's info arrives, the form's options (income, education, industry, job) do not yet
        ContentScreens.serve(PassportService.class, (proxy, method, args) -> {
            // Only action_getUserInfo answers, through its callback in args[0], with an empty
            // UserInfo2. The option requests get no reply.
            if (method.getName().equals("action_getUserInfo")) {
                ((MBAUICallback<UserInfo2>) args[0]).onSuccess(true, new UserInfo2());
            }
            return null;
        });
        PersonalActicity screen = created("/my/personal");

        // Income is tapped while its option list is still empty.
        screen.findViewById(R.id.item_income).performClick();

        assertFalse(screen.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOfflineDownloadFetchesEveryCollectedPage() throws Exception {
        List<MBAUICallback<RecommendModel>> lists = new ArrayList<>();
        List<String> fetched = new ArrayList<>();
        ContentScreens.serve(WikiService.class, (proxy, method, args) -> {
            // The action_recommend callbacks are kept but not called, so the test decides when and
            // in what order each list answers. getHtml records its first argument and answers at
            // once with a page body.
            if (method.getName().equals("action_recommend")) {
                lists.add((MBAUICallback<RecommendModel>) args[2]);
            } else if (method.getName().equals("getHtml")) {
                fetched.add((String) args[0]);
                ((MBAUICallback<String>) args[2]).onSuccess(false, "<p>page</p>");
            }
            return null;
        });
        OfflineDownloadActivity screen = created("/setting/offlinedownload");
        ((CheckBox) screen.findViewById(R.id.cb_recommend)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.cb_my_wiki)).setChecked(false);

        screen.offlineClck(null); // the download button's onClick
        // the two recommended lists answer one after the other, one page each
        for (int i = 0; i < lists.size(); i++) {
            RecommendModel page = new RecommendModel();
            page.setKey("page-" + (i + 1));
            lists.get(i).onSuccess(false, Collections.singletonList(page));
            ContentScreens.idle();
        }

        // Two list requests and two page fetches show that the collected page of each list was
        // downloaded.
        assertEquals(2, lists.size());
        assertEquals(2, fetched.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void afterASuggestionWithoutLinkIsTakenTheSearchBoxFollowsTypingAgain() throws Exception {
        List<String> asked = new ArrayList<>();
        ContentScreens.serve(MainService.class, (proxy, method, args) -> {
            // Each searchComple call records its query and answers with one suggestion titled java
            // basics, so the list has a row to click.
            if (method.getName().equals("searchComple")) {
                asked.add((String) args[0]);
                SearchComple suggestion = new SearchComple();
                suggestion.setTitle("java basics");
                ((MBAUICallback<SearchComple>) args[2]).onSuccess(false, Collections.singletonList(suggestion));
            }
            return null;
        });
        SearchActivityV2 screen = created("/main/v2/search/");
        EditText box = screen.findViewById(R.id.et_search_content);
        RecyclerView suggestions = screen.findViewById(R.id.rv_content_correlative);
        box.setText("java");
        // The RecyclerView is measured and laid out at 1080 by 1920 by hand so that its first row
        // exists as a child that can be clicked.
        suggestions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        suggestions.layout(0, 0, 1080, 1920);

        // Taking the suggestion puts its title in the box.
        suggestions.getChildAt(0).performClick();
        assertEquals("java basics", box.getText().toString());
        box.setText("");
        // Emptying the box hides the clear icon.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_search_clear).getVisibility());
        box.setText("kotlin");

        // The last query asked is kotlin, which shows that typing after taking a suggestion still
        // asks for completions.
        assertEquals("kotlin", asked.get(asked.size() - 1));
    }
}
