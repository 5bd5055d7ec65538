package com.garvirel.android.wiki.detail;

import android.content.Context;

import com.garvirel.android.wiki.util.ImageLoader;

/** The news pages' image loader (avatars and article images): the client's ImageLoader. */
public class NewsImageLoader extends ImageLoader {

	/**
	 * Adds nothing to ImageLoader; it gives the news pages a type of their own.
	 */
	public NewsImageLoader(Context context) {
		super(context);
	}
}
