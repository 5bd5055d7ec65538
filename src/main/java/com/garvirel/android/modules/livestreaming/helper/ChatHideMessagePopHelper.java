/*
 * Shows a small popup holding one hide-message text view, centred above an anchor view, and passes
 * a tap on that text to a listener before closing. The content is inflated and measured once when
 * the helper is built, so show() can place the popup from its measured size. Callers get an
 * instance from with(), set the listener, then call show().
 */
package com.garvirel.android.modules.livestreaming.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvirel.android.R;

public class ChatHideMessagePopHelper implements View.OnClickListener{
    private View llView;
    private PopupWindow popuWindow;
    private Activity activity;
    private OnHideMessageClickListener listener;

    private ChatHideMessagePopHelper(Activity context) {
        this.activity = context;
        init();
    }

    private void init() {
        llView = activity.getLayoutInflater().inflate(R.layout.livestreaming_pop_hide_chat_message, null);
        popuWindow = new PopupWindow(llView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        llView.setFocusable(true);
        // Measuring with UNSPECIFIED gives the content's natural size; show() depends on it,
        // because the measured width and height would be 0 without this call.
        llView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        popuWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches dismiss the popup, since older
        // Android versions ignore setOutsideTouchable without one.
        popuWindow.setBackgroundDrawable(new BitmapDrawable());

        llView.findViewById(R.id.hide_chat_message_tv).setOnClickListener(this);
    }

    public static ChatHideMessagePopHelper with(Activity context) {
        return new ChatHideMessagePopHelper(context);
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    public PopupWindow getPopuWindow() {
        return popuWindow;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.hide_chat_message_tv) {
            listener.onRecall();
            dismiss();
        }
    }

    /**
     * Buffer reused by show() for the anchor's window coordinates.
     */
    int[] location = new int[2];

    public void setOnHideMessageClickListener(OnHideMessageClickListener listener) {
        this.listener = listener;
    }

    public ChatHideMessagePopHelper show(View view) {
        view.getLocationInWindow(location);
        //通过布局测量出PopWindow的长宽
        int x = location[0] + view.getWidth() / 2 - llView.getMeasuredWidth() / 2;
        int y = location[1] - llView.getMeasuredHeight();
        popuWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);

        return this;
    }

    public interface OnHideMessageClickListener {
        void onRecall();
    }
}
