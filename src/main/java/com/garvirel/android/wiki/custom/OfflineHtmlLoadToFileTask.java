/*
 * Downloads an article's HTML page on a background thread, writes the bytes to the item's path,
 * then updates database records on the UI thread according to mTag. onPreExecute adds 1 to an
 * offline counter in shared preferences and onPostExecute subtracts 1, so the counter tracks tasks
 * in progress. A storage problem only posts a toast through a handler on the main looper; the file
 * write is still tried afterwards.
 */
package com.garvirel.android.wiki.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.CollectArticleBean;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.util.AppInfo;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class OfflineHtmlLoadToFileTask extends AsyncTask<Void, Void, String> {

	// Error codes chosen in doInBackground; they equal the message what values that MyHandler maps
	// to toast strings.
	private static final int NO_SDCARD = 0;
	private static final int NO_NET = 1;
	private static final int LOW_SDCARD = 2;
	private Context mContext;
	private byte[] byteArrays;
	private DataItem mDataItem;
	// Chooses which update calls onPostExecute makes; 0, 1 and 2 have cases, and any other value
	// updates nothing.
	private int mTag;
	private MyHandler handler;
	private String url;

	public OfflineHtmlLoadToFileTask(int tag, DataItem item, Context context) {
		mContext = context;
		mDataItem = item;
		mTag = tag;
	}

	protected void onPreExecute() {
		SharePrefUtil.getInstance(mContext).addOffline(1);
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		String mAppInfo = AppInfo.getInstance().AppInfoSearch(mContext);
		if ("complex".equals(mDataItem.font)) {
			url = "http://wiki.example/zh-tw/" + mDataItem.id + "?app=1";
		} else {
			url = "http://wiki.example/wiki/" + mDataItem.id + "?app=1";
		}

		final HttpClient client = new DefaultHttpClient();
		final HttpGet getRequest = new HttpGet(url);
		getRequest.setHeader("User-agent", mAppInfo);
		// -1 means no storage problem, so the switch below matches no case.
		int errorTag = -1;
		BufferedOutputStream bos = null;
		File file = null;
		try {
			HttpResponse response = client.execute(getRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			// A non-2xx status returns null before anything is written, so onPostExecute skips the
			// update but still decrements the counter.
			if (statusCode < 200 || statusCode >= 300)
				return null;
			HttpEntity entity = response.getEntity();
			// The whole body is buffered in memory, so the free-space check can compare against
			// its exact length.
			byteArrays = EntityUtils.toByteArray(entity);

			File SDCard = Environment.getExternalStorageDirectory();
			long sdCardFreeSize = SDCard.getFreeSpace();

			// The mount check comes first, so an unmounted card reports NO_SDCARD even when free
			// space is also low.
			if (!Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState()))// 判断sdcard是否存在
				errorTag = NO_SDCARD;
			else if (sdCardFreeSize < byteArrays.length)
				errorTag = LOW_SDCARD;

			// Toasts are queued on the main looper, so no extra thread is left running.
			handler = new MyHandler(Looper.getMainLooper());

			switch (errorTag) {
			case NO_SDCARD:
				// The runnable runs on the main looper and sends message 0 there, so handleMessage
				// shows the toast on the UI thread.
				handler.post(new Runnable() {
					public void run() {
						handler.sendEmptyMessage(0);
					}
				});
				break;
			case NO_NET:
				break;
			case LOW_SDCARD:
				handler.post(new Runnable() {
					public void run() {
						handler.sendEmptyMessage(2);
					}
				});
				break;
			}
			// The file is created only here, so a failure before this point leaves file null and
			// the catch blocks delete nothing.
			file = new File(mDataItem.path);
			bos = new BufferedOutputStream(new FileOutputStream(file));
			bos.write(byteArrays);
			bos.flush();
			return "success";
		} catch (ClientProtocolException e) {
			// Removes a partly written file so a failed download leaves no truncated page behind.
			if (file != null && file.exists())
				file.delete();
		} catch (IOException e) {
			if (file != null && file.exists())
				file.delete();
		} finally {
			// Runs after the success return too, closing the stream in every path where it was
			// opened.
			if (bos != null)
				try {
					bos.close();
				} catch (IOException e) {
				}

		}
		// Reached only after one of the exceptions above.
		return null;
	}

	protected void onPostExecute(String result) {

		if ("success".equals(result)) {
			switch (mTag) {
			case 0:// 收藏
				CollectArticleBean.updateForFarvorFroum(mDataItem);
				break;
			case 1:// 首页
				DBManager.getInstance().updateForHomeListFroum(mContext,
						mDataItem);
				DBManager.getInstance().updateForThemeListFroum(mContext,
						mDataItem);
				break;
			case 2:// 本周推荐
				DBManager.getInstance().updateForThisWeekRecFroum(mContext,
						mDataItem);
				DBManager.getInstance().updateForMoreRecFroum(mContext,
						mDataItem);
				break;
			}
		}
		// Runs for every result, balancing the increment in onPreExecute.
		SharePrefUtil.getInstance(mContext).addOffline(-1);
		super.onPostExecute(result);
	}

	// Inner class, so it reads the task's mContext when building toast text.
	class MyHandler extends Handler {

		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ToastUtils.showToast(mContext, mContext.getResources()
						.getString(R.string.favor_nosdcard_toast));
				break;
			case 1:
				ToastUtils.showToast(mContext, mContext.getResources()
						.getString(R.string.favor_nonet_toast));
				break;
			case 2:
				ToastUtils.showToast(mContext, mContext.getResources()
						.getString(R.string.favor_low_sdcard_toast));
				break;
			}
			super.handleMessage(msg);
		}
	}

}
