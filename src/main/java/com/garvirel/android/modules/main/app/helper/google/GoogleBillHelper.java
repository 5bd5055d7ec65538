/*
 * Wraps three Play Billing calls on the client owned by GoogleBillingManager: looking up one
 * product, starting its purchase flow, and consuming a finished purchase. Lookup and consume
 * report success straight to the listener passed in. A purchase reports back later, through the
 * listener stored on the shared manager just before launch. Any response code other than OK is
 * dropped with no signal, so a caller that waits for a callback must handle silence itself.
 */
package com.garvirel.android.modules.main.app.helper.google;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * Google Play 支付：查询商品、唤起支付页面、消耗购买。结果经GoogleBillingListener回调；
 * 客户端未连接（GoogleBillingManager.isReady()为false）时不做任何事
 */
public class GoogleBillHelper {

    /**
     * 查询商品信息，成功后回调onProductDetailsSus
     *
     * @param productType BillingClient.ProductType.INAPP 或 SUBS
     */
    public void onQuerySkuDetailsAsync(GoogleBillingListener listener, String productType, String productId) {
        if (!GoogleBillingManager.getInstance().isReady()) {
            return;
        }
        // The query always carries exactly one product, wrapped in a singleton list. productType
        // is passed through unchecked.
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product))
                .build();
        GoogleBillingManager.getInstance().getBillingClient().queryProductDetailsAsync(params, (billingResult, list) -> {
            // A null listener is allowed. The lookup still runs, but its result is discarded.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && listener != null) {
                listener.onProductDetailsSus(list);
            }
        });
    }

    /**
     * 唤起Google Play支付页面，支付结果回调onPurchasesUpdated
     *
     * @param isSubs 是否为订阅商品（订阅需要带上优惠的token）
     */
    public void onOpenGooglePlay(GoogleBillingListener listener, Activity activity, ProductDetails details, boolean isSubs) {
        if (activity == null || details == null || !GoogleBillingManager.getInstance().isReady()) {
            return;
        }
        // The listener is stored on the shared manager before any other check below, because
        // launchBillingFlow returns no purchase result here. A later call replaces the stored
        // listener for every pending flow.
        GoogleBillingManager.getInstance().setBillingListener(listener);
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details);
        // For a subscription the first offer's token is taken. For example, with offers [A, B]
        // only A's token is sent. With no offers the method returns after the listener was already
        // stored, and no flow starts.
        if (isSubs) {
            List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
            if (offers == null || offers.isEmpty()) {
                return;
            }
            builder.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(builder.build()))
                .build();
        GoogleBillingManager.getInstance().getBillingClient().launchBillingFlow(activity, flowParams);
    }

    /**
     * 消耗购买的商品，成功后回调onConsumeSus
     */
    public void onConsumeAsync(GoogleBillingListener listener, Purchase purchase) {
        if (purchase == null || !GoogleBillingManager.getInstance().isReady()) {
            return;
        }
        // Consumption is keyed only by the purchase token. The callback hands back that token, not
        // the Purchase object.
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        GoogleBillingManager.getInstance().getBillingClient().consumeAsync(params, (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && listener != null) {
                listener.onConsumeSus(purchaseToken);
            }
        });
    }
}
