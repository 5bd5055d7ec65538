package com.garvirel.android.wiki.util;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/** Files of the old client: downloads named by the URL's MD5, folder sizes, deleting folders. */
public class FileUtil {

	private final Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

	/**
	 * The file of url in the folder path of the client's files (the SD card's garvirel_baike, else
	 * the internal files folder); downloaded when missing or when isCover asks for a fresh copy.
	 */
	public File downloadFile(String url, String path, boolean isCover) {
		String dir;
		if (WFCommonUtil.hasSDCard()) {
			// path is appended as given, so it needs a trailing '/', as in "ad/".
			dir = Environment.getExternalStorageDirectory() + "/garvirel_baike/" + path;
		} else {
			// Without an SD card, path is not used and every download goes to this one folder.
			dir = WFCommonUtil.getRootFilePath() + "/com.garvirel.android.wiki/files/";
		}
		// The name is the URL's MD5-based name, so the same URL always maps to the same file.
		File file = new File(dir + fileNameGenerator.generate(url));
		if (file.exists() && !isCover) {
			return file;
		}
		return download(url, file);
	}

	/** The file of url in the app's cache folder, downloaded when missing. */
	public File downloadFile(String url, Context context) {
		File file = new File(context.getCacheDir(), fileNameGenerator.generate(url));
		if (file.exists()) {
			return file;
		}
		return download(url, file);
	}

	private File download(String url, File file) {
		file.getParentFile().mkdirs();
		// The body is written to a .tmp file and renamed only after a full read, so a partial
		// download never takes the real name.
		File tmp = new File(file.getPath() + ".tmp");
		InputStream in = null;
		OutputStream out = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Allows 10 s to connect and 10 s for each read.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			in = conn.getInputStream();
			out = new FileOutputStream(tmp);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			// Closed and set to null before the rename, so the finally block does not close it
			// again.
			out.close();
			out = null;
			tmp.renameTo(file);
		} catch (Exception e) {
			e.printStackTrace();
			tmp.delete();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
		// The file is returned whether or not the download worked; callers check exists().
		return file;
	}

	/** Size in bytes of a file, or of all files under a folder. */
	public long getFileSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		// listFiles gives null when the folder cannot be read; such a folder counts as 0 bytes.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFileSize(child);
			}
		}
		return size;
	}

	/** A size for people: 512B, 544.36K, 1.20M, 2.00G. */
	public String FormetFileSize(long size) {
		// "#.00" keeps two decimals, e.g. 557,424 / 1024 = 544.36K.
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1048576) {
			return df.format(size / 1024.0) + "K";
		} else if (size < 1073741824) {
			return df.format(size / 1048576.0) + "M";
		}
		return df.format(size / 1073741824.0) + "G";
	}

	/** Deletes a file, or a folder with all it holds. */
	public void deleteFoder(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		// Children are deleted first, because File.delete removes only an empty folder.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFoder(child);
				}
			}
		}
		file.delete();
	}
}
