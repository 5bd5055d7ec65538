/*
 * Application subclass that wires up the app's SDKs and shared services at process start and
 * offers account and cache helpers to the rest of the app. onCreate stores the singleton, runs
 * signature and security checks, sets up routing, Umeng pre-init and activity callbacks, then
 * stops if the privacy dialog is still pending. privacyAgreeAfter does the rest: database, HTTP,
 * crash handlers, RxJava error routing, the recommend-log upload timer, the X5 web core and Bugly.
 * It must run once consent is given, whether from onCreate or later by its caller. clearDataCache
 * wipes local models, cookies and caches, then resets audio play state and notifies pages over
 * EventBus.
 */
package com.garvirel.android.modules.main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.PlayPositionModel;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.service.MBATimerService;
import com.garvirel.android.modules.main.app.service.MBAUmengMessageService;
import com.garvirel.android.modules.main.db.MBADBHelper;
import com.garvirel.android.modules.main.helper.WebViewHelper;
import com.garvirel.android.modules.main.interceptors.TokenInterceptor;
import com.garvirel.android.modules.main.lib_zxing.activity.ZXingLibrary;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.android.modules.main.manager.MBALogUrlManager;
import com.garvirel.android.modules.main.util.TracedCheckUtil;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.wiki.app.model.MyNoteModel;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.security.SecurityStatus;
import com.garvirel.android.security.SignatureVerifier;
import com.garvirel.framework.callback.MBAAcLifeCallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CacheUtil;
import com.garvirel.framework.utils.CrashHandler;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALanguageUtil;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBANightModeUtil;
import com.garvirel.framework.utils.UmengUtil;
import com.garvirel.passport.model.UserInfo;
import com.garvirel.passport.service.PassportService;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Registered as the process Application, so one instance exists per process and is published
 * through the static field below.
 */
public class MbaApp extends Application {

    /**
     * Set at the top of onCreate, so getMbaApp returns null only if called before the framework
     * has created the Application.
     */
    private static MbaApp mbaApp;
    /**
     * Holds the recommend-log upload timer so a repeat call to MBALogRecommendDeal can cancel the
     * old one before starting another.
     */
    Timer timer;

    public static MbaApp getMbaApp() {
        return mbaApp;
    }

    public static void setFromSource(String source) {
        // The source is reset first, so an empty input or one without the marker leaves it cleared
        // rather than holding the previous value.
        MBAAccountHelper.setFromSource("");
        // Only input that is non-empty and contains the decoded marker is parsed as JSON, and one
        // field of it becomes the new source.
        if ((!TextUtils.isEmpty(source)) && (source.contains(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
            MBAAccountHelper.setFromSource(MBAJsonUtils.toJSONObject(source).getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 要使用Multidex，应当在Application类中进行初始化
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * 清楚数据缓存 (注意KE逻辑,最后会暂停播放)
     */
    public void clearDataCache(boolean isPlayKeService) {
        // The player is released before the play-position rows are deleted, which is why playback
        // always stops after a cache clear.
        MBAPlayer.get().release();
        NewsInfoModel.deleteAll();
        MyNoteModel.deleteAll();
        PlayPositionModel.deleteAll();
        WebPageInfoModel.deleteAll();
        //清除cookies
        MBAAccountHelper.clearCookies();
        // The VIP value is overwritten only for logged-out users; a logged-in account keeps its
        // status.
        if (!MBAAccountHelper.isLogin()) {
            MBAAccountHelper.setVip(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        //清除邮箱信息
        MBAAccountHelper.saveEmail(null, null, null, null, null);
        MBAAccountHelper.clearDeleteNoticeGroupIds();
        //清除图片缓存
        CacheUtil.getInstance().clearClideImageAllCache();
        //清除离线数据缓存
        CacheUtil.getInstance().cleanOffLineDataCacheSize();
        //重新记录设备
        BeanContext.getBean(PassportService.class).recordDevice(MBAAccountHelper.getBaiduyunDeviceToken(), MBAAccountHelper.getDeviceToken(), false);
        // Runs last so the page-refresh event is posted only after all data above is gone.
        clearWikiPlayData(isPlayKeService);
    }

    /**
     * 清除音频的播放数据
     *
     * @param isPlayKeService 传给页面刷新事件
     */
    private void clearWikiPlayData(boolean isPlayKeService) {
        //清除音频播放数据
        KePlayDataHelper.saveOriginPlayTime(0);
        //界面刷新
        EventBus.getDefault().post(new PageRefreshEventBus(isPlayKeService));
        //如果计时服务在运行,停止服务
        if (MBAAppUtils.isServiceRunning(MBATimerService.class.getName())) {
            // Stopped only when reported running, so a clear without an active timer service
            // issues no stop call.
            stopService(new Intent(this, MBATimerService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so the code called below can already reach the instance
        // through getMbaApp.
        mbaApp = this;
        SignatureVerifier.verify(this);
        SecurityStatus.init(this);
        // The router is set up before the privacy check, so navigation works even while consent is
        // pending.
        MBARouterManager.getInstance().init(this, false);
        MBAContextManager.getInstance().setApplication(this);
        UMConfigure.setLogEnabled(true);
        //友盟预初始化
        UmengUtil.preInit(this);
        registerActivityLifecycleCallbacks(new MBAAcLifeCallback());
        if (MBAAccountHelper.isNeedPrivacyDialog()) {//如果需要用户同意隐私政策则暂不执行privacyAgreeAfter
            // Everything in privacyAgreeAfter is skipped here; the code that handles the privacy
            // dialog must call it once the user accepts, or HTTP, database and crash handling stay
            // uninitialised.
            return;
        }
        privacyAgreeAfter();
    }



    /**
     * 用户同意隐私政策之后要执行的初始化
     */
    public void privacyAgreeAfter() {
        UmengUtil.init(this, false, MBAUmengMessageService.class);
        MBANightModeUtil.initNightMode(false);
        MBALanguageUtil.initLanguage();
        //日志初始化
        if (MBAAppUtils.isDebug()) {
            MBALog.init(false);
        }
        //数据库工具类
        MBADBHelper.getInstance().initMBADb();
        closeAndroidPDialog();
        handleSSLHandshake();
        CrashHandler.getInstance().init();
        // Routes errors RxJava cannot deliver to a subscriber into onRxError, which logs them.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(throwable -> onRxError((Throwable) throwable));
        TracedCheckUtil.getInstance().start(this);
        //初始化http
        MBAHttpManager.getInstance().init(this, new TokenInterceptor());
        KePlayDataHelper.saveOriginPlayTime(0);
        KePlayDataHelper.setCanCheckIsBindWX(true);
        //暂停下载
        KeDownloadHelper.get().pauseDownload();


        MBALogRecommendDeal();
        // Login SDKs are set up only when the decoded manifest meta-data value differs from the
        // decoded constant.
        if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MbaAppHelper.phoneLogin(this);
        }
        ZXingLibrary.initDisplayOpinion(this);
        //初始化x5内核
        initX5Webview();

        //bugly初始化及业务变量设置
        if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            CrashReport.initCrashReport(this, StringFog.decrypt(new byte[]{}, new byte[]{}), false, strategy);
            UserInfo userInfo = MBAAccountHelper.getUserInfo();
            // The crash user ID is the username when one is stored and non-empty, otherwise the
            // device token.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUsername())) {
                CrashReport.setUserId(userInfo.getUsername());
            } else {
                CrashReport.setUserId(MBAAccountHelper.getDeviceToken());
            }
            if (SecurityStatus.isRooted()) {
                CrashReport.putUserData(this, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }


        //兜底，忽略OPPO Push的AbstractMethodError崩溃
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // A matching AbstractMethodError is logged as a warning and dropped, so the thread
                // ends without the process crash the previous handler would cause.
                if (isOppoPushAbstractMethodError(e)) {
                    Log.w(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), e);
                    return;
                }
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        });

    }

    /**
     * True only for an AbstractMethodError whose message contains one of the two decoded markers;
     * a null message never matches.
     */
    private boolean isOppoPushAbstractMethodError(Throwable e) {
        if (!(e instanceof AbstractMethodError)) {
            return false;
        }
        String message = e.getMessage();
        if (message == null) {
            return false;
        }
        return message.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || message.contains(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * rxjava 异常处理
     *
     * @param e
     */
    public static void onRxError(Throwable e) {
        try {
            logRxError(e);
        } catch (Throwable thrown) {
            // Checked exceptions from logging are rethrown unchanged rather than wrapped, because
            // rethrow throws through an erased type parameter.
            throw rethrow(thrown);
        }
    }

    private static void logRxError(Throwable e) throws Exception {
        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), e + "");
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName(StringFog.decrypt(new byte[]{}, new byte[]{}));
            java.lang.reflect.Constructor con = aClass.getDeclaredConstructor(String.class);
            con.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Looks up a class by decoded name, calls its decoded no-argument static method, and
            // sets a decoded boolean field to true on the returned object; any reflective failure
            // is printed and start-up goes on.
            Class cls = Class.forName(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Method declaredMethod = cls.getDeclaredMethod(StringFog.decrypt(new byte[]{}, new byte[]{}), new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            java.lang.reflect.Field declaredField = cls.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            declaredField.setBoolean(invoke, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null key and trust managers mean the installed providers' defaults are used; the resulting
     * factory becomes the default for every later HttpsURLConnection. Any exception is swallowed,
     * which keeps the previous default factory.
     */
    public void handleSSLHandshake() {
        try {
            // 使用系统默认的证书校验
            SSLContext sc = SSLContext.getInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            sc.init(null, null, new java.security.SecureRandom());
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {

        }
    }


    public void initX5Webview() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                //x5內核初始化完成的回调
                WebViewHelper.setLoginCookies();

            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only the UI-hidden level is logged; other trim levels go to the superclass alone.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    private void MBALogRecommendDeal() {
        MBALogUrlManager.Action_recommentApiAddUser();
        //将之前的日志加入发送
        MBALogRecommendManager.recordToServer();

        //清空数据
        MBALogRecommendManager.clear();
        // Cancelling first keeps a second call from leaving two timers uploading at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Uploads pending logs every 6000 ms, starting 6000 ms after scheduling, on the timer's
        // own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MBALogRecommendManager.recordToServer();
            }
        }, 6000, 6000);

    }

    /**
     * Returns true and opens the decoded route for a result from the current activity when no user
     * is logged in; returns false without navigating otherwise.
     */
    public static boolean needLogin() {
        if (!MBAAccountHelper.isLogin()) {
            Activity act = MBAContextManager.getInstance().getCurActivity();
            MBARouterManager.getInstance().openForResult(act, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return true;
        }
        return false;
    }

}
