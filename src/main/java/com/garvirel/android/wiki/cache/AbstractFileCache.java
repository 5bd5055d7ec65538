package com.garvirel.android.wiki.cache;

import android.content.Context;

import java.io.File;

/**
 * A folder of cached files, one file a URL: the subclass names the folder and the file of each URL.
 */
public abstract class AbstractFileCache {

	public AbstractFileCache(Context context) {
		// This runs inside the super constructor, before any subclass field is set, so getCacheDir
		// must not depend on those fields. A null result skips creating the folder.
		String dir = getCacheDir();
		if (dir != null) {
			new File(dir).mkdirs();
		}
	}

	/** The cached file of the URL (it exists only once something was saved there). */
	public File getFile(String url) {
		return new File(getSavePath(url));
	}

	public abstract String getSavePath(String url);

	public abstract String getCacheDir();
}
