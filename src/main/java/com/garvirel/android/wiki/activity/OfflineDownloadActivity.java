/*
 * Shows and drives the offline download of up to three categories through a started and bound
 * download service, whose binder holds the real progress and pause state. The screen stays inert
 * until the service connects: only then are the views wired, the list adapter built and the
 * progress bar sized from the checked categories. Clicks on the bar or its label toggle the binder
 * between pausing and starting, and a 100 ms polling loop mirrors its progress while the
 * isDownloading flag stays true. Two broadcasts from the service, one for completion and one for
 * change, register in onStart and unregister in onStop to keep the button, flag and list in step.
 */
package com.garvirel.android.wiki.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.OfflineDownLoadAdapter;
import com.garvirel.android.wiki.service.OfflineDownloadService;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/***
 * 离线下载界面
 * @see OfflineDownloadActivity
 */

public class OfflineDownloadActivity extends WikiCallbackActivity implements View.OnClickListener {

	/**
	 * Null until onServiceConnected runs, so the receivers check it; the click handlers need no
	 * check because initUI, which attaches them, only runs after the binder is set.
	 */
	private OfflineDownloadService.OfflineBinder mBinder;
	private ProgressBar mProgressBar;
	private ListView mList;
	private TextView mTvOffline;
	private TextView mTotalProgress;
	/**
	 * The loops over categories use indices 0 to NUM_CATEGORY-1, which must match the indices the
	 * preferences and the binder use.
	 */
	private static int NUM_CATEGORY = 3; //离线类别的数目
	
	private SharePrefUtil mSharePrefUtil;
	String filename;
    String fileNa;
	String fileEx;
	int downLoadFileSize;
    int fileSize;
    
    /**
     * Gates the polling runnable: setting it false stops the loop at its next tick.
     */
    private boolean isDownloading;//正在下载
	private OfflineDownLoadAdapter offlineDownLoadAdapter;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_down_load);
		PushAgent.getInstance(this).onAppStart();
		mSharePrefUtil=SharePrefUtil.getInstance(this);
	}
	
	/***
	 * 【离线下载】服务连接后调用，初始化页面UI
	 */
	private void initUI(){
		ImageButton back=(ImageButton)findViewById(R.id.title_btn);
		mProgressBar=(ProgressBar)findViewById(R.id.progressBar);
		mTvOffline=(TextView)findViewById(R.id.tv_offline_all);
		mTotalProgress=(TextView)findViewById(R.id.tv_offline_all_jindu);
		mList=(ListView)findViewById(R.id.offline_listview);
		
		if(offlineDownLoadAdapter == null){
			offlineDownLoadAdapter = new OfflineDownLoadAdapter(this, mBinder);
			mList.setAdapter(offlineDownLoadAdapter);
		}else{
			offlineDownLoadAdapter.notifyDataSetChanged();
		}
        
        mProgressBar.setOnClickListener(this);
        mTvOffline.setOnClickListener(this);
        back.setOnClickListener(this);
	}
	
	/**
	 * 【离线下载】进度条的点击响应方法，进行下载和点击停止的操作
	 */
	@Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn:
			finish();
			break;
		case R.id.progressBar:
		case R.id.tv_offline_all:
			// Recomputed on every click because the checked categories may have changed since the
			// last one.
			setProgressBarMax();
			mProgressBar.setProgress(mBinder.getCurrenTotalProgress());
			// A maximum of 0 can only come from zero checked categories.
			if(mProgressBar.getMax()==0){//没有选中任何分类
				mTotalProgress.setVisibility(View.GONE);
				ToastUtils.showToast(OfflineDownloadActivity.this, getResources().getString(R.string.offline_choose));
				break;
			}
			
			if(!mBinder.isPause()){
				//点击下载　－》点击暂停
				mTvOffline.setText(getResources().getString(R.string.offline_btn_start_textview));
				mBinder.pause();
				isDownloading = false;
			}else{
				//下载
				if(!NetworkUtil.getInstance().isNetworkConnected(OfflineDownloadActivity.this)){
					ToastUtils.showToast(OfflineDownloadActivity.this, getResources().getString(R.string.no_internet));
					break;
				}
				// After a finished run, each category status is reset to 0 so the next start
				// downloads again instead of treating them as done.
				if(mBinder.isOfflineComplete()){
					for (int i = 0; i < NUM_CATEGORY; i++) {
						mBinder.setChannelDownloadStatus(i, 0);
					}
					mBinder.setOfflineComplete(false);
				}
				mTvOffline.setText(getResources().getString(R.string.offline_btn_pause_textview));
				mBinder.start();
				CustomEventUtil.setCustomEvent(this, "OfflineDownload");
				mTotalProgress.setVisibility(View.VISIBLE);
				isDownloading = true;
				// Only the start branch begins the loop; the pause branch ends it through
				// isDownloading.
				progressRefresh();
			}
			offlineDownLoadAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	/***
	 * 【离线下载】进度条进度显示刷新方法
	 * @see OfflineDownloadActivity#onClick(View)
	 */
	private void progressRefresh(){
		 // Reposts itself every 100 ms until isDownloading turns false, as set by pause,
		 // completion or a change broadcast.
		 mProgressBar.postDelayed(new  Runnable() {
		        public  void  run() {
		        	if(isDownloading){
		        		// Guards the division below against zero.
		        		if (mSharePrefUtil.getOfflineItems()!=0) {
		        			// Dividing by the category count turns the summed progress into one
		        			// percentage; with 3 categories checked and a total of 150 out of 300,
		        			// the label reads 50%.
		        			mTotalProgress.setText(new StringBuilder().append(mBinder.getCurrenTotalProgress()/ mSharePrefUtil.getOfflineItems()).append("%").toString());
						}else{
							mTotalProgress.setVisibility(View.GONE); 
						}
		        		mProgressBar.setProgress(mBinder.getCurrenTotalProgress());
		        		mProgressBar.postDelayed( this ,100);
		        	}
		        }
		     }, 100);
	}
	
	/***
	 * 【离线下载】设置进度条最大值
	 * @see OfflineDownloadActivity#onClick(View)
	 */
	private void setProgressBarMax (){
		// Counts the checked categories, stores the count for the percentage label, and gives each
		// category 100 steps of bar, so 2 checked gives a maximum of 200.
		int counts = 0;
		for (int i = 0; i < NUM_CATEGORY; i++) {
			boolean isChecked = mSharePrefUtil.getOfflineDownIsChecked(i);
			if(isChecked){
				counts+=1;
			}
		}
		mSharePrefUtil.setOfflineItems(counts);
        mProgressBar.setMax(counts*100);
	}
	
	/**
	 * 【离线下载】开启服务，并且绑定。注册离线下载数据完成广播接收器和数据改变广播接收器。
	 */
	@Override
	protected void onStart() {
		Intent intent = new Intent(OfflineDownloadActivity.this, OfflineDownloadService.class);
    	// Starting before binding keeps the service running after onStop unbinds, so a download
    	// can outlive this screen.
    	startService(intent);
    	bindService(intent, mConn, Context.BIND_AUTO_CREATE);
    	
    	IntentFilter intentFilter = new IntentFilter("com.garvirel.android.news.offline.complete");
        registerReceiver(mOfflineCompleteRec, intentFilter);
    	IntentFilter intentChange = new IntentFilter("com.garvirel.android.news.offline.change");
        registerReceiver(mOfflineChangeRec, intentChange);
		super.onStart();
	}
	
	/**
	 * 【离线下载】onStop时候，解除绑定，并且取消注册两个广播接收器
	 */
	@Override
	protected void onStop() {
	   	// Each call undoes a matching step of onStart, keeping bind and registration balanced
	   	// across start/stop cycles.
	   	unbindService(mConn);
		unregisterReceiver(mOfflineCompleteRec);
		unregisterReceiver(mOfflineChangeRec);
		super.onStop();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.updateLanguage();
		super.onConfigurationChanged(newConfig);
	}
	
    /**
	 * 【离线下载】广播接收器，用来处理任务完成的情况，并对UI进行修改
	 */
    private BroadcastReceiver mOfflineCompleteRec = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if(mBinder == null){
				return;
			}
			// An empty download map means no task remains, so all progress is reset, the binder is
			// paused and marked complete, and the next start resets the category statuses.
			if(mBinder.getDownloadMap().size()==0){
				isDownloading = false;
	        	mProgressBar.setProgress(0);
	        	mTotalProgress.setVisibility(View.GONE);
	        	mTvOffline.setText(getResources().getString(R.string.offline_btn_start_textview));
	        	mBinder.setCurrenTotalProgress(0);
	        	mBinder.pause();
	        	mBinder.resetChannelDownloadProgress();
	        	mBinder.setOfflineComplete(true);
	        	
	        	// Announces the finished download to other screens through a separate broadcast.
	        	Intent intent = new Intent("com.garvirel.android.wiki.favor_data_change");
				sendBroadcast(intent);
			}
			if(offlineDownLoadAdapter!=null){
				offlineDownLoadAdapter.notifyDataSetChanged();
			}
		}
	};
	
    /**
	 * 【离线下载】广播接收器，用来处理任务改变的情况，并对UI进行修改
	 */
    private BroadcastReceiver mOfflineChangeRec = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if(mBinder == null){
				return;
			}
			// Only a pause is mirrored here; a running state needs no change because the polling
			// loop is already updating.
			if(mBinder.isPause()){
				isDownloading = false;
				mTvOffline.setText(getResources().getString(R.string.offline_btn_start_textview));
			}
			if(offlineDownLoadAdapter != null){
				offlineDownLoadAdapter.notifyDataSetChanged();
			}
		}
	};
			  
	/**
	 * 【离线下载】绑定服务并实现服务连接ServiceConnection所需要的两个方法
	 */
	private ServiceConnection mConn = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mBinder = (OfflineDownloadService.OfflineBinder) service;
			// Must run after the binder is assigned, because the adapter is built with it.
			initUI();
			setProgressBarMax();
			mProgressBar.setProgress(mBinder.getCurrenTotalProgress());
			
			//任务结束
			if(mBinder.getDownloadMap().size()==0){
				isDownloading = false;
				mProgressBar.setProgress(0);
				mBinder.setCurrenTotalProgress(0);
				mBinder.pause();
				for (int i = 0; i < NUM_CATEGORY; i++) {
					mBinder.setChannelDownloadStatus(i, 0);
				}
			}
			
			// If the service is still downloading, the screen resumes the label and polling loop
			// so progress shows again after leaving and returning.
			if(mBinder.isPause()){
				mTvOffline.setText(getResources().getString(R.string.offline_btn_start_textview));
			}else {
				mTvOffline.setText(getResources().getString(R.string.offline_btn_pause_textview));
				isDownloading = true;

				mTotalProgress.setVisibility(View.VISIBLE);
				progressRefresh();
			}
			
		}
	};
}
