package com.gamelumi.sdk.interf;

/** Stand-in for the vntt SDK's init listener. */
public interface OnSdkInitListener {
    void onSdkInit(String code);
}
