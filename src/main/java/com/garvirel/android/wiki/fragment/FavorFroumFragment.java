/*
 * Shows the user's saved favorites as a list sorted by pinyin. A letter sidebar jumps through the
 * list, an edit mode uses checkboxes to delete entries, a label filter works through
 * FiltrateActivity, and pull-to-refresh syncs with the server when the user is logged in. initData
 * shows the progress bar and runs QueryFavorForumTask, which reads the favorites, derives their
 * pinyin, sorts them and then fills the static mFavorLists and the adapter. A refresh goes through
 * doRefresh, judgeIsLoginOverdue and judgeToken to syncFavorDataToServer, which uploads pending
 * adds and cancels in batches and then pulls from the server. The success broadcast from that pull
 * reloads the list. Receivers are registered in onCreateView and unregistered in onDestroy, and
 * string-keyed handler messages drive most UI changes.
 */
package com.garvirel.android.wiki.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.FiltrateActivity;
import com.garvirel.android.wiki.activity.InstructionActivity;
import com.garvirel.android.wiki.adapter.MyFavorAdapter;
import com.garvirel.android.wiki.bean.FavoriteBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.custom.MyLetterListView;
import com.garvirel.android.wiki.custom.PinyinComparator;
import com.garvirel.android.wiki.custom.PinyinUtils;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFFavorService;
import com.garvirel.android.wiki.service.WikiCallbackFragment;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.dramerix.http.WFHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 *我的百科
 */
@SuppressLint("NewApi") public class FavorFroumFragment extends WikiCallbackFragment implements 
		AdapterView.OnItemClickListener, View.OnClickListener, MyLetterListView.OnTouchingLetterChangedListener, LJListView.IXListViewListener {

	private ImageButton mBtnExit;
	private MyFavorAdapter mFavorAdapter;
	/**
	 * Static, so every instance shares this field and it holds the list view of whichever instance
	 * last ran initUI.
	 */
	private static LJListView mListView;
	private TextView mTvLetter, mFiltrateTitle;
	/**
	 * Top edit bar created in initPopupWindow; dismissPopup and the handler's "popup" message both
	 * need it to be non-null.
	 */
	private static PopupWindow mPopupWindow1;
	private View popupTopView, mLayout, mHeadView;
	private MyLetterListView mLetterListView;
	private RelativeLayout mFavorLayout, mRela, mDeleLayout, mBarLayout, mFavorHelp, mRelaTop, mRelaFiltrate;
	/**
	 * Bottom delete bar inside the main layout, shown and hidden together with the top popup.
	 */
	private static RelativeLayout mRlPopBottom;
	private TextView mTvPopBack, mTvPopAll, mTvPopDel, mBtnDele, mTvPopBottomLine, mTvCancelFiltrate,
				mFavorHint, mFirstTitle, mSecondTitle, mTvPopTitle, mTitle;
	private ImageView mImgFavor, mImgHelp;
	/**
	 * Number of rows ticked in edit mode. showPop, dismissPopup and initData reset it to 0,
	 * onItemClick and select-all change it, and DeleteFavorTask compares it with the list size to
	 * choose the delete-all path.
	 */
	private static int checkNum;
	/**
	 * isFiltratedState is true once FiltrateActivity returns a label: rows then index into
	 * mFiltrateFavorLists, initData does nothing and refresh is refused. isPopBack makes the next
	 * dismissPopup also leave edit mode.
	 */
	private static boolean isFiltratedState = false, isPopBack = false;
	/**
	 * True for the day skin, false for night; the config default is day.
	 */
	private boolean bSkinMode;
	/**
	 * mFavorLists is the full sorted list; mFiltrateFavorLists is the subset whose category
	 * contains the chosen label.
	 */
	private static ArrayList<FavoriteBean> mFavorLists = new ArrayList<FavoriteBean>(), mFiltrateFavorLists = new ArrayList<FavoriteBean>();
	/**
	 * Raw labels gathered by filtrateLabel, duplicates included, and their deduplicated copy that
	 * is sent to FiltrateActivity.
	 */
	private ArrayList<String> filtraLabelteData = new ArrayList<String>(),  newFiltrateLabelData = new ArrayList<String>();
	/**
	 * mLocalFavorData holds the comma-joined keys of the last batch sent; mToken is the token read
	 * at the last showLoginInfo, and the language receiver checks it.
	 */
	private String mLocalFavorData, mToken;
	private int mCurrentApiVersion;
	/**
	 * isRefreshing marks a pull refresh in progress; isDeleData marks a sync started by a
	 * deletion, so timeouts skip their toast.
	 */
	private boolean mIsComplexFont, isFromPostDetail, isRefreshing, isDeleData;
	private SharePrefUtil mSharePrefUtil;
	private LinearLayout mLLfiltrate;
	
	/**
	 * Hides the big letter overlay; onTouchingLetterChanged posts it with a one-second delay.
	 */
	private Runnable mRunnable = new Runnable() {
		
		@Override
		public void run() {
			mTvLetter.setVisibility(View.GONE);
			
		}
	};
	/**
	 * showPop resets isSelectFiltrated and isSelectAll, and isSelectAll follows the select-all
	 * toggle. isFirstLogin, set after a login, and isSynClick choose which message the timeout
	 * handlers send.
	 */
	private boolean isSelectFiltrated = false, isSelectAll = false, isFirstLogin = false, isSynClick = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin , true);
				
		mLayout = inflater.inflate(R.layout.fragment_mybaike, null);
		
		mSharePrefUtil = SharePrefUtil.getInstance(getActivity());
		
		//用于标识是否是繁体
		mIsComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
				
		//标示当前系统版本
		mCurrentApiVersion = Build.VERSION.SDK_INT;
		
		// List header that holds the filter bar; because of the headers, onItemClick subtracts 2
		// from a row position to get a data index.
		mHeadView =inflater.inflate(R.layout.baike_list_head, null);
		// A ListView header needs AbsListView.LayoutParams; other layout param types fail when the
		// list lays out its children.
		mHeadView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,AbsListView.LayoutParams.WRAP_CONTENT));
		
		// These flags are static and outlive any previous instance, so each new view starts
		// unfiltered and out of edit mode.
		isFiltratedState = false;
		isPopBack = false;
		
		// Order matters: initUI finds the views that the task and handler touch, initPopupWindow
		// must run before setSKinMode or a "popup" message, and the receivers are registered last
		// so they only see views that are ready.
		initUI();
		initData();
		initPopupWindow();
		registerBrocast();
		return mLayout;
	}
	
	/**
	 * Registers nine receivers on the host activity; onDestroy unregisters the same nine, so any
	 * receiver added here must also be removed there.
	 */
	private void registerBrocast() {
		//Updated from the server
		IntentFilter updateFromServerSuccessfilter = new IntentFilter("com.garvirel.android.wiki.update_from_server");
		getActivity().registerReceiver(mUpdateFromServerSuccessReceiver, updateFromServerSuccessfilter);
		//Update the server
		IntentFilter updateToServerfilter = new IntentFilter("com.garvirel.android.wiki.update_to_server");
		getActivity().registerReceiver(mUpdateToServerReceiver, updateToServerfilter);
		//The collection of increases and decrease
		IntentFilter favorDataChangefilter = new IntentFilter("com.garvirel.android.wiki.favor_data_change");
		getActivity().registerReceiver(mFavorDataChangeReceiver, favorDataChangefilter);
		//Download complete
		IntentFilter offlineCompletefilter = new IntentFilter("com.garvirel.android.wiki.download.complement");
		getActivity().registerReceiver(mOfflineCompleteReceiver, offlineCompletefilter);
		//night mode
		IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
		getActivity().registerReceiver(mNightModeReceiver, nightModeFilter);
		//exit Login
		IntentFilter loginModeFilter = new IntentFilter("com.garvirel.android.wiki.exit_login");
		getActivity().registerReceiver(mLoginModeReceiver, loginModeFilter);
		//Login Success
		IntentFilter loginSuccessFilter = new IntentFilter("com.garvirel.android.wiki.login_success");
		getActivity().registerReceiver(mLoginSuccessReceiver, loginSuccessFilter);
		//Multilingual
		IntentFilter languageFilter = new IntentFilter();
		languageFilter.addAction("com.garvirel.android.wiki.language");
		getActivity().registerReceiver(mLanguageReceiver, languageFilter);
		//The homepage
		IntentFilter goHomeFilter = new IntentFilter("com.garvirel.android.wiki.home");
		getActivity().registerReceiver(mGoHomeReceiver, goHomeFilter);
		
	}

	/**
	 * Reads the skin flag again and applies the day or night resources. It then builds a new
	 * adapter over mFavorLists with checkboxes hidden, so rows redraw in the new skin and any
	 * edit-mode ticks are dropped. It needs initUI and initPopupWindow to have run first.
	 */
	public void setSKinMode() {
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin , true);
		if(bSkinMode) {
			mFavorLayout.setBackgroundResource(R.color.favor_background);
			popupTopView.setBackgroundResource(R.color.bg_top);
			mRelaTop.setBackgroundResource(R.color.bg_top);
			mTitle.setTextColor(getResources().getColor(R.color.white));
			mImgFavor.setImageResource(R.drawable.shoucang_image);
			mFirstTitle.setTextColor(getResources().getColor(R.color.post_menu_text_color));
			mSecondTitle.setTextColor(getResources().getColor(R.color.post_menu_text_color));
			mFavorHelp.setBackgroundResource(R.drawable.btn_help_bg);
			mImgHelp.setImageResource(R.drawable.help);
			mFavorHint.setTextColor(getResources().getColor(R.color.white));
			mRelaFiltrate.setBackgroundResource(R.color.login_image_rela_bg);
			changePopTextColor(R.color.white);
			changeHeadTextColor(R.color.white);
			mTvPopDel.setTextColor(Color.parseColor("#2297e6"));
			mRlPopBottom.setBackgroundResource(R.color.tab_background);
			mLLfiltrate.setBackgroundResource(R.drawable.my_baike_head_item_bg);
			mTvPopBottomLine.setBackgroundResource(R.color.line_bg);
			mBtnExit.setBackgroundResource(R.drawable.btn_bar_back_home);
		} else {
			mFavorLayout.setBackgroundResource(R.color.post_menu_bg_night);
			popupTopView.setBackgroundResource(R.color.bg_top_night);
			mRelaTop.setBackgroundResource(R.color.bg_top_night);
			mTitle.setTextColor(getResources().getColor(R.color.title_night));
			mImgFavor.setImageResource(R.drawable.shoucang_image_night);
			mFirstTitle.setTextColor(getResources().getColor(R.color.post_menu_text_color_night));
			mSecondTitle.setTextColor(getResources().getColor(R.color.post_menu_text_color_night));
			mFavorHelp.setBackgroundResource(R.drawable.btn_help_bg_ng);
			mImgHelp.setImageResource(R.drawable.help_ng);
			mFavorHint.setTextColor(getResources().getColor(R.color.favor_help_text_color_ng));
			mRelaFiltrate.setBackgroundResource(R.color.login_image_rela_bg_ng);
			changePopTextColor(R.color.title_night);
			changeHeadTextColor(R.color.pressed);
			mTvPopDel.setTextColor(Color.parseColor("#3c3c3c"));
			mRlPopBottom.setBackgroundResource(R.color.tab_background_ng);
			mLLfiltrate.setBackgroundResource(R.drawable.my_baike_head_item_bg_night);
			mTvPopBottomLine.setBackgroundResource(R.color.line_bg_night);
			mBtnExit.setBackgroundResource(R.drawable.btn_bar_back_home_night);
		}
		mFavorAdapter = new MyFavorAdapter(getActivity(), mFavorLists, mBarLayout, mCurrentApiVersion, mIsComplexFont);
		mFavorAdapter.isShowCheckBox(false);
		mListView.setAdapter(mFavorAdapter);
	}

	private void changeHeadTextColor(int id) {
	}

	/**
	 * Applies the given colour resource to the popup's back, select-all and title texts and to the
	 * delete button.
	 */
	private void changePopTextColor(int id) {
		mTvPopBack.setTextColor(getActivity().getResources().getColor(id));
		mTvPopAll.setTextColor(getActivity().getResources().getColor(id));
		mTvPopTitle.setTextColor(getActivity().getResources().getColor(id));
		mBtnDele.setTextColor(getActivity().getResources().getColor(id));
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	//是否显示登录条
	private void showLoginInfo() {
		// Shows the filter bar and stores whether the login bar should appear. When logged in,
		// isShowSyncBtn then hides the filter bar if there are no favorites; when logged out, the
		// bar stays visible.
		mToken = WFUserBean.getToken();
		mRelaFiltrate.setVisibility(View.VISIBLE);
		if(mToken == null ){//未登录
			mSharePrefUtil.setLoginIsShow(true);
		} else {//已登陆
			mSharePrefUtil.setLoginIsShow(false);	
			isShowSyncBtn();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume for page-time analytics.
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("favor", "onResume");
		// Skipped while filtered so that showLoginInfo does not overwrite the login-bar flag set
		// in onActivityResult, which runs before onResume.
		if(isFiltratedState == false){
			showLoginInfo();
		}
		MobclickAgent.onPageStart("MainScreen");
	}
	
	/**
	 * Views for the filter bar come from the header; all other views come from the fragment
	 * layout.
	 */
	private void initUI() {
		mBtnExit = (ImageButton) mLayout.findViewById(R.id.exit_btn);
		
		mTvCancelFiltrate = (TextView) mHeadView.findViewById(R.id.filtrate_name_tv);
		mLLfiltrate = (LinearLayout) mHeadView.findViewById(R.id.filtrate_linearLayout2);
		mRelaFiltrate = (RelativeLayout) mHeadView.findViewById(R.id.rela_filtrate);
		mFiltrateTitle = (TextView) mHeadView.findViewById(R.id.filtrate_tip_tv);
		
		mRelaTop =(RelativeLayout) mLayout.findViewById(R.id.favor_top);
		mLetterListView = (MyLetterListView) mLayout.findViewById(R.id.mySideBar1);
		mTvLetter = (TextView) mLayout.findViewById(R.id.overlay);
		mFavorLayout = (RelativeLayout) mLayout.findViewById(R.id.favor_layout);
		mRela = (RelativeLayout) mLayout.findViewById(R.id.mbike_rela);
		mListView = (LJListView) mLayout.findViewById(R.id.mbike_listView1);
		mDeleLayout = (RelativeLayout)mLayout.findViewById(R.id.realative_favor_delete);
		mBtnDele = (TextView) mLayout.findViewById(R.id.btn_favor_delete);
		mBarLayout = (RelativeLayout) mLayout.findViewById(R.id.favor_progress_layout);
		mFavorHint = (TextView) mLayout.findViewById(R.id.favor_help_hint);
		mImgFavor = (ImageView) mLayout.findViewById(R.id.img_favaor);
		mTitle = (TextView) mLayout.findViewById(R.id.favor_title);
		mFirstTitle = (TextView) mLayout.findViewById(R.id.tv_favor_title);
		mSecondTitle = (TextView) mLayout.findViewById(R.id.tv_favor_subtitle);
		mFavorHelp = (RelativeLayout) mLayout.findViewById(R.id.img_favor_help);
		mImgHelp = (ImageView) mLayout.findViewById(R.id.img_help);
		
		// Added before any adapter is set, which ListView requires on older platform versions; the
		// adapter is only attached later in setSKinMode or QueryFavorForumTask.
		mListView.addHeaderView(mHeadView);
		
		mLetterListView.setOnTouchingLetterChangedListener(this);
		mFavorHelp.setOnClickListener(this);
		mDeleLayout.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		mListView.setDividerHeight(0);
		// Pull-down calls onRefresh; load-more is off, which is why onLoadMore is empty.
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false, "");
	    mListView.setIsAnimation(true);
	    mListView.setXListViewListener(this);
		mBtnDele.setOnClickListener(this);
		mLLfiltrate.setOnClickListener(this);
		mBtnExit.setOnClickListener(this);
		
		//Set the location sidebar
		int y = 0;
		// isFromPostDetail is only read here, so setIsFromPostDetail must be called before the
		// view is created.
		if(isFromPostDetail) {
			mRelaTop.setVisibility(View.GONE);
			if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
				dismissPopup();
			}
			y = Utils.getHeight(mHeadView);
		} else {
			mRelaTop.setVisibility(View.VISIBLE);
			y = Utils.getHeight(mHeadView) + Utils.getHeight(mRelaTop);
		}
		setLayoutY(mLetterListView, y);
	}
	
	/**
	 * Copies the view's current margins, sets the top margin to y and pins the view to the
	 * parent's right edge. The view must already have layout params.
	 */
	public static void setLayoutY(View view, int y) {
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
		margin.setMargins(margin.leftMargin, y, margin.rightMargin,
                margin.height);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				margin);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		view.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the help screen with helpType 0 and a slide-in animation.
		case R.id.img_favor_help:
			Intent intent = new Intent(getActivity(), InstructionActivity.class);
			intent.putExtra("helpType", 0);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);	
			break;

		// Enters edit mode only when there are favorites and the adapter has been built; otherwise
		// it shows one of two toasts.
		case R.id.realative_favor_delete:
		case R.id.btn_favor_delete:
			CustomEventUtil.setCustomEvent(getActivity(), "MyWiki", "dest", "编辑");	
			if(mFavorLists.size() == 0) {
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.favor_toast));
			} else {
				if(mFavorAdapter != null) {
					showPop();
				} else {
					ToastUtils.showToast(getActivity(), getResources().getString(R.string.favor_load_unFinish_toast));
				}
			}
			break;
			
		case R.id.rl_popup_bottom:
		case R.id.tv_popup_del:
			CustomEventUtil.setCustomEvent(getActivity(), "MyWiki", "dest", "删除");
			
			// The confirm dialog's message puts the count between two strings; with nothing
			// ticked, only a warning toast appears.
			if(checkNum != 0){
				DialogUtils.showDeleHistoryCustomDialog(
						getActivity(), 
						okLis , 
						cancelLis, 
						getResources().getString(R.string.history_dialog1)+checkNum + getResources().getString(R.string.favor_dialog2),
						R.string.hints, 
						true);
			} else {
				ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.favor_del_warn));
			}
			
			break;
			
		case R.id.tv_popup_back: //退出编辑状态
			isPopBack = true;
			dismissPopup();
			break;
		
		// Toggles select-all: with every row ticked it clears, otherwise it usually flips
		// isSelectAll. Example, unfiltered with 5 favorites and 2 tapped: the else branch flips to
		// true, all five map entries become true and checkNum becomes 5. The next press sees
		// checkNum == 5 and clears all of them to 0.
		case R.id.tv_popup_all_sel: //全选收藏
			if(isFiltratedState) {
				if(checkNum == mFiltrateFavorLists.size()) {
					isSelectAll = false;
				} else if(checkNum < mFiltrateFavorLists.size() && isSelectFiltrated == true){
					isSelectAll = true;
				} else {
					isSelectAll = isSelectAll == true ? false : true;
				}
				
				if(mFavorAdapter != null) {
					for(int i = 0; i<mFiltrateFavorLists.size(); i++) {
						MyFavorAdapter.getIsSelected().put(i, isSelectAll);
					}					
					mFavorAdapter.notifyDataSetChanged();
				}
				
				if(isSelectAll) {
					checkNum = mFiltrateFavorLists.size();
				} else {
					checkNum = 0;
				}
			} else {
				if(checkNum == mFavorLists.size()) {
					isSelectAll = false;
				} else if(checkNum < mFavorLists.size() && isSelectAll == true) {
					isSelectAll = true;
				} else {
					isSelectAll = isSelectAll == true ? false : true;
				}
				
				if(isSelectAll) {
					checkNum = mFavorLists.size();
				} else {
					checkNum = 0;
				}
				
				if(mFavorAdapter != null) {
					for(int i = 0; i< mFavorLists.size(); i++) {
						MyFavorAdapter.getIsSelected().put(i, isSelectAll);
					}					
					mFavorAdapter.notifyDataSetChanged();
				}
				
				if(isSelectAll){
					checkNum = mFavorLists.size();
				} else {
					checkNum = 0;
				}
			}
			
			if(isSelectAll) {
				mTvPopAll.setText(R.string.popup_all_select_no);
			} else {
				mTvPopAll.setText(R.string.popup_all_select);
			}
			break;
			
		// Stops the refresh header before finishing the host activity.
		case R.id.exit_btn:
			onLoad();
			getActivity().finish();
			break;
			
		case R.id.filtrate_linearLayout2 :
			// While filtered, the bar cancels the filter: it closes edit mode, restores the titles
			// and reloads the full list.
			if (isFiltratedState) {
				if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
					dismissPopup();
				}
				isFiltratedState = false;
				mFiltrateTitle.setText(getActivity().getString(R.string.filtrate_tip));
				mTvCancelFiltrate.setText(getActivity().getString(R.string.filtrate_title));
				initData();
			} else {
				CustomEventUtil.setCustomEvent(getActivity(), "MyWiki", "dest", "百科筛选");
				mBarLayout.setVisibility(View.VISIBLE);
				// Rebuilds the label set from mFavorLists before FiltrateActivity opens; the
				// result comes back in onActivityResult, which ignores the request code.
				filtrateLabel();
				mBarLayout.setVisibility(View.GONE);
				if (mFavorLists.size() == 0) {
					ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.favor_toast));
				} else {
					if (mFavorAdapter != null) {
						Intent filtrateIntent = new Intent(getActivity(), FiltrateActivity.class);
						filtrateIntent.putStringArrayListExtra("filtrate", newFiltrateLabelData);
						startActivityForResult(filtrateIntent, 0);
						getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
					} else {
						ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.favor_toast));
					}
				}
			}
			break;
			
		}	
	}
		
	/**
	 * Hides both edit bars. When isPopBack is set, it also leaves edit mode by hiding checkboxes
	 * and clearing every ticked entry in the adapter's selection map, which must hold an entry for
	 * each index of the active list. checkNum ends at 0 either way.
	 */
	private void dismissPopup() {
		mPopupWindow1.dismiss();
		mRlPopBottom.setVisibility(View.GONE);
		if(isPopBack == true) {
			isPopBack = false;
			//Viewing collection
			if(mFavorAdapter != null){
				mFavorAdapter.isShowCheckBox(false);
				mFavorAdapter.notifyDataSetChanged();
			}
			//All selected status returns to the cancel status
			if(isFiltratedState) {
				for(int i=0; i<mFiltrateFavorLists.size(); i++) {
					if(MyFavorAdapter.getIsSelected().get(i) == true) {
						MyFavorAdapter.getIsSelected().put(i, false);
						checkNum --;
					}
				}
			} else {
				for(int i=0; i<mFavorLists.size(); i++) {
					if(MyFavorAdapter.getIsSelected().get(i) == true) {
						MyFavorAdapter.getIsSelected().put(i, false);
						checkNum --;
					}
				}
			}
		}
		checkNum = 0;
	}
	
	/**
	 * Syncs when the token is valid; otherwise it ends a pending refresh. When judgeToken started
	 * a token renewal it has already cleared isRefreshing, so no second stop message is sent.
	 */
	private void judgeIsLoginOverdue() {
		if(judgeToken()) {
			syncFavorDataToServer();
		} else {
			if(isRefreshing) {
				Message msg = Message.obtain();
				msg.obj = "stopLoad";
				handler.sendMessage(msg);
				isRefreshing = false;
			}
		}
	}
	
	/**
	 * Returns true only when the user is logged in and the login is still valid. For an expired
	 * login it asks for a new token, syncs once that succeeds, ends any refresh at once, clears
	 * isDeleData and returns false. When logged out it returns false and does nothing else.
	 */
	private boolean judgeToken() {
		boolean valid = false;
		if(WFUserBean.isLogin()){ //是否登录
			if(!WFUserBean.isLoginValid()){//当前登录是否有效
				WFBaseService.WF_updateToken(new WFHttpResponseHandler(){		
					@Override
					public void onSuccess() {
						syncFavorDataToServer();
					}
					
					@Override
					public void onFailure(Throwable error) {}
				});
				if(isRefreshing) {
					Message msg = Message.obtain();
					msg.obj = "stopLoad";
					handler.sendMessage(msg);
					isRefreshing = false;
				}
				if(isDeleData) {
					isDeleData = false;
				}
			} else {
				valid = true;
			}
		}
		
		return valid;
	}
	
	@Override
	public void toServerOutTime() {
		super.toServerOutTime();
		Message msg = Message.obtain();
		if(isRefreshing) {
			isRefreshing = false;
		}
		if(isFirstLogin) {
			msg.obj = "toServerOutTime";
		} else if(isSynClick){
			msg.obj = "stopSynClick";
		} else {
			msg.obj = "stopLoad";
		}
		handler.sendMessage(msg);
		if(isDeleData) {
			isDeleData = false;
		} else {
			ToastUtils.showToast(getActivity(), getResources().getString(R.string.internet_outtime));
		}
		
	}

	@Override
	public void showTimeOutUI() {
		super.fromServerOutTime();			
		Message msg = Message.obtain();
		if(isRefreshing) {
			isRefreshing = false;
		}
		if(isFirstLogin) {
			msg.obj = "fromServerOutTime";
		} else if (isSynClick) {
			msg.obj = "stopSynClick";
		} else {
			msg.obj = "stopLoad";
		}
		handler.sendMessage(msg);
		if(isDeleData) {
			isDeleData = false;
		} else {
			ToastUtils.showToast(getActivity(), getResources().getString(R.string.internet_outtime));
		}
	}
	
	/**
	 * Pulls favorites from the server; on success it broadcasts update_from_server, which
	 * mUpdateFromServerSuccessReceiver handles by reloading the list.
	 */
	private void syncFavorDataFromServer() {
		WFFavorService.Favor_FromServier(new WFUICallBackHandle() {
			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				showTimeOutUI();
			}
			
			@Override
			public void onSuccess() {
				super.onSuccess();
				Intent intent = new Intent("com.garvirel.android.wiki.update_from_server");
				Activity activity = FavorFroumFragment.this.getActivity();
				// The callback may arrive after the fragment has detached, when getActivity
				// returns null.
				if (activity != null) {
					activity.sendBroadcast(intent);
				}
			}
		});
	}
	
	/**
	 * When items are waiting, pending adds and pending cancels are uploaded as separate chains.
	 * The last add batch leads on to a server pull; the last cancel batch broadcasts
	 * favor_data_change, which reloads the list. With nothing pending, it pulls straight away.
	 */
	private void syncFavorDataToServer() {
		//Need to sync the collection of articles
		ArrayList<FavoriteBean> dataItemList = new ArrayList<FavoriteBean>();
		ArrayList<FavoriteBean> mCancleDataList = new ArrayList<FavoriteBean>();
		//Is there a need for a synchronization list
		if(FavoriteBean.hasSyncData()){
			dataItemList = FavoriteBean.queryFavorFailedLists();
			mCancleDataList = FavoriteBean.queryCancelFavorFailedLists();
			if(dataItemList.size() > 0) {
				dataDivide(true, dataItemList);
			}
			
			if(mCancleDataList.size() > 0) {				
				dataDivide(false, mCancleDataList);
			}
		} else {
			syncFavorDataFromServer();
		}
	}
	
	// Split the list into batches of 30 entries per request
	private void dataDivide(boolean isFavor, ArrayList<FavoriteBean> dataItemList) {
		int syncNum;
		int remaining;
		if(dataItemList.size() <= 30){
			StringBuffer mOperationFavorData = new StringBuffer();
			for(int i=0; i<dataItemList.size(); i++) {
				FavoriteBean mFavoriteBean = dataItemList.get(i);
				if(!TextUtils.isEmpty(mFavoriteBean.getKey())) {
					mOperationFavorData.append(mFavoriteBean.getKey());
					mOperationFavorData.append(",");
				}
			}
			
			dataFavor(isFavor, dataItemList, true, mOperationFavorData);
		} else {
			syncNum = (int)Math.ceil(dataItemList.size()/(30*1.0f));
			remaining = syncNum;
			for(int i=0; i<syncNum; i++){
				ArrayList<FavoriteBean> mTempFavorData = new ArrayList<FavoriteBean>();
				StringBuffer mOperationFavorData = new StringBuffer();
				for(int j=0; j<30; j++){
					int position = i * 30 + j;
					FavoriteBean mFavoriteBean;
					// Stops the final, shorter batch from reading past the end of the list.
					if(dataItemList.size()>position) {
						mFavoriteBean = dataItemList.get(position);
						mTempFavorData.add(mFavoriteBean);
						if(!TextUtils.isEmpty(mFavoriteBean.getKey())) {
							mOperationFavorData.append(mFavoriteBean.getKey());
							mOperationFavorData.append(",");
						}
					}
				}
				--remaining;
				if (remaining > 0) {
					dataFavor(isFavor, mTempFavorData, false, mOperationFavorData);
				} else {
					dataFavor(isFavor, mTempFavorData, true, mOperationFavorData);
				}
			}
		}
	}
	
	/**
	 * Sends one batch. Any failure shows the timeout UI, and only a successful last batch
	 * continues the sync chain, so earlier batches finish silently.
	 */
	private void dataFavor(final boolean isFavor, ArrayList<FavoriteBean> dataItemList, 
				final boolean isLastSync, StringBuffer mOperationFavorData) {
		WFUICallBackHandle callback = new WFUICallBackHandle() {
			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				showTimeOutUI();
			}
			
			@Override
			public void onSuccess() {
				super.onSuccess();
				if (isLastSync) {
					if (isFavor) {
						syncFavorDataFromServer();
					} else {
						Intent intent = new Intent("com.garvirel.android.wiki.favor_data_change");
						Activity activity = FavorFroumFragment.this.getActivity();
						if (activity != null) {
							activity.sendBroadcast(intent);
						}
					}				
				}
			}
		};
		// A batch where every key is empty sends nothing, and the sync moves on as after a
		// successful batch.
		if (mOperationFavorData.length() == 0) {
			callback.onSuccess();
			return;
		}
		// Each key is followed by a comma, so this drops the trailing one.
		mLocalFavorData = mOperationFavorData.substring(0,
				mOperationFavorData.length() - 1);
		
		// Sends the batch's beans, the joined keys and whether they are adds or cancels.
		WFFavorService.Favor_ListCollect(dataItemList, mLocalFavorData, isFavor, callback);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { //resultCode:由FiltrateActivity传来的处理结果
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) { 
		case Activity.RESULT_OK: //如果处理结果是Activity.RESULT_OK
			if (data != null) {
				isFiltratedState = true;

				mFiltrateFavorLists.clear();
				String mFiltratedLabel = null;
				mFiltratedLabel = data.getStringExtra("filtratedLabel");
				mRelaFiltrate.setVisibility(View.VISIBLE);
				mTvCancelFiltrate.setText(getActivity().getResources().getString(R.string.filtrate_cancel));
				// Filtered results are shown without the login bar.
				mSharePrefUtil.setLoginIsShow(false);
				mFiltrateTitle.setText("“" + mFiltratedLabel + "”" + getActivity().getResources().getString(R.string.filtrate_result));
				for (int i = 0; i < mFavorLists.size(); i++) {
					FavoriteBean mFavoriteBean = mFavorLists.get(i);
					if (mFavoriteBean.getCategory() != null) {
						if (mFavoriteBean.getCategory().contains(mFiltratedLabel)) {
							mFiltrateFavorLists.add(mFavoriteBean);
						}
					}
				}
				mFavorAdapter.setData(mFiltrateFavorLists);
				mListView.requestLayout();
				mFavorAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The filter bar is hidden while the list is empty.
	 */
	private void isShowSyncBtn() {
		if (mFavorLists.size() == 0) {
			mRelaFiltrate.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Swaps the progress bar for the empty-state layout.
	 */
	private void showRecForum() {
		mBarLayout.setVisibility(View.GONE);
		mRela.setVisibility(View.VISIBLE);
	}

	private void initData() {
		// Does nothing while filtered, so the filtered view is not overwritten.
		if (!isFiltratedState) {
			Message msg = Message.obtain();
			msg.obj = "bar";
			handler.sendMessage(msg);
			checkNum = 0;
			QueryFavorForumTask task = new QueryFavorForumTask();
			// executeOnExecutor exists from API 11, so older versions fall back to execute.
			if (Build.VERSION.SDK_INT > 10) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
			}else {
				task.execute();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Unregisters the same nine receivers that registerBrocast added, before the activity goes
		// away.
		getActivity().unregisterReceiver(mUpdateToServerReceiver);
		getActivity().unregisterReceiver(mFavorDataChangeReceiver);
		getActivity().unregisterReceiver(mNightModeReceiver);
		getActivity().unregisterReceiver(mOfflineCompleteReceiver);
		getActivity().unregisterReceiver(mLoginModeReceiver);
		getActivity().unregisterReceiver(mLoginSuccessReceiver);
		getActivity().unregisterReceiver(mLanguageReceiver);
		getActivity().unregisterReceiver(mGoHomeReceiver);
		getActivity().unregisterReceiver(mUpdateFromServerSuccessReceiver);
		isFiltratedState = false;
		if(mPopupWindow1 != null && mPopupWindow1.isShowing()) {
			// Called without isPopBack, so it only hides the bars and zeros checkNum.
			dismissPopup();
		}
		onLoad();
		DialogUtils.hideDialog();
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	if(mFavorLists != null && mFavorLists.size() != 0) {
			if(mFavorLists.size() >= position-1 && position >= 2){
				CustomEventUtil.setCustomEvent(getActivity(), "MyWiki", "dest", "百科列表");
				if(mFavorAdapter != null && mFavorAdapter.getCheckBoxIsShow()) {
					CheckBox chkBox = (CheckBox) view.findViewById(R.id.select_chk);	
					chkBox.toggle();
					// Keys the selection map by data index, the same indices that DeleteFavorTask
					// and dismissPopup read.
					MyFavorAdapter.getIsSelected().put(position - 2, chkBox.isChecked());
					if(chkBox.isChecked()) {
						checkNum++;
					} else {
						checkNum--;
					}
					
					if(isFiltratedState) {
						if(checkNum == mFiltrateFavorLists.size()) {
							mTvPopAll.setText(R.string.popup_all_select_no);
						} else {
							mTvPopAll.setText(R.string.popup_all_select);
						}
					} else {
						if(checkNum == mFavorLists.size()) {
							mTvPopAll.setText(R.string.popup_all_select_no);
						} else {
							mTvPopAll.setText(R.string.popup_all_select);
						}
					}
					
				} else {
					CustomEventUtil.setCustomEvent(getActivity(), "ArticleView", "from", "我的百科");
					FavoriteBean mFavoriteBean = isFiltratedState ? mFiltrateFavorLists.get(position-2) : mFavorLists.get(position-2); 	
					Intent intent = new Intent(getActivity(), PostDetailActivity.class);
					intent.putExtra("postDetail", mFavoriteBean.getKey());
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
				}
			}
    	}
	}

	//Select the dialog  delete
	private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {// 确定按钮的实现
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			mBarLayout.setVisibility(View.VISIBLE);
			DeleteFavorTask deleteFavorTask = new DeleteFavorTask();
			deleteFavorTask.execute();
		}

	};

	private DialogInterface.OnClickListener cancelLis = new DialogInterface.OnClickListener() {// 取消按钮点击实现
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};
	
	@Override
	public void onTouchingLetterChanged(String s) {
		CustomEventUtil.setCustomEvent(getActivity(), "MyWiki", "dest", "字母索引列");
		mTvLetter.setVisibility(View.VISIBLE);
		mTvLetter.setText(s);
		Log.e("FavorFroumFragment", "s: "+s);
		int position = alphaIndexer(s);
		mListView.setSelection(position);
		mTvLetter.removeCallbacks(mRunnable);
		mTvLetter.postDelayed(mRunnable, 1000);
	}

	/**
	 * Returns the index of the first entry whose pinyin starts with s, or 0 when none matches;
	 * entries with null pinyin are skipped.
	 */
	public int alphaIndexer(String s){
		int position = 0;
		for (int i = 0; i < mFavorLists.size(); i++) {
			if (mFavorLists.get(i).getPinyin() != null){
				if (mFavorLists.get(i).getPinyin().startsWith(s)) {
					position = i;
					break;
				}
			}
		}
		return position;
	}
	/**
	 * Deletes the ticked favorites and then reloads.
	 */
	class DeleteFavorTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			String token = WFUserBean.getToken();			
			// Partial delete: logged out, each ticked entry is removed locally; logged in, it is
			// marked unsynced with a cancel operation so the next upload sends it as a cancel. A
			// valid token then posts "deleData" to start that upload.
			if(checkNum != mFavorLists.size()){
				Iterator<Integer> iterator = MyFavorAdapter.getIsSelected().keySet().iterator();
				while (iterator.hasNext()) {
					int position = iterator.next();
					if (MyFavorAdapter.getIsSelected().get(position)) {
						FavoriteBean mFavoriteBean;
						if (isFiltratedState) {
							mFavoriteBean = mFiltrateFavorLists.get(position);
						} else {
							mFavoriteBean = mFavorLists.get(position);
						}
						if (token == null) {
							FavoriteBean.delete(mFavoriteBean.getKey());
						} else {
							mFavoriteBean.setSyncStatus(false);
							mFavoriteBean.setOperationType(false);						
							FavoriteBean.update(mFavoriteBean);
						}
					}
				}
				if(judgeToken()) {
					Message msg = Message.obtain();
					msg.obj = "deleData";
					handler.sendMessage(msg);
				}
			} else {
				// Everything ticked: logged in, it clears through deleteAllOnSyncStatus and then
				// syncs; logged out, it wipes the local table.
				if(token != null) {
					FavoriteBean.deleteAllOnSyncStatus();
					Message msg = Message.obtain();
					msg.obj = "deleData";
					handler.sendMessage(msg);
				} else {
					FavoriteBean.deleteAll();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Not preceded by isPopBack, so the selection map keeps its flags; the filter is
			// cleared and the list reloads from the database.
			dismissPopup();
			isFiltratedState = false;
			mFiltrateTitle.setText(getActivity().getString(R.string.filtrate_tip));
			mTvCancelFiltrate.setText(getActivity().getString(R.string.filtrate_title));
			initData();
			super.onPostExecute(result);
		}
	}

	class QueryFavorForumTask extends
			AsyncTask<Void, Void, ArrayList<FavoriteBean>> {

		@Override
		protected ArrayList<FavoriteBean> doInBackground(Void... arg0) {

			ArrayList<FavoriteBean> mTempDatas = new ArrayList<FavoriteBean>();
			ArrayList<FavoriteBean> newTempDatas = FavoriteBean.queryFavorLists();
			int size = newTempDatas.size();
			if (size != 0) {
				for (int i = 0; i < size; i++) {
					FavoriteBean mFavoriteBean = newTempDatas.get(i);
					String mFavorTitle = mFavoriteBean.getTitle();
					if(mFavorTitle != null){
						if(mFavorTitle.contains(":")){
							String[] titleStrm = mFavorTitle.split(":");
							String pinyin = PinyinUtils.getAlpha(titleStrm[titleStrm.length -1]);
							mFavoriteBean.setPinyin(pinyin);
							mFavoriteBean.setTitle(titleStrm[titleStrm.length -1]);
						} else{
							String pinyin = PinyinUtils.getAlpha(mFavorTitle);
							mFavoriteBean.setPinyin(pinyin);
						}
					}
				}
				
				Collections.sort(newTempDatas, new PinyinComparator());
				return  newTempDatas; 
			}
			return mTempDatas;
		}

		@Override
		protected void onPostExecute(ArrayList<FavoriteBean> result) {

			mBarLayout.setVisibility(View.GONE);
			isRefreshing = false;
			onLoad();
			if (!isFiltratedState){
				if (result.size() == 0) {
					if (mFavorLists != null && mFavorLists.size() != 0) {
						mFavorLists.clear();
					}
					showRecForum();
					showLoginInfo();
					mLetterListView.setVisibility(View.GONE);
					mRelaFiltrate.setVisibility(View.GONE);
					if (mFavorAdapter == null) {
						mListView.setAdapter(null);
					} else {
						mFavorAdapter.setData(mFavorLists);
						mListView.requestLayout();
						mFavorAdapter.notifyDataSetChanged();
					}
					mListView.setVisibility(View.VISIBLE);
				} else {
					if (mFavorLists != null && mFavorLists.size() != 0) {
						mFavorLists.clear();
					}
					mFavorLists.addAll(result);
					showLoginInfo();
					mListView.setVisibility(View.VISIBLE);
					mLetterListView.setVisibility(View.VISIBLE);
					
					mRela.setVisibility(View.GONE);
					if (mFavorAdapter == null) {
						mFavorAdapter = new MyFavorAdapter(getActivity(), mFavorLists, mBarLayout, mCurrentApiVersion, mIsComplexFont);
						mFavorAdapter.isShowCheckBox(false);
						mListView.setAdapter(mFavorAdapter);
					} else {
						mFavorAdapter.setSkinType(bSkinMode);
						mFavorAdapter.setData(mFavorLists);
						mFavorAdapter.setComplexFont(mIsComplexFont);
						mFavorAdapter.isShowCheckBox(false);
						mListView.requestLayout();
						mFavorAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	
	/**
	 * Only read in initUI, so call it before the view is created.
	 */
	public void setIsFromPostDetail(boolean isFromPostDetail) {
		this.isFromPostDetail = isFromPostDetail;
	}
	
	@Override
	public void onRefresh() {
		String token = WFUserBean.getToken();
		if (token == null || isRefreshing || isFiltratedState) {
			isRefreshing = false;
			Message msg = Message.obtain();
			msg.obj = "stopLoad";
			handler.sendMessageDelayed(msg, 100);
		} else {
			isRefreshing = true;
			new Handler().post(new Runnable() {		
				@Override
				public void run() {
					doRefresh();
				}
			});
		}
		
	}
	
	private void doRefresh() {
		// Offline refreshes stop the header and show a toast instead of syncing.
		if(NetworkUtil.getInstance(). isNetworkConnected(getActivity())) {
			judgeIsLoginOverdue();									
		}else{
			Message msg = Message.obtain();
			msg.obj = "stopLoad";
			handler.sendMessageDelayed(msg, 100);
			if(isRefreshing) {
				isRefreshing = false;
			}

			ToastUtils.showToast(getActivity(), getResources().getString(R.string.home_toast_loadmore));
		}
	}

	@Override
	public void onLoadMore() { 
	}
	
	//stop refresh
	private void onLoad() {
		mListView.stopRefresh();
		mListView.setRefreshTime(getTime());
	}

	private String getTime() {
		// Formats the time as month-day and 24-hour hour:minute.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		String date = format.format(new Date());
		return date;
	}
	
	private void initPopupWindow() {
		popupTopView  =  getActivity().getLayoutInflater().inflate(R.layout.popup_baike_top, null);
		// A non-focusable popup leaves key events with the activity, so onKeyDown has to close it.
		mPopupWindow1 = new PopupWindow(popupTopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// The bottom line, delete text and bottom bar belong to the fragment layout, not the
		// popup.
		mTvPopBottomLine = (TextView)mLayout.findViewById(R.id.textViewline);
		mTvPopBack = (TextView) popupTopView.findViewById(R.id.tv_popup_back);
		mTvPopAll = (TextView) popupTopView.findViewById(R.id.tv_popup_all_sel);
		mTvPopTitle = (TextView) popupTopView.findViewById(R.id.tv_popup_title);
		mTvPopDel = (TextView) mLayout.findViewById(R.id.tv_popup_del);
		mRlPopBottom = (RelativeLayout) mLayout.findViewById(R.id.rl_popup_bottom);
		
		mRlPopBottom.setOnClickListener(this);
		mTvPopBack.setOnClickListener(this);
		mTvPopAll.setOnClickListener(this);
		mTvPopDel.setOnClickListener(this);
		
	}
	
	/**
	 * Resets the selection state, then posts "popup" so the handler places the top bar, and shows
	 * the checkboxes.
	 */
	public void showPop() {
		isSelectFiltrated = false;
		isSelectAll = false;
		checkNum = 0;
		mTvPopAll.setText(R.string.popup_all_select);
		
		Message msg = Message.obtain();
		msg.obj = "popup";
		handler.sendMessage(msg);
		if(mFavorAdapter != null) {
			mFavorAdapter.isShowCheckBox(true);
			mListView.requestLayout();
			mFavorAdapter.notifyDataSetChanged();
		}
	}
	
	//收集筛选用的标签
	private void filtrateLabel() {
		String label;
		int size = mFavorLists.size();
		if (size != 0) {
			if (filtraLabelteData != null && filtraLabelteData.size() != 0) {
				filtraLabelteData.clear();
			}
			
			for (int i = 0; i < size; i++) {
				FavoriteBean mFavoriteBean = mFavorLists.get(i);
				if (mFavoriteBean.getTitle() != null) {
					label = mFavoriteBean.getCategory();
					if (!TextUtils.isEmpty(label) && !label.equals("null")) {
						if (label.contains(",")) {
							String[] tempLabel = label.split(",");
							for (int j = 0; j < tempLabel.length; j++) {
								filtraLabelteData.add(tempLabel[j]);
							}
						} else {
							filtraLabelteData.add(label);
						}
					}
				}
			}
			
			if (newFiltrateLabelData != null && newFiltrateLabelData.size() != 0) {
				newFiltrateLabelData.clear();
			}
			
			//利用HashSet把list的重复数据筛选出来放到set里面，此元素是唯一的
			Set<String> set = new HashSet<String>();
			set.addAll(filtraLabelteData);
			
			//保证了标签无重复，但是其顺序被打乱
			newFiltrateLabelData.addAll(set);
		} else {
			return;
		}
	}
	
	/**
	 * Fragments get no key events, so the host activity must call this. Back or Menu while the
	 * popup shows leaves edit mode and returns true to consume the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result=false;
		if(mPopupWindow1 != null){ 
			if(keyCode == KeyEvent.KEYCODE_BACK && mPopupWindow1.isShowing()){
				isPopBack = true;
				dismissPopup();
				result = true;
    		} else if(keyCode == KeyEvent.KEYCODE_MENU && mPopupWindow1.isShowing()){
    			isPopBack = true;
    			dismissPopup();
    			result = true;
    		}
		}
		return result; 
	}
	
	private BroadcastReceiver mUpdateFromServerSuccessReceiver= new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Ends any refresh and reloads the list after a server pull succeeds.
			Log.e("", "mUpdateFromServerSuccessReceiver");
			Message msg = Message.obtain();
			msg.obj = "stopLoad";
			handler.sendMessageDelayed(msg, 100);
			if(isRefreshing) {
				isRefreshing = false;
			}
			initData();
		}

	};
	
	private BroadcastReceiver mUpdateToServerReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Pulls from the server when another screen asks for it.
			syncFavorDataFromServer();
		}
	};

	private BroadcastReceiver mFavorDataChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("favor", "FavorFromServeronReceive ");
			// Closes both edit bars without clearing the selection, drops any sync-click flag and
			// reloads.
			mIsComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
			if (mPopupWindow1.isShowing()) {
				mPopupWindow1.dismiss();
			}
			mRlPopBottom.setVisibility(View.GONE);
			if(isSynClick) {
				isSynClick = false;
			}
			initData();
		}
	};

	private BroadcastReceiver mOfflineCompleteReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Calls getOfflineItems and discards its result.
			mSharePrefUtil.getOfflineItems();
		}
	};
	
	private BroadcastReceiver mLoginModeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Updates the login-bar state after logout and ends first-login handling.
			showLoginInfo();
			isFirstLogin = false;
		}
	};
	
	private BroadcastReceiver mLoginSuccessReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// After a login it drops the filter, shows the progress bar and sets isFirstLogin so
			// timeouts show the empty state or the local list; it then starts a sync.
			isFiltratedState = false;
			mBarLayout.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			isFirstLogin = true;
			isRefreshing = true;
			judgeIsLoginOverdue();
		}
	};
	
	private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads the UI texts for the new language.
			mBtnDele.setText(R.string.title_btn);
			mFirstTitle.setText(R.string.shoucang_1);
			mSecondTitle.setText(R.string.shoucang_2);
			mTvPopAll.setText(R.string.popup_all_select);
			mTvPopDel.setText(R.string.popup_baike_del);
			mTvCancelFiltrate.setText(R.string.filtrate_cancel);
			
			bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin , true);
			mIsComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
				
			// mToken comes from the last showLoginInfo. When online with a valid token it syncs;
			// otherwise it reloads locally. An expired token also triggers a renewal and sync
			// inside judgeToken.
			if(NetworkUtil.getInstance(). isNetworkConnected(getActivity()) && mToken != null) { //联网并已登陆
				if(judgeToken()) {
					mBarLayout.setVisibility(View.VISIBLE);
					syncFavorDataToServer();
				} else {
					initData();
				}
			} else {
				initData();
			} 
		}
	};
	
	private BroadcastReceiver mGoHomeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Closes the edit bars without isPopBack, so checkboxes stay as they were.
			if (mPopupWindow1 != null) {
				if (mPopupWindow1.isShowing()){
					dismissPopup();
				}
			}
		}
	};

	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reapplies the day or night resources.
			setSKinMode();
		}
	};
    
    /**
     * Main-thread dispatcher keyed on the string in msg.obj; each message must carry a non-null
     * string, since equals is called on it.
     */
    private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.obj.equals("bar")) {
				mBarLayout.setVisibility(View.VISIBLE);
				mRela.setVisibility(View.GONE);
			} else if(msg.obj.equals("popup")) {
				//Location of menus
				int[]  loc=new int[2];
		    	// Places the popup at the top bar's on-screen y with TOP gravity, so it covers the
		    	// top bar.
		    	mRelaTop.getLocationOnScreen(loc);
		    	int x = 0;
		    	int y = loc[1];//the Y-coordinate of the top bar on screen
		    	
				mPopupWindow1.showAtLocation(mRelaTop, Gravity.TOP, x, y);
				mRlPopBottom.setVisibility(View.VISIBLE);
				
			} else if(msg.obj.equals("closePopup")) {
				if(mPopupWindow1.isShowing()) {
					mPopupWindow1.dismiss();
				}
				mRlPopBottom.setVisibility(View.GONE);
			} else if(msg.obj.equals("stopLoad")) {
				// Ending a load also leaves edit mode.
				if(mPopupWindow1 != null && mPopupWindow1.isShowing()){
					isPopBack = true;
					dismissPopup();
				}
				mBarLayout.setVisibility(View.GONE);
				onLoad();
			} else if(msg.obj.equals("fromServerOutTime")) {
				// A failed download on first login shows the empty state and clears the shared
				// list.
				showRecForum();
				mLetterListView.setVisibility(View.GONE);
				mRelaFiltrate.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				if(mFavorAdapter == null) {
					mListView.setAdapter(null);
				} else {
					mFavorLists.clear();
					mFavorAdapter.setData(mFavorLists);
					mListView.requestLayout();
					mFavorAdapter.notifyDataSetChanged();
				}	
			} else if(msg.obj.equals("toServerOutTime")) {
				// A failed upload on first login reloads the local list instead.
				mListView.setVisibility(View.VISIBLE);
				mBarLayout.setVisibility(View.GONE);
				initData();
			} else if(msg.obj.equals("deleData")) {
				// Marks the upload as deletion-driven so its timeouts skip the toast.
				isDeleData = true;
				judgeIsLoginOverdue();
			} else if(msg.obj.equals("cancelBar")) {
				mBarLayout.setVisibility(View.VISIBLE);
			} else if(msg.obj.equals("stopSynClick")) {
				isSynClick = false;
			}
		}
	};
}
