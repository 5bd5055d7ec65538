/*
 * Renders a calendar day cell for a study plan, whose label, selection background and study-state
 * icon depend on the day's State and on a mark-data entry split into two fields. refreshContent
 * pulls the date and state from the base day, runs renderMarker, and then runs the base refresh.
 * The isJoinPlan flag is fixed at construction and carried into every copy, and it gates whether
 * the state icon can appear.
 */
package com.garvirel.android.modules.study.view.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.study.controller.StudyPlanDetailActivity;
import com.garvirel.android.modules.study.view.calendar.component.State;
import com.garvirel.android.modules.study.view.calendar.interf.IDayRenderer;
import com.garvirel.android.modules.study.view.calendar.model.CalendarDate;
import com.garvirel.android.modules.study.view.calendar.view.DayView;
import com.garvirel.framework.utils.DateFormatUtis;

@SuppressLint("ViewConstructor")
public class CustomDayView1 extends DayView {
    private TextView dateTv;
    private View selectedBackground;

    private ImageView ivState;

    /**
     * Set only by the constructor; copy passes it on so each copy keeps the same setting.
     */
    private boolean isJoinPlan;

    private StudyPlanDetailActivity activity;


    /**
     * No today reference or marker view is looked up here. The layout must contain the
     * iv_study_state id for the icon.
     */
    public CustomDayView1(Context context, int layoutResource, boolean isJoinPlan) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.date_name_tv);
        selectedBackground = findViewById(R.id.selected_background);
        ivState = (ImageView) findViewById(R.id.iv_study_state);
        this.isJoinPlan = isJoinPlan;
    }

    private void renderMarker(CalendarDate date, State state) {
        dateTv.setText(String.valueOf(date.day));
        // GONE collapses the label so adjacent-month cells stay empty. The color set here applies
        // only while the label is hidden.
        if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(View.GONE);
            dateTv.setVisibility(View.GONE);
            ivState.setVisibility(View.GONE);
            dateTv.setTextColor(ContextCompat.getColor(dateTv.getContext(), R.color.color_heart_hollower_text_four_text));
        } else {
            dateTv.setVisibility(View.VISIBLE);
            dateTv.setTextColor(ContextCompat.getColor(dateTv.getContext(), R.color.color_white));
            // A current-month day without a mark entry shows plain white text with no background
            // or icon.
            if (Utils.loadMarkData().containsKey(date.toString())) {
                String string = Utils.loadMarkData().get(date.toString());
                // The stored value is split on a decrypted delimiter into fields that are read as
                // splits[0] and splits[1].
                String[] splits = string.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // A matching first field highlights the day with the selection background and
                // white_five text.
                if (splits[0].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    dateTv.setTextColor(ContextCompat.getColor(dateTv.getContext(), R.color.color_white_five));
                    selectedBackground.setVisibility(View.VISIBLE);
                    if (splits[1].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        // The icon needs all three conditions: a matching second field, a joined
                        // plan, and isNeedStudyPlan returning true for the date string.
                        if (isJoinPlan && DateFormatUtis.isNeedStudyPlan(String.valueOf(date))) {
                            ivState.setVisibility(View.VISIBLE);
                        } else {
                            ivState.setVisibility(View.GONE);
                        }
                    } else {
                        ivState.setVisibility(View.GONE);
                    }
                } else {
                    // Any other first field leaves the day unhighlighted, with the white text set
                    // above.
                    ivState.setVisibility(View.GONE);
                    selectedBackground.setVisibility(View.GONE);
                }
            } else {
                selectedBackground.setVisibility(View.GONE);
                ivState.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public IDayRenderer copy() {
        return new CustomDayView1(context, layoutResource, isJoinPlan);
    }

    @Override
    public void refreshContent() {
        CalendarDate date = day.getDate();
        State state = day.getState();
        // Styling happens before the base refresh, so the base refresh runs on the finished cell.
        renderMarker(date, state);
        super.refreshContent();
    }

}
