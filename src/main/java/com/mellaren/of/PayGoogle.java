/*
 * Connects to Google Play Billing as soon as it is built, and serves the game two lookups: a
 * product's currency code and the purchases still to be delivered. The connection opens
 * asynchronously, so both lookups check mConnected and give nothing until setup has reported OK.
 * Currency lookups are cached by SKU id in mSkuDetails, which a background query fills the first
 * time an id is asked for. Purchases not yet acknowledged are posted to the game's native side as
 * onPurchaseOrder, each with its original JSON.
 */
package com.mellaren.of;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import org.cocos2dx.ext.Native;
import org.hcg.IF.Payment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Google Play payment of the global market.
 */
public class PayGoogle implements Payment {
    private static final String TAG = "PayGoogle";

    private final BillingClient mBillingClient;
    /**
     * Filled only from query callbacks and never cleared, so a cached entry stays for the life of
     * this object.
     */
    private final Map<String, SkuDetails> mSkuDetails = new HashMap<>();
    private boolean mConnected = false;

    public PayGoogle(Context context) {
        mBillingClient = BillingClient.newBuilder(context).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                mConnected = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
            }

            @Override
            public void onBillingServiceDisconnected() {
                mConnected = false;
            }
        });
    }

    /**
     * The currency of the SKU as the store lists it; empty while the store has not listed it.
     */
    public String getSkuCurrencyCode(String id) {
        // The query is asynchronous, so the first call for an id answers empty. A later call
        // answers the currency once the callback has stored the details. While billing is
        // disconnected, no query is sent at all.
        if (mConnected && !mSkuDetails.containsKey(id)) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Collections.singletonList(id))
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            mBillingClient.querySkuDetailsAsync(params, (result, list) -> {
                for (SkuDetails details : list) {
                    mSkuDetails.put(details.getSku(), details);
                }
            });
        }
        SkuDetails details = mSkuDetails.get(id);
        return details == null ? "" : details.getPriceCurrencyCode();
    }

    /**
     * Hands each store purchase that is not yet acknowledged, so not yet delivered, to the game.
     */
    @Override
    public void queryPurchaseOrder() {
        if (!mConnected) {
            Log.d(TAG, "queryPurchaseOrder: billing not connected");
            return;
        }
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            for (Purchase purchase : purchases) {
                if (!purchase.isAcknowledged()) {
                    Native.postNotification("onPurchaseOrder", purchase.getOriginalJson());
                }
            }
        });
    }
}
