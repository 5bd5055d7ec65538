/*
 * Shows a wiki article in a WebView that downloads the page HTML itself, sets or clears the body's
 * night-mode class, and loads the result with loadDataWithBaseURL. The owner must assign
 * parentActivity and msgBean before calling _initUI or starting any request, because most methods
 * reach views and state through them. A request goes from requestURLString to requestStart, then
 * the HTTP callback, then setNightMode; requestSuccess then fetches article info, which either
 * restores or resets the reader's saved scroll position ("footprint"). Scroll and touch handlers
 * save that position per article URL and detect a right swipe that goes back. Callbacks from page
 * scripts (setCurrentMenu, showToc, showImage) move to the UI thread before they touch views, and
 * the string-keyed handler does the same for other callers.
 */
package com.garvirel.android.wiki.detail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.slidingmenu.SlidingMenu;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.ImagePagerActivity;
import com.garvirel.android.wiki.bean.ImgAlbum;
import com.garvirel.android.wiki.bean.MenuData;
import com.garvirel.android.wiki.bean.WFArticleInfoBean;
import com.garvirel.android.wiki.bean.WFDetailWebviewMessageBean;
import com.garvirel.android.wiki.bean.WFWebviewLocationItem;
import com.garvirel.android.wiki.config.WikiConfig;
import com.garvirel.android.wiki.custom.OnCustomScrollChangeListener;
import com.garvirel.android.wiki.custom.WFUICommonInterface;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFHandleHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.helper.WFURLHelper;
import com.garvirel.android.wiki.service.WFArticleStatusService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.ImageLoader;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.umeng.socialize.utils.Log;
import com.dramerix.http.WFAsyncHttpManager;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;

import java.util.ArrayList;

/**
 * @title 详细页面用webview
 */
@SuppressLint("SetJavaScriptEnabled")
public class WFDetailWebview extends WebView implements WFUICommonInterface {

	/**
	 * Called by onScrollChanged with no null check, so _initUI must install it before the first
	 * scroll.
	 */
	private OnCustomScrollChangeListener scrollChangeListener;

	private WFDetailWebviewClient mClient;

	/**
	 * Holds the request URLs pushed by the public requestURLString. canGoBack and goBack use this
	 * stack instead of WebView history, because pages are loaded as data strings.
	 */
	private WFDetailWebviewURLStack mURLStack;

	/** 当前请求的URLString */
	private String currentRequeestURLString;

	/**
	 * Saved vertical scroll offset of the current article. jumpToLocation reads it from the
	 * location cache, and it is the target of the last-location button and of getWebViewLocation.
	 */
	private int mLocation;

	/**
	 * True only from the end of requestSuccess until the next requestStart. The scroll listener
	 * saves the position only while it is true.
	 */
	private boolean bRequstSuccess;

	private WFArticleInfoBean mArticleInfoBean;

	/**
	 * Anchor of the section being read, as reported by the page through setCurrentMenu. It is
	 * passed to the table of contents so the current entry can be marked.
	 */
	private String mCurrentAnchor;

	private ArrayList<MenuData> menuTitles;

	private TextView mCurrenTitle;

	private ImageButton mBtnShowMenu;

	private View mInfoLayout;

	private WFDetailWebViewErrorView mErrorView;

	private ProgressBar mPro;

	private ImageView mShow_foot, mIvShowSlide;

	private String mLabel;

	/**
	 * True from ACTION_DOWN until ACTION_UP. Positions are not saved while a finger is down.
	 */
	private boolean isPressed;

	/**
	 * Raw screen coordinates of the last down and up events, used by the swipe test in
	 * onTouchEvent.
	 */
	private float xDown, yDown, xMove, yMove;

	/**
	 * Event times in milliseconds of the down (t1) and up (t2) events.
	 */
	private long t1, t2;

	private int screenWidth = Utils.getWidth();

	private WFJsInvokeJava mJsInvokeJava;

	private RelativeLayout mRelaBg;

	private ImageView mBtnGotoTop, mBtnGotoLastLocation;

	/**
	 * Set on the first scroll callback and never cleared here. settingWebViewLocation saves
	 * nothing until it is set.
	 */
	private boolean isUserPull;
	/** 查看大图使用 */
	private ArrayList<ImgAlbum> mImgAlbums;

	public WFDetailWebviewMessageBean msgBean;

	public PostDetailActivity parentActivity;
	
	private String currentKey;
	
	private SilingMenu mSilingMenu;

	/**
	 * Dispatches on the message's obj string and does nothing for an unknown string. Code running
	 * on HTTP or script threads sends a message here instead of touching views directly. Because
	 * it is created in a field initializer, it is bound to the looper of the thread that builds
	 * the view.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Clears the show-foot flag so this hint appears only once, then shows the hint image
			// and hides the last-location button until the hint is tapped.
			if (msg.obj.equals("showFoot")) {
				SharePrefUtil.getInstance(parentActivity).setIsShowFoot(false);
				mShow_foot.setVisibility(View.VISIBLE);
				Drawable drawable = ImageLoader.readDrawable(parentActivity,
						R.drawable.foot_layout);
				mShow_foot.setBackgroundDrawable(drawable);
				mBtnGotoLastLocation.setVisibility(View.GONE);
			} else if (msg.obj.equals("showTop")) {
				mBtnGotoTop.setVisibility(View.VISIBLE);
				mBtnGotoLastLocation.setVisibility(View.GONE);
			} else if (msg.obj.equals("hiddenGotoTop")) {
				mBtnGotoTop.setVisibility(View.GONE);
			} else if (msg.obj.equals("jumpToLocation")) {
				jumpToLocation();
			} else if (msg.obj.equals("hideProgress")) {
				mPro.setVisibility(View.GONE);
			} else if (msg.obj.equals("setNightModeByJS")) {
				setNightModeByJS();
			}
		}
	};

	public WFDetailWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		_init();
	}

	/**
	 * Invalidates on every measure pass before the normal measurement, so the view redraws
	 * whenever its size is measured again.
	 */
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		invalidate();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Looks up the activity's views and wires their listeners. parentActivity must be set first,
	 * and this must run before any scroll, because it installs the listener that onScrollChanged
	 * calls.
	 */
	public void _initUI() {
		initSilingMenu();
		mRelaBg = (RelativeLayout)parentActivity.findViewById(R.id.main);
		mInfoLayout = parentActivity.findViewById(R.id.current_info_layout);
		mPro = (ProgressBar) parentActivity.findViewById(R.id.progressBar2);
		mIvShowSlide = (ImageView) parentActivity.findViewById(R.id.show_slide);
		mBtnShowMenu = (ImageButton) parentActivity.findViewById(R.id.show_contents_button);
		mCurrenTitle = (TextView) mInfoLayout.findViewById(R.id.current_title_text);
		mBtnShowMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showToc(mCurrentAnchor);
			}
		});
		// The error view stays hidden until requestFailure shows it.
		mErrorView = (WFDetailWebViewErrorView) parentActivity.findViewById(R.id.webview_error);
		mErrorView.mWebView = this;
		mErrorView.hide();

		mBtnGotoTop = (ImageView)parentActivity.findViewById(R.id.btn_gotop);
		mBtnGotoTop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CustomEventUtil.setCustomEvent(parentActivity, "ArticleOperate", "dest", "回到顶部");
				scrollTo(0, 0);
			}
		});
		mBtnGotoLastLocation = (ImageView)parentActivity.findViewById(R.id.btn_go_last_location);
		mShow_foot = (ImageView) parentActivity.findViewById(R.id.show_foot);
		mBtnGotoLastLocation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mBtnGotoLastLocation.setVisibility(View.GONE);
				CustomEventUtil.setCustomEvent(parentActivity, "ArticleOperate", "dest", "足迹按钮");
				scrollTo(0, mLocation);
				
			}
		});
		
		mIvShowSlide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mIvShowSlide.setBackgroundDrawable(null);
				mIvShowSlide.setVisibility(View.GONE);
			}
		});
		// Tapping the footprint hint dismisses it and reveals the last-location button. This is
		// the second step after the showFoot message.
		mShow_foot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mShow_foot.setBackgroundDrawable(null);
				mShow_foot.setVisibility(View.GONE);
				mBtnGotoLastLocation.setVisibility(View.VISIBLE);
				mBtnGotoTop.setVisibility(View.GONE);
			}
		});
		// Any scroll marks the view as scrolled by the user. Below the top, the go-to-top button
		// is shown if it is hidden. Three milliseconds later the position is saved, but only after
		// a successful load and with no finger down, so the offset left by a fling is recorded
		// too.
		setOnCustomScrollChangeListener(new OnCustomScrollChangeListener() {
			public void onScrollChange(int l, int t, int oldl, int oldt) {
				// 检测滚动位置
				int topVisible = mBtnGotoTop.getVisibility();
				isUserPull = true;
				if (getScrollY() > 0) {
					if (topVisible == View.GONE) {
						Message msg = Message.obtain();
						msg.obj = "showTop";
						handler.sendMessage(msg);// 显示到顶按钮
					}
					if (bRequstSuccess && !isPressed) {
						postDelayed(new Runnable() {
							@Override
							public void run() {
								settingWebViewLocation();
							}
						}, 3);
					}
				} else {
					if (topVisible == View.VISIBLE) {
						Message msg = Message.obtain();
						msg.obj = "hiddenGotoTop";
						handler.sendMessage(msg); // 隐藏到顶按钮
					}
				}
			}
		});
	}

	@SuppressLint("NewApi")
	private void _init() {
		// 初始化类
		mURLStack = new WFDetailWebviewURLStack();
		mClient = new WFDetailWebviewClient(this);
		setWebViewClient(mClient);
		// 设置缓存模式
		WebSettings webSetting = getSettings();
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// js
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setDatabaseEnabled(true);

		webSetting.setBuiltInZoomControls(true);
		webSetting.setSupportZoom(true);
		webSetting.setUseWideViewPort(false);
		webSetting.setLoadWithOverviewMode(true);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			// Uses software rendering only on API levels above HONEYCOMB.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// 初始化js接口类
		mJsInvokeJava = new WFJsInvokeJava(this);
		// Page scripts reach WFJsInvokeJava under the name "app". Because JavaScript is enabled
		// above, this is how the page calls back into Java.
		addJavascriptInterface(mJsInvokeJava, "app");
	}
	
	/**
	 * 初始化目录
	 */
	private void initSilingMenu() {
		SlidingMenu sm = parentActivity.getSlidingMenu();
		mSilingMenu = new SilingMenu();
		mSilingMenu.initSilingMenu(parentActivity, sm, new MenuClickCallback() {
			
			@Override
			public void menuOnClick(int position) {
				// The menu position is one-based relative to menuTitles, and position 0 is
				// skipped; for example, position 3 selects menuTitles.get(2). The menu is toggled
				// closed even when no entry matches.
				if (position>0 && menuTitles !=null && menuTitles.size()>position-1) {
					MenuData menuData = menuTitles.get(position-1);
					if (menuData != null) {
						String anchor = menuData.getAnchor();
						loadUrl("javascript:jumpToHeadLine(\"" + anchor + "\")");
					}
				}
				parentActivity.toggle();
			}
		});
	}

	/**
	 * 请求URLString
	 * 
	 * @param url
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void requestURLString(String url) {
		// Makes the view background fully transparent before the page loads.
		setBackgroundColor(Color.parseColor("#00000000"));
		String urlString = WFURLHelper.WFDetail_getRequestURL(url);
		Log.e("", "urlString  " + urlString);
		setCurrentRequeestURLString(urlString);
		// The public overload turns the page URL into a request URL, saves it, requests it
		// cache-first and pushes it on the stack. The private overload, used by reload and back
		// navigation, neither converts nor pushes.
		requestURLString(urlString,WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad);
		mURLStack.push(urlString);
	}

	/**
	 * 请求URLString
	 * @param urlString
	 * @param cachePolicy 
	 */
	private void requestURLString(final String urlString,
			WFHttpCachePolicy cachePolicy) {
		requestStart();
		Log.e("requestURLString", "urlString  " + urlString);
		WFAsyncHttpManager.get(urlString, null, cachePolicy, new WFHttpResponseHandler() {
					public void onFailure(Throwable t) {
						requestFailure(t);
					}
					// The bytes are decoded with the platform default charset, while setNightMode
					// declares the HTML to the WebView as utf-8.
					public void onSuccess(byte[] responseByte, boolean cache) {
						String htmlString = new String(responseByte);
						Log.e("", "urlString2  " + urlString);
						setNightMode(htmlString);
					}
				});
	}
	
	/**
	 * 设置是否是白天模式
	 * @param htmlString
	 */
	private void setNightMode(String htmlString) {
		// A skin flag of true (the default) means day mode. The day branch removes a leading
		// night-mode class from the body tag and writes the spaced form. The night branch matches
		// only that spaced form and adds night-mode to it.
		boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		
		String html;
		if (bSkinMode) {
			html = htmlString.replace("<body class=\"night-mode","<body                 class=\"");
		} else {
			html = htmlString.replace("<body                 class=\"",
									  "<body class=\"night-mode ");
		}
		
		// The base URL lets relative links, scripts and images in the loaded string resolve
		// against the wiki host.
		loadDataWithBaseURL("http://wiki.garvirel.com/", html,"text/html", "utf-8", null);
	}
	
	

	/**
	 * 获取条目相关信息
	 */
	private void requestArticleInfo() {
		// Uses msgBean's URL, so msgBean must be set. A null response is ignored. If the article
		// is not marked as updated, the saved position is restored through the handler on the main
		// thread. If it is updated, the position is reset to 0 and the view scrolls to the top.
		WFArticleStatusService.Article_getArticleInfo(msgBean.getUrl(),
				new WFUICallBackHandle() {
					@Override
					public void onSuccess(Object responseObject, boolean cache) {
						mArticleInfoBean = (WFArticleInfoBean) responseObject;
						if (mArticleInfoBean != null) {
							parentActivity.updateState();
							if (!mArticleInfoBean.isbUpdate()) {
								Message msg = Message.obtain();
								msg.obj = "jumpToLocation";
								handler.sendMessage(msg);
							} else {
								mLocation = 0;
								getWebViewLocation();
							}
						}
					}
				});
	}
	
	/**
	 *获取足迹位置
	 */
	private void getWebViewLocation() {
		// Creates a Handler on the calling thread and runs scrollTo(0, mLocation) 200 ms later
		// instead of at once.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, mLocation);
			}
		}, 200);
	}

	/**
	 * 跳转到足迹位置
	 */
	private void jumpToLocation() {
		// First-run hints come first. The slide hint is shown once. While the footprint flag is
		// set, the saved offset is loaded and the hint is shown if the offset is non-zero, and the
		// method returns without restoring. Otherwise a non-zero offset is restored automatically,
		// or offered through the last-location button. Saved offsets are strings, and parseInt
		// throws on non-numeric text. Example: with "1200" saved, the flag off and
		// isJumpToLocation true, the button is hidden and the view scrolls to y=1200 after 200 ms.
		if (msgBean != null) {
			currentKey = msgBean.getUrl();
			if (currentKey != null) {
				boolean isShowFoot = SharePrefUtil.getInstance(parentActivity)
						.getIsShowFoot();
				boolean isShowSlide = SharePrefUtil.getInstance(parentActivity)
						.getIsShowSlide();
				// 幻灯片提示
				if (isShowSlide) {
					SharePrefUtil.getInstance(parentActivity).setIsShowSlide(false);
					WFHandleHelper
							.getMainThread(new WFHandleHelper.WFUIHandelInterface() {
								@Override
								public void updateUI() {
									mIvShowSlide.setVisibility(View.VISIBLE);
									Drawable drawable = ImageLoader
											.readDrawable(parentActivity,
													R.drawable.slide_layout);
									mIvShowSlide.setBackgroundDrawable(drawable);
								}
							});
				}
				if (isShowFoot) {
					// 足迹提示
					String WebViewLocation = WFWebviewLocationItem
							.findWebViewLocation(currentKey);
					if (WebViewLocation != null) {
						mLocation = Integer.parseInt(WebViewLocation);
						if (mLocation != 0) {
							Message msg = Message.obtain();
							msg.obj = "showFoot";
							handler.sendMessage(msg);
						}
					}
					return;
				}
			}

			// 用哪个参数来区分了当前显示的条目呢，使用URL
			if (currentKey != null) {
				// 拿出足迹数据库当中缓存的数据
				String WebViewLocation = WFWebviewLocationItem.findWebViewLocation(currentKey);
				if (WebViewLocation != null) {// 如果不为空，说明有此条目数据
					mLocation = Integer.parseInt(WebViewLocation);// 拿到该条目滑动的位置
					if (mLocation != 0) {// 若有历史滑动位置
						if (parentActivity.isJumpToLocation()) {// 判断是否要直接跳到该条目在第上次航向的位置
							mBtnGotoLastLocation.setVisibility(View.GONE);// 回到上一次位置
							getWebViewLocation();
						} else {
							int topVisible = mBtnGotoTop.getVisibility();
							if (topVisible == View.GONE) {
								// The last-location button appears only while the go-to-top button
								// is hidden, so the two are never shown together here.
								mBtnGotoLastLocation.setVisibility(View.VISIBLE);
							} else {
								mBtnGotoLastLocation.setVisibility(View.GONE);
							}
						}
					} else {
						mBtnGotoLastLocation.setVisibility(View.GONE);
					}
				}
			}
		}
	}


	/**
	 * Calls views directly, so it must run on the UI thread. Clearing bRequstSuccess stops
	 * position saving until the new page succeeds.
	 */
	public void requestStart() {
		mInfoLayout.setVisibility(View.GONE);
		bRequstSuccess = false;
		mPro.setVisibility(View.VISIBLE);
		parentActivity.requestStart();
	}

	/**
	 * A bean marked as updated is saved with its flag cleared before requestArticleInfo fetches
	 * fresh info. bRequstSuccess is set last, so scroll saving resumes only after all of this has
	 * run.
	 */
	public void requestSuccess() {
		hideProgress();
		Message msg = Message.obtain();
		msg.obj = "setNightModeByJS";
		handler.sendMessage(msg);
		if (mArticleInfoBean != null && mArticleInfoBean.isbUpdate()) {
			mArticleInfoBean.setbUpdate(false);
			WFArticleInfoBean.save(currentKey, mArticleInfoBean);
		}
		requestArticleInfo();
		parentActivity.requestFinish();
		bRequstSuccess = true;
		mErrorView.hide();
	}
	
	public void hideProgress() {
		Message msg = Message.obtain();
		msg.obj = "hideProgress";
		handler.sendMessage(msg);
	}

	/**
	 * A null throwable does nothing: the progress bar stays and no error view appears.
	 */
	public void requestFailure(Throwable t) {
		if (t != null) {
			Message msg = Message.obtain();
			msg.obj = "hideProgress";
			handler.sendMessage(msg);
			WFHandleHelper.getMainThread(new WFHandleHelper.WFUIHandelInterface() {
				@Override
				public void updateUI() {
					mErrorView.show();
				}
			});
		}
	}

	@Override
	public void destroy() {
		mURLStack.destroy();
		super.destroy();
	}

	@Override
	public void reload() {
		// Bypasses the cache only when the article info reports an update. Otherwise it shows a
		// toast saying the entry is already the latest.
		if (mArticleInfoBean != null && mArticleInfoBean.isbUpdate()) {
			requestURLString(getCurrentRequeestURLString(),WFHttpCachePolicy.WFAsyncCachePolicyType_Reload_IgnoringLocalCache);
		} else {
			ToastUtils.showToast(parentActivity,
					"该条目内容已是最新");
		}
	}

	/**
	 * Re-requests the stored URL cache-first without pushing it on the URL stack.
	 */
	public void reloadForLangauge() {
		requestURLString(currentRequeestURLString,
				WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad);
	}

	public void reloadForError() {
		requestURLString(currentRequeestURLString,
				WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad);
	}

	@Override
	public boolean canGoBack() {
		// Follows the custom URL stack, not the WebView's own history.
		return !mURLStack.isEmpty();
	}

	@Override
	public void goBack() {
		String urlString = mURLStack.pop();
		requestURLString(urlString,
				WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		scrollChangeListener.onScrollChange(l, t, oldl, oldt);
	}
	
	public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener t) {
		scrollChangeListener = t;
	}

	public void setScrollLocation(int x, int y) {
		this.scrollTo(x, y);
	}

	/**
	 * 检测滑动手势
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// Action 1 is ACTION_UP and 0 is ACTION_DOWN. A back swipe must go rightward by more than
		// a fifth of the screen width, move sideways more than twice as far as it moves
		// vertically, and take under 300 ms. Example on a 1080-pixel screen (threshold 216): dx
		// 300 and dy 100 in 250 ms goes back, but dy 160 fails because 320 is not less than 300.
		// The superclass always receives the event, so the page still scrolls.
		if (event.getAction() == 1) {
			isPressed = false;
			xMove = event.getRawX();
			yMove = event.getRawY();
			t2 = event.getEventTime();
			int distanceXs = (int) (xMove - xDown);
			int distanceYs = (int) (yMove - yDown);
			boolean slideAble = WFConfigHelper.getBoolean(
					WFKeyValueManager.kWFConfig_SlideAble, true);
			if (slideAble && Math.abs(distanceYs * 2) < distanceXs
					&& distanceXs > screenWidth / 5 && t2 - t1 < 300) {
				parentActivity.jumpToBack();
				CustomEventUtil.setCustomEvent(parentActivity,"ArticleJump", "dest", "手势_右滑返回");
				CustomEventUtil.setCustomEvent(parentActivity,"GestureRollback", "from", "详情页");
			}
		} else if (event.getAction() == 0) {
			isPressed = true;
			xDown = event.getRawX();
			yDown = event.getRawY();
			t1 = event.getEventTime();
		}
		return super.onTouchEvent(event);
	}
	
	
	/**
	 * 设置javascript改变字体大小
	 */
	public void setHtmlFontSizeByJS() {
		loadUrl("");
	}

	/**
	 * js改变模式
	 */
	public void setNightModeByJS() {
		// The script argument is the inverse of the skin flag, because the flag is true in day
		// mode.
		boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		if (bSkinMode) {
			loadUrl("javascript:setNightMode(false)");
		} else {
			loadUrl("javascript:setNightMode(true)");
		}
	}

	/**
	 * 设置查看大图列表
	 */
	public void setImageList(ArrayList<ImgAlbum> mImgAlbums) {
		this.mImgAlbums = mImgAlbums;
	}
	
	/**
	 * 查看原图（js回调）
	 */
	public void showImage(String imgId) {
		// Does nothing for an empty id, or until setImageList has supplied the album list. The
		// pager receives the id under "key" and the whole list.
		if (imgId == null || "".equals(imgId)) {
			return;
		}
		if (mImgAlbums != null) {
			Intent intent = new Intent(parentActivity, ImagePagerActivity.class);
			intent.putExtra("key", imgId);
			intent.putExtra("imgAlbum", mImgAlbums);
			parentActivity.startActivity(intent);
		}
	}

	/**
	 * 初始化目录数据
	 */
	public void setTocList(ArrayList<MenuData> menuTitles) {
		this.menuTitles = menuTitles;
	}

	/**
	 * Js回调，设置当前阅读到的目录位置
	 */
	public void setCurrentMenu(final String title, final String anchor) {
		// Called from the script thread. The anchor is stored at once, and the title bar is
		// updated on the UI thread; an empty or null anchor hides the bar.
		mCurrentAnchor = anchor;
		parentActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (!"".equals(mCurrentAnchor) && mCurrentAnchor != null) {
					mInfoLayout.setVisibility(View.VISIBLE);
					mCurrenTitle.setText(title);
				} else {
					mInfoLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Js回调，显示目录
	 */
	public void showToc(final String currenAnchor) {
		// The string "undefined" is what the page sends when there is no anchor, and in that case
		// the menu is not opened.
		if (!currenAnchor.equals("undefined")) {
			mCurrentAnchor = currenAnchor;
			parentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CustomEventUtil.setCustomEvent(parentActivity, "ArticleOperate", "dest", "目录列表");
					mSilingMenu.setAdapter(menuTitles, parentActivity,mCurrentAnchor);
					parentActivity.toggle();
				}
			});
		}
	}

	public void setCategoryList(String label) {
		mLabel = label;
	}
	public String getCategory() {
		return mLabel;
	}
	public ArrayList<ImgAlbum> getImageList() {
		return mImgAlbums;
	}

	public String getCurrentRequeestURLString() {
		return currentRequeestURLString;
	}

	private void setCurrentRequeestURLString(String currentRequeestURLString) {
		this.currentRequeestURLString = currentRequeestURLString;
	}
	public WFArticleInfoBean getmArticleInfoBean() {
		return mArticleInfoBean;
	}

	/**
	 * 保存该条目查看后的位置
	 */
	public void settingWebViewLocation() {
		// Stores getScrollY() as a decimal string under the article URL from msgBean, which must
		// be set.
		if (isUserPull) {
			int scrollY = getScrollY();
			currentKey = msgBean.getUrl();
			if (currentKey != null) {
				WFWebviewLocationItem data = new WFWebviewLocationItem(currentKey,new StringBuilder(String.valueOf(scrollY)).toString());
				WFWebviewLocationItem.addWebviewCache(data);
			}
		}
	}

	@Override
	public void updateSKin() {
		// Switches native views between day and night colours, and also tells the page to change
		// its mode through script.
		mErrorView.updateSKin();
		setNightModeByJS();
		boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		if (bSkinMode) {
			mInfoLayout.setBackgroundResource(R.color.white);
			mBtnShowMenu.setImageResource(R.drawable.btn_show_contents);
			mCurrenTitle.setTextColor(getResources().getColor(R.color.popup_top_text_color));
			mRelaBg.setBackgroundResource(R.color.white);
		} else {
			mInfoLayout.setBackgroundResource(R.color.webview_night_bg);
			mBtnShowMenu.setImageResource(R.drawable.btn_show_contents_ng);
			mCurrenTitle.setTextColor(getResources().getColor(R.color.popup_top_text_color_ng));
			mRelaBg.setBackgroundColor(Color.parseColor("#000000"));
		}
		if (mSilingMenu != null) {
			mSilingMenu.setNight(bSkinMode);
		}
	}

	public void updateImageLoadType() {
		reloadForLangauge();
	}

	@Override
	public void updateLanguage() {
		mErrorView.updateLanguage();
		boolean bLanguage = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Language,false); 
		if (bLanguage) {
			// Swaps the path segment of the current URL between "/wiki/" and "/zh-tw/", converts
			// the URL stack the same way, and reloads cache-first.
			currentRequeestURLString = currentRequeestURLString.replaceAll("/wiki/","/zh-tw/");
		} else {
			currentRequeestURLString = currentRequeestURLString.replaceAll("/zh-tw/","/wiki/");
		}	
		mURLStack.updateLanguage();
		reloadForLangauge();
	}

	public void updateFont() {
		// Font levels 0, 1 and 2 map to 120, 100 and 80 times the multiple, cut to an int and then
		// held as a float. For example, a multiple of 1.25 at level 0 gives 150, and the call is
		// "javascript:zoom(150.0)". Any other level leaves 0.
		int fontSize = WFConfigHelper.getInt(WFKeyValueManager.kWFConfig_FontSize, 1);
		float multiple = WikiConfig.getMultiple();
		float mWeightFont = 0;
		switch (fontSize) {
			case 0:
				mWeightFont = (int) (120 * multiple);
				break;
			case 1:
				mWeightFont = (int) (100 * multiple);
				break;
			case 2:
				mWeightFont = (int) (80 * multiple);
				break;
		}
		loadUrl("javascript:zoom(" + mWeightFont + ")");
	}

	public void setIsJumpToLocation(boolean b) {
		parentActivity.setIsJumpToLocation(b);
	}
}
