package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Messaging (an outside push service, not rebuilt here). The push token is
 * what the service would hand out to this install: the run that plays the service sets it, and
 * until then getToken never succeeds.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static String sToken;

    public static void setToken(String token) {
        sToken = token;
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        Log.d("FirebaseMessaging", "getToken " + sToken);
        return new Task<>(sToken);
    }
}
