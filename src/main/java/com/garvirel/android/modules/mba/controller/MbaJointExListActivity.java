/*
 * Shows a paged list for a type passed in the route parameters: either MBA news items in a single
 * column or exam courses in a two-column grid. initView reads title and type, derives a title when
 * none is given, picks the layout and adapter for the type, sets the page size to 20 and starts
 * auroRefresh. Each page request comes back through onRefreshData, which checks the same type
 * again to call either the news service or the course service. Both loaders append results to the
 * adapter chosen in initView, so the type checks in initView and onRefreshData must stay in step.
 */
package com.garvirel.android.modules.mba.controller;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.mba.adapter.MbaJointExAdapter;
import com.garvirel.android.modules.mba.adapter.MbaJointExCourseAdapter;
import com.garvirel.android.modules.mba.model.MbaJoinExModel;
import com.garvirel.android.modules.mba.service.MbaServiceImpl;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one of adapter and courseAdapter is created, depending on type; the other stays null for
 * the life of the screen.
 */
@Route(path = "/mba/jointEx/list")
public class MbaJointExListActivity extends MBABaseActivity implements OnMBARefreshListener {

    private ToolBarManager toolBarManager;

    private MBARefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private MBARefreshHelper<MBAMulModel> refreshHelper;

    private String title, type;

    private MbaJointExAdapter adapter;

    private List<MBAMulModel> keDataList;

    private MbaJointExCourseAdapter courseAdapter;

    private List<KeHotRecommendModel.DataEntity> courseModels;

    @Override
    protected int layoutId() {
        return R.layout.activity_mba_jointex_list;
    }

    @Override
    protected void initView() {
        toolBarManager = ToolBarManager.with(context);
        recyclerView = findViewById(R.id.recycle_view_mba_base);
        refreshLayout = findViewById(R.id.refresh_mba_list);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        // When no title is passed, one is chosen by matching type against three known values. A
        // null or empty type gets a default, and a type matching none of the three leaves the
        // title empty.
        title = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        type = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(type)) {
                title = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    title = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    title = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    title = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
            }

        }
        toolBarManager.setTitle(title);
        // Course mode uses a two-column grid with 12 and 12 spacing, sets up keDataList, and
        // routes taps through courseModels.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            keDataList = new ArrayList<>();
            courseAdapter = new MbaJointExCourseAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.addItemDecoration(new GridItemDecoration(context, 12, 12, R.color.background_screen));
            recyclerView.setAdapter(courseAdapter);
            courseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The entrance is recorded before the click is dispatched. The tapped item is
                    // read from courseModels by the adapter position and sent as ad data from the
                    // current activity.
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickDistributeHelper.getInstance().setActivity(MBAContextManager.getInstance().getCurActivity())
                            .setDataType(DataType.AD_DATA).setDataModel(courseModels.get(position))
                            .click();
                }
            });
        } else {
            // News mode uses one column, shows the type label and uses 0 and 12 spacing.
            adapter = new MbaJointExAdapter();
            adapter.isShowType(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new GridItemDecoration(context, 0, 12, R.color.background_screen));
            recyclerView.setAdapter(adapter);
        }

        // The page size is set before auroRefresh so the first request already asks for 20 items.
        refreshHelper.setPageSize(20);
        refreshHelper.auroRefresh();
    }

    @Override
    public void onRefreshData(int pageIndex, int pageSize) {
        // This is the same comparison as in initView, so the loader called here matches the
        // adapter that exists.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            getMbaCourseList(pageIndex, pageSize);
        } else {
            getMbaList(pageIndex, pageSize);
        }
    }

    /**
     * 资讯列表
     */
    private void getMbaList(int pageIndex, int pageSize) {
        // finishLoading is called before the request is sent. A non-empty page is appended with
        // addDataList, while an empty or null page and any failure add nothing.
        refreshHelper.finishLoading();
        BeanContext.getBean(MbaServiceImpl.class).listnews(type, pageIndex, pageSize, new MBAUICallback<MbaJoinExModel>() {

            @Override
            public void onFailure(int arg0, String arg1) {
            }

            @Override
            public void onSuccess(Boolean fromCache, List<MbaJoinExModel> data) {
                if (data != null && data.size() > 0) {
                    adapter.addDataList(data);
                }
            }
        });
    }

    /**
     * mba课程列表
     */
    private void getMbaCourseList(int pageIndex, int pageSize) {
        refreshHelper.finishLoading();
        BeanContext.getBean(CourseService.class).examcourse(pageIndex, pageSize, new MBAUICallback<KeHotRecommendModel.DataEntity>() {

            @Override
            public void onFailure(int arg0, String arg1) {
            }

            @Override
            public void onSuccess(Boolean fromCache, List<KeHotRecommendModel.DataEntity> data) {
                // courseModels is rebuilt on each success, so it holds only the page just received
                // and stays empty after a null or empty page. keDataList is cleared and refilled
                // with that page before it is passed to addDataList.
                courseModels = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    keDataList.clear();
                    keDataList.addAll(data);
                    courseAdapter.addDataList(keDataList);
                    courseModels.addAll(data);
                }
            }
        });
    }
}
