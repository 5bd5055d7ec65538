/*
 * Chrome client for the platform WebView that answers JavaScript alerts by logging them instead of
 * showing a dialog, and drives an optional ProgressBar from page load progress.
 */
package com.garvirel.android.modules.main.app.view;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBALog;

public class MBAWebChromeClient extends WebChromeClient {
    private ProgressBar progressBar;

    public MBAWebChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Logs the alert text twice under decrypted tags; confirm() resolves the page's alert
        // call, and returning true tells WebView the alert was handled, so no dialog appears.
        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (progressBar == null)
            return;

        progressBar.setProgress(newProgress);
        // The bar is hidden at 100, and a later load reporting less than 100 brings the hidden bar
        // back.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);

    }
}
