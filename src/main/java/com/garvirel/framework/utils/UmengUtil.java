/*
 * Wraps the Umeng SDK for statistics, push, third-party sign-in and sharing, reading its keys from
 * the manifest meta-data through MBAAppUtils. preInit runs before the user's consent and init runs
 * after it; init registers the device for push and installs the app's message and notification-tap
 * handlers. Sign-in and sharing need an Activity as the context, because they cast it.
 */
package com.garvirel.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garvirel.framework.callback.MBAShareListener;
import com.garvirel.framework.callback.MBAThirdLoginListener;
import com.garvirel.framework.callback.UmengMessageCallback;
import com.garvirel.framework.callback.UmengNotificationClickCallback;
import com.garvirel.framework.context.MBAContextManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageService;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Umeng: statistics and push set up at start, sign-in with WeChat, QQ and Weibo, and sharing of
 * pages and pictures. The app key, channel and push secret come from the manifest's meta-data.
 */
public class UmengUtil {

    /**
     * These are meta-data keys, not the values themselves. A key that is missing from the manifest
     * reads as an empty string.
     */
    private static final String APP_KEY = "UMENG_APPKEY";
    private static final String CHANNEL = "UMENG_CHANNEL";
    private static final String MESSAGE_SECRET = "UMENG_MESSAGE_SECRET";

    /** Before the user's consent: only the key and channel, no data is collected yet. */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, MBAAppUtils.getAppMetaData(APP_KEY), MBAAppUtils.getAppMetaData(CHANNEL));
    }

    public static void init(Context context, boolean isDebug, Class<? extends UmengMessageService> messageService) {
        UMConfigure.setLogEnabled(isDebug);
        // Passes the push secret and the phone device type as well. Missing meta-data is passed on
        // as empty strings.
        UMConfigure.init(context, MBAAppUtils.getAppMetaData(APP_KEY), MBAAppUtils.getAppMetaData(CHANNEL),
                UMConfigure.DEVICE_TYPE_PHONE, MBAAppUtils.getAppMetaData(MESSAGE_SECRET));
        PushAgent pushAgent = PushAgent.getInstance(context);
        // messageService receives the push intents, while UmengMessageCallback and
        // UmengNotificationClickCallback handle incoming messages and notification taps.
        pushAgent.setPushIntentServiceClass(messageService);
        pushAgent.setMessageHandler(new UmengMessageCallback(context));
        pushAgent.setNotificationClickHandler(new UmengNotificationClickCallback());
        // The registration result is only logged: the device token on success, or the code and
        // message on failure. Nothing here stores the token.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                MBALog.d(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                MBALog.e(code + " " + message);
            }
        });
    }

    /** Turns the push messages on or off. */
    public static void umengPushSwitch(boolean open) {
        PushAgent pushAgent = PushAgent.getInstance(MBAContextManager.getInstance().getContext());
        // Success needs no action and a failure is only logged, so the caller is never told
        // whether the switch took effect.
        IUmengCallback callback = new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String code, String message) {
                MBALog.e(code + " " + message);
            }
        };
        if (open) {
            pushAgent.enable(callback);
        } else {
            pushAgent.disable(callback);
        }
    }

    public static void doLoginWeChat(Context context, MBAThirdLoginListener listener) {
        doLogin(context, SHARE_MEDIA.WEIXIN, listener);
    }

    public static void doLoginQQ(Context context, MBAThirdLoginListener listener) {
        doLogin(context, SHARE_MEDIA.QQ, listener);
    }

    public static void doLoginSina(Context context, MBAThirdLoginListener listener) {
        doLogin(context, SHARE_MEDIA.SINA, listener);
    }

    private static void doLogin(Context context, SHARE_MEDIA platform, MBAThirdLoginListener listener) {
        // The context is cast to Activity, so an application context throws ClassCastException.
        // The listener receives the platform's user info.
        UMShareAPI.get(context).getPlatformInfo((Activity) context, platform, listener);
    }

    public static void shareContent(Context context, String url, String icon, String title, String content, SHARE_MEDIA media) {
        shareContent(context, url, icon, title, content, media, new MBAShareListener());
    }

    /** Shares a page: its url, title, text and picture (the app's icon when it has none). */
    public static void shareContent(Context context, String url, String icon, String title, String content, SHARE_MEDIA media, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // An empty or null icon falls back to the app's launcher icon resource, so a shared page
        // always has a thumbnail.
        if (!TextUtils.isEmpty(icon)) {
            web.setThumb(new UMImage(context, icon));
        } else {
            web.setThumb(new UMImage(context, context.getApplicationInfo().icon));
        }
        new ShareAction((Activity) context).setPlatform(media).withMedia(web).setCallback(listener).share();
    }

    /** Shares a picture by its url or path. */
    public static void shareLongImage(Context context, String image, SHARE_MEDIA media) {
        // Both overloads end in shareImage with the default MBAShareListener, so callers cannot
        // pass their own callback.
        shareImage(context, new UMImage(context, image), media);
    }

    public static void shareLongImage(Context context, Bitmap image, SHARE_MEDIA media) {
        shareImage(context, new UMImage(context, image), media);
    }

    private static void shareImage(Context context, UMImage image, SHARE_MEDIA media) {
        new ShareAction((Activity) context).setPlatform(media).withMedia(image).setCallback(new MBAShareListener()).share();
    }

    /** Opens WeChat's scanner; nothing when WeChat isn't installed. */
    public static void openWxScan() {
        Context context = MBAContextManager.getInstance().getContext();
        // Null here means the package has no launchable activity, and that includes not being
        // installed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            return;
        }
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context from MBAContextManager may not be an Activity,
        // and starting an activity from a non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
