/*
 * Handles two broadcasts off the main thread: a custom timer action calls DisplayUtil.reportTimer,
 * while a connectivity change refreshes ConfigHolder, but only when a network is present and
 * SwitchConfig is enabled.
 */
package com.baidu.haotian.sso.report;

import Q0.SwitchConfig;

import W0.DisplayUtil;

import X0.ConfigHolder;

import Y0.WorkerExecutor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class ReportReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A null intent is ignored before any work is queued.
        if (intent == null) return;
        final String action = intent.getAction();
        // Posting to the worker handler lets onReceive return at once.
        WorkerExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if ("sso_action_t_m".equals(action)) {
                        DisplayUtil.reportTimer(context);
                    } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        // 0 means no network connection
                        if (DisplayUtil.getNetworkType(context) != 0 && SwitchConfig.getInstance(context).isEnabled()) {
                            ConfigHolder.getInstance().refresh(context.getApplicationContext(), false);
                        }
                    }
                } catch (Throwable e) {
                    // Catching Throwable keeps errors from either branch inside the task.
                    DisplayUtil.logError(e);
                }
            }
        });
    }
}
