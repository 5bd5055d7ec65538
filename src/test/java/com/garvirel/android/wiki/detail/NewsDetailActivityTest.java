/*
 * Opens NewsDetailActivity for an article already stored in NewsCacheSharePref and checks that the
 * cached body reaches the web view, the comment count from NewsInfo is shown, and the favourite
 * button records the article. The cache is filled before the screen is built so that setup finds
 * it.
 */
package com.garvirel.android.wiki.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.dramerix.http.util.WFHttpEnvironment;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.service.NewsCacheSharePref;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        WFHttpEnvironment.setContext(app);
    }

    @Test
    public void aReadArticleOpensFromItsCacheAndIsKeptAmongFavouriteNews() throws Exception {
        String body = "<p>news body</p>";
        // The content is stored as Base64 of its UTF-8 bytes; the web view must get the decoded
        // text back.
        NewsCacheSharePref.getInstance(app).setArticleContent("n1", new JSONObject()
                .put("id", "n1")
                .put("content", Base64.encodeToString(body.getBytes("UTF-8"), Base64.DEFAULT))
                .put("content_url", "http://news.wikiservice.example/n1").toString());
        // Of these values the test checks the id and the "4", which comes back as the comment
        // count.
        NewsInfo info = new NewsInfo("n1", "src", null, null, "Title", "Summary", "", "user", "4", "7", "0",
                false, false);

        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(app, NewsDetailActivity.class).putExtra("newsInfo", info)).setup().get();

        WebView webView = activity.findViewById(R.id.news_detail_webview);
        // The shadow keeps the last loadDataWithBaseURL call, so its data is compared as passed.
        assertEquals(body, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals(activity.getString(R.string.news_detail_comments, 4),
                ((TextView) activity.findViewById(R.id.news_detail_comments)).getText().toString());

        activity.findViewById(R.id.news_detail_favor).performClick();
        // isFavor is static and looks the article up by id.
        assertTrue(NewsInfo.isFavor("n1"));
    }
}
