package com.netease.gslb.sdk;

/**
 * Callers must test result for null before reading any of its fields.
 */
public interface NELPGslbQueryDetailResultListener {
    /** The detailed result; null when no addresses were found. */
    void onResult(String originalUrl, NELPGslbDetailResult result);
}
