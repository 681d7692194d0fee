package org.cocos2dx.ext;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the game's switches, which the game server sends to the native side. The run that
 * plays the server turns switches on; a switch never turned on is off.
 */
public class GameSwitchManager {
    private static final Set<String> sEnabled = new HashSet<>();

    public static void setEnable(String key, boolean enable) {
        if (enable) {
            sEnabled.add(key);
        } else {
            sEnabled.remove(key);
        }
    }

    public static boolean isEnable(String key) {
        boolean enable = sEnabled.contains(key);
        Log.d("GameSwitchManager", "isEnable " + key + " " + enable);
        return enable;
    }
}
