/*
 * Shows a full-screen month calendar popup for a study plan, built from the plan's per-day
 * material list. Callers create it with with(), then must call setDataList() before show(),
 * because setDataList() builds the calendar adapter, wires the month pager, records the last plan
 * month and the first day with materials, and pushes per-day marks. Each time the displayed month
 * is set through showDate(), on a swipe or at setup, it updates the title and decides from the
 * earliest and last year/month fields whether each arrow may move further. Tapping a day formats
 * it as a string, hands it to the hosting StudyPlanDetailActivity and closes the popup.
 */
package com.garvirel.android.modules.study.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

public class StudyCalendarPop implements View.OnClickListener {


    private final Activity activity;
    private PopupWindow pop;
    private View view;
    private TextView tvDate;
    private MonthPager monthPager;
    private ImageView ivNextMonth;
    private CalendarViewAdapter calendarAdapter;
    /**
     * lastYear and lastMonth come from the final plan entry's day in setDataList and mark the
     * newest month the next arrow may reach.
     */
    private int lastMonth;
    private int lastYear;
    private ImageView ivUpMonth;
    private View viewbg;
    private int currentPosition;
    private ArrayList<Calendar> currentCalendars= new ArrayList<>();
    /**
     * Both flags are recomputed by showDate for each displayed month and gate the arrow clicks in
     * onClick.
     */
    private boolean canSlideLeft =true;
    private boolean canSlideRight =true;
    /**
     * Year and month of the first day that has materials, set in setLastChooseDate; the previous
     * arrow stops at this month.
     */
    private int earliestYear;
    private int earliestMonth;

    private StudyCalendarPop(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(R.layout.study_pop_calendar_main, null);
        // The window fills the screen and is not focusable, so the tap on the viewbg background
        // below is what closes it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pop.setOutsideTouchable(true);
        viewbg = view.findViewById(R.id.viewbg);
        viewbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        initView();
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setScrollable(true);
        // The pager starts on its CURRENT_DAY_INDEX page.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages as they move off-centre: position 0 gives alpha 1, 0.75 gives
                // sqrt(0.25) = 0.5, and -1 or 1 gives 0.
                page.setAlpha((float) Math.sqrt(1.0F - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Pager positions map onto the adapter's pager list cyclically, so with 3 pagers
                // position 1000 uses index 1000 % 3 = 1; that page's seed date drives the title
                // and arrows.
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

    private void initView() {
        tvDate = view.findViewById(R.id.tv_date);
        monthPager = view.findViewById(R.id.vp_calendar);
        ivUpMonth = view.findViewById(R.id.iv_up_month);
        ivUpMonth.setOnClickListener(this);
        ivNextMonth = view.findViewById(R.id.iv_next_month);
        ivNextMonth.setOnClickListener(this);
    }

    private OnSelectDateListener onSelectDateListener = new OnSelectDateListener() {
        @Override
        public void onSelectOtherMonth(int offset) {
        }

        @Override
        public void onSelectDate(CalendarDate date) {
            // Months and days below 10 get a decoded prefix before the parts are combined.
            String year = date.getYear()+"";
            String month = date.getMonth()+"";
            String day = date.getDay()+"";
            if (date.getMonth() < 10) {
                month = StringFog.decrypt(new byte[]{}, new byte[]{}) + date.getMonth();
            }
            if (date.getDay() < 10) {
                day = StringFog.decrypt(new byte[]{}, new byte[]{}) + date.getDay();
            }
            // The parts are joined with decoded separators; the activity passed to with() must be
            // a StudyPlanDetailActivity, since the result reaches it through a cast before the
            // popup closes.
            String mRuleTime = year + StringFog.decrypt(new byte[]{}, new byte[]{}) + month
                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + day;

            ((StudyPlanDetailActivity)activity).setScrollDate(mRuleTime);
            pop.dismiss();
        }

    };

    /**
     * Splits the day string on a decoded separator into year, month and day, stores the first two
     * as the earliest allowed month and moves the adapter to that date. An empty string leaves the
     * earliest fields untouched and shows a default CalendarDate instead; non-numeric parts make
     * Integer.parseInt throw NumberFormatException.
     */
    private void setLastChooseDate(String day) {
        CalendarDate date ;
        if (!TextUtils.isEmpty(day)) {
            String[] date_ = day.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            earliestYear = Integer.parseInt(date_[0]);
            earliestMonth = Integer.parseInt(date_[1]);
            date = new CalendarDate(earliestYear, earliestMonth, Integer.parseInt(date_[2]));
            calendarAdapter.notifyDataChanged(date);
        }else {
            date = new CalendarDate();
        }
        showDate(date);
    }


    /**
     * Sets the year-month title and recomputes both arrows. With earliest 2023-03 and last
     * 2024-06: 2023-03 disables previous and keeps next, 2023-12 and 2024-01 enable both, 2024-06
     * disables next, and any year outside 2023 to 2024 disables both. Years strictly between the
     * bounds skip the month checks.
     */
    private void showDate(CalendarDate date) {
        int year = date.getYear();
        int month = date.getMonth();

        String year_s = String.valueOf(year);
        if (date.getYear() < 10) {
            year_s = StringFog.decrypt(new byte[]{}, new byte[]{}) + date.getYear();
        }
        String month_s = String.valueOf(month);
        if (date.getMonth() < 10) {
            month_s = StringFog.decrypt(new byte[]{}, new byte[]{}) + date.getMonth();
        }
        String yearmonth = year_s + StringFog.decrypt(new byte[]{}, new byte[]{}) + month_s;

        tvDate.setText(yearmonth);

        // The title parts are parsed back with Integer.parseInt, so any prefix added above must
        // keep them numeric or this throws NumberFormatException.
        int calendarYear = Integer.parseInt(year_s);
        int calendarMonth = Integer.parseInt(month_s);

        if (calendarYear > earliestYear && calendarYear < lastYear) {
            canSlideLeft = true;
            canSlideRight = true;
            ivUpMonth.setImageResource(R.drawable.study_icon_utton_left_un_dafault_calendar);
            ivNextMonth.setImageResource(R.drawable.study_icon_utton_right_un_dafault_calendar);
        } else if (calendarYear >= earliestYear && calendarYear <= lastYear) {
            if (calendarYear == earliestYear && calendarMonth <= earliestMonth) {
                ivUpMonth.setImageResource(R.drawable.study_icon_utton_left_dafault_calendar);
                canSlideLeft = false;
            }else{
                ivUpMonth.setImageResource(R.drawable.study_icon_utton_left_un_dafault_calendar);
                canSlideLeft = true;
            }
            if (calendarYear == lastYear && calendarMonth >= lastMonth) {
                ivNextMonth.setImageResource(R.drawable.study_icon_utton_right_dafault_calendar);
                canSlideRight = false;
            }else{
                canSlideRight = true;
                ivNextMonth.setImageResource(R.drawable.study_icon_utton_right_un_dafault_calendar);
            }
        } else {
            canSlideLeft = false;
            canSlideRight = false;
            ivUpMonth.setImageResource(R.drawable.study_icon_utton_left_dafault_calendar);
            ivNextMonth.setImageResource(R.drawable.study_icon_utton_right_dafault_calendar);
        }
    }



    /**
     * The returned popup has its views inflated but no calendar adapter until setDataList is
     * called.
     */
    public static StudyCalendarPop with(Activity activity) {
        return new StudyCalendarPop(activity);
    }

    /**
     * Calling dismiss on a hidden popup does nothing.
     */
    public void dismiss() {
        if (isShowing()) {
            pop.dismiss();
        }
    }

    public boolean isShowing() {
        return pop.isShowing();
    }

    @Override
    public void onClick(View view) {
        //防止按钮被快速点击
        if (!ClickTimeUtil.canClick(200)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_up_month:
                // Arrow taps only move the pager when showDate has allowed that direction.
                if (canSlideLeft) {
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
     * Expects a non-empty list whose last entry is taken as the newest day. The adapter and pager
     * are set up first, and lastYear and lastMonth are read before setLastChooseDate runs because
     * its showDate call compares against them; marks are pushed last.
     */
    public StudyCalendarPop setDataList(List<RemotePlanDetailModel.PlanMaterialBean> planMaterials, boolean isJoined) {
        CustomDayView1 customDayView = new CustomDayView1(activity,R.layout.study_pop_calendar_custom_day,isJoined);
        calendarAdapter = new CalendarViewAdapter(
                activity,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Sunday, customDayView
        );

        initMonthPager();
        if (!TextUtils.isEmpty(planMaterials.get(planMaterials.size() - 1).getDay())) {
            String[] day = planMaterials.get(planMaterials.size() - 1).getDay()
                    .split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            lastYear = Integer.parseInt(day[0]);
            lastMonth = Integer.parseInt(day[1]);
        }
        // Only the first entry with at least one material sets the earliest month and initial
        // date; if none has materials, no date is shown from here.
        for (RemotePlanDetailModel.PlanMaterialBean model : planMaterials) {
            if (model.getMaterials().size() > 0) {
                setLastChooseDate(model.getDay());
                break;
            }
        }

        showMarkData(planMaterials);
        return this;
    }


    /**
     * Shows at the bottom with no offset; the anchor only supplies the window to attach to.
     */
    public StudyCalendarPop show(View anchor) {
        pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return this;
    }


    /**
     * Keys each plan day to its state and completion joined by a decoded separator; a repeated day
     * keeps the later entry's value. The adapter's current calendar is invalidated after the marks
     * are stored in Utils.
     */
    private void showMarkData(List<RemotePlanDetailModel.PlanMaterialBean> planMaterials) {
        HashMap<String, String> map = new HashMap<>();
        for (RemotePlanDetailModel.PlanMaterialBean model : planMaterials) {
            map.put(model.getDay(), model.getState() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getComplete());
        }
        Utils.setMarkData(map);
        calendarAdapter.invalidateCurrentCalendar();
    }
}
