/*
 * Builds a centered, focusable popup that offers two download choices and reports the one picked
 * as ALL or CURRENT to a registered listener. A caller gets an instance from with(), fills both
 * button texts through setModelSize, registers a listener, then calls show(). show() asks
 * WikiPlayHelper to add a background, and every dismissal removes it again through onDismiss. The
 * ALL choice goes on only when MBAAccountHelper.isKeVip() is true; otherwise a router page opens
 * and the popup stays up.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;
import java.util.Map;

public class CourseDownloadPopHelper implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Type codes passed to OnDownloadClickListener.downloadClick: tv_all yields ALL and tv_current
     * yields CURRENT.
     */
    public static final int ALL = 1;
    public static final int CURRENT = 0;
    private PopupWindow popupWindow;
    private Activity activity;
    private OnDownloadClickListener listener;
    private TextView tvAll, tvCurrent;

    /**
     * Private so instances come only from with(); all views and listeners are wired here, so
     * setters and show() can be called right away.
     */
    private CourseDownloadPopHelper(Activity activity) {
        this.activity = activity;
        init(activity);
    }

    private void init(Activity activity) {
        View view = activity.getLayoutInflater().inflate(2131493824, null);
        // -2 is WRAP_CONTENT for both width and height; the final true makes the window focusable
        // so it takes touches and the back key.
        popupWindow = new PopupWindow(view, -2, -2, true);
        view.setFocusable(true);

        // 设置能使popWindow消失的其他控件
        popupWindow.setOutsideTouchable(true);
        // Paired with setOutsideTouchable, a non-null background lets a touch outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every way of closing (close icon, outside touch, dismiss()) ends in onDismiss, which
        // undoes the background added by show().
        popupWindow.setOnDismissListener(this);

        ConstraintLayout root = (ConstraintLayout) view.findViewById(R.id.root);
        view.findViewById(R.id.imgView_close).setOnClickListener(this);

        tvAll = (TextView) view.findViewById(R.id.tv_all);
        tvCurrent = (TextView) view.findViewById(R.id.tv_current);
        tvAll.setOnClickListener(this);
        tvCurrent.setOnClickListener(this);

        int whitColor = ContextCompat.getColor(activity, 2131099821);
        int blueColor = ContextCompat.getColor(activity, 2131099818);
        // Color order matters: the first lookup is the gradient's start and the second its end.
        int[] gradientColor = new int[] {whitColor, blueColor};
        GradientDrawableHelper.whit(tvAll)
            .setGradientColor(gradientColor)
            .setCornerRadius(MBADimension.dip2px(2.0F));

        GradientDrawableHelper.whit(tvCurrent)
            .setColor(2131100387)
            .setCornerRadius(MBADimension.dip2px(2.0F))
            .setStroke(1, 2131099818);

        GradientDrawableHelper.whit(root)
            .setColor(2131100387)
            .setCornerRadius(MBADimension.dip2px(2.0F));
    }

    public static CourseDownloadPopHelper with(Activity activity) {
        return new CourseDownloadPopHelper(activity);
    }

    public PopupWindow create() {
        return popupWindow;
    }

    /**
     * Guarded so calling it before show() or after the popup is already closed does nothing.
     */
    public void dismiss() {
        if (null != this.popupWindow && popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return null != this.popupWindow && popupWindow.isShowing();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgView_close: {
                dismiss();
            }
            break;
            case R.id.tv_all: {
                // A VIP user gets the popup closed before the listener runs; anyone else is sent
                // to a router page and the popup is left open.
                if (MBAAccountHelper.isKeVip()) {
                    dismiss();
                    listener.downloadClick(ALL);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            }
            break;
            case R.id.tv_current: {
                // No account check on this path, and the listener runs before the popup is
                // dismissed, the reverse of the ALL path.
                listener.downloadClick(CURRENT);
                dismiss();
            }
            break;
        }
    }

    @Override
    public void onDismiss() {
        // Removes the background that show() added.
        WikiPlayHelper.with(activity).cancelBackground();
    }

    /**
     * model size
     *
     * @param modelSizes: 0: all 1: current
     */
    public CourseDownloadPopHelper setModelSize(Long[] modelSizes) {
        // An empty array gives both buttons fixed texts with no size. Otherwise both index 0 and
        // index 1 are read, so a non-empty array needs at least two non-null elements, since the
        // == 0 checks unbox them. A zero size picks a fixed text; any other size is converted by
        // switchBToM and wrapped in a prefix and suffix. Example: {0, 5242880} gives tvAll its
        // fixed text and tvCurrent the prefix, the converted 5242880 and the suffix.
        if (modelSizes.length == 0) {
            tvAll.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvCurrent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            if (modelSizes[0] == 0) {
                tvAll.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvAll.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + MBAStringUtils
                    .switchBToM(modelSizes[0]) + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (modelSizes[1] == 0) {
                tvCurrent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvCurrent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + MBAStringUtils
                    .switchBToM(modelSizes[1]) + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        return this;
    }

    /**
     * Set this before the user can tap either option, since onClick calls the listener without
     * checking for null.
     */
    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        this.listener = listener;
    }

    /**
     * The background is added before the window is shown, centered with no offset over the
     * activity's content view; returns this for chaining.
     */
    public CourseDownloadPopHelper show() {
        WikiPlayHelper.with(activity).addBackground();
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        return this;
    }

    public interface OnDownloadClickListener {
        void downloadClick(int type);
    }
}
