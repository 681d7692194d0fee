package com.vk.api.sdk;

import android.app.Activity;
import android.util.Log;

import com.vk.api.sdk.auth.VKScope;

import java.util.Collection;

/**
 * Stand-in for VK's sign-in SDK (an outside sign-in service, not rebuilt here): login and logout
 * are logged under "VK".
 */
public class VK {
    public static final VK INSTANCE = new VK();

    public void login(Activity activity, Collection<VKScope> scopes) {
        Log.d("VK", "login " + scopes);
    }

    public void logout() {
        Log.d("VK", "logout");
    }
}
