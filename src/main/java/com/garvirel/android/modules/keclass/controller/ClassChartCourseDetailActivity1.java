/*
 * Shows a course analytics screen for one class: summary counters with a completion ring, chapter,
 * homework, choice-question and short-answer blocks, a line chart of activity over a date range,
 * and a filterable member list. initView reads the class id and an analysis model from the route
 * parameters, binds each section's views, then starts four KeService requests whose callbacks fill
 * the summary, the member list, the group and progress filter lists, and the chart. The full
 * member list is kept in originMembeLit and filtered locally; the chosen group and progress
 * filters are remembered and applied in that order by showSelectGroupMember. The chart request
 * reads timeType, startTime and endTime, which the time spinner and date pickers change without
 * refetching; the search button reloads the chart.
 */
package com.garvirel.android.modules.keclass.controller;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.CourseMemberAdapter1;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.AnalyseModel;
import com.garvirel.android.modules.keclass.model.CourseMemberModel;
import com.garvirel.android.modules.keclass.model.GroupListModel;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.keclass.model.LineDataModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.keclass.view.CirclePercentBar;
import com.garvirel.android.modules.keclass.view.CourseTextView;
import com.garvirel.android.modules.keclass.view.CustomMarkerView;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this router path so other screens can open it by path; the route parameters
 * must carry the class id and the analysis JSON read in initView.
 */
@Route(path = "/keclass/chart/detail")
public class ClassChartCourseDetailActivity1 extends MBABaseActivity implements View.OnClickListener {

    private WikiVipScrollView scrollView;
    private ToolBarWithStatusManager statusManager;
    private TextView tvCourseTitle;
    private CirclePercentBar circlePercentBar;
    private CourseTextView tvTotalNum;
    private CourseTextView tvAvgProgress;
    private CourseTextView tvAvgTime;
    private CourseTextView tvTotalComplete;
    private CourseTextView tvAlreadyGet;
    private CourseTextView tvNeverStudy;
    private CourseTextView tvTotalChapters;
    private CourseTextView tvAvgChapters;
    private View vHomeWork;
    private CourseTextView tvFinishTask;
    private CourseTextView tvFinishTaskPer;
    private TextView tvDateStart;
    private TextView tvSearchhint;
    private TextView tvDateEnd;
    private TextView tvSearch;
    private TextView tvDateSpinner;
    /**
     * Selects hourly or daily chart data; compared with TIMETYPE_HOUR and TIMETYPE_DAY, sent with
     * every chart request and passed to the marker view so its popup matches the axis.
     */
    private String timeType = StringFog.decrypt(new byte[]{}, new byte[]{});
    private LineChart lineChart;
    /**
     * Date strings for the chart range; initDateSearch seeds them with the last seven days up to
     * today, the date pickers overwrite them, and hour mode uses only endTime.
     */
    private String startTime;
    private String endTime;
    private TextView tvActiveNum;
    private TextView tvActiveNumHint;
    private TextView tvRate;
    /**
     * Values stored in the second field of the time spinner's SectionModel entries and copied into
     * timeType when one is picked.
     */
    public static final String TIMETYPE_HOUR = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String TIMETYPE_DAY = StringFog.decrypt(new byte[]{}, new byte[]{});
    private CustomMarkerView markerView;
    private View clParent;
    private TextView tvMemberSpinner;
    private TextView tvMemberProgress;
    private View searchMemberEmptyLayout;
    private CourseMemberAdapter1 memberAdapter;
    /**
     * Unfiltered member list from the last successful getMemberList call; every filter rebuilds
     * its result from this list, so it must be filled before a group or progress filter is
     * applied.
     */
    private List<CourseMemberModel> originMembeLit;
    private View layoutSectionMemberList;
    private View vXuanZe;
    private CourseTextView tvXuanZeTotalScore;
    private CourseTextView tvXuanZeAvgScore;
    private CourseTextView tvJianDaNumber;
    private CourseTextView tvJianDaComment;
    private View vJianDa;
    private String classId;
    private AnalyseModel analyseModel;
    /**
     * Built lazily on the first spinner open so the two time options are created only once.
     */
    private List<SectionModel> timeList;
    /**
     * Entry highlighted as selected in the time spinner; it starts as the day entry and follows
     * each valid pick.
     */
    private SectionModel selectModelDay;
    private List<SectionModel> progressList;
    /**
     * Remembered group filter; kept separate from the progress filter so changing one reapplies
     * the other.
     */
    private SectionModel lastSelectGroup;
    /**
     * Remembered progress filter; set to the first progressList entry when the group list loads,
     * and read without a null check by showSelectProgressMember.
     */
    private SectionModel lastSelectProgress;
    /**
     * Starts empty so the group spinner has a list even before getGroupList returns; the first
     * entry added on success has an empty id and means every group.
     */
    private List<SectionModel> groupModelList = new ArrayList<>();
    /**
     * Labels compared with SectionModel.getDate() to decide which progress filter applies; the
     * progress entries built in getGroupList and the summary counter clicks both use them.
     */
    public static final String ALL = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ALREADY_GET = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ALREADY_FINISH_HOMEWORK = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ALREADY_FINISH_COURSE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String NEVER__FINISH_HOMEWORK = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String STUDYING = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String NEVER_STUDY = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Runs the whole screen setup: reads parameters, binds views section by section, then starts
     * the data requests; the view bindings must come first because every callback writes into
     * those views.
     */
    @Override
    protected void initView() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        scrollView = findViewById(R.id.scrollView);
        ToolBarWithStatusManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setScrollView(scrollView)
                .setStyle1(R.color.main_color, R.color.common_gray1, R.mipmap.ic_mba_back_up)
                .setStyle2(R.color.common_gray1, R.color.font_color, R.mipmap.ic_mba_back);

        // The class id is sent with every request and passed on to each detail page opened from
        // this screen.
        classId = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{})); //课程id
        String json = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // The requests below call analyseModel.getItemId() and getType() without a null check, so
        // the incoming JSON must parse to a non-null model.
        analyseModel = MBAJsonUtils.jsonToModel(json, AnalyseModel.class);
        clParent = findViewById(R.id.cl_parent);
        // The item id and type are stored in ClassInfoHelper so code outside this screen can read
        // which course item is being analysed.
        if (analyseModel != null) {
            ClassInfoHelper.saveCourseItemId(analyseModel.getItemId());
            ClassInfoHelper.saveCourseItemType(analyseModel.getType());
        }


        searchMemberEmptyLayout = findViewById(R.id.search_empty_layout);
        ((TextView)searchMemberEmptyLayout.findViewById(R.id.tv_hint)).setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The init methods only bind views and set static labels; the requests that follow fill
        // them, so they must run first.
        initClassInfo();
        initChapters();
        initHomeWork();
        initXuanZe();
        initJianDa();
        initDateSearch();
        initMember();

        GetCourseDetailReport();
        // Asks for page 0 with Integer.MAX_VALUE as page size, so the whole member list arrives in
        // one response and all group and progress filtering is done locally.
        getMemberList(0,Integer.MAX_VALUE);
        //获取分组信息
        getGroupList();
        getLineData();

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_help_chart_course_detail1;
    }

    private void initClassInfo() {
        tvCourseTitle = findViewById(R.id.tv_content);
        circlePercentBar = findViewById(R.id.circlePercentBar);
        tvTotalNum = findViewById(R.id.tv_total_num);
        tvAvgProgress = findViewById(R.id.tv_avg_progress);
        tvAvgTime = findViewById(R.id.tv_avg_time);
        tvTotalComplete = findViewById(R.id.tv_total_complete);
        tvAlreadyGet = findViewById(R.id.tv_already_get);
        tvNeverStudy = findViewById(R.id.tv_never_study);
    }

    /**
     * The chapter, homework, choice and short-answer blocks reuse one included layout, so the same
     * view ids are looked up inside each include rather than on the activity.
     */
    private void initChapters() {
        View view = findViewById(R.id.include_chapters);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMore = view.findViewById(R.id.tv_more);
        tvTotalChapters = view.findViewById(R.id.tv_content);
        tvAvgChapters = view.findViewById(R.id.tv_content1);

        tvTitle.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        tvMore.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        tvTitle.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);

        tvTotalChapters.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvAvgChapters.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Opens the chapter detail route with the class id as its only parameter.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                        new byte[]{}), params);

            }
        });
    }

    /**
     * The homework block gets no "more" link; its views stay hidden until setReportInfo finds at
     * least one question.
     */
    private void initHomeWork() {
        vHomeWork = findViewById(R.id.include_homework);
        TextView tvTitle = vHomeWork.findViewById(R.id.tv_title);
        tvFinishTask = vHomeWork.findViewById(R.id.tv_content);
        tvFinishTaskPer = vHomeWork.findViewById(R.id.tv_content1);

        tvTitle.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        tvTitle.setVisibility(View.VISIBLE);

        tvFinishTask.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvFinishTaskPer.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvFinishTask.setUnitText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvFinishTaskPer.setUnitText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the choice-question block; its title and "more" views are found by numeric resource
     * id, then given a left icon and made visible.
     */
    private void initXuanZe() {
        vXuanZe = findViewById(R.id.include_xuanze);
        TextView tvTitle = vXuanZe.findViewById(2131300093);
        TextView tvMore = vXuanZe.findViewById(2131299418);
        tvXuanZeTotalScore = vXuanZe.findViewById(R.id.tv_content);
        tvXuanZeAvgScore = vXuanZe.findViewById(R.id.tv_content1);

        tvTitle.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        tvMore.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        MBAViewUtil.setDrawableLeft(tvTitle, R.mipmap.ic_icon_mind);
        tvTitle.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);

        tvXuanZeTotalScore.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvXuanZeAvgScore.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Opens the choice-question detail route, passing only the class id.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                        new byte[]{}), params);
            }
        });
    }

    /**
     * Builds the short-answer block the same way as the choice block, with its own icon, labels
     * and route.
     */
    private void initJianDa() {
        vJianDa = findViewById(R.id.include_jianda);
        TextView tvTitle = vJianDa.findViewById(2131300093);
        TextView tvMore = vJianDa.findViewById(2131299418);
        tvJianDaNumber = vJianDa.findViewById(R.id.tv_content);
        tvJianDaComment = vJianDa.findViewById(R.id.tv_content1);

        tvTitle.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        tvMore.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        MBAViewUtil.setDrawableLeft(tvTitle, R.mipmap.ic_icon_answer);
        tvTitle.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);

        tvJianDaNumber.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvJianDaComment.setContentText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Opens the short-answer detail route, passing only the class id.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                        new byte[]{}), params);
            }
        });

    }

    /**
     * Sets up the date range controls, the time spinner and the chart's static styling; the chart
     * data itself is set later by setLineChart.
     */
    private void initDateSearch() {
        tvDateStart = findViewById(R.id.tv_date_start);
        tvSearchhint = findViewById(R.id.tv_searchhint);
        tvDateEnd = findViewById(R.id.tv_date_end);
        tvSearch = findViewById(R.id.tv_search);
        //日期时间
        GradientDrawableHelper.whit(tvDateStart)
                .setColor(R.color.stock_color).setCornerRadius(50);
        GradientDrawableHelper.whit(tvDateEnd)
                .setColor(R.color.stock_color).setCornerRadius(50);

        GradientDrawableHelper.whit(tvSearch)
                .setCornerRadius(MBADimension.dip2px(2))
                .setColor(R.color.main_color);


        // Hour mode hides the separator hint and the end date, so these two views follow the
        // initial timeType.
        tvSearchhint.setVisibility(isHourData() ? View.GONE : View.VISIBLE);
        tvDateEnd.setVisibility(isHourData() ? View.GONE : View.VISIBLE);

        // Default range runs from the date DateFormatUtis gives for seven days back to today, the
        // same strings shown on the two date buttons.
        startTime = DateFormatUtis.getLastSevenDate();
        endTime = DateFormatUtis.getToday();
        tvDateStart.setText(startTime);
        tvDateEnd.setText(endTime);

        // clickListener is a field initializer, so it is already set when initView runs even
        // though it is declared below this method.
        tvDateStart.setOnClickListener(clickListener);
        tvDateEnd.setOnClickListener(clickListener);
        tvSearch.setOnClickListener(clickListener);

        //时间统计
        View view = findViewById(R.id.include_time);
        TextView tvTitle = view.findViewById(R.id.tv_content);
        tvDateSpinner = view.findViewById(R.id.tv_spinner);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvDateSpinner.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Opening the time spinner logs a custom event first, then shows the popup.
        tvDateSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                displayTimeSpinner();
            }
        });

        lineChart = findViewById(R.id.line_chart);
        tvActiveNum = findViewById(R.id.tv_active_num);
        tvActiveNumHint = findViewById(R.id.tv_active_num_hint);
        tvRate = findViewById(R.id.tv_rate);

        //图表设置
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(24f);
        lineChart.setDescription(description);

        lineChart.setNoDataText(StringFog.decrypt(new byte[]{}, new byte[]{}));      //没有数据时显示的文字
        lineChart.setNoDataTextColor(ContextCompat.getColor(context, 2131100304));//没有数据时显示文字的颜色
        lineChart.setDrawGridBackground(false);  //chart 绘图区后面的背景矩形不绘制
        lineChart.setDrawBorders(false);   //禁止绘制图表边框的线
        lineChart.setBorderColor(ContextCompat.getColor(context, R.color.hint_color3 ));// 设置 LineChart 边框线的颜色。
        lineChart.setBorderWidth(1f);      //设置 chart 边界线的宽度，单位 dp。
        lineChart.setBackgroundColor(Color.WHITE);  //设置 chart 背景色

        lineChart.setScaleEnabled(false); //是否可以缩放 x轴和y轴

        Legend mLegend = lineChart.getLegend(); //设置比例图标示，就是那个一组y的value的
        mLegend.setEnabled(false);

        // The marker popup is bound to the chart and told the current timeType so it formats hours
        // or days like the axis does.
        markerView = new CustomMarkerView(context, R.layout.marker_view);
        markerView.setChartView(lineChart);
        markerView.setType(timeType);
        lineChart.setMarker(markerView);
    }

    /**
     * Shared handler for the two date buttons and the search button; the date buttons only change
     * startTime or endTime, and the search button is what reloads the chart.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_date_start:
                    showTimePickView(true);
                    break;
                case R.id.tv_date_end:
                    showTimePickView(false);
                    break;
                // Shows the loading dialog before the request; both getLineData callbacks hide it,
                // so it closes on success and on failure.
                case R.id.tv_search:
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    MBALoadingDialog.showProgressDialog(context);
                    getLineData();
                    break;
            }
        }
    };

    /**
     * Binds the member list and its group and progress filter controls; the list starts empty and
     * is filled by getMemberList.
     */
    private void initMember() {
        memberAdapter = new CourseMemberAdapter1();
        RecyclerView rv = findViewById(R.id.rv_member);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list, which may be filtered, so the
                // tapped member is read from there and not from originMembeLit.
                CourseMemberModel model= memberAdapter.getDataList().get(position);
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getMember_id());
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getSignup_user_id());
                // Item id and type come from analyseModel, so the member detail page gets the same
                // course item as this screen.
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), analyseModel.getItemId());
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), analyseModel.getType());

                 MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                        new byte[]{}), params);
            }
        });
        // The group spinner and progress selector live in an included header above the list; the
        // onClick handler scrolls to this view's top.
        layoutSectionMemberList = findViewById(R.id.include_section_list);
        ((TextView)layoutSectionMemberList.findViewById(R.id.tv_content)).setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvMemberSpinner = layoutSectionMemberList.findViewById(R.id.tv_spinner);
        tvMemberProgress = layoutSectionMemberList.findViewById(R.id.tv_progress);
        tvMemberProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvMemberSpinner.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvMemberProgress.setVisibility(View.VISIBLE);
        // Group picks go through displayGroupListSpinner; the group list is filled asynchronously
        // by getGroupList.
        tvMemberSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayGroupListSpinner();
            }
        });
        // Progress picks go through displayMemberProgress, whose list also comes from
        // getGroupList.
        tvMemberProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayMemberProgress();
            }
        });
    }

    /**
     * 获取课程成员列表
     *
     * @param pageIndex 页码，从0开始
     * @param pageSize 每页条数
     */
    private void getMemberList(int pageIndex, int pageSize) {
        // On success the full list replaces both originMembeLit and the adapter contents, which
        // clears any filters shown before the reply arrived.
        BeanContext.getBean(KeService.class).reportGetCourseMember(classId, analyseModel.getItemId(),
                analyseModel.getType(), pageIndex, pageSize, new MBAUICallback<CourseMemberModel>() {
                    @Override
                    public void onSuccess(Boolean success, List<CourseMemberModel> data){

                        originMembeLit = data;
                        memberAdapter.setDataList(originMembeLit);
                        setMemberEmpty();
                    }

                    @Override
                    public void onFailure(int responseCode, String message) {
                        setMemberEmpty();
                        MBAToast.show(message);
                    }
                });

    }
    /**
     * Shows the empty-state layout exactly when the adapter holds no rows; it is called after
     * every change to the adapter's data.
     */
    private void setMemberEmpty() {
        searchMemberEmptyLayout.setVisibility(memberAdapter.getDataList().isEmpty() ? View.VISIBLE : View.GONE);
    }


    /**
     * Loads the class groups and also builds the fixed progress filter list, so both member
     * filters become usable only after this succeeds.
     */
    private void getGroupList() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getGroupList(classId, null, null, new MBAUICallback<GroupModel>() {
            @Override
            public void onSuccess(Boolean success, List<GroupModel> data) {
                // An entry with an empty id is added first; showSelectGroupMember treats an empty
                // id as no group filter.
                groupModelList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}),""));
                for (GroupModel model : data) {
                    groupModelList.add(new SectionModel(model.getGroup_name(),model.getGroup_id()));
                }
                // The first progress entry is also made the current selection, so
                // lastSelectProgress is non-null from here on.
                lastSelectProgress = new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                progressList = new ArrayList<>();
                progressList.add(lastSelectProgress);
                progressList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                progressList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                progressList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                progressList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                progressList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                progressList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                // After a successful load the list holds at least the "every group" entry, so the
                // spinner is shown whenever this callback runs.
                if(groupModelList!=null&&!groupModelList.isEmpty()){
                    tvMemberSpinner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int responseCode, String message) {
                // INVISIBLE keeps the spinner's space in the header while hiding it when groups
                // cannot be loaded.
                tvMemberSpinner.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Fetches the summary report for this class and course item and hands it to setReportInfo.
     */
    private void GetCourseDetailReport() {

        BeanContext.getBean(KeService.class).GetCourseDetailReport(classId, analyseModel.getItemId(), analyseModel.getType(), new MBAUICallback<AnalyseModel>() {
            @Override
            public void onSuccess(Boolean success, AnalyseModel data) {
                setReportInfo(data);
            }

            @Override
            public void onFailure(int responseCode, String message) {
                MBAToast.show(message);
            }
        });
    }

    /**
     * 获取折线图数据
     */
    private void getLineData() {
        //图表

        BeanContext.getBean(KeService.class).reportgetcoursedata(classId, analyseModel.getType(),
                analyseModel.getItemId(), timeType, startTime, endTime, new MBAUICallback<LineDataModel>() {
                    // Sets the active-count header first, then redraws the chart from the returned
                    // points.
                    @Override
                    public void onSuccess(Boolean success, LineDataModel data) {
                        MBALoadingDialog.hideProgressDislog();
                        if(isHourData()){
                            // In hour mode the header names only the end day: a fixed label when
                            // endTime is today, otherwise the endTime string itself.
                            boolean isToday = DateFormatUtis.isToday1(endTime);
                            tvActiveNumHint.setText((isToday?StringFog.decrypt(new byte[]{}, new byte[]{}):endTime)+StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tvActiveNum.setText(data.getCount());
                        }
                        else {
                            // Day mode shows the whole range, start and end joined by fixed text,
                            // with the count beside it.
                            tvActiveNumHint.setText(startTime+StringFog.decrypt(new byte[]{}, new byte[]{})+endTime+StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tvActiveNum.setText(data.getCount());
                        }

                        setLineChart(data.getList());
                    }

                    @Override
                    public void onFailure(int responseCode, String message) {
                        // Hides the dialog on failure as well, so a failed reload does not leave
                        // it open.
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(message);
                    }
                });
    }


    /**
     * Shows the hour/day popup; a pick changes the mode and the visible date controls but does not
     * reload the chart until search is pressed.
     */
    private void displayTimeSpinner() {
        if (timeList == null) {
            timeList = new ArrayList<>();
            timeList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), TIMETYPE_HOUR));
            // The day entry is assigned to selectModelDay while the list is built, so it is
            // highlighted on the first open.
            timeList.add(selectModelDay = new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), TIMETYPE_DAY));
        }
        NormalWithIconPopHelper.with(context)
                .setSelectModel(selectModelDay)
                .setDataList(timeList)
                .show()
                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                    @Override
                    public void click(SectionModel model) {
                        // Entries without a value are ignored, leaving the current mode unchanged.
                        if (model == null || MBAStringUtils.isEmpty(model.getDate1())) {
                            return;
                        }
                        selectModelDay = model;
                        timeType = model.getDate1();
                        markerView.setType(timeType);
                        // The spinner label is chosen by comparing the new timeType with a fixed
                        // value.
                        tvDateSpinner.setText(TextUtils.equals(timeType, StringFog.decrypt(new byte[]{}, new byte[]{}))
                                ? StringFog.decrypt(new byte[]{32, 37, -98, -25, 15, 32}, new byte[]{})
                                : StringFog.decrypt(new byte[]{-112, 38, -2, -27, -49, -16}, new byte[]{}));
                        // Hour mode hides the separator and the start date, since the hourly
                        // request and header use only endTime.
                        tvSearchhint.setVisibility(isHourData() ? View.GONE : View.VISIBLE);
                        tvDateStart.setVisibility(isHourData() ? View.GONE : View.VISIBLE);
                        // Switching to hour mode resets endTime to today; switching back to day
                        // mode keeps whatever endTime was.
                        if(isHourData()){
                            endTime = DateFormatUtis.getToday();
                        }

                    }
                });
    }

    /**
     * True only when timeType equals TIMETYPE_HOUR; every other value is handled as day data by
     * the header and axis formatter.
     */
    private boolean isHourData() {
        return TextUtils.equals(timeType, TIMETYPE_HOUR);
    }

    /**
     * Opens the group popup with the last pick highlighted; a non-null pick is remembered and
     * reapplied with the current progress filter.
     */
    private void displayGroupListSpinner() {

        NormalWithIconPopHelper.with(context)
                .setSelectModel(lastSelectGroup)
                .setDataList(groupModelList)
                .show()
                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                    @Override
                    public void click(SectionModel model) {
                        if (model == null) {
                            return;
                        }
                        lastSelectGroup = model;
                        showSelectGroupMember(model,null);
                    }
                });
    }

    /**
     * Opens the progress popup; picks with an empty value are ignored, others are remembered and
     * reapplied with the current group filter.
     */
    private void displayMemberProgress() {

        NormalWithIconPopHelper.with(context)
                .setSelectModel(lastSelectProgress)
                .setDataList(progressList)
                .show()
                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                    @Override
                    public void click(SectionModel model) {
                        if (model == null || MBAStringUtils.isEmpty(model.getDate1())) {
                            return;
                        }
                        lastSelectProgress = model;
                        showSelectGroupMember(null,model);

                    }
                });
    }
    /**
     * Rebuilds the visible member list by applying the group filter to originMembeLit and then the
     * progress filter; a null argument keeps the remembered choice for that filter.
     */
    private void showSelectGroupMember(SectionModel group, SectionModel progress) {
        if(group!=null){
            lastSelectGroup = group;
        }
        List<CourseMemberModel> data1 = new ArrayList<>();
        // No group ever picked and the "every group" entry, whose id is empty, both start from the
        // full list.
        if(lastSelectGroup!=null) {
            if(TextUtils.isEmpty(lastSelectGroup.getDate1())) {
                data1.addAll(originMembeLit);
                tvMemberSpinner.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else {
                tvMemberSpinner.setText(lastSelectGroup.getDate());
                // Members with no group list are skipped; the others are kept when any of their
                // groups has the chosen id, and the break adds each member at most once.
                for (CourseMemberModel model : originMembeLit) {
                    if(model.getUser_group()==null)
                        continue;
                    for (GroupListModel group1 : model.getUser_group()) {
                        if (TextUtils.equals(group1.getGroup_id(), lastSelectGroup.getDate1())) {
                            data1.add(model);
                            break;
                        }
                    }
                }
            }
        }else {
            data1.addAll(originMembeLit);
        }

        // The progress filter runs on the group result, so both filters narrow the list; for
        // example group A plus a studying filter keeps only group A members with a rate between 1
        // and 99.
        List<CourseMemberModel> data2 = showSelectProgressMember(progress, data1);
        memberAdapter.setDataList(data2);

        setMemberEmpty();
    }
    /**
     * Returns the members of data1 that match lastSelectProgress, after updating the progress
     * label; progress, when non-null, becomes the new remembered filter.
     */
    private List<CourseMemberModel> showSelectProgressMember(SectionModel progress, List<CourseMemberModel> data1) {
        if(progress!=null) {
            lastSelectProgress = progress;
        }
        // The "all" filter returns data1 unchanged; the caller then puts data1 into the adapter,
        // so the group filter still applies.
        if(lastSelectProgress.getDate().equals(ALL)){
            memberAdapter.setDataList(originMembeLit);
            tvMemberProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            setMemberEmpty();
            return data1;
        }
        tvMemberProgress.setText(lastSelectProgress.getDate());
        List<CourseMemberModel> data2 = new ArrayList<>();
        // Each branch checks one member field against the chosen filter; members that match no
        // branch are dropped.
        for (CourseMemberModel model : data1) {
            String date = lastSelectProgress.getDate();
            if (date.equals(ALREADY_GET)) {
                // The certificate branch keeps members whose cert field equals a fixed value.
                if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCert())){
                    data2.add(model);
                }
            } else if (date.equals(ALREADY_FINISH_HOMEWORK)) {
                // Both homework branches compare sub_task with a fixed value and skip members
                // whose sub_task is null.
                if(model.getSub_task()!=null&&StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getSub_task())){
                    data2.add(model);
                }
            } else if (date.equals(ALREADY_FINISH_COURSE)) {
                // A member with no learn rate is skipped here, not counted as zero.
                String rate = model.getLearn_radio();
                if (TextUtils.isEmpty(rate)) {
                    continue;
                }
                // The rate must be an integer string; for example "100" or more counts as
                // finished, while "85" does not.
                int intRate = Integer.parseInt(rate);
                if (intRate >= 100) {
                    data2.add(model);
                }
            } else if (date.equals(NEVER__FINISH_HOMEWORK)) {
                if(model.getSub_task()!=null&&StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getSub_task())){
                    data2.add(model);
                }
            } else if (date.equals(STUDYING)) {
                String rate1 = model.getLearn_radio();
                if (TextUtils.isEmpty(rate1)) {
                    continue;
                }
                int intRate1 = Integer.parseInt(rate1);
                // Studying means a rate strictly between 0 and 100: "50" matches, "0" and "100" do
                // not.
                if (intRate1 < 100&&intRate1>0) {
                    data2.add(model);
                }
            } else if (date.equals(NEVER_STUDY)) {
                // Never studied is decided by listen duration equal to zero, not by the learn
                // rate.
                if (model.getSignup_listen_valid_duration() == 0) {
                    data2.add(model);
                }
            }

        }
        return data2;
    }
    /**
     * Opens a year-month-day picker for the start or end date, preset to the current value; the
     * pick only updates the field and its button.
     */
    private void showTimePickView(boolean isStart) {
        Calendar startDate = Calendar.getInstance();
        // The selectable range runs from the first day of 1900 to the current moment held by
        // endDate.
        startDate.set(1900, 0, 1);
        final Calendar endDate = Calendar.getInstance();
        // isStart is captured by the callback, so the same builder serves both date buttons.
        final com.bigkoo.pickerview.TimePickerView pvTime = new com.bigkoo.pickerview.TimePickerView.Builder(context, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (isStart) {
                    startTime = FormatHelper.formatDate1(date);
                    tvDateStart.setText(startTime);
                } else {
                    endTime = FormatHelper.formatDate1(date);
                    tvDateEnd.setText(endTime);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setLabel("", "", "", "", "", "")
                .setTitleText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setLineSpacingMultiplier(1.5f)
                .setTitleColor(ContextCompat.getColor(context, R.color.font_color3))
                .setCancelColor(ContextCompat.getColor(context, R.color.font_color3))
                .setTextColorOut(ContextCompat.getColor(context, R.color.font_color4))
                .setSubmitText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setSubmitColor(ContextCompat.getColor(context, R.color.font_color3))
                .setDividerColor(ContextCompat.getColor(context, R.color.common_white))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.cancel_color))
                .setRangDate(startDate, endDate)
                .build();

        // The current string is parsed back to a Date so the picker opens on the value already
        // shown.
        Calendar calendar = Calendar.getInstance();
        if (isStart) {
            calendar.setTime(DateFormatUtis.stringToDate(startTime));
        } else {
            calendar.setTime(DateFormatUtis.stringToDate(endTime));
        }
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Replaces the chart data with one line built from the server points; x is a time value and y
     * is the count for that time.
     */
    private void setLineChart(List<LineDataModel.DataBean> list) {

        // clear() removes the old data so the chart shows its no-data text instead of the previous
        // line.
        if (list == null || list.isEmpty()) {
            lineChart.setNoDataText(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            lineChart.clear();
            return;
        }
        ArrayList<Entry> entries = new ArrayList<>();
        for (LineDataModel.DataBean dataBean : list) {
            float x = 0;
            // Day points convert the day string through DateFormatUtis.getTime; hour points parse
            // it as a plain number, so an hour string that is not numeric makes parseFloat throw.
            if (TextUtils.equals(timeType, TIMETYPE_DAY)) {
                x =  DateFormatUtis.getTime(dataBean.getDay());
            } else {
                x = Float.parseFloat(dataBean.getDay());
            }
            entries.add(new Entry(x, dataBean.getNum()));
        }
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);        //设置x轴显示的位置
        xAxis.setGranularity(1f);   //防止缩放时间出现重复
        // The axis range and label count depend on the number of points.
        int size = entries.size();

        // With one point there is no span, so 86400 is added on each side; for x = 5 the axis runs
        // from -86395 to 86405 with three labels.
        if (size == 1) {
            // 只有一个点时，左右各留出一天的范围
            xAxis.setLabelCount(3, true);
            xAxis.setAxisMinimum(getXmaxValue(entries) - 86400f);
            xAxis.setAxisMaximum(getXmaxValue(entries) + 86400f);
        } else {
            // At most seven forced labels: ten points get 7 labels, four points get 4.
            xAxis.setLabelCount(size > 7 ? 7 : size, true);
            xAxis.setAxisMinimum(getXminValue(entries));
            xAxis.setAxisMaximum(getXmaxValue(entries));
        }
        xAxis.setDrawGridLines(false);    //不显示网格
        // Hour values are shown as an integer plus a suffix; day values are treated as seconds and
        // multiplied by 1000 to get milliseconds for the date formatter.
        xAxis.setValueFormatter(new IAxisValueFormatter() {//自定义坐标轴的显示内容
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (isHourData()) {
                    return ((int) (value)) + StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    return DateFormatUtis.parseTime2((long) (value) * 1000L);
                }
            }
        });

        YAxis axisLeft = lineChart.getAxisLeft();
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false); //是否显示y右轴
        axisLeft.setDrawGridLines(false);//设置横向网格
        axisLeft.setGranularity(1f);
        // The left axis starts at zero and steps by whole units, matching integer counts.
        axisLeft.setAxisMinimum(0);

        // By this point getXminValue and getXmaxValue have sorted entries by x in place, so the
        // data set receives the points in x order.
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(ContextCompat.getColor(context, R.color.hint_color3 ));        // 设置线条的颜色。
        dataSet.setDrawCircles(true);
        dataSet.setLineWidth(1f);//设置线条的宽度（以dp为单位）；
        dataSet.setCircleRadius(2f);
        dataSet.setDrawCircleHole(false);

        dataSet.setCircleColor(ContextCompat.getColor(context, R.color.hint_color3 ));//设置圆圈颜色；

        dataSet.enableDashedHighlightLine(2f, 2f, 0f);// 启用虚线高亮
        dataSet.setHighlightLineWidth(1f);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ContextCompat.getColor(context, 2131100304));
        dataSet.setDrawValues(false);  //不显示折点值

        dataSet.setDrawFilled(false);  //设置填充空间
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(dataSet);

        // A single data set is wrapped in LineData; invalidate() redraws the chart with it.
        LineData lineData = new LineData(lineDataSets);
        lineChart.setData(lineData);
        lineChart.invalidate();

    }

    /**
     * Returns the smallest x; it sorts the passed list in place by x and needs at least one entry.
     */
    private float getXminValue(ArrayList<Entry> entries) {
        ArrayList<Entry> sort = sort(entries, true);
        return sort.get(0).getX();
    }

    /**
     * Returns the largest x after sorting the passed list in place by x; an empty list makes get
     * throw.
     */
    private float getXmaxValue(ArrayList<Entry> entries) {
        ArrayList<Entry> sort = sort(entries, true);
        return sort.get(entries.size() - 1).getX();
    }

    /**
     * Returns the smallest y, or 0 for a null or empty list; it sorts the passed list in place by
     * y, so any earlier x order is lost.
     */
    private float getYminValue(ArrayList<Entry> entries) {
        if (entries == null || entries.isEmpty()) {
            return 0;
        }
        ArrayList<Entry> sort = sort(entries, false);
        return sort.get(0).getY();
    }

    /**
     * Sorts data ascending by x when xyState is true, otherwise by y, and returns the same list
     * object; Collections.sort is stable, so equal keys keep their order.
     */
    private ArrayList<Entry> sort(ArrayList<Entry> data, boolean xyState) {
        Collections.sort(data, new Comparator<Entry>() {
            @Override
            public int compare(final Entry o1, final Entry o2) {
                if (xyState) {
                    if (o1.getX() > o2.getX()) {
                        return 1;
                    } else if (o1.getX() == o2.getX()) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (o1.getY() > o2.getY()) {
                        return 1;
                    } else if (o1.getY() == o2.getY()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }

            }
        });
        return data;
    }

    /**
     * 填充页面数据
     * @param model
     */
    private void setReportInfo(AnalyseModel model) {
        // A null report leaves the summary as it was.
        if(model==null){
            return;
        }
        tvCourseTitle.setText(model.getTitle());
        // finishRate arrives as a string; a value that is not a float makes parseFloat throw
        // before any field below is filled.
        float finishRate = Float.parseFloat(model.getFinishRate());
        circlePercentBar.setPercentDataDefault(finishRate);
        tvTotalNum.setNumberText(String.valueOf(model.getSignupNum()));
        tvAvgProgress.setNumberText(String.valueOf(model.getAvgRate()));
        tvAvgTime.setNumberText(model.getAvgTime());
        tvTotalComplete.setNumberText(String.valueOf(model.getFinishNum()));
        tvAlreadyGet.setNumberText(model.getCourseCertNum());
        tvNeverStudy.setNumberText(model.getNoListenMemberNum());

        // The two counters become clickable only after the report arrives, which also keeps their
        // clicks from running before progressList is built in most cases.
        tvAlreadyGet.setOnClickListener(this);
        tvNeverStudy.setOnClickListener(this);

        tvTotalChapters.setNumberText(model.getMaterials(),true);
        // The average-chapter value is shown only when the material count is non-empty and differs
        // from a fixed value; otherwise a fixed placeholder is shown.
        if(!TextUtils.isEmpty(model.getMaterials())&&!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getMaterials())){
            tvAvgChapters.setNumberText(model.getAverage_complete_materials());
        }
        else {
            tvAvgChapters.setNumberText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }


        // The homework block, and inside it the choice and short-answer blocks, are shown only
        // when tasks exist with more than zero questions.
        if(model.getTasks()!=null&&model.getTasks().getQuestions()>0) {
            vHomeWork.setVisibility(View.VISIBLE);
            tvFinishTask.setNumberText(model.getTasks().getComplete_count());
            tvFinishTaskPer.setNumberText(model.getTasks().getComplete_ratio());
            String score = model.getTasks().getSingle_score();
            String avgScore = model.getTasks().getAnswer_single_score_average();
            // The choice block needs both the total score and the average; one missing value
            // leaves the block hidden.
            if (!TextUtils.isEmpty(score) && !TextUtils.isEmpty(avgScore)) {
                vXuanZe.setVisibility(View.VISIBLE);
                tvXuanZeTotalScore.setNumberText(score);
                tvXuanZeAvgScore.setNumberText(avgScore);
            }
            String num = model.getTasks().getAnswer_short_num();
            String comment = model.getTasks().getAnswer_short_comment_num();
            // The short-answer block also needs both its answer count and comment count.
            if (!TextUtils.isEmpty(num) && !TextUtils.isEmpty(comment)) {
                vJianDa.setVisibility(View.VISIBLE);

                tvJianDaNumber.setNumberText(num);
                tvJianDaComment.setNumberText(comment);
            }
        }

    }

    /**
     * Handles taps on the "certificate received" and "never studied" counters by applying the
     * matching progress filter and scrolling to the member list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_already_get:
                // Finds the progress entry whose label matches the counter and applies it, keeping
                // the current group filter; progressList is filled by getGroupList.
                for (SectionModel model : progressList) {
                    if(ALREADY_GET.equals(model.getDate())){
                        showSelectGroupMember(null,model);
                        break;
                    }
                }
                // Scrolls so the member list header sits at the top, whichever filter was applied.
                scrollView.smoothScrollTo(0, layoutSectionMemberList.getTop());
                break;
            case R.id.tv_never_study:
                for (SectionModel model : progressList) {
                    if(NEVER_STUDY.equals(model.getDate())){
                        showSelectGroupMember(null,model);
                        break;
                    }
                }
                scrollView.smoothScrollTo(0, layoutSectionMemberList.getTop());
                break;

        }
    }
}
