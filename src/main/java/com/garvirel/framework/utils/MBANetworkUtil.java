/*
 * Reads the active network from the system's ConnectivityManager and maps it to
 * NetStateReceiver1's three states. It reports no connection when there is no active network or
 * that network isn't connected, Wi-Fi for Wi-Fi, and mobile data for any other connected type.
 */
package com.garvirel.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.passport.receiver.NetStateReceiver1;

/**
 * The state of the network: connected or not, and by which kind of network.
 */
public class MBANetworkUtil {

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork(MBAContextManager.getInstance().getContext());
        return info != null && info.isConnected();
    }

    /** NetStateReceiver1.STATE_DATA (1), STATE_WIFI (2) or STATE_NO_CONNECT (3). */
    public static int getNetWorkType() {
        return getNetWorkType(MBAContextManager.getInstance().getContext());
    }

    public static int getNetWorkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetStateReceiver1.STATE_NO_CONNECT;
        }
        // Any connected type other than Wi-Fi, ethernet for example, is reported as data.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetStateReceiver1.STATE_WIFI : NetStateReceiver1.STATE_DATA;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the connectivity service is missing, this gives null, which callers read as not
        // connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
