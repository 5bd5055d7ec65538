package com.garvirel.android.wiki.service;

import android.os.AsyncTask;

import com.garvirel.android.wiki.util.FileUtil;

import java.io.File;

/**
 * 异步下载广告图片: the splash ad's image is saved (fresh each time) in the client's "ad/" folder;
 * the activity gets the file's path, or null where it could not be loaded.
 */
class AsyncAdImageTask extends AsyncTask<String, Void, String> {

	private WikiCallbackActivity mActivity;

	public AsyncAdImageTask(WikiCallbackActivity activity) {
		super();
		mActivity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// A null URL skips the download and reports null.
		if (params[0] == null) {
			return null;
		}
		File file = new FileUtil().downloadFile(params[0], "ad/", true);
		// downloadFile returns the file even when the download failed, so existence decides
		// between the path and null.
		return file.exists() ? file.getAbsolutePath() : null;
	}

	@Override
	protected void onPostExecute(String path) {
		mActivity.backComitResult(path);
	}
}
