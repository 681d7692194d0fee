package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for an Adjust event: it keeps its token and fields, to be logged. */
public class AdjustEvent {
    private final String eventToken;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    /**
     * Unlike Adjust, callback parameters share one map with the other fields, so a key orderId
     * overwrites setOrderId.
     */
    public void addCallbackParameter(String key, String value) {
        fields.put(key, value);
    }

    public void setOrderId(String orderId) {
        fields.put("orderId", orderId);
    }

    public void setRevenue(double revenue, String currency) {
        fields.put("revenue", revenue + " " + currency);
    }

    public void setProductId(String productId) {
        fields.put("productId", productId);
    }

    public void setPurchaseToken(String purchaseToken) {
        fields.put("purchaseToken", purchaseToken);
    }

    public void setDeduplicationId(String deduplicationId) {
        fields.put("deduplicationId", deduplicationId);
    }

    public void setCallbackId(String callbackId) {
        fields.put("callbackId", callbackId);
    }

    @Override
    public String toString() {
        return eventToken + " " + fields;
    }
}
