/*
 * Builds a full-screen popup with two text buttons, shown anchored at the bottom, and configures
 * it through chained calls. with() inflates a fresh popup for the activity, setParams sets both
 * labels, and the two listener setters attach click handlers. show() then displays it over a given
 * view. Tapping the blank area dismisses it.
 */
package com.garvirel.android.modules.main.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;

public class MCoinTypePopHelper {

    private Activity activity;

    private PopupWindow mPop;
    private TextView tvShare;
    private TextView tvDelete;

    /**
     * Private, so instances come only from with(); each call inflates its own view and
     * PopupWindow.
     */
    private MCoinTypePopHelper(Activity context){
        activity = context;
        init(context);
    }

    private void init(Activity context) {
        LayoutInflater layoutInflater = context.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.main_global_pop_type, null);

        mPop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, false);
        // Outside touches dismiss the popup. A background drawable is set alongside because older
        // platform versions ignore outside touches without one.
        mPop.setOutsideTouchable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());

        tvShare = view.findViewById(R.id.tv_pop_share);
        tvDelete = view.findViewById(R.id.tv_pop_delete);

        view.findViewById(R.id.ll_blanks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
    }

    public static MCoinTypePopHelper with(Activity activity){
        return new MCoinTypePopHelper(activity);
    }

    public void dismiss(){
        mPop.dismiss();
    }

    public MCoinTypePopHelper setFirsrClickListener(View.OnClickListener listener){
        tvShare.setOnClickListener(listener);
        return this;
    }

    /**
     * text1 goes to the first button, the one setFirsrClickListener targets; text2 goes to the
     * second.
     */
    public MCoinTypePopHelper setParams(String text1,String text2){
        tvShare.setText(text1);
        tvDelete.setText(text2);
        return this;
    }

    public MCoinTypePopHelper setSecondClickListener(View.OnClickListener listener){
        tvDelete.setOnClickListener(listener);
        return this;
    }

    public PopupWindow show(View view){
        mPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return mPop;
    }
}
