/*
 * The Google Play billing helper runs here in a Robolectric app that has no reachable Play
 * service. The shared GoogleBillingManager creates its client, and the main looper is drained so
 * the connection attempt can settle; the manager must then report not ready. A listener that
 * records each callback is passed to a product query and to a consume request. After the looper is
 * drained again, no callback may have fired.
 */
package com.garvirel.android.modules.main.app.helper.google;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleBillHelperTest {

    @Test
    public void withoutPlayTheProductIsNeitherFoundNorBoughtNorConsumed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GoogleBillingManager.getInstance().createClient(app);
        // Idling the main looper runs whatever the client posted while trying to connect, so
        // isReady is read after that attempt.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GoogleBillingManager.getInstance().isReady());

        List<String> calls = new ArrayList<>();
        GoogleBillingListener listener = new GoogleBillingListener() {
            @Override
            public void onProductDetailsSus(List<ProductDetails> list) {
                calls.add("details");
            }

            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                calls.add("purchase");
            }

            @Override
            public void onConsumeSus(String token) {
                calls.add("consume");
            }
        };
        GoogleBillHelper helper = new GoogleBillHelper();
        helper.onQuerySkuDetailsAsync(listener, BillingClient.ProductType.INAPP, "mcoin_60");
        helper.onConsumeAsync(listener, new Purchase("{\"purchaseToken\":\"t\",\"orderId\":\"o\"}", "sig"));
        // The second drain gives any callback posted by the query or the consume call the chance
        // to run before the list is checked for emptiness.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());
    }
}
