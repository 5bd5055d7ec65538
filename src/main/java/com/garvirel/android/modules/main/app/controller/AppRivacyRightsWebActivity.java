/*
 * Shows a web page whose URL arrives in a Bundle from the caller, in a WebView with JavaScript
 * enabled and a fixed user-agent string. onCreate copies the bundle's two serializable values into
 * a map, reads the URL from it and loads it. A loading dialog is shown at each page start and
 * hidden at each page finish. Links tapped inside the page load in the same WebView. The toolbar
 * back icon finishes the screen, while system back destroys the WebView first.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class AppRivacyRightsWebActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ImageView ivBack1;
    private Context context;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept for onPageStarted, which needs an activity context to show the loading dialog.
        context = this;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getBundleExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The map stays empty when the caller sent no bundle under the key.
        Map<String, Object> map = new HashMap<String, Object>();
        if (extras != null) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), extras.getSerializable(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), extras.getSerializable(StringFog.decrypt(new byte[]{}, new byte[]{})));
        }
        setContentView(R.layout.app_rivacy_rights_web);
        mWebView = findViewById(R.id.wv);
        // The URL is the serializable the caller stored, turned into a String with toString.
        String url = map.get(StringFog.decrypt(new byte[]{}, new byte[]{})).toString();
        mWebView.loadUrl(url);
        WebSettings settings = mWebView.getSettings();
        //启用webview支持javascript
        settings.setJavaScriptEnabled(true);
        //设置浏览器的标识
        settings.setUserAgentString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // onPageStarted shows MBALoadingDialog and onPageFinished hides it, so the dialog is
        // visible during each page load.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{}));

                MBALoadingDialog.hideProgressDislog();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBALoadingDialog.showProgressDialog(context);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{}) + url);
                // Every navigation is loaded in this same WebView, and returning true marks it as
                // handled.
                view.loadUrl(url);
                return true;
            }
        });
        initToolBar();
    }

    /**
     * 初始化toolBar
     */
    private void initToolBar() {
        toolbar = findViewById(R.id.toolbar_default);
        // The back icon inside toolbar_default calls finish directly, without going through
        // onBackPressed.
        ivBack1 = toolbar.findViewById(R.id.back);
        ivBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        //释放WebView
        mWebView.destroy();
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Goes through onBackPressed so the WebView is destroyed before the activity
                // finishes.
                onBackPressed();
                break;
        }
    }
}
