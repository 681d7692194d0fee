package org.cocos2dx.ext;

import android.util.Log;

/**
 * Stand-in for the engine's device helper. The device id is set by the run that plays the game,
 * and is empty until then.
 */
public class Device {
    private static String sUid = "";

    public static void setUid(String uid) {
        sUid = uid;
    }

    public static String getUid() {
        Log.d("Device", "getUid " + sUid);
        return sUid;
    }
}
