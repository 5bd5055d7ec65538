/*
 * Shows a two-pane question browser: a category list on one side and, on the other, a paged list
 * of items for the selected category. initView wires the views and the refresh helper, then
 * getAllCategoryList fetches the categories, chooses the starting category from the incoming cid
 * parameter (or the first one) and calls getData for page 0. Category taps and pull-to-refresh or
 * load-more events go through getData, which replaces the list on start 0 and appends otherwise.
 * Two chained CountDownTimers fade a tip image in after ten seconds and out 3.5 seconds later;
 * onDestroy cancels both.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.AskAdapter;
import com.garvirel.android.modules.main.app.adapter.CategoryAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.WikiAudioCategoryModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/ask/classfiy")
public class AskClassfiyActivity extends MBABaseActivity implements WikiVipScrollView.ScrollViewListener , OnMBARefreshListener {
    private WikiVipScrollView scrollView;
    /**
     * Children of the category last tapped in the list; only assigned in the item click handler.
     */
    private List<CategoryModel> classfiyClildModel;
    /**
     * Category id sent with every item request; starts from the launch parameter and is
     * overwritten whenever a category is chosen.
     */
    private String cid;
    /**
     * Set once the launch cid is found in the fetched categories; nothing in this class resets it
     * to false.
     */
    private boolean isMatch;
    private RecyclerView recyclerView;
    private AskAdapter askAdapter;
    private ConstraintLayout empty_layout;
    private TextView ask_num;
    private MBARefreshHelper refreshHelper;
    private MBARefreshLayout refreshLayout;
    private View id_toolbar;
    private ImageView iv_tips,iv_tips_ai;
    private ConstraintLayout cl_tips;
    private String AIShow;

    private CategoryAdapter adapter;
    /**
     * Default highlight index, used when no cid was passed in; stays 0 because nothing here
     * changes it.
     */
    private int selectedPosition = 0;
    private List<CategoryModel> allCategoryList;
    ListView listView;
    @Override
    protected int layoutId() {
        return R.layout.mba_activity_askclassfiy;
    }

    /**
     * Loads every category, fills the side list, picks the initial selection and triggers the
     * first item load. If the server returns an empty or null list, none of that happens: no
     * adapter, no click listener and no item request.
     */
    private void getAllCategoryList() {
        BeanContext.getBean(MainService.class).audioAllCategoryList(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<CategoryModel>() {

            @Override
            public void onFailure(int i, String s) {
                MBAToast.show(s);
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<CategoryModel> list) {
                // A fresh list on each success, so the adapter and the click handler read the same
                // snapshot.
                allCategoryList = new ArrayList<>();
                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        allCategoryList.add(list.get(i));
                    }
                    listView.setVerticalScrollBarEnabled(false);
                    adapter = new CategoryAdapter(AskClassfiyActivity.this, R.layout.mba_audio_classifylistview_item, allCategoryList);
                    listView.setAdapter(adapter);
                    listView.requestFocusFromTouch();
                    // Deferred until the ListView handles its message queue, after the adapter has
                    // been attached. The list is non-empty here, so get(0) cannot fail.
                    listView.post(new Runnable() {
                        public void run() {
                            if (MBAStringUtils.isEmpty(cid)) {
                                adapter.setSelectedPosition(selectedPosition);
                                cid = allCategoryList.get(0).getCid();
                            } else {
                                // Linear search with no break, so if two categories share the cid,
                                // the later one ends up highlighted. Example: cid "7" at indexes 2
                                // and 5 selects 5.
                                for (int i = 0; i < allCategoryList.size(); i++) {
                                    if (allCategoryList.get(i).getCid().equals(cid)) {
                                        adapter.setSelectedPosition(i);
                                        cid = allCategoryList.get(i).getCid();
                                        isMatch = true;
                                    }
                                }

                                // An unknown cid falls back to the first category's id, although
                                // the highlight is not moved in that case.
                                if (!isMatch) {
                                    cid = allCategoryList.get(0).getCid();
                                }
                            }
                            // Page counter is reset before loading, so later load-more calls from
                            // the helper continue from the first page.
                            refreshHelper.setPageNo(0);
                            getData(0,refreshHelper.getPageSize());
                        }
                    });

                    // Tapping a category switches cid, scrolls the page back to the top and
                    // reloads from page 0, which replaces the current items.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @SuppressLint("ResourceAsColor")
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            adapter.setSelectedPosition(position);
                            cid = allCategoryList.get(position).getCid();
                            classfiyClildModel = allCategoryList.get(position).getChildren();
                            scrollView.smoothScrollTo(0, 0);
                            refreshHelper.setPageNo(0);
                            getData(0,refreshHelper.getPageSize());
                        }
                    });
                }
            }
        });
    }


    /**
     * Fetches one page of items for the current cid. start 0 means a fresh load and replaces the
     * adapter's contents; any other start appends. The result is applied only in onSuccess, and
     * only that path calls finishLoading.
     */
    private void getData( int start,int limit) {

        BeanContext.getBean(MainService.class).categoryitemlist(cid,"",start,limit, new MBAUICallback<WikiAudioCategoryModel>() {

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(Boolean aBoolean, WikiAudioCategoryModel model) {
                if(start == 0){
                    // Empty first page: the count text is cleared, old items are removed and the
                    // empty layout is shown.
                    if (model.getData()==null||model.getData().size()==0){
                        ask_num.setText("");
                        askAdapter.clear();
                        askAdapter.notifyDataSetChanged();
                        empty_layout.setVisibility(View.VISIBLE);
                    }else{
                        empty_layout.setVisibility(View.GONE);
                        // Count label is the server's total count placed between two decoded text
                        // pieces, not the size of this page.
                        ask_num.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getInfo().getCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        askAdapter.clear();
                        askAdapter.setDataList(model.getData());
                    }
                }else{
                    // Later pages are appended after the items already shown.
                    askAdapter.addDataList(model.getData());
                }

                // Ends the refresh or load-more spinner that the helper started.
                refreshHelper.finishLoading();
            }});

    }

    /**
     * Must run before getAllCategoryList, because its callback writes to listView.
     */
    private void intListView (){
        ask_num = findViewById(R.id.ask_num);
        listView = findViewById(R.id.classify);
    }
    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh_layout);
        // Created first, because getData and the category callback both read its page size and
        // call finishLoading on it.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);

        id_toolbar = findViewById(R.id.id_toolbar);
        TextView id_toolbar_title = id_toolbar.findViewById(R.id.toolbar_title);
        id_toolbar_title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ImageView toolbar_more = id_toolbar.findViewById(R.id.toolbar_more);
        toolbar_more.setVisibility(View.VISIBLE);
        ImageView toolbar_back = id_toolbar.findViewById(R.id.toolbar_back);
        toolbar_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> mapParam = new HashMap<>();
                mapParam.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),mapParam);
            }
        });
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the context manager reports one activity, a route is opened instead of
                // going back; otherwise the back press is passed to the activity.
                if(MBAContextManager.getInstance().getActivities()==1){
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else{
                    context.onBackPressed();
                }
            }
        });
        iv_tips = findViewById(R.id.iv_tips);
        cl_tips = findViewById(R.id.cl_tips);
        iv_tips_ai = findViewById(R.id.iv_tips_ai);
        isShowBottomFragment = false;
        // The initial category id comes from the launch parameters; an empty value later means
        // "select the first category".
        cid = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        scrollView = findViewById(R.id.scrollView);


        empty_layout = findViewById(R.id.empty_layout);
        empty_layout.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Decoration arguments 0 and 12 with the item background colour set the spacing between
        // rows.
        recyclerView.addItemDecoration(new GridItemDecoration(context,0, 12, R.color.mba_main_item_background));
        askAdapter = new AskAdapter();
        recyclerView.setAdapter(askAdapter);
        // Opening the chat hides the tip bubble first if it is showing, then opens a route with
        // the askChat URL as a parameter.
        iv_tips_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iv_tips.getVisibility() ==View.VISIBLE){
                    iv_tips.setVisibility(View.GONE );
                }
                String url = MBAUrlManager.askChat();
                Map<String,Object> mapParam = new HashMap<>();
                mapParam.put(StringFog.decrypt(new byte[]{}, new byte[]{}),url);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),mapParam);
            }
        });
        intListView();
        getAllCategoryList();
        ConfigModel config = MBAAccountHelper.getConfig();
        AIShow = config.getAIShow();

        // The tip area appears, and the ten-second timer starts, only when the config's AI flag
        // equals the decoded value; otherwise the area stays hidden and no timer runs.
        if (TextUtils.equals(config.getAIShow(),StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            cl_tips.setVisibility( View.VISIBLE );
            timer.start();
        }else{
            cl_tips.setVisibility( View.GONE );
        }

    }
    /**
     * Ten seconds total with one-second ticks; the ticks do nothing, so only onFinish matters.
     */
    CountDownTimer timer = new CountDownTimer(10000, 1000) {
        // 倒计时期间，会一秒钟减少一次，接收的参数就是剩余的毫秒数
        @Override
        public void onTick(long millisUntilFinished) {

        }
        // 倒计时结束
        @Override
        public void onFinish() {
            // The tip is made visible and faded from alpha 0 to 1 over 1000 ms, then tipsTimer
            // starts. Timeline: shown at 10 s, fully visible at 11 s, fade-out begins at 13.5 s.
            iv_tips.setVisibility( View.VISIBLE );
            Animation mAnimation = new AlphaAnimation(0, 1);
            mAnimation.setDuration(1000);

            AnimationSet mAnimationSet = new AnimationSet(true);
            mAnimationSet.addAnimation(mAnimation);
            iv_tips.startAnimation(mAnimationSet);
            // 开启提示消失计时器
            cancel();
            tipsTimer.start();

        }
    };

    /**
     * Second stage: 3500 ms after the tip appears, it fades from 1 to 0 over 1000 ms.
     */
    CountDownTimer tipsTimer = new CountDownTimer(3500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

            Animation mAnimation = new AlphaAnimation(1, 0);
            mAnimation.setDuration(1000);
            AnimationSet mAnimationSet = new AnimationSet(true);
            mAnimationSet.addAnimation(mAnimation);
            mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // The view is set to GONE only after the fade ends, so it stays visible for the
                // whole animation.
                @Override
                public void onAnimationEnd(Animation animation) {
                    // 消失动画结束
                    iv_tips.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            iv_tips.startAnimation(mAnimationSet);
            cancel();
        }
    };

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {

    }

    /**
     * Both timers are cancelled so their onFinish callbacks cannot touch views after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
        }
        if (tipsTimer != null) {
            tipsTimer.cancel();
        }
    }

    /**
     * Refresh and load-more events from MBARefreshHelper pass their paging window straight to
     * getData; start 0 means a full reload.
     */
    @Override
    public void onRefreshData(int start, int limit) {
        getData(start, limit);
    }
}
