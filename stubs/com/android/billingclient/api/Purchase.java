package com.android.billingclient.api;

/** Stand-in for a store purchase; the unpaid stand-in store never makes one. */
public class Purchase {
    private final String originalJson;
    private final boolean acknowledged;

    public Purchase(String originalJson, boolean acknowledged) {
        this.originalJson = originalJson;
        this.acknowledged = acknowledged;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
