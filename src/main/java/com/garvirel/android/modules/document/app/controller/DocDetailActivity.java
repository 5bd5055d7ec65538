/*
 * Shows one document's detail screen. Every onResume fetches the ad slots and the document detail.
 * For one file type it loads an H5 page in a web view with a download button; for the rest it
 * downloads the PDF, renders it in pdfView and drives the page label, free-read prompt, pop-up ad
 * and resume-reading button from onPageScrolled. A download tap asks for storage permission, and
 * onResult then either runs downloadClick or starts KeDownloadHelper. downloadClick sends
 * undownloadable files without a URL to an order route for a result, and onActivityResult resumes
 * after that result. model stays null until the first detail arrives, so onClick ignores taps
 * before then, and reading positions persist as a JSON array through MBAAccountHelper.
 */
package com.garvirel.android.modules.document.app.controller;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Progress;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.helper.DocDataHelper;
import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.document.app.model.DocPointPayModel;
import com.garvirel.android.modules.document.app.service.DocServiceImpl;
import com.garvirel.android.modules.document.util.DownloadHelper;
import com.garvirel.android.modules.ke.app.controller.keplay.FileDownLoadListener;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.MyCollectAddPopHelper;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.helper.NormalWithTitlePopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.android.modules.wiki.app.view.WikiWebView;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.PdfRendererView;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.receiver.NetStateReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * - 详情容器 -
 */
@SuppressLint("SetJavaScriptEnabled")
@Route(path = "/doc/detail")
public class DocDetailActivity extends MBABaseActivity implements WikiWebView.ScrollListener,
        DownloadHelper.OnDownloadListener,
        View.OnClickListener,
        PdfRendererView.OnPageScrollListener,
        MBAPermissionHelper.OnRequestPermissionResult,
        NetStateReceiver.OnNetworkStateChangeListener,
        FileDownLoadListener.KeDownloadListener {


    /**
     * Document identifier read from the route parameters in initView; it is sent with the detail
     * request and the visit logs, and it is the lookup key in the saved reading-position array.
     */
    private String key;// 详情
    private ToolBarManager toolBarManager;// 工具条
    private PdfRendererView pdfView;// pdf
    private TextView ivCollect;// 收藏
    private TextView ivShare;// 分享
    private TextView ivCustomerService;// 客服
    private TextView tvDownload;// 下载
    /**
     * Set true when onActivityResult handles result code 10019 and opens its route; onResult then
     * skips opening that route a second time.
     */
    private boolean isShowSuccess;
    /**
     * Chosen in downloadClick and reused by onActivityResult when the order route returns, so it
     * holds whatever the last downloadClick picked.
     */
    private String orderType;
    /**
     * Empty until docPayBonus returns a URL; downloadClick uses its emptiness to choose between
     * the order route and an actual download.
     */
    private String fileDownloadUrl;
    private String topicId;
    private ConstraintLayout clParent;
    /**
     * Only ever assigned true (in setData), so once a document shows fewer pages than it has, the
     * flag stays set for this activity.
     */
    private boolean isFreeReadDoc;// 是否可以免费阅读
    private TextView tvCurrentPage;// 当前页面数
    private TextView tvCopyright;// 版权说明
    private ConstraintLayout clFreeRead;// 免费阅读
    private String filePagecount;
    private ConstraintLayout clBottom;// 底部
    private ImageView tag_xsyh;// 限时优惠
    /**
     * Snapshot of the layout taken in initView before any change, applied by dismissPopAd to put
     * the ad container back where it started.
     */
    private ConstraintSet mConstraintSet1;
    /**
     * Same snapshot with the ad container's top constraint cleared and its bottom tied to the
     * parent's bottom; showPopAd applies it to bring the ad in.
     */
    private ConstraintSet mConstraintSet2;
    private ConstraintLayout cl_pop_ad;// 详情弹窗广告
    private ImageView iv_pop_ad;
    private ImageView iv_pop_ad_close;
    private AdModel pop_adModel;
    private AdModel customerAdmodel;
    private DocDetailModel model;
    /**
     * Holds the whole saved JSON string first, then is replaced in setData by the saved page for
     * this key; the resume button parses it with Integer.parseInt.
     */
    private String continuePage;//续读的页数
    private TextView tv_continue_page;

    /**
     * Makes showPopAd animate at most once per activity instance, and lets getAd hide the ad
     * container only if it was already shown.
     */
    private boolean bShowedWebAdView = false;

    /**
     * 研报的
     */
    private TextView tv_email_note;
    private NewsWebView rewebView;

    private NetStateReceiver netStateReceiver;
    /**
     * getData runs on every resume; this flag limits setReportData, and so the web view load and
     * its visit log, to the first successful load.
     */
    private boolean firstRquest = true;

    /**
     * Updated by onStateChange; download() asks for confirmation only while this is true and the
     * stored download flag is still 0.
     */
    private boolean isData;

    /**
     * Counts down 30 seconds with 1-second ticks that do nothing; only onFinish matters. setData
     * starts it and onDestroy cancels it.
     */
    private CountDownTimer timer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            timer.cancel();
            // The three-argument call with true is the delayed visit log, distinct from the
            // immediate two-argument log sent in setData.
            DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}), key, true);
        }
    };

    /**
     * 是否可以下载
     */
    private boolean canDownload() {
        // 已购买,这里文件是下载文件
        if (model.getDownloaded() == 1) {
            // A downloaded value of 1 means the file is already owned, so it can be downloaded
            // whatever its prices say.
            return true;
        }
        // 1.普通用户
        if (!MBAAccountHelper.isDocVipInfo() && MBAStringUtils.stringIsZero(model.getFile_price())
                && model.getVip_first_free() == 0) {
            // A non-VIP user may download when the list price is zero and vip_first_free is 0.
            return true;
        }
        // 2.vip用户
        else if (MBAAccountHelper.isDocVipInfo() && MBAStringUtils.stringIsZero(model.getFile_vip_price())
                && model.getVip_first_free() == 0) {
            // A VIP user is checked against the VIP price instead; for example, file_price "5",
            // VIP price "0" and vip_first_free 0 returns true here.
            return true;
        }
        // Every other case, including any document with vip_first_free set, needs an order first.
        return false;
    }

    // 权限-下载
    private void checkDownload() {
        AskDialog askDialog = AskDialog.with(context);
        askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing flag 1 means download() skips this dialog on later taps and goes
                        // straight to the permission request.
                        KePlayDataHelper.enableDownloadFlag(1);
                        askDialog.dismiss();
                        requestPermission();
                    }
                }).show();
    }

    // 广告
    private void clickPopAd() {
        // The entrance source is recorded before the click is dispatched; pop_adModel is non-null
        // here because showPopAd returns early without one.
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        ClickDistributeHelper.getInstance()
                .setDataModel(pop_adModel)
                .setDataType(DataType.AD_DATA)
                .click();
    }

    // 收藏
    private void collectDoc() {
        // Collecting needs a signed-in user; otherwise the login flow is opened and nothing else
        // happens.
        if (MbaApp.needLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // 收藏
        ClickEventHelper.clickSelectCollectPopShow(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The popup reports whether the document ended up collected, and the listener sets the
        // icon and label to match, the same two states getCollectData uses.
        MyCollectAddPopHelper.with(context)
                .setParam(model.getFile_key(), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .show()
                .setOnHasCollectListener(new MyCollectAddPopHelper.OnHasCollectListener() {
                    @Override
                    public void onHasCollect(boolean hasCollect) {
                        if (hasCollect) {
                            MBAViewUtil.drawableTop(ivCollect, 2131232034);
                            ivCollect.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            MBAViewUtil.drawableTop(ivCollect, 2131231937);
                            ivCollect.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                });
    }


    // 关闭弹窗广告
    private void dismissPopAd() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        // beginDelayedTransition must come before applyTo so the constraint change is animated
        // over 500 ms; bShowedWebAdView stays true, so the ad will not come back.
        TransitionSet set = new AutoTransition();
        set.setDuration(500);
        TransitionManager.beginDelayedTransition(clParent, set);
        mConstraintSet1.applyTo(clParent);
        // The page label and download button backgrounds are set again with the same colors and
        // radii that showPopAd uses.
        GradientDrawableHelper.whit(tvCurrentPage)
                .setColor(2131099747)
                .setCornerRadius(MBADimension.dip2px(5));
        GradientDrawableHelper.whit(tvDownload)
                .setColor(2131099689)
                .setCornerRadius(MBADimension.dip2px(19));
        tvCurrentPage.setVisibility(View.VISIBLE);
    }

    // 下载
    private void download() {
        // Without a URL nothing happens; callers fetch it first through getDownLoadUrl, which
        // calls back into this method.
        if (TextUtils.isEmpty(fileDownloadUrl)) {
            return;
        }
        // The URL is put on the model that onResult later passes to
        // KeDownloadHelper.startDownload.
        model.setDownloadUrl(fileDownloadUrl);
        int enableDownloadFlag = KePlayDataHelper.getEnableDownloadFlag();
        // 网络权限
        if (isData && enableDownloadFlag == 0) {
            // With isData true and the flag at 0, the user confirms first; after accepting, the
            // flag is 1 and later calls go straight to requestPermission.
            checkDownload();
        } else {
            requestPermission();
        }
    }

    // 下载
    private void downloadClick() {
        // 1.登陆
        if (MbaApp.needLogin()) {
            // Login comes before any price check, so a signed-out user never reaches the order
            // route.
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // 2.权限
        // 标准/vip价格比较
        if (!canDownload() && TextUtils.isEmpty(fileDownloadUrl)) {
            // 分配下载通道
            Map<String, Object> map = new HashMap<>();
            // 按价格类型选择订单类型
            if (model.getFile_price_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // The order type starts from the price type and may be overwritten by the
                // file-type check below.
                orderType = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                orderType = StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            // 按文件类型覆盖订单类型
            if (model.getFt_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // For the matching file type, the order type is replaced and an extra fixed entry
                // is added to the order parameters.
                orderType = StringFog.decrypt(new byte[]{}, new byte[]{});
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // The map always carries the order type and the file key; the order route receives it
            // and its result comes back through onActivityResult.
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getFile_key());

            // 组件化支持彩印的功能
            if (model.getFt_print_switch() != null && model.getFt_print_switch() == 1) {
                // When printing is enabled (switch equals 1), a popup shows the file price and
                // print price and the route opens only after the user picks an option.
                NormalWithTitlePopHelper.with(context)
                        .setPirce(model.getFile_price(), model.getFt_print_price())
                        .show(tvDownload)
                        .setClickListener(new NormalWithTitlePopHelper.OnClickListener() {
                            @Override
                            public void click(boolean printBuild) {
                                if (printBuild) {
                                    // Choosing the print option adds one more fixed entry before
                                    // the same order route is opened.
                                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                                MBARouterManager.getInstance().openForResult(context,
                                        StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                            }
                        });
            } else {
                // Without the print option, the order route opens directly with the map built
                // above.
                MBARouterManager.getInstance().openForResult(context,
                        StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }

        } else {// 下载
            // Reached when the file is downloadable or a URL is already known: an unknown URL is
            // fetched first (its success calls download), otherwise download runs now.
            if (TextUtils.isEmpty(fileDownloadUrl)) {
                // 获取下载连接
                getDownLoadUrl();
            } else {
                download();
            }
        }
    }

    // 获取广告
    private void getAd() {
        // Asks for ads with two constant parameters; the result is matched by type into the pop-up
        // ad and the customer-service ad.
        BeanContext
                .getBean(CourseService.class)
                .getAd(new MBAUICallback<AdModel>() {
                    @Override
                    public void onFailure(int errCode, String msg) {
                        // On failure only the pop-up ad is cleared; a customer-service ad from an
                        // earlier call is kept.
                        pop_adModel = null;
                    }

                    @Override
                    public void onSuccess(Boolean isSuccess, List<AdModel> list) {
                        // Clearing first means a stale pop-up ad from the previous resume is never
                        // kept.
                        pop_adModel = null;

                        // An empty or null list leaves pop_adModel null and the customer-service
                        // ad unchanged.
                        if (list == null || list.size() == 0) return;
                        for (AdModel adModel : list) {
                            String type = adModel.getType();
                            // For the pop-up slot only the first item is used; an empty slot hides
                            // the ad container only if it has already been shown.
                            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                if (adModel.getList().size() > 0) {
                                    pop_adModel = adModel.getList().get(0);
                                } else {
                                    if (bShowedWebAdView) {
                                        cl_pop_ad.setVisibility(View.GONE);
                                    }
                                    pop_adModel = null;
                                }
                            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                // For the customer-service slot an empty list hides the button,
                                // but an earlier customerAdmodel is not cleared.
                                if (adModel.getList().size() > 0) {
                                    customerAdmodel = adModel.getList().get(0);
                                } else {
                                    ivCustomerService.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    // 获取详情数据
    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        // The request uses key and topicId from the route parameters; the loading dialog is hidden
        // in both callbacks.
        DocServiceImpl.getInstance().getDocDetail(key, topicId, new MBAUICallback<DocDetailModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, DocDetailModel resultList) {
                MBALoadingDialog.hideProgressDislog();
                // 数据
                if (resultList == null) return;
                // A null result keeps the previous model, so a screen that had data stays on it.
                filePagecount = resultList.getFile_pagecount();

                model = resultList;
                // 设置数据
                if (model.getFt_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // 一次的上报
                    if (firstRquest) {
                        // The web view is set up only once, even though this callback runs after
                        // every resume.
                        firstRquest = false;
                        setReportData();// 设置临时数据
                    }
                    // 延迟刷新底部状态
                    new Handler().postDelayed(new Runnable() {
                        // Posted 300 ms later on the current thread's looper after every
                        // successful load of this type, so the button and collect state refresh on
                        // each resume even though setReportData runs once.
                        @Override
                        public void run() {
                            setReportUI();
                        }
                    }, 300);
                } else {
                    // Other types call setData on every load, which downloads the PDF again and
                    // restarts the timer.
                    setData();
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
                // Only one specific failure message closes the screen; other failures just show a
                // toast.
                if (msg != null && msg.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    finish();
                }
            }
        });
    }

    // 获取下载连接
    private void getDownLoadUrl() {
        // The button is disabled while the request runs to block repeated taps, and it is enabled
        // again in both callbacks.
        tvDownload.setEnabled(false);
        MBALoadingDialog.showProgressDialog(context);
        DocServiceImpl.getInstance()
                .docPayBonus(model.getFile_key(), topicId, 1, new MBAUICallback<DocPointPayModel>() {
                    @Override
                    public void onSuccess(Boolean isSuccess, DocPointPayModel docPointPayModel) {
                        MBALoadingDialog.hideProgressDislog();
                        // The returned URL is kept for later taps; download() then continues, or
                        // returns silently if the URL came back empty.
                        fileDownloadUrl = docPointPayModel.getDownurl();
                        tvDownload.setEnabled(true);
                        download();
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(msg);
                        tvDownload.setEnabled(true);
                    }
                });
    }

    // 监听
    private void initListener() {
        // The toolbar's right button is not set up here; initView passes this activity to
        // ToolBarManager.setIvSetting, and onClick handles it as tv_right.
        ivCollect.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivCustomerService.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        iv_pop_ad.setOnClickListener(this);
        iv_pop_ad_close.setOnClickListener(this);

        tv_continue_page.setOnClickListener(this);
    }

    // 注册广播
    private void initReceiver() {
        // The receiver reports network changes through onStateChange, which updates isData;
        // onDestroy unregisters it.
        netStateReceiver = new NetStateReceiver();
        netStateReceiver.setOnNetworkStateChangeListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // From API 34 on, a receiver registered at runtime must say whether it is exported, so the
        // not-exported flag is passed there.
        if (Build.VERSION.SDK_INT > 33) {
            registerReceiver(netStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(netStateReceiver, filter);
        }

    }


    // 文件权限
    private void requestPermission() {
        // 申请文件权限
        new MBAPermissionHelper().requestSDPermisi(this);
    }

    // 设置数据
    private void setData() {
        // PDF mode hides the web view and the partner note that only H5 mode uses.
        rewebView.setVisibility(View.GONE);
        GradientDrawableHelper.whit(tvDownload)
                .setColor(2131099689)
                .setCornerRadius(MBADimension.dip2px(19));
        tv_email_note.setVisibility(View.GONE);
        toolBarManager.setTitle(model.getFile_title());
        // Compares page counts as strings; for example, a page count of "20" and a shown count of
        // "5" make isFreeReadDoc true, so reaching the last shown page offers the free-read
        // prompt.
        if (!model.getFile_pagecount().equals(model.getFile_showcount()))
            isFreeReadDoc = true;
        timer.start();
        String pdf_url = model.getPdf_url();//获取远程PDF

        // The loading dialog stays up until onDownloadSuccess or onDownloadFailed hides it.
        MBALoadingDialog.showProgressDialog(context);
        DownloadHelper.get().loadFileWithMark(pdf_url, this);

        // 获取收藏
        getCollectData();
        // 上报
        DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
        // The discount tag shows only while the document still has to be bought.
        if (model.getDiscount() == 1 && !canDownload()) {
            tag_xsyh.setVisibility(View.VISIBLE);
        } else {
            tag_xsyh.setVisibility(View.GONE);
        }
        clBottom.setVisibility(View.VISIBLE);

        // The stored value is a JSON array of objects, each with an id field and a page field,
        // written by onPageScrolled.
        continuePage = MBAAccountHelper.getDocCurrentPage();
        JSONArray jsonArray = JSON.parseArray(continuePage);
        // A raw substring check comes first, then the loop finds the matching entry; for example,
        // an entry with id "abc" and page 7 gives continuePage "7" and shows the resume button.
        if (continuePage.contains(key)) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(key)) {
                    continuePage = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            tv_continue_page.setVisibility(View.VISIBLE);
        } else {
            tv_continue_page.setVisibility(View.GONE);
        }
    }

    // 更多
    private void setMorePop() {
        // Both entries use section type 2; the click handler tells them apart by the string each
        // returns from getDate.
        List<SectionModel> redList = new ArrayList<>();
        redList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231815));
        redList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231349));
        NormalWithIconPopHelper.with(context)
                .setDataList(redList)
                .show()
                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                    @Override
                    public void click(SectionModel model) {
                        if (model == null) return;
                        String date = model.getDate();
                        // The first entry shares the document, the same way the share button does.
                        if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            share();
                        } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            // The second entry opens a route with the file key, a fixed value and
                            // the title; the outer model is named explicitly because the parameter
                            // shadows it.
                            Map<String, Object> map = new HashMap<>();
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    DocDetailActivity.this.model.getFile_key());
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}));
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    DocDetailActivity.this.model.getFile_title());
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                        }
                    }
                });
    }


    // 数据设置-上报
    private void setReportData() {
        // H5 mode shows the web view and hides the PDF view and page label, which only PDF mode
        // uses.
        rewebView.setVisibility(View.VISIBLE);
        toolBarManager.setTitle(model.getFile_title());

        // The partner note is shown only when a partner exists and its hint text is non-empty.
        if (model.getPartner() == null || TextUtils.isEmpty(model.getPartner().getPartner_hint())) {
            tv_email_note.setVisibility(View.GONE);
        } else {
            tv_email_note.setVisibility(View.VISIBLE);
            tv_email_note.setText(model.getPartner().getPartner_hint());
        }
        pdfView.setVisibility(View.GONE);
        tvCurrentPage.setVisibility(View.GONE);
        rewebView.loadUrl(model.getH5_url());
        // 上报
        DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}), key);

    }

    private void setReportUI() {
        // A downloaded file gets a disabled button in its finished state; otherwise the button is
        // enabled in its download state.
        if (model.getDownloaded() == 1) {
            tvDownload.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvDownload.setEnabled(false);
            tvDownload.setTextColor(ContextCompat.getColor(tvDownload.getContext(), 2131099835));
            GradientDrawableHelper.whit(tvDownload)
                    .setColor(2131099859)
                    .setCornerRadius(MBADimension.dip2px(22));
        } else {
            tvDownload.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvDownload.setEnabled(true);
            tvDownload.setTextColor(ContextCompat.getColor(tvDownload.getContext(), 2131100392));
            GradientDrawableHelper.whit(tvDownload)
                    .setColor(2131099788)
                    .setCornerRadius(MBADimension.dip2px(22));
        }
        clBottom.setVisibility(View.VISIBLE);
        // customerAdmodel comes from getAd, started in the same onResume; if that response has not
        // arrived yet, the button is left as it is.
        if (customerAdmodel != null) {
            ivCustomerService.setVisibility(View.VISIBLE);
        }
        // Refreshes the collect icon, which the H5 path would otherwise never load.
        getCollectData();
    }

    // 显示
    private void showPopAd() {
        // Runs at most once; a missing ad leaves bShowedWebAdView false, so a later scroll can try
        // again once getAd has filled pop_adModel.
        if (bShowedWebAdView) {
            return;
        }
        if (pop_adModel == null) return;

        // 上报
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Set before the animation so repeated scroll callbacks during the 500 ms transition do
        // not start it again.
        bShowedWebAdView = true;

        TransitionSet set = new AutoTransition();
        set.setDuration(500);

        TransitionManager.beginDelayedTransition(clParent, set);
        // Applying the second constraint set, which ties the ad container to the bottom edge,
        // inside the delayed transition animates the ad in.
        mConstraintSet2.applyTo(clParent);

        ImageLoader.load(pop_adModel.getImage()).placeholder(2131232149).into(iv_pop_ad);
        MBAViewUtil.setCorner(iv_pop_ad,16);
        tvCurrentPage.setVisibility(View.VISIBLE);
        GradientDrawableHelper.whit(tvCurrentPage)
                .setColor(2131099747)
                .setCornerRadius(MBADimension.dip2px(5));
        GradientDrawableHelper.whit(tvDownload)
                .setColor(2131099689)
                .setCornerRadius(MBADimension.dip2px(19));
    }

    /**
     * 收藏-是否收藏
     */
    public void getCollectData() {
        // No request is made without a model, a file key or a signed-in user, and the collect icon
        // keeps its current state.
        if (model == null) return;
        if (TextUtils.isEmpty(model.getFile_key())) return;
        if (!MBAAccountHelper.isLogin()) return;
        String md5Key = model.getFile_key();
        BeanContext
                .getBean(MainService.class)
                .hasCollect(md5Key, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<NormalDataModel>() {
                    @Override
                    public void onSuccess(Boolean isSuccess, NormalDataModel t) {
                        // has_collect is compared with a constant string; failures are ignored and
                        // leave the icon unchanged.
                        if (t.getHas_collect().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            MBAViewUtil.drawableTop(ivCollect, 2131232034);
                            ivCollect.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            MBAViewUtil.drawableTop(ivCollect, 2131231937);
                            ivCollect.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {

                    }
                });
    }

    @Override
    protected void initView() {
        // Registers this activity as the toolbar button's listener; its clicks arrive in onClick
        // as tv_right and open the more popup.
        ToolBarManager.with(context)
                .setIvSetting(this, 2131231971);
        // key and topicId come from the route parameters and are used by every later request.
        key = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        topicId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

        clParent = findViewById(R.id.cl_parent);
        pdfView = findViewById(R.id.pdfView);
        toolBarManager = ToolBarManager.with(context);
        ivCollect = findViewById(R.id.iv_collect);
        ivShare = findViewById(R.id.iv_share);
        ivCustomerService = findViewById(R.id.iv_customer_service);
        tvDownload = findViewById(R.id.tv_download);
        clFreeRead = findViewById(R.id.cl_free_read);
        tvCurrentPage = findViewById(R.id.tv_current_page);
        tvCopyright = findViewById(R.id.tv_copyright);
        // INVISIBLE keeps the label's space in the layout until a page scroll or the ad makes it
        // visible.
        tvCurrentPage.setVisibility(View.INVISIBLE);
        clBottom = findViewById(R.id.cl_bottom);
        tag_xsyh = findViewById(R.id.tag_xsyh);
        cl_pop_ad = findViewById(R.id.cl_pop_ad);
        iv_pop_ad = findViewById(R.id.iv_pop_ad);
        iv_pop_ad_close = findViewById(R.id.iv_pop_ad_close);
        // Must be cloned before the second set changes anything, so it records the starting layout
        // that dismissPopAd restores.
        mConstraintSet1 = new ConstraintSet();
        mConstraintSet1.clone(clParent);

        mConstraintSet2 = new ConstraintSet();
        mConstraintSet2.clone(clParent);
        mConstraintSet2.clear(R.id.cl_pop_ad, ConstraintSet.TOP);
        mConstraintSet2.connect(R.id.cl_pop_ad, ConstraintSet.BOTTOM, R.id.cl_parent, ConstraintSet.BOTTOM);
        GradientDrawableHelper.whit(tvCurrentPage)
                .setColor(2131099747)
                .setCornerRadius(MBADimension.dip2px(5));

        tv_email_note = findViewById(R.id.tv_email_note);
        rewebView = findViewById(R.id.rewebView);
        tv_continue_page = findViewById(R.id.tv_continue_page);
        MBAViewUtil.setCorner(tv_continue_page, 22);
        // Listeners are attached after every view is looked up, because initListener uses those
        // fields.
        initReceiver();
        initListener();

    }

    @Override
    protected int layoutId() {
        return 2131492996;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10019 is acted on; any other result, including a cancelled route, does
        // nothing.
        if (resultCode == 10019) {
            // Fetches the download URL, which leads into download(), and at the same time opens a
            // route with the stored orderType and file key.
            getDownLoadUrl();
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getFile_key());
            if (TextUtils.equals(model.getFt_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            isShowSuccess = true;
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap is ignored until the first detail response sets model.
        if (model == null) return;
        switch (v.getId()) {
            case R.id.iv_collect:// 收藏
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // 收藏
                collectDoc();
                break;
            case R.id.iv_share:// 分享
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                share();
                break;
            case R.id.iv_customer_service:// 客服
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(customerAdmodel)
                        .click();
                break;
            case R.id.tv_download:// 下载
                //新增限制,手机权限
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The download tap goes through requestSDPermisiDoc, and its outcome returns
                // through onResult.
                new MBAPermissionHelper().requestSDPermisiDoc(this, true);
                break;
            case R.id.iv_pop_ad:// 详情弹窗
                clickPopAd();
                break;
            case R.id.iv_pop_ad_close:// 关闭详情弹窗
                dismissPopAd();
                break;
            case R.id.tv_right:// 更多
                setMorePop();
                break;
            case R.id.tv_continue_page://续读
                // Jumps to the saved page with animation, using the value setData pulled out of
                // the stored array.
                pdfView.jumpTo(Integer.parseInt(continuePage), true);
                tv_continue_page.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowBottomFragment = false;
        this.isUseBaseLayout = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView.
        if (netStateReceiver != null) {
            unregisterReceiver(netStateReceiver);
        }
        if (timer != null) {
            // Cancelling stops the delayed visit log from firing after the screen closes; setting
            // null keeps the cancel to once.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDownloadFailed() {
        // Hides the dialog that setData showed and shows a fixed failure toast; the PDF view stays
        // empty.
        MBALoadingDialog.hideProgressDislog();
        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onDownloadSuccess(File file) {
        MBALoadingDialog.hideProgressDislog();
        // Renders from page 0 with antialiasing and 10 spacing, and sends scroll callbacks back to
        // onPageScrolled.
        pdfView.fromFile(file)
                .defaultPage(0)
                .enableAntialiasing(true)
                .spacing(10)
                .onPageScroll(this)
                .load();
    }


    @Override
    public void onPageScrolled(int page, float positionOffset) {
        if (!model.getFt_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // 判断文档类型是否可以免费被读
            if (positionOffset == 1) {
                // An offset of exactly 1 is treated as reaching the end; a document with hidden
                // pages then fades in the free-read prompt, animating a constant property from 0
                // to 1 over 500 ms.
                if (isFreeReadDoc) {
                    clFreeRead.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(clFreeRead,
                            StringFog.decrypt(new byte[]{}, new byte[]{}), 0.0f, 1.0f);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                } else {
                    clFreeRead.setVisibility(View.GONE);
                }
                tvCopyright.setVisibility(View.VISIBLE);
            } else {
                clFreeRead.setVisibility(View.GONE);
                // Away from the end, the note stays visible only when the total page count equals
                // a fixed value.
                if (filePagecount.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        && !model.getFt_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvCopyright.setVisibility(View.VISIBLE);
                } else {
                    tvCopyright.setVisibility(View.GONE);
                }
            }

            // Gives the number to display: page 4 at offset 1 shows 5, page 0 mid-scroll shows 1,
            // and page 4 mid-scroll stays 4.
            if (positionOffset == 1) ++page;
            else {
                if (page == 0) ++page;
            }

            // The label is the displayed page, a constant separator and the total, for example 5
            // followed by the separator and 20.
            tvCurrentPage.setText(page + StringFog.decrypt(new byte[]{}, new byte[]{}) + filePagecount);
            tvCurrentPage.setVisibility(View.VISIBLE);

            // The pop-up ad is tried from displayed page 3 onward; showPopAd itself limits it to
            // once.
            if (page >= 3 && !model.getFt_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                showPopAd();
            }
        }
            // This block sits outside the type check, so the position is saved whenever the page
            // value is above 1.
            if (page > 1) {
                JSONArray jsonArray = new JSONArray();
                String docCurrentPage = MBAAccountHelper.getDocCurrentPage();
                // No stored value yet starts a new array with a single entry for this key.
                if (TextUtils.isEmpty(docCurrentPage)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
                    jsonArray.add(jsonObject);
                } else {
                    jsonArray = JSON.parseArray(docCurrentPage);
                    // An existing entry for this key has its page replaced, using remove then put;
                    // otherwise a new entry is appended, so each document keeps one entry.
                    if (docCurrentPage.contains(key)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(key)) {
                                jsonObject.remove(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
                            }
                        }
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
                        jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
                        jsonArray.add(jsonObject);
                    }
                }
                // After a save the resume button is hidden, since the user has scrolled past the
                // start on their own.
                MBAAccountHelper.saveDocCurrentPage(jsonArray.toJSONString());
                tv_continue_page.setVisibility(View.GONE);
            }
    }

    @Override
    public void onResult(boolean isSuccess) {
        // A denied permission does nothing.
        if (isSuccess) {
            // 目前仅有权限判断
            // 1.登录后，权限再生效处理
            if (MBAAccountHelper.getIsPermisiDoc()) {
                // When the helper's doc-permission flag is set, it is cleared first so the next
                // result takes the other branch, then the full downloadClick flow runs.
                MBAAccountHelper.isPermisiDoc(false);
                downloadClick();
            } else {// 2.权限直接通过处理
                // For the H5 type, the button moves straight to its disabled, finished state.
                if (TextUtils.equals(model.getFt_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvDownload.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvDownload.setEnabled(false);
                    tvDownload.setTextColor(ContextCompat.getColor(tvDownload.getContext(), 2131099835));
                    GradientDrawableHelper.whit(tvDownload)
                            .setColor(2131099859)
                            .setCornerRadius(MBADimension.dip2px(22));
                }
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getFile_price_type());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getFile_key());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                // Skipped after onActivityResult has already opened this route for the same
                // purchase.
                if (!isShowSuccess) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
                // The actual download runs through KeDownloadHelper with the model that download()
                // gave the URL; its listener callbacks below do nothing.
                KeDownloadHelper
                        .get()
                        .setKeDownloadListener(this)
                        .startDownload(model, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

    }

    // loading
    @Override
    public void onStart(Progress progress) {

    }

    // loading
    @Override
    public void onProgress(Progress progress) {

    }

    // loading
    @Override
    public void onError(Progress progress) {

    }

    // loading
    @Override
    public void onFinish(File file, Progress progress) {

    }

    // loading
    @Override
    public void onRemove(Progress progress) {

    }

    @Override
    protected void onResume() {
        // Both requests run on every resume, so returning from login or the order route reloads
        // the ads and the detail.
        super.onResume();
        // 广告
        getAd();
        // 数据
        getData();
    }

    /**
     * Web view scroll callbacks are received but not used.
     */
    @Override
    public void onScrollDown() {

    }

    @Override
    public void onScrollUp() {

    }

    // 网络变化
    @Override
    public void onStateChange(int state) {
        // State 1 sets isData, and any other state clears it.
        isData = state == 1;
    }

    // share
    public void share() {
        // Called only from onClick and the more popup, and both run only after model is set.
        String share_url = model.getShare_url();
        String file_title = model.getFile_title();
        String share_desc = model.getShare_desc();
        String share_img = model.getShare_img();
        // The moment parameters carry a constant, the title and the file key, next to the usual
        // URL, image, title and description.
        ShareDialogV3.with(context, ShareDialogV3.ShareType.MomentPubic)
                .setParams(share_url,
                        share_img,
                        file_title, share_desc)
                .setMomentParams(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        file_title, model.getFile_key())
                .show();
    }
}
