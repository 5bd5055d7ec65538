/*
 * Shows the random-browse article list, filling it first from a local cache keyed by font mode
 * ("complex" or "simple") and refreshing it through WikiHttpService, whose outcomes return to the
 * overridden loadRecDatas and showTimeOutUI callbacks. readFromDB falls back to a network request
 * when the cache is empty, and loadData reruns the startup time and font logic after a night-mode
 * or language broadcast. The isRefreshing flag links pull-to-refresh, the request and those
 * callbacks: it is set before a refresh request and cleared when data arrives or loading fails.
 * onLoad is the common exit that stops the list's refresh header and hides the progress dialog.
 */
package com.garvirel.android.wiki.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.RecAdapter;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.android.wiki.service.WikiHttpService;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ImageLoader;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 随便看看页面
 */
@SuppressLint("HandlerLeak")
public class LookActivity extends WikiCallbackActivity implements
        LJListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private LJListView mListView;

    private RecAdapter mRecAdapter;

    private RelativeLayout mRecTopLayout, mRecLayout;

    private TextView mRecTopTitlie;

    private ImageButton mBtnUpdate, mBtnBack;

    /**
     * True selects the day skin resources in setNightMode and false the night ones; defaults to
     * true when the config key is absent.
     */
    private boolean bSkinMode;

    /**
     * Backing list for the adapter and for onItemClick; each load replaces the reference rather
     * than changing the old list.
     */
    private ArrayList<DataItem> mLookDataItems = new ArrayList<DataItem>();

    /**
     * mLoadingView is an overlay that swallows touches (see initUI); mNoNet is the retry panel
     * shown by setNoWebUIVisible.
     */
    private RelativeLayout mLoadingView, mNoNet;

    private TextView mNoInternetTv;

    private ImageView mNoInternetImg, mShowUpdate;

    // 下拉刷新标签
    private boolean isRefreshing;

    /**
     * Counts refreshes in this activity instance, from both pull and button, and is sent as an
     * analytics event parameter.
     */
    private int clickTimes = 0;

    private SharePrefUtil mSharePrefUtil;

    /**
     * Either "complex" or "simple", derived from the language config; used as the cache key and as
     * a request parameter.
     */
    private String font;

    private boolean mIsComplexFont;

    /**
     * Time of the current load; compared with mLastTime in readFromDB to decide on a background
     * refresh.
     */
    private long mCurrentTime;

    /**
     * Look time stored before this load overwrote it.
     */
    private long mLastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_this_week_rec);
        bSkinMode = WFConfigHelper.getBoolean(
                WFKeyValueManager.kWFConfig_Skin, true);
        mSharePrefUtil = SharePrefUtil.getInstance(this);

        mIsComplexFont = WFConfigHelper.getBoolean(
                WFKeyValueManager.kWFConfig_Language, false);

        mCurrentTime = System.currentTimeMillis();
        // A missing stored time reads as 0, so on first use the gap exceeds 1000 ms and a
        // background refresh follows if the network is up.
        mLastTime = mSharePrefUtil.getLookTime(0);
        // Only gaps over 1000 ms store the new time; with stored 10,000 and now 10,500 the gap is
        // 500, so nothing is stored and readFromDB skips the background refresh.
        if (mCurrentTime - mLastTime > 1000) {
            mSharePrefUtil.setLookTime(mCurrentTime);
        }

        if (mIsComplexFont) {
            font = "complex";
        } else {
            font = "simple";
        }
        // initUI must run first because readFromDB and setNightMode use the views it looks up.
        initUI();
        readFromDB();
        setNightMode();

        // The retry panel hides itself, then requests from the network when connected or
        // redisplays the cache otherwise.
        mNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoNet.setVisibility(View.GONE);
                if (NetworkUtil.getInstance().isNetworkConnected(
                        LookActivity.this)) {
                    initData();
                } else {
                    readFromDB();
                }
            }
        });

    }

    private void setNightMode() {
        if (bSkinMode) {
            mRecLayout.setBackgroundResource(R.color.favor_background);
            mRecTopLayout.setBackgroundResource(R.color.bg_top);

            mRecTopTitlie
                    .setTextColor(getResources().getColor(R.color.white));
            mBtnUpdate.setBackgroundResource(R.drawable.btn_look_update);
            mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home);
        } else {
            mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home_night);
            mRecLayout.setBackgroundResource(R.color.post_menu_bg_night);
            mRecTopLayout.setBackgroundResource(R.color.bg_top_night);
            mRecTopTitlie.setTextColor(getResources().getColor(
                    R.color.title_night));
            mBtnUpdate
                    .setBackgroundResource(R.drawable.btn_look_update_night);
        }
    }

    // 读取缓存数据
    protected void readFromDB() {
        // An empty result sends control to initData and leaves the loading overlay visible until a
        // callback arrives.
        mLookDataItems = DBManager.getInstance().queryFromLookCache(this, font);
        if (mLookDataItems.size() == 0) {
            initData();
        } else {
            mLoadingView.setVisibility(View.GONE);
            mNoNet.setVisibility(View.GONE);
            // The first load builds the adapter; later loads reuse it, pushing the new list and
            // the current skin before redrawing.
            if (mRecAdapter == null) {
                mRecAdapter = new RecAdapter(this, mLookDataItems,
                        mLoadingView);
                mRecAdapter.setIsLookPage(true);
                mListView.setAdapter(mRecAdapter);
            } else {
                mRecAdapter.setData(mLookDataItems);
                mRecAdapter.setSkinType(bSkinMode);
                mRecAdapter.setIsLookPage(true);
                mRecAdapter.notifyDataSetChanged();
            }
            // After showing cached rows, a gap over 1000 ms with a connection starts a background
            // refresh and writes back the earlier stored time; with stored 5,000 and now 20,000,
            // onCreate stored 20,000 and this line restores 5,000.
            if (mCurrentTime - mLastTime > 1000
                    && NetworkUtil.getInstance().isNetworkConnected(this)) {
                mSharePrefUtil.setLookTime(mLastTime);
                isRefreshing = true;
                initData();
            }

        }
    }

    private void initData() {
        WikiHttpService httpService = new WikiHttpService();
        // Passes this activity as the callback target, so the result reaches loadRecDatas or
        // showTimeOutUI; isRefreshing is forwarded with the request.
        httpService.getData4Ui(null, 13, 0, this, font,
                mIsComplexFont, isRefreshing);
    }

    @Override
    public void showTimeOutUI() {
        super.showTimeOutUI();
        Log.e("rec", "showTimeOutUI");
        // Posts to the handler created with the activity, so the time-out UI work runs on that
        // handler's thread.
        Message msg = Message.obtain();
        msg.obj = "timeOut";
        handler.sendMessage(msg);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            Object type = msg.obj;

            // Any message whose object is not "timeOut" is ignored.
            if (!type.equals("timeOut")) {
                return;
            }

            // Clearing the flag lets the next pull start a new request instead of only closing the
            // header.
            onLoad();
            isRefreshing = false;
            // This reads the "old" this-week cache into a local list. It only decides whether
            // to show the time-out toast.
            ArrayList<DataItem> oldItems = DBManager.getInstance()
                    .queryFromThisWeekRecCache(LookActivity.this, font, "old");
            if (oldItems != null && oldItems.size() != 0) {
                ToastUtils.showToast(LookActivity.this, getResources()
                        .getString(R.string.internet_outtime));
            }
        }

    };

    /**
     * 监听夜间模式开关广播
     */
    private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rereads the skin, recolors the fixed views, then loadData drops the adapter so
            // readFromDB builds a new one.
            bSkinMode = WFConfigHelper.getBoolean(
                    WFKeyValueManager.kWFConfig_Skin, true);
            setNightMode();
            loadData();
        }
    };

    @Override
    public void onStart() {
        // Listens for the app's night-mode switch and language actions; both receivers are
        // unregistered in onDestroy.
        IntentFilter nightModeFilter = new IntentFilter(
                "com.garvirel.android.wiki.night.mode.switch");
        registerReceiver(mNightModeReceiver, nightModeFilter);

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.garvirel.android.wiki.language");
        registerReceiver(mLanguageReceiver, mFilter);
        super.onStart();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mNightModeReceiver);
        unregisterReceiver(mLanguageReceiver);
        // Stops any refresh header and dialog still showing, which also saves the current time as
        // the refresh time.
        onLoad();
        DialogUtils.hideDialog();
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
        // Leaving the page closes the refresh header and dialog; isRefreshing is left as it was.
        onLoad();
    }

    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("MainScreen");
    }

    private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Sets the title again so it is resolved in the newly chosen language.
            mRecTopTitlie.setText(R.string.main_look);
            loadData();
        }
    };

    private void loadData() {
        // Dropping the adapter makes readFromDB create a fresh one for the new font's cache.
        mRecAdapter = null;
        mSharePrefUtil = SharePrefUtil.getInstance(this);

        mIsComplexFont = WFConfigHelper.getBoolean(
                WFKeyValueManager.kWFConfig_Language, false);

        // Repeats onCreate's time and font steps, so a broadcast more than 1000 ms after the
        // stored time also triggers a background refresh.
        mCurrentTime = System.currentTimeMillis();
        mLastTime = mSharePrefUtil.getLookTime(0);
        if (mCurrentTime - mLastTime > 1000) {
            mSharePrefUtil.setLookTime(mCurrentTime);
        }

        if (mIsComplexFont) {
            font = "complex";
        } else {
            font = "simple";
        }
        readFromDB();
    }

    // 初始化 UI
    private void initUI() {
        RelativeLayout mRelaSearch = (RelativeLayout) findViewById(R.id.realative_rec_search);
        mRecLayout = (RelativeLayout) findViewById(R.id.rec_layout);
        mRecTopLayout = (RelativeLayout) findViewById(R.id.rec_top);
        mRecTopTitlie = (TextView) findViewById(R.id.rec_title);
        mBtnUpdate = (ImageButton) findViewById(R.id.btn_rec_search);
        mLoadingView = (RelativeLayout) findViewById(R.id.rec_rela);

        mNoNet = (RelativeLayout) findViewById(R.id.nonet);
        mNoInternetTv = (TextView) findViewById(R.id.sf);
        mNoInternetImg = (ImageView) findViewById(R.id.rec_imageView1);

        mShowUpdate = (ImageView) findViewById(R.id.show_update);
        mBtnBack = (ImageButton) findViewById(R.id.rec_btn);

        mListView = (LJListView) findViewById(R.id.fragment_rec_listView1);

        boolean showUpdateLayout = SharePrefUtil.getInstance(this)
                .isShowUpdateLayout();

        // The update tip shows once: the flag is cleared on first display, and tapping the tip
        // hides it in onClick.
        if (showUpdateLayout) {
            SharePrefUtil.getInstance(this).setShowUpdateLayout(false);
            mShowUpdate.setVisibility(View.VISIBLE);
            Drawable drawable = ImageLoader.readDrawable(this,
                    R.drawable.update_layout);
            mShowUpdate.setBackgroundDrawable(drawable);
        } else {
            mShowUpdate.setVisibility(View.GONE);
        }

        mRelaSearch.setVisibility(View.VISIBLE);
        mRecTopTitlie.setText(R.string.main_look);
        mBtnBack.setOnClickListener(this);
        mShowUpdate.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        // Pull-to-refresh is on and load-more is off, matching the empty onLoadMore.
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false, "");
        mListView.setIsAnimation(true);
        mListView.setXListViewListener(this);

        // Shows the refresh time saved by getTime during an earlier onLoad.
        String time = SharePrefUtil.getInstance(this).getLookRecRefreshTime();
        mListView.setRefreshTime(time);
        mListView.setDividerHeight(0);

        // Returning true consumes every touch, so rows under the overlay cannot be tapped while it
        // is visible.
        mLoadingView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mBtnUpdate.setOnClickListener(this);

    }

    private String getTime() {
        // Formats as two-digit month-day then 24-hour hour:minute, and saves the text so the next
        // initUI can show it.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        String time = format.format(new Date());
        SharePrefUtil.getInstance(this).setLookRecRefreshTime(time);
        return time;
    }

    @Override
    public void onRefresh() {

        // A pull while a request is in flight only closes the header; no second request starts.
        if (isRefreshing) {
            onLoad();
        } else {
            isRefreshing = true;
            // Defers doRefresh to a later pass of the main loop instead of running it inside the
            // listener call.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    doRefresh();
                }
            });
        }

    }

    private void doRefresh() {

        if (NetworkUtil.getInstance().isNetworkConnected(this)) {
            // Counts and reports the pull before requesting; the event marks its source as a pull.
            clickTimes++;
            CustomEventUtil.setCustomEvent(this, "Random", "times",
                    clickTimes + "", "from", "下拉");
            initData();
        } else {
            // Offline, the cache is redisplayed and the header closed; if that cache is empty,
            // readFromDB still calls initData.
            readFromDB();
            onLoad();
            if (isRefreshing) {
                isRefreshing = false;
            }
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent();
        if (mLookDataItems != null && mLookDataItems.size() != 0) {
            CustomEventUtil.setCustomEvent(this, "ArticleView", "from", "随便看看");
            intent.putExtra("postDetail",
                    mLookDataItems.get(position - 1).getId());
            intent.setClass(this, PostDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.base_slide_right_in,
                    R.anim.base_slide_remain);
        }
    }

    public void setNoWebUIVisible() {
        // Runs after 100 ms; it closes any refresh and hides both panels before deciding what to
        // show.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefreshing) {
                    isRefreshing = false;
                    onLoad();
                }
                mLoadingView.setVisibility(View.GONE);
                mNoNet.setVisibility(View.GONE);

                // With no adapter, nothing has been shown yet, so the retry panel appears; offline
                // it also gets the failure text and a skin-matched icon.
                if (mRecAdapter == null) {
                    mNoNet.setVisibility(View.VISIBLE);
                    if (!NetworkUtil.getInstance().isNetworkConnected(
                            LookActivity.this)) {
                        mNoInternetTv.setText("加载失败，点击重新加载 ");
                        if (bSkinMode) {
                            mNoInternetImg
                                    .setImageResource(R.drawable.internet);
                        } else {
                            mNoInternetImg
                                    .setImageResource(R.drawable.internet_ng);
                        }
                        // The "old" this-week cache decides the no-internet toast and replaces
                        // mLookDataItems with what it returns.
                        mLookDataItems = DBManager.getInstance()
                                .queryFromThisWeekRecCache(LookActivity.this,
                                        font, "old");
                        if (mLookDataItems != null
                                && mLookDataItems.size() != 0) {
                            ToastUtils.showToast(LookActivity.this,
                                    getResources().getString(
                                            R.string.no_internet));
                        }
                    }
                }

            }
        }, 100);
    }

    @Override
    public void loadRecDatas(ArrayList<DataItem> items, int reqType) {
        super.loadRecDatas(items, reqType);
        onLoad();

        // An empty response falls back to the look cache; a non-empty or null response is used as
        // given.
        if (items != null && items.size() == 0) {
            mLookDataItems = DBManager.getInstance().queryFromLookCache(this,
                    font);
        } else {
            mLookDataItems = items;
        }

        // If nothing remains to show, setNoWebUIVisible handles the failure display.
        if (mLookDataItems.equals("") || mLookDataItems.size() == 0) {
            setNoWebUIVisible();
        } else {
            mLoadingView.setVisibility(View.GONE);
            mNoNet.setVisibility(View.GONE);
            // Same adapter create-or-update sequence as readFromDB.
            if (mRecAdapter == null) {
                mRecAdapter = new RecAdapter(this, mLookDataItems,
                        mLoadingView);
                mRecAdapter.setIsLookPage(true);
                mListView.setAdapter(mRecAdapter);

            } else {
                mRecAdapter.setData(mLookDataItems);
                mRecAdapter.setSkinType(bSkinMode);
                mRecAdapter.setIsLookPage(true);
                mRecAdapter.notifyDataSetChanged();
            }
            // A completed pull or background refresh clears the flag so a later pull starts a new
            // request.
            if (isRefreshing) {
                isRefreshing = false;
                onLoad();
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search layout id and the update button share this branch.
            case R.id.realative_rec_search:
            case R.id.btn_rec_search:
                if (NetworkUtil.getInstance().isNetworkConnected(this)) {
                    // The modal progress dialog stays until onLoad hides it when data or a
                    // time-out arrives.
                    DialogUtils.showNoTitleDialog(this, "刷新中...", false, true);
                    initData();
                    clickTimes++;
                    CustomEventUtil.setCustomEvent(this, "Random", "times",
                            clickTimes + "", "from", "按钮");
                } else {
                    ToastUtils.showToast(this,
                            getResources().getString(R.string.no_internet));
                }
                break;
            case R.id.rec_btn:
                finish();
                break;
            case R.id.show_update:
                // Clearing the background releases the tip's drawable before hiding it.
                mShowUpdate.setBackgroundDrawable(null);
                mShowUpdate.setVisibility(View.GONE);
                break;
        }
    }

    // 停止刷新，更新刷新时间并关闭对话框
    private void onLoad() {
        // Called on success, time-out, pause and destroy alike; each call stores the current time
        // through getTime as the shown refresh time.
        mListView.stopRefresh();
        mListView.setRefreshTime(getTime());
        DialogUtils.hideDialog();
    }

}
