/*
 * Callback contract that a payment flow uses to report either a completed payment or a failure
 * code.
 */
package com.garvirel.android.modules.ke.interfaces;

import com.garvirel.passport.model.PayBean;

public interface OnPayListener {
    /**
     * 支付成功
     *
     * @param payInfo 支付信息
     */
    void onPay(PayBean payInfo);

    /**
     * 支付失败
     */
    void onPayFailed(int code);
}
