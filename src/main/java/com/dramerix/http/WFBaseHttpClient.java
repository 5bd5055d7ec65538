package com.dramerix.http;

import com.dramerix.http.cache.WFHttpCacheManager;
import com.loopj.android.http.AsyncHttpClient;

import java.util.Map;

import org.apache.http.client.CookieStore;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * What every client of the http layer shares: the request's headers, cookies and cache policy, the
 * cache rules, and the handing of a body to the callback (JSON as an object, anything else as bytes).
 */
public class WFBaseHttpClient {

	protected WFHttpResponseHandlerInter mResponseHandlerCallback;
	private String mURLString;
	private WFHttpCachePolicy mPolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_Default;
	private Map<String, String> mHeader;
	private CookieStore mCookieStore;

	public void setURLString(String URLString) {
		mURLString = URLString;
	}

	public String getURLString() {
		return mURLString;
	}

	public void setPolicy(WFHttpCachePolicy policy) {
		// Null falls back to Default, so getPolicy never returns null.
		mPolicy = policy == null ? WFHttpCachePolicy.WFAsyncCachePolicyType_Default : policy;
	}

	public WFHttpCachePolicy getPolicy() {
		return mPolicy;
	}

	public void setHeader(Map<String, String> header) {
		mHeader = header;
	}

	public void setCookieStore(CookieStore cookieStore) {
		mCookieStore = cookieStore;
	}

	protected void addHeader(AsyncHttpClient client) {
		if (mHeader == null) {
			return;
		}
		for (Map.Entry<String, String> entry : mHeader.entrySet()) {
			// Headers with a null value are left out rather than sent empty.
			if (entry.getValue() != null) {
				client.addHeader(entry.getKey(), entry.getValue());
			}
		}
	}

	protected void addCookieStore(AsyncHttpClient client) {
		if (mCookieStore != null) {
			client.setCookieStore(mCookieStore);
		}
	}

	/**
	 * Answers from the cache where the policy says so. Returns true when the cached answer is all
	 * the request gets (ReturnCache_ElseLoad with a cache); ReturnCache_DidLoad hands on the cache
	 * and loads as well; Default and Reload_IgnoringLocalCache always load.
	 */
	protected boolean handleCache(String URLString, WFHttpCachePolicy policy) {
		if (policy != WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad
				&& policy != WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_DidLoad) {
			return false;
		}
		byte[] data = WFHttpCacheManager.read(URLString);
		if (data == null) {
			return false;
		}
		// A cached body goes through the same parsing as a loaded one, with isCache true. Under
		// ReturnCache_DidLoad the callback can thus get onSuccess twice: cached, then loaded.
		handleSuccess(WFAsyncHttpUtil.convertByteToString(data), true);
		return policy == WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad;
	}

	/** Keeps a loaded answer for the policies that read the cache; Default keeps nothing. */
	protected void saveCache(String URLString, byte[] data) {
		// Every policy but Default saves, Reload_IgnoringLocalCache included, so that one
		// refreshes the cache without reading it.
		if (mPolicy != WFHttpCachePolicy.WFAsyncCachePolicyType_Default) {
			WFHttpCacheManager.save(data, URLString);
		}
	}

	protected void handleSuccess(String rs, boolean isCache) {
		// Read once so a change to the field between the check and the call cannot bring a null.
		WFHttpResponseHandlerInter callback = mResponseHandlerCallback;
		if (callback == null) {
			return;
		}
		Object json = null;
		if (rs != null) {
			try {
				// nextValue also returns strings, numbers, booleans and JSONObject.NULL, e.g. for
				// a body of 42; those go the bytes path below.
				json = new JSONTokener(rs).nextValue();
			} catch (JSONException e) {
				// Malformed JSON is not a failure; the body is handed on as bytes.
				json = null;
			}
		}
		if (json instanceof org.json.JSONObject || json instanceof org.json.JSONArray) {
			callback.onSuccess(json, isCache);
		} else {
			callback.onSuccess(WFAsyncHttpUtil.convertStringToByte(rs), isCache);
		}
	}

	protected void handleFailure(Throwable t) {
		if (mResponseHandlerCallback != null) {
			mResponseHandlerCallback.onFailure(t);
		}
	}
}
