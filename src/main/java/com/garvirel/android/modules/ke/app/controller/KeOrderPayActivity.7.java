package com.garvirel.android.modules.ke.app.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.helper.OrderTipContactServicePopHelper;
import com.garvirel.android.modules.ke.helper.OrderTipVipOpenPopHelper;
import com.garvirel.android.modules.ke.receiver.PayCallbackReceiver;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.GoodsAddressModel;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout;
import com.garvirel.android.modules.main.helper.PraiseHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAAppUtils;

/**
 * 支付页面
 */
@Route(path = "/ke/pay")
public class KeOrderPayActivity extends MBABaseActivity implements View.OnClickListener, PayCallbackReceiver.PayCallback, TextWatcher, View.OnFocusChangeListener {

    private LinearLayout llParent;
    private ImageView ivLogo;
    private TextView tvTitle, tvPrice, tvOriginPrice, tvPayNum,
            tvSkuName, tvCoupon, tvVipDiscount, tvVipDiscountTip, tvClassMoney,
            tvPriceUnit, tvBuyDiscount, tvPostage, tvGiftTip, tvMBiNum, tvSmartBeanScore,
            tvEarnBeanScore, tvPayBeanScore, tvTotalPrice, tvConfirmPay;
    private TextView tvClassName, tvMBiRecharge, tvDocPointNum, tvDocPointRecharge;
    private ImageView ivClassSelect, ivMBiIcon, ivMBiSelect, ivWXSelect, ivZFBSelect, ivHUABeiSelect;
    private KeTagFlowLayout id_flowlayout;
    private ConstraintLayout llWXPay, llZFBPay, llHUABEIPay;
    private ConstraintLayout clVipDisCount, clPostage;
    private LinearLayout llDiscountCoupon;
    private ConstraintLayout clClassFeeChoose, clChoosedClass, clMBiPay, clDocPointPay, cl_print, clCoupon, clBuyDiscount;
    private ConstraintLayout clSmartBean;
    private LinearLayout llGiftNum;
    private ImageView ivGiftNumMinus, ivGiftNumAdd;
    private EditText edGiftNum;
    private View vVipOpen;
    private TextView tvVipNowOpen;
    private LinearLayout llPresentParent;
    private TextView tvPresentMore;

    private EditText edPrintNum;
    private ImageView iv_print_minus,iv_pay_coupon_more;

    private String recordId;
    private String skuId;
    private String courseId;
    private String ftType;
    private ImageView iv_print_logo,iv_print_add;
    private TextView tv_print_price;
    private String orderType;
    private String payType = StringFog.decrypt(new byte[]{},
            new byte[]{});//支付类型
    private String add_key;
    private GoodsAddressModel addressModel;

    private OrderTipVipOpenPopHelper vipOpenPopHelper;

    private OrderTipContactServicePopHelper contactServicePopHelper;
    private boolean isTopicDoc;

    @Override
    protected int layoutId() {
        return 2131493047;
    }

    @Override
    protected void initView() {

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

        setOrderInfo(orderInfoSource);
        initListener();
        initPayReceiver();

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
        return MBAAccountHelper.isDocVipInfo();
    }

    public boolean isShowDocVipTip() {
        return orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))
                && !isDocUserInfo()//doc没有开通会员
                && !isTopicDoc
                && PraiseHelper.isEnableDocFreeEnablePop();
    }

    public boolean isShowVipTip(String tryStudy) {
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
        switch (resultCode) {
            case 4376:
                getMyMicon(true);
                break;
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
            case 4377:
                if (!orderType.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))) return;
                getDocOrderData();
                break;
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
        if (getBShowPopContactServiceShow()) {
            contactServicePopHelper = OrderTipContactServicePopHelper.with(context, orderType, false).show(llParent);
        } else {
            finish();
        }
    }
}
