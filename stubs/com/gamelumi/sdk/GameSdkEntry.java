package com.gamelumi.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.gamelumi.sdk.config.GameConfig;
import com.gamelumi.sdk.interf.OnSdkInitListener;
import com.gamelumi.sdk.interf.OnSdkLoginListener;
import com.gamelumi.sdk.mvp.model.MemberInfo;

/**
 * Stand-in for gamelumi's vntt sign-in SDK (an outside sign-in service, not rebuilt here). Init
 * succeeds only for the app key and secret that the run registered as the vendor's console would
 * (until the registration changes);
 * login answers the member that the run signed in as the person would, else a failure.
 */
public class GameSdkEntry {
    private static final String TAG = "GameSdkEntry";
    public static final String INIT_SUCCESS = "C502570000000";
    public static final String INIT_FAILURE = "C502570000001";

    private static String sRegisteredKey;
    private static String sRegisteredSecret;
    private static MemberInfo sSignedIn;
    private static boolean sInitialized;

    /** The vendor's console: the app key and secret it knows. */
    public static void registerApp(String appKey, String appSecret) {
        sRegisteredKey = appKey;
        sRegisteredSecret = appSecret;
        // A changed registration holds until the SDK inits again.
        sInitialized = false;
    }

    /** The person: the member that signs in at the next login, or null for none. */
    public static void signIn(MemberInfo member) {
        sSignedIn = member;
    }

    public static boolean hasInitialized() {
        return sInitialized;
    }

    public static void init(Application application, GameConfig config, OnSdkInitListener listener) {
        sInitialized = sRegisteredKey != null && sRegisteredKey.equals(config.appKey)
                && sRegisteredSecret != null && sRegisteredSecret.equals(config.appSecret);
        Log.d(TAG, "init " + config.appKey + " initialized=" + sInitialized);
        listener.onSdkInit(sInitialized ? INIT_SUCCESS : INIT_FAILURE);
    }

    public static void login(Context context, OnSdkLoginListener listener) {
        Log.d(TAG, "login " + (sSignedIn == null ? "no member" : sSignedIn.getMemberNo()));
        if (sInitialized && sSignedIn != null) {
            listener.onSuccess("token-" + sSignedIn.getMemberNo(), sSignedIn);
        } else {
            listener.onFailure("C502570000002", "login failed");
        }
    }

    public static boolean logout() {
        Log.d(TAG, "logout");
        boolean wasSignedIn = sSignedIn != null;
        sSignedIn = null;
        return wasSignedIn;
    }
}
