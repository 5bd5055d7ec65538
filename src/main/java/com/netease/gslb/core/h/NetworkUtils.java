/*
 * Tracks the device's network kind as an int code from detectNetworkType and tells registered
 * listeners when it may have changed. detectNetworkType asks ConnectivityManager for the active
 * network's transports, and the result is kept in the static cachedNetworkType. registerListener
 * adds a listener and, on its first call, registers a single system callback. That callback, like
 * NetworkChangeReceiver, refreshes the cache before notifying listeners, so a listener that reads
 * getNetworkType sees the new value.
 */
package com.netease.gslb.core.h;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NetworkUtils {
    public static final Logger log = Logger.forTag("NetworkUtils");
    public static int getCurrentNetworkType() {
        return detectNetworkType();
    }
    public static int getNetworkType() {
        // A cached 0 is treated as not yet known, so while there is no network every call runs
        // detection again.
        if (cachedNetworkType == 0) {
            return setCachedNetworkType(detectNetworkType());
        }
        return cachedNetworkType;
    }
    // Returns 1 for Wi-Fi, 2 for cellular, 3 for another validated network and 0 otherwise.
    public static int detectNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            // No active network, or no capabilities for it, reads as 0.
            if (activeNetwork == null) return 0;
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) return 0;
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return 1;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return 2;
            }
            // This is checked after the transports, so a validated Wi-Fi network still gives 1.
            // Validated Ethernet gives 3 and unvalidated Ethernet gives 0.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                return 3;
            }
        } catch (SecurityException e) {
            log.error(e.getMessage());
        }
        return 0;
    }
    public static int setCachedNetworkType(int networkType) {
        cachedNetworkType = networkType;
        return networkType;
    }
    static public int cachedNetworkType = 0;


    /**
     * Copy-on-write set; listeners added while a callback iterates do not disturb that iteration.
     */
    public static final Set<NetworkListener> listeners = new CopyOnWriteArraySet<>();
    public volatile static boolean callbackRegistered = false;
    public interface NetworkListener {
        void onNetworkChanged();
    }
    public static void registerListener(NetworkListener listener) {
        if (listener != null) listeners.add(listener);
        // The flag makes only the first call register a callback; later calls just add their
        // listener.
        if (callbackRegistered) return;
        callbackRegistered = true;

        final ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
        // The request matches Wi-Fi, cellular or Ethernet networks that have passed validation.
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        final NetworkRequest networkRequest = builder.build();
        try {
            connectivityManager.registerNetworkCallback(networkRequest, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    super.onCapabilitiesChanged(network, capabilities);
                    setCachedNetworkType(getCurrentNetworkType());
                    for (NetworkListener listener : (Set<NetworkListener>) getListeners()) {
                        if (listener != null) listener.onNetworkChanged();
                    }
                }
            });
        } catch (SecurityException e) {
            log.error(e.getMessage());
        }
    }

    public static Set getListeners()  {
        return listeners;
    }
}
