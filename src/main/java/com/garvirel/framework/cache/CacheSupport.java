/*
 * Defines a string store addressed by key and group, with read, write, delete, size and clear-all
 * operations.
 */
package com.garvirel.framework.cache;

public abstract class CacheSupport{

	public abstract String read(String key, String group);

	public abstract void put(String key, String value, String group);

	public abstract void delete(String key, String group);

	public abstract long size(String key, String group);

	public abstract void deleteAll();

}
