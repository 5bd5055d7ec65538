/*
 * JavaScript bridge that relays openApp and showMenu from page script to a NormalJsCallback.
 * WebView calls bridge methods off the main thread, so each call is posted to the UI thread
 * through RxJavaUtls. The final parameters let the anonymous UI tasks capture the incoming
 * strings.
 */
package com.garvirel.android.modules.main.app.javascript;

import android.webkit.JavascriptInterface;

import com.garvirel.android.modules.main.app.interfaces.NormalJsCallback;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.utils.RxJavaUtls;

public class NormalJsInvoke {
    private NormalJsCallback normalJsCallback;

    public NormalJsInvoke(NormalJsCallback jsCallback) {
        this.normalJsCallback = jsCallback;
    }

    @JavascriptInterface
    public void openApp(final String json_mess) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                normalJsCallback.openApp(json_mess);
            }
        });
    }

    @JavascriptInterface
    public void showMenu(final String type) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                normalJsCallback.showMenu(type);
            }
        });
    }
}
