/*
 * Runs the search screen. It shows hot recommended terms from HPSearchService and local search
 * history from DBManager (newest first, with a footer button that clears it), and it sends the
 * typed or tapped term as a URL-encoded query through ResultsTask. A non-empty response opens
 * ResultsActivity with the term, the search type, the incoming jumpToSearch extra and the raw
 * result. Shared state ties the steps together: mTitle is set by isRightInfo or onItemClick before
 * initResultTask reads it. mDB is reloaded on every resume and read by RecAdapter and onItemClick.
 * bSkinMode, refreshed by the night-mode receiver, picks day or night colors for every view and
 * list row.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.SearchHotRecAdapter;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.bean.HPSearchHotRecBean;
import com.garvirel.android.modules.main.app.view.KeyboardLayout;
import com.garvirel.android.modules.main.app.view.KeyboardLayout.onKybdsChangeListener;
import com.garvirel.android.wiki.custom.ListViewForScrollview;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFHandleHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.AbstractTask;
import com.garvirel.android.wiki.service.HPSearchService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.ClickTimeUtils;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dramerix.http.WFHttpCachePolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SearchActivity extends SwipeBackActivity implements OnClickListener, OnItemClickListener {

	private RecAdapter adapter;
	private RelativeLayout mDeteLayout;
	/**
	 * History rows exactly as QueryUnHistoryTask returns them; null until the first load finishes.
	 * The lists show them reversed, so the last element is row 0.
	 */
	private ArrayList<DataItem> mDB;
	private ImageView mDele;
	private ImageButton mSearch;
	private InputMethodManager imm;
	private Button mDeleHistory;
	private RelativeLayout mSearchLayout;
	private LinearLayout mSearchLine;
	private View mFoot;
	private RelativeLayout mAccess;
	private Button mBtn_access;
	private Button mBtn_searcher;
	private RelativeLayout mRela_search;
	private RelativeLayout mRelaTop;
	private TextView mDeleHistoryLine;
	private KeyboardLayout mRelaBg;
	/**
	 * Trimmed query text, written by isRightInfo or onItemClick and read by initResultTask and
	 * ResultsTask.onPostExecute.
	 */
	private String mTitle;
	private EditText mEdit;
	private ListViewForScrollview mList;
	private ListViewForScrollview mHotRecListview;
	private SearchHotRecAdapter mAdapter;
	/**
	 * True selects the day skin and is the default when the config key is absent. The night-mode
	 * receiver re-reads it, and RecAdapter.getView reads it for every row.
	 */
	private boolean bSkinMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Read before initUI so the check after initUI knows whether night colors must be applied
        // at startup.
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        
		setContentView(R.layout.activity_search);
		
	    PushAgent.getInstance(this).onAppStart();
        
        // Not used on this screen; it is passed unchanged to ResultsActivity as the same extra.
        mJumpToSearchPage = getIntent().getStringExtra("jumpToSearch");
        
        IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
    	// Registered here and unregistered in onDestroy; the two calls must stay paired or the
    	// receiver leaks or unregistering throws.
    	registerReceiver(mNightModeReceiver, nightModeFilter);
		
		initUI();
		// onReceive never reads its intent, so calling it with null applies the night skin at
		// startup. It must come after initUI because it touches the views assigned there.
		if (!bSkinMode) {
			mNightModeReceiver.onReceive(this, null);
		}
		
	      //如果应用是第一次打开，可以有网络不使用Cache
        SharePrefUtil mSharePrefUtil = SharePrefUtil.getInstance(SearchActivity.this);
        // A first launch, or any launch with network, forces a server reload and clears the
        // first-open flag. Only an offline non-first launch accepts the cached terms. Example:
        // offline on the very first launch still takes the reload branch.
        boolean appIsOpen = mSharePrefUtil.getAppIsFirstOpen();
        if(appIsOpen || NetworkUtil.getInstance().isNetworkConnected(SearchActivity.this)){
            mSharePrefUtil.setAppIsFirstOpen(false);
            getHotRecData(WFHttpCachePolicy.WFAsyncCachePolicyType_Reload_IgnoringLocalCache);
        }else{
        	getHotRecData(WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad);
        }
        
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}
	
	/**
    * 获取热门推荐词数据
    * @param cachePolicy cache方式
    * 	WFAsyncCachePolicyType_Reload_IgnoringLocalCache: 忽略本地cache，直接从server端获取
    *   WFAsyncCachePolicyType_ReturnCache_ElseLoad：如果本地有cache，则直接返回，如果本地无cache，则从server段获取最新值
    */
    private void getHotRecData(WFHttpCachePolicy cachePolicy) {
    	// The dialog shown here is hidden in both callbacks, and also in onPause if the screen
    	// leaves first.
    	DialogUtils.showNoTitleDialog(this, "", false,true);
		HPSearchService.getHotRecData(new WFUICallBackHandle(){
		
		    @Override
		    public void onFailure(Throwable t) {
		        super.onFailure(t);
                DialogUtils.hideDialog();
		    }
		
		    @Override
		    public void onSuccess(Object responseObject, boolean cache) {
		        super.onSuccess(responseObject, cache);
		        DialogUtils.hideDialog();
		        // The instanceof test guards the unchecked cast; the element type is not checked.
		        if(responseObject != null && (responseObject instanceof ArrayList<?>)){
		            ArrayList<HPSearchHotRecBean> list = (ArrayList<HPSearchHotRecBean>) responseObject;
                    // 更新UI
		            if(list != null && !list.isEmpty()){
	            		// The first bean's placeholder is written as real text, not a hint, so
	            		// searching without typing submits it. It also fires filterTextWatcher,
	            		// which shows the delete button if the text is non-empty.
	            		HPSearchHotRecBean hpSearchHotRecBean = list.get(0);
	            		if(hpSearchHotRecBean!=null){
	            			String mPlaceholder = hpSearchHotRecBean.getPlaceholder(); 
	            			mEdit.setText(mPlaceholder);
	            		}
		            }
		            // The adapter is created on the first response only; later responses, such as
		            // a cache hit followed by another call, swap its data.
		            if(mAdapter == null){
		                mAdapter = new SearchHotRecAdapter(list, SearchActivity.this);
		                mHotRecListview.setAdapter(mAdapter);
		            }else{
		                mAdapter.setData(list);
		                mAdapter.notifyDataSetChanged();
		            }
		        }
		    }
		}, cachePolicy);
    }
	
	 // 夜间模式切换完成后收到的广播，来重设UI
	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Re-read because the broadcast means the skin setting has just changed.
			bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
			if(mAdapter!=null){
				mAdapter.setSkinType(bSkinMode);
				mAdapter.notifyDataSetChanged();
			}
			if (bSkinMode) {
				// 日间模式背景
				mRelaTop.setBackgroundResource(R.color.bg_top);
				mSearchLine.setBackgroundResource(R.color.bg_top);
				mBtn_access.setBackgroundResource(R.drawable.btn_search_shape);
				mBtn_searcher.setBackgroundResource(R.drawable.btn_search_shape);
				mFoot.setBackgroundResource(R.color.white);
				mRelaBg.setBackgroundResource(R.color.more_divider_bg_color);
				mList.setBackgroundResource(R.color.favor_background);
				mDeleHistoryLine.setBackgroundResource(R.color.line_bg);
				mEdit.setBackgroundResource(R.drawable.rectangle);
				mBtn_access.setTextColor(getResources().getColor(R.color.search_btn_color)); 
				mBtn_searcher.setTextColor(getResources().getColor(R.color.search_btn_color));
				mHotRecListview.setBackgroundResource(R.color.more_divider_bg_color);
			} else {
				// 夜间模式背景
				mFoot.setBackgroundResource(R.color.post_menu_bg_night);
				mBtn_searcher.setBackgroundResource(R.drawable.btn_search_shape_night);
				mBtn_access.setBackgroundResource(R.drawable.btn_search_shape_night);
				mSearchLine.setBackgroundResource(R.color.bg_top_night);
				mRelaTop.setBackgroundResource(R.color.bg_top_night);
				mRelaBg.setBackgroundResource(R.color.more_divider_bg_color_ng);
				mList.setBackgroundResource(R.color.post_menu_bg_night);
				mDeleHistoryLine.setBackgroundResource(R.color.line_bg_night);
				mEdit.setBackgroundResource(R.drawable.rectangle_night);
				mBtn_access.setTextColor(getResources().getColor(R.color.search_btn_color_night)); 
				mBtn_searcher.setTextColor(getResources().getColor(R.color.search_btn_color_night));
				mHotRecListview.setBackgroundResource(R.color.more_divider_bg_color_ng);
			}
			// 重新加载适配器数据源
			if (mDB != null) {
				adapter = new RecAdapter();
				mList.setAdapter(adapter);
			}
		};
	};

	private String mJumpToSearchPage;

	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPause(this);
        // Any loading dialog shown by this screen is dismissed when the screen pauses.
        DialogUtils.hideDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
        MobclickAgent.onResume(this);
		// History is requeried on every resume, including the first one right after onCreate.
		initUnTask();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		CharSequence text = mEdit.getText();
		// When the screen comes back, the cursor moves to the end of the current text.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}		
	}
	
	private OnKeyListener onKeyListener = new OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean state = false;
			// Only the ACTION_DOWN of Enter is consumed and acted on, so one press starts one
			// search. Other keys and the ACTION_UP return false and pass through.
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
				state = true;
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) { // 隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Enter searches with isAccess true, the same as the access button.
                doSearch(true);
			}
			return state;
		}
	};

	private void initUI() {

        mHotRecListview = (ListViewForScrollview) findViewById(R.id.hotRecListView);
        
		mAccess = (RelativeLayout) findViewById(R.id.rela_access);

		mBtn_access = (Button) findViewById(R.id.btn_access);

		mRela_search = (RelativeLayout) findViewById(R.id.rela_search);

		mRelaTop = (RelativeLayout) findViewById(R.id.RelativeLayout1);

		mRelaBg = (KeyboardLayout) findViewById(R.id.search_bg);

		mBtn_searcher = (Button) findViewById(R.id.btn_searcher);
		
		mDeteLayout = (RelativeLayout) findViewById(R.id.relativeLayout_dele);

		mDele = (ImageView) findViewById(R.id.dele_iv);

		mSearch = (ImageButton) findViewById(R.id.sousuo_ibtn);
		
		mSearchLayout = (RelativeLayout) findViewById(R.id.relativeLayout_search);
		
		mSearchLine = (LinearLayout) findViewById(R.id.search_line);

		mEdit = (EditText) findViewById(R.id.search_et);

		mList = (ListViewForScrollview) findViewById(R.id.search_listview);
		
		mSearch.setOnClickListener(this);
		mBtn_access.setOnClickListener(this);
		mBtn_searcher.setOnClickListener(this);
		mSearchLayout.setOnClickListener(this);
		mDele.setOnClickListener(this);
		mDeteLayout.setOnClickListener(this);
			
		mEdit.addTextChangedListener(filterTextWatcher);

		mList.setOnItemClickListener(this);

		mEdit.setOnKeyListener(onKeyListener);
		
		// The left padding is the layout-param width of the search icon area, so typed text starts
		// to its right.
		LayoutParams mSearchParams = (LayoutParams) mSearchLayout.getLayoutParams();
		
		mEdit.setPadding(mSearchParams.width, 0, 0, 0);

		mAccess.setOnClickListener(this);

		mRela_search.setOnClickListener(this);
		
		// The footer is inflated once and added after the rows. It takes list position mDB.size(),
		// which onItemClick skips.
		mFoot = getLayoutInflater().inflate(R.layout.search_listview_foot, null);

		mDeleHistory = (Button) mFoot.findViewById(R.id.search_dele_history);
		
		mDeleHistoryLine = (TextView) mFoot.findViewById(R.id.textView3);

		mDeleHistory.setOnClickListener(this);

		mList.addFooterView(mFoot);
		mRelaBg.setOnkbdStateListener(new onKybdsChangeListener() {
			@Override
			public void onKeyBoardStateChange(int state) {
				switch (state) {
				// The KeyboardLayout state codes are switched on as given. -3 shows the cursor and
				// search line; -2 and -1 both hide them. Each update is posted through
				// WFHandleHelper.getMainThread.
				case -3:
					// 键盘弹出
					WFHandleHelper.getMainThread(new WFHandleHelper.WFUIHandelInterface() {
						
						@Override
						public void updateUI() {
							mEdit.setCursorVisible(true);
							mSearchLine.setVisibility(View.VISIBLE);
						}
					});
					break;
				case -2:
					// 键盘收起
					WFHandleHelper.getMainThread(new WFHandleHelper.WFUIHandelInterface() {
						
						@Override
						public void updateUI() {
							mEdit.setCursorVisible(false);
							mSearchLine.setVisibility(View.GONE);
						}
					});
					break;
				case -1:
					WFHandleHelper.getMainThread(new WFHandleHelper.WFUIHandelInterface() {
						
						@Override
						public void updateUI() {
							mEdit.setCursorVisible(false);
							mSearchLine.setVisibility(View.GONE);
						}
					});
					break;
				}
			}
		});
	}

	private void initUnTask() {
		// A new task is built on each call because an AsyncTask instance can be executed only
		// once.
		QueryUnHistoryTask mQueryUnHistoryTask = new QueryUnHistoryTask();
		mQueryUnHistoryTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativeLayout_dele:
		case R.id.dele_iv:
			// Clearing the text fires filterTextWatcher, which hides the delete layout.
			mEdit.setText("");
			break;
		// These four views run a full search (isAccess false, which adds full=1 to the URL); the
		// access views below run isAccess true.
		case R.id.relativeLayout_search:
		case R.id.sousuo_ibtn:
		case R.id.btn_searcher:
		case R.id.rela_search:
			hideKeyword();
			doSearch(false);
			break;
		case R.id.rela_access:
		case R.id.btn_access:
			hideKeyword();
			doSearch(true);
			break;
		case R.id.search_dele_history:
			// 清除历史数据库
			hideKeyword();
			// Nothing is deleted until the user confirms: okLis clears the history, and cancelLis
			// only dismisses the dialog.
			DialogUtils.showCustomDialog(this, okLis, cancelLis,R.string.search_history,
					R.string.hints,false);
			break;
		}
	}
	
	/**
     * 隐藏输入法键盘
     */
    private void hideKeyword() {
    	WFHandleHelper.getMainThread(new WFHandleHelper.WFUIHandelInterface() {
			@Override
			public void updateUI() {
				mSearchLine.setVisibility(View.GONE);
			}
		});
        //隐藏键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 隐藏键盘
    }
	
	private void doSearch(boolean isAccess){
		// Network is checked before validation, so while offline the no-internet toast appears
		// even for empty input.
		if(NetworkUtil.getInstance().isNetworkConnected(SearchActivity.this)){
			if(isRightInfo()) {
				initResultTask(isAccess);
		    }
		}else {
			ToastUtils.showToast(SearchActivity.this, SearchActivity.this.getResources().getString(R.string.no_internet));
		}
	}
	
	public void initResultTask(boolean isAccess){
	    // The dialog stays up until ResultsTask.onPostExecute hides it.
	    DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.btn_search), 
	    		false, true);
	    ResultsTask task = new ResultsTask(this, isAccess);
	    String encode = null;
	    try {
	    	// mTitle must already be set; UTF-8 form encoding turns "a b" into "a+b".
	    	encode = URLEncoder.encode(mTitle,"utf-8");
	    } catch (UnsupportedEncodingException e) {
	    	e.printStackTrace();
	    }
	    String url;
	    // The two URLs differ only in the trailing full=1, added when isAccess is false.
	    if (isAccess) {
	    	url = "http://api.example/client?app=1&action=search&format=json&version=2&term="+encode;
	    } else {
	    	url = "http://api.example/client?app=1&action=search&format=json&version=2&term="+encode+"&full=1";
	    }	    
	    task.execute(url);
	}
	
	/**
     * 对输入数据的合法性检验
     */
    private boolean isRightInfo() {
        // A fast repeat click returns false silently, with no toast, and leaves mTitle unchanged.
        if(!ClickTimeUtils.isFastDoubleClick()){
    		mTitle = mEdit.getText().toString().trim(); 
    		// Input is trimmed first, so "   " becomes "" and shows the empty-input toast.
    		if("".equals(mTitle)){
    			ToastUtils.showToast(this,getResources().getString(R.string.btn_search_toast));
    		}else {
    			return true;
    		}
        }
		return false;
    }

	private TextWatcher filterTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
			// The delete layout is visible exactly when the text is non-empty, whether typed, set
			// by code or cleared.
			if (text.length() > 0) {
				mDeteLayout.setVisibility(View.VISIBLE);
			} else {
				mDeteLayout.setVisibility(View.GONE);
			}
		}
	};

	private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The database rows are removed first, then the in-memory list is cleared and the
			// footer button hidden so the list matches the emptied table.
			DBManager.getInstance().deleFromSearchHistory(SearchActivity.this);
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

	/**
	 * doInBackground does nothing; the history query runs in onPostExecute on the main thread.
	 */
	class QueryUnHistoryTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mDB = (ArrayList<DataItem>) DBManager.getInstance()
					.queryFromUnSearchHistory(SearchActivity.this);
			// The dialog is hidden in both branches. Only a non-empty history shows the
			// clear-history button and sets up the list.
			if (mDB == null || mDB.size() == 0) {
				DialogUtils.hideDialog();
			} else {
				DialogUtils.hideDialog();
				if (mDB.size() != 0) {
					mDeleHistory.setVisibility(View.VISIBLE);
				} else {
					mDeleHistory.setVisibility(View.GONE);
				}
				// The first non-empty load creates the adapter. Later loads only notify, because
				// the adapter reads the mDB field, which now holds the newly queried list.
				if (adapter == null) {
					adapter = new RecAdapter();
					mList.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * Fetches the URL passed to execute. A null or empty result just hides the dialog; any other
	 * result opens ResultsActivity.
	 */
	class ResultsTask extends AbstractTask {

		private boolean isAccess;
		
		public ResultsTask(Context context, boolean isAccess) {
			super(context);
			this.isAccess = isAccess;
		}
		
		@Override
	    protected void onPostExecute(String result) {
			if(TextUtils.isEmpty(result)){
                DialogUtils.hideDialog();
			}else {
                DialogUtils.hideDialog();
				Intent intent = new Intent();
				intent.setClass(SearchActivity.this, ResultsActivity.class);
				// The search term and raw response go to ResultsActivity unparsed, together with
				// whether it was an access search.
				intent.putExtra("searchTitle", mTitle);
				intent.putExtra("searchType", isAccess);
				intent.putExtra("jumpToSearch", mJumpToSearchPage);
				intent.putExtra("searchResult", result);
				startActivity(intent);
			}
	    }
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
        DialogUtils.hideDialog();
		// Positions are reversed like in getView. With 3 items, position 0 maps to index 2, the
		// newest entry, and position 3 is the footer, which is ignored.
		if (mDB != null) {
			if (mDB.size() > 0) {
				// 点击的不是底部的清除历史
				if (mDB.size() != position) {
					DataItem data = mDB.get(mDB.size() - position - 1);
					mTitle = data.title;
					// Setting the text also fires filterTextWatcher, so the delete layout appears.
					mEdit.setText(mTitle);
					// Tapped history always runs a full search (isAccess false) and skips
					// isRightInfo, so there is no double-click guard or empty check here.
					if (NetworkUtil.getInstance()
							.isNetworkConnected(SearchActivity.this)) {
						initResultTask(false);
					} else {
						ToastUtils.showToast(SearchActivity.this,
								SearchActivity.this.getResources().getString(
										R.string.no_internet));
					}
				}
			}
		}
	}

	/**
	 * Holds the row's views in the tag so recycled rows skip findViewById.
	 */
	class Hoder {
		RelativeLayout itemLayout;
		TextView title;
		TextView line; // 条目线
	}

	class RecAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// mDB must be non-null whenever this adapter is attached. QueryUnHistoryTask only
			// creates the adapter after loading a non-empty list. The night-mode receiver creates
			// it only when mDB has been set.
			return mDB.size();
		}

		@Override
		public Object getItem(int position) {
			// Items and ids are not used; rows are read straight from mDB by reversed position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View layout = null;
			Hoder holder = null;
			LayoutInflater inflater = getLayoutInflater();
			// A recycled convertView reuses its holder; otherwise a row is inflated and its views
			// are cached.
			if (convertView == null) {
				layout = inflater.inflate(R.layout.search_history_list_item, null);
				holder = new Hoder();
				holder.title = (TextView) layout.findViewById(R.id.search_history_list_title);
				holder.itemLayout = (RelativeLayout) layout.findViewById(R.id.search_history_item_layout);
				holder.line = (TextView) layout.findViewById(R.id.textView3);
				layout.setTag(holder);
			} else {
				layout = convertView;
				holder = (Hoder) layout.getTag();
			}
			// Colors are set on every bind, so recycled rows always show the current skin.
			if(bSkinMode){
				holder.title.setTextColor(getResources().getColor(R.color.black));
				holder.itemLayout.setBackgroundResource(R.color.white);
				holder.line.setBackgroundResource(R.color.line_bg);
			}else{
				holder.title.setTextColor(getResources().getColor(R.color.post_menu_text_color_night));
				holder.itemLayout.setBackgroundResource(R.color.post_menu_bg_night);
				holder.line.setBackgroundResource(R.color.line_bg_night);
			}
			// 最新的记录显示在最前
			DataItem data = mDB.get(mDB.size() - position - 1);
			holder.title.setText(data.title);
			return layout;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Detaches the watcher and receiver and hides any dialog before super.onDestroy, so
		// nothing calls back into this screen after it is gone.
		mEdit.removeTextChangedListener(filterTextWatcher);
		unregisterReceiver(mNightModeReceiver);
        DialogUtils.hideDialog();
		super.onDestroy();
	}

    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}
    
    
}
