/*
 * Renders one day cell of a calendar grid by toggling a date label, a selection background and a
 * marker image. The choice depends on the day's State and on whether its date string is a key in
 * Utils.loadMarkData(). refreshContent reads the date and state from the base DayView's day,
 * styles the children through renderMarker, then hands over to the base implementation. copy
 * builds a separate cell inflated from the same context and layout resource.
 */
package com.garvirel.android.modules.study.view.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.study.view.calendar.component.State;
import com.garvirel.android.modules.study.view.calendar.interf.IDayRenderer;
import com.garvirel.android.modules.study.view.calendar.model.CalendarDate;
import com.garvirel.android.modules.study.view.calendar.view.DayView;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.DateFormatUtis;

/**
 * ================================================================
 * <p/>
 * Description:日历布局View
 * </p>
 * ================================================================
 */
@SuppressLint("ViewConstructor")
public class CustomDayView extends DayView {
    /**
     * Reference date for the "today" styling. Every equals check in this class compares against
     * this instance, built with the no-argument constructor when the view is created.
     */
    private final CalendarDate today = new CalendarDate();
    private TextView dateTv;
    private ImageView marker;
    private View selectedBackground;
    private View todayBackground;

    /**
     * Looks up the four child views by id in the layout given to the base constructor. That layout
     * must contain all four ids, since findViewById returns null for a missing one.
     */
    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.date_name_tv);
        marker = (ImageView) findViewById(R.id.marker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public IDayRenderer copy() {
        // Each copy looks up its own child views, so cells never share dateTv, marker or the
        // backgrounds.
        return new CustomDayView(context, layoutResource);
    }

    @Override
    public void refreshContent() {
        CalendarDate date = day.getDate();
        State state = day.getState();
        // The children are styled before the base refresh runs, so the base refresh works on an
        // already styled cell.
        renderMarker(date, state);
        super.refreshContent();
    }

    /**
     * The decision has two axes: first whether the date string is a mark-data key, then whether
     * the state is SELECT. The selected look (filled blue for today, outlined for other days) is
     * the same in both cases. Only marked, unselected current-month days that are not today can
     * show the marker.
     */
    private void renderMarker(CalendarDate date, State state) {
        dateTv.setText(date.day + "");
        // INVISIBLE rather than GONE keeps the blank cell at its usual size. For these states the
        // marker and selection background also end up hidden in the branches below, because
        // neither state is SELECT or CURRENT_MONTH.
        if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(View.GONE);
            dateTv.setVisibility(View.INVISIBLE);
        } else {
            dateTv.setVisibility(View.VISIBLE);
        }
        // date.toString() must match the key format stored in the mark map. loadMarkData is called
        // again for the value lookup below.
        if (Utils.loadMarkData().containsKey(date.toString())) {
            if (state == State.SELECT) {
                selectedBackground.setVisibility(View.VISIBLE);
                if (date.equals(today)) {
                    GradientDrawableHelper.whit(selectedBackground).setStroke(1, R.color.color_blue_one)
                            .setColor(R.color.color_blue_one);
                    selectedBackground.setVisibility(View.VISIBLE);
                    dateTv.setTextColor(ContextCompat.getColor(dateTv.getContext(), R.color.color_white_five));
                } else {
                    selectedBackground.setVisibility(View.VISIBLE);
                    GradientDrawableHelper.whit(selectedBackground)
                            .setColor(R.color.color_white_one).setStroke(1, R.color.color_attention_text_two);
                    dateTv.setTextColor(ContextCompat.getColor(dateTv.getContext(), R.color.color_black_one));
                }
                // A selected marked day hides the marker, so only the background shows the
                // selection.
                marker.setVisibility(View.GONE);
            } else {
                selectedBackground.setVisibility(View.GONE);
                dateTv.setTextColor(ContextCompat.getColor(dateTv.getContext(), date.equals(today) ? R.color.color_blue_one : R.color.color_black_one));
                // Days whose stored value equals this decrypted constant get no marker.
                if (Utils.loadMarkData().get(date.toString()).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    marker.setVisibility(View.GONE);
                } else {
                    // Today is excluded through DateFormatUtis.isToday1 on the date string, a
                    // check separate from the equals against today. Only current-month days
                    // qualify.
                    if ((!DateFormatUtis.isToday1(date.toString())) && (state == State.CURRENT_MONTH)){
                        marker.setVisibility(View.VISIBLE);
                    }else {
                        marker.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (state == State.SELECT) {
                if (date.equals(today)) {
                    GradientDrawableHelper.whit(selectedBackground).setStroke(1, R.color.color_blue_one)
                            .setColor(R.color.color_blue_one);
                    selectedBackground.setVisibility(View.VISIBLE);
                    dateTv.setTextColor(ContextCompat.getColor(dateTv.getContext(), R.color.color_white_five));
                } else {
                    selectedBackground.setVisibility(View.VISIBLE);
                    GradientDrawableHelper.whit(selectedBackground).setColor(R.color.color_white_one).setStroke(1, R.color.color_attention_text_two);
                    dateTv.setTextColor(ContextCompat.getColor(dateTv.getContext(), R.color.color_black_one));
                }
            } else {
                if (date.equals(today)) {
                    selectedBackground.setVisibility(View.GONE);
                    dateTv.setTextColor(ContextCompat.getColor(dateTv.getContext(), R.color.color_blue_one));
                } else {
                    selectedBackground.setVisibility(View.GONE);
                    // Unmarked, unselected days other than today use the attention text color,
                    // which differs from the black used for marked days.
                    dateTv.setTextColor(ContextCompat.getColor(dateTv.getContext(), R.color.color_attention_text_two));
                }
            }
            // Unmarked days never show the marker, whatever their state.
            marker.setVisibility(View.GONE);
        }
    }

    /**
     * Alternative styling that shows the selection background with white text for SELECT and hides
     * both backgrounds otherwise. It leaves the marker and the text color of unselected days
     * untouched.
     */
    private void renderSelect(CalendarDate date, State state){
        dateTv.setText(date.day + "");
        if (state == State.SELECT){
            dateTv.setVisibility(View.VISIBLE);
            selectedBackground.setVisibility(View.VISIBLE);
            todayBackground.setVisibility(View.GONE);
            dateTv.setTextColor(Color.WHITE);
        }else {
            selectedBackground.setVisibility(View.GONE);
            todayBackground.setVisibility(View.GONE);
            dateTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * For today it only sets the blue text color; for other dates it hides todayBackground. A null
     * date leaves the cell unchanged.
     */
    private void renderToday(CalendarDate date){
        if( date != null) {
            if (date.equals(today)) {
                dateTv.setText(date.day + "");
                dateTv.setTextColor(ContextCompat.getColor(dateTv.getContext(), R.color.color_blue_one));
            }else {
                dateTv.setText(date.day + "");
                todayBackground.setVisibility(View.GONE);
            }
        }
    }
}
