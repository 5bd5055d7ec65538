/*
 * Shows the user's courses in a paged, pull-to-refresh list that is filtered by a section picked
 * from a popup, ordered by one of two tabs, and can be narrowed by a search title typed in the
 * toolbar. Every request goes through CourseServiceImpl.getMyCourseList with the current order,
 * studyLimit and search_title fields, so a change to any of them needs a call to reRequestData or
 * onRefreshData before the list reflects it. Results go into allList while browsing, or into
 * allSearchList while isSearchStatus is set, and changceSearchUI switches which of the two the
 * adapter shows. initView creates the helper, adapter and lists that every listener relies on, and
 * onResume reloads the rows already paged in when the screen comes back.
 */
package com.garvirel.android.modules.ke.app.controller;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.MyCourseAdapter1;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.model.TabModel;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path; initView reads a preselected section from mParameters
 * as JSON, so callers may pass one when they open the screen.
 */
@Route(path = "/course/mycourse")
public class MyCourseActivity1 extends MBABaseActivity implements OnTabSelectListener, OnMBARefreshListener, View.OnClickListener {
    /**
     * Currently selected filter section; getDate() gives the label shown in tvSeltype and
     * getDate1() becomes studyLimit.
     */
    private SectionModel sectionModel;
    private TextView tvSeltype;
    private ConstraintLayout clSelTop;
    /**
     * Fixed choices for the filter popup, filled by initSortList; its first entry is used when no
     * section arrives with the launch parameters.
     */
    private List<SectionModel> list = new ArrayList<>();
    private CommonTabLayout tabLayout;
    /**
     * These three values go with every list request; search_title stays null until the user types
     * or searches.
     */
    private String studyLimit;
    private String order;
    private String search_title;

    private MBARefreshHelper refreshHelper;
    private MBARefreshLayout refreshLayout;

    private MyCourseAdapter1 adapter;
    private RecyclerView recyclerView;
    /**
     * Normal and search results are kept in separate lists, so leaving search mode can show the
     * earlier normal list again without a new request.
     */
    private List<MBAMulModel> allList;
    private List<MBAMulModel> allSearchList;
    private EditText etSearchContent;
    private ImageView ivSearchClear;
    /**
     * True while the search box has text; it routes responses to allSearchList and stops onResume
     * from reloading.
     */
    private boolean isSearchStatus;
    /**
     * Set at the end of initView so the onResume that follows creation skips a second load;
     * onResume resets it, so later resumes do reload.
     */
    private boolean isAlreadyLoad;
    /**
     * Last page start and size recorded by getData(start, pageSize); onResume asks for startNew +
     * numNew rows from offset 0, e.g. after loading start 30 with size 15 it fetches rows 0 to 44
     * in one call.
     */
    private int startNew;
    private int numNew;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_course1;
    }

    @Override
    protected void initView() {
        // initToolbar attaches the text watcher, which uses refreshHelper and allSearchList; both
        // are created later in this method, so the search box must not receive text before they
        // exist.
        initToolbar();
        clSelTop = findViewById(R.id.cl_sel_top);
        tabLayout = findViewById(R.id.tabLayout);
        tvSeltype = findViewById(R.id.tv_seltype);

        // The two tabs map to positions 0 and 1 in onTabSelect, and order gets its starting value
        // here before the first request.
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
        list.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
        order = StringFog.decrypt(new byte[]{}, new byte[]{});
        tabLayout.setTabData(list);
        tabLayout.setOnTabSelectListener(this);

        // Must run before the fallback below reads this.list.get(0); the local tab list shadows
        // the field, hence this.list.
        initSortList();

        // If the parameter is missing or empty, or the JSON does not yield a model, the first sort
        // entry is used instead.
        String sel = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (!MBAStringUtils.isEmpty(sel)) {
            sectionModel = MBAJsonUtils.jsonToModel(sel, SectionModel.class);
        }
        if (sectionModel == null) {
            sectionModel = this.list.get(0);
        }
        // Default size for onResume until getData(start, pageSize) records the helper's own page
        // size.
        numNew = 15;
        tvSeltype.setText(sectionModel.getDate());
        studyLimit = sectionModel.getDate1();

        MBAViewUtil.setDrawableRight(tvSeltype, R.drawable.down1);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The helper calls back onRefreshData(start, pageSize) on this activity for both refresh
        // and load-more.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);

        // Must come before auroRefresh, because the response callbacks write into allList and the
        // adapter created there.
        initAdapter();

        // Starts the first load; isAlreadyLoad then blocks the duplicate reload in the following
        // onResume.
        refreshHelper.auroRefresh();
        isAlreadyLoad = true;
    }

    @Override
    public void onTabSelect(int position) {
        // A position other than 0 or 1 keeps the previous order but still triggers a reload.
        if (position==0) {
            order = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (position==1) {
            order = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        reRequestData();
    }

    @Override
    public void onTabReselect(int position) {

    }

    private void initToolbar() {
        etSearchContent = findViewById(R.id.et_search_content);
        etSearchContent.addTextChangedListener(watcher);
        etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Tapping the field shows the cursor again; hideCursor is its counterpart.
        etSearchContent.setOnClickListener(v->showCursor());
        ((ImageView)findViewById(R.id.iv_logo)).setVisibility(View.GONE);
        RelativeLayout rlSearchBg = (RelativeLayout) findViewById(R.id.rl_search_bg);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        GradientDrawableHelper.whit(rlSearchBg)
                .setColor(R.color.bg_search)
                .setCornerRadius(8);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivSearchClear = (ImageView) findViewById(R.id.iv_search_clear);
        ivSearchClear.setOnClickListener(this);
        // search_title is still null on this first call, so the clear button keeps its layout
        // visibility until the watcher changes it.
        if (!TextUtils.isEmpty(search_title)) {
            ivSearchClear.setVisibility(View.VISIBLE);
        }

        // The keyboard's search action empties the adapter and then runs the search; returning
        // true consumes it, while other actions fall through to default handling.
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clearSearchAdapter();
                clickToSearch();
                return true;
            }
            return false;
        });
        etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void initSortList() {
        // Seven sections, each built from two strings; entries are appended to the field, so a
        // second call would add the same seven again.
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    /**
     * Takes a View so it can act as a click handler for the filter label.
     */
    public void clickSelType(View view) {
        NormalWithIconPopHelper.with(context)
                .setSelectModel(sectionModel)
                .setDataList(list)
                .show()
                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                    @Override
                    public void click(SectionModel sectionModel) {
                        // A null pick, or one without a getDate1 value, is ignored, so the current
                        // filter and list stay as they are.
                        if (sectionModel == null || MBAStringUtils.isEmpty(sectionModel.getDate1())) {
                            return;
                        }
                        MyCourseActivity1.this.sectionModel = sectionModel;
                        tvSeltype.setText(sectionModel.getDate());
                        studyLimit = sectionModel.getDate1();
                        reRequestData();
                    }
                });
    }

    /**
     * Resets paging to the first page and scrolls to the top, so the old scroll position does not
     * point past a shorter new list, then refreshes with the current filters.
     */
    private void reRequestData() {
        refreshHelper.setPageNo(0);
        recyclerView.scrollToPosition(0);
        refreshHelper.auroRefresh();
    }


    private void initAdapter() {
        allList = new ArrayList<>();
        allSearchList = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCourseAdapter1();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isAlreadyLoad) {
            if (!isSearchStatus) {
                getData(startNew + numNew);
            }
        }
        isAlreadyLoad = false;
    }


    /**
     * One-shot reload from offset 0 for onResume; it fills allList and gives it to the adapter
     * directly, leaving refreshHelper's paging state untouched, and a failure is ignored.
     */
    private void getData(int pageSize) {
        CourseServiceImpl.getInstance().getMyCourseList(0, pageSize, order, studyLimit, search_title, new MBAUICallback<MyCourseModel>() {
                    @Override
                    public void onSuccess(Boolean hasData, MyCourseModel model) {
                        allList.clear();
                        if (model.getData()==null||model.getData().isEmpty()) {
                            // When no courses come back, the list holds one blank SectionModel
                            // rather than being empty, and the adapter receives it like any other
                            // row.
                            allList.add(new SectionModel());
                        } else {
                            allList.addAll(model.getData());
                        }
                        adapter.setDataList(allList);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    @Override
    public void onRefreshData(int start, int pageSize) {
        getData(start, pageSize);
    }

    private void getData(int start, int pageSize) {
        startNew = start;
        numNew = pageSize;
        CourseServiceImpl.getInstance().getMyCourseList(start, pageSize, order, studyLimit, search_title, new MBAUICallback<MyCourseModel>() {
                    @Override
                    public void onSuccess(Boolean hasData, MyCourseModel model) {
                        // isSearchStatus is read when the response arrives, not when the request
                        // was sent, so a late response goes to whichever list is active at that
                        // moment.
                        if (isSearchStatus) {
                            allSearchList.clear();
                            // Only the first page gets the blank row for an empty result; later
                            // pages add their data as is. Each list is cleared first, so
                            // setSetData2 receives only this response's items.
                            if (start==0) {
                                if (model.getData()==null||model.getData().isEmpty()) {
                                    allSearchList.add(new SectionModel());
                                } else {
                                    allSearchList.addAll(model.getData());
                                }
                            } else {
                                allSearchList.addAll(model.getData());
                            }
                            refreshHelper.setSetData2(adapter, allSearchList);
                        } else {
                            allList.clear();
                            if (start==0) {
                                if (model.getData()==null||model.getData().isEmpty()) {
                                    allList.add(new SectionModel());
                                } else {
                                    allList.addAll(model.getData());
                                }
                            } else {
                                allList.addAll(model.getData());
                            }
                            refreshHelper.setSetData2(adapter, allList);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Stops the refresh or load-more indicator and shows the server's message.
                        refreshHelper.finishLoading();
                        MBAToast.show(msg);
                    }
                });
    }

    // 输入框内容变化监听
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each non-empty change restarts the search from page 0 with the helper's page size,
            // so typing sends one request per keystroke; emptying the box only hides the clear
            // button.
            if (etSearchContent.getText().length() > 0) {
                ivSearchClear.setVisibility(View.VISIBLE);
                search_title = etSearchContent.getText().toString().trim();
                refreshHelper.setPageNo(0);
                onRefreshData(0, refreshHelper.getPageSize());
            } else {
                ivSearchClear.setVisibility(View.GONE);
            }
            // Runs after the request has been sent; it empties allSearchList at once, and the
            // response fills it later.
            changceSearchUI();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Chooses the mode from the text length: non-empty hides the filter header and shows an empty
     * search list; empty shows the header and gives the adapter allList again, which search
     * responses never change.
     */
    private void changceSearchUI() {
        if (etSearchContent.getText().length() > 0) {
            isSearchStatus = true;
            allSearchList.clear();
            refreshHelper.setSetData2(adapter, allSearchList);
            adapter.notifyDataSetChanged();
            clSelTop.setVisibility(View.GONE);
        } else {
            clSelTop.setVisibility(View.VISIBLE);
            isSearchStatus = false;
            refreshHelper.setSetData2(adapter, allList);
            adapter.notifyDataSetChanged();
        }
    }

    private void clearSearchAdapter() {
        // The adapter stays null until initAdapter runs, so this guard covers earlier calls.
        if (adapter!=null) {
            adapter.clear();
        }
    }

    private void clickToSearch() {
        search_title = etSearchContent.getText().toString().trim();
        // Trimmed empty input shows a toast and sends nothing; otherwise the keyboard is hidden
        // and page 0 is requested.
        if (TextUtils.isEmpty(search_title)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        MBAViewUtil.hideSoftInput(this);
        refreshHelper.setPageNo(0);
        onRefreshData(0, refreshHelper.getPageSize());
    }

    private void showCursor() {
        etSearchContent.setCursorVisible(true);
    }

    private void hideCursor() {
        etSearchContent.setCursorVisible(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_search_clear:
                // Clearing the text fires the watcher, which hides the clear button;
                // changceSearchUI then shows the normal list and the header again.
                etSearchContent.setText("");
                MBAViewUtil.showSoftInput(this,etSearchContent);
                changceSearchUI();
                break;
            case R.id.tv_search:
                clearSearchAdapter();
                clickToSearch();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses focus, so it does not stay open over
        // the next screen.
        MBAViewUtil.hideSoftInput(this);
    }
}
