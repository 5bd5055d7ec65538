/*
 * Starts an Alipay payment from the current activity with the given payment string, then sets the
 * source as the AliPayUtil type when one is provided.
 */
package com.garvirel.android.modules.main.app.helper;

import android.text.TextUtils;

import com.garvirel.android.modules.ke.utils.AliPayUtil;
import com.garvirel.framework.context.MBAContextManager;

public class MyMcoinHelper {

    public static void alipayUtil(String payInfo, String source) {
        AliPayUtil aliPayUtil = new AliPayUtil();
        aliPayUtil.pay(MBAContextManager.getInstance().getCurActivity(), payInfo);
        if (!TextUtils.isEmpty(source)) {
            aliPayUtil.setType(source);
        }


    }
}
