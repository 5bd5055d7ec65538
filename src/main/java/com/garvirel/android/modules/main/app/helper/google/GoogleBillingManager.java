/*
 * Holds one shared Play Billing client and forwards its purchase updates to a single replaceable
 * listener. createClient must run before anything else: it builds the client and starts the
 * connection. Connection results are only logged, so callers check isReady before making billing
 * requests.
 */
package com.garvirel.android.modules.main.app.helper.google;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBALog;

import java.util.List;

public class GoogleBillingManager {
    /**
     * Stays null until createClient gets a non-null context.
     */
    private BillingClient billingClient;
    /**
     * Only one listener at a time: setBillingListener replaces the previous one, and when it is
     * null, purchase updates are dropped.
     */
    private GoogleBillingListener billingListener;

    private GoogleBillingManager() {
    }

    private static GoogleBillingManager instance;

    /**
     * Double-checked locking creates the instance on the first call only.
     */
    public static GoogleBillingManager getInstance() {
        if (instance == null) {
            synchronized (GoogleBillingManager.class) {
                if (instance == null) {
                    instance = new GoogleBillingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Connects asynchronously; a disconnect is only logged and nothing reconnects here.
     */
    private void startConn() {
        if (isReady()) {
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is the Billing Library's OK response code.
                if (billingResult.getResponseCode() == 0) {
                    MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    public void createClient(Context context) {
        // A null context leaves any existing client untouched.
        if (context == null) {
            return;
        }
        // Uses the application context so the client does not keep an Activity alive. The callback
        // reads billingListener when it fires, so a listener set after creation still gets
        // updates.
        billingClient = BillingClient.newBuilder(context.getApplicationContext()).enablePendingPurchases().setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                if (billingListener != null) {
                    billingListener.onPurchasesUpdated(billingResult, list);
                }
            }
        }).build();
        startConn();
    }


    /**
     * Keeps the client object; afterwards isReady reports false until createClient builds and
     * connects a new client.
     */
    public void endConn() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    public boolean isReady() {
        return billingClient != null && billingClient.isReady();
    }

    public void setBillingListener(GoogleBillingListener billingListener) {
        this.billingListener = billingListener;
    }

    /**
     * Returns null before createClient has succeeded.
     */
    public BillingClient getBillingClient() {
        return billingClient;
    }
}
