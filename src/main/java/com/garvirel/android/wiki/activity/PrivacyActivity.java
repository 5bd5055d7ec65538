/*
 * Shows the app's privacy text in a WebView loaded from a bundled asset, choosing privacy_tw.html
 * or privacy.html by the language setting. The skin setting only changes the WebView background.
 * Once the page finishes loading, a WebViewClient calls the page's setVersion script function with
 * the installed package's version name and code. The title bar's image button closes the screen,
 * and the layout's delete button is hidden.
 */
package com.garvirel.android.wiki.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

@SuppressLint("SetJavaScriptEnabled")
public class PrivacyActivity extends SwipeBackActivity implements View.OnClickListener {
	
	private WebView mWebView;
	private WebSettings mWebSettings;
	private int versionCode;
	private String versionName;
	private boolean bLanguageMode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		PushAgent.getInstance(PrivacyActivity.this).onAppStart();
		// Default false selects privacy.html; true selects privacy_tw.html in both skin branches.
		bLanguageMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, Boolean.valueOf(false));
		initUI();
	}
	
	private void initUI() {
		TextView mTitle = (TextView) findViewById(R.id.title_title);
		mWebView = (WebView) findViewById(R.id.about_webView);
		mWebSettings = mWebView.getSettings();
		// Needed so the setVersion call made through a javascript: URL in onPageFinished can run.
		mWebSettings.setJavaScriptEnabled(true);
		// Only the background colour depends on this flag; the asset choice is the same in both
		// branches.
		boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, Boolean.valueOf(true));
		if (bSkinMode) {
			mWebView.setBackgroundColor(getResources().getColor(R.color.favor_background));
			if (bLanguageMode) {
				mWebView.loadUrl("file:///android_asset/privacy_tw.html");
			} else {
				mWebView.loadUrl("file:///android_asset/privacy.html");
			}
		} else {
			mWebView.setBackgroundColor(getResources().getColor(R.color.post_menu_bg_night));
			if (bLanguageMode) {
				mWebView.loadUrl("file:///android_asset/privacy_tw.html");
			} else {
				mWebView.loadUrl("file:///android_asset/privacy.html");
			}
		}
		
		Button mDele = (Button) findViewById(R.id.title_dele);
		ImageButton mButton = (ImageButton) findViewById(R.id.title_btn);
		
		// 获取版本名称和版本号
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo i = pm.getPackageInfo(this.getPackageName(), 0);
			versionCode = i.versionCode;
			versionName = i.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		WebViewClient wvc = new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Values are inserted as single-quoted JS strings, e.g. name "2.1" with code 15
				// gives setVersion('2.1','15'); this runs after every page load in this WebView.
				mWebView.loadUrl("javascript:setVersion('" + versionName + "','" + versionCode + "')");
				super.onPageFinished(view, url);
			}
		};
		mWebView.setWebViewClient(wvc);
		mButton.setOnClickListener(this);
		mDele.setVisibility(View.GONE);
		mTitle.setText(R.string.privacy_title);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_btn:
				finish();
				break;
			default:
				break;
		}
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
}
