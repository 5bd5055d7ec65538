/*
 * Downloads a file through the system DownloadManager as a single shared instance and reports
 * progress by broadcast. A call to updateApkByVisibility removes any earlier file at the
 * destination, queues a request with a visible notification, stores the returned id and starts a
 * polling thread. That thread calls query every 100 ms, and query reads the byte counts for the
 * stored id and hands them to sendBroadcast. The id, the sizes and the completion flag are fields
 * shared between the caller and the polling thread.
 */
package com.garvirel.android.modules.main.helper;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.garvirel.android.StringFog;
import com.garvirel.framework.context.MBAContextManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoadCenter{
	private int downloadSize;
	private int totalSizeBytes;
	private List<Long> downLoadList = new ArrayList<Long>();
	private int downApkType = (int) 0;
	
	/**
	 * Returns the text after the last separator; if the separator is absent, lastIndexOf gives -1,
	 * so the whole path comes back.
	 */
	private String getFileType(String path){  
             return path.substring(path.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}))+1,path.length());  
    }  
	
	//下载APK显示：在通知栏
	public static final int DOWNLOAD_APK_VISIBILITY = (int) 0;
	//记录Apk是否下载完毕
	boolean downloadComplete = false;

	/**
	 * The holder class is initialised on first access, so the instance and its DownloadManager are
	 * built on the first call.
	 */
	public static DownLoadCenter getInstance(){
		return Holder.INSTANCE;
	}
	private DownLoadCenter() {
	}
	public static class Holder {
		public static DownLoadCenter INSTANCE = new DownLoadCenter();
	}
	
	private String downloadPath;
	public String fileName;
	private Long download_id;
	/**
	 * This is read when the instance is built, so the application must already be registered with
	 * MBAContextManager.
	 */
	private  DownloadManager downloadManager = (DownloadManager)MBAContextManager.getInstance().getApplication().getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
	//下载APK的内容并且显示在通知栏
	public synchronized void updateApkByVisibility(String downUrl, String versionCode) {
		downloadPath = downUrl;
		Context mContext = MBAContextManager.getInstance().getApplication();
		// An existing file at the destination is deleted first, so the new download is not stored
		// alongside an old copy.
		File delFile = new File(mContext.getExternalFilesDir(null)+StringFog.decrypt(new byte[]{}, new byte[]{})+Environment.DIRECTORY_DOWNLOADS+StringFog.decrypt(new byte[]{}, new byte[]{}));
		if(delFile.exists()){
			delFile.delete();
		}
		downApkType = DOWNLOAD_APK_VISIBILITY;
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
		request.setDescription(MBAContextManager.getInstance().getApplication().getPackageName());
		request.setAllowedOverRoaming(false);
		request.setVisibleInDownloadsUi(true);
		fileName = StringFog.decrypt(new byte[]{}, new byte[]{});
		request.setDestinationUri(Uri.fromFile(new File(mContext.getExternalFilesDir(null)+StringFog.decrypt(new byte[]{}, new byte[]{})+Environment.DIRECTORY_DOWNLOADS+StringFog.decrypt(new byte[]{}, new byte[]{}))));
		// enqueue returns the id that query filters on; every id is also appended to downLoadList.
		download_id = downloadManager.enqueue(request);
		downLoadList.add(download_id);
		new ProgressThread().start();
	}
	
	//每100ms查询一次下载进度，直到下载完毕
	class ProgressThread extends Thread{
		@Override
		public void run() {
			// The loop ends only when query sets downloadComplete.
			while(!downloadComplete){
				query();
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	//从系统库中获取下载进度
	private void query() {
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(download_id);//设置过滤条件为下载的ID
		Cursor cursor = downloadManager.query(query);//开始查询
		if (cursor != null && cursor.moveToFirst()) {
			int totalSize = cursor.getColumnIndex(StringFog.decrypt(new byte[]{}, new byte[]{}));//下载文件总大小
			int currSize = cursor.getColumnIndex(StringFog.decrypt(new byte[]{}, new byte[]{}));//当前下载的大小
			totalSizeBytes = cursor.getInt(totalSize);
			downloadSize = cursor.getInt(currSize);
			// With 5000 total and 5000 downloaded, this is true and the polling loop stops after
			// this pass.
			downloadComplete = totalSizeBytes == downloadSize;
			// Success is reported only when the sizes match and are non-zero; otherwise the
			// broadcast is a plain progress update.
			if(totalSizeBytes == downloadSize && totalSizeBytes!=0){
				sendBroadcast(true, false, totalSizeBytes, downloadSize);
			}else{
				sendBroadcast(false, false, totalSizeBytes, downloadSize);
			}
			cursor.close();
		}else{
			// No row for the id is reported as a failure with zero sizes.
			sendBroadcast(false, true, 0, 0);
		}
	}

	public static final String ACTION_DOWNLOAD_SUCCESS = StringFog.decrypt(new byte[]{}, new byte[]{});
	public static final String ACTION_DOWNLOAD_FAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
	
	/**
	 * The flags and byte counts go into a Bundle, which is attached to the intent as a single
	 * extra.
	 */
	private void sendBroadcast(boolean isDownloadSuccess, boolean isDownloadFail, int totalBytes, int downloadedBytes){
		Context mContext = MBAContextManager.getInstance().getApplication();
		Bundle bundle = new Bundle();
		bundle.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), isDownloadSuccess);
		bundle.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), isDownloadFail);
		bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), totalBytes);
		bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), downloadedBytes);
		Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
		intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), bundle);
		mContext.sendBroadcast(intent);
	}
}
