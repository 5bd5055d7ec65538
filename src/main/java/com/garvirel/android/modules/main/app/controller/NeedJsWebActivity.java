/*
 * Shows a JavaScript-enabled X5 WebView page opened through the router, loading either a URL or
 * raw HTML taken from the launch parameters. Calls from the page arrive in openApp through a
 * NormalJsInvoke bridge. They are routed to back navigation, login refresh events, toolbar
 * toggling, account closing, image picking and uploading, or ClickDistributeHelper. The
 * WebViewClient intercepts marked links and hands them to intents or routed pages, and opens links
 * to other hosts outside. A picked photo returns in onActivityResult and is compressed and posted
 * using the apiserver and uploadParam saved earlier by doNoConverter; the server reply goes back
 * to the page through a script built with callBackName.
 */
package com.garvirel.android.modules.main.app.controller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.garvirel.android.modules.main.app.helper.PickPhotoHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.keclass.service.KeClassUrlManager;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.NormalJsCallback;
import com.garvirel.android.modules.main.app.interfaces.ShareRefreshClickListener;
import com.garvirel.android.modules.main.app.javascript.NormalJsInvoke;
import com.garvirel.android.modules.main.app.model.ImgAlbum;
import com.garvirel.android.modules.main.app.view.X5WebChromeClient;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.WebViewHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.framework.app.model.AppInfo;
import com.garvirel.framework.callback.MBAShareListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAImagePickHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CacheUtil;
import com.garvirel.framework.utils.Compressor;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBAToast;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
@Route(path = "/passport/web/needlogin")
public class NeedJsWebActivity extends MBABaseActivity implements NormalJsCallback, View.OnClickListener, ShareRefreshClickListener, X5WebChromeClient.OnReceivedTitleChangeListener {

    /**
     * Created in initView before the web view exists; setTitle and showMenu rely on it being set
     * by then.
     */
    private ToolBarManager toolBarManager;
    /**
     * Floating back button; hideToolbar and showToolbar keep it visible exactly when the toolbar
     * is gone.
     */
    private ImageView ivBack1;
    private Toolbar toolbar;
    /**
     * video全屏包装
     */
    private FrameLayout mVideoFullLayout;

    private TextView tvBottom;
    /**
     * Read from the launch parameters; when false, the bottom view keeps the visibility the layout
     * gives it.
     */
    private boolean showBottom;
    /**
     * Set only by the account-closing branch of openApp; once true, onBackPressed closes every
     * activity except the main one instead of walking page history.
     */
    private boolean isCloseAccount; // 是否是注销账号

    private WebView mWebView;
    private String loadUrl;
    /**
     * Cache type values written by params(): 1 when the caller asks for the search variant,
     * otherwise 2.
     */
    public static final int TYPE_CACHE_ELSE_NETWORK = 1;
    public static final int TYPE_NO_CACHE = 2;
    /**
     * Filled by doNoConverter from the JSON sent by the page and read later by uploadFile.
     * uploadParam is overwritten only when the incoming text carries its marker, so otherwise it
     * keeps its earlier value.
     */
    private String callBackName, apiserver, uploadParam;
    /**
     * False from each page start until a page finishes at progress 100; only while true does
     * shouldInterceptRequest run judgeAudio.
     */
    private boolean isNeedJudgeAudio;
    private String curLoadUrl;
    /**
     * URIs from the last photo pick; uploadFile sends only the first one.
     */
    private List<Uri> pickPhotoList;

    @Deprecated
    public static Map<String, Object> params(String url, boolean isV4Search) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
        if (isV4Search) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TYPE_CACHE_ELSE_NETWORK);
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TYPE_NO_CACHE);
        }
        return params;
    }

    @Override
    protected int layoutId() {
        // Turns on window hardware acceleration each time the layout id is requested, then returns
        // the web layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        return R.layout.mba_activity_needjs_web;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        // The base-class switches and the translucent format are assigned before super.onCreate,
        // so they are already in place when the base setup runs.
        isUseBaseLayout = false;
        isShowBottomFragment = false;
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstance);
    }

    /**
     * On a long press over an image, wraps its URL in a one-item ImgAlbum list, serialises it to
     * JSON and opens a routed page for a result. It returns true to consume the press. A null hit
     * result or any other hit type returns false, so default handling proceeds.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            WebView.HitTestResult result = mWebView.getHitTestResult();
            if (result != null) {
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    String imgUrl = result.getExtra();
                    ImgAlbum imgAlbum = new ImgAlbum();
                    imgAlbum.setId(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    imgAlbum.setSrc(imgUrl);
                    List<ImgAlbum> imgAlbumList = new ArrayList<>();
                    imgAlbumList.add(imgAlbum);
                    String s = MBAJsonUtils.objectToString(imgAlbumList);
                    Map<String, Object> param = new HashMap<>();
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), s);
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().openForResult(context,
                            StringFog.decrypt(new byte[]{}, new byte[]{}), param);
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    protected void initView() {
        // Registers for EventBus events first, so login refresh events can reach this page for its
        // whole life; onDestroy unregisters.
        EventBus.getDefault().register(this);
        loadUrl = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        toolBarManager = ToolBarManager.with(context);
        showBottom = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initToolBar();
        tvBottom = findViewById(R.id.tv_bottom_buy);
        if (showBottom) {
            tvBottom.setVisibility(View.VISIBLE);
        }
        tvBottom.setOnClickListener(this);
        // Must be looked up before initWebview, because the chrome client created there receives
        // this container.
        mVideoFullLayout = findViewById(R.id.web_filechooser);
        initWebview();
    }

    private void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        ivBack1 = findViewById(R.id.iv_back_1);
        ConstraintLayout.LayoutParams attributes = (ConstraintLayout.LayoutParams) ivBack1.getLayoutParams();
        // Pushes the floating back button below the status bar, since hideToolbar switches to an
        // immersive status bar that the button would otherwise sit under.
        attributes.topMargin = StatusBarUtil.getStatusBarHeight(context);
        ivBack1.setLayoutParams(attributes);
        ivBack1.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Goes through onBackPressed so the button follows the same close-account,
            // direct-finish and history rules as the system back key.
            case R.id.iv_back_1:
                this.onBackPressed();
                break;
            case R.id.tv_bottom_buy:
                // Logs a custom analytics event before opening the routed page.
                CustomEventUtil.setCustomEvent(this, StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.btn_retry:
                mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
    }


    private void initWebview() {
        mWebView = findViewById(R.id.mWebView);
        mWebView.setVisibility(View.VISIBLE);
        WebSettings settings = mWebView.getSettings();
        // The page sees the app's own user-agent string from AppInfo rather than the WebView
        // default.
        settings.setUserAgentString(AppInfo.getInstance().AppInfoSearch());
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Every load skips the cache and goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        loadUrl.equals(KeClassUrlManager.university());
        // At this point the name still refers to the WebViewClient field, because the local chrome
        // client with the same name is declared only below.
        mWebView.setWebViewClient(client);
        // HTTPS pages may not load plain-HTTP subresources.
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setBlockNetworkImage(false);
        ProgressBar pBar = findViewById(R.id.mProgressBar);
        // Receives the progress bar, this activity as the title listener and the full-screen
        // container for video.
        X5WebChromeClient client = new X5WebChromeClient(pBar, this, mVideoFullLayout);
        client.setOnReceivedTitleChangeListener(this);
        mWebView.setWebChromeClient(client);
        mWebView.addJavascriptInterface(new NormalJsInvoke(this), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Cookies are cleared before anything loads, so a logged-out user's page starts without a
        // stored session.
        if (!MBAAccountHelper.isLogin()) {
            MBAAccountHelper.cleanCookie();
        }
        // With no URL, the page is rendered from an HTML string in the launch parameters, using a
        // null base URL.
        if (TextUtils.isEmpty(loadUrl)) {
            String html = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            mWebView.loadDataWithBaseURL(null, html, StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), null);
        } else {
            mWebView.loadUrl(loadUrl);
        }
        mWebView.setOnLongClickListener(longClickListener);
    }

    @Override
    public void onBackPressed() {
        // There are three routes. Closing an account finishes every activity except main. A
        // direct-finish flag finishes at once and skips the scripts below. Otherwise a page with
        // history steps back one entry and stays open.
        if (isCloseAccount) {
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAContextManager.getInstance().finishActivityExceptMain(params);
        } else {
            boolean finishDirectly = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (finishDirectly) {
                finish();
                return;
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return;
                }
            }
        }
        // Results of the two scripts are ignored; the callback exists only to satisfy
        // evaluateJavascript.
        ValueCallback<String> callback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        };
        mWebView.evaluateJavascript(StringFog.decrypt(new byte[]{}, new byte[]{}), callback);
        mWebView.evaluateJavascript(StringFog.decrypt(new byte[]{}, new byte[]{}), callback);
        // Reached after the close-account route or when the page has no history to go back to.
        super.onBackPressed();
    }

    /***
     * 处理需要用js交互的h5展示url
     */
    private boolean doNoConverter(String url) {
        // The text is parsed as a JSON object, not as a URL; fastjson throws on malformed JSON,
        // and that exception is not caught here.
        if (!url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return false;
        }
        Map<String, Object> arguments = new HashMap<>();

        JSONObject object = JSON.parseObject(url);
        JSONObject parm = object.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String type = object.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // apiserver and callBackName are stored before the type is checked, so they change even
        // when an unknown type then returns false.
        apiserver = parm.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        callBackName = parm.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            uploadParam = parm.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).toJSONString();
        }
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Starts a single-picture pick; the chosen image comes back through onActivityResult
            // and is uploaded there.
            MBAImagePickHelper.with(this.context).pickSinglePicture();
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            arguments.put(StringFog.decrypt(new byte[]{}, new byte[]{}), uploadParam);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), arguments);
        } else {
            // An unknown type returns false, so openApp falls through to its default
            // ClickDistributeHelper branch.
            return false;
        }
        return true;
    }


    // 收到登录刷新事件后重新加载页面
    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus pageRefresh) {
        // Only events with the login flag trigger a reload. openApp posts such an event itself,
        // and this activity is subscribed, so that branch reloads this page as well.
        if (pageRefresh != null) {
            if (pageRefresh.isLogin()) {
                reloadWeb();
            }
        }
    }

    private void reloadWeb() {
        // Reads the URL of the current history entry, loads it and then reloads it.
        WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
        String url = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl();
        mWebView.loadUrl(url);
        mWebView.reload();
    }

    private WebViewClient client = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The audio flag is raised only when the page has fully loaded (progress 100); a
            // finish at lower progress leaves it false.
            if (NeedJsWebActivity.this.mWebView.getProgress() == 100) {
                isNeedJudgeAudio = true;
            }
            String webTitle = view.getTitle();
            setTitle(webTitle);
            // The page title goes through setTitle, so separator filtering applies to it.
            WebViewHelper.loadApp(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Clears the audio flag for each new page, so requests made while a page loads are not
            // checked.
            isNeedJudgeAudio = false;
            curLoadUrl = url;
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (isNeedJudgeAudio) {
                judgeAudio(url);
            }
            // Returns the default response in every case, so no request is replaced here.
            return super.shouldInterceptRequest(view, url);
        }

        // Checks run in order: an encoded JSON message goes to click distribution, a matched
        // prefix starts an intent, a marked URL opens a routed page, and another host goes
        // outside. Same-host links return false and load inside this WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //封装拦截请求进行处理代码
            if ((url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    && url.contains(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                try {
                    JSONObject jsonObject = MBAJsonUtils.urlToJson(url);
                    // If urlToJson yields null, or decoding throws, the URL falls through to the
                    // later checks.
                    if (jsonObject != null) {
                        String message = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        message = URLDecoder.decode(message, StringFog.decrypt(new byte[]{}, new byte[]{}));  //java的URLDecoder解码
                        JSONObject obj = MBAJsonUtils.toJSONObject(message);
                        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA)
                                .setDataModel(obj).click();
                        return true;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (url.startsWith(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}), Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }
            if (url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                return true;
            }
            // a link off the page's own site opens in the browser, away from this page's script bridge
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(loadUrl == null ? "" : loadUrl).getHost())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }
            return false;
        }
    };

    private boolean judgeAudio(String url) {
        // Lower-cases the URL and matches either of two substrings, so case does not matter; a
        // null URL gives false.
        return url != null && (url.toLowerCase().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || url.toLowerCase().contains(StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    @Override
    public void openApp(final String url) {
        // The first matching marker wins, so a URL containing several markers takes the earliest
        // branch; reordering the branches changes behaviour.
        if (url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            onBackPressed();
        } else if (url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            EventBus.getDefault().post(new PageRefreshEventBus(true));
        } else if (url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // The toolbar branches act only when the visibility actually changes, so repeated hide
            // or show calls are ignored.
            if (toolbar.getVisibility() == View.VISIBLE) {
                hideToolbar();
            }
        } else if (url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (toolbar.getVisibility() == View.GONE) {
                showToolbar();
            }
        } else if (url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Only sets the flag, logs out and clears the data cache; the actual closing happens
            // on the next back press.
            this.isCloseAccount = true;
            MBAAccountHelper.exit();
            MbaApp.getMbaApp().clearDataCache(false);
        } else if (doNoConverter(url)) {
            // 已由 doNoConverter 处理
        } else {
            // Default route: the raw URL is handed over as JS data, together with the current page
            // URL and an optional launch parameter that is added only when non-empty.
            Map<String, Object> params = new HashMap<>();
            String paramValue = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(paramValue)) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), paramValue);
            }
            String pageUrl = mWebView.getUrl();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageUrl);
            ClickDistributeHelper.getInstance().setDataType(DataType.JS_DATA).setDataModel(url).setMap(params)
                    .setShareRefreshClickListener(this).setShareListener(new MBAShareListener() {
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    // After a share result, a fixed script is loaded into the page.
                    mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }).click();
        }
    }

    private void hideToolbar() {
        toolbar.setVisibility(View.GONE);
        ivBack1.setVisibility(View.VISIBLE);
        // Pairs with the back-button margin set in initToolBar; showToolbar reverses this and sets
        // a black status bar.
        StatusBarUtil.setImmersiveStatusBar(context, true);
    }

    private void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        ivBack1.setVisibility(View.GONE);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black), 0);
    }


    @Override
    public void setTitle(String title) {
        // Null or empty titles become "". The title is shown unless its first segment before a
        // fixed separator equals a fixed value, in which case the toolbar title is cleared.
        title = TextUtils.isEmpty(title) ? "" : title;
        String webTitle = !title.split(StringFog.decrypt(new byte[]{}, new byte[]{}))[0]
                .equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? title : "";
        toolBarManager.setTitle(webTitle);
    }

    @Override
    public void showMenu(String menu) {
        // One value shows the share icon and another passes 0 to remove it; any other value leaves
        // the menu as it is.
        if (menu.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            toolBarManager.setIvSetting(this, R.mipmap.mba_icon_share);
        } else if (menu.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            toolBarManager.setIvSetting(this, 0);
        }
    }

    @Override
    public void onClickShare() {
        // The share-refresh callback simply reloads the current page.
        mWebView.reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives every result, even those with null data, before the early return
        // below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        switch (requestCode) {
            // Only this request code is handled; an empty or null selection does nothing, and any
            // other code is ignored.
            case 4373:
                pickPhotoList = PickPhotoHelper.getSelectedUris(data);
                if (pickPhotoList != null && pickPhotoList.size() != 0) {
                    uploadFile();
                }
                break;
            default:
                break;
        }
    }

    private void uploadFile() {
        // Resolves a file path for the first picked URI, compresses the file and logs its new size
        // before upload.
        String imgPath = MBAImageUtil.getPathFromUri(pickPhotoList.get(0));
        File file = new File(imgPath);
        file = new Compressor(this).compressToFile(file);
        MBALog.d(CacheUtil.getFormatSize(file.length()));
        Map<String, Object> postparams = new HashMap<>();
        // Extra form fields come from uploadParam when set; otherwise the map starts empty and
        // holds only the file.
        if (!TextUtils.isEmpty(uploadParam)) {
            postparams = MBAJsonUtils.toMap(uploadParam);
        }
        postparams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), file);
        CourseServiceImpl.getInstance().invitationTmpAvatar(apiserver, postparams, new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean pageStatus, String data) {
                // The server reply is passed to the page by loading a script made of fixed pieces
                // around callBackName and the returned data.
                mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) + callBackName
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + data
                        + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failed upload only shows the error text; the page callback is not called.
                MBAToast.show(errorMessage);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait leaves full screen and landscape enters it, so rotating a video to landscape
        // uses the whole screen.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initView, so refresh events stop reaching this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
