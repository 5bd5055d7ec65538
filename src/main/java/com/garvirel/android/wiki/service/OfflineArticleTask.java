/*
 * Downloads one channel's articles and their images for offline reading as a background task, with
 * mTag choosing the source: 0 and 1 fetch and parse lists from the server, while 2 builds the list
 * from FavoriteBean rows after an optional server refresh. doInBackground fills dataItems and
 * queues each article whose detail URL is not yet in WFHttpCacheManager. It downloads those pages
 * through offlineDownLoadHtmlFile, then hands over to downLoadImg, which fetches the list
 * thumbnails plus every img source found in the saved pages. Progress runs 0–44 for pages and
 * 44–100 for images, published as (absolute percent, increment) pairs that onProgressUpdate writes
 * into the binder. The binder is the shared state: its pause flag and the network are checked
 * before each step, and on a stop the current article or image index is stored there so the next
 * task resumes from it.
 */
package com.garvirel.android.wiki.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.CollectArticleBean;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.bean.FavoriteBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.helper.WFURLHelper;
import com.garvirel.android.wiki.util.AppInfo;
import com.garvirel.android.wiki.util.HttpUtil;
import com.garvirel.android.wiki.util.JsonAnalyse;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFCommonUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.dramerix.http.cache.WFHttpCacheManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;

@SuppressLint("NewApi")
public class OfflineArticleTask extends AsyncTask<String, Integer, String> {
	/**
	 * Static, so it is read from SharePrefUtil by the first task constructed and then reused by
	 * later tasks as the User-agent in getHttpResult and downLoadImgFile.
	 */
	private static String mAppInfo;

	private int mTag;
	private UICallbackInter mc;
	private Context mContext;
	private DataItem mDataItem;
	/**
	 * Rebuilt by each doInBackground run; getImageUrl later reads the saved page path of every
	 * item in it.
	 */
	private ArrayList<DataItem> dataItems;
	/**
	 * Created by the first page download and quit in onPostExecute or onCancelled; it owns the
	 * looper that MyHandler uses to show storage toasts.
	 */
	private HandlerThread handlerThread;
	private MyHandler handler;
	private boolean mIsComplexFont;

	private OfflineDownloadService.OfflineBinder mBinder;
	private OfflineHttpService offlineHttpService;

	/**
	 * Every non-null id in the list, cached or not; its size is the denominator of the page-phase
	 * percentage.
	 */
	private ArrayList<String> allIdsList = new ArrayList<String>();
	private Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
	private String mStringId;

	/**
	 * Group 1 captures the src value in single or double quotes, e.g. <img class="x" src='/a.png'>
	 * yields /a.png.
	 */
	private static final String IMGURL_REG = "<img\\s+[^>]*?src=['\"](.*?)['\"][^>]*?>";
	/**
	 * Starts with the list thumbnails; downLoadImg appends page image URLs after them, and the
	 * binder's image index counts positions in this list.
	 */
	private ArrayList<String> mThumbImgUrls = new ArrayList<String>();

	/**
	 * Kept parallel to tempUnOfflineData: both get an entry in the same step, so index i names the
	 * same article in each.
	 */
	private ArrayList<String> mTempUnOfflineId = new ArrayList<String>();
	private NewsCacheSharePref mCacheSharePref;

	private TextView progress;

	private static final int NO_SDCARD = 0;// app 没有SDCard
	private static final int NO_NET = 1;// 没有网络
	private static final int LOW_SDCARD = 2;// 该SDCard剩余容量不足

	/**
	 * Looks up the service registered under tag in the binder's download map; doInBackground later
	 * hands it the comma-joined id string.
	 */
	public OfflineArticleTask(Context context, UICallbackInter mc, int tag,
			OfflineDownloadService.OfflineBinder binder, TextView mProgress) {
		if (mAppInfo == null) {
			mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
		}

		this.mContext = context;
		this.mTag = tag;
		this.mc = mc;
		this.mBinder = binder;
		this.progress = mProgress;
		mCacheSharePref = NewsCacheSharePref.getInstance(context);
		offlineHttpService = (OfflineHttpService) mBinder.getDownloadMap().get(
				mTag);
	}

	public void setProgressView(TextView progress) {
		this.progress = progress;
	}

	@Override
	protected String doInBackground(String... params) {

		mIsComplexFont = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Language, false);
		// The "complex"/"simple" choice is passed to the JSON parsers, and the same flag adds the
		// variant suffix to the extra recommendation URL.
		String mFont = mIsComplexFont ? "complex" : "simple";

		if (mTag == 2) {
			dataItems = new ArrayList<DataItem>();
			// The server refresh happens only for a logged-in user, but the list is always built
			// from the local rows afterwards.
			if (WFUserBean.isLogin() && params != null) {
				String httpResult = getHttpResult(params[0]);
				WFOfflineDataSave.saveFavorList(httpResult);
			}
			favoriteBeanTurnDataItem();
		} else {
			String httpResult = getHttpResult(params[0]);
			switch (mTag) {
			case 0:
				WFOfflineDataSave.saveHomeList(httpResult, params[0]);
				dataItems = new ArrayList<DataItem>();
				dataItems = JsonAnalyse.getInstance().analyseHomeListJsonArr(
						httpResult, mFont, mContext, true);
				break;

			case 1:
				dataItems = new ArrayList<DataItem>();
				dataItems = JsonAnalyse.getInstance()
						.analyseWeekRecListJsonArr(httpResult, mFont, mContext);
				// The second request runs only when the first list is non-empty; its items are
				// appended after the weekly ones.
				if (dataItems.size() > 0) {
					String parameter = "http://encyclopedia.example/client?app=1"
							+ "&action=recommend" + "&format=json"
							+ "&type=most" + "&num=0"
							+ getComplexUrlSuffix(mIsComplexFont);
					String result = getHttpResult(parameter);

					ArrayList<DataItem> tempDataItems = JsonAnalyse
							.getInstance()
							.analyseMoreRecListJsonArr(result, mFont, mContext);
					dataItems.addAll(tempDataItems);
				}
				break;

			default:
				break;
			}
		}

		// getHttpResult pauses the binder on timeouts and I/O errors, so a failed list fetch ends
		// in the final else branch.
		if (!mBinder.isPause()
				&& NetworkUtil.getInstance().isNetworkConnected(mContext)) {

			// 得到数据或保存数据后，取文章id集合，下载对应html页面
			StringBuffer mTempIdString = new StringBuffer();
			ArrayList<DataItem> tempUnOfflineData = new ArrayList<DataItem>();

			for (int i = 0; i < dataItems.size(); i++) {
				mDataItem = dataItems.get(i);

				// 在没有离线存储过得数据，没有更新过的时候，文件地址的path为null；增加一个判断，防止页面离线空
				if ("".equals(mDataItem.path) || mDataItem.path == null) {
					// Example: path is getFilePath() + "html/" + the MD5-derived name of
					// key2Url(complex flag, id), so the same id and font variant always map to the
					// same file.
					mDataItem.setPath(new StringBuilder().append(
							WFCommonUtil.getFilePath()).append("html/")
							.append(
									fileNameGenerator
											.generate(HttpUtil.key2Url(
													mIsComplexFont,
													mDataItem.getId())))
							.toString());
				}

				// 在这里保存每个id需要下载的缩略图url链接到集合
				String imgUrl = mDataItem.imageUrl;
				if (imgUrl != null) {
					mThumbImgUrls.add(imgUrl);
				}

				// Every listed item is marked offline "on" here, before any download is tried.
				mDataItem.setOffline("on");
				String id = mDataItem.id;
				if (id != null) {
					mTempIdString.append(id);
					mTempIdString.append(",");
					allIdsList.add(id);
				}

				String url = WFURLHelper.WFDetail_getRequestURL(id);

				// Articles whose detail URL is already cached are not queued; they still count in
				// allIdsList, so they lower the page percentage of the others.
				if (!WFHttpCacheManager.isExist(url) && id != null) {
					tempUnOfflineData.add(mDataItem);
					mTempUnOfflineId.add(id);
				}
			}

			// Drops the trailing comma: ids "a" and "b" give "a,b," then "a,b". With no ids
			// mStringId stays null and is passed on as is.
			if (mTempIdString.length() > 0) {
				mStringId = mTempIdString.substring(0,
						mTempIdString.length() - 1);
			}
			offlineHttpService.setOffArticleIds(mStringId);

			// 某次中断暂停后，进度页记住的位置保存了，刚开始进度根据记住的位置开始
			int preciousProgress = mBinder.getCurrenProgress(mTag);
			int currenArticleIndex = mBinder.getCurrenArticleIndex(mTag);

			//对所有文章都有了离线或者再次更新后添加了新的文章走到这里
			if (currenArticleIndex < tempUnOfflineData.size()) {
				for (int i = currenArticleIndex; i < tempUnOfflineData.size(); i++) {
					if (!mBinder.isPause()
							&& NetworkUtil.getInstance().isNetworkConnected(
									mContext)) {

						String currenArticleId = mTempUnOfflineId.get(i);
						// 进度为全部是根据离线的页面数目与总的文章数目的百分比，页面离线完占44%，图片离线占56%
						int percent = (i + 1) * 44 / allIdsList.size();

						// Only articles whose stored content reads "noneInfo" are downloaded; the
						// rest only advance progress. Percent example: 10 ids and i = 4 give 5 *
						// 44 / 10 = 22.
						if ("noneInfo"
								.equals(mCacheSharePref
										.getArticleContent(currenArticleId))) {
							if (tempUnOfflineData.size() != 0) {

								DataItem dataItem = tempUnOfflineData.get(i);
								File file = new File(dataItem.path);
								String url = WFURLHelper
										.WFDetail_getRequestURL(currenArticleId);

								int singleTimes = 0;

								// Trace: a cached URL leaves the block at once. Otherwise each
								// pass counts an attempt and downloads; "httpError" leaves the
								// block, while a null result retries. After the third attempt
								// singleTimes is 3, so the loop ends and the timeout path runs. A
								// successful download caches the page, so the next pass leaves at
								// the top.
								DOWNLOAD: {
									do {
										if (WFHttpCacheManager.isExist(url)) {
											break DOWNLOAD;
										}
										singleTimes++;
										file.getParentFile().mkdirs();
										if ("httpError".equals(offlineDownLoadHtmlFile(mTag, dataItem))) {
											break DOWNLOAD;
										}
									} while (singleTimes <= 2
											|| WFHttpCacheManager.isExist(url));

									// 重试三次仍未下载成功，按超时处理
									Message msg = new Message();
									mTimeOutHandler.sendMessage(msg);
									// Marks the task cancelled so onCancelled runs instead of
									// onPostExecute; once the timeout message is handled the
									// binder is paused and the checks below stop the loop.
									cancel(true);
								}
							}

							// Storing i makes the next task start at this same article; if it was
							// finished, its cached URL makes the DOWNLOAD block exit immediately.
							if (mBinder.isPause()
									|| !NetworkUtil.getInstance()
											.isNetworkConnected(mContext)) {
								mBinder.setCurrenArticleIndex(mTag, i);
								mBinder.setChannelDownloadStatus(mTag, 3);
								mBinder.cancelTaskFromPool(mTag);
								cancel(true);
								return null;
							}
							// Publishes only when the percent grows, since integer division
							// repeats values: with 100 ids, i = 0 and i = 1 both give 0.
							if (percent - preciousProgress > 0) {
								publishProgress(percent,
										percent - preciousProgress);
								preciousProgress = percent;
							}

						} else {
							// 各个变量数据更新
							if (percent - preciousProgress > 0) {
								publishProgress(percent,
										percent - preciousProgress);
								preciousProgress = percent;
							}
						}
					} else {
						mBinder.setCurrenArticleIndex(mTag, i);
						mBinder.setChannelDownloadStatus(mTag, 3);
						mBinder.cancelTaskFromPool(mTag);
						cancel(true);
						return null;
					}
				}
			}

			// 如果此时还有网的话，再获取并下载缩略图，并进行进度的加载
			if (!mBinder.isPause()
					&& NetworkUtil.getInstance().isNetworkConnected(mContext)) {
				return downLoadImg();
			} else {
				mBinder.setCurrenArticleIndex(mTag, 30);
				mBinder.setChannelDownloadStatus(mTag, 3);
				mBinder.cancelTaskFromPool(mTag);
				cancel(true);
				return null;
			}
		} else {
			// Paused or offline before any page work: no index is stored, only the status, and the
			// task is cancelled.
			mBinder.setChannelDownloadStatus(mTag, 3);
			mBinder.cancelTaskFromPool(mTag);
			cancel(true);
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// The broadcast goes out on every update; values[0] becomes this tag's stored percent and
		// values[1] is added to the binder's running total.
		Intent intent = new Intent("com.garvirel.android.news.offline.change");
		mContext.sendBroadcast(intent);

		mBinder.setCurrenProgress(mTag, values[0]);
		mBinder.setCurrenTotalProgress(mBinder.getCurrenTotalProgress()
				+ values[1]);
	}

	@Override
	protected void onPostExecute(String result) {
		// Quitting the thread keeps it from outliving the task; stop branches return null, so only
		// a finished image phase reaches the callback.
		if (handlerThread != null) {
			handlerThread.quit();
		}
		if ("success".equals(result)) {
			mc.offlineDownloadComplete();
		}

		super.onPostExecute(result);
	}

	private void favoriteBeanTurnDataItem() {
		// Only title, key and category come from each row; the other constructor arguments are
		// null, so the path is filled in later by doInBackground.
		ArrayList<FavoriteBean> favorites = FavoriteBean.queryFavorLists();
		for (int i = 0; i < favorites.size(); i++) {
			FavoriteBean bean = favorites.get(i);
			DataItem data = new DataItem(null, bean.getTitle(), null,
					bean.getKey(), null, null, null, null, null,
					bean.getCategory(), null, null, null);
			dataItems.add(data);
		}
	}

	@Override
	protected void onCancelled() {
		if (handlerThread != null) {
			handlerThread.quit();
		}
		mBinder.pause();

		Intent intent = new Intent("com.garvirel.android.news.offline.change");
		mContext.sendBroadcast(intent);
		super.onCancelled();
	}

	private void updateOfflineSuccessType(int tag, DataItem dataItem) {
		switch (tag) {
		case 0:
			DBManager.getInstance().updateForHomeListFroum(mContext, dataItem);
			DBManager.getInstance()
					.updateForThemeListFroum(mContext, dataItem);
			break;

		case 1:
			DBManager.getInstance().updateForThisWeekRecFroum(mContext,
					dataItem);
			DBManager.getInstance().updateForMoreRecFroum(mContext, dataItem);
			break;

		case 2:
			CollectArticleBean.updateForFarvorFroum(dataItem);
			break;

		default:
			break;
		}
	}

	/**
	 * 下载文章详情页，保存到网络缓存并写入dataItem.path对应的文件
	 */
	private String offlineDownLoadHtmlFile(int tag, DataItem dataItem) {

		// Returns "success", "httpError" for a non-200 status, or null for a protocol or I/O
		// failure; the caller retries only on null.
		BufferedOutputStream os = null;
		File file = null;

		// This local value hides the static field, so page requests use a freshly read User-agent.
		String mAppInfo = AppInfo.getInstance().AppInfoSearch(mContext);

		String url = WFURLHelper.WFDetail_getRequestURL(dataItem.id);

		HttpClient mHttpClient = new DefaultHttpClient();
		HttpGet mRequest = new HttpGet(url);
		mRequest.setHeader("User-agent", mAppInfo);

		try {
			HttpResponse response = mHttpClient.execute(mRequest);
			if (response.getStatusLine().getStatusCode() != 200) {
				// Neither cached nor saved, so a later run fetches this article again; this run
				// moves on to the next one.
				return "httpError";
			}
			HttpEntity entity = null;
			entity = response.getEntity();

			byte[] bytes = EntityUtils.toByteArray(entity);

			// 判断SDCard是否挂载、剩余容量是否足够，不满足时提示用户
			File SDCard = Environment.getExternalStorageDirectory();
			long availableSDCardSize = SDCard.getFreeSpace();
			int sdCardState = 0;
			if (!Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				sdCardState = 1;
			} else if (availableSDCardSize < bytes.length) {
				sdCardState = 2;
			}

			// The first call starts a thread whose looper shows the storage toast. The page is
			// still saved to the cache and file even after a warning.
			if (handlerThread == null) {
				handlerThread = new HandlerThread("myHandlerThread");// 创建一个新线程
				handlerThread.start();
				handler = new MyHandler(handlerThread.getLooper());
			}

			switch (sdCardState) {
			case 1:
				// The Runnable runs on the handler thread and then queues the message, so the
				// toast is shown there rather than on the download thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(NO_SDCARD);
					}
				});

				break;
			case 2:
				handler.post(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(LOW_SDCARD);
					}
				});

				break;

			default:
				break;
			}

			// The page is cached before the file is written, and the caller's loop treats a cached
			// URL as done, so an error while writing the file below does not cause another
			// attempt.
			WFHttpCacheManager.save(bytes, url);

			file = new File(dataItem.path);
			FileOutputStream fileos = new FileOutputStream(file);
			os = new BufferedOutputStream(fileos);
			os.write(bytes);
			os.flush();

		}

		catch (ClientProtocolException e) {
			// file is assigned only after the cache save, so a file is deleted only when writing
			// it failed.
			if (file != null && file.exists()) {
				file.delete();
			}
			return null;
		} catch (IOException e) {
			if (file != null && file.exists()) {
				file.delete();
			}
			return null;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {

				}
			}
		}
		return "success";
	}

	/**
	 * Bound to handlerThread's looper; each message code maps to one toast string.
	 */
	class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case NO_SDCARD:

				ToastUtils.showToast(mContext, mContext.getResources()
						.getString(R.string.favor_nosdcard_toast));

				break;
			case NO_NET:

				ToastUtils.showToast(mContext, mContext.getResources()
						.getString(R.string.favor_nonet_toast));
				break;
			case LOW_SDCARD:

				ToastUtils.showToast(mContext, mContext.getResources()
						.getString(R.string.favor_low_sdcard_toast));
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * 读取本地文件的全部内容，文件不存在时返回null
	 * 
	 * @param fileName
	 * @return
	 */
	private String readFileByBytes(String fileName) {
		// A read error keeps the bytes read so far; the text is decoded with the platform default
		// charset.
		File file = new File(fileName);
		if (!file.exists()) {
			return null;
		}
		InputStream in = null;
		ByteArrayBuffer arrayBuffer = new ByteArrayBuffer(4000);
		try {
			// 一次读多个字节
			byte[] tempbytes = new byte[2048];
			int byteread = 0;
			in = new FileInputStream(file);
			while ((byteread = in.read(tempbytes)) != -1) {
				arrayBuffer.append(tempbytes, 0, byteread);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
				}
			}
		}
		return new String(arrayBuffer.toByteArray(), 0, arrayBuffer.length());
	}

	private ArrayList<String> getImageUrl() {
		ArrayList<String> listImgLabel = new ArrayList<String>();
		for (int i = 0; i < dataItems.size(); i++) {
			DataItem dataItem = dataItems.get(i);
			String htmlContent = readFileByBytes(dataItem.path);
			if (htmlContent != null) {
				Pattern p = Pattern.compile(IMGURL_REG);
				Matcher m = p.matcher(htmlContent);
				while (m.find()) {
					String pic = m.group(1);
					if (pic.contains("http://") || pic.contains("https://")) {
						listImgLabel.add(pic);
					} else if (pic.startsWith("//")) {
						listImgLabel.add("http:" + pic);
					} else {
						listImgLabel.add("http://encyclopedia.example" + pic);
					}
				}
			}
		}
		return listImgLabel;
	}

	private String getComplexUrlSuffix(boolean isComplexFont) {
		return isComplexFont ? "&variant=zh-tw" : "";
	}

	private String downLoadImg() {

		ArrayList<String> imgArrayList = getImageUrl();

		// Thumbnails come first, so a stored image index counts through them before the page
		// images.
		mThumbImgUrls.addAll(imgArrayList);

		// 某次中断暂停后，进度页记住的位置保存了，刚开始进度根据记住的位置开始
		int preciousProgress = mBinder.getCurrenProgress(mTag);

		int currenImgIndex = mBinder.getCurrenImgIndex(mTag);

		for (int j = currenImgIndex; j < mThumbImgUrls.size(); j++) {
			if (!mBinder.isPause()
					&& NetworkUtil.getInstance().isNetworkConnected(mContext)) {
				// 进度为全部是根据离线的页面数目与总的文章数目的百分比，页面离线完占44%，图片离线占56%
				int percent = (j + 1) * 56 / mThumbImgUrls.size() + 44;

				// Example: 8 URLs and j = 3 give 4 * 56 / 8 + 44 = 72; the last URL always gives
				// 100.
				String urlString = mThumbImgUrls.get(j);
				
				String downloadFileDir;
				StringBuilder rootFilePath = new StringBuilder()
						.append(WFCommonUtil.getRootFilePath());
				long availableSizes;
				// Images go under the external root when a card is present, otherwise under the
				// app files path, and free space is read from the matching storage.
				if (WFCommonUtil.hasSDCard()) {
					downloadFileDir = rootFilePath.append("/garvirel_baike/")
							.append("img/").toString();
					File SDCard = Environment.getExternalStorageDirectory();
					availableSizes = SDCard.getFreeSpace();

				} else {
					downloadFileDir = rootFilePath.append(
							"/com.garvirel.android.wiki/files/").toString();
					File mInternal = Environment.getDataDirectory();
					availableSizes = mInternal.getFreeSpace();
				}

				// The name is MD5-derived from the URL, so an existing file marks the image as
				// done and a resumed run skips it.
				File resFile = new File(downloadFileDir
						+ fileNameGenerator.generate(urlString));

				// 未下载成功时重复下载，最多三次
				int imgTimes = 0;
				// downLoadImgFile creates no file when the size check or status fails, so those
				// cases are retried, up to three attempts per image.
				while (!resFile.exists() && imgTimes < 3
						&& !mBinder.isPause()
						&& NetworkUtil.getInstance().isNetworkConnected(
								mContext)) {
					imgTimes++;
					if (!resFile.getParentFile().exists()) {
						resFile.getParentFile().mkdirs();
					}
					downLoadImgFile(urlString, availableSizes, resFile,
							percent, preciousProgress);
				}
				// 各个变量数据更新
				if (percent - preciousProgress > 0) {
					publishProgress(percent, percent - preciousProgress);
					preciousProgress = percent;
				}
				if (mBinder.isPause()
						|| !NetworkUtil.getInstance().isNetworkConnected(
								mContext)) {
					mBinder.setCurrenImgIndex(mTag, j);
					mBinder.setChannelDownloadStatus(mTag, 3);
					mBinder.cancelTaskFromPool(mTag);
					cancel(true);
					return null;
				}
			} else {
				mBinder.setCurrenImgIndex(mTag, j);
				mBinder.setChannelDownloadStatus(mTag, 3);
				mBinder.cancelTaskFromPool(mTag);
				cancel(true);
				return null;
			}
		}
		// With no image URLs the loop never publishes, so 56 steps of 1 move the bar from 45 to
		// 100.
		if (mThumbImgUrls.size() == 0) {
			for (int i = 1; i <= 56; i++) {
				publishProgress(44 + i, 1);
			}
		}

		return "success";
	}

	private void downLoadImgFile(String imgUrl, long freeSpace, File resFile,
			int values, int preciousProgress) {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(imgUrl);
			HttpURLConnection uc = (HttpURLConnection) url.openConnection();
			uc.setRequestProperty("User-agent", mAppInfo);
			uc.setReadTimeout(30000);
			uc.setConnectTimeout(30000);
			uc.setUseCaches(false);
			uc.setInstanceFollowRedirects(true);
			// getContentLength returns -1 when the server sends no length, so the size check
			// passes and the download goes ahead.
			int contentLength = uc.getContentLength();

			// 判断文件大小是否大于手机可用内存
			if (freeSpace < contentLength) {

				ToastUtils
						.showToast(
								mContext,
								mContext.getResources().getString(
										R.string.postdetail_toast_neicun));

				return;
			}

			// Any other status writes nothing, so no file exists and the caller may try again.
			if (uc.getResponseCode() == 200) {
				is = uc.getInputStream();
				fos = new FileOutputStream(resFile);

				byte[] buf = new byte[2048];
				int length = 0;
				while (true) {
					length = is.read(buf);
					if (-1 == length)
						break;
					fos.write(buf, 0, length);
				}

				fos.flush();
			}
		} catch (IOException e) {
			// The bar still moves for an image that failed with an I/O error, using the percent
			// the caller computed.
			if (values - preciousProgress > 0) {
				publishProgress(values, values - preciousProgress);
			}
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Returns whatever was read, an empty string on failure; reading stops early once the task is
	 * cancelled. Timeouts notify mTimeOutHandler and pause the binder, other I/O errors only
	 * pause, and a malformed URL does neither.
	 */
	private String getHttpResult(String urlString) {

		InputStream is = null;
		ByteArrayBuffer arrayBuffer = new ByteArrayBuffer(4000);
		try {
			URL url = new URL(urlString);
			URLConnection conn = url.openConnection();

			conn.setRequestProperty("User-agent", mAppInfo);
			conn.setUseCaches(false);
			conn.setReadTimeout(10000);
			conn.setConnectTimeout(10000);
			is = conn.getInputStream();
			byte[] buffer = new byte[2048];
			int len = 0;
			while (!isCancelled()) {
				len = is.read(buffer);
				if (len == -1) {
					break;
				}
				arrayBuffer.append(buffer, 0, len);
			}
		} catch (ConnectTimeoutException e) {
			Message msg = new Message();
			mTimeOutHandler.sendMessage(msg);
			mBinder.pause();
		} catch (SocketTimeoutException e) {
			Message msg = new Message();
			mTimeOutHandler.sendMessage(msg);
			mBinder.pause();
		} catch (MalformedURLException e) {

		} catch (IOException e) {
			mBinder.pause();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return new String(arrayBuffer.toByteArray(), 0, arrayBuffer.length());
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the task, so the
	 * toast and broadcast run there; it also sets channel status 3 and pauses the binder.
	 */
	private Handler mTimeOutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			mBinder.setChannelDownloadStatus(mTag, 3);
			mBinder.pause();

			ToastUtils.showToast(mContext, mContext.getResources().getString(
					R.string.internet_outtime));
			Intent intent = new Intent("com.garvirel.android.news.offline.change");
			mContext.sendBroadcast(intent);
			super.handleMessage(msg);
		}
	};

}
