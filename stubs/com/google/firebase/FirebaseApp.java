package com.google.firebase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Firebase's app set-up. An app comes up only where the run has configured Firebase
 * (as a google-services file would); otherwise initializeApp answers null, as Firebase does.
 */
public class FirebaseApp {
    private static boolean sConfigured;

    public static void setConfigured(boolean configured) {
        sConfigured = configured;
    }

    public static FirebaseApp initializeApp(Context context) {
        Log.d("FirebaseApp", "initializeApp configured=" + sConfigured);
        return sConfigured ? new FirebaseApp() : null;
    }
}
