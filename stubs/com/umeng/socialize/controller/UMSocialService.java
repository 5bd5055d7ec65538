// Stand-in for old Umeng share's service (not served). No platform app is on this host: a share
// ends cancelled (status 40000), a sign-in with SocializeException "2008 app not installed", a
// profile request with status 40000 and no data; deleting a sign-in that was never made is done
// (200). Listeners hear it on the main thread.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

    public static final int ST_CODE_SUCCESSED = 200;
    public static final int ST_CODE_ERROR_CANCEL = 40000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SocializeEntity entity = new SocializeEntity();
    private BaseShareContent shareMedia;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareMedia(BaseShareContent content) {
        shareMedia = content;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        directShare(context, platform, listener);
    }

    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        handler.post(() -> {
            listener.onStart();
            listener.onComplete(platform, ST_CODE_ERROR_CANCEL, entity);
        });
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            listener.onError(new SocializeException("errorcode:2008 " + platform + " app not installed"), platform);
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        handler.post(() -> {
            listener.onStart();
            listener.onComplete(ST_CODE_ERROR_CANCEL, null);
        });
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        handler.post(() -> {
            listener.onStart();
            listener.onComplete(ST_CODE_SUCCESSED, entity);
        });
    }
}
