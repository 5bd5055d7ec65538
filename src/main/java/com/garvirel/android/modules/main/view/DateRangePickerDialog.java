/*
 * Shows one month in a dialog and lets the user pick a start day and an end day, then passes the
 * ordered pair to a listener on confirm. The chosen days live in selectedStartDate and
 * selectedEndDate. Each redraw builds a fresh CalendarAdapter from a copy of the month and those
 * dates, and tapping a cell changes the dialog's fields and redraws. Confirm needs both dates and
 * rejects ranges over 60 days, counting both ends.
 */
package com.garvirel.android.modules.main.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.study.view.calendar.CalendarView;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateRangePickerDialog extends DialogFragment {
    private GridView calendarGrid;
    private TextView tvMonthTitle, tvSelectedRange;
    private TextView btnReset, btnConfirm;
    private CalendarView calendarView;
    /**
     * The month shown. The arrows change it in place, so the adapter clones it.
     */
    private Calendar currentMonth;
    /**
     * Null until chosen; once both are set, the click logic keeps start no later than end.
     */
    private Calendar selectedStartDate, selectedEndDate;
    private OnDateRangeSelectedListener listener;
    private ConstraintLayout cl_parent;

    public interface OnDateRangeSelectedListener {
        void onDateRangeSelected(Calendar startDate, Calendar endDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog theme given as a raw resource id.
        setStyle(STYLE_NORMAL, 2131886294);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131493203, container, false);
        calendarGrid = view.findViewById(R.id.calendarGrid);
        tvMonthTitle = view.findViewById(R.id.tvMonthTitle);
        tvSelectedRange = view.findViewById(R.id.tvSelectedRange);
        btnReset = view.findViewById(R.id.btnReset);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        cl_parent = view.findViewById(R.id.cl_parent);
        cl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只点击周围才会关闭
                dismiss();
            }
        });
        // 初始化当前月份和选中日期
        currentMonth = Calendar.getInstance();
        // The selection starts empty whenever the view is created, so a recreated view loses an
        // earlier pick.
        selectedStartDate = null;
        selectedEndDate = null;

        // 更新日历视图
        updateCalendar();

        // 设置按钮点击事件
        btnReset.setOnClickListener(v -> {
            // Reset clears both dates, then redraws the grid and the range text so no cell stays
            // highlighted.
            selectedStartDate = null;
            selectedEndDate = null;
            updateCalendar();
            updateSelectedRange();
        });

        btnConfirm.setOnClickListener(v -> {
            // With only a start picked, a toast shows and the dialog stays open.
            if (selectedStartDate == null || selectedEndDate == null) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            //限制可选开始日期最多持续60天
            SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault());
            // Both dates are formatted to strings because DateFormatUtis takes strings.
            String startDate = sdf.format(selectedStartDate.getTime());
            String endData = sdf.format(selectedEndDate.getTime());
            try {
                //包括开始和结束日期, 上面起止时间为正确计算日期加1天
                long betweenDays = DateFormatUtis.getSignedDaysBetween(startDate, endData) + 1;
                // For example, the 1st of a 31-day month to the 30th of the next month is 60 days
                // between plus 1, so 61 is rejected; ending on the 29th gives 60 and passes.
                if (betweenDays > 60) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            } catch (ParseException e) {
                // If parsing fails, the length check is skipped and the selection is still
                // delivered below.
                System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
            // With no listener set, the dialog still dismisses and the selection is dropped.
            if (selectedStartDate != null && selectedEndDate != null && listener != null) {
                listener.onDateRangeSelected(selectedStartDate, selectedEndDate);
            }
            dismiss();
        });
        return view;
    }

    /**
     * The grid is rebuilt rather than refreshed, because each adapter holds its own month copy and
     * date references.
     */
    private void updateCalendar() {
        // 创建适配器并设置给GridView
        CalendarAdapter adapter = new CalendarAdapter(getContext(), currentMonth,
                selectedStartDate, selectedEndDate);
        calendarGrid.setAdapter(adapter);

        // 更新月份标题
        SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault());
        // The title uses a decoded date pattern applied to the shown month.
        tvMonthTitle.setText(sdf.format(currentMonth.getTime()));

        // 设置月份导航按钮的点击事件
        View headerView = calendarGrid.getRootView().findViewById(R.id.dateHeader);
        if (headerView != null) {
            ImageView prevMonth = headerView.findViewById(R.id.prevMonth);
            ImageView nextMonth = headerView.findViewById(R.id.nextMonth);

            prevMonth.setOnClickListener(v -> {
                // Calendar.add rolls the year, so January minus one month becomes December of the
                // year before.
                currentMonth.add(Calendar.MONTH, -1);
                updateCalendar();
            });

            nextMonth.setOnClickListener(v -> {
                currentMonth.add(Calendar.MONTH, 1);
                updateCalendar();
            });
        }
    }

    /**
     * Shows the formatted start and end when both exist, and a fixed text otherwise, including
     * while only a start is picked.
     */
    private void updateSelectedRange() {
        if (selectedStartDate != null && selectedEndDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault());
            tvSelectedRange.setText(String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), sdf.format(selectedStartDate.getTime()),
                    sdf.format(selectedEndDate.getTime())));
        } else {
            tvSelectedRange.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lays out one month as a fixed grid of 42 cells whose columns begin on Sunday; cells outside
     * the month are blank and invisible.
     */
    private class CalendarAdapter extends BaseAdapter {
        private Context context;
        private Calendar month;
        private Calendar selectedStartDate, selectedEndDate;
        private String[] weekdays = {};
        private int[] daysInMonth = {};

        public CalendarAdapter(Context context, Calendar month, Calendar selectedStartDate, Calendar selectedEndDate) {
            this.context = context;
            // Cloned so that arrow taps changing currentMonth do not alter an adapter already set
            // on the grid.
            this.month = (Calendar) month.clone();
            this.selectedStartDate = selectedStartDate;
            this.selectedEndDate = selectedEndDate;
        }

        @Override
        public int getCount() {
            // 6行7列，显示42个日期格子
            return 42;
        }

        @Override
        public Object getItem(int position) {
            // Cells carry no item object; getView works out each date from its position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView day;

            // A recycled TextView keeps the text color, background and click listener it had
            // before, and each branch below overwrites only some of these.
            if (convertView == null) {
                day = new TextView(context);
                day.setGravity(Gravity.CENTER);
                day.setPadding(16, 16, 16, 16);
                day.setTextSize(14);
            } else {
                day = (TextView) convertView;
            }

            // 计算当前位置是哪一天
            int dayOfMonth = getDayForPosition(position);

            if (dayOfMonth == 0) {
                // 非本月日期
                day.setText("");
                day.setVisibility(View.INVISIBLE);
            } else {
                day.setText(String.valueOf(dayOfMonth));
                day.setVisibility(View.VISIBLE);

                // 获取当前日期
                Calendar currentDate = getDateForPosition(position);

                if (currentDate != null) {
                    // 检查是否是起始日期
                    if (selectedStartDate != null && currentDate.equals(selectedStartDate)) {
                        day.setBackgroundColor(ContextCompat.getColor(day.getContext(), 2131099806));
                        day.setTextColor(ContextCompat.getColor(day.getContext(), 2131100392));
                    }
                    // 检查是否是结束日期
                    else if (selectedEndDate != null && currentDate.equals(selectedEndDate)) {
                        day.setBackgroundColor(ContextCompat.getColor(day.getContext(), 2131099806));
                        day.setTextColor(ContextCompat.getColor(day.getContext(), 2131100392));
                    }
                    // 检查是否在选择的范围内
                    else if (selectedStartDate != null && selectedEndDate != null &&
                            currentDate.after(selectedStartDate) && currentDate.before(selectedEndDate)) {
                        day.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    } else {
                        day.setBackgroundColor(ContextCompat.getColor(day.getContext(), 2131100339));
                        day.setTextColor(ContextCompat.getColor(day.getContext(), 2131099657));
                    }
                    // 添加点击事件
                    day.setOnClickListener(v -> {
                        // 处理日期选择逻辑
                        if (DateRangePickerDialog.this.selectedStartDate == null) {
                            // 第一次点击，设置开始日期
                            DateRangePickerDialog.this.selectedStartDate = currentDate;
                        } else if (DateRangePickerDialog.this.selectedEndDate == null) {
                            // 第二次点击，设置结束日期
                            DateRangePickerDialog.this.selectedEndDate = currentDate;

                            // 确保开始日期小于结束日期
                            if (DateRangePickerDialog.this.selectedEndDate.before(DateRangePickerDialog.this.selectedStartDate)) {
                                // Swapping keeps start before end when the second tap is earlier;
                                // a start of 20 followed by a tap on 5 gives 5 to 20.
                                Calendar temp = DateRangePickerDialog.this.selectedStartDate;
                                DateRangePickerDialog.this.selectedStartDate = DateRangePickerDialog.this.selectedEndDate;
                                DateRangePickerDialog.this.selectedEndDate = temp;
                            }
                        } else {
                            // 已经选择了两个日期，重新开始选择
                            DateRangePickerDialog.this.selectedStartDate = currentDate;
                            DateRangePickerDialog.this.selectedEndDate = null;
                        }

                        // 更新UI
                        updateCalendar();
                        // Redrawing builds a new adapter, so this cell, its listener and its
                        // captured date are replaced.
                        updateSelectedRange();
                    });
                }
            }

            return day;
        }

        private Calendar getDateForPosition(int position) {
            int dayOfMonth = getDayForPosition(position);

            // 如果不是当前月的日期，返回null
            if (dayOfMonth == 0) {
                return null;
            }

            // 创建当前月的Calendar对象
            Calendar date = (Calendar) month.clone();
            // The clone keeps the shown month's year and time of day; only the day of the month
            // changes.
            date.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            return date;
        }

        private int getDayForPosition(int position) {
            // 复制当前月的日期
            Calendar firstDayOfMonth = (Calendar) month.clone();
            // Setting the day to 1 finds the month's starting column; if the 1st is a Wednesday,
            // DAY_OF_WEEK is 4 and the offset is 3, so positions 0 to 2 are blank and position 3
            // is day 1.
            firstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);

            // 获取月初是星期几 (0=周日, 1=周一, ...)
            int firstDayWeek = firstDayOfMonth.get(Calendar.DAY_OF_WEEK) - 1;

            // 如果位置小于月初的星期偏移量，说明是上个月的日期
            if (position < firstDayWeek) {
                return 0;
            }

            // 计算是当月的第几天
            int dayOfMonth = position - firstDayWeek + 1;

            // 如果天数超出当月天数，说明是下个月的日期
            if (dayOfMonth > getDaysInMonth(month)) {
                // With that offset of 3 in a 31-day month, position 33 is day 31 and positions 34
                // to 41 are blank. 42 cells cover the worst case of offset 6 plus 31 days.
                return 0;
            }

            return dayOfMonth;
        }

        private int getDaysInMonth(Calendar month) {
            int year = month.get(Calendar.YEAR);
            int m = month.get(Calendar.MONTH);

            // 处理2月闰年
            if (m == 1 && isLeapYear(year)) {
                return 29;
            }

            // The table is indexed by the zero-based month taken from the Calendar.
            return daysInMonth[m];
        }

        private boolean isLeapYear(int year) {
            // Gregorian rule: a year divisible by 4 is leap unless it is divisible by 100 and not
            // by 400.
            return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
        }
    }

    /**
     * The listener is read only when confirm is tapped, so it must be set before then.
     */
    public void setOnDateRangeSelectedListener(OnDateRangeSelectedListener listener) {
        this.listener = listener;
    }

}
