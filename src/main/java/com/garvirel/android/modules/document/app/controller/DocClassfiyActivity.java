/*
 * Shows a two-pane category browser: a left ListView of top-level categories loaded through
 * DocService.allCategoryList, and a right pane that shows either the chosen category's
 * sub-categories or a paged list of documents loaded through DocService.categoryData. Tapping a
 * top-level item resets the right pane, tapping a sub-category descends through getLeve3Dada, and
 * removing a breadcrumb tab parses the stored list back and shows it again. The type field selects
 * the mode: empty means the sub-category list is on screen, non-empty means documents are listed
 * and onRefreshData may load more pages. getTab1 rebuilds the tab row after every navigation step,
 * and initView must build all adapters before getAllCategoryList, because its callback uses them.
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
import com.alibaba.fastjson.JSON;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocClassfiyAdpter;
import com.garvirel.android.modules.document.app.adapter.DocClassfiyDataAdpter;
import com.garvirel.android.modules.document.app.adapter.DocTabClassFiyAdapter;
import com.garvirel.android.modules.document.app.helper.BreadCrumbsView;
import com.garvirel.android.modules.document.app.model.DocClassifyDataModel;
import com.garvirel.android.modules.document.app.service.DocService;
import com.garvirel.android.modules.main.app.adapter.CategoryAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类列表的activity
 */
@Route(path = "/doc/classfiy")
public class DocClassfiyActivity extends MBABaseActivity implements OnMBARefreshListener, WikiVipScrollView.ScrollViewListener {


    /**
     * Index selected in the left list when no category id arrives through the route parameters.
     */
    private int selectedPosition = 0;

    private ImageView toolbar_iv_back;
    private RecyclerView recyclerView;
    /**
     * Cid of the selected top-level category; getCategoryData falls back to it when cateChildId is
     * empty.
     */
    private String cateParentId;
    /**
     * Cid of the deepest sub-category entered; cleared to an empty string whenever a top-level
     * item is tapped.
     */
    private String cateChildId;
    private DocClassfiyAdpter docClassfiyAdpter;
    private ImageView search;
    private RecyclerView tabRecyclerView;
    private DocTabClassFiyAdapter tabClassfiyAdapter;
    private RecyclerView cateGoryDataRecyclerView;
    private DocClassfiyDataAdpter cateGoryDataAdpter;
    private MBARefreshHelper refreshHelper;
    private MBARefreshLayout refreshLayout;
    /**
     * Private copy of the server's top-level categories; positions in the left list index into it.
     */
    private List<CategoryModel> allCategoryList;
    /**
     * Child list of the level now shown; getTab1 adds its leading tab only when this is non-empty,
     * and getLeve3Dada serialises it into the breadcrumb before replacing it.
     */
    private List<CategoryModel> classfiyL2;
    private List<CategoryModel> classfiyClildModel;
    ListView listView;
    private CategoryAdapter adapter;
    /**
     * Name of the selected top-level category, used as the root breadcrumb label and the tail of
     * categoryPath.
     */
    private String frirstName = "";
    private String seconName = "";
    /**
     * Empty while sub-categories are listed; set to a fixed value when a leaf is reached or a
     * document tab is picked, and onRefreshData pages only while it is non-empty.
     */
    private String type;
    private View id_toolbar;
    private Boolean isBreadCrubs = true;
    private BreadCrumbsView breadCrumbsView;
    private List<CategoryModel> breadCrumbModel;
    /**
     * Label sent with analytics events: the top-level name, prefixed by parentName once a
     * sub-category has been entered.
     */
    private String categoryPath = "";

    private StringBuilder sb;//字符流缓冲区
    /**
     * Cids indexed by breadcrumb position; a removed tab at index n restores using the entry at n
     * - 1.
     */
    private List<String> stringBuffer;//多级列表中的上部id
    private String breadCrumbId;//面包屑 点击拿到的id


    private ConstraintLayout tab_layout;
    private ConstraintLayout leve2_layout;
    private ConstraintLayout breadCrumbs_layout;
    private WikiVipScrollView scrollView;
    private ConstraintLayout empty_layout;

    /**
     * Names of the sub-categories entered, newest first, joined by a fixed separator; for example
     * entering B then C gives C, separator, B.
     */
    private String parentName;
    private boolean isLeve3;

    @Override
    protected void initView() {
        id_toolbar = findViewById(R.id.id_toolbar);
        TextView mTitle = id_toolbar.findViewById(R.id.toolbar_title);
        // Title, route key and route path below come from fixed StringFog.decrypt values.
        mTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ImageView add = id_toolbar.findViewById(R.id.id_iv_add);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> parameters = new HashMap<>();
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
            }
        });

        ImageView do_back = id_toolbar.findViewById(R.id.toolbar_iv_back);
        do_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //只剩当前页面时打开路由页面，否则返回
                if (MBAContextManager.getInstance().getActivities() == 1) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    context.onBackPressed();
                }
            }
        });
        isShowBottomFragment = false;
        // Seeded with one fixed entry so that removing the tab at index 1 can read position 0.
        stringBuffer = new ArrayList<>();
        stringBuffer.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        refreshLayout = (MBARefreshLayout) findViewById(R.id.wiki_find_fragment_refreshlayout);
        refreshHelper = new MBARefreshHelper(refreshLayout, this, true);
        // Pull-to-refresh is turned off; the helper still drives paging through onRefreshData.
        refreshHelper.setRefreshEnable(false);
        cateParentId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        breadCrumbsView = (BreadCrumbsView) findViewById(R.id.item_doc_cate_reading_list_type);
        breadCrumbs_layout = findViewById(R.id.breadCrumbs_layout);
        scrollView = findViewById(R.id.dco_reading_list_scrollView);
        leve2_layout = findViewById(R.id.item_doc_class_leve2);
        empty_layout = findViewById(R.id.dco_reading_list_empty);
        // Stays visible until the category request returns a non-empty list for the selected item.
        empty_layout.setVisibility(View.VISIBLE);
        intListView();
        intLeve();
        initTab();
        initCateGoryData();
        // Called after the list, sub-category list, tabs and document list are set up, because its
        // callback uses all of them.
        getAllCategoryList();
        breadCrumbsView.setOnTabListener(new BreadCrumbsView.OnTabListener() {
            @Override
            public void onAdded(BreadCrumbsView.Tab tab) {
            }

            @Override
            public void onActivated(BreadCrumbsView.Tab tab) {
            }

            @Override
            public void onRemoved(BreadCrumbsView.Tab tab) {
                // Index 1 is the first tab under the root; going back there hides the breadcrumbs
                // and clears the name chain.
                int index = tab.getIndex();
                String content = tab.getContent();
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
                breadCrumbId = stringBuffer.get(index - 1);
                boolean isCai = true;
                if (index == 1) {
                    breadCrumbs_layout.setVisibility(View.GONE);
                    breadCrumbId = "";
                    parentName = "";
                    isCai = false;
                } else {
                    // parentName holds names newest first, so splitting on the removed name plus
                    // the separator and keeping part 1 drops it and every newer name; for example
                    // C, separator, B split on C plus separator leaves B.
                    String[] split = parentName.split(content + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    parentName = split[1];
                }
                // The tab stores the JSON of the list that was shown before it was entered; name
                // is passed as null so getLeve3Dada neither adds a tab nor changes parentName.
                String s = (String) tab.getValue().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                List<CategoryModel> categoryModels = MBAJsonUtils.jsonToList(s, CategoryModel.class);
                getLeve3Dada(categoryModels, breadCrumbId, null, isCai);
            }
        });
    }

    /**
     * Required by WikiVipScrollView.ScrollViewListener; scroll positions are not used.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_doc_classfiy;
    }

    //获取所有的分类
    private void getAllCategoryList() {
        DocService docApi = BeanContext.getBean(DocService.class);
        docApi.allCategoryList(new MBAUICallback<CategoryModel>() {
            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }

            @Override
            public void onSuccess(Boolean success, List<CategoryModel> categoryModel) {
                // On an empty or null response this fresh list stays empty, no adapter is set and
                // the empty view stays visible.
                allCategoryList = new ArrayList<>();
                if (categoryModel == null || categoryModel.size() == 0) {
                    return;
                } else {
                    for (int i = 0; i < categoryModel.size(); i++) {
                        allCategoryList.add(categoryModel.get(i));
                    }
                }
                //将侧面滚动条隐藏
                listView.setVerticalScrollBarEnabled(false);
                adapter = new CategoryAdapter(DocClassfiyActivity.this, R.layout.cate_item_cate, allCategoryList);
                adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                listView.setAdapter(adapter);
                listView.requestFocusFromTouch();
                // Selection is applied in a posted Runnable so the ListView has its adapter and
                // layout before the position is set.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (MBAStringUtils.isEmpty(cateParentId)) {
                            //未传入分类时默认选中第一个
                            adapter.setSelectedPosition(selectedPosition);
                            cateParentId = allCategoryList.get(0).getCid();
                            classfiyL2 = allCategoryList.get(0).getChildren();
                            classfiyClildModel = allCategoryList.get(0).getChildren();
                            frirstName = allCategoryList.get(0).getName();
                            categoryPath = frirstName;
                        } else {
                            //选中传入的分类
                            for (int i = 0; i < allCategoryList.size(); i++) {
                                if (allCategoryList.get(i).getCid().equals(cateParentId)) {
                                    adapter.setSelectedPosition(i);
                                    if (TextUtils.isEmpty(cateParentId)) {
                                        cateParentId = allCategoryList.get(i).getCid();
                                    }
                                    classfiyL2 = allCategoryList.get(i).getChildren();
                                    classfiyClildModel = allCategoryList.get(i).getChildren();
                                    frirstName = allCategoryList.get(i).getName();
                                    categoryPath = frirstName;
                                }
                            }
                        }
                        if (classfiyClildModel != null && classfiyClildModel.size() > 0) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                        docClassfiyAdpter.setDataList(classfiyClildModel);
                        docClassfiyAdpter.setParentName(frirstName);
                        // Tab 0 is selected; its meaning depends on whether classfiyL2 added the
                        // leading sub-category tab.
                        getTab1(0);
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SuppressLint("ResourceAsColor")
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //先去掉面包屑
                        type = "";
                        if (breadCrumbsView != null) {
                            breadCrumbsView.clearTab();
                        }
                        breadCrumbs_layout.setVisibility(View.GONE);
                        frirstName = allCategoryList.get(position).getName();
                        categoryPath = frirstName;
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), frirstName);
                        adapter.setSelectedPosition(position);
                        cateParentId = allCategoryList.get(position).getCid();
                        classfiyL2 = allCategoryList.get(position).getChildren();
                        // Cleared so getCategoryData queries cateParentId, the newly chosen
                        // top-level category.
                        cateChildId = "";
                        if (classfiyL2 != null && classfiyL2.size() > 0) {
                            empty_layout.setVisibility(View.GONE);

                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                        // Both adapters are cleared before the new children are added, so no rows
                        // from the previous category remain.
                        tabClassfiyAdapter.clear();
                        docClassfiyAdpter.clear();
                        recyclerView.setVisibility(View.VISIBLE);
                        cateGoryDataRecyclerView.setVisibility(View.GONE);
                        docClassfiyAdpter.addDataList(classfiyL2);
                        docClassfiyAdpter.setParentName(frirstName);
                        scrollView.scrollTo(0, 0);
                        getTab1(0);
                    }
                });
            }
        });
    }

    //获取根据分类所有的文章
    private void getCategoryData(int start, int size) {
        MBALoadingDialog.showProgressDialog(context);
        String categoryId;
        // The child id is used unless it is empty or equals a fixed value, in which case the
        // top-level cid is queried.
        if (MBAStringUtils.isEmpty(cateChildId) || cateChildId.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            categoryId = cateParentId;
        } else {
            categoryId = cateChildId;
        }
        DocService docApi = BeanContext.getBean(DocService.class);
        docApi.categoryData(categoryId, start, size, type, new MBAUICallback<DocClassifyDataModel>() {
            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onSuccess(Boolean success, List<DocClassifyDataModel> categoryDataModel) {
                // An empty page hides both lists and shows the empty view.
                if (null == categoryDataModel || categoryDataModel.size() <= 0) {
                    empty_layout.setVisibility(View.VISIBLE);
                    cateGoryDataRecyclerView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);

                } else {
                    // Start 0 means a new query, so old rows are dropped and the list scrolls up;
                    // larger starts append the next page.
                    if (start == 0) {
                        cateGoryDataRecyclerView.smoothScrollToPosition(0);
                        cateGoryDataAdpter.clear();
                    }
                    cateGoryDataRecyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    cateGoryDataAdpter.addDataList(categoryDataModel);
                    cateGoryDataAdpter.setType(type, null, null);
                    empty_layout.setVisibility(View.GONE);
                    // The helper decides from the returned row count whether another page may be
                    // requested.
                    refreshHelper.setHasMoreData(categoryDataModel.size());
                }
                // Reached on every successful response, empty or not, so the dialog and the
                // loading state are always closed here.
                MBALoadingDialog.hideProgressDislog();
                refreshHelper.finishLoading();
            }
        });
    }

    //设置分类tab
    private void getTab1(int postion) {
        // The leading tab is added only when the current level has children, so the same position
        // can mean a different tab after a navigation step.
        List<String> allTab = new ArrayList<>();
        if (classfiyL2 != null && classfiyL2.size() > 0) {
            allTab.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        allTab.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        allTab.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tabClassfiyAdapter.setDataList(allTab);
        tab_layout.setVisibility(View.VISIBLE);
        tabClassfiyAdapter.setIsSelect(true, postion);
    }

    //初始化分类数据列表
    private void initCateGoryData() {
        cateGoryDataRecyclerView = findViewById(R.id.dco_reading_list_rec);
        cateGoryDataRecyclerView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        cateGoryDataRecyclerView.setLayoutManager(linearLayoutManager2);
        cateGoryDataAdpter = new DocClassfiyDataAdpter();
        cateGoryDataRecyclerView.setAdapter(cateGoryDataAdpter);
        cateGoryDataRecyclerView.setFocusable(false);
    }

    //初始化tab
    private void initTab() {
        tab_layout = (ConstraintLayout) findViewById(R.id.item_constryleve2);
        tabRecyclerView = (RecyclerView) findViewById(R.id.item_doc_leve2);
        tabClassfiyAdapter = new DocTabClassFiyAdapter();
        tabRecyclerView.setAdapter(tabClassfiyAdapter);

        // Each tab click goes to selectType, which reads the clicked row's label to pick the mode.
        tabClassfiyAdapter.setOnItemClickListener((view, position) -> selectType(view, position));
    }

    //初始化更多的recyclerview
    private void intLeve() {
        recyclerView = (RecyclerView) findViewById(R.id.doc_classy_leve2);
        docClassfiyAdpter = new DocClassfiyAdpter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(docClassfiyAdpter);
        // The adapter gets a reference to this activity, which can call the public getLeve3Dada.
        docClassfiyAdpter.setActivity(DocClassfiyActivity.this);
        recyclerView.setFocusable(false);
        docClassfiyAdpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Descends one level: the clicked row's children, cid and name become the new
                // current level and a breadcrumb tab is added.
                CategoryModel categoryModel = (CategoryModel) docClassfiyAdpter.getDataList().get(position);
                List<CategoryModel> children = categoryModel.getChildren();
                String cid = categoryModel.getCid();
                String name = categoryModel.getName();
                getLeve3Dada(children, cid, name, true);
            }
        });
    }

    //初始化listview
    private void intListView() {
        listView = (ListView) findViewById(R.id.dco_reading_List);
    }

    /**
     * 选择tab了
     *
     * @param view
     * @param position
     */
    private void selectType(View view, int position) {
        // Recomputes the analytics label from the name chain and the top-level name before any
        // event is sent.
        if (!MBAStringUtils.isEmpty(parentName)) {
            categoryPath = parentName + StringFog.decrypt(new byte[]{}, new byte[]{}) + frirstName;
        } else {
            categoryPath = frirstName;
        }
        // The tab is identified by its visible text and compared against three fixed labels.
        String s = "" + ((TextView) view.findViewById(R.id.item_doc_leve2_tv)).getText();
        boolean flag = true;
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(s)) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(s)) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(s)) {
            type = "";
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), categoryPath);
            flag = breadCrumbs_layout.getVisibility() == View.VISIBLE ? true : false;
            // Passing cateChildId and null as the name redisplays classfiyL2 without adding a tab
            // or changing parentName.
            getLeve3Dada(classfiyL2, cateChildId, null, flag);
            return;
        }
        // Which of two events is logged depends on the type chosen above.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), categoryPath);
        } else {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), categoryPath);
        }

        //另外初始化其他信息
        getTab1(position);
        // A new document query always starts from page 0 with the helper's page size.
        refreshHelper.setPageNo(0);
        scrollView.scrollTo(0, 0);
        getCategoryData(0, refreshHelper.getPageSize());
    }

    /**
     * 获取数据三级列表的内容
     *
     * @param children
     * @param cid
     * @param name
     */
    public void getLeve3Dada(List<CategoryModel> children, String cid, String name, boolean isBreadCrubs) {
        // Navigation always returns the scroll view to the top.
        scrollView.scrollTo(0, 0);
        if (!MBAStringUtils.isEmpty(name)) {
            if (!MBAStringUtils.isEmpty(parentName)) {
                parentName = name + StringFog.decrypt(new byte[]{}, new byte[]{}) + parentName;
            } else {
                parentName = name;
            }

        }
        HashMap<String, String> map = new HashMap<>();
        // A current index of -1 means no tabs exist yet, so the top-level name is added first as
        // the root tab.
        if (breadCrumbsView.getCurrentIndex() == -1) {
            breadCrumbsView.addTab(frirstName, map);
        }
        if (!MBAStringUtils.isEmpty(name)) {
            // Serialised before classfiyL2 is replaced further down, so the tab holds the level
            // being left and onRemoved can restore it.
            String jsonString = JSON.toJSONString(classfiyL2);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), jsonString);
            breadCrumbsView.addTab(name, map);
        }
        // When breadcrumbs are shown the cid is pushed onto stringBuffer, keeping its positions
        // aligned with tab indexes.
        if (isBreadCrubs) {
            breadCrumbs_layout.setVisibility(View.VISIBLE);
            stringBuffer.add(cid);

        } else {
            breadCrumbs_layout.setVisibility(View.GONE);
            type = "";
        }
        cateChildId = cid;
        // From here on the children are the current level, and getTab1 decides from them whether
        // to show the leading tab.
        classfiyL2 = children;
        getTab1(0);
        // A level with children shows them as a list; a level without children is a leaf and its
        // documents are loaded at once.
        if (children != null && children.size() > 0) {
            type = "";
        } else {
            // A non-empty type switches to document mode, so onRefreshData will page this leaf.
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
            refreshHelper.setPageNo(0);
            scrollView.scrollTo(0, 0);
            getCategoryData(0, refreshHelper.getPageSize());
            return;
        }
        empty_layout.setVisibility(View.GONE);
        docClassfiyAdpter.clear();
        docClassfiyAdpter.notifyDataSetChanged();
        // The row label joins the name chain and the top-level name with a fixed separator.
        docClassfiyAdpter.setParentName(parentName + StringFog.decrypt(new byte[]{}, new byte[]{}) + frirstName);
        docClassfiyAdpter.setDataList(children);
        cateGoryDataRecyclerView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onRefreshData(int start, int pageSize) {
        // The loading state is closed first, so it ends even when nothing is fetched.
        refreshHelper.finishLoading();
        // In sub-category mode there is nothing to page, so the request is skipped.
        if (MBAStringUtils.isEmpty(type)) {
            return;
        }
        getCategoryData(start, pageSize);
    }
}
