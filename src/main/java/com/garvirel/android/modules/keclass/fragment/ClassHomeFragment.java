/*
 * Shows one class page as a single RecyclerView list whose content depends on a page type read
 * from the fragment arguments: notices followed by class moments, a course list, or a class plan.
 * onViewCreated fills type and classId through initAdapter and then starts the first load;
 * pull-to-refresh (onRefreshData) and an EventBusType event on EventBus reload the same content.
 * Each loader gets a service from BeanContext and, in its success callback, wraps the results as
 * MBAMulModel rows tagged with a ClassHomeAdapter layout type and appends them to the adapter. The
 * type and classId fields are set only in initAdapter, so each type branch and each loader depends
 * on it having run.
 */
package com.garvirel.android.modules.keclass.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassHomeAdapter;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.MomentModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.message.model.AnnounceModel;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级主页，页面类型有三种：公告、课程、班级计划
 */
public class ClassHomeFragment extends MBABaseFragment1 implements OnMBARefreshListener {
    /**
     * Kept so setUserVisibleHint can scroll back to the top; it stays null until onViewCreated
     * runs.
     */
    private NestedScrollView scrollView;
    private MBARefreshLayout refreshLayout;
    /**
     * Drives the refresh layout and calls back onRefreshData with a page and page size; it is
     * built in onViewCreated before initAdapter, because initAdapter sets its page size.
     */
    private MBARefreshHelper refreshHelper;

    private RecyclerView recyclerView;
    private ClassHomeAdapter adapter;


    /**
     * Compared against two StringFog values; any other value, including an unmatched one, falls
     * through to the class plan branch.
     */
    private String type;//页面类型
    private String classId;//班级ID

    @Override
    protected int layoutId() {
        return R.layout.item_class_home;
    }

    @Override
    public void onRefreshData(int page, int pageSize) {
        // For the notice page type a refresh reloads only moments, using the helper's page and
        // size, so the notices from getAnnounceData stay in place; the course and plan branches
        // ignore paging and fetch their whole list.
        if (type.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            getMomentList(page, pageSize);
        } else if (type.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            getCourseList();
        } else {
            getClassPlanList();
        }
        // Called right after the request is issued rather than from a callback, so the refresh
        // indicator stops whether the request later succeeds or fails.
        refreshHelper.finishLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        scrollView = (NestedScrollView) view.findViewById(R.id.sc_body);
        refreshLayout = (MBARefreshLayout) view.findViewById(R.id.mRefreshLayout);
        refreshHelper = new MBARefreshHelper(refreshLayout, this, true);

        // Must come before the type checks below, since it fills type and classId from the
        // arguments; it also needs refreshHelper from the line above.
        initAdapter(view);
        if (type.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            //公告数据
            getAnnounceData();
        } else if (type.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            //课程数据
            getCourseList();
        } else {
            //班级计划
            getClassPlanList();
        }
    }

    /**
     * 初始化
     */
    private void initAdapter(View view) {
        Bundle bundle = getArguments();
        // Without arguments, type, classId, the adapter and the RecyclerView setup are all left
        // unset.
        if (bundle == null) {
            return;
        }
        // These keys must match the ones newInstance writes, or type and classId come back null.
        type = bundle.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        classId = bundle.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClassHomeAdapter();
        adapter.setClassId(classId);
        recyclerView.setAdapter(adapter);
        // Page size 15 matches the size that getAnnounceData asks for on the first moment page.
        refreshHelper.setPageSize(15);
    }


    /**
     * 容器传过来的id 两个 一个是类型页面， 一个是班级id
     */
    public static ClassHomeFragment newInstance(String id, String type) {
        // The two values go under the same StringFog keys that initAdapter reads back once the
        // view is created.
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{},
                new byte[]{}), id);
        bundle.putString(StringFog.decrypt(new byte[]{},
                new byte[]{}), type);
        ClassHomeFragment fragment = new ClassHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取公告的列表数据
     */
    private void getAnnounceData() {
        // Fetches notices with the arguments 0 and 1 and, only on success, chains moment page 0 of
        // size 15, so notices sit above moments in the adapter; on failure a toast shows and no
        // moments are loaded.
        BeanContext.getBean(KeService.class).noticeList(classId, 0, 1, new MBAUICallback<AnnounceModel>() {
            @Override
            public void onSuccess(Boolean isLastPaged, List<AnnounceModel> beans) {
                //设置布局类型
                List<MBAMulModel> dataList = new ArrayList<>();
                // Each notice becomes its own row tagged TYPE_ANNOUNCE_LIST; an empty result adds
                // nothing here, and the moment load still follows.
                if (!beans.isEmpty()) {
                    for (AnnounceModel bean : beans) {
                        bean.setLayoutType(ClassHomeAdapter.TYPE_ANNOUNCE_LIST);
                        dataList.add(bean);
                    }
                }
                //数据添加
                adapter.addDataList(dataList);
                //获取动态列表
                getMomentList(0, 15);

            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusType type) {
        // The parameter shadows the type field, so the page type is read as this.type. Clearing
        // first makes the reload replace the list instead of appending to it; for the notice type
        // this restarts from the notices and moment page 0.
        if (type.isRefresh) {
            adapter.clear();
            if (this.type.equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                //公告数据
                getAnnounceData();
            } else if (this.type.equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                //课程数据
                getCourseList();
            } else {
                //班级计划
                getClassPlanList();
            }
            refreshHelper.finishLoading();
        }
    }

    /**
     * 获取班级计划的数据
     */
    private void getClassPlanList() {
        BeanContext.getBean(StudyService.class).getClassPlanList(classId, new MBAUICallback<RemotePlanModel>() {
            @Override
            public void onSuccess(Boolean isLastPaged, List<RemotePlanModel> beans) {
                List<MBAMulModel> dataList = new ArrayList<>();
                if (!beans.isEmpty()) {
                    // The whole plan list is serialized into one SectionModel as a JSON string, so
                    // the adapter gets a single row for it; an empty result gets an empty-state
                    // row with StringFog text instead.
                    dataList.add(new SectionModel(ClassHomeAdapter.TYPE_PLAN_LIST, MBAJsonUtils.objectToString(beans)));
                } else {
                    dataList.add(new SectionModel(ClassHomeAdapter.TYPE_ANNOUNCE_LIST_EMPTY,
                            StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
                adapter.addDataList(dataList);

            }

            // A failed plan request is ignored, leaving the list as it was.
            @Override
            public void onFailure(int code, String message) {

            }
        });

    }

    /**
     * 获取班级的课程数据
     */
    private void getCourseList() {
        // Requested with classId, an empty string and a StringFog value as the other two
        // arguments.
        BeanContext.getBean(KeService.class).GetClassCourseList(classId, "",
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onSuccess(Boolean isLastPaged, List<KeHotRecommendModel.DataEntity> beans) {
                List<MBAMulModel> dataList = new ArrayList<>();
                // An empty result adds a bare TYPE_EMPTY row, unlike the plan and moment loaders,
                // which add a SectionModel with text; a non-empty one becomes one JSON row.
                if (beans.isEmpty()) {
                    dataList.add(new MBAMulModel(ClassHomeAdapter.TYPE_EMPTY));
                } else {
                    dataList.add(new SectionModel(ClassHomeAdapter.TYPE_KE_LIST, MBAJsonUtils.objectToString(beans)));
                }
                adapter.addDataList(dataList);
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * 班级的动态列表数据
     *
     * @param page      页数
     * @param page_size 条数
     */
    private void getMomentList(int page, int page_size) {
        BeanContext.getBean(MainService.class)
                .momentClassList(classId, page, page_size, new MBAUICallback<MomentModel>() {
                    @Override
                    public void onFailure(int code, String message) {
                        MBAToast.show(message);
                    }

                    @Override
                    public void onSuccess(Boolean isLastPaged, List<MomentModel> beans) {
                        List<MBAMulModel> dataList = new ArrayList<>();
                        // A non-empty page becomes one JSON SectionModel appended after earlier
                        // pages. An empty page adds an empty-state row only when page is 0; for
                        // example, a refresh asking for page 2 that returns nothing appends
                        // nothing and the list stays unchanged.
                        if (!beans.isEmpty()) {
                            dataList.add(new SectionModel(ClassHomeAdapter.TYPE_MOMENT_LIST, MBAJsonUtils.objectToString(beans)));
                        } else {
                            if (page == 0) {
                                dataList.add(new SectionModel(ClassHomeAdapter.TYPE_ANNOUNCE_LIST_EMPTY,
                                        StringFog.decrypt(new byte[]{},
                                        new byte[]{})));
                            }
                        }
                        adapter.addDataList(dataList);
                    }
                });
    }

    /**
     * Posted on EventBus and received by eventBus on the main thread, which reloads the list only
     * when isRefresh is true.
     */
    public static class EventBusType {
        private boolean isRefresh;

        public EventBusType(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        public boolean isRefresh() {
            return isRefresh;
        }

        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //回到顶部
        if (scrollView != null) {
            // Any visibility change, shown or hidden, scrolls the body back to the top once the
            // view exists.
            scrollView.scrollTo(0, 0);
        }
    }
}
