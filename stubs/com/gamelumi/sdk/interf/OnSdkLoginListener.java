package com.gamelumi.sdk.interf;

import com.gamelumi.sdk.mvp.model.MemberInfo;

/** Stand-in for the vntt SDK's login listener. */
public interface OnSdkLoginListener {
    void onSuccess(String token, MemberInfo data);

    void onFailure(String code, String message);
}
