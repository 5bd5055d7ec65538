/*
 * Stacks three text views built in code and fills them from a sign-in record: a title, a
 * description, and a progress line of the user's days over the required days.
 */
package com.garvirel.android.modules.ke.app.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirel.android.modules.ke.app.model.SignInModel;

/**
 * 课程详情的打卡信息：标题、说明、已打卡天数/需要打卡天数
 */
public class CourseSignView extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvDesc;
    private final TextView tvDays;

    public CourseSignView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tvTitle = new TextView(context);
        tvDesc = new TextView(context);
        tvDays = new TextView(context);
        addView(tvTitle);
        addView(tvDesc);
        addView(tvDays);
    }

    public CourseSignView setData(SignInModel data) {
        // A null record hides the whole view instead of clearing the texts; a later non-null call
        // makes it visible again. Both paths return this for chaining.
        if (data == null) {
            setVisibility(View.GONE);
            return this;
        }
        setVisibility(View.VISIBLE);
        tvTitle.setText(data.getTitle());
        tvDesc.setText(data.getDesc());
        tvDays.setText(data.getUserdays() + "/" + data.getDays());
        return this;
    }
}
