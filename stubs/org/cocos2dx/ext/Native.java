package org.cocos2dx.ext;

import android.util.Log;

/**
 * Stand-in for the game's native (C++) side that the Java side calls through JNI. Each call is
 * logged under "Native"; what the game would answer (its player uid and server id) is set by the
 * run that plays the game, and is empty or 0 until then.
 */
public class Native {
    private static final String TAG = "Native";
    private static String sUid = "";
    private static int sServerId;

    /** The game side: the player that logged in and the server it plays on. */
    public static void setPlayer(String uid, int serverId) {
        sUid = uid;
        sServerId = serverId;
    }

    public static String nativeGetUID() {
        Log.d(TAG, "nativeGetUID " + sUid);
        return sUid;
    }

    public static int nativeGetServerId() {
        Log.d(TAG, "nativeGetServerId " + sServerId);
        return sServerId;
    }

    public static void nativePostEventLog(String event, String value) {
        Log.d(TAG, "nativePostEventLog " + event + " " + value);
    }

    public static void nativePostScreenShotMsg() {
        Log.d(TAG, "nativePostScreenShotMsg on " + Thread.currentThread().getName());
    }

    public static void postNotification(String name, String json) {
        Log.d(TAG, "postNotification " + name + " " + json);
    }

    public static void notifyGameInPayResult(int code, String message) {
        Log.d(TAG, "notifyGameInPayResult " + code + " " + message);
    }
}
