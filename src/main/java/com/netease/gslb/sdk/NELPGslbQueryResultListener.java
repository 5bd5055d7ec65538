package com.netease.gslb.sdk;

import java.util.List;

/**
 * Callers must test results for null; when present, the first entry is the best address.
 */
public interface NELPGslbQueryResultListener {
    /** The addresses, best first; null when none were found. */
    void onResult(String originalUrl, List<NELPGslbResult> results);
}
