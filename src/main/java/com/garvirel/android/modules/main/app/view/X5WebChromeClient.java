/*
 * Connects a Tencent X5 WebView to the host screen. Load progress drives a ProgressBar, titles go
 * to an optional listener, JavaScript alerts are answered without a dialog, and full-screen video
 * is shown in a supplied FrameLayout. onShowCustomView stores the video view and its callback and
 * switches the activity to landscape, and onHideCustomView undoes those steps and returns to
 * portrait. With the one-argument constructor mVideoFullLayout stays null, so no custom view is
 * ever stored and hiding does nothing.
 */
package com.garvirel.android.modules.main.app.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebChromeClient extends WebChromeClient {
    private FrameLayout mVideoFullLayout;
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    private OnReceivedTitleChangeListener listener;
    private ProgressBar progressBar;
    private Activity activity;


    public X5WebChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public X5WebChromeClient(ProgressBar progressBar, Activity activity, FrameLayout layout) {
        this.progressBar = progressBar;
        this.activity = activity;
        this.mVideoFullLayout = layout;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (mCustomView == null) {// 不是全屏播放状态
            return;
        }
        mCustomView.setVisibility(View.GONE);
        mVideoFullLayout.removeView(mCustomView);
        mCustomView = null;
        mVideoFullLayout.setVisibility(View.GONE);
        // Exceptions from the callback are swallowed so that the orientation still returns to
        // portrait.
        try {
            mCustomViewCallback.onCustomViewHidden();
        } catch (Exception e) {
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 拦截js alert
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        // Confirming the result and returning true tells the WebView the alert was handled, so the
        // page's alert call returns at once and nothing is shown.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (null == progressBar) {
            return;
        }
        progressBar.setProgress(newProgress);
        // At 100 the bar hides, and any lower value, such as 40 after a new load starts, makes a
        // hidden bar visible again.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 获取标题
     */
    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        if (null == listener) {
            return;
        }
        // Passes the WebView's current title rather than the s argument.
        listener.setTitle(webView.getTitle());
    }


    /**
     * 播放视频
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        if (mVideoFullLayout == null) {
            return;
        }
        // Only one custom view at a time: a second request is refused by calling its callback's
        // onCustomViewHidden straight away.
        if (mCustomView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mCustomView.setVisibility(View.VISIBLE);
        mCustomViewCallback = customViewCallback;
        mVideoFullLayout.addView(mCustomView);
        mVideoFullLayout.setVisibility(View.VISIBLE);
        mVideoFullLayout.bringToFront();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    public void setOnReceivedTitleChangeListener(X5WebChromeClient.OnReceivedTitleChangeListener listener) {
        this.listener = listener;
    }

    public interface OnReceivedTitleChangeListener {
        void setTitle(String title);
    }


}
