/*
 * Bottom-sheet purchase popup with two price options, plain and with print, and a buy button.
 * setPirce stores the price text and the print surcharge, and setClickListener registers the
 * callback. show(view) then dims the activity, attaches the sheet at the bottom of the content
 * view and fills both price labels. Tapping an option sets isPrint and restyles both buttons
 * through setUI. Buy reports isPrint and dismisses, and any dismissal removes the dim.
 */
package com.garvirel.android.modules.main.helper;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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

public class NormalWithTitlePopHelper implements View.OnClickListener, PopupWindow.OnDismissListener {

    private PopupWindow popuWindow;
    private Activity activity;
    private String price;
    private TextView tvPirce;
    private TextView printPrice;
    private TextView tvBuy;
    private OnClickListener listener;
    /**
     * False by default, so the plain price is the selection until the print option is tapped.
     */
    boolean isPrint;
    private Integer ft_print_price;
    private ConstraintLayout cl_parent;

    private NormalWithTitlePopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {

        View popupView = activity.getLayoutInflater().inflate(R.layout.pop_notmal_buy, null);
        popuWindow = new PopupWindow(popupView, MATCH_PARENT, WRAP_CONTENT, true);
        popupView.setFocusable(true);
        popupView.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(R.style.anim_pop_in);
        tvPirce = popupView.findViewById(R.id.tv_price);
        tvPirce.setOnClickListener(this);
        printPrice = popupView.findViewById(R.id.tv_print_price);
        printPrice.setOnClickListener(this);
        tvBuy = popupView.findViewById(R.id.tv_buy);
        tvBuy.setOnClickListener(this);
        popuWindow.setOnDismissListener(this);
    }

    /**
     * The selected option gets the grey rounded background with white text, and the other option
     * gets the white rounded background with dark-grey text.
     */
    private void setUI() {
        if (isPrint) {
            this.printPrice.setBackgroundDrawable(ContextCompat.getDrawable(this.printPrice.getContext(), R.drawable.bg_color_cccccc_radius_20));
            this.printPrice.setTextColor(ContextCompat.getColor(this.printPrice.getContext(), R.color.white));
            this.tvPirce.setBackgroundDrawable(ContextCompat.getDrawable(this.tvPirce.getContext(), R.drawable.bg_color_white_radius_20));
            this.tvPirce.setTextColor(ContextCompat.getColor(this.tvPirce.getContext(), R.color.color_4A4A4A));
        } else {
            this.tvPirce.setBackgroundDrawable(ContextCompat.getDrawable(this.tvPirce.getContext(), R.drawable.bg_color_cccccc_radius_20));
            this.tvPirce.setTextColor(ContextCompat.getColor(this.tvPirce.getContext(), R.color.white));
            this.printPrice.setBackgroundDrawable(ContextCompat.getDrawable(this.printPrice.getContext(), R.drawable.bg_color_white_radius_20));
            this.printPrice.setTextColor(ContextCompat.getColor(this.printPrice.getContext(), R.color.color_4A4A4A));
        }
    }

    public static NormalWithTitlePopHelper with(Activity activity) {
        return new NormalWithTitlePopHelper(activity);
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_price: {
                this.isPrint = false;
                setUI();
            }
            break;
            case R.id.tv_print_price: {
                this.isPrint = true;
                setUI();
            }
            break;
            case R.id.tv_buy: {
                // Reports the current selection and then closes; a listener must be registered
                // before buy can be tapped.
                listener.click(isPrint);
                dismiss();
            }
            break;
        }
    }


    @Override
    public void onDismiss() {
        // Undoes the addBackground from show() whenever the sheet closes, including after buy.
        WikiPlayHelper.with(activity).cancelBackground();
    }

    /**
     * Returns the window rather than the helper, so it ends a builder chain.
     */
    public PopupWindow setClickListener(OnClickListener listener) {
        this.listener = listener;
        return popuWindow;
    }

    /**
     * price must be a decimal integer string and ft_print_price non-null, because show() parses
     * and adds them.
     */
    public NormalWithTitlePopHelper setPirce(String price, Integer ft_print_price) {
        this.price = price;
        this.ft_print_price = ft_print_price;
        return this;
    }

    public NormalWithTitlePopHelper show(View view) {
        // Paired with cancelBackground in onDismiss.
        WikiPlayHelper.with(activity).addBackground();
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(content, Gravity.BOTTOM, 0, 0);
        // The plain label wraps the price text in a fixed prefix and suffix.
        tvPirce.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + this.price + StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Example: price "30" with surcharge 5 shows 35 on the print label. Non-integer text makes
        // parseInt throw NumberFormatException, and a null surcharge throws on unboxing, so
        // setPirce must run before show.
        int i = Integer.parseInt(this.price);
        printPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + (i + this.ft_print_price) + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return this;
    }

    /**
     * Receives true when the print option is selected, false for the plain price.
     */
    public interface OnClickListener {
        void click(boolean isPrint);
    }
}
