package com.garvirel.android.modules.ke.app.controller;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.b_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.adapter.HuaBeiPoundageAdapter;
import com.garvirel.android.modules.ke.receiver.PayCallbackReceiver;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.OrderDetailGiftAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.KeOrderPayItemEntity;
import com.garvirel.passport.model.WikiVipGiftModel;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/ke/pay")
public class KeOrderPayActivity extends MBABaseActivity implements View.OnClickListener, PayCallbackReceiver.PayCallback, TextWatcher, View.OnFocusChangeListener {

    private String payType = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private int giftNumber = 1;
    private int printNumber = 1;

    private int needPaySmartBeanCount = 0;

    private int userBeanScoreInt = 0;

    private double classFee;
    private boolean isHuaBei;

    private TextView tvPrice;
    private TextView tvPriceUnit;
    private TextView tvOriginPrice;
    private TextView tvPayNum;
    private TextView tvGiftTip;
    private TextView tvEarnBeanScore;
    private TextView tvPayBeanScore;

    private LinearLayout llGiftNum;
    private ConstraintLayout llWXPay;
    private ConstraintLayout llZFBPay;
    private ConstraintLayout llHUABEIPay;
    private ConstraintLayout clMBiPay;

    private LinearLayout llPresentParent;
    private TextView tvPresentMore;
    private OrderDetailGiftAdapter adapterGift;
    private List<WikiVipGiftModel> vipPresentModelList;

    private ConstraintLayout cl_print;
    private EditText edPrintNum;
    private ImageView ivClassSelect;
    private ImageView ivWXSelect;
    private ImageView ivZFBSelect;
    private ImageView ivMBiSelect;
    private ImageView ivMBiIcon;
    private ImageView ivHUABeiSelect;
    private TextView tvMBiRecharge;
    private TextView tvConfirmPay;
    private ConstraintLayout clDocPointPay;
    // 微币折算后需要支付的金额
    private double needPayPriceDouble;
    // 账户拥有的微币
    private double mBiNum;

    private ConstraintLayout clSmartBean;

    private String orderType;
    private String courseType;
    private String coursePayType;
    private String groupBookType;
    private String courseId;
    private String ftType;
    private String hb_fq;

    private ConstraintLayout clGoodsAddress;
    private TextView tvGoodsName;
    private TextView tvGoodsRemark;
    private TextView tvGoodsPhone;
    private TextView tvGoodsAddress;
    private TextView tvReceivedAddress;
    private TextView tvAddGoodsAddress;
    private ImageView address_fenge;
    private String add_key;

    private List<Integer> huaBeiPoundList;
    private HuaBeiPoundageAdapter huaBeiPoundageAdapter;

    private void setOrderInfo(int position) {
        courseType = getTypeString(position);
        if (orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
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
                courseId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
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
                if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    clMBiPay.setVisibility(View.VISIBLE);
                } else {
                    clMBiPay.setVisibility(View.GONE);
                }
            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                clDocPointPay.setVisibility(View.VISIBLE);
                llWXPay.setVisibility(View.GONE);
                llZFBPay.setVisibility(View.GONE);
                llHUABEIPay.setVisibility(View.GONE);
                clMBiPay.setVisibility(View.GONE);
                ivMBiIcon.setImageResource(2131232045);
                ivMBiIcon.setVisibility(View.VISIBLE);

            } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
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

        if (needPaySmartBeanCount > 0) {
            setScoreBeanStyle();
        } else if (needPayPriceDouble > mBiNum && payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || needPayPriceDouble > classFee && payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvConfirmPay.setBackgroundColor(b_2.b(context, 2131099700));
            tvConfirmPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvConfirmPay.setEnabled(false);
        } else {
            tvConfirmPay.setBackgroundColor(b_2.b(context, 2131099806));
            tvConfirmPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvConfirmPay.setEnabled(true);
        }
    }

    /**
     * 判断智慧豆是否满足支付条件
     */
    private void setScoreBeanStyle() {
        if (needPaySmartBeanCount * giftNumber > userBeanScoreInt) {
            tvConfirmPay.setBackgroundColor(b_2.b(context, 2131099700));
            tvConfirmPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvConfirmPay.setEnabled(false);
            tvEarnBeanScore.setVisibility(View.VISIBLE);
            tvPayBeanScore.setVisibility(View.GONE);

        } else {
            tvConfirmPay.setBackgroundColor(b_2.b(context, 2131099806));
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
                tvPrice.setTextColor(b_2.b(context, textColor));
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
        if (vipPresentModelList == null || vipPresentModelList.size() <= 0) {
            llPresentParent.setVisibility(View.GONE);
            return;
        } else {
            llPresentParent.setVisibility(View.VISIBLE);
        }


        List<WikiVipGiftModel> mlist = new ArrayList<>();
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

}
