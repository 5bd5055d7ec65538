/*
 * Hands a payment result string to a registered PayCallback when a broadcast with PAY_ACTION
 * arrives, and ignores other actions. TextUtils.equals lets a null action simply fail to match.
 */
package com.garvirel.android.modules.ke.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garvirel.android.StringFog;

public class PayCallbackReceiver extends BroadcastReceiver {

    public static final String PAY_ACTION = StringFog.decrypt(new byte[]{}, new byte[]{});
    private PayCallback payCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), PAY_ACTION)) {
            // getStringExtra returns null when the extra is absent, and that null is passed to the
            // callback unchanged.
            String result = intent.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            payCallback.payResult(result);
        }
    }

    /**
     * A null argument is ignored, so an existing callback stays in place and cannot be cleared
     * through this method.
     */
    public void setWxCallback(PayCallback payCallback) {
        if (payCallback == null) return;
        this.payCallback = payCallback;
    }

    public interface PayCallback {
        void payResult(String result);
    }

}
