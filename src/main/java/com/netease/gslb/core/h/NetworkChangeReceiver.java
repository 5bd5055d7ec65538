/*
 * On each broadcast it refreshes NetworkUtils' cached network type from a live check, then calls
 * each non-null registered listener in turn.
 */
package com.netease.gslb.core.h;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Set;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.setCachedNetworkType(NetworkUtils.getCurrentNetworkType());
        for (NetworkUtils.NetworkListener listener : (Set<NetworkUtils.NetworkListener>) NetworkUtils.getListeners()) {
            if (listener != null) listener.onNetworkChanged();
        }
    }
}
