/*
 * Shows a package-level completion report for one class. initView reads the class and package ids
 * from the route parameters, binds the header views and the analysis list, then requests the
 * report from KeService. On success, setData fills the header counts, the circular completion bar
 * and the analysis adapter from the returned model. The views and adapter must be created before
 * getRemoteData runs, because setData writes straight into them.
 */
package com.garvirel.android.modules.keclass.controller;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassAnalysisListAdapter;
import com.garvirel.android.modules.keclass.model.PackageReportModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.keclass.view.CirclePercentBar;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;

@Route(path = "/keclass/chart/package")
public class ClassChartPackageActivity extends MBABaseActivity {

    /**
     * Read from the route parameters in initView; sent with package_Id to GetPackageReport and
     * also handed to the analysis adapter.
     */
    private String class_id;
    private String package_Id;
    private CirclePercentBar circlePercentBar;
    private ClassAnalysisListAdapter analysisListAdapter;

    /**
     * Runs once per screen open. A failure is silently dropped, with no toast or retry, so the
     * header keeps whatever the layout shows by default.
     */
    private void getRemoteData() {
        BeanContext.getBean(KeService.class).GetPackageReport(class_id, package_Id, new MBAUICallback<PackageReportModel>() {
            @Override
            public void onSuccess(Boolean isLastPage, PackageReportModel model) {
                setData(model);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private View layoutClassInfo;
    //标题
    private TextView tvCourseTitle;
    //报名人数
    private TextView tvtotalNum;
    //课程总数
    private TextView tvCourseNum;
    //平均完成数
    private TextView tvAverageComplete;
    //总完成课数
    private TextView tvTotalComplete;

    /**
     * Binds the shared info header. The title and item-type labels are forced visible and the
     * description is removed. data3 is made INVISIBLE rather than GONE, so it keeps its space in
     * the layout while the other data fields fill the remaining slots.
     */
    private void initPackInfo() {
        layoutClassInfo = findViewById(R.id.layout_base_info);

        tvCourseTitle = layoutClassInfo.findViewById(R.id.course_ts_tv_name);
        tvCourseTitle.setVisibility(View.VISIBLE);
        layoutClassInfo.findViewById(R.id.course_ts_tv_item_type).setVisibility(View.VISIBLE);

        circlePercentBar = (CirclePercentBar) findViewById(R.id.circle_percent_bar);

        ((TextView) layoutClassInfo.findViewById(R.id.course_ts_tv_data1_key)).setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        tvtotalNum = layoutClassInfo.findViewById(R.id.course_ts_tv_data1);
        tvCourseNum = layoutClassInfo.findViewById(R.id.course_ts_tv_data2);
        tvAverageComplete = layoutClassInfo.findViewById(R.id.course_ts_tv_data4);
        tvTotalComplete = layoutClassInfo.findViewById(R.id.course_ts_tv_data5);

        layoutClassInfo.findViewById(R.id.course_ts_tv_desc).setVisibility(View.GONE);
        layoutClassInfo.findViewById(R.id.course_ts_tv_data3).setVisibility(View.INVISIBLE);


    }

    /**
     * A null model is ignored, but the nested package and class info objects are read without
     * checks.
     */
    private void setData(PackageReportModel model) {
        if (model == null)
            return;

        tvCourseTitle.setText(model.getPackage_info().getPackage_title());
        // The finish rate arrives as a string, so "0.75" becomes 0.75f for the bar. A null or
        // non-numeric value makes parseFloat throw, and then the counts and list below are never
        // filled.
        float rate = Float.parseFloat(model.getClass_info().getFinishRate());
        circlePercentBar.setPercentDataDefault(rate);

        tvtotalNum.setText(model.getClass_info().getSignMemberNum());
        tvCourseNum.setText(model.getClass_info().getTotalCourseNum());
        tvAverageComplete.setText(model.getClass_info().getAvgMemberFinishNum());
        tvTotalComplete.setText(model.getClass_info().getTotalFinishNum());

        // Replaces the adapter's rows with the report's analysis entries.
        analysisListAdapter.setDataList(model.getAnalyse_list());
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_class_choice_chart2;
    }

    private View layoutAnalysis;

    /**
     * Needs class_id already set, because the adapter receives it here, so initView reads the
     * parameters before calling this.
     */
    private void initAnalysis() {
        layoutAnalysis = findViewById(R.id.layout_chart_analysis);

        ((TextView) layoutAnalysis.findViewById(R.id.course_ts_tv_chart_name)).setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        analysisListAdapter = new ClassAnalysisListAdapter();
        analysisListAdapter.setClassId(class_id);

        recyclerView.setAdapter(analysisListAdapter);
    }

    @Override
    protected void initView() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The parameter keys are decoded at runtime through StringFog, as the title and event name
        // are.
        class_id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        package_Id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Order matters: the views and adapter exist before the asynchronous fetch can call
        // setData.
        initPackInfo();
        initAnalysis();
        getRemoteData();
    }
}
