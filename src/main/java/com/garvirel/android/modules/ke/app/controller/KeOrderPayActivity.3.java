package com.garvirel.android.modules.ke.app.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.b_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.DocAddConfigAdapter;
import com.garvirel.android.modules.ke.helper.OrderTipVipOpenPopHelper;
import com.garvirel.android.modules.ke.receiver.PayCallbackReceiver;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.GoodsAddressModel;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.DocVipGuard;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.KeOrderPayItemEntity;
import com.garvirel.passport.model.KeOrderPayModel;
import java.util.List;

/**
 * 创建订单、确认订单
 */
@Route(path = "/ke/pay")
public class KeOrderPayActivity extends MBABaseActivity implements View.OnClickListener,
        PayCallbackReceiver.PayCallback, TextWatcher, View.OnFocusChangeListener {
    private GoodsAddressModel addressModel;
    private String courseId;
    private String courseType;
    private String orderType;

    private double needPayPriceDouble;//实付价
    private double docPointNumDouble;//文档积分余额
    private double originPriceDouble;//原价
    private double disCountVipPriceDouble;//会员优惠金额
    private double addConfigPriceDouble;//附加商品价格
    private String addressId;//地址id
    private String addConfigKey;//附加商品key
    private String voucher_item_id;
    private String voucher_item_type;
    private String voucher_subtypes;
    private boolean bShowVoucherCell;
    private OrderTipVipOpenPopHelper vipOpenPopHelper;

    private List<MBAVoucherItemModel> couponList;
    private List<MBAVoucherItemModel> couponWelfareList;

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
    private TextView tvDocPointRecharge;
    private TextView tvConfirmPay;

    //地址
    private TextView tvGoodsName;
    private TextView tvGoodsPhone;
    private TextView tvGoodsAddress;
    private TextView tvAddGoodsAddress;

    private ConstraintLayout clVipDisCount;
    private LinearLayout llDiscountCoupon;
    private ConstraintLayout clClassFeeChoose;
    private ConstraintLayout clBuyDiscount;
    private ConstraintLayout clCoupon;
    private boolean isTopicDoc;
    private View vVipOpen;
    private LinearLayout llParent;

    private void requestVoucherItems() {
        bShowVoucherCell = false;
        String voucher_item_type = "";
        String voucher_subtypes = "";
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

        if (MBAStringUtils.isEmpty(voucher_item_type)) {
            return;
        }
        bShowVoucherCell = true;
        this.voucher_item_id = courseId;
        this.voucher_item_type = voucher_item_type;
        this.voucher_subtypes = voucher_subtypes;

        mBroadcastReceiver = new mBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mBroadcastReceiver, filter);
        }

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

                addressModel.setProvinceName(provinceName);
                addressModel.setCityName(cityName);
                addressModel.setCountyName(countyName);
            }

            tvGoodsAddress.setText(provinceName + " "
                    + cityName + " "
                    + countyName + " "
                    + addressModel.getAddress());

            tvGoodsAddress.setPadding(0, 0, 0, MBADimension.dip2px(12));

            getPostage(addressModel.getReceive_id());

        }
    }

    private void setDiscountCouponLayout() {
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
        if (keOrderPayModel.getAdd_configs() != null && keOrderPayModel.getAdd_configs().size() > 0) {
            clDocAddConfig.setVisibility(View.VISIBLE);

            vVipOpen.setVisibility(View.GONE);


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

                    KeOrderPayModel.Add_configsEntity addConfigsEntity = adapter.getDataList().get(position);
                    if (addConfigsEntity.isSelect()) {
                        addConfigsEntity.setSelect(false);
                        if (!isDocUserInfo()) {
                            clVipDisCount.setVisibility(View.GONE);
                            disCountVipPriceDouble = 0;
                        }
                        addConfigKey = null;
                        addConfigPriceDouble =0;
                    } else {
                        if (TextUtils.isEmpty(keOrderPayModel.getConfig_vip_discount())) {
                            disCountVipPriceDouble = 0;
                            clVipDisCount.setVisibility(View.GONE);
                        } else {
                            disCountVipPriceDouble = Double.parseDouble(keOrderPayModel.getConfig_vip_discount());
                            tvVipDiscount.setText(CourseStringUtil.getMinusMoney(keOrderPayModel.getConfig_vip_discount()));
                            clVipDisCount.setVisibility(View.VISIBLE);
                        }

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
        KeOrderPayItemEntity itemEntity = keOrderPayModel.getItem();
        ImageLoader.load(itemEntity.getImage()).placeholder(2131232149).isRoundNew().into(ivLogo);
        tvTitle.setText(itemEntity.getTitle());
        if (!TextUtils.isEmpty(itemEntity.getPrice())) {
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

        needPayPriceDouble = needPayPriceDouble - disCountVipPriceDouble;
        tvTotalPrice.setText(MBAStringUtils.numFormat(needPayPriceDouble));
        tvPriceUnit.setVisibility(View.GONE);

        if (keOrderPayModel.getUser() != null) {
            if (!TextUtils.isEmpty(keOrderPayModel.getUser().getUser_wealth())) {
                String wealth = keOrderPayModel.getUser().getUser_wealth();
                docPointNumDouble = Double.parseDouble(wealth);
                tvDocPointNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{})
                        + wealth + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        if (needPayPriceDouble > docPointNumDouble) {
            tvDocPointRecharge.setVisibility(View.GONE);
            GradientDrawableHelper.whit(tvDocPointRecharge).setColor(2131099806)
                    .setCornerRadius(MBADimension.dip2px(2));

            tvConfirmPay.setBackgroundColor(b_2.b(context, 2131099700));
            tvConfirmPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvConfirmPay.setEnabled(false);
        } else {
            tvDocPointRecharge.setVisibility(View.GONE);

            tvConfirmPay.setBackgroundColor(b_2.b(context, 2131099806));
            tvConfirmPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvConfirmPay.setEnabled(true);
        }
        if (isShowDocVipTip()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    vipOpenPopHelper = OrderTipVipOpenPopHelper.with(context, orderType).show(llParent);
                }
            }, 300);

        initVipNowOpen();
        }
        setIsShowVIpTip(keOrderPayModel);

        clBuyDiscount.setVisibility(View.GONE);
        clCoupon.setVisibility(View.GONE);
        setDiscountCouponLayout();

        clClassFeeChoose.setVisibility(View.GONE);
    }


    public class mBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                UserVoucherChangce();
            }
        }
    }
}
