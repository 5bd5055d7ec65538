/*
 * Public static entry point for the GSLB service: every method except init forwards to the shared
 * GslbManager. init stores the application context in AppContext, and NetworkUtils and
 * InstallationId read that context through AppContext.getContext. The two query methods wrap the
 * caller's listener in an adapter. The adapter converts internal GslbResult and QueryDetail
 * objects into the public NELPGslb result types before passing them on. Whatever object
 * GslbManager returns for a query is handed back to the caller unchanged.
 */
package com.netease.gslb.sdk;

import android.content.Context;

import com.netease.gslb.core.DetailCallback;
import com.netease.gslb.core.GslbManager;
import com.netease.gslb.core.GslbResult;
import com.netease.gslb.core.QueryDetail;
import com.netease.gslb.core.StreamUtils;
import com.netease.gslb.core.h.AppContext;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NELPGslb {



    /**
     * Init Gslb
     */
    static public void init(Context context) {
        AppContext.init(context);

    }
    /**
     * Set Gslb Request Url
     */
    static public void setGslbRequestUrl(String url) {
        GslbManager.getInstance().setGslbRequestUrl(url);
    }

    /**
     * refresh
     */
    static public void refresh() {
        GslbManager.getInstance().refresh();
    }


    static public void addPullUrls(final List<String> urls) {
        GslbManager.getInstance().addPullUrls(urls);
    }
    static public void removePullUrls(final List<String> urls) {
        GslbManager.getInstance().removePullUrls(urls);
    }
    static public void removeAllPullUrls() {
        GslbManager.getInstance().removeAllPullUrls();
    }

    static public Map<String, NELPGslbState> queryState() {
        return GslbManager.getInstance().queryState();
    }

    /**
     * Set Result Validity
     */
    static public void setResultValidity(int resultValidityInMillis) {
        GslbManager.getInstance().setResultValidity(resultValidityInMillis);
    }
    /**
     * Queries the given url; the result is delivered to the listener.
     */
    static public Object queryResult(final String originalUrl, final NELPGslbQueryResultListener listener) {
        // The adapter copies only url and cdnType, so priority and weight are not exposed here.
        // Output order follows the input list.
        return GslbManager.getInstance().queryResult(originalUrl, new StreamUtils() {
            @Override
            public void onResult(final String originalUrl, final List<GslbResult> gslbResults) {
                // A null or empty list reaches the listener as null, so this listener only ever
                // gets a non-empty list or null.
                if (gslbResults != null && !gslbResults.isEmpty()) {
                    List<NELPGslbResult> nelpGslbResults = new LinkedList<>();
                    for (GslbResult gslbResult : gslbResults) {
                        final NELPGslbResult nelpGslbResult = new NELPGslbResult();
                        nelpGslbResults.add(nelpGslbResult);

                        nelpGslbResult.url = gslbResult.url;
                        nelpGslbResult.cdnType = gslbResult.cdnType;
                    }
                    listener.onResult(originalUrl, nelpGslbResults);
                } else {
                    listener.onResult(originalUrl, null);
                }
            }
        });
    }
    /**
     * Queries the given url; the detailed result is delivered to the listener.
     */
    static public Object queryDetailResult(final String originalUrl, final NELPGslbQueryDetailResultListener listener) {
        return GslbManager.getInstance().queryDetailResult(originalUrl, new DetailCallback() {
            @Override
            public void onResult(final String originalUrl, final QueryDetail gslbQueryDetail) {
                // A null detail or a null results list gives the listener null, which drops the
                // timing and exception fields even if they were set. An empty results list still
                // yields a detail object.
                if (gslbQueryDetail != null && gslbQueryDetail.results != null) {
                    final NELPGslbDetailResult nelpGslbQueryDetail = new NELPGslbDetailResult();
                    nelpGslbQueryDetail.gslbResults = new LinkedList<>();
                    for (GslbResult gslbResult : gslbQueryDetail.results) {
                        final NELPGslbResult nelpGslbResult = new NELPGslbResult();
                        nelpGslbQueryDetail.gslbResults.add(nelpGslbResult);

                        nelpGslbResult.url = gslbResult.url;
                        nelpGslbResult.cdnType = gslbResult.cdnType;
                        // Unlike queryResult, this copies priority and weight as well.
                        nelpGslbResult.priority = gslbResult.priority;
                        nelpGslbResult.weight = gslbResult.weight;
                    }
                    // The remaining fields are copied one by one, so a field added to QueryDetail
                    // is not passed on unless it is also copied here.
                    nelpGslbQueryDetail.originalUrl = gslbQueryDetail.originalUrl;
                    nelpGslbQueryDetail.httpResponseCode = gslbQueryDetail.httpResponseCode;
                    nelpGslbQueryDetail.taskAddTime = gslbQueryDetail.taskAddTime;
                    nelpGslbQueryDetail.taskStartTime = gslbQueryDetail.taskStartTime;
                    nelpGslbQueryDetail.taskEndTime = gslbQueryDetail.taskEndTime;
                    nelpGslbQueryDetail.gslbHttpStartTime = gslbQueryDetail.gslbHttpStartTime;
                    nelpGslbQueryDetail.gslbHttpEndTime = gslbQueryDetail.gslbHttpEndTime;
                    nelpGslbQueryDetail.urlSorted = gslbQueryDetail.urlSorted;
                    nelpGslbQueryDetail.urlSortStartTime = gslbQueryDetail.urlSortStartTime;
                    nelpGslbQueryDetail.urlSortEndTime = gslbQueryDetail.urlSortEndTime;
                    nelpGslbQueryDetail.exception = gslbQueryDetail.exception;
                    nelpGslbQueryDetail.responseJson = gslbQueryDetail.responseJson;
                    // The listener receives the originalUrl passed to this callback, not the one
                    // read from the detail object.
                    listener.onResult(originalUrl, nelpGslbQueryDetail);
                } else {
                    listener.onResult(originalUrl, null);
                }
            }
        });
    }


    /**
     * Cancel Query
     */
    static public void cancelQuery(Object object) {
        GslbManager.getInstance().cancelQuery(object);
    }

}
