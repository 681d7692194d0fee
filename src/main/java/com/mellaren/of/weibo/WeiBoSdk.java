/*
 * Singleton around the Weibo SDK's IWBAPI that handles login and logout and reports the logged-in
 * user to native game code. init must run first, since it stores the activity and creates and
 * registers mApi, on which the other methods rely. Login goes through the installed client or the
 * web. AuthListener stores a valid token with AccessTokenHelper, posts it to native code through
 * notifyWeiBoResult, then calls an optional WeiBoCallback. Login state is never cached: isLogin
 * and getToken read the stored token each time.
 */
package com.mellaren.of.weibo;

import android.app.Activity;
import android.util.Log;

import com.dalrolio.chatservice.chatui.log.SDKLog;
import com.sina.weibo.sdk.auth.AccessTokenHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import org.cocos2dx.ext.Native;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiBoSdk {

    private static final String TAG = "WeiBoSdk";

    private Activity mActivity;
    private IWBAPI mApi;

    private static class Instance {
        private static WeiBoSdk instance = new WeiBoSdk();
    }

    public static WeiBoSdk getInstance() {
        return Instance.instance;
    }

    private WeiBoSdk() {}

    public void init(Activity activity) {
        this.mActivity = activity;
        mApi = WBAPIFactory.createWBAPI(mActivity);
        // AuthInfo carries the app key together with the OAuth redirect URL and the
        // comma-separated scope list requested at authorization.
        mApi.registerApp(mActivity, new AuthInfo(this.mActivity, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    }

    public IWBAPI getApi() {
        return mApi;
    }

    public void login() {
        SDKLog.d(TAG, "WeiBo login ....");
        // Without a WeiBoCallback, the game learns the result only through notifyWeiBoResult on
        // success; errors and cancel are just logged.
        login(new AuthListener());
    }

    private void login(AuthListener listener) {
        SDKLog.d(TAG, "WeiBo login has listener ....");
        if (mApi.isWBAppInstalled()) {
            mApi.authorizeClient(mActivity, listener);
        } else {
            //未安装微博客户端时，通过Web授权。
            mApi.authorizeWeb(mActivity, listener);
        }
    }

    public void logout() {
        SDKLog.d(TAG, "WeiBo logout ....");
        // Only the locally stored token is cleared, which makes isLogin and getToken report no
        // session.
        AccessTokenHelper.clearAccessToken(mActivity);
    }

    public interface WeiBoCallback {
        void onComplete();
        void onError();
    }

    /**
     * A null callback does nothing. With a still valid stored token it completes at once without
     * posting to native code; otherwise it starts login with the callback.
     */
    public void wakupSession(final WeiBoCallback callback) {
        if (callback == null)
            return;

        if (isLogin()) {
            callback.onComplete();
        } else {
            login(new AuthListener(callback));
        }
    }

    public String getToken() {
        Oauth2AccessToken token = AccessTokenHelper.readAccessToken(mActivity);
        if (isTokenValid(token))
            return token.getAccessToken();
        else
            return null;
    }

    private boolean isLogin() {
        return isTokenValid(AccessTokenHelper.readAccessToken(mActivity));
    }

    private boolean isTokenValid(Oauth2AccessToken token) {
        return token != null && token.isSessionValid();
    }

    /**
     * 微博认证授权回调类。
     * 当授权成功后，保存 access_token 并通知游戏。
     */
    public class AuthListener implements WbAuthListener  {
        /**
         * Null when built with the no-argument constructor, hence the null checks in every
         * handler.
         */
        private WeiBoCallback callback;

        public AuthListener() {
            super();
        }

        public AuthListener(WeiBoCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(Oauth2AccessToken oauth2AccessToken) {
            SDKLog.d(TAG, "onSuccess");
            // An invalid token is neither stored nor posted, and counts as an error.
            if (isTokenValid(oauth2AccessToken)) {
                SDKLog.d(TAG, "onLoginComplete uid: " + oauth2AccessToken.getUid());
                // Written before the callbacks run, so code in callback.onComplete already sees
                // isLogin true and a token from getToken.
                AccessTokenHelper.writeAccessToken(mActivity, oauth2AccessToken);
                notifyWeiBoResult(oauth2AccessToken);
                if (callback != null) {
                    callback.onComplete();
                }
            } else {
                if (callback != null) {
                    callback.onError();
                }
            }
        }

        @Override
        public void onError(UiError e) {
            SDKLog.d(TAG, "WeiBo errorCode: " + e.errorCode + ", errorMessage: " + e.errorMessage);
            if (callback != null) {
                callback.onError();
            }
        }

        @Override
        public void onCancel() {
            SDKLog.d(TAG, "onCancel");
            // WeiBoCallback has no cancel outcome, so a cancel is reported as an error.
            if (callback != null) {
                callback.onError();
            }
        }
    }

    private static void notifyWeiBoResult(Oauth2AccessToken oauth2AccessToken) {
        SDKLog.d(TAG, "notifyWeiBoResult");
        // A JSONException is only logged, so nothing is posted to native code.
        try {
            JSONObject json = new JSONObject();
            json.put("msgId", "login_sucess_weibo");
            json.put("userName", oauth2AccessToken.getScreenName());
            json.put("platform", "weibo");
            json.put("userId", oauth2AccessToken.getUid());
            json.put("accessToken", oauth2AccessToken.getAccessToken());
            Native.postNotification("onResponsed3rdPlatform", json.toString());
        } catch (JSONException e) {
            Log.e(TAG, "onLoginComplete", e);
        }
    }
}
