/*
 * Answers whether the device has a connected network and of what kind, both from the
 * ConnectivityManager's active network, through one lazily made instance.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	private static NetworkUtil instance;

	/**
	 * synchronized so two threads racing on the first call still get one instance.
	 */
	public static synchronized NetworkUtil getInstance() {
		if (instance == null) {
			instance = new NetworkUtil();
		}
		return instance;
	}

	public boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected();
	}

	/** "WIFI", "MOBILE" (the type's name) or "noweb" without a connection. */
	public String getConnectedType(Context context) {
		NetworkInfo info = activeInfo(context);
		if (info == null || !info.isConnected()) {
			return "noweb";
		}
		// Other types return the platform's type name, for example MOBILE for a cellular link.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getTypeName();
	}

	private NetworkInfo activeInfo(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}
