package com.garvirel.framework.app.service;

import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;

import java.util.Map;

/**
 * Wraps the HTTP manager so callers receive parsed JSON, not raw strings.
 */
public interface MBAHttpService {

	/**
	 * Get请求
	 *
	 * @param urlString
	 * @param callBack
	 */
	public <T> void doGet(final String urlString, Map<String, Object> map,
						  MBAHttpCachePolicy cachePolicy, final MBADataCallback<T> callBack);

	/**
	 * POST请求
	 *
	 * @param urlString
	 * @param callBack
	 */
	public <T> void doPost(final String urlString, Map<String, Object> map,
						   MBAHttpCachePolicy cachePolicy, final MBADataCallback<T> callBack);



	/**
	 * 带有security字段 Get请求
	 *
	 * @param urlString
	 * @param callBack
	 */
	public <T> void doSafeGet(final String urlString, Map<String, Object> map,
							  MBAHttpCachePolicy cachePolicy, final MBADataCallback<T> callBack);

	/**
	 * 带有security字段 POST请求
	 *
	 * @param urlString
	 * @param callBack
	 */
	public <T> void doSafePost(final String urlString, Map<String, Object> map,
							   MBAHttpCachePolicy cachePolicy, final MBADataCallback<T> callBack);

	/**
	 * 带有security字段 file POST
	 * @param string
	 * @param map
	 * @param callback
	 * @param <T>
	 */
	public <T> void doSafeFileUploadPost(String string, Map<String, Object> map, MBADataCallback<T> callback);

	/**
	 * 文件上传
	 * @param string
	 * @param map
	 * @param callback
	 * @param <T>
	 */
	public <T> void doFileUploadPost(String string, Map<String, Object> map, MBADataCallback<T> callback);


	/**
	 * 特殊Get请求返回String
	 *
	 * @param urlString
	 * @param callBack
	 */
	public <T> void specialGetString(final String urlString, Map<String, Object> map,
									 MBAHttpCachePolicy cachePolicy, final MBADataCallback<String> callBack);

	/**
	 * Turns a raw response string into a JSON object or array and routes it to onSuccess or
	 * onFailure.
	 */
	public <T> void handlerResult(Boolean success, String data, String urlString, final MBADataCallback<T> callback);
}
