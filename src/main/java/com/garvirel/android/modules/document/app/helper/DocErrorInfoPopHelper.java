/*
 * Shows a small tip popup beside a target view, used as with(activity).setInfo(text).show(view),
 * and tapping the text closes it. with inflates and measures the popup once. setInfo and show
 * return the helper so the calls chain. show places the popup above or below the target by
 * comparing the space under the target with the popup's measured height.
 */
package com.garvirel.android.modules.document.app.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.framework.utils.MBADimension;

/**
 * 展示文档纠错弹窗
 */
public class DocErrorInfoPopHelper implements View.OnClickListener {

    private Activity activity;

    private PopupWindow popuWindow;

    private View popupView;

    private TextView tvInfo;

    private ConstraintLayout clParent;

    /**
     * Reused by show to receive the target's screen coordinates; index 1 is the target's top edge.
     */
    private int[] location = new int[2];

    private DocErrorInfoPopHelper(Activity app) {
        this.activity = app;
        init();
    }

    private void init() {
        popupView = activity.getLayoutInflater().inflate(R.layout.doc_error_info_show, null);

        popuWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);

        popupView.setFocusable(true);
        // Measuring here gives show a height to test before the window is ever displayed; the
        // popup is not measured again after setInfo.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Outside touches close the popup; the background drawable set next lets the window handle
        // those touches.
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        tvInfo = popupView.findViewById(R.id.tv_info);
        clParent = popupView.findViewById(R.id.cl_parent);
        tvInfo.setOnClickListener(this);
    }

    public static DocErrorInfoPopHelper with(Activity activity) {
        return new DocErrorInfoPopHelper(activity);
    }

    /**
     * Does nothing when the window is not showing, so repeated calls are harmless.
     */
    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_info) {
            dismiss();
        }
    }

    public DocErrorInfoPopHelper setInfo(String info) {
        tvInfo.setText(info);
        return this;
    }

    public DocErrorInfoPopHelper show(View targetView) {
        targetView.getLocationOnScreen(location);
        int parentHight = targetView.getHeight();
        // 当tip下方的空间不够时，将tip显示在目标控件的上方
        if (location[1] + parentHight > MBADimension.getScreenHight() - popupView.getMeasuredHeight()) {
            popuWindow.showAtLocation(targetView, Gravity.NO_GRAVITY,
                    MBADimension.getScreenWith() - MBADimension.dip2px(25f), location[1] - popupView.getMeasuredHeight());
            clParent.setBackground(ContextCompat.getDrawable(tvInfo.getContext(), R.drawable.ic_doc_error_tip_bg));
        } else {
            // Drops down from the target, shifted 210 dp right and 5 dp up, with the background
            // variant for this position.
            popuWindow.showAsDropDown(targetView, MBADimension.dip2px(210f), -MBADimension.dip2px(5f));
            clParent.setBackground(ContextCompat.getDrawable(tvInfo.getContext(), R.drawable.ic_doc_error_tip_bg_top));
        }
        return this;
    }
}
