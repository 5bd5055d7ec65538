/*
 * Callbacks for product details, purchase updates and consumption; every method has an empty
 * default, so implementers override only those they need.
 */
package com.garvirel.android.modules.main.app.helper.google;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface GoogleBillingListener {
    default void onProductDetailsSus(List<ProductDetails> list) {
    }

    default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
    }

    default void onConsumeSus(String token) {
    }
}
