/*
 * Drives the month calendar header of StudyPlanDetailActivity: it finds the date label, the
 * previous and next arrows and the MonthPager in the activity layout, and attaches a
 * CalendarViewAdapter to the pager. setData is the entry point. It records the upper bound from
 * the last plan item, moves the calendar to the first item that has materials, which also sets the
 * lower bound, and then pushes per-day marks into Utils. Every page selection runs showDate, which
 * rewrites the label and recomputes canSlideLeft, canSlideRight and the arrow icons. onClick
 * checks those flags before skipping a page, and tapping a day sends the formatted date to the
 * activity's setScrollDate.
 */
package com.garvirel.android.modules.study.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.helper.ClickTimeUtil;
import com.garvirel.android.modules.study.controller.StudyPlanDetailActivity;
import com.garvirel.android.modules.study.model.RemotePlanDetailModel;
import com.garvirel.android.modules.study.view.calendar.CustomDayView1;
import com.garvirel.android.modules.study.view.calendar.Utils;
import com.garvirel.android.modules.study.view.calendar.component.CalendarAttr;
import com.garvirel.android.modules.study.view.calendar.component.CalendarViewAdapter;
import com.garvirel.android.modules.study.view.calendar.interf.OnSelectDateListener;
import com.garvirel.android.modules.study.view.calendar.model.CalendarDate;
import com.garvirel.android.modules.study.view.calendar.view.Calendar;
import com.garvirel.android.modules.study.view.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CalenderShowView implements View.OnClickListener {
    private TextView tvDate;
    private ImageView ivUpMonth;
    private ImageView ivNextMonth;
    private MonthPager monthPager;
    private Activity activity;
    private CalendarViewAdapter calendarAdapter;
    /**
     * Lower bound, set only by setLastChooseDate. Both fields stay 0 until then, so any real year
     * shown is above it.
     */
    private int earliestYear;
    private int earliestMonth;
    /**
     * Upper bound, taken from the last plan item in setData. While lastYear is still 0, showDate
     * takes its second branch and disables both arrows.
     */
    private int lastYear;
    private int lastMonth;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    /**
     * Recomputed by showDate on every displayed month and read by onClick to allow or block a page
     * skip.
     */
    private boolean canSlideLeft = true;
    private boolean canSlideRight = true;

    /**
     * The activity's content view must already hold the four ids used by initView. setData's
     * callback also casts the activity to StudyPlanDetailActivity.
     */
    public CalenderShowView(Activity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * 初始化月份翻页控件
     */
    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setScrollable(false);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages as they move off centre: alpha = sqrt(1 - |position|). For example,
                // position 0.75 gives sqrt(0.25) = 0.5, the centred page is fully opaque, and a
                // page a full width away is transparent.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The adapter's page list is re-read on each selection and the pager position is
                // folded onto it by modulo. For example, with 3 pages, position 1001 maps to index
                // 2. Null entries are skipped, so the label only changes when that page exists.
                currentCalendars = calendarAdapter.getPagers();
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    showDate(date);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tvDate = activity.findViewById(R.id.tv_year_month_day);
        monthPager = activity.findViewById(R.id.calendar_view);
        ivUpMonth = activity.findViewById(R.id.iv_up_month);
        ivNextMonth = activity.findViewById(R.id.iv_next_month);
        ivUpMonth.setOnClickListener(this);
        ivNextMonth.setOnClickListener(this);
        CustomDayView1 customDayView = new CustomDayView1(activity, R.layout.custom_day, false);
        calendarAdapter = new CalendarViewAdapter(activity, onSelectDateListener, CalendarAttr.WeekArrayType.Sunday, customDayView);
        initMonthPager();
    }

    /**
     * Builds the selected date for the activity. Months and days below 10 get a decoded prefix,
     * then year, month and day are joined with decoded separators and passed to setScrollDate.
     */
    private OnSelectDateListener onSelectDateListener = new OnSelectDateListener() {
        @Override
        public void onSelectDate(CalendarDate date) {
            String month = "" + date.getMonth();
            String day = "" + date.getDay();

            if (date.getMonth() < 10) {
                month = StringFog.decrypt(new byte[]{}, new byte[]{}) + date.getMonth();
            }
            if (date.getDay() < 10) {
                day = StringFog.decrypt(new byte[]{}, new byte[]{}) + date.getDay();
            }

            String selectDate = date.getYear() + StringFog.decrypt(new byte[]{}, new byte[]{}) + month + StringFog.decrypt(new byte[]{}, new byte[]{}) + day;
            ((StudyPlanDetailActivity) activity).setScrollDate(selectDate);
        }

        @Override
        public void onSelectOtherMonth(int offset) {
        }
    };

    /**
     * 设置最早可选的年月，并将日历定位到该日期
     */
    private void setLastChooseDate(String lastChooseDate) {
        CalendarDate calendarDate;
        // A null or empty string leaves both bounds untouched and only shows a default
        // CalendarDate. Otherwise the split must yield at least three numeric parts (year, month,
        // day); fewer parts or a non-number throws.
        if (!TextUtils.isEmpty(lastChooseDate)) {
            String[] dateItems = lastChooseDate.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            earliestYear = Integer.parseInt(dateItems[0]);
            earliestMonth = Integer.parseInt(dateItems[1]);
            int day = Integer.parseInt(dateItems[2]);

            calendarDate = new CalendarDate(earliestYear, earliestMonth, day);

            // The adapter receives the parsed date before showDate updates the label and the arrow
            // state for it.
            calendarAdapter.notifyDataChanged(calendarDate);
        } else {
            calendarDate = new CalendarDate();
        }
        showDate(calendarDate);
    }

    /**
     * 设置显示的时间
     *
     * @param calendarDate 指定日期
     */
    private void showDate(CalendarDate calendarDate) {
        // Values up to 9 get a decoded prefix. Both strings are parsed back to ints on the next
        // lines, so the prefixed text has to stay numeric.
        String year = calendarDate.getYear() > 9 ? String.valueOf(calendarDate.getYear())
                : StringFog.decrypt(new byte[]{}, new byte[]{}) + calendarDate.getYear();
        String month = calendarDate.getMonth() > 9 ? String.valueOf(calendarDate.getMonth())
                : StringFog.decrypt(new byte[]{}, new byte[]{}) + calendarDate.getMonth();
        tvDate.setText(year + StringFog.decrypt(new byte[]{}, new byte[]{}) + month);
        int iYear = Integer.valueOf(year);
        int iMonth = Integer.valueOf(month);
        // There are three cases: a year strictly between the bounds enables both arrows; a year
        // outside them disables both; a boundary year checks each side by month. For example, with
        // bounds 2023-05 and 2024-02, showing 2023-05 disables left (5 <= 5) and keeps right,
        // while 2024-02 keeps left and disables right.
        if (iYear > earliestYear && iYear < lastYear) {
            canSlideLeft = true;
            canSlideRight = true;
            ivUpMonth.setImageResource(R.mipmap.shangyiyue_icon);
            ivNextMonth.setImageResource(R.mipmap.next_month_icon);
        } else if (iYear < earliestYear || iYear > lastYear) {
            canSlideLeft = false;
            canSlideRight = false;
            ivUpMonth.setImageResource(R.mipmap.shangyiyue_icon_disable);
            ivNextMonth.setImageResource(R.mipmap.next_month_icon_disable);
        } else {
            // When earliestYear equals lastYear, both month checks below apply to the same year.
            if (iYear == earliestYear && iMonth <= earliestMonth) {
                ivUpMonth.setImageResource(R.mipmap.shangyiyue_icon_disable);
                canSlideLeft = false;
            } else {
                ivUpMonth.setImageResource(R.mipmap.shangyiyue_icon);
                canSlideLeft = true;
            }
            if (iYear == lastYear && iMonth >= lastMonth) {
                ivNextMonth.setImageResource(R.mipmap.next_month_icon_disable);
                canSlideRight = false;
            } else {
                ivNextMonth.setImageResource(R.mipmap.next_month_icon);
                canSlideRight = true;
            }
        }
    }

    /**
     * 初始化标记数据
     */
    private void showMarkData(List<RemotePlanDetailModel.PlanMaterialBean> dataBeans) {
        // Keys are each item's day string and values are state, a decoded separator and complete.
        // A later item with the same day overwrites an earlier one.
        HashMap<String, String> markData = new HashMap<>();
        for (RemotePlanDetailModel.PlanMaterialBean dataBean : dataBeans) {
            markData.put(dataBean.getDay(), dataBean.getState() + StringFog.decrypt(new byte[]{}, new byte[]{}) + dataBean.getComplete());
        }
        Utils.setMarkData(markData);
        // The marks live in Utils, so the current calendar is invalidated to redraw its day views
        // with them.
        calendarAdapter.invalidateCurrentCalendar();
    }

    @Override
    public void onClick(View view) {
        // Passes 200 to ClickTimeUtil.canClick; when it returns false the tap is dropped before
        // either arrow is handled.
        if (!ClickTimeUtil.canClick(200)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_up_month:
                if (canSlideLeft) {
                    // A successful skip fires onPageSelected, which refreshes the label and both
                    // slide flags for the new month.
                    monthPager.skipToOtherItem(-1);
                }
                break;
            case R.id.iv_next_month:
                if (canSlideRight) {
                    monthPager.skipToOtherItem(1);
                }
                break;
        }
    }

    /**
     * The list must be non-empty, since its last element is read first, and every item must have a
     * non-null materials list. The upper bound is set before setLastChooseDate so that showDate
     * sees both bounds. Returns this for chaining.
     */
    public CalenderShowView setData(List<RemotePlanDetailModel.PlanMaterialBean> data) {
        if (!TextUtils.isEmpty(data.get(data.size() - 1).getDay())) {
            String[] lastDateItems = data.get(data.size() - 1).getDay().split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            lastYear = Integer.parseInt(lastDateItems[0]);
            lastMonth = Integer.parseInt(lastDateItems[1]);
        }
        // Only the first item with at least one material positions the calendar. If none has any,
        // the lower bound and the label are left as they were.
        for (RemotePlanDetailModel.PlanMaterialBean dataBean : data) {
            if (dataBean.getMaterials().size() > 0) {
                setLastChooseDate(dataBean.getDay());
                break;
            }
        }
        // Marks are applied after positioning, so the redraw covers the month just selected.
        showMarkData(data);
        return this;
    }
}
