package com.hcg.cok.fcm;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.cocos2dx.ext.Native;

/**
 * Firebase Cloud Messaging for the game: init brings Firebase up, register hands the push token to
 * the game.
 */
public class FcmPush {
    private static final String TAG = "FcmPush";

    /** True once Firebase came up in init. */
    public static boolean isFCMSupport = false;

    public static void init(Context context, String senderId) {
        isFCMSupport = FirebaseApp.initializeApp(context) != null;
        Log.d(TAG, "init senderId=" + senderId + " support=" + isFCMSupport);
    }

    public static void register() {
        if (!isFCMSupport) {
            return;
        }
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> Native.postNotification("onFCMToken", token));
    }
}
