/*
 * Shows a three-level category browser: a left ListView of top-level categories, a horizontal tab
 * strip of second-level categories that own children, and a vertical list that shows either
 * second-level entries or the third-level children of the selected tab. initView wires the views,
 * reads the incoming parent and child ids from mParameters, then loads the top-level list; that
 * callback picks the initial selection and calls getData, which fills the second-level list and,
 * for a first page, fetches an ad through getAd. Selection state is shared in fields such as
 * cateParentId, cateChildId, frirstName, seconName, modelList, classfiyL2 and classfiyL3, which
 * getData, getLeve3Dada, selectType and getTab1 read and overwrite in turn. getLeve3Dada needs
 * modelList, so it can only work after getData has succeeded at least once.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.TabClassfiyAdapter;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.adapter.CategoryAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.WikiAudioCategoryModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.wiki.app.adapter.WikiClassfiyAdapter;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 类别界面
 */
@Route(path = "/wiki/classfiy")
public class WikiClassfiyActivity extends MBABaseActivity implements WikiVipScrollView.ScrollViewListener {

    /**
     * Left column of top-level categories; it gets an adapter only after getAllCategoryList
     * succeeds with a non-empty result.
     */
    ListView    listView;//左侧专区列表
    //内容布局id
    private WikiVipScrollView scrollView;
    private ConstraintLayout leve2_layout; //第二级
    private ConstraintLayout leve3_layout; //第三级
    private ConstraintLayout empty_layout; //空布局布局
    private ImageView        iv_ad, iv_ad_2; //广告

    //内容适配器
    private CategoryAdapter   adapter; //主滚动栏
    private TabClassfiyAdapter tabClassfiyAdapter;//二级标签
    private WikiClassfiyAdapter wikiClassfiyLeve2Adapter;//二级列表
    private WikiClassfiyAdapter wikiClassfiyLeve3Adapter;
    /**
     * Copy of the top-level categories from the last successful load; the item click handler
     * indexes it by ListView position, so it must stay in the adapter's order.
     */
    private List<CategoryModel> allCategoryList;//一级类别
    /**
     * Second-level categories that own children, rebuilt by getLeve3Dada and shown as tabs by
     * getTab1.
     */
    private List<CategoryModel> classfiyL2;
    /**
     * Children of the currently selected tab, which the main list shows once a tab is active.
     */
    private List<CategoryModel> classfiyL3;
    /**
     * Raw second-level entries from the last getData response, before conversion to CategoryModel.
     */
    private List<WikiAudioCategoryModel.DataEntity> classfiyClildModel;

    //内容列表id
    private TextView     leve_num, leve3_num;
    private RecyclerView recyclerView, tabRecyclerView, recyclerViewL3;
    private ConstraintLayout cl_iv_ad;
    private ConstraintLayout tab_layout;//二级标签父布局
    private boolean isLeve3;

    //主滚动栏持有的数据
    private String        cateParentId;//滚动栏持有的id
    /**
     * Selected second-level id; a top-level click clears it so getTab1 falls back to the first
     * tab.
     */
    private String        cateChildId;//滚动栏持有的子类别的id
    private String        cateId;
    private String        sortParams;
    /**
     * Used only when no parent id was passed in; with 0 the first row is highlighted.
     */
    private int           selectedPosition  = 0;//一级栏默认选定位置
    private String        frirstName        = "";//一级栏名称
    private String        seconName         = "";//子类别的名称
    /**
     * Set only inside the initial-selection runnable and never cleared.
     */
    private boolean isMatchCid;
    /**
     * Ad currently on screen, or null after a response whose inner list was empty; the click
     * handlers read it at click time.
     */
    private AdModel adModel;//广告
    private boolean isFromSplash;//是否是开屏页
    private View  id_toolbar;//头部布局

    //头部
    private AppBarLayout     barLayout;
    private ImageView        toolbar_iv_back, search;
    /**
     * Second-level entries built by the last getData call; getLeve3Dada filters it to build the
     * tab list.
     */
    private List<CategoryModel> modelList;

    /**
     * Requests ads for the current parent category and shows the first entry of the first result.
     * Both image views receive the image, so later code such as getTab1 only has to switch
     * visibility between iv_ad and iv_ad_2.
     */
    private void getAd() {
        BeanContext.getBean(CourseService.class).getAd2(cateParentId, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<AdModel>() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(Boolean success, List<AdModel> list) {
                if (list.size() > 0) {
                    // An empty or missing inner list hides both views and clears adModel, so
                    // getTab1 will not re-show an old ad.
                    if (list.get(0).getList() == null || list.get(0).getList().isEmpty() || list.get(0).getList().size() == 0) {
                        iv_ad.setVisibility(View.GONE);
                        iv_ad_2.setVisibility(View.GONE);
                        adModel = null;
                        return;
                    }
                    adModel = list.get(0).getList().get(0);
                    //加载广告
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tab_layout.getVisibility() == View.VISIBLE) {
                                ImageLoader.load(adModel.getImage()).isRoundNew(8).into(iv_ad);
                                ImageLoader.load(adModel.getImage()).isRoundNew(8).into(iv_ad_2);
                                iv_ad_2.setVisibility(View.GONE);
                                iv_ad.setVisibility(View.VISIBLE);
                            } else {
                                ImageLoader.load(adModel.getImage()).isRoundNew(8).into(iv_ad_2);
                                ImageLoader.load(adModel.getImage()).isRoundNew(8).into(iv_ad);
                                iv_ad.setVisibility(View.GONE);
                                iv_ad_2.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 500);
                }
                //点击广告
                iv_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //广告点击事件
                        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(MBAJsonUtils.objectToString(adModel)).click();
                        AdEventUtil.setAdEvent(adModel.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                });
                iv_ad_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //广告点击事件
                        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(MBAJsonUtils.objectToString(adModel)).click();
                        AdEventUtil.setAdEvent(adModel.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                });
            }
        });
    }

    /**
     * 获取所有一级类别信息
     */
    private void getAllCategoryList() {
        BeanContext.getBean(MainService.class).audioAllCategoryList(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<CategoryModel>() {
            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }

            @Override
            public void onSuccess(Boolean success, List<CategoryModel> modelList) {
                // A new list is created on every success, so a null or empty response leaves
                // allCategoryList empty and the ListView without a new adapter.
                allCategoryList = new ArrayList<>();
                if (modelList == null || modelList.size() == 0) {
                    return;
                }
                for (int i = 0; i < modelList.size(); i++) {
                    allCategoryList.add(modelList.get(i));
                }
                listView.setVerticalScrollBarEnabled(false);//去除垂直滚动条
                adapter = new CategoryAdapter(WikiClassfiyActivity.this, R.layout.layout_classfiy_item, allCategoryList);
                listView.setAdapter(adapter);
                listView.requestFocusFromTouch();
                // Posting defers the selection to a later pass of the main thread's queue, after
                // the adapter has been attached to the ListView.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (MBAStringUtils.isEmpty(cateParentId)) {
                            //没有传入id时选择第一条
                            adapter.setSelectedPosition(selectedPosition);
                            cateParentId = allCategoryList.get(0).getCid();
                            frirstName = allCategoryList.get(0).getName();
                        } else {
                            // The loop does not stop at a match, so if two categories share the
                            // passed id the last one is highlighted; passing the id of row 2
                            // highlights row 2 and keeps that id.
                            for (int i = 0; i < allCategoryList.size(); i++) {
                                String id = allCategoryList.get(i).getCid();
                                if (id.equals(cateParentId)) {
                                    adapter.setSelectedPosition(i);
                                    cateParentId = allCategoryList.get(i).getCid();
                                    frirstName = allCategoryList.get(i).getName();
                                    isMatchCid = true;
                                }
                            }
                            // With no match the first row's id and name are used, but this branch
                            // does not change the highlighted row.
                            if (isMatchCid == false) {
                                //第一条
                                cateParentId = allCategoryList.get(0).getCid();
                                frirstName = allCategoryList.get(0).getName();
                            }
                        }
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), frirstName);
                        // Loads the first page, up to 15 second-level entries, for the chosen
                        // parent.
                        getData(0, 15);
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //总滚动栏持有的父类目的id发生了改变
                        frirstName = allCategoryList.get(position).getName();
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), frirstName);
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), frirstName);
                        adapter.setSelectedPosition(position);
                        // Switching parent clears both child ids, so the next tab display starts
                        // from the first tab.
                        cateParentId = allCategoryList.get(position).getCid();
                        cateChildId = "";
                        cateId = "";
                        getData(0, 15);
                    }
                });
            }
        });
    }

    /**
     * 获取当前一级类别下的二级类别列表数据
     *
     * @param start
     * @param limit
     */
    private void getData(int start, int limit) {
        // Loads second-level entries of cateParentId from start, at most limit items, and converts
        // each to a CategoryModel, turning the numeric wiki and category counts into strings.
        // Every success hides and clears the tab strip and puts the main list back into
        // second-level mode, dropping any tab choice made under the previous parent.
        BeanContext.getBean(MainService.class).categoryitemlist(cateParentId, null, start, limit, new MBAUICallback<WikiAudioCategoryModel>() {
            @Override
            public void onSuccess(Boolean success, final WikiAudioCategoryModel courseAudioCategoryModelList) {
                classfiyClildModel = courseAudioCategoryModelList.getData();
                List<CategoryModel> list = new ArrayList<>();
                if (courseAudioCategoryModelList.getData().size() > 0) {
                    empty_layout.setVisibility(View.GONE);
                    // Counter text is a decoded prefix, the entry count and a decoded suffix; with
                    // 4 entries the number shown is 4.
                    leve_num.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + classfiyClildModel.size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    for (int i = 0; i < classfiyClildModel.size(); i++) {
                        CategoryModel model = new CategoryModel();
                        model.setCid(classfiyClildModel.get(i).getCid());
                        model.setName(classfiyClildModel.get(i).getName());
                        model.setChildren(classfiyClildModel.get(i).getChildren());
                        model.setWiki_num(classfiyClildModel.get(i).getWiki_num() + "");
                        model.setCat_num(classfiyClildModel.get(i).getCat_num() + "");
                        model.setLandingpage(classfiyClildModel.get(i).getLandingpage());
                        list.add(model);
                    }
                } else {
                    // An empty response shows the empty layout, and the lists below are still
                    // cleared.
                    empty_layout.setVisibility(View.VISIBLE);
                }
                //清除第二级标签
                tab_layout.setVisibility(View.GONE);
                tabClassfiyAdapter.clear();
                //清除第三界标签
                wikiClassfiyLeve2Adapter.clear();
                wikiClassfiyLeve2Adapter.setLeve3(false, frirstName, seconName);
                wikiClassfiyLeve2Adapter.addDataList(list);
                // Kept so getLeve3Dada can build the tab strip from these entries.
                modelList = list;
                // Only a first page refreshes the ad and scrolls to the top; every call in this
                // activity passes 0.
                if (start == 0) {
                    getAd();
                    scrollView.smoothScrollTo(0, 0);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    //显示二级标签及选中标签下的列表数据
    private void getTab1() {
        // Null or empty classfiyL2 returns at once, leaving the tab strip as it was.
        if (classfiyL2 == null || classfiyL2.size() <= 0) {
            return;
        }
        int position = 0;
        for (int i = 0; i < classfiyL2.size(); i++) {
            CategoryModel model = classfiyL2.get(i);
            // With no child id, the first iteration selects row 0 and takes cateChildId and
            // seconName from it; later rows then go to the else branch and compare against that
            // id. Only the matching else path assigns classfiyL3, so on the row-0 path classfiyL3
            // keeps its previous value.
            if (MBAStringUtils.isEmpty(cateChildId)) {
                //没有子类别id时取第一条
                classfiyL2.get(i).setSelect(true);
                seconName = classfiyL2.get(i).getName();
                cateChildId = classfiyL2.get(i).getCid();
            } else {
                //从id列表中找到跟他一样的id,并且获取他的position
                if (model.getCid().equals(cateChildId)) {
                    // The matched index is kept for scrolling the tab strip; seconName is not
                    // updated on this path.
                    position = i;
                    model.setSelect(true);
                    classfiyL3 = model.getChildren();
                } else {
                    model.setSelect(false);
                }
            }
        }
        tab_layout.setVisibility(View.VISIBLE);
        // With tabs now visible, an existing ad moves to iv_ad, the same choice getAd makes.
        if (adModel != null) {
            iv_ad_2.setVisibility(View.GONE);
            iv_ad.setVisibility(View.VISIBLE);
        }
        tabRecyclerView.smoothScrollToPosition(position);
        tabClassfiyAdapter.setDataList(classfiyL2);
        wikiClassfiyLeve2Adapter.setLeve3(true, frirstName, seconName);
        // The main list switches to third-level mode and shows the selected tab's children.
        wikiClassfiyLeve2Adapter.setDataList(classfiyL3);
        scrollView.scrollTo(0, 0);
    }

    //tab
    private void initTab() {
        tab_layout = (ConstraintLayout) findViewById(R.id.tab_layout);
        tabRecyclerView = (RecyclerView) findViewById(R.id.tabrecyclerView);
        tabClassfiyAdapter = new TabClassfiyAdapter();
        tabRecyclerView.setAdapter(tabClassfiyAdapter);
        // A tab click passes its index to selectType.
        tabClassfiyAdapter.setOnItemClickListener((v, pos) -> {
            selectType(pos);
        });
    }


    private void intLeve() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The activity reference is handed to the adapter through setActivity.
        wikiClassfiyLeve2Adapter = new WikiClassfiyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(wikiClassfiyLeve2Adapter);
        wikiClassfiyLeve2Adapter.setActivity(this);
    }

    private void intLeve3() {
        // initView calls intLeve but not this method.
        recyclerViewL3 = (RecyclerView) findViewById(R.id.recyclerView);
        wikiClassfiyLeve3Adapter = new WikiClassfiyAdapter();
        recyclerViewL3.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewL3.setAdapter(wikiClassfiyLeve3Adapter);
        wikiClassfiyLeve3Adapter.setActivity(this);
    }

    private void intListView() {
        // Must run before getAllCategoryList, whose callbacks use listView and leve_num.
        leve_num = (TextView) findViewById(R.id.leve_num);
        listView = (ListView) findViewById(R.id.listview);
    }

    //选择头部标签
    private void selectType(int position) {
        // Marks only the tab at position as selected, stores its id in cateChildId and its
        // children in classfiyL3; getTab1 then reapplies the selection by id and reloads the tab
        // adapter.
        List<CategoryModel> l2 = classfiyL2;
        for (int i = 0; i < l2.size(); i++) {
            if (i == position) {
                CategoryModel model = l2.get(i);
                model.setSelect(true);
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + frirstName);
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), classfiyL2.get(position).getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + frirstName);
                cateChildId = model.getCid();
                classfiyL3 = model.getChildren();
            } else {
                l2.get(i).setSelect(false);
            }
        }
        //根据位置获取相应的第三级数据
        if (classfiyL3 != null && classfiyL3.size() > 0) {
            leve_num.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + classfiyL3.size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            empty_layout.setVisibility(View.GONE);
        } else {
            empty_layout.setVisibility(View.VISIBLE);
        }
        // The tab adapter is notified, then cleared, and getTab1 refills it with setDataList from
        // classfiyL2.
        tabClassfiyAdapter.notifyDataSetChanged();
        tabClassfiyAdapter.clear();
        getTab1();
    }

    //获取列表数据
    public void getLeve3Dada(List<CategoryModel> list, String cid) {
        // Records cid, rebuilds classfiyL2 from modelList keeping only entries with non-empty
        // children, and marks the one whose id matches; of three entries where only the second and
        // third have children, the strip gets two tabs. getTab1 then reselects by cateChildId and
        // shows the strip, and the list passed in replaces the main list content getTab1 set.
        cateChildId = cid;
        List<CategoryModel> l2 = new ArrayList<>();
        for (int i = 0; i < modelList.size(); i++) {
            if (modelList.get(i).getChildren() != null && modelList.get(i).getChildren().size() > 0) {
                CategoryModel model = modelList.get(i);
                // Objects.equals accepts a null id on either side without throwing.
                if (Objects.equals(model.getCid(), cateChildId)) {
                    model.setSelect(true);
                }
                l2.add(model);
            }
        }
        classfiyL2 = l2;
        getTab1();
        //获取第三界数据
        if (list != null && list.size() > 0) {
            empty_layout.setVisibility(View.GONE);
            leve_num.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + list.size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            wikiClassfiyLeve2Adapter.clear();
            wikiClassfiyLeve2Adapter.notifyDataSetChanged();
            wikiClassfiyLeve2Adapter.setLeve3(true, frirstName, seconName);
            wikiClassfiyLeve2Adapter.setDataList(list);
        } else {
            //显示为空
            empty_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // Sets up the toolbar, reads route parameters, then binds views in the order the later
        // callbacks need.
        id_toolbar = findViewById(R.id.id_toolbar);
        TextView tv_toolbar_title = id_toolbar.findViewById(R.id.tv_toolbar_title);
        tv_toolbar_title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ImageView iv_toolbar_home = id_toolbar.findViewById(R.id.iv_toolbar_home);
        iv_toolbar_home.setVisibility(View.VISIBLE);
        iv_toolbar_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
        });
        ImageView iv_toolbar_back = id_toolbar.findViewById(R.id.iv_toolbar_back);
        iv_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With only one activity left, a route is opened instead of calling onBackPressed.
                if (MBAContextManager.getInstance().getActivities() == 1) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    context.onBackPressed();
                }
            }
        });
        isShowBottomFragment = false;
        // An empty parent id here makes the list callback choose the first category.
        cateParentId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cateChildId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isFromSplash = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        scrollView = findViewById(R.id.scrollVew);
        //第二级
        leve2_layout = findViewById(R.id.leve2_layout);
        //空布局
        empty_layout = findViewById(R.id.empty_layout);
        // The empty layout stays visible until getData receives entries.
        empty_layout.setVisibility(View.VISIBLE);
        //广告
        iv_ad = findViewById(R.id.iv_ad);
        iv_ad_2 = findViewById(R.id.iv_ad_2);
        //左侧列表
        intListView();
        //第二级列表
        intLeve();
        //第二界标签
        initTab();
        //获取所有一级专区
        getAllCategoryList();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_wiki_classify;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }


}
