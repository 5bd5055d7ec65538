/*
 * Downloads the web resources needed to move from an old resource version to a new one and records
 * the new version only when every file arrives. upgradeRes stores the context and both versions in
 * shared fields, cancels the app version task, and starts ResUpdateTask against a URL built from
 * the two versions. That task's JSON array of URLs, plus three fixed URLs, feeds
 * ResFileDownloadTask, which saves each file under an MD5-derived name via downLoadResFile. When
 * downloading ends, the version is saved or skipped, and a reload broadcast is sent either way.
 */
package com.garvirel.android.wiki.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.fragment.MoreFragment;
import com.garvirel.android.wiki.helper.WFHandleHelper;
import com.garvirel.android.wiki.service.AbstractTask;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 类名: ResUpgradeUtil.java 功能描述: 资源升级帮助类 .
 */
@SuppressLint("NewApi")
public class ResUpgradeUtil {
	/**
	 * Shared by both tasks, downLoadResFile and reloadPostDetail; it is only set in upgradeRes, so
	 * that call must come before any task runs.
	 */
	private Context mContext;
	private int mNewVersion, mOldVersion;
	private Md5FileNameGenerator fileNameGenerator;
	private SharePrefUtil mPreferenceUtil;
	private String mAppInfo;
	/**
	 * Created eagerly when the class loads, so getInstance returns this same object.
	 */
	private static ResUpgradeUtil instance = new ResUpgradeUtil();

	private ResUpgradeUtil() {
		this.fileNameGenerator = new Md5FileNameGenerator();
	}

	public static ResUpgradeUtil getInstance() {
		if (instance == null) {
			instance = new ResUpgradeUtil();
		}
		return instance;
	}

	/** 查询旧版本到新版本之间需要更新的资源并下载 */
	public void upgradeRes(int old_Version, int new_Version,Context c) {
		mContext = c;
		mOldVersion = old_Version;
		mNewVersion = new_Version;
		mAppInfo = AppInfo.getInstance().AppInfoSearch(mContext);
		AppVersionUtil.getInstance().cancelVersionTask();
		ResUpdateTask mUpdateTask = new ResUpdateTask(mAppInfo);
		// For old version 3 and new version 5 the request path ends in "resources/3-5".
		mUpdateTask.execute("https://www.app-host.example/appversion/wiki/resources/"
				+ mOldVersion + "-" + mNewVersion);
		//隐藏ProgressDialog
		MoreFragment.hideProgress();
	}

	/** 取最新接口的更换链接接口更新任务 */
	class ResUpdateTask extends AbstractTask {

		public ResUpdateTask(String mAppInfo) {
			super(mContext);
		};

		/**
		 * 从url取得更新结果
		 * 
		 * @param result
		 */
		protected void onPostExecute(String result) {
			if(result != null && !"".equals(result)){
				try {
					JSONArray jsonArray = new JSONArray(result);
					// Three slots beyond the JSON entries hold the fixed URLs; with 4 entries the
					// array has length 7 and the fixed URLs land at indices 4, 5 and 6.
					String[] urlsArr = new String[jsonArray.length() + 3];
					for (int i = 0; i < jsonArray.length(); i++) {
						String resUrl = jsonArray.getString(i);
						urlsArr[i] = resUrl;
					}
					//jquery文件
					urlsArr[jsonArray.length()] = "https://static.app-host.example/common/jquery/jquery.js";
					//jquery.nicescroll.js文件，滚动条样式
					urlsArr[jsonArray.length()+1] = "https://static.app-host.example/common/jquery/jquery.nicescroll.js";
					urlsArr[jsonArray.length()+2] = "https://static.app-host.example/wiki/mobile/images/columntitel-ico.png";
					ResFileDownloadTask mResDownTask = new ResFileDownloadTask();
					mResDownTask.execute(urlsArr);
				} catch (JSONException e) {
					// Bad JSON starts no downloads but still sends the reload broadcast.
					cancelTask();
				}
				super.onPostExecute(result);
			}
		}

	}

	class ResFileDownloadTask extends AsyncTask<String, Void, String> {
		File resFile;
		String downloadFileDir;
		/**剩余存储空间大小*/
		long blockSize;
		
		@Override
		protected String doInBackground(String... params) {
			String mAppInfo = AppInfo.getInstance().AppInfoSearch(mContext);
			for (int i = 0; i < params.length; i++) {
				String resUrl = params[i];
				// A null entry ends the whole batch with null, which onPostExecute treats as
				// failure.
				if (resUrl == null) {
					return null;
				}
				boolean flag = false;
				// 根据是否有存储卡选择下载目录并获取剩余空间
				if (WFCommonUtil.hasSDCard()) {
					downloadFileDir = WFCommonUtil
							.getRootFilePath()
							+ "/garvirel_baike/"
							+ "res/";
					File SDCard = Environment.getExternalStorageDirectory();
					blockSize = SDCard.getFreeSpace();
				} else {
					downloadFileDir = WFCommonUtil
							.getRootFilePath()
							+ "/com.garvirel.android.wiki/files/"
							+ "res/";
					File Internal = Environment.getDataDirectory();
					blockSize = Internal.getFreeSpace();
					
				}
				// The MD5 name depends only on the URL, so the same URL always maps to the same
				// file.
				resFile = new File(downloadFileDir
						+ fileNameGenerator.generate(resUrl));
				// An existing file is deleted and flag stays false, so the retry branch below
				// downloads it afresh; a new file gets one attempt plus one retry.
				if (resFile.exists()) {
					resFile.delete();
				} else {
					resFile.getParentFile().mkdirs();
					flag = downLoadResFile(resUrl,mAppInfo,blockSize,resFile);
				}
				// 下载失败时放弃本次升级，下次启动再取
				if (!flag) {
					boolean status = downLoadResFile(resUrl,mAppInfo,blockSize,resFile);
					if(!status) {
						return null;
					}
				}
			}
			// Reached only after every URL has been downloaded.
			return "success";
		}

		protected void onPostExecute(String result) {
			// The new version is stored only on full success, so a failed batch is fetched again
			// on a later upgrade.
			if (result != null && result.equals("success")) {
				// 存入最新的版本号
				mPreferenceUtil = SharePrefUtil.getInstance(mContext);
				mPreferenceUtil.setResVersionCd(mNewVersion);
			}else{
				cancelTask();
			}
			reloadPostDetail();
			super.onPostExecute(result);
		}
	}
	
	private boolean downLoadResFile(String resUrl,String mAppInfo,long blockSize,File resFile){
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL httpUrl = new URL(resUrl);
			HttpURLConnection conn = (HttpURLConnection) httpUrl
					.openConnection();
			//设置请求标示
			conn.setRequestProperty("User-agent", mAppInfo);
			conn.setUseCaches(false);
			// 设置超时时间为10秒
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// 获取文件总大小
			int contentLength = conn.getContentLength();
			// getContentLength returns -1 when the length is unknown, so this check then passes.
			if(blockSize < contentLength){
				// The toast is posted to the main thread because this method runs from
				// doInBackground.
				WFHandleHelper.getMainThread(new  WFHandleHelper.WFUIHandelInterface(){
					@Override
					public void updateUI() {
						ToastUtils.showToast(
								mContext,
								mContext.getResources().getString(
										R.string.res_upgrade_nospace_toast));
					}
				});
				return false;
			}
			// Any status other than 200 shows a network toast and counts as failure.
			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				// 获取文件流
				is = conn.getInputStream();
				// 输出流
				fos = new FileOutputStream(resFile);
				// The body is copied in 2 KB chunks until read returns -1.
				byte[] buffer = new byte[2*1024];
				int len = 0;
				while (-1 != (len = is.read(buffer))) {
					fos.write(buffer, 0, len);
				}
				fos.flush();
			}else{
				WFHandleHelper.getMainThread(new  WFHandleHelper.WFUIHandelInterface(){
					@Override
					public void updateUI() {
						ToastUtils.showToast(mContext, mContext.getString(R.string.rec_nonet));
					}
				});
				return false;
			}
		} catch (MalformedURLException e) {
			return false;
		} catch (IOException e) {
			return false;
		} finally {
			// 关闭流失败时视为下载失败
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					return false;
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					return false;
				}
			}
		}
		// Success also requires the file to exist on disk after writing.
		return (resFile.exists()?true:false);
	}
	
	private void cancelTask() {
		reloadPostDetail();
	}

	/**
	 * 通知PostDetailActivity重新加载
	 */
	private void reloadPostDetail() {
		Intent intent = new Intent("com.garvirel.android.wiki.webview.reload");
		mContext.sendBroadcast(intent);
	}
}
