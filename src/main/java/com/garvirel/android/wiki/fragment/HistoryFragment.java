/*
 * Shows the browsing history in a list, opens a tapped entry in PostDetailActivity, and offers a
 * multi-select delete mode. QueryHistoryTask loads and formats the rows off the main thread and
 * binds them to a shared HistoryAdapter. The delete mode has three parts: a PopupWindow top bar, a
 * bottom bar from the fragment layout, and per-row checkboxes. The selection count, list, adapter
 * and popup are static fields, so the static dismissPopup and onKeyDown can reach them.
 * onCreateView must run initUI, initTask and initPopupWindow before setSKinMode or any click
 * handler touches those views.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.HistoryAdapter;
import com.garvirel.android.wiki.bean.HistoryBean;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WikiCallbackFragment;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class HistoryFragment extends WikiCallbackFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageButton mButton;
	private TextView mTitle;
	private TextView mBtnDelet;
	private ProgressBar mProBar;
	private ListView mList;
	private View mLayout;
	/**
	 * Static, so it is shared with dismissPopup and the delete task. initTask and dismissPopup
	 * reset it to zero. It is compared with mDB.size() to detect when every row is ticked.
	 */
	private static int checkNum;// 已选中的条目数
	private RelativeLayout mDelet;
	private boolean bSkinMode;
	/**
	 * Cleared whenever the popup opens or closes, and filled by DeleteFavorTask with
	 * position-to-key pairs. onDestroy sets it to null, and onCreateView creates a new one.
	 */
	private static HashMap<Integer, String> selectMap;
	/**
	 * Replaced by every QueryHistoryTask run, from its background thread. Row positions from the
	 * list and from HistoryAdapter.getIsSelected() index into this list.
	 */
	private static ArrayList<HistoryBean> mDB;
	/**
	 * Static, so it outlives the view. onResume rebinds it to the current activity and list.
	 */
	private static HistoryAdapter adapter;
	private boolean isFromPostDetail;
	private RelativeLayout mRelaTop;

	/**
	 * Set just before PostDetailActivity is started. The next onResume clears it and reloads, so
	 * the list picks up the time written by onItemClick.
	 */
	private static boolean toPostDetail = false;

	// popupwindow
	private static PopupWindow mPopupWindow1;
	/**
	 * Root view of the popup top bar. setSKinMode recolours it, so initPopupWindow must have run
	 * first.
	 */
	private View popupTopView;
	private TextView mTvPopBack;
	private TextView mTvPopAll;
	private TextView mTvPopTitle;
	private TextView mTvPopDel;
	private TextView mTvPopLine;
	private static RelativeLayout mRlPopBottom; // 所有选中部分布局
	private boolean isSelectAll = false; // 是否为全选
	private RelativeLayout mNoweb;
	/**
	 * Only when this is true does dismissPopup untick rows and hide the checkboxes. The delete
	 * path leaves it false and relies on the reload instead.
	 */
	private static boolean isPopBack = false; // 判断是否点击popuptitle返回键

	/**
	 * Registered for the language action in onStart and unregistered in onDestroy. Its body takes
	 * no action.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root, layout parameters on the root element of the XML are not applied from
		// a parent.
		mLayout = inflater.inflate(R.layout.fragment_history, null);
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);

		PushAgent mPushAgent = PushAgent.getInstance(getActivity());
		mPushAgent.onAppStart();

		// Recreated here because onDestroy sets the static map to null.
		selectMap = new HashMap<Integer, String>();
		// initUI must come first, because the query result callback uses mProBar, mList and
		// mNoweb. initPopupWindow also looks views up in mLayout.
		initUI();
		initTask();
		initPopupWindow();
		return mLayout;
	}

	/**
	 * Re-reads the skin flag, where true selects the day palette and false the night one. It
	 * recolours both the fixed bars and the popup views, then asks the adapter to redraw its rows.
	 */
	public void setSKinMode() {
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		if (bSkinMode) {
			mButton.setBackgroundResource(R.drawable.btn_bar_back_home);
			mRelaTop.setBackgroundResource(R.color.bg_top);
			mTitle.setTextColor(this.getResources().getColor(R.color.white));
			mList.setBackgroundResource(R.color.white);
			popupTopView.setBackgroundResource(R.color.bg_top);
			mTvPopLine.setBackgroundResource(R.color.line_bg);
			changePopTextColor(R.color.white);
			// The delete label gets a literal colour rather than a resource, in both palettes.
			mTvPopDel.setTextColor(Color.parseColor("#2297e6"));
			mRlPopBottom.setBackgroundResource(R.color.tab_background);
		} else {
			mButton.setBackgroundResource(R.drawable.btn_bar_back_home_night);
			mRelaTop.setBackgroundResource(R.color.bg_top_night);
			mTitle.setTextColor(this.getResources().getColor(R.color.title_night));
			mList.setBackgroundResource(R.color.post_menu_bg_night);
			popupTopView.setBackgroundResource(R.color.bg_top_night);
			mTvPopLine.setBackgroundResource(R.color.line_bg_night);
			changePopTextColor(R.color.title_night);
			mTvPopDel.setTextColor(Color.parseColor("#3c3c3c"));
			mRlPopBottom.setBackgroundResource(R.color.tab_background_ng);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reapplies the palette whenever the night-mode switch broadcast arrives.
	 */
	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			setSKinMode();
		}
	};

	/**
	 * Both receivers are registered here and unregistered only in onDestroy.
	 */
	public void onStart() {
		IntentFilter filter = new IntentFilter(
				"com.garvirel.android.wiki.night.mode.switch");
		this.getActivity().registerReceiver(mNightModeReceiver, filter);

		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.garvirel.android.wiki.language");
		getActivity().registerReceiver(mBroadcastReceiver, mFilter);

		super.onStart();
	};

	public void onPause() {
		super.onPause();
		// Ends the analytics page started in onResume.
		MobclickAgent.onPageEnd("MainScreen");
	};

	public void onDestroyView() {
		// Hides the popup and bottom bar so the window does not stay attached after the view is
		// gone.
		if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
			dismissPopup();
		}

		super.onDestroyView();
	}

	public void onResume() {
		// The static adapter may still hold an earlier activity. It gets the current one, is set
		// on the freshly inflated list, and takes the skin flag, which may have changed while
		// away.
		if (adapter != null) {
			adapter.setContext(getActivity());
			mList.setAdapter(adapter);
			bSkinMode = WFConfigHelper.getBoolean(
					WFKeyValueManager.kWFConfig_Skin, true);
			adapter.setSkinType(bSkinMode);
		}
		if (toPostDetail) {
			toPostDetail = false;
			initTask();
		}
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	};

	public void onDestroy() {
		getActivity().unregisterReceiver(mNightModeReceiver);
		getActivity().unregisterReceiver(mBroadcastReceiver);
		// After this, DeleteFavorTask falls back to a new map if it runs.
		if (selectMap != null && selectMap.size() != 0) {
			selectMap.clear();
		}
		selectMap = null;
		DialogUtils.hideDialog();
		super.onDestroy();
	}

	// 初始化UI
	private void initUI() {
		mTitle = (TextView) mLayout.findViewById(R.id.history_title);
		mDelet = (RelativeLayout) mLayout.findViewById(R.id.history_relative_dele);
		mRelaTop = (RelativeLayout) mLayout.findViewById(R.id.history_rela);
		mNoweb = (RelativeLayout) mLayout.findViewById(R.id.nonet);
		mBtnDelet = (TextView) mLayout.findViewById(R.id.history_dele);
		mButton = (ImageButton) mLayout.findViewById(R.id.history_btn);
		mProBar = (ProgressBar) mLayout.findViewById(R.id.history_progressBar1);
		mList = (ListView) mLayout.findViewById(R.id.history_listView1);
		mButton.setOnClickListener(this);
		mTitle.setText(R.string.history_title);
		mList.setOnItemClickListener(this);
		mDelet.setOnClickListener(this);
		mBtnDelet.setOnClickListener(this);

		// Takes effect only if setIsFromPostDetail was called before onCreateView. In that case
		// the top bar is hidden and any open popup is closed.
		if (isFromPostDetail) {
			mRelaTop.setVisibility(View.GONE);
			if (mPopupWindow1 != null && mPopupWindow1.isShowing()){
				dismissPopup();
			}
			
		} else {
			mRelaTop.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("NewApi")
	private void initTask() {
		// The count restarts at zero for the reloaded list.
		checkNum = 0;
		QueryHistoryTask mQueryHistoryTask = new QueryHistoryTask();
		// From API 11, plain execute runs tasks one at a time. The thread pool executor lets this
		// query run beside other tasks.
		if (Build.VERSION.SDK_INT > 10) {
			mQueryHistoryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			mQueryHistoryTask.execute();
		}
	}

	// 跳转到文章详情页面
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
		// In delete mode, a tap toggles the row's checkbox instead of opening it. The state is
		// stored by position in the adapter's map, and checkNum is adjusted. Example: with 3 rows
		// and 2 ticked, ticking the third makes checkNum 3, which equals the size, so the
		// select-all label switches to popup_all_select_no.
		if (adapter.getCheckBoxIsShow()) {
			CheckBox chkBox = (CheckBox) view
					.findViewById(R.id.history_select_chk);
			chkBox.toggle();
			HistoryAdapter.getIsSelected().put(position, chkBox.isChecked());
			if (chkBox.isChecked()) {
				checkNum++;
			} else {
				checkNum--;
			}
			if (checkNum == mDB.size()) {
				mTvPopAll.setText(R.string.popup_all_select_no);
			} else {
				mTvPopAll.setText(R.string.popup_all_select);
			}
			return;
		}

		// Ignores taps when the list is empty or the position lies past its end.
		if (mDB == null || mDB.size() == 0) {
			return;
		}
		if (mDB.size() < position + 1) {
			return;
		}
		// Records the article-view event with a source value that depends on whether the fragment
		// is embedded in the post detail screen.
		if (isFromPostDetail) {
			CustomEventUtil.setCustomEvent(getActivity(),
					"ArticleView",
					"from",
					"快捷_浏览历史");
		} else {
			CustomEventUtil.setCustomEvent(getActivity(),
					"ArticleView",
					"from", "浏览历史");
		}

		// Stamps the entry with the current epoch milliseconds as a string and persists it through
		// DBManager.
		HistoryBean dataItem = mDB.get(position);
		long mCurrentTimeMillis = System.currentTimeMillis();
		String time = Long.toString(mCurrentTimeMillis);
		dataItem.setTime(time);
		DBManager.getInstance().updateHistoryTime(getActivity(), dataItem);
		Intent intent = new Intent();
		intent.putExtra("postDetail", dataItem.getKey());
		// The same intent, carrying the entry key, is also set as the hosting activity's intent.
		getActivity().setIntent(intent);
		intent.setClass(getActivity(), PostDetailActivity.class);
		toPostDetail = true;
		startActivity(intent);
		// A no-op in this class.
		onBackPressed();

	}

	// 将历史记录时间转为当前中文时间
	@SuppressLint("SimpleDateFormat")
	public String getCurrentTime(long time) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		Date date = new Date(time);
		String currentTime = formatter.format(date);
		return currentTime;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.history_btn:
			getActivity().finish();
			break;
		case R.id.tv_popup_back:
			// Marks this close as a cancel, so dismissPopup unticks everything.
			isPopBack = true;
			dismissPopup();
			break;
		case R.id.tv_popup_all_sel:
			// Decides the new select-all state. If every row is ticked, it unticks all. If some
			// rows are ticked and the state is already true, it stays true and reticks all.
			// Otherwise it toggles. Example: 5 rows, state false, 2 ticked gives true, so checkNum
			// becomes 5 and all are ticked. Unticking one then pressing again re-ticks all 5.
			if (checkNum == mDB.size()) {
				isSelectAll = false;
			} else if (checkNum < mDB.size() && isSelectAll) {
				isSelectAll = true;
			} else {
				isSelectAll = isSelectAll ? false : true;
			}
			if (isSelectAll) {
				checkNum = mDB.size();
				mTvPopAll.setText(R.string.popup_all_select_no);
			} else {
				checkNum = 0;
				mTvPopAll.setText(R.string.popup_all_select);
			}
			if (adapter != null) {
				for (int i = 0; i < mDB.size(); i++) {
					HistoryAdapter.getIsSelected().put(i, isSelectAll);
				}
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.rl_popup_bottom:
		case R.id.tv_popup_del:
			// The confirmation text joins two string resources with the count between them. okLis
			// then starts DeleteFavorTask.
			if (checkNum != 0) {
				DialogUtils
						.showDeleHistoryCustomDialog(
								getActivity(),
								okLis,
								cancelLis,
								getActivity()
										.getResources()
										.getString(
												R.string.history_dialog1)
										+ checkNum
										+ getActivity()
												.getResources()
												.getString(
														R.string.history_dialog2),
								R.string.hints, true);
			} else {
				ToastUtils.showToast(getActivity(), getResources()
						.getString(R.string.favor_del_warn));
			}
			break;
		case R.id.history_dele:
		case R.id.history_relative_dele:
			// Delete mode is refused while the progress bar shows, and also when there are no
			// rows.
			if (mProBar.isShown()) {
				ToastUtils.showToast(getActivity(), getResources()
						.getString(R.string.baike_wait));
			} else if (mDB.size() == 0) {
				ToastUtils.showToast(getActivity(), getResources()
						.getString(R.string.history_dele_toast));
			} else {
				showPop(view);
			}
			break;
		}
	}

	/**
	 * Empty hook, called after opening a post.
	 */
	public void onBackPressed() {

	}

	/**
	 * 查询数据库，获取历史记录
	 */
	class QueryHistoryTask extends AsyncTask<Void, Void, ArrayList<HistoryBean>> {

		@Override
		protected ArrayList<HistoryBean> doInBackground(Void... params) {
			// Runs on a worker thread. Each stored millisecond string is converted to a formatted
			// date. Entries whose time does not parse as a long keep their text unchanged.
			mDB = DBManager.getInstance().queryFromHistory(getActivity());
			for (int i = 0; i < mDB.size(); i++) {
				HistoryBean dataItem = mDB.get(i);
				long time;
				try {
					time = Long.parseLong(dataItem.getTime());
					dataItem.setTime(getCurrentTime(time));
				} catch (NumberFormatException e) {
				}
			}
			return mDB;
		}

		@Override
		protected void onPostExecute(ArrayList<HistoryBean> result) {
			super.onPostExecute(result);

			Log.e("history", "result  " + result);
			// On an empty result, the no-data view replaces the list and the adapter is left
			// untouched.
			if (result.size() == 0) {
				// 没有数据
				mProBar.setVisibility(View.GONE);
				mNoweb.setVisibility(View.VISIBLE);
				mList.setVisibility(View.GONE);
			} else {
				bSkinMode = WFConfigHelper.getBoolean(
						WFKeyValueManager.kWFConfig_Skin, true);

				// The first load creates the adapter, which is handed the progress bar. Later
				// loads reuse it, hide the progress bar and switch checkboxes off, which also ends
				// delete mode after a partial deletion.
				if (adapter == null) {
					adapter = new HistoryAdapter(getActivity(), mDB, mProBar);
					adapter.setSkinType(bSkinMode);
					mList.setAdapter(adapter);
				} else {
					mProBar.setVisibility(View.GONE);
					adapter.setData(mDB);
					adapter.isShowCheckBox(false);
					adapter.setSkinType(bSkinMode);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	// 删除选中记录的异步任务 AsyncTask
	class DeleteFavorTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Removes only the ticked keys unless every row is ticked; in that case the keys of
			// all rows are removed from the history table and the in-memory list is cleared.
			HashMap<Integer, String> map = selectMap != null ? selectMap
					: new HashMap<Integer, String>();
			if (checkNum != mDB.size()) {
				// Keys are collected by position from the adapter's tick map, so mDB must not
				// change between selecting and running.
				for (int position : HistoryAdapter.getIsSelected().keySet()) {
					if (HistoryAdapter.getIsSelected().get(position)) {
						map.put(position, mDB.get(position).getKey());
					}
				}
				DBManager.getInstance().deleSomeFromHistory(getActivity(),
						map);
			} else {
				for (int i = 0; i < mDB.size(); i++) {
					map.put(i, mDB.get(i).getKey());
				}
				DBManager.getInstance().deleSomeFromHistory(getActivity(),
						map);
				// The in-memory list is emptied only in the delete-all case. A partial delete is
				// reflected by the reload in onPostExecute.
				mDB.clear();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// isPopBack is false here, so only the popup and bottom bar are hidden before the list
			// reloads.
			dismissPopup();
			initTask();
			super.onPostExecute(result);
		}
	}

	// 初始化popupwindow
	private void initPopupWindow() {
		popupTopView = getActivity().getLayoutInflater().inflate(
				R.layout.popup_baike_top, null);
		// The popup is not focusable, so key events keep going to the activity, which can forward
		// them to onKeyDown.
		mPopupWindow1 = new PopupWindow(popupTopView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		mTvPopBack = (TextView) popupTopView.findViewById(R.id.tv_popup_back);
		mTvPopAll = (TextView) popupTopView.findViewById(R.id.tv_popup_all_sel);
		mTvPopTitle = (TextView) popupTopView.findViewById(R.id.tv_popup_title);
		// The delete label, divider and bottom bar come from the fragment layout, not from the
		// popup.
		mTvPopDel = (TextView) mLayout.findViewById(R.id.tv_popup_del);
		mTvPopLine = (TextView) mLayout.findViewById(R.id.textViewline);
		mTvPopLine.setVisibility(View.VISIBLE);
		mTvPopTitle.setText(R.string.history_title);
		mRlPopBottom = (RelativeLayout) mLayout
				.findViewById(R.id.rl_popup_bottom);
		mRlPopBottom.setOnClickListener(this);
		mTvPopBack.setOnClickListener(this);
		mTvPopAll.setOnClickListener(this);
		mTvPopDel.setOnClickListener(this);
	}

	/**
	 * Applies one colour resource to the popup's back, select-all and title labels and to the
	 * delete button.
	 */
	private void changePopTextColor(int color) {
		mTvPopBack.setTextColor(getActivity().getResources().getColor(color));
		mTvPopAll.setTextColor(getActivity().getResources().getColor(color));
		mTvPopTitle.setTextColor(getActivity().getResources().getColor(color));
		mBtnDelet.setTextColor(getActivity().getResources().getColor(color));
	}

	// 显示popup
	private void showPop(View view) {
		// Each time delete mode opens, select-all starts off and earlier collected keys are
		// dropped.
		isSelectAll = false;
		if (selectMap != null && selectMap.size() != 0) {
			selectMap.clear();
		}
		mTvPopAll.setText(R.string.popup_all_select);
		int[] location = new int[2];
		mRelaTop.getLocationOnScreen(location);
		int xPos = 0;
		// The popup is placed at the top bar's on-screen y position, so it covers that bar.
		int yPos = location[1] + 0;
		mPopupWindow1.showAtLocation(mRelaTop, Gravity.TOP, xPos, yPos);
		mRlPopBottom.setVisibility(View.VISIBLE);
		if (adapter != null) {
			adapter.isShowCheckBox(true);
			adapter.notifyDataSetChanged();
		}
	}

	// 关闭popup
	private static void dismissPopup() {
		// Static, so onKeyDown can call it. It needs initPopupWindow to have created the popup and
		// bottom bar.
		mPopupWindow1.dismiss();
		mRlPopBottom.setVisibility(View.GONE);
		if (isPopBack) {
			isPopBack = false;

			// Unticks every row within mDB. checkNum is forced to zero afterwards whatever the
			// decrements left.
			for (int i = 0; i < mDB.size(); i++) {
				if (HistoryAdapter.getIsSelected().get(i)) {
					HistoryAdapter.getIsSelected().put(i, false);
					checkNum--;
				}
			}
			checkNum = 0;
			if (adapter != null) {
				adapter.isShowCheckBox(false);
				adapter.notifyDataSetChanged();
			}
		}
		if (selectMap != null && selectMap.size() != 0) {
			selectMap.clear();
		}
	}

	/**
	 * Confirms the deletion by starting DeleteFavorTask with the plain serial execute.
	 */
	private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			DeleteFavorTask mTask = new DeleteFavorTask();
			mTask.execute();
		}
	};

	private DialogInterface.OnClickListener cancelLis = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	// 设置是否为从文章详情页跳转过来
	public void setIsFromPostDetail(boolean isFromPostDetail) {
		this.isFromPostDetail = isFromPostDetail;
	}

	/**
	 * Static entry point for the host activity's key handling. Back or menu while the popup shows
	 * closes it as a cancel and returns true. In every other case, including a popup that was
	 * never created, it returns false.
	 */
	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isprocess = false;
		if (mPopupWindow1 != null) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& mPopupWindow1.isShowing()) {
				isPopBack = true;
				dismissPopup();
				isprocess = true;
			} else if (keyCode == KeyEvent.KEYCODE_MENU
					&& mPopupWindow1.isShowing()) {
				isPopBack = true;
				dismissPopup();
				isprocess = true;
			}
		}

		return isprocess;
	}

}
