// Stand-in for Umeng share's UMShareAPI (not served). No platform app (QQ, WeChat, Weibo) is on
// this host, so a sign-in reports Umeng's error 2008, "app not installed", on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** Umeng's action code of a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE,
                    new Throwable("errorcode:2008 " + platform + " app not installed"));
        });
    }

    /** No platform screen was opened, so no result is for the SDK. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
