/*
 * Turns each connectivity-change broadcast into a single int state for one listener. The state is
 * worked out fresh by MBANetworkUtil rather than read from the intent.
 */
package com.garvirel.passport.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garvirel.framework.utils.MBANetworkUtil;

/**
 * Reports each connectivity broadcast to its listener as STATE_DATA, STATE_WIFI or
 * STATE_NO_CONNECT (the values of NetStateReceiver1 and MBANetworkUtil.getNetWorkType).
 */
public class NetStateReceiver extends BroadcastReceiver {

	/**
	 * These are aliases of NetStateReceiver1's constants, so states from either receiver compare
	 * equal.
	 */
	public static final int STATE_NO_CONNECT = NetStateReceiver1.STATE_NO_CONNECT;
	public static final int STATE_DATA = NetStateReceiver1.STATE_DATA;
	public static final int STATE_WIFI = NetStateReceiver1.STATE_WIFI;

	private OnNetworkStateChangeListener mOnNetworkStateChangeListener;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored. With no listener set, the broadcast is
		// dropped.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && mOnNetworkStateChangeListener != null) {
			mOnNetworkStateChangeListener.onStateChange(MBANetworkUtil.getNetWorkType(context));
		}
	}

	public interface OnNetworkStateChangeListener {
		void onStateChange(int state);
	}

	/**
	 * Only one listener is kept, and a new one replaces the old. Passing null stops the reports.
	 */
	public void setOnNetworkStateChangeListener(OnNetworkStateChangeListener onNetworkStateChangeListener) {
		mOnNetworkStateChangeListener = onNetworkStateChangeListener;
	}
}
