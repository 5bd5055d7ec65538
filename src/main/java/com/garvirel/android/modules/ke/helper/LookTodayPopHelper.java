/*
 * Full-screen popup that shows today's and yesterday's figures (people, count, income) fetched
 * from CourseServiceImpl. with(activity) inflates the layout and binds the six text views.
 * param(sid, key) stores both values and sends the request immediately, and the reply fills the
 * views when it arrives. show(parent) displays the popup at the top of the parent, or of the
 * activity's content view. Tapping the cancel text or the close icon dismisses it, while a tap on
 * the content block is caught and does nothing.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.model.LookTodayModel;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.utils.MBAToast;

public class LookTodayPopHelper implements View.OnClickListener {
    private PopupWindow pop;
    private LinearLayout llContent;
    private TextView tvCancle;
    /**
     * Query values passed to lookAtToday; request is called only from param, right after they are
     * set.
     */
    private String sid = "", key = "";
    private Activity activity;
    private TextView tvTodayNum, tvTodayCount, tvTodayIncome;
    private TextView tvYesterdayNum, tvYesterdayCount, tvYesterdayIncome;

    private LookTodayPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        View contentView = activity.getLayoutInflater().inflate(R.layout.live_pop_look_today, null);
        // -1 is MATCH_PARENT for width and height, and false makes the popup unfocusable.
        pop = new PopupWindow(contentView, -1, -1, false);
        pop.setOutsideTouchable(true);
        llContent = contentView.findViewById(R.id.ll_content);
        tvCancle = contentView.findViewById(R.id.tv_cancle);

        tvTodayNum = contentView.findViewById(R.id.tv_today_num);
        tvTodayCount = contentView.findViewById(R.id.tv_today_count);
        tvTodayIncome = contentView.findViewById(R.id.tv_today_income);

        tvYesterdayNum = contentView.findViewById(R.id.tv_yesterday_num);
        tvYesterdayCount = contentView.findViewById(R.id.tv_yesterday_count);
        tvYesterdayIncome = contentView.findViewById(R.id.tv_yesterday_income);


        // The content block gets the listener so that onClick can tell its taps apart and leave
        // the popup open.
        llContent.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
    }


    /**
     * 获取今日及昨日数据
     */
    private void request() {
        CourseServiceImpl.getInstance().lookAtToday(sid, key, new MBAUICallback<LookTodayModel>() {
            @Override
            public void onSuccess(Boolean hadlerJson2Bean, LookTodayModel info) {
                // Each row is filled from its own section of the reply, in the order people,
                // count, income.
                tvTodayNum.setText(info.getData().getToday().getPeople());
                tvTodayCount.setText(info.getData().getToday().getNum());
                tvTodayIncome.setText(info.getData().getToday().getMoney());

                tvYesterdayNum.setText(info.getData().getYesterday().getPeople());
                tvYesterdayCount.setText(info.getData().getYesterday().getNum());
                tvYesterdayIncome.setText(info.getData().getYesterday().getMoney());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the views keep their earlier text and only the error message appears.
                MBAToast.show(msg);
            }
        });
    }

    public static LookTodayPopHelper with(Activity activity) {
        return new LookTodayPopHelper(activity);
    }


    @Override
    public void onClick(View v) {
        // Any clicked view other than the content block dismisses the popup.
        switch (v.getId()) {
            case R.id.ll_content:
                break;
            default:
                pop.dismiss();
        }
    }

    public LookTodayPopHelper param(String sid, String key) {
        this.sid = sid;
        this.key = key;
        request();
        return this;
    }

    public PopupWindow show(View parent) {
        // A null parent falls back to the activity's content view, so the popup can still be
        // anchored.
        if (parent == null) {
            parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        // With full-size dimensions, top gravity and zero offsets, the popup covers the parent's
        // window.
        pop.showAtLocation(parent, Gravity.TOP, 0, 0);
        return pop;
    }
}
