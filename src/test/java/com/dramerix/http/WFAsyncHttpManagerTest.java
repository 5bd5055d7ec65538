/*
 * Robolectric tests of the HTTP helper's cache policies and of its file cache and preference
 * stores. The handler records each delivered body and whether it came from the cache, in two
 * parallel lists. setUp hands the test application to the environment that both stores use. The
 * tests check that under return-cache-else-load a cached JSON body arrives as a JSONObject flagged
 * as cached. They also check that other bodies arrive as bytes, that the default policy keeps no
 * answers, that reload keeps answers but never serves them, and that objects survive a save and
 * read.
 */
package com.dramerix.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dramerix.http.cache.WFHttpCacheManager;
import com.dramerix.http.cache.WFSharePrefencesManager;
import com.dramerix.http.util.WFHttpEnvironment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WFAsyncHttpManagerTest {

    /**
     * This URL is the cache key; the suffixes added below make a separate key for each case.
     */
    private static final String URL = "http://wiki.wikiservice.example/client?app=1&action=articleInfo";

    private final List<Object> results = new ArrayList<>();
    private final List<Boolean> fromCache = new ArrayList<>();

    /**
     * Parsed JSON arrives through the Object overload and other bodies through the byte[]
     * overload, which the test turns back into a string.
     */
    private final WFHttpResponseHandler handler = new WFHttpResponseHandler() {
        @Override
        public void onSuccess(Object data, boolean isCache) {
            results.add(data);
            fromCache.add(isCache);
        }

        @Override
        public void onSuccess(byte[] data, boolean isCache) {
            results.add(new String(data));
            fromCache.add(isCache);
        }
    };

    @Before
    public void setUp() {
        WFHttpEnvironment.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void cachedAnswerIsServedWithoutLoadingUnderReturnCacheElseLoad() throws Exception {
        WFHttpCacheManager.save("{\"votes\":3}".getBytes(), URL);

        // The checks run right after get returns, so a cached answer is delivered on the calling
        // thread before any load.
        WFAsyncHttpManager.get(URL, null, WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad, handler);

        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof JSONObject);
        assertEquals(3, ((JSONObject) results.get(0)).getInt("votes"));
        assertTrue(fromCache.get(0));
    }

    @Test
    public void bodiesOtherThanJsonComeAsBytesAndOnlyCachingPoliciesKeepAnswers() {
        WFAsyncHttpClient client = new WFAsyncHttpClient();
        client.mResponseHandlerCallback = handler;
        // A body that is not JSON ends up in the byte[] overload; the string built from those
        // bytes equals the input.
        client.handleSuccess("<html>page</html>", false);
        assertEquals("<html>page</html>", results.get(0));

        // The client's default policy keeps nothing in the cache.
        client.saveCache(URL + "&default", "x".getBytes());
        assertFalse(WFHttpCacheManager.isExist(URL + "&default"));

        client.setPolicy(WFHttpCachePolicy.WFAsyncCachePolicyType_Reload_IgnoringLocalCache);
        client.saveCache(URL + "&reload", "x".getBytes());
        assertArrayEquals("x".getBytes(), WFHttpCacheManager.read(URL + "&reload"));
        // A reload never answers from the cache, so the request goes out.
        assertFalse(client.handleCache(URL + "&reload", client.getPolicy()));

        // deleteCache removes the entry that reload had saved.
        WFHttpCacheManager.deleteCache(URL + "&reload");
        assertFalse(WFHttpCacheManager.isExist(URL + "&reload"));
    }

    @Test
    public void objectsRoundTripThroughCacheAndPreferences() {
        ArrayList<String> read = new ArrayList<>();
        read.add("msg-1");
        WFHttpCacheManager.saveObject(read, "readed");
        assertEquals(read, WFHttpCacheManager.readObject("readed"));
        // A key that was never saved reads back as null.
        assertNull(WFHttpCacheManager.readObject("never-saved"));

        WFSharePrefencesManager.saveObject(read, "user");
        assertEquals(read, WFSharePrefencesManager.readObject("user"));
        // Saving null over a stored object makes it read back as null.
        WFSharePrefencesManager.saveObject(null, "user");
        assertNull(WFSharePrefencesManager.readObject("user"));
    }
}
