package com.garvirel.android.modules.ke.app.controller;

import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.adapter.HuaBeiPoundageAdapter;
import com.garvirel.android.modules.ke.helper.OrderTipVipOpenPopHelper;
import com.garvirel.android.modules.ke.receiver.PayCallbackReceiver;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.KeOrderPayItemEntity;
import com.garvirel.passport.model.KeOrderPayModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/ke/pay")
public class KeOrderPayActivity extends MBABaseActivity implements View.OnClickListener, PayCallbackReceiver.PayCallback, TextWatcher, View.OnFocusChangeListener {
    private String orderType;
    private String payType = StringFog.decrypt(new byte[]{}, new byte[]{});


    private String ftType;
    private LinearLayout llParent;
    private ImageView ivLogo;
    private TextView tvTitle, tvSkuName;
    private KeTagFlowLayout id_flowlayout;
    private TextView tvBuyDiscount, tvVipDiscount;
    private ConstraintLayout clMBiPay, clGoodsAddress, clVipDisCount, clBuyDiscount,clClassFeeChoose,llHUABEIPay;
    private ImageView iv_print_logo, address_fenge;
    private TextView tv_print_price;
    private double originPriceDouble; // 原价
    private double discountPriceDouble; // 配置优惠金额
    private double disCountVipPriceDouble; // 会员抵扣金额
    private LinearLayout llGiftNum;
    private EditText edGiftNum;
    private int giftNumber = 1; // 礼品的数量
    private TextView tvPayNum, tvAddGoodsAddress, tvGoodsName, tvGoodsPhone, tvGoodsAddress, tvReceivedAddress, tvGoodsRemark;
    private int printPrice;
    // 配送
    private String add_key;
    private int groupBookId;
    private String addConfigKey;

    private OrderTipVipOpenPopHelper vipOpenPopHelper;

    private List<KeOrderPayModel.Ke_classEntity> classFeeList;

    private List<Integer> huaBeiPoundList;
    private HuaBeiPoundageAdapter huaBeiPoundageAdapter;
    private boolean isHuaBei;

    private void setEmail() {
        String name = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String phone = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String address = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String remark = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String receivedAddress = MBAAccountHelper.getEmail().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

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
        clGoodsAddress.setVisibility(View.VISIBLE);
    }


    private void setGiftNum(boolean isAdd) {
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
        edGiftNum.setText(String.valueOf(giftNumber));
        initVoucherUI();
    }

    private void setIsShowVIpTip(KeOrderPayModel entity) {
        if (entity.getUser() != null && entity.getUser().getUser_vip() == 0) {
            if (!TextUtils.equals(ftType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setVipOpenStyle(true);
            }
        }
    }


    private void setOrderData(KeOrderPayModel entity) {
        KeOrderPayItemEntity item = entity.getItem();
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
        if (1 != entity.getNoallowVoucher()) {
            if (Float.valueOf(entity.getItem().getPrice()) > 0) {// 价格非0时请求优惠券
                requestVoucherItems();
            }
        }
        // 根据不同的条件设置不同的价格
        setTotalPrice();
        setDiscountCouponLayout();
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && entity.getKe_class() != null && entity.getKe_class().size() > 0) {
            clClassFeeChoose.setVisibility(View.VISIBLE);
            classFeeList = new ArrayList<>();
            classFeeList.addAll(entity.getKe_class());
        } else {
            clClassFeeChoose.setVisibility(View.GONE);
        }
        // 是否显示开通会员提示
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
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

        groupBookId = item.getGroupbooking_set_id();

        if (clMBiPay.getVisibility() == View.VISIBLE) {
            getMyMicon(false);
        }

        // 保存PayResultAd
        MBAAccountHelper.savePayResultAd(MBAJsonUtils.objectToString(entity.getPay_result_ad()));

        // 保存支付结果图片指引
        MBAAccountHelper.savePayResultGuideImage(entity.getItem().getGuide_image());

        // 花呗分期
        if (item.getSku_hb_fq() == 1 && item.getSku_hb_fq_num().size() > 0 && !MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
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
            llHUABEIPay.setVisibility(View.GONE);
        }


    }

}
