/*
 * Lets the user pick a course for a study plan, using a plan id and an optional class id from the
 * route parameters. With no class id it loads the user's own courses; with one it loads the
 * class's courses and converts them to the same bean type. The list marks courses already in the
 * plan. Tapping a course opens another route for a result and passes the course as JSON plus both
 * ids. A 108 result from that screen is passed back to this screen's caller; otherwise going back
 * may report IS_CREATE_PLAN.
 */
package com.garvirel.android.modules.study.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.study.adapter.SelectCourseAdapter;
import com.garvirel.android.modules.study.model.StudyConfigModel;
import com.garvirel.android.modules.study.model.StudyPlanModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * - 创建学习计划，选择课程
 */
@Route(path = "/study/plan/selectcourse")
public class MyCourseListActivity extends MBABaseActivity implements OnMBARefreshListener {

    /**
     * Result code set on back when the first plan from StudyPlanModel.getAllPlanList() is null or
     * has no courses.
     */
    public static final int IS_CREATE_PLAN = 10010;
    //课表ID
    private long planId;
    /**
     * 班级ID 不为空时需要根据classId查询课程
     */
    private String classId;

    private RecyclerView recycler;
    private View llEmpty;

    private SelectCourseAdapter adapter;

    /**
     * Feeds loaded lists into the adapter through setSetData and calls back into onRefreshData for
     * paging.
     */
    private MBARefreshHelper<MyCourseModel.DataBean> refreshHelper;
    private MBARefreshLayout refreshLayout;

    /**
     * Set once the child screen returns 108, so onBackPressed passes 108 on instead of checking
     * the plan's courses.
     */
    private boolean isSavePlan;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_course_list;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        llEmpty = findViewById(R.id.ll_empty);

        // planId is later sent as a String, both to the child route and to the StudyConfigModel
        // lookup in initSelect.
        planId = mParameters.getLong(StringFog.decrypt(new byte[]{}, new byte[]{}));
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tvCourseTips = findViewById(R.id.tvCourseTips);
        tvCourseTips.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        refreshLayout = findViewById(R.id.mRefreshLayout);
        // Pull-to-refresh is off, so loads come only from initView and from the helper calling
        // onRefreshData on this listener.
        refreshLayout.setEnableRefresh(false);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, false);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectCourseAdapter();
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current list, so it must be the same list the
                // RecyclerView is showing.
                MyCourseModel.DataBean data = adapter.getDataList().get(position);
                Map<String, Object> parameter = new HashMap<>();
                parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(data));
                parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(planId));
                parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                // Opened for a result so that onActivityResult can react to the child's result
                // code.
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), parameter);
            }
        });

        // A null or empty classId loads the personal list as one page, index 0 with page size
        // Integer.MAX_VALUE; any other value loads the class's courses.
        if (TextUtils.isEmpty(classId)) {
            getData(0, Integer.MAX_VALUE);
        } else {
            getCourseList();
        }

    }

    @Override
    public void onRefreshData(int pageIndex, int pageSize) {
        getData(pageIndex, pageSize);
    }

    private void getData(int pageIndex, final int pageSize) {
        // getMyCourse takes the page size first and the page index second, the reverse of this
        // method's parameters.
        CourseServiceImpl.getInstance().getMyCourse(pageSize, pageIndex, new MBAUICallback<MyCourseModel>() {
            @Override
            public void onSuccess(Boolean isCache, MyCourseModel myCourseModel) {
                // setEmpty and initSelect both read adapter.getDataList(), so they run only after
                // the new data has been set.
                refreshHelper.setSetData(adapter, myCourseModel.getData());

                setEmpty();
                initSelect();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Stops the loading state and updates the empty view from whatever list the
                // adapter still holds.
                refreshHelper.finishLoading();
                setEmpty();
                MBAToast.show(strMsg);
            }
        });
    }

    /**
     * 如果是从班级进入的，需要从班级查询课程
     */
    private void getCourseList() {
        KeService keService = BeanContext.getBean(KeService.class);
        keService.GetClassCourseListNoPackage(classId, new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onSuccess(Boolean isCache, List<KeHotRecommendModel.DataEntity> dataList) {

                // Class entities are converted into DataBean first so that the same adapter and
                // selection logic work for both sources.
                List<MyCourseModel.DataBean> list = convertList(dataList);
                refreshHelper.setSetData(adapter, list);

                setEmpty();
                initSelect();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

            }
        });
    }

    /**
     * 数据类型转换
     *
     * @param list List<KeHotRecommendModel.DataEntity> 
     * @return List<MyCourseModel.DataBean> 
     */
    private List<MyCourseModel.DataBean> convertList(List<KeHotRecommendModel.DataEntity> list) {
        List<MyCourseModel.DataBean> results = new ArrayList<>();
        for (KeHotRecommendModel.DataEntity entity : list) {
            MyCourseModel.DataBean data = new MyCourseModel.DataBean();
            // cid becomes an int id, and initSelect later compares it back as "" + id. A cid of
            // "42" matches a stored "42", but "042" becomes 42 and no longer matches "042".
            data.setId(Integer.parseInt(entity.getCid()));
            String type = entity.getType();
            // String.replace removes every occurrence of the substring from the type, not just the
            // first.
            if (type.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                type = type.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            }
            data.setType(type);
            data.setTitle(entity.getTitle());
            data.setThumb_logo(entity.getLogo());
            results.add(data);
        }
        return results;
    }

    /**
     * 初始化已选择课程
     */
    private void initSelect() {
        // The plan's chosen courses come from the stored StudyConfigModel rows whose plan id
        // matches this planId.
        List<StudyConfigModel> selects = StudyConfigModel.queryListByPlanId(String.valueOf(planId));
        List<MyCourseModel.DataBean> dataList = adapter.getDataList();
        // All flags are cleared first, so a course removed from the plan since the last pass is
        // unmarked.
        for (MyCourseModel.DataBean bean : dataList) {
            bean.setSelect(false);
        }
        // Each bean whose id matches any stored cid is marked. A duplicate stored row just sets
        // true again.
        for (StudyConfigModel model : selects) {
            for (MyCourseModel.DataBean bean : dataList) {
                if (TextUtils.equals(model.getCid(), "" + bean.getId())) {
                    bean.setSelect(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The empty view shows when the adapter holds zero items and hides otherwise; it runs after
     * both success and failure.
     */
    private void setEmpty() {
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not requestCode, so any child returning 108 takes this
        // path.
        if (resultCode == 108) {
            isSavePlan = true;
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // After a save, 108 goes to the caller. Otherwise IS_CREATE_PLAN is set only when the
        // first stored plan is null or its course list is null or empty. In any other case no
        // result is set.
        if (isSavePlan) {
            setResult(108);
        } else {
            StudyPlanModel model = StudyPlanModel.getAllPlanList().get(0);
            if (model == null || model.getPlan_course() == null || model.getPlan_course().size() == 0) {
                setResult(IS_CREATE_PLAN);
            }
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-marks selections on each resume, so changes saved in the child screen show on return.
        // On the first resume the list may still be empty, and then the loops do nothing.
        initSelect();
    }
}
