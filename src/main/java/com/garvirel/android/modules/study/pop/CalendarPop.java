/*
 * Shows a full-screen month calendar in a PopupWindow at the bottom of a parent view and reports
 * the tapped day as a string. Callers build it with with(), then chain setLastChooseDate,
 * setOnDateSelectListener, setStatusModelList and show. setLastChooseDate moves the pager to the
 * given date and fetches that month's plan. Each page change in the MonthPager also updates
 * currentDate and the header label, and requests that month's plan from StudyService. The plan
 * result becomes a day-to-finished map for Utils.setMarkData, and the current page is then
 * redrawn. Selecting a day, or tapping either of two layout buttons, dismisses the window.
 */
package com.garvirel.android.modules.study.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.study.model.StudyStatusModel;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.android.modules.study.view.calendar.CustomDayView;
import com.garvirel.android.modules.study.view.calendar.Utils;
import com.garvirel.android.modules.study.view.calendar.component.CalendarAttr;
import com.garvirel.android.modules.study.view.calendar.component.CalendarViewAdapter;
import com.garvirel.android.modules.study.view.calendar.interf.OnSelectDateListener;
import com.garvirel.android.modules.study.view.calendar.model.CalendarDate;
import com.garvirel.android.modules.study.view.calendar.view.Calendar;
import com.garvirel.android.modules.study.view.calendar.view.MonthPager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.DateFormatUtis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * function:计划任务日历弹窗
 * @Params: activity
 */
public class CalendarPop {
    /**
     * Supplies the layout inflater for the popup and the context for the calendar adapter and day
     * view.
     */
    private Activity activity;
    private PopupWindow pop;
    private View view;
    private MonthPager monthPager;
    private CalendarViewAdapter calendarAdapter;
    //定位当前位置
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    //日历列表
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    /**
     * Date shown in the header, set either by setLastChooseDate or from the seed date of the page
     * the pager lands on.
     */
    private CalendarDate currentDate;
    //显示日期
    private TextView tvDate;
    /**
     * Both next_layout and back_today only close the window; neither moves the calendar.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.next_layout:
                case R.id.back_today:
                    dismiss();
                    break;
            }
        }
    };
    //日期选择监听
    private OnSelectDateListener onSelectDateListener = new OnSelectDateListener() {
        @Override
        public void onSelectOtherMonth(int offset) {

        }

        // Closes the window first, then joins year, month and day with strings from
        // StringFog.decrypt; month and day are not zero-padded here, so March 5 gives the bare
        // numbers 3 and 5, unlike the padded header built in showDate.
        @Override
        public void onSelectDate(CalendarDate date) {
            dismiss();
            String dateString = date.getYear()
                    + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    date.getMonth()
                    + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    date.getDay();
            // With no listener registered, a tap only closes the window.
            if (onDateSelectListener == null) return;
            onDateSelectListener.onSelectDate(dateString);
        }
    };
    /**
     * Outer callback that receives the joined date string; it stays null unless
     * setOnDateSelectListener is called.
     */
    private OnDateSelectListener onDateSelectListener;
    private List<StudyStatusModel> statusModelList;

    //私有化
    private CalendarPop(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * function:获取月计划
     *
     * @params year 年份, month 月份
     */
    private void getMonthPlanList(String year, String month) {
        // The service is looked up from BeanContext on every call rather than kept in a field.
        StudyService service = BeanContext.getBean(StudyService.class);
        // Year and month go to the service as unpadded decimal strings, e.g. "2024" and "3";
        // onFailure does nothing, so a failed request applies no new marks.
        service.getMonthPlan(year, month, new MBAUICallback<StudyStatusModel>() {
            @Override
            public void onSuccess(Boolean hasMore, List<StudyStatusModel> dataList) {
                showMarkData(dataList);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(R.layout.pop_calendar, null);
        // Created non-focusable and matching the parent in both width and height.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pop.setOutsideTouchable(true);
        // Must run after inflation because initwidget looks its widgets up inside view.
        initwidget();
    }

    private void initMonthPager() {
        // Starts on CURRENT_DAY_INDEX, the same page mCurrentPage defaults to.
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Fades pages by distance from the centre: alpha is the square root of 1 -
                // |position|, so a page half scrolled away (0.5) gets about 0.71 and a page a full
                // width away (1) is fully transparent.
                position = Math.abs(position);
                float scale = 1F - position;
                float alpha = (float) Math.sqrt(scale);
                page.setAlpha(alpha);
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                // The pager position is reduced modulo the number of pages the adapter holds; with
                // a list of 3, position 500 picks index 2.
                currentCalendars = calendarAdapter.getPagers();
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    // The seed date of the selected page becomes currentDate, refreshes the header
                    // and triggers a plan fetch for that year and month.
                    CalendarDate seedDate = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = seedDate;
                    showDate(currentDate);
                    getMonthPlanList(seedDate.getYear() + "", seedDate.getMonth() + "");
                }
            }
        });

    }

    private void initwidget() {
        monthPager = view.findViewById(R.id.calendar_view);
        tvDate = view.findViewById(R.id.tv_date);
        // Day cells are inflated from the custom_day layout, and weeks start on Sunday.
        CustomDayView customDayView = new CustomDayView(activity, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(
                activity,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Sunday,
                customDayView);
        initMonthPager();
        view.findViewById(R.id.back_today).setOnClickListener(clickListener);
        view.findViewById(R.id.next_layout).setOnClickListener(clickListener);
    }

    /**
     * 将日历刷新到今天
     */
    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        calendarAdapter.notifyDataChanged(today);
    }

    private void showDate(CalendarDate date) {
        // Month, year and day below 10 get a prefix from StringFog.decrypt, while 10 and up use
        // their plain digits; month 3 takes the prefixed form, month 12 is just "12".
        String month = date.getMonth() > 9 ? String.valueOf(date.getMonth()) : StringFog.decrypt(new byte[]{}, new byte[]{}) + date.getMonth();
        String year = date.getYear() > 9 ? String.valueOf(date.getYear()) : StringFog.decrypt(new byte[]{}, new byte[]{}) + date.getYear();
        String day = date.getDay() > 9 ? String.valueOf(date.getDay()) : StringFog.decrypt(new byte[]{}, new byte[]{}) + date.getDay();
        String dateString = year + month + day + StringFog.decrypt(new byte[]{}, new byte[]{});
        DateFormatUtis.dateToWeek(dateString);
        // The header text joins the padded year, month and day with separator strings from
        // StringFog.decrypt.
        String date_format = year + StringFog.decrypt(new byte[]{}, new byte[]{}) + month
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + day;
        tvDate.setText(date_format);
    }

    /**
     * function:展示标识
     *
     * @params dataList 状态数据列表
     */
    private void showMarkData(List<StudyStatusModel> dataList) {
        // Maps each model's day to its is_finish value; a later entry with the same day overwrites
        // an earlier one. The map goes to Utils.setMarkData, and the current page is then redrawn
        // so its cells pick up the marks.
        HashMap<String, String> markData = new HashMap<>();
        for (StudyStatusModel statusModel : dataList) {
            markData.put(statusModel.getDay(), statusModel.getIs_finish());
        }
        Utils.setMarkData(markData);
        calendarAdapter.invalidateCurrentCalendar();
    }

    public static CalendarPop with(Activity activity) {
        return new CalendarPop(activity);
    }

    /**
     * 隐藏弹窗
     */
    public void dismiss() {
        // Calls PopupWindow.dismiss only while the window is showing, so repeated calls do
        // nothing.
        if (isShowing()) pop.dismiss();
    }

    /**
     * 输出是否显示的状态
     */
    public boolean isShowing() {
        return pop.isShowing();
    }

    /**
     * 设置上次的选择时间
     *
     * @param lastChooseValue
     */
    public CalendarPop setLastChooseDate(String lastChooseValue) {
        // A non-empty value is split by a separator from StringFog.decrypt and needs at least
        // three numeric parts (year, month, day); fewer parts throw ArrayIndexOutOfBoundsException
        // and non-numeric ones NumberFormatException. An empty or null value falls back to the
        // no-argument CalendarDate and leaves the pager untouched.
        if (!TextUtils.isEmpty(lastChooseValue)) {
            String[] arr = lastChooseValue.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            currentDate = new CalendarDate(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
            calendarAdapter.notifyDataChanged(currentDate);
        } else {
            currentDate = new CalendarDate();
        }
        showDate(currentDate);
        // Requests marks for the month of currentDate; they are applied when the service callback
        // calls showMarkData.
        getMonthPlanList(currentDate.getYear() + "", currentDate.getMonth() + "");
        return this;
    }

    /**
     * 设置日期选中事件
     */
    public CalendarPop setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
        return this;
    }

    /**
     * 设置要展示的日历数据
     * @param dataList 状态数据列表
     */
    public CalendarPop setStatusModelList(List<StudyStatusModel> dataList) {
        // A null list is ignored; otherwise its marks are applied immediately.
        if (dataList != null) {
            this.statusModelList = dataList;
            showMarkData(dataList);
        }
        return this;
    }

    public CalendarPop show(View parent) {
        // Anchored to the bottom of the parent's window with no offset.
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }

    public interface OnDateSelectListener {
        void onSelectDate(String selectDate);
    }
}
