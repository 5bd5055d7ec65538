/*
 * Shows a full-width popup that chooses between two payment options, tv_mb and tv_wx, and holds
 * the confirmed choice for the caller to read. The caller must call setParam first. setParam
 * stores the current type, the balance and the total, labels the tv_mb option and preselects an
 * option. Taps only move the pending selection in selectTypel. tv_ok copies that selection into
 * payType and dismisses, while the close views dismiss without changing payType. getPayType
 * returns either the confirmed choice or the type passed to setParam.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.framework.utils.MBAToast;

public class PayTypePopHelper implements View.OnClickListener {

    private Activity activity;
    private PopupWindow popuChooseCoupon;
    private TextView tvMb;
    private TextView tvWx;
    private String payType;
    private String myMicon;
    private String totalMoney;
    /**
     * Pending choice from the last option tap. It becomes payType only when tv_ok is pressed.
     */
    private String selectTypel;

    public static PayTypePopHelper with(Activity activity) {
        return new PayTypePopHelper(activity);
    }

    private PayTypePopHelper(Activity activity) {
        this.activity = activity;
        init(activity);
    }

    private void init(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.pop_course_order_pay_type_choose, null);
        // Full width, content height and not focusable.
        popuChooseCoupon = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Outside touches may dismiss the window. The background drawable set next is what lets
        // that work on older platform versions.
        popuChooseCoupon.setOutsideTouchable(true);
        popuChooseCoupon.setBackgroundDrawable(new BitmapDrawable());

        view.findViewById(R.id.v_click).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        view.findViewById(R.id.tv_tip_type).setOnClickListener(this);

        tvMb = (TextView) view.findViewById(R.id.tv_mb);
        tvWx = (TextView) view.findViewById(R.id.tv_wx);
        tvMb.setOnClickListener(this);
        tvWx.setOnClickListener(this);
    }


    public PopupWindow create() {
        return popuChooseCoupon;
    }

    public String getPayType() {
        return payType;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The v_click area and the close icon both dismiss, leaving payType as it was.
            case R.id.v_click:
            case R.id.iv_close:
                popuChooseCoupon.dismiss();
                break;
            case R.id.tv_ok:
                payType = selectTypel;
                popuChooseCoupon.dismiss();
                break;
            case R.id.tv_mb:
                // Both strings are parsed as floats, so setParam must have run first. For example,
                // a total of "12.5" with a balance of "10" shows a toast and returns, and the
                // previous selection is kept.
                if (Float.parseFloat(totalMoney) > Float.parseFloat(myMicon)) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                tvWx.setSelected(false);
                tvMb.setSelected(true);
                selectTypel = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            // tv_wx has no balance check and is always selectable.
            case R.id.tv_wx:
                tvWx.setSelected(true);
                tvMb.setSelected(false);
                selectTypel = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
        }
    }

    public PayTypePopHelper setParam(String payType,String myMicon,String totalMoney) {
        this.payType = payType;
        this.myMicon = myMicon;
        this.totalMoney = totalMoney;

        // Labels the tv_mb option with the balance formatted by CourseStringUtil.getMoney, between
        // two StringFog strings.
        tvMb.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMoney(myMicon) + StringFog.decrypt(new byte[]{}, new byte[]{}));

        // An empty type falls to the tv_wx default. A type that matches neither constant leaves
        // both selection states as they were.
        if (TextUtils.equals(this.payType, StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.isEmpty(payType)) {
            tvWx.setSelected(true);
            tvMb.setSelected(false);
        } else if (TextUtils.equals(this.payType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvWx.setSelected(false);
            tvMb.setSelected(true);
        }

        return this;
    }
}
