/*
 * Checks that the favourites sync keeps what is stored locally when the server answers with an
 * error instead of a watchlist.
 */
package com.garvirel.android.wiki.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dramerix.http.util.WFHttpEnvironment;
import com.garvirel.android.wiki.db.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonAnalyseTest {

    @Test
    public void anErrorReplyToTheFavouritesSyncKeepsTheLocalFavourites() {
        Context app = RuntimeEnvironment.getApplication();
        WFHttpEnvironment.setContext(app);
        // A watchlist with one entry stores one favourite, read back through DBManager with the
        // same false flag the sync was given.
        JsonAnalyse.getInstance().analyseSyncFavorFromServerJsonArr(
                "{\"watchlist\":[{\"title\":\"Tea\",\"key\":\"Tea\",\"category\":[\"food\"]}]}", app, null, false);
        assertEquals(1, DBManager.getInstance().queryFromFavorFroum(app, false).size());

        // This reply has only an error field and no watchlist, so the entry stored above must
        // stay, still first with its title.
        JsonAnalyse.getInstance().analyseSyncFavorFromServerJsonArr("{\"error\":\"busy\"}", app, null, false);

        assertEquals("Tea", DBManager.getInstance().queryFromFavorFroum(app, false).get(0).getTitle());
    }
}
