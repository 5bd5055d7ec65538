/*
 * Shows one course's study summary screen. On each resume, getData fetches a StudyGeneralModel
 * through KeService, and setData fills the progress, homework, chapter, certificate and
 * course-state views from it. A separate line-chart section fetches activity counts for the date
 * range held in startTime and endTime through reportgetcoursedata. That range changes in two ways:
 * a preset chosen in the popup goes through setTimeLimit, which reloads at once, while the date
 * pickers only store the new dates until the search button calls getLineData. Button clicks open
 * other screens through MBARouterManager, each with a parameter map built from id, type or the
 * loaded model.
 */
package com.garvirel.android.modules.ke.app.controller;

import com.bigkoo.pickerview.TimePickerView;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.MyCourseStudyTimeAdapter;
import com.garvirel.android.modules.ke.app.model.PlayPositionModel;
import com.garvirel.android.modules.ke.app.model.StudyGeneralModel;
import com.garvirel.android.modules.ke.helper.keDataLoadHelper;
import com.garvirel.android.modules.keclass.model.LineDataModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.keclass.view.CirclePercentBar;
import com.garvirel.android.modules.keclass.view.CourseTextView;
import com.garvirel.android.modules.keclass.view.CustomMarkerView;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registers the activity with ARouter under this path; the class is also the click listener for
 * the certificate, study, date and search views.
 */
@Route(path = "/course/study/general")
public class StudyGeneralActivity extends MBABaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private CirclePercentBar circlePercentBar;
    private TextView tvStartTime;
    private TextView tvFinishTime;

    private TextView tvHomeworkNum;
    /**
     * The three preset range labels serve both as popup entries in initSortList and as the keys
     * that setTimeLimit compares to pick a start date.
     */
    private static final String SEVCEN_DAY = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String THIRTY_DAY = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String HALF_YEAR_DAY = StringFog.decrypt(new byte[]{}, new byte[]{});
    private TextView tvCertificate;
    private ConstraintLayout clCertificate;
    private TextView tvSure;
    private ConstraintLayout clHomework;
    //"-----选择题-----"
    private View vChoose;
    private TextView tvChooseAccuracy;
    private CourseTextView tvChooseTotalNum;
    private CourseTextView tvChooseRightNum;
    private CourseTextView tvChooseRightScore;
    //"-----简答题-----"
    private View vShort;
    private CourseTextView tvShortTotalNum;
    private CourseTextView tvShortAnswerNum;
    private CourseTextView tvShortRightScore;
    //"-----章节-----"
    private CourseTextView tvChapterTotalNum;
    private CourseTextView tvFinishChapterNum;
    private CourseTextView tvStudyTotalTime;
    //"-----折线图-----"
    private LineChart lineChart;
    private TextView tvDateStart;
    private TextView tvSearchhint;
    private TextView tvDateEnd;
    private TextView tvSearch;
    private TextView tvActiveNumHint;
    private TextView tvActiveNum;
    private TextView tvDateSpinner;
    /**
     * Marker drawn over a highlighted chart point; it is created once in initLineShow and
     * configured with timeType.
     */
    private CustomMarkerView markerView;
    //"-----学习历程-----"
    private ConstraintLayout clStudyTime;
    private MyCourseStudyTimeAdapter adapterStudy;
    private TextView tvStatus;

    /**
     * Route parameter read in initView; it is sent with both service calls and used to resume or
     * open the course in goStudy.
     */
    private String id;
    /**
     * Route parameter that picks which detail screen goStudy opens and is converted by
     * keDataLoadHelper.getCourseType for the route map.
     */
    private String type;
    /**
     * Last successful summary response; it stays null until the first load succeeds, which is why
     * goStudy and share return early on null.
     */
    private StudyGeneralModel model;
    /**
     * Range start, shared by setTimeLimit, the start-date picker and getLineData; the picker
     * preselects it by parsing it back with DateFormatUtis.stringToDate.
     */
    private String startTime;
    /**
     * Range end, set to today by setTimeLimit or replaced by the end-date picker.
     */
    private String endTime;
    /**
     * Options shown by the range popup; initSortList fills it in a fixed order.
     */
    private List<SectionModel> list = new ArrayList<>();
    /**
     * Option highlighted in the popup; it becomes the first option in initSortList and is replaced
     * only by a valid popup selection.
     */
    private SectionModel selectModel;
    /**
     * Passed to markerView.setType when the marker is created.
     */
    private String timeType =StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Opens the range popup over list with selectModel highlighted; picking an option recomputes
     * the range and reloads the chart through setTimeLimit.
     */
    private void displayTimeSpinner() {
        NormalWithIconPopHelper.with(context)
                .setSelectModel(selectModel)
                .setDataList(list)
                .show()
                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                    @Override
                    public void click(SectionModel model) {
                        // A null option or one with an empty getDate1 is ignored, so the previous
                        // selection and range stay in effect.
                        if (model != null && !MBAStringUtils.isEmpty(model.getDate1())) {
                            selectModel = model;
                            setTimeLimit(model.getDate());
                        }
                    }
                });
    }

    /**
     * Loads the course summary and hands it to setData; onResume calls it, so the screen refreshes
     * after returning from a study or certificate screen.
     */
    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getStudyGeneral(type, id, new MBAUICallback<StudyGeneralModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, StudyGeneralModel studyGeneralModel) {
                // The progress dialog is hidden on both the success and failure paths, so a failed
                // request does not leave it on screen.
                MBALoadingDialog.hideProgressDislog();
                // Stored before setData runs, so goStudy, share and the certificate click read the
                // same data that is shown.
                model = studyGeneralModel;
                setData(model);
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    /**
     * Posts the current startTime and endTime; on success it shows the returned count and passes
     * the day list to setLineChart, which also feeds the study-time list.
     */
    private void getLineData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).reportgetcoursedata(type, id, startTime, endTime, new MBAUICallback<LineDataModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, LineDataModel lineDataModel) {
                MBALoadingDialog.hideProgressDislog();
                // The count is set before the chart is drawn, so it updates even when setLineChart
                // takes its empty-list branch.
                tvActiveNum.setText(lineDataModel.getCount());
                setLineChart(lineDataModel.getList());
            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    /**
     * 升序获取最大值
     */
    private float getXmaxValue(ArrayList<Entry> list) {
        // Sorts ascending with MBAStringUtils.sort and takes the last entry's x; for x values 300,
        // 100 and 200 the result is 300. The list must not be empty, and setLineChart only calls
        // this after its empty check.
        List<Entry> sort = MBAStringUtils.sort(list, true);
        return sort.get(list.size() - 1).getX();
    }

    /**
     * 升序获取最小值
     */
    private float getXminValue(ArrayList<Entry> list) {
        // Same ascending sort, taking the first entry's x; for x values 300, 100 and 200 the
        // result is 100.
        List<Entry> sort = MBAStringUtils.sort(list, true);
        return sort.get(0).getX();
    }

    /**
     * Opens the right screen for the course's study button, choosing the target from the loaded
     * course state, the button text and the course type.
     */
    private void goStudy() {
        // Nothing to act on before the first summary load succeeds.
        if (model == null) {
            return;
        }
        // When the course state contains this marker, a fixed route opens with a fixed parameter,
        // and the text and type checks below are skipped.
        if (model.getCourse_state().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            Map<String,Object>map=new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
            return;
        }
            // The branch depends on the button text that setData chose from the course state, so
            // the two methods must stay in step.
            String text = tvSure.getText().toString();
       if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(text)) {
            // For this type the last played material is looked up with kind 1 so playback can
            // resume; materialId stays null when nothing was recorded.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                PlayPositionModel lastPlayMaterial = PlayPositionModel.getLastPlayMaterial(id, 1);
                String materialId =null ;
                if (lastPlayMaterial != null) {
                    materialId = lastPlayMaterial.getMaterialId();
                }
                ClickDistributeHelper.getInstance().getCourseDetail(id + "", materialId);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                // Same resume lookup with kind 2, sent to the column detail screen instead of the
                // course detail screen.
                PlayPositionModel lastPlayMaterial = PlayPositionModel.getLastPlayMaterial(id, 2);
                String materialId = null;
                if (lastPlayMaterial != null) {
                    materialId = lastPlayMaterial.getMaterialId();
                }
                ClickDistributeHelper.getInstance().getColumnDetail(id + "", materialId);

            } else {
                // Any other type opens a route with the course id and the type mapped by
                // keDataLoadHelper.getCourseType.
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keDataLoadHelper.getCourseType(type));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }

        } else {
            // When the button text does not match, a route opens with the same id and mapped type
            // parameters.
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keDataLoadHelper.getCourseType(type));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }
    }

    /**
     * The chapter block, the choice block and the short-answer block reuse one layout with the
     * same view ids, so each lookup is scoped to its container; a lookup on the activity would
     * return the first match in the hierarchy.
     */
    private void initChapter() {
        View vChapter = findViewById(R.id.vChapter);
        TextView tvChapterLabel = vChapter.findViewById(R.id.tvInfoValue);
        tvChapterTotalNum = vChapter.findViewById(R.id.tvTitle);
        tvFinishChapterNum = vChapter.findViewById(R.id.tvChapterFinishInfoNum);
        tvStudyTotalTime = vChapter.findViewById(R.id.tvStudyTotalTimeInfoNum);

        // Sets the static labels; setData later fills only the number and unit parts of these
        // CourseTextViews.
        tvChapterLabel.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvChapterLabel.setVisibility(View.VISIBLE);
        tvChapterTotalNum.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvFinishChapterNum.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvStudyTotalTime.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Binds the choice-question block: total, right count with answered count, score, and an
     * accuracy line shown under the title.
     */
    private void initChoose() {
        vChoose = findViewById(R.id.vChoose);
        TextView tvChooseTitle = vChoose.findViewById(R.id.tvTitleInfo);
        tvChooseAccuracy = vChoose.findViewById(R.id.tvAccuracyBottomValue);
        TextView tvChapterLabel = vChoose.findViewById(R.id.tvInfoValue);
        tvChooseTotalNum = vChoose.findViewById(R.id.tvTitle);
        tvChooseRightNum = vChoose.findViewById(R.id.tvChapterFinishInfoNum);
        tvChooseRightNum = vChoose.findViewById(R.id.tvChapterFinishInfoNum);
        tvChooseRightScore = vChoose.findViewById(R.id.tvStudyTotalTimeInfoNum);

        tvChapterLabel.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvChapterLabel.setVisibility(View.VISIBLE);
        tvChooseTotalNum.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvChooseRightNum.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvChooseRightScore.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvChooseTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Placeholder accuracy text, replaced by setData with the ratio from the task.
        tvChooseAccuracy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvChooseAccuracy.setVisibility(View.VISIBLE);
        tvChooseTitle.setVisibility(View.VISIBLE);
        // Each homework block shows its own icon left of the title.
        MBAViewUtil.setDrawableLeft(tvChooseTitle, R.mipmap.icon_answer_choose_shape);
    }

    /**
     * Binds the short-answer block from its own container; unlike the choice block, it has no
     * accuracy line.
     */
    private void initJianDa() {
        vShort = findViewById(R.id.vShort);
        TextView tvShortTitle = vShort.findViewById(R.id.tvTitleInfo);
        tvShortTotalNum = vShort.findViewById(R.id.tvTitle);
        tvShortAnswerNum = vShort.findViewById(R.id.tvChapterFinishInfoNum);
        tvShortRightScore = vShort.findViewById(R.id.tvStudyTotalTimeInfoNum);

        tvShortTotalNum.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvShortAnswerNum.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvShortRightScore.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvShortTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvShortTitle.setVisibility(View.VISIBLE);
        MBAViewUtil.setDrawableLeft(tvShortTitle, R.mipmap.icon_homework_task_test);
    }

    /**
     * Binds the date-range controls and styles the chart, then calls setTimeLimit, which triggers
     * the first chart load; the date views and tvDateSpinner are bound first because setTimeLimit
     * writes to them.
     */
    private void initLineShow() {
        tvDateStart = findViewById(R.id.tvDateStart);
        tvSearchhint = findViewById(R.id.tvSearchhint);
        tvDateEnd = findViewById(R.id.tvDateEnd);
        tvSearch = findViewById(R.id.tvSearch);
        View vDateSpinner = findViewById(R.id.vDateSpinner);
        // This local tvTitle is the title inside the range-spinner container and hides the field
        // of the same name, which holds the course title.
        TextView tvTitle = vDateSpinner.findViewById(R.id.tvTitle);
        tvActiveNumHint = findViewById(R.id.tvActiveNumHint);
        tvActiveNum = findViewById(R.id.tvActiveNum);
        tvActiveNumHint.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        GradientDrawableHelper.whit(tvDateStart).setColor(R.color.colorFF8e8e93);
        GradientDrawableHelper.whit(tvDateEnd).setColor(R.color.colorFF8e8e93);
        // Gives the search button its rounded shape.
        GradientDrawableHelper.whit(tvSearch).setCornerRadius(50);

        tvDateStart.setOnClickListener(this);
        tvDateEnd.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The range label inside the spinner container; setTimeLimit and the search click
        // overwrite its text.
        tvDateSpinner = vDateSpinner.findViewById(R.id.tvDateSpinner);
        tvDateSpinner.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvDateSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayTimeSpinner();
            }
        });

        // A description with empty text keeps the chart from drawing a description label.
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(24);
        lineChart.setDescription(description);

        // Text the chart shows while it holds no data; setLineChart sets it again before clearing.
        lineChart.setNoDataText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        lineChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.colorTextFFA6A6A6));
        lineChart.setDrawGridBackground(false);

        //设置边框
        lineChart.setDrawBorders(false);
        lineChart.setBorderColor(ContextCompat.getColor(context, R.color.colorTextFF000000));
        lineChart.setBorderWidth(1);
        lineChart.setBackgroundColor(Color.WHITE);

        //设置能否缩放
        lineChart.setScaleEnabled(false);
        //设置说明的显示效果
        lineChart.getLegend().setEnabled(false);
        // The marker is attached to the chart so it can position itself against it when a point is
        // highlighted.
        markerView = new CustomMarkerView(context, R.layout.widget_custom_marker_view_line);
        markerView.setChartView(lineChart);
        markerView.setType(timeType);
        markerView.setTextContent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        lineChart.setMarker(markerView);
        // Starts with the seven-day preset; this sets the range and issues the first getLineData
        // call.
        setTimeLimit(SEVCEN_DAY);
    }

    /**
     * Date and search views get their listeners in initLineShow; only the certificate and study
     * buttons are wired here.
     */
    private void initListener() {
        tvCertificate.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * Builds the three range options; the first one starts as selectModel, so the popup opens with
     * it highlighted, matching the seven-day range set in initLineShow.
     */
    private void initSortList() {
        selectModel = new SectionModel(SEVCEN_DAY, StringFog.decrypt(new byte[]{}, new byte[]{}));
        list.add(selectModel);
        list.add(new SectionModel(THIRTY_DAY, StringFog.decrypt(new byte[]{}, new byte[]{})));
        list.add(new SectionModel(HALF_YEAR_DAY, StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    /**
     * Sets up the per-day list under the chart; setLineChart fills it and toggles clStudyTime.
     */
    private void initStudyTimeAdapter() {
        RecyclerView rvStudyTime = findViewById(R.id.rvStudyTime);
        clStudyTime = findViewById(R.id.clStudyTime);
        rvStudyTime.setLayoutManager(new LinearLayoutManager(context));
        adapterStudy = new MyCourseStudyTimeAdapter();
        rvStudyTime.setAdapter(adapterStudy);
    }

    /**
     * Dispatches clicks by view id for the views registered in initListener and initLineShow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSure:
                goStudy();
                break;
            case R.id.tvCertificate:
                // The certificate button is inert while its text contains this marker; otherwise a
                // custom event is logged and the certificate URL from the model opens.
                String state = tvCertificate.getText().toString();
                if (state.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) return;
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getCertificate().getUrl());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);

                break;
            case R.id.tvDateStart:
                showTimePickView(true);
                break;
            case R.id.tvDateEnd:
                showTimePickView(false);
                break;
            // Reloads with the dates picked in the pickers, leaving startTime and endTime as they
            // are, and only relabels the spinner instead of calling setTimeLimit.
            case R.id.tvSearch:
                tvDateSpinner.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                getLineData();
                break;
            default:
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_study_general;
    }

    /**
     * Reads the route parameters and binds the views, then runs the block initialisers;
     * initLineShow starts a chart load, so id and type must be read before it.
     */
    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setIvSetting(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share();
                    }
                }, R.mipmap.icon_navi_more);
        // id and type come from the route's parameter bundle and are needed by both service calls.
        id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        type = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvStatus = findViewById(R.id.tvCourseStatus);
        lineChart = findViewById(R.id.lineChart);
        tvTitle = findViewById(R.id.tvTitle);
        circlePercentBar = findViewById(R.id.cpbListen);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvFinishTime = findViewById(R.id.tvFinishTime);
        tvHomeworkNum = findViewById(R.id.tvHomeworkNum);
        tvCertificate = findViewById(R.id.tvCertificate);
        clCertificate = findViewById(R.id.clCertificate);
        tvSure = findViewById(R.id.tvSure);
        clHomework = findViewById(R.id.clHomework);
        // Rounds only the top two corners of the status badge, 8 dp each.
        GradientDrawableHelper.whit(tvStatus).setCornerRadius(MBADimension.dip2px(8), MBADimension.dip2px(8), 0, 0);

        // Order matters: the homework views must exist before setData runs, and initLineShow needs
        // lineChart and the date views; its load result uses clStudyTime and adapterStudy, which
        // are bound last, so it relies on the response arriving after initView returns.
        initChapter();
        initChoose();
        initJianDa();
        initLineShow();
        initListener();
        initSortList();
        initStudyTimeAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the summary on every resume, so state changes made on other screens appear when
        // the user comes back.
        getData();
    }

    /**
     * Fills the summary views from a loaded model and sets the study button and status badge to
     * match the course state.
     */
    private void setData(StudyGeneralModel model) {
        tvTitle.setText(model.getTitle());
        circlePercentBar.setPercentDataDefault(model.getListen_radio());
        // createTime is in seconds and is converted to milliseconds for formatting; 90 becomes
        // 90000.
        String startTime = DateFormatUtis.parseTime3(model.getCreateTime() * 1000);
        tvStartTime.setText(startTime);
        // A finish time of 0 means no finish time is recorded, so fixed text is shown instead of a
        // formatted date.
        if (model.getFinishTime() == 0) {
            tvFinishTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            String finishTime = DateFormatUtis.parseTime3(model.getFinishTime() * 1000);
            tvFinishTime.setText(finishTime);
        }
        // With no task object the homework views keep whatever visibility they had.
        if (model.getTask() != null) {
            StudyGeneralModel.TaskEntity task = model.getTask();
            int total_num = task.getTotal_num();
            // A task with zero questions hides the homework summary and both question blocks.
            if (total_num == 0) {
                clHomework.setVisibility(View.GONE);
                vChoose.setVisibility(View.GONE);
                vShort.setVisibility(View.GONE);
            } else {
                vChoose.setVisibility(View.VISIBLE);
                vShort.setVisibility(View.VISIBLE);
                clHomework.setVisibility(View.VISIBLE);
                // Shows answered count, a separator, then the total; 3 answered out of 10 reads as
                // 3, separator, 10.
                tvHomeworkNum.setText(task.getTotal_answer_num() + StringFog.decrypt(new byte[]{}, new byte[]{}) + task.getTotal_num());

                tvChooseTotalNum.setNumberText(task.getSingle_num() + "");
                tvChooseRightNum.setNumberText(task.getSingle_right_num() + "");
                // The right-answer count is shown in the number part, and the unit part holds a
                // separator followed by the answered count.
                tvChooseRightNum.setUnitText(StringFog.decrypt(new byte[]{}, new byte[]{}) + task.getSingle_answer_num());
                tvChooseRightScore.setNumberText(task.getSingle_right_score() + "");
                tvChooseRightScore.setUnitText(StringFog.decrypt(new byte[]{}, new byte[]{}) + task.getSingle_answer_score());
                // The accuracy line wraps the ratio from the task between a prefix and a suffix.
                tvChooseAccuracy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + task.getSingle_right_radio() + StringFog.decrypt(new byte[]{}, new byte[]{}));

                tvShortTotalNum.setNumberText(task.getShort_num() + "");
                tvShortAnswerNum.setNumberText(task.getShort_answer_num() + "");
                tvShortRightScore.setNumberText(task.getShort_score() + "");
                tvShortRightScore.setUnitText(StringFog.decrypt(new byte[]{}, new byte[]{}) + task.getShort_answer_score());
            }
        }
        // Chapter totals and learned counts are set as given by the model, and the learn duration
        // is turned into text.
        tvChapterTotalNum.setNumberText(model.getMaterials());
        tvFinishChapterNum.setNumberText(model.getLearn_materials());
        tvStudyTotalTime.setNumberText(model.getLearn_duration() + "");
        tvStudyTotalTime.setUnitText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        //证书
        if (model.getCertificate() == null) {
           clCertificate.setVisibility(View.GONE);
        } else {
            clCertificate.setVisibility(View.VISIBLE);
            String state = model.getCertificate().getState();

            // Each known certificate state gets its own text and colour; an unmatched state leaves
            // the previous text and colour in place.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(state)) {
                tvCertificate.setTextColor(ContextCompat.getColor(tvCertificate.getContext(), R.color.colorFFFFCC66));
                tvCertificate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(state)) {
                tvCertificate.setTextColor(ContextCompat.getColor(tvCertificate.getContext(), R.color.colorFFFFCC66));
                tvCertificate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(state)) {
                tvCertificate.setTextColor(ContextCompat.getColor(tvCertificate.getContext(), R.color.colorFFF5756C));
                tvCertificate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        //学习状态按钮
        String state = model.getCourse_state();
        if (state.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvSure.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            setStatusStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (state.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvSure.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            setStatusStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (state.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // This state styles the badge but leaves the button text as it was.
            setStatusStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (state.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvSure.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            setStatusStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (state.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvSure.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            setStatusStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            // Any other state hides the badge and gives the button a solid gradient made of two
            // equal colours with white text.
            tvSure.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvStatus.setVisibility(View.GONE);
            int[] startColors = new int[]{
                    ContextCompat.getColor(tvStatus.getContext(), R.color.colorFF0aebfa),
                    ContextCompat.getColor(tvStatus.getContext(), R.color.colorFF0aebfa)
            };
            tvSure.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.whiteFFFFFF));
            GradientDrawableHelper.whit(tvSure).setGradientColor(startColors);
        }
    }

    /**
     * Draws one point per day of activity and fills the study-time list with only the days that
     * have a nonzero count.
     */
    private void setLineChart(List<LineDataModel.DataBean> dataList) {
        // Empty or missing data clears the chart, shows the no-data text and hides the study-time
        // list.
        if (dataList == null || dataList.isEmpty()) {
            lineChart.setNoDataText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            lineChart.clear();
            clStudyTime.setVisibility(View.GONE);
            return;
        }
        ArrayList<Entry> lineEntries = new ArrayList<>();
        for (LineDataModel.DataBean item : dataList) {
            // x is the day's time from DateFormatUtis.getTime, which the axis formatter treats as
            // seconds; y is that day's count.
            float dateValue = DateFormatUtis.getTime(item.getDay());
            lineEntries.add(new Entry(dateValue, item.getNum()));
        }

        // Zero-count days are removed only after the chart entries are built, so the chart still
        // plots them while the list shows only active days; the removal changes the response's own
        // list.
        Iterator<LineDataModel.DataBean> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            LineDataModel.DataBean item = iterator.next();
            if (item.getNum() == 0) {
                iterator.remove();
            }
        }
        clStudyTime.setVisibility(View.VISIBLE);
        adapterStudy.setDataList(dataList);

        //设置X轴
        XAxis xAxis = lineChart.getXAxis();
        //设置X轴的位置,这里有TOP和BOTTOM两种
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        int size = lineEntries.size();
        // A single point would give an axis with zero width, so the axis is widened by one day of
        // seconds each way; for x = 86400 the axis spans 0 to 172800 with three labels and the
        // point in the middle.
        if (size == 1) {
            xAxis.setLabelCount(3, true);
            xAxis.setAxisMinimum(getXmaxValue(lineEntries) - 24 * 60 * 60);
            xAxis.setAxisMaximum(getXmaxValue(lineEntries) + 24 * 60 * 60);
        } else {
            // The label count follows the point count up to 7, forced even spacing included; 4
            // points give 4 labels and 30 points give 7.
            xAxis.setLabelCount(size > 7 ? 7 : size, true);
            xAxis.setAxisMinimum(getXminValue(lineEntries));
            xAxis.setAxisMaximum(getXmaxValue(lineEntries));
        }
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values are seconds and are multiplied by 1000 before formatting.
                String time = DateFormatUtis.parseTime2(((long) value) * 1000);
                return time;
            }
        });

        //设置左侧Y轴
        AxisBase axisLeft = lineChart.getAxisLeft();
        //设置右侧Y轴
        lineChart.getAxisRight().setEnabled(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setGranularity(1f);
        // Counts start the y axis at 0, and the granularity of 1 keeps labels on whole numbers.
        axisLeft.setAxisMinimum(0f);
        //设置数据
        LineDataSet lineDateSet = new LineDataSet(lineEntries, "");
        lineDateSet.setColor(ContextCompat.getColor(context, R.color.colorTextFF000000));
        lineDateSet.setDrawCircles(true);//在点上画圆。默认是true
        lineDateSet.setLineWidth(1f);//设置线的宽度
        lineDateSet.setCircleRadius(2f);//设置小圆的半径大小
        lineDateSet.setDrawCircleHole(false);//是否画圆洞，即空心点
        lineDateSet.setCircleColor(ContextCompat.getColor(context, R.color.colorTextFF000000));//设置小圆的点的颜色
        //设置高亮线（十字线）
        lineDateSet.enableDashedHighlightLine(2f, 2f, 0f);//设置虚线
        lineDateSet.setHighlightLineWidth(1f);
        lineDateSet.setHighlightEnabled(true);
        lineDateSet.setHighLightColor(ContextCompat.getColor(context, R.color.colorTextFFA6A6A6));
        // Point values are not drawn on the line; the marker shows a value when a point is
        // highlighted.
        lineDateSet.setDrawValues(false);
        lineDateSet.setDrawFilled(false);

        //添加数据
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDateSet);
        LineData lineData = new LineData(dataSets);
        // invalidate makes the chart redraw with the new data.
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * Shows the badge with the state text; states containing the marker get a purple gradient and
     * a white arrow, and all others get a plain background badge, a yellow arrow and a yellow
     * study button.
     */
    private void setStatusStyle(String state) {
        int[] colors;
        int[] bgColor;
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(state);
        if (state.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            colors = new int[]{
                    ContextCompat.getColor(tvStatus.getContext(), R.color.colorFFC381FD),
                    ContextCompat.getColor(tvStatus.getContext(), R.color.colorFFBC56FB)
            };
            bgColor = new int[]{
                    ContextCompat.getColor(tvStatus.getContext(), R.color.colorFFC381FD),
                    ContextCompat.getColor(tvStatus.getContext(), R.color.colorFFBC56FB)
            };
            MBAViewUtil.setDrawableLeft(tvStatus,R.mipmap.icon_arrow_up_white);
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(),R.color.colorStatusText));
            tvSure.setTextColor(ContextCompat.getColor(tvStatus.getContext(),R.color.colorStatusText));
        } else {
            colors = new int[]{
                    ContextCompat.getColor(tvStatus.getContext(), R.color.colorStatusBackground),
                    ContextCompat.getColor(tvStatus.getContext(), R.color.colorStatusBackground)
            };
            bgColor = new int[]{
                    ContextCompat.getColor(tvStatus.getContext(), R.color.colorFFFFCC66),
                    ContextCompat.getColor(tvStatus.getContext(), R.color.colorFFFFCC66)
            };
            MBAViewUtil.setDrawableLeft(tvStatus,R.mipmap.icon_arrow_up_yellow);
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(),R.color.colorFFFFCC66));
            tvSure.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.whiteFFFFFF));
        }
        // The badge and study-button gradients are applied at the end, so both branches above must
        // assign colors and bgColor.
        GradientDrawableHelper.whit(tvStatus).setGradientColor(colors);
        GradientDrawableHelper.whit(tvSure).setGradientColor(bgColor);
    }

    /**
     * Turns a preset label into a start date ending today, shows both dates and reloads the chart.
     */
    private void setTimeLimit(String timeLimit) {
        tvDateSpinner.setText(timeLimit);
        // Seven days back for the seven-day preset, one month back for thirty days and six months
        // back for half a year; a label that matches none keeps the previous startTime.
        if (timeLimit.equals(SEVCEN_DAY)) {
            startTime = DateFormatUtis.getLastSevenDate(7);
        } else if (timeLimit.equals(THIRTY_DAY)) {
            startTime = DateFormatUtis.getLastDateMonth(1);
        } else if (timeLimit.equals(HALF_YEAR_DAY)) {
            startTime = DateFormatUtis.getLastDateMonth(6);
        }
        endTime = DateFormatUtis.getToday();
        tvDateStart.setText(startTime);
        tvDateEnd.setText(endTime);

        // Every preset change reloads at once, unlike the date pickers, which wait for the search
        // button.
        getLineData();
    }

    private void share() {
        if (model == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getPoster_url());
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    /**
     * Opens a day-precision picker for either the start or the end date, preset to the current
     * value; the date chosen there is stored and shown but nothing reloads until search is
     * pressed.
     */
    private void showTimePickView(final boolean isStartTime) {
        Calendar startDate = Calendar.getInstance();
        // Earliest selectable day; the latest is the current moment, taken from endDate.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        TimePickerView timePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted with FormatHelper.formatDate1 into the field that
                // matches the button that opened the picker.
                if (isStartTime) {
                    startTime = FormatHelper.formatDate1(date);
                    tvDateStart.setText(startTime);
                } else {
                    endTime = FormatHelper.formatDate1(date);
                    tvDateEnd.setText(endTime);
                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setTitleText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setLineSpacingMultiplier(1.5f)
                .setTitleColor(ContextCompat.getColor(context, R.color.colorTextFF353A3E))
                .setCancelColor(ContextCompat.getColor(context, R.color.colorTextFF353A3E))
                .setTextColorOut(ContextCompat.getColor(context, R.color.colorTextFF8F8F8F))
                .setSubmitText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setSubmitColor(ContextCompat.getColor(context, R.color.colorTextFF353A3E))
                .setDividerColor(ContextCompat.getColor(context, R.color.colorFFD7D7D7))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.colorFF0aebfa))
                .setRangDate(startDate, endDate)
                .build();
        // Preselects the picker by parsing the stored date string, so startTime and endTime must
        // hold text that DateFormatUtis.stringToDate can read.
        Calendar calendar = Calendar.getInstance();
        if (isStartTime) {
            calendar.setTime(DateFormatUtis.stringToDate(startTime));
        } else {
            calendar.setTime(DateFormatUtis.stringToDate(endTime));
        }
        timePickerView.setDate(calendar);
        timePickerView.show();
    }
}
