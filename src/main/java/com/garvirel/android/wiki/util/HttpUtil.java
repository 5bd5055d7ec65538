package com.garvirel.android.wiki.util;

import com.garvirel.android.wiki.helper.WFURLHelper;

public class HttpUtil {

	/** The page URL of an entry's key, under /zh-tw/ for traditional characters, else /wiki/. */
	public static String key2Url(boolean isComplexFont, String key) {
		// E.g. key "Cat" gives the base plus "/wiki/Cat?app=1". The key is appended as given.
		return WFURLHelper.getBaseWiki() + (isComplexFont ? "/zh-tw/" : "/wiki/") + key + "?app=1";
	}
}
