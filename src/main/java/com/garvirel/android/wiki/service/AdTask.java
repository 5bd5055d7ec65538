package com.garvirel.android.wiki.service;

import android.os.AsyncTask;

import com.garvirel.android.wiki.util.SharePrefUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.http.util.ByteArrayBuffer;

/**
 * 异步下载广告数据
 */
class AdTask extends AsyncTask<String, Void, String> {

	/**
	 * 调用Task的activity
	 */
	private WikiCallbackActivity mActivity;
	
	/**
	 * Read once per task and sent as the User-agent header.
	 */
	private String mAppInfo;

	public AdTask(WikiCallbackActivity activity) {
		super();
		mActivity = activity;
		mAppInfo = SharePrefUtil.getInstance(mActivity).getAppInfo();
	}

	@Override
	protected String doInBackground(String... params) {
		URL url;
		HttpURLConnection conn;
		String urlStr = params[0];
		InputStream is = null;
		ByteArrayBuffer arrayBuffer = null;
		String result;
		arrayBuffer = new ByteArrayBuffer(4000);
		try {
			url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("User-agent", mAppInfo);
			conn.setUseCaches(false);
			// 50-second timeouts, five times those of the other download tasks.
			conn.setReadTimeout(50000);
			conn.setConnectTimeout(50000);

			is = conn.getInputStream();
			byte[] buffer = new byte[2048];
			int len;
			while ((len = is.read(buffer)) != -1) {
				arrayBuffer.append(buffer, 0, len);
			}

		} catch (org.apache.http.conn.ConnectTimeoutException cte) {
			// On any failure null is returned, and onPostExecute passes it to the activity once.
			return null;
		} catch (SocketTimeoutException ste) {
			return null;
		} catch (MalformedURLException e) {
			return null;
		} catch (UnknownHostException uhe) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		// Reached only on success, so this is the full (possibly empty) body.
		result = new String(arrayBuffer.toByteArray(), 0, arrayBuffer.length());
		return result;
	}

	@Override
	protected void onPostExecute(String data) {
		// Runs on the UI thread with the full body, or null on failure.
		mActivity.backComitResult(data);
	}
}
