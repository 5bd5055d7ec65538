/*
 * Handles payment results that the WeChat SDK delivers to this activity and rebroadcasts each one
 * to the rest of the app. onCreate first compares a private field read by checkReferrer with an
 * expected value and kills the process on mismatch; otherwise it creates the IWXAPI and passes the
 * launching intent to it, and onNewIntent does the same for later intents. The SDK then calls
 * onResp, which maps the error code and the shared static flag to broadcast extras, resets flag
 * and finishes the activity.
 */
package com.garvirel.android.wiki.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirel.android.StringFog;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.passport.model.PayBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * Shared static state read only in onResp to pick the success extra; -1 matches none of the
     * FLAG constants, so a success arriving with flag -1 carries no result extra.
     */
    public static int flag = -1;
    protected IWXAPI api;
    public static final int FLAG_SHANG = 1;
    public static final int FLAG_PAY = 2;
    public static final int FLAG_GIFT = 3;
    public static final int FLAG_GROUP_BOOK = 4;
    public static String url;

    // 检查Activity是否被第三方调用跳转
    private String checkReferrer() {
        // Reads a private String field from the current instance by reflection; any failure (class
        // or field not found, access or cast error) is swallowed and returns an empty string.
        try {
            Class<?> activityClazz = Class.forName(StringFog.decrypt(
                    new byte[]{}, new byte[]{}
            ));
            Field field = activityClazz.getDeclaredField(StringFog.decrypt(
                    new byte[]{}, new byte[]{}
            ));
            // 将私有属性的访问权限打开
            field.setAccessible(true);
            return (String) field.get(this);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Packs the PayBean and the flags value as intent extras; this does not write the static flag,
     * so onResp does not see the flags value.
     */
    public static Intent newInstance(Context context, PayBean payBean, int flags) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        intent.putExtra(StringFog.decrypt(
                new byte[]{}, new byte[]{}
        ), payBean);
        intent.putExtra(StringFog.decrypt(
                new byte[]{}, new byte[]{}
        ), flags);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On a mismatch the whole process is killed before super.onCreate runs; the return keeps
        // the remaining setup from running.
        if (!StringFog.decrypt(
                new byte[]{}, new byte[]{}
        ).equals(checkReferrer())) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        // api must be set here, because onNewIntent calls api.handleIntent on later intents.
        api = WXAPIFactory.createWXAPI(this, StringFog.decrypt(
                new byte[]{}, new byte[]{}
        ));
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one rather
        // than the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only codes 0, -1 and -2 add an extra; any other code, or 0 with flag FLAG_GIFT or -1,
        // sends a broadcast carrying only the action.
        int error = baseResp.errCode;
        Intent intent = new Intent();
        intent.setAction(StringFog.decrypt(
                new byte[]{}, new byte[]{}
        )); // 发出广播

        if (error == 0) { // success
            // 如果是赞赏
            if (flag == FLAG_SHANG) {
                intent.putExtra(StringFog.decrypt(
                        new byte[]{}, new byte[]{}
                ), StringFog.decrypt(
                        new byte[]{}, new byte[]{}
                ));
            } else if (flag == FLAG_PAY) {
                intent.putExtra(StringFog.decrypt(
                        new byte[]{}, new byte[]{}
                ), StringFog.decrypt(
                        new byte[]{}, new byte[]{}
                ));
            } else if (flag == FLAG_GROUP_BOOK) {
                intent.putExtra(StringFog.decrypt(
                        new byte[]{}, new byte[]{}
                ), StringFog.decrypt(
                        new byte[]{}, new byte[]{}
                ));
            }
        }

        if (error == -1) {
            intent.putExtra(StringFog.decrypt(
                    new byte[]{}, new byte[]{}
            ),
                    StringFog.decrypt(
                            new byte[]{}, new byte[]{}
                    ));
        }

        if (error == -2) {
            intent.putExtra(StringFog.decrypt(
                    new byte[]{}, new byte[]{}
            ),
                    StringFog.decrypt(
                            new byte[]{}, new byte[]{}
                    ));
        }

        // Cleared before broadcasting, so a later response with no new flag value adds no success
        // extra.
        flag = -1;
        MBAContextManager.getInstance().getApplication().sendBroadcast(intent);
        finish();
    }
}
