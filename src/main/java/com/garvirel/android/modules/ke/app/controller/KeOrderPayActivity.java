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

@Route(path = "/ke/pay")
public class KeOrderPayActivity extends MBABaseActivity implements View.OnClickListener, PayCallbackReceiver.PayCallback, TextWatcher, View.OnFocusChangeListener {

    private ConstraintLayout clClassFeeChoose;
    private ConstraintLayout clCoupon;
    private ConstraintLayout clChoosedClass;
    private TextView tvMBiRecharge;
    private TextView tvDocPointRecharge;
    private TextView tvEarnBeanScore;
    private ConstraintLayout clMBiPay;
    private View vVipOpen;
    private TextView tvVipNowOpen;
    private TextView tvPresentMore;
    private ConstraintLayout llWXPay;
    private ConstraintLayout llZFBPay;
    private ConstraintLayout llHUABEIPay;
    private String payType = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private TextView tvConfirmPay;
    private boolean bShowVoucherCell;
    private boolean bPayShowPopContactServiceShow;

    private String orderType;
    private PayCallbackReceiver payCallbackReceiver;
    //课程id
    private String courseId;
    private String coursePayType;
    private String skuId;
    private String recordId;
    //优惠券id
    private String couponId;
    private int selectCouponPosition = -1;
    private List<MBAVoucherItemModel> couponList;
    private List<MBAVoucherItemModel> localCouponList;
    private List<MBAVoucherItemModel> canUseVouchers;
    private List<MBAVoucherItemModel> noCanUseVouchers;
    private double couponPriceDouble;
    private Boolean couponDis = false;
    private double needPayPriceDouble;
    private double needVoucherPayPriceDouble;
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
    private int groupBookId;
    private boolean isTopicDoc;
    private RecyclerView huaBeiRecyclerView;
    private boolean isHuaBei;
    private HuaBeiPoundageAdapter huaBeiPoundageAdapter;
    private List<Integer> huaBeiPoundList;
    private String hbFq = "";
    private String classID;
    private String hb_fq;

    //查询wiki会员订单信息
    private void getWikiVipOrderData() {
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
        payCallbackReceiver = new PayCallbackReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        payCallbackReceiver.setWxCallback(this);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payCallbackReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payCallbackReceiver, filter);
        }
    }

    private void initVipNowOpen() {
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
        if (bShowVoucherCell) {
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
                if (model.isbSerControlDisable() || needVoucherPayPriceDouble < Double.valueOf(model.getVoucher_need_price())) {
                    model.bNoCanUse = true;
                    //不可以使用
                    noCanUseVouchers.add(model);
                } else {
                    model.bNoCanUse = false;
                    canUseVouchers.add(model);
                }
            }
            localCouponList.addAll(canUseVouchers);
            localCouponList.addAll(noCanUseVouchers);
            clCoupon.setVisibility(View.VISIBLE);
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
            setPaySelectImage();
            huaBeiPoundageAdapter.notifyDataSetChanged();
            huaBeiPoundageAdapter.clear();
            huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
            huaBeiPoundageAdapter.setSelectPosition(true, position);
            hb_fq = "" + huaBeiPoundList.get(position);
        });
    }

    private void payData() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        bPayShowPopContactServiceShow = false;
        if (isHuaBei) {
            hbFq = hb_fq;
        } else {
            hbFq = "";
        }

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
                goPay();
            }
        }
    }

}
