package com.netease.gslb.sdk;

/**
 * One pull address found for an original url.
 */
public class NELPGslbResult {
    /**
     * The address to pull from, used in place of the original url.
     */
    public String url;
    public String cdnType;
    public int priority;
    public int weight;
}
