/*
 * Tracks network state for the app while it exists. onCreate registers a CONNECTIVITY_ACTION
 * receiver and onDestroy unregisters it. Each change rereads the active NetworkInfo, updates a
 * connected flag and rebroadcasts the app's web_state action. Bound clients read the flag and the
 * network type through MyBinder.
 */
package com.garvirel.android.wiki.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

/**
 * 接收网络变化
 */
public class ReceiveMsgService extends Service {
	private BroadcastReceiver mReceiver =new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				info = connectivityManager.getActiveNetworkInfo();
				Intent mIntent = new Intent();
				// Sent on every connectivity change, whether or not a network is now available.
				mIntent.setAction("com.garvirel.android.wiki.web_state");
				sendBroadcast(mIntent);
				// If context is null, info has already been updated but isConnected keeps its old
				// value.
				if(context != null){
					if (info != null && info.isAvailable()) {
						isConnected = true;
						info.getTypeName().equals("WIFI");
					} else {
						isConnected = false;
					}
				}
			}
		}
	};
	private NetworkInfo info;
	private ConnectivityManager connectivityManager;
	private boolean isConnected;
	
	@Override
	public IBinder onBind(Intent intent) {
		// A new binder per bind, but every binder reads the same service fields.
		MyBinder binder = new MyBinder();
		return binder;
	}

	@Override
	public void onCreate() {
		register();
	}
	
	/**
	 * 设置网络状态变化监听
	 */
	private void register() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mReceiver, mFilter);
	}
	
	public  class MyBinder extends Binder {
		
        public boolean isConnected() {
			return ReceiveMsgService.this.isConnected;
        }
        public String getNetworkType() {
            return ReceiveMsgService.this.getNetworkType();
        }
    }
	
	private String getNetworkType() {
		// Returns "noweb" until a change has been received or while there is no active network;
		// otherwise returns the platform type name.
		if(info == null){
			return "noweb";
		}
		return info.getTypeName();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver registered in onCreate must be removed here, or the service leaks it.
		unregisterReceiver(mReceiver);
	}
	
}
