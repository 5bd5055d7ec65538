package com.netease.gslb.core;

import java.util.List;

/**
 * The record of one query: the results (null when the query failed), the server's answer and the
 * times (ms since the epoch) of its steps.
 */
public class QueryDetail {
    public String originalUrl;
    public List<GslbResult> results;
    public int httpResponseCode;
    /**
     * All times are wall-clock ms since the epoch, so a step's span is its end time minus its
     * start time.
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
