/*
 * Shows the notes kept in the local store in a pull-to-refresh list, opens a note for editing on
 * tap, deletes it after a confirm dialog on long press, and recolors the screen when the day/night
 * broadcast arrives. Every list load goes through QueryNoteListTask, which reads the store off the
 * UI thread and then fills or creates the adapter and shows or hides the empty-state layout. A
 * pull refresh runs a chain of server calls: upload unsynced saved notes, then unsynced deletions,
 * then fetch notes changed since the stored sync time, then reload the list. isRefreshing blocks a
 * second chain while one runs; stopLoad clears it when the chain ends or fails, while an
 * expired-token error renews the token and restarts the chain from the upload step.
 */
package com.garvirel.android.wiki.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.MyNotesAdapter;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.NoteBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFNoteService;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;
import com.dramerix.http.WFHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 类功能描述 ："个人中心-我"界面中，有对"我的笔记"的展示
 */
public class MyNoteActivity extends SwipeBackActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener,
        AdapterView.OnItemLongClickListener, LJListView.IXListViewListener {
    private RelativeLayout mErrorLayout;
    private ImageView mImgError;
    private TextView mTvError;
    private LJListView mListView;
    private MyNotesAdapter adapter;
    private ImageButton mBtnExit;
    private ImageButton mBtnSearch;
    /**
     * Set on the background thread by QueryNoteListTask and read by the click handlers, so it
     * holds whatever the last completed query returned, or null before the first one.
     */
    private ArrayList<NoteBean> mNoteLists;
    /**
     * True from the start of a refresh chain until stopLoad runs; onRefresh ignores pulls while it
     * is set.
     */
    private boolean isRefreshing;
    /**
     * True means day mode, false night mode; read from config with day as the default.
     */
    private boolean bSkinMode;
    private RelativeLayout mMainLayout;
    private RelativeLayout mTopLayout;
    private TextView mTvTitle;

    /**
     * 日夜模式的广播接收器
     */
    private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is re-read from config instead of from the intent, because onCreate calls
            // this method directly with a null intent.
            bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
            if (bSkinMode) {// 白天模式
                mTvTitle.setTextColor(getResources().getColor(R.color.white));
                // 顶部布局背景
                mTopLayout.setBackgroundResource(R.color.bg_top);
                mBtnSearch.setBackgroundResource(R.drawable.menu_top_details_search);
                mBtnExit.setBackgroundResource(R.drawable.btn_bar_back_home);
                // 白天模式下的背景色
                mMainLayout.setBackgroundResource(R.color.favor_background);
                // 设置错误提示图片和文字的颜色
                mImgError.setImageResource(R.drawable.shoucang_image);
                mTvError.setTextColor(getResources().getColor(R.color.post_menu_text_color));
            } else {// 夜间模式
                mTvTitle.setTextColor(getResources().getColor(R.color.title_night));
                // 顶部布局的颜色背景
                mTopLayout.setBackgroundResource(R.color.bg_top_night);
                // 夜间模式下的搜索按钮
                mBtnSearch.setBackgroundResource(R.drawable.menu_top_details_search_night);
                // 夜间模式下的返回按钮
                mBtnExit.setBackgroundResource(R.drawable.btn_bar_back_home_night);
                // 设置当前背景色
                mMainLayout.setBackgroundResource(R.color.post_menu_bg_night);
                // 设置错误提示图片和文字的颜色
                mImgError.setImageResource(R.drawable.shoucang_image_night);
                mTvError.setTextColor(getResources().getColor(R.color.post_menu_text_color_night));
            }
            // 改变皮肤（没有笔记时列表尚无适配器）
            if (adapter != null) {
                adapter.setSkinType(bSkinMode);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Order matters here: initUI must run before the receiver is called, because the receiver
     * writes to the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        setContentView(R.layout.activity_my_note);
        initUI();
        initData();
        // Day mode relies on the layout's own colors, so the receiver is only run by hand when the
        // saved setting is night.
        if (!bSkinMode) {
            mNightModeReceiver.onReceive(this, null);
        }

        // 日夜模式
        IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
        // Registered after the first coloring; onDestroy unregisters it, so each create is paired
        // with one destroy.
        registerReceiver(mNightModeReceiver, nightModeFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics session is paused here and resumed in onResume so each visible period is
        // counted once.
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the receiver from firing on a screen that is
        // being torn down.
        unregisterReceiver(mNightModeReceiver);
        super.onDestroy();
    }

    /**
     * Each call starts a new task; it runs on create, after a delete, after the editor returns
     * result code 1, and at the end of a successful refresh chain.
     */
    private void initData() {
        // 异步加载本地数据--> 也就是查询本地的笔记数据
        QueryNoteListTask task = new QueryNoteListTask();
        task.execute();
    }

    private void initUI() {
        mErrorLayout = (RelativeLayout) findViewById(R.id.rl_mynote_error);
        mMainLayout = (RelativeLayout) findViewById(R.id.mynote_layout);
        mTopLayout = (RelativeLayout) findViewById(R.id.mynote_top);
        mBtnSearch = (ImageButton) findViewById(R.id.mynote_search);
        mBtnExit = (ImageButton) findViewById(R.id.mynote_exit_btn);
        mTvTitle = (TextView) findViewById(R.id.mynote_title);
        mListView = (LJListView) findViewById(R.id.mynote_listView);
        mImgError = (ImageView) findViewById(R.id.img_mynote_error);
        mTvError = (TextView) findViewById(R.id.tv_mynote_error);
        mListView.setOnItemClickListener(this);
        mListView.setDividerHeight(0);
        mListView.setOnItemLongClickListener(this);
        mListView.setPullRefreshEnable(true);// 下拉刷新
        // Loading more is turned off, which is why onLoadMore has no body.
        mListView.setPullLoadEnable(false, "");// 是否可以加载更多
        mListView.setXListViewListener(this);
        mBtnExit.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        // Shows the last refresh time that getTime stored, so the header keeps it between visits.
        String time = SharePrefUtil.getInstance(this).getMyNoteRefreshTime();// 显示刷新时间
        mListView.setRefreshTime(time);
    }

    /**
     * 类名称：QueryNoteListTask 类功能描述 ：异步查询本地笔记数据
     */
    class QueryNoteListTask extends AsyncTask<Void, Void, ArrayList<NoteBean>> {
        @Override
        protected ArrayList<NoteBean> doInBackground(Void... params) {
            // Assigning the field here is what lets onItemClick and onItemLongClick see the newly
            // loaded list.
            mNoteLists = NoteBean.queryNoteLists();
            return mNoteLists;
        }

        @Override
        protected void onPostExecute(ArrayList<NoteBean> result) {
            // With notes, the error layout is hidden and the single adapter is either updated in
            // place or created once and attached.
            if (result != null && result.size() != 0) {
                mErrorLayout.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setData(result);
                    adapter.setSkinType(bSkinMode);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new MyNotesAdapter(MyNoteActivity.this, result);
                    adapter.setSkinType(bSkinMode);
                    mListView.setAdapter(adapter);
                }
            } else {
            	// With a null or empty result, an existing adapter is handed that result, while a
            	// screen that never had notes keeps no adapter; either way the empty-state layout
            	// is shown.
            	if(adapter!=null){
            		adapter.setData(result);
            		adapter.notifyDataSetChanged();
            	}else{
            		mListView.setAdapter(null);
            	}
                mErrorLayout.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * 列表项的点击监听器，进入笔记界面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // Positions are treated as starting at 1: index position - 1 is read, so a tap on position
        // 1 opens mNoteLists.get(0).
        if (mNoteLists != null && mNoteLists.size() != 0
                && mNoteLists.size() >= position) {
            Intent intent = new Intent(this, WrittingNotesActivity.class);
            intent.putExtra("writtingNoteData", mNoteLists.get(position - 1));
            // Request code 0; onActivityResult reloads the list only when the editor finishes with
            // result code 1.
            startActivityForResult(intent, 0);

        }
    }

    /**
     * 返回和搜索按钮的点击监听器
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // "点击返回"
        case R.id.mynote_exit_btn:
            finish();
            break;
        case R.id.mynote_search:
            Intent intent = new Intent(this, MyNoteSearchActivity.class);
            startActivity(intent);
            break;
        }
    }

    /**
     * 列表项的长按监听器
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            final int position, long id) {

        // Uses the same position - 1 mapping as onItemClick.
        if (mNoteLists != null && mNoteLists.size() != 0
                && mNoteLists.size() >= position) {
            // The key is captured now, so the confirm button deletes the note that was pressed
            // even if the list is reloaded while the dialog is open.
            final String key = mNoteLists.get(position - 1).key;
            new AlertDialog.Builder(this)
                    .setTitle(R.string.hints)
                    .setMessage(
                            getResources().getString(
                                    R.string.dialog_single_note_dele_message))
                    .setPositiveButton(R.string.history_dialog_sure,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 执行删除操作
                                    deleData(key);
                                }

                            }).setNegativeButton(R.string.history_dialog_ignore, null)
                    .show();

        }
        // Returning true consumes the long press, so the item click listener does not also fire
        // for it.
        return true;
    }

    /**
     * 删除笔记
     */
    private void deleData(String key) {
        // The dialog stays up until one of the delete callbacks below calls hideDialog.
        DialogUtils
                .showNoTitleDialog(
                        this,
                        getResources()
                                .getString(R.string.submit_tip), false, true);
        // Only the key, a sync status of no and an operation type of delete are set; this record
        // is what the service call receives.
        NoteBean mNoteData = new NoteBean();
        mNoteData.setKey(key);
        mNoteData.setSyncStatus("no");
        mNoteData.setOperationType("delete");

        // Every callback reloads the list and hides the dialog, so the screen always shows what
        // the local store holds once the call returns.
        WFNoteService.Action_deleNote(mNoteData,new WFHttpResponseHandler() {

            @Override
            public void onSuccess(byte[] responseByte, boolean cache) {
                super.onSuccess(responseByte, cache);
                initData();
                DialogUtils.hideDialog();
            }

            @Override
            public void onSuccess(Object responseJSON, boolean cache) {
                super.onSuccess(responseJSON, cache);
                initData();
                DialogUtils.hideDialog();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtils.showToast(MyNoteActivity.this,"删除成功");
                initData();
                DialogUtils.hideDialog();
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                ToastUtils.showToast(MyNoteActivity.this,"删除成功");
                initData();
                DialogUtils.hideDialog();
            }
        });

    }

    /**
     * 回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than 1, including a plain back press, leaves the list as it is.
        if (resultCode == 1) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	
	@Override
	public void onRefresh() {
		String token = WFUserBean.getToken();
        // A refresh needs a saved token and no chain already running; otherwise the pull indicator
        // is stopped after 100 ms through the handler.
        if (token != null && !isRefreshing) {
            isRefreshing = true;
            doRefresh();
        } else {
            Message msg = Message.obtain();
            msg.obj = "stopLoad";
            handler.sendMessageDelayed(msg, 100);
        }
	}

	@Override
	public void onLoadMore() {
		
	}
	
	 /**
	  * Created with no looper argument on the main thread, so both messages run on the UI thread
	  * after their delay; the string in msg.obj picks the action.
	  */
	 private Handler handler = new Handler() {
	        public void handleMessage(Message msg) {
	            if (msg.obj.equals("stopLoad")) {
	                stopLoad();
	            } else if (msg.obj.equals("syncNote")) {
	                syncNoteSaveFailData();
	            }
	        }
	    };
	    private void doRefresh() {
	        // Offline, the indicator is stopped and a toast is shown; online, the sync chain
	        // starts from the upload step.
	        if (NetworkUtil.getInstance().isNetworkConnected(this)) {
	            // 同步一下网络上的笔记数据到本地数据库
	            Message msg = Message.obtain();
	            msg.obj = "syncNote";
	            handler.sendMessageDelayed(msg, 100);
	        } else {
	            Message msg = Message.obtain();
	            msg.obj = "stopLoad";
	            handler.sendMessageDelayed(msg, 100);
	            ToastUtils.showToast(this, getResources().getString(R.string.home_toast_loadmore));
	        }
	    }
	    
	    /**
	     * Ends a refresh: clears the guard flag, stops the pull indicator and sets a new refresh
	     * time, which getTime also saves.
	     */
	    private void stopLoad() {
	        isRefreshing = false;
	        mListView.stopRefresh();
	        mListView.setRefreshTime(getTime());
	    }


	    /**
	     * 获取当前时间
	     * @return
	     */
	    private String getTime() {
	        // Month-day hour:minute, e.g. a refresh at 2:05 pm shows as the two-digit month and
	        // day followed by 14:05.
	        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
	        String time = dateFormat.format(new Date());
	        // Saving here is what initUI reads back on the next open, so this method is not free
	        // of side effects.
	        SharePrefUtil.getInstance(this).setMyNoteRefreshTime(time);// 更新刷新后的时间
	        return time;
	    }
	    /**
	     * Used only for token renewal: on success the sync chain restarts from the upload step, on
	     * failure the refresh stops and an error toast is shown.
	     */
	    WFHttpResponseHandler updateHandler = new WFHttpResponseHandler() {

	        @Override
	        public void onFailure(Throwable t) {
	            stopLoad();
	            WFErrorToast.failureToast(MyNoteActivity.this, t);
	        }

	        @Override
	        public void onSuccess() {
	            syncNoteSaveFailData();
	        }
	    };
	    private void syncNoteSaveFailData() {
	        // Saved or edited notes that failed to sync are uploaded in one batch; with none, the
	        // chain goes straight to deletions.
	        List<NoteBean> mNoteSaveFail = NoteBean.findAllSaveFail();// 查询没有同步成功
	        // 的新增/修改笔记
	        if (mNoteSaveFail.size() > 0) {
	            WFNoteService.Action_saveMoreNotes(mNoteSaveFail, new WFHttpResponseHandler() {
	                @Override
	                public void onSuccess(byte[] responseByte, boolean cache) {
	                    super.onSuccess(responseByte, cache);
	                }

	                @Override
	                public void onSuccess(Object responseJSON, boolean cache) {
	                    super.onSuccess(responseJSON, cache);
	                }

	                // Only the no-argument onSuccess moves the chain on; the byte and object
	                // overloads just call super.
	                @Override
	                public void onSuccess() {
	                    super.onSuccess();
	                    syncNoteDeleFailData();
	                }

	                @Override
	                public void onFailure(Throwable t) {
	                    super.onFailure(t);
	                    // Failures go to syncFailure, which either renews the token or ends the
	                    // refresh.
	                    syncFailure(t);
	                }
	            });
	        } else {
	            syncNoteDeleFailData();
	        }

	    }

	    private void syncNoteDeleFailData() {
	        // Deletions that failed to sync are sent in one batch; with none, the chain goes
	        // straight to fetching server notes.
	        List<NoteBean> mNoteDeleFail = NoteBean.findAllDeleFail();// 查询没有同步成功
	        // 的删除笔记
	        if (mNoteDeleFail.size() > 0) {
	            WFNoteService.Action_deleMoreNotes(mNoteDeleFail,new WFHttpResponseHandler() {
	                @Override
	                public void onSuccess(byte[] responseByte, boolean cache) {
	                    super.onSuccess(responseByte, cache);
	                }

	                @Override
	                public void onSuccess(Object responseJSON, boolean cache) {
	                    super.onSuccess(responseJSON, cache);
	                }

	                @Override
	                public void onSuccess() {
	                    super.onSuccess();
	                    // Deletions are sent only after uploads have finished, and fetching only
	                    // after deletions.
	                    updateNotesDataFromService();
	                }

	                @Override
	                public void onFailure(Throwable t) {
	                    super.onFailure(t);
	                    syncFailure(t);
	                }
	            });
	        } else {
	            updateNotesDataFromService();
	        }

	    }

	    private void updateNotesDataFromService() {
	        // The stored sync time is sent so the fetch covers notes changed since then.
	        String syncTime = SharePrefUtil.getInstance(this).getSyncTime();
	        WFNoteService.Action_getMoreNotes(0, syncTime,new WFHttpResponseHandler() {
	                    @Override
	                    public void onSuccess(byte[] responseByte, boolean cache) {
	                        super.onSuccess(responseByte, cache);
	                    }

	                    @Override
	                    public void onSuccess(Object responseJSON, boolean cache) {
	                        super.onSuccess(responseJSON, cache);
	                    }

	                    @Override
	                    public void onSuccess() {
	                        // The last step of the chain: the indicator stops and the list is
	                        // reloaded from the local store.
	                        super.onSuccess();
	                        stopLoad();
	                        initData();
	                    }

	                    @Override
	                    public void onFailure(Throwable t) {
	                        super.onFailure(t);
	                        syncFailure(t);
	                    }
	                });
	    }

	    /**
	     * 同步失败时执行的操作
	     */
	    private void syncFailure(Throwable t){
	        if (t != null && t instanceof GarviRelErrorBean) {
	            GarviRelErrorBean bean = (GarviRelErrorBean) t;
	            int errorcode = bean.getErrorno();
	            // Error number 10001 is treated as an expired token; the method returns without
	            // stopLoad so the indicator stays up while renewal and the restarted chain run.
	            if (errorcode == 10001) {// token
	                // 失效
	                WFBaseService.WF_updateToken(updateHandler);
	                return;
	            } else {// 其他错误
	                // Any other server error, or any failure that is not a GarviRelErrorBean, ends
	                // the refresh and shows the sync error toast.
	                stopLoad();
	                ToastUtils.showToast(MyNoteActivity.this, getResources().getString(R.string.toast_sync_err));
	            }
	        } else {
	            stopLoad();
	            ToastUtils.showToast(MyNoteActivity.this, getResources().getString(R.string.toast_sync_err));
	        }
	    }

}
