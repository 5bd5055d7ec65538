package com.garvirel.android.modules.ke.app.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.DocPointPayModel;
import com.garvirel.android.modules.document.app.service.DocServiceImpl;
import com.garvirel.android.modules.ke.receiver.PayCallbackReceiver;
import com.garvirel.android.modules.ke.utils.WXPayUtil;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.MyMcoinHelper;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.wiki.wxapi.WXPayEntryActivity;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.service.PassportService;
import org.greenrobot.eventbus.EventBus;
import java.util.HashMap;
import java.util.Map;

// 订单支付页面
@Route(path = "/ke/pay")
public class KeOrderPayActivity extends MBABaseActivity implements View.OnClickListener, PayCallbackReceiver.PayCallback, TextWatcher, View.OnFocusChangeListener {

    //支付方式
    private String payType = StringFog.decrypt(new byte[]{}, new byte[]{});

    //支付商品标识
    private String courseId;

    //确认支付按钮
    private TextView tvConfirmPay;

    private boolean bPayShowPopContactServiceShow;

    /**
     * 礼品卡数量
     */
    private int giftNumber = 1;



    //打印份数
    private int printNumber = 1;


    //礼物赠送地址id
    private String addressId;

    private String ftType;

    private String add_key;
    private String hbFq = "";//花呗分期
    private double needPayPriceDouble;

    private double originPriceDouble;

    private String orderType;

    private String couponId;

    private String addConfigKey;

    private String giftUrl;

    private String giftActivity;

    private String signUpProjectUrl;


    private void payDoc() {
        MBALoadingDialog.showProgressDialog(context);

        String needPayPrice = String.valueOf(needPayPriceDouble);

        //存在附加配置时传打印份数
        String printCount = !TextUtils.isEmpty(add_key) ? "" + printNumber : "";

        DocServiceImpl.getInstance().docPay(getDocPayType(), payType, needPayPrice, courseId, addConfigKey, couponId, ftType, hbFq, printCount, new MBAUICallback<PayBean>() {
            @Override
            public void onSuccess(Boolean ret, PayBean payBean) {
                MBALoadingDialog.hideProgressDislog();
                if (payBean != null && payBean.getState() != null && payBean.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    setResult(10018);
                    if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        buyDocSuccess();
                        return;
                    }
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (addConfigKey != null && !TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), ftType)) {
                        MBAAccountHelper.setDocVip(true);
                    }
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

        if(orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }else {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        BeanContext.getBean(PassportService.class).mBiRecharge(originPrice, type, courseId, payType, couponId,hbFq, new MBAUICallback<PayBean>() {
            @Override
            public void onSuccess(Boolean ret, PayBean payBean) {
                MBALoadingDialog.hideProgressDislog();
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
        bPayShowPopContactServiceShow = true;
        tvConfirmPay.setEnabled(true);
        MBALoadingDialog.hideProgressDislog();
        MBAToast.show(errorMessage);
    }

    private void payGoods() {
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

        if (payBean == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        //是否免费
        if (payBean.getIs_free() == 1) {

            //请求地址为空
            if (payBean.getUrl() == null) {
                payResult(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }

            //如果存在购买之后的网页地址
            //跳转到商品的网页
            signUpProjectUrl = payBean.getUrl();
            if (!TextUtils.isEmpty(signUpProjectUrl)) {
                Map<String, Object> extras = new HashMap<>();
                extras.put(StringFog.decrypt(new byte[]{}, new byte[]{}), signUpProjectUrl);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), extras);
                finish();
                return;
            }
        }

        if (!orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && !orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            //如果为赠送订单
            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                //设置赠送的地址
                giftUrl = payBean.getGift_url();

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
                    WXPayUtil.with(context).doPay(payBean);
                }

            } else {

                if (payBean.getUrl() != null) {
                    signUpProjectUrl = payBean.getUrl();
                }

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
            setResult(10014);
            finish();
        } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), payType)) {
            if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                MyMcoinHelper.alipayUtil(payBean.getOrderInfo(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            WXPayEntryActivity.flag = 4;
            WXPayUtil.with(context).doPay(payBean);
        }
    }

}
