/*
 * Shows the user's coin balance and a grid of recharge amounts, and starts a recharge for the
 * selected amount. An app metadata check picks the path. When it matches, Google Play Billing is
 * used: product details are queried, the purchase flow is opened, each purchase is consumed, and
 * the result is reported to the server through the static rechargeWealthGooglePay. Otherwise the
 * pay button opens another route with the amount. initView wires the views, loads the amount list
 * and may report a purchase token stored earlier, and onResume reloads the balance.
 */
package com.garvirel.android.modules.main.app.controller;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.ke.utils.WXPayUtil;
import com.garvirel.android.modules.main.app.adapter.MIconAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.MyMcoinHelper;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.helper.google.GoogleBillHelper;
import com.garvirel.android.modules.main.app.helper.google.GoogleBillingListener;
import com.garvirel.android.modules.main.app.helper.google.GoogleBillingManager;
import com.garvirel.android.modules.main.app.helper.google.GoogleOrderIsPay;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.wxapi.WXPayEntryActivity;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.RxJavaUtls;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/my/mcoin")
public class MyMcoinActivity extends MBABaseActivity implements View.OnClickListener {

    /**
     * Static so the static rechargeWealthGooglePay callback can write the new balance without an
     * activity instance; it is null until some instance runs initView.
     */
    private static TextView tvMcoin;
    private RecyclerView recycler;
    private MIconAdapter adapter;
    /**
     * Index of the last tapped grid item; it is also given to the adapter to mark the selection.
     */
    private int clickPosition;
    /**
     * Selected amount string as it comes from the list; the payment methods parse it as an int.
     */
    private String needPayMoney;
    private PassportService passportService;
    private TextView tvPayMoney;
    /**
     * The same billingListenerImpl instance is passed to every billProxy call, so all billing
     * replies land in GoogleBillingListenerImpl.
     */
    private GoogleBillHelper billProxy = new GoogleBillHelper();
    private GoogleBillingListenerImpl billingListenerImpl = new GoogleBillingListenerImpl();
    /**
     * Set only in initData, from a fixed prefix plus the first list entry; grid taps change
     * needPayMoney but not this, and both onClickGooglePlay and onConsumeSus read it.
     */
    private String productId;
    private TextView tv_recharge_explain;

    /**
     * Reports a Google purchase through the PassportService taken from BeanContext, so it needs no
     * activity instance. It returns at once only when both arguments are null. With isCreate true,
     * failures are toasted and success opens a route. Otherwise failures are silent, and success
     * shows a toast only when isFromMcoin is true.
     */
    public static void rechargeWealthGooglePay(String productId, String purchaseToken, boolean isCreate, boolean isFromMcoin) {
        if (productId == null && purchaseToken == null) {
            return;
        }
        BeanContext.getBean(PassportService.class).rechargeWealthGooglePay(productId, purchaseToken, new MBAUICallback<JSONObject>() {

            @Override
            public void onFailure(int code, String msg) {
                // The dialog is hidden on both outcomes because onPurchasesUpdated shows it before
                // consumption starts.
                MBALoadingDialog.hideProgressDislog();
                if (isCreate) {
                    MBAToast.show(msg);
                }
                // For any of these four server codes, the stored Google token fields are reset to
                // null. Other codes leave them for a later isGooglePay call.
                if (code == 14003 || code == 13105 || code == 14013 || code == 14002) {
                    MBAAccountHelper.setGoogleToken(null, null, null, null);
                }
            }

            @Override
            public void onSuccess(Boolean success, JSONObject data) {
                MBALoadingDialog.hideProgressDislog();
                // The new balance is read from a field of the server reply; the null check covers
                // calls made before any screen of this class has run initView.
                if (tvMcoin != null) {
                    tvMcoin.setText(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
                if (isCreate) {
                        Map<String, Object> map = new HashMap<>();
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);

                } else {
                    if (isFromMcoin) {
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
    }

    /**
     * Fetches the balance and shows it formatted by CourseStringUtil; a failure shows the server
     * message and leaves the old text. It uses passportService, so initView must have run.
     */
    private void getMyMicon() {
        passportService.getWealth(new MBAUICallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean aBoolean, String wealth) {
                tvMcoin.setText(CourseStringUtil.getMoneyNoFuHao(wealth));
            }
        });
    }

    /**
     * Loads the recharge amounts and shows a spinner that is hidden on either outcome. On success,
     * the first entry becomes both the default amount and the suffix of productId. For example, a
     * first entry "30" sets needPayMoney to "30" and productId to the prefix plus "30". The list
     * is expected to be non-empty.
     */
    private void initData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).mBiList(new MBAUICallback<String>() {

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<String> list) {
                MBALoadingDialog.hideProgressDislog();

                adapter.setDataList(list);
                needPayMoney = list.get(0);
                productId = StringFog.decrypt(new byte[]{}, new byte[]{}) + list.get(0);
                tvPayMoney.setText(setPayMoney());
            }
        });
    }

    /**
     * Three-column grid. The adapter is created here, so this must run before initData, whose
     * callback calls setDataList. The pay label is set here before any amount is chosen.
     */
    private void initRecyclerView() {
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(context, 3));
        recycler.addItemDecoration(new GridItemDecoration(context, 12.0, 2131100387));

        adapter = new MIconAdapter();
        recycler.setAdapter(adapter);
        tvPayMoney.setText(setPayMoney());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap updates the selected amount, the pay label and the adapter's highlighted
                // position in one step, so all three stay in sync.
                clickPosition = position;
                needPayMoney = adapter.getDataList().get(clickPosition);
                tvPayMoney.setText(setPayMoney());
                adapter.setCurPosition(clickPosition);
            }
        });
    }


    /**
     * isPosition is true only for a pay-button tap. With no stored token, a tap starts a fresh
     * purchase, and the startup call does nothing. With a stored token, that purchase is reported
     * instead and no new purchase starts, even on a tap. The stored payType, and whether the token
     * contains a marker, choose among rechargeWealthGooglePay, wikiaudioVipGooglePay and
     * keVipGooglePay. All are called with both flags false, so their failures stay silent.
     */
    private void isGooglePay(boolean isPosition) {
        JSONObject googleToken = MBAAccountHelper.getGoogleToken();
        if (googleToken == null || googleToken.size() == 0) {
            if (isPosition) {
                onClickGooglePlay();
            }
            return;
        }
        String pushPurchaseToken = googleToken.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String productId = googleToken.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String payType = googleToken.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String iapType = googleToken.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            rechargeWealthGooglePay(pushPurchaseToken, productId, false, false);
        } else if (!pushPurchaseToken.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            GoogleOrderIsPay.wikiaudioVipGooglePay(pushPurchaseToken, productId, iapType, false, false);
        } else {
            GoogleOrderIsPay.keVipGooglePay(pushPurchaseToken, productId, iapType, false, false);
        }
    }

    /**
     * Asks for the product details of productId. The reply arrives in
     * GoogleBillingListenerImpl.onProductDetailsSus, which opens the purchase page.
     */
    public void onClickGooglePlay() {
        billProxy.onQuerySkuDetailsAsync(billingListenerImpl, StringFog.decrypt(new byte[]{}, new byte[]{}), productId);
    }


    private void payAliPay() {
        if (TextUtils.isEmpty(needPayMoney)) {
            return;
        }
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        int needPayMoney1 = Integer.parseInt(needPayMoney);
        MBALoadingDialog.showProgressDialog(context);
        tvPayMoney.setClickable(false);
        passportService.rechargewealthalipay(String.valueOf(needPayMoney1), "", new MBAUICallback<PayBean>() {
            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                tvPayMoney.setClickable(true);
            }

            @Override
            public void onSuccess(Boolean aBoolean, PayBean wealth) {
                MBALoadingDialog.hideProgressDislog();
                tvPayMoney.setClickable(true);
                if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MyMcoinHelper.alipayUtil(wealth.getOrderInfo(), "");
                }
            }
        });
    }

    private void payWeiXin() {
        if (TextUtils.isEmpty(needPayMoney)) {
            return;
        }
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        int needPayMoney1 = Integer.parseInt(needPayMoney);
        MBALoadingDialog.showProgressDialog(context);
        tvPayMoney.setClickable(false);
        passportService.actionRechargeWealthWeixinPay(String.valueOf(needPayMoney1), "", new MBAUICallback<PayBean>() {
            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                tvPayMoney.setClickable(true);
            }

            @Override
            public void onSuccess(Boolean aBoolean, PayBean wealth) {
                MBALoadingDialog.hideProgressDislog();
                tvPayMoney.setClickable(true);
                WXPayEntryActivity.flag = 2;
                WXPayUtil.with(context).doPay(wealth);
            }
        });
    }

    /**
     * Creates a recharge order through mBiRecharge for needPayMoney. The amount is parsed to int
     * and back, so it must be a plain whole number; for example, "030" is sent as "30". The pay
     * button stays unclickable while the request runs and is re-enabled on either outcome, so a
     * second tap cannot place another order meanwhile.
     */
    public void doPay(final String payType) {
        if (TextUtils.isEmpty(needPayMoney)) {
            return;
        }

        int needPayMoney1 = Integer.parseInt(needPayMoney);
        MBALoadingDialog.showProgressDialog(context);
        tvPayMoney.setClickable(false);
        passportService.mBiRecharge(String.valueOf(needPayMoney1), StringFog.decrypt(new byte[]{}, new byte[]{}), null, payType, null, null, new MBAUICallback<PayBean>() {
            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                tvPayMoney.setClickable(true);
            }

            @Override
            public void onSuccess(Boolean aBoolean, PayBean wealth) {
                MBALoadingDialog.hideProgressDislog();
                tvPayMoney.setClickable(true);
                // payType picks the client. A matching value sets the static
                // WXPayEntryActivity.flag and hands the PayBean to WXPayUtil. Any other value
                // sends the order info to MyMcoinHelper.alipayUtil, unless a metadata check
                // matches.
                if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    WXPayEntryActivity.flag = 2;
                    WXPayUtil.with(context).doPay(wealth);
                } else {
                    if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MyMcoinHelper.alipayUtil(wealth.getOrderInfo(), "");
                    }
                }
            }
        });
    }

    /**
     * Returns the pay button label: a fixed prefix plus needPayMoney formatted by
     * CourseStringUtil. It sets nothing itself; each caller applies the text.
     */
    public String setPayMoney() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMoney1NoSpance(needPayMoney);
    }



    @Override
    protected int layoutId() {
        return R.layout.activity_my_micon;
    }

    @Override
    protected void initView() {
        // The background gradient runs top to bottom from color0392f7 to colorDcebff, and the
        // status bar takes the first of these colors.
        int[] colors = {ContextCompat.getColor(this.context, R.color.color0392f7), ContextCompat.getColor(this.context, R.color.colorDcebff)};
        YCAppBar.setStatusBarColor(this.context, ContextCompat.getColor(this.context, R.color.color0392f7));
        StatusBarUtil.setStatusBarLightMode1(this.context);
        GradientDrawableHelper.whit(findViewById(R.id.view_bg)).setGradientColor(GradientDrawable.Orientation.TOP_BOTTOM, colors);

        // The TextViews are looked up before initRecyclerView, which already writes the pay label.
        tvMcoin = findViewById(R.id.tv_mcoin);
        tvPayMoney = findViewById(R.id.tv_pay_money);
        tvPayMoney.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvPayMoney.setOnClickListener(this);
        findViewById(R.id.iv_finish).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        tv_recharge_explain = findViewById(R.id.tv_recharge_explain);
        initRecyclerView();
        initData();
        // Created after initData, which uses MainService instead. getMyMicon and the pay methods
        // depend on this field.
        passportService = new PassportServiceImpl();

        // When this metadata check matches, the billing client is created for this activity and
        // any stored token is reported silently. The recharge explanation is also replaced with
        // the gold_explain string.
        if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            GoogleBillingManager.getInstance().createClient(this);
            isGooglePay(false);
            String goldExplain = getResources().getString(R.string.gold_explain);
            tv_recharge_explain.setText(goldExplain);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // The balance is refetched on every resume, so returning from a payment screen shows the
        // updated value.
        getMyMicon();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(4376);
        finish();
    }

    @Override
    public void onClick(View v) {
        // One map is shared by the branches; only the route-opening cases fill it.
        Map<String, Object> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.iv_finish:
                onBackPressed();
                break;
            case R.id.iv_add:
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            // On the Google path the amount is not sent, since the product comes from productId.
            // Otherwise the selected amount is passed as a second parameter to a route opened for
            // result.
            case R.id.tv_pay_money:
                if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    isGooglePay(true);
                } else {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), needPayMoney);

                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
                break;
        }
    }

    /**
     * Billing replies come in order: product details, then purchase update, then consumption. Each
     * handler calls the interface default first.
     */
    private class GoogleBillingListenerImpl implements GoogleBillingListener {

        /**
         * 商品信息
         *
         * @param productDetailsList
         */
        @Override
        public void onProductDetailsSus(List<ProductDetails> productDetailsList) {
            GoogleBillingListener.super.onProductDetailsSus(productDetailsList);
            // Only the first returned product is offered; a null or empty list is just logged and
            // nothing opens.
            if (productDetailsList != null && productDetailsList.size() > 0) {
                //唤起GooglePlay支付页面
                billProxy.onOpenGooglePlay(this, MyMcoinActivity.this, productDetailsList.get(0), false);
            } else {
                MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }

        /**
         * 支付回调
         *
         * @param billingResult
         * @param purchases
         */
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            GoogleBillingListener.super.onPurchasesUpdated(billingResult, purchases);
            // A null or empty purchase list is ignored. Otherwise every purchase is consumed,
            // though only the first one's order id is logged.
            if (purchases != null && purchases.size() != 0) {
                String orderId = purchases.get(0).getOrderId();
                MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + orderId);
                for (Purchase purchase : purchases) {
                    billProxy.onConsumeAsync(this, purchase);
                }
                // The progress dialog is posted to the UI thread through RxJavaUtls.
                // rechargeWealthGooglePay hides it when the server replies.
                RxJavaUtls.runOnUiThread(new OnUiCallback() {
                    @Override
                    public void onUiThread() {
                        MBALoadingDialog.showProgressDialog(context);
                    }
                });
            }
        }

        /**
         * 消耗消耗成功后回调
         *
         * @param orderId
         */
        @Override
        public void onConsumeSus(String orderId) {
            // After consumption, the stored productId and the consumed order id are reported with
            // isCreate and isFromMcoin true, so a failure is toasted and a success opens a route.
            GoogleBillingListener.super.onConsumeSus(orderId);
            MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            //交易状态上传服务器
            rechargeWealthGooglePay(productId, orderId, true, true);
        }
    }
}
