/*
 * Holds one resolved stream address with its CDN label, priority and weight. Callers set the
 * public fields directly, and clone makes a shallow copy of the fields.
 */
package com.netease.gslb.core;

public class GslbResult implements Cloneable {
    public String url;
    public String cdnType = "unknown";
    /**
     * cdnType starts as "unknown", and priority and weight start at 0 until they are set.
     */
    public int priority = 0;
    public int weight = 0;

    public GslbResult(String url) {
        this.url = url;
    }

    @Override
    public GslbResult clone() throws CloneNotSupportedException {
        return (GslbResult) super.clone();
    }

    @Override
    public String toString() {
        return "GslbResult{" +
                "url='" + url + '\'' +
                ", cdnType='" + cdnType + '\'' +
                ", priority=" + priority +
                ", weight=" + weight +
                '}';
    }
}
