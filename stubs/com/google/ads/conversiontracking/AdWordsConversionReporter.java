package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for AdWords conversion tracking (an outside ad service, not rebuilt here): each
 * conversion is logged under "AdWordsConversionReporter" and sent nowhere.
 */
public class AdWordsConversionReporter {
    private static final String TAG = "AdWordsConversionReporter";

    public static void reportWithConversionId(Context context, String conversionId, String label,
                                              String value, boolean isRepeatable) {
        Log.d(TAG, "report " + conversionId + " " + label + " " + value + " " + isRepeatable);
    }

    public static void reportWithConversionId(Context context, String conversionId, String label,
                                              String value, String googleType, boolean isRepeatable) {
        Log.d(TAG, "report " + conversionId + " " + label + " " + value + " " + googleType + " " + isRepeatable);
    }
}
