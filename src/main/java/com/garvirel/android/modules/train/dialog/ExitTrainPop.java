/*
 * Wraps a PopupWindow confirmation prompt that reports back to the hosting Activity, which must
 * implement DismissListener. Callers create it with with(), choose one of two text and button
 * setups with setData, then call show. Every dismissal, including an outside touch, calls
 * setEixtDismiss(false, false) through the dismiss listener. One action button also makes its own
 * setEixtDismiss call after dismissing.
 */
package com.garvirel.android.modules.train.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBADimension;

public class ExitTrainPop {
    private PopupWindow pop;
    private DismissListener listener;
    private boolean isExit;
    private TextView tvTitle, tvDesc, tvCancle, tvSubmit;

    private ExitTrainPop(Activity activity) {
        init(activity);
    }

    private void init(final Activity activity) {
        View rootView = activity.getLayoutInflater().inflate(2131493912, null);
        pop = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Together with setOutsideTouchable, a background drawable is set so that touches outside
        // the window dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        // The cast throws ClassCastException if the activity does not implement DismissListener.
        listener = (DismissListener) activity;

        tvTitle = rootView.findViewById(R.id.tv_title);
        tvDesc = rootView.findViewById(R.id.tv_describe);
        tvCancle = rootView.findViewById(R.id.tv_cancle);
        tvSubmit = rootView.findViewById(R.id.tv_submit);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.setEixtDismiss(false,false);
            }
        });
    }

    public static ExitTrainPop with(Activity activity) {
        return new ExitTrainPop(activity);
    }

    /**
     * isExit decides which button carries the action. When it is true, cancel dismisses and
     * reports (false, true) while submit only dismisses. When it is false, submit dismisses and
     * reports (true, false) while cancel only dismisses.
     */
    public ExitTrainPop setData(final boolean isExit) {
        this.isExit = isExit;
        if (isExit) {
            tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvDesc.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvSubmit.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvCancle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    if (isExit) {
                        listener.setEixtDismiss(false, true);
                    } else {
                        listener.setEixtDismiss(true, false);
                    }
                }
            });
        } else {
            tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvDesc.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvSubmit.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvCancle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    if (isExit) {
                        listener.setEixtDismiss(false, true);
                    } else {
                        listener.setEixtDismiss(true, false);
                    }
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });
        }

        return this;
    }


    /**
     * With a null root the popup anchors to the current activity's content view. It drops below
     * the anchor, offset by a quarter of the screen height: a 2000 px screen gives y = 1000 and an
     * offset of 500.
     */
    public PopupWindow show(View root) {
        if (root == null) {
            root = MBAContextManager.getInstance().getCurActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        }
        int y = MBADimension.getScreenHight() / 2;
        pop.showAsDropDown(root, 0, y / 2);
        return pop;
    }


    /**
     * Receives (false, false) from the dismiss listener on every close, and (false, true) or
     * (true, false) from the action button chosen in setData.
     */
    public interface DismissListener {
        void setEixtDismiss(boolean isClickMySelf, boolean isRefresh);
    }
}
