/*
 * Posts the callback to the Android main thread through RxJava's scheduler, so it runs later even
 * when called from the main thread.
 */
package com.garvirel.framework.utils;

import com.garvirel.framework.callback.OnUiCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Runs work on the main (UI) thread.
 */
public class RxJavaUtls {

    public static void runOnUiThread(final OnUiCallback callback) {
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                callback.onUiThread();
            }
        });
    }
}
