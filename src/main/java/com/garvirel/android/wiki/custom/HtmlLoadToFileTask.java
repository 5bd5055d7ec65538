/*
 * Downloads one article page in the background and saves it to the item's file path for offline
 * reading. onPreExecute raises a shared offline counter and onPostExecute lowers it, so the
 * counter tracks downloads in progress. doInBackground fetches the page, checks that external
 * storage is mounted and has room, and then writes the bytes. Each failure posts a code to the
 * Handler, which shows a toast on the thread that created the task. On success the offline icon is
 * shown and a completion broadcast is sent.
 */
package com.garvirel.android.wiki.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.util.AppInfo;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class HtmlLoadToFileTask extends AsyncTask<Void, Void, String> {

	private DataItem dataItem;
	private byte[] byteArrays;
	private Context context;
	private String url;
	private ImageView imgOffline;
	// Message codes for the handler; each code maps to one toast string.
	private final static int NO_SDCARD = 0;
	private final static int NO_NET = 1;
	private final static int LOW_SDCARD = 2;

	public HtmlLoadToFileTask(DataItem mDataItem, Context context, ImageView imgOffline) {
		this.context = context;
		this.dataItem = mDataItem;
		this.imgOffline=imgOffline;
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NO_SDCARD:
				ToastUtils.showToast(context, context.getResources().getString(
						R.string.favor_nosdcard_toast));
				break;
			case NO_NET:
				ToastUtils.showToast(context, context.getResources().getString(
						R.string.favor_nonet_toast));
				break;
			case LOW_SDCARD:
				ToastUtils.showToast(context,
						context.getResources()
								.getString(R.string.favor_low_sdcard_toast));
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onPreExecute() {
		 SharePrefUtil.getInstance(context).addOffline(1);
		 super.onPreExecute();
	}
	@Override
	protected String doInBackground(Void... params) {
		// Sent as the User-agent header of the request.
		String mAppInfo = AppInfo.getInstance().AppInfoSearch(context);
		// A font equal to "complex" selects the zh-tw path; any other value, including null,
		// selects the wiki path.
		if("complex".equals(dataItem.font)){
			url = "http://encyclopedia.example/zh-tw/"+dataItem.id+"?app=1";
		}else{
			url = "http://encyclopedia.example/wiki/"+dataItem.id+"?app=1";
		}
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		httpGet.setHeader("User-agent", mAppInfo);
		BufferedOutputStream os = null;
		File file = null;
		try {
			HttpResponse response = client.execute(httpGet);
			// Any status other than 200 is reported with the no-network toast, and nothing is
			// written.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				handler.sendEmptyMessage(NO_NET);
				return null;
			}
			HttpEntity entity = response.getEntity();
			// The whole body is read into memory before storage is checked, so the free-space test
			// uses the exact byte count: a 120000-byte page needs at least 120000 free bytes.
			byteArrays = EntityUtils.toByteArray(entity);
			File SDCard = Environment.getExternalStorageDirectory();
			long freeSpace = SDCard.getFreeSpace();
			if (!(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))) {
				handler.sendEmptyMessage(NO_SDCARD);
				return null;
			} else if (freeSpace < byteArrays.length) {
				handler.sendEmptyMessage(LOW_SDCARD);
				return null;
			}
			file = new File(dataItem.path);
			// Opening the stream creates the file at dataItem.path, or empties it if it already
			// exists.
			FileOutputStream fileOut = new FileOutputStream(file);
			os = new BufferedOutputStream(fileOut);
			os.write(byteArrays);
			os.flush();
			return "success";
		} catch (ClientProtocolException e) {
			// Deletes a partly written file, so a failed download leaves no file at the path.
			if (file != null && file.exists())
				file.delete();
			handler.sendEmptyMessage(NO_NET);
			return null;
		} catch (IOException e) {
			if (file != null && file.exists())
				file.delete();
			handler.sendEmptyMessage(NO_NET);
			return null;
		} finally {
			// Runs on both success and failure; an error while closing is ignored.
			if (null != os) {
				try {
					os.close();
					os = null;
				} catch (IOException e1) {}
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// Only a saved page shows the icon and sends the broadcast; each failure has already shown
		// its toast.
		if ("success".equals(result)) {
				imgOffline.setVisibility(ImageView.VISIBLE);
				Intent intent =new Intent("com.garvirel.android.wiki.download.complement");
				context.sendBroadcast(intent); 
		}
		 // Runs on success and failure alike, balancing the increment made in onPreExecute.
		 SharePrefUtil.getInstance(context).addOffline(-1);
    	 Log.e("HtmlLoadToFileTask",SharePrefUtil.getInstance(context).getOfflineItems()+"");
		super.onPostExecute(result);
	}
}
