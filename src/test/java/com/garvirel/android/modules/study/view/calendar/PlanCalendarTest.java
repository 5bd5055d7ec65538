/*
 * The study plan calendar is built by hand: a CalendarViewAdapter with a CustomDayView and a
 * listener that records picked dates is set on a MonthPager. Marks come from the static Utils mark
 * map, which tearDown empties so they do not carry into other tests. After seeding, the page at
 * CURRENT_DAY_INDEX is checked for its seed month, its selection and how its markers are drawn. It
 * is then laid out and tapped.
 */
package com.garvirel.android.modules.study.view.calendar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garvirel.android.R;
import com.garvirel.android.modules.study.view.calendar.component.CalendarAttr;
import com.garvirel.android.modules.study.view.calendar.component.CalendarViewAdapter;
import com.garvirel.android.modules.study.view.calendar.component.State;
import com.garvirel.android.modules.study.view.calendar.interf.OnSelectDateListener;
import com.garvirel.android.modules.study.view.calendar.model.CalendarDate;
import com.garvirel.android.modules.study.view.calendar.view.Calendar;
import com.garvirel.android.modules.study.view.calendar.view.Day;
import com.garvirel.android.modules.study.view.calendar.view.MonthPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The plan calendar: a month page around the plan's day, planned days marked, a tap picks a day. */
@RunWith(RobolectricTestRunner.class)
public class PlanCalendarTest {

    @After
    public void tearDown() {
        Utils.setMarkData(new HashMap<String, String>());
    }

    /**
     * This finds the cell for a day number within the page's own month. PAST_MONTH and NEXT_MONTH
     * cells are skipped because the grid also shows edge days of the neighbouring months, which
     * can carry the same numbers.
     */
    private static Day dayOf(Calendar page, int dayOfMonth) {
        for (Day[] week : page.getDays()) {
            for (Day day : week) {
                if (day.getDate().day == dayOfMonth && day.getState() != State.PAST_MONTH && day.getState() != State.NEXT_MONTH) {
                    return day;
                }
            }
        }
        throw new AssertionError("no day " + dayOfMonth);
    }

    @Test
    public void plannedDaysAreMarkedAndATapPicksADay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CalendarDate> picked = new ArrayList<>();
        CustomDayView dayView = new CustomDayView(activity, R.layout.custom_day);
        CalendarViewAdapter adapter = new CalendarViewAdapter(activity, new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                picked.add(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
            }
        }, CalendarAttr.WeekArrayType.Sunday, dayView);
        HashMap<String, String> marks = new HashMap<>();
        marks.put("2024-03-12", "1");
        Utils.setMarkData(marks);
        MonthPager pager = new MonthPager(activity);
        pager.setAdapter(adapter);
        pager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);

        // Seeding with day 5 makes that day the selected one. Day 12 stays an ordinary
        // current-month day until it is tapped.
        adapter.notifyDataChanged(new CalendarDate(2024, 3, 5));
        Calendar page = (Calendar) adapter.instantiateItem(pager, MonthPager.CURRENT_DAY_INDEX);

        assertEquals(2024, page.getSeedDate().getYear());
        assertEquals(3, page.getSeedDate().getMonth());
        assertEquals(State.SELECT, dayOf(page, 5).getState());
        assertEquals(State.CURRENT_MONTH, dayOf(page, 12).getState());
        Canvas canvas = new Canvas(Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888));
        // One CustomDayView is reused for every cell, so drawDay must set the marker each time.
        // The marked day 12 shows it, and the unmarked day 13 hides it again.
        dayView.drawDay(canvas, dayOf(page, 12));
        assertEquals(View.VISIBLE, dayView.findViewById(R.id.marker).getVisibility());
        dayView.drawDay(canvas, dayOf(page, 13));
        assertEquals(View.GONE, dayView.findViewById(R.id.marker).getVisibility());

        page.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        page.layout(0, 0, 700, page.getMeasuredHeight());
        Day twelfth = dayOf(page, 12);
        // Cells are 700 / 7 = 100 px wide, so x = col*100 + 50 is the centre of the column. Rows
        // are a sixth of the measured height, and y sits 10 px below the top of the row. For
        // column 2, row 2 and a 600 px height, that gives x 250 and y 210.
        float x = twelfth.getPosCol() * 100 + 50;
        float y = twelfth.getPosRow() * (page.getMeasuredHeight() / 6f) + 10;
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point, 40 ms apart, form a tap. The listener must receive
        // day 12, and the selection moves from 5 to 12.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(1, picked.size());
        assertEquals(12, picked.get(0).getDay());
        assertEquals(State.SELECT, dayOf(page, 12).getState());
        assertEquals(State.CURRENT_MONTH, dayOf(page, 5).getState());
    }
}
