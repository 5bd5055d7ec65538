/*
 * A LinearLayout month calendar inflated from calander_item, with a header label, previous and
 * next buttons, and a GridView. The inner CalendarAdapter fills the grid from a 42-day window
 * built around `calendar` and highlights days found in checkInDates. setMonth instead lays out
 * cells from `currentMonth` and colours the range between selectedStartDate and selectedEndDate.
 * The buttons shift `calendar` by one month and call updateCalendar, which refreshes the header,
 * notifies the month listener and rebuilds the adapter window.
 */
package com.garvirel.android.modules.study.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CalendarView extends LinearLayout {

    private TextView tvCurrentMonth;
    private GridView calendarGrid;
    private ImageButton btnPrevMonth, btnNextMonth;
    /**
     * Backs the adapter, the header and getCurrentMonth. currentMonth is separate and is only set
     * by setMonth.
     */
    private Calendar calendar;
    private Calendar selectedStartDate;
    private Calendar selectedEndDate;
    private OnDateSelectedListener listener;
    private CalendarAdapter adapter;
    /**
     * Dates are compared as strings against the adapter's formatted dates, so callers must use the
     * same pattern. Being a set, duplicates collapse.
     */
    private final Set<String> checkInDates = new HashSet<>();

    private static final String[] WEEKDAYS = {};
    /**
     * Indexed by Calendar.MONTH, where 0 is January. February's 28 becomes 29 in leap years
     * through getDaysInMonth.
     */
    private static final int[] MONTH_DAYS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private OnMonthChangeListener monthChangeListener;
    private Calendar currentMonth;

    public CalendarView(Context context) {
        super(context);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void addDateCell(int day) {
        TextView dayView = new TextView(getContext());
        dayView.setText(String.valueOf(day));
        dayView.setGravity(android.view.Gravity.CENTER);
        dayView.setPadding(16, 16, 16, 16);

        dayView.setOnClickListener(v -> {
            // Cloned so that setting the day does not change currentMonth.
            Calendar selectedDate = (Calendar) currentMonth.clone();
            selectedDate.set(Calendar.DAY_OF_MONTH, day);

            if (listener != null) {
                // A tap counts as a start when no start exists yet, or when a full range exists
                // and the tap falls before its start. For example, with range 10–20, tapping the
                // 5th gives true and the 25th gives false; with only a start on the 10th, the 5th
                // gives false.
                boolean isStart = selectedStartDate == null ||
                        (selectedEndDate != null && selectedDate.before(selectedStartDate));
                listener.onDateSelected(selectedDate, isStart);
            }
        });
        // Calendar.equals also compares time of day and zone, so start and end must match
        // currentMonth's time fields to be painted as endpoints.
        if (selectedStartDate != null && selectedEndDate != null) {
            Calendar dayCal = (Calendar) currentMonth.clone();
            dayCal.set(Calendar.DAY_OF_MONTH, day);

            if (dayCal.equals(selectedStartDate)) {
                dayView.setBackgroundColor(Color.BLUE);
                dayView.setTextColor(Color.WHITE);
            } else if (dayCal.equals(selectedEndDate)) {
                dayView.setBackgroundColor(Color.BLUE);
                dayView.setTextColor(Color.WHITE);
            } else if (dayCal.after(selectedStartDate) && dayCal.before(selectedEndDate)) {
                // Days strictly inside the range get a decoded colour; the two endpoints are
                // painted blue above.
                dayView.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
        }

        calendarGrid.addView(dayView);
    }

    private void addEmptyCell() {
        TextView dayView = new TextView(getContext());
        dayView.setVisibility(View.INVISIBLE);
        calendarGrid.addView(dayView);
    }

    private int getDaysInMonth(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // Month index 1 is February.
        if (month == 1 && isLeapYear(year)) {
            return 29;
        }
        return MONTH_DAYS[month];
    }

    private boolean isLeapYear(int year) {
        // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.calander_item, this, true);
        tvCurrentMonth = findViewById(R.id.tvCurrentMonth);
        calendarGrid = findViewById(R.id.calendarGrid);
        btnPrevMonth = findViewById(R.id.btnPrevMonth);
        btnNextMonth = findViewById(R.id.btnNextMonth);

        // Starts at the current date and time. The adapter built next clones this calendar, so it
        // must exist first.
        calendar = Calendar.getInstance();
        adapter = new CalendarAdapter(context);
        calendarGrid.setAdapter(adapter);

        updateCalendar();

        btnPrevMonth.setOnClickListener(v -> {
            // Calendar.add rolls the year, so going back from January gives December of the
            // previous year.
            calendar.add(Calendar.MONTH, -1);
            updateCalendar();
        });

        btnNextMonth.setOnClickListener(v -> {
            calendar.add(Calendar.MONTH, 1);
            updateCalendar();
        });
    }

    private void updateCalendar() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault());
        String monthYear = sdf.format(calendar.getTime());
        tvCurrentMonth.setText(monthYear);
        // No listener is registered during init, so only later month changes reach it.
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(monthYear);
        }

        // The adapter's override reloads its 42-day window before the grid redraws.
        adapter.notifyDataSetChanged();
    }

    public void addCheckInDay(String date) {
        checkInDates.add(date);
        adapter.notifyDataSetChanged();
    }

    public String getCurrentMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault());
        // Formats `calendar`, not the month last passed to setMonth.
        return sdf.format(calendar.getTime());
    }

    public void removeCheckInDay(String date) {
        checkInDates.remove(date);
        adapter.notifyDataSetChanged();
    }

    public void setCheckInDays(List<String> checkInDays) {
        checkInDates.clear();
        checkInDates.addAll(checkInDays);
        adapter.notifyDataSetChanged();
    }

    public void setCurrentMonth(String monthYear) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault());
        try {
            Date date = sdf.parse(monthYear);
            // setTime replaces the whole date, including day and time. A parse failure is only
            // logged and leaves the month unchanged.
            calendar.setTime(date);
            updateCalendar();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setMonth(Calendar date) {
        // Cloned so later changes to the caller's Calendar do not move this view.
        this.currentMonth = (Calendar) date.clone();
        tvCurrentMonth.setText(new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault()).format(date.getTime()));
        calendarGrid.removeAllViews();

        Calendar firstDay = (Calendar) date.clone();
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so this counts the leading blanks with Sunday first. For
        // example, a month starting on Wednesday (4) gets 3 blanks.
        int firstDayOfWeek = firstDay.get(Calendar.DAY_OF_WEEK) - 1;
        int daysInMonth = getDaysInMonth(date);

        for (int i = 0; i < firstDayOfWeek; i++) {
            addEmptyCell();
        }

        for (int i = 1; i <= daysInMonth; i++) {
            addDateCell(i);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setSelectedEndDate(Calendar endDate) {
        this.selectedEndDate = endDate;
        // Redraws through setMonth, so currentMonth must already have been set by setMonth.
        setMonth(currentMonth);
    }

    public void setSelectedStartDate(Calendar startDate) {
        this.selectedStartDate = startDate;
        setMonth(currentMonth);
    }

    private class CalendarAdapter extends BaseAdapter {
        /**
         * Always 42 consecutive dates after loadCalendar.
         */
        private final List<Date> days = new ArrayList<>();
        private final SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault());
        private final LayoutInflater inflater;

        public CalendarAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            loadCalendar();
        }

        private void loadCalendar() {
            days.clear();
            Calendar cal = (Calendar) calendar.clone();
            cal.set(Calendar.DAY_OF_MONTH, 1);
            int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
            // Backs up to the Sunday on or before the 1st; 42 days then fill six weeks of seven.
            // For example, if the 1st is a Wednesday the window starts 3 days earlier and ends in
            // the next month.
            cal.add(Calendar.DAY_OF_MONTH, -firstDayOfWeek);

            for (int i = 0; i < 42; i++) {
                days.add(cal.getTime());
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Object getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.calendar_day, parent, false);
            }

            TextView tvDay = convertView.findViewById(R.id.tvDay);
            TextView tvMark = convertView.findViewById(R.id.tvMark);

            Date date = days.get(position);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            Calendar today = Calendar.getInstance();

            tvDay.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));

            // Days from the neighbouring months are drawn gray; days of `calendar`'s month are
            // drawn black.
            boolean isCurrentMonth = cal.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);
            tvDay.setTextColor(isCurrentMonth ? Color.BLACK : Color.GRAY);

            boolean isToday = cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    cal.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                    cal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);

            String dateStr = sdf.format(date);
            // A check-in overrides the normal colours. The other branches reset the background to
            // 0 because recycled views may still carry a check-in background.
            if (checkInDates.contains(dateStr)) {
                tvDay.setTextColor(ContextCompat.getColor(tvDay.getContext(), R.color.pay_foreground_text_color));
                tvDay.setBackgroundResource(R.mipmap.date_bg_selected);
            } else {
                if (!isCurrentMonth) {
                    tvDay.setTextColor(Color.GRAY);
                    tvDay.setBackgroundResource(0);
                } else {
                    tvDay.setTextColor(Color.BLACK);
                    tvDay.setBackgroundResource(0);
                }
            }

            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            // The window is reloaded before super so the redraw reads the new month's dates.
            loadCalendar();
            super.notifyDataSetChanged();
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(String monthYear);
    }

    public interface OnDateSelectedListener {
        /**
         * isStartTime carries the start-or-end decision made when a day cell is tapped.
         */
        void onDateSelected(Calendar date, boolean isStartTime);
    }
}
