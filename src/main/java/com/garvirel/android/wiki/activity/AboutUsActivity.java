/*
 * Shows an about page by loading one of four bundled HTML assets into a WebView with JavaScript
 * enabled, chosen by the stored skin and language flags. When a page finishes loading, the
 * installed app's version name and code are pushed into it by calling the page's setVersion script
 * function. The title bar's back button closes the screen, and resume and pause are reported to
 * the analytics agent.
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

/**
 * @Description 关于我们的Activity
 */
@SuppressLint("SetJavaScriptEnabled")
public class AboutUsActivity extends SwipeBackActivity implements View.OnClickListener{
    private WebView mWebView;
    private WebSettings mWebSettings;
    private String versionName;
    private int versionCode;
    /** 语言模式，true：繁体，false：简体*/
    private boolean bLanguageMode;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		PushAgent.getInstance(this).onAppStart();//上报应用启动事件

  	    /** 检查语言 */
		bLanguageMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
		
		initUI();
	}
	
	private void initUI(){
		TextView mTitle = (TextView) findViewById(R.id.title_title);
		mWebView = (WebView) findViewById(R.id.about_webView);
		mWebSettings = mWebView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		// Skin defaults to true; true picks the plain assets with favor_background, and false
		// picks the night assets with the night background.
		boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		if (bSkinMode) {
			mWebView.setBackgroundColor(getResources().getColor(R.color.favor_background));
		    if (bLanguageMode) {
			    mWebView.loadUrl("file:///android_asset/index_tw.html");
			} else {
				mWebView.loadUrl("file:///android_asset/index.html");
		    }
		} else {
			mWebView.setBackgroundColor(getResources().getColor(R.color.post_menu_bg_night));
			if (bLanguageMode) {
				mWebView.loadUrl("file:///android_asset/about_tw_night.html");
			}else{
				mWebView.loadUrl("file:///android_asset/about_night.html");
			}
		}
		 
		 
		Button mDele = (Button) findViewById(R.id.title_dele);
		ImageButton mButton = (ImageButton) findViewById(R.id.title_btn);
		// If the package lookup fails, versionName stays null and versionCode stays 0, and the
		// page then receives those values.
		try {
			PackageManager pm = getPackageManager();
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode ;
			versionName = info.versionName ;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		WebViewClient client = new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// This javascript: URL runs only because JavaScript was enabled above; both values
				// are wrapped in single quotes and passed as string arguments.
				mWebView.loadUrl("javascript:setVersion('" + versionName + "','"+ versionCode +"')");
				super.onPageFinished(view, url);
			}
		};
		mWebView.setWebViewClient(client);
		mButton.setOnClickListener(this);
		// The title bar's delete button has no use on this screen, so it is hidden.
		mDele.setVisibility(View.GONE);
		
		mTitle.setText(R.string.aboutus_title);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The pause and resume calls are paired so the analytics agent can time the visit.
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
		// Only the title back button is registered with this listener, so this is the only case
		// handled.
		case R.id.title_btn:
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
