/*
 * Writes the SDK's lines to Android's log under the tag EPSdk, unless the caller gives a tag of
 * its own.
 */
package com.dalrolio.sdk.unified.utils;

import android.util.Log;

/**
 * The SDK's log. Debug and info lines are written only after setDebug(true); warnings and errors
 * always.
 */
public class Logger {
    private static final String TAG = "EPSdk";
    /**
     * Shared by every caller and false at start, so debug and info output stays off until
     * setDebug(true).
     */
    private static boolean sDebug = false;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String msg) {
        // Routes through the tagged overload, so the debug check lives in one place.
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String msg) {
        if (sDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
