package com.garvirel.android.wiki.util;

import android.content.Context;
import android.view.View;

/** Sets the guide's pages' backgrounds, decoded at RGB_565 to spare memory. */
public class GuideImageUtil {

	private final Context context;

	public GuideImageUtil(Context context) {
		this.context = context;
	}

	public void DisplayImage(int resId, View view) {
		// Each call decodes the resource anew; nothing is cached.
		view.setBackgroundDrawable(ImageLoader.readDrawable(context, resId));
	}
}
