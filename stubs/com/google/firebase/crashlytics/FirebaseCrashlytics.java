package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (an outside service, not rebuilt here): it logs the user id and
 * keys that later crash reports would carry under "FirebaseCrashlytics", and sends nothing.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        Log.d("FirebaseCrashlytics", "setUserId " + userId);
    }

    public void setCustomKeys(CustomKeysAndValues keysAndValues) {
        Log.d("FirebaseCrashlytics", "setCustomKeys " + keysAndValues.keys);
    }
}
