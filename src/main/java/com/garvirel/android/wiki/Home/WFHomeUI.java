/*
 * Builds and drives the home screen. initUI inflates the fragment layout and two list headers,
 * creates the banner, recommendation and article list helpers around them, and starts the first
 * load. Loading runs as a chain: updateData shows the loading overlay, loadBanner fetches the
 * banner, and on either outcome loadHomeList runs, whose callback stores the articles in homeItems
 * and hides the overlay. Three flags mark work in progress, so pull-to-refresh and load-more are
 * refused while a load runs; the success path or showNoneDataUI clears them. Night mode, language
 * and rotation calls fan out to the helpers.
 */
package com.garvirel.android.wiki.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.ExternalPostActivity;
import com.garvirel.android.wiki.activity.SearchActivity;
import com.garvirel.android.wiki.bean.WFArticle;
import com.garvirel.android.wiki.custom.ScrollViewPager;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFHandleHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFArticleService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFMobClick;
import com.dramerix.http.cache.WFHttpCacheManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 首页UI
 */
public class WFHomeUI implements View.OnClickListener, AdapterView.OnItemClickListener, LJListView.IXListViewListener
{

    /**
     * Image in the no-network panel, swapped per skin in setNight.
     */
    private ImageView imgNoNet;
    /**
     * These fields point at the views of this home UI.
     */
    private RelativeLayout mLayout;
    /**
     * Pull-to-refresh list; its headers are mHeadView and mHeadView2, and its rows come from
     * ArticleList.
     */
    private LJListView mListView;
    /**
     * Helpers created in initUI; initUI must run before any other method, since they are used
     * without null checks.
     */
    private RecArticle mRecList;
    private Banner mBanner;
    private ArticleList mArticleList;
    private EditText mEditText;
    private ImageButton mSearch;
    private RelativeLayout mHomeLayout;
    private RelativeLayout mSearchLayout;
    /**
     * Fragment root returned by initUI; the two head views are inflated separately and added to
     * the list as headers.
     */
    private View layout;
    private View mHeadView;
    private View mHeadView2;

    private HomeFragment mHomeFragment;
    private Activity mActivity;
    private TextView tvTiShi;
    private ScrollViewPager mViewPager;
    /**
     * ViewPager layout params, reused to keep the banner half as tall as the screen is wide.
     */
    private ViewGroup.LayoutParams lp;
    private TextView tvNoNet;
    /**
     * No-network panel; tapping it retries the load.
     */
    private RelativeLayout mNoNet;
    /**
     * Articles from the latest successful list load. onItemClick indexes it and onLoadMore uses
     * its size as the next offset; it starts empty so the size checks work before the first load.
     */
    private ArrayList<WFArticle> homeItems = new ArrayList<WFArticle>();
    /**
     * Set by updateData and onRefresh while a refresh runs; together with isRefreshingData and
     * isLoading it blocks overlapping refresh and load-more requests.
     */
    private boolean isRefreshingUI;
    private boolean isRefreshingData;
    /**
     * True while a load-more request runs.
     */
    private boolean isLoading;
    /**
     * Set before a first or retry load; the first list callback after it refreshes the
     * recommendation block once and clears it.
     */
    protected boolean isInit;
    /**
     * Set by changeLanguage so the next showNoneDataUI shows the error panel even when articles
     * exist.
     */
    private boolean isLanguageChange = false;

    public WFHomeUI(HomeFragment homeFragment, Activity context)
    {
        mHomeFragment = homeFragment;
        mActivity = context;
    }

    /**
     * 初始化UI 加载控件
     * 
     * @param savedInstanceState
     * @return
     */
    public View initUI(Bundle savedInstanceState)
    {
        // Both headers are inflated without a parent, because addHeaderView attaches them to the
        // list later.
        LayoutInflater inflater = mHomeFragment.getLayoutInflater(savedInstanceState);
        layout = inflater.inflate(R.layout.fragment_home, null);

        mHeadView = inflater.inflate(R.layout.home_listv_head, null);
        mHeadView2 = inflater.inflate(R.layout.home_listv_head_two, null);

        mEditText = (EditText) layout.findViewById(R.id.et_search);
        mListView = (LJListView) layout.findViewById(R.id.home_listView1);
        mSearchLayout = (RelativeLayout) layout.findViewById(R.id.search_layout);
        mSearch = (ImageButton) layout.findViewById(R.id.sousuo);
        tvNoNet = (TextView) layout.findViewById(R.id.sf);

        tvTiShi = (TextView) layout.findViewById(R.id.tv_tishi);

        imgNoNet = (ImageView) layout.findViewById(R.id.rec_imageView1);
        mLayout = (RelativeLayout) layout.findViewById(R.id.rela1);

        // 网络异常
        mNoNet = (RelativeLayout) layout.findViewById(R.id.nonet);

        // RecArticle gets this object right after creation so its setLocation can call back here.
        mRecList = new RecArticle(mActivity, mHeadView, mHeadView2);
        mRecList.setParent(this);

        mHomeLayout = (RelativeLayout) layout.findViewById(R.id.home_relativelayout);
        mViewPager = (ScrollViewPager) mHeadView.findViewById(R.id.vp);

        // 适配手机
        int width = Utils.getWidth();
        // Banner height is half the screen width, e.g. 1080 px wide gives 540 px;
        // setOnConfigurationChanged repeats this after rotation.
        lp = mViewPager.getLayoutParams();
        lp.height = width / 2;

        mViewPager.setLayoutParams(lp);

        mBanner = new Banner(mActivity, mHeadView, mViewPager);

        mArticleList = new ArticleList(mActivity, mListView, mViewPager);

        // 重新加载
        mNoNet.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Retry: show the loading overlay, then reload if there is a connection or a
                // cached copy of the offline article list. Otherwise the panel returns after one
                // second, so the overlay shows briefly first.
                mNoNet.setVisibility(View.GONE);
                mLayout.setVisibility(View.VISIBLE);

                // Cache lookup key: the offline article URL plus the common suffix from
                // WFArticleService.
                String OfflineURLString = "http://wiki.example/appwiki/article?width=100&num=20&offline=true"
                        + WFArticleService.getComplexUrlSuffix();
                if (NetworkUtil.getInstance().isNetworkConnected(mActivity)
                        || WFHttpCacheManager.isExist(OfflineURLString))
                {
                    // isInit is set so the recommendation block also reloads after this retry.
                    isInit = true;
                    updateData();

                }
                else
                {
                    new Handler().postDelayed(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            mLayout.setVisibility(View.GONE);
                            mNoNet.setVisibility(View.VISIBLE);
                        }
                    }, 1 * 1000);

                }
            }
        });

        // 屏蔽点击
        mLayout.setOnTouchListener(new View.OnTouchListener()
        {

            // Consumes every touch, so the views below cannot be used while the loading overlay is
            // visible.
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return true;
            }
        });

        // Header order fixes list positions: onItemClick treats positions 0 to 2 as headers and
        // maps position 3 to the first article.
        mListView.addHeaderView(mHeadView);
        // 每周推荐
        mListView.addHeaderView(mHeadView2);

        mHeadView.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mSearch.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        mListView.setPullRefreshEnable(true);
        // Both pull gestures report to this object's onRefresh and onLoadMore through the listener
        // set below.
        mListView.setPullLoadEnable(true, "");
        mListView.setIsAnimation(true);
        mListView.setXListViewListener(this);
        mListView.setDividerHeight(0);

        // Restores the last refresh time saved by getTime, so the pull header shows it before any
        // new load.
        String time = SharePrefUtil.getInstance(mActivity).getHomeRefreshTime();
        mListView.setRefreshTime(time);

        isInit = true;
        // 刷新首页数据
        updateData();
        return layout;
    }

    /**
     * 显示每周推荐
     */
    public void setLocation()
    {
        // Position 2 is the last of the header rows that onItemClick skips; RecArticle.setLocation
        // calls this.
        mListView.setSelection(2);

    }

    /**
     * 获取首页数据
     */
    public void updateData()
    {

        // Both refresh flags are raised, so list refresh and load-more requests are refused until
        // the chain finishes.
        isRefreshingUI = true;
        isRefreshingData = true;
        mLayout.setVisibility(View.VISIBLE);
        // 更新首页Banner数据
        loadBanner();
    }

    /**
     * 错误显示
     */
    public void showNoneDataUI()
    {
        // Shows the error panel when there are no articles, or when a language change forced it,
        // and consumes that flag; in the forced case with articles, the list is hidden too. With
        // articles and no change, only the panel is hidden. Either way, all three progress flags
        // are cleared and onLoad stops the indicators.
        if (isLanguageChange || homeItems.size() == 0)
        {
            isLanguageChange = false;
            if (homeItems.size() != 0)
            {
                mListView.setVisibility(View.GONE);
            }
            mLayout.setVisibility(View.GONE);
            mNoNet.setVisibility(View.VISIBLE);
            tvNoNet.setText(mActivity.getResources().getString(R.string.rec_nonet));
        }
        else
        {
            if (homeItems.size() != 0)
            {
                mNoNet.setVisibility(View.GONE);
            }
        }
        if (isRefreshingUI)
        {
            isRefreshingUI = false;
        }
        if (isRefreshingData)
        {
            isRefreshingData = false;
        }
        if (isLoading)
        {
            isLoading = false;
        }
        onLoad();
    }

    private void loadHomeList(int offset)
    {
        // The list is made visible before each load, undoing the hide in showNoneDataUI.
        mListView.setVisibility(View.VISIBLE);
        // 加载文章列表
        mArticleList.loadHomeList(offset, isRefreshingUI, isLoading, mNoNet, new WFUICallBackHandle()
        {

            @Override
            public void onFailure(Throwable t)
            {
                super.onFailure(t);
                showNoneDataUI();
                // Even a failed first load triggers the one-time recommendation refresh.
                if (isInit)
                {
                    mRecList.onRefresh();
                    isInit = false;
                }

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(final Object responseObject, boolean cache)
            {
                super.onSuccess(responseObject, cache);
                // A null or non-list response counts as no data and goes to showNoneDataUI.
                if (responseObject != null && responseObject instanceof ArrayList<?>)
                {
                    // homeItems is replaced by the response list, so later offsets and clicks use
                    // its contents.
                    homeItems = (ArrayList<WFArticle>) responseObject;
                    if (homeItems != null)
                    {
                        mLayout.setVisibility(View.GONE);
                    }
                    // 不是从缓存中取的
                    if (!cache)
                    {
                        // A cached response leaves the refresh flags raised. Only a network
                        // response runs the one-time recommendation refresh, ends the refresh,
                        // stops the pull indicator and stores a new refresh time.
                        if (isInit)
                        {
                            mRecList.onRefresh();
                            isInit = false;
                        }
                        isRefreshingData = false;
                        if (isRefreshingUI)
                        {
                            isRefreshingUI = false;
                            mListView.stopRefresh();
                            mListView.setRefreshTime(getTime());
                        }
                    }

                    // Load-more ends on any list response, cached or not.
                    if (isLoading)
                    {
                        isLoading = false;
                        mListView.stopLoadMore();
                    }
                }
                else
                {
                    showNoneDataUI();
                }

            }
        });

    }

    // 加载首页Banner
    private void loadBanner()
    {
        // The article list loads after the banner whether it succeeds or fails; on failure onLoad
        // also stops the pull indicators.
        mBanner.loadBanner(new WFUICallBackHandle()
        {
            @Override
            public void onFailure(Throwable t)
            {
                super.onFailure(t);
                loadHomeList(0);
                onLoad();
            }

            @Override
            public void onSuccess()
            {
                loadHomeList(0);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // The search box, the search button and relativeLayout_sousuo all open SearchActivity with
        // the home screen as the source; other ids do nothing.
        Intent intent1 = new Intent();
        switch (v.getId())
        {
        case R.id.relativeLayout_sousuo:
        case R.id.sousuo:
        case R.id.et_search:
            intent1.setClass(mActivity, SearchActivity.class);
            intent1.putExtra("jumpToSearch", "首页");
            mActivity.startActivity(intent1);
            mActivity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {

        // 列表前三项为头部视图
        if (null == homeItems || homeItems.size() == 0 || homeItems.size() < position - 2 || position < 3)
            return;

        // Positions are offset by the three header rows: position 3 reads homeItems index 0 and
        // position 5 reads index 2, while the tracking call below gets position - 2 (1 and 3).
        CustomEventUtil.setCustomEvent(mActivity, "HomeClick", "dest", "列表点击");
        WFArticle dataItem = homeItems.get(position - 3);
        Intent intent = new Intent();
        // Items of type "ad" open their url in ExternalPostActivity; every other item opens
        // PostDetailActivity with the url under postDetail.
        if (dataItem.getType() != null && dataItem.getType().equals("ad"))
        {
            CustomEventUtil.setCustomEvent(mActivity, "AD", "from", "首页列表", "title", dataItem.getTitle());
            intent.setClass(mActivity, ExternalPostActivity.class);

            intent.putExtra("url", dataItem.getUrl());
            intent.putExtra("isFromSplash", false);
            WFMobClick.clickEntry(mActivity, dataItem.getType(), position - 2);
        }
        else
        {
            intent.putExtra("postDetail", dataItem.getUrl());
            intent.setClass(mActivity, PostDetailActivity.class);
            CustomEventUtil.setCustomEvent(mActivity, "ArticleView", "from", "首页列表");
        }
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

        Log.e("onItemClick", "" + System.currentTimeMillis());

    }

    @Override
    public void onRefresh()
    {
        // A pull while any load runs only stops the indicators. Otherwise isRefreshingUI is set at
        // once so a second pull is refused, and the reload is posted to this thread's handler
        // after load-more is stopped.
        if (isLoading || isRefreshingUI || isRefreshingData)
        {
            onLoad();
            return;
        }
        isRefreshingUI = true;
        new Handler().post(new Runnable()
        {

            @Override
            public void run()
            {
                mListView.stopLoadMore();
                updateData();
            }
        });
    }

    private void onLoad()
    {
        // The indicator updates go through WFHandleHelper.getMainThread instead of running inline,
        // and each call also stores a new refresh time via getTime.
        WFHandleHelper.getMainThread(new WFHandleHelper.WFUIHandelInterface()
        {
            @Override
            public void updateUI()
            {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                mListView.setRefreshTime(getTime());
            }
        });
    }

    private String getTime()
    {
        // Formats the current time as two-digit month-day and 24-hour hour:minute, and saves it as
        // the home refresh time as a side effect of every call.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        String time = format.format(new Date());
        SharePrefUtil.getInstance(mActivity).setHomeRefreshTime(time);
        return time;
    }

    @Override
    public void onLoadMore()
    {
        // Mirror of onRefresh: refused while any load runs; otherwise the next page starts at
        // homeItems.size(), e.g. offset 20 after 20 articles.
        if (isRefreshingUI || isLoading || isRefreshingData)
        {
            onLoad();
            return;
        }
        isLoading = true;
        new Handler().post(new Runnable()
        {
            @Override
            public void run()
            {
                mListView.stopRefresh();
                loadHomeList(homeItems.size());
            }
        });
    }

    /**
     * 销毁首页Banner
     */
    public void destory()
    {
        // Only the banner is torn down here.
        mBanner.destory();
    }

    /**
     * 国际化调用
     */
    public void changeLanguage()
    {
        // Relabels the helpers and fixed texts, then reloads; isLanguageChange makes a failed
        // reload show the error panel even if older articles exist.
        mRecList.changeLanguage();
        mArticleList.changeLanguage();
        isLanguageChange = true;
        mEditText.setHint(R.string.home_search_tishi);
        tvTiShi.setText(R.string.home_tv_tishi);
        updateData();
    }

    /**
     * 夜间模式
     */
    public void setNight()
    {
        mRecList.setNight();
        mBanner.setNight();
        mArticleList.setNight();
        // Same skin flag and default as RecArticle.setNight: true picks the day resources, false
        // the night ones.
        boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        if (bSkinMode)
        {
            mHomeLayout.setBackgroundResource(R.color.favor_background);
            mSearchLayout.setBackgroundResource(R.color.bg_top);
            mEditText.setBackgroundResource(R.drawable.rectangle);
            tvNoNet.setTextColor(mActivity.getResources().getColor(R.color.post_menu_text_color));
            imgNoNet.setBackgroundResource(R.drawable.image_no_net);
        }
        else
        {
            mHomeLayout.setBackgroundResource(R.color.post_menu_bg_night);
            mSearchLayout.setBackgroundResource(R.color.bg_top_night);
            mEditText.setBackgroundResource(R.drawable.rectangle_night);
            tvNoNet.setTextColor(mActivity.getResources().getColor(R.color.post_menu_text_color_night));
            imgNoNet.setBackgroundResource(R.drawable.image_no_net_ng);
        }
    }

    /**
     * 屏幕旋转时调用界面刷新
     */
    public void setOnConfigurationChanged()
    {
        // Recomputes the banner height from the new width after rotation, keeping the half-width
        // ratio set in initUI.
        int width = Utils.getWidth();
        lp = mViewPager.getLayoutParams();

        lp.height = width / 2;

        mViewPager.setLayoutParams(lp);
    }

}
