package com.naver.glink.android.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Naver's Cafe community SDK (an outside service, not rebuilt here): each call is
 * logged under "Glink". The widget's screenshot button is {@link #clickScreenshotWidget()}, which a
 * person presses on the Cafe widget.
 */
public class Glink {
    private static final String TAG = "Glink";
    private static OnWidgetScreenshotClickListener sScreenshotListener;

    public interface OnWidgetScreenshotClickListener {
        void onScreenshotClick();
    }

    public static void init(Activity activity, String clientId, String clientSecret, int cafeId) {
        Log.d(TAG, "init " + clientId + " " + cafeId);
    }

    public static void setOnWidgetScreenshotClickListener(OnWidgetScreenshotClickListener listener) {
        sScreenshotListener = listener;
    }

    public static void startHome(Activity activity) {
        Log.d(TAG, "startHome");
    }

    public static void startImageWrite(Activity activity, int menuId, String subject, String text, String imageUri) {
        Log.d(TAG, "startImageWrite " + imageUri);
    }

    /** The person presses the widget's screenshot button. */
    public static void clickScreenshotWidget() {
        Log.d(TAG, "screenshot widget clicked");
        if (sScreenshotListener != null) {
            sScreenshotListener.onScreenshotClick();
        }
    }
}
