/*
 * Sends GET and form-encoded POST requests through one shared AsyncHttpClient. The base class's
 * handleCache is first asked to answer under the current policy; when it returns true, no network
 * request is made. Otherwise headers and the cookie store are applied to the client and the
 * request is sent. Each response handler restores the caller's callback, then passes the body to
 * saveCache and handleSuccess, or the error to handleFailure, and finally calls cancel.
 */
package com.dramerix.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dramerix.http.util.WFHttpEnvironment;
import com.dramerix.http.util.WFHttpTool;

import java.util.Map;

import org.apache.http.Header;

public class WFAsyncHttpClient extends WFBaseHttpClient {

	/**
	 * A single client instance serves every call, so the timeout settings applied to it carry over
	 * to later requests.
	 */
	private AsyncHttpClient httpClient = new AsyncHttpClient();

	public void get(String URLString,
			WFHttpResponseHandlerInter responseCallback) {
		mResponseHandlerCallback = responseCallback;
		setTimeout();
		setURLString(URLString);
		// A true result means the request was answered without the network, so the method returns
		// before any request is sent.
		if (handleCache(URLString, getPolicy())) {
			return;
		}
		addHeader(httpClient);
		addCookieStore(httpClient);
		httpClient.get(URLString, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int rsCode, Header[] header, String rs) {
				// The callback field is shared, and another call or cancel may have replaced or
				// cleared it in the meantime, so it is restored from the captured parameter before
				// delivery.
				mResponseHandlerCallback = responseCallback;
				// getBytes uses the platform default charset.
				saveCache(URLString, rs.getBytes());
				handleSuccess(rs, false);
				// cancel clears the stored callback and cancels requests for the environment
				// context, so it runs only after the result has been delivered.
				cancel();
			}

			@Override
			public void onFailure(int rsCode, Header[] header, String rs,
					Throwable t) {
				mResponseHandlerCallback = responseCallback;
				handleFailure(t);
				cancel();
			}
		});
	}

	public void post(String URLString, Map<String, String> param,
			final WFHttpResponseHandler handle) {
		mResponseHandlerCallback = handle;
		setURLString(URLString);
		setTimeout();
		if (handleCache(URLString, getPolicy())) {
			return;
		}
		addHeader(httpClient);
		addCookieStore(httpClient);
		try {
			httpClient.post(URLString,
					WFHttpTool.convertMapToRequestParam(param),
					new TextHttpResponseHandler() {

						@Override
						public void onSuccess(int rsCode, Header[] header,
								String rs) {
							mResponseHandlerCallback = handle;
							saveCache(URLString, rs.getBytes());
							handleSuccess(rs, false);
							cancel();
						}

						@Override
						public void onFailure(int rsCode, Header[] header,
								String rs, Throwable t) {
							mResponseHandlerCallback = handle;
							handleFailure(t);
							cancel();
						}
					});
		} catch (IllegalArgumentException e) {
			handle.onFailure(e);
		}
	}

	public void setTimeout() {
		httpClient.setTimeout(10000);
		// Zero retries means a timed-out or failed request is reported at once rather than resent;
		// both limits are 10000 ms.
		httpClient.setMaxRetriesAndTimeout(0, 10000);
	}
	public void cancel(){
		mResponseHandlerCallback = null;
		// Cancels every request tied to the environment context, not only this one; nothing is
		// cancelled when no context is set.
		if (WFHttpEnvironment.getContext() != null) {  
			httpClient.cancelRequests(WFHttpEnvironment.getContext(), true); 
		}
	}

}
