package com.adjust.sdk;

import android.util.Log;

import java.util.function.Consumer;

/**
 * Stand-in for the Adjust attribution SDK (an outside ad service, not rebuilt here): every call is
 * logged under "Adjust" with what it carries, and nothing is sent anywhere.
 */
public class Adjust {
    private static final String TAG = "Adjust";

    public static void trackThirdPartySharing(AdjustThirdPartySharing sharing) {
        Log.d(TAG, "trackThirdPartySharing " + sharing);
    }

    public static void addGlobalCallbackParameter(String key, String value) {
        Log.d(TAG, "addGlobalCallbackParameter " + key + "=" + value);
    }

    public static void initSdk(AdjustConfig config) {
        Log.d(TAG, "initSdk " + config);
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void getSdkVersion(Consumer<String> listener) {
        listener.accept("stand-in");
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d(TAG, "trackEvent " + event);
    }
}
