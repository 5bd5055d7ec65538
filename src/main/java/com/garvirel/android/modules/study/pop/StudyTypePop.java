/*
 * Shows the study_pop_type layout as a full-screen, non-focusable popup at the bottom of the
 * anchor's window, created through with() and shown or hidden with show() and dismiss(). No
 * listeners are attached to its views, so callers close it through dismiss().
 */
package com.garvirel.android.modules.study.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvirel.android.R;

public class StudyTypePop {


    private final Activity activity;
    private PopupWindow pop;
    private View view;

    private StudyTypePop(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(R.layout.study_pop_type, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pop.setOutsideTouchable(true);
        initwidget();
    }

    private void initwidget() {
    }


    public static StudyTypePop with(Activity activity) {
        return new StudyTypePop(activity);
    }

    /**
     * dismiss does nothing when the popup is not showing.
     */
    public void dismiss() {
        if (isShowing()) {
            pop.dismiss();
        }
    }

    public boolean isShowing() {
        return pop.isShowing();
    }

    public StudyTypePop show(View anchor) {
        pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return this;
    }
}
