/*
 * Shows the about-us screen in an smtt WebView. A page is chosen by language and loaded. Once a
 * page finishes loading, the view is made visible and a URL is loaded that is built from the
 * version name, version code, channel and phone model. Link clicks stay inside the same WebView.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.walle.WalleChannelReader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBALanguageUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.net.URLEncoder;

@SuppressLint("SetJavaScriptEnabled")
@Route(path = "/setting/aboutus")
public class AboutusActivity extends MBABaseActivity {

    @Override protected int layoutId() {
        return R.layout.activity_aboutus;
    }

    /**
     * Picks one of two decrypted URLs using MBALanguageUtil.isComplexLanguage(). This only starts
     * the first load; the onPageFinished callback set in initView does the rest.
     */
    private void loadAboutUs(WebView webView) {
        if (MBALanguageUtil.isComplexLanguage()) {
            webView.loadUrl(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        } else {
            webView.loadUrl(
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override protected void initView() {
        WebView wb = findViewById(R.id.wb_document);
        WebSettings webSettings = wb.getSettings();
        // The class-level SuppressLint silences the lint warning this call raises.
        webSettings.setJavaScriptEnabled(true);
        //获取versionCode
        int versionCode = MBAAppUtils.getVersionCode();
        final String versionName = MBAAppUtils.getVersionName();
        final String channel =
            WalleChannelReader.getChannel(MBAContextManager.getInstance().getApplication().getApplicationContext());
        // The Walle channel read from the APK takes priority. When it is null or empty, an app
        // meta-data value is used instead, looked up with a decrypted key.
        final String version_channel =
            TextUtils.isEmpty(channel) ? MBAAppUtils.getAppMetaData(
                StringFog.decrypt(new byte[]{},
                    new byte[]{})) : channel;
        String phoneModel = Build.MODEL;
        if (!TextUtils.isEmpty(Integer.toString(versionCode))) {
            // Decoding and then re-encoding makes the model URL-safe. For example, "Pixel 7"
            // becomes "Pixel+7" before it is placed in the URL below.
            phoneModel = URLEncoder.encode(URLDecoder.decode(phoneModel));
        } else {
            phoneModel = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // Joins the channel and the encoded model with decrypted pieces into one string for the
        // page-finished URL.
        final String fullName = version_channel + StringFog.decrypt(new byte[]{}, new byte[]{}) + phoneModel
            + StringFog.decrypt(new byte[]{}, new byte[]{});
        wb.setWebViewClient(new WebViewClient() {
            // Reveals the view only after a page has loaded, and then loads the URL built from
            // versionName, versionCode and fullName.
            @Override public void onPageFinished(WebView view, String url) {
                view.setVisibility(View.VISIBLE);
                view.loadUrl(
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + versionName + StringFog.decrypt(
                        new byte[]{}, new byte[]{}) + versionCode + StringFog.decrypt(new byte[]{},
                        new byte[]{}) + fullName + StringFog.decrypt(new byte[]{}, new byte[]{}));
                super.onPageFinished(view, url);
            }

            // Loading the URL here and returning true keeps navigation in this WebView rather than
            // handing it to another app.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The toolbar title is set before the first page load starts.
        ToolBarManager.with(context).setTitle(getString(R.string.mba_app_about_us));
        loadAboutUs(wb);
    }
}
