/*
 * Downloads the body of a URL on a background thread and returns it as text. The request sends the
 * app-info string from shared preferences as the User-agent header. When mKey names a known
 * parser, the text is also handed to the matching JsonAnalyse method. mAppInfo and mContext are
 * static and are filled only while still null, so every later task reuses the first task's
 * context. A connect or read timeout posts an "outtime" message to mHandler, which hides the
 * dialog and shows a toast.
 */
package com.garvirel.android.wiki.detail;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.JsonAnalyse;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.ByteArrayBuffer;

public class AbstractTask extends AsyncTask<String, Void, String> {

	private static String mAppInfo;
	private static Context mContext;
	private String articleIds;
	private boolean mIsRefresh;
	private boolean is4Home;
	private String mKey;
	private int mTag;
	/**
	 * Every message hides the dialog, but only "outtime" goes on to a toast.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			String msgText = (String)msg.obj;
			DialogUtils.hideDialog();
			if (msgText.equals("outtime")) {
				// A timeout while connected gets the bad-network toast plus the out-time
				// broadcast. Without a network it gets only the no-internet toast.
				if (NetworkUtil.getInstance().isNetworkConnected(mContext)) {
					ToastUtils.showToast(mContext, mContext.getResources()
							.getString(R.string.internet_is_bad));
					Intent intent = new Intent("com.garvirel.android.news.outTime");
					mContext.sendBroadcast(intent);
				} else {
					ToastUtils.showToast(mContext, mContext.getResources()
							.getString(R.string.no_internet));
				}
			}
		};
	};

	/**
	 * mKey stays null here, so doInBackground parses nothing and only returns the downloaded text.
	 */
	public AbstractTask(Context context) {
		if (mAppInfo == null) {
			mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
		}
		if (mContext == null) {
			mContext = context;
		}
	}

	public AbstractTask(Context context, int tag, String articleIds, boolean isRefresh, String key) {
		if (mAppInfo == null) {
			mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
		}
		if (mContext == null) {
			mContext = context;
		}
		mTag = tag;
		this.articleIds = articleIds;
		mIsRefresh = isRefresh;
		mKey = key;
	}
	
	public AbstractTask(Context context, int tag, String articleIds, boolean isRefresh, boolean is4Home, String key) {
		if (mAppInfo == null) {
			mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
		}
		if (mContext == null) {
			mContext = context;
		}
		mTag = tag;
		this.articleIds = articleIds;
		mIsRefresh = isRefresh;
		this.is4Home = is4Home;
		mKey = key;
	}

	public AbstractTask(Context context, String key) {
		if (mAppInfo == null) {
			mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
		}
		if (mContext == null) {
			mContext = context;
		}
		mKey = key;
	}

	@Override
	protected String doInBackground(String... params) {
		// Only the first argument is used, and it is read as the full URL.
		String string = params[0];
		InputStream is = null;
		// 4000 is just the starting capacity; append grows the buffer as 2048-byte chunks arrive.
		ByteArrayBuffer arrayBuffer = new ByteArrayBuffer(4000);
		try {
			URL url = new URL(string);
			URLConnection conn = url.openConnection();
			conn.setRequestProperty("User-agent", mAppInfo);
			conn.setUseCaches(false);
			// Both the read and connect limits are 1000 * 10 = 10000 ms.
			conn.setReadTimeout(1000 * 10);
			conn.setConnectTimeout(1000 * 10);
			is = conn.getInputStream();
			byte[] buffer = new byte[1024 * 2];
			while (true) {
				// Cancellation is checked before each read, so a cancelled task keeps the bytes
				// read so far.
				if (isCancelled())
					break;
				int len = is.read(buffer);
				if (len == -1)
					break;
				arrayBuffer.append(buffer, 0, len);
			}
		} catch (ConnectTimeoutException e) {
			// Both timeout types post the same "outtime" message. Malformed URLs and other IO
			// errors fall through silently.
			Message ms = Message.obtain();
			ms.obj = "outtime";
			mHandler.sendMessage(ms);
		} catch (SocketTimeoutException e) {
			Message ms = Message.obtain();
			ms.obj = "outtime";
			mHandler.sendMessage(ms);
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		// After any failure this builds the text from whatever bytes arrived, possibly none, and
		// still passes it to the parser. The bytes are decoded with the platform default charset.
		String str = new String(arrayBuffer.toByteArray(), 0, arrayBuffer.length());
		if (mKey != null) {
			if (mKey.equals("info")) {
				JsonAnalyse.getInstance().analyseNewsInfoJsonArr(str, mContext, mTag, articleIds, mIsRefresh, is4Home);
			} else if (mKey.equals("status")) {
				JsonAnalyse.getInstance().analyseNewsStatusJsonArr(str, mContext, mTag, articleIds, mIsRefresh);
			} else if (mKey.equals("off-info")) {
				JsonAnalyse.getInstance().analyseOfflineNewsInfoJsonArr(str, mContext);
			} else if (mKey.equals("off-status")) {
				// "off-status" reuses the status parser with tag 0, no article ids and no refresh.
				JsonAnalyse.getInstance().analyseNewsStatusJsonArr(str, mContext, 0, null, false);
			} 
		}
		return str;
	}
}
