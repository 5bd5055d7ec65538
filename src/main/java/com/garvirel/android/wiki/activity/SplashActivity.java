/*
 * Shows the launch screen, fixes screen orientation, starts push and analytics agents, and then
 * opens the guide or main screen after a delay. The delayed runnable compares the installed
 * version code with the stored one to choose the guide (first run after an update) or the main
 * activity; isClosed stops it starting anything once the user has left. In parallel,
 * checkUpgradeApk may fetch a version descriptor through AppVersionTask, which stores the server
 * resource and config codes and, when the config code has grown, runs RecAppConfig to store flags
 * for showing the app list and the QQ entry. Both tasks share the version fields held on the
 * activity.
 */
package com.garvirel.android.wiki.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.UserData;
import com.garvirel.android.wiki.config.WikiConfig;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.AbstractTask;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.android.wiki.service.WikiHttpService;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.WFCommonUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends WikiCallbackActivity {

    private static final int WAIT_TIME = 4000;

    private Handler handler = new Handler();

    // 启动页停留时间
    private int TIME = 2000;

    private RelativeLayout mSplash;

    private int versioncode;

    private int mResVersionCd;

    private SharePrefUtil mSharePrefUtil;

    private int mCurrentApiVersion;

    private int mAppVersionCode;

    private int mServerAndroidVersion;

    private int mServerResVersion;

    /**
     * Referenced nowhere in the methods of this class.
     */
    private boolean splashActivityInvoked = false;

    private int mLastAppConfig;

    /**
     * Set by onDestroy and onBackPressed; the delayed runnable reads it so it does not launch a
     * next screen after the user has backed out.
     */
    private boolean isClosed;

    private PushAgent mPushAgent;

    private Timer waitTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        double mDeviceInches = WFCommonUtil.getDeviceInches(this);
        // Portrait is forced unless the device is a tablet with a screen of at least 7 inches; for
        // example a tablet at 6.5 inches is still locked to portrait. The stored tablet flag
        // follows the same decision.
        if (!WFCommonUtil.isTablet(this) || mDeviceInches < 7.0) {
            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            WFConfigHelper.setBoolean(WFKeyValueManager.kWFConfig_IsTablet, false);
        }
        else {
            // 不限制方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            WFConfigHelper.setBoolean(WFKeyValueManager.kWFConfig_IsTablet, true);
        }
        setContentView(R.layout.activity_splash);

        // umeng
        PushAgent.getInstance(this).onAppStart();
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        // 更新在线参数
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);

        mSplash = (RelativeLayout) findViewById(R.id.splash);

        mSharePrefUtil = SharePrefUtil.getInstance(this);

        // Turns off swipe-to-go-back for the launch screen, overriding the stored setting applied
        // by SwipeBackActivity.
        setSlideAble(false);

        versioncode = WikiConfig.getSystemCurrentVersioncode(this);

        // Runs before the delayed switch is posted, so the version check starts while the launch
        // screen is showing.
        checkUpgradeApk();

        initFirstPush();

        // TIME is changed before postDelayed reads it, so a connected device waits 4000 ms and an
        // offline one 2000 ms.
        if (NetworkUtil.getInstance().isNetworkConnected(this)) {
            TIME = 4000;
        }

        handler.postDelayed(new Runnable() {
            public void run() {
                int lastVersioncode = mSharePrefUtil.getVersioncode();
                if (!isClosed) {
                    // Example: installed code 12 with stored 11 stores 12 and opens the guide; the
                    // next launch compares 12 with 12 and opens the main activity.
                    if (versioncode > lastVersioncode) {
                        // 说明已经更新了版本
                        mSharePrefUtil.setVersioncode(versioncode);
                        // 导向向导页
                        Intent intent = new Intent();
                        intent.setClass(SplashActivity.this, GuideActivity.class);
                        startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent();
                        intent.setClass(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                }

                // Runs even when isClosed is true, so the launch screen always finishes once the
                // delay ends.
                finish();
            }
        }, TIME);

    }

    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;

    }

    @Override
    protected void onDestroy() {
        isClosed = true;
        super.onDestroy();
    }

    private void startMainActivity() {

    }

    private void initAdTask() {
        new WikiHttpService().accountOperate(this, 14, null, this);
    }

    private void asyncLoadImageTask(String imgUrl) {
        UserData data = new UserData(imgUrl, null, null, null, null, null, null, null, null, 0L);
        new WikiHttpService().accountOperate(this, 15, data, this);
    }

    private void initFirstPush() {
        // The stored flag is cleared after enabling push, so this block runs on only one launch
        // until the flag is set again.
        if (mSharePrefUtil.getUserFirstPushFlag()) {
            mPushAgent = PushAgent.getInstance(this);
            mPushAgent.onAppStart();
            mPushAgent.enable(null);
            mSharePrefUtil.setUserFirstPushFlag(false);
        }
    }

    private void checkUpgradeApk() {// 判断应用版本更新
        /**
         * 判断资源文件是否需要升级
         */
        mResVersionCd = mSharePrefUtil.getResVersionCd();

        long currentTime = System.currentTimeMillis();
        // The current time is passed in and the result compared with it below; when they are equal
        // the current time is recorded as the last opened time.
        long lastOpenTime = mSharePrefUtil.getAppOpenedTime(currentTime);

        mLastAppConfig = mSharePrefUtil.getAppConfigCd();

        if (currentTime == lastOpenTime) {
            mSharePrefUtil.setLastOpenedTime(currentTime);
        }

        // The check runs when more than 1000 ms have passed since the last recorded open, or when
        // the difference is exactly zero. For example, an open 500 ms after the last is skipped
        // and one 2000 ms after is checked; the open time is then updated.
        if (((currentTime - lastOpenTime) > 1000L) || (currentTime - lastOpenTime) == 0) {// 判断APP最后一次启动的时间约束
            // 执行查询资源版本
            checkUpgrade("http://www.wiki-host.example/appversion/wiki/");
            mSharePrefUtil.setLastOpenedTime(currentTime);
        }

    }

    private void checkUpgrade(String serverUrl) {
        // Stored on the activity because RecAppConfig later compares it with the server Android
        // version.
        mAppVersionCode = WikiConfig.getSystemCurrentVersioncode(this);
        AppVersionTask appVersionTask = new AppVersionTask(this);
        appVersionTask.execute(serverUrl);
    }

    class AppVersionTask extends AbstractTask {

        private int mServerConfig;

        public AppVersionTask(Context context) {
            super(context);
        }

        /**
         * An empty or null result does nothing and skips super.onPostExecute.
         */
        @Override
        protected void onPostExecute(String result) {
            if (result == null || "".equals(result)) {
                // （待加）检测失败提示
            }
            else {
                try {
                    JSONObject jsonObj = new JSONObject(result);

                    // getInt throws if a key is missing, so a response without "android" leaves
                    // all three server values unset and stores nothing.
                    mServerAndroidVersion = jsonObj.getInt("android");
                    mServerResVersion = jsonObj.getInt("resources");
                    mServerConfig = jsonObj.getInt("config");

                    mSharePrefUtil.setResServerVersionCd(mServerResVersion);
                    mSharePrefUtil.setAppConfigCd(mServerConfig);

                    // A new config is only fetched when the server code is higher; for stored 3
                    // and server 5 the request path ends in "3-5". The server code was already
                    // stored above, so the next launch sees 5 as its last config.
                    if (mLastAppConfig < mServerConfig) {
                        RecAppConfig recTask = new RecAppConfig(SplashActivity.this);
                        recTask.execute("http://www.wiki-host.example/appversion/wiki/config/" + mLastAppConfig + "-"
                                + mServerConfig);
                    }
                    if (mAppVersionCode < mServerAndroidVersion) {
                        Log.e("mAppVersionCode", mAppVersionCode + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                super.onPostExecute(result);
            }
        }
    }

    /**
     * Runs only from AppVersionTask after mServerAndroidVersion has been parsed, which its
     * app-list check depends on.
     */
    class RecAppConfig extends AbstractTask {

        public RecAppConfig(Context context) {
            super(context);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null || "".equals(result)) {
                // （待加）弹出失败提示
            }
            else {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // optString returns an empty string for a missing key, so these reads never
                    // throw; only a response that is not a JSON object reaches the catch block.
                    String appRecContent = jsonObj.optString("recommendSummary");
                    String showAppList = jsonObj.optString("showAppList");
                    String showQQAndroid = jsonObj.optString("showQQAndroid");

                    // The app list is shown only when showAppList is "enabled" and the server
                    // Android version is at least the installed one; an empty value, any other
                    // value or an older server version all store false.
                    if (!TextUtils.isEmpty(showAppList)) {
                        if (mServerAndroidVersion >= mAppVersionCode) {
                            // 需要有最新版本的应用才显示应用列表
                            if (showAppList.equals("enabled")) {
                                mSharePrefUtil.setShowAppList(true);
                            }
                            else {
                                mSharePrefUtil.setShowAppList(false);
                            }
                        }
                        else {
                            mSharePrefUtil.setShowAppList(false);
                        }
                    }
                    else {
                        mSharePrefUtil.setShowAppList(false);
                    }

                    // The QQ flag is written only for a non-empty value: "disabled" stores false
                    // and any other text stores true; a missing key leaves the stored value
                    // unchanged.
                    if (!TextUtils.isEmpty(showQQAndroid)) {
                        boolean isShowQQ = true;
                        if (showQQAndroid.equals("disabled")) {
                            isShowQQ = false;
                        }
                        else {
                            isShowQQ = true;
                        }
                        mSharePrefUtil.setIsShowQQAndroid(isShowQQ);
                    }

                    // Stored even when empty, which replaces any earlier summary with an empty
                    // string.
                    mSharePrefUtil.setAppConfigContent(appRecContent);

                } catch (JSONException e) {
                    // 解析失败时忽略
                }

                super.onPostExecute(result);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        // 监听返回键

        isClosed = true;

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout is inflated again before the superclass call, so the launch view is rebuilt
        // for the new configuration.
        setContentView(R.layout.activity_splash);
        super.onConfigurationChanged(newConfig);

    }

}
