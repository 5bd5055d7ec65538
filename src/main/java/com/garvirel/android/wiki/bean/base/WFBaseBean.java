/*
 * Serializable base for beans, with one factory that builds any bean class from a JSON object.
 */
package com.garvirel.android.wiki.bean.base;

import com.garvirel.android.wiki.util.WFFastJSON;
import com.garvirel.android.wiki.util.WFGenericsUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class WFBaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public static <T> T createBean(JSONObject jsonObj, Class<T> object) {
		// A null JSON object gives null rather than an empty bean, so callers must check the
		// result.
		if (jsonObj == null) {
			return null;
		}
		T bean = WFGenericsUtils.newInstance(object);
		WFFastJSON.parseJSON(jsonObj, bean);
		return bean;
	}
}
