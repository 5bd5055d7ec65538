/*
 * Shows a course catalogue with three category levels: a left list of top-level categories, a
 * horizontal row of second-level categories, and a tab strip of third-level categories, all above
 * a paged course list. initView builds the views and calls getAllCategoryList. When the category
 * tree arrives, a posted runnable picks the starting top-level entry, and getTab1 then
 * intClassfil3 rebuild the lower levels, each ending in getCourseList. The fields cateParentId,
 * cateChildId and cateId hold the selection at each level, and getCourseList queries the most
 * specific one that is usable. The sort popup changes sortParams and reloads page 0, and every
 * first-page load also fetches the banner through getAd.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.PopOrderTypeNormalAdapter;
import com.garvirel.android.modules.ke.adapter.TabClassfiyAdapter;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.adapter.CategoryAdapter;
import com.garvirel.android.modules.main.app.adapter.KeClassfiyCourseAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as an ARouter route. It acts as its own listener for the tab strip, the refresh
 * helper, the scroll view and the sort popup's dismissal.
 */
@Route(path = "/ke/classfiy")
public class KeClassfiyActivity extends MBABaseActivity implements TabLayout.OnTabSelectedListener, NestedScrollView.OnScrollChangeListener, OnMBARefreshListener, PopupWindow.OnDismissListener {
    private boolean isAd;
    private ConstraintLayout cl_iv_ad;
    private ImageView iv_ad;
    private AdModel adModel;
    private TextView default_sort;
    private TextView new_releases_sort;
    private TextView more_study_sort;
    private View adView;
    private CategoryAdapter adapter;
    private List<CategoryModel> allCategoryList;
    /**
     * Children of the selected top-level category as received. getTab1 copies them into
     * classfiyL2, adding a leading entry when hasTags is 1.
     */
    private List<CategoryModel> classfiyClildModel;
    /**
     * Backs the second-level row, and its indexes match adapter positions. selectType marks
     * exactly one entry of this list as selected.
     */
    private List<CategoryModel> classfiyL2;
    /**
     * Source of the third-level tabs. Tab positions index into it, shifted by one when hasTagsL2
     * is 1.
     */
    private List<CategoryModel> classfiyL3;
    private SectionModel clickModel;
    private KeClassfiyCourseAdapter courseAdapter;
    /**
     * 1 when the selected top-level category needs an extra leading entry in the second-level row.
     * Read only by getTab1.
     */
    private int hasTags;
    /**
     * 1 when the selected second-level category needs an extra leading tab before its children.
     * onTabSelected and intClassfil3 use it to offset tab positions.
     */
    private int hasTagsL2;
    /**
     * Selected second-level cid. When empty, getTab1 takes the first row entry.
     */
    private String cateChildId;
    /**
     * Selected third-level cid used for the course query. When it is empty or equals a fixed
     * constant, getCourseList falls back to cateChildId and then to cateParentId.
     */
    private String cateId;
    /**
     * Selected top-level cid, taken from route parameters or from the first category. Also used
     * for the banner request in getAd.
     */
    private String cateParentId;
    private RecyclerView kerecyclerView;
    private TabClassfiyAdapter keClassfiy2Adapter;
    /**
     * Reused buffer that holds one received page before it is handed to courseAdapter. It is
     * cleared on every success.
     */
    private List<MBAMulModel> dataList;
    /**
     * The three sort choices shown in the popup. The first one is the default selection.
     */
    private List<SectionModel> sectionModelList;
    private TextView tvSort;
    private ConstraintLayout toolbar_sort;
    private TextView toolbar_sort_text;
    private ImageView toolbar_iv_sort;
    private View id_toolbar;
    private PopupWindow popWindow;
    private PopOrderTypeNormalAdapter popAdapter;
    private AppBarLayout barLayout;
    private RecyclerView recyclerView;
    /**
     * True while a course request is in flight. getCourseList returns without requesting while it
     * is set.
     */
    private boolean isRequest;
    ListView listView;
    private ConstraintLayout tab2_layout;
    /**
     * Stays 0 in the code shown, so the default pick highlights the first top-level row.
     */
    private int selectedPosition = 0;
    private int start = 0;
    private String firstName = "";
    private String secondName = "";
    private boolean isScrollView = false;
    private ConstraintLayout toolbar_layout;
    private ImageView iv_empty;
    private TextView tv_empty;
    private ImageView search;
    private TextView ad_button;
    private LinearLayout ad_layout;
    private ConstraintLayout cl_type;
    private ImageView toolbar_iv_back;
    private MBARefreshHelper<CategoryModel> refreshHelper;
    /**
     * Sort key taken from the chosen entry's getDate1. It starts empty.
     */
    private String sortParams;
    private TabLayout mTab;
    private SectionModel sectionModel;
    private NestedScrollView scrollView;
    private boolean isFromSplash;

    @Override
    protected int layoutId() {
        return R.layout.ke_activity_classfiy;
    }

    /**
     * Creates the sort choices, wires the toolbar, reads route parameters and sets up the three
     * lists. Loading starts from intListView.
     */
    @Override
    protected void initView() {
        sectionModelList = new ArrayList<>();

        // The first choice is kept in sectionModel so it can be marked as the initial popup
        // selection below.
        sectionModel = new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        sectionModelList.add(sectionModel);
        sectionModelList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        sectionModelList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        popAdapter = new PopOrderTypeNormalAdapter();
        popAdapter.setSelectModel(sectionModel);

        //初始化popwindow
        id_toolbar = this.findViewById(R.id.include_id_toolbar);
        // The toolbar sort label opens the sort popup.
        tvSort = id_toolbar.findViewById(R.id.tv_sort);
        tvSort.setVisibility(View.VISIBLE);
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypePop();
            }
        });
        TextView textView = id_toolbar.findViewById(R.id.id_tv_toolbar);
        textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ImageView search = id_toolbar.findViewById(R.id.toolbar_search);
        search.setVisibility(View.VISIBLE);
        // Search opens a routed page, passing a one-entry parameter map.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
        ImageView back = id_toolbar.findViewById(R.id.toolbar_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With only one activity open, it opens a fixed route instead of calling
                // onBackPressed.
                if (MBAContextManager.getInstance().getActivities() == 1) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    context.onBackPressed();
                }
            }
        });
        isShowBottomFragment = false;
        scrollView = findViewById(R.id.nested_scroll_view);
        sortParams = "";
        // Bundle.getString returns null for a missing key, so these ids may be null when the route
        // passes none.
        isFromSplash = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cateParentId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cateChildId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cateId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        refreshHelper = new MBARefreshHelper<CategoryModel>(refreshLayout, this);
        kerecyclerView = findViewById(R.id.kerecyclerView);
        // Pull-to-refresh is turned off, but the helper still keeps page number and size and calls
        // onRefreshData.
        refreshHelper.setRefreshEnable(false);
        // Lets the course list scroll together with the enclosing NestedScrollView instead of
        // scrolling on its own.
        kerecyclerView.setNestedScrollingEnabled(false);
        cl_type = findViewById(R.id.cl_type);
        iv_empty = findViewById(R.id.iv_empty);
        tv_empty = findViewById(R.id.tv_empty);
        tab2_layout = findViewById(R.id.table2_layout);
        iv_empty.setVisibility(View.GONE);
        tv_empty.setVisibility(View.GONE);


        mTab = findViewById(R.id.tablelayout_1);
        // Handling the category result calls getTab1, which uses keClassfiy2Adapter and
        // courseAdapter. Those adapters come from initTab1 and intCourseList, so they must exist
        // before that result is processed.
        intListView();
        initTab1();
        intCourseList();
        iv_ad = findViewById(R.id.iv_ad);


    }

    /**
     * Shows the category's action button only when its button text is non-null and non-empty, and
     * hides the row otherwise. A click passes the landing page to ClickDistributeHelper as ad data
     * in JSON form.
     */
    public void intAdButton(CategoryModel model) {
        ad_layout = findViewById(R.id.ad_layout);
        ad_button = findViewById(R.id.ad_button);
        MBAViewUtil.setCorner(ad_button, 8f);
        if (model != null && model.getButton_text() != null && !model.getButton_text().equals("")) {
            ad_button.setText(model.getButton_text());
            ad_layout.setVisibility(View.VISIBLE);
            if (model.getLandingpage() != null) {
                ad_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickDistributeHelper.getInstance()
                                .setDataType(DataType.AD_DATA)
                                .setDataModel(MBAJsonUtils.objectToString(model.getLandingpage()))
                                .click();
                    }
                });
            }
        } else {
            ad_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the third-level tabs for the current second-level item and then loads page 0. The
     * page number, tabs and course list are reset first so old results don't mix in.
     */
    public void intClassfil3(List<CategoryModel> classfiyL3, String cateId) {
        refreshHelper.setPageNo(0);
        mTab.removeAllTabs();
        courseAdapter.clear();
        // When the given cid equals a fixed constant, no tabs are built and the strip is hidden.
        // The list loads straight away with the current ids.
        if (cateId.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            getCourseList(0, refreshHelper.getPageSize(), sortParams);
            mTab.removeOnTabSelectedListener(this);
            tab2_layout.setVisibility(View.GONE);
        } else {
            if (classfiyL3 != null && classfiyL3.size() != 0) {
                this.classfiyL3 = classfiyL3;
                // Example: with hasTagsL2 1 and children [A, B], the tabs are [leading, A, B] and
                // cateId is set to the leading entry's constant. With hasTagsL2 0, the tabs are
                // [A, B] and cateId is A's cid.
                if (hasTagsL2 == 1) {
                    mTab.addTab(mTab.newTab().setText(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    this.cateId = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    this.cateId = classfiyL3.get(0).getCid();
                }
                for (int i = 0; i < classfiyL3.size(); i++) {
                    mTab.addTab(mTab.newTab().setText(classfiyL3.get(i).getName()));
                }
            }
            // This reads the field, not the parameter, so an empty argument keeps the strip built
            // from the stored list.
            if (this.classfiyL3 != null && this.classfiyL3.size() > 0) {
                tab2_layout.setVisibility(View.VISIBLE);
                // TabLayout auto-selects the first tab added while no listener is attached.
                // onTabSelected never runs for it, so it is made bold here.
                CharSequence text = mTab.getTabAt(0).getText();
                text = text.toString().trim();
                SpannableString spannableString = new SpannableString(text);
                StyleSpan spDefault = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(spDefault, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                mTab.getTabAt(0).setText(spannableString);
                // The listener is attached only after the tabs are added, so building them does
                // not start extra course loads.
                mTab.addOnTabSelectedListener(this);
            } else {
                tab2_layout.setVisibility(View.GONE);
                mTab.removeOnTabSelectedListener(this);
            }
            getCourseList(0, refreshHelper.getPageSize(), sortParams);
        }
    }

    //获取二级分类
    private void initTab1() {
        // The row stays hidden until getTab1 has second-level data. Tapping an item goes to
        // selectType.
        cl_type.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView22);
        keClassfiy2Adapter = new TabClassfiyAdapter();
        recyclerView.setAdapter(keClassfiy2Adapter);
        keClassfiy2Adapter.setOnItemClickListener((view, position) -> {
            selectType(position);
        });
    }

    /**
     * Marks the tapped second-level entry as selected, records its name, cid and children, and
     * logs two events. Then it rebuilds through getTab1.
     */
    private void selectType(int position) {
        isScrollView = false;
        List<CategoryModel> list = classfiyL2;
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                CategoryModel categoryModel = list.get(i);
                categoryModel.setSelect(true);
                secondName = categoryModel.getName();
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), categoryModel.getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + firstName);
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), categoryModel.getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + firstName);
                cateChildId = categoryModel.getCid();
                classfiyL3 = categoryModel.getChildren();
            } else {
                classfiyL2.get(i).setSelect(false);
            }
        }
        // Resets currentId, which the course-list callback compares with the cid it queried.
        currentId = StringFog.decrypt(new byte[]{}, new byte[]{});
        keClassfiy2Adapter.notifyDataSetChanged();
        // The row is emptied here, and getTab1 refills it through setDataList.
        keClassfiy2Adapter.clear();
        getTab1();

    }

    String currentId = "";

    //获取二级分类
    private void getTab1() {

        // The listener is removed first so that intClassfil3 can clear and add tabs without firing
        // onTabSelected.
        mTab.removeOnTabSelectedListener(this);
        int cursorSection = 0;
        if (classfiyClildModel != null && classfiyClildModel.size() > 0) {
            List<CategoryModel> classfiyL2 = new ArrayList<>();
            // When hasTags is 1, a synthetic entry with a fixed name and cid is placed at position
            // 0.
            if (hasTags == 1) {
                CategoryModel model = new CategoryModel();
                model.setName(StringFog.decrypt(new byte[]{}, new byte[]{}));
                model.setCid(StringFog.decrypt(new byte[]{}, new byte[]{}));
                classfiyL2.add(model);
            }
            classfiyL2.addAll(classfiyClildModel);
            this.classfiyL2 = classfiyL2;
            for (int i = 0; i < classfiyL2.size(); i++) {
                CategoryModel categoryModel = classfiyL2.get(i);
                // Example: cateChildId empty with entries [X, Y]. At i=0, X is selected and
                // cateChildId becomes X's cid. At i=1, Y does not match, so it is unselected. On
                // this path classfiyL3 and hasTagsL2 are not read from X and keep what the caller
                // left.
                if (MBAStringUtils.isEmpty(cateChildId)) {
                    classfiyL2.get(i).setSelect(true);
                    cateChildId = classfiyL2.get(i).getCid();
                } else {
                    if (categoryModel.getCid().equals(cateChildId)) {
                        categoryModel.setSelect(true);
                        classfiyL3 = categoryModel.getChildren();
                        hasTagsL2 = categoryModel.getHasTags();
                        cursorSection = i;
                        // Clearing cateId lets intClassfil3 choose the default third-level tab for
                        // the matched entry.
                        this.cateId = "";
                    } else {
                        categoryModel.setSelect(false);
                    }
                }

            }
            // Scrolls the row to the matched entry. It stays at 0 when the first entry was picked
            // by default.
            recyclerView.smoothScrollToPosition(cursorSection);
            cl_type.setVisibility(View.VISIBLE);

            keClassfiy2Adapter.setDataList(classfiyL2);
            // cateChildId is passed as intClassfil3's cateId argument, so the selected
            // second-level cid decides whether tabs are built.
            intClassfil3(classfiyL3, cateChildId);

        } else {
            // With no second level, both lower rows are hidden and page 0 loads. cateChildId and
            // cateId then decide which id is queried.
            keClassfiy2Adapter.clear();
            tab2_layout.setVisibility(View.GONE);
            cl_type.setVisibility(View.GONE);
            refreshHelper.setPageNo(0);
            courseAdapter.clear();
            getCourseList(0, refreshHelper.getPageSize(), sortParams);
        }

    }

    /**
     * Binds the top-level list and starts the category request that drives the rest of the
     * loading.
     */
    public void intListView() {
        listView = findViewById(R.id.listView);
        getAllCategoryList();
    }

    private void getAllCategoryList() {
        // Any failure only shows the message, and no list, tabs or courses are loaded.
        BeanContext.getBean(CourseService.class).allCategoryList(new MBAUICallback<CategoryModel>() {
            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean hasMore, List<CategoryModel> list) {
                // The list is replaced before the empty check, so an empty result leaves an empty
                // list and stops there.
                allCategoryList = new ArrayList<>();
                if (list == null || list.size() == 0) {
                    return;
                }

                for (int i = 0; i < list.size(); i++) {
                    allCategoryList.add(list.get(i));
                }

                listView.setVerticalScrollBarEnabled(false);

                adapter = new CategoryAdapter(KeClassfiyActivity.this, R.layout.item_test_listview, allCategoryList);
                listView.setAdapter(adapter);
                listView.requestFocusFromTouch();
                // Posted so the selection and the second-level build run after the adapter has
                // been attached to the list view.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without a route parent id, the first category becomes the selection.
                        if (MBAStringUtils.isEmpty(cateParentId)) {
                            adapter.setSelectedPosition(selectedPosition);
                            hasTags = allCategoryList.get(0).getHasTags();
                            cateParentId = allCategoryList.get(0).getCid();
                            classfiyL2 = allCategoryList.get(0).getChildren();
                            classfiyClildModel = allCategoryList.get(0).getChildren();
                            firstName = allCategoryList.get(0).getName();
                            intAdButton(allCategoryList.get(0));
                        } else {
                            // Picks the category whose cid matches the route's parent id. If none
                            // matches, no second level is set and getTab1 takes its empty branch.
                            for (int index = 0; index < allCategoryList.size(); index++) {
                                if (allCategoryList.get(index).getCid().equals(cateParentId)) {
                                    adapter.setSelectedPosition(index);
                                    hasTags = allCategoryList.get(index).getHasTags();
                                    if (TextUtils.isEmpty(cateParentId)) {
                                        cateParentId = allCategoryList.get(index).getCid();
                                    }
                                    // Clearing cateId drops any third-level id passed in the route
                                    // once the parent is found, so the tab strip starts from its
                                    // default.
                                    cateId = "";
                                    classfiyL2 = allCategoryList.get(index).getChildren();
                                    classfiyClildModel = allCategoryList.get(index).getChildren();
                                    firstName = allCategoryList.get(index).getName();
                                    intAdButton(allCategoryList.get(index));
                                }
                            }
                        }
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), firstName);
                        // Starts the chain getTab1 → intClassfil3 → getCourseList for the chosen
                        // category.
                        getTab1();
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Switching the top-level category resets the lower selections. With
                        // cateChildId empty, getTab1 picks the first second-level entry.
                        isScrollView = false;
                        adapter.setSelectedPosition(position);
                        cateParentId = allCategoryList.get(position).getCid();
                        hasTags = allCategoryList.get(position).getHasTags();
                        classfiyL2 = allCategoryList.get(position).getChildren();
                        classfiyL3 = null;
                        classfiyClildModel = allCategoryList.get(position).getChildren();
                        firstName = allCategoryList.get(position).getName();
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), firstName);
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), firstName);
                        cateChildId = "";
                        cateId = "";
                        getTab1();
                        intAdButton(allCategoryList.get(position));
                    }
                });
            }
        });
    }

    /**
     * Loads one page of courses for the most specific selected id, then updates the empty state,
     * paging and banner.
     */
    private void getCourseList(int pageNo, int pageSize, String sortParams) {
        // When the sort key equals a fixed constant, it is sent as an empty sort.
        String sort = TextUtils.equals(sortParams, StringFog.decrypt(new byte[]{}, new byte[]{}))
                ? "" : sortParams;

        String cateId;
        // Example: cateId "" and cateChildId "" with cateParentId "P" queries "P". A non-empty
        // cateChildId "C" with cateId "" queries "C".
        if (this.cateId.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || MBAStringUtils.isEmpty(this.cateId)) {
            if (cateChildId.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || MBAStringUtils.isEmpty(cateChildId)) {
                cateId = cateParentId;
            } else {
                cateId = cateChildId;
            }
        } else {
            cateId = this.cateId;
        }

        // A call made while another is in flight is dropped, not queued. The check in onSuccess
        // below covers tab switches lost this way.
        if (isRequest) return;
        isRequest = true;
        // Captures the field rather than the resolved id, so the stale check compares against the
        // third-level selection.
        String finalCid = this.cateId;
        BeanContext.getBean(CourseService.class)
                .courseList(cateId, pageNo, pageSize, sort, new MBAUICallback<KeHotRecommendModel.DataEntity>() {
                    @Override
                    public void onFailure(int code, String msg) {//请求失败,停止刷新
                        isRequest = false;
                        refreshHelper.finishLoading();
                    }

                    @Override
                    public void onSuccess(Boolean hasMore, List<KeHotRecommendModel.DataEntity> dataList) {
                        isRequest = false;
                        // Example: a request for tab A is running and the user selects B. That
                        // call is dropped, and currentId becomes B. When A's result arrives, B
                        // differs from A, so the result is discarded and page 0 is requested for
                        // B.
                        if (!TextUtils.isEmpty(finalCid) && !TextUtils.isEmpty(currentId) && !currentId.equals(finalCid)) {
                            KeClassfiyActivity.this.cateId = currentId;
                            getCourseList(0, refreshHelper.getPageSize(), KeClassfiyActivity.this.sortParams);
                            return;
                        }
                        // A non-empty page hides the empty state. An empty first page shows it,
                        // and an empty later page leaves the list as it is.
                        if (dataList.size() > 0) {
                            iv_empty.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.GONE);
                            if (pageNo == 0)
                                courseAdapter.clear();
                        } else {
                            if (pageNo == 0) {
                                iv_empty.setVisibility(View.VISIBLE);
                                tv_empty.setVisibility(View.VISIBLE);
                                courseAdapter.clear();
                            }
                        }
                        // The shared buffer is refilled and then appended to the adapter, which is
                        // cleared earlier for page 0.
                        KeClassfiyActivity.this.dataList.clear();
                        KeClassfiyActivity.this.dataList.addAll(dataList);
                        courseAdapter.addDataList(KeClassfiyActivity.this.dataList);
                        // Passes the received count so the helper can decide whether more pages
                        // exist.
                        refreshHelper.setHasMoreData(dataList.size());
                        MBALoadingDialog.hideProgressDislog();
                        refreshHelper.finishLoading();
                        // The banner is refreshed only with the first page, so paging does not
                        // repeat the ad request.
                        if (pageNo == 0) getAd();
                    }
                });
    }

    /**
     * Creates the course buffer and adapter. Both must exist before any getCourseList result
     * arrives, because its callback uses them.
     */
    public void intCourseList() {
        dataList = new ArrayList<>();
        courseAdapter = new KeClassfiyCourseAdapter();
        courseAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        courseAdapter.isRecommendLog = true;
        kerecyclerView.setLayoutManager(new LinearLayoutManager(context));
        kerecyclerView.setAdapter(courseAdapter);
    }

    /**
     * Called by the refresh helper with the page to load. Page 0 clears the list before the
     * request.
     */
    @Override
    public void onRefreshData(int pageNo, int pageSize) {
        if (pageNo == 0) courseAdapter.clear();
        getCourseList(pageNo, pageSize, sortParams);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        refreshHelper.setPageNo(0);
        CharSequence text = tab.getText();
        text = text.toString().trim();
        SpannableString spannableString = new SpannableString(text);
        StyleSpan spDefault = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(spDefault, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tab.setText(spannableString);

        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), text + StringFog.decrypt(new byte[]{}, new byte[]{}) + secondName + StringFog.decrypt(new byte[]{}, new byte[]{}) + firstName);
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), text + StringFog.decrypt(new byte[]{}, new byte[]{}) + secondName + StringFog.decrypt(new byte[]{}, new byte[]{}) + firstName);

        courseAdapter.clear();
        int index = tab.getPosition();
        // Example: with tabs [leading, A, B], position 2 maps to classfiyL3.get(1), which is B.
        // Position 0 maps to a fixed constant.
        if (hasTagsL2 == 1) {
            if (index != 0) {
                cateId = classfiyL3.get(index - 1).getCid();
            } else {
                cateId = StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        } else {
            cateId = classfiyL3.get(index).getCid();
        }
        // currentId lets a response that arrives late for another tab be detected and replaced in
        // getCourseList.
        currentId = cateId;
        getCourseList(0, refreshHelper.getPageSize(), sortParams);
        index = tab.getPosition();
        // Selecting the already selected tab is reported by TabLayout as a reselect, which the
        // empty onTabReselected ignores.
        mTab.getTabAt(tab.getPosition()).select();
    }

    /**
     * Restores normal weight on the tab that lost selection. Tabs without text are skipped.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null && tab.getText() != null) {
            CharSequence text = tab.getText();
            text = text.toString().trim();
            SpannableString spannableString = new SpannableString(text);
            StyleSpan spDefault = new StyleSpan(Typeface.NORMAL);
            spannableString.setSpan(spDefault, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tab.setText(spannableString);
        }
    }

    /**
     * Nothing happens when the current tab is tapped again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Highlights the sort label with an up arrow while the popup is open. onDismiss restores it.
     */
    private void showTypePop() {
        tvSort.setTextColor(ContextCompat.getColor(context, R.color.garvirel_2_text_color));
        MBAViewUtil.setDrawableRight(tvSort, R.drawable.ke_arrow_up);
        View view = LayoutInflater.from(this).inflate(R.layout.toolbar_sort_popup, null, false);
        // A new popup is made on each open, but popAdapter is shared, so the chosen sort stays
        // marked.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.showAsDropDown(id_toolbar, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(this);
        initAdapter(view);
        // Tapping the popup's background area closes it.
        view.findViewById(R.id.cl_sort_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * The item listener is set again on every open. The data list is filled only once, on the
     * first open, while the adapter is still empty.
     */
    private void initAdapter(View view) {
        List<MBAMulModel> dataList = new ArrayList<>();
        RecyclerView recyclerView = view.findViewById(R.id.rv_topic_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MBAMulModel mbaMulModel = popAdapter.getDataList().get(position);
                // A sort choice becomes the selection, its getDate1 value becomes sortParams, and
                // page 0 reloads.
                if (mbaMulModel instanceof SectionModel) {
                    clickModel = (SectionModel) mbaMulModel;
                    popAdapter.setSelectModel(clickModel);
                    sortParams = clickModel.getDate1();
                    popWindow.dismiss();
                    refreshHelper.setPageNo(0);
                    getCourseList(0, refreshHelper.getPageSize(), sortParams);
                }
                // Dismissing again is harmless, because PopupWindow ignores dismiss when it is not
                // showing.
                popWindow.dismiss();
                scrollView.scrollTo(0, 0);
            }
        });
        //获取列表资源数据
        dataList.addAll(sectionModelList);
        if (popAdapter.getDataList().size() == 0) {
            popAdapter.setDataList(dataList);
        }
    }


    /**
     * Returns the sort label to its normal colour and down arrow after the popup closes by any
     * route.
     */
    @Override
    public void onDismiss() {
        tvSort.setTextColor(ContextCompat.getColor(context, R.color.garvirel_1_text_color));
        MBAViewUtil.setDrawableRight(tvSort, R.drawable.ke_arrow_down);
    }

    /**
     * Requests the banner for the current top-level category and shows the first item of the first
     * result entry, with rounded corners.
     */
    private void getAd() {
        BeanContext.getBean(CourseService.class).getAd2(cateParentId, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean hasMore, List<AdModel> dataList) {
                if (dataList.size() > 0) {
                    // An entry whose inner list is null or empty hides the image and clears
                    // adModel.
                    if (dataList.get(0).getList() == null || dataList.get(0).getList().isEmpty()) {
                        iv_ad.setVisibility(View.GONE);
                        adModel = null;
                        return;
                    }
                    iv_ad.setVisibility(View.VISIBLE);
                    adModel = dataList.get(0).getList().get(0);
                    ImageLoader.load(adModel.getImage()).isRoundNew(8).into(iv_ad);
                }
                // A click passes adModel to ClickDistributeHelper as ad data and logs an ad event
                // with its key.
                iv_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickDistributeHelper.getInstance()
                                .setDataType(DataType.AD_DATA)
                                .setDataModel(MBAJsonUtils.objectToString(adModel))
                                .click();
                        AdEventUtil.setAdEvent(adModel.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                });
                // Scrolls to the top once the banner result is handled.
                scrollView.smoothScrollTo(0, 0);

            }

            // On failure the banner keeps whatever state it already had.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Required by NestedScrollView.OnScrollChangeListener and does nothing.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }
}
