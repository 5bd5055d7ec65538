package com.netease.gslb.core;

/**
 * Receives the record of one GslbManager.queryDetailResult.
 */
public interface DetailCallback {
    /**
     * Runs on a GslbManager thread, not the main thread, and never for a cancelled query. The
     * detail's results are null when the query failed.
     */
    void onResult(String originalUrl, QueryDetail gslbQueryDetail);
}
