/*
 * Fetches a URL in the background and delivers the body as a string to the activity's
 * backComitResult on the UI thread. The request sends the stored app info as User-agent, disables
 * caching and allows ten seconds each to connect and to read. It reads the whole body into a
 * growable buffer. Timeouts, unknown host and other I/O errors call showTimeOutUI from the worker
 * thread, and a malformed URL is ignored. In every case the bytes read so far are still returned.
 */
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

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.ByteArrayBuffer;

/**
 * 投稿任务
 */
class SubjectTask extends AsyncTask<String, Void, String> {
	private WikiCallbackActivity mAct;
	private String mAppInfo;

	public SubjectTask(WikiCallbackActivity callbackActivity) {
		this.mAct = callbackActivity;
		SharePrefUtil mSharePrefUtil = SharePrefUtil.getInstance(mAct);
		mAppInfo = mSharePrefUtil.getAppInfo();
	}

	@Override
	protected void onPostExecute(String result) {
		mAct.backComitResult(result);
	}

	@Override
	protected String doInBackground(String... params) {
		String url = params[0];
		String content = null;
		InputStream is = null;
		HttpURLConnection conn = null;
		// 4000 is only the starting capacity; append grows the buffer as needed.
		ByteArrayBuffer baf = new ByteArrayBuffer(4000);
		try {
			URL urll = new URL(url);
			conn = (HttpURLConnection)new URL(urll.toString()).openConnection();
			conn.setRequestProperty("User-agent", mAppInfo);
			conn.setUseCaches(false);
			conn.setReadTimeout(10000);// 读取超时
			conn.setConnectTimeout(10000);
			is = conn.getInputStream();
			byte[] by = new byte[2048];
			int len = 0;
			while ((len = is.read(by)) != -1) {
				baf.append(by, 0, len);
			}
		} catch (ConnectTimeoutException e) {//连接超时
			showTimeOutUi();
		} catch (SocketTimeoutException e) {//读取超时
			showTimeOutUi();
		} catch (MalformedURLException e) {// 地址解析错误
			
		} catch (UnknownHostException e) {//断网时
			showTimeOutUi();
		} catch (IOException e) {// 读取错误
			showTimeOutUi();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {

			}
		}
		// After an error this returns whatever was read, often an empty string rather than null.
		// Bytes are decoded with the platform default charset.
		content = new String(baf.toByteArray(), 0, baf.length());
		if (conn != null) {
			conn.disconnect();
		}
		return content;
	}

	/**
	 * Does nothing when there is no activity.
	 */
	private void showTimeOutUi() {
		if(mAct != null){
			mAct.showTimeOutUI();
		}else{
			if(mAct != null){
				mAct.showTimeOutUI();
			}
		}
	}

}
