/*
 * Maps endless pager positions onto a fixed set of views by position % 3 and records in
 * pagePositions which position each view holds, so a reused view is reseeded and an outdated
 * destroyItem leaves it in place. setPrimaryItem tracks the current position; notifyDataChanged
 * makes that position the new anchor and reseeds every view already instantiated, and
 * setSelectedDate makes each Calendar rebuild its grid.
 */
package com.garvirel.android.modules.study.view.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garvirel.android.modules.study.view.calendar.interf.IDayRenderer;
import com.garvirel.android.modules.study.view.calendar.interf.OnSelectDateListener;
import com.garvirel.android.modules.study.view.calendar.model.CalendarDate;
import com.garvirel.android.modules.study.view.calendar.view.Calendar;
import com.garvirel.android.modules.study.view.calendar.view.MonthPager;

import java.util.ArrayList;

/**
 * Month pages for a MonthPager: three Calendars reused in turn; page p shows the month
 * (p - anchor page) months from the seed date. The selected date is shared by all pages.
 */
public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    /**
     * Position each view in calendars last showed, by the same index; -1 until the view is first
     * instantiated.
     */
    private final int[] pagePositions = new int[3];
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate = new CalendarDate();
    private int anchorPosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayView) {
        // Each Calendar gets its own renderer: the first takes dayView, the others a copy. The
        // Calendar constructor already calls getSelectedDate(), which works because field
        // initializers have run before this loop.
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, onSelectDateListener, weekArrayType,
                    i == 0 ? dayView : dayView.copy(), this));
            pagePositions[i] = -1;
        }
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(CalendarDate date) {
        selectedDate = date;
        invalidateCurrentCalendar();
    }

    /**
     * Shows the month of the date on the current page and selects the date.
     */
    public void notifyDataChanged(CalendarDate date) {
        seedDate = date;
        selectedDate = date;
        // The current page becomes offset zero, so it shows the date's month and its neighbours
        // the months around it.
        anchorPosition = currentPosition;
        for (int i = 0; i < calendars.size(); i++) {
            // Views still at -1 are skipped; instantiateItem seeds them when they are needed.
            if (pagePositions[i] >= 0) {
                calendars.get(i).setSeedDate(seedFor(pagePositions[i]));
            }
        }
    }

    /**
     * Redraws the pages, e.g. after the marks changed.
     */
    public void invalidateCurrentCalendar() {
        for (Calendar calendar : calendars) {
            calendar.update();
        }
    }

    private CalendarDate seedFor(int position) {
        return seedDate.monthOffset(position - anchorPosition);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Example: with anchor 1000, position 1002 uses view 1002 % 3 = 0 and shows the first of
        // the month two after seedDate's month. A view still attached for an older position is
        // detached first, since a View can have only one parent.
        int index = position % calendars.size();
        Calendar calendar = calendars.get(index);
        pagePositions[index] = position;
        calendar.setSeedDate(seedFor(position));
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar, 0);
        return calendar;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view may already have been reused for another position by instantiateItem; it is
        // removed only if it still holds this one.
        if (pagePositions[position % calendars.size()] == position) {
            container.removeView((View) object);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Kept for notifyDataChanged, which anchors the new seed date on this page.
        currentPosition = position;
    }
}
