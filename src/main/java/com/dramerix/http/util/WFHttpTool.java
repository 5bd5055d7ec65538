/*
 * Copies a string map into a loopj RequestParams, one put per entry; a null map gives empty
 * params.
 */
package com.dramerix.http.util;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class WFHttpTool {

	public static RequestParams convertMapToRequestParam(Map<String, String> param) {
		RequestParams params = new RequestParams();
		if (param != null) {
			for (Map.Entry<String, String> entry : param.entrySet()) {
				params.put(entry.getKey(), entry.getValue());
			}
		}
		return params;
	}
}
