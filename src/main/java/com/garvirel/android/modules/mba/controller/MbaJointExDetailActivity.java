/*
 * Shows one MBA news article by its id, loading the page in a web view and related items in a list
 * below it. On start, initView reads newsId, builds the widgets and calls getData. getData fetches
 * the detail model, stores it in model, and loads its URL into the web view. When the page
 * finishes, the JavaScript callback shows the function bar and calls relateNews to fill the
 * related list. The share icons and the toolbar share button read the same model, so they do
 * nothing until getData has succeeded.
 */
package com.garvirel.android.modules.mba.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.interfaces.ShareRefreshClickListener;
import com.garvirel.android.modules.main.app.model.ImgAlbum;
import com.garvirel.android.modules.main.app.model.WikiCatalogModel;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.mba.adapter.MbaJointExAdapter;
import com.garvirel.android.modules.mba.model.MbaJoinExModel;
import com.garvirel.android.modules.mba.model.MbaNewsDetailModel;
import com.garvirel.android.modules.mba.service.MbaServiceImpl;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.model.ShareVerifyModel;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.android.modules.wiki.app.view.WikiWebView;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.UmengUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Of the listener interfaces it implements, only the click, share-refresh and JavaScript callbacks
 * do any work; the scroll and refresh callbacks are empty.
 */
@Route(path = "/mba/jointEx/detail")
public class MbaJointExDetailActivity extends MBABaseActivity implements View.OnClickListener, WikiVipScrollView.ScrollViewListener, OnMBARefreshListener, WikiWebView.ScrollListener, ShareRefreshClickListener {

    private ToolBarManager toolBarManager;

    private MBARefreshLayout refreshLayout;

    private WikiVipScrollView scrollView;

    private RelativeLayout rlWeb, rlNetError;

    private String newsId;

    private NewsWebView mWebView;

    private ImageView ivShare, ivWX, ivWXF, ivSinaWb;

    private String imageList;

    private MbaNewsDetailModel model;

    private ConstraintLayout cl_related_read, cl_function;

    private MbaJointExAdapter adapter;

    private MBARefreshHelper<MbaJoinExModel> refreshHelper;

    private List<MbaJoinExModel> relateNewsModels;

    private ShareVerifyModel shareVerifyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags are set before super.onCreate so they are already in place when the base
        // class's onCreate runs; landscape is allowed only on tablets.
        isUseBaseLayout = false;
        isShowBottomFragment = false;
        if (MBAAppUtils.isTabletDevice()) {//兼容横屏
            isOrientationEnable = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_mba_jointex_detail;
    }

    @Override
    protected void initView() {
        toolBarManager = ToolBarManager.with(context);
        toolBarManager.setIvSetting(this, R.drawable.select_share);
        // newsId is the one key for both getData and relateNews; both requests are sent with
        // whatever value is read here, even null.
        newsId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initWidget();
        initListener();
        getData();

    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        // The progress dialog shown here is hidden by both the success and the failure callback in
        // getData, so it stays up until that request ends.
        MBALoadingDialog.showProgressDialog(context);
        refreshLayout = findViewById(R.id.refresh_mba_base);
        scrollView = findViewById(R.id.mba_news_content);
        rlWeb = findViewById(R.id.rl_wiki_content);
        rlNetError = findViewById(R.id.rl_idea_net_error);
        cl_related_read = findViewById(R.id.cl_related_read);
        cl_function = findViewById(R.id.cl_function);
        ivWX = findViewById(R.id.iv_detail_WX);
        ivWXF = findViewById(R.id.iv_detail_WXF);
        ivSinaWb = findViewById(R.id.iv_detail_wb);
        // Pull-to-refresh is turned off right after the helper is built, which is why
        // onRefreshData can stay empty.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, false);
        refreshHelper.setRefreshEnable(false);
        // The web view is built in code with JsCallBack as its bridge and added at index 0, so it
        // sits beneath any other child of rlWeb.
        mWebView = new NewsWebView(context, new JsCallBack());
        rlWeb.addView(mWebView, 0);
        adapter = new MbaJointExAdapter();
        RecyclerView recyclerView = findViewById(R.id.recycle_relate);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LineItemDivider());
        recyclerView.setAdapter(adapter);
        // The related list hides the type label, unlike the list screen, which passes true.
        adapter.isShowType(false);
        recyclerView.setFocusable(false);
        // On a long press of an image, the image URL is wrapped in a one-item ImgAlbum list,
        // serialised to JSON and sent to the router as a viewer. On a link, a toast is shown and
        // the URL is copied. Only the image case returns true and consumes the press; links and
        // every other hit type fall through to false.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                if (hitTestResult != null) {
                    final int type = hitTestResult.getType();
                    if (type == WebView.HitTestResult.IMAGE_TYPE) {// 判断被点击的类型为图片
                        String localUrl = hitTestResult.getExtra();
                        ImgAlbum imgAlbum = new ImgAlbum();
                        imgAlbum.setId(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        imgAlbum.setSrc(localUrl);
                        List<ImgAlbum> imgAlbumList = new ArrayList<ImgAlbum>();
                        imgAlbumList.add(imgAlbum);
                        String imgAlbumJson = MBAJsonUtils.objectToString(imgAlbumList);
                        Map<String, Object> parameters = new HashMap<>();
                        parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), imgAlbumJson);
                        parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
                        return true;
                    } else if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {//7
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        String url = hitTestResult.getExtra();
                        MBAViewUtil.copyData(context, url);
                    }
                }

                return false;
            }
        });
    }

    /**
     * js回调
     */
    public class JsCallBack extends WIkiWebviewCallBack {

        @Override
        public void getCatalogList(List<WikiCatalogModel> catalogs) {
        }


        @Override
        public void onLoadError() {

        }

        @Override
        public void onPageFinish(String str) {
            // isReload starts true, so the first finished load triggers exactly one reload; the
            // flag is cleared before reloading so the next finish does not loop. The lines after
            // the if still run on every finish, so the first open requests related news twice:
            // once after the first load and once after the reload.
            if (isReload) {
                isReload = false;
                mWebView.reload();
            }
            cl_function.setVisibility(View.VISIBLE);
            relateNews();
        }

        @Override
        public void onPageStart() {

        }

        @Override
        public void openApp(String jsonStr) {
            // The URL sits two levels deep in the JSON sent by the page: an object read by key,
            // then a string field inside it.
            final String url = MBAJsonUtils.toJSONObject(jsonStr).getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // A non-empty URL that lacks the marker substring asks the user first and, on the
            // right button, opens an Intent for the parsed URI. An empty URL, or one with the
            // marker, hands the whole raw JSON to ClickDistributeHelper as ad data.
            if (!TextUtils.isEmpty(url) && !url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                final AskDialog askDialog = AskDialog.with(context);
                askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
                askDialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                askDialog.setOnRightClick(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 askDialog.dismiss();
                                 Uri uri = Uri.parse(url);
                                 Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                         uri);
                                 startActivity(intent);
                             }
                         }).show();
            } else {
                ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(jsonStr).click();
            }
        }

        @Override
        public void setImageList(String imageListJson) {
            // The page pushes its image list ahead of time; showImage needs it, because it opens
            // nothing while this is still null or empty.
            imageList = imageListJson;
        }

        @Override
        public void setPageInfo(WebPageInfoModel webPageInfo) {

        }

        @Override
        public void showCatalogList(String catalogListJson) {

        }

        @Override
        public void showCurCatalog(String catalogId, String catalogName) {

        }

        @Override
        public void showImage(String url) {
            if (TextUtils.isEmpty(imageList)) {
                return;
            }
            // The viewer gets both the tapped URL and the full cached list, plus one fixed extra
            // entry.
            Map<String, Object> parameters = new HashMap<>();
            parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), imageList);
            parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
        }
    }


    private void initListener() {
        rlNetError.setOnClickListener(this);
        ivWX.setOnClickListener(this);
        ivWXF.setOnClickListener(this);
        ivSinaWb.setOnClickListener(this);
        // The scroll listener methods are all empty, so this registration has no visible effect.
        scrollView.setScrollViewListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_WX:
                doClickShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_detail_WXF:
                doClickShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_detail_wb:
                doClickShare(SHARE_MEDIA.QQ);
                break;
            // menu_item_setting is not registered in initListener; this activity is passed to
            // toolBarManager.setIvSetting in initView. The dialog shares the model's share URL and
            // title and passes this activity as its refresh listener.
            case R.id.menu_item_setting:
                if (model != null) {
                    ShareDialogV3.with(context, ShareDialogV3.ShareType.web).setParams(model.getShare_url(), "", model.getNews_title(), "").setShareRefreshClickListener(this).show();
                }
                break;
        }
    }

    @Override
    public void onClickShare() {
        // isReload is already false after the first load, so this reload causes one more
        // onPageFinish, which shows the function bar and requests related news again.
        mWebView.reload();
    }


    public void getData() {
        // On success the detail is cached in model, the error panel is swapped for the content,
        // and the page URL is loaded, which later leads to relateNews through onPageFinish. On
        // failure only the error panel is shown, and model keeps its old value, null on first
        // open.
        BeanContext.getBean(MbaServiceImpl.class).newsdetail(newsId, new MBAUICallback<MbaNewsDetailModel>() {

            @Override
            public void onSuccess(Boolean fromCache, MbaNewsDetailModel data) {
                MBALoadingDialog.hideProgressDislog();
                model = data;
                rlNetError.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                mWebView.loadUrl(data.getUrl());
            }

            @Override
            public void onFailure(int error, String msg) {
                MBALoadingDialog.hideProgressDislog();
                rlNetError.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 关联资讯
     */
    private void relateNews() {
        // A null or empty result hides the related section. A failure changes nothing, so the
        // section keeps its current visibility.
        BeanContext.getBean(MbaServiceImpl.class).relatenews(newsId, new MBAUICallback<MbaJoinExModel>() {
            @Override
            public void onSuccess(Boolean fromCache, List<MbaJoinExModel> data) {
                if (data != null && data.size() > 0) {
                    cl_related_read.setVisibility(View.VISIBLE);
                    adapter.setDataList(data);
                } else {
                    cl_related_read.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int error, String msg) {

            }
        });

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    /**
     * 分享
     */
    private void doClickShare(SHARE_MEDIA type) {
        // Sharing before getData succeeds, while model is null, is silently ignored; only the URL
        // and title are passed, with no image or description.
        if (model != null) {
            String url = model.getShare_url();
            String title = model.getNews_title();
            UmengUtil.shareContent(context, url, null, title, null, type);
        }
    }


    /**
     * Declared here but used only in onPageFinish, where it limits the extra reload to the first
     * load.
     */
    private boolean isReload = true;

    /**
     * Never reached in practice, since refresh is disabled in initWidget.
     */
    @Override
    public void onRefreshData(int pageIndex, int pageSize) {

    }
}
