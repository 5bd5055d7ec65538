/*
 * Stores and reads int, boolean and String settings in one private SharedPreferences file through
 * static methods. setContext must run first; until then checkExist fails, setters do nothing and
 * getters return the caller's default. Each setter reuses one shared Editor and commits
 * synchronously after its single put.
 */
package com.garvirel.android.wiki.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("CommitPrefEdits")
public class WFConfigHelper {

	private static SharedPreferences mShareUtils;
	private static SharedPreferences.Editor mEditor;

	public static void setContext(Context context) {
		// The file name is fixed, so every caller of this class shares the same store.
		mShareUtils = context.getSharedPreferences("baikeSetting",
				Context.MODE_PRIVATE);
		mEditor = mShareUtils.edit();
	}

	public static void setInt(String key, int value) {
		if (checkExist()) {
			mEditor.putInt(key, value);
			mEditor.commit();
		}
	}

	public static void setBoolean(String key, boolean value) {
		if (checkExist()) {
			mEditor.putBoolean(key, value);
			mEditor.commit();
		}
	}

	public static void setString(String key, String value) {
		if (checkExist()) {
			mEditor.putString(key, value);
			mEditor.commit();
		}
	}

	public static int getInt(String key, int defaultValue) {
		return !checkExist() ? defaultValue : mShareUtils.getInt(key, defaultValue);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return !checkExist() ? defaultValue : mShareUtils.getBoolean(key, defaultValue);
	}

	public static String getString(String key, String defaultValue) {
		return !checkExist() ? defaultValue : mShareUtils.getString(key, defaultValue);
	}

	private static boolean checkExist() {
		// True only after setContext has set both the preferences and the editor.
		return mShareUtils == null || mEditor == null ? false : true;
	}
}
