/*
 * Keeps per-article status and update-time strings in the "baikeCache" preferences file. It works
 * through one shared instance and editor, and every setter commits immediately.
 */
package com.garvirel.android.wiki.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class BaikeCacheSharePref {

	private static BaikeCacheSharePref instance = null;
	private static Context mContext;
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;

	/**
	 * The static fields are filled only while null, so the first context passed to getInstance is
	 * kept and later contexts are ignored.
	 */
	private BaikeCacheSharePref(Context context) {
		if (mContext == null)
			mContext = context;
		if (preferences == null)
			preferences = mContext.getSharedPreferences("baikeCache", 0);
		if (editor == null)
			editor = preferences.edit();
	}

	public static BaikeCacheSharePref getInstance(Context context) {
		if (instance == null)
			instance = new BaikeCacheSharePref(context);

		return instance;
	}

	public void clearPreference() {
		editor.clear();
		editor.commit();
	}

	public void setArticleStatus(String entryID, String status) {
		// Keys join the entry id and a suffix: for example, entry "42" gives "42-status" and
		// "42-updateTime", so the two values for one entry never collide.
		String key = entryID + "-status";
		editor.putString(key, status);
		editor.commit();
	}

	public String getArticleStatus(String entryID) {
		String key = entryID + "-status";
		// An entry with no saved status returns null.
		String status = preferences.getString(key, null);
		return status;
	}

	public void setArticleUpdateTime(String entryID, String updateTime) {
		String key = entryID + "-updateTime";
		editor.putString(key, updateTime);
		editor.commit();
	}

	public String getArticleUpdateTime(String entryID) {
		String key = entryID + "-updateTime";
		String status = preferences.getString(key, null);
		return status;
	}
}
