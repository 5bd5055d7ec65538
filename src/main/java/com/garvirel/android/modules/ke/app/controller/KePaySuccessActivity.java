/*
 * Shows the screen after a successful payment and adapts it to the order type passed in the route
 * parameters. initView reads those parameters and binds views. It then fires an order-info
 * request, builds the list content in initData, and styles the VIP banner and guide image in
 * setVipOpenStyle. Several asynchronous callbacks (order info, ad lookup, list pages) can finish
 * in any order and all write the shared guideImage field and the guide area's visibility, so the
 * last one to return decides what is shown. Paging goes through MBARefreshHelper, which calls back
 * into onRefreshData; a set of boolean flags picks the loader there.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocRecommendAdapter;
import com.garvirel.android.modules.document.app.service.DocServiceImpl;
import com.garvirel.android.modules.ke.adapter.CourseTrainingAdapter;
import com.garvirel.android.modules.ke.app.model.AfterOrderInfoModel;
import com.garvirel.android.modules.ke.app.model.CourseTrainingModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.utils.WXPayUtil;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.PayGuideTipModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.wiki.app.adapter.NewestWikiAdapter2;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.service.WikiServiceImpl;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.UmengUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付成功页面
 */
@Route(path = "/ke/pay/success")
public class KePaySuccessActivity extends MBABaseActivity implements WikiVipScrollView.ScrollViewListener, View.OnClickListener, OnMBARefreshListener {

    /**
     * Banner image URL from the route parameters; ivHengFu is only shown and loaded when this is
     * non-empty.
     */
    private String hengFuUrl;
    private ImageView ivHengFu;
    private WikiVipScrollView scrollView;
    /**
     * Raw JSON of the stored pay-result ad, kept so a tap on ivInviteImage can hand the same JSON
     * to ClickDistributeHelper.
     */
    private String payResultAd;
    private ImageView ivInviteImage;
    private View vVipOpen;
    private MBARefreshHelper refreshHelper;
    /**
     * Route parameter used both as the document key for related documents and as the key for the
     * training-class list.
     */
    private String key;
    private String courseType;
    private TextView tvCheckOrder, tvBack;
    /**
     * Scratch buffer for one page of course recommendations; it is cleared and refilled on each
     * response before being handed to likeAdapter.
     */
    private List<MBAMulModel> keDataList;
    private DocRecommendAdapter docAdapter;
    private boolean isKe;
    private NewestWikiAdapter2 wikiAdapter;
    /**
     * Full wiki audio list loaded with a very large limit and passed to WikiPlayHelper as the play
     * queue when a wiki item is tapped.
     */
    private List<WikiAudioMode> allListData;
    private boolean isWiki;
    /**
     * When this equals a specific constant, setBuyDocStyle only sets the order button's visibility
     * and the back button text, and returns before any list setup.
     */
    private String ftType;
    private boolean isTopicDoc, isDoc;//是否是专辑文档，是否是纯文档
    private TextView tvSaveImage;
    private MBARefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private String orderType;
    private KeGetLikeAdapter likeAdapter;
    private String memberStrWiki;
    /**
     * Tip text shown on the VIP banner; clickToVipOpen also compares it to pick the route
     * parameter. It is only assigned in cases 8, 9, 10 and the default branch of setVipOpenStyle.
     */
    private String tvVipOpenTip;
    /**
     * Set for the three document order types handled in initData; makes onRefreshData page through
     * getDocData.
     */
    private boolean isDocElse;
    /**
     * URL of the current guide image. It is written by the stored pay guide, the ad lookup, the
     * item guide and the order-info response; the save buttons refuse to act while it is empty.
     */
    private String guideImage;
    private ImageView ivGuide;
    /**
     * Stored pay-guide JSON; also passed as-is to ClickDistributeHelper when the guide image is
     * tapped.
     */
    private String payGuide;
    private ConstraintLayout clGuide;
    private TextView tvRecommend;
    private RecyclerView trainRecycler;
    private ConstraintLayout cl_training;
    private CourseTrainingAdapter trainingAdapter;
    /**
     * When true, the check-order button is hidden and the ad-slot guide type is replaced with an
     * empty string, so no guide image is requested.
     */
    private boolean isDownloadHideOrder;
    private ConstraintLayout clToolBar;
    /**
     * Taken from MBAAccountHelper rather than the route; checkOrder and getAfterOrderInfo both
     * depend on it.
     */
    private String orderNumber;
    private LinearLayout guide_xcx;
    /**
     * Last successful response of getAfterOrderInfo; openXcx reads its mini program path.
     */
    private AfterOrderInfoModel afterOrderInfoModel;
    /**
     * Mini program page path; stays null unless the order info carries a guide_xcx entry.
     */
    private String path;
    private TextView tvSaveGuidexcxImage;
    private TextView tvAddCustomer;

    @Override
    protected int layoutId() {
        return R.layout.activity_ke_pay_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Both flags are set before any view work so other parts of the app reading
        // MBAAccountHelper see that the user came from this screen.
        isShowPushFragment = true;
        MBAAccountHelper.setGetInPushList(true);
        // This entrance marker is reset to an empty string in onBackPressed, so the two calls must
        // stay paired.
        MBAAccountHelper.setFromPaySuccessEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        StatusBarUtil.setImmersiveStatusBar(context);
        orderNumber = MBAAccountHelper.getOrderNumber();
        // All route parameters are read here, before getAfterOrderInfo and initData, because both
        // branch on orderType and would fail on a null value.
        hengFuUrl = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        key = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        courseType = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isDownloadHideOrder = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        orderType = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isTopicDoc = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ftType = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        clToolBar = findViewById(R.id.cl_tool_bar);
        scrollView = (WikiVipScrollView) findViewById(R.id.scroll_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout = (MBARefreshLayout) findViewById(R.id.refresh);
        tvCheckOrder = findViewById(R.id.tv_check_order);
        vVipOpen = findViewById(R.id.cl_vip_open);
        ivHengFu = findViewById(R.id.iv_heng_fu);
        ivInviteImage = findViewById(R.id.iv_pay_success_ad);
        ivGuide = findViewById(R.id.iv_pay_success_guideImage);
        tvBack = findViewById(R.id.tv_header_title_back1);
        // Gives the back button a 1-unit accent-coloured outline.
        GradientDrawableHelper.whit(tvBack).setStroke(1, R.color.colorAccent);
        tvRecommend = findViewById(R.id.tv_pay_success_recommend);
        clGuide = findViewById(R.id.cl_pay_success_guide_image);
        guide_xcx = findViewById(R.id.guide_xcx);
        // The mini program block starts hidden; only the order-info callback makes it visible.
        guide_xcx.setVisibility(View.GONE);
        tvSaveGuidexcxImage = findViewById(R.id.tv_pay_success_save_guide_xcx);
        tvAddCustomer = findViewById(R.id.tv_pay_success_save_add_customer_xcx);
        tvSaveGuidexcxImage.setOnClickListener(this);
        tvAddCustomer.setOnClickListener(this);
        tvSaveImage = findViewById(R.id.tv_save_pay_success_guide_image);
        tvSaveImage.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerView.setFocusable(false);
        // The activity is registered as the refresh listener, so page loads come back through
        // onRefreshData. Pull-to-refresh starts disabled; initDocAdapter may turn it back on for
        // document lists.
        refreshHelper = new MBARefreshHelper(mRefreshLayout, this, true);
        refreshHelper.setRefreshEnable(false);
        // Asynchronous; its callback may run after setVipOpenStyle and can overwrite guideImage
        // and the visibility of clGuide and the save button.
        getAfterOrderInfo();
        cl_training = findViewById(R.id.cl_pay_success_training);
        trainRecycler = findViewById(R.id.rv_pay_success_training);
        LinearLayoutManager course_layoutManager = new LinearLayoutManager(this);
        // Training classes scroll sideways inside the vertically scrolling page.
        course_layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        trainRecycler.setLayoutManager(course_layoutManager);
        trainingAdapter = new CourseTrainingAdapter();
        trainingAdapter.isFromPaySuccess(true);
        trainRecycler.setAdapter(trainingAdapter);
        trainingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), trainingAdapter.getDataList().get(position).getClass_id());

                // Logged-in users whose join_state equals the given constant are sent to one
                // route, everyone else to another; both routes receive the same class_id map.
                if (MBAAccountHelper.isLogin() && trainingAdapter.getDataList().get(position).getJoin_state().equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                else
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });

        // initData runs before setVipOpenStyle; the latter may hide the recommendation list and
        // disable load-more that initData just set up.
        initData();

        initListener();
        setVipOpenStyle();

    }


    private void setVipOpenStyle() {

        // Topic-document orders never show the VIP banner; only two order types get an ad-slot
        // guide, any other order type passes null and the guide area is hidden.
        if (isTopicDoc) {
            vVipOpen.setVisibility(View.GONE);
            dealVIPGuideImage(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : null);
            tvSaveImage.setOnClickListener(this);
        } else {
            // Banner child views; they are only styled for cases 8, 9, 10 and the default branch,
            // since the other cases return early.
            ImageView ivBackground = vVipOpen.findViewById(R.id.iv_vip_open_ad);
            ImageView iVip = vVipOpen.findViewById(R.id.riv_vip_open_logo);
            ImageView ivIdentity = vVipOpen.findViewById(R.id.iv_vip_open_vip_logo);
            TextView tvOpenTip = vVipOpen.findViewById(R.id.tv_vip_open_tip);
            TextView tvOpenSubTip = vVipOpen.findViewById(R.id.tv_vip_open_subtip);
            tvSaveImage.setOnClickListener(this);

            // Assigned in every branch that reaches the styling code after the switch; cases 0 to
            // 7 return before it, so the compiler accepts them as unassigned there.
            int imageBg, imageIconResId, tipIdentityIconResId, tipTextColorId;

            // 引导图的广告位类型，隐藏操作按钮时不取引导图
            String guideType = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType)
                    ? StringFog.decrypt(new byte[]{}, new byte[]{})
                    : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType)
                    ? StringFog.decrypt(new byte[]{}, new byte[]{})
                    : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType)
                    ? StringFog.decrypt(new byte[]{}, new byte[]{})
                    : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType)
                    ? StringFog.decrypt(new byte[]{}, new byte[]{})
                    : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType)
                    ? StringFog.decrypt(new byte[]{}, new byte[]{})
                    : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType)
                    ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "";
            // Stays empty when download orders hide the order button, which makes
            // dealVIPGuideImage hide the guide area instead of requesting an ad.
            String str = "";
            if (!isDownloadHideOrder) {
                str = guideType;
            }

            // The numbers only group order types for the switch below; unknown types get -1 and
            // fall to the default branch.
            int index;
            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                index = 1;
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                index = 2;
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                index = 8;
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                index = 9;
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                index = 4;
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                index = 5;
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                index = 7;
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                index = 3;
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                index = 10;
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                index = 0;
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                index = 6;
            } else {
                index = -1;
            }

            switch (index) {
                // Case 0 shows neither the banner nor a guide image.
                case 0:
                    vVipOpen.setVisibility(View.GONE);
                    clGuide.setVisibility(View.GONE);
                    return;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // Cases 1 to 7 show only an ad-slot guide image (if str is non-empty) and
                    // never the banner.
                    dealVIPGuideImage(str);
                    vVipOpen.setVisibility(View.GONE);
                    return;
                case 8:
                case 9:
                    tvVipOpenTip = StringFog.decrypt(new byte[]{}, new byte[]{});
                    // The banner is styled anyway but hidden when the user already holds the
                    // matching document VIP.
                    if (MBAAccountHelper.isDocVipInfo()) {
                        vVipOpen.setVisibility(View.GONE);
                    }
                    dealVIPGuideImage(str);
                    imageBg = R.drawable.img_pay_success_vip_bg_b_new;
                    imageIconResId = R.drawable.img_pay_success_icon_b_new;
                    tipIdentityIconResId = R.drawable.img_document_vip_logo_b;
                    tipTextColorId = R.color.b3;
                    break;
                case 10:
                    tvVipOpenTip = StringFog.decrypt(new byte[]{}, new byte[]{});
                    if (MBAAccountHelper.isVip()) {
                        vVipOpen.setVisibility(View.GONE);
                    }
                    // This case uses a stored guide image URL instead of an ad-slot request.
                    dealItemGuideImage(MBAAccountHelper.getPayResultGuideImage());
                    imageBg = R.drawable.img_pay_success_vip_bg_c;
                    imageIconResId = R.drawable.img_pay_success_icon_c;
                    tipIdentityIconResId = R.drawable.shape_pay_success_vip_icon_c;
                    tipTextColorId = R.color.c4;
                    break;
                default:
                    //优先读支付信息的接口数据
                    if (!TextUtils.isEmpty(payGuide = MBAAccountHelper.getPayGuide())) {
                        PayGuideTipModel payGuideTipModel = MBAJsonUtils.jsonToModel(payGuide, PayGuideTipModel.class);
                        if (payGuideTipModel != null && payGuideTipModel.getData() != null) {
                            clGuide.setVisibility(View.VISIBLE);
                            guideImage = payGuideTipModel.getData().getImage();
                            if (!MBAStringUtils.isEmpty(guideImage))
                                ImageLoader.load(payGuideTipModel.getData().getImage()).placeholder(0).isRoundNew(4).into(ivGuide);
                            ivGuide.setOnClickListener(this);
                            tvRecommend.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            // With a guide image shown, the recommendation list is hidden, so
                            // paging is switched off as well.
                            refreshHelper.setLoadMoreEnable(false);
                        }

                    } else {
                        clGuide.setVisibility(View.GONE);
                    }

                    imageBg = R.drawable.img_pay_success_vip_bg_a;
                    imageIconResId = R.drawable.icon_pay_success_vip_a;
                    tipIdentityIconResId = R.drawable.img_pay_success_vip_icon_mater_a;
                    tipTextColorId = R.color.b2;
                    tvVipOpenTip = StringFog.decrypt(new byte[]{}, new byte[]{});
                    // Course VIP members still get the styling below but the banner is hidden.
                    if (MBAAccountHelper.getKeUserVipInfo()) {
                        vVipOpen.setVisibility(View.GONE);
                    }
                    break;
            }

            // Applies the chosen banner look; the sub-tip gets the same colour as the tip.
            ivBackground.setImageResource(imageBg);
            iVip.setImageResource(imageIconResId);
            ivIdentity.setImageResource(tipIdentityIconResId);
            tvOpenTip.setText(tvVipOpenTip);
            tvOpenTip.setTextColor(ContextCompat.getColor(context, tipTextColorId));
            tvOpenSubTip.setTextColor(ContextCompat.getColor(context, tipTextColorId));

        }
    }

    private void dealItemGuideImage(String guideImage) {
        // An empty URL only hides the guide area; a non-empty one replaces the banner and the
        // recommendation list with the guide image.
        if (MBAStringUtils.isEmpty(guideImage)) {
            clGuide.setVisibility(View.GONE);
            return;
        }
        vVipOpen.setVisibility(View.GONE);
        tvRecommend.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        refreshHelper.setLoadMoreEnable(false);
        clGuide.setVisibility(View.VISIBLE);
        this.guideImage = guideImage;
        if (!MBAStringUtils.isEmpty(guideImage)) {
            ImageLoader.load(guideImage).placeholder(0).isRoundNew(4).into(ivGuide);
        }
    }

    /**
     * 按广告位类型加载引导图
     */
    private void dealVIPGuideImage(String adType) {
        // An empty or null slot type hides the guide area and leaves the list untouched. Otherwise
        // the list is hidden before the request, so a failed or empty ad response leaves neither
        // list nor guide image.
        if (MBAStringUtils.isEmpty(adType)) {
            clGuide.setVisibility(View.GONE);
            return;
        }
        tvRecommend.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        refreshHelper.setLoadMoreEnable(false);
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onFailure(int errorCode, String error) {
            }

            @Override
            public void onSuccess(Boolean more, List<AdModel> objects) {
                if (objects != null && objects.size() != 0 && objects.get(0).getList() != null
                        && objects.get(0).getList().size() != 0) {
                    // Only the first ad of the first returned group is used; the cast is needed
                    // because the nested list is read back as AdModel.
                    AdModel adModel = (AdModel) objects.get(0).getList().get(0);
                    clGuide.setVisibility(View.VISIBLE);
                    guideImage = adModel.getImage();
                    if (!MBAStringUtils.isEmpty(guideImage)) {
                        ImageLoader.load(guideImage).isRoundNew(4).into(ivGuide);
                    }
                }
            }
        }, adType);
    }

    private void initListener() {
        scrollView.setScrollViewListener(this);
        // Pushes the toolbar content below the status bar, which the immersive style overlays.
        clToolBar.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        tvBack.setOnClickListener(this);
        tvCheckOrder.setOnClickListener(this);
        // Taps on the whole guide container close the screen like the back buttons.
        findViewById(R.id.cl_pay_success_guide).setOnClickListener(this);
        findViewById(R.id.iv_pay_back).setOnClickListener(this);
        vVipOpen.setOnClickListener(this);
        ivInviteImage.setOnClickListener(this);

    }

    private void initData() {
        //根据不同的orderType进行分类展示
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            setBuyDocStyle(View.GONE);
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            setBuyDocStyle(View.VISIBLE);
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // The first page starts at 0 and uses the helper's page size; later pages come through
            // onRefreshData.
            isDocElse = true;
            initDocAdapter();
            getDocData(0, refreshHelper.getPageSize());
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWiki = true;
            initWikiAdapter();
            // The full list for the play queue and the first visible page are requested separately
            // and may return in either order.
            getWikiListAll();
            getWikiData();
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // These two order types show no recommendation heading and load no list.
            tvRecommend.setVisibility(View.GONE);
        } else {
            // Every order type not matched above is treated as a course order and gets the "guess
            // you like" list.
            isKe = true;
            initKeAdapter();
            getLikeList(0, refreshHelper.getPageSize());
            // Training classes are only requested for these four order types, using key and
            // courseType.
            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))||orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))||orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))||orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                getTrainingList(key);
            }
        }

        if (!TextUtils.isEmpty(hengFuUrl)) {
            ivHengFu.setVisibility(View.VISIBLE);
            ImageLoader.load(hengFuUrl).placeholder(0).into(ivHengFu);
        }

        // The assignment keeps payResultAd for the click handler; the ad image only appears when
        // the stored JSON parses.
        if (!MBAStringUtils.isEmpty(payResultAd = MBAAccountHelper.getPayResultAd())) {
            AdModel adModel = MBAJsonUtils.jsonToModel(payResultAd, AdModel.class);
            if (adModel != null) {
                ivInviteImage.setVisibility(View.VISIBLE);
                ImageLoader.load(adModel.getImage()).placeholder(0).into(ivInviteImage);
            }

        }
    }


    /**
     * A start of 0 replaces the adapter data and any other start appends. The number of items
     * returned is passed to setHasMoreData so the helper can decide whether another page exists.
     */
    private void getLikeList(final int start, final int limit) {
        BeanContext.getBean(CourseService.class).getLikeList(start, limit, new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onSuccess(Boolean more, List<KeHotRecommendModel.DataEntity> objects) {
                refreshHelper.finishLoading();
                // The buffer is cleared first so each response holds only its own page before
                // being handed to the adapter.
                keDataList.clear();
                keDataList.addAll(objects);
                if (start == 0)
                    likeAdapter.setDataList(keDataList);
                else
                    likeAdapter.addDataList(keDataList);
                refreshHelper.setHasMoreData(objects.size());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures only stop the loading indicator; the current list stays as it is.
                refreshHelper.finishLoading();
            }
        });
    }

    private void getTrainingList(String key) {
        BeanContext.getBean(CourseService.class).getTrainingList(key, courseType, new MBAUICallback<CourseTrainingModel>() {
            @Override
            public void onSuccess(Boolean more, List<CourseTrainingModel> objects) {

                // An empty or null result hides the whole training section rather than showing an
                // empty row.
                if (objects == null || objects.size() == 0) {
                    cl_training.setVisibility(View.GONE);
                } else {
                    cl_training.setVisibility(View.VISIBLE);
                    trainingAdapter.setDataList(objects);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures show the server message but leave the section in its current
                // visibility.
                MBAToast.show(msg);
            }

        });
    }

    private void getWikiListAll() {
        // Runs before getWikiData assigns memberStrWiki, so this request sends whatever the field
        // holds at that moment (null on first open). The limit 9999 asks for the whole list in one
        // call.
        BeanContext.getBean(WikiService.class).getWikiNewestList(0, 9999, memberStrWiki, null, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean more, WikiAudioListMode objects) {
                allListData.clear();
                allListData.addAll(objects.getData());
            }

            @Override
            public void onFailure(int errorCode, String error) {

            }
        });
    }

    private void getWikiList(int start, int limit) {
        BeanContext.getBean(WikiService.class).getWikiNewestList(start, limit, memberStrWiki, null, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean more, WikiAudioListMode objects) {

                // setSetData on the helper fills wikiAdapter for this page; start and limit come
                // from the helper when it pages.
                refreshHelper.setSetData(wikiAdapter, objects.getData());
            }

            @Override
            public void onFailure(int errorCode, String error) {
                MBAToast.show(error);
                refreshHelper.finishLoading();
            }
        });
    }

    private void getWikiData() {
        // Without cached VIP info, the member info is fetched first and the list load is left to
        // the refresh that follows.
        memberStrWiki = MBAAccountHelper.getVipInfo();
        if (TextUtils.isEmpty(memberStrWiki)) {
            getVipInfo();
        } else {
            getWikiList(0, refreshHelper.getPageSize());
        }
    }

    private void getVipInfo() {
        new WikiServiceImpl().memberinfo(new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean more, JSONObject objects) {
                // A null body is ignored, so no refresh is triggered and the wiki list stays
                // empty.
                if (objects == null)
                    return;
                String data = objects.toJSONString();
                MBAAccountHelper.setVip(data);
                // Stores the fetched member info, then asks the refresh helper to reload instead
                // of calling getWikiList directly.
                refreshHelper.auroRefresh();
            }

            @Override
            public void onFailure(int errorCode, String error) {
            }
        });
    }

    /**
     * 获取文档数据
     */
    private void getDocData(int start, int limit) {
        // The blocking progress dialog is hidden in both callbacks, so every request that shows it
        // also dismisses it.
        MBALoadingDialog.showProgressDialog(context);
        DocServiceImpl.getInstance().getDocData(start, limit, new MBAUICallback<SearchModel1.DocBean>() {
            @Override
            public void onSuccess(Boolean more, List<SearchModel1.DocBean> objects) {
                MBALoadingDialog.hideProgressDislog();
                refreshHelper.setSetData(docAdapter, objects);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(error);
                refreshHelper.finishLoading();
            }
        });
    }

    /**
     * 获取相关文档数据
     */
    private void getDocRelatedData(int start, int limit) {
        MBALoadingDialog.showProgressDialog(context);
        // Differs from getDocData only in passing key, so the results relate to the purchased
        // document.
        DocServiceImpl.getInstance().getDocRelatedData(key, start, limit, new MBAUICallback<SearchModel1.DocBean>() {
            @Override
            public void onSuccess(Boolean more, List<SearchModel1.DocBean> objects) {
                MBALoadingDialog.hideProgressDislog();
                refreshHelper.setSetData(docAdapter, objects);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(error);
                refreshHelper.finishLoading();
            }
        });
    }

    /**
     * 初始化大学的适配器
     */
    private void initKeAdapter() {
        // The buffer is created here, so getLikeList must only run after this method.
        keDataList = new ArrayList<>();
        likeAdapter = new KeGetLikeAdapter();
        likeAdapter.setMarginIsLike(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(likeAdapter);
    }

    /**
     * 初始化wiki的适配器
     */
    private void initWikiAdapter() {
        // The play-queue list is created here, before getWikiListAll writes into it.
        allListData = new ArrayList<>();
        wikiAdapter = new NewestWikiAdapter2();
        wikiAdapter.setFromFlag(NewestWikiAdapter2.PAY_SUCCESS);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(wikiAdapter);
        wikiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Any exception from event tracking or opening the player is printed and the tap
                // is dropped, so the screen stays open.
                try {
                    //埋点统计
                    CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), userType());
                    WikiPlayHelper.with(context)
                            .setCurrentModel(wikiAdapter.getDataList().get(position))
                            .setAllDataList(allListData)
                            .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setFromFlag(7)
                            .goPlayDetail();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 初始化纯文档的适配器
     */
    private void initDocAdapter() {
        docAdapter = new DocRecommendAdapter();
        docAdapter.setMargin(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(docAdapter);
        // isDoc is set by setBuyDocStyle just before calling this, so related-document lists get
        // no load-more; the other document lists get pull-to-refresh enabled instead.
        if (isDoc) {
            refreshHelper.setLoadMoreEnable(false);
        } else {
            refreshHelper.setRefreshEnable(true);
        }
    }

    /**
     * 设置购买纯文档时的配置
     */
    private void setBuyDocStyle(int orderState) {
        TextView tvTitle = findViewById(R.id.tv_title_common);
        // For this ftType only the order button and back text change; no list is loaded, so
        // onRefreshData has no flag to act on.
        if (TextUtils.equals(ftType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvCheckOrder.setVisibility(orderState);
            tvBack.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Non-download topic documents swap the back button for a close action that runs the
        // normal back handling.
        if (!isDownloadHideOrder && isTopicDoc) {
            TextView tvClose = findViewById(R.id.tv_toolbar_action_close);
            tvClose.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View item) {
                    onBackPressed();
                }
            });
        } else {
            // All other document purchases show a title, a tip text and a filled accent header
            // button that opens a route chosen in onClick.
            TextView doTitleTv = findViewById(R.id.tv_doc_pay_success_tips);
            TextView tvTitleSend = findViewById(R.id.tv_header_title_back);
            doTitleTv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvTitleSend.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
            GradientDrawableHelper.whit(tvTitleSend).setCornerRadius(MBADimension.dip2px(4)).setColor(R.color.colorAccent);
            tvTitleSend.setOnClickListener(this);
        }

        // Topic documents get no recommendation list; plain documents load related documents and
        // set isDoc.
        if (isTopicDoc) {
            tvRecommend.setVisibility(View.GONE);
        } else {
            isDoc = true;
            tvRecommend.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvRecommend.setPadding(MBADimension.dip2px(16), MBADimension.dip2px(16), 0, MBADimension.dip2px(4));
            initDocAdapter();
            getDocRelatedData(0, refreshHelper.getPageSize());
        }

        // For download orders the check-order button is hidden whatever orderState asks for.
        if (isDownloadHideOrder) {
            this.tvCheckOrder.setVisibility(View.GONE);
        } else {
            this.tvCheckOrder.setVisibility(orderState);
            this.tvCheckOrder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            this.tvCheckOrder.setTextColor(ContextCompat.getColor(this.tvCheckOrder.getContext(), R.color.colorAccent));
            this.tvCheckOrder.setBackground(ContextCompat.getDrawable(this.tvCheckOrder.getContext(), R.drawable.shape_order_type_normal));
        }

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        //当页面滑动是，改变导航栏的状态：透明<->正常
        if (t > MBADimension.dip2px(230)) {
            // The visibility checks make the toolbar toggle and status bar reset run only when the
            // state actually changes, not on every scroll event.
            if (clToolBar.getVisibility() == View.GONE) {
                clToolBar.setVisibility(View.VISIBLE);
                StatusBarUtil.setImmersiveStatusBar(context);
            }
        } else {
            if (clToolBar.getVisibility() == View.VISIBLE) {
                clToolBar.setVisibility(View.GONE);
                StatusBarUtil.setImmersiveStatusBar(context);
            }
            // Near the top (under 20 px) the immersive status bar is applied again even without a
            // toolbar change.
            if (t < 20)
                StatusBarUtil.setImmersiveStatusBar(context);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned result code of 10018 hides the VIP banner.
        if (resultCode == 10018) {
            vVipOpen.setVisibility(View.GONE);
        }
    }

    /**
     * 核对订单详情
     */
    private void checkOrder() {
        //根据不同的类型进行不同的跳转
        if (TextUtils.isEmpty(orderNumber)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        String orderNumberType;

        // One order type has no order detail page, so the method returns without any message.
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            orderNumberType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            orderNumberType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            orderNumberType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            orderNumberType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            orderNumberType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            orderNumberType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            orderNumberType = StringFog.decrypt(new byte[]{}, new byte[]{});
        }

        // The order number and its category go to the order page, which is opened for a result.
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderNumber);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderNumberType);
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    /**
     * vip开通
     */
    private void clickToVipOpen() {
        Map<String, Object> map = new HashMap<>();
        // Records this screen as the VIP entrance before opening the VIP page.
        MBAAccountHelper.setVipFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        // The tip text chosen in setVipOpenStyle decides the route parameter; when no tip matches,
        // the VIP page opens with an empty map.
        if (tvVipOpenTip.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (tvVipOpenTip.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (tvVipOpenTip.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_order:
                checkOrder();
                break;
            case R.id.tv_header_title_back1:
            case R.id.iv_pay_back:
            case R.id.cl_pay_success_guide:
                onBackPressed();
                break;
            case R.id.tv_save_pay_success_guide_image: {
                // Saving needs a guide image URL from one of the sources; without one a toast is
                // shown.
                if (MBAStringUtils.isEmpty(guideImage)) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                MBAImageUtil.getInstance().requestSDPermission(context, guideImage);
                // The storage-permission request with the image URL comes first, followed by
                // UmengUtil.openWxScan.
                UmengUtil.openWxScan();
            }

            break;
            case R.id.tv_pay_success_save_guide_xcx:
                if (MBAStringUtils.isEmpty(guideImage)) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                MBAImageUtil.getInstance().requestSDPermission(context, guideImage);
                break;
            case R.id.iv_pay_success_guideImage:
                // The raw stored guide JSON is passed as the ad data, not a parsed model.
                ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(payGuide).click();
                break;

            case R.id.iv_pay_success_ad:
                ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(payResultAd).click();
                break;
            case R.id.cl_vip_open:
                clickToVipOpen();
                break;
            case R.id.tv_header_title_back:
                Map<String, Object> map = new HashMap<>();
                // Topic and plain documents pass different values under the same key to the same
                // route.
                if (isTopicDoc) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            case R.id.tv_pay_success_save_add_customer_xcx: {
                // Opens the mini program from the order-info guide block.
                openXcx();
                break;
            }
            default:
                break;
        }
    }

    //获取付费成功后的订单信息
    public void getAfterOrderInfo(){
        String typeValue;
        // The order-type mapping mirrors checkOrder, and the same order type returns without a
        // request.
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            typeValue = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            typeValue = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            typeValue = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            typeValue = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            typeValue = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            typeValue = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            typeValue = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        BeanContext.getBean(MainService.class).afterorderinfo(typeValue, orderNumber, new MBAUICallback<AfterOrderInfoModel>() {
            @Override
            public void onSuccess(Boolean more, AfterOrderInfoModel objects) {
                if (objects != null) {
                    afterOrderInfoModel = objects;
                    // Only a non-null image in the guide info replaces guideImage and loads it
                    // into ivGuide.
                    if (afterOrderInfoModel.getGuide_image_info() != null && afterOrderInfoModel.getGuide_image_info().getData().getImage() != null) {
                        guideImage = afterOrderInfoModel.getGuide_image_info().getData().getImage();
                        ImageLoader.load(afterOrderInfoModel.getGuide_image_info().getData().getImage()).placeholder(0).isRoundNew(4).into(ivGuide);
                    }
                    // A mini program guide replaces the save-image button with the mini program
                    // block.
                    if (afterOrderInfoModel.getGuide_xcx() != null){
                        guide_xcx.setVisibility(View.VISIBLE);
                        tvSaveImage.setVisibility(View.GONE);
                    }
                    else {
                        guide_xcx.setVisibility(View.GONE);
                        // guideImage may already hold a URL from the stored pay guide or an ad
                        // lookup, so the guide area can be shown even when this response carried
                        // no image.
                        if (guideImage != null){
                            tvSaveImage.setVisibility(View.VISIBLE);
                            clGuide.setVisibility(View.VISIBLE);
                        }
                        else {
                            clGuide.setVisibility(View.GONE);
                        }
                    }
                }
            }
            @Override
            public void onFailure(int errorCode, String error) {

            }
        });
    }

    //转跳小程序
    public void openXcx() {
        // Without order info, path keeps its previous value, so the request is sent with a null
        // path.
        if (afterOrderInfoModel != null && afterOrderInfoModel.getGuide_xcx() != null){
            path = afterOrderInfoModel.getGuide_xcx().getPath();
        }
        ConfigModel model = MBAAccountHelper.getConfig();
        // WXPayUtil.with must run first because it fills the static msgApi read on the next line.
        WXPayUtil.with(context);
        IWXAPI msgApi = WXPayUtil.msgApi;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The mini program id comes from the app config held by MBAAccountHelper.
        req.userName = model.getWikiXcxId(); // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // In the WeChat open SDK, 0 is the release mini program type.
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        msgApi.sendReq(req);
    }

    /**
     * Returns one of three constants: logged-in VIP, logged-in non-VIP, or not logged in; the VIP
     * check only runs for logged-in users.
     */
    public static String userType() {
        String member;
        if (MBAAccountHelper.isLogin()){
            if (MBAAccountHelper.isVip()) {
                member = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                member = StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }else {
            member = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return member;
    }

    @Override
    public void onRefreshData(int start, int limit) {
        // At most one of isKe, isDocElse and isWiki is set by initData, and isDoc is only set from
        // the document-purchase branches, so at most one loader runs; with no flag set, refresh
        // does nothing.
        if (isKe){
            getLikeList(start, limit);
        } else if (isDocElse) {
            getDocData(start, limit);
        } else if (isWiki) {
            getWikiList(start, limit);
        } else if (isDoc) {
            getDocRelatedData(start, limit);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the entrance marker set in initView so later screens do not treat the user as
        // coming from payment.
        MBAAccountHelper.setFromPaySuccessEntrance("");
        finish();
    }
}
