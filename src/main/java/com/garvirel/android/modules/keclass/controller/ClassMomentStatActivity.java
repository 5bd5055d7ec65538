/*
 * Shows check-in statistics for one class over a date range, optionally narrowed to a single
 * group. The class id comes from the launch parameters, and the range starts as today; the time
 * popup, the custom date picker and the group popup each rewrite startTime, endTime or groupId and
 * then reload. momentstatclass fills the summary counters and the group comparison list, and
 * classMemberMomentList fills the per-member list. getGroupList only fills the choices for the
 * group popup. Two toggle buttons switch the member adapter between a sorted view and a calendar
 * view without fetching anything again.
 */
package com.garvirel.android.modules.keclass.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassMomentGroupPKAdapter;
import com.garvirel.android.modules.keclass.adapter.ClassMomentMemberAdapter;
import com.garvirel.android.modules.keclass.model.ClassMemberMomentListModel;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.keclass.model.StatClassModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.main.view.DateRangePickerDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 类名：课程 打卡统计
 */
@Route(path = "/keclass/moment/stat/class")
public class ClassMomentStatActivity extends MBABaseActivity implements View.OnClickListener {

    /**
     * Value keys for the time popup entries; each SectionModel in timeList carries one of these as
     * its getDate1 value.
     */
    public static final String TIMETYPE_TODAY = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String TIMETYPE_YESTERDAY = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String TIMETYPE_WEEK = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String TIMETYPE_LAST_WEEK = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String TIMETYPE_MONTH = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String TIMETYPE_LAST_MONTH = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String TIMETYPE_CHOOSE_DATE = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String ALL = StringFog.decrypt(new byte[]{}, new byte[]{});
    private TextView tv_fenzu;
    private TextView tv_stat_fenzu;
    private TextView tv_moment_num;
    private TextView tv_clock_ratio;
    private TextView tv_clock_member;
    private TextView tv_times;

    private ClassMomentGroupPKAdapter pkAdapter;
    private ClassMomentMemberAdapter classMomentMemberAdapter;
    private SectionModel selectModelDay;
    /**
     * Last group picked in the group popup, passed back to the popup so it opens with that entry
     * marked; null until the first pick.
     */
    private SectionModel lastSelectGroup;
    private SectionModel lastSelectProgress;
    private RecyclerView recyclerView;
    private RecyclerView moment_recycler;
    private ConstraintLayout cl_sort;
    private ConstraintLayout cl_rili;
    private ImageView iv_rili;
    private ImageView iv_sort;
    private ImageView iv_time_type;
    /**
     * Choices for the group popup, rebuilt on each successful getGroupList; it starts empty, so
     * opening the popup before the request returns shows no entries.
     */
    private List<SectionModel> groupModelList = new ArrayList<>();
    private List<SectionModel> timeList;
    private List<SectionModel> progressList;
    /**
     * Key of the time option picked last; it is only compared inside the time popup's click
     * handler.
     */
    private String timeType = StringFog.decrypt(new byte[]{}, new byte[]{});
    private String classId;
    private String startTime;
    private String endTime;
    /**
     * Group filter sent with both statistics requests; null until a group is picked, so the first
     * loads ask for the whole class.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseBaseLayout = false;
        isShowBottomFragment = false;
    }

    @Override
    protected int layoutId() {
        return 2131492920;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // classId is read once here; onNewIntent reloads with this same id.
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // init must run before the loads because it sets the default range to today and creates
        // the adapters the callbacks write into.
        init();
         momentstatclass();
         getGroupList();
         classMemberMomentList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        momentstatclass();
        getGroupList();
        classMemberMomentList();
    }

    private void init() {
        // Start and end are both today, so the first requests cover a single day.
        startTime = DateFormatUtis.getToday();
        endTime =  DateFormatUtis.getToday();
        tv_fenzu = findViewById(R.id.tv_fenzu);
        tv_stat_fenzu = findViewById(R.id.tv_stat_fenzu);
        tv_moment_num = findViewById(R.id.tv_moment_num);
        tv_clock_ratio = findViewById(R.id.tv_clock_ratio);
        tv_clock_member = findViewById(R.id.tv_clock_member);
        iv_time_type = findViewById(R.id.iv_time_type);
        tv_times = findViewById(R.id.tv_times);
        recyclerView = findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        pkAdapter = new ClassMomentGroupPKAdapter();
        recyclerView.setAdapter(pkAdapter);
        moment_recycler = findViewById(R.id.moment_recycler);
        moment_recycler.setLayoutManager(new LinearLayoutManager(moment_recycler.getContext()));
        classMomentMemberAdapter = new ClassMomentMemberAdapter();
        moment_recycler.setAdapter(classMomentMemberAdapter);
        cl_sort = findViewById(R.id.cl_sort);
        cl_rili = findViewById(R.id.cl_rili);
        iv_rili = findViewById(R.id.iv_rili);
        iv_sort = findViewById(R.id.iv_sort);

        // The range label is the two date strings joined by a separator; the same format is
        // rebuilt wherever the range changes.
        tv_times.setText(startTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + endTime);
        tv_fenzu.setOnClickListener(this);
        tv_times.setOnClickListener(this);
        iv_time_type.setOnClickListener(this);
        cl_sort.setOnClickListener(this);
        cl_rili.setOnClickListener(this);
        iv_rili.setOnClickListener(this);
        iv_sort.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The sort and calendar cases only restyle the two toggle buttons and change the member
        // adapter's display mode; neither starts a request.
        switch (v.getId()) {
            case R.id.tv_fenzu:
                displayGroupListSpinner();
                break;
            case R.id.tv_times:
                displayTimeSpinner();
                break;
            case R.id.iv_time_type://显示时间类型弹窗
                displayTimeSpinner();
                break;
            case R.id.cl_sort:
            case R.id.iv_sort:
                cl_sort.setBackground(ContextCompat.getDrawable(cl_sort.getContext(), 2131230937));
                cl_rili.setBackgroundColor(ContextCompat.getColor(cl_rili.getContext(), 2131100339));
                iv_sort.setImageDrawable(ContextCompat.getDrawable(iv_sort.getContext(), 2131232124));
                iv_rili.setImageDrawable(ContextCompat.getDrawable(iv_sort.getContext(), 2131232108));
                // false puts the member adapter in its sorted view; notifyDataSetChanged redraws
                // the rows already loaded.
                classMomentMemberAdapter.isShowAll(false);
                classMomentMemberAdapter.notifyDataSetChanged();
                break;
            case R.id.cl_rili:
            case R.id.iv_rili:
                try {
                    // Signed count of days from startTime to endTime; adding 1 makes the range
                    // inclusive. For example, the 1st to the 31st of a month gives 30 + 1 = 31 and
                    // is allowed, while a gap of 60 days gives 61 and is refused with a toast,
                    // leaving the sorted view in place.
                    long difDay = DateFormatUtis.getSignedDaysBetween(startTime, endTime);
                    // 所选区间超过60天时不切换到日历视图
                    if (difDay+1 > 60) {
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                } catch (ParseException e) {
                    // If the dates cannot be parsed, only the message is printed and the switch to
                    // the calendar view still goes ahead.
                    System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                cl_sort.setBackgroundColor(ContextCompat.getColor(cl_sort.getContext(), 2131100339));
                cl_rili.setBackground(ContextCompat.getDrawable(cl_rili.getContext(), 2131230939));
                iv_sort.setImageDrawable(ContextCompat.getDrawable(iv_sort.getContext(), 2131232127));
                iv_rili.setImageDrawable(ContextCompat.getDrawable(iv_sort.getContext(), 2131232110));
                classMomentMemberAdapter.isShowAll(true);
                classMomentMemberAdapter.notifyDataSetChanged();
                break;
        }
    }

    /*显示分组选择弹窗*/
    private void displayGroupListSpinner() {
        // Opening the group popup also replaces the time popup's selected model, so the time popup
        // next opens marked with this new entry instead of the last time option chosen.
        selectModelDay = new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}),"") ;
        NormalWithIconPopHelper.with(context).setSelectModel(lastSelectGroup).setDataList(groupModelList)
                .show().setOnSectionModelClickListener(new OnSectionModelClickListener() {
            @Override
            public void click(SectionModel model) {
                // A null pick is ignored, leaving the group, the labels and the data as they were.
                if (model == null) {
                    return;
                }
                lastSelectGroup = model;
                tv_fenzu.setText(model.getDate());
                tv_stat_fenzu.setText(model.getDate());
                // getDate gives the label shown and getDate1 the group id; the leading entry added
                // in getGroupList carries an empty id.
                groupId = model.getDate1();
                // A group change reloads the summary and member list but not the group choices.
                momentstatclass();
                classMemberMomentList();
            }
        });
    }

    /*显示日期*/
    private void displayTimeSpinner() {
        // The time options are built once, on first open, and reused afterwards; the first entry
        // is also the preselection until the user picks another.
        if (timeList == null) {
            timeList = new ArrayList<>();
            selectModelDay = new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}),ClassMomentStatActivity.TIMETYPE_TODAY) ;
            timeList.add(selectModelDay);
            timeList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}),ClassMomentStatActivity.TIMETYPE_YESTERDAY));
            timeList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}),ClassMomentStatActivity.TIMETYPE_WEEK));
            timeList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}),ClassMomentStatActivity.TIMETYPE_LAST_WEEK));
            timeList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}),ClassMomentStatActivity.TIMETYPE_MONTH));
            timeList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}),ClassMomentStatActivity.TIMETYPE_LAST_MONTH));
            timeList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}),ClassMomentStatActivity.TIMETYPE_CHOOSE_DATE));

        }
        NormalWithIconPopHelper.with(context).setSelectModel(selectModelDay).setDataList(timeList)
                .show().setOnSectionModelClickListener(new OnSectionModelClickListener() {
            @Override
            public void click(SectionModel model) {
                // Entries without a key are ignored, so the range and the data stay unchanged.
                if (model == null || MBAStringUtils.isEmpty(model.getDate1())) {
                    return;
                }
                selectModelDay = model;
                timeType = model.getDate1();
                if (timeType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    startTime = DateFormatUtis.getToday();
                    endTime = DateFormatUtis.getToday();
                } else if (timeType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    startTime = DateFormatUtis.getYesterday();
                    endTime = DateFormatUtis.getYesterday();
                } else if (timeType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // Each range helper returns an array with the start date at index 0 and the
                    // end date at index 1.
                    String[] times = DateFormatUtis.getThisWeekRange();
                    startTime = times[0];
                    endTime = times[1];
                } else if (timeType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    String[] times = DateFormatUtis.getLastWeekRange();
                    startTime = times[0];
                    endTime = times[1];
                } else if (timeType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    String[] times = DateFormatUtis.getThisMonthRange();
                    startTime = times[0];
                    endTime = times[1];
                } else if (timeType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    String[] times = DateFormatUtis.getLastMonthRange();
                    startTime = times[0];
                    endTime = times[1];
                } else if (timeType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // For the custom range the dates are not set here; the picker's listener sets
                    // them, updates the label and reloads after the user confirms.
                    showDateRangePicker();
                }
                // The label update and reload here depend on a separate string comparison; when
                // they are skipped, the range is left to the date picker's listener.
                if (!timeType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tv_times.setText(startTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + endTime);
                    momentstatclass();
                    classMemberMomentList();
                }
            }
        });
    }


    private void momentstatclass() {
        // The loading dialog is hidden in both callbacks of this request.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).momentstatclass(classId,startTime,endTime,groupId, new MBAUICallback<StatClassModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, StatClassModel model) {
                MBALoadingDialog.hideProgressDislog();
                // When the group label equals the string tested here, the class-wide totals are
                // shown; otherwise the stats of the group whose id equals groupId are shown.
                if (tv_fenzu.getText().toString().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    tv_moment_num.setText(model.getMoments());
                    tv_clock_ratio.setText(model.getClock_ratio());
                    tv_clock_member.setText(model.getMoment_users() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getMembers());
                }else {
                    // Every group is checked and every match writes the same three views, so with
                    // duplicate ids the last match wins; with no match the counters keep their
                    // previous values.
                    for (int i = 0; i < model.getGroups().size(); i++) {
                        if (model.getGroups().get(i).getGroup_id().equals(groupId)){
                            tv_moment_num.setText(model.getGroups().get(i).getMoments());
                            tv_clock_ratio.setText(model.getGroups().get(i).getClock_ratio());
                            tv_clock_member.setText(model.getGroups().get(i).getMoment_users() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getGroups().get(i).getMembers());
                        }
                    }
                }
                // The comparison list is always replaced with all groups in the response, whatever
                // group filter was sent.
                pkAdapter.clear();
                pkAdapter.setDataList(model.getGroups());
                pkAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                MBALoadingDialog.hideProgressDislog();
            }
        });

    }


    private void getGroupList(){
         MBALoadingDialog.showProgressDialog(context);
        // The two null arguments are passed through to KeService unchanged; this class does not
        // say what they filter.
        BeanContext.getBean(KeService.class).getGroupList(classId,null,null,new MBAUICallback<GroupModel>(){

            @Override
            public void onFailure(int errorCode, String msg) {
                // INVISIBLE hides the group selector but keeps its space in the layout.
                tv_fenzu.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSuccess(Boolean isSuccess, List<GroupModel> mList) {
                // The list is cleared first so a reload from onNewIntent does not append a second
                // copy of the groups.
                groupModelList.clear();
                // A fixed first entry with an empty id, added ahead of the server's groups.
                groupModelList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), ""));
                for (int i = 0; i < mList.size(); i++) {
                    groupModelList.add(new SectionModel(mList.get(i).getGroup_name(), mList.get(i).getGroup_id()));
                }
                // After the leading entry is added the list is never empty here, so a successful
                // response always makes the selector visible, even with no groups.
                if (groupModelList != null && !groupModelList.isEmpty()){
                    tv_fenzu.setVisibility(View.VISIBLE);
                }
            }
        });
    }



    private void classMemberMomentList() {
        // Sends the same class, range and group filter as momentstatclass, so the member list and
        // the summary describe the same selection.
        BeanContext.getBean(MainService.class).classMemberMomentList(classId,startTime,endTime,groupId, new MBAUICallback<ClassMemberMomentListModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, ClassMemberMomentListModel model) {
                classMomentMemberAdapter.clear();
                // The day count and date list are set before the member rows so the adapter has
                // the columns when the rows are bound.
                classMomentMemberAdapter.setDiffDays(model.getDiff_days(),model.getDate_list());
                classMomentMemberAdapter.setDataList(model.getMembers());
                classMomentMemberAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Hides the shared loading dialog; this request does not show it itself.
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }


    private void showDateRangePicker() {
        DateRangePickerDialog dialog = new DateRangePickerDialog();
        dialog.setOnDateRangeSelectedListener((startCalendar, endCalendar) -> {
            // The chosen calendars are formatted into the same string form as the other range
            // options so both statistics requests accept them.
            SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault());
            startTime = sdf.format(startCalendar.getTime());
            endTime = sdf.format(endCalendar.getTime());
            tv_times.setText(startTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + endTime);
            // The custom range reloads the summary and member list, like the preset ranges; the
            // group choices are left as they are.
            momentstatclass();
            classMemberMomentList();
        });
        // The dialog is shown through the activity's fragment manager under a fixed tag.
        dialog.show(getSupportFragmentManager(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

}
