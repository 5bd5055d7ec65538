/*
 * Shows a two-level report browser: a left list of categories, a row of tags for the chosen
 * category, and a paged list of reports below. getListViewData fills the left list and picks a
 * category from the routed cid. getData then loads that category's tags and sets categoryID.
 * selectType stores the chosen tag in tagCategoryID and calls getLeveDada, which asks DocService
 * for reports by categoryID and tag. Page 0 replaces the rows and later pages append them.
 * initView must build every view and adapter before the network callbacks touch them.
 */
package com.garvirel.android.modules.document.app.controller;

import android.annotation.SuppressLint;
import android.text.TextUtils;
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
import com.garvirel.android.modules.document.app.adapter.DocCategoryContentAdapter;
import com.garvirel.android.modules.document.app.adapter.DocClassfiyAdpter;
import com.garvirel.android.modules.document.app.adapter.DocReportClassfiyAdpter;
import com.garvirel.android.modules.document.app.adapter.DocReportTabClassFiyAdapter;
import com.garvirel.android.modules.document.app.helper.BreadCrumbsView;
import com.garvirel.android.modules.document.app.model.DocReportClassifyDataModel;
import com.garvirel.android.modules.document.app.service.DocService;
import com.garvirel.android.modules.main.app.adapter.CategoryAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.WikiAudioCategoryModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文档报告分类列表页
 */
@Route(path = "/doc/report/classfiy")
public class DocReportClassfiyActivity extends MBABaseActivity implements OnMBARefreshListener, WikiVipScrollView.ScrollViewListener {


    /**
     * MBARefreshHelper drives paging; when the user loads more it calls back onRefreshData with
     * its own page number and the page size set in initView.
     */
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper refreshHelper;
    private TextView tvDataNums;
    private ConstraintLayout breadCrumbs_layout, tab_layout, cl_data, cl_iv_ad, leve2_layout;
    private ListView listView;
    private RecyclerView dataRecycler, tabRecyclerView, leveRecyclerView, cateGoryDataRecyclerView;
    private ConstraintLayout empty_layout;
    private CategoryAdapter categoryAdapter;
    /**
     * Rows in listView are indexed straight into this list, so a click position maps to the
     * CategoryModel at the same index.
     */
    private List<CategoryModel> allCategoryList;
    private DocClassfiyAdpter docClassfiyAdpter;
    private DocCategoryContentAdapter adapter;
    /**
     * Tags for the current category; after a first-page load, index 0 holds a made-up entry with
     * an empty cid and the server's tags follow it.
     */
    private DocReportTabClassFiyAdapter tabClassfiyAdapter;

    /**
     * Report rows; getLeveDada clears it on page 0 and appends to it on later pages.
     */
    private DocReportClassfiyAdpter cateGoryDataAdpter;


    private boolean isFromWidegt;


    /**
     * Id of the selected left category, first taken from the route parameters and then checked
     * against the loaded list in getListViewData.
     */
    private String cid;
    private BreadCrumbsView breadCrumbsView;
    private List<String> stringBuffer;
    private String cateParentId, cateChildId, breadCrumbId;
    private String parentName, firstName;
    private Boolean isFromSplash;
    private View id_toolbar;
    private ImageView toolbar_iv_back, iv_ad, search, iv_doc_ad;
    private AdModel adModel;
    private StringBuilder sb;
    private AppBarLayout barLayout;
    private WikiVipScrollView scrollView;
    private View categoryView;
    /**
     * Used only when no cid was routed in; it stays 0, so the first category is highlighted.
     */
    private int selectedPosition = 0;
    private List<CategoryModel> classfiyL2, classfiyClildModel;
    private Boolean isMatchCid = false;
    private String m = "";
    private boolean isLeve3;
    private String showType;
    /**
     * Per-category value copied from CategoryModel.getPage(); getData compares it with a fixed
     * string to decide whether load-more is allowed.
     */
    private String page;
    private String type;




    /**
     * 请求当前左侧分类下的数据，并填充顶部标签
     */
    private void getData(int pageNo, int pageSize) {
        // Load-more is switched on only for categories whose page value matches; for all others
        // only the first page of reports is ever shown.
        if (TextUtils.equals(page, StringFog.decrypt(new byte[]{}, new byte[]{})))
            refreshHelper.setLoadMoreEnable(true);
        else
            refreshHelper.setLoadMoreEnable(false);
        // When the account has no VIP info, a fixed fallback value is sent instead.
        String vipInfo = MBAAccountHelper.getVipInfo();
        if (TextUtils.isEmpty(vipInfo)) {
            vipInfo = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        BeanContext.getBean(MainService.class).categoryitemlist(cid, vipInfo, pageNo, pageSize, new MBAUICallback<WikiAudioCategoryModel>() {
            @Override
            public void onFailure(int code, String message) {
                // On failure the server message is shown and the tag and report lists keep their
                // previous content.
                MBAToast.show(message);
            }

            @Override
            public void onSuccess(Boolean isCache, WikiAudioCategoryModel model) {


                // categoryID comes from the response info, not from cid, and getLeveDada sends it
                // as the category filter, so it must be set before selectType runs below.
                categoryID = model.getInfo().getType_items();
                // The tags are the children of the first data entry.
                if (model.getData().get(0).getChildren().size() > 0) {
                    // Only the first page rebuilds the tag row; with pageNo above 0 new tags are
                    // appended after the existing ones.
                    if (pageNo == 0) {
                        tabClassfiyAdapter.clear();
                        tabClassfiyAdapter.notifyDataSetChanged();

                        // Made-up leading tag with an empty cid; choosing it sends an empty tag
                        // filter, the same value the no-tags branch uses.
                        CategoryModel categoryModel = new CategoryModel();
                        categoryModel.setCid("");
                        categoryModel.setName(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        tabClassfiyAdapter.addData(0, categoryModel);
                    }


                    empty_layout.setVisibility(View.GONE);
                    // After a page-0 load the tag list reads [made-up tag, child 1, child 2, ...].
                    tabClassfiyAdapter.addDataList(model.getData().get(0).getChildren());
                    // This runs on every successful load that has tags, so it always reselects
                    // index 0 and reloads reports from page 0.
                    selectType(0);

                } else if (pageNo == 0) {
                    // no tags under this category: its reports, unfiltered
                    tabClassfiyAdapter.clear();
                    // getLeveDada reads the field, not a parameter, so the filter has to be
                    // cleared before the call.
                    tagCategoryID = "";
                    getLeveDada(0, 15);
                }
                // Ends the helper's loading state in both the tags and no-tags cases.
                refreshHelper.finishLoading();


            }

        });


    }

    /**
     * 请求左侧分类列表的数据
     */
    private void getListViewData() {
        // On failure the left list is left without an adapter and no category data is requested.
        BeanContext.getBean(MainService.class).audioAllCategoryList(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<CategoryModel>() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(Boolean isCache, List<CategoryModel> categoryModels) {

                // A new list and adapter are built on each success, replacing any earlier ones.
                allCategoryList = new ArrayList<>();
                allCategoryList.addAll(categoryModels);


                categoryAdapter = new CategoryAdapter(DocReportClassfiyActivity.this, R.layout.layout_category_item, allCategoryList);
                categoryAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                listView.setAdapter(categoryAdapter);

                listView.requestFocusFromTouch();
                //选中上一次的位置
                listView.post(new Runnable() {
                    @Override
                    public void run() {

                        // No cid was routed in, so the first category is used and its name and
                        // page value are stored.
                        if (MBAStringUtils.isEmpty(cid)) {
                            categoryAdapter.setSelectedPosition(selectedPosition);
                            cid = allCategoryList.get(0).getCid();
                            firstName = allCategoryList.get(0).getName();
                            page = allCategoryList.get(0).getPage();
                        } else {
                            // The loop does not stop at the first match; if the same cid appears
                            // twice, the last match sets the highlight, name and page.
                            for (int i = 0; i < allCategoryList.size(); i++) {
                                if (allCategoryList.get(i).getCid().equals(cid)) {
                                    categoryAdapter.setSelectedPosition(i);
                                    firstName = allCategoryList.get(i).getName();
                                    isMatchCid = true;
                                    page = allCategoryList.get(i).getPage();

                                }
                            }
                            // A routed cid that is not in the list falls back to the first
                            // category's id, name and page.
                            if (!isMatchCid) {
                                cid = allCategoryList.get(0).getCid();
                                firstName = allCategoryList.get(0).getName();
                                page = allCategoryList.get(0).getPage();
                            }
                        }

                        // Paging restarts before the first category request, so later load-more
                        // pages count from 0 again.
                        refreshHelper.setPageNo(0);
                        getData(0, 15);
                    }
                });
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_doc_report_classfiy;
    }

    /**
     * 初始化一些参数
     */
    @Override
    protected void initView() {


        id_toolbar = findViewById(R.id.id_toolbar);


        cl_data = findViewById(R.id.cl_data);


        TextView tvTitle = id_toolbar.findViewById(R.id.tv_title);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));


        ImageView backView = id_toolbar.findViewById(R.id.toolbar_iv_back);
        backView.setVisibility(View.VISIBLE);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens a route with one parameter instead of finishing this screen.
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);

            }
        });
        ImageView iv_search = id_toolbar.findViewById(R.id.toolbar_iv_search);


        iv_search.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                //只剩当前页面时通过路由跳转，否则返回上一页
                if (1 == MBAContextManager.getInstance().getActivities()) {

                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));

                } else {
                    context.onBackPressed();
                }

            }
        });


        this.isShowBottomFragment = false;
        // Both flags and cid come from the route bundle; an empty cid is handled later in
        // getListViewData.
        this.isFromSplash = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.isFromWidegt = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));

        cid = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        refreshLayout = (MBARefreshLayout) findViewById(R.id.layout_swipe_refresh);
        // This activity is the refresh listener. Pull-to-refresh is off, so only load-more reaches
        // onRefreshData. The page size of 15 matches the literal 15 used in the first-page calls.
        refreshHelper = new MBARefreshHelper(refreshLayout, this, true);
        refreshHelper.setRefreshEnable(false);

        refreshHelper.setPageSize(15);

        scrollView = findViewById(R.id.wiki_info_scrollview);


        // The list listener, empty view and both recyclers are set up before getListViewData,
        // because its callbacks use categoryAdapter, tabClassfiyAdapter, cateGoryDataAdpter and
        // empty_layout.
        intListView();

        empty_layout = findViewById(R.id.empty_layout);
        empty_layout.setVisibility(View.GONE);

        intiCagetory();

        getListViewData();
    }

    private void initCateGoryData() {
        cateGoryDataRecyclerView = findViewById(R.id.cateGoryDataRecyclerView);
        cateGoryDataRecyclerView.setLayoutManager(new LinearLayoutManager(cateGoryDataRecyclerView.getContext()));
        // Adds a 12-unit gap, drawn in the given colour, between report rows.
        GridItemDecoration divider = new GridItemDecoration(context, 0, 12, R.color.MS_B_Half_Opacity_White_1);
        cateGoryDataRecyclerView.addItemDecoration(divider);
        cateGoryDataAdpter = new DocReportClassfiyAdpter();
        cateGoryDataRecyclerView.setAdapter(cateGoryDataAdpter);
        cateGoryDataRecyclerView.setFocusable(false);


    }


    private void initTab() {
        tab_layout = findViewById(R.id.tab_layout);
        tabRecyclerView = findViewById(R.id.tabRecyclerView);

        tabClassfiyAdapter = new DocReportTabClassFiyAdapter();


        tabRecyclerView.setAdapter(tabClassfiyAdapter);

        // Tapping a tag selects it and reloads the report list for that tag from page 0.
        tabClassfiyAdapter.setOnItemClickListener((view, position) -> {
            selectType(position);


        });


    }

    private void intListView() {
        listView = (ListView) findViewById(R.id.listview_topnv_choose_category);
        listView.setVerticalScrollBarEnabled(false);

        //子类点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Switching category updates the name, highlight, cid and page value, resets
                // paging, and starts again at the first page of tags.
                firstName = allCategoryList.get(position).getName();
                categoryAdapter.setSelectedPosition(position);

                cid = allCategoryList.get(position).getCid();
                page = allCategoryList.get(position).getPage();
                refreshHelper.setPageNo(0);
                getData(0, 15);
            }
        });
    }

    private void intiCagetory() {

        initTab();
        initCateGoryData();
    }

    @Override
    public void onRefreshData(int pageNo, int pageSize) {
        getLeveDada(pageNo, pageSize);
        refreshHelper.finishLoading();

    }

    /**
     * tagCategoryID holds the cid of the selected tag, and empty means no tag filter; categoryID
     * holds the id taken from getData's response.
     */
    String tagCategoryID = "";
    String categoryID = "";

    /**
     * 选择分类
     */
    private void selectType(int pos) {

        // Resetting the page makes the next load-more ask for page 1 of the newly chosen tag.
        refreshHelper.setPageNo(0);
        tabClassfiyAdapter.setIsSelect(true, pos);
        tabClassfiyAdapter.notifyDataSetChanged();
        // Position 0 is the made-up tag, which gives an empty cid.
        tagCategoryID = tabClassfiyAdapter.getDataList().get(pos).getCid();

        getLeveDada(0, 15);


    }

    /**
     * 按当前分类和选中的标签分页请求报告列表
     */
    public void getLeveDada(int pageNo, int pageSize) {

        // The service takes the page size before the page number, the reverse of this method's
        // parameters.
        BeanContext.getBean(DocService.class).reportCategoryFile(categoryID, tagCategoryID, pageSize, pageNo, new MBAUICallback<DocReportClassifyDataModel>() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(Boolean isCache, List<DocReportClassifyDataModel> docReportClassifyDataModels) {
                // With no reports, the empty view is shown and the list hidden. Hiding the empty
                // view again is left to getData when tags exist.
                if (pageNo == 0) {//列表的真正内容
                    if (docReportClassifyDataModels == null || docReportClassifyDataModels.size() <= 0) {
                        empty_layout.setVisibility(View.VISIBLE);
                        cateGoryDataRecyclerView.setVisibility(View.GONE);

                    } else {
                        // Old rows are cleared before the first page of the new selection is
                        // added.
                        cateGoryDataAdpter.clear();
                        cateGoryDataAdpter.notifyDataSetChanged();
                        cateGoryDataRecyclerView.setVisibility(View.VISIBLE);

                        cateGoryDataAdpter.addDataList(docReportClassifyDataModels);
                        // Both the recycler and the outer scroll view go back to the top, so a new
                        // selection starts at its first row.
                        cateGoryDataRecyclerView.smoothScrollToPosition(0);
                        scrollView.scrollTo(0, 0);

                    }
                } else {
                    // Later pages are added after the rows already shown.
                    cateGoryDataAdpter.addDataList(docReportClassifyDataModels);
                }
            }
        });


    }


    /**
     * Required by WikiVipScrollView.ScrollViewListener; scrolling triggers no action here.
     */
    @Override
    public void onScrollChanged(int scrollY, int scrollX, int oldY, int oldX) {


    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
