/*
 * Saves, restores and clears a Weibo OAuth token in a private preferences file: writeAccessToken
 * stores its uid, token string and expiry time, readAccessToken rebuilds a token from them, and
 * clear drops all three.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/** Keeps the Weibo access token (uid, token, expiry) in the app's preferences. */
public class AccessTokenKeeper {

	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
	private static final String KEY_UID = "uid";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_EXPIRES_TIME = "expires_time";

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		if (context == null || token == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(KEY_UID, token.getUid());
		editor.putString(KEY_ACCESS_TOKEN, token.getToken());
		editor.putLong(KEY_EXPIRES_TIME, token.getExpiresTime());
		// commit writes at once and blocks until done, so a read right after sees the new values.
		editor.commit();
	}

	/** The kept token; its expiry comes back as the seconds left from now. */
	public static Oauth2AccessToken readAccessToken(Context context) {
		if (context == null) {
			return null;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Bundle bundle = new Bundle();
		bundle.putString(KEY_UID, pref.getString(KEY_UID, ""));
		bundle.putString(KEY_ACCESS_TOKEN, pref.getString(KEY_ACCESS_TOKEN, ""));
		// The stored expiry is treated as milliseconds and the token gets seconds left: a value
		// 3,600,000 ms ahead of now gives 3600. With nothing stored, the default 0 gives a
		// negative count.
		long left = (pref.getLong(KEY_EXPIRES_TIME, 0) - System.currentTimeMillis()) / 1000;
		bundle.putString("expires_in", String.valueOf(left));
		return Oauth2AccessToken.parseAccessToken(bundle);
	}

	public static void clear(Context context) {
		if (context == null) {
			return;
		}
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
