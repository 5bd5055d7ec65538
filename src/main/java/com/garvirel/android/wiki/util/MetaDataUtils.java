/*
 * Reads the UMENG_CHANNEL value from the application's manifest meta-data.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtils {

	/** The UMENG_CHANNEL meta-data of the manifest's application, or "" where it has none. */
	public static String getChannelCode(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				Object value = info.metaData.get("UMENG_CHANNEL");
				if (value != null) {
					// toString is used since a numeric meta-data value comes back as an Integer,
					// not a String.
					return value.toString();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package is only printed and falls through to the empty string.
			e.printStackTrace();
		}
		return "";
	}
}
