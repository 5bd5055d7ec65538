/*
 * Shows a full-width popup at the bottom of the screen with three tappable rows, each of which
 * closes the popup when tapped. The create-plan row opens a router page with the stored model
 * string, -1 and true as parameters. The reservation row opens a second router page with no
 * parameters. show() and onDismiss add and remove a WikiPlayHelper background around the popup's
 * lifetime.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.Map;

public class CourseInPlanPopHelper implements PopupWindow.OnDismissListener, View.OnClickListener {
    private PopupWindow popupWindow;
    private Activity activity;
    /**
     * Filled by setModel and read only when the create-plan row is tapped; it is null if setModel
     * was never called.
     */
    private String model;

    private CourseInPlanPopHelper(Activity activity) {
        this.activity = activity;
        init(activity);
    }

    /**
     * The map is built at tap time, so a model set after show() is still the one sent.
     */
    private void createPlan() {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), -1);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    private void init(Activity activity) {
        View view = activity.getLayoutInflater().inflate(2131493826, null);
        // -1 is MATCH_PARENT width and -2 WRAP_CONTENT height.
        popupWindow = new PopupWindow(view, -1, -2, true);
        view.setFocusable(true);

        // 设置能使popWindow消失的其他控件
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 添加弹出、弹入的动画
        popupWindow.setAnimationStyle(2131886327);
        // Any dismissal path ends in onDismiss, which removes the background added by show().
        popupWindow.setOnDismissListener(this);

        initListener(view);
    }

    private void initListener(View view) {
        view.findViewById(R.id.ll_createPlan).setOnClickListener(this);
        view.findViewById(R.id.ll_reservation).setOnClickListener(this);
        view.findViewById(R.id.ll_buy).setOnClickListener(this);
    }

    public static CourseInPlanPopHelper with(Activity activity) {
        return new CourseInPlanPopHelper(activity);
    }

    public PopupWindow create() {
        return popupWindow;
    }

    public void dismiss() {
        if (null != this.popupWindow && popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the switch makes every row with a listener close the popup before its
        // own action runs.
        dismiss();
        switch (view.getId()) {
            case R.id.ll_createPlan: {
                // 创建计划表
                createPlan();
            }
            break;

            case R.id.ll_reservation: {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            break;
        }
    }

    @Override
    public void onDismiss() {
        // Removes the background added in show().
        WikiPlayHelper.with(activity).cancelBackground();
    }

    /**
     * Returns this for chaining; the value is only read on a tap, so it can be set before or after
     * show().
     */
    public CourseInPlanPopHelper setModel(String model) {
        this.model = model;
        return this;
    }

    /**
     * The background goes on first; the window is then placed at the bottom of the activity's
     * content view with no offset.
     */
    public CourseInPlanPopHelper show() {
        WikiPlayHelper.with(activity).addBackground();
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        return this;
    }
}
