package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.util.WFFastJSON;
import com.garvirel.android.wiki.util.WFGenericsUtils;

import org.json.JSONObject;

/**
 * An error answer of the server ({"error": "...", "errorno": n}); it is handed to the callbacks'
 * onFailure(Throwable), so it is a Throwable whose message is the error text.
 */
public class GarviRelErrorBean extends Exception {
	private static final long serialVersionUID = 1L;
	private String error;
	private int errorno;

	/**
	 * Returns null for a null object, or else a new instance of clazz filled from the JSON. This
	 * works for any bean class, not only this one.
	 */
	public static <T> T createBean(JSONObject jsonObj, Class<T> clazz) {
		if (jsonObj == null) {
			return null;
		}
		T bean = WFGenericsUtils.newInstance(clazz);
		WFFastJSON.parseJSON(jsonObj, bean);
		return bean;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public int getErrorno() {
		return errorno;
	}

	public void setErrorno(int errorno) {
		this.errorno = errorno;
	}

	/**
	 * The server's error text becomes the Throwable message, so onFailure handlers can show
	 * getMessage(). It is null when the answer had no error text.
	 */
	@Override
	public String getMessage() {
		return error;
	}
}
