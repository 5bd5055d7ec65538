/*
 * Shows a web page in an embedded WebView. The page comes from the starting intent's "url" extra
 * and is replaced when a later intent carries a different url. Followed links load in the same
 * view, except links with the garvirel-wiki2 scheme, which go to the system as VIEW intents. Each
 * link is stored in mTempUrl, which the bottom popup's refresh and open actions and getNewIntent
 * all read. Load progress drives the progress bar, the page title fills the header, and scrolling
 * toggles the go-to-top button. A download request asks for confirmation in a dialog before the
 * link is handed to the system.
 */
package com.garvirel.android.wiki.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.custom.CustomDialog;
import com.garvirel.android.wiki.custom.OnCustomScrollChangeListener;
import com.garvirel.android.wiki.custom.ScrollWebView;
import com.umeng.message.PushAgent;

import java.util.LinkedList;
import java.util.List;

/**
 * 用于显示外部网页的Activity
 */
@SuppressLint("SetJavaScriptEnabled")
public class ExternalPostActivity extends SwipeBackActivity implements
		View.OnClickListener {
	/**
	 * Custom WebView that reports scroll changes through OnCustomScrollChangeListener; the
	 * go-to-top button relies on this.
	 */
	private ScrollWebView mWebView;
	private WebSettings mSettings;
	private TextView mTitle;
	// 弹出更多选项的按钮
	private Button mAdsMore;
	/**
	 * Address last requested through this screen: the starting extra, each overridden link, or a
	 * new intent's url. Refresh, open-elsewhere and onPageFinished all read it.
	 */
	private String mTempUrl;
	/**
	 * mNetWork is made visible when a page starts loading and hidden when it finishes; mMain is
	 * the anchor view for the bottom popup.
	 */
	private View mNetWork, mMain;

	private ProgressBar mProgressBar;
	/**
	 * Distinct addresses whose load has finished, kept in insertion order and emptied in
	 * onDestroy.
	 */
	private List<String> htmlUrls = new LinkedList<String>();

	private ImageButton mBtnBack, mBtnGotoTop;
	// 弹出更多选项的框
	private PopupWindow mPopupWindow;

	/**
	 * Link of the most recent download request; the download listener writes it and okLis reads
	 * it.
	 */
	private Uri uri;

	/**
	 * Decides whether the title-bar back button opens MainActivity before finishing.
	 */
	private boolean mIsFromSplash; // 是否从启动页进入

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_external_post);
		PushAgent.getInstance(ExternalPostActivity.this).onAppStart();
		// initUI ends with initWebView, which starts the first page load; the popup is built
		// afterwards.
		initUI();
		initPopupWindow();
	}

	/**
	 * 初始化从底部弹出的PopupWindow（刷新、打开、取消）
	 */
	private void initPopupWindow() {
		// Inflated with no parent, so the popup's size comes from the PopupWindow constructor
		// below rather than from the layout root.
		final View contentView = getLayoutInflater().inflate(
				R.layout.external_post_popup, null);
		// 创建一个PopupWindow（宽度、长度、焦点）
		mPopupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);

		contentView.findViewById(R.id.external_post_linearlayout1);
		LinearLayout mUpdateLayout = (LinearLayout) contentView
				.findViewById(R.id.updateLayout);
		LinearLayout mOpenLayout = (LinearLayout) contentView
				.findViewById(R.id.openLayout);
		LinearLayout mCancelLayout = (LinearLayout) contentView
				.findViewById(R.id.cancelLayout);
		TextView mTvUpdate = (TextView) contentView.findViewById(R.id.tv_update);
		TextView mTvOpen = (TextView) contentView.findViewById(R.id.tv_open);
		TextView mTvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		TextView mTvEmptyView = (TextView) contentView.findViewById(R.id.external_post_emptyView);

		// Each row and its label share one case in onClick, so a tap on either does the same
		// thing; the empty area only closes the popup.
		mUpdateLayout.setOnClickListener(this);
		mOpenLayout.setOnClickListener(this);
		mCancelLayout.setOnClickListener(this);
		mTvUpdate.setOnClickListener(this);
		mTvOpen.setOnClickListener(this);
		mTvCancel.setOnClickListener(this);
		mTvEmptyView.setOnClickListener(this);

		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setAnimationStyle(R.style.AnimBottom); // 设置动画效果（进入和推出时的效果）
		// A background drawable, even an empty one, lets the popup close on outside touches and
		// back presses on older platform versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 空的背景
		mPopupWindow.setOutsideTouchable(true); // true外部也可以触发
	}

	private void initUI() {
		mNetWork = findViewById(R.id.network_error);
		mMain = findViewById(R.id.main);

		mTitle = (TextView) findViewById(R.id.external_post_title);
		// Left blank until onReceivedTitle supplies the page's own title.
		mTitle.setText("");
		mTitle.setTextSize(18);
		mBtnBack = (ImageButton) findViewById(R.id.external_post_btn);
		mAdsMore = (Button) findViewById(R.id.external_post_open);
		mBtnGotoTop = (ImageButton) findViewById(R.id.btn_gotop);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

		mAdsMore.setVisibility(View.VISIBLE);

		mBtnBack.setOnClickListener(this);
		mBtnGotoTop.setOnClickListener(this);
		mAdsMore.setOnClickListener(this);
		initWebView();
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void initWebView() {
		mWebView = (ScrollWebView) findViewById(R.id.external_webview);
		mSettings = mWebView.getSettings();
		mWebView.requestFocus();
		// LOAD_DEFAULT uses cached resources as their HTTP cache headers allow.
		mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mSettings.setJavaScriptEnabled(true);
		mSettings.setDomStorageEnabled(true);
		mWebView.setDownloadListener(new MyDownloadStart());
		// 设置可以支持缩放
		mSettings.setSupportZoom(true);
		// 设置出现缩放工具
		mSettings.setBuiltInZoomControls(true);
		// setDisplayZoomControls exists only from API 11, so older devices skip it; pinch zoom
		// still works while the on-screen buttons stay hidden.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mSettings.setDisplayZoomControls(false);// 禁止使用屏幕控制工具
		}
		// 自适应屏幕
		mSettings.setUseWideViewPort(true);
		// Together with the wide viewport, this zooms the page out so its full width fits the
		// screen on first display.
		mSettings.setLoadWithOverviewMode(true);
		mWebView.setOnCustomScrollChangeListener(new OnCustomScrollChangeListener() {

			@Override
			public void onScrollChange(int l, int t, int oldl, int oldt) {
				// Reads getScrollY rather than the t argument. The visibility check avoids
				// repeated setVisibility calls: the button appears once the page leaves the top
				// and hides again at 0.
				int topVisible = mBtnGotoTop.getVisibility();
				if (mWebView.getScrollY() > 0) {
					if (topVisible == View.GONE) {
						mBtnGotoTop.setVisibility(View.VISIBLE);
					}
				} else {
					if (topVisible == View.VISIBLE) {
						mBtnGotoTop.setVisibility(View.GONE);
					}
				}
			}
		});

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onLoadResource(WebView view, String url) {
				Log.e("cache", "onLoadResource-url=" + url);
				super.onLoadResource(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("extend", "url  " + url);
				// Storing the link here means refresh and open-elsewhere act on the page the user
				// navigated to, not on the starting url.
				mTempUrl = url;
				// A relative link such as "page.html" has a null scheme, which is why the check
				// below tests for null first.
				Uri content_url = Uri.parse(mTempUrl);
				String scheme = content_url.getScheme();
				// Links with the garvirel-wiki2 scheme go to the system as a VIEW intent. All others
				// load in this WebView. Returning true in both cases stops the WebView's own
				// default handling.
				if ((scheme != null) && (scheme.equals("garvirel-wiki2"))) {
					actionStart(content_url);
				} else {
					mWebView.loadUrl(url);
				}
				return true;
			}

			public void onPageStarted(WebView view, String url,
					android.graphics.Bitmap favicon) {

				// Shown for every load; onProgressChanged hides it at maximum progress and
				// onReceivedError hides it on failure.
				mProgressBar.setVisibility(View.VISIBLE);
				if (mNetWork.getVisibility() == View.GONE) {
					mNetWork.setVisibility(View.VISIBLE);
				}
				super.onPageStarted(view, url, favicon);
			};

			public void onPageFinished(WebView view, String url) {
				// Records mTempUrl rather than the url argument, so the list holds the address
				// that was requested.
				addHtml(mTempUrl);
				mNetWork.setVisibility(View.GONE);

				super.onPageFinished(view, url);
			};

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				mProgressBar.setVisibility(View.GONE);
			};

			@SuppressLint("NewApi")
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					String url) {
				Log.e("extend", "拦截url  " + url);
				// Returning null here, or from super, lets the WebView fetch the resource itself.
				if (url == null || "".equals(url)) {
					return null;
				} else {
					return super.shouldInterceptRequest(view, url);
				}
			};
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				mTitle.setText(title);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				// The alert is confirmed at once and true is returned, so the page's script
				// continues and no dialog is shown.
				result.confirm();
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				mProgressBar.setProgress(newProgress);
				// WebView progress runs from 0 to 100, which matches the bar's default maximum, so
				// the bar hides when loading completes.
				if (mProgressBar.getProgress() == mProgressBar.getMax()) {
					mProgressBar.setVisibility(View.GONE);
				}

			}

		});
		// Read only after both clients are attached, so the first load's callbacks reach them;
		// isFromSplash defaults to false when absent.
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		mIsFromSplash = intent.getBooleanExtra("isFromSplash", false);
		mTempUrl = url;
		mWebView.loadUrl(url);
	}

	/**
	 * Hands the uri to whichever app handles a VIEW intent for it.
	 */
	private void actionStart(Uri content_url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(content_url);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Clears the history list and tears down the WebView before the activity itself is
		// destroyed.
		exitHtml();
		mWebView.removeAllViews();
		mWebView.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击弹出或关闭更多选项
		case R.id.external_post_open:
			// The same button opens and closes the popup.
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss(); // 关闭
			} else {
				showPop(v);
			}
			break;
		case R.id.external_post_btn:
			// When this screen was started from the splash screen, the main screen is launched
			// before this one finishes.
			if (mIsFromSplash) {
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
			}
			finish();
			break;
		case R.id.btn_gotop:
			mWebView.scrollTo(0, 0);
			break;
		case R.id.tv_cancel:
		case R.id.cancelLayout:
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			break;
		case R.id.updateLayout:
		case R.id.tv_update:
			Log.e("", "tv_update");
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			mWebView.reload();
			break;
		case R.id.openLayout:
		case R.id.tv_open:
			Log.e("", "tv_open");
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			// Opens the last requested address (mTempUrl) outside this screen.
			Uri content_url = Uri.parse(mTempUrl);
			actionStart(content_url);
			break;
		case R.id.external_post_emptyView:
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			break;
		default:
			break;
		}
	}

	// 点击Menu键和return键弹出和取消弹出pop
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu toggles the popup, and back only closes it while it is showing. Both return true to
		// consume the key; other keys use the default handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss(); // 关闭
			} else {
				showPop(null);
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 显示mPopupWindow
	 */
	public void showPop(View v) {
		// Always anchored to the bottom of mMain. v is ignored, so onKeyDown can pass null.
		mPopupWindow.showAtLocation(mMain, Gravity.BOTTOM, 0, 0);

	}

	private void addHtml(String url) {
		// Null and already-listed addresses are skipped; contains is a linear scan of the list.
		if (null != url && !htmlUrls.contains(url)) {
			htmlUrls.add(url);

		}
	}

	private void delHtml(String url) {
		if (htmlUrls.contains(url)) {
			htmlUrls.remove(url);
			System.out.println("Delete!");
		}

	}

	private void exitHtml() {
		htmlUrls.clear();
	}

	// 后退按钮回调
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Triggered when the WebView meets content it cannot display; it stores the link and asks the
	 * user before opening it.
	 */
	class MyDownloadStart implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			uri = Uri.parse(url);
			String message = url.substring(url.lastIndexOf("/") + 1);
			showDownloadDialog(message);
		}
	}

	/**
	 * Confirming sends the stored download uri to the system as a VIEW intent, then closes the
	 * dialog.
	 */
	private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			dialog.dismiss();
		}

	};
	private DialogInterface.OnClickListener cancelLis = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	private void showDownloadDialog(String message) {
		CustomDialog dialog = new CustomDialog.Builder(
				ExternalPostActivity.this)
				.setTitle(R.string.downloadhints)
				.setMessage("名称：" + message)
				.setPositiveButton(R.string.history_dialog_sure, okLis)
				.setNegativeButton(R.string.history_dialog_ignore, cancelLis)
				.create();
		// Outside touches are ignored, so only the two buttons close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.e("onNewIntent", "onNewIntent");
		// Without setIntent, getIntent would keep returning the intent that first created this
		// activity.
		setIntent(intent);// 必须要调用这句
		getNewIntent();
		super.onNewIntent(intent);
	}

	private void getNewIntent() {
		Intent intent = getIntent();// 这样才能拿到最新的intent
		String url = intent.getStringExtra("url");
		// Only a non-null url that differs from mTempUrl triggers a load. Because mTempUrl also
		// changes on followed links, an intent repeating the current link leaves the page as it
		// is.
		if ((null != url) && !mTempUrl.equals(url)) {
			mTempUrl = url;
			mWebView.loadUrl(url);
		}
	}
}
