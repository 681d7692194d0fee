package com.android.billingclient.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play billing (a store service, not rebuilt here). It lists only the products
 * that the run puts on the store, answers on the calling thread, and is unpaid: it never holds a
 * purchase. Each call is logged under "BillingClient".
 */
public class BillingClient {
    private static final String TAG = "BillingClient";
    private static final Map<String, SkuDetails> sStoreProducts = new LinkedHashMap<>();

    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponseCode {
        int OK = 0;
    }

    /** The store's console: a product that the store lists. */
    public static void listProduct(SkuDetails details) {
        sStoreProducts.put(details.getSku(), details);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public BillingClient build() {
            return new BillingClient();
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        Log.d(TAG, "startConnection");
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (sStoreProducts.containsKey(sku)) {
                found.add(sStoreProducts.get(sku));
            }
        }
        Log.d(TAG, "querySkuDetailsAsync " + params.skus + " found " + found.size());
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        Log.d(TAG, "queryPurchasesAsync " + skuType);
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), Collections.<Purchase>emptyList());
    }
}
