/*
 * Keeps each cache entry as a UTF-8 text file under a folder in the app's cache directory. The
 * entry for key k in group g lives at g/k. Read, put and delete swallow errors, and read returns
 * null on any failure.
 */
package com.garvirel.framework.cache.impl;

import com.garvirel.framework.utils.FileUtils;

import com.garvirel.framework.cache.CacheSupport;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBAStringUtils;

import java.io.File;

public class FileCacheImpl extends CacheSupport {

	private static final String DEFAULT_ENCODING = "utf-8";

	private File cacheDir;

	public FileCacheImpl(String cacheDir) {
		// The folder path is fixed at construction from the application's cache directory, so the
		// application must be registered first.
		this.cacheDir = new File(MBAContextManager.getInstance().getApplication().getCacheDir(), cacheDir);
	}

	@Override
	public String read(String tag, String key) {
		try {
			// Here "tag" carries the entry key and "key" carries the group, matching the order of
			// CacheSupport's read(key, group).
			return FileUtils.read(createpath(tag, key), DEFAULT_ENCODING);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void put(String tag, String value, String key) {
		try {
			// A failed write is dropped silently, so a later read simply returns null.
			FileUtils.write(createpath(tag, key), value, DEFAULT_ENCODING);
		} catch (Exception e) {
		}

	}

	@Override
	public void delete(String tag, String key) {
		try {
			FileUtils.delete(createpath(tag, key));
		} catch (Exception e) {
			MBALog.d(e.getMessage());
		}
	}

	private File createpath(String tag, String key) {
		if (MBAStringUtils.isEmpty(tag))
			return new File(cacheDir, key);
		// An empty tag resolves to the whole group folder instead of a file inside it.
		return new File(cacheDir, key + "/" + tag);
	}

	@Override
	public long size(String key, String group) {

		// Unlike the other operations, this one is not wrapped in a try, so any exception from
		// FileUtils.size reaches the caller.
		return FileUtils.size(createpath(key, group));
	}

	@Override
	public void deleteAll() {
		try {
			// The path is rebuilt from the literal folder name instead of the cacheDir field. It
			// matches this instance only when the instance was built with that same name, as
			// MBACacheManager does.
			File cacheDir = new File(MBAContextManager.getInstance().getApplication().getCacheDir(), "garvirel_filecache");
			if (cacheDir.exists())
				FileUtils.delete(cacheDir);
		} catch (Exception e) {
			MBALog.d(e.getMessage());
		}
	}

}
