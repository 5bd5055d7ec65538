package com.garvirel.android.modules.ke.app.controller;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.helper.OrderTipVipOpenPopHelper;
import com.garvirel.android.modules.ke.receiver.PayCallbackReceiver;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.GoodsAddressModel;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/ke/pay")
public class KeOrderPayActivity extends MBABaseActivity implements View.OnClickListener, PayCallbackReceiver.PayCallback, TextWatcher, View.OnFocusChangeListener {
    private String payType = StringFog.decrypt(new byte[]{}, new byte[]{});
    private String ftType;//是文库下单还是课程下单
    private String add_key;
    private LinearLayout llGiftNum;
    private EditText edGiftNum;
    private EditText edPrintNum;
    private GoodsAddressModel addressModel;
    private TextView tvGoodsName, tvAddGoodsAddress;
    private int printNumber = 1;
    private int giftNumber = 1;
    private boolean isHuaBei;
    private boolean mbirecharge, docBuyPoint, vipOpen;
    private ConstraintLayout cl_print;
    private String orderType;//vip类型
    private OrderTipVipOpenPopHelper vipOpenPopHelper;
    private PayCallbackReceiver payCallbackReceiver;
    private mBroadcastReceiver mBroadcastReceiver;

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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowBottomFragment = false;
        isUseBaseLayout = false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case 2131296738:
                isHuaBei = false;
                showClassFeePop();
                break;
            case 2131296655:
                isHuaBei = false;
                payType = StringFog.decrypt(new byte[]{}, new byte[]{});
                setPaySelectImage();
                break;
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
        if (null != payCallbackReceiver) {
            unregisterReceiver(payCallbackReceiver);
        }
        if (null != mBroadcastReceiver) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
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
        if (mbirecharge) {
            getMyMicon(true);
        }
        if (docBuyPoint) {
            docBuyPoint = false;
            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                getDocOrderData();
            }
        }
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
            if (MBAAccountHelper.isKeVip()) {
                onBackPressed();
                MBAAccountHelper.isPayViewPop(false);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (llGiftNum.getVisibility() == View.VISIBLE) {
            String giftNumStr = edGiftNum.getText().toString().trim();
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
        initVoucherUI();
    }


}
