package com.dramerix.http;

/**
 * Callback of a request: a JSON answer (JSONObject or JSONArray) comes to onSuccess(Object, boolean),
 * any other body to onSuccess(byte[], boolean); isCache tells an answer read from the cache.
 * The no-argument forms are for callers that hand on a result without data.
 */
public abstract class WFHttpResponseHandler implements WFHttpResponseHandlerInter {

	/**
	 * WFBaseHttpClient calls only the two-argument forms; these no-argument ones are for other
	 * callers.
	 */
	public void onSuccess() {
	}

	/**
	 * Empty defaults: a subclass overrides just the outcomes it needs.
	 */
	@Override
	public void onSuccess(Object data, boolean isCache) {
	}

	@Override
	public void onSuccess(byte[] data, boolean isCache) {
	}

	public void onFailure() {
	}

	@Override
	public void onFailure(Throwable pThrowable) {
	}
}
