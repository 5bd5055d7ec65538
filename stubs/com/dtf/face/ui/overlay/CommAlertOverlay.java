// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the message box over the verification screens: title, message, one or two buttons (confirm,
// cancel) with their colours, over a shadow; a text set as the app's own (ignore = true) stays.
package com.dtf.face.ui.overlay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommAlertOverlay extends FrameLayout {

    public interface CommAlertOverlayListener {
        void onCancel();

        void onConfirm();
    }

    private final TextView title;
    private final TextView message;
    private final TextView confirm;
    private final TextView cancel;
    private final boolean[] fixed = new boolean[4];
    private CommAlertOverlayListener listener;

    public CommAlertOverlay(Context context) {
        this(context, null);
    }

    public CommAlertOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundShadowAlpha(0.5f);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        box.setPadding(pad, pad, pad, pad);
        title = text(context, 17);
        message = text(context, 14);
        LinearLayout buttons = new LinearLayout(context);
        cancel = text(context, 16);
        confirm = text(context, 16);
        cancel.setText("Cancel");
        confirm.setText("OK");
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        box.addView(title);
        box.addView(message);
        box.addView(buttons);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.leftMargin = lp.rightMargin = pad * 2;
        addView(box, lp);
        setClickable(true);
    }

    private static TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.BLACK);
        return view;
    }

    private void set(TextView view, int slot, String text, boolean ignore) {
        if (fixed[slot] && !ignore) {
            return;
        }
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        fixed[slot] = ignore;
    }

    public void setTitleText(String text) { set(title, 0, text, false); }
    public void setTitleText(String text, boolean ignore) { set(title, 0, text, ignore); }
    public void setMessageText(String text) { set(message, 1, text, false); }
    public void setMessageText(String text, boolean ignore) { set(message, 1, text, ignore); }
    public void setConfirmText(String text) { set(confirm, 2, text, false); }
    public void setConfirmText(String text, boolean ignore) { set(confirm, 2, text, ignore); }
    public void setCancelText(String text) { set(cancel, 3, text, false); }
    public void setCancelText(String text, boolean ignore) { set(cancel, 3, text, ignore); }
    public void setTitleColor(int color) { title.setTextColor(color); }
    public void setMsgColor(int color) { message.setTextColor(color); }
    public void setConfirmColor(int color) { confirm.setTextColor(color); }
    public void setCancelColor(int color) { cancel.setTextColor(color); }

    /** true: cancel and confirm; false: confirm only. */
    public void setButtonType(boolean twoButtons) {
        cancel.setVisibility(twoButtons ? VISIBLE : GONE);
    }

    public void setBackgroundShadowAlpha(float alpha) {
        setBackgroundColor(Color.argb(Math.round(Math.max(0, Math.min(1, alpha)) * 255), 0, 0, 0));
    }

    public void setCommAlertOverlayListener(CommAlertOverlayListener listener) {
        this.listener = listener;
    }
}
