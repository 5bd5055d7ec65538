/*
 * Runs an Alipay payment on a background thread and reports the outcome as an app-local broadcast.
 * pay starts a thread that calls PayTask.payV2 and posts the result map to mHandler. The handler's
 * handleMessage picks an extra from the result status and the shared type field, then broadcasts
 * it. Call setType before the result arrives, because the field is read only at that moment.
 */
package com.garvirel.android.modules.ke.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.garvirel.android.StringFog;
import com.garvirel.framework.context.MBAContextManager;

import java.util.Map;

public class AliPayUtil {

    /**
     * Stored in msg.what, but handleMessage never checks it, so every message is treated as a pay
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    public static final String TYPE_SHANG = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String TYPE_PAY = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String TYPE_GROUP_BOOK = StringFog.decrypt(new byte[]{}, new byte[]{});
    private String type = StringFog.decrypt(new byte[]{}, new byte[]{});

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            intent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Unchecked cast that holds only for the maps posted by pay.
            Map<String, String> result = (Map<String, String>) msg.obj;
            String resultStatus = result.get(StringFog.decrypt(new byte[]{}, new byte[]{}));

            // Broadcast the payment outcome, keyed by the pay result status and the current type
            if (TextUtils.equals(resultStatus, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // On success the first matching type wins, and any type matching neither branch
                // gets the last extra.
                if(TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else if(TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else{
                    intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

            } else {

                // Failure statuses split into one specific status and everything else.
                if (TextUtils.equals(resultStatus, StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                    intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                } else {

                    intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                }
            }

            // setPackage limits delivery to receivers in this application's own package.
            intent.setPackage(MBAContextManager.getInstance().getApplication().getPackageName());
            MBAContextManager.getInstance().getApplication().sendBroadcast(intent);

        }
    };

    public void pay(final Activity activity, final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment finishes, which is why it runs off the caller's
                // thread.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };

        // Each call starts its own thread, so overlapping calls post separate results that all
        // read the same type.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void setType(String type) {
        this.type = type;
    }
}
