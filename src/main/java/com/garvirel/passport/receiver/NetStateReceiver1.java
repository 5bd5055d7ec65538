/*
 * Turns connectivity broadcasts into state codes for two listeners: 1 for data, 2 for Wi-Fi, 3 for
 * no connection. Two static fields carry the previous state across receiver instances. One holds
 * the last connected type, and the other holds the last state including disconnection. The state
 * listener is set through setOnNetworkStateChangeListener before broadcasts arrive.
 */
package com.garvirel.passport.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStateReceiver1 extends BroadcastReceiver{
	
	/**
	 * 无网络状态
	 */
	public static final int STATE_NO_CONNECT=3;
	/**
	 * 数据状态
	 */
	public static final int STATE_DATA=1;
	/**
	 * 无线状态
	 */
	public static final int STATE_WIFI=2;

	/**
	 * 上一次连接的网络类型（只记录数据或无线）
	 */
	private static int lastCurState;

	/**
	 * 上一次的网络状态（含无网络）
	 */
	private static int lastCurState1;
	
	private OnNetworkStateChangeListener mOnNetworkStateChangeListener;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){//如果是某个网络状态发生变化
			ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			NetworkInfo ni=cm.getActiveNetworkInfo();//获取当前存在的网络
			if(ni!=null){
				if(ni.isConnected()){
					// Connected types other than Wi-Fi or mobile fall through with no callback and
					// no state change.
					if(ni.getType()==ConnectivityManager.TYPE_WIFI){
						// Repeated Wi-Fi broadcasts stay silent. The field starts at 0, so the
						// first Wi-Fi broadcast is reported.
						if(lastCurState1 !=STATE_WIFI) {
							mOnNetworkStateChangeListener.onStateChange1(STATE_WIFI);
						}
						lastCurState=STATE_WIFI;
						lastCurState1 = STATE_WIFI;
					}else if(ni.getType()==ConnectivityManager.TYPE_MOBILE){
						// Unlike Wi-Fi, mobile data is reported on every broadcast.
						mOnNetworkStateChangeListener.onStateChange1(STATE_DATA);
						// lastCurState is not touched on disconnect. So the sequence Wi-Fi, no
						// connection, data still fires this switch callback.
						if(mChangeListener != null && lastCurState == STATE_WIFI) {
							mChangeListener.onWifiDataChange1(STATE_DATA);
						}
						lastCurState = STATE_DATA;
						lastCurState1 = STATE_DATA;
					}
				}else{
					// Disconnection is reported on every broadcast, not only when the state
					// changes.
					lastCurState1 =STATE_NO_CONNECT;
					mOnNetworkStateChangeListener.onStateChange1(STATE_NO_CONNECT);
				}
			}else{
				lastCurState1 =STATE_NO_CONNECT;
				mOnNetworkStateChangeListener.onStateChange1(STATE_NO_CONNECT);
			}
		}
	}

	private OnIsWifiChangeDataListener mChangeListener;

	public interface OnIsWifiChangeDataListener {
		void onWifiDataChange1(int isWifiChange);
	}
	
	public interface OnNetworkStateChangeListener{
		void onStateChange1(int state);
	}

	public void setOnIsWifiChangeDataListener(OnIsWifiChangeDataListener listener) {
		mChangeListener = listener;
	}

	public void setOnNetworkStateChangeListener(OnNetworkStateChangeListener onNetworkStateChangeListener){
		mOnNetworkStateChangeListener=onNetworkStateChangeListener;
	}
}
