/*
 * Stores strings as files, one per key, in a named folder under the app's cache directory; creat
 * makes the folder and the instance, then put writes a value as UTF-8 and getAsString reads it
 * back.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** A small string cache: one file per key in a named folder of the app's cache directory. */
public class ACache {

	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
	}

	public static ACache creat(Context context, String cacheName) {
		File dir = new File(context.getCacheDir(), cacheName);
		if (!dir.exists() && !dir.mkdirs()) {
			// A folder that can't be made gives null, so callers must check the result before use.
			return null;
		}
		return new ACache(dir);
	}

	public void put(String key, String value) {
		FileOutputStream out = null;
		try {
			// The file is named by the key's hashCode; a new put for the same key overwrites the
			// old file.
			out = new FileOutputStream(new File(dir, String.valueOf(key.hashCode())));
			out.write(value.getBytes("UTF-8"));
		} catch (IOException e) {
			// A failed write is only printed; put does not report it to the caller.
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public String getAsString(String key) {
		File file = new File(dir, String.valueOf(key.hashCode()));
		if (!file.exists()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			// read may return fewer bytes than asked, so the loop keeps reading until the buffer
			// is full or the stream ends; on an early end only the off bytes read are decoded.
			while (off < data.length) {
				int n = in.read(data, off, data.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
			return new String(data, 0, off, "UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
