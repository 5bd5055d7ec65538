/*
 * Lets the user search their own notes by keyword and keeps a list of past keywords. onStart runs
 * QueryUnHistoryTask, which loads the history into mDB, and RecAdapter draws mDB as the list. A
 * search can start from the buttons, the Enter key or a history row. Each path sets mTitle, and
 * doSearch then records the keyword and runs NotesSearchTask, whose result opens
 * SearchNoteResultsActivity. Day or night colours follow the stored skin flag, and the footer
 * button clears the history after a confirm dialog.
 */
package com.garvirel.android.wiki.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.NoteBean;
import com.garvirel.android.wiki.bean.NoteSearchBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.util.ClickTimeUtils;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyNoteSearchActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private RelativeLayout mDeteLayout, mRelaTop, mSearchLayout,mRelaBg;
	private ListView mList;
	private View mFoot;
	private ImageView mDele;
	private RecAdapter adapter;
	private EditText mEdit;
	private ArrayList<NoteSearchBean> mDB;//数组用作存储搜索历史
	/**
	 * Trimmed search keyword, set by isRightInfo or by a history tap, and read later by doSearch
	 * and on the worker thread of NotesSearchTask.
	 */
	private String mTitle;
	private Button mDeleHistory;
	private TextView mBtn_searcher, mDeleHistoryLine;
	private ImageButton mSearch, mBtnExit;
	private boolean bSkinMode;//是否是白天模式

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default of true means day mode is used when no value has been stored.
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		this.setContentView(R.layout.activity_mynote_search);
		// 注册广播，接收切换黑夜模式和白天模式的广播;
		IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
		// Broadcasts registered this way are delivered on the main thread, so the receiver cannot
		// run before initUI below has looked up the views it colours.
		this.registerReceiver(mNightModeReceiver, nightModeFilter);
		initUI();
		if (!bSkinMode) {
			// The theming code is reused by calling the receiver directly; it never reads the
			// intent, so a null intent works here.
			mNightModeReceiver.onReceive(this, null);
		}

	}

	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The flag is read again from config rather than from the intent, so the broadcast
			// needs no extras.
			bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
			// 白天模式切换;
			if (bSkinMode){
				mRelaTop.setBackgroundResource(R.color.bg_top);
				mFoot.setBackgroundResource(R.color.white);
				mRelaBg.setBackgroundResource(R.color.more_divider_bg_color);
				mList.setBackgroundResource(R.color.favor_background);
				mDeleHistoryLine.setBackgroundResource(R.color.line_bg);
				mEdit.setBackgroundResource(R.drawable.rectangle);
				mBtn_searcher.setTextColor(getResources().getColor(R.color.white));
				mBtnExit.setBackgroundResource(R.drawable.btn_bar_back_home);
				
			}
			// 黑夜模式切换;
			else{
				mFoot.setBackgroundResource(R.color.post_menu_bg_night);
				mRelaTop.setBackgroundResource(R.color.bg_top_night);
				mRelaBg.setBackgroundResource(R.color.more_divider_bg_color_ng);
				mList.setBackgroundResource(R.color.post_menu_bg_night);
				mDeleHistoryLine.setBackgroundResource(R.color.line_bg_night);
				mEdit.setBackgroundResource(R.drawable.rectangle_night);
				mBtn_searcher.setTextColor(getResources().getColor(R.color.search_btn_color_night));
				mBtnExit.setBackgroundResource(R.drawable.btn_bar_back_home_night);
			}
			// A new adapter makes every row rebind and pick up the new colours; this is skipped
			// before history has loaded because getCount would use a null mDB.
			if (mDB != null) {
				adapter = new RecAdapter();
				mList.setAdapter(adapter);
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		DialogUtils.hideDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new query runs on every start, so coming back from the results page shows the keyword
		// that was just saved.
		initUnTask();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// When the activity returns to the front, the cursor is moved to the end of the existing
		// text so typing continues after it.
		CharSequence text = mEdit.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	/**
	 * 初始化控件
	 */
	private void initUI() {
		mBtnExit = (ImageButton) findViewById(R.id.note_search_exit_btn);
		mRelaTop = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		mRelaBg = (RelativeLayout) findViewById(R.id.search_bg);
		mBtn_searcher = (TextView) findViewById(R.id.btn_searcher);
		mDeteLayout = (RelativeLayout) findViewById(R.id.relativeLayout_dele);
		mDele = (ImageView) findViewById(R.id.dele_iv);
		mSearch = (ImageButton) findViewById(R.id.sousuo_ibtn);
		mSearchLayout = (RelativeLayout) findViewById(R.id.relativeLayout_search);
		mEdit = (EditText) findViewById(R.id.search_et);
		mList = (ListView) findViewById(R.id.search_listview);
		mBtnExit.setOnClickListener(this);
		mSearch.setOnClickListener(this);
		mBtn_searcher.setOnClickListener(this);
		mSearchLayout.setOnClickListener(this);
		mDele.setOnClickListener(this);
		mDeteLayout.setOnClickListener(this);
		mEdit.addTextChangedListener(filterTextWatcher);
		mList.setOnItemClickListener(this);
		mEdit.setOnKeyListener(onKeyListener);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSearchLayout.getLayoutParams();
		// The left padding equals the width declared for the search layout, so typed text starts
		// past the space that layout takes.
		mEdit.setPadding(params.width, 0, 0, 0);
		mFoot = this.getLayoutInflater().inflate(R.layout.search_listview_foot, null);
		mDeleHistory = (Button) mFoot.findViewById(R.id.search_dele_history);
		mDeleHistoryLine = (TextView) mFoot.findViewById(R.id.textView3);
		mDeleHistory.setOnClickListener(this);
		// Because the footer follows the history rows, its list position is mDB.size(), which
		// onItemClick filters out.
		mList.addFooterView(mFoot);
	}

	/**
	 * 查询历史记录信息
	 */
	private void initUnTask() {
		// A fresh task is made on each call because an AsyncTask instance can be executed only
		// once.
		QueryUnHistoryTask task = new QueryUnHistoryTask();
		task.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativeLayout_search:
		case R.id.sousuo_ibtn:
		case R.id.btn_searcher:
			// isRightInfo must run first: it fills mTitle and rejects empty input and fast double
			// taps.
			if (isRightInfo()) {
				CustomEventUtil.setCustomEvent(this,"ArticleNoteSearch","from","按钮");
				doSearch();
			}
			break;
		case R.id.note_search_exit_btn:
			finish();
			break;
		case R.id.relativeLayout_dele:
		case R.id.dele_iv:
			mEdit.setText("");
			break;
		case R.id.search_dele_history:
			// Asks for confirmation; okLis deletes the history, while cancelLis only dismisses the
			// dialog.
			DialogUtils.showCustomDialog(this, okLis, cancelLis, R.string.search_history, R.string.hints, false);
			break;
		default:
			break;
		}
	}
	
	private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean bRet = false;
			// Only the key-down half of Enter is handled, so one press does not search twice;
			// returning true stops the EditText from handling Enter itself.
			if ((keyCode == KeyEvent.KEYCODE_ENTER)&& (event.getAction() == KeyEvent.ACTION_DOWN)) {  
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				//Hide the soft keyboard
				if(imm.isActive()){
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);   
				 }
				if (isRightInfo()) {
					doSearch();
				}
				bRet = true;
			}  
			return bRet;
		}
	};

	/**
	 * 搜索点击事件
	 */
	private void doSearch() {// 提交查询信息并且保存数据
		NoteSearchBean b = new NoteSearchBean();
		// The time is stored as the millisecond count written as a string.
		b.setTime(System.currentTimeMillis() + "");
		b.setTitle(mTitle);
		// The keyword is saved to history before the note query starts.
		NoteSearchBean.add(b);
		NotesSearchTask task = new NotesSearchTask();
		task.execute();

	}

	/**
	 * feach搜索笔记异步类
	 */
	class NotesSearchTask extends AsyncTask<Void, Void, ArrayList<NoteBean>> {

		@Override
		protected ArrayList<NoteBean> doInBackground(Void... params) {
			// The query runs off the main thread using the keyword held in mTitle.
			ArrayList<NoteBean> mNoteLists = NoteBean.queryTextFromNotes(mTitle);
			return mNoteLists;
		}

		@Override
		protected void onPostExecute(ArrayList<NoteBean> result) {
			Intent intent = new Intent(MyNoteSearchActivity.this,SearchNoteResultsActivity.class);
			// The matched notes travel as the "data" extra and the keyword as "title".
			intent.putExtra("data",result);
			intent.putExtra("title", mTitle);
			startActivity(intent);
			super.onPostExecute(result);
		}
	}

	/**
	 * feach信息是否符合要求
	 */
	private boolean isRightInfo() {
		boolean bRet = false;
		// A fast repeat tap returns false at once, without reading the field or showing a toast.
		// For example, input of "  " trims to "", shows the toast and returns false.
		if (!ClickTimeUtils.isFastDoubleClick()) {
			mTitle = mEdit.getText().toString().trim();
			if ("".equals(mTitle)) {
				ToastUtils.showToast(this, getResources().getString(R.string.btn_search_toast));
			} else {
				bRet = true;
			}
		}
		return bRet;
	}

	/**
	 * 查历史记录信息异步类
	 */
	class QueryUnHistoryTask extends AsyncTask<Void, Void, Void> {

		private ArrayList<NoteSearchBean> mResult;

		@Override
		protected Void doInBackground(Void... params) {
			// Only the query runs in the background; the list is handed to mDB in onPostExecute on
			// the main thread.
			mResult = NoteSearchBean.queryAll();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// mDB is replaced with the newly loaded list, and the adapter reads the field, so
			// notifying it is enough to show the new rows.
			mDB = mResult;
			if ((mDB != null) && (mDB.size() != 0)) {
				DialogUtils.hideDialog();
				if (mDB.size() != 0) {
					mDeleHistory.setVisibility(View.VISIBLE);
				} else {
					mDeleHistory.setVisibility(View.GONE);
				}
				// The adapter is created on the first non-empty load and only refreshed on later
				// loads.
				if (adapter == null) {
					adapter = new RecAdapter();
					mList.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				DialogUtils.hideDialog();
			}
		}
	}

	/**
	 * 列表点击事件，提交搜索
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		DialogUtils.hideDialog();
		// The position indexes mDB directly; a tap on the footer row, at index mDB.size(), is
		// ignored.
		if (position >= mDB.size()) {
			return;
		}
		NoteSearchBean b = mDB.get(position);
		// A history tap sets mTitle directly, skipping the double-click and empty checks of
		// isRightInfo. Setting the text also makes the clear button appear through the text
		// watcher.
		mTitle = b.title;
		mEdit.setText(mTitle);
		CustomEventUtil.setCustomEvent(this,"ArticleNoteSearch","from","列表");
		doSearch();
	}

	/**
	 * 搜索栏字体变化，大删除键显示出来
	 */
	private TextWatcher filterTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {// 当字体有变化时，删除键显示出来；
			String temp = s.toString();
			// Any character, spaces included, shows the clear button; an empty field hides it.
			if (temp.length() > 0) {
				mDeteLayout.setVisibility(View.VISIBLE);
			} else {
				mDeteLayout.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * 适配器
	 */
	class RecAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// mDB is non-null here because the adapter is only attached after history has loaded.
			return mDB.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			Hoder holder = null;
			LayoutInflater li = MyNoteSearchActivity.this.getLayoutInflater();
			// Rows are reused: a new row is inflated only when none is recycled, and its views are
			// cached in a Hoder stored as the view tag.
			if (convertView == null) {
				view = li.inflate(R.layout.search_history_list_item, null);
				holder = new Hoder();
				holder.title = (TextView) view.findViewById(R.id.search_history_list_title);
				holder.itemLayout = (RelativeLayout) view.findViewById(R.id.search_history_item_layout);// 列表导航
				holder.line = (TextView) view.findViewById(R.id.textView3);// 分割线
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (Hoder) view.getTag();
			}
			// Colours are set on every bind, since a recycled row may still carry the other theme.
			if (bSkinMode){
				holder.title.setTextColor(getResources().getColor(R.color.black));
				holder.itemLayout.setBackgroundResource(R.color.white);
				holder.line.setBackgroundResource(R.color.line_bg);
			} else{
				holder.title.setTextColor(getResources().getColor(R.color.post_menu_text_color_night));
				holder.itemLayout.setBackgroundResource(R.color.post_menu_bg_night);
				holder.line.setBackgroundResource(R.color.line_bg_night);
			}
			// Each row shows only the keyword title of its history entry.
			final NoteSearchBean b = mDB.get(position);
			holder.title.setText(b.title);
			return view;
		}
	}

	class Hoder {
		TextView title;
		RelativeLayout itemLayout;
		TextView line;
	}

	private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Stored history is deleted first, then the in-memory list is emptied and the footer
			// button hidden so the list matches the store.
			NoteSearchBean.deleteAll();
			if (mDB != null) {
				mDB.clear();
				mDeleHistory.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}
		}
	};
	private DialogInterface.OnClickListener cancelLis = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	@Override
	protected void onDestroy() {
		// Undoes the watcher and the receiver registration made during setup, so the receiver is
		// not left registered after the activity ends.
		mEdit.removeTextChangedListener(filterTextWatcher);
		this.unregisterReceiver(mNightModeReceiver);
		DialogUtils.hideDialog();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
