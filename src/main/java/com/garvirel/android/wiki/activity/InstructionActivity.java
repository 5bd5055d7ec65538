/*
 * Shows a help page from bundled HTML assets in a WebView. It picks the traditional- or
 * simplified-script file from the language setting read in onCreate. After each page load, the
 * WebViewClient calls the page's own setNightMode script when the skin setting is off, so the page
 * must define that function. The title bar's image button finishes the activity.
 */
package com.garvirel.android.wiki.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.fragment.WFBaseActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.umeng.message.PushAgent;

@SuppressLint("SetJavaScriptEnabled")
public class InstructionActivity extends WFBaseActivity implements View.OnClickListener {

	private TextView mTitle;
	private Button mDele;
	private ImageButton mButton;
	private WebView mWebView;
	private WebSettings mSettings;
	
	/**
	 * True selects the zh-Hant asset and false the zh-Hans one; it is read once per creation, so a
	 * language change shows only on the next launch.
	 */
	private boolean mIsComplexFont;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instruction);
		PushAgent.getInstance(this).onAppStart();

		// Must be read before initUI, which uses it to choose the asset.
		mIsComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);

		initUI();
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		mTitle = (TextView) findViewById(R.id.title_title);
		mDele = (Button) findViewById(R.id.title_dele);
		mButton = (ImageButton) findViewById(R.id.title_btn);
		mWebView = (WebView) findViewById(R.id.instruction_wv);
		mSettings = mWebView.getSettings();
		// Needed for the setNightMode call injected in onPageFinished.
		mSettings.setJavaScriptEnabled(true);

		/**
		 * webview完成加载回调，用于加载夜间模式设置
		 */
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Re-read on every page load; it defaults to true, and only false injects the
				// night-mode script.
				boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
				if (!bSkinMode) {
					mWebView.loadUrl("javascript:setNightMode(true)");// 夜间模式js
				}
				super.onPageFinished(view, url);
			}
		});

		mButton.setOnClickListener(this);
		mDele.setVisibility(android.view.View.GONE);
		mTitle.setText(R.string.help_center);
		// Only type 0 loads a page, and 0 is also used when the extra is absent; any other value
		// leaves the WebView empty.
		int type = getIntent().getIntExtra("helpType", 0);
		switch (type) {
		case 0:
			if (mIsComplexFont) {
				mWebView.loadUrl("file:///android_asset/help_myfavorite_zh-Hant.html");
			} else {
				mWebView.loadUrl("file:///android_asset/help_myfavorite_zh-Hans.html");
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn:
			this.finish();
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
