/*
 * Hosts the web login or registration page in an X5 WebView and bridges it to native sign-in. The
 * page calls back through the LoginJsCallback methods. QQ, Sina and WeChat results from the Umeng
 * SDK are pushed back into the page as JSON, and a carrier phone-login SDK can be started on top
 * of the page. The type field and the stored platform model link a third-party result to the later
 * getToken call, which marks the account logged in, loads user data and syncs cookies. Page-load
 * state (bLoginWebJsLoaded, isError) set by the WebViewClient decides when a phone-login result
 * may be sent to the page, and pageFinish runs any pending post-login jump and tag upload before
 * finishing.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.fragment.ClassifyFragment2;
import com.garvirel.android.modules.main.app.fragment.KeFragmentV3;
import com.garvirel.android.modules.main.app.view.X5WebChromeClient;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.WebViewHelper;
import com.garvirel.android.modules.main.manager.MBALogUrlManager;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.AppInfo;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.callback.MBAThirdLoginListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.callback.ThirdLoginCallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.router.ParameterModel;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.UmengUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.interfaces.LoginJsCallback;
import com.garvirel.passport.js.LoginJsInvoke;
import com.garvirel.passport.model.QQModel;
import com.garvirel.passport.model.SinaModel;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.model.WeChatModel;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;
import com.garvirel.passport.service.PassportURLStringManager;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import com.baidu.haotian.sso.LoadingManager;
import app.sso.ui.UiConfig;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录
 */
@Route(path = "/passport/login")
@SuppressLint("SetJavaScriptEnabled")
public class WebLoginActivity extends MBABaseActivity implements LoginJsCallback, ThirdLoginCallback {

    /**
     * Platform keys used on three paths: clickThird compares the page's request against them, the
     * result methods store one in type and send it to the page, and getToken passes it to
     * setLastLoginInfo.
     */
    private static final String QQ_TYPE = StringFog.decrypt(new byte[]{}, new byte[]{}); //QQ
    private static final String WeChat_TYPE = StringFog.decrypt(new byte[]{}, new byte[]{});//微信
    private static final String Sina_TYPE = StringFog.decrypt(new byte[]{}, new byte[]{});//新浪
    private WebView mWebView;
    private String loadUrl;
    /**
     * Empty until a third-party result arrives; getToken uses it to choose which stored model
     * supplies the platform name, so a login that never went through a result callback records an
     * empty name.
     */
    private String type = "";
    /**
     * Each model is kept by its result callback so getToken can read the account name once the
     * page confirms the login.
     */
    private WeChatModel weChatModel;
    private SinaModel sinaModel;
    private QQModel qqModel;
    private Toolbar toolbar;
    private ToolBarManager toolBarManager;
    /**
     * Static, so once dealmobileFastWithResultString sets it, the flag outlives this activity and
     * stops initView from opening phone login by itself in later instances within the same
     * process.
     */
    public static boolean bMobielFastSDKError = false; // mobielFastSDK 加载错误


    @Override
    protected int layoutId() {
        return R.layout.activity_web_login;
    }

    /**
     * Assigns the two base-class flags before super.onCreate, so any use of them during the base
     * setup sees these values, then builds the phone-login SDK's screen config and initialises
     * LoadingManager, which showPhoneLogin and dealmobileFastWithResultString call into later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);

        // 初始化手机号快捷登录界面配置
        UiConfig uiConfig = new UiConfig.Builder(getApplicationContext(), 2)
                .setBackgroundAlpha(0)
                .setTitleText("")
                .setTitleTextSize(22)
                .setNumberTextSize(22)
                .setTitleTextColor(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setStatusBarDarkFont(false)
                .setBackgroundColor(Color.WHITE)
                .setNumberTextColor(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setNavigationBarVisible(false)
                .setNavigationBarColor(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setStatusBarColor(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonColors(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .build();
        LoadingManager.init(getApplicationContext(), uiConfig);
    }

    @Override
    protected void initView() {
        // A boolean route parameter picks the registration page over the login page; loadUrl also
        // serves later as the host reference for link handling and the cookie lookup in getToken.
        if (mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            loadUrl = PassportURLStringManager.user_getWebRegister();
        } else {
            loadUrl = PassportURLStringManager.user_getWebLogin();
        }

        toolBarManager = ToolBarManager.with(context).setBackgroundColor(R.color.col_000000_FFFFFF);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setVisibility(View.VISIBLE);

        //初始化webSettings对象
        WebSettings webSettings = mWebView.getSettings();

        //网络相关
        webSettings.setUserAgentString(AppInfo.getInstance().AppInfoSearch());

        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //页面编码
        webSettings.setDefaultTextEncodingName(StringFog.decrypt(new byte[]{}, new byte[]{}));

        //允许 JS 执行
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);


        // 放大缩小
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);

        // Registers this activity, wrapped in LoginJsInvoke, as the page's JavaScript bridge; the
        // page's calls arrive in the LoginJsCallback methods below.
        LoginJsInvoke loginJsInvoke = new LoginJsInvoke(this);
        mWebView.addJavascriptInterface(loginJsInvoke, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The client's page events drive bLoginWebJsLoaded and isError; the chrome client is given
        // the progress bar and is dropped again in onPageFinished.
        mWebView.setWebViewClient(client);
        mWebView.setWebChromeClient(new X5WebChromeClient(progressBar));

        //登录之前需要清除任何登录信息，cookies
        MBAAccountHelper.clearCookies();

        //删除本地所有cookie
        MBAAccountHelper.cleanCookie();

        // The cookies are wiped before this load so the page starts without an earlier session.
        mWebView.loadUrl(loadUrl);

        // Phone login opens by itself only when a config exists, the SDK has not failed earlier in
        // this process, and the config's mobile-fast value equals the expected setting.
        ConfigModel config = MBAAccountHelper.getConfig();
        if (config != null && !bMobielFastSDKError) {
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(config.getMobileFast())) {
                showPhoneLogin();
            }
        }
    }


    /**
     * Post-login navigation and tag upload run only when an account is logged in; finish() runs in
     * both cases, so backing out without logging in just closes the page.
     */
    private void pageFinish() {
        if (MBAAccountHelper.isLogin()) {
            isNeedSkipFromJson();
            isNeedUploadUserTag();
        }
        finish();

    }

    /**
     * Routes a platform choice from the page: the three social keys start the matching Umeng
     * authorization with a listener that is handed this activity, and a fourth key opens phone
     * login; any other key is ignored.
     */
    @Override
    public void clickThird(String type) {
        if (TextUtils.equals(type, QQ_TYPE)) {
            UmengUtil.doLoginQQ(context, new MBAThirdLoginListener(this));
        } else if (TextUtils.equals(type, Sina_TYPE)) {
            UmengUtil.doLoginSina(context, new MBAThirdLoginListener(this));
        } else if (TextUtils.equals(type, WeChat_TYPE)) {
            UmengUtil.doLoginWeChat(context, new MBAThirdLoginListener(this));
        } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            showPhoneLogin();
        }
    }

    /**
     * Forwards every result to UMShareAPI, which the Umeng SDK needs in order to complete the QQ,
     * Sina or WeChat authorization started in clickThird.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Stores the Sina account, then sends the page a JSON root holding the platform key and a
     * content object with uid, access token and a fixed value, by loading a URL formed from a
     * prefix, the JSON text and a suffix.
     */
    @Override
    public void sinaLoginResult(SinaModel sinaModel) {
        this.sinaModel = sinaModel;
        type = Sina_TYPE;
        JSONObject content = new JSONObject();
        content.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sinaModel.getUid());
        content.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sinaModel.getAccessToken());
        content.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        JSONObject jsonRoot = new JSONObject();
        jsonRoot.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        jsonRoot.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        String data = jsonRoot.toJSONString();
        mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) + data + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Same shape as the Sina path, but the content carries the QQ openid where Sina puts its uid.
     */
    @Override
    public void qqLoginResult(QQModel qqModel) {
        this.qqModel = qqModel;
        type = QQ_TYPE;
        JSONObject content = new JSONObject();
        content.put(StringFog.decrypt(new byte[]{}, new byte[]{}), qqModel.getOpenid());
        content.put(StringFog.decrypt(new byte[]{}, new byte[]{}), qqModel.getAccessToken());
        content.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        JSONObject jsonRoot = new JSONObject();
        jsonRoot.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        jsonRoot.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        String data = jsonRoot.toJSONString();
        mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) + data + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * WeChat sends three identifiers, openid, uid and refresh token, with no access token, plus
     * the same kind of fixed value.
     */
    @Override
    public void weChatLoginResult(WeChatModel weChatModel) {
        this.weChatModel = weChatModel;
        type = WeChat_TYPE;
        JSONObject content = new JSONObject();
        content.put(StringFog.decrypt(new byte[]{}, new byte[]{}), weChatModel.getOpenid());
        content.put(StringFog.decrypt(new byte[]{}, new byte[]{}), weChatModel.getUid());
        content.put(StringFog.decrypt(new byte[]{}, new byte[]{}), weChatModel.getRefreshToken());
        content.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        JSONObject jsonRoot = new JSONObject();
        jsonRoot.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        jsonRoot.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        String data = jsonRoot.toJSONString();
        mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) + data + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Called from the page after the server accepts the login. The account is marked logged in
     * before the VIP, course and user-info requests, so those run as the new user; the player
     * release, cache reset and delayed cookie sync happen only after user info loads.
     */
    @Override
    public void getToken() {
        MBALoadingDialog.hideProgressDislog();

        String sharePlatform = "";
        // The name comes from the model stored together with the same type; with the default empty
        // type the name stays empty.
        if (type.equals(QQ_TYPE)) {
            sharePlatform = qqModel.getName();
        } else if (type.equals(WeChat_TYPE)) {
            sharePlatform = weChatModel.getName();
        } else if (type.equals(Sina_TYPE)) {
            sharePlatform = sinaModel.getName();
        } else {
            sharePlatform = "";
        }

        MBAAccountHelper.setLastLoginInfo(type, sharePlatform);
        MBAAccountHelper.setLogin(true);
        getMBAVipInfo();
        getMBAKeVipInfo();
        getMyCourseData();
        PassportServiceImpl service = new PassportServiceImpl();
        service.action_getUserInfo(new MBAUICallback<UserInfo2>() {
            @Override
            public void onSuccess(Boolean success, UserInfo2 obj) {
                MBAPlayer.get().release();
                MbaApp.getMbaApp().clearDataCache(true);

                MBALoadingDialog.hideProgressDislog();
                // 延迟登记设备并同步cookie
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        PassportService pService = BeanContext.getBean(PassportService.class);
                        pService.recordDevice(MBAAccountHelper.getBaiduyunDeviceToken(), MBAAccountHelper.getDeviceToken(), true);

                        MBALogUrlManager.Action_recommentApiAddUser();
                        //同步cookie
                        CookieManager mCookieManager = CookieManager.getInstance();
                        mCookieManager.flush();
                        MBAAccountHelper.setloginCookie(mCookieManager.getCookie(loadUrl));
                        mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // 4369 is set only on this success path; onBackPressed sets 4370, and
                        // whichever setResult runs last is the result returned.
                        WebLoginActivity.this.setResult(4369);
                    }
                }, 1000);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });


    }

    @Override
    public void showSource(String html) {
    }

    /**
     * Three substring markers are checked in order and the first match wins: hide the toolbar,
     * show it, or close the page. Anything else is read as JSON with a nested parameter object,
     * and a non-empty cid opens a fixed route with that cid; an empty cid does nothing.
     */
    @Override
    public void openApp(String parameterStr) {

        if (parameterStr.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Hiding the toolbar also disables back, because onBackPressed returns early while it
            // is GONE.
            toolbar.setVisibility(View.GONE);
        } else if (parameterStr.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            toolbar.setVisibility(View.VISIBLE);
        } else if (parameterStr.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            finish();
        } else {
            JSONObject jsonRoot = JSON.parseObject(parameterStr);
            JSONObject jsonObjPara = jsonRoot.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String cid = jsonObjPara.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(cid)) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        }
    }

    @Override
    public void execAppFunc(String execAppFunc) {

        // Only one command is recognised; it ends the page through pageFinish, so the post-login
        // steps still run.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(execAppFunc)) {
            pageFinish();
        }
    }


    /**
     * False from each onPageStarted until an error-free onPageFinished; showPhoneLogin waits on it
     * before handing a result to the page.
     */
    boolean bLoginWebJsLoaded = false;// 登录页面有没有加载完成

    //获取运营商并登陆
    private void showPhoneLogin() {
        // Starts the phone-login SDK with 8000 as its second argument and moves its result to the
        // UI thread. If the page is ready, the result is handled at once; otherwise it is checked
        // again after 3000 ms, and after another 3000 ms it is handled whether or not the page
        // finished, so the longest wait is about 6000 ms.
        LoadingManager.startPhoneLogin(this, 8000, new LoadingManager.OnFinishListener() {
            @Override
            public void onFinish(final String result) {

                WebLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bLoginWebJsLoaded) {
                            dealmobileFastWithResultString(result);
                        } else {
                            // 页面脚本未加载完成时延迟重试
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (bLoginWebJsLoaded) {
                                        dealmobileFastWithResultString(result);
                                    } else {
                                        new android.os.Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dealmobileFastWithResultString(result);
                                            }
                                        }, 3000);
                                    }
                                }
                            }, 3000);

                        }
                    }
                });

            }
        });

    }

    /**
     * Set by dealmobileFastWithResultString when the SDK result carries the 3 and 2017 pair; while
     * true, dealWebViewAppIsShowMobielFast loads the pre-login page.
     */
    private boolean bAppShowMobielFast = false;

    /**
     * Parses the SDK's JSON result into a map. A non-empty auth code together with a zero code
     * goes to the page as JSON and closes the auth page after 1000 ms. Other results close it at
     * once and mark the SDK as failed unless the 3/2017 pair was seen.
     */
    final void dealmobileFastWithResultString(String result) {

        if (!MBAStringUtils.isEmpty(result)) {
            Map<String, Object> resultMap = MBAJsonUtils.toMap(result);

            bAppShowMobielFast = false;

            // Example: values 3 and 2017 set the flag, so the failure branch below neither sets
            // bMobielFastSDKError nor shows the toast, and the pre-login page is loaded at the
            // end.
            if (3 == Integer.parseInt(resultMap.get(StringFog.decrypt(new byte[]{}, new byte[]{})).toString()) && 2017 == Integer.parseInt(resultMap.get(StringFog.decrypt(new byte[]{}, new byte[]{})).toString())) {
                bAppShowMobielFast = true;
            }

            String authCode = resultMap.get(StringFog.decrypt(new byte[]{}, new byte[]{})).toString();
            // Success needs both a non-empty auth code and a zero code; a zero code with an empty
            // auth code falls to the failure branch.
            if (!MBAStringUtils.isEmpty(authCode) && Integer.parseInt(resultMap.get(StringFog.decrypt(new byte[]{}, new byte[]{})).toString()) == 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), authCode);
                JSONObject jsonRoot = new JSONObject();
                jsonRoot.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                jsonRoot.put(StringFog.decrypt(new byte[]{}, new byte[]{}), jsonObject);
                String jsonObjectString = jsonRoot.toJSONString();
                String loadTextString = StringFog.decrypt(new byte[]{}, new byte[]{}) + jsonObjectString + StringFog.decrypt(new byte[]{}, new byte[]{});
                mWebView.loadUrl(loadTextString);
                // The auth page closes one second after the code is handed to the page rather than
                // at once.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingManager.closeAuthPage();
                    }
                }, 1000);

            } else {
                if (!bAppShowMobielFast) {
                    bMobielFastSDKError = true;
                    // When the auth code contains the marker after its first character (indexOf
                    // above 0), the method returns here: the auth page stays open and the
                    // pre-login check is skipped. A marker at index 0 does not count.
                    if (!MBAStringUtils.isEmpty(authCode) && authCode.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) > 0) {
                        return;
                    } else {
                        // A code of 2 is the only failure that shows a toast.
                        if (2 == Integer.parseInt(resultMap.get(StringFog.decrypt(new byte[]{}, new byte[]{})).toString())) {
                            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                }
                LoadingManager.closeAuthPage();
            }
        } else {
            // An empty result leaves bAppShowMobielFast as it was, so the check below uses its
            // previous value.
            LoadingManager.closeAuthPage();
        }

        dealWebViewAppIsShowMobielFast();
    }


    /**
     * Also called from onPageFinished, so the pre-login page loads whether the flag is set before
     * or after the login page finishes.
     */
    private void dealWebViewAppIsShowMobielFast() {
        //移动端预登陆页是否要显示
        if (bAppShowMobielFast) {
            String preLoginUrl = StringFog.decrypt(new byte[]{}, new byte[]{});
            mWebView.loadUrl(preLoginUrl);
        }
    }

    private WebViewClient client = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // isError is never cleared in this class, so after one failure every later finish
            // skips this block and bLoginWebJsLoaded stays false, leaving showPhoneLogin to its
            // final unconditional attempt.
            if (isError) {
                return;
            }
            // With the chrome client removed after a finished page, the progress bar gets no
            // updates for later loads.
            mWebView.setWebChromeClient(null);
            toolBarManager.setBackgroundColor(R.color.col_000000_FFFFFF);
            WebViewHelper.loadApp(view);

            dealWebViewAppIsShowMobielFast();

            bLoginWebJsLoaded = true;


        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            bLoginWebJsLoaded = false;
        }

        @Override

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Switches the toolbar to the reverse colour pair and adds a BELOW rule, so the
            // WebView starts under the toolbar.
            isError = true;
            toolBarManager.setBackgroundColor(R.color.col_FFFFFF_000000);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.toolbar);
            mWebView.setLayoutParams(layoutParams);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // a link off the login page's own site opens in the browser, away from the login script bridge
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(loadUrl).getHost())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // Same-host links load here and true is still returned, so this code handles every
            // navigation. Two URLs without a host count as equal under TextUtils.equals and stay
            // here.
            webView.loadUrl(url);
            return true;
        }

    };

    private boolean isError; //是否加载出错


    @Override
    public void onBackPressed() {
        // While openApp has hidden the toolbar, back presses are ignored entirely.
        if (toolbar.getVisibility() == View.GONE) {
            return;
        }
        // 4370 is set before either path, so leaving by back reports it unless a later setResult
        // replaces it.
        setResult(4370);

        // Back steps through the WebView's history first and finishes the page only when none is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            pageFinish();
        }
    }

    // 跳转逻辑方法区
    private void isNeedSkipFromJson() {
        // Posts refresh events to both fragments, then runs at most one pending jump, in this
        // priority: stored ad JSON, then stored route parameters, then a splash-click flag. Each
        // is cleared after use, so it fires only once.
        EventBus.getDefault().post(new ClassifyFragment2.EventBusType(true));
        EventBus.getDefault().post(new KeFragmentV3.EventBusType(true));

        String adJson = MBAAccountHelper.getSkipJson();
        if (!TextUtils.isEmpty(adJson)) {   //有json要跳转
            ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(adJson).click();
            MBAAccountHelper.setSkipJson("");
        } else {
            String paramsJson = MBAAccountHelper.getSkipParam();
            if (!TextUtils.isEmpty(paramsJson)) { //动态跳转
                ParameterModel parameterModel = MBAJsonUtils.jsonToModel(paramsJson, ParameterModel.class);
                // A parameter string that does not parse returns here without being cleared, so it
                // stays stored.
                if (parameterModel == null) {
                    return;
                }
                MBARouterManager.getInstance().open(parameterModel.getActivityPath(), parameterModel.getmParameters());
                MBAAccountHelper.setSkipParam("");
            } else {
                if (MBAAccountHelper.getSplashSkip()) { //启动页点击
                    MBAAccountHelper.setSplashSkip(false);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    // 上传用户标签方法区
    private void isNeedUploadUserTag() {

        // Uploads the stored tag JSON once. Nothing is sent when it is empty or already marked
        // uploaded, and a failure leaves the mark false so the next login with the same data tries
        // again.
        String jsonString = MBAAccountHelper.getUserTagParam();
        boolean isUpload = MBAAccountHelper.getIsUploadUserTag();
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        if (isUpload) {
            return;
        }
        Map<String, Object> infoMap = MBAJsonUtils.toMap(jsonString);
        PassportService passportService = BeanContext.getBean(PassportService.class);
        passportService.saveUserTag(infoMap, new MBAUICallback<Object>() {

            @Override
            public void onSuccess(Boolean success, Object obj) {
                MBAAccountHelper.setIsUploadUserTag(true);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBAAccountHelper.setIsUploadUserTag(false);
            }
        });
    }
}
