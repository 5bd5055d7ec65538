package com.dramerix.http.util;

import android.content.Context;

/**
 * Holds the context that the http layer and the old client's helpers work with (cache files,
 * preferences, resources); the main screen sets it.
 */
public class WFHttpEnvironment {

	private static Context mContext;

	public static Context getContext() {
		return mContext;
	}

	public static void setContext(Context context) {
		// Must run before any cache or preference call, since those dereference this context.
		mContext = context;
	}
}
