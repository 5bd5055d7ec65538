/*
 * Shows the favorite news items kept in local storage, lets the user tick and delete them in an
 * edit mode, and syncs pending local changes with a server on pull-to-refresh. Loading runs
 * through initData, which posts "bar" to the handler and reads the store in QueryFavorForumTask;
 * its onPostExecute fills the static mFavorLists and the adapter. A refresh goes onRefresh,
 * doRefresh, judgeIsLoginOverdue, syncFavorDataToServer: pending cancellations are uploaded first,
 * then pending favorites, in batches of 30, and finally the server list is pulled, whose success
 * broadcast makes the fragment reload. Steps that must run on the main thread are sent to the
 * handler as String-tagged messages, and checkNum counts the rows ticked while the edit popup is
 * open.
 */
package com.garvirel.android.wiki.fragment;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.MyArticleAdapter;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.detail.NewsDetailActivity;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WikiCallbackFragment;
import com.garvirel.android.wiki.service.XMNewsFavorSyncService;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.dramerix.http.WFHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Acts as its own click, item-click and refresh listener, so onClick dispatches on view ids taken
 * from both the fragment layout and the popup layout.
 */
@SuppressLint("NewApi")
public class NewsFavorFragment extends WikiCallbackFragment implements AdapterView.OnItemClickListener, View.OnClickListener, LJListView.IXListViewListener {
	private View mLayout;
	/**
	 * Static, like mFavorLists, checkNum, the popup and its bottom bar, so it is shared by every
	 * instance of this class; each onCreateView rebinds it to the newest view.
	 */
	private static LJListView mListView;
	private RelativeLayout mRela, mDeleLayout, mBarLayout, mFavorLayout, mRelaTop;
	private MyArticleAdapter mFavorAdapter;
	/**
	 * Rows shown by the adapter; index i here matches key i in the adapter's selection map, while
	 * list view positions are one higher (see onItemClick).
	 */
	private static ArrayList<NewsInfo> mFavorLists = new ArrayList<NewsInfo>();
	/**
	 * isRefreshing is set in onRefresh and cleared when loading ends, fails or the server-update
	 * broadcast arrives; bSkinMode true selects the day resources.
	 */
	private boolean isRefreshing, bSkinMode, isFromPostDetail;
	/**
	 * Ticked rows in edit mode; reset to 0 by showPop, dismissPopup and initData, and compared
	 * with mFavorLists.size() to tell a full selection from a partial one.
	 */
	private static int checkNum;
	private TextView mBtnDele, mTitle, mFirstTitle, mSecondTitle;
	private static PopupWindow mPopupWindow1;
	private static RelativeLayout mRlPopBottom;
	private TextView mTvPopTitle, mTvPopDel, mTvPopAll, mTvPopBack, mTvPopBottomLine;
	private ImageButton mBtnExit;
	/**
	 * When true at dismissPopup time the adapter's checkboxes are hidden and every selection flag
	 * cleared; dismissPopup sets it back to false.
	 */
	private static boolean isPopBack = false;
	private ImageView mImgFavor;
	private boolean isSelectAll = false;
	private View popupTopView;
	/**
	 * Comma-joined ids of the last batch sent, without the trailing comma.
	 */
	private String mLocalFavorData;
	/**
	 * isDeleData marks a sync started by a delete: nextSyncStep then broadcasts instead of
	 * pulling, and the next timeout skips its toast.
	 */
	private boolean isFirstLogin = false, isDeleData, isSynClick = false;
	/**
	 * Pending favorite additions, kept as a field so the last cancellation batch's success
	 * callback can upload them afterwards.
	 */
	private ArrayList<NewsInfo> queryFromNoFavorFroum;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		mLayout = inflater.inflate(R.layout.fragment_my_news, null);
		// The flag is static, so a value left by an earlier instance is cleared here.
		isPopBack = false;
		// initUI binds the views that the loading message and task result touch; initPopupWindow
		// then builds the popup and the bottom edit bar used by onClick and the handler.
		initUI();
		initData();
		initPopupWindow();
		registerBrocast();
		return mLayout;
	}

	/**
	   * 注册广播
	   */
	private void registerBrocast(){
		// All five receivers registered here are unregistered in onDestroy; this first action is
		// also what syncFavorDataFromServer sends on success, so a finished pull reloads the list.
		IntentFilter updateFromServerSuccessfilter = new IntentFilter("com.garvirel.android.wiki.news_update_from_server");
		getActivity().registerReceiver(mUpdateFromServerSuccessReceiver, updateFromServerSuccessfilter);
		IntentFilter favorDataChangefilter = new IntentFilter(
				"com.garvirel.android.wiki.news_favor_data_change");
		getActivity().registerReceiver(mFavorDataChangeReceiver, favorDataChangefilter);
		IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
		getActivity().registerReceiver(mNightModeReceiver,
				nightModeFilter);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.garvirel.android.wiki.language");
		getActivity().registerReceiver(mLanguageReceiver, mFilter);
		IntentFilter goHomeFilter = new IntentFilter("com.garvirel.android.wiki.home");
		getActivity().registerReceiver(mGoHomeReceiver,goHomeFilter);
	}
	
	/**
	 * Re-reads the skin flag and recolors the fragment, popup and bottom bar: true picks the day
	 * resources, false the night ones. A new adapter is then built over the same list with
	 * checkboxes hidden, replacing the old one and its selection map.
	 */
	public void setSKinMode() {
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		if (bSkinMode) {
			mFavorLayout.setBackgroundResource(R.color.favor_background);
			popupTopView.setBackgroundResource(R.color.bg_top);
			mRelaTop.setBackgroundResource(R.color.bg_top);
			mTitle.setTextColor(getResources().getColor(R.color.white));
			mImgFavor.setImageResource(R.drawable.shoucang_image);
			mFirstTitle.setTextColor(getResources().getColor(R.color.post_menu_text_color));
			mSecondTitle.setTextColor(getResources().getColor(R.color.post_menu_text_color));
			changePopTextColor(R.color.white);
			mTvPopDel.setTextColor(Color.parseColor("#2297e6"));
			mRlPopBottom.setBackgroundResource(R.color.tab_background);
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
			changePopTextColor(R.color.title_night);
			mTvPopDel.setTextColor(Color.parseColor("#3c3c3c"));
			mRlPopBottom.setBackgroundResource(R.color.tab_background_ng);
			mTvPopBottomLine.setBackgroundResource(R.color.line_bg_night);
			mBtnExit.setBackgroundResource(R.drawable.btn_bar_back_home_night);
		}
		mFavorAdapter = new MyArticleAdapter(mFavorLists, getActivity(), false);
		mFavorAdapter.isShowCheckBox(false);
		mListView.setAdapter(mFavorAdapter);
	}
	
	/**
	 * Applies one color resource to the popup's back, select-all and title texts and to the edit
	 * button.
	 */
	private void changePopTextColor(int colorSkin) {
		mTvPopBack.setTextColor(getActivity().getResources().getColor(colorSkin));
		mTvPopAll.setTextColor(getActivity().getResources().getColor(colorSkin));
		mTvPopTitle.setTextColor(getActivity().getResources().getColor(colorSkin));
		mBtnDele.setTextColor(getActivity().getResources().getColor(colorSkin));
	}

	/**
	 * 初始化控件
	 */
	private void initUI() {
		mBtnExit = (ImageButton) mLayout.findViewById(R.id.exit_btn);
		mRelaTop = (RelativeLayout) mLayout.findViewById(R.id.favor_top);
		mFavorLayout =(RelativeLayout)mLayout.findViewById(R.id.favor_layout); 
		mRela = (RelativeLayout) mLayout.findViewById(R.id.mbike_rela);
		mListView = (LJListView) mLayout.findViewById(R.id.mbike_listView1);
		mDeleLayout = (RelativeLayout) mLayout.findViewById(R.id.realative_favor_delete);
		mBtnDele = (TextView) mLayout.findViewById(R.id.btn_favor_delete);
		mBarLayout = (RelativeLayout) mLayout.findViewById(R.id.favor_progress_layout);
		mImgFavor = (ImageView) mLayout.findViewById(R.id.img_favaor);
		mTitle = (TextView) mLayout.findViewById(R.id.favor_title);
		mFirstTitle = (TextView) mLayout.findViewById(R.id.tv_favor_title);
		mSecondTitle = (TextView) mLayout.findViewById(R.id.tv_favor_subtitle);
		mDeleLayout.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		mListView.setDividerHeight(0);
		// Pull-to-refresh calls onRefresh; loading more is disabled, which is why onLoadMore is
		// empty.
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false, "");
		mListView.setIsAnimation(true);
		mListView.setXListViewListener(this);
		mBtnDele.setOnClickListener(this);
		mBtnExit.setOnClickListener(this);
		// isFromPostDetail is read only here, so it must be set through setIsFromPostDetail before
		// the view is created; when the top bar is hidden, a showing popup is closed.
		if (isFromPostDetail) {
			mRelaTop.setVisibility(View.GONE);
			if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
				dismissPopup();
			}
		} else {
			mRelaTop.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Entering edit mode needs a nonempty list and a built adapter; otherwise a toast says why
		// and nothing opens.
		case R.id.realative_favor_delete:
		case R.id.btn_favor_delete:
			CustomEventUtil.setCustomEvent(getActivity(),"MyWiki","dest","编辑");
			if (mFavorLists.size() == 0) {
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.news_favor_toast));
				return;
			}
			if (mFavorAdapter != null) {
				showPop();
			} else {
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.favor_load_unFinish_toast));
				return;
			}
			break;

		case R.id.rl_popup_bottom: //底部删除按钮
		case R.id.tv_popup_del:
			// The dialog text puts checkNum between two string resources, e.g. 3 ticked rows shows
			// the number 3; confirming runs okLis, which starts DeleteFavorTask.
			if (checkNum != 0) {
				DialogUtils.showDeleHistoryCustomDialog(getActivity(), okLis, cancelLis,
						getResources().getString(R.string.history_dialog1) + checkNum + getResources().getString(R.string.news_favor_dialog2),
						R.string.hints, true);
			} else {
				ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.favor_del_warn));
			}
			break;

		case R.id.tv_popup_back: //左上返回键
			isPopBack = true;
			dismissPopup();
			break;

		case R.id.tv_popup_all_sel: //全选
			// Decides the next select-all state: all ticked clears all; some ticked while
			// isSelectAll is still true (a row was unticked by hand) keeps it true and re-ticks
			// all; otherwise it flips. Example with 5 rows: checkNum 5 gives isSelectAll false,
			// checkNum 0 and every flag false.
			if (checkNum == mFavorLists.size()) {
				isSelectAll = false;
			} else if (checkNum < mFavorLists.size() && isSelectAll) {
				isSelectAll = true;
			} else {
				isSelectAll = isSelectAll ? false : true;
			}
			if (isSelectAll) {
				checkNum = mFavorLists.size();
			} else {
				checkNum = 0;
			}
			if (mFavorAdapter != null) {
				// Writes a flag for keys 0 to size-1, matching list indexes; the label below then
				// offers the opposite action.
				for (int i = 0; i < mFavorLists.size(); i++) {
					mFavorAdapter.getIsSelected().put(i, isSelectAll);
				}
				mFavorAdapter.notifyDataSetChanged();
			}
			if (isSelectAll) {
				checkNum = mFavorLists.size();
			} else {
				checkNum = 0;
			}
			if (isSelectAll) {
				mTvPopAll.setText(R.string.popup_all_select_no);
			} else {
				mTvPopAll.setText(R.string.popup_all_select);
			}
			break;

		case R.id.exit_btn:
			// Stops the refresh header and stamps the refresh time before the host activity
			// closes.
			onLoad();
			getActivity().finish();
			break;
		}
	}

	/**
	 * 关闭PopupWindow
	 */
	private void dismissPopup() {
		// Closes the popup and hides the bottom delete bar; only with isPopBack set does it also
		// hide the checkboxes and clear every selection flag, and checkNum ends at 0 either way.
		mPopupWindow1.dismiss();
		mRlPopBottom.setVisibility(View.GONE);
		if (isPopBack) {
			isPopBack = false;
			if (mFavorAdapter != null) {
				mFavorAdapter.isShowCheckBox(false);
				mFavorAdapter.notifyDataSetChanged();
			}
			for (int i = 0; i < mFavorLists.size(); i++) {
				if (mFavorAdapter.getIsSelected().get(i)) {
					mFavorAdapter.getIsSelected().put(i, false);
					checkNum--;
				}
			}
		}
		checkNum = 0;
	}

	/**
	   * 判断是否处于登录状态，并且判断token是否过期
	   * 
	   */
	private void judgeIsLoginOverdue(){
		// A logged-in user goes on to the upload sync; otherwise a refresh in progress is ended
		// through the handler's stopLoad branch and its flag cleared.
		if(judgeToken()){
			syncFavorDataToServer();
		}else{
			if(isRefreshing){
				Message msg = Message.obtain();
				msg.obj = "stopLoad";
				handler.sendMessage(msg);
				isRefreshing = false;
			}
		}
	}
	
	/**
	   * 判断是否已登录，token过期时刷新token
	   * 
	   * @return 是否已登录
	   */
	private boolean judgeToken() {
		// Returns true for any logged-in user, even with a stale token; then a token update is
		// requested with empty callbacks, and the result does not wait for it.
		boolean isLogin = true;
		if (WFUserBean.isLogin()) {
			boolean isTokenValid = WFUserBean.isLoginValid();		
			if (!isTokenValid) {
				WFBaseService.WF_updateToken(new WFHttpResponseHandler() {
					@Override
					public void onFailure(Throwable t) {}
					@Override
					public void onSuccess() {}
				});
			}
		}else{
			isLogin = false;
		}
		return isLogin;
	}
	
	/**
	 * Chooses the handler branch that ends the current operation: isFirstLogin first, then
	 * isSynClick, else stopLoad. A timeout during a delete-started sync clears isDeleData without
	 * a toast; any other timeout shows the toast.
	 */
	@Override
	public void toServerOutTime() {
		super.toServerOutTime();
		Message msg = Message.obtain();
		if(isRefreshing){
			isRefreshing = false;
		}
		if(isFirstLogin){
			msg.obj = "toServerOutTime";
		}else if(isSynClick){
			msg.obj = "stopSynClick";
		}else{
			msg.obj = "stopLoad";
		}
		handler.sendMessage(msg);
		if(isDeleData){
			isDeleData = false;
		}else{
			ToastUtils.showToast(getActivity(), getResources().getString(R.string.internet_outtime));
		}
		
	}

	/**
	 * Same flow as toServerOutTime but calls the superclass's fromServerOutTime and uses that tag;
	 * both sync requests' failure callbacks land here.
	 */
	@Override
	public void showTimeOutUI() {
		super.fromServerOutTime();
		Message msg = Message.obtain();
		if(isRefreshing){
			isRefreshing = false;
		}
		if(isFirstLogin){
			msg.obj = "fromServerOutTime";
		}else if(isSynClick){
			msg.obj = "stopSynClick";
		}else{
			msg.obj = "stopLoad";
		}
		handler.sendMessage(msg);
		if(isDeleData){
			isDeleData = false;
		}else{
			ToastUtils.showToast(getActivity(), getResources().getString(R.string.internet_outtime));
		}
		
	}
	
	/**
	   * 收藏数据同步到客户端
	   */
	private void syncFavorDataFromServer(){
		// On success the broadcast reaches mUpdateFromServerSuccessReceiver, which ends the
		// refresh and reloads from local storage; the null check covers a fragment already
		// detached when the callback arrives.
		XMNewsFavorSyncService.Favor_FromServier(new WFUICallBackHandle() {
            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                showTimeOutUI();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                Intent intent = new Intent("com.garvirel.android.wiki.news_update_from_server");
				Context context = getActivity();
				if (context != null) {
					context.sendBroadcast(intent);
				}
            }
        });
	}
	
	/**
	   * 客户端收藏数据同步到服务器
	   */
	private void syncFavorDataToServer(){
		// Cancellations are uploaded before favorites; the last cancellation batch's callback
		// uploads queryFromNoFavorFroum, which is why that list is a field. With no pending sync
		// data the pull starts at once.
		queryFromNoFavorFroum = new ArrayList<NewsInfo>();
		ArrayList<NewsInfo> queryFromNoFavorFroumDelet = new ArrayList<NewsInfo>();
		// If hasSyncData is true but both lists are empty, neither branch runs and this method
		// ends without a request.
		if(NewsInfo.hasSyncData()){
			queryFromNoFavorFroum = NewsInfo.queryFavorFailedLists();
			queryFromNoFavorFroumDelet = NewsInfo.queryCancelFavorFailedLists();
			if(queryFromNoFavorFroumDelet.size() > 0){
				dataDivide(false,queryFromNoFavorFroumDelet);
			}else if(queryFromNoFavorFroum.size() > 0){
				dataDivide(true,queryFromNoFavorFroum);
			}
		}else{
			syncFavorDataFromServer();
		}
	}
	
	/**
	   * 数据量较大时，数据分割
	   * @param isFavor
	   * @param dataItemList
	   */
	private void dataDivide(boolean isFavor, ArrayList<NewsInfo> dataItemList){
		// Up to 30 items go in one request flagged as last. A larger list is cut into ceil(n/30)
		// batches: 65 items give syncNum 3, covering indexes 0-29, 30-59 and 60-64, and only the
		// third is flagged last.
		int syncNum = 0;
		if(dataItemList.size() <= 30){
			// Items with an empty id are left out of the id string but still stay in the list
			// handed to dataFavor.
			StringBuffer mOperationFavorData = new StringBuffer();
			for (int j = 0; j < dataItemList.size(); j++) {
				NewsInfo mFavoriteBean = dataItemList.get(j);
				if(!TextUtils.isEmpty(mFavoriteBean.getId())){
					mOperationFavorData.append(mFavoriteBean.getId());
					mOperationFavorData.append(",");
				}
			}
			dataFavor(isFavor,dataItemList,true,mOperationFavorData);
		}else{
			syncNum = (int) Math.ceil(dataItemList.size()/30.0f);
			// 剩余待同步的批次数
			int remaining = syncNum;
			for (int i = 0; i < syncNum; i++) {
				ArrayList<NewsInfo> mTempFavorData = new ArrayList<NewsInfo>();
				StringBuffer mOperationFavorData = new StringBuffer();
				for (int j = 0; j < 30; j++) {
					int position = i * 30 + j;
					// Stops the final batch at the list's end instead of reading past it.
					if(dataItemList.size() > position){
						NewsInfo mFavoriteBean = dataItemList.get(position);
						mTempFavorData.add(mFavoriteBean);
						if(!TextUtils.isEmpty(mFavoriteBean.getId())){
							mOperationFavorData.append(mFavoriteBean.getId());
							mOperationFavorData.append(",");
						}
					}
				}
				// Counts down so that only the final batch is passed isLastSync true.
				remaining--;
				if(remaining > 0){
					dataFavor(isFavor,mTempFavorData,false,mOperationFavorData);
				}else{
					dataFavor(isFavor,mTempFavorData,true,mOperationFavorData);
				}
			}
		}
	}
	
	/**
	   * 请求收藏接口
	   * @param isFavor
	   * @param dataItemList
	   * @param isLastSync
	   * @param mOperationFavorData
	   */
	private void dataFavor(final boolean isFavor, ArrayList<NewsInfo> dataItemList, final boolean isLastSync, StringBuffer mOperationFavorData){
		// Only the last batch's success moves the sync on: after favorites, nextSyncStep; after
		// cancellations, the pending favorites if any, else nextSyncStep. Other batches do nothing
		// on success, and any failure goes to showTimeOutUI.
		WFUICallBackHandle callback = new WFUICallBackHandle() {
            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                showTimeOutUI();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                if(isLastSync){
                	if(isFavor){
                		nextSyncStep();
                	}else{
                		if(queryFromNoFavorFroum.size() > 0){
                			dataDivide(true,queryFromNoFavorFroum);
                		}else{
                			nextSyncStep();
                		}
                	}
                }
            }
        };
		// If no item had a non-empty id, nothing is sent, and the sync moves on as after a
		// successful batch.
		if (mOperationFavorData.length() == 0) {
			callback.onSuccess();
			return;
		}
		// Drops the trailing comma that every appended id leaves behind.
		mLocalFavorData = mOperationFavorData.substring(0,mOperationFavorData.length()-1);
		// isFavor is false for the cancellation lists and true for the favorite lists, as chosen
		// in syncFavorDataToServer.
		XMNewsFavorSyncService.Favor_ListCollect(dataItemList,mLocalFavorData,isFavor, callback);
	}
	
	private void nextSyncStep(){
		// A delete-started sync ends by sending the news_update_to_server broadcast with no pull;
		// a refresh-started one goes on to pull the server list.
		if(isDeleData){
			Intent intent = new Intent("com.garvirel.android.wiki.news_update_to_server");
		    Context context = getActivity();
		    if (context != null) {
		        context.sendBroadcast(intent);
		    }
		}else{
			syncFavorDataFromServer();
		}
			
	}
	
	/**
	   * 显示错误页面推荐论坛
	   */
	private void showRecForum(){
		// Empty state: hides the progress layout and shows the mRela placeholder.
		mBarLayout.setVisibility(View.GONE);
		mRela.setVisibility(View.VISIBLE);
	}
	
	/**
	   * 初始化数据
	   */
	private void initData() {
		// The bar message shows the progress layout and hides the placeholder before the query
		// starts.
		Message msg = Message.obtain();
		msg.obj = "bar";
		handler.sendMessage(msg);
		// Any selection count is dropped because the rows are about to be reloaded.
		checkNum = 0;

		QueryFavorForumTask task = new QueryFavorForumTask();
		// Above GINGERBREAD_MR1 the task runs on the thread pool, so it does not wait behind other
		// AsyncTasks on the default serial executor.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	/**
	 * Reads favorites from local storage off the main thread and applies them on it.
	 */
	class QueryFavorForumTask extends AsyncTask<Void, Void, ArrayList<NewsInfo>> {
		@Override
		protected ArrayList<NewsInfo> doInBackground(Void... params) {
			ArrayList<NewsInfo> forums = new ArrayList<NewsInfo>();
			forums = NewsInfo.queryFavorLists();
			return forums;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(ArrayList<NewsInfo> result) {
			// Ends the loading state and the pull-to-refresh header first, whatever the result
			// holds.
			mBarLayout.setVisibility(View.GONE);
			isRefreshing = false;
			onLoad();
			// Empty result: the shared list is cleared, the placeholder shown, and an existing
			// adapter given the empty list.
			if (result.size() == 0) {
				if (mFavorLists != null && mFavorLists.size() != 0) {
					mFavorLists.clear();
				}
				showRecForum();
				if (mFavorAdapter == null) {
					mListView.setAdapter(null);
				} else {
					mFavorAdapter.setData(mFavorLists);
					mListView.requestLayout();
					mFavorAdapter.notifyDataSetChanged();
				}
				mListView.setVisibility(View.VISIBLE);
			} else {
				// Nonempty result: the same list object is kept and its contents replaced; an
				// existing adapter is re-skinned, given the data and redrawn with checkboxes
				// hidden.
				if (mFavorLists != null && mFavorLists.size() != 0) {
					mFavorLists.clear();
				}
				mFavorLists.addAll(result);
				mListView.setVisibility(View.VISIBLE);
				mRela.setVisibility(View.GONE);
				if (mFavorAdapter == null) {
					mFavorAdapter = new MyArticleAdapter(mFavorLists, getActivity(),false);
					mListView.setAdapter(mFavorAdapter);
				} else {
					mFavorAdapter.setSkinType();
					mFavorAdapter.setData(mFavorLists);
					mFavorAdapter.isShowCheckBox(false);
					mListView.requestLayout();
					mFavorAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// Unregisters the five receivers from registerBrocast; a showing popup is dismissed, the
		// refresh header stopped and any dialog from DialogUtils hidden before the superclass
		// runs.
		getActivity().unregisterReceiver(mFavorDataChangeReceiver);
		getActivity().unregisterReceiver(mNightModeReceiver);
		getActivity().unregisterReceiver(mLanguageReceiver);
		getActivity().unregisterReceiver(mGoHomeReceiver);
		getActivity().unregisterReceiver(mUpdateFromServerSuccessReceiver);
		if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
			dismissPopup();
		}
		onLoad();
		DialogUtils.hideDialog();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions start at 1 for the first row, so position p maps to index p-1; position 0 and
		// positions past the list are ignored. E.g. position 3 refers to mFavorLists.get(2).
		if (mFavorLists == null || mFavorLists.size() == 0 || mFavorLists.size() < position || position < 1) {
			return;
		}
		// In edit mode a tap toggles the row's checkbox, stores its state under key position-1 and
		// moves checkNum by one; the label switches to deselect once checkNum equals the list
		// size.
		if (mFavorAdapter != null && mFavorAdapter.getCheckBoxIsShow()) { //是否处于编辑状态
			CheckBox chkBox = (CheckBox) view.findViewById(R.id.favor_select_chk);
			chkBox.toggle();
			mFavorAdapter.getIsSelected().put(position - 1, chkBox.isChecked());
			if (chkBox.isChecked()) {
				checkNum++;
			} else {
				checkNum--;
			}
			if (checkNum == mFavorLists.size()) {
				mTvPopAll.setText(R.string.popup_all_select_no);
			} else {
				mTvPopAll.setText(R.string.popup_all_select);
			}

		} else { //进入到收藏文章详情页面
			// Outside edit mode the item goes as the "newsInfo" extra to NewsDetailActivity,
			// opened with a slide-in animation.
			NewsInfo mFavoriteBean = mFavorLists.get(position - 1);
			Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
			intent.putExtra("newsInfo", mFavoriteBean);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
		}
	}

	/**
	 * 表示是从评论详情页面跳转过来的
	 */
	public void setIsFromPostDetail(boolean mIsFromPostDetail) {
		// Read only in initUI, so it takes effect when set before the view is created.
		isFromPostDetail = mIsFromPostDetail;
	}

	@Override
	public void onRefresh() {
		// No token, or a refresh already running, cancels this one: the flag is cleared and
		// stopLoad is posted after 100 ms to end the header.
		String token = WFUserBean.getToken();
		if (token == null || isRefreshing) {
			isRefreshing = false;
			Message msg = Message.obtain();
			msg.obj = "stopLoad";
			handler.sendMessageDelayed(msg,100);
			return;
		}
		isRefreshing = true;
		// doRefresh is posted to run after the current message, so the pull gesture's handling
		// returns first.
		new Handler().post(new Runnable() {
            @Override
            public void run() {
                doRefresh();
            }
        });
	}
	
	/**
	 * 下拉刷新
	 */
	private void doRefresh() {
		NetworkUtil mNetworkUtil = NetworkUtil.getInstance();
		boolean isNetworkConnected = mNetworkUtil.isNetworkConnected(getActivity()); // 判断网络是否已连接
		// Offline: end the header after 100 ms, clear the flag and show a toast; online: continue
		// with the login check.
		if (isNetworkConnected) {
			judgeIsLoginOverdue();
		} else {
			Message msg = Message.obtain();
			msg.obj = "stopLoad";
			handler.sendMessageDelayed(msg,100);
			if(isRefreshing){
				isRefreshing = false;
			}
			ToastUtils.showToast(getActivity(), getResources().getString(R.string.home_toast_loadmore));	
		}
	}

	private void onLoad() {
		// Ends the pull-to-refresh animation and shows the current time as the last refresh time.
		mListView.stopRefresh();
		mListView.setRefreshTime(getTime());
	}

	// 获得当前月日时分
	@SuppressLint("SimpleDateFormat")
	private String getTime() {
		// Month-day and 24-hour hour:minute, built fresh on each call.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date());
	}

	@Override
	public void onLoadMore() {//加载更多
		
	}

	private void initPopupWindow() {
		popupTopView = getActivity().getLayoutInflater().inflate(R.layout.popup_baike_top, null);

		// The popup holds only the top bar (back, select-all, title); the bottom delete bar and
		// its line sit in the fragment layout and are shown or hidden along with it. The false
		// argument makes the popup non-focusable.
		mPopupWindow1 = new PopupWindow(popupTopView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		mTvPopBottomLine = (TextView) mLayout.findViewById(R.id.textViewline);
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

	public void showPop() {
		// Starts edit mode with nothing ticked; isPopBack is set so any later dismissPopup also
		// clears the checkboxes. The handler's popup branch places the popup at mRelaTop's
		// on-screen y.
		isSelectAll = false;
		checkNum = 0;
		isPopBack = true;
		mTvPopAll.setText(R.string.popup_all_select);
		Message msg = Message.obtain();
		msg.obj = "popup";
		handler.sendMessage(msg);
		if (mFavorAdapter != null) {
			mFavorAdapter.isShowCheckBox(true);
			mListView.requestLayout();
			mFavorAdapter.notifyDataSetChanged();
		}
	}

	// 删除数据时应该是同时删除并且添加同步标记
	class DeleteFavorTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			NewsInfo mFavoriteBean;
			String token = WFUserBean.getToken();
			// Partial selection: each ticked key is an index into mFavorLists. Logged out, the row
			// is deleted; logged in, it is saved with sync status and operation type false for the
			// next sync to pick up.
			if (checkNum != mFavorLists.size()) { //选择部分删除
				Set<Integer> selectedSet = mFavorAdapter.getIsSelected().keySet();
				for (Iterator<Integer> iterator = selectedSet.iterator(); iterator.hasNext();) {
					int position = (Integer) iterator.next();
					if (mFavorAdapter.getIsSelected().get(position)) {
						mFavoriteBean = mFavorLists.get(position);
						if(token == null){
							NewsInfo.delete(mFavoriteBean.getId());
						}else{
							mFavoriteBean.setSyncStatus(false);
							mFavoriteBean.setOperationType(false);
							NewsInfo.update(mFavoriteBean);
						}
					}
				}
				// Messages sent from this background thread are handled on the thread that created
				// the handler; deleData starts the upload sync only for a logged-in user.
				if (judgeToken()) {
					Message msg = Message.obtain();
					msg.obj = "deleData";
					handler.sendMessage(msg);
				}
			} else { //全选时删除
				// Full selection: with a token deleteAllOnSyncStatus runs and a sync starts;
				// without one every row is deleted.
				if(token != null){
					NewsInfo.deleteAllOnSyncStatus();
					Message msg = Message.obtain();
					msg.obj = "deleData";
					handler.sendMessage(msg);
				}else{
					NewsInfo.deleteAll();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Back on the main thread the popup is closed and the list reloaded from storage.
			dismissPopup();
			initData();
			super.onPostExecute(result);
		}
	}
	
	private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// The progress layout stays visible while the deletion runs and is hidden when the
			// reload task finishes.
			mBarLayout.setVisibility(View.VISIBLE);
			DeleteFavorTask deleteFavorTask = new DeleteFavorTask();
			deleteFavorTask.execute();
		}
	};

	private DialogInterface.OnClickListener cancelLis = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	private BroadcastReceiver mFavorDataChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("favor", "FavorFromServeronReceive ");
			// Closes the edit UI without dismissPopup, so isPopBack and the selection map are not
			// touched here; initData then resets checkNum and reloads the list.
			if(mPopupWindow1.isShowing()){
				mPopupWindow1.dismiss();
			}
			mRlPopBottom.setVisibility(View.GONE);
			if(isSynClick){
				isSynClick = false;
			}
			initData();
		}
	};

	private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reapplies text resources after a language change; the skin flag is re-read but no
			// colors are reapplied here.
			mTitle.setText(R.string.my_news_favor);
			mBtnDele.setText(R.string.title_btn);
			mFirstTitle.setText(R.string.news_shoucang_1);
			mTvPopAll.setText(R.string.popup_all_select);
			mTvPopDel.setText(R.string.popup_baike_del);
			bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		}
	};

	private BroadcastReceiver mGoHomeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Closes a showing popup when the home action is broadcast.
			if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
				dismissPopup();
			}
		}
	};

	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Recolors everything and rebuilds the adapter for the new skin.
			setSKinMode();
		}
	};
	
	private Handler handler = new Handler() {
		// Runs UI steps on the main thread, chosen by the String in msg.obj; every sender in this
		// class sets obj, and a tag matching no branch does nothing.
		public void handleMessage(android.os.Message msg) {
			int[] location = new int[2];
			int y;
			if(msg.obj.equals("bar")){
				mBarLayout.setVisibility(View.VISIBLE);
				mRela.setVisibility(View.GONE);
			}else if(msg.obj.equals("popup")){
				mRelaTop.getLocationOnScreen(location);
				y = location[1];
				mPopupWindow1.showAtLocation(mRelaTop, Gravity.TOP, 0, y);
				mRlPopBottom.setVisibility(View.VISIBLE);
			}else if(msg.obj.equals("closePopup")){
				if(mPopupWindow1.isShowing()){
					mPopupWindow1.dismiss();
				}
				mRlPopBottom.setVisibility(View.GONE);
			}else if(msg.obj.equals("stopLoad")){
				if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
					isPopBack = true;
					dismissPopup();
				}
				mBarLayout.setVisibility(View.GONE);
				onLoad();
			}else if(msg.obj.equals("fromServerOutTime")){
				// fromServerOutTime empties the shown list and shows the placeholder.
				showRecForum();
				mListView.setVisibility(View.VISIBLE);
				if (mFavorAdapter == null) {
					mListView.setAdapter(null);
				} else {
					mFavorLists.clear();
					mFavorAdapter.setData(mFavorLists);
					mListView.requestLayout();
					mFavorAdapter.notifyDataSetChanged();
				}
			}else if(msg.obj.equals("toServerOutTime")){
				// toServerOutTime reloads the list from local storage.
				mListView.setVisibility(View.VISIBLE);
				mBarLayout.setVisibility(View.GONE);
				initData();
			}else if(msg.obj.equals("deleData")){
				// Marks the sync as delete-started so nextSyncStep broadcasts instead of pulling,
				// then runs the login check and upload.
				isDeleData = true;
				judgeIsLoginOverdue();
			}else if(msg.obj.equals("cancelBar")){
				mBarLayout.setVisibility(View.VISIBLE);
			}else if(msg.obj.equals("stopSynClick")){
				isSynClick = false;
			}
		};
	};
	private BroadcastReceiver mUpdateFromServerSuccessReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A finished pull ends the header after 100 ms, clears the refresh flag and reloads
			// the list from local storage.
			Message msg = Message.obtain();
			msg.obj = "stopLoad";
			handler.sendMessageDelayed(msg,100);
			if(isRefreshing){
				isRefreshing = false;
			}
			initData();
		}
	};

	/**
	 * Back or menu while the popup shows leaves edit mode and returns true to consume the key; in
	 * every other case it returns false so the caller handles the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mPopupWindow1 != null) {
			if (keyCode == KeyEvent.KEYCODE_BACK && mPopupWindow1.isShowing()) {
				isPopBack = true;
				dismissPopup();
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_MENU && mPopupWindow1.isShowing()) {
				isPopBack = true;
				dismissPopup();
				return true;
			}

		}
		return false;
	}
}
