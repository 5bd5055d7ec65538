/*
 * Implements WebApiInvoker for use with a WebView. showSource is marked JavascriptInterface, so
 * page script can call it with HTML. It then schedules a task on the UI thread through RxJavaUtls.
 */
package com.garvirel.android.modules.main.app.interfaces.impl;

import android.webkit.JavascriptInterface;

import com.garvirel.android.modules.main.app.interfaces.WebApiInvoker;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.utils.RxJavaUtls;

public class WebApiInvokerImpl implements WebApiInvoker {


    @Override
    public void openApp(String json_mess) {

    }

    @Override
    public void showMenu(String type) {

    }

    @JavascriptInterface
    public void showSource(final String html) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {

            }
        });
    }
}
