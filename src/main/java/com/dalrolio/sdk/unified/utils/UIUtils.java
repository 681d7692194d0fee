package com.dalrolio.sdk.unified.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes in pixels. */
public class UIUtils {
    /** The screen's width as held upright: its shorter side, whatever the orientation. */
    public static int getAbsPhoneWidthPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getPhoneWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
