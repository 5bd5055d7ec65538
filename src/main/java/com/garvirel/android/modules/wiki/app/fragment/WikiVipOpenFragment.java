/*
 * Shows a membership purchase page whose content, pricing and payment route depend on the page
 * kind passed in the arguments, which is kept in isFromWhere and compared against StringFog
 * constants. initView wires the widgets, then loads price SKUs through getMemPrices, user
 * membership state through getUserInfo and the coin balance through getMyMicon; selecting a SKU in
 * itemClick fixes selectVipModel and payType and triggers voucher loading. Vouchers flow through
 * requestVoucherItems, initVoucherUI and voucherCellUI into setTotalPrice, which derives the
 * payable amount and enables or disables tvPay. payData then creates an order through payKe,
 * payWiki or payDoc, or starts Google Play billing through GoogleBillingListenerImpl. Pay outcomes
 * come back through the PayCallbackReceiver broadcast into payResult.
 */
package com.garvirel.android.modules.wiki.app.fragment;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.document.app.service.DocServiceImpl;
import com.garvirel.android.modules.document.manager.MBADocuUrlManager;
import com.garvirel.android.modules.ke.app.controller.adapter.HuaBeiPoundageAdapter;
import com.garvirel.android.modules.ke.app.model.KeUserInfo;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.ke.helper.CourseCouponPopHelper;
import com.garvirel.android.modules.ke.helper.OrderTipContactServicePopHelper;
import com.garvirel.android.modules.ke.receiver.PayCallbackReceiver;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.ke.utils.WXPayUtil;
import com.garvirel.android.modules.main.app.controller.MyMcoinActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.helper.MyMcoinHelper;
import com.garvirel.android.modules.main.app.helper.google.GoogleBillHelper;
import com.garvirel.android.modules.main.app.helper.google.GoogleBillingListener;
import com.garvirel.android.modules.main.app.helper.google.GoogleOrderIsPay;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.model.MyFragmentModel;
import com.garvirel.android.modules.main.app.model.WikiCatalogModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.android.modules.wiki.app.adapter.VipOpenTopicPagerAdapter;
import com.garvirel.android.modules.wiki.app.adapter.VipPriceAdapter1;
import com.garvirel.android.modules.wiki.app.adapter.WikiVipTypeDesAdapter;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiVipDesModel;
import com.garvirel.android.modules.wiki.app.model.WikiVipModel;
import com.garvirel.android.modules.wiki.app.model.WikiVipOpenDocModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.android.modules.wiki.helper.BannerIndicatorView;
import com.garvirel.android.modules.wiki.helper.WikiVipOpenGiftPopHelper;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.wxapi.WXPayEntryActivity;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBAStringSpanUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.RxJavaUtls;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click listener for every tappable row and button, its own pay-callback
 * target for PayCallbackReceiver, and its own scroll listener for WikiVipScrollView. Most
 * behaviour is driven by shared mutable fields (selectVipModel, payType, the coupon fields and the
 * price doubles), so methods must be called in an order that fills those fields first; for example
 * setRemark and setTotalPrice read selectVipModel without a null check.
 */
public class WikiVipOpenFragment extends MBABaseFragment implements View.OnClickListener, PayCallbackReceiver.PayCallback, WikiVipScrollView.ScrollViewListener {

    private static final int TYPE1 = 1;
    private static final int TYPE2 = 2;

    private ImageView ivTopBg, ivHead;
    private View vHeadBg;
    private TextView tvName, tvDate;
    private TextView tvPay;
    private View payView;
    private RecyclerView typeRecycler;
    private RecyclerView contentRecycler;
    private ImageView ivAdBg;
    private TextView tvKeRule;
    private TextView tvWikiRule;
    private TextView tvRuleContent;
    private VipPriceAdapter1 contentAdapter;
    private TextView tvChoiceSkuTitle;
    private TextView tvPrice;
    private TextView tvDiscountPrice;
    private TextView tvRemark;
    private TextView tvPrivate;

    private ConstraintLayout bottom_btn, compulsoryke;
    private WikiVipTypeDesAdapter desAdapter;
    /**
     * Backing list handed to WikiVipTypeDesAdapter in initTypeDes; nothing in this class adds
     * items to it, so the adapter receives the same list instance it starts with.
     */
    private List<WikiVipDesModel> modelList = new ArrayList<>();

    private View vDivider;
    private ConstraintLayout clVipContent, clWikiPay, clRule;
    /**
     * Rebuilt as a new list on every successful getMemPrices response and then passed to
     * contentAdapter, so the adapter never shares the list from an earlier response.
     */
    private List<MBAMulModel> vipPriceList = new ArrayList<>();
    /**
     * couponList is the raw server answer from getVoucherItems; initVoucherUI splits it into
     * canUseVouchers and noCanUseVouchers and joins them into localCouponList (usable first) for
     * the coupon popup; couponWelfareList comes from getWelfareVouchers.
     */
    private List<MBAVoucherItemModel> canUseVouchers, noCanUseVouchers, couponList,
            localCouponList, couponWelfareList;
    /**
     * Price of the selected SKU parsed from selectVipModel.getPrice(); it is the base that
     * setTotalPrice discounts and the amount sent by payWiki.
     */
    private double originPriceDouble;
    private WikiVipScrollView scrollview;
    private ConstraintLayout clParent;
    /**
     * Currently selected SKU. It is set by getMemPrices and itemClick, and most pricing and
     * payment methods dereference it directly.
     */
    private WikiVipModel selectVipModel;
    private View tvWikiVip, keModel;

    /**
     * Voucher query parameters captured by requestVoucherItems so that UserVoucherChangce and
     * getVouchers can repeat the same query later.
     */
    private String voucher_item_id;
    private String voucher_item_type;
    private String voucher_subtypes;
    private Activity activity;
    private String bannerType;
    private PayCallbackReceiver payCallbackReceiver;
    /**
     * Page kind read from the fragment arguments in initView; nearly every branch in this class
     * compares it with StringFog constants, and getMemPrices passes it straight to the price
     * service.
     */
    private String isFromWhere;
    private LinearLayoutManager layoutManager;
    private ViewPager viewPager, viewPagerKe, viewPagerDocScene , viewPagerKeZhanlu;
    /**
     * Google Play product key of the selected SKU, copied from selectVipModel.getGoogle_key() and
     * used both to query product details and to confirm the order after consumption.
     */
    private String productId;
    private RelativeLayout reWikiView, reDocView;
    private NewsWebView desDocView;
    private NewsWebView ivWikiAudioIntroduceView;
    private ImageView ivWikiAudioIntroduce;
    private ImageView ivMBiSelect, ivWXSelect, ivZFBSelect, ivHuaBeiSelect, ivGoogleSelect;
    private ConstraintLayout clWXPay, clZFBPay, clHUABEIPay, clMBiPay, clVoucher, clKeContent,
            clGooglePay, clDocScene;
    /**
     * Coin balance parsed from the getWealth response; setTotalPrice and setPayStatus compare it
     * against needPayPriceDouble to decide whether the recharge button is shown.
     */
    private double mBiNum;
    /**
     * Set by getMyMicon; when true and the balance covers the price, setTotalPrice switches
     * payType to the coin option, which is how a return from the recharge screen preselects coin
     * payment.
     */
    private boolean needSelect;
    private RecyclerView huaBeiRecyclerView;
    private HuaBeiPoundageAdapter huaBeiPoundageAdapter;
    /**
     * Period count chosen in the HuaBei list, stored as a string; payData copies it into hbFq only
     * while isHuaBei is true.
     */
    private String hb_fq;
    private List<Integer> huaBeiPoundList;
    private TextView tvMBiNum;
    private TextView tvMBiRecharge;
    /**
     * needPayPriceDouble is the amount after the coupon, clamped at zero; discountPrice is the
     * amount shown as saved; couponPriceDouble is the coupon value, read as a tenths rate when
     * couponDis is true and as a money amount otherwise.
     */
    private double needPayPriceDouble, discountPrice, couponPriceDouble;
    /**
     * selectCouponPosition is -1 when no coupon is chosen and otherwise indexes localCouponList;
     * cunrentHb is the selected index in huaBeiPoundList and starts at 0.
     */
    private int selectCouponPosition = -1, currentColor, cunrentHb;
    /**
     * True when the chosen coupon is a rate discount rather than a fixed amount; setTotalPrice
     * switches formulas on it.
     */
    private Boolean couponDis = false;
    private TextView tvPayCoupon;
    private ImageView iv_pay_coupon_more;
    private String couponId;
    /**
     * Last tapped SKU index kept as a string so getMemPrices can restore the selection after a
     * refetch; it is empty until the first tap.
     */
    private String curentItemPositon;
    /**
     * SKU count from the response that last reset the selection; getMemPrices restores
     * curentItemPositon only when a new response has this same count.
     */
    private int dataSize;
    /**
     * Guard that lets getMemPrices skip a request; it is set inside getMemPrices and cleared at
     * the end of onResume.
     */
    private boolean isFirstRequest;
    /**
     * Selected payment method, set from StringFog constants by the row clicks, itemClick,
     * getMemPrices and setTotalPrice; setPaySelectImage and payData branch on it.
     */
    private String payType = StringFog.decrypt(new byte[]{}, new byte[]{});
    private GoogleBillHelper billProxy = new GoogleBillHelper();
    /**
     * Single listener instance passed to every GoogleBillHelper call so the query, purchase and
     * consume callbacks all land in the same inner class.
     */
    private GoogleBillingListenerImpl billingListenerImpl = new GoogleBillingListenerImpl();
    /**
     * Cleared when payData starts and set by payFailure or a non-success payResult, marking that
     * the last attempt did not complete.
     */
    private boolean bPayShowPopContactServiceShow;
    private OrderTipContactServicePopHelper contactServicePopHelper;
    private BannerIndicatorView indicator;
    /**
     * Value actually sent to the order services: hb_fq when the HuaBei option is active, otherwise
     * an empty string.
     */
    String hbFq = "";
    private View rely_banner;
    private ImageView ivYouWillGet, ivYouWillGetPeople;
    private boolean ispayEnable = false;
    private double needVoucherPayPriceDouble;
    /**
     * Set by requestVoucherItems when the page kind maps to a voucher item type; initVoucherUI
     * shows the voucher row and resets coupon state only while it is true.
     */
    private boolean bShowVoucherCell;
    private String adJsonData;
    private CourseCouponPopHelper popHelper;
    /**
     * Checked at the top of voucherCellUI, which returns early while it is true; nothing in this
     * class sets it to true.
     */
    private boolean isShowVoucherUi;
    /**
     * isGiftShow asks for the gift popup after the next price update; isShow marks that popup as
     * already shown so the 200 ms callback in setTotalPrice opens it at most once per request.
     */
    private boolean isGiftShow;
    private boolean isShow;
    /**
     * One-shot flag from the constructor; getMemPrices uses it to route the first load through
     * itemClick and then clears it.
     */
    private boolean isShowGiftPop;
    private String vipPage_present_pop;
    private mBroadcastReceiver mBroadcastReceiver;
    private TextView tvVipPower;
    private ImageView icKeIntroduce, electiveCourse;

    /**
     * True while the HuaBei row or one of its period chips is the active payment choice;
     * setPaySelectImage and payData read it alongside payType.
     */
    private boolean isHuaBei;

    /**
     * Reads the stored present-pop value when the instance is created; a non-empty value arms
     * isShowGiftPop so that the first successful price load opens the gift path.
     */
    public WikiVipOpenFragment() {
        vipPage_present_pop = MBAAccountHelper.getVIPPagePresentPop();
        if (!TextUtils.isEmpty(vipPage_present_pop)) {
            isShowGiftPop = true;
        }
    }

    /**
     * Puts the page kind into the arguments under a StringFog key; initView reads the same key
     * back, and nothing is loaded when the value is empty.
     */
    public static WikiVipOpenFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        WikiVipOpenFragment memberFragment = new WikiVipOpenFragment();
        memberFragment.setArguments(bundle);
        return memberFragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_wiki_vip_open;
    }

    /**
     * initWidget has to run first because every later step writes into the views it looks up. When
     * the page-kind argument is present, getFromPage configures visibility before the adapters are
     * created, and getMemPrices needs contentAdapter and layoutManager from initContentAdapter.
     * The pay receiver is registered whether or not an argument is present.
     */
    @Override
    protected void initView(View rootView) {
        initWidget(rootView);
        Bundle arguments = getArguments();
        if (arguments != null && !TextUtils.isEmpty(arguments.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
            isFromWhere = arguments.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            getFromPage();
            initContentAdapter();
            if (!isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                initTypeDes();
            }
            getMemPrices();
            initKeVipContent();
            getVipDescription();
        }
        initScreen();
        initPayReceiver();
    }

    /**
     * Makes the span between the two StringFog markers in the rule text clickable; tapping it logs
     * an event and opens the contract page. LinkMovementMethod is required, or the ClickableSpan
     * would not receive taps.
     */
    private void setDocRuleContent() {
        String ruleContent = getString(R.string.docu_vip_rule_content);
        int clickNum1 = ruleContent.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        int clickNum2 = ruleContent.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvRuleContent.setVisibility(View.VISIBLE);
        MBAStringSpanUtil spanUtil = MBAStringSpanUtil.setText(ruleContent).setTextClick(clickNum1, clickNum2);
        tvRuleContent.setText(spanUtil.getStringBuilder());
        spanUtil.setOnTextClickListener(new MBAStringSpanUtil.OnTextClickListener() {
            @Override
            public void click(int num) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                jumpToWeb(MBADocuUrlManager.docRuleContract());
            }
        });
        tvRuleContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * On tablets the ad image is stretched to two thirds of the screen width, and the other
     * banners are pinned to a phone-sized width. For a 1200 px wide screen, padding is 400 and the
     * ad image becomes 800 px wide.
     */
    private void initScreen() {
        if (MBAAppUtils.isTabletDevice()) {
            int screenWith = MBADimension.getScreenWith();
            int padding = screenWith / 3;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivAdBg.getLayoutParams();
            layoutParams.width = padding * 2;
            ivAdBg.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) ivYouWillGet.getLayoutParams();
            layoutParams1.width = MBADimension.dip2px(375);
            ivYouWillGet.setLayoutParams(layoutParams1);
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ivYouWillGetPeople.getLayoutParams();
            layoutParams2.width = MBADimension.dip2px(375);
            layoutParams2.height = MBADimension.dip2px(597);
            ivYouWillGetPeople.setLayoutParams(layoutParams2);
            ConstraintLayout.LayoutParams viewPagerParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
            viewPagerParams.width = MBADimension.dip2px(375);
            viewPager.setLayoutParams(viewPagerParams);
        }
    }

    /**
     * Fills the course pager with four drawable pages; the offscreen limit equals the page count,
     * so all four pages stay attached and swiping never recreates them.
     */
    private void initKeVipContent() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.shape_ke_vip_open_content_item_1);
        list.add(R.drawable.shape_ke_vip_open_content_item_2);
        list.add(R.drawable.shape_ke_vip_open_content_item_3);
        list.add(R.drawable.shape_ke_vip_open_content_item_4);
        VipOpenTopicPagerAdapter adapter = new VipOpenTopicPagerAdapter(list);
        viewPagerKe.setOffscreenPageLimit(list.size());
        viewPagerKe.setPageMargin(MBADimension.dip2px(10f));
        viewPagerKe.setAdapter(adapter);
    }

    /**
     * Same four drawables as the course pager, on the wiki pager with an 8 dp margin instead of 10
     * dp.
     */
    private void initWikiVipContent() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.shape_ke_vip_open_content_item_1);
        list.add(R.drawable.shape_ke_vip_open_content_item_2);
        list.add(R.drawable.shape_ke_vip_open_content_item_3);
        list.add(R.drawable.shape_ke_vip_open_content_item_4);
        VipOpenTopicPagerAdapter adapter = new VipOpenTopicPagerAdapter(list);
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setPageMargin(MBADimension.dip2px(8f));
        viewPager.setAdapter(adapter);
    }

    /**
     * One page kind lays the type descriptions out in a two-column grid, and every other kind uses
     * a vertical list; initView skips this method entirely for one kind.
     */
    private void initTypeDes() {
        if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            typeRecycler.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager typeLayoutManager = new LinearLayoutManager(context);
            typeRecycler.setLayoutManager(typeLayoutManager);
        }
        desAdapter = new WikiVipTypeDesAdapter();
        typeRecycler.setAdapter(desAdapter);
        desAdapter.setDataList(modelList);
    }

    /**
     * Sets up the horizontal SKU strip. A plain tap selects the SKU and allows voucher loading,
     * while a gift tap selects it with isGiftShow and z both true, which skips the voucher request
     * and asks setTotalPrice to open the gift popup. Tablets show four SKUs at once.
     */
    private void initContentAdapter() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        contentRecycler.setLayoutManager(layoutManager);
        contentAdapter = new VipPriceAdapter1();
        contentAdapter.setType(isFromWhere);
        if (MBAAppUtils.isTabletDevice()) {
            contentAdapter.setShowNumber(4);
        }
        contentRecycler.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                itemClick(position, false, false);
                isShow = false;
            }
        });
        contentAdapter.setOnGiftClickListener(new VipPriceAdapter1.OnGiftClickListener() {
            @Override
            public void click(int pos) {
                itemClick(pos, true, true);
            }
        });
    }

    /**
     * Central SKU selection. It stores the index for restoring after refetch, updates
     * selectVipModel, highlights and scrolls the strip, and then decides the payment row and
     * voucher handling per app flavor. A price above zero with z false loads vouchers, and the
     * coupon result later reaches setTotalPrice; otherwise the coupon is cleared for a zero price
     * and the UI is refreshed directly.
     */
    private void itemClick(int pos, boolean isGiftShow1, boolean z) {
        curentItemPositon = pos + "";
        isGiftShow = isGiftShow1;
        isShow = false;
        if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // Reads from the adapter list rather than the server result, so pos must index
        // contentAdapter's current data.
        MBAMulModel model = (MBAMulModel) contentAdapter.getDataList().get(pos);
        if (model instanceof WikiVipModel) {
            selectVipModel = (WikiVipModel) model;
        }
        contentAdapter.setClickPosition(pos);
        layoutManager.scrollToPosition(pos);
        setRemark();
        setTvPayEnable();
        // In the flavor matched here, a SKU with a Google key is paid through Google Play: the
        // coin row is hidden, the coupon state is cleared and the voucher row is hidden, because
        // no coupon applies to that route.
        if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (!TextUtils.isEmpty(selectVipModel.getGoogle_key())) {
                clGooglePay.setVisibility(View.VISIBLE);
                clMBiPay.setVisibility(View.GONE);
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                productId=selectVipModel.getGoogle_key();
                originPriceDouble = Double.parseDouble(selectVipModel.getPrice());
                selectCouponPosition = -1;
                couponPriceDouble = 0;
                couponId = null;
                couponDis = false;
                voucherCellUI();
                clVoucher.setVisibility(View.GONE);
            } else {
                clGooglePay.setVisibility(View.GONE);
                clMBiPay.setVisibility(View.VISIBLE);
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                clVoucher.setVisibility(View.VISIBLE);
            }
            setPaySelectImage();
            // Vouchers are fetched only for a paid SKU, a normal tap, and the payType constant
            // tested here; a gift tap or the other pay types fall through to the local coupon
            // reset.
            if (Float.valueOf(selectVipModel.getPrice()) > 0 && !z && (payType == StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                requestVoucherItems();
            } else {
                if (payType == StringFog.decrypt(new byte[]{}, new byte[]{})) {
                    originPriceDouble = Double.parseDouble(selectVipModel.getPrice());
                    // A free SKU cannot carry a coupon, so the selection is cleared and the
                    // voucher row hidden before the price is redrawn.
                    if (originPriceDouble == 0) {
                        selectCouponPosition = -1;
                        couponPriceDouble = 0;
                        couponId = null;
                        couponDis = false;
                        clVoucher.setVisibility(View.GONE);
                    }
                    voucherCellUI();
                }
            }
        } else {
            // In the other flavors the same paid or free split applies, and then the HuaBei row is
            // shown or hidden for the new SKU.
            if (Float.valueOf(selectVipModel.getPrice()) > 0 && !z) {
                requestVoucherItems();
            } else {
                originPriceDouble = Double.parseDouble(selectVipModel.getPrice());
                if (originPriceDouble == 0) {
                    selectCouponPosition = -1;
                    couponPriceDouble = 0;
                    couponId = null;
                    couponDis = false;
                    clVoucher.setVisibility(View.GONE);
                }
                voucherCellUI();
            }
            setHuaBeiPayData();
        }
    }

    /**
     * Payment rows only change payType and the HuaBei flag and redraw the selection icons; nothing
     * is charged until tvPay is tapped. Buttons that need an account route to the login page
     * first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wx_pay_layout:
                isHuaBei = false;
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                setPaySelectImage();
                break;
            case R.id.clZFBPay:
                isHuaBei = false;
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                setPaySelectImage();
                break;
            case R.id.clHUABEIPay:
                //点击花呗
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                isHuaBei = true;
                setPaySelectImage();
                break;
            case R.id.clMBiPay:
                isHuaBei = false;
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                setPaySelectImage();
                break;
            case R.id.clGooglePay:
                isHuaBei = false;
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                setPaySelectImage();
                break;
            case R.id.tvMBiRecharge:
                isHuaBei = false;
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.tvName:
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                break;
            case R.id.iv_ke_private:
                jumpToWeb(MBAUrlManager.privacyUrl());
                break;
            case R.id.iv_ke_openmember:
            case R.id.keModel:
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            // This numeric id case starts the route in doPay, which opens a separate order page
            // instead of paying inside this fragment.
            case 2131299328:
                doPay();
                break;
            case R.id.tvPay:
                // Guests are sent to login and return immediately, so payData never runs with no
                // account.
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                payData();
                break;
            case R.id.zl_more:
            case R.id.tvPayCoupon:
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                } else {
                    showCouponPop();
                }
                break;
            case R.id.tvKeRule:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                jumpToWeb(MBAUrlManager.keRulecontract());
                break;
            case R.id.tvWikiRule:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                jumpToWeb(MBAUrlManager.wikiRulecontract());
                break;
        }
    }

    /**
     * Builds the horizontal HuaBei period strip. A tap scrolls to the chip, makes HuaBei the
     * active payment, rebuilds the adapter with the same list, marks the tapped index, and records
     * the period count in hb_fq. Taps assume huaBeiPoundList has already been filled by
     * setHuaBeiPayData.
     */
    private void intHuaBei() {
        huaBeiRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        huaBeiPoundageAdapter = new HuaBeiPoundageAdapter();
        huaBeiPoundageAdapter.isFromVIP(true);
        huaBeiRecyclerView.setAdapter(huaBeiPoundageAdapter);
        huaBeiRecyclerView.setNestedScrollingEnabled(false);
        huaBeiPoundageAdapter.setOnItemClickListener((view12, position) -> {
            huaBeiRecyclerView.smoothScrollToPosition(position);
            payType = StringFog.decrypt(new byte[]{}, new byte[]{});
            isHuaBei = true;
            setPaySelectImage();
            huaBeiPoundageAdapter.notifyDataSetChanged();
            huaBeiPoundageAdapter.clear();
            huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
            huaBeiPoundageAdapter.setSelectPosition(true, (int) position);
            cunrentHb = (int) position;
            hb_fq = huaBeiPoundList.get((int) position) + "";
        });
    }

    /**
     * Registers the receiver for the pay-result broadcast, which calls back into payResult. On API
     * level 34 and above the platform requires an export flag for context-registered receivers, so
     * RECEIVER_NOT_EXPORTED is passed; onDestroy unregisters it.
     */
    private void initPayReceiver() {
        payCallbackReceiver = new PayCallbackReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        payCallbackReceiver.setWxCallback(this);
        if (Build.VERSION.SDK_INT > 33) {
            context.registerReceiver(payCallbackReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(payCallbackReceiver, intentFilter);
        }
    }

    /**
     * Looks up all views and attaches listeners. Two NewsWebView instances are created in code and
     * inserted at index 0 of their containers so they sit beneath the other children. activity is
     * taken from the context manager's current activity and is later the target of setResult
     * calls.
     */
    private void initWidget(View rootView) {
        activity = MBAContextManager.getInstance().getCurActivity();
        ivHead = rootView.findViewById(R.id.ivHead);
        vHeadBg = rootView.findViewById(R.id.vHeadBg);
        tvName = rootView.findViewById(R.id.tvName);
        tvDate = rootView.findViewById(R.id.tvDate);
        tvPay = rootView.findViewById(R.id.tvPay);
        payView = rootView.findViewById(R.id.payView);
        typeRecycler = rootView.findViewById(R.id.typeRecycler);
        contentRecycler = rootView.findViewById(R.id.contentRecycler);
        ivAdBg = rootView.findViewById(R.id.ivAdBg);
        tvKeRule = rootView.findViewById(R.id.tvKeRule);
        tvWikiRule = rootView.findViewById(R.id.tvWikiRule);
        tvRuleContent = rootView.findViewById(R.id.tvRuleContent);
        tvRemark = rootView.findViewById(R.id.tvRemark);
        tvPrivate = rootView.findViewById(R.id.iv_ke_private);
        clVoucher = rootView.findViewById(R.id.clVoucher);
        clVoucher.setVisibility(View.GONE);
        tvPayCoupon = rootView.findViewById(R.id.tvPayCoupon);
        tvPayCoupon.setTextColor(ContextCompat.getColor(context, R.color.c_c3c7d8));
        tvPayCoupon.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        iv_pay_coupon_more = rootView.findViewById(R.id.zl_more);
        tvChoiceSkuTitle = rootView.findViewById(R.id.tvChoiceSkuTitle);
        tvPrice = rootView.findViewById(R.id.tvPrice);
        tvDiscountPrice = rootView.findViewById(R.id.tvDiscountPrice);
        vDivider = rootView.findViewById(R.id.vDivider);
        clVipContent = rootView.findViewById(R.id.clVipContent);
        clWikiPay = rootView.findViewById(R.id.clWikiPay);
        scrollview = rootView.findViewById(R.id.scrollview);
        clParent = rootView.findViewById(R.id.clParent);
        clRule = rootView.findViewById(R.id.clRule);
        ivYouWillGet = rootView.findViewById(R.id.iv_you_will_get);
        ivYouWillGetPeople = rootView.findViewById(R.id.ivYouWillGetPeople);
        // These lookups use mView instead of rootView, so they rely on the base class having set
        // mView to the inflated layout before initView.
        viewPagerDocScene = mView.findViewById(R.id.viewPagerDocScene);
        clDocScene = mView.findViewById(R.id.clDocScene);
        //文档会员介绍
        reDocView = rootView.findViewById(R.id.reDocView);
        desDocView = new NewsWebView(context, new JsCallBack());
        reDocView.addView(desDocView, 0);

        ivMBiSelect = rootView.findViewById(R.id.ivMBiSelect);
        ivWXSelect = rootView.findViewById(R.id.ivWXSelect);
        ivZFBSelect = rootView.findViewById(R.id.ivZFBSelect);
        ivHuaBeiSelect = rootView.findViewById(R.id.ivHuaBeiSelect);

        clWXPay = rootView.findViewById(R.id.wx_pay_layout);
        clZFBPay = rootView.findViewById(R.id.clZFBPay);
        clHUABEIPay = rootView.findViewById(R.id.clHUABEIPay);
        clMBiPay = rootView.findViewById(R.id.clMBiPay);
        huaBeiRecyclerView = rootView.findViewById(R.id.huaBeiRecyclerView);

        clGooglePay = rootView.findViewById(R.id.clGooglePay);
        // In the flavor matched here, the coin option starts activated and the local payment rows
        // are hidden; only that flavor looks up ivGoogleSelect, and the other flavors initialise
        // the HuaBei strip instead.
        if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ivMBiSelect.setActivated(true);
            ivGoogleSelect = rootView.findViewById(R.id.ivGoogleSelect);
            clGooglePay.setVisibility(View.GONE);
            clWXPay.setVisibility(View.GONE);
            clZFBPay.setVisibility(View.GONE);
            clHUABEIPay.setVisibility(View.GONE);
        } else {
            intHuaBei();
        }


        tvMBiNum = rootView.findViewById(R.id.tvMBiNum);
        tvMBiRecharge = rootView.findViewById(R.id.tvMBiRecharge);
        GradientDrawableHelper.whit(tvMBiRecharge).setColor(R.color.blue_color).setCornerRadius(MBADimension.dip2px(50));

        compulsoryke = rootView.findViewById(R.id.compulsoryke);
        viewPagerKe = mView.findViewById(R.id.vp_ke_introduce);
        clKeContent = rootView.findViewById(R.id.clKeContent);
        viewPager = mView.findViewById(R.id.wikiContentViewPager);
        ivWikiAudioIntroduce = mView.findViewById(R.id.ivWikiAudioIntroduce);
        reWikiView = mView.findViewById(R.id.relativeWikiLayout);
        //词条介绍
        ivWikiAudioIntroduceView = new NewsWebView(context, new JsCallBack());
        reWikiView.addView(ivWikiAudioIntroduceView, 0);

        tvVipPower = rootView.findViewById(R.id.battery_phase_vip).findViewById(R.id.tvVipPower);
        tvWikiVip = rootView.findViewById(R.id.battery_phase_vip);
        keModel = rootView.findViewById(R.id.keModel);
        icKeIntroduce = rootView.findViewById(R.id.ivVipCourseIntroduce);
        electiveCourse = rootView.findViewById(R.id.iv_ke_openmember);
        tvVipPower.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvVipPower.setTextColor(ContextCompat.getColor(context, R.color.bg_222222));
        tvName.setOnClickListener(this);
        tvKeRule.setOnClickListener(this);
        tvWikiRule.setOnClickListener(this);
        tvPrivate.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        electiveCourse.setOnClickListener(this);
        scrollview.setScrollViewListener(this);
        keModel.setOnClickListener(this);
        tvPayCoupon.setOnClickListener(this);
        iv_pay_coupon_more.setOnClickListener(this);
        clWXPay.setOnClickListener(this);
        clZFBPay.setOnClickListener(this);
        clMBiPay.setOnClickListener(this);
        clHUABEIPay.setOnClickListener(this);
        clGooglePay.setOnClickListener(this);
        tvMBiRecharge.setOnClickListener(this);

        // Gold gradient for the pay button; setTvPayEnable applies the same colours again with a
        // 22 dp radius whenever the button state is refreshed.
        int[] colorArray = new int[]{
                ContextCompat.getColor(context, R.color.golen_start),
                ContextCompat.getColor(context, R.color.golen_end)
        };
        ContextCompat.getColor(context, 2131099706);
        ContextCompat.getColor(context, 2131100387);
        GradientDrawableHelper.whit(tvPay)
                .setCornerRadius(MBADimension.dip2px(50))
                .setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
        bottom_btn = rootView.findViewById(R.id.bottom_btn);

        // Forwards touches on each container to its pager, so a swipe anywhere in the card area
        // pages the content rather than only a swipe on the pager itself.
        clDocScene.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPagerDocScene.dispatchTouchEvent(event);
            }
        });
        clVipContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        compulsoryke.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPagerKe.dispatchTouchEvent(event);
            }
        });

    }

    /**
     * A matching result code comes back from the recharge flow; the balance is refetched with
     * needSelect true so that setTotalPrice can switch to coin payment once the balance covers the
     * price.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4376) {
            getMyMicon(true);
        }
    }

    /**
     * Both receivers are registered on context, so they are unregistered there; mBroadcastReceiver
     * exists only after requestVoucherItems has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payCallbackReceiver != null) {
            context.unregisterReceiver(payCallbackReceiver);
        }
        if (mBroadcastReceiver != null) {
            context.unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * Refreshes the account header, the coin balance and the prices. Clearing isFirstRequest last
     * means that when initView's own getMemPrices has already set the guard, this resume's call is
     * skipped and the next resume fetches again. In the matched flavor, a stored Google purchase
     * token is confirmed without opening a new purchase.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        getMyMicon(false);
        getMemPrices();
        if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isGooglePay(false);
        }
        isFirstRequest = false;
    }

    /**
     * Same three refreshes as onResume without touching isFirstRequest, so the price call is still
     * subject to the guard.
     */
    private void getData() {
        getUserInfo();
        getMyMicon(false);
        getMemPrices();
    }

    /**
     * Loads the top banner for bannerType, which getFromPage sets. Only the first entry of the
     * first group is used: its JSON is kept in adJsonData and its image, if non-empty, replaces
     * the ad background with rounded corners.
     */
    private void getTopAdData() {
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean hasMore, List<AdModel> result) {
                if (result == null || result.size() == 0) {
                    return;
                }
                List<AdModel> data = result.get(0).getList();
                if (data == null || result.size() <= 0 || result.get(0) == null) {
                    return;
                }
                String imageUrl = data.get(0).getImage();
                adJsonData = MBAJsonUtils.objectToString(data.get(0));
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.load(imageUrl)
                            .isRoundNew(10)
                            .into(ivAdBg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, bannerType);
    }

    /**
     * Switches section visibility, the banner type, the top image and the rule links for the three
     * page kinds; an unmatched kind leaves the course content hidden and the other views as laid
     * out. The documentation branch also starts the scene pager request and sets the clickable
     * rule text. Each branch ends with getUserInfo.
     */
    private void getFromPage() {
        clKeContent.setVisibility(View.GONE);
        ContextCompat.getColor(context, R.color.golen_start);
        ContextCompat.getColor(context, R.color.golen_end);
        if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            bannerType = StringFog.decrypt(new byte[]{}, new byte[]{});
            tvVipPower.setVisibility(View.GONE);
            icKeIntroduce.setVisibility(View.VISIBLE);
            electiveCourse.setVisibility(View.VISIBLE);
            clKeContent.setVisibility(View.VISIBLE);
            tvKeRule.setVisibility(View.VISIBLE);
            tvKeRule.setText(setUnderLine(tvKeRule.getText().toString()));
            ivAdBg.setImageResource(R.drawable.vip_open_page_top);
            tvWikiVip.setVisibility(View.GONE);

            getUserInfo();
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            bannerType = StringFog.decrypt(new byte[]{}, new byte[]{});
            icKeIntroduce.setVisibility(View.GONE);
            electiveCourse.setVisibility(View.GONE);
            getDocVipContent();
            setDocRuleContent();
            typeRecycler.setVisibility(View.GONE);
            reDocView.setVisibility(View.VISIBLE);
            ivAdBg.setImageResource(R.drawable.docu_vip_top_bg);
            tvWikiVip.setVisibility(View.GONE);
            reWikiView.setVisibility(View.GONE);
            tvVipPower.setVisibility(View.GONE);
            getUserInfo();
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            clRule.setPadding(0, MBADimension.dip2px(15), 0, MBADimension.dip2px(30));
            bannerType = StringFog.decrypt(new byte[]{}, new byte[]{});
            tvWikiVip.setVisibility(View.GONE);
            tvPrivate.setVisibility(View.VISIBLE);
            icKeIntroduce.setVisibility(View.GONE);
            electiveCourse.setVisibility(View.GONE);
            tvWikiRule.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);

            tvPrivate.setText(setUnderLine(tvPrivate.getText().toString()));
            tvWikiRule.setText(setUnderLine(tvWikiRule.getText().toString()));
            ivAdBg.setImageResource(R.drawable.wiki_vip_top_bg);
            ivWikiAudioIntroduce.setVisibility(View.GONE);
            reWikiView.setVisibility(View.VISIBLE);

            getUserInfo();
        }
    }

    /**
     * Underlines the whole string, from index 0 to its length.
     */
    private SpannableStringBuilder setUnderLine(String content) {
        return MBAStringSpanUtil.setText(content).setUnderLine(0, content.length()).getStringBuilder();
    }

    /**
     * Opens a routed web page with the URL under a StringFog key; callers pass URLs from
     * MBAUrlManager or MBADocuUrlManager.
     */
    private void jumpToWeb(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    // vip 获取用户信息
    public void getUserInfo() {
        ivHead.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        vHeadBg.setVisibility(View.VISIBLE);
        if (!MBAAccountHelper.isLogin()) {
            tvName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
            ImageLoader.load(userInfo2.getAvatar()).isCircle().placeholder(R.drawable.mine_head_img).into(ivHead);
            tvName.setText(userInfo2.getShowname());
            tvDate.setVisibility(View.VISIBLE);
        }
        GradientDrawableHelper.whit(vHeadBg).setColor(R.color.c_818DFF).setCornerRadius(100);
        if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (MBAAccountHelper.getKeUserVipInfo()) {
                tvPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            getKeUserInfo();
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (MBAAccountHelper.isVip()) {
                tvPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            getMyUserInfo(false);
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (MBAAccountHelper.isDocVipInfo()) {
                tvPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            getMyUserInfo(false);
        }
    }

    /**
     * Recomputes the pay label from the cached membership flags, which the server callbacks have
     * just updated, and then reapplies the enabled state.
     */
    private void tvPayTextAndEnable() {
        if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (MBAAccountHelper.getKeUserVipInfo()) {
                tvPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (MBAAccountHelper.isVip()) {
                tvPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (MBAAccountHelper.isDocVipInfo()) {
                tvPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        setTvPayEnable();
    }

    /**
     * The button is disabled behind payView when its label lacks the StringFog marker and the
     * selected SKU has the user type constant tested here; in every other case it is enabled and
     * the overlay hidden. setTotalPrice can override this state afterwards for coin payment.
     */
    private void setTvPayEnable() {
        int[] colorArray = new int[]{
                ContextCompat.getColor(context, R.color.golen_start),
                ContextCompat.getColor(context, R.color.golen_end)
        };
        GradientDrawableHelper.whit(tvPay)
                .setCornerRadius(MBADimension.dip2px(22))
                .setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
        tvPay.setTextColor(ContextCompat.getColor(context, R.color.cwhite));
        if (!tvPay.getText().toString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))
                && selectVipModel != null
                && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(selectVipModel.getUser_type())) {
            tvPay.setEnabled(false);
            GradientDrawableHelper.whit(payView).setCornerRadius(MBADimension.dip2px(22));
            payView.setVisibility(View.VISIBLE);
            return;
        }
        tvPay.setEnabled(true);
        payView.setVisibility(View.GONE);
    }

    /**
     * Caches the course membership flag and model, refreshes the pay button, and shows the
     * formatted expiry when getUser_vip() is 1; otherwise the date field shows one of two texts
     * depending on whether an expiry string exists. A failure leaves the header unchanged.
     */
    public void getKeUserInfo() {// 获取用户信息
        CourseServiceImpl.getInstance().getuserinfo(new MBAUICallback<KeUserInfo>() {
            @Override
            public void onSuccess(Boolean hasMore, KeUserInfo userIndexModel) {
                MBAAccountHelper.setKeVip(userIndexModel.getUser_vip());
                MBAAccountHelper.setKeModel(MBAJsonUtils.objectToString(userIndexModel));
                tvPayTextAndEnable();
                if (userIndexModel.getUser_vip() == 1) {// 开通过
                    tvDate.setText(changeDateContent(userIndexModel.getUser_vip_expire_time()));
                } else {// 没有开通过
                    String user_vip_expire_time = userIndexModel.getUser_vip_expire_time();
                    if (TextUtils.isEmpty(user_vip_expire_time)) {
                        tvDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        tvDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Caches wiki and document membership through setDocAndWikiVip, then fills tvDate. One page
     * kind reads the wiki member info and the other kinds read the doc user level, which is
     * treated as a member whenever it differs from the StringFog constant. isPaySuccess also posts
     * a refresh event from setDocAndWikiVip.
     */
    public void getMyUserInfo(boolean isPaySuccess) {
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.myWikiAndDocu(new MBAUICallback<MyFragmentModel>() {
            @Override
            public void onSuccess(Boolean hasMore, MyFragmentModel result) {
                setDocAndWikiVip(result, isPaySuccess);
                tvPayTextAndEnable();
                if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), result.getMemberinfo().getIs_member())) {
                        tvDate.setText(changeDateContent(result.getMemberinfo().getMember_expire()));
                    } else {
                        String member_expire = result.getMemberinfo().getMember_expire();
                        if (TextUtils.isEmpty(member_expire)) {
                            tvDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            tvDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                } else {
                    if (!TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), result.getDocinfo().getUser_level())) {
                        tvDate.setText(changeDateContent(result.getDocinfo().getUser_level_time()));
                    } else {
                        String user_level_time = result.getDocinfo().getUser_level_time();
                        if (TextUtils.isEmpty(user_level_time)) {
                            tvDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            tvDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Formats the server date and appends a fixed StringFog suffix.
     */
    public String changeDateContent(String sourceDate) {
        return DateFormatUtis.formatFormate(sourceDate) + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Fetches SKUs for the current page kind and shows a progress dialog that both outcomes hide.
     * An empty or null list leaves the previous selection in place. After choosing the selected
     * SKU it sets the pay row, remark and button state, fills the strip and then either runs
     * itemClick once for the gift pop or loads vouchers for a paid SKU, ending with a coin balance
     * refresh.
     */
    public void getMemPrices() {// 获取vip会员价格内容
        if (isFirstRequest) {
            return;
        }
        isFirstRequest = true;
        MBALoadingDialog.showProgressDialog(context);
        WikiService wikiService = BeanContext.getBean(WikiService.class);
        wikiService.memberprice(isFromWhere, new MBAUICallback<WikiVipModel>() {
            @Override
            public void onSuccess(Boolean hasMore, List<WikiVipModel> result) {
                MBALoadingDialog.hideProgressDislog();
                if (result == null || result.isEmpty()) {
                    return;
                }
                vipPriceList = new ArrayList<>();
                // Restores the last tapped index only when the SKU count is unchanged. With 3
                // items and index 2 saved, a new response of 3 keeps index 2; a response of 4
                // resets to index 0 and records 4 in dataSize.
                if (!TextUtils.isEmpty(curentItemPositon) && dataSize == result.size()) {
                    int item = Integer.parseInt(curentItemPositon);
                    result.get(item).setSelect(true);
                    selectVipModel = result.get(item);
                    contentAdapter.setClickPosition(item);
                    layoutManager.scrollToPosition(item);
                } else {
                    dataSize = result.size();
                    result.get(0).setSelect(true);
                    selectVipModel = result.get(0);
                    contentAdapter.setClickPosition(0);
                    layoutManager.scrollToPosition(0);
                }
                // Mirrors the flavor branch in itemClick: a Google key selects Google payment and
                // clears the coupon state, and otherwise the coin row is shown.
                if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (!TextUtils.isEmpty(selectVipModel.getGoogle_key())) {
                        clGooglePay.setVisibility(View.VISIBLE);
                        clMBiPay.setVisibility(View.GONE);
                        payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                        productId=selectVipModel.getGoogle_key();
                        originPriceDouble = Double.parseDouble(selectVipModel.getPrice());
                        selectCouponPosition = -1;
                        couponPriceDouble = 0;
                        couponId = null;
                        couponDis = false;
                    } else {
                        clGooglePay.setVisibility(View.GONE);
                        clMBiPay.setVisibility(View.VISIBLE);
                        payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    setPaySelectImage();
                }
                setRemark();
                setTvPayEnable();
                // A single SKU gets layout type 1 before entering the list. The gift marker is
                // enabled from the first SKU's presents, and the taller item height is enabled if
                // any SKU has presents.
                if (result.size() == 1) {
                    WikiVipModel wikiVipModel = result.get(0);
                    wikiVipModel.setLayoutType(1);
                    vipPriceList.add(wikiVipModel);
                    if (wikiVipModel.getPresent() != null && wikiVipModel.getPresent().size() > 0) {
                        contentAdapter.isSHowGift(true);
                    }
                } else {
                    if (result.get(0).getPresent() != null && result.get(0).getPresent().size() > 0) {
                        contentAdapter.isSHowGift(true);
                    }
                    vipPriceList.addAll(result);
                }

                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getPresent() != null && result.get(i).getPresent().size() > 0) {
                        contentAdapter.isSetHeight(true);
                    }
                }
                contentAdapter.clear();
                contentAdapter.setDataList(vipPriceList);
                vipPage_present_pop = MBAAccountHelper.getVIPPagePresentPop();
                // The gift pop path runs once per instance because isShowGiftPop is cleared here.
                // With a saved index it reselects that item as a plain tap; otherwise it selects
                // item 0 with the gift popup requested.
                if (selectVipModel.getPresent() != null && selectVipModel.getPresent().size() > 0 && isShowGiftPop) {
                    if (!TextUtils.isEmpty(curentItemPositon)) {
                        itemClick(Integer.parseInt(curentItemPositon), false, false);
                    } else {
                        itemClick(0, true, false);
                    }
                    isShowGiftPop = false;
                } else {
                    // Without the gift path, a paid SKU loads vouchers, and a free SKU is priced
                    // directly with the voucher row hidden.
                    if (Float.valueOf(selectVipModel.getPrice()) > 0) {
                        requestVoucherItems();
                    } else {
                        setTotalPrice();
                        clVoucher.setVisibility(View.GONE);
                    }
                    if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        setHuaBeiPayData();
                    }
                }
                getMyMicon(false);
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    // 设置 备注栏
    private void setRemark() {
        if (!TextUtils.isEmpty(selectVipModel.getDescribe4())) {
            tvRemark.setText(selectVipModel.getDescribe4());
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            tvRemark.setVisibility(View.GONE);
        }
    }

    // 获取 我的麦币信息
    private void getMyMicon(boolean needSelect) { //记录是否充值回来的
        this.needSelect = needSelect;
        PassportService service = new PassportServiceImpl();
        service.getWealth(new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean hasMore, String result) {
                mBiNum = Double.parseDouble(result);
                tvMBiNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + result + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int code, String error) {
                MBAToast.show(error);
            }
        });
    }

    // 计算并显示应付价格与优惠金额
    private void setTotalPrice() {
        needVoucherPayPriceDouble = originPriceDouble;

        if (couponDis) {
            needPayPriceDouble = needVoucherPayPriceDouble * couponPriceDouble * 0.1;
            discountPrice = needVoucherPayPriceDouble - needVoucherPayPriceDouble * couponPriceDouble * 0.1;
        } else {
            needPayPriceDouble = needVoucherPayPriceDouble - couponPriceDouble;
            discountPrice = couponPriceDouble;
        }

        if (needPayPriceDouble < 0) {
            needPayPriceDouble = 0;
        }
        tvChoiceSkuTitle.setText(selectVipModel.getShowDuration());
        tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(),
                MBAStringUtils.numFormatZero(needPayPriceDouble + ""), R.color.c_black, 12, 21));
        if (discountPrice == 0) {
            tvDiscountPrice.setVisibility(View.GONE);
        } else {
            tvDiscountPrice.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + MBAStringUtils.numFormatZero(discountPrice + ""));
        }
        // For the other flavors, or for the matched flavor paying with the payType constant tested
        // here, the balance decides the recharge button. When the price exceeds the balance and
        // coin payment is active, the pay button is disabled; when the balance covers it and
        // needSelect is set, coin payment is selected.
        if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ||
                (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        && payType == StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (needPayPriceDouble > mBiNum) {
                tvMBiRecharge.setVisibility(View.VISIBLE);
                if (ivMBiSelect.isActivated()) {
                    payView.setVisibility(View.VISIBLE);
                    tvPay.setEnabled(false);
                } else {
                    payView.setVisibility(View.GONE);
                    tvPay.setEnabled(true);
                }
            } else {
                tvMBiRecharge.setVisibility(View.GONE);
                if (needSelect) {
                    tvMBiRecharge.setVisibility(View.GONE);
                    payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                    setPaySelectImage();
                }
            }
        }
        // The 200 ms delay lets the list and price views settle first. The gift popup opens only
        // when a gift tap requested it and it has not yet opened, and it receives the current
        // enabled state of tvPay. The bottom bar becomes visible and the voucher row follows
        // payType.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isGiftShow && !isShow) {
                    isShow = true;
                    ispayEnable = tvPay.isEnabled();
                    WikiVipOpenGiftPopHelper.with(MBAContextManager.getInstance().getCurActivity())
                            .setData(selectVipModel, needPayPriceDouble, discountPrice, isFromWhere, ispayEnable)
                            .show()
                            .setOnVipOpenClickListener(new WikiVipOpenGiftPopHelper.OnVipOpenClickListener() {
                                @Override
                                public void open() {
                                    payData();
                                }
                            });
                }
                bottom_btn.setVisibility(View.VISIBLE);
                if (payType == StringFog.decrypt(new byte[]{}, new byte[]{})) {
                    clVoucher.setVisibility(View.GONE);
                } else {
                    clVoucher.setVisibility(View.VISIBLE);
                }
            }
        }, 200);
        //花呗分期
        if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            huaBeiPoundageAdapter.notifyDataSetChanged();
            huaBeiPoundageAdapter.clear();
            huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
            if (!isHuaBei) {
                huaBeiPoundageAdapter.setSelectPosition(false, -1);
            }
            huaBeiPoundageAdapter.setPrice(needPayPriceDouble);
        }
    }

    /**
     * Builds the benefits page URL from the base description URL, a StringFog separator and a
     * page-specific suffix; the suffix stays empty for page kinds not matched here. The URL is
     * loaded into the documentation or the wiki web view depending on the page kind, and other
     * kinds load nothing.
     */
    public void getVipDescription() {// 获取vip会员权益信息
        String localUrl = "";
        if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            localUrl = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            localUrl = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        String contentUrl = MBAUrlManager.vipDescrip() + StringFog.decrypt(new byte[]{}, new byte[]{}) + localUrl;
        if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            desDocView.loadUrl(contentUrl);
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ivWikiAudioIntroduceView.loadUrl(contentUrl);
        }
    }

    /**
     * Guests are sent to login with a page-specific click event. Logged-in users with a SKU open a
     * routed order page carrying the page kind and SKU key, unless the SKU is limited, in which
     * case the server message is shown instead.
     */
    private void doPay() {
        if (!MBAAccountHelper.isLogin()) {
            if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        if (selectVipModel == null) {
            return;
        }
        if (1 == selectVipModel.is_limit_pay) {
            if (!MBAStringUtils.isEmpty(selectVipModel.err_msg)) {
                MBAToast.show(selectVipModel.err_msg);
            }
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), selectVipModel.getKey());
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    // 设置付款方式
    private void setPaySelectImage() {
        setPayStatus(false);
        if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ivWXSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select));
            ivZFBSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
            ivMBiSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
            ivHuaBeiSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
            if (ivMBiSelect.isActivated()) {
                payView.setVisibility(View.GONE);
                tvPay.setEnabled(true);
            }
            ivMBiSelect.setActivated(false);
            huaBeiPoundageAdapter.notifyDataSetChanged();
            huaBeiPoundageAdapter.clear();
            huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
            huaBeiPoundageAdapter.setSelectPosition(false, -1);
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (isHuaBei) {
                ivWXSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
                ivZFBSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
                ivMBiSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
                ivHuaBeiSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select));
                huaBeiPoundageAdapter.notifyDataSetChanged();
                huaBeiPoundageAdapter.clear();
                huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
                huaBeiPoundageAdapter.setSelectPosition(true, cunrentHb);
                hb_fq = huaBeiPoundList.get(cunrentHb) + "";
            } else {
                ivWXSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
                ivZFBSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select));
                ivMBiSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
                ivHuaBeiSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
                huaBeiPoundageAdapter.notifyDataSetChanged();
                huaBeiPoundageAdapter.clear();
                huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
                huaBeiPoundageAdapter.setSelectPosition(false, -1);
            }
            if (ivMBiSelect.isActivated()) {
                payView.setVisibility(View.GONE);
                tvPay.setEnabled(true);
            }
            ivMBiSelect.setActivated(false);
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ivWXSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
            ivZFBSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
            ivMBiSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select));
            ivHuaBeiSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
            ivMBiSelect.setActivated(true);
            if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                huaBeiPoundageAdapter.notifyDataSetChanged();
                huaBeiPoundageAdapter.clear();
                huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
                huaBeiPoundageAdapter.setSelectPosition(false, -1);
            }
        }
        // The Google option clears every other icon; ivGoogleSelect is looked up only in the
        // flavor that shows the Google row.
        if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ivWXSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
            ivZFBSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
            ivMBiSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
            ivHuaBeiSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select_default));
            ivGoogleSelect.setImageDrawable(getResources().getDrawable(R.drawable.icon_wiki_vip_select));
            ivGoogleSelect.setActivated(true);
        }
    }

    /**
     * With status true the recharge button follows the balance check for any pay type; with false
     * it is updated only for the payType constant tested here, and is left as it was for other
     * types.
     */
    private void setPayStatus(boolean status) {
        if (status) {
            if (needPayPriceDouble > mBiNum) {
                tvMBiRecharge.setVisibility(View.VISIBLE);
            } else {
                tvMBiRecharge.setVisibility(View.GONE);
            }
        } else {
            if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (needPayPriceDouble > mBiNum) {
                    tvMBiRecharge.setVisibility(View.VISIBLE);
                } else {
                    tvMBiRecharge.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Receives pay outcomes from the broadcast and from paySuccess. A result containing the
     * success marker posts a page refresh event. For the stored fragment types listed here,
     * success sets the activity result 10018 and opens the result page with the type; otherwise
     * the contact-service popup may open once, within the daily limit.
     */
    @Override
    public void payResult(String result) {
        if (result.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            EventBus.getDefault().post(new PageRefreshEventBus(true));
        }
        String currentType = MBAAccountHelper.getVipFragmentCurrentType();
        if (currentType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || currentType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || currentType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (result.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                Intent intent = new Intent();
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), result);
                MBAContextManager.getInstance().getCurActivity().setResult(10018, intent);
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), currentType);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            } else {
                if (getBShowPopContactServiceShow()) {
                    contactServicePopHelper = OrderTipContactServicePopHelper.with(context, currentType, true)
                            .show(clParent);
                }
                bPayShowPopContactServiceShow = true;
            }
        }
    }

    /**
     * Allows the contact-service popup only when the config switch matches and today's count is
     * under the configured daily limit; a true answer increments the stored count. With day_times
     * 2, the first two calls return true and the third returns false.
     */
    private boolean getBShowPopContactServiceShow() {
        ConfigModel configModel = MBAAccountHelper.getConfig();
        String status = configModel.getPop_contact_service().show;
        if (!status.isEmpty() && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(status)) {
            MBAAccountHelper.resetContactServiceTodayTimes();
            int pop_contact_service_today_times = MBAAccountHelper.getContactServiceTodayTimes();
            int configTime = configModel.getPop_contact_service().day_times;
            if (pop_contact_service_today_times >= configTime) {
                return false;
            }
            pop_contact_service_today_times = pop_contact_service_today_times + 1;
            MBAAccountHelper.setContactServiceTodayTimes(pop_contact_service_today_times);
            return true;
        }
        return false;
    }

    /**
     * Caches wiki membership as a small JSON object, doc membership as a boolean derived from the
     * user level, and both models as JSON. The refresh event is posted only for isRechargeMBi, and
     * any exception while building or caching is printed without stopping the caller.
     */
    public void setDocAndWikiVip(MyFragmentModel result, boolean isRechargeMBi) {
        MyFragmentModel.DocinfoEntity docinfo = result.getDocinfo();
        MyFragmentModel.MemberinfoEntity memberinfo = result.getMemberinfo();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), memberinfo.getIs_member());
            MBAAccountHelper.setVip(jsonObject.toString());
            if (!TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), docinfo.getUser_level())) {
                MBAAccountHelper.setDocVip(true);
            } else {
                MBAAccountHelper.setDocVip(false);
            }
            if (isRechargeMBi) {
                EventBus.getDefault().post(new PageRefreshEventBus(true, true));
            }
            MBAAccountHelper.setDocModel(MBAJsonUtils.objectToString(docinfo));
            MBAAccountHelper.setWikiModel(MBAJsonUtils.objectToString(memberinfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * tvPay is disabled before any request so that repeated taps cannot create a second order;
     * payFailure and paySuccess enable it again. The Google route returns before the server order
     * calls, and an unmatched page kind makes no request.
     */
    public void payData() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        bPayShowPopContactServiceShow = false;
        if (isHuaBei) {
            hbFq = hb_fq;
        } else {
            hbFq = "";
        }
        if (tvPay.isEnabled()) {
            tvPay.setEnabled(false);
            if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                onClickGooglePlay();
                return;
            }
            if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                payKe();
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                payWiki();
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                payDoc();
            }
        }
    }

    /**
     * Starts the Google Play flow by querying details for productId; the listener continues with
     * the purchase once details arrive.
     */
    public void onClickGooglePlay() {
        billProxy.onQuerySkuDetailsAsync(billingListenerImpl, StringFog.decrypt(new byte[]{}, new byte[]{}), productId);
    }

    // 支付文档会员vip
    private void payDoc() {
        MBALoadingDialog.showProgressDialog(context);
        String coupon = String.valueOf(needPayPriceDouble);
        DocServiceImpl.getInstance().docPay(isFromWhere, payType, coupon, selectVipModel.getKey(), null, couponId, "", hbFq, "", new MBAUICallback<PayBean>() {
            @Override
            public void onSuccess(Boolean hasMore, PayBean result) {
                MBALoadingDialog.hideProgressDislog();
                if (result != null && result.getState() != null && result.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    activity.setResult(10018);
                    result.setIs_free(1);
                    paySuccess(result);
                } else {
                    paySuccess(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                payFailure(msg);
            }
        });
    }

    // 创建订单失败  支付失败
    private void payFailure(String msg) {
        bPayShowPopContactServiceShow = true;
        tvPay.setEnabled(true);
        MBALoadingDialog.hideProgressDislog();
        MBAToast.show(msg);
    }

    // 支付wiki vip
    private void payWiki() {
        MBALoadingDialog.showProgressDialog(context);
        String amount = String.valueOf(originPriceDouble);
        String decrypt = StringFog.decrypt(new byte[]{}, new byte[]{});
        PassportService serviceMB = BeanContext.getBean(PassportService.class);
        serviceMB.mBiRecharge(amount, decrypt, selectVipModel.getKey(), payType, couponId, hbFq, new MBAUICallback<PayBean>() {
            @Override
            public void onSuccess(Boolean hasMore, PayBean result) {
                MBALoadingDialog.hideProgressDislog();
                if (result != null && result.getState() != null && result.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    Intent intent = new Intent();
                    intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    activity.setResult(10018, intent);
                }
                paySuccess(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                payFailure(msg);
            }
        });
    }

    // 支付课程 vip
    private void payKe() {
        MBALoadingDialog.showProgressDialog(context);
        WikiService wikiService = BeanContext.getBean(WikiService.class);
        wikiService.vipkepay(payType, selectVipModel.getKey(), couponId, hbFq, new MBAUICallback<PayBean>() {
            @Override
            public void onSuccess(Boolean hasMore, PayBean result) {
                MBALoadingDialog.hideProgressDislog();
                paySuccess(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                payFailure(msg);
            }
        });
    }

    // 支付成功 ， 跳转第三方支付
    private void paySuccess(PayBean result) {
        tvPay.setEnabled(true);
        if (result == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        MBAAccountHelper.setKeVip(1);
        if (result.getIs_free() == 1) {
            payResult(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isFromWhere);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else {
            if (result.getState() != null && result.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                payResult(StringFog.decrypt(new byte[]{}, new byte[]{}));
                PayBean.LogoBean logoBean = result.getActivity();
                Intent intent = new Intent();
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), logoBean);
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                activity.setResult(10016, intent);
                EventBus.getDefault().post(new PageRefreshEventBus(true, true));
            } else {
                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), payType)) {
                    if(!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MyMcoinHelper.alipayUtil(result.getOrderInfo(), "");
                    }
                } else {
                    WXPayEntryActivity.flag = 2;
                    WXPayUtil.with(context).doPay(result);
                }
            }
        }
    }

    /**
     * 获取优惠卷信息
     */
    private void requestVoucherItems() {
        originPriceDouble = Double.parseDouble(selectVipModel.getPrice());
        bShowVoucherCell = false;
        String itemType;
        if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            itemType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            itemType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            itemType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            itemType = "";
        }
        if (MBAStringUtils.isEmpty(itemType)) {
            return;
        }
        bShowVoucherCell = true;
        voucher_item_id = selectVipModel.getKey();
        voucher_item_type = itemType;
        voucher_subtypes = "";
        // Unregistering the previous receiver before creating a new one keeps a single
        // registration while SKUs are reselected; onDestroy removes the last one.
        if (mBroadcastReceiver != null) {
            this.context.unregisterReceiver(mBroadcastReceiver);
        }
        mBroadcastReceiver = new mBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (Build.VERSION.SDK_INT > 33) {
            this.context.registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(mBroadcastReceiver, intentFilter);
        }
        //优惠券
        if (!MBAAccountHelper.isLogin()) {
            getVouchers();
        }
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.getVoucherItems(voucher_item_id, voucher_item_type, voucher_subtypes, Double.toString(originPriceDouble),
                new MBAUICallback<MBAVoucherItemModel>() {
                    // The welfare list is fetched after initVoucherUI, so the coupon cell is drawn
                    // twice: once with item vouchers and again after the welfare vouchers arrive.
                    @Override
                    public void onSuccess(Boolean hasMore, List<MBAVoucherItemModel> result) {
                        couponList = result;
                        initVoucherUI();
                        getVouchers();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    /**
     * Called when the voucher-change broadcast arrives; it repeats the saved query and rebuilds
     * the coupon state. When welfare vouchers are known, the open popup is refreshed with the new
     * list and selection, which assumes popHelper has been created by showCouponPop.
     */
    private void UserVoucherChangce() {
        //优惠券
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.getVoucherItems(voucher_item_id, voucher_item_type, voucher_subtypes, Double.toString(originPriceDouble),
                new MBAUICallback<MBAVoucherItemModel>() {
                    @Override
                    public void onSuccess(Boolean hasMore, List<MBAVoucherItemModel> result) {
                        couponList = result;
                        initVoucherUI();
                        if (couponWelfareList != null) {
                            popHelper.setSelectPosition(selectCouponPosition).setList(localCouponList).setWelfareList(couponWelfareList);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    /**
     * 按应付金额划分可用与不可用的优惠券，并默认选中第一张可用券
     */
    private void initVoucherUI() {
        if (bShowVoucherCell) {
            selectCouponPosition = -1;
            couponPriceDouble = 0;
            couponId = null;
            couponDis = false;
            setTotalPrice();
            localCouponList = new ArrayList<>();
            noCanUseVouchers = new ArrayList<>();
            canUseVouchers = new ArrayList<>();
            for (int i = 0; i < couponList.size(); ++i) {
                MBAVoucherItemModel model = couponList.get(i);
                if (!model.isbSerControlDisable() && (needVoucherPayPriceDouble >= Double.valueOf(model.getVoucher_need_price()))) {
                    model.bNoCanUse = false;
                    canUseVouchers.add(model);
                } else {
                    model.bNoCanUse = true;
                    noCanUseVouchers.add(model);
                }
            }
            localCouponList.addAll(canUseVouchers);
            localCouponList.addAll(noCanUseVouchers);
            clVoucher.setVisibility(View.VISIBLE);
            if (canUseVouchers.size() > 0) {
                MBAVoucherItemModel model = canUseVouchers.get(0);
                selectCouponPosition = 0;
                couponId = model.getVu_id();
                couponPriceDouble = Double.parseDouble(model.getVoucher_price());
                couponDis = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVoucher_discount_type());
            }

        } else {
            clVoucher.setVisibility(View.GONE);
        }
        voucherCellUI();
    }

    /**
     * Counts welfare vouchers whose user state equals the StringFog constant tested here; it
     * returns 0 before the welfare list has loaded.
     */
    private int getCanGetWelfareVoucherNum() {
        int num = 0;
        if (couponWelfareList != null) {
            for (MBAVoucherItemModel item : couponWelfareList) {
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(item.getVoucher_user_state())) {
                    ++num;
                }
            }
        }
        return num;
    }

    /**
     * 设置优惠券信息
     */
    private void voucherCellUI() {
        if (isShowVoucherUi) {
            return;
        }
        isShowVoucherUi = false;
        iv_pay_coupon_more.setVisibility(View.VISIBLE);
        if ((canUseVouchers != null) && (canUseVouchers.size() > 0)) {
            if (MBAStringUtils.isEmpty(couponId)) {
                tvPayCoupon.setTextColor(ContextCompat.getColor(context, R.color.c_black));
                tvPayCoupon.setText(canUseVouchers.size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                if (couponDis) {
                    tvPayCoupon.setTextColor(ContextCompat.getColor(context, R.color.c_black));
                    //小数点后保留一位
                    String scale = new BigDecimal(couponPriceDouble).setScale(1, 4).toString();
                    String couponValue = scale + StringFog.decrypt(new byte[]{}, new byte[]{});
                    tvPayCoupon.setText(couponValue);
                } else {
                    tvPayCoupon.setTextColor(ContextCompat.getColor(context, R.color.c_black));
                    tvPayCoupon.setText(CourseStringUtil.getMinusMoney(String.valueOf(couponPriceDouble)));
                }
            }
        } else if (getCanGetWelfareVoucherNum() > 0) {
            tvPayCoupon.setTextColor(ContextCompat.getColor(context, R.color.c_black));
            tvPayCoupon.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + getCanGetWelfareVoucherNum() + StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvPayCoupon.setTextColor(ContextCompat.getColor(context, R.color.c_c3c7d8));
            tvPayCoupon.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (couponList != null && couponList.size() == 0) {
                iv_pay_coupon_more.setVisibility(View.GONE);
            }
        }
        setTotalPrice();
    }

    /**
     * 显示优惠券页面
     */
    private void showCouponPop() {
        if (getCanGetWelfareVoucherNum() == 0 && couponList.size() == 0) {
            return;
        }
        popHelper = CourseCouponPopHelper.with(context).setSelectPosition(selectCouponPosition).setList(localCouponList)
                .setWelfareList(couponWelfareList).show(clParent);
        popHelper.setOnSelectClickListener(new CourseCouponPopHelper.OnSelectClickListener() {
            @Override
            public void select(int position, MBAVoucherItemModel model) {
                if ((position != -1) && (model != null)) {
                    selectCouponPosition = position;
                    couponId = model.getVu_id();
                    couponPriceDouble = Double.parseDouble(model.getVoucher_price());
                    couponDis = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVoucher_discount_type());
                } else {
                    selectCouponPosition = -1;
                    couponPriceDouble = 0;
                    couponId = null;
                    couponDis = false;
                }
                voucherCellUI();
            }
        });
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    /**
     * Shows the HuaBei row only when the SKU enables it and lists period counts, and stores that
     * list for the chips. Otherwise the row is hidden and, if HuaBei was active, payType is moved
     * to another constant so payment does not stay on a hidden option. The icons are redrawn
     * either way.
     */
    private void setHuaBeiPayData() {
        if (selectVipModel.getSku_hb_fq() == 1 && selectVipModel.getSku_hb_fq_num().size() > 0) {
            if (selectVipModel.getSku_hb_fq_num() == null) {
                clHUABEIPay.setVisibility(View.GONE);
            } else {
                clHUABEIPay.setVisibility(View.VISIBLE);
                huaBeiPoundList = selectVipModel.getSku_hb_fq_num();
            }
        } else {
            clHUABEIPay.setVisibility(View.GONE);
            if (isHuaBei) {
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            isHuaBei = false;
        }
        setPaySelectImage();
    }

    /**
     * Fetches welfare vouchers for the saved item id and type, then redraws the coupon cell and
     * shows the voucher row; a failure keeps the previous welfare list.
     */
    public void getVouchers() {
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.getWelfareVouchers(voucher_item_id, voucher_item_type, StringFog.decrypt(new byte[]{}, new byte[]{}),
                new MBAUICallback<MBAVoucherItemModel>() {
                    @Override
                    public void onSuccess(Boolean hasMore, List<MBAVoucherItemModel> result) {
                        couponWelfareList = result;
                        voucherCellUI();
                        clVoucher.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    /**
     * Continues the Google Play flow: product details open the purchase screen for the first
     * product, each updated purchase is consumed, and a successful consume confirms the order on
     * the server through GoogleOrderIsPay using productId and the selected SKU key. Empty details
     * are only logged, and an empty purchase list ends the flow.
     */
    private class GoogleBillingListenerImpl implements GoogleBillingListener {

        @Override
        public void onProductDetailsSus(List<ProductDetails> productDetailsList) {
            GoogleBillingListener.super.onProductDetailsSus(productDetailsList);
            if (null != productDetailsList && productDetailsList.size() > 0) {
                billProxy.onOpenGooglePlay(this, activity, productDetailsList.get(0), true);
            } else {
                MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            GoogleBillingListener.super.onPurchasesUpdated(billingResult, list);
            if (null == list || list.size() == 0) {
                return;
            }
            String purchaseInfo = list.get(0).getOrderId();
            MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + purchaseInfo);
            for (Purchase purchase : list) {
                billProxy.onConsumeAsync(this, purchase);
            }
        }

        @Override
        public void onConsumeSus(String purchaseToken) {
            GoogleBillingListener.super.onConsumeSus(purchaseToken);
            MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Consume callbacks may arrive off the main thread, so the progress dialog is shown
            // through the UI-thread helper before the server confirmation starts.
            RxJavaUtls.runOnUiThread(new OnUiCallback() {
                @Override
                public void onUiThread() {
                    MBALoadingDialog.showProgressDialog(context);
                }
            });
            if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                GoogleOrderIsPay.wikiaudioVipGooglePay(productId, purchaseToken, selectVipModel.getKey(), true, false);
            } else {
                GoogleOrderIsPay.keVipGooglePay(productId, purchaseToken, selectVipModel.getKey(), true, false);
            }
        }
    }

    /**
     * Looks for a purchase token saved by an earlier Google purchase and confirms it: a coin
     * recharge goes to the recharge confirmation, and other purchases to the wiki or course VIP
     * confirmation by page kind. With no saved token and isJump true, a fresh purchase starts
     * instead.
     */
    private void isGooglePay(boolean isJump) {
        JSONObject jsonObject = MBAAccountHelper.getGoogleToken();
        if (jsonObject != null && jsonObject.size() != 0) {
            String googleProductId = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String purchaseToken = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String purchaseType = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String vipKey = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (purchaseType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                MyMcoinActivity.rechargeWealthGooglePay(googleProductId, purchaseToken, false, false);
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                GoogleOrderIsPay.wikiaudioVipGooglePay(googleProductId, purchaseToken, vipKey, false, false);
            } else {
                GoogleOrderIsPay.keVipGooglePay(googleProductId, purchaseToken, vipKey, false, false);
            }
        } else {
            if (isJump) {
                onClickGooglePlay();
            }
        }
    }

    /**
     * Web view bridge for the two benefit pages. Only image viewing and app-page opening act; the
     * other callbacks are empty because these pages need no catalog or page-state handling.
     */
    public class JsCallBack extends WIkiWebviewCallBack {

        @Override
        public void setPageInfo(WebPageInfoModel pageInfoModel) {
        }

        @Override
        public void getCatalogList(List<WikiCatalogModel> catalogList) {
        }

        @Override
        public void setImageList(String imgUrl) {

        }

        @Override
        public void showCatalogList(String catalogList) {

        }

        @Override
        public void showCurCatalog(String w_id, String reserve) {

        }

        /**
         * Opens the routed image viewer for the tapped image with a fixed extra, using the outer
         * fragment's context.
         */
        @Override
        public void showImage(String imgUrl) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), imgUrl);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(WikiVipOpenFragment.this.context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }

        @Override
        public void onPageStart() {
        }

        @Override
        public void onPageFinish(String typeFlag) {
        }

        //打开app指定页面
        @Override
        public void openApp(String jsonPage) {
            ClickDistributeHelper.getInstance()
                    .setDataType(DataType.AD_DATA)
                    .setDataModel(jsonPage)
                    .click();
        }

        @Override
        public void onLoadError() {

        }
    }

    /**
     * Listens for the voucher-change action registered in requestVoucherItems and reloads
     * vouchers, so a voucher claimed elsewhere updates the coupon cell and the open popup.
     */
    public class mBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                UserVoucherChangce();
            }
        }
    }

    /**
     * Loads the documentation scenes and shows one child fragment per scene, each built from the
     * scene's JSON. The child fragment manager ties the pages to this fragment's lifecycle, and
     * the offscreen limit keeps every scene alive. An empty result hides the section; a failure
     * leaves it as it is.
     */
    private void getDocVipContent() {
        BeanContext.getBean(WikiService.class).getVipSceneList("", new MBAUICallback<WikiVipOpenDocModel>() {
            @Override
            public void onSuccess(Boolean hasMore, List<WikiVipOpenDocModel> result) {
                if (result == null || result.isEmpty()) {
                    clDocScene.setVisibility(View.GONE);
                    return;
                }
                clDocScene.setVisibility(View.VISIBLE);
                List<WikiVipOpenDocFragment> fragmentList = new ArrayList<>();

                for (int i = 0; i < result.size(); i++) {
                    fragmentList.add(WikiVipOpenDocFragment.newInstance(MBAJsonUtils.objectToString(result.get(i))));
                }
                DocFragmentAdapter<WikiVipOpenDocFragment> docFragmentAdapter = new DocFragmentAdapter<>(
                        getChildFragmentManager(),
                        fragmentList
                );
                viewPagerDocScene.setOffscreenPageLimit(fragmentList.size());
                viewPagerDocScene.setPageMargin(MBADimension.dip2px(12));
                viewPagerDocScene.setAdapter(docFragmentAdapter);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
