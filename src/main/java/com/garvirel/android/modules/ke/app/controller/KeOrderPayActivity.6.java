package com.garvirel.android.modules.ke.app.controller;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.b_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.adapter.HuaBeiPoundageAdapter;
import com.garvirel.android.modules.ke.helper.CourseClassFeePopHelper;
import com.garvirel.android.modules.ke.helper.CourseCouponPopHelper;
import com.garvirel.android.modules.ke.helper.OrderTipContactServicePopHelper;
import com.garvirel.android.modules.ke.helper.OrderTipVipOpenPopHelper;
import com.garvirel.android.modules.ke.receiver.PayCallbackReceiver;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.framework.helper.DocVipGuard;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.model.KeOrderPayModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 课程-订单支付 页面
 */
@Route(path = "/ke/pay")
public class KeOrderPayActivity extends MBABaseActivity implements View.OnClickListener, PayCallbackReceiver.PayCallback, TextWatcher, View.OnFocusChangeListener {
    private TextView tvCoupon;
    private LinearLayout llParent;
    private TextView tvConfirmPay;
    private boolean isShowToast;
    private String vipOpenTip;
    private TextView tvTotalPrice;
    private OrderTipVipOpenPopHelper vipOpenPopHelper;
    private OrderTipContactServicePopHelper contactServicePopHelper;
    private ImageView iv_pay_coupon_more;
    private View vVipOpen;
    private HuaBeiPoundageAdapter huaBeiPoundageAdapter;
    // 支付方式
    private String payType = StringFog.decrypt(new byte[]{}, new byte[]{});
    private String orderType;
    // 订单费用
    private double postagePriceDouble;
    private double originPriceDouble;
    private double discountPriceDouble;
    private double disCountVipPriceDouble;
    private double addConfigPriceDouble;
    private double couponPriceDouble;
    private String add_key;
    private int printPrice;
    private double needVoucherPayPriceDouble;
    private double needPayPriceDouble;
    // 所有可用代金券列表
    private List<MBAVoucherItemModel> canUseVouchers;
    private List<MBAVoucherItemModel> couponList;
    private List<MBAVoucherItemModel> localCouponList;
    // 可领福利代金券列表
    private List<MBAVoucherItemModel> couponWelfareList;
    private int selectCouponPosition = -1;
    // 显示课程费的布局
    private ConstraintLayout clChoosedClass;
    // 课程费
    private double classFee;
    private int selectClassFeePosition = -1;
    // 课程费类型列表
    private List<KeOrderPayModel.Ke_classEntity> classFeeList;
    private TextView tvClassMoney;
    private TextView tvClassName;
    // 课程费id
    private String classID;
    // 代金券id
    private String couponId;
    private CourseCouponPopHelper popHelper;
    private Boolean couponDis = false;
    private int giftNumber = 1;
    private int printNumber = 1;
    // 花呗支付手续费
    private List<Integer> huaBeiPoundList;

    private void setTotalPrice() {
        if (!TextUtils.isEmpty(add_key)) {
            needVoucherPayPriceDouble = originPriceDouble + printPrice * printNumber - discountPriceDouble - disCountVipPriceDouble + addConfigPriceDouble;
        } else {
            needVoucherPayPriceDouble = originPriceDouble * giftNumber - discountPriceDouble - disCountVipPriceDouble + addConfigPriceDouble;
        }

        if (couponDis) {
            needVoucherPayPriceDouble = (needVoucherPayPriceDouble * couponPriceDouble) * 0.1;
        } else {
            needVoucherPayPriceDouble = needVoucherPayPriceDouble - couponPriceDouble;
        }
        if (needVoucherPayPriceDouble < 0) {
            needVoucherPayPriceDouble = 0;
        }
        needPayPriceDouble = needVoucherPayPriceDouble + postagePriceDouble;
        if (needPayPriceDouble < 0) {
            needPayPriceDouble = 0;
        }
        // 实支付
        tvTotalPrice.setText(MBAStringUtils.numFormat(needPayPriceDouble));
        if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            huaBeiPoundageAdapter.notifyDataSetChanged();
            huaBeiPoundageAdapter.clear();
            huaBeiPoundageAdapter.setDataList(huaBeiPoundList);
            huaBeiPoundageAdapter.setSelectPosition(false, -1);
            huaBeiPoundageAdapter.setPrice(needPayPriceDouble);
        }
        setPayStatus(true);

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
        tvVipOpen.setTextColor(b_2.b(context, textcolor));
        tvBecomeVip.setTextColor(b_2.b(context,textcolor));
    }

    private void showClassFeePop() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        CourseClassFeePopHelper pop = CourseClassFeePopHelper.with(context).setData(classFeeList).setParam(needPayPriceDouble, selectClassFeePosition).show(llParent);
        pop.setOnSelectClickListener(new CourseClassFeePopHelper.OnSelectClickListener() {
            @Override
            public void select(int position, KeOrderPayModel.Ke_classEntity model) {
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
                setPaySelectImage();
            }
        });


    }

    private void showCouponPop() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        //本地没有礼券 && 没有可领福利券，则不可点击
        if (getCanGetWelfareVoucherNum() == 0 && couponList.size() == 0) {
            return;
        }
        popHelper = CourseCouponPopHelper.with(context).setSelectPosition(selectCouponPosition).setList(localCouponList).setWelfareList(couponWelfareList).show(llParent);
        popHelper.setOnSelectClickListener(new CourseCouponPopHelper.OnSelectClickListener() {
            @Override
            public void select(int position, MBAVoucherItemModel model) {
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
        iv_pay_coupon_more.setVisibility(View.VISIBLE);
        if (canUseVouchers != null && canUseVouchers.size() > 0) {
            if (MBAStringUtils.isEmpty(couponId)) {
                tvCoupon.setTextColor(b_2.b(context, R.color.color_CF1033));
                tvCoupon.setText(canUseVouchers.size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                if (couponDis) {
                    tvCoupon.setTextColor(b_2.b(context, R.color.color_CF1033));
                    BigDecimal bigDecimal = new BigDecimal(couponPriceDouble);
                    String dis = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + StringFog.decrypt(new byte[]{}, new byte[]{});
                    tvCoupon.setText(dis);
                } else {
                    tvCoupon.setTextColor(b_2.b(context, R.color.color_CF1033));
                    tvCoupon.setText(CourseStringUtil.getMinusMoney(String.valueOf(couponPriceDouble)));
                }
            }
        } else {
            if (getCanGetWelfareVoucherNum() > 0) {
                tvCoupon.setTextColor(b_2.b(context, R.color.color_CF1033));
                tvCoupon.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + getCanGetWelfareVoucherNum() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvCoupon.setTextColor(b_2.b(context, R.color.color_3C445C_8799A5));
                tvCoupon.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (couponList == null || couponList.size() == 0)
                    iv_pay_coupon_more.setVisibility(View.GONE);
            }
        }
        setTotalPrice();
        setDiscountCouponLayout();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contactServicePopHelper != null && contactServicePopHelper.isShowing()) {
            return false;
        } else if (vipOpenPopHelper != null && vipOpenPopHelper.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public boolean getKeUserInfo() {
        return MBAAccountHelper.getKeVipInfo() == 1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


}
