/*
 * Category browsing screen: a left list of top-level categories is loaded once, and picking one
 * fetches that category's items with getData. The response's show type decides the layout. One
 * type switches to a nested browser (categoryView), made of a level list, a breadcrumb trail, a
 * tab row and a paged result list fed by getCategoryData. Every other type shows a flat list in
 * cl_data. Shared fields carry the state: cid, firstName and page describe the selected top
 * category, while cateChildId, stringBuffer, parentName, classfiyL2 and type track the position
 * inside the nested browser. The call order is initView, then getListViewData, then a posted
 * getData(0, 15); a successful first page then triggers getAd.
 */
package com.garvirel.android.modules.document.app.controller;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocCategoryContentAdapter;
import com.garvirel.android.modules.document.app.adapter.DocClassfiyAdpter;
import com.garvirel.android.modules.document.app.adapter.DocClassfiyDataAdpter;
import com.garvirel.android.modules.document.app.adapter.DocTabClassFiyAdapter;
import com.garvirel.android.modules.document.app.helper.BreadCrumbsView;
import com.garvirel.android.modules.document.app.model.DocClassifyDataModel;
import com.garvirel.android.modules.document.app.service.DocService;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.adapter.CategoryAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.WikiAudioCategoryModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类页面
 */
@Route(path = "/doc/classfiy/v2")
public class DocClassfiyActivity2 extends MBABaseActivity implements OnMBARefreshListener, WikiVipScrollView.ScrollViewListener {
    /**
     * Top-level categories from getListViewData; indices match listView positions, so click
     * position i reads entry i.
     */
    private List<CategoryModel> allCategoryList;
    private CategoryAdapter categoryAdapter;
    private ListView listView;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper refreshHelper;
    private DocCategoryContentAdapter adapter;
    private RecyclerView dataRecycler;
    /**
     * Highlighted only when no cid arrives with the launch parameters; nothing here changes it
     * from 0.
     */
    private int selectedPosition = 0;
    /**
     * Set when the launch cid equals a loaded category's cid; if it stays false, the first
     * category replaces the unmatched cid.
     */
    private Boolean isMatchCid = false;
    /**
     * Per-category value compared in getData to decide whether the flat list may load more pages.
     */
    private String page;
    /**
     * cid is the selected top-level category id, showType comes from the last getData response,
     * and cateChildId is the category id getCategoryData queries.
     */
    private String cid,showType,cateChildId;
    /**
     * Name of the selected top-level category; used as the root breadcrumb tab and appended to
     * parentName paths for the adapter and event labels.
     */
    private String firstName;
    private WikiVipScrollView scrollView;
    private ImageView search,toolbar_iv_back,iv_ad,iv_doc_ad;
    private View id_toolbar;
    private TextView tvDataNums;
    private Boolean isFromSplash;
    private boolean isFromWidegt;
    /**
     * First ad of the last getAd response, or null; both ad image click handlers read it.
     */
    private AdModel adModel;
    private ConstraintLayout empty_layout,tab_layout,cl_iv_ad,cl_data,leve2_layout,doc_empty_layout;
    //分类数据
    private View categoryView;
    private ConstraintLayout breadCrumbs_layout;
    private BreadCrumbsView breadCrumbsView;
    private DocClassfiyAdpter docClassfiyAdpter;
    /**
     * parentName holds the drilled titles joined by a separator, newest first, because
     * getLeve3Dada prepends each new title. cateParentId is only reset to "" here and serves as
     * the fallback id in getCategoryData.
     */
    private String breadCrumbId,parentName,cateParentId;
    /**
     * Data-type filter sent to categoryData; empty means the level list is shown instead of result
     * data, and onRefreshData then loads nothing for the nested browser.
     */
    private String type;
    private RecyclerView tabRecyclerView,cateGoryDataRecyclerView,leveRecyclerView;
    private DocTabClassFiyAdapter tabClassfiyAdapter ;
    /**
     * Stack of category ids for the nested browser: index 0 is the id of the first item returned
     * by getData, and each drill-down appends the tapped item's cid; onRemoved reads the entry
     * before a removed tab's index.
     */
    private List<String> stringBuffer;
    private DocClassfiyDataAdpter cateGoryDataAdpter;
    private MBARefreshLayout docRefreshLayout;
    private MBARefreshHelper docRefreshHelper;
    private StringBuilder sb;
    /**
     * Children of the level currently shown; getTab1 uses it to decide whether the tab row gets
     * its leading entry, and selectType uses it to return to the level list.
     */
    private List<CategoryModel> classfiyL2;
    private NestedScrollView doc_scrollView;
    private List<CategoryModel> classfiyClildModel;
    private AppBarLayout barLayout;
    private boolean isLeve3;
    /**
     * Path label sent with the custom events; getData and selectType set it to firstName,
     * optionally prefixed by parentName.
     */
    private String m = "";

    @Override
    protected int layoutId() {
        // Layout inflated by the base activity before initView runs.
        return R.layout.activity_doc_classfiy2;
    }

    @Override
    protected void initView() {
        // Views must be bound here before any callback touches them; intListView has to run before
        // getListViewData because its callback sets the adapter on listView.
        id_toolbar = findViewById(R.id.id_toolbar);
        cl_data = findViewById(R.id.cl_data);
        TextView title = id_toolbar.findViewById(R.id.tv_title_center);
        title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ImageView iv_search = id_toolbar.findViewById(R.id.iv_search_main);
        iv_search.setVisibility(View.VISIBLE);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> param = new HashMap<>();
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
            }
        });
        ImageView iv_close = id_toolbar.findViewById(R.id.iv_back);
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a single activity on the stack, going back would leave no screen, so a
                // route is opened instead; otherwise normal back navigation applies.
                if (MBAContextManager.getInstance().getActivities() == 1) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    context.onBackPressed();
                }
            }
        });
        isShowBottomFragment = false;
        isFromSplash = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isFromWidegt = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // May be empty; getListViewData then falls back to the first category.
        cid = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is disabled, so this helper only drives load-more; the page size 15
        // matches the hard-coded 15 passed to every first-page fetch.
        refreshHelper = new MBARefreshHelper(refreshLayout, this, true);
        refreshHelper.setRefreshEnable(false);
        refreshHelper.setPageSize(15);
        scrollView = findViewById(R.id.wiki_scrollview);
        intListView();
        iv_ad=findViewById(R.id.iv_ad);
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                    .setDataModel(MBAJsonUtils.objectToString(adModel))
                    .click();
                AdEventUtil.setAdEvent(adModel.getAd_key(),StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        tvDataNums = findViewById(R.id.tv_data_num);
        dataRecycler = findViewById(R.id.category_content_recycler);
        dataRecycler.setLayoutManager(new LinearLayoutManager(dataRecycler.getContext()));
        empty_layout = findViewById(R.id.cl_empty_layout);
        empty_layout.setVisibility(View.GONE);

        iv_doc_ad=findViewById(R.id.iv_doc_ad);
        iv_doc_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickDistributeHelper.getInstance()
                    .setDataType(DataType.AD_DATA)
                    .setDataModel(MBAJsonUtils.objectToString(adModel))
                    .click();
                AdEventUtil.setAdEvent(adModel.getAd_key(),StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        adapter = new DocCategoryContentAdapter();
        dataRecycler.setAdapter(adapter);
        // getListViewData runs before intiCagetory, but its first getData call is posted to
        // listView, so it runs only after initView returns and the nested-browser views and
        // docRefreshHelper already exist.
        getListViewData();
        intiCagetory();
    }

    /**
     * Fetches one page of items for cid and picks the layout from the response's show type; pageNo
     * 0 means a fresh category, and any other value means load-more.
     */
    private void getData(final int pageNo, final int pageSize) {
        // Only categories whose page value equals this constant get load-more; all others show a
        // single page.
        if (TextUtils.equals(page, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            refreshHelper.setLoadMoreEnable(true);
        } else {
            refreshHelper.setLoadMoreEnable(false);
        }
        String getVip = MBAAccountHelper.getVipInfo();
        // An empty VIP value is replaced by a default string before it is sent.
        if (TextUtils.isEmpty(getVip)) {
            getVip = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        BeanContext.getBean(MainService.class).categoryitemlist(cid, getVip, pageNo, pageSize, new MBAUICallback<WikiAudioCategoryModel>() {

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(Boolean isSuccess, WikiAudioCategoryModel o) {
                // On the first page, scroll and list contents are reset so that items from the
                // previously selected category never mix with the new ones.
                if (pageNo == 0) {
                    scrollView.scrollTo(0,0);
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    dataRecycler.removeAllViews();
                }
                // The empty view appears only for an empty first page. An empty later page still
                // enters the branches below: the paged branches skip the append, while the replace
                // branches set the empty list.
                if (o.getData().size() == 0 && pageNo==0){
                    dataRecycler.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                }else {
                    dataRecycler.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                    showType = o.getInfo().getShowType();
                    adapter.setStyle(showType);
                    // Nested-browser type: the flat list is hidden, and the first returned item's
                    // children become the level list, with that item's cid at the base of the id
                    // stack.
                    if (showType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        cl_data.setVisibility(View.GONE);
                        categoryView.setVisibility(View.VISIBLE);
                        cateChildId =o.getData().get(0).getCid();
                        if (o.getData().get(0).getChildren().size() == 0){
                            doc_empty_layout.setVisibility(View.VISIBLE);
                        }else {
                            docClassfiyAdpter.clear();
                            // All breadcrumb state is reset so that a previous drill-down path in
                            // another category does not leak into this one.
                            stringBuffer = new ArrayList<>();
                            stringBuffer.add(cateChildId);
                            breadCrumbId ="";
                            parentName="";
                            cateParentId="";
                            type = "";
                            breadCrumbsView.clearTab();
                            leveRecyclerView.setVisibility(View.VISIBLE);
                            cateGoryDataRecyclerView.setVisibility(View.GONE);
                            cateGoryDataAdpter.clear();
                            breadCrumbs_layout.setVisibility(View.GONE);
                            doc_empty_layout.setVisibility(View.GONE);
                            classfiyL2 = o.getData().get(0).getChildren();
                            classfiyClildModel = o.getData().get(0).getChildren();
                            // At the root level the event label is just the top category name.
                            m=firstName;
                            docClassfiyAdpter.setDataList(classfiyClildModel);
                            docClassfiyAdpter.setParentName(firstName);
                            // Rebuilds the tab row with the first tab selected; because classfiyL2
                            // is non-empty here, the row has three entries.
                            getTab1(0);
                            doc_scrollView.smoothScrollTo(0,0);
                        }


                    }else if (showType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        cl_data.setVisibility(View.VISIBLE);
                        categoryView.setVisibility(View.GONE);
                        // Paged branch: page 0 replaces the list, and later pages append only when
                        // they carry items.
                        if (pageNo == 0) {
                            adapter.setDataList(o.getData());
                        } else {
                            if (o.getData().size() != 0) {
                                adapter.addDataList(o.getData());
                            }
                        }
                    }else if (showType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        cl_data.setVisibility(View.VISIBLE);
                        categoryView.setVisibility(View.GONE);
                        // Non-paged branch: every response replaces the list.
                        adapter.setDataList(o.getData());
                    }else if (showType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        cl_data.setVisibility(View.VISIBLE);
                        categoryView.setVisibility(View.GONE);
                        if (pageNo == 0) {
                            adapter.setDataList(o.getData());
                        } else {
                            if (o.getData().size() != 0) {
                                adapter.addDataList(o.getData());
                            }
                        }

                    }else if (showType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        cl_data.setVisibility(View.VISIBLE);
                        categoryView.setVisibility(View.GONE);
                        adapter.setDataList(o.getData());
                    }
                }
                refreshHelper.finishLoading();
                // Both helpers are finished because either may have triggered this load through
                // onRefreshData.
                docRefreshHelper.finishLoading();
                if (pageNo == 0){
                    // Ads are fetched once per category selection, not on every load-more page.
                    getAd();
                }
            }
        });
    }

    private void intListView() {
        listView = findViewById(R.id.category_listview);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting a category resets both helpers to page 0 and reloads from scratch; the
                // 15 matches the helper's page size.
                firstName = allCategoryList.get(i).getName();
                categoryAdapter.setSelectedPosition(i);
                cid = allCategoryList.get(i).getCid();
                page = allCategoryList.get(i).getPage();
                refreshHelper.setPageNo(0);
                docRefreshHelper.setPageNo(0);
                getData(0, 15);
            }
        });
    }

    /**
     * Loads ads for the current cid and shows the first ad of the first group. The image goes into
     * iv_ad for one show type and into iv_doc_ad for all others, and the other image view is
     * hidden. If the response list is empty, adModel becomes a fresh empty AdModel and both image
     * views keep their previous visibility.
     */
    private void getAd(){
        BeanContext.getBean(CourseService.class).getAd2(cid, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<AdModel>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(Boolean isSuccess, List<AdModel> o) {
                adModel = new AdModel();
                if (o.size()>0){
                    // A first group without ads hides both images and clears adModel, so the click
                    // handlers have nothing to open.
                    if (o.get(0).getList() == null || o.get(0).getList().isEmpty()){
                        iv_ad.setVisibility(View.GONE);
                        iv_doc_ad.setVisibility(View.GONE);
                        adModel = null;
                    }else {
                        adModel = o.get(0).getList().get(0);
                        if (TextUtils.equals(showType, StringFog.decrypt(new byte[]{}, new byte[]{}))){
                            ImageLoader.load(adModel.getImage())
                                .isRoundNew(8)
                                .into(iv_ad);
                            iv_ad.setVisibility(View.VISIBLE);
                            iv_doc_ad.setVisibility(View.GONE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            },500);
                        }else {
                            // The first list entry itself may be null, in which case nothing is
                            // shown.
                            if (adModel == null){
                                return;
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            },500);
                            ImageLoader.load(adModel.getImage())
                                .isRoundNew(8)
                                .into(iv_doc_ad);
                            iv_doc_ad.setVisibility(View.VISIBLE);
                            iv_ad.setVisibility(View.GONE);
                        }

                    }
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads the top-level categories once and, after layout, chooses the initial selection and
     * fetches its first page.
     */
    private void getListViewData() {
        BeanContext.getBean(MainService.class).audioAllCategoryList(StringFog.decrypt(new byte[]{}, new byte[]{}),new MBAUICallback<CategoryModel>() {
            @Override
            public void onFailure(int code, String msg) {

            }
            @Override
            public void onSuccess(Boolean isSuccess, List<CategoryModel> o) {

                // The response is copied into a new list owned by this activity, and the adapter
                // is built on that copy.
                allCategoryList = new ArrayList<>();
                allCategoryList.addAll(o);
                categoryAdapter = new CategoryAdapter(DocClassfiyActivity2.this,R.layout.activity_main,allCategoryList);
                categoryAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                listView.setAdapter(categoryAdapter);
                listView.requestFocusFromTouch();
                // Posted so that selection and the first fetch run after the list has its adapter
                // and the rest of initView has completed.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (MBAStringUtils.isEmpty(cid)) {
                            categoryAdapter.setSelectedPosition(selectedPosition);
                            cid = allCategoryList.get(0).getCid();
                            firstName = allCategoryList.get(0).getName();
                            page = allCategoryList.get(0).getPage();
                        } else {
                            // The loop does not break, so if several categories share the launch
                            // cid, the last one's position, name and page win.
                            for (int j = 0; j < allCategoryList.size(); j++) {
                                if (allCategoryList.get(j).getCid().equals(cid)) {
                                    categoryAdapter.setSelectedPosition(j);
                                    firstName = allCategoryList.get(j).getName();
                                    isMatchCid = true;
                                    page = allCategoryList.get(j).getPage();
                                }
                            }
                            if (!isMatchCid) {
                                cid = allCategoryList.get(0).getCid();
                                firstName = allCategoryList.get(0).getName();
                                page = allCategoryList.get(0).getPage();
                            }
                        }
                        refreshHelper.setPageNo(0);
                        docRefreshHelper.setPageNo(0);
                        getData(0, 15);
                    }
                });

            }
        });
    }

    @Override
    public void onRefreshData(int pageNo, int pageSize) {
        // Both refresh helpers call back here. In nested mode with a type set, the next result
        // page loads; outside nested mode, the next flat page loads; in nested mode with an empty
        // type (level list showing), nothing loads.
        if (TextUtils.equals(showType, StringFog.decrypt(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty(type)){
            getCategoryData(pageNo, pageSize);
        }else if (!TextUtils.equals(showType, StringFog.decrypt(new byte[]{}, new byte[]{}))){
            getData(pageNo, pageSize);
        }
        // Loading state is ended immediately; the network callbacks call finishLoading again once
        // data arrives.
        refreshHelper.finishLoading();
        docRefreshHelper.finishLoading();
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
    }

    /**
     * Builds the nested browser inside categoryView. Its refresh layout and result list reuse ids
     * that also exist at top level (refreshLayout, category_content_recycler), which is why they
     * are looked up on categoryView rather than on the activity.
     */
    private void intiCagetory() {
        categoryView =  findViewById(R.id.category_layout);
        categoryView.setVisibility(View.GONE);
        docRefreshLayout = categoryView.findViewById(R.id.refreshLayout);
        docRefreshHelper = new MBARefreshHelper(docRefreshLayout, this,true);
        docRefreshHelper.setRefreshEnable(false);
        docRefreshLayout.setFocusable(true);
        breadCrumbsView = findViewById(R.id.breadCrumbs);
        breadCrumbs_layout = findViewById(R.id.breadCrumbs_layout);
        doc_scrollView = findViewById(R.id.doc_scrollView);
        leve2_layout = findViewById(R.id.leve2_layout);
        doc_empty_layout = categoryView.findViewById(R.id.doc_empty_layout);
        doc_empty_layout.setVisibility(View.GONE);
        intLeve(categoryView);
        initTab(categoryView);
        initCateGoryData(categoryView);
        breadCrumbsView.setOnTabListener(new BreadCrumbsView.OnTabListener() {
            @Override
            public void onActivated(BreadCrumbsView.Tab tab) {

            }

            @Override
            public void onAdded(BreadCrumbsView.Tab tab) {

            }
            @Override
            public void onRemoved(BreadCrumbsView.Tab tab) {
                // The tab index selects the stack entry before it: stringBuffer.get(index - 1) is
                // the id of the level the user returns to.
                int index = tab.getIndex();
                boolean isT_multi = false;
                String data = tab.getContent();
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),data);
                breadCrumbId = stringBuffer.get(index - 1);
                // Index 1 means going back to the root level, so the trail is hidden and the
                // accumulated path is cleared.
                if (index == 1) {
                    breadCrumbs_layout.setVisibility(View.GONE);
                    breadCrumbId = "";
                    parentName="";
                } else {
                    // parentName is newest-first, so splitting on the removed title plus separator
                    // leaves the older ancestors in s[1]. For example, with parentName "B<sep>A"
                    // and removed content "B", the split gives ["", "A"] and parentName becomes
                    // "A".
                    String[] s = parentName.split(data + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    parentName = s[1];
                    isT_multi = true;
                }
                // Each tab's value holds, as JSON, the level list from which its title was picked,
                // so parsing it restores that list.
                List<CategoryModel> classfiyL2 = MBAJsonUtils.jsonToList((String) tab.getValue().get(StringFog.decrypt(new byte[]{}, new byte[]{})), CategoryModel.class);
                getLeve3Dada(classfiyL2, breadCrumbId, null,isT_multi);
            }
        });
    }

    /**
     * Shows a category level. A non-null title means drilling into a tapped item, whose title is
     * prefixed to parentName and added as a breadcrumb tab; a null title means returning through
     * the tab row or the trail. isChild pushes cid onto the id stack, while false resets to the
     * stack base and clears type. Children are shown as the level list; if there are none, the
     * result data for a default type loads instead.
     */
    public void getLeve3Dada(List<CategoryModel> classfiyChildren, String cid, String title,boolean isChild) {
        doc_scrollView.scrollTo(0, 0);
        if (!MBAStringUtils.isEmpty(title)) {
            if (!MBAStringUtils.isEmpty(parentName)) {
                parentName = title + StringFog.decrypt(new byte[]{}, new byte[]{}) + parentName;
            }else {
                parentName = title;
            }
        }
        HashMap<String, String> value = new HashMap<>();
        //首次添加根标签
        if (breadCrumbsView.getCurrentIndex() == -1) {
            breadCrumbsView.addTab(firstName, value);
        }
        //记录标题名字用于点击用
        if (!MBAStringUtils.isEmpty(title)) {
            // classfiyL2 still holds the list the tapped item came from, because it is reassigned
            // further down, so the tab stores its sibling list for onRemoved to restore.
            String classfiyModel = JSON.toJSONString(classfiyL2);
            value.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classfiyModel);
            breadCrumbsView.addTab(title, value);
        }
        if (isChild) {
            breadCrumbs_layout.setVisibility(View.VISIBLE);
            stringBuffer.add(cid);
            cateChildId = cid;
        }else {
            breadCrumbs_layout.setVisibility(View.GONE);
            type="";
            cateChildId=stringBuffer.get(0);
        }
        classfiyL2 = classfiyChildren;
        // Tabs are rebuilt after classfiyL2 changes so that the leading entry matches whether this
        // level has children.
        getTab1(0);
        if (classfiyChildren != null && classfiyChildren.size() > 0) {
            type = "";
            doc_empty_layout.setVisibility(View.GONE);
            docClassfiyAdpter.clear();
            docClassfiyAdpter.notifyDataSetChanged();
            docClassfiyAdpter.setParentName(parentName + StringFog.decrypt(new byte[]{}, new byte[]{}) + firstName);
            docClassfiyAdpter.setDataList(classfiyChildren);
            cateGoryDataRecyclerView.setVisibility(View.GONE);
            leveRecyclerView.setVisibility(View.VISIBLE);
            leveRecyclerView.smoothScrollToPosition(0);
        } else {
            // A leaf level has no sub-list, so a default data type is chosen and its first page is
            // fetched directly.
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
            doc_scrollView.scrollTo(0, 0);
            getCategoryData(0, 15);
        }
    }


    private void intLeve(View bottomView) {
        leveRecyclerView = (RecyclerView) bottomView.findViewById(R.id.recycler_doc_leve);
        docClassfiyAdpter = new DocClassfiyAdpter();
        leveRecyclerView.setLayoutManager(new LinearLayoutManager(leveRecyclerView.getContext()));
        leveRecyclerView.setAdapter(docClassfiyAdpter);
        leveRecyclerView.setFocusable(false);
        docClassfiyAdpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CategoryModel classfiyModel = docClassfiyAdpter.getDataList().get(position);
                // Tapping a level item drills into it, passing its name as the breadcrumb title.
                getLeve3Dada(classfiyModel.getChildren(), classfiyModel.getCid(), classfiyModel.getName(), true);
            }
        });
    }
    private void initTab(View v){
        tab_layout = v.findViewById(R.id.tab_layout);
        tabRecyclerView = v.findViewById(R.id.tab_classfiy_recycler);
        tabClassfiyAdapter = new DocTabClassFiyAdapter();
        tabRecyclerView.setAdapter(tabClassfiyAdapter);
        tabClassfiyAdapter.setOnItemClickListener((view, position) -> {
            selectType(view,position);
        });
    }

    /**
     * Builds the tab row: the leading entry appears only when the current level has children, so
     * the row has two or three entries and positions shift with it; position marks the selected
     * entry.
     */
    private void getTab1(int position){
        List<String> list = new ArrayList<>();
        if (classfiyL2!=null && classfiyL2.size()>0){
            list.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        list.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        list.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tabClassfiyAdapter.clear();
        tabClassfiyAdapter.setDataList(list);
        tab_layout.setVisibility(View.VISIBLE);
        tabClassfiyAdapter.setIsSelect(true,position);
    }

    private void initCateGoryData(View bottomView) {
        cateGoryDataRecyclerView = (RecyclerView) bottomView.findViewById(R.id.category_content_recycler);
        cateGoryDataRecyclerView.setVisibility(View.GONE);
        cateGoryDataRecyclerView.setLayoutManager(new LinearLayoutManager(cateGoryDataRecyclerView.getContext()));
        cateGoryDataAdpter = new DocClassfiyDataAdpter();
        cateGoryDataRecyclerView.setAdapter(cateGoryDataAdpter);
        cateGoryDataRecyclerView.setFocusable(false);
    }

    /**
     * The tapped tab is identified by its displayed text rather than by position, because the
     * row's length depends on classfiyL2.
     */
    private void selectType(View v,int position){
        boolean isT_multi = false;
        if (!MBAStringUtils.isEmpty(parentName)){
            m = parentName +StringFog.decrypt(new byte[]{}, new byte[]{})+ firstName;
        }else{
            m = firstName;
        }
        sb = new StringBuilder();
        TextView tv= (TextView) v.findViewById(R.id.tv_title);
        sb.append(tv.getText());
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sb.toString())){
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sb.toString())){
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sb.toString())){
            type = "";
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),m);
            if (breadCrumbs_layout.getVisibility() == View.VISIBLE){
                isT_multi = true;
            }
            getLeve3Dada(classfiyL2,cateChildId,null,isT_multi);
            return;
        }
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),m);
        }else {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),m);
        }
        // A new type restarts paging at 0 for both helpers before the first page of results is
        // requested.
        refreshHelper.setPageNo(0);
        docRefreshHelper.setPageNo(0);
        getTab1(position);
        doc_scrollView.scrollTo(0,0);
        getCategoryData(0, 15);
    }


    /**
     * Fetches one page of result data for the current nested level and type. Page 0 first shows
     * the empty view and hides both lists, so stale results are not visible while loading.
     */
    private void getCategoryData(final int pageNo, final int pageSize) {
        if (pageNo==0){
            doc_empty_layout.setVisibility(View.VISIBLE);
            cateGoryDataRecyclerView.setVisibility(View.GONE);
            leveRecyclerView.setVisibility(View.GONE);
        }
        // The local cid shadows the field; cateParentId is used when cateChildId is empty or
        // equals this constant.
        String cid = cateChildId;
        if (MBAStringUtils.isEmpty(cid) || cid.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            cid = cateParentId;
        }
        BeanContext.getBean(DocService.class).categoryData(cid, pageNo, pageSize, type, new MBAUICallback<DocClassifyDataModel>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(Boolean isSuccess, List<DocClassifyDataModel> o) {

                if (pageNo==0){
                    if (o == null || o.size() <= 0) {
                        doc_empty_layout.setVisibility(View.VISIBLE);
                        cateGoryDataRecyclerView.setVisibility(View.GONE);
                        leveRecyclerView.setVisibility(View.GONE);

                    } else {
                        cateGoryDataRecyclerView.smoothScrollToPosition(0);
                        cateGoryDataAdpter.clear();
                        cateGoryDataRecyclerView.setVisibility(View.VISIBLE);
                        leveRecyclerView.setVisibility(View.GONE);
                        cateGoryDataAdpter.addDataList(o);
                        cateGoryDataAdpter.setType(type,null,null);
                        doc_empty_layout.setVisibility(View.GONE);
                        // The returned count is reported to docRefreshHelper after each page that
                        // is shown.
                        docRefreshHelper.setHasMoreData(o.size());
                    }
                }else {
                    // Later pages are appended only while the empty view is hidden, which happens
                    // only after a non-empty first page.
                    if (doc_empty_layout.getVisibility() == View.GONE) {
                        cateGoryDataRecyclerView.setVisibility(View.VISIBLE);
                        leveRecyclerView.setVisibility(View.GONE);
                        cateGoryDataAdpter.addDataList(o);
                        cateGoryDataAdpter.setType(type,null,null);
                        doc_empty_layout.setVisibility(View.GONE);
                        docRefreshHelper.setHasMoreData(o.size());
                    }
                }

                docRefreshHelper.finishLoading();
            }
        });
    }
}
