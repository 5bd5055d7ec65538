/*
 * Stores byte arrays as files in a "wfhttp" folder under the app's cache directory, one file per
 * key, named by the key's MD5 hex, so any string key maps to a fixed-length file name. save and
 * read work on raw bytes, while saveObject and readObject wrap them with Java serialization. Each
 * lookup with a non-null key resolves the folder through WFHttpEnvironment's context, so
 * setContext must have run first. Failures are printed and returned as false or null instead of
 * thrown.
 */
package com.dramerix.http.cache;

import com.dramerix.http.util.WFHttpEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;

/**
 * File cache of the http layer: each key (an URL or a name) is one file, named by the key's MD5,
 * in the cache folder of the environment's context.
 */
public class WFHttpCacheManager {

	private static File fileFor(String key) {
		File dir = new File(WFHttpEnvironment.getContext().getCacheDir(), "wfhttp");
		// mkdirs runs on every lookup so the folder exists before a write; it does nothing when
		// the folder is already there.
		dir.mkdirs();
		return new File(dir, md5(key));
	}

	private static String md5(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			// Fallback if MD5 or UTF-8 were unavailable: the decimal hashCode, which different
			// keys can share.
			return String.valueOf(key.hashCode());
		}
	}

	public static boolean isExist(String key) {
		return key != null && fileFor(key).exists();
	}

	public static void deleteCache(String key) {
		if (key != null) {
			fileFor(key).delete();
		}
	}

	public static boolean save(byte[] data, String key) {
		if (data == null || key == null) {
			return false;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fileFor(key));
			// Overwrites any earlier file for the same key.
			out.write(data);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(out);
		}
	}

	public static byte[] read(String key) {
		if (!isExist(key)) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(fileFor(key));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Reads in 4096-byte chunks until end of file; a 10000-byte file takes reads of 4096,
			// 4096 and 1808 bytes before the -1.
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	public static boolean saveObject(Object object, String key) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			return save(bytes.toByteArray(), key);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static Object readObject(String key) {
		byte[] data = read(key);
		if (data == null) {
			return null;
		}
		try {
			// Any failure while deserializing, including a stored class that no longer matches,
			// ends in the catch and returns null.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
