package com.garvirel.android.wiki.util;

import android.graphics.Bitmap;

public class PhotoUtils {

	/** The bitmap scaled to width x height. */
	public static Bitmap big(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		}
		// true filters while scaling. The aspect ratio is not kept.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
