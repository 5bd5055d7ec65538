/*
 * Hosts a full-screen web page with no title bar and lets the page's JavaScript drive native
 * actions. initView builds the page address, places the back button below the status bar and calls
 * initWebview, which configures the WebView, installs the NormalJsInvoke bridge and loads the
 * page. Bridge calls arrive in openApp, which goes back, broadcasts a login refresh, starts an
 * image pick or route through doNoConverter, or hands the model to ClickDistributeHelper. Picking
 * an image stores upload fields that onActivityResult and uploadFile read later to post the
 * compressed file and return the server reply to a page callback. The activity is registered on
 * EventBus from initView until onDestroy, and a login refresh event reloads the page.
 */
package com.garvirel.android.modules.main.app.controller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.zhihu.matisse.Matisse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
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
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JavaScript is enabled in initWebview, which is what the lint suppression covers; the route path
 * is the address other screens open this activity by.
 */
@SuppressLint("SetJavaScriptEnabled")
@Route(path = "/passport/web/notitle")
public class NeedJsWebNoTitleActivity extends MBABaseActivity implements NormalJsCallback, View.OnClickListener, ShareRefreshClickListener {


    /**
     * params stores TYPE_CACHE_ELSE_NETWORK when login is needed and TYPE_NO_CACHE otherwise.
     */
    public static final int TYPE_CACHE_ELSE_NETWORK = 1;
    public static final int TYPE_NO_CACHE = 2;

    /**
     * Reused for every full reload (login event, result code 4369) and as the reference host that
     * decides whether a clicked link stays in this WebView.
     */
    private String loadUrl;//URL地址

    private WebView mWebView;

    /**
     * Filled from the picker result; uploadFile reads only the first entry, so it must be
     * non-empty before uploadFile runs.
     */
    private List<Uri> pickPhotoList;
    /**
     * apiserver, uploadParam and callBackName are set by doNoConverter and read later by
     * uploadFile once a picked image returns; curLoadUrl tracks the latest page start for
     * onClickShare.
     */
    private String apiserver,uploadParam,callBackName,curLoadUrl;

    @Deprecated
    public static Map<String, Object> params(String loadUrl, boolean needLogin){
        // Builds the router parameter map with the URL and one of the two cache-type constants.
        Map<String,Object> parMap =new HashMap<>();
        parMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),loadUrl);
        if (needLogin){
            parMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),TYPE_CACHE_ELSE_NETWORK);
        }else {
            parMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),TYPE_NO_CACHE);
        }
        return parMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the values are already in place while the base
        // activity's creation runs.
        isUseBaseLayout = false;
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        // Turns on hardware acceleration for the window that hosts the WebView, before the base
        // class inflates the returned layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        return R.layout.activity_need_web_no_title;
    }

    @Override
    public void onBackPressed() {
        // Order matters: a true flag parameter closes at once; if the main screen was never
        // created, another route opens before finishing so the user does not leave the app; only
        // then is the WebView's history used, and the default back runs last.
        if (mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            finish();
        }else if (!MBAContextManager.getInstance().isMainCreate()){
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            finish();
        }else if (mWebView.canGoBack()) {
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Returning true consumes the long press only for images; any other hit type returns false and
     * keeps the WebView's own handling.
     */
    private View.OnLongClickListener longClickListener =new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The hit test result can be null, in which case the press is not consumed.
            WebView.HitTestResult result =  mWebView.getHitTestResult();
            if (result != null){
                int type =result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE){
                    String extra = result.getExtra();
                    ImgAlbum item =new ImgAlbum();
                    item.setId(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    item.setSrc(extra);
                    List<ImgAlbum> albums = new ArrayList<>();
                    albums.add(item);
                    // The single image is sent as a one-item JSON list of ImgAlbum, opened on a
                    // route for a result.
                    String objectString = MBAJsonUtils.objectToString(albums);
                    Map<String,Object> parMap =new HashMap<>();
                    parMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),objectString);
                    parMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().
                            openForResult(NeedJsWebNoTitleActivity.this.context,StringFog.decrypt(new byte[]{}, new byte[]{}),parMap);
                    return true;
                }
            }
            return false;
        }
    };

    private WebViewClient client =  new WebViewClient(){

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished page, including pages reached by links inside this WebView.
            WebViewHelper.loadApp(view);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records each page as it starts so onClickShare can reload the page actually shown
            // rather than the first address.
            curLoadUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // URLs with this prefix go to the system through an Intent with NEW_TASK and are never
            // loaded here.
            if(url.startsWith(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}), Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }
            // a link off the page's own site opens in the browser, away from this page's script bridge
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(loadUrl == null ? "" : loadUrl).getHost())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }

            // Same-host links are loaded by hand and true is returned, so navigation stays inside
            // this WebView with this client still attached.
            view.loadUrl(url);

            return true;
        }
    };

    /**
     * Returns false when the model lacks the marker key or names neither handled command, which
     * makes openApp fall back to ClickDistributeHelper; once the marker is present, the model must
     * parse as JSON with the nested object, or the lookups below throw.
     */
    private boolean doNoConverter(String model){

        if (!model.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return false;
        }
        Map<String,Object> paramMap = new HashMap<>();
        JSONObject modelObject =JSON.parseObject(model);
        JSONObject optionalParameterObject =modelObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String open =modelObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // apiserver and callBackName are overwritten before the command is checked, even when the
        // method then returns false.
        apiserver =optionalParameterObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        callBackName =optionalParameterObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // uploadParam changes only when the key is present, so a request without it keeps the
        // value from an earlier request.
        if (model.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            JSONObject paramObject =optionalParameterObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
            uploadParam = paramObject.toJSONString();
        }

        // The picked image comes back through onActivityResult, where uploadFile uses the fields
        // stored above.
        if (open.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {//相册选择并上传图片
            MBAImagePickHelper.with(context).pickSinglePicture();
        } else if (open.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // The second command forwards the stored upload parameter JSON to another route
            // instead of uploading.
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),uploadParam);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),paramMap);
        } else {
            return false;
        }
        return true;
    }

    private void initWebview() {
        YCAppBar.translucentStatusBar(context, true);
        mWebView = (WebView) findViewById(R.id.web_content);
        mWebView.setVisibility(View.VISIBLE);

        WebSettings webSettings = mWebView.getSettings();

        // The user agent comes from AppInfo so the server can recognise requests from the app.
        webSettings.setUserAgentString(AppInfo.getInstance().AppInfoSearch());
        // the requested cache type is read but the default cache mode is always used
        mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDefaultTextEncodingName(StringFog.decrypt(new byte[]{}, new byte[]{}));
        //设置JavaScript可用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        mWebView.setWebViewClient(client);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);
        X5WebChromeClient x5WebChromeClient = new X5WebChromeClient(progressBar);
        mWebView.setWebChromeClient(x5WebChromeClient);
        // The bridge is given this activity as its NormalJsCallback, so page scripts reach openApp
        // and showMenu.
        NormalJsInvoke invoke = new NormalJsInvoke(this);
        mWebView.addJavascriptInterface(invoke, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // When logged out, cookies are cleared before the first load so the page gets none from an
        // earlier session.
        if (!MBAAccountHelper.isLogin()) {
            MBAAccountHelper.cleanCookie();
        }

        // With no address, the URL parameter is rendered as inline content with a null base URL
        // instead of being fetched.
        if (TextUtils.isEmpty(loadUrl)) {
            String url = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            mWebView.loadDataWithBaseURL(null, url, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), null);
        }else {
            mWebView.loadUrl(loadUrl);
        }
        mWebView.setOnLongClickListener(longClickListener);

    }

    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus pageRefreshEventBus) {
        // openApp posts this event with login true, and this activity is itself registered, so the
        // post also reloads this page.
        if (pageRefreshEventBus != null && pageRefreshEventBus.isLogin()) {
            mWebView.loadUrl(loadUrl);
        }
    }

    @Override
    protected void initView() {
        // Registered before the WebView exists; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Appends the status bar height in pixels, the same value used for the button margin
        // below; with a height of 72 the address becomes the passed URL, the suffix, then 72.
        loadUrl = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})) + StringFog.decrypt(new byte[]{}, new byte[]{}) + StatusBarUtil.getStatusBarHeight(context);
        ImageView mImageView = findViewById(R.id.img_left);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mImageView.getLayoutParams();
        // The status bar is made translucent in initWebview, so the back button is pushed down by
        // the bar's height to stay tappable.
        lp.topMargin = StatusBarUtil.getStatusBarHeight(context);
        mImageView.setLayoutParams(lp);
        mImageView.setOnClickListener(this);
        // Must run after loadUrl is built, because initWebview loads it.
        initWebview();
    }

    private void uploadFile(){

        // The first picked image is compressed before upload, and its new size is logged.
        File file =new File(MBAImageUtil.getPathFromUri(pickPhotoList.get(0)));
        File  newFile= new Compressor(this).compressToFile(file);
        MBALog.d(CacheUtil.getFormatSize(newFile.length()));

        Map<String,Object> paramMap = new HashMap<>();
        // With no upload parameters, the map holds only the file.
        if (!TextUtils.isEmpty(uploadParam)){
            paramMap = MBAJsonUtils.toMap(uploadParam);
        }
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), newFile);
        // Posts to the server address taken from the page's request.
        CourseServiceImpl.getInstance().invitationTmpAvatar(apiserver, paramMap, new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean Success, String entity) {
                // On success, runs a script that passes the server reply to the page's callback
                // function named callBackName.
                mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{})+callBackName+StringFog.decrypt(new byte[]{}, new byte[]{})+entity+StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int returnCode, String errorMessage) {
                MBAToast.show(errorMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded to the share SDK so share flows started from this page can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Checked for any request code and before the null data check, so this reload also happens
        // when no data comes back.
        if (resultCode == 4369) {
            mWebView.loadUrl(loadUrl);
        }

        // Only the picker branch needs the returned data.
        if (data == null) return;

        switch (requestCode){
            case 4373:
                pickPhotoList = Matisse.obtainResult(data);
                // An empty or cancelled selection uploads nothing.
                if (pickPhotoList == null || pickPhotoList.size() ==0){
                    return;
                }
                uploadFile();
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_left:
                // The back button follows the same rules as the system back key.
                onBackPressed();
                break;
            case R.id.tv_next:
                // The route opens only when the flag is false, but the activity always finishes.
                if (!mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                finish();
                break;
            case R.id.tv_refresh:
                // Reloads a fixed address rather than the current page.
                mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.tv_more:
                CustomEventUtil.setCustomEvent(this,StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }


    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();;
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Unregistering here stops the subscriber from touching the WebView after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void openApp(String model) {

        // Substring checks run in order and the first match wins; the last branch runs only when
        // neither of its two substrings appears.
        if (model.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            // Goes through onBackPressed, so the page's close request follows the same flag, main
            // screen and history rules.
            onBackPressed();
        }else if (model.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            PageRefreshEventBus pageRefreshEventBus = new PageRefreshEventBus(true);
            EventBus.getDefault().post(pageRefreshEventBus);
        }else if (!model.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) && !model.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (!doNoConverter(model)){
                Map<String,Object> paramMap = new HashMap<>();
                // Passes the raw URL parameter, not loadUrl with the status bar suffix.
                String loadurl =mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(loadurl)){
                    paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), loadurl);
                }
                ClickDistributeHelper.getInstance().setDataType(DataType.JS_DATA)
                        .setDataModel(model)
                        .setMap(paramMap)
                        .setShareRefreshClickListener(this)
                        .setShareListener(new MBAShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA media) {
                                mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        })
                        .click();
            }


        }

    }

    /**
     * menu must not be null, since equals is called on it.
     */
    @Override
    public void showMenu(String menu) {

        // neither menu type triggers an action
        if (menu.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
        } else if (menu.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
        }

    }

    /**
     * Reached as the refresh listener passed to ClickDistributeHelper in openApp; it reloads the
     * last page that started, which may differ from loadUrl.
     */
    @Override
    public void onClickShare() {

        mWebView.loadUrl(curLoadUrl);
    }
}
