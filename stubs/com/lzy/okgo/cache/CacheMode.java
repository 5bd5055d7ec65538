// Stand-in for OkGo's cache policies (com.lzy.okgo.cache.CacheMode): no cache, or the cached body
// first and then the network.
package com.lzy.okgo.cache;

/**
 * Only two of OkGo's cache modes exist in this stub.
 */
public enum CacheMode {
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
