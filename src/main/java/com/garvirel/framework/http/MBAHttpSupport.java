/*
 * Defines the transport that MBAHttpManager hands GET, POST and upload requests to. Results and
 * errors come back through a String MBADataCallback.
 */
package com.garvirel.framework.http;

import com.garvirel.framework.callback.MBADataCallback;

import java.util.Map;

public interface MBAHttpSupport {

    void doGet(String url, Map<String, Object> parameters, MBAHttpCachePolicy policy, MBADataCallback<String> callback);

    void doPost(String url, Map<String, Object> parameters, MBAHttpCachePolicy policy, MBADataCallback<String> callback);

    void doFileUploadPost(String url, Map<String, Object> parameters, final MBADataCallback<String> callback);

}
