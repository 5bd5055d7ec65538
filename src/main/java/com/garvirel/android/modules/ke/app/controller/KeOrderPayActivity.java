/*
 * Checkout screen that loads an order's details, lets the user adjust quantity, print copies,
 * add-ons, class fee, voucher and payment method, and then submits the payment. initView reads the
 * route parameters and sets up views per order type through setOrderInfo. It then registers the
 * pay-result receiver and starts one of several order-detail requests, whose results reach
 * setOrderData or setDocPointData. Price inputs such as originPriceDouble, the discounts,
 * couponPriceDouble and postagePriceDouble are shared fields that setTotalPrice folds into
 * needPayPriceDouble, and initVoucherUI and voucherCellUI re-run that sum whenever an input
 * changes. The confirm button leads to payData, which picks a pay request by orderType. paySuccess
 * then either finishes at once or hands the order to WXPayUtil or MyMcoinHelper.alipayUtil, and
 * the outcome comes back through payResult.
 */
package com.garvirel.android.modules.ke.app.controller;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.adapter.HuaBeiPoundageAdapter;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.receiver.PayCallbackReceiver;
import com.garvirel.android.modules.main.app.adapter.OrderDetailGiftAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.KeOrderPayModel;
import com.garvirel.passport.model.PayBean;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.text.TextUtils;
import com.garvirel.android.modules.document.app.model.DocPointPayModel;
import com.garvirel.android.modules.document.app.service.DocServiceImpl;
import com.garvirel.android.modules.ke.utils.WXPayUtil;
import com.garvirel.android.modules.main.app.helper.MyMcoinHelper;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.wiki.wxapi.WXPayEntryActivity;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.service.PassportService;
import org.greenrobot.eventbus.EventBus;
import java.util.HashMap;
import java.util.Map;
import android.content.BroadcastReceiver;
import android.graphics.Paint;
import android.os.Handler;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;
import com.garvirel.android.modules.ke.adapter.DocAddConfigAdapter;
import com.garvirel.android.modules.ke.helper.OrderTipVipOpenPopHelper;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.GoodsAddressModel;
import com.garvirel.android.modules.main.app.model.MyStudyLeaveScoreModel;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.helper.DocVipGuard;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.KeOrderPayItemEntity;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout;
import com.garvirel.passport.model.WikiVipGiftModel;
import android.text.Editable;
import android.view.MotionEvent;
import com.garvirel.android.modules.ke.helper.CourseClassFeePopHelper;
import com.garvirel.android.modules.ke.helper.CourseCouponPopHelper;
import com.garvirel.android.modules.ke.helper.OrderTipContactServicePopHelper;
import java.math.BigDecimal;
import com.garvirel.android.modules.main.helper.PraiseHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import android.annotation.SuppressLint;
import android.os.Bundle;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.passport.model.UserInfo2;

/**
 * One instance serves as the click listener for every tappable row, as the TextWatcher and focus
 * listener for both the gift-quantity and print-quantity fields, and as the PayCallback target of
 * payCallbackReceiver. Because the quantity fields share one watcher and one focus listener, those
 * methods decide by view visibility which field they are handling.
 */
@Route(path = "/ke/pay")
public class KeOrderPayActivity extends MBABaseActivity implements View.OnClickListener, PayCallbackReceiver.PayCallback, TextWatcher, View.OnFocusChangeListener {

    /**
     * Row that opens the class-fee chooser. setOrderData shows it only for one order type and only
     * when the model carries a non-empty ke_class list, which it copies into classFeeList.
     * setDocPointData hides it.
     */
    private ConstraintLayout clClassFeeChoose;
    private ConstraintLayout clCoupon;
    private ConstraintLayout clChoosedClass;
    /**
     * Recharge hint next to the MBi balance. setPayStatus shows it when needPayPriceDouble is
     * greater than mBiNum. For example, a price of 50 against a balance of 30 shows it.
     */
    private TextView tvMBiRecharge;
    private TextView tvDocPointRecharge;
    /**
     * Shown by setScoreBeanStyle when the bean balance is below the beans needed for the order,
     * and hidden again once the balance is enough.
     */
    private TextView tvEarnBeanScore;
    private ConstraintLayout clMBiPay;
    private View vVipOpen;
    private TextView tvVipNowOpen;
    private TextView tvPresentMore;
    private ConstraintLayout llWXPay;
    private ConstraintLayout llZFBPay;
    private ConstraintLayout llHUABEIPay;
    /**
     * Key of the selected payment method, sent with every pay request. setPaySelectImage compares
     * it to pick which row is marked, setPayStatus and paySuccess branch on it, and initView
     * overwrites this initial value according to app metadata.
     */
    private String payType = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private TextView tvConfirmPay;
    /**
     * True only after requestVoucherItems found a voucher item type for this order. initVoucherUI
     * uses it to decide between building the voucher lists and hiding the coupon row.
     */
    private boolean bShowVoucherCell;
    /**
     * Set by payFailure and by every non-success branch of payResult, and cleared at the start of
     * payData. While true, onBackPressed shows the contact-service pop instead of finishing the
     * screen.
     */
    private boolean bPayShowPopContactServiceShow;

    /**
     * Read from the route parameters in initView. Almost every branch in this class calls equals
     * on it, so it has to be non-null before setOrderInfo or any request callback runs.
     */
    private String orderType;
    private PayCallbackReceiver payCallbackReceiver;
    //课程id
    private String courseId;
    /**
     * Set in setOrderInfo through getTypeString, so it holds "course", "column", "package" or an
     * empty string, and goPay sends it unchanged.
     */
    private String coursePayType;
    private String skuId;
    private String recordId;
    //优惠券id
    private String couponId;
    /**
     * Index into localCouponList, or -1 for no voucher. initVoucherUI sets it to 0 when a usable
     * voucher exists. Because usable vouchers are placed first in that list, 0 always means the
     * first usable one.
     */
    private int selectCouponPosition = -1;
    /**
     * Raw voucher list from getVoucherItems. It is replaced each time that request succeeds and
     * then split by initVoucherUI.
     */
    private List<MBAVoucherItemModel> couponList;
    /**
     * Usable vouchers followed by unusable ones, in that order. showCouponPop hands this list to
     * the pop so that positions reported back match selectCouponPosition.
     */
    private List<MBAVoucherItemModel> localCouponList;
    /**
     * Rebuilt on each initVoucherUI call from couponList against the current
     * needVoucherPayPriceDouble. Its size is shown as the available-voucher count in
     * voucherCellUI.
     */
    private List<MBAVoucherItemModel> canUseVouchers;
    private List<MBAVoucherItemModel> noCanUseVouchers;
    /**
     * For a fixed-amount voucher this is the amount taken off. When couponDis is true it is a
     * discount factor in tenths, which setTotalPrice multiplies by 0.1, so a value of 8 keeps 80
     * percent of the price.
     */
    private double couponPriceDouble;
    /**
     * Decides how couponPriceDouble is applied in setTotalPrice and how voucherCellUI labels the
     * chosen voucher. It is true when the voucher's discount type matches one fixed value.
     */
    private Boolean couponDis = false;
    /**
     * Final amount to pay, postage included and never below 0. Pay requests send it as
     * String.valueOf, so 83.5 is sent as "83.5" and 90 as "90.0". setPayStatus and setDocPointData
     * compare it with balances.
     */
    private double needPayPriceDouble;
    /**
     * Amount before postage after discounts and any voucher, floored at 0. initVoucherUI compares
     * each voucher's required price against it once the voucher is cleared.
     */
    private double needVoucherPayPriceDouble;
    /**
     * Quantity for gift and goods orders. setGiftNum keeps it at least 1 and onFocusChange resets
     * an empty or zero entry to 1. setTotalPrice multiplies the original price by it unless a
     * print add-on is active.
     */
    private int giftNumber = 1;
    private OrderDetailGiftAdapter adapterGift;
    private EditText edGiftNum;
    private EditText edPrintNum;
    private ImageView ivGiftNumAdd;
    private ImageView ivGiftNumMinus;
    private ImageView iv_print_add;
    private ImageView iv_print_minus;
    //拼单类型
    private String groupBookType;
    /**
     * Taken from item.getGroupbooking_set_id() in setOrderData and sent by goGroupBookingPay.
     */
    private int groupBookId;
    private boolean isTopicDoc;
    private RecyclerView huaBeiRecyclerView;
    /**
     * setPaySelectImage reads this flag inside one payType branch to decide whether the HuaBei row
     * or the ZFB row is marked. payData reads it to decide whether an installment count is sent at
     * all.
     */
    private boolean isHuaBei;
    private HuaBeiPoundageAdapter huaBeiPoundageAdapter;
    /**
     * Installment counts from item.getSku_hb_fq_num(). The HuaBei adapter is re-filled from this
     * list every time the selection is reset.
     */
    private List<Integer> huaBeiPoundList;
    /**
     * Installment value actually sent by goPay, payKe, payWiki and payDoc. payData sets it from
     * hb_fq when isHuaBei is true and to an empty string otherwise.
     */
    private String hbFq = "";
    /**
     * Key of the class-fee entry chosen in showClassFeePop, passed to goPay.
     */
    private String classID;
    /**
     * Last installment count chosen in the HuaBei list, as a string. For example, choosing 6 gives
     * "6". It only reaches a request after payData copies it into hbFq.
     */
    private String hb_fq;

    //查询wiki会员订单信息
    private void getWikiVipOrderData() {
        // Loads the order with getPayWikiVipOrderInfo and feeds the model to setOrderData. On
        // failure it shows the server message and only hides the dialog, leaving the screen
        // unfilled.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(CourseService.class).getPayWikiVipOrderInfo(courseId, new MBAUICallback<KeOrderPayModel>() {
            @Override
            public void onSuccess(Boolean bSuccess, KeOrderPayModel model) {
                MBALoadingDialog.hideProgressDislog();
                setOrderData(model);
            }

            @Override
            public void onFailure(int iCode, String sMsg) {
                MBAToast.show(sMsg);
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    //拼单支付
    private void goGroupBookingPay() {
        MBALoadingDialog.showProgressDialog(context);
        // Price is the already computed needPayPriceDouble, so setTotalPrice must have run with
        // the current voucher and quantities before confirm is pressed.
        String sPrice = String.valueOf(needPayPriceDouble);

        BeanContext.getBean(CourseService.class)
                .courseGroupBookPay(groupBookType, groupBookId, sPrice, payType, couponId, new MBAUICallback<PayBean>() {
                    @Override
                    public void onSuccess(Boolean bSuccess, PayBean model) {
                        MBALoadingDialog.hideProgressDislog();
                        paySuccess(model);
                    }

                    @Override
                    public void onFailure(int iCode, String sMsg) {
                        payFailure(sMsg);
                        // payFailure has already re-enabled the button and shown the message. Code
                        // 300006 additionally returns result 10017 to the caller and closes the
                        // screen.
                        if (iCode == 300006) {
                            setResult(10017);
                            finish();
                        }
                    }
                });
    }

    //发起支付
    private void goPay() {
        MBALoadingDialog.showProgressDialog(context);
        String sPrice = String.valueOf(needPayPriceDouble);
        BeanContext.getBean(CourseService.class)
                .coursePay(courseId, coursePayType, couponId, payType, sPrice, giftNumber, classID, skuId, hbFq, new MBAUICallback<PayBean>() {
                    @Override
                    public void onSuccess(Boolean bSuccess, PayBean model) {
                        MBALoadingDialog.hideProgressDislog();
                        paySuccess(model);
                    }

                    @Override
                    public void onFailure(int iCode, String sMsg) {
                        payFailure(sMsg);
                    }
                });
    }

    private void payAssessment() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class)
                .assessmentPay(courseId, recordId, payType, couponId, new MBAUICallback<PayBean>() {
                    @Override
                    public void onSuccess(Boolean bSuccess, PayBean model) {
                        MBALoadingDialog.hideProgressDislog();
                        paySuccess(model);
                    }

                    @Override
                    public void onFailure(int iCode, String sMsg) {
                        payFailure(sMsg);
                    }
                });
    }

    private void initGiftAdapter() {
        adapterGift = new OrderDetailGiftAdapter();
        RecyclerView recyclerViewGift = findViewById(R.id.recycle_view_gift_number);
        recyclerViewGift.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is filled later by setPresentView, which limits it to three rows or shows
        // them all depending on the state of tvPresentMore.
        adapterGift.setForbitClick(true);
        recyclerViewGift.setAdapter(adapterGift);
    }

    private void initListener() {
        clClassFeeChoose.setOnClickListener(this);
        tvMBiRecharge.setOnClickListener(this);
        vVipOpen.setOnClickListener(this);
        clCoupon.setOnClickListener(this);
        tvConfirmPay.setOnClickListener(this);
        ivGiftNumAdd.setOnClickListener(this);
        ivGiftNumMinus.setOnClickListener(this);
        // Both quantity fields share this activity as TextWatcher and focus listener, so
        // onTextChanged and onFocusChange check which row is visible to know which field to read.
        edGiftNum.addTextChangedListener(this);
        edGiftNum.setOnFocusChangeListener(this);
        llWXPay.setOnClickListener(this);
        llZFBPay.setOnClickListener(this);
        llHUABEIPay.setOnClickListener(this);
        clMBiPay.setOnClickListener(this);
        clChoosedClass.setOnClickListener(this);
        tvDocPointRecharge.setOnClickListener(this);
        tvPresentMore.setOnClickListener(this);
        tvEarnBeanScore.setOnClickListener(this);
        findViewById(R.id.tv_confirm_payment).setOnClickListener(this);
        //打印配置点击事件
        iv_print_minus.setOnClickListener(this);
        iv_print_add.setOnClickListener(this);
        edPrintNum.addTextChangedListener(this);
        edPrintNum.setOnFocusChangeListener(this);
    }

    /**
     * 注册支付结果回调广播
     */
    private void initPayReceiver() {
        // The receiver calls back into this activity, so payResult runs when a payment result
        // broadcast arrives. onDestroy unregisters it.
        payCallbackReceiver = new PayCallbackReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        payCallbackReceiver.setWxCallback(this);
        // Newer platform versions take the three-argument overload with RECEIVER_NOT_EXPORTED, so
        // only broadcasts from this app reach the receiver. Older versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payCallbackReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payCallbackReceiver, filter);
        }
    }

    private void initVipNowOpen() {
        // Shows the membership strip in its default style first. The checks below only decide
        // whether the open-now text is visible. For order types matching none of the three values,
        // that text keeps whatever visibility it had.
        vVipOpen.setVisibility(View.VISIBLE);
        setVipOpenStyle(false);

        if (orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            if (MBAAccountHelper.getKeUserVipInfo())
                tvVipNowOpen.setVisibility(View.GONE);
            else
                tvVipNowOpen.setVisibility(View.VISIBLE);
        } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            if (MBAAccountHelper.isDocVipInfo())
                tvVipNowOpen.setVisibility(View.GONE);
            else
                tvVipNowOpen.setVisibility(View.VISIBLE);
        } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            if (MBAAccountHelper.isVip())
                tvVipNowOpen.setVisibility(View.GONE);
            else
                tvVipNowOpen.setVisibility(View.VISIBLE);
        }
    }

    private void initVoucherUI() {
        // Doubles as the general recalculation entry point. setGiftNum, setPrintNum, onTextChanged
        // and setDocAddConfig call it so that totals and voucher eligibility follow every change.
        // When no voucher cell applies, it only hides the row and recalculates.
        if (bShowVoucherCell) {
            // The selection is cleared and setTotalPrice runs before the split, so each voucher is
            // tested against the price without any voucher. For example, an original price of 100
            // with a member discount of 10 gives 90, and a voucher needing 95 becomes unusable.
            selectCouponPosition = -1;
            couponPriceDouble = 0.00;
            couponId = null;
            couponDis = false;
            setTotalPrice();
            localCouponList = new ArrayList<>();
            noCanUseVouchers = new ArrayList<>();
            canUseVouchers = new ArrayList<>();
            for (int i = 0; i < couponList.size(); i++) {
                MBAVoucherItemModel model = couponList.get(i);
                // A voucher disabled by the server or needing more than the current amount is
                // flagged bNoCanUse for the pop to render. Double.valueOf throws if the required
                // price is not a number.
                if (model.isbSerControlDisable() || needVoucherPayPriceDouble < Double.valueOf(model.getVoucher_need_price())) {
                    model.bNoCanUse = true;
                    //不可以使用
                    noCanUseVouchers.add(model);
                } else {
                    model.bNoCanUse = false;
                    canUseVouchers.add(model);
                }
            }
            // Usable vouchers go first, so list positions in the pop line up with the indexes
            // chosen here.
            localCouponList.addAll(canUseVouchers);
            localCouponList.addAll(noCanUseVouchers);
            clCoupon.setVisibility(View.VISIBLE);
            // Picks the first usable voucher automatically. voucherCellUI at the end then
            // recalculates the price with it applied.
            if (canUseVouchers.size() > 0) {
                MBAVoucherItemModel model = canUseVouchers.get(0);
                selectCouponPosition = 0;
                couponId = model.getVu_id();
                couponPriceDouble = Double.parseDouble(model.getVoucher_price());
                couponDis = StringFog.decrypt(new byte[]{},
                        new byte[]{}).equals(model.getVoucher_discount_type());
            }
        } else {
            clCoupon.setVisibility(View.GONE);
        }
        voucherCellUI();
    }

    private void intHuaBei() {
        // Horizontal list of installment options, created only when initView finds the app
        // metadata does not match the value that restricts payment to MBi.
        huaBeiRecyclerView = findViewById(R.id.hua_bei_recycler_view);
        huaBeiRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        huaBeiPoundageAdapter = new HuaBeiPoundageAdapter();
        huaBeiRecyclerView.setAdapter(huaBeiPoundageAdapter);
        huaBeiRecyclerView.setNestedScrollingEnabled(false);

        huaBeiPoundageAdapter.setOnItemClickListener((view, position) -> {
            huaBeiRecyclerView.smoothScrollToPosition(position);
            payType = StringFog.decrypt(new byte[]{},
                    new byte[]{});
            isHuaBei = true;
            // setPaySelectImage runs before the tapped row is applied. In its isHuaBei branch it
            // selects position 0 and sets hb_fq to the first count, so the lines after it
            // re-select the tapped position and overwrite hb_fq; swapping the order would always
            // leave the first option chosen.
            setPaySelectImage();
            huaBeiPoundageAdapter.notifyDataSetChanged();
            huaBeiPoundageAdapter.clear();
            huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
            huaBeiPoundageAdapter.setSelectPosition(true, position);
            // For example, tapping position 1 of a list [3, 6, 12] stores "6".
            hb_fq = "" + huaBeiPoundList.get(position);
        });
    }

    private void payData() {
        // The contact-service flag is cleared so that a back press while this attempt is in flight
        // finishes the screen, unless the attempt fails again.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        bPayShowPopContactServiceShow = false;
        // The installment count is only sent when the HuaBei row is the active choice. Otherwise
        // an empty string is sent even if an option was tapped earlier.
        if (isHuaBei) {
            hbFq = hb_fq;
        } else {
            hbFq = "";
        }

        // The button's enabled state is the in-flight guard. It is disabled here and only
        // paySuccess or payFailure turns it back on, so a second tap during a request does
        // nothing.
        if (tvConfirmPay.isEnabled()) {
            tvConfirmPay.setEnabled(false);
            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                goGroupBookingPay();
            } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                payKe();
            } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                payWiki();
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                payWiki();
            } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                // When the app metadata matches this value, no request is made. The button is
                // relabelled and stays disabled, so the order cannot be paid in that build.
                if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))) {
                    tvConfirmPay.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    tvConfirmPay.setEnabled(false);
                } else {
                    payDoc();
                }
            } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                payDoc();
            } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                // The same order type uses two bonus endpoints: topic documents send the computed
                // price, and the other path sends only the course id.
                if (isTopicDoc) {
                    payTopicDocBonus();
                } else {
                    payDocBonus();
                }
            } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))) {
                    tvConfirmPay.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    tvConfirmPay.setEnabled(false);
                } else {
                    payGoods();
                }
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))) {
                    tvConfirmPay.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    tvConfirmPay.setEnabled(false);
                } else {
                    paySignUpProject();
                }
            } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                payAssessment();
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))) {
                    tvConfirmPay.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    tvConfirmPay.setEnabled(false);
                } else {
                    payEBook();
                }
            } else {
                // Any order type not matched above is treated as a course order and goes through
                // goPay.
                goPay();
            }
        }
    }




    //打印份数
    private int printNumber = 1;


    //礼物赠送地址id
    private String addressId;

    /**
     * Route parameter compared in setOrderInfo, setOrderData, setIsShowVIpTip, payDoc, payResult
     * and onClick. One value turns on the recipient and print section, and an empty value lets the
     * address row open an existing address for editing.
     */
    private String ftType;

    /**
     * Route parameter. When non-empty, setTotalPrice adds printPrice × printNumber, payDoc sends
     * the print count, the received-address line is shown, and setOrderData copies it into
     * addConfigKey.
     */
    private String add_key;

    /**
     * Item price parsed in setOrderData. It keeps its previous value (0 at first) when the price
     * is empty. It is the base of setTotalPrice, the price sent to the voucher queries, and the
     * price payWiki sends.
     */
    private double originPriceDouble;

    /**
     * Add-on key sent by payDoc. Selecting in setDocAddConfig sets it, deselecting clears it to
     * null, and setOrderData sets it from add_key. A non-null value makes a successful doc payment
     * mark the account as doc VIP unless ftType matches the excluded value.
     */
    private String addConfigKey;

    /**
     * Set from the PayBean on gift orders and opened by payGiftResult once the gift payment
     * succeeds.
     */
    private String giftUrl;

    /**
     * JSON text of the PayBean activity, stored so payGiftResult can rebuild a PayBean.LogoBean
     * from it. It stays unset when the bean has no activity.
     */
    private String giftActivity;

    /**
     * Web address from the PayBean. payResult opens it after a successful sign-up payment, and
     * paySuccess opens it directly for free orders.
     */
    private String signUpProjectUrl;


    /**
     * Sends the doc order with the current price, selected add-on, voucher, installment and print
     * count. A returned state matching one fixed value means nothing is left to pay externally,
     * and any other bean goes to paySuccess to start the chosen payment.
     */
    private void payDoc() {
        MBALoadingDialog.showProgressDialog(context);

        String needPayPrice = String.valueOf(needPayPriceDouble);

        //存在附加配置时传打印份数
        String printCount = !TextUtils.isEmpty(add_key) ? "" + printNumber : "";

        DocServiceImpl.getInstance().docPay(getDocPayType(), payType, needPayPrice, courseId, addConfigKey, couponId, ftType, hbFq, printCount, new MBAUICallback<PayBean>() {
            @Override
            public void onSuccess(Boolean ret, PayBean payBean) {
                MBALoadingDialog.hideProgressDislog();
                // The null checks let a missing bean or state fall to paySuccess, which then shows
                // its null-bean toast or starts the payment.
                if (payBean != null && payBean.getState() != null && payBean.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    setResult(10018);
                    // For one order type a finished payment only returns result 10018 and closes.
                    // The remaining types go on to toast, flag membership and redirect.
                    if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        buyDocSuccess();
                        return;
                    }
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (addConfigKey != null && !TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), ftType)) {
                        MBAAccountHelper.setDocVip(true);
                    }
                    // Forcing is_free to 1 sends paySuccess down its free branch. A null URL calls
                    // payResult with a fixed code, and a non-empty URL is opened. The finish below
                    // closes the screen in either case.
                    payBean.setIs_free(1);
                    paySuccess(payBean);
                    finish();
                } else {
                    paySuccess(payBean);
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                payFailure(errorMessage);
            }
        });
    }

    private void payDocBonus() {
        MBALoadingDialog.showProgressDialog(context);
        // The returned model is not read. Any success counts as a completed purchase and ends in
        // buyDocSuccess.
        DocServiceImpl.getInstance().docPayBonus(courseId, null, 0, new MBAUICallback<DocPointPayModel>() {
            @Override
            public void onSuccess(Boolean ret, DocPointPayModel pointPayModel) {
                MBALoadingDialog.hideProgressDislog();
                buyDocSuccess();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                payFailure(errorMessage);
            }
        });
    }

    private void payDocEBook() {
        MBALoadingDialog.showProgressDialog(context);
        String needPayPrice = String.valueOf(needPayPriceDouble);
        DocServiceImpl.getInstance().eBookPay(courseId, payType, needPayPrice, new MBAUICallback<PayBean>() {
            @Override
            public void onSuccess(Boolean ret, PayBean payBean) {
                MBALoadingDialog.hideProgressDislog();
                paySuccess(payBean);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                payFailure(errorMessage);
            }
        });
    }

    private void payEBook() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).eBookPay(courseId, payType, couponId, new MBAUICallback<PayBean>() {
            @Override
            public void onSuccess(Boolean ret, PayBean payBean) {
                MBALoadingDialog.hideProgressDislog();
                paySuccess(payBean);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                payFailure(errorMessage);
            }
        });
    }

    private void payKe() {
        MBALoadingDialog.showProgressDialog(context);
        // Sends hbFq, so a HuaBei installment chosen before confirm is carried on this path as
        // well.
        BeanContext.getBean(WikiService.class).vipkepay(payType, courseId, couponId, hbFq, new MBAUICallback<PayBean>() {
            @Override
            public void onSuccess(Boolean ret, PayBean payBean) {
                MBALoadingDialog.hideProgressDislog();
                paySuccess(payBean);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                payFailure(errorMessage);
            }
        });
    }

    private void paySignUpProject() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).signUpProjectPay(courseId, payType, couponId, new MBAUICallback<PayBean>() {
            @Override
            public void onSuccess(Boolean ret, PayBean payBean) {
                MBALoadingDialog.hideProgressDislog();
                paySuccess(payBean);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                payFailure(errorMessage);
            }
        });
    }

    private void payTopicDocBonus() {
        MBALoadingDialog.showProgressDialog(context);
        String needPayPrice = String.valueOf(needPayPriceDouble);
        // Unlike payDocBonus, the topic variant sends the computed needPayPriceDouble.
        DocServiceImpl.getInstance().docTopicPayBonus(courseId, needPayPrice, new MBAUICallback<DocPointPayModel>() {
            @Override
            public void onSuccess(Boolean ret, DocPointPayModel pointPayModel) {
                MBALoadingDialog.hideProgressDislog();
                buyDocSuccess();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                payFailure(errorMessage);
            }
        });
    }

    private void payWiki() {
        MBALoadingDialog.showProgressDialog(context);

        //原始价格
        String originPrice = String.valueOf(originPriceDouble);

        String type = "";

        // The type argument for mBiRecharge is chosen from two fixed values by whether the order
        // type equals one value.
        if(orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }else {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // Sends originPriceDouble, the item price before member, purchase and voucher discounts,
        // not needPayPriceDouble. The voucher is passed separately as couponId.
        BeanContext.getBean(PassportService.class).mBiRecharge(originPrice, type, courseId, payType, couponId,hbFq, new MBAUICallback<PayBean>() {
            @Override
            public void onSuccess(Boolean ret, PayBean payBean) {
                MBALoadingDialog.hideProgressDislog();
                // A finished state closes the screen with result 10018 and an extra, without
                // calling paySuccess.
                if (payBean != null && payBean.getState() != null && payBean.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){

                    Intent intent = new Intent();
                    intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    setResult(10018, intent);

                    finish();
                }else {
                    paySuccess(payBean);
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                payFailure(errorMessage);
            }
        });
    }

    /**
     * 支付失败
     * @param errorMessage
     */
    private void payFailure(String errorMessage) {
        // Failure callbacks do not hide the loading dialog themselves, so this does. Re-enabling
        // the button lets the user retry, and the contact-service flag changes what the back key
        // does.
        bPayShowPopContactServiceShow = true;
        tvConfirmPay.setEnabled(true);
        MBALoadingDialog.hideProgressDislog();
        MBAToast.show(errorMessage);
    }

    private void payGoods() {
        // addressId comes from setAddressData and stays null until an address has been loaded or
        // chosen. giftNumber is sent as the quantity.
        BeanContext.getBean(MainService.class).goodsPay(courseId, giftNumber, payType, addressId, couponId, new MBAUICallback<PayBean>() {
            @Override
            public void onSuccess(Boolean ret, PayBean payBean) {
                //隐藏支付中对话框
                MBALoadingDialog.hideProgressDislog();

                paySuccess(payBean);
            }
            @Override
            public void onFailure(int code, String errorMessage) {
                payFailure(errorMessage);
            }
        });
    }

    private void paySuccess(PayBean payBean) {

        //可以重新点击
        tvConfirmPay.setEnabled(true);

        // The button is re-enabled before this check, so every return path below leaves it usable
        // again.
        if (payBean == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        //是否免费
        if (payBean.getIs_free() == 1) {

            //请求地址为空
            if (payBean.getUrl() == null) {
                // A free order without a follow-up address reuses payResult with a fixed code, so
                // it ends the same way as an externally paid success.
                payResult(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }

            //如果存在购买之后的网页地址
            //跳转到商品的网页
            signUpProjectUrl = payBean.getUrl();
            // An empty but non-null URL skips this block and falls through to the payment branches
            // below, like a paid order.
            if (!TextUtils.isEmpty(signUpProjectUrl)) {
                Map<String, Object> extras = new HashMap<>();
                extras.put(StringFog.decrypt(new byte[]{}, new byte[]{}), signUpProjectUrl);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), extras);
                finish();
                return;
            }
        }

        // Every order type except two goes through this block, where a state match finishes
        // locally and the other cases start WX or alipayUtil payment. The two excluded types use
        // the payType branches at the end.
        if (!orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && !orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            //如果为赠送订单
            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                //设置赠送的地址
                giftUrl = payBean.getGift_url();

                // A gift order that needs no further payment opens the gift result pages right
                // away. Otherwise giftUrl is kept for payResult to use after the external payment
                // succeeds.
                if (payBean.getState() != null  && payBean.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                    //设置推荐活动
                    if (payBean.getActivity() != null ) {
                        giftActivity = MBAJsonUtils.objectToString(payBean.getActivity());
                    }

                    //跳转到赠送成功页面
                    payGiftResult();
                    finish();
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), payType)) {
                    //支付宝支付
                    if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                        MyMcoinHelper.alipayUtil(payBean.getOrderInfo(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    //微信支付
                    WXPayEntryActivity.flag = 2;
                    // The static flag is set before doPay starts, with the value 2 on this path
                    // and 4 on the last branch of this method.
                    WXPayUtil.with(context).doPay(payBean);
                }

            } else {

                // Stored here so that payResult can open it once the external payment reports
                // success.
                if (payBean.getUrl() != null) {
                    signUpProjectUrl = payBean.getUrl();
                }

                // A finished state hands the PayBean activity and a marker back with result 10016,
                // then posts PageRefreshEventBus(true) before closing.
                if (payBean.getState() != null && payBean.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                    //拿到活动地址和规则地址
                    PayBean.LogoBean activity = payBean.getActivity();
                    Intent intent = new Intent();
                    intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), activity);
                    intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    //设置结果
                    setResult(10016, intent);

                    EventBus.getDefault().post(new PageRefreshEventBus(true));

                    finish();
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), payType)) {
                    //支付宝支付
                    if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                        MyMcoinHelper.alipayUtil(payBean.getOrderInfo(), "");
                } else {
                    //微信支付
                    WXPayEntryActivity.flag = 2;
                    WXPayUtil.with(context).doPay(payBean);
                }
            }

        } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), payType)) {
            // For one payType no external payment is started. The caller receives result 10014 and
            // the screen closes.
            setResult(10014);
            finish();
        } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), payType)) {
            // When the app metadata matches the excluded value, alipayUtil is not called and
            // nothing else happens. The button was re-enabled at the top of the method.
            if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                MyMcoinHelper.alipayUtil(payBean.getOrderInfo(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            WXPayEntryActivity.flag = 4;
            WXPayUtil.with(context).doPay(payBean);
        }
    }
    /**
     * Set by getGoodsAddressList to the first address, or by onActivityResult from the address
     * page. setAddressData renders it.
     */
    private GoodsAddressModel addressModel;
    /**
     * Holds getTypeString's result, not a price. It is appended to two voucher item types and sent
     * by getKeOrderData and payGiftResult.
     */
    private String courseType;//实付价
    /**
     * User wealth parsed in setDocPointData. The points order can be paid only when
     * needPayPriceDouble does not exceed it.
     */
    private double docPointNumDouble;//原价
    /**
     * Member discount subtracted in setTotalPrice and setDocPointData. setDocAddConfig can replace
     * it with the add-on's member discount or zero it.
     */
    private double disCountVipPriceDouble;//会员优惠金额
    /**
     * Price of the add-on chosen in setDocAddConfig, added in setTotalPrice and reset to 0 when
     * the add-on is deselected.
     */
    private double addConfigPriceDouble;//附加商品key
    /**
     * These three fields keep the last voucher query so that UserVoucherChangce can repeat it with
     * the same arguments.
     */
    private String voucher_item_id;
    private String voucher_item_type;
    private String voucher_subtypes;
    /**
     * Kept so dispatchTouchEvent can block touches while it shows, and so onResume and
     * onActivityResult can dismiss it.
     */
    private OrderTipVipOpenPopHelper vipOpenPopHelper;
    /**
     * Welfare vouchers from getWelfareVouchers. getCanGetWelfareVoucherNum counts the ones in one
     * user state.
     */
    private List<MBAVoucherItemModel> couponWelfareList;

    /**
     * Registered only by requestVoucherItems, so onDestroy checks for null before unregistering.
     */
    private mBroadcastReceiver mBroadcastReceiver;

    private ImageView ivLogo;
    private TextView tvTitle;

    private TextView tvPriceUnit;
    private TextView tvPrice;
    private TextView tvOriginPrice;
    private TextView tvVipDiscount;
    private TextView tvVipDiscountTip;

    private TextView tvTotalPrice;
    private TextView tvDocPointNum;

    //地址
    private TextView tvGoodsName;
    private TextView tvGoodsPhone;
    private TextView tvGoodsAddress;
    private TextView tvAddGoodsAddress;

    private ConstraintLayout clVipDisCount;
    /**
     * Container of the discount rows. setDiscountCouponLayout hides it when no child is visible.
     */
    private LinearLayout llDiscountCoupon;
    private ConstraintLayout clBuyDiscount;
    private LinearLayout llParent;

    private void requestVoucherItems() {
        // Starts false so that an order type with no voucher mapping leaves the voucher cell off.
        bShowVoucherCell = false;
        String voucher_item_type = "";
        String voucher_subtypes = "";
        // Maps the order type, or isTopicDoc, to a voucher item type. The topic check comes
        // second, so the first order type wins even for topic documents. Order types matching
        // nothing leave the type empty and the method returns.
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            voucher_item_type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (isTopicDoc) {
            voucher_item_type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            voucher_item_type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            voucher_item_type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            voucher_item_type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            voucher_item_type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // The course type string is appended here, so the voucher category depends on
            // setOrderInfo having run first.
            voucher_item_type = StringFog.decrypt(new byte[]{}, new byte[]{}) + courseType;
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            voucher_item_type = StringFog.decrypt(new byte[]{}, new byte[]{}) + courseType;

            voucher_subtypes = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            voucher_item_type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            voucher_item_type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            voucher_item_type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }

        // Without a voucher item type there is no receiver, no request and no voucher cell.
        if (MBAStringUtils.isEmpty(voucher_item_type)) {
            return;
        }
        bShowVoucherCell = true;
        // The locals above shadow these fields, so they are copied explicitly for
        // UserVoucherChangce to reuse.
        this.voucher_item_id = courseId;
        this.voucher_item_type = voucher_item_type;
        this.voucher_subtypes = voucher_subtypes;

        // The receiver refetches vouchers when its action arrives. Each call of this method
        // creates and registers a new one and keeps only the latest in the field.
        mBroadcastReceiver = new mBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mBroadcastReceiver, filter);
        }

        // The requests are chained. When the voucher list arrives, initVoucherUI selects a
        // voucher, and then welfare vouchers are fetched and voucherCellUI updates the label
        // again. A failure at either step is ignored.
        BeanContext.getBean(MainService.class).getVoucherItems(voucher_item_id, voucher_item_type, voucher_subtypes,
                Double.toString(originPriceDouble), new MBAUICallback<MBAVoucherItemModel>() {
                    @Override
                    public void onFailure(int code, String message) {
                    }

                    @Override
                    public void onSuccess(Boolean hasNext, List<MBAVoucherItemModel> list) {
                        couponList = list;
                        initVoucherUI();
                        BeanContext.getBean(MainService.class).getWelfareVouchers(KeOrderPayActivity.this.voucher_item_id,
                                KeOrderPayActivity.this.voucher_item_type,
                                StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<MBAVoucherItemModel>() {
                                    @Override
                                    public void onFailure(int code, String message) {

                                    }

                                    @Override
                                    public void onSuccess(Boolean hasNext, List<MBAVoucherItemModel> list) {
                                        couponWelfareList = list;
                                        voucherCellUI();
                                    }
                                });
                    }
                });
    }


    private void setAddressData() {
        // With no address, only the add prompt is shown and the postage stays at its previous
        // value.
        if (addressModel == null) {
            tvGoodsName.setVisibility(View.GONE);
            tvGoodsPhone.setVisibility(View.GONE);
            tvGoodsAddress.setVisibility(View.GONE);
            tvAddGoodsAddress.setVisibility(View.VISIBLE);
        } else {
            tvGoodsName.setVisibility(View.VISIBLE);
            tvGoodsPhone.setVisibility(View.VISIBLE);
            tvGoodsAddress.setVisibility(View.VISIBLE);
            tvAddGoodsAddress.setVisibility(View.GONE);
            addressId = addressModel.getReceive_id();
            tvGoodsName.setText(addressModel.getName());
            tvGoodsPhone.setText(addressModel.getMobile());


            String provinceName = addressModel.getProvinceName();
            String cityName = addressModel.getCityName();
            String countyName = addressModel.getCountyName();

            // When the model carries only region codes, names are resolved through
            // CourseStringUtil.getAddresss, which returns province, city and county in that order.
            if (TextUtils.isEmpty(provinceName)
                    && TextUtils.isEmpty(cityName)
                    && TextUtils.isEmpty(countyName)
            ) {
                String[] address = CourseStringUtil.getAddresss(
                        addressModel.getProvince(),
                        addressModel.getCity(),
                        addressModel.getCounty()
                );

                provinceName = address[0];
                cityName = address[1];
                countyName = address[2];

                // The resolved names are written back onto the model, so rendering the same model
                // again skips the lookup.
                addressModel.setProvinceName(provinceName);
                addressModel.setCityName(cityName);
                addressModel.setCountyName(countyName);
            }

            tvGoodsAddress.setText(provinceName + " "
                    + cityName + " "
                    + countyName + " "
                    + addressModel.getAddress());

            tvGoodsAddress.setPadding(0, 0, 0, MBADimension.dip2px(12));

            // Postage depends on the address, so each change of address refetches it, and
            // getPostage then recalculates the total.
            getPostage(addressModel.getReceive_id());

        }
    }

    private void setDiscountCouponLayout() {
        // Counts the visible children. For example, with the buy-discount row gone and the coupon
        // row visible the count is 1 and the container stays shown.
        int visibilityCount = 0;
        for (int i = 0; i < llDiscountCoupon.getChildCount(); i++) {
            if (llDiscountCoupon.getChildAt(i).getVisibility() == View.VISIBLE) {
                ++visibilityCount;
            }
        }
        if (visibilityCount > 0) {
            llDiscountCoupon.setVisibility(View.VISIBLE);
        } else {
            llDiscountCoupon.setVisibility(View.GONE);
        }
    }

    private void setDocAddConfig(KeOrderPayModel keOrderPayModel) {
        View clDocAddConfig = findViewById(2131296611);
        // With no add-on options the add-on block is hidden and the membership strip is left
        // alone. When options exist, the block replaces that strip.
        if (keOrderPayModel.getAdd_configs() != null && keOrderPayModel.getAdd_configs().size() > 0) {
            clDocAddConfig.setVisibility(View.VISIBLE);

            vVipOpen.setVisibility(View.GONE);


            // When DocVipGuard reports closed, the block is hidden and no list or click handling
            // is set up.
            DocVipGuard.hideIfClosed(clDocAddConfig);
            if (DocVipGuard.isClosed()) {
                return;
            }

            RecyclerView rvDocAddConfig = findViewById(2131298577);
            GradientDrawableHelper.whit(clDocAddConfig).setCornerRadius(MBADimension.dip2px(4));
            rvDocAddConfig.setLayoutManager(new LinearLayoutManager(context));
            rvDocAddConfig.addItemDecoration(new LineItemDivider());
            DocAddConfigAdapter adapter = new DocAddConfigAdapter();
            rvDocAddConfig.setAdapter(adapter);
            adapter.setDataList(keOrderPayModel.getAdd_configs());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    // Tapping a selected option clears it. Tapping another option makes it the
                    // only selected one and applies its price and member discount. Both paths end
                    // in initVoucherUI so that voucher eligibility and the total follow.
                    KeOrderPayModel.Add_configsEntity addConfigsEntity = adapter.getDataList().get(position);
                    if (addConfigsEntity.isSelect()) {
                        addConfigsEntity.setSelect(false);
                        // Members keep their existing member discount when the add-on is removed,
                        // and other users lose the discount because it came with the add-on.
                        if (!isDocUserInfo()) {
                            clVipDisCount.setVisibility(View.GONE);
                            disCountVipPriceDouble = 0;
                        }
                        addConfigKey = null;
                        addConfigPriceDouble =0;
                    } else {
                        // The add-on's member discount replaces disCountVipPriceDouble. For
                        // example, a price of 100 with an add-on of 30 and a discount of 5 gives
                        // 100 − 5 + 30 = 125 before vouchers.
                        if (TextUtils.isEmpty(keOrderPayModel.getConfig_vip_discount())) {
                            disCountVipPriceDouble = 0;
                            clVipDisCount.setVisibility(View.GONE);
                        } else {
                            disCountVipPriceDouble = Double.parseDouble(keOrderPayModel.getConfig_vip_discount());
                            tvVipDiscount.setText(CourseStringUtil.getMinusMoney(keOrderPayModel.getConfig_vip_discount()));
                            clVipDisCount.setVisibility(View.VISIBLE);
                        }

                        // Clears every option before marking the tapped one, so at most one add-on
                        // is selected at a time.
                        for (KeOrderPayModel.Add_configsEntity otherConfigsEntity : adapter.getDataList()) {
                            otherConfigsEntity.setSelect(false);
                        }
                        addConfigsEntity.setSelect(true);
                        addConfigKey = addConfigsEntity.getKey();
                        addConfigPriceDouble = Double.parseDouble(addConfigsEntity.getPrice());
                    }
                    initVoucherUI();
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            clDocAddConfig.setVisibility(View.GONE);
        }
    }

    private void setDocPointData(KeOrderPayModel keOrderPayModel) {
        // Fills the screen for payment with doc points instead of money. It computes the price
        // directly, not through setTotalPrice, and hides the coupon, buy-discount and class-fee
        // rows.
        KeOrderPayItemEntity itemEntity = keOrderPayModel.getItem();
        ImageLoader.load(itemEntity.getImage()).placeholder(2131232149).isRoundNew().into(ivLogo);
        tvTitle.setText(itemEntity.getTitle());
        if (!TextUtils.isEmpty(itemEntity.getPrice())) {
            // When the item price is empty, needPayPriceDouble keeps its previous value before the
            // member discount is taken off.
            needPayPriceDouble = Double.parseDouble(itemEntity.getPrice());
        }
        if (itemEntity.getDiscounted() == 1) {
            //有折扣
            tvPrice.setText(MBAViewUtil.setTextStyle2(context, itemEntity.getPrice(), StringFog.decrypt(new byte[]{}, new byte[]{}), 2131099866, 2131099866, 18, 14));
            if (itemEntity.getOrigin_price() == null || TextUtils.isEmpty(itemEntity.getOrigin_price())) {
                tvOriginPrice.setVisibility(View.GONE);
            } else {
                tvOriginPrice.setText(itemEntity.getOrigin_price() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tvOriginPrice.setVisibility(View.VISIBLE);

            }
        } else {
            tvPrice.setText(MBAViewUtil.setTextStyle2(context, itemEntity.getPrice(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), 2131099806,
                    2131099806, 18, 14));
        }

        // An empty or zero member discount hides the row. The previous disCountVipPriceDouble is
        // still subtracted below.
        if (TextUtils.isEmpty(itemEntity.getVip_discount())
                || MBAStringUtils.stringIsZero(itemEntity.getVip_discount())) {
            clVipDisCount.setVisibility(View.GONE);
        } else {
            disCountVipPriceDouble = Double.parseDouble(itemEntity.getVip_discount());
            clVipDisCount.setVisibility(View.VISIBLE);

            if (itemEntity.getVip_first_free() == 1) {
                tvVipDiscountTip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvVipDiscount.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + itemEntity.getVip_discount());
            } else {
                tvVipDiscount.setText(CourseStringUtil.getMinusMoney(itemEntity.getVip_discount()));
            }
        }

        // For example, a price of 20 with a member discount of 5 gives 15 points to pay.
        needPayPriceDouble = needPayPriceDouble - disCountVipPriceDouble;
        tvTotalPrice.setText(MBAStringUtils.numFormat(needPayPriceDouble));
        tvPriceUnit.setVisibility(View.GONE);

        // Without a user or wealth value, docPointNumDouble keeps its previous value (0 at first),
        // so any positive price counts as unaffordable.
        if (keOrderPayModel.getUser() != null) {
            if (!TextUtils.isEmpty(keOrderPayModel.getUser().getUser_wealth())) {
                String wealth = keOrderPayModel.getUser().getUser_wealth();
                docPointNumDouble = Double.parseDouble(wealth);
                tvDocPointNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{})
                        + wealth + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        // With 15 points needed and 10 owned, the recharge link is shown and confirm is disabled.
        // With 20 owned, the link is hidden and confirm is enabled.
        if (needPayPriceDouble > docPointNumDouble) {
            tvDocPointRecharge.setVisibility(View.VISIBLE);
            GradientDrawableHelper.whit(tvDocPointRecharge).setColor(2131099806)
                    .setCornerRadius(MBADimension.dip2px(2));

            tvConfirmPay.setBackgroundColor(ContextCompat.getColor(context, 2131099700));
            tvConfirmPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvConfirmPay.setEnabled(false);
        } else {
            tvDocPointRecharge.setVisibility(View.GONE);

            tvConfirmPay.setBackgroundColor(ContextCompat.getColor(context, 2131099806));
            tvConfirmPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvConfirmPay.setEnabled(true);
        }
        // The pop is posted 300 ms later on a new Handler rather than shown immediately.
        if (isShowDocVipTip()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    vipOpenPopHelper = OrderTipVipOpenPopHelper.with(context, orderType).show(llParent);
                }
            }, 300);

        // initVipNowOpen is inside the same block, so the strip only changes when the tip pop is
        // shown.
        initVipNowOpen();
        }
        setIsShowVIpTip(keOrderPayModel);

        // The points path has no purchase discount, vouchers or class fee, so those rows are
        // hidden and the discount container is re-evaluated.
        clBuyDiscount.setVisibility(View.GONE);
        clCoupon.setVisibility(View.GONE);
        setDiscountCouponLayout();

        clClassFeeChoose.setVisibility(View.GONE);
    }

    /**
     * 广播接收者
     */
    public class mBroadcastReceiver extends BroadcastReceiver {
        //自定义一个广播接收器
        @Override
        public void onReceive(Context context, Intent intent) {
            // 根据Action对不同动作进行响应
            if (TextUtils.equals(intent.getAction(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                //更新抵用券
                UserVoucherChangce();
            }
        }
    }
    /**
     * Shows the SKU name. setOrderData only makes it visible and never hides it again.
     */
    private TextView tvSkuName;
    /**
     * Tag list from item.getTag_infos(), hidden when the list is empty or missing.
     */
    private KeTagFlowLayout id_flowlayout;
    private TextView tvBuyDiscount;
    private ConstraintLayout clGoodsAddress;
    private ImageView iv_print_logo, address_fenge;
    private TextView tv_print_price; // 原价
    /**
     * Parsed from the item's take_price in setOrderData and subtracted in setTotalPrice.
     */
    private double discountPriceDouble; // 会员抵扣金额
    private LinearLayout llGiftNum; // 礼品的数量
    private TextView tvPayNum, tvReceivedAddress, tvGoodsRemark;
    /**
     * Per-copy print price taken from item.getFt_print_price(). setTotalPrice multiplies it by
     * printNumber when add_key is set.
     */
    private int printPrice;

    /**
     * Copy of the model's ke_class list handed to CourseClassFeePopHelper.
     */
    private List<KeOrderPayModel.Ke_classEntity> classFeeList;

    private void setEmail() {
        // Reads five fields of the JSON object stored by MBAAccountHelper.getEmail().
        // onActivityResult calls this when the chosen address carries an email, instead of
        // setAddressData.
        String name = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String phone = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String address = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String remark = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String receivedAddress = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        tvGoodsName.setText(name);
        tvGoodsPhone.setText(phone);
        tvGoodsAddress.setText(address);

        // The received-address line only applies when a print add-on is active.
        if (!TextUtils.isEmpty(add_key) && !TextUtils.isEmpty(receivedAddress)) {
            tvReceivedAddress.setText(receivedAddress);
            tvReceivedAddress.setVisibility(View.VISIBLE);
        } else {
            tvReceivedAddress.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(remark)) {
            tvGoodsRemark.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvGoodsRemark.setText(MBAViewUtil.setTextStyle3NoBold(tvGoodsRemark.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), remark, 2131099698, 2131099824, 12, 12));
        }
        tvGoodsRemark.setVisibility(View.VISIBLE);

        tvGoodsName.setVisibility(View.VISIBLE);
        tvGoodsPhone.setVisibility(View.VISIBLE);
        tvGoodsAddress.setVisibility(View.VISIBLE);
        tvAddGoodsAddress.setVisibility(View.GONE);
        clGoodsAddress.setVisibility(View.VISIBLE);
    }


    private void setGiftNum(boolean isAdd) {
        // Empty text leaves giftNumber unchanged. Otherwise the current text, not the field, is
        // the base. For example, "3" with add gives 4, and "1" with minus stays 1.
        String text = edGiftNum.getText().toString();
        if (TextUtils.isEmpty(text)) return;
        giftNumber = Integer.parseInt(text);
        if (isAdd) {
            giftNumber++;
        } else {
            if (giftNumber > 1) {
                giftNumber--;
            }
        }
        // setText fires onTextChanged through the watcher registered in initListener, which parses
        // the value again and runs initVoucherUI, so the call below recalculates a second time.
        edGiftNum.setText(String.valueOf(giftNumber));
        initVoucherUI();
    }

    private void setIsShowVIpTip(KeOrderPayModel entity) {
        // Switches the strip to its black style only for non-members and only when ftType differs
        // from the excluded value.
        if (entity.getUser() != null && entity.getUser().getUser_vip() == 0) {
            if (!TextUtils.equals(ftType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setVipOpenStyle(true);
            }
        }
    }


    private void setOrderData(KeOrderPayModel entity) {
        KeOrderPayItemEntity item = entity.getItem();
        // For one order type the item decides whether a delivery address is needed, which triggers
        // the address fetch, and whether the quantity is fixed, which shows the plain count
        // instead of the stepper.
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // 是否显示收货地址
            if (1 == item.getReceive_info()) {
                clGoodsAddress.setVisibility(View.VISIBLE);
                getGoodsAddressList();
            } else {
                clGoodsAddress.setVisibility(View.GONE);
            }
            // 设置数量
            if (1 == item.getLimit_num_config()) {
                llGiftNum.setVisibility(View.GONE);
                tvPayNum.setVisibility(View.VISIBLE);
            } else {
                llGiftNum.setVisibility(View.VISIBLE);
                tvPayNum.setVisibility(View.GONE);
            }
        }

        // For the recipient case the stored email JSON must hold the required fields. If any is
        // missing, the address page is opened for a result, and onActivityResult with code 4384
        // fills the views once the user returns.
        if (ftType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // 显示收件人信息
            JSONObject email = MBAAccountHelper.getEmail();
            if (email == null || TextUtils.isEmpty(email.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                tvAddGoodsAddress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvAddGoodsAddress.setVisibility(View.VISIBLE);
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(add_key)) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                }
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), params);

            } else {
                String name = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String phone = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String address = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String remark = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String receivedAddress = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

                // Name, phone and address are required. With a print add-on a received address is
                // also required. Either case opens the page, but the fields below are still
                // written from whatever values exist.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(add_key)) {
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                } else if (!TextUtils.isEmpty(add_key) && TextUtils.isEmpty(receivedAddress)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(add_key)) {
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
                // 设置简易的邮寄信息
                tvGoodsName.setText(name);
                tvGoodsPhone.setText(phone);
                tvGoodsAddress.setText(address);
                if (!TextUtils.isEmpty(add_key) && !TextUtils.isEmpty(receivedAddress)) {
                    tvReceivedAddress.setText(receivedAddress);
                    tvReceivedAddress.setVisibility(View.VISIBLE);
                } else {
                    tvReceivedAddress.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(remark)) {
                    tvGoodsRemark.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvGoodsRemark.setText(MBAViewUtil.setTextStyle3NoBold(tvGoodsRemark.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), remark, 2131099698, 2131099824, 12, 12));
                }
                tvGoodsRemark.setVisibility(View.VISIBLE);

                tvGoodsName.setVisibility(View.VISIBLE);
                tvGoodsPhone.setVisibility(View.VISIBLE);
                tvGoodsAddress.setVisibility(View.VISIBLE);
                tvAddGoodsAddress.setVisibility(View.GONE);
            }
            address_fenge.setVisibility(View.GONE);
            clGoodsAddress.setVisibility(View.VISIBLE);
            // With a print add-on, add_key becomes the add-on key that payDoc sends, and the print
            // price shown and used by setTotalPrice comes from the item.
            if (!TextUtils.isEmpty(add_key)) {
                addConfigKey = add_key;
                ImageLoader.load(item.getImage()).placeholder(2131232149).isRoundNew().into(iv_print_logo);
                printPrice = item.getFt_print_price();
                tv_print_price.setText(MBAViewUtil.setTextStyle(context, MBAStringUtils.numFormatZero(item.getFt_print_price() + ""), 2131099806, 11, 18));
            }
        }
        ImageLoader.load(item.getImage()).placeholder(2131232149).isRoundNew().into(ivLogo);
        tvTitle.setText(item.getTitle());
        // 设置原价
        if (!TextUtils.isEmpty(item.getPrice())) {
            // Only a non-empty price updates the original price, so an empty one keeps the last
            // value.
            originPriceDouble = Double.parseDouble(item.getPrice());
        }
        if (!MBAStringUtils.isEmpty(item.getSku_name())) {
            tvSkuName.setText(item.getSku_name());
            tvSkuName.setVisibility(View.VISIBLE);
        }
        if (item.getTag_infos() != null && item.getTag_infos().size() > 0) {
            id_flowlayout.setVisibility(View.VISIBLE);
            id_flowlayout.setAdapter(item.getTag_infos());
        } else {
            id_flowlayout.setVisibility(View.GONE);
        }
        setPriceStyle(item);
        // The member and purchase discounts are set only when present. When absent, their rows are
        // hidden but the fields keep earlier values.
        if (!TextUtils.isEmpty(item.getVip_discount()) && !MBAStringUtils.stringIsZero(item.getVip_discount())) {
            disCountVipPriceDouble = Double.parseDouble(item.getVip_discount());
            clVipDisCount.setVisibility(View.VISIBLE);
            tvVipDiscount.setText(CourseStringUtil.getMinusMoney(MBAStringUtils.numFormatZero(item.getVip_discount())));
        } else {
            clVipDisCount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getTake_price()) && !TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), item.getTake_price())) {
            discountPriceDouble = Double.parseDouble(item.getTake_price());
            clBuyDiscount.setVisibility(View.VISIBLE);
            tvBuyDiscount.setText(CourseStringUtil.getMinusMoney(MBAStringUtils.numFormatZero(item.getTake_price())));
        } else {
            clBuyDiscount.setVisibility(View.GONE);
        }
        // Vouchers are requested only if the model allows them and the item price is above 0, and
        // Float.valueOf throws if the price is not a number. The setTotalPrice call that follows
        // uses no voucher yet, and the voucher callbacks recalculate once they arrive.
        if (1 != entity.getNoallowVoucher()) {
            if (Float.valueOf(entity.getItem().getPrice()) > 0) {// 价格非0时请求优惠券
                requestVoucherItems();
            }
        }
        // 根据不同的条件设置不同的价格
        setTotalPrice();
        setDiscountCouponLayout();
        // Class fees apply to one order type only. When shown, the list is copied so that later
        // model refreshes do not change the list the pop holds.
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && entity.getKe_class() != null && entity.getKe_class().size() > 0) {
            clClassFeeChoose.setVisibility(View.VISIBLE);
            classFeeList = new ArrayList<>();
            classFeeList.addAll(entity.getKe_class());
        } else {
            clClassFeeChoose.setVisibility(View.GONE);
        }
        // 是否显示开通会员提示
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // For one order type only the black strip style is considered. Other types show the
            // delayed tip pop and default strip when isShowVipTip accepts the item's vip value.
            setIsShowVIpTip(entity);
        } else {
            if (isShowVipTip(item.getVip())) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vipOpenPopHelper = OrderTipVipOpenPopHelper.with(context, orderType).show(llParent);
                    }
                }, 300);
                initVipNowOpen();
            }
        }

        // Always overwritten from the item, so a group-booking payment uses the id from the latest
        // model.
        groupBookId = item.getGroupbooking_set_id();

        // The balance is fetched with needSelect false, so the recharge hint only updates here if
        // MBi is already the selected method.
        if (clMBiPay.getVisibility() == View.VISIBLE) {
            getMyMicon(false);
        }

        // 保存PayResultAd
        MBAAccountHelper.savePayResultAd(MBAJsonUtils.objectToString(entity.getPay_result_ad()));

        // 保存支付结果图片指引
        MBAAccountHelper.savePayResultGuideImage(entity.getItem().getGuide_image());

        // 花呗分期
        if (item.getSku_hb_fq() == 1 && item.getSku_hb_fq_num().size() > 0 && !MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // HuaBei needs the item flag set to 1, a non-empty count list, app metadata different
            // from the excluded value, and one of five order types. When shown, the installment
            // choice is reset and payType is set before the rows are refreshed.
            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                huaBeiPoundList = item.getSku_hb_fq_num();
                llHUABEIPay.setVisibility(View.VISIBLE);
                huaBeiPoundageAdapter.setDataList(item.getSku_hb_fq_num());
                isHuaBei = false;
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                setPaySelectImage();
            }
        } else {
            // Only a failed item or metadata condition hides the row. A passing item with another
            // order type leaves its visibility unchanged.
            llHUABEIPay.setVisibility(View.GONE);
        }


    }

    /**
     * Beans needed per unit, parsed from the item's bean_count in setPriceStyle. While above 0,
     * setPayStatus hands the button to setScoreBeanStyle.
     */
    private int needPaySmartBeanCount = 0;

    /**
     * Bean balance from getBeanInfo, 0 when empty.
     */
    private int userBeanScoreInt = 0;

    /**
     * Amount of the chosen class fee, 0 when none. setPayStatus disables confirm when the price
     * exceeds it while the class-fee method is selected.
     */
    private double classFee;
    private TextView tvGiftTip;
    private TextView tvPayBeanScore;

    private LinearLayout llPresentParent;
    private List<WikiVipGiftModel> vipPresentModelList;

    private ConstraintLayout cl_print;
    private ImageView ivClassSelect;
    private ImageView ivWXSelect;
    private ImageView ivZFBSelect;
    private ImageView ivMBiSelect;
    private ImageView ivMBiIcon;
    private ImageView ivHUABeiSelect;
    private ConstraintLayout clDocPointPay;
    // 账户拥有的微币
    private double mBiNum;

    /**
     * Bean row, shown by setPriceStyle only when the item has a bean count.
     */
    private ConstraintLayout clSmartBean;

    private void setOrderInfo(int position) {
        // For example, a source of 2 gives "column". A source outside 1 to 3 gives an empty
        // string, which also feeds the voucher type and the order request.
        courseType = getTypeString(position);
        if (orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            // In gift mode the quantity stepper and gift tip are shown. All other order types hide
            // both.
            coursePayType = getPayGiftType(position);
            tvGiftTip.setVisibility(View.VISIBLE);
            llGiftNum.setVisibility(View.VISIBLE);
            tvPayNum.setVisibility(View.GONE);
        } else {
            coursePayType = getPayCourseType(position);
            tvGiftTip.setVisibility(View.GONE);
            llGiftNum.setVisibility(View.GONE);

            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                groupBookType = StringFog.decrypt(new byte[]{},
                        new byte[]{});
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                groupBookType = StringFog.decrypt(new byte[]{},
                        new byte[]{});
                // For this order type the course id is re-read from another route parameter,
                // replacing the one read in initView.
                courseId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // The address and recipient views are bound only here and in the branch below.
                // setAddressData, setEmail and the recipient code in setOrderData rely on one of
                // these branches having run.
                if (ftType.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))) {
                    clGoodsAddress = findViewById(2131296679);
                    tvAddGoodsAddress = findViewById(2131299646);
                    tvGoodsName = findViewById(2131299648);
                    tvGoodsPhone = findViewById(2131299649);
                    tvGoodsAddress = findViewById(2131299647);
                    tvReceivedAddress = findViewById(2131299939);
                    tvGoodsRemark = findViewById(2131299650);
                    address_fenge = findViewById(2131296387);
                    address_fenge.setVisibility(View.GONE);
                    clGoodsAddress.setOnClickListener(this);
                    clMBiPay.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(add_key)) {
                        cl_print.setVisibility(View.VISIBLE);
                    }
                }
                // Runs after the ftType block, so its result decides the MBi row's visibility even
                // when that block had just hidden it.
                if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    clMBiPay.setVisibility(View.VISIBLE);
                } else {
                    clMBiPay.setVisibility(View.GONE);
                }
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // Points mode shows only the doc point row. getDocOrderData checks this row's
                // visibility to route results to setDocPointData.
                clDocPointPay.setVisibility(View.VISIBLE);
                llWXPay.setVisibility(View.GONE);
                llZFBPay.setVisibility(View.GONE);
                llHUABEIPay.setVisibility(View.GONE);
                clMBiPay.setVisibility(View.GONE);
                ivMBiIcon.setImageResource(2131232045);
                ivMBiIcon.setVisibility(View.VISIBLE);

            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // Goods orders bind the address views, show the quantity stepper and hide MBi.
                // Taps on the address row open the address page through onClick.
                clGoodsAddress = findViewById(2131296679);
                tvGoodsName = findViewById(2131299648);
                tvGoodsPhone = findViewById(2131299649);
                tvGoodsAddress = findViewById(2131299647);
                tvAddGoodsAddress = findViewById(2131299646);

                // 显示
                clGoodsAddress.setVisibility(View.VISIBLE);

                llGiftNum.setVisibility(View.VISIBLE);
                tvPayNum.setVisibility(View.GONE);
                clMBiPay.setVisibility(View.GONE);

                clGoodsAddress.setOnClickListener(this);
            }
        }

    }

    /**
     * 刷新支付方式选择状态
     */
    private void setPaySelectImage() {
        // Button state and recharge hint are refreshed first. In each branch below exactly one row
        // gets drawable 2131232398 and every other row gets 2131232399.
        setPayStatus(false);
        if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ivClassSelect.setImageDrawable(getResources().getDrawable(2131232398));
            ivWXSelect.setImageDrawable(getResources().getDrawable(2131232399));
            ivZFBSelect.setImageDrawable(getResources().getDrawable(2131232399));
            ivMBiSelect.setImageDrawable(getResources().getDrawable(2131232399));
            ivHUABeiSelect.setImageDrawable(getResources().getDrawable(2131232399));
            ivMBiIcon.setVisibility(View.GONE);
            tvPriceUnit.setVisibility(View.VISIBLE);
            if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // The installment selection is cleared whenever a non-HuaBei method is chosen. The
                // guard skips this when the adapter was never created because of the app metadata.
                huaBeiPoundageAdapter.notifyDataSetChanged();
                huaBeiPoundageAdapter.clear();
                huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
                huaBeiPoundageAdapter.setSelectPosition(false, -1);
            }
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ivClassSelect.setImageDrawable(getResources().getDrawable(2131232399));
            ivWXSelect.setImageDrawable(getResources().getDrawable(2131232398));
            ivZFBSelect.setImageDrawable(getResources().getDrawable(2131232399));
            ivMBiSelect.setImageDrawable(getResources().getDrawable(2131232399));
            ivHUABeiSelect.setImageDrawable(getResources().getDrawable(2131232399));
            ivMBiIcon.setVisibility(View.GONE);
            tvPriceUnit.setVisibility(View.VISIBLE);
            huaBeiPoundageAdapter.notifyDataSetChanged();
            huaBeiPoundageAdapter.clear();
            huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
            huaBeiPoundageAdapter.setSelectPosition(false, -1);
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // One payType value covers both the ZFB and HuaBei rows, and isHuaBei tells them
            // apart. Choosing HuaBei selects the first installment option and stores its count.
            if (isHuaBei) {
                ivClassSelect.setImageDrawable(getResources().getDrawable(2131232399));
                ivWXSelect.setImageDrawable(getResources().getDrawable(2131232399));
                ivZFBSelect.setImageDrawable(getResources().getDrawable(2131232399));
                ivMBiSelect.setImageDrawable(getResources().getDrawable(2131232399));
                ivHUABeiSelect.setImageDrawable(getResources().getDrawable(2131232398));

                huaBeiPoundageAdapter.notifyDataSetChanged();
                huaBeiPoundageAdapter.clear();
                huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
                huaBeiPoundageAdapter.setSelectPosition(true, 0);
                ivMBiIcon.setVisibility(View.GONE);
                tvPriceUnit.setVisibility(View.VISIBLE);
                // For example, with counts [3, 6, 12] this stores "3". The list must not be empty
                // here.
                hb_fq = huaBeiPoundList.get(0) + "";
            } else {
                ivClassSelect.setImageDrawable(getResources().getDrawable(2131232399));
                ivWXSelect.setImageDrawable(getResources().getDrawable(2131232399));
                ivZFBSelect.setImageDrawable(getResources().getDrawable(2131232398));
                ivMBiSelect.setImageDrawable(getResources().getDrawable(2131232399));
                ivHUABeiSelect.setImageDrawable(getResources().getDrawable(2131232399));
                ivMBiIcon.setVisibility(View.GONE);
                tvPriceUnit.setVisibility(View.VISIBLE);

                huaBeiPoundageAdapter.notifyDataSetChanged();
                huaBeiPoundageAdapter.clear();
                huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
                huaBeiPoundageAdapter.setSelectPosition(false, -1);

            }
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ivClassSelect.setImageDrawable(getResources().getDrawable(2131232399));
            ivWXSelect.setImageDrawable(getResources().getDrawable(2131232399));
            ivZFBSelect.setImageDrawable(getResources().getDrawable(2131232399));
            ivHUABeiSelect.setImageDrawable(getResources().getDrawable(2131232399));
            ivMBiSelect.setImageDrawable(getResources().getDrawable(2131232398));
            // With MBi the coin icon is shown and the price unit hidden, and the other methods
            // reverse this.
            ivMBiIcon.setVisibility(View.VISIBLE);
            tvPriceUnit.setVisibility(View.GONE);
            if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                huaBeiPoundageAdapter.notifyDataSetChanged();
                huaBeiPoundageAdapter.clear();
                huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
                huaBeiPoundageAdapter.setSelectPosition(false, -1);
            }

        }
    }

    private void setPayStatus(boolean isChioceMBi) {
        // With true, the recharge hint follows the balance whichever method is selected. With
        // false, it only changes while MBi is the selected method.
        if (isChioceMBi) {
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

        // A bean-priced item decides the button by bean balance alone. Otherwise && binds tighter
        // than ||, so confirm is disabled when the price exceeds the MBi balance with MBi chosen
        // or exceeds the class fee with the class-fee method chosen.
        if (needPaySmartBeanCount > 0) {
            setScoreBeanStyle();
        } else if (needPayPriceDouble > mBiNum && payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || needPayPriceDouble > classFee && payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvConfirmPay.setBackgroundColor(ContextCompat.getColor(context, 2131099700));
            tvConfirmPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvConfirmPay.setEnabled(false);
        } else {
            tvConfirmPay.setBackgroundColor(ContextCompat.getColor(context, 2131099806));
            tvConfirmPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvConfirmPay.setEnabled(true);
        }
    }

    /**
     * 判断智慧豆是否满足支付条件
     */
    private void setScoreBeanStyle() {
        // Beans are charged per unit. For example, 10 beans × 3 units = 30 against a balance of 25
        // disables confirm and shows the earn link, while a balance of 30 enables it and shows the
        // total 30.
        if (needPaySmartBeanCount * giftNumber > userBeanScoreInt) {
            tvConfirmPay.setBackgroundColor(ContextCompat.getColor(context, 2131099700));
            tvConfirmPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvConfirmPay.setEnabled(false);
            tvEarnBeanScore.setVisibility(View.VISIBLE);
            tvPayBeanScore.setVisibility(View.GONE);

        } else {
            tvConfirmPay.setBackgroundColor(ContextCompat.getColor(context, 2131099806));
            tvConfirmPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvConfirmPay.setEnabled(true);
            tvEarnBeanScore.setVisibility(View.GONE);
            tvPayBeanScore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + (needPaySmartBeanCount * giftNumber));
            tvPayBeanScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示价格（原价、智慧豆价格）
     *
     * @param entity
     */
    private void setPriceStyle(KeOrderPayItemEntity entity) {
        // The text color depends only on whether the item is discounted. A discounted item also
        // shows its original price struck through with flag 16, the value of
        // Paint.STRIKE_THRU_TEXT_FLAG.
        int textColor;
        if (entity.getDiscounted() == 1) {
            if (entity.getOrigin_price() != null && !TextUtils.isEmpty(entity.getOrigin_price())) {
                tvOriginPrice.setText(CourseStringUtil.getMoney1(MBAStringUtils.numFormatZero(entity.getOrigin_price())));
                // 删除线
                tvOriginPrice.getPaint().setFlags(16);
                tvOriginPrice.setVisibility(View.VISIBLE);
            } else {
                tvOriginPrice.setVisibility(View.GONE);
            }
            textColor = 2131099866;
        } else {
            textColor = 2131099806;
        }

        // A bean count also starts the balance request, and getBeanInfo then calls
        // setScoreBeanStyle. A zero money price shows only the bean count, and a non-zero one
        // combines money and beans.
        if (!MBAStringUtils.isEmpty(entity.getBean_count())) {
            String beanCount = entity.getBean_count();
            needPaySmartBeanCount = Integer.parseInt(beanCount);
            clSmartBean.setVisibility(View.VISIBLE);
            getBeanInfo();
            if (!MBAStringUtils.stringIsZero(entity.getPrice())) {
                String str = entity.getPrice()
                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + beanCount + StringFog.decrypt(new byte[]{}, new byte[]{});
                tvPrice.setText(MBAViewUtil.setTextStyle(context, MBAStringUtils.numFormatZero(str), textColor, 11, 18));
            } else {
                String str = beanCount + StringFog.decrypt(new byte[]{}, new byte[]{});
                tvPrice.setText(str);
                tvPrice.setTextColor(ContextCompat.getColor(context, textColor));
            }
        } else {
            String price = entity.getPrice();
            tvPrice.setText(MBAViewUtil.setTextStyle(context, MBAStringUtils.numFormatZero(price), textColor, 11, 18));
        }
    }

    /**
     * 修改打印数量，最少一份
     *
     * @param isAdd
     */
    private void setPrintNum(boolean isAdd) {
        // Works like setGiftNum for print copies. For example, "2" with minus gives 1 and "1" with
        // minus stays 1. setText triggers onTextChanged before initVoucherUI recalculates.
        String str = edPrintNum.getText().toString();
        if (TextUtils.isEmpty(str)) {
            return;
        }

        int num = Integer.parseInt(str);
        printNumber = num;
        if (isAdd) {
            printNumber = num + 1;
        } else if (num > 1) {
            printNumber = num - 1;
        }
        edPrintNum.setText(String.valueOf(printNumber));
        initVoucherUI();
    }

    /**
     * 改变赠送VIP的样式
     */
    private void setPresentView() {
        // An empty or missing list hides the whole section.
        if (vipPresentModelList == null || vipPresentModelList.size() <= 0) {
            llPresentParent.setVisibility(View.GONE);
            return;
        } else {
            llPresentParent.setVisibility(View.VISIBLE);
        }


        List<WikiVipGiftModel> mlist = new ArrayList<>();
        // With more than three items, each tap on tvPresentMore flips between the first three
        // items and the full list. The current label decides which way it flips. For example, five
        // gifts show three, then five, then three again.
        if (vipPresentModelList.size() > 3) {
            tvPresentMore.setVisibility(View.VISIBLE);

            if (tvPresentMore.getText().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvPresentMore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAViewUtil.drawableRight(tvPresentMore, 2131231201);
                for (int i = 0; i < 3; i++) {
                    mlist.add(vipPresentModelList.get(i));
                }
            } else {
                mlist.addAll(vipPresentModelList);
                tvPresentMore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAViewUtil.drawableRight(tvPresentMore, 2131231225);
            }
            adapterGift.setDataList(mlist);
        } else {
            tvPresentMore.setVisibility(View.GONE);
            adapterGift.setDataList(vipPresentModelList);
        }
    }
    private TextView tvCoupon;
    /**
     * Makes the restricted-build toast in setTotalPrice appear only once, even though
     * setTotalPrice runs many times.
     */
    private boolean isShowToast;
    private String vipOpenTip;
    private OrderTipContactServicePopHelper contactServicePopHelper;
    private ImageView iv_pay_coupon_more;
    // 订单费用
    private double postagePriceDouble;
    /**
     * Passed to the class-fee pop so that it can mark the current choice. -1 means none.
     */
    private int selectClassFeePosition = -1;
    private TextView tvClassMoney;
    private TextView tvClassName;
    /**
     * Kept so that UserVoucherChangce can push refreshed lists into an open coupon pop.
     */
    private CourseCouponPopHelper popHelper;

    private void setTotalPrice() {
        // With a print add-on the quantity is the print count and giftNumber is ignored. For
        // example, an item of 20, print price 5 × 3 copies, purchase discount 2 and member
        // discount 3 gives 20 + 15 − 2 − 3 = 30.
        if (!TextUtils.isEmpty(add_key)) {
            needVoucherPayPriceDouble = originPriceDouble + printPrice * printNumber - discountPriceDouble - disCountVipPriceDouble + addConfigPriceDouble;
        } else {
            // For example, 50 × 2 units − purchase discount 10 = 90 before any voucher.
            needVoucherPayPriceDouble = originPriceDouble * giftNumber - discountPriceDouble - disCountVipPriceDouble + addConfigPriceDouble;
        }

        // A discount voucher scales the amount and a fixed voucher subtracts from it. For example,
        // 90 with factor 8 gives 72, and 90 with a voucher of 15 gives 75.
        if (couponDis) {
            needVoucherPayPriceDouble = (needVoucherPayPriceDouble * couponPriceDouble) * 0.1;
        } else {
            needVoucherPayPriceDouble = needVoucherPayPriceDouble - couponPriceDouble;
        }
        // The floor is applied before postage, so a large voucher can bring the goods amount to 0
        // but never cancels postage.
        if (needVoucherPayPriceDouble < 0) {
            needVoucherPayPriceDouble = 0;
        }
        // For example, 75 plus postage of 8 gives 83.
        needPayPriceDouble = needVoucherPayPriceDouble + postagePriceDouble;
        if (needPayPriceDouble < 0) {
            needPayPriceDouble = 0;
        }
        // 实支付
        tvTotalPrice.setText(MBAStringUtils.numFormat(needPayPriceDouble));
        // Every recalculation gives the installment list the new price and clears its selection.
        // isHuaBei and hb_fq keep their values.
        if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            huaBeiPoundageAdapter.notifyDataSetChanged();
            huaBeiPoundageAdapter.clear();
            huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
            huaBeiPoundageAdapter.setSelectPosition(false, -1);
            huaBeiPoundageAdapter.setPrice(needPayPriceDouble);
        }
        // Passing true refreshes the recharge hint for any selected method, because the price has
        // just changed.
        setPayStatus(true);

        // For four order types in a build whose metadata matches one value, the first
        // recalculation shows a toast, disables confirm and calls onBackPressed 2000 ms later.
        if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (!isShowToast) {
                    isShowToast = true;
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvConfirmPay.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    }, 2000);
                }
            }
        }

    }

    private void setVipOpenStyle(boolean isBlackStyle) {
        // The strip is made visible before the check, so the black style can still hide it when
        // DocVipGuard reports closed.
        vVipOpen.setVisibility(View.VISIBLE);

        if (isBlackStyle && DocVipGuard.isClosed()) {
            vVipOpen.setVisibility(View.GONE);
            return;
        }
        ImageView ivLeft = vVipOpen.findViewById(R.id.iv_left_iv_right);
        TextView tvVipOpen = vVipOpen.findViewById(R.id.tv_vip);
        TextView tvBecomeVip = vVipOpen.findViewById(R.id.tv_become_vip);
        ImageView ivRight = vVipOpen.findViewById(R.id.iv_right);
        ImageView ivBg = vVipOpen.findViewById(R.id.iv_bg);
        int textcolor;
        int bg;
        int left;
        int right;
        // The two styles differ only in tip text, background, side images and text color. Both
        // text views take the same color.
        if (isBlackStyle) {
            vipOpenTip = StringFog.decrypt(new byte[]{}, new byte[]{});
            bg = R.drawable.garvirel_rec_vip_bg_black;
            left = R.drawable.icon_vip_left_three_black;
            right = R.drawable.garvirel_bg_vip_tip_reward_black;
            textcolor = R.color.color_4B505E;
        } else {
            vipOpenTip = StringFog.decrypt(new byte[]{}, new byte[]{});
            bg = R.drawable.garvirel_rec_vip_bg;
            right = R.drawable.garvirel_bg_vip_reward;
            left = R.drawable.icon_vip_left_three;
            textcolor = R.color.color_AB8657;
        }
        ivBg.setImageResource(bg);
        ivLeft.setImageResource(left);
        ivRight.setImageResource(right);
        tvVipOpen.setText(vipOpenTip);
        tvVipOpen.setTextColor(ContextCompat.getColor(context, textcolor));
        tvBecomeVip.setTextColor(ContextCompat.getColor(context,textcolor));
    }

    private void showClassFeePop() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The pop receives the current price and selected position, so it can show the choice
        // already made.
        CourseClassFeePopHelper pop = CourseClassFeePopHelper.with(context).setData(classFeeList).setParam(needPayPriceDouble, selectClassFeePosition).show(llParent);
        pop.setOnSelectClickListener(new CourseClassFeePopHelper.OnSelectClickListener() {
            @Override
            public void select(int position, KeOrderPayModel.Ke_classEntity model) {
                // Clearing the choice resets classFee to 0 and switches payType to one value.
                // Choosing sets the fee from the entry amount, which keeps its previous value when
                // empty, and stores the key that goPay sends.
                if (position == -1 || model == null) {
                    classFee = 0;
                    selectClassFeePosition = -1;
                    clChoosedClass.setVisibility(View.GONE);
                    payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    selectClassFeePosition = position;
                    clChoosedClass.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(model.getAmount())) {
                        classFee = Double.parseDouble(model.getAmount());
                    }
                    tvClassMoney.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMoney(model.getAmount()));
                    tvClassName.setText(model.getTitle());
                    classID = model.getKey();
                    payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                // Refreshing the method rows also runs setPayStatus, which compares
                // needPayPriceDouble with the new classFee.
                setPaySelectImage();
            }
        });


    }

    private void showCouponPop() {
        // The pop opens only when there are welfare vouchers to claim or the loaded voucher list
        // is non-empty.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        //本地没有礼券 && 没有可领福利券，则不可点击
        if (getCanGetWelfareVoucherNum() == 0 && couponList.size() == 0) {
            return;
        }
        // The pop gets localCouponList, so the position it reports indexes the same list that
        // initVoucherUI ordered.
        popHelper = CourseCouponPopHelper.with(context).setSelectPosition(selectCouponPosition).setList(localCouponList).setWelfareList(couponWelfareList).show(llParent);
        popHelper.setOnSelectClickListener(new CourseCouponPopHelper.OnSelectClickListener() {
            @Override
            public void select(int position, MBAVoucherItemModel model) {
                // The chosen voucher replaces the previous one. voucherCellUI then relabels the
                // cell and recalculates the total.
                if (position == -1 || model == null) {
                    selectCouponPosition = -1;
                    couponPriceDouble = 0;
                    couponId = null;
                    couponDis = false;
                } else {
                    selectCouponPosition = position;
                    couponId = model.getVu_id();
                    couponPriceDouble = Double.parseDouble(model.getVoucher_price());
                    couponDis = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVoucher_discount_type());
                }
                voucherCellUI();
            }
        });
    }

    /**
     * 刷新代金券栏的显示并重新计算总价
     */
    private void voucherCellUI() {
        // With usable vouchers and none chosen, the label shows how many there are. For example, 3
        // usable vouchers show "3" plus a suffix.
        iv_pay_coupon_more.setVisibility(View.VISIBLE);
        if (canUseVouchers != null && canUseVouchers.size() > 0) {
            if (MBAStringUtils.isEmpty(couponId)) {
                tvCoupon.setTextColor(ContextCompat.getColor(context, R.color.color_CF1033));
                tvCoupon.setText(canUseVouchers.size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                if (couponDis) {
                    tvCoupon.setTextColor(ContextCompat.getColor(context, R.color.color_CF1033));
                    // new BigDecimal keeps the exact binary value, and HALF_UP then rounds to one
                    // decimal. For example, 8.25 becomes "8.3".
                    BigDecimal bigDecimal = new BigDecimal(couponPriceDouble);
                    String dis = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + StringFog.decrypt(new byte[]{}, new byte[]{});
                    tvCoupon.setText(dis);
                } else {
                    tvCoupon.setTextColor(ContextCompat.getColor(context, R.color.color_CF1033));
                    // String.valueOf on a double always keeps a decimal part, so 15 is passed as
                    // "15.0".
                    tvCoupon.setText(CourseStringUtil.getMinusMoney(String.valueOf(couponPriceDouble)));
                }
            }
        } else {
            // With nothing usable, the label offers the claimable welfare vouchers, or shows a
            // grey default text. The arrow is hidden only when no voucher of any kind was loaded.
            if (getCanGetWelfareVoucherNum() > 0) {
                tvCoupon.setTextColor(ContextCompat.getColor(context, R.color.color_CF1033));
                tvCoupon.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + getCanGetWelfareVoucherNum() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvCoupon.setTextColor(ContextCompat.getColor(context, R.color.color_3C445C_8799A5));
                tvCoupon.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (couponList == null || couponList.size() == 0)
                    iv_pay_coupon_more.setVisibility(View.GONE);
            }
        }
        // Relabelling always ends in a recalculation, so callers do not need to call setTotalPrice
        // themselves.
        setTotalPrice();
        setDiscountCouponLayout();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops every touch on this window while the contact-service pop or the
        // membership pop is showing.
        if (contactServicePopHelper != null && contactServicePopHelper.isShowing()) {
            return false;
        } else if (vipOpenPopHelper != null && vipOpenPopHelper.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public boolean getKeUserInfo() {
        // Only the value 1 counts as membership.
        return MBAAccountHelper.getKeVipInfo() == 1;
    }

    /**
     * Both quantity fields are handled in onTextChanged, so this and afterTextChanged stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
    private TextView tvPostage, tvMBiNum, tvSmartBeanScore;
    private ConstraintLayout clPostage;

    @Override
    protected int layoutId() {
        return 2131493047;
    }

    @Override
    protected void initView() {

        // Binds every view before reading parameters. The reads must come before setOrderInfo
        // because that method branches on orderType, ftType and add_key.
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        llParent = (LinearLayout) findViewById(2131298040);
        ivLogo = (ImageView) findViewById(2131297647);
        tvGiftTip = (TextView) findViewById(2131299871);//礼物的提示
        tvTitle = findViewById(2131299878);
        id_flowlayout = findViewById(2131297295);
        tvPrice = findViewById(2131299874);
        tvOriginPrice = findViewById(2131299875);

        llGiftNum = findViewById(2131298045);
        ivGiftNumMinus = findViewById(2131297644);
        ivGiftNumAdd = findViewById(2131297643);
        edGiftNum = findViewById(2131297075);
        tvPayNum = findViewById(2131299873);
        tvSkuName = findViewById(2131299999);

        //优惠赠送
        llDiscountCoupon = findViewById(2131297972);
        clBuyDiscount = findViewById(2131296737);
        tvBuyDiscount = findViewById(2131299867);
        ConstraintLayout layout = findViewById(2131296663);
        clCoupon = findViewById(2131296739);//优惠券
        iv_pay_coupon_more = findViewById(2131297641);
        tvCoupon = findViewById(2131299869);

        clVipDisCount = findViewById(2131296827);
        tvVipDiscount = findViewById(2131299881);
        tvVipDiscountTip = findViewById(2131299882);
        clPostage = findViewById(2131296755);
        tvPostage = findViewById(2131299910);


//        文库VIP费用、课程收费
        clClassFeeChoose = findViewById(2131296738);//文库VIP费用
        clChoosedClass = findViewById(2131296655);//选中课程的费用
        tvClassName = findViewById(2131299514);
        tvClassMoney = findViewById(2131299513);
        ivClassSelect = findViewById(2131297520);

//                支付方式
        ivMBiSelect = findViewById(2131297648);
        ivWXSelect = findViewById(2131297651);
        ivZFBSelect = findViewById(2131297652);
        ivHUABeiSelect = findViewById(2131297646);
        llWXPay = findViewById(2131296745);
        llZFBPay = findViewById(2131296746);
        llHUABEIPay = findViewById(2131296742);

        clMBiPay = findViewById(2131296743);
        tvMBiNum = findViewById(2131299760);//M币数量
        tvMBiRecharge = findViewById(2131299872);//M币充值

//                智慧豆使用情况
        clSmartBean = findViewById(2131296792);
        tvSmartBeanScore = findViewById(2131300003);
        tvEarnBeanScore = findViewById(2131299644);
        tvPayBeanScore = findViewById(2131300002);

//        会员立省
        vVipOpen = findViewById(2131297356);
        tvVipNowOpen = vVipOpen.findViewById(2131299638);
        ivMBiIcon = findViewById(2131297649);

//        确认支付
        tvConfirmPay = findViewById(2131299868);
        tvTotalPrice = findViewById(2131299879);
        tvPriceUnit = findViewById(2131299880);

        clDocPointPay = findViewById(2131296740);
        tvDocPointNum = findViewById(2131299555);//文库点数量
        tvDocPointRecharge = findViewById(2131299870);//文库点充值

        llPresentParent = findViewById(2131298000);
        tvPresentMore = findViewById(2131299788);//更多优惠

        initGiftAdapter();
        //print
        cl_print=findViewById(2131296757);
        iv_print_logo=findViewById(2131297672);
        iv_print_minus=findViewById(2131297673);
        iv_print_add=findViewById(2131297671);
        tv_print_price=findViewById(2131299913);
        edPrintNum=findViewById(2131297076);

        GradientDrawableHelper.whit(tvMBiRecharge)
                .setColor(2131099806);

        GradientDrawableHelper.whit(layout)
                .setColor(2131099793);


        GradientDrawableHelper.whit(tvEarnBeanScore)
                .setColor(2131099782);

        orderType = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        courseId = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // Numeric source that setOrderInfo turns into courseType through getTypeString.
        int orderInfoSource = mParameters.getInt(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        isTopicDoc = mParameters.getBoolean(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        recordId = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        skuId = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        ftType = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        add_key = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));

        // setOrderInfo runs before initListener and before any request, so the address views it
        // binds exist when setOrderData and the click handler use them.
        setOrderInfo(orderInfoSource);
        initListener();
        // The receiver is registered before the order request starts.
        initPayReceiver();

        // One fetch method is chosen per order type. All of them end in setOrderData, or
        // setDocPointData in points mode, which fills prices and may start the voucher, balance,
        // bean and address requests.
        if (orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            //精品文库VIP信息
            getWikiVipOrderData();
        } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            getDocOrderData();
        } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            getMbiRechargeData();
        } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            getGoodsOrderData();
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            getSignUpProject();
        } else if (orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            getAssessment();
        } else {
            getKeOrderData();
        }

        // A matching metadata value leaves MBi as the only method and never creates the HuaBei
        // adapter. Otherwise the default payType is set and the installment list is built.
        if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            llWXPay.setVisibility(View.GONE);
            llZFBPay.setVisibility(View.GONE);
            llHUABEIPay.setVisibility(View.GONE);
            ivMBiSelect.setImageDrawable(getResources().getDrawable(2131232398));
            payType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            payType = StringFog.decrypt(new byte[]{},
                    new byte[]{});
            intHuaBei();
        }
    }


    public boolean isDocUserInfo() {
        // Membership check used when an add-on is deselected and when deciding the doc VIP tip.
        return MBAAccountHelper.isDocVipInfo();
    }

    public boolean isShowDocVipTip() {
        // The doc VIP tip needs one order type, a non-member user, a non-topic document and
        // PraiseHelper allowing the pop.
        return orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))
                && !isDocUserInfo()//doc没有开通会员
                && !isTopicDoc
                && PraiseHelper.isEnableDocFreeEnablePop();
    }

    public boolean isShowVipTip(String tryStudy) {
        // The course VIP tip needs one order type, the user not being a course member, and the
        // item's vip value equal to one of two values.
        return orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))
                && !orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                && !getKeUserInfo()// ke用户没有开通会员
                && (TextUtils.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}), tryStudy)
                || TextUtils.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}), tryStudy));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode, so any page returning one of these codes
        // triggers the refresh.
        switch (resultCode) {
            // Coming back from a recharge refetches the MBi balance and updates the recharge hint
            // whatever method is selected.
            case 4376:
                getMyMicon(true);
                break;
            // The returned address either carries an email, which is rendered with setEmail from
            // the stored JSON, or is a postal address, which is rendered with setAddressData and
            // also refetches postage.
            case 4384:
                if (data == null) return;
                addressModel = (GoodsAddressModel) data.getSerializableExtra(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                if (TextUtils.isEmpty(addressModel.getEmail())) {
                    setAddressData();
                } else {
                    setEmail();
                }
                break;
            // Only one order type reloads its doc order on this code.
            case 4377:
                if (!orderType.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))) return;
                getDocOrderData();
                break;
            // After membership was opened, the tip pop is closed and the doc order is reloaded so
            // prices pick up the new status.
            case 10018://开通会员回来
                if (vipOpenPopHelper != null && vipOpenPopHelper.isShowing()) {
                    vipOpenPopHelper.dismiss();
                }
                getDocOrderData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After a failed payment, leaving goes through the contact-service pop instead of closing
        // at once.
        if (getBShowPopContactServiceShow()) {
            contactServicePopHelper = OrderTipContactServicePopHelper.with(context, orderType, false).show(llParent);
        } else {
            finish();
        }
    }
    /**
     * Remember which outside page was opened last, so that onResume knows what to refresh. Each
     * click case sets at most one of them and clears the others.
     */
    private boolean mbirecharge, docBuyPoint, vipOpen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base-activity flags, set after super.onCreate.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The ids match the views bound in initView. For example, 2131296738 is clClassFeeChoose
        // and 2131299868 is tvConfirmPay.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            // Choosing a class fee or a payment row clears isHuaBei, except the HuaBei row itself,
            // which sets it. setPaySelectImage then marks the row.
            case 2131296738:
                isHuaBei = false;
                showClassFeePop();
                break;
            case 2131296655:
                isHuaBei = false;
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                setPaySelectImage();
                break;
            // Opening the coupon pop clears the return flags, so onResume does not refresh
            // anything after it.
            case 2131296739:
                mbirecharge = false;
                docBuyPoint = false;
                vipOpen = false;
                showCouponPop();
                break;
            case 2131296743:
                isHuaBei = false;
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                setPaySelectImage();
                break;
            case 2131296745:
                isHuaBei = false;
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                setPaySelectImage();
                break;
            case 2131296742:
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                isHuaBei = true;
                setPaySelectImage();
                break;
            case 2131296746:
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                isHuaBei = false;
                setPaySelectImage();
                break;
            // In the recipient case, an unfilled prompt with no name blocks payment with a toast.
            // With a print add-on, a missing required email field also blocks payment. Otherwise
            // payData runs.
            case 2131299868:
                if (ftType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && tvAddGoodsAddress.getText().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && TextUtils.isEmpty(tvGoodsName.getText())) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (!TextUtils.isEmpty(add_key)) {
                        if (null != MBAAccountHelper.getEmail() && TextUtils.isEmpty(MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }
                    }
                    payData();
                }
                break;
            // With a known address and an empty ftType the address is opened for editing.
            // Otherwise the address page opens, with recipient options in the ftType case. Either
            // result comes back through onActivityResult with code 4384.
            case 2131296679:
                mbirecharge = false;
                docBuyPoint = false;
                vipOpen = false;
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (addressModel != null && ftType.isEmpty()) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), addressModel);
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    break;
                }
                if (ftType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(add_key)) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Boolean.TRUE);
                    }
                }
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            // Two order types open the doc membership page and the rest the course membership
            // page. vipOpen makes onResume refresh or leave the screen when the user returns.
            case 2131297356:
                mbirecharge = false;
                docBuyPoint = false;
                vipOpen = true;
                MBAAccountHelper.setVipFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickEventHelper.clickGoDocVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickEventHelper.clickGoKeVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            case 2131299788:
                mbirecharge = false;
                docBuyPoint = false;
                vipOpen = false;
                setPresentView();
                break;
            case 2131297643:
                mbirecharge = false;
                docBuyPoint = false;
                vipOpen = false;
                setGiftNum(true);
                break;
            case 2131297644:
                mbirecharge = false;
                docBuyPoint = false;
                vipOpen = false;
                setGiftNum(false);
                break;
            case 2131297671:
                mbirecharge = false;
                docBuyPoint = false;
                vipOpen = false;
                setPrintNum(true);
                break;
            case 2131297673:
                mbirecharge = false;
                docBuyPoint = false;
                vipOpen = false;
                setPrintNum(false);
                break;
            // Setting docBuyPoint makes onResume reload the doc order once after the points
            // purchase page.
            case 2131299870:
                mbirecharge = false;
                docBuyPoint = true;
                vipOpen = false;
                MBAAccountHelper.setVipFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            case 2131299643:
                mbirecharge = false;
                docBuyPoint = false;
                vipOpen = false;
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAAccountHelper.setVipFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            // mbirecharge is not cleared in onResume, so the balance is refetched on every resume
            // until another click clears it.
            case 2131299872:
                isHuaBei = false;
                mbirecharge = true;
                docBuyPoint = false;
                vipOpen = false;
                MBAAccountHelper.setVipFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 2131299644:
                mbirecharge = false;
                docBuyPoint = false;
                vipOpen = false;
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are optional. mBroadcastReceiver exists only if vouchers were requested.
        if (null != payCallbackReceiver) {
            unregisterReceiver(payCallbackReceiver);
        }
        if (null != mBroadcastReceiver) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On leaving a field, an empty or zero quantity is reset to 1. For example, "0" or "00"
        // becomes 1. The gift field is checked first when its row is visible.
        if (!hasFocus) {
            if (llGiftNum.getVisibility() == View.VISIBLE) {
                String giftNumStr = edGiftNum.getText().toString().trim();
                if ((!TextUtils.isEmpty(giftNumStr) && Integer.parseInt(giftNumStr) == 0) || TextUtils.isEmpty(giftNumStr)) {
                    giftNumber = 1;
                    edGiftNum.setText(String.valueOf(1));
                    edGiftNum.setSelection(1);
                }
            } else if (cl_print.getVisibility() == View.VISIBLE) {
                String printNumstr = edPrintNum.getText().toString().trim();
                if ((!TextUtils.isEmpty(printNumstr) && Integer.parseInt(printNumstr) == 0) || TextUtils.isEmpty(printNumstr)) {
                    printNumber = 1;
                    edPrintNum.setText(String.valueOf(1));
                    edPrintNum.setSelection(1);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each flag stands for a page opened from onClick, so the matching data is refreshed when
        // the user comes back.
        if (mbirecharge) {
            getMyMicon(true);
        }
        if (docBuyPoint) {
            docBuyPoint = false;
            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                getDocOrderData();
            }
        }
        // vipOpen is not cleared here, so this check runs on every resume after the membership
        // page was opened once.
        if (vipOpen) {
            // 此处判断帮助 如果已报名当前VIP则跳转刷新UI
            // 否则执行订单详情刷新数据
            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && MBAAccountHelper.isKeVip()) {
                onBackPressed();
                MBAAccountHelper.isPayViewPop(false);
                return;
            } else {
                if (null != vipOpenPopHelper && vipOpenPopHelper.isShowing()) {
                    vipOpenPopHelper.dismiss();
                }
                getDocOrderData();
            }
        }
        // 在另一个页面购买完成后，再次回到此页面时进行返回操作。
        if (MBAAccountHelper.getisPayViewPop() && orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // When another page has flagged a completed purchase and the user is now a course
            // member, the screen leaves and clears the flag.
            if (MBAAccountHelper.isKeVip()) {
                onBackPressed();
                MBAAccountHelper.isPayViewPop(false);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Text with fewer than 6 characters is taken as the quantity. More than 6 resets the field
        // to 1, and exactly 6 leaves the last value. The setText inside triggers this method once
        // more with "1", which ends the nesting.
        if (llGiftNum.getVisibility() == View.VISIBLE) {
            String giftNumStr = edGiftNum.getText().toString().trim();
            // For example, "12" gives 12, "1234567" resets to 1, and "123456" keeps the previous
            // number.
            if (!TextUtils.isEmpty(giftNumStr) && giftNumStr.length() < 6) {
                giftNumber = Integer.parseInt(giftNumStr);
                edGiftNum.setSelection(giftNumStr.length());
            } else if (giftNumStr.length() > 6) {
                giftNumber = 1;
                edGiftNum.setText(String.valueOf(1));
                edGiftNum.setSelection(1);
            }
        } else if (cl_print.getVisibility() == View.VISIBLE) {
            String printNumstr = edPrintNum.getText().toString().trim();
            if (!TextUtils.isEmpty(printNumstr) && printNumstr.length() < 6) {
                printNumber = Integer.parseInt(printNumstr);
                edPrintNum.setSelection(printNumstr.length());
            } else if (printNumstr.length() > 6) {
                printNumber = 1;
                edPrintNum.setText(String.valueOf(1));
                edPrintNum.setSelection(1);
            }
        }
        // Every edit recalculates vouchers and the total, even for text that was not parsed.
        initVoucherUI();
    }

    public void payGiftResult() {
        // Opens the gift page first, then the result page. When the user is known and has not
        // bound a mobile number, a bind page is opened between the two. Both result maps carry the
        // same order type, image, course id and course type.
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), giftUrl);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        // Rebuilt from the JSON stored in paySuccess. When no activity was stored, no image is
        // passed.
        PayBean.LogoBean logoBean = MBAJsonUtils.jsonToModel(giftActivity, PayBean.LogoBean.class);
        UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
        if (userInfo2 != null && userInfo2.getMobileBind() != 1) {//判断当前用户是否手机绑定
            Map<String, Object> intentPhone = new HashMap<>();
            intentPhone.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            intentPhone.put(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), intentPhone);
            Map<String, Object> map1 = new HashMap<>();
            map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            if (logoBean != null) {
                map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), logoBean.getImage());
            }
            map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
            map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseType);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map1);
        } else {
            Map<String, Object> map1 = new HashMap<>();
            map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            if (logoBean != null) {
                map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), logoBean.getImage());
            }
            map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
            map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseType);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map1);
        }
    }

    @Override
    public void payResult(String code) {
        // A code containing one value posts a page refresh, whatever the order type.
        if(code.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            EventBus.getDefault().post(new PageRefreshEventBus(true));
        }
        // Each order type has its own success test (contains or equals a fixed code) and its own
        // way of closing. Every failure branch sets the contact-service flag and shows the code
        // text itself as the message.
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                Intent intent = new Intent();
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), code);
                setResult(10018, intent);
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                payGiftResult();
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // As in payDoc, a chosen add-on marks the account as doc VIP unless ftType has the
                // excluded value.
                if (addConfigKey != null && !TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), ftType)) {
                    MBAAccountHelper.setDocVip(true);
                }
                buyDocSuccess();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (addConfigKey != null && !TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), ftType)) {
                    MBAAccountHelper.setDocVip(true);
                }
                // Returns 4377 to the caller, the same code this screen handles in
                // onActivityResult by reloading doc order data.
                setResult(4377);
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setResult(4377);
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // The URL comes from the PayBean handled in paySuccess. Without one the screen
                // only closes.
                if (!TextUtils.isEmpty(signUpProjectUrl)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), signUpProjectUrl);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Three order types open a result page with the order type and course id.
            if (code.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else {
            // For all remaining types, two codes return 10015 and a third returns 10014.
            if (code.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || code.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setResult(10015);
                finish();
            } else if (code.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setResult(10014);
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        }
    }

    /**
     * Shared by the course, MBi, goods, sign-up and assessment fetches. Each of them shows the
     * dialog and this callback hides it.
     */
    private final MBAUICallback<KeOrderPayModel> orderDataCallback = new MBAUICallback<KeOrderPayModel>() {
        @Override
        public void onSuccess(Boolean bSuccess, KeOrderPayModel model) {
            MBALoadingDialog.hideProgressDislog();
            setOrderData(model);
        }

        @Override
        public void onFailure(int iCode, String sMsg) {
            MBAToast.show(sMsg);
            MBALoadingDialog.hideProgressDislog();
        }
    };

    //查询课程订单信息
    private void getKeOrderData() {
        // couponId is null at first and passed as is, and courseType must already be set by
        // setOrderInfo.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(CourseService.class).getPayOrderInfo(courseId, courseType, skuId, couponId, orderDataCallback);
    }

    //查询文档订单信息
    private void getDocOrderData() {
        MBALoadingDialog.showProgressDialog(context);
        // Also used for refreshes after membership, point purchases and result codes.
        // getDocPayType sends the order type, and add_key is passed so the server can include
        // print data.
        DocServiceImpl.getInstance().getDocOrderData(courseId, getDocPayType(), add_key, new MBAUICallback<KeOrderPayModel>() {
            @Override
            public void onSuccess(Boolean bSuccess, KeOrderPayModel model) {
                MBALoadingDialog.hideProgressDislog();
                // In points mode the model goes to setDocPointData. Otherwise setOrderData fills
                // the screen and setDocAddConfig builds the add-on list.
                if (clDocPointPay.getVisibility() == View.VISIBLE) {
                    // 积分支付
                    setDocPointData(model);
                } else {
                    setOrderData(model);
                    setDocAddConfig(model);
                }
            }

            @Override
            public void onFailure(int iCode, String sMsg) {
                MBAToast.show(sMsg);
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    //查询M币充值订单信息
    private void getMbiRechargeData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(PassportService.class).mBiRechargeOrder(courseId, orderDataCallback);
    }

    //查询商品订单信息
    private void getGoodsOrderData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getGoodsOrderDetail(courseId, orderDataCallback);
    }

    //查询报名项目订单信息
    private void getSignUpProject() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getSignUpProjectOrderDetail(courseId, orderDataCallback);
    }

    //查询测评订单信息
    private void getAssessment() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getAssessmentOrderDetail(courseId, recordId, orderDataCallback);
    }

    /**
     * 文档支付的类型即订单类型
     */
    private String getDocPayType() {
        // Doc endpoints receive the order type itself as the pay type.
        return orderType;
    }

    /**
     * 文档购买成功：通知上一页刷新并关闭
     */
    private void buyDocSuccess() {
        // Result 10018 tells the caller to refresh, and the screen closes.
        setResult(10018);
        finish();
    }

    /**
     * 支付失败过，返回时先弹出联系客服
     */
    private boolean getBShowPopContactServiceShow() {
        return bPayShowPopContactServiceShow;
    }

    /**
     * 课程类型：1 普通课程，2 专栏，3 套餐（同 MBAStringUtils.getCourseType）
     */
    private String getTypeString(int type) {
        // For example, 3 gives "package" and 0 gives an empty string.
        if (type == 1) {
            return "course";
        } else if (type == 2) {
            return "column";
        } else if (type == 3) {
            return "package";
        }
        return "";
    }

    private String getPayCourseType(int type) {
        // Both callers currently map the same way, so course and gift orders use the same type
        // strings.
        return getTypeString(type);
    }

    private String getPayGiftType(int type) {
        return getTypeString(type);
    }

    // 获取 我的麦币信息
    private void getMyMicon(final boolean needSelect) {
        BeanContext.getBean(PassportService.class).getWealth(new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean hasMore, String result) {
                // An empty result counts as a balance of 0, and the raw text is shown. needSelect
                // is passed on to setPayStatus.
                mBiNum = MBAStringUtils.isEmpty(result) ? 0 : Double.parseDouble(result);
                tvMBiNum.setText(result);
                setPayStatus(needSelect);
            }

            @Override
            public void onFailure(int code, String error) {
                MBAToast.show(error);
            }
        });
    }

    // 智慧豆余额
    private void getBeanInfo() {
        BeanContext.getBean(MainService.class).getSmartBeanInfo(new MBAUICallback<MyStudyLeaveScoreModel>() {
            @Override
            public void onSuccess(Boolean status, MyStudyLeaveScoreModel model) {
                // A null model leaves the bean balance and button state as they were.
                if (model == null) {
                    return;
                }
                // An empty balance counts as 0, so any bean price disables confirm in
                // setScoreBeanStyle.
                userBeanScoreInt = MBAStringUtils.isEmpty(model.getUb_wealth()) ? 0 : Integer.parseInt(model.getUb_wealth());
                tvSmartBeanScore.setText(model.getUb_wealth());
                setScoreBeanStyle();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    // 收货地址：取第一个（默认）地址
    private void getGoodsAddressList() {
        BeanContext.getBean(MainService.class).getGoodsAddressList(new MBAUICallback<GoodsAddressModel>() {
            @Override
            public void onSuccess(Boolean isFromCache, List<GoodsAddressModel> list) {
                // Only the first address is used. An empty list keeps any earlier addressModel,
                // and setAddressData still runs.
                if (list != null && list.size() > 0) {
                    addressModel = list.get(0);
                }
                setAddressData();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    // 按收货地址计算运费
    private void getPostage(String receiveId) {
        BeanContext.getBean(MainService.class).getPostage(courseId, receiveId, new MBAUICallback<GoodsAddressModel>() {
            @Override
            public void onSuccess(Boolean isCache, GoodsAddressModel model) {
                // A missing model, or an empty or zero postage, sets postage to 0 and hides the
                // row.
                String postage = model == null ? null : model.getPostage();
                if (MBAStringUtils.isEmpty(postage) || MBAStringUtils.stringIsZero(postage)) {
                    postagePriceDouble = 0;
                    clPostage.setVisibility(View.GONE);
                } else {
                    postagePriceDouble = Double.parseDouble(postage);
                    clPostage.setVisibility(View.VISIBLE);
                    tvPostage.setText(CourseStringUtil.getMoney(postage));
                }
                // Postage is added last in setTotalPrice, so this recalculation changes only the
                // final amount.
                setTotalPrice();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    // 优惠券变化（领取福利券后）重新获取
    private void UserVoucherChangce() {
        // Repeats the query saved by requestVoucherItems. initVoucherUI then clears the selection
        // and picks the first usable voucher again.
        BeanContext.getBean(MainService.class).getVoucherItems(voucher_item_id, voucher_item_type, voucher_subtypes,
                Double.toString(originPriceDouble), new MBAUICallback<MBAVoucherItemModel>() {
                    @Override
                    public void onSuccess(Boolean hasNext, List<MBAVoucherItemModel> list) {
                        couponList = list;
                        initVoucherUI();
                        // An open pop is refreshed only after the welfare list has been loaded,
                        // using the newly ordered list and selection.
                        if (popHelper != null && couponWelfareList != null) {
                            popHelper.setSelectPosition(selectCouponPosition).setList(localCouponList).setWelfareList(couponWelfareList);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
    }

    // 可领取的福利券数量
    private int getCanGetWelfareVoucherNum() {
        // Counts welfare vouchers whose user state equals one fixed value. A missing list counts
        // as 0, so the coupon cell treats it as nothing to claim.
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
}
