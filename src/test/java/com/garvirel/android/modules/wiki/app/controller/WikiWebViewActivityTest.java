/*
 * Opens the article screen by its route through WikiScreens and checks the view state that
 * onCreate leaves: the catalog drawer locked shut, the network error panel hidden and the comment
 * button shown.
 */
package com.garvirel.android.modules.wiki.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.garvirel.android.R;
import com.garvirel.android.modules.wiki.WikiScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Reading an article (/wiki/web): the page opens with its bottom bar, the catalog drawer shut until asked for. */
@RunWith(RobolectricTestRunner.class)
public class WikiWebViewActivityTest {

    @Test
    public void theArticleOpensWithItsCatalogShut() throws Exception {
        WikiScreens.start();
        Map<String, Object> params = new HashMap<>();
        params.put("", "https://wiki.example/Five_forces");  // the article, under its hidden (empty) name
        // Only create() runs, so the checks see what onCreate sets up; route throws an
        // AssertionError if the route starts no activity.
        WikiWebViewActivity screen = WikiScreens.<WikiWebViewActivity>route("/wiki/web", params).create().get();

        DrawerLayout catalog = screen.findViewById(R.id.id_drawlayout_catalog);
        // Locked closed, the drawer cannot be opened by a swipe from the start edge.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, catalog.getDrawerLockMode(Gravity.START));
        assertFalse(catalog.isDrawerOpen(Gravity.START));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_wiki_net_error).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivComment).getVisibility());
    }
}
