/*
 * Builds a three-level course category browser. A left ListView shows top-level categories, a
 * horizontal RecyclerView shows second-level chips, a TabLayout shows third-level tabs, and a
 * paged RecyclerView below lists courses, with an optional banner ad and a sort popup. initView
 * binds views and starts getAllCategoryList; when that list arrives, the selection is resolved and
 * getTab1 builds the chips, which calls intClassfil3 for the tabs, which then calls getCourseList.
 * cateParentId, cateChildId and cateId hold the selection at each level, and requests use the
 * deepest non-empty one. requestNo and isRequest keep late or overlapping course responses from
 * corrupting the list.
 */
package com.garvirel.android.modules.main.app.controller;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.TabClassfiyAdapter;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.adapter.CategoryAdapter;
import com.garvirel.android.modules.main.app.adapter.KeClassfiyCourseAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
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

@Route(path = "/test/listview")
public class ListViewTestActivity extends MBABaseActivity implements TabLayout.OnTabSelectedListener, WikiVipScrollView.ScrollViewListener, OnMBARefreshListener {
    /**
     * Second-level chip row, fed by keClassfiy2Adapter; its taps go to selectType.
     */
    private RecyclerView recyclerView;
    /**
     * Paging state for the course list; its page number and page size feed getCourseList, and this
     * activity is passed in as its listener.
     */
    private MBARefreshHelper<CategoryModel> refreshHelper;
    private RecyclerView kerecyclerView;
    /**
     * Top-level category column; assigned only in intListView, and the sort popup's dismiss
     * listener also scrolls it.
     */
    ListView listView;
    /**
     * Transfer buffer for one response page: cleared and refilled on every successful load before
     * being handed to courseAdapter.
     */
    private List<MBAMulModel> dataList;
    /**
     * Sort key passed to courseList; null until a sort option is picked, and the default option
     * sets it to an empty string.
     */
    private String sortParams;
    private List<CategoryModel> allCategoryList;
    private KeClassfiyCourseAdapter courseAdapter;
    private CategoryAdapter adapter;
    /**
     * Second-level list as shown in the chip row; after getTab1 it starts with the extra leading
     * entry, so chip positions index it directly.
     */
    private List<CategoryModel> classfiyL2;
    /**
     * Third-level children of the selected chip; tab n (n > 0) maps to classfiyL3.get(n - 1)
     * because tab 0 is the leading catch-all tab.
     */
    private List<CategoryModel> classfiyL3;
    /**
     * Raw children of the selected top-level category, without the leading entry that getTab1
     * prepends.
     */
    private List<CategoryModel> classfiyClildModel;
    private ImageView iv_empty;
    private TextView tv_empty;
    private PopupWindow popWindow;
    private ImageView search, toolbar_iv_sort;
    private ConstraintLayout toolbar_sort;
    private ConstraintLayout toolbar_layout, cl_type, tab2_layout, cl_type_w, tab2_layout_w;
    private ImageView toolbar_iv_back;
    private TextView toolbar_sort_text;
    private TextView default_sort, new_releases_sort, more_study_sort;
    private ConstraintLayout cl_iv_ad;
    private ImageView iv_ad;
    private TextView ad_button;
    private LinearLayout ad_layout;
    private RecyclerView typeRecyclerView;
    private TabClassfiyAdapter keClassfiy2Adapter;
    /**
     * Third-level selection; cateChildId is the second level and cateParentId the top level.
     * getCourseList queries cateId first, then cateChildId, then cateParentId.
     */
    private String cateId;
    private String cateParentId;
    private String cateChildId;
    /**
     * Highlighted top-level row on first load; nothing here changes it, so it stays 0, and
     * dismissing the sort popup scrolls the list back to that row.
     */
    private int selectedPosition = 0;
    private TabLayout mTab;
    private TabLayout mTabw;
    private int start = 0;
    private boolean isFromSplash;
    private boolean isAd;
    private AdModel adModel;
    /**
     * Names of the selected top-level and second-level categories, concatenated into analytics
     * event values.
     */
    private String firstName = "";
    private String secondName = "";
    /**
     * When true, getTab1 hides the second-level row; every selection handler shown here sets it
     * back to false.
     */
    private boolean isScrollView = false;
    private WikiVipScrollView scrollView;

    /**
     * True while a course request is in flight; getCourseList drops later-page requests while it
     * is set, but page-0 requests always go out.
     */
    private boolean isRequest = false;
    /**
     * Incremented for each request sent; callbacks compare their captured number with it, so if
     * request 3 answers after request 4 was sent, that response is ignored and leaves isRequest
     * alone.
     */
    private int requestNo = 0;

    /**
     * Reads launch parameters, binds views, then runs setup in order: toolbar, top-level list
     * (which starts the network chain), second-level row, and finally the course adapter that
     * later callbacks fill.
     */
    @Override
    protected void initView() {
        isShowBottomFragment = false;
        // 获取参数
        isFromSplash = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cateParentId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cateChildId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cateId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARefreshLayout mbaRefreshLayout = findViewById(R.id.refresh_layout);
        refreshHelper = new MBARefreshHelper<>(mbaRefreshLayout, this);
        kerecyclerView = findViewById(R.id.ke_list);
        // Pull-to-refresh is turned off; the helper is still used for page numbers, page size and
        // load-more state.
        refreshHelper.setRefreshEnable(false);
        kerecyclerView.setNestedScrollingEnabled(false);
        cl_type = findViewById(R.id.cl_type);
        iv_empty = findViewById(R.id.iv_no_note);
        tv_empty = findViewById(R.id.tv_no_title);

        tab2_layout = findViewById(R.id.tab2_layout);

        // Empty-state views start hidden; getCourseList shows them only when the first page comes
        // back empty.
        iv_empty.setVisibility(View.GONE);
        tv_empty.setVisibility(View.GONE);
        cl_iv_ad = findViewById(R.id.cl_iv_ad);
        iv_ad = findViewById(R.id.iv_ad);
        mTab = findViewById(R.id.tabs2);
        intToolbar();
        intListView();
        initTab1();
        intCourseList();

        // The banner click passes adModel as JSON to ClickDistributeHelper; adModel is set by
        // getAd before the banner is made visible.
        iv_ad.setOnClickListener(view -> ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(MBAJsonUtils.objectToString(adModel)).click());
    }

    /**
     * 广告
     */
    private void getAd() {
        // The banner is hidden before the request so a previous category's ad does not stay
        // visible while the new one loads or if none is returned.
        cl_iv_ad.setVisibility(View.GONE);
        BeanContext.getBean(CourseService.class).getAd2(cateParentId, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<AdModel>() {
            // Failures are ignored, so the banner stays hidden from the step above.
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(Boolean aBoolean, List<AdModel> list) {
                if (list.size() <= 0) {
                    return;
                }
                // Only the first result is inspected, and only the first ad in its nested list is
                // shown, with images rounded at radius 4.
                if (list.get(0).getList() != null && !list.get(0).getList().isEmpty()) {
                    cl_iv_ad.setVisibility(View.VISIBLE);
                    isAd = true;
                    adModel = list.get(0).getList().get(0);
                    ImageLoader.load(adModel.getImage()).isRound(4).into(iv_ad);
                } else {
                    cl_iv_ad.setVisibility(View.GONE);
                    isAd = false;
                }
            }
        });
    }

    /**
     * 顶部toolbar
     */
    private void intToolbar() {
        toolbar_iv_back = findViewById(R.id.toolbar_iv_back);
        // When the splash flag is set, back opens a routed page instead of finishing this
        // activity.
        toolbar_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromSplash) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    finish();
                }
            }
        });
        search = findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens a routed page with a single extra parameter in the map.
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
        toolbar_layout = findViewById(R.id.toolbar_layout);
        toolbar_sort = findViewById(R.id.toolbar_sort);
        toolbar_iv_sort = findViewById(R.id.toolbar_iv_sort);
        toolbar_sort_text = findViewById(R.id.toolbar_sort_text);
        // Each tap inflates a new popup and rebuilds all its listeners; the toolbar sort label
        // turns blue with the selected icon while the popup is open.
        toolbar_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar_sort_text.setTextColor(ContextCompat.getColor(toolbar_sort_text.getContext(), R.color.mba_blue));
                ImageLoader.load(R.drawable.ic_sort_selected).into(toolbar_iv_sort);
                // 一个自定义的布局，作为显示的内容
                View contentView = LayoutInflater.from(ListViewTestActivity.this).inflate(R.layout.popwindow_sort, null, false);
                // The last constructor argument makes the window focusable, so touches outside it
                // dismiss it together with setOutsideTouchable.
                popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // 设置PopupWindow是否能响应外部点击事件
                popWindow.setOutsideTouchable(true);
                // 设置PopupWindow是否能响应点击事件
                popWindow.setFocusable(true);
                // 显示PopupWindow，其中：
                // 第一个参数是PopupWindow的锚点，第二和第三个参数分别是PopupWindow相对锚点的x、y偏移
                popWindow.showAsDropDown(toolbar_layout, 0, 0, Gravity.BOTTOM);
                // This view in the popup layout restores the toolbar sort label and icon, then
                // dismisses the popup.
                contentView.findViewById(2131300239).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toolbar_sort_text.setTextColor(ContextCompat.getColor(toolbar_sort_text.getContext(), R.color.mba_gray_999999));
                        ImageLoader.load(R.drawable.sort).into(toolbar_iv_sort);
                        popWindow.dismiss();
                    }
                });
                default_sort = contentView.findViewById(R.id.default_sort);
                new_releases_sort = contentView.findViewById(R.id.new_releases_sort);
                more_study_sort = contentView.findViewById(R.id.more_study_sort);
                // The highlight follows sortParams: either of the two non-default keys marks its
                // option orange and bold, and any other value, including null or empty, highlights
                // the default option.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sortParams)) {
                    default_sort.setTextColor(ContextCompat.getColor(default_sort.getContext(), R.color.mba_gray_333333));
                    default_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    new_releases_sort.setTextColor(ContextCompat.getColor(default_sort.getContext(), R.color.mba_orange));
                    new_releases_sort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    more_study_sort.setTextColor(ContextCompat.getColor(default_sort.getContext(), R.color.mba_gray_333333));
                    more_study_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sortParams)) {
                    default_sort.setTextColor(ContextCompat.getColor(default_sort.getContext(), R.color.mba_gray_333333));
                    default_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    new_releases_sort.setTextColor(ContextCompat.getColor(default_sort.getContext(), R.color.mba_gray_333333));
                    new_releases_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    more_study_sort.setTextColor(ContextCompat.getColor(default_sort.getContext(), R.color.mba_orange));
                    more_study_sort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    default_sort.setTextColor(ContextCompat.getColor(default_sort.getContext(), R.color.mba_orange));
                    default_sort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    new_releases_sort.setTextColor(ContextCompat.getColor(default_sort.getContext(), R.color.mba_gray_333333));
                    new_releases_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    more_study_sort.setTextColor(ContextCompat.getColor(default_sort.getContext(), R.color.mba_gray_333333));
                    more_study_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // Runs on every dismiss, whatever triggered it: the toolbar look is reset and the
                // left list is scrolled back to selectedPosition.
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        toolbar_sort_text.setTextColor(ContextCompat.getColor(toolbar_sort_text.getContext(), R.color.mba_gray_999999));
                        ImageLoader.load(R.drawable.sort).into(toolbar_iv_sort);
                        listView.setSelection(selectedPosition);
                        listView.requestFocusFromTouch();
                    }
                });
                // Each option stores its sort key, closes the popup, then asks the refresh helper
                // to reload so the course list is fetched again with the new key.
                default_sort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortParams = "";
                        popWindow.dismiss();
                        refreshHelper.auroRefresh();
                    }
                });
                new_releases_sort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortParams = StringFog.decrypt(new byte[]{}, new byte[]{});
                        popWindow.dismiss();
                        refreshHelper.auroRefresh();
                    }
                });
                more_study_sort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortParams = StringFog.decrypt(new byte[]{}, new byte[]{});
                        popWindow.dismiss();
                        refreshHelper.auroRefresh();
                    }
                });
            }
        });
    }

    /**
     * 创建一级listview
     */
    public void intListView() {
        listView = findViewById(R.id.tv_list);
        // Fetching the top-level categories here starts the whole chain that leads to the first
        // course request.
        getAllCategoryList();
    }

    /**
     * 顶级集合
     */
    private void getAllCategoryList() {
        // On failure only the server message is shown; no adapter is set and no selection or
        // course load follows.
        BeanContext.getBean(CourseService.class).allCategoryList(new MBAUICallback<CategoryModel>() {
            @Override
            public void onFailure(int i, String s) {
                MBAToast.show(s);
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<CategoryModel> categoryModels) {
                // The list is replaced even when the response is empty, so an empty or null result
                // leaves an empty list, no adapter and no click handling.
                allCategoryList = new ArrayList<>();
                if (categoryModels == null || categoryModels.size() == 0) {
                    return;
                }
                for (int i = 0; i < categoryModels.size(); i++) {
                    allCategoryList.add(categoryModels.get(i));
                }
                listView.setVerticalScrollBarEnabled(false);
                adapter = new CategoryAdapter(ListViewTestActivity.this, R.layout.adapter_ke_list_left_item, allCategoryList);
                listView.setAdapter(adapter);
                listView.requestFocusFromTouch();
                // Selection is posted to the list's message queue so it runs after the adapter has
                // been set.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no preselected parent, row 0 is highlighted and its id, children
                        // and name are adopted; for example ids [p1, p2] with empty cateParentId
                        // give cateParentId p1.
                        if (MBAStringUtils.isEmpty(cateParentId)) {
                            adapter.setSelectedPosition(selectedPosition);
                            cateParentId = allCategoryList.get(0).getCid();
                            classfiyL2 = allCategoryList.get(0).getChildren();
                            classfiyClildModel = allCategoryList.get(0).getChildren();
                            firstName = allCategoryList.get(0).getName();
                            intAdButton(allCategoryList.get(0));
                        } else {
                            // With a preselected parent, the matching row is highlighted and its
                            // children loaded, and cateId is cleared; if no row matches,
                            // classfiyClildModel stays unset and getTab1 takes its no-children
                            // branch.
                            for (int i = 0; i < allCategoryList.size(); i++) {
                                if (allCategoryList.get(i).getCid().equals(cateParentId)) {
                                    adapter.setSelectedPosition(i);
                                    if (TextUtils.isEmpty(cateParentId)) {
                                        cateParentId = allCategoryList.get(i).getCid();
                                    }
                                    cateId = "";
                                    classfiyL2 = allCategoryList.get(i).getChildren();
                                    classfiyClildModel = allCategoryList.get(i).getChildren();
                                    firstName = allCategoryList.get(i).getName();
                                    intAdButton(allCategoryList.get(i));
                                }
                            }
                        }
                        // Once the parent is settled, its ad is fetched, the choice is logged and
                        // the second-level row is built.
                        getAd();
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), firstName);
                        getTab1();
                    }
                });
                // Tapping a row resets the second and third-level ids so getTab1 falls back to the
                // leading chip, then reloads chips, ad and button for the new parent.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        isScrollView = false;
                        adapter.setSelectedPosition(i);
                        cateParentId = allCategoryList.get(i).getCid();
                        classfiyL2 = allCategoryList.get(i).getChildren();
                        classfiyClildModel = allCategoryList.get(i).getChildren();
                        firstName = allCategoryList.get(i).getName();
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), firstName);
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), firstName);
                        cateChildId = "";
                        cateId = "";
                        getTab1();
                        getAd();
                        intAdButton(allCategoryList.get(i));
                    }
                });
            }
        });
    }

    /**
     * Shows the button under the categories only when the model has non-empty button text; the
     * click is wired only when a landing page is present, and the views are looked up again on
     * every call.
     */
    public void intAdButton(CategoryModel model) {
        ad_layout = findViewById(R.id.ad_layout);
        ad_button = findViewById(R.id.ad_button);
        MBAViewUtil.setCorner(ad_button, 8.0F);
        if (model == null || model.getButton_text() == null || model.getButton_text().equals("")) {
            ad_layout.setVisibility(View.GONE);
            return;
        }
        ad_button.setText(model.getButton_text());
        ad_layout.setVisibility(View.VISIBLE);
        if (model.getLandingpage() != null) {
            ad_button.setOnClickListener(view -> ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA)
                    .setDataModel(MBAJsonUtils.objectToString(model.getLandingpage())).click());
        }
    }

    /**
     * Layout resource for this screen, returned to MBABaseActivity.
     */
    @Override
    protected int layoutId() {
        return R.layout.activity_keclassfiy;
    }

    /**
     * 分类radio
     **/
    public void intClassfil3(List<CategoryModel> classfiyClildModel_3, String cateChildId) {
        // 创建新的Tab并添加到TabLayout
        // 设置新的TabLayout
        refreshHelper.setPageNo(0);
        // Third-level tabs are rebuilt from scratch, starting with a fixed leading tab, and cateId
        // is reset to match that tab; the page number was reset to 0 just above.
        mTab.removeAllTabs();
        mTab.addTab(mTab.newTab().setText(StringFog.decrypt(new byte[]{}, new byte[]{})));
        cateId = StringFog.decrypt(new byte[]{}, new byte[]{});
        // Old courses are cleared before the page-0 reload so results from two categories never
        // mix.
        courseAdapter.clear();
        // When cateChildId equals this fixed key, no third-level tabs are built: the row is
        // hidden, its listener removed and courses load straight away.
        if (cateChildId.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            getCourseList(0, refreshHelper.getPageSize(), sortParams);
            mTab.removeOnTabSelectedListener(this);
            tab2_layout.setVisibility(View.GONE);
        } else {
            // classfiyL3 is replaced only when the argument is non-empty; otherwise its earlier
            // value stays and still decides the row's visibility below.
            if (classfiyClildModel_3 != null && classfiyClildModel_3.size() != 0) {
                classfiyL3 = classfiyClildModel_3;
                for (int i = 0; i < classfiyClildModel_3.size(); i++) {
                    mTab.addTab(mTab.newTab().setText(classfiyClildModel_3.get(i).getName()));
                }
            }
            if (classfiyL3 != null && classfiyL3.size() > 0) {
                tab2_layout.setVisibility(View.VISIBLE);
                // Tab 0 is bolded by hand because the listener is attached only after the tabs are
                // added, so onTabSelected does not run for the initial selection or for building
                // the tabs.
                String title = mTab.getTabAt(0).getText().toString().trim();
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTab.getTabAt(0).setText(spannableString);
                mTab.addOnTabSelectedListener(this);
            } else {
                tab2_layout.setVisibility(View.GONE);
                mTab.removeOnTabSelectedListener(this);
            }

            getCourseList(0, refreshHelper.getPageSize(), sortParams);
        }
    }

    /**
     * Creates the course buffer and adapter; getCourseList callbacks and every clear of the list
     * depend on both existing.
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
     * Picks the query id by depth; for example with cateId empty, cateChildId c2 and cateParentId
     * p1 the request uses c2, and a fixed key counts the same as empty.
     */
    private void getCourseList(int page, int size, String sort) {
        String id;
        // 优先分类id，其次二级分类id，然后一级分类id
        if (cateId == null || cateId.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || MBAStringUtils.isEmpty(cateId)) {
            if (cateChildId == null || cateChildId.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || MBAStringUtils.isEmpty(cateChildId)) {
                id = cateParentId;
            } else {
                id = cateChildId;
            }
        } else {
            id = cateId;
        }
        // A load-more request is dropped while any request is in flight; a page-0 request always
        // proceeds and bumps requestNo, which makes the older in-flight response stale.
        if (isRequest && page != 0) {
            return;
        }
        isRequest = true;
        int no = ++requestNo;
        BeanContext.getBean(CourseService.class).courseList(id, page, size, sort, new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onFailure(int i, String s) {
                // Stale failures return before touching isRequest, so the newer request still owns
                // it.
                if (no != requestNo) return;
                isRequest = false;
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<KeHotRecommendModel.DataEntity> dataEntities) {
                if (no != requestNo) return;
                isRequest = false;
                // A non-empty page hides the empty state; an empty first page shows it and clears
                // the list; an empty later page changes neither.
                if (dataEntities.size() > 0) {
                    iv_empty.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.GONE);
                } else if (page == 0) {
                    iv_empty.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.VISIBLE);
                    courseAdapter.clear();
                }
                // dataList is only a buffer; the adapter receives this page, and on page 0 every
                // caller shown here has already cleared the adapter.
                dataList.clear();
                dataList.addAll(dataEntities);
                courseAdapter.addDataList(dataList);
                // This page's item count is handed to the helper, which uses it to decide whether
                // more pages can be loaded.
                refreshHelper.setHasMoreData(dataEntities.size());
                MBALoadingDialog.hideProgressDislog();
                refreshHelper.finishLoading();
            }
        });
    }

    /**
     * A third-level tab is bolded and logged, the list is cleared, and cateId is set: tab 0 gets
     * the fixed key, tab 2 gets classfiyL3.get(1).getCid(). Courses then reload from page 0.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        refreshHelper.setPageNo(0);
        String title = tab.getText().toString().trim();
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tab.setText(spannableString);
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                title + StringFog.decrypt(new byte[]{}, new byte[]{}) + secondName
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + firstName);
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                title + StringFog.decrypt(new byte[]{}, new byte[]{}) + secondName
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + firstName);
        courseAdapter.clear();
        // 第0个Tab是"全部"，其余Tab对应三级分类
        int tabPosition = tab.getPosition();
        if (tabPosition == 0) {
            cateId = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            cateId = classfiyL3.get(tabPosition - 1).getCid();
        }
        getCourseList(0, refreshHelper.getPageSize(), sortParams);
        tab.getPosition();
        mTab.getTabAt(tab.getPosition()).select();
    }

    /**
     * The label is rewrapped with a NORMAL span, which drops the bold from onTabSelected; tabs
     * with null text are skipped.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab == null || tab.getText() == null) {
            return;
        }
        String title = tab.getText().toString().trim();
        SpannableString spannableString;
        spannableString = new SpannableString(title);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tab.setText(spannableString);
    }

    /**
     * Reselecting the current tab triggers no reload.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
    }

    /**
     * Paging callback: page 0 clears the list first so a refresh replaces content, while later
     * pages are appended through getCourseList.
     */
    @Override
    public void onRefreshData(int page, int pageSize) {
        if (page == 0) {
            courseAdapter.clear();
        }
        getCourseList(page, pageSize, sortParams);
    }

    private void initTab1() {
        // The second-level row stays hidden until getTab1 finds children to show.
        cl_type.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.rv);
        keClassfiy2Adapter = new TabClassfiyAdapter();
        recyclerView.setAdapter(keClassfiy2Adapter);
        // 设置item选中
        keClassfiy2Adapter.setOnItemClickListener((View itemView, int position) ->
                selectType(position)
        );
    }

    /**
     * 第一个Tab分类
     **/
    private void getTab1() {
        // The tab listener is detached first so rebuilding the tabs in intClassfil3 starts no
        // loads; intClassfil3 attaches it again when tabs are shown.
        mTab.removeOnTabSelectedListener(this);
        // No second-level children: both rows are hidden and page 0 is loaded for the deepest
        // available id.
        if (classfiyClildModel == null || classfiyClildModel.size() <= 0) {
            keClassfiy2Adapter.clear();
            tab2_layout.setVisibility(View.GONE);
            cl_type.setVisibility(View.GONE);
            refreshHelper.setPageNo(0);
            courseAdapter.clear();
            getCourseList(0, refreshHelper.getPageSize(), sortParams);
        } else {
            // A leading entry with a fixed name and id is prepended, and classfiyL2 points at the
            // combined list so chip positions match it.
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setName(StringFog.decrypt(new byte[]{}, new byte[]{}));
            categoryModel.setCid(StringFog.decrypt(new byte[]{}, new byte[]{}));
            int selectPosition = 0;
            List<CategoryModel> cateList = new ArrayList<>();
            cateList.add(categoryModel);
            cateList.addAll(classfiyClildModel);
            classfiyL2 = cateList;
            // With cateChildId empty, index 0 is marked and its id stored, and later entries are
            // compared with that id; for example chips [lead, a, b] select lead. With cateChildId
            // a, only a is marked, its children become classfiyL3 and selectPosition is 1.
            for (int i = 0; i < cateList.size(); i++) {
                CategoryModel model = cateList.get(i);
                if (MBAStringUtils.isEmpty(cateChildId)) {
                    cateList.get(i).setSelect(true);
                    cateChildId = cateList.get(i).getCid();
                } else {
                    if (model.getCid().equals(cateChildId)) {
                        model.setSelect(true);
                        classfiyL3 = model.getChildren();
                        selectPosition = i;
                    } else {
                        model.setSelect(false);
                    }
                }
            }
            recyclerView.smoothScrollToPosition(selectPosition);
            // isScrollView hides the row; the selection paths shown here clear it, so the row is
            // shown.
            if (isScrollView) {
                cl_type.setVisibility(View.GONE);
            } else {
                cl_type.setVisibility(View.VISIBLE);
            }
            keClassfiy2Adapter.setDataList(cateList);
            // classfiyL3 from the loop drives the third-level tabs; when the leading entry was
            // chosen the loop does not set it, so its earlier value is passed.
            intClassfil3(classfiyL3, cateChildId);
        }
    }

    /**
     * 二级分类选中
     **/
    private void selectType(int currentPosition) {
        // Marks the tapped chip, records its name for later tab events, and stores its id and
        // children as the new second and third-level selection.
        isScrollView = false;
        List<CategoryModel> cateList = classfiyL2;
        for (int i = 0; i < cateList.size(); i++) {
            if (i == currentPosition) {
                cateList.get(i).setSelect(true);
                CategoryModel model = cateList.get(i);
                secondName = model.getName();
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        model.getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + firstName);
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        model.getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + firstName);
                cateChildId = cateList.get(i).getCid();
                classfiyL3 = model.getChildren();
            } else {
                cateList.get(i).setSelect(false);
            }
        }
        keClassfiy2Adapter.notifyDataSetChanged();
        // The adapter is cleared and then refilled by getTab1, which rebuilds the list from
        // classfiyClildModel and reapplies selection from cateChildId.
        keClassfiy2Adapter.clear();
        getTab1();
    }
}
