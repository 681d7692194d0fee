package com.android.billingclient.api;

/** Stand-in for a product as the store lists it. */
public class SkuDetails {
    private final String sku;
    private final String priceCurrencyCode;

    public SkuDetails(String sku, String priceCurrencyCode) {
        this.sku = sku;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
