package com.dramerix.http;

import java.util.Map;

import org.apache.http.client.CookieStore;

/**
 * Entry of the http layer: each request gets its own client with the given headers, cookies and
 * cache policy.
 */
public class WFAsyncHttpManager {

	public static void get(String URLString, Map<String, String> header,
			WFHttpCachePolicy cachePolicy, WFHttpResponseHandler handle) {
		// A new client per call, so one request's headers, cookies and policy never carry into the
		// next.
		WFAsyncHttpClient client = new WFAsyncHttpClient();
		client.setHeader(header);
		client.setPolicy(cachePolicy);
		// get sets no cookie store; only post passes one.
		client.get(URLString, handle);
	}

	public static void post(String URLString, Map<String, String> params,
			Map<String, String> header, WFHttpCachePolicy cachePolicy,
			CookieStore cookieStore, WFHttpResponseHandler handle) {
		WFAsyncHttpClient client = new WFAsyncHttpClient();
		client.setHeader(header);
		client.setPolicy(cachePolicy);
		client.setCookieStore(cookieStore);
		client.post(URLString, params, handle);
	}
}
