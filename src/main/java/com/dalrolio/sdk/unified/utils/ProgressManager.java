package com.dalrolio.sdk.unified.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the progress indicator's work on the application's main thread, whichever thread asks.
 */
public class ProgressManager {
    private static Handler sMainHandler;

    public static void init(Application application) {
        sMainHandler = new Handler(application.getMainLooper());
    }

    static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == sMainHandler.getLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }
}
