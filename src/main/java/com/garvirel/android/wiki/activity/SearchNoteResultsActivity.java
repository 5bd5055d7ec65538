/*
 * Shows the notes matched by a search: a serialized NoteBean list and the search keyword arrive as
 * the "data" and "title" Intent extras. With no notes, only the error layout is made visible;
 * otherwise a result count is shown and the list is bound to a MyNotesAdapter. Tapping a row opens
 * WrittingNotesActivity with that note. mNightModeReceiver restyles every view between day and
 * night colours. It runs once in onCreate when night mode is already set, and again on each switch
 * broadcast until onDestroy unregisters it.
 */
package com.garvirel.android.wiki.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.MyNotesAdapter;
import com.garvirel.android.wiki.bean.NoteBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 搜索笔记结果页面
 */
public class SearchNoteResultsActivity extends SwipeBackActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private ImageButton mBtnExit; // 退出按钮
	private ImageButton mBtnSearch; // 搜索按钮
	private LJListView mListView; // 笔记列表
	private ImageView mImgError; // 错误显示图片
	private TextView mTvTitle; // 标题
	private TextView mTvResultNumberLine; // 搜索结果右侧分割线
	private TextView mTvResultError; // 错误显示文字
	private TextView mTvResultNumber; // 搜索结果统计文字

	private RelativeLayout mTopLayout; // 顶部布局
	private RelativeLayout mMainLayout; // 主体布局
	private RelativeLayout mErrorLayout; // 错误显示布局
	private RelativeLayout mNumLayout;  // 搜索结果统计布局

	private MyNotesAdapter adapter; // 我笔记列表适配器
	private ArrayList<NoteBean> mNoteLists; // 保存传过来的笔记数据
	private String mTitle; // 保存传过来的搜索关键字
	/**
	 * True selects the day colours; it is read from config with a default of true, re-read on
	 * every mode switch, and handed to the adapter.
	 */
	private boolean bSkinMode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		setContentView(R.layout.activity_note_search_result);
		// initUI must come first, because initData and the receiver write into the view fields it
		// looks up.
		initUI();
		initData();
		if (!bSkinMode) {
			// Calling the receiver directly applies the night colours at start-up; the null Intent
			// is harmless because onReceive reads only the config value.
			mNightModeReceiver.onReceive(this, null);
		}
		// 监听夜间模式切换广播
		IntentFilter refreshIntentFilter = new IntentFilter(
				"com.garvirel.android.wiki.night.mode.switch");
		// Paired with the unregisterReceiver call in onDestroy; without that call the receiver
		// would leak once the activity is gone.
		registerReceiver(mNightModeReceiver, refreshIntentFilter);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics pause here and the resume in onResume are kept as a pair for each
		// activity.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {

		unregisterReceiver(mNightModeReceiver);
		super.onDestroy();
	}

	private void initData() {
		Intent intent = getIntent();
		// The cast is unchecked, so the extra must hold an ArrayList of NoteBean; a missing extra
		// yields null, which the check below handles.
		mNoteLists = (ArrayList<NoteBean>) intent.getSerializableExtra("data");
		mTitle = intent.getStringExtra("title");
		mTvTitle.setText(mTitle);
		// Null and empty lists both take this branch and leave adapter null, which onReceive
		// checks before touching it.
		if (mNoteLists == null||mNoteLists.size()==0) {
			mErrorLayout.setVisibility(View.VISIBLE);
		} else {
			mNumLayout.setVisibility(View.VISIBLE);
			// The count text is the start string, the size and the end string joined, so 3 matches
			// put "3" between the two resource strings.
			mTvResultNumber.setText(getResources().getString(
					R.string.my_note_search_result_start)
					+ mNoteLists.size()
					+ getResources().getString(
							R.string.my_note_search_result_end));
			adapter = new MyNotesAdapter(this, mNoteLists);
			// The adapter gets both the keyword and the current skin flag before it is attached,
			// so the first drawing already uses them.
			adapter.setSearchText(mTitle); // 设置要搜索的关键字
			adapter.setSkinType(bSkinMode);
			mListView.setAdapter(adapter);
		}
	}

	// 初始化UI
	private void initUI() {
		mErrorLayout=(RelativeLayout) findViewById(R.id.rl_mynote_result_err);
		mNumLayout=(RelativeLayout) findViewById(R.id.rl_mynote_result_num);
		mMainLayout=(RelativeLayout) findViewById(R.id.mynote_layout);
		mTopLayout=(RelativeLayout) findViewById(R.id.mynote_top);
		mBtnSearch = (ImageButton) findViewById(R.id.mynote_search);
		mBtnExit = (ImageButton) findViewById(R.id.mynote_exit_btn);
		mImgError = (ImageView) findViewById(R.id.iv_mynote_result_err);
		mTvResultError = (TextView) findViewById(R.id.mynote_result_err);
		mTvResultNumberLine = (TextView) findViewById(R.id.mynote_result_line);
		mTvResultNumber = (TextView) findViewById(R.id.mynote_result_num);
		mTvTitle = (TextView) findViewById(R.id.mynote_title);
		mListView = (LJListView) findViewById(R.id.mynote_listView);
		mListView.setOnItemClickListener(this);
		mListView.setDividerHeight(0);
		// Pull-to-refresh and load-more are off because the list is fixed by the Intent and never
		// reloaded here.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false,"");
		mBtnExit.setOnClickListener(this);
		mBtnSearch.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions are treated as one-based against the list: position 3 passes the check for
		// a list of 3 and opens mNoteLists.get(2).
		if (mNoteLists != null &&mNoteLists.size()!=0&& mNoteLists.size() >= position) { // 判断数据源的有效性
			Intent intent = new Intent(this, WrittingNotesActivity.class);
			// The note travels to the editor under the "writtingNoteData" extra.
			intent.putExtra("writtingNoteData", mNoteLists.get(position - 1));
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mynote_exit_btn: { // 点击退出键，回到我笔记搜索输入页面
			finish();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 切换模式
	 */
	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Re-reading the config, rather than the Intent, lets the direct call from onCreate
			// and the broadcast share this path.
			bSkinMode = WFConfigHelper.getBoolean(
					WFKeyValueManager.kWFConfig_Skin, true);
			if (bSkinMode) {
				mTvTitle.setTextColor(getResources().getColor(R.color.white));
				mTopLayout.setBackgroundResource(R.color.bg_top);
				mBtnSearch.setBackgroundResource(R.drawable.menu_top_details_search);
				mBtnExit.setBackgroundResource(R.drawable.btn_bar_back_home);
				mMainLayout.setBackgroundResource(R.color.favor_background);
				mTvResultNumberLine.setBackgroundResource(R.color.line_bg);
				mImgError.setBackgroundResource(R.drawable.img_mynote_search_err);
				mTvResultError.setTextColor(getResources().getColor(R.color.mynote_list_content_text_color));
			} else {
				mTvTitle.setTextColor(getResources().getColor(R.color.title_night));
				mTopLayout.setBackgroundResource(R.color.bg_top_night);
				mBtnSearch.setBackgroundResource(R.drawable.menu_top_details_search_night);
				mBtnExit.setBackgroundResource(R.drawable.btn_bar_back_home_night);
				mMainLayout.setBackgroundResource(R.color.post_menu_bg_night);
				mTvResultNumberLine.setBackgroundResource(R.color.line_bg_night);
				mImgError.setBackgroundResource(R.drawable.img_mynote_search_err_ng);
				mTvResultError.setTextColor(getResources().getColor(R.color.set_background_night));
			}
			// 无搜索结果时没有创建适配器
			if (adapter != null) {
				adapter.setSkinType(bSkinMode);
				// Rebinding the visible rows makes them pick up the new skin flag just set on the
				// adapter.
				adapter.notifyDataSetChanged();
			}
		}
	};
}
