/*
 * Callback contract for a successful response, raw or as an object, with a cache flag, or a
 * failure.
 */
package com.dramerix.http;

public interface WFHttpResponseHandlerInter {
	public void onSuccess(Object data, boolean isCache) ;
	public void onSuccess(byte[] data, boolean isCache) ;
	public void onFailure(Throwable pThrowable);
}
