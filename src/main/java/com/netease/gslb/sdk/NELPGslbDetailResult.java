package com.netease.gslb.sdk;

import java.util.List;

/**
 * The addresses found for an original url, with the record of the query (see QueryDetail).
 */
public class NELPGslbDetailResult {
    public String originalUrl;
    public List<NELPGslbResult> gslbResults;
    public int httpResponseCode;
    /**
     * Times are in ms since the epoch, as in QueryDetail, so a step's span is end minus start.
     */
    public long taskAddTime;
    public long taskStartTime;
    public long taskEndTime;
    public long gslbHttpStartTime;
    public long gslbHttpEndTime;
    public boolean urlSorted;
    public long urlSortStartTime;
    public long urlSortEndTime;
    public Exception exception;
    public String responseJson;
}
