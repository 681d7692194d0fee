/*
 * Passes the chat UI's debug and error lines straight to Android's log, with no level check or
 * filtering.
 */
package com.dalrolio.chatservice.chatui.log;

import android.util.Log;

public class SDKLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
