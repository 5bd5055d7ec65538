/*
 * A process-wide singleton in front of one file-backed store under the cache folder. Each keyed
 * call replaces a null or empty group with "default" before delegating. For example, put("a", v)
 * and get("a") both address key "a" in group "default".
 */
package com.garvirel.framework.cache;

import com.garvirel.framework.cache.impl.FileCacheImpl;
import com.garvirel.framework.utils.MBAStringUtils;

/**
 * 缓存工具类
 */
public class MBACacheManager {

	public static final String CACHE_DIR = "garvirel_filecache";

	private static final String DEFAULT_GROUP = "default";

	private static MBACacheManager manager = new MBACacheManager();

	/**
	 * Built during class initialization, so the application must already be registered with
	 * MBAContextManager before this class is first touched.
	 */
	private static final CacheSupport support = new FileCacheImpl(CACHE_DIR);

	private MBACacheManager() {

	}

	public static MBACacheManager getInstance() {
		return manager;
	}

	public String get(String key) {
		return get(key, null);
	}

	public String get(String key, String group) {
		group = MBAStringUtils.isEmpty(group) ? DEFAULT_GROUP : group;
		// Returns whatever the store's read gives. With FileCacheImpl, a missing or unreadable
		// entry comes back as null.
		return support.read(key, group);
	}

	public void put(String key, String value) {
		put(key, value, null);
	}

	public void put(String key, String value, String group) {
		group = MBAStringUtils.isEmpty(group) ? DEFAULT_GROUP : group;
		support.put(key, value, group);
	}

	public void remove(String key, String group) {
		group = MBAStringUtils.isEmpty(group) ? DEFAULT_GROUP : group;
		support.delete(key, group);

	}

	public void removeWithKey(String key) {
		remove(key, null);
	}

	public long size(String key) {
		return size(null, key);
	}

	public long size(String key, String group) {
		group = MBAStringUtils.isEmpty(group) ? DEFAULT_GROUP : group;
		return support.size(key, group);
	}

	public void removeAll() {
		support.deleteAll();

	}
}
