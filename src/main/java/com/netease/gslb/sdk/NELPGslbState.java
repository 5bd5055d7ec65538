package com.netease.gslb.sdk;

/**
 * State of the query of a pull url.
 */
public enum NELPGslbState {
    /**
     * QUERYING holds until the query ends in SUCCESS or FAILURE.
     */
    QUERYING, SUCCESS, FAILURE
}
