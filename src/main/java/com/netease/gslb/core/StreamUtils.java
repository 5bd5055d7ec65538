package com.netease.gslb.core;

import java.util.List;

/**
 * Receives the results of GslbManager.queryResult: null when the query found none.
 */
public interface StreamUtils {
    /**
     * Check gslbResults for null before reading it: null means the query found no results.
     */
    void onResult(String originalUrl, List<GslbResult> gslbResults);
}
