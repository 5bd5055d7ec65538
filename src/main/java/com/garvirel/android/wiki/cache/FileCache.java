/*
 * Maps a URL to a file path for offline resources by appending the MD5-based name of the URL to
 * the directory that FileManager returns.
 */
package com.garvirel.android.wiki.cache;

import android.content.Context;

import com.garvirel.android.wiki.util.FileManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * 离线资源缓存管理
 */
public class FileCache extends AbstractFileCache {

	private Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

	public FileCache(Context context) {
		super(context);
	}

	@Override
	public String getSavePath(String url) {
		String filename = String.valueOf(fileNameGenerator.generate(url));
		// The directory and file name are joined with no separator, so getCacheDir must end in
		// one.
		return getCacheDir() + filename;
	}

	@Override
	public String getCacheDir() {
		return FileManager.getSaveFilePath();
	}

}
