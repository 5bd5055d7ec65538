/*
 * Shows a class report in three parts: class totals with a completion ring, an analysis list and a
 * package list. initView first binds each part's views and adapters, then fetches the report from
 * KeService; onSuccess splits the report and gives each part its own slice. The analysis and
 * package parts hide themselves when their list is null or empty, while the totals part is filled
 * from the class info on each successful response. A failed request does nothing, so every part
 * keeps its layout state. The class id comes from the route parameters and is passed to both list
 * adapters before any data arrives.
 */
package com.garvirel.android.modules.keclass.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassAnalysisListAdapter;
import com.garvirel.android.modules.keclass.adapter.ClassPackageListAdapter;
import com.garvirel.android.modules.keclass.model.AnalyseModel;
import com.garvirel.android.modules.keclass.model.ClassReportInfoModel;
import com.garvirel.android.modules.keclass.model.ClassReportModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.keclass.view.CirclePercentBar;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;

import java.util.List;

/**
 * 报告概览
 */
@Route(path = "/keclass/charthome")
public class ClassChartHomeActivity extends MBABaseActivity {
    @Override
    protected int layoutId() {
        return R.layout.mba_activity_class_chart_home;
    }

    private String classId;
    /**
     * Ring that displays the class finish rate set in setClassInfo.
     */
    private CirclePercentBar circlePercentBar;
    /**
     * Whole analysis section, title included, shown or hidden as one block by setAnalysisList.
     */
    private View layoutAnalysis;
    private ClassAnalysisListAdapter analysisListAdapter;
    /**
     * Whole package section, shown or hidden as one block by setPackageList.
     */
    private View layoutPackage;
    private ClassPackageListAdapter packageListAdapter;
    private TextView tvKeTotalGet;
    private TextView tvCourseNum;
    private TextView tvtotalNum;
    private TextView tvAverageComplete;
    private TextView tvTotalComplete;
    private TextView tvDayStudyTimeAverage;

    @Override
    protected void initView() {
        // Records a custom analytics event each time the screen is set up.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The three init methods assign every view and adapter the setters use, so getRemoteData
        // has to run after them.
        initClassInfo();
        initPackageList();
        initAnalysis();
        getRemoteData();
    }

    private void getRemoteData(){
        BeanContext.getBean(KeService.class).getReport(classId, new MBAUICallback<ClassReportModel>() {
            @Override
            public void onFailure(int errcode, String errmsg) {
            }

            @Override
            public void onSuccess(Boolean success, ClassReportModel data) {
                // A null report leaves all three parts as they were laid out.
                if (data == null){
                    return;
                }
                setClassInfo(data.getClass_info());
                setAnalysisList(data.getAnalyse_list());
                setPackageList(data.getPackage_list());
            }
        });


    }

    private void setClassInfo(ClassReportInfoModel data){

        // The finish rate arrives as a string; null or empty becomes 0, otherwise it is parsed, so
        // "62.5" gives 62.5f on the ring.
        float completeProgress = TextUtils.isEmpty(data.getFinishRate()) ? 0 : Float.parseFloat(data.getFinishRate());
        circlePercentBar.setPercentDataDefault(completeProgress);
        tvtotalNum.setText(data.getMemberCount());
        tvCourseNum.setText(data.getInfo().getClass_courses());
        tvAverageComplete.setText(data.getAvgMemberFinishNum());
        tvTotalComplete.setText(data.getTotalFinishNum());
        tvKeTotalGet.setText(data.getClassCertNum());
        // The average listening duration is shown with a fixed decoded suffix appended to it.
        tvDayStudyTimeAverage.setText(data.getAvgListenDuration()+ StringFog.decrypt(new byte[]{}, new byte[]{}));

    }
    private void setAnalysisList(List<AnalyseModel> data){
        // A null or empty list hides the whole analysis section, title included, instead of
        // showing an empty list.
        if (data == null || data.isEmpty()) {
            layoutAnalysis.setVisibility(View.GONE);
            return;
        }
        // Visibility is set explicitly so the section reappears if it had been hidden.
        layoutAnalysis.setVisibility(View.VISIBLE);
        analysisListAdapter.setDataList(data);
    }

    private void setPackageList(List<ClassReportModel.PackageListBean> data){
        if (data == null || data.isEmpty()) {
            layoutPackage.setVisibility(View.GONE);
            return;
        }
        layoutPackage.setVisibility(View.VISIBLE);
        packageListAdapter.setDataList(data);

    }

    private void initClassInfo()
    {
        View layout=findViewById(R.id.mba_layout_chart_report);
        View layoutTitle= findViewById(R.id.mba_layout_chart_report_title);
        // The lookup is scoped to the title view because each section reuses the same title text
        // id; a lookup on the whole screen could pick another section's title.
        TextView tvlayoutTitle=layoutTitle.findViewById(R.id.mba_layout_chart_title_text);
        tvlayoutTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        circlePercentBar=(CirclePercentBar)findViewById(R.id.circle);

        tvtotalNum=(TextView)findViewById(R.id.mba_tv_total_count);
        tvCourseNum=(TextView)findViewById(R.id.mba_tv_chapter_count);
        tvAverageComplete=(TextView)findViewById(R.id.mba_tv_average_complete_count);
        tvTotalComplete=(TextView)findViewById(R.id.mba_tv_total_complete_count);
        tvDayStudyTimeAverage=(TextView)findViewById(R.id.mba_tv_average_time);
        tvKeTotalGet=(TextView)findViewById(R.id.mba_tv_certificate_count);

    }


    private void initPackageList()
    {
        View layout=findViewById(R.id.mba_layout_chart_package);
        layoutPackage = layout;
        // Scoped to this section's own layout for the same reason: every section's title shares
        // one view id.
        TextView tvlayoutTitle=layout.findViewById(R.id.mba_layout_chart_title_text);
        tvlayoutTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mba_rv_content_package);
        recyclerView.setLayoutManager(new LinearLayoutManager(context)); //  属性也可以在XML中配置
        packageListAdapter=new ClassPackageListAdapter();
        // classId is read in initView before this method runs, so the adapter gets the real id.
        packageListAdapter.setClassId(classId);
        recyclerView.setAdapter(packageListAdapter);


    }
    private void initAnalysis()
    {
        View layout=findViewById(R.id.mba_layout_chart_analysis);
        layoutAnalysis = layout;

        TextView tvlayoutTitle=layout.findViewById(R.id.mba_layout_chart_title_text);
        tvlayoutTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mba_rv_content_analysis);
        // This list sits inside a scrolling page: auto-measure lets the manager size it to its
        // rows, and turning off nested scrolling makes it move with the page instead of scrolling
        // on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        analysisListAdapter=new ClassAnalysisListAdapter();
        analysisListAdapter.setClassId(classId);
        recyclerView.setAdapter(analysisListAdapter);


    }
}
