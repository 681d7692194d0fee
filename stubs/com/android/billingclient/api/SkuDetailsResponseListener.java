package com.android.billingclient.api;

import java.util.List;

/** Stand-in for billing's product query listener. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details);
}
