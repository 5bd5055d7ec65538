/*
 * Coordinates offline downloading for three channels keyed 0, 1 and 2, and is used as a bound
 * Android service. A client calls OfflineBinder.start(context, position, view), which first
 * launches a resource version check. It then creates an OfflineHttpService for the channel, and
 * that object queues its article task back through the binder's addTaskInPool. The queued task
 * runs on a shared single-thread executor. Tasks and UI read and write the per-channel status,
 * progress and total maps, the overall totalProgress, the pause flag and the per-channel service
 * map only through binder calls. startRefresh begins a TextView loop that shows totalProgress as a
 * percentage once a second until paused or finished.
 */
package com.garvirel.android.wiki.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.TextView;

import com.garvirel.android.wiki.util.ResUpgradeUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供离线下载，对外支持 start/pause
 * 
 * 离线下载方式(渠道)
 * 0：首页离线
 * 1：推荐离线
 * 2：收藏离线
 * 
 * @see OfflineBinder
 */
@SuppressLint("NewApi")
public class OfflineDownloadService extends Service {
	/**
	 * Starts true, so OfflineHttpService.getArticleUrl queues nothing until the binder's start()
	 * clears it. The refresh loop also stops at its next tick while this is set.
	 */
	private boolean isPause = true;
	private OfflineBinder mBinder;
	public boolean isAllChannelComplete;
	/**
	 * Holds one OfflineHttpService per channel key. startDownload adds entries and removeService
	 * drops them when a channel completes, so an empty map means every started channel has
	 * finished. Several binder getters dereference the entry directly and need the channel to be
	 * present.
	 */
	private HashMap<Integer,OfflineHttpService> downloadMap = new HashMap<Integer,OfflineHttpService>();
	/**
	 * Maps a task id to its task; channels use their own key as id. A later put for the same id
	 * replaces the entry without cancelling the earlier task.
	 */
	private HashMap<Integer,AsyncTask<String, Integer, String>> taskMap = new HashMap<Integer,AsyncTask<String, Integer, String>>();
	/**
	 * Status 1 is set when a channel starts or restarts, and OfflineHttpService sets 2 on
	 * completion; onCreate seeds 0.
	 */
	private HashMap<Integer,Integer> channelDownloadStatus = new HashMap<Integer,Integer>();
	private HashMap<Integer,Integer> channelDownloadProgress = new HashMap<Integer,Integer>();
	private HashMap<Integer,Integer> channelDownloadTotalProgress = new HashMap<Integer,Integer>();
	/**
	 * Static and single-threaded, so every task submitted here on API 11+ runs one at a time in
	 * submission order, shared by all instances of the service.
	 */
	private static final ExecutorService threadPoolExecutor = Executors.newSingleThreadExecutor();
	private TextView mProgressBar;
	/**
	 * Keeps startRefresh from starting a second refresh loop. It is set when a loop starts and
	 * cleared when the loop sees pause or setDownloading(false).
	 */
	private boolean isDownloading;
	private int totalProgress;
	private SharePrefUtil mSharePrefUtil;
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	
	@Override
	public void onCreate() {
		Log.e("onCreate", "onCreate");
		// Keys 0 to 2 must exist before the binder's int getters run. Those getters unbox
		// HashMap.get, which throws NullPointerException for a key that was never put.
		for(int i = 0;i < 3; i ++){//初始化各下载渠道状态和进度
			channelDownloadStatus.put(i,0);//初始状态
			channelDownloadProgress.put(i,0);
			channelDownloadTotalProgress.put(i,0);
		}
		// Created once and returned to every bind, so all clients share the same binder and state.
		mBinder = new OfflineBinder();
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("onStartCommand", "onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		Log.e("onDestroy", "onDestroy");
		super.onDestroy();
	}
	
	/**
	 * 更新离线下载进度条
	 */
	private void menuProRefresh(){
		// Set before posting, so a startRefresh call arriving while the first tick is pending is
		// ignored.
		isDownloading = true;//services开启下载状态
		// Needs mProgressBar and mSharePrefUtil, which startRefresh sets. The Runnable runs on the
		// view's UI thread one second later and reposts itself.
		mProgressBar.postDelayed(new Runnable() {
        	@Override
        	public void run(){
        		// Clearing the flag here lets a later startRefresh begin a fresh loop.
        		if(isPause || !isDownloading){
        			isDownloading = false;
        			return;
        		}
        		Log.e("mProgressBar",totalProgress + "");
    			// When the item count is 0 this skips the division; the loop then ends without
    			// reposting and isDownloading stays true.
    			if(mSharePrefUtil.getOfflineItems() != 0){
        			// Uses integer division. For example, totalProgress 1500 over 20 items gives
        			// 75, so the view shows 75% and the loop reposts. At 2000 the quotient is 100,
        			// and the loop stops without writing 100%.
        			if ((mBinder.getCurrenTotalProgress() / mSharePrefUtil.getOfflineItems()) < 100) {
    					mProgressBar.setText("已下载   " + totalProgress / mSharePrefUtil.getOfflineItems()  + "%");
    					mProgressBar.postDelayed(this, 1000);
    				}
    			}
        	}
        }, 1000);
	}
	
	/**
	 * 重置各渠道下载进度
	 */
	private void resetChannelProgress() {
		// Writes keys 0 through size-1, which matches the contiguous keys seeded in onCreate.
		for(int i = 0;i<channelDownloadProgress.size();i++){
			channelDownloadProgress.put(i, 0);
		}
		for(int i = 0;i<channelDownloadTotalProgress.size();i++){//各渠道总进度
			channelDownloadTotalProgress.put(i, 0);
		}
	}

	/**
	 * 和http服务封装，离线下载
	 * @param context
	 * @param position
	 * @param progressBar
	 */
	private void startDownload(Context context,int position, TextView progressBar) {
		// Every start fires an AppVersionTask with plain execute, outside the shared executor,
		// before the channel work begins.
		downLoadRes("http://www.host.example/appversion/wiki/");//升级资源
		// Replaces any earlier OfflineHttpService for this channel, and with it the channel's
		// article and image cursors.
		OfflineHttpService offlineHttpService = new OfflineHttpService(context, position,progressBar,mBinder);
		downloadMap.put(position, offlineHttpService);
		mBinder.setChannelDownloadStatus(position, 1);//下载中
		// getArticleUrl returns without queuing when there is no network or isPause is set. The
		// status is already 1 by then either way.
		offlineHttpService.getArticleUrl(0);
	}
	
	/**
	 * 下载资源
	 * @param upgradeUrl
	 */
	private void downLoadRes(String upgradeUrl) {
		AppVersionTask appVersionTask = new AppVersionTask(this);
		appVersionTask.execute(upgradeUrl);
	}

	/**
	 * 重新下载
	 * @param context 
	 * @param position
	 * @param progressBar
	 */
	private void restartDownload(Context context, int position, TextView progressBar) {
		// Reuses the channel's existing OfflineHttpService, keeping its cursors. Does nothing if
		// the channel was never started or was removed on completion.
		OfflineHttpService offlineHttpService = downloadMap.get(position);
		if(offlineHttpService != null){
			mBinder.setChannelDownloadStatus(position, 1);//下载中
			offlineHttpService.getArticleUrl(0);
		}
	}

	/**
	 * 添加任务到线程池并执行
	 * @param task
	 */
	private void addTaskInPool(AsyncTask<String, Integer, String> task,int taskId,String... param){
		// Registering under the id lets cancelTaskFromPool and getTaskInPool find the task later.
		taskMap.put(taskId, task);
		// executeOnExecutor only exists from API 11; older systems fall back to execute.
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(threadPoolExecutor,param);
		} else {
			task.execute(param);
		}
	}
	
	/**
	 * 简单执行任务
	 * @param task
	 * @param param
	 */
	private void startTask(AsyncTask<String, Integer, String> task,String... param) {
		// Same dispatch as addTaskInPool, but the task is not recorded, so it cannot be looked up
		// or cancelled by id.
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(threadPoolExecutor,param);
		} else {
			task.execute(param);
		}
	}

	/**
	 * 从线程池中清除任务
	 * @param taskId
	 */
	private void cancelTaskFromPool(int taskId){
		// An unknown id is a no-op. cancel(true) may interrupt a running task, and the entry is
		// removed either way.
		if(taskMap.containsKey(taskId)){
			taskMap.get(taskId).cancel(true);
			taskMap.remove(taskId);
		}
	}

	/**
	 * 从线程池中获取任务
	 * @param taskId
	 */
	private AsyncTask<String, Integer, String>getTaskInPool(int taskId) {
		return taskMap.containsKey(taskId) ? taskMap.get(taskId) : null;
	}
	
	/**
	 * 移除所有任务
	 */
	private void removeAllTask(){
		// Drops the references only; queued or running tasks are not cancelled.
		taskMap.clear();
	}

	/**
	 * Handed to bound clients and to each OfflineHttpService. Every method delegates to or touches
	 * the outer service's fields, so this is the single path to shared download state.
	 */
	public class OfflineBinder extends Binder {
		/**
		 * 开始离线
		 * @param context 上下文
		 * @param position	离线渠道
		 * @param progressBar	进度条
		 */
		public void start(Context context, int position, TextView progressBar) {
			startDownload(context,position,progressBar);
		}
		/**
		 * 暂停下载
		 */
		public void pause() {
			// Only sets the flag. Running tasks continue; new getArticleUrl calls are refused, and
			// the refresh loop ends at its next tick.
			isPause = true;
		}
		/**
		 * 开始下载
		 */
		public void start() {
			isPause = false;
		}

		/**
		 * 重新下载
		 * @param context 上下文
		 * @param position	离线渠道
		 * @param progressBar	进度条
		 */
		public void restart(Context context,int position, TextView progressBar) {
			restartDownload(context,position,progressBar);
		}
		/**
		 * 获取离线下载状态
		 * @return 	是否暂停
		 */
		public boolean isPause() {
			return isPause;
		}
		/**
		 * 获取当前离线下载总进度
		 * @return 	离线下载总进度
		 */
		public int getCurrenTotalProgress() {
			return totalProgress;
		}
		/**
		 * 把线程加入线程池
		 *
		 * @param task 实例化的线程对象
		 * @param taskId 线程标示
		 * @param param {@link AsyncTask#execute(Object[])}
		 */
		public void addTaskInPool(AsyncTask<String, Integer, String> task,int taskId, String... param) {
			OfflineDownloadService.this.addTaskInPool(task,taskId,param);
		}
		/**
		 * 简单执行任务
		 * @param asyncTask
		 * @param param
		 */
		public void startTask(AsyncTask<String, Integer, String> asyncTask,String... param) {
			OfflineDownloadService.this.startTask(asyncTask,param);
		}
		/**
		 * 移除所有任务
		 */
		public void removeAllTask(){
			OfflineDownloadService.this.removeAllTask();
		}
		/**
		 * 设置当前离线下载总进度
		 * @param 	离线下载总进度
		 */
		public void setCurrenTotalProgress(int progress) {
			totalProgress = progress;
		}
		/**
		 * 设置当前离线数量下载进度
		 * @param 	渠道标示
		 * @param 	当前下载的新闻数量
		 */
		public void setCurrenProgress(int mTag, int i) {
			channelDownloadProgress.put(mTag, i);
		}
		/**
		 * 获取当前离线数量下载进度
		 * @param 	渠道标示
		 * @return 	当前下载的新闻数量
		 */
		public int getCurrenProgress(int position) {
			// Unboxes the map value, so a channel key that was never put throws
			// NullPointerException.
			return channelDownloadProgress.get(position);
		}
		/**
		 * 设置当前渠道离线下载状态
		 * @param 	渠道标示
		 * @param 	离线状态
		 */
		public void setChannelDownloadStatus(int i, int channelOfflineStatus) {
			channelDownloadStatus.put(i, channelOfflineStatus);
		}
		/**
		 * 获取当前渠道离线下载状态
		 * @param 	渠道标示
		 * @return 	离线下载状态
		 */
		public int getChannelDownloadStatus(int mTag) {
			return channelDownloadStatus.get(mTag);
		}
		/**
		 * 设置当前渠道下载总数,便于计算下载进度
		 * @param 	渠道标示
		 * @param 	当前下载的新闻数量
		 */
		public void setChannelTotalProgress(int tag, int i) {
			channelDownloadTotalProgress.put(tag, i);
		}
		/**
		 * 获取当前渠道下载总数,便于计算下载进度
		 * @param 渠道标示
		 * @return 当前渠道下载数量
		 */
		public int getChannelTotalProgress(int tag) {
			return channelDownloadTotalProgress.get(tag);
		}
		/**
		 * 重置各渠道下载进度
		 */
		public void resetChannelDownloadProgress() {
			resetChannelProgress();
		}
		/**
		 * 设置离线下载完全结束
		 */
		public void setOfflineComplete(boolean isFlag) {
			isAllChannelComplete = isFlag;
		}
		/**
		 * 是否离线下载完全结束
		 */
		public boolean isOfflineComplete() {
			return isAllChannelComplete;
		}
		/**
		 * 获取当前的图片下载标示
		 * @param mTag
		 */
		public int getCurrenImgIndex(int mTag){
			// Throws NullPointerException when the channel has no OfflineHttpService, for example
			// after removeService on completion. setCurrenArticleIndex checks for null instead.
			return downloadMap.get(mTag).getCurrenImgIndex();
		}
		/**
		 * 设置当前的图片下载标示
		 * @param mTag
		 */
		public void setCurrenImgIndex(int mTag, int i) {
			downloadMap.get(mTag).setCurrenImgIndex(i);
		}
		/**
		 * 获取当前文章下载标示
		 * @param mTag 当前离线渠道
		 * @return
		 */
		public int getCurrenArticleIndex(int mTag) {
			return downloadMap.get(mTag).getCurrenArticleIndex();
		}
		/**
		 * 设置当前文章下载标示
		 * @param mTag 当前离线渠道
		 * @param i 文章下载标示
		 */
		public void setCurrenArticleIndex(int mTag, int i) {
			OfflineHttpService offlineHttpService = downloadMap.get(mTag);
			if(offlineHttpService != null)
			offlineHttpService.setCurrenArticleIndex(i);
		}
		/**
		 * 设置当前离线页面的页面解析图片Url
		 * @param 	渠道标识
		 */
		public void setImgUrlList(int mTag,String imgUrlList) {
			downloadMap.get(mTag).setImgUrlList(imgUrlList);
		}
		/**
		 * 获取当前离线页面的页面解析图片Url
		 * @param 	渠道标识
		 * @return 	当前离线页面的页面解析图片Url
		 */
		public String getImgUrlList(int mTag){
			return downloadMap.get(mTag).getImgUrlList();
		}
		/**
		 * 移除所有离线服务对象
		 */
		public void removeAllService() {
			downloadMap.clear();
		}
		/**
		 * 移除离线下载服务
		 * @param i 渠道标识
		 */
		public void removeService(int i) {
			downloadMap.remove(i);
		}
		/**
		 * 获取离线服务对象Map
		 * @return 离线服务对象Map
		 */
		public HashMap<Integer, OfflineHttpService> getDownloadMap() {
			// Returns the live map. OfflineHttpService checks its size after removing itself to
			// detect that all channels are done.
			return downloadMap;
		}
		/**
		 * 设置进度条
		 */
		public void setMenuProgressBar(TextView mProgressBar) {
			OfflineDownloadService.this.mProgressBar = mProgressBar;
		}
		/**
		 * 显示离线动画
		 */
		public void startRefresh(Context context,TextView mProgressBar) {
			// Only the first call while a loop is active takes effect, and later views are
			// ignored; setMenuProgressBar swaps the view directly.
			if(!isDownloading){
				OfflineDownloadService.this.mProgressBar = mProgressBar;
				
				OfflineDownloadService.this.mSharePrefUtil = SharePrefUtil.getInstance(context);
				OfflineDownloadService.this.menuProRefresh();
			}
		}
		/**
		 * 设置下载状态
		 * @param isPause
		 */
		public void setDownloading(boolean isPause) {
			// The parameter name aside, this sets isDownloading; passing false stops the running
			// loop at its next tick.
			OfflineDownloadService.this.isDownloading = isPause;
		}
		/**
		 * 设置渠道下载任务的进度条
		 * @param mTag 渠道标识
		 * @param mProgressView 进度条
		 */
		public void setProgressView(int mTag, TextView mProgressView) {
			// The cast assumes anything registered under this id is an OfflineArticleTask; another
			// AsyncTask type would throw ClassCastException.
			OfflineArticleTask offArticleTask = (OfflineArticleTask) OfflineDownloadService.this.getTaskInPool(mTag);
			if(offArticleTask != null){
				offArticleTask.setProgressView(mProgressView);
			}
		}
		/**
		 * 从线程池中清除任务
		 * @param taskId
		 */
		public void cancelTaskFromPool(int taskId) {
			OfflineDownloadService.this.cancelTaskFromPool(taskId);
		}
		/**
		 * 从线程池中获取任务
		 * @param taskId
		 */
		public AsyncTask<String, Integer, String> getTaskInPool(int taskId) {
			return OfflineDownloadService.this.getTaskInPool(taskId);
		}
	}
	
	/**
	 * 升级任务
	 */
	class AppVersionTask extends AbstractTask {
		/**
		 * Compares the server's resource version with the local one and triggers ResUpgradeUtil
		 * when the server is newer.
		 */
		private int mServerResVersion;
		private int mCurrentApiVersion;
		private Context context;
		private int mResVersionCd;

		public AppVersionTask(Context context) {

			super(context);
			this.context = context;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty body leaves the stored server version untouched and skips the
			// superclass handler.
			if (result == null || "".equals(result)) {
				return;
			}
			try {
				// The body must be JSON with an integer "resources"; otherwise JSONException is
				// caught below and nothing is stored.
				JSONObject jsonObject = new JSONObject(result);
				mServerResVersion = jsonObject.getInt("resources");// 服务端的资源版本
				mCurrentApiVersion = android.os.Build.VERSION.SDK_INT;//API版本
				// Stored before the API check, so the server version is saved even where no
				// upgrade can run.
				SharePrefUtil.getInstance(context).setResServerVersionCd(mServerResVersion);
				// Upgrade runs only on API 11+ and only when the local version is lower than the
				// server's.
				if (mCurrentApiVersion >= 11) {
					if (mResVersionCd < mServerResVersion) {
						ResUpgradeUtil.getInstance().upgradeRes(mResVersionCd,mServerResVersion,context);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}
}
