/*
 * Lists the three ways a request may read and write cached responses.
 */
package com.garvirel.framework.http;

public enum MBAHttpCachePolicy {

    // 不读取缓存,不写入缓存
    NO_CACHE,

    // 有缓存则返回缓存,否则请求网络数据
    RETURN_CACHE_ELES_LOAD,

    // 先加载缓存,后异步请求数据,写入缓存等网络成功后处理
    RETURN_CACHE_DIDLOAD
}
