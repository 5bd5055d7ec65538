/*
 * Shows a pull-to-refresh list of recommended apps, fetched over HTTP as a JSON array ten entries
 * at a time. At start, or when the no-network panel is tapped, initData either downloads the first
 * page and writes it to a cache file, or, when offline, reads that cached file back. Both paths
 * end in analysisJson on the UI thread. Refresh and load-more are gated by the isRefreshing and
 * isLoading flags, and a failed network call posts a message to handler, which clears both flags.
 * Tapping a row opens its download link with a VIEW intent.
 */
package com.garvirel.android.wiki.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.AppRecAdapter;
import com.garvirel.android.wiki.bean.AppDataItem;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.util.AppInfo;
import com.garvirel.android.wiki.util.FileUtil;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFCommonUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用推荐页面
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class AppRecActivity extends SwipeBackActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		LJListView.IXListViewListener {
	// Message code the download tasks send to handler on a connection or read failure;
	// handleMessage switches on it.
	private static final int CONNECT_OUT_TIME = 10;
	private ImageButton mBtnBack;
	private LJListView mAppListView;
	private AppRecAdapter mAppListAdapter;
	// Only items with a non-empty download link; this is the list the adapter shows and the one
	// onItemClick indexes into.
	private ArrayList<AppDataItem> appDataItems = new ArrayList<AppDataItem>();
	private String mAppInfo;
	private boolean bSkinMode;
	private RelativeLayout mNoNet, mBar;
	private FileUtil fileUtil;
	private Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
	// Set by onRefresh and onLoadMore, cleared when a result is parsed or a failure reaches
	// handler; while either is true, neither gesture starts new work.
	private boolean isRefreshing, isLoading;
	// Every parsed entry, including those without a link; its size is the offset of the next page
	// request, so skipped entries still advance paging.
	private ArrayList<AppDataItem> allAppDataItems = new ArrayList<AppDataItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skin flag, defaulting to true, handed to the adapter when it is first created.
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,
				true);
		setContentView(R.layout.activity_app_rec);

		// 友盟推送启动统计
		PushAgent.getInstance(this).onAppStart();
		fileUtil = new FileUtil();
		initUI();
		// User agent string sent with every page request.
		mAppInfo = AppInfo.getInstance().AppInfoSearch(this);
		initData();
	}

	public void initUI() {
		mBar = (RelativeLayout) findViewById(R.id.rela1);
		mNoNet = (RelativeLayout) findViewById(R.id.nonet);
		// Returning true consumes every touch on the loading bar, so views underneath don't react
		// while it is shown.
		mBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Tapping the no-network panel swaps it for the loading bar and retries the whole
		// first-page load.
		mNoNet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNoNet.setVisibility(View.GONE);
				mBar.setVisibility(View.VISIBLE);
				initData();
			}
		});
		mAppListView = (LJListView) findViewById(R.id.app_rec_list);
		mAppListView.setOnItemClickListener(this);
		mAppListView.setPullRefreshEnable(true);
		mAppListView.setpullLoadWithOutView();
		mAppListView.setIsAnimation(true);
		mAppListView.setXListViewListener(this);
		mAppListView.setOnScrollListener(mScrollListener);
		mBtnBack = (ImageButton) findViewById(R.id.app_rec_back);
		mBtnBack.setOnClickListener(this);
	}

	private void initData() {
		// Cache name is the MD5-derived name of the first-page URL, the same name AppRecTask gives
		// the file it saves for that URL.
		File resFile = new File(WFCommonUtil.getFilePath() + "apprec/"
				+ fileNameGenerator.generate("http://www.wikiapp.example/appwiki/recommend?width=175&offset=0&num=10"));
		// Online, the apprec folder is passed to deleteFoder before refetching; offline, the
		// cached copy is replayed if present, otherwise the no-network panel is shown.
		if (NetworkUtil.getInstance().isNetworkConnected(this)) {
			fileUtil.deleteFoder(new File(WFCommonUtil.getFilePath()
					+ "apprec/"));
			AppRecTask appRecTask = new AppRecTask();
			appRecTask.execute("http://www.wikiapp.example/appwiki/recommend?width=175&offset=0&num=10");
		} else {
			if (resFile.exists()) {
				ReadCacheTask readCacheTask = new ReadCacheTask(resFile);
				readCacheTask.execute();
			} else {
				mNoNet.setVisibility(View.VISIBLE);
				mBar.setVisibility(View.GONE);
			}
		}
	}

	// Parses objects with image, title, summary and url_android fields and appends the linked ones
	// to the shown list. It then creates the adapter the first time, or notifies the existing one.
	// Null or empty input returns at once without touching views or flags.
	private void analysisJson(String result) {
		if (result == null || "".equals(result)) {
			return;
		}
		try {
			ArrayList<AppDataItem> dataItems = new ArrayList<AppDataItem>();
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				String imgUrl = jsonObject.getString("image");
				String appName = jsonObject.getString("title");
				String feature = jsonObject.getString("summary");
				String downloadUrl = jsonObject.getString("url_android");
				AppDataItem dataItem = new AppDataItem(appName, feature,
						downloadUrl, imgUrl);
				Log.e("downloadUrl", downloadUrl);
				// Example: a page of 10 entries where 2 have an empty url_android adds 8 to
				// appDataItems but 10 to allAppDataItems, so the next page is requested at offset
				// 10.
				if (downloadUrl != null && !"".equals(downloadUrl)) {
					dataItems.add(dataItem);
				}
				allAppDataItems.add(dataItem);
			}
			appDataItems.addAll(dataItems);
			mBar.setVisibility(View.GONE);
			// An empty list after parsing shows the no-network panel as the empty state.
			if (appDataItems.size() != 0) {
				if (mAppListAdapter == null) {
					mAppListAdapter = new AppRecAdapter(appDataItems, this);
					mAppListAdapter.setSkinType(bSkinMode);
					mAppListView.setAdapter(mAppListAdapter);
				} else {
					mAppListAdapter.notifyDataSetChanged();
				}
			} else {
				mBar.setVisibility(View.GONE);
				mNoNet.setVisibility(View.VISIBLE);
			}
			// A finished refresh stops the header animation and stamps the time.
			if (isRefreshing) {
				isRefreshing = false;
				mAppListView.stopRefresh();
				mAppListView.setRefreshTime(getTime());
			}
			if (isLoading) {
				isLoading = false;
				mAppListView.stopLoadMore();
			}
		} catch (JSONException e) {
			// On malformed JSON, entries parsed before the bad one stay in allAppDataItems but
			// never reach the shown list; an existing list is kept and both flags are cleared.
			mBar.setVisibility(View.GONE);
			if (mAppListAdapter != null) {
				mAppListAdapter.notifyDataSetChanged();
			} else {
				mNoNet.setVisibility(View.VISIBLE);
			}
			isRefreshing = false;
			isLoading = false;
			onLoad();
		}
	}

	// Downloads one page, copying its bytes into a memory buffer and into a cache file named by
	// the URL's MD5, and returns the body as a string.
	class AppRecTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String url = params[0];
			InputStream is = null;
			FileOutputStream fos = null;
			ByteArrayBuffer arrayBuffer = new ByteArrayBuffer(4000);

			try {
				HttpURLConnection conn = (HttpURLConnection) (new URL(url))
						.openConnection();
				conn.setRequestProperty("User-agent", mAppInfo);
				conn.setUseCaches(false);

				// getContentLength gives -1 when the server sends no length, which lets the
				// free-space test below pass.
				int contentLength = conn.getContentLength();
				is = conn.getInputStream();

				// 判断存储空间是否够用
				String downloadFileDir = "";
				long ramSize = 0L;
				// Cache directory and free-space figure come from external storage when an SD card
				// is present, otherwise from the data directory.
				if (WFCommonUtil.hasSDCard()) {
					downloadFileDir = WFCommonUtil.getRootFilePath()
							+ "/garvirel_baike/";
					ramSize = Environment.getExternalStorageDirectory()
							.getFreeSpace();
				} else {
					downloadFileDir = WFCommonUtil.getRootFilePath()
							+ "/com.garvirel.android.wiki/files/";
					ramSize = Environment.getDataDirectory().getFreeSpace();
				}
				File resFile = new File(downloadFileDir + "apprec/"
						+ fileNameGenerator.generate(url));
				if (!resFile.getParentFile().exists()) {
					resFile.getParentFile().mkdirs();
				}

				// Example: 500 free bytes against a 2,000-byte body shows the storage toast and
				// returns null, which analysisJson ignores.
				if (ramSize < contentLength) {
					ToastUtils.showToast(AppRecActivity.this,
							getResources().getString(R.string.postdetail_toast_neicun));
					return null;
				}
				// 写入文件
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					fos = new FileOutputStream(resFile);
					byte[] buffer = new byte[2048];
					int len = 0;
					while (true) {
						len = is.read(buffer);
						if (-1 == len) {
							break;
						}
						arrayBuffer.append(buffer, 0, len);

						fos.write(buffer, 0, len);
					}
					fos.flush();
				} else {
					return null;
				}

			} catch (ConnectTimeoutException e) {
				// Each failure signals handler, then falls through to return whatever was
				// buffered, often an empty string that analysisJson skips.
				AppRecActivity.this.handler.sendEmptyMessage(10);
			} catch (SocketTimeoutException e) {
				AppRecActivity.this.handler.sendEmptyMessage(10);
			} catch (MalformedURLException e) {
				AppRecActivity.this.handler.sendEmptyMessage(10);
			} catch (IOException e) {
				AppRecActivity.this.handler.sendEmptyMessage(10);
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
					}
				}
			}

			// The body is decoded with the platform default charset.
			return new String(arrayBuffer.toByteArray(), 0,
					arrayBuffer.length());
		}

		@Override
		protected void onPostExecute(String result) {
			// Old items are cleared only when a body arrived, so a failed refresh keeps the
			// current list.
			if (result != null && !"".equals(result)) {
				appDataItems.clear();
				allAppDataItems.clear();
			}
			analysisJson(result);
		}
	}

	// Offline path: reads the cached first page fully into memory; a missing or unreadable file
	// yields the bytes read so far, possibly none.
	class ReadCacheTask extends AsyncTask<Void, Void, String> {
		private File resFile = null;

		public ReadCacheTask(File resFile) {
			this.resFile = resFile;
		}

		@Override
		protected String doInBackground(Void... params) {
			ByteArrayBuffer arrayBuffer = new ByteArrayBuffer(4000);
			try {
				InputStream is = new FileInputStream(resFile);
				byte[] buffer = new byte[2048];
				int len = 0;
				while (true) {
					len = is.read(buffer);
					if (-1 == len) {
						break;
					}
					arrayBuffer.append(buffer, 0, len);
				}
			} catch (FileNotFoundException e) {

			} catch (IOException e) {

			}
			return new String(arrayBuffer.toByteArray(), 0,
					arrayBuffer.length());
		}

		@Override
		protected void onPostExecute(String result) {
			analysisJson(result);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_rec_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position is shifted down by one, so list position 1 maps to appDataItems index 0.
		AppDataItem appDataItem = appDataItems.get(position - 1);
		// Rows without a link do nothing when tapped.
		if (appDataItem.getDownloadUrl() != null
				&& !"".equals(appDataItem.getDownloadUrl())) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(appDataItem.getDownloadUrl());
			intent.setData(content_url);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		if (!isLoading && !isRefreshing) {
			isRefreshing = true;
			// Work is posted to the calling thread's looper, so it runs after the current
			// callback; any load-more animation is stopped first.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mAppListView.stopLoadMore();
					doRefresh();
				}
			});
		}
	}

	// Online, a refresh reruns initData, so the cache is cleared and offset 0 is fetched again.
	// Offline, it stops the animations, clears the flag and shows a toast.
	private void doRefresh() {
		if (NetworkUtil.getInstance().isNetworkConnected(this)) {
			initData();
		} else {
			mAppListView.setCount("0");
			onLoad();
			if (isRefreshing) {
				isRefreshing = false;
			}
			ToastUtils.showToast(this, getResources().getString(R.string.home_toast_loadmore));
		}
	}

	@Override
	public void onLoadMore() {
		if (!isRefreshing && !isLoading) {
			isLoading = true;
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mAppListView.stopRefresh();
					doLoadMore();
				}
			});
		}
	}

	private void doLoadMore() {
		if (NetworkUtil.getInstance().isNetworkConnected(this)) {
			LoadMoreTask loadMoreTask = new LoadMoreTask();
			// The offset is the count of all parsed entries, e.g. 20 after two full pages, which
			// requests entries from 20 onward.
			loadMoreTask.execute(allAppDataItems.size());
		} else {
			onLoad();
			if (isLoading) {
				isLoading = false;
			}
			ToastUtils.showToast(this, getResources().getString(R.string.home_toast_loadmore));
		}

	}

	// Fetches a later page without caching it; nothing is cleared first, so analysisJson appends
	// its items to the existing list.
	class LoadMoreTask extends AsyncTask<Integer, Void, String> {
		@Override
		protected String doInBackground(Integer... params) {
			String url = "http://www.wikiapp.example/appwiki/recommend?width=175&offset="
					+ params[0] + "&num=10";
			InputStream is = null;
			ByteArrayBuffer arrayBuffer = new ByteArrayBuffer(4000);
			try {
				URL httpUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) httpUrl
						.openConnection();
				conn.setRequestProperty("User-agent", mAppInfo);
				conn.setUseCaches(false);
				is = conn.getInputStream();
				byte[] buffer = new byte[2048];
				int len = 0;
				while (true) {
					len = is.read(buffer);
					if (-1 == len) {
						break;
					}
					arrayBuffer.append(buffer, 0, len);
				}
			} catch (ConnectTimeoutException e) {
				handler.sendEmptyMessage(10);
			} catch (SocketTimeoutException e) {
				handler.sendEmptyMessage(10);
			} catch (MalformedURLException e) {
				handler.sendEmptyMessage(10);
			} catch (IOException e) {
				handler.sendEmptyMessage(10);
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return new String(arrayBuffer.toByteArray(), 0,
					arrayBuffer.length());
		}

		@Override
		protected void onPostExecute(String result) {
			analysisJson(result);
			super.onPostExecute(result);
		}
	}

	// Stops both list animations and stamps the current time.
	private void onLoad() {
		mAppListView.stopRefresh();
		mAppListView.stopLoadMore();
		mAppListView.setRefreshTime(getTime());
	}

	// Formats the current time as month-day hour:minute with the China locale.
	private String getTime() {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
				.format(new Date());
	}

	// Built while the activity is constructed, so messages posted by the background tasks are
	// handled on that thread's looper. CONNECT_OUT_TIME clears both flags so the gestures work
	// again.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CONNECT_OUT_TIME:
				if (isRefreshing) {
					isRefreshing = false;
				}
				if (isLoading) {
					isLoading = false;
				}
				onLoad();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	// Marks the adapter busy only during a fling and notifies it after each state change so rows
	// pick up the flag; it does nothing before the adapter exists.
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (mAppListAdapter == null) {
				return;
			}
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				mAppListAdapter.setFlagBusy(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				mAppListAdapter.setFlagBusy(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				mAppListAdapter.setFlagBusy(true);
				break;
			default:
				break;
			}
			mAppListAdapter.notifyDataSetChanged();
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	};
}
