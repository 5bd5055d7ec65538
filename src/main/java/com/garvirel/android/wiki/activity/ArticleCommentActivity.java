/*
 * Shows the comments of one article in a pull-to-refresh list and lets the user post a comment or
 * reply to one. Requests go through WikiHttpService with this activity as the callback: pages come
 * back in loadDatas or showNoneDataUI, and post results come back in backComitResult. The
 * isRefreshing and isLoading flags keep a refresh and a load-more from running at the same time.
 * Post outcomes are sent as string messages to the handler, which updates the UI. The unsent reply
 * text is kept in SharePrefUtil, keyed by the comment being replied to, so reopening the popup can
 * restore it.
 */
package com.garvirel.android.wiki.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.ArticleCommentRecAdapter;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.android.wiki.service.WikiHttpService;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SettingEditTextHintSize;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dramerix.http.WFHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleCommentActivity extends WikiCallbackActivity implements LJListView.IXListViewListener, View.OnClickListener, AdapterView.OnItemClickListener {
	private View mNoWebView;
	private LJListView mListView;
	private String id;
	
	private WikiHttpService httpService;
	private ArticleCommentRecAdapter mAdapter;
	private Intent mIntent;
	private String font;
	private boolean isComplexFont;
	protected boolean isLoading;
	private boolean isRefreshing;
	private View mReplyConvertView;
	private PopupWindow mReplyPopupWindow;
	private EditText mETReply;
	private InputMethodManager mImm;
	private View mMain;
	private DataItem mDataItem;
	private boolean mIsFromItemClick;
	private String mSelectUserName;
	
	private boolean mIsTablet;
	private boolean bSkinMode;
	private View mLoadingView;
	private ImageView mNoInternetImg;
	private TextView mNoInternetTv;
	private ArrayList<DataItem> commentInfos = new ArrayList<DataItem>();
	
	/**
	 * Page step for offline paging: doLoadMore asks the local cache for this many rows beyond what
	 * is already shown.
	 */
	private final static int Total_Data_Count = 5;
	/**
	 * Starts a load-more once scrolling stops with the last row visible. It also rebinds
	 * commentInfos to the adapter on every scroll-state change, because doLoadMore can replace
	 * that list with a new object.
	 */
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (mAdapter == null) {
				return;
			}
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// 下滑到最底部时自动加载更多。
				if (view.getLastVisiblePosition() >= (mAdapter.getCount() - 1)) {
					mListView.startLoadMore();
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				break;
			}
			mAdapter.setData(commentInfos);
			mAdapter.notifyDataSetChanged();
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}

	};

	/**
	 * Holds the most recently created instance, set in onCreate and returned by getAct.
	 */
	private static ArticleCommentActivity articleCommentActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIntent = getIntent();
		mIsTablet = mIntent.getBooleanExtra("isTablet", false);

		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		setContentView(R.layout.activity_article_comment);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		PushAgent.getInstance(this).onAppStart();
		articleCommentActivity = this;
		isComplexFont = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Language, false);

		// The font string and the isComplexFont flag are both sent with every request and cache
		// query.
		if (isComplexFont) {
			font = "complex";
		} else {
			font = "simple";
		}

		initUI();
		initReplyCommentPopup();
		initData();
	}

	private void initUI() {
		id = mIntent.getStringExtra("id");

		RelativeLayout mRela = (RelativeLayout) findViewById(R.id.rela1);

		RelativeLayout mRelaCommentTitleBar = (RelativeLayout) findViewById(R.id.comment_title_bar);
		
		ImageButton mPhoneBackBtn = (ImageButton) findViewById(R.id.comment_phone_top_back);
		ImageButton mTabletBackBtn = (ImageButton) findViewById(R.id.comment_tablet_top_back);
		TextView mTabletBackBtnLeft = (TextView) findViewById(R.id.comment_tablet_top_back_left);

		TextView mTabletTitle = (TextView) findViewById(R.id.comment_tablet_title);
		TextView mTabletTitleLeft = (TextView) findViewById(R.id.comment_tablet_title_left);
		TextView mPhoneTitle = (TextView) findViewById(R.id.comment_top_title);
		// Phone and tablet each have their own back button and title, and only one set is shown.
		// On tablets, the skin setting picks the title bar colour.
		if (!mIsTablet) {
			mRela.setVisibility(View.GONE);
			mTabletTitleLeft.setVisibility(View.GONE);
			mTabletTitle.setVisibility(View.GONE);
			mTabletBackBtn.setVisibility(View.GONE);
			mTabletBackBtnLeft.setVisibility(View.GONE);

			mPhoneTitle.setVisibility(View.VISIBLE);
			mPhoneBackBtn.setVisibility(View.VISIBLE);
		} else {
			mRela.setVisibility(View.VISIBLE);
			mTabletTitleLeft.setVisibility(View.VISIBLE);
			mTabletTitle.setVisibility(View.VISIBLE);
			mTabletBackBtn.setVisibility(View.VISIBLE);
			mTabletBackBtnLeft.setVisibility(View.VISIBLE);

			mPhoneTitle.setVisibility(View.GONE);
			mPhoneBackBtn.setVisibility(View.GONE);
			if (bSkinMode) {
				
			mRelaCommentTitleBar.setBackgroundResource(R.color.bg_top_tablet);
			mTabletTitle.setTextColor(Color.BLACK);
			} else
				mRelaCommentTitleBar.setBackgroundResource(R.color.bg_top_night);
		}
		mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mMain = findViewById(R.id.main);
		mListView = (LJListView) findViewById(R.id.list_comment);
		mListView.setDividerHeight(0);
		mNoWebView = findViewById(R.id.nonet_layout);
		mNoInternetImg = (ImageView) findViewById(R.id.imageView1);
		ImageView mImgShowReplyPopup = (ImageView) findViewById(R.id.show_reply_popup);
		mNoInternetTv = (TextView) findViewById(R.id.sf);
		mLoadingView = findViewById(R.id.loading_layout);
		mPhoneBackBtn.setOnClickListener(this);
		mTabletBackBtn.setOnClickListener(this);
		mRela.setOnClickListener(this);
		mImgShowReplyPopup.setOnClickListener(this);
		// Returning true consumes every touch, so the list underneath can't be used while the
		// loading overlay is visible.
		mLoadingView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Tapping the no-network view shows the loading overlay and retries. When still offline,
		// it waits 1000 ms first so the loading state stays visible before initData fails again.
		mNoWebView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mLoadingView.setVisibility(View.VISIBLE);
				mNoWebView.setVisibility(View.GONE);
				if (NetworkUtil.getInstance().isNetworkConnected(
						ArticleCommentActivity.this)) {
					initData();
				} else {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							initData();
						}
					}, 1000);
				}
			}
		});
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true, "");
		mListView.setIsAnimation(true);
		mListView.setXListViewListener(this);
		mListView.setOnScrollListener(mScrollListener);
		mListView.setOnItemClickListener(this);
	}

	private void initReplyCommentPopup() {
		mReplyConvertView = getLayoutInflater().inflate(R.layout.reply_comment_popup, null);
		TextView mEmpty = (TextView) mReplyConvertView.findViewById(R.id.reply_comment_emptyView);
		mETReply = (EditText) mReplyConvertView.findViewById(R.id.et_reply_comment);
		TextView mBtnSent = (TextView) mReplyConvertView.findViewById(R.id.btn_reply_comment);
		mBtnSent.setOnClickListener(this);
		mEmpty.setOnClickListener(this);
		// Full width and wrap height, so the popup sits as a strip along the bottom. Being
		// focusable lets the EditText take the keyboard, and the background drawable lets
		// setOutsideTouchable dismiss the popup on outside taps.
		mReplyPopupWindow = new PopupWindow(mReplyConvertView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		mReplyPopupWindow.setTouchable(true);
		mReplyPopupWindow.setFocusable(true);
		mReplyPopupWindow.setOutsideTouchable(true);
		mReplyPopupWindow.setAnimationStyle(R.style.AnimBottom);
		mReplyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mReplyPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		mETReply.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The menu key closes the popup. Returning false lets the key event go on to
				// normal handling.
				if(keyCode == KeyEvent.KEYCODE_MENU) {
					if(mReplyPopupWindow.isShowing()) {
						mReplyPopupWindow.dismiss();
					}
				}
				return false;
			}
		});
		
		mETReply.addTextChangedListener(filterUserTextWatcher);
	}

	/**
	 * Requests the first page, offset 0, and keeps the new service in the field. The current
	 * isRefreshing value tells the request whether it is a refresh.
	 */
	private void initData() {
		httpService = new WikiHttpService();
		httpService.getData4Ui(id, 12, 0, this, font, isComplexFont,
				isRefreshing);
	}

	private TextWatcher filterUserTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		// Saves the draft after every edit. Empty text is skipped, so clearing the field doesn't
		// overwrite the stored draft.
		@Override
		public void afterTextChanged(Editable s) {
			Log.e("article", "afterTextChanged   " + s);
			if (s.length() > 0) {
				settingLastInputContent();
			}
		}
	};

	@Override
	public void onRefresh() {
		if (isLoading || isRefreshing) {
			onLoad();
		} else {
			new Handler().post(new Runnable() {
				public void run() {
					mListView.stopLoadMore();
					doRefresh();
				}
			});

		}
	}

	/**
	 * isRefreshing is set before initData so that loadDatas replaces the old items instead of
	 * appending to them. When offline, the count is set to "0", the flags are reset and a toast is
	 * shown.
	 */
	protected void doRefresh() {
		isRefreshing = true;
		if (NetworkUtil.getInstance().isNetworkConnected(
				ArticleCommentActivity.this)) {
			initData();
		} else {
			mListView.setCount("0");
			onLoad();
			if (isRefreshing)
				isRefreshing = false;
			ToastUtils.showToast(this,
					getResources().getString(R.string.home_toast_loadmore));
		}
	}

	@Override
	public void onLoadMore() {
		// isLoading is set before the post, so a second call that arrives before doLoadMore runs
		// takes the onLoad branch.
		if (!isRefreshing && !isLoading) {
			isRefreshing = false;
			isLoading = true;
			new Handler().post(new Runnable() {
				public void run() {
					mListView.stopRefresh();
					doLoadMore();
				}
			});
		} else {
			onLoad();
		}
	}

	/**
	 * Online, this requests the next page at offset commentInfos.size(). Offline, it reads from
	 * the local cache instead. Example: with 10 items shown, up to 15 rows are asked for. If 15
	 * come back, the count becomes "10" and the list refreshes. If still 10, a toast is shown.
	 */
	private void doLoadMore() {
		if (NetworkUtil.getInstance().isNetworkConnected(
				ArticleCommentActivity.this)) {
			WikiHttpService httpService = new WikiHttpService();
			httpService.getData4Ui(id, 12, commentInfos.size(), this, font,
					isComplexFont, false);
		} else {
			int tempDataSize = commentInfos.size();
			// This replaces the list object with the cache result instead of appending to it, so
			// everything that holds commentInfos must be given the new reference.
			commentInfos = DBManager.getInstance().queryFromArticleCommentsCache(this, font, id, commentInfos.size() + Total_Data_Count);
			mListView.setCount(commentInfos.size() - Total_Data_Count + "");
			if (commentInfos.size() > tempDataSize) {
				mAdapter.setData(commentInfos);
				mAdapter.notifyDataSetChanged();
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.home_toast_loadmore));
			}
			if (isLoading)
				isLoading = false;
			onLoad();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each onPageStart here is paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	@Override
	public void showNoneDataUI() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mLoadingView.setVisibility(View.GONE);
				mNoWebView.setVisibility(View.VISIBLE);
				if (!NetworkUtil.getInstance().isNetworkConnected(
						ArticleCommentActivity.this)) {
					if (bSkinMode) {
						mNoInternetImg
								.setImageResource(R.drawable.image_no_net);
					} else {
						mNoInternetImg
								.setImageResource(R.drawable.image_no_net_ng);
					}
					mNoInternetTv.setText(R.string.rec_nonet);
				}
				if (isRefreshing)
					isRefreshing = false;
				if (isLoading)
					isLoading = false;
				onLoad();
			}
		}, 100);
	}

	@Override
	public void loadDatas(ArrayList<DataItem> list) {
		// Also closes the posting progress dialog when the refresh after a successful comment
		// completes.
		DialogUtils.hideDialog();
		if (isRefreshing && list.size() != 0)
			commentInfos.clear();
		commentInfos.addAll(list);
		if (commentInfos.size() == 0) {
			showNoneDataUI();
		} else {
			mNoWebView.setVisibility(View.GONE);
		}
		mListView.setCount(list.size() + "");
		if (mAdapter == null) {
			mAdapter = new ArticleCommentRecAdapter(this, commentInfos,
					mNoWebView);
			mAdapter.setSkinType(bSkinMode);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.setData(commentInfos);
			mAdapter.notifyDataSetChanged();
		}
		if (isRefreshing) {
			isRefreshing = false;
			mListView.stopRefresh();
			mListView.setRefreshTime(getTime());
		}
		if (isLoading) {
			isLoading = false;
			mListView.stopLoadMore();
		}
		// Load-more stays enabled only when the page had at least 10 items. A 7-item page is taken
		// as the end of the list.
		mListView.setPullLoadEnable(list.size() >= 10, "");
		onLoad();

		super.loadDatas(list);
	}

	/**
	 * Hides the loading overlay, stops both list indicators and stamps the refresh time, whatever
	 * the result.
	 */
	private void onLoad() {
		mLoadingView.setVisibility(View.GONE);
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(getTime());
	}

	private String getTime() {
		// Formats the current time as month-day hour:minute for the list's last-refresh label.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		return format.format(new Date());
	}

	@Override
	protected void onDestroy() {
		mETReply.removeTextChangedListener(filterUserTextWatcher);
		DialogUtils.hideDialog();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// All three back controls clear the draft before closing.
		case R.id.rela1:
		case R.id.comment_phone_top_back:
		case R.id.comment_tablet_top_back:
			clearLastInputContent();
			finish();
			break;
		case R.id.show_reply_popup:
			startComment();
			break;
		case R.id.btn_reply_comment:
			// Checks the network first and then that the trimmed text is not blank. Only then does
			// it start the login check and post.
			if (!NetworkUtil.getInstance().isNetworkConnected(this))
				ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
			else {
				if (mETReply.getText().toString().trim().length() > 0) {
					isLogin();
				}
				else {
					ToastUtils.showToast(this, "请输入评论内容");
				}
			}
			break;
		case R.id.reply_comment_emptyView:
			if(mReplyPopupWindow.isShowing()) {
				mReplyPopupWindow.dismiss();
			}
			break;
		}
	}

	/**
	 * Logged-in users get the popup in top-level comment mode. Everyone else gets a dialog whose
	 * login button, okLis, opens LoginActivity.
	 */
	private void startComment() {
		if (WFUserBean.isLogin()) {
			mIsFromItemClick = false;
			getPopupWindowInstance();
		} else {
			DialogUtils.showAlertDialog(this, null, R.string.login_btn,
					R.string.history_dialog_ignore, okLis, null,
					R.string.alert_comment_login_tip);
		}
	}

	@Override
	public void onBackPressed() {
		clearLastInputContent();
		super.onBackPressed();
	}
	
	/**
	 * Clears the saved draft only when its stored id is empty, meaning a top-level comment. A
	 * saved reply to a specific comment is kept.
	 */
	private void clearLastInputContent() {
		String lastInputIds = SharePrefUtil.getInstance(this).getLastInputIds();
		if(TextUtils.isEmpty(lastInputIds)) {
			SharePrefUtil.getInstance(this).setLastInputContent("");
		}
	}

	/**
	 * Shows the submitting dialog and then always posts. When the stored login is no longer valid,
	 * the token is refreshed first, and the post goes ahead whether the refresh succeeds or fails.
	 */
	private void isLogin() {

		DialogUtils.showNoTitleDialog(ArticleCommentActivity.this, getResources().getString(R.string.feedback_current_tijiao), false, true);
		
		if (WFUserBean.isLogin()) {
			if (WFUserBean.isLoginValid()) {
				doComitComment();
			} else {
				WFBaseService.WF_updateToken(new WFHttpResponseHandler() {

					@Override
					public void onSuccess() {
						doComitComment();
					}

					@Override
					public void onFailure(Throwable t) {
						doComitComment();
					}

				});
			}
		} else {
			doComitComment();
		}
	}

	/**
	 * In reply mode, the selected comment's id from mDataItem goes into the fourth DataItem
	 * argument. A top-level comment passes null there. The custom event label also records which
	 * mode was used.
	 */
	private void doComitComment() {
		String content = mETReply.getText().toString();
		httpService = new WikiHttpService();
		String token = WFUserBean.getToken();
		DataItem data;
		if (mIsFromItemClick) {
			
			CustomEventUtil.setCustomEvent(this, "Comment", "reply", "是");
			
			data = new DataItem(id, null, content, mDataItem.id, null, token,
					null, null, null, null, null, null, null);
		} else {
			
			CustomEventUtil.setCustomEvent(this, "Comment", "reply", "否");
			
			data = new DataItem(id, null, content, null, null, token, null,
					null, null, null, null, null, null);
		}
		httpService.comitComment(this, 12, data, this);
	}

	/**
	 * Runs the comment outcomes on the main thread. On success it dismisses the popup and
	 * refreshes the list, and the progress dialog is closed by loadDatas. On each failure it
	 * closes the dialog and shows a matching toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.obj.equals("commentSuccess")) {
				if(mReplyPopupWindow.isShowing()) {
					mReplyPopupWindow.dismiss();
				}
				onRefresh();
				ToastUtils.showToast(
						ArticleCommentActivity.this,
						getResources().getString(R.string.comment_success));
			} else if (msg.obj.equals("commentTokenFail")) {
				DialogUtils.hideDialog();
				ToastUtils.showToast(
						ArticleCommentActivity.this,
						getResources().getString(R.string.internet_outtime));
			} else if (msg.obj.equals("commentSameContent")) {
				DialogUtils.hideDialog();
				ToastUtils.showToast(
						ArticleCommentActivity.this,
						getResources().getString(R.string.comit_same_content));
			} else if (msg.obj.equals("commentNoPermiss")) {
				DialogUtils.hideDialog();
				ToastUtils.showToast(
						ArticleCommentActivity.this,
						getResources().getString(R.string.comit_no_permiss));
			} else if (msg.obj.equals("setVerifyLoginFail")) {
				DialogUtils.hideDialog();
				ToastUtils.showToast(
						ArticleCommentActivity.this,
						getResources().getString(R.string.internet_outtime));
			}
		}
	};

	private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			Intent intent = new Intent();
			intent.setClass(ArticleCommentActivity.this, LoginActivity.class);
			startActivity(intent);
		}
	};

	@Override
	public void operationForFailed() {
		super.operationForFailed();
		Message ms = Message.obtain();
		ms.obj = "setVerifyLoginFail";
		handler.sendMessage(ms);
	}

	@Override
	public void operationForSuccess() {
		super.operationForSuccess();
	}

	@Override
	public void operationLoginExpiredForSuccess() {
		super.operationLoginExpiredForSuccess();
		doComitComment();
	}

	@Override
	public void operationLoginExpiredForFailed() {
		super.operationLoginExpiredForFailed();
		Message ms = Message.obtain();
		ms.obj = "setVerifyLoginFail";
		handler.sendMessage(ms);
	}

	public static ArticleCommentActivity getAct() {
		return articleCommentActivity != null ? articleCommentActivity : null;
	}

	/**
	 * Toggles the reply popup. When opening, it shows the popup at the bottom of mMain and opens
	 * the keyboard after 10 ms. It then sets the hint: "reply to <user>:" for a reply, or the
	 * general hint for a top-level comment.
	 */
	private void getPopupWindowInstance() {
		if (mReplyPopupWindow.isShowing()) {
			mReplyPopupWindow.dismiss();
		} else {
			mReplyPopupWindow.showAtLocation(mMain, Gravity.BOTTOM, 0, 0);
			openKeyboard(new Handler(), 10);
			if (mIsFromItemClick) {
				if (mSelectUserName != null) {
					SettingEditTextHintSize
							.SetHintSize(
									mETReply,
									getResources().getString(
											R.string.reply_comment)
											+ mSelectUserName + ":", 14);
				}
			} else {
				SettingEditTextHintSize.SetHintSize(mETReply, getResources()
						.getString(R.string.reply_comment_hint), 14);
			}
			// The saved draft is restored only if its stored id matches the current target: the
			// selected comment's id, or "" for a top-level comment. Otherwise setText(null)
			// empties the field.
			String lastInputContent = null;
			boolean lastInputId = false;
			if (mIsFromItemClick) {
				if (mDataItem != null && mDataItem.id != null) {
					lastInputId = SharePrefUtil.getInstance(this).isLastInputId(mDataItem.id);
				}
			} else {
				lastInputId = SharePrefUtil.getInstance(this).isLastInputId("");
			}
			if (lastInputId) {
				lastInputContent = SharePrefUtil.getInstance(this).getLastInputContent();
			}
			
			mETReply.setText(lastInputContent);
			
			// Moves the cursor to the end of any restored text.
			CharSequence text = mETReply.getText();
			if(text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
		}
	}

	/**
	 * toggleSoftInput switches the keyboard state instead of forcing it open. The delay s is in
	 * milliseconds.
	 */
	private void openKeyboard(Handler mHandler, int s) {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				mImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, s);
	}

	/**
	 * Stores the draft together with the id it belongs to. A reply uses the selected comment's id,
	 * and a top-level comment or a missing id uses "". getPopupWindowInstance later compares
	 * against this id.
	 */
	private void settingLastInputContent() {
		String content = mETReply.getText().toString();
		if(mIsFromItemClick) {
			if (mDataItem != null && mDataItem.id != null) {
				SharePrefUtil.getInstance(this).setLastInputIds(mDataItem.id);
			} else {
				SharePrefUtil.getInstance(this).setLastInputIds("");
			}
		} else {
			SharePrefUtil.getInstance(this).setLastInputIds("");
		}
		SharePrefUtil.getInstance(this).setLastInputContent(content);
	}

	@Override
	public void backComitResult(String result) {
		try {
			int errorno = new JSONObject(result).getJSONObject("comment")
					.optInt("errorno");
			Message msg = Message.obtain();
			switch (errorno) {
			case 0:
				msg.obj = "commentSuccess";
				break;
			case 10001:
				msg.obj = "commentTokenFail";
				break;
			case 10201:
				msg.obj = "commentSameContent";
				break;
			case 10202:
				msg.obj = "commentNoPermiss";
				break;
			default:
				DialogUtils.hideDialog();
				break;
			}
			// unknown error codes leave msg.obj unset; the handler can't handle those
			if (msg.obj != null) {
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.backComitResult(result);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (commentInfos != null && commentInfos.size() > 0) {
			if (position > 0 && commentInfos.size() > position - 1) {
				mIsFromItemClick = true;
				mDataItem = commentInfos.get(position - 1);
				mSelectUserName = mDataItem.user;
				getPopupWindowInstance();
			}
		}
	}
}
