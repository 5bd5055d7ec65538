/*
 * Each query becomes a Query task on a two-thread pool. The task calls resolve, which either
 * serves a kept result still within the validity or asks the server, parses the answer,
 * speed-sorts it and records every step's time in a QueryDetail. Two maps guarded by the manager's
 * lock are shared by all threads: the cache of successful details and the registered pull urls
 * with their state. addPullUrls, refresh and network changes feed tasks into the pool without
 * callbacks. setGslbRequestUrl must be called before the first query, because while the request
 * url is null every query fails with the resulting NullPointerException stored in its detail.
 */
package com.netease.gslb.core;

import com.netease.gslb.core.h.InstallationId;
import com.netease.gslb.core.h.Logger;
import com.netease.gslb.core.h.NetworkUtils;
import com.netease.gslb.sdk.NELPGslbState;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Resolves an original pull url to the addresses the GSLB server names for it: asks the server at
 * the request url (GET, parameters url, id and net), takes the JSON answer's "results" (url,
 * cdnType, priority, weight), orders them by the connect time NetworkSpeedTester measures and
 * keeps them for the result validity. Pull urls are resolved ahead and again on refresh and on a
 * network change. Callbacks run on the manager's thread.
 */
public class GslbManager {

    public static final Logger log = Logger.forTag("GslbManager");
    static final int SPEED_TEST_TIMEOUT_MS = 3000;
    static final int HTTP_TIMEOUT_MS = 10000;

    /**
     * The field is volatile so that the double-checked lock in getInstance hands other threads a
     * fully built instance.
     */
    private static volatile GslbManager instance;

    /**
     * At most two queries resolve at once and the rest wait in the queue. taskStartTime minus
     * taskAddTime shows that wait.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * The cache is keyed by original url and only holds details that have results.
     */
    private final Map<String, QueryDetail> cache = new HashMap<>();
    /**
     * LinkedHashMap keeps registration order, so refresh resubmits the urls in the order they were
     * added.
     */
    private final Map<String, NELPGslbState> pullUrls = new LinkedHashMap<>();
    private volatile String gslbRequestUrl;
    private volatile int resultValidity = 60 * 1000;

    public static GslbManager getInstance() {
        if (instance == null) {
            synchronized (GslbManager.class) {
                if (instance == null) {
                    instance = new GslbManager();
                }
            }
        }
        return instance;
    }

    private GslbManager() {
        // Every network change runs refresh, which drops all kept results, not only those of pull
        // urls.
        NetworkUtils.registerListener(this::refresh);
    }

    public void setGslbRequestUrl(String url) {
        gslbRequestUrl = url;
    }

    public void setResultValidity(int resultValidityInMillis) {
        resultValidity = resultValidityInMillis;
    }

    /** Drops the kept results and resolves the pull urls again. */
    public void refresh() {
        // The keys are copied under the lock and submitted after it is released. The submitted
        // tasks have no callback, so they only update the cache and the states, and with the cache
        // just cleared each one calls the server.
        List<String> urls;
        synchronized (this) {
            cache.clear();
            urls = new ArrayList<>(pullUrls.keySet());
        }
        for (String url : urls) {
            submit(url, null);
        }
    }

    public void addPullUrls(List<String> urls) {
        for (String url : urls) {
            synchronized (this) {
                // A url already registered is skipped, so it is neither queried twice nor reset.
                if (pullUrls.containsKey(url)) continue;
                pullUrls.put(url, NELPGslbState.QUERYING);
            }
            submit(url, null);
        }
    }

    public synchronized void removePullUrls(List<String> urls) {
        for (String url : urls) {
            pullUrls.remove(url);
            cache.remove(url);
        }
    }

    public synchronized void removeAllPullUrls() {
        // Only the pull urls leave the cache. Results kept for urls queried only through
        // queryResult stay.
        for (String url : pullUrls.keySet()) {
            cache.remove(url);
        }
        pullUrls.clear();
    }

    public synchronized Map<String, NELPGslbState> queryState() {
        // Returns a copy, so the caller can read it without holding the manager's lock.
        return new HashMap<>(pullUrls);
    }

    /** Returns the handle that cancelQuery takes. */
    public Object queryResult(String originalUrl, final StreamUtils callback) {
        // results is null when the query failed, so the callback gets null then.
        return submit(originalUrl, (url, detail) -> callback.onResult(url, detail.results));
    }

    /** Returns the handle that cancelQuery takes. */
    public Object queryDetailResult(String originalUrl, DetailCallback callback) {
        return submit(originalUrl, callback);
    }

    /** A cancelled query delivers no result. */
    public void cancelQuery(Object handle) {
        // This only silences the callback. resolve still runs to its end and updates the cache and
        // the state. A handle that is not a Query is ignored.
        if (handle instanceof Query) ((Query) handle).cancelled = true;
    }

    private Query submit(String originalUrl, DetailCallback callback) {
        Query query = new Query(originalUrl, callback);
        executor.execute(query);
        return query;
    }

    private class Query implements Runnable {
        final String originalUrl;
        final DetailCallback callback;
        /**
         * addTime is taken when the task is made, before it waits in the pool.
         */
        final long addTime = System.currentTimeMillis();
        volatile boolean cancelled;

        Query(String originalUrl, DetailCallback callback) {
            this.originalUrl = originalUrl;
            this.callback = callback;
        }

        @Override
        public void run() {
            QueryDetail detail = resolve(originalUrl, addTime);
            // The callback runs on the pool thread that did the resolve.
            if (callback != null && !cancelled) callback.onResult(originalUrl, detail);
        }
    }

    QueryDetail resolve(String originalUrl, long addTime) {
        synchronized (this) {
            QueryDetail kept = cache.get(originalUrl);
            // With the default 60000 ms, a detail whose task ended 30 s ago is returned as is,
            // while one 60 s old or more is resolved again.
            if (kept != null && System.currentTimeMillis() - kept.taskEndTime < resultValidity) return kept;
            // Only registered urls get a state. A url removed meanwhile is not added back, and the
            // same holds at the end.
            if (pullUrls.containsKey(originalUrl)) pullUrls.put(originalUrl, NELPGslbState.QUERYING);
        }
        QueryDetail detail = new QueryDetail();
        detail.originalUrl = originalUrl;
        detail.taskAddTime = addTime;
        detail.taskStartTime = System.currentTimeMillis();
        try {
            detail.gslbHttpStartTime = System.currentTimeMillis();
            // A request url without "?" gets "?url=…" appended, and one that already has a query
            // gets "&url=…".
            String request = gslbRequestUrl + (gslbRequestUrl.contains("?") ? "&" : "?")
                    + "url=" + URLEncoder.encode(originalUrl, "UTF-8")
                    + "&id=" + URLEncoder.encode(InstallationId.getInstallationId(), "UTF-8")
                    + "&net=" + NetworkUtils.getNetworkType();
            HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
            connection.setConnectTimeout(HTTP_TIMEOUT_MS);
            connection.setReadTimeout(HTTP_TIMEOUT_MS);
            try {
                detail.httpResponseCode = connection.getResponseCode();
                // Any answer other than 200 throws and lands in the catch, leaving results null.
                // The finally block still disconnects and records the HTTP end time.
                if (detail.httpResponseCode != HttpURLConnection.HTTP_OK) {
                    throw new IllegalStateException("gslb server answered " + detail.httpResponseCode);
                }
                detail.responseJson = read(connection.getInputStream());
            } finally {
                connection.disconnect();
                detail.gslbHttpEndTime = System.currentTimeMillis();
            }
            JSONArray array = new JSONObject(detail.responseJson).getJSONArray("results");
            List<GslbResult> results = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A result without "url" throws a JSONException that fails the whole query.
                // cdnType keeps GslbResult's own default when it is absent, and priority and
                // weight default to 0.
                GslbResult result = new GslbResult(item.getString("url"));
                result.cdnType = item.optString("cdnType", result.cdnType);
                result.priority = item.optInt("priority");
                result.weight = item.optInt("weight");
                results.add(result);
            }
            // With zero or one address there is nothing to order, so no speed test runs and
            // urlSorted stays false.
            if (results.size() > 1) {
                detail.urlSortStartTime = System.currentTimeMillis();
                List<String> urls = new ArrayList<>();
                for (GslbResult result : results) urls.add(result.url);
                // The results are then sorted by ascending connect time, fastest first.
                final Map<String, Integer> speeds =
                        NetworkSpeedTester.getInstance().testSpeeds(urls, SPEED_TEST_TIMEOUT_MS);
                // stable: addresses as fast as each other keep the server's order
                Collections.sort(results, (a, b) -> Integer.compare(speeds.get(a.url), speeds.get(b.url)));
                detail.urlSorted = true;
                detail.urlSortEndTime = System.currentTimeMillis();
            }
            // An empty "results" array gives an empty, non-null list, which counts as a success
            // and is cached.
            detail.results = results;
        } catch (Exception e) {
            log.error("query " + originalUrl + " failed: " + e);
            // On failure results stays null, so nothing is cached. Any older detail in the cache
            // is left in place, but it is not served once it passes the validity.
            detail.exception = e;
        }
        detail.taskEndTime = System.currentTimeMillis();
        synchronized (this) {
            if (detail.results != null) cache.put(originalUrl, detail);
            if (pullUrls.containsKey(originalUrl)) {
                pullUrls.put(originalUrl, detail.results != null ? NELPGslbState.SUCCESS : NELPGslbState.FAILURE);
            }
        }
        return detail;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The stream is read in 4096-byte chunks until end of stream, and the whole body is
        // decoded as UTF-8 only at the end.
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
