/*
 * Wraps the vntt login SDK, GameSdkEntry, in static helpers. login initialises the SDK on demand
 * and then starts the SDK login, and a successful login that has a member number is forwarded to
 * native code as a JSON notification. Init outcomes reach callers through the Listener interface;
 * init passes no listener, so its outcome is only logged. Each method catches exceptions and logs
 * them through SDKLog, so callers never see an error.
 */
package com.mellaren.of.publish;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dalrolio.chatservice.chatui.log.SDKLog;
import com.gamelumi.sdk.GameSdkEntry;
import com.gamelumi.sdk.config.GameConfig;
import com.gamelumi.sdk.interf.OnSdkInitListener;
import com.gamelumi.sdk.interf.OnSdkLoginListener;
import com.gamelumi.sdk.mvp.model.MemberInfo;

import org.cocos2dx.ext.Native;
import org.json.JSONObject;

public class VnttSDKManager {
    private static final String TAG = "VnttSDKManager";

    /**
     * Key and secret are passed to GameConfig on each initSDK call.
     */
    private static final String APP_KEY = "YOUR_VNTT_APP_KEY";
    private static final String APP_SECRET = "YOUR_VNTT_APP_SECRET";

    public static void init(Application application) {
        initSDK(application, null);
    }

    /**
     * SDK登录
     */
    public static void login(final Context context) {
        try {
            // If the SDK is not yet initialised, login waits for init success; when init fails,
            // the login is dropped without notice. The application context is cast to Application,
            // and a failed cast is caught and logged.
            if (GameSdkEntry.hasInitialized()) {
                loginInner(context);
            } else {
                initSDK((Application) context.getApplicationContext(), new Listener() {
                    @Override
                    public void onSDKInitSuccess() {
                        loginInner(context);
                    }

                    @Override
                    public void onSDKInitFailed() {

                    }
                });
            }
        } catch (Exception e) {
            SDKLog.d(TAG, "login err:", e);
        }
    }

    public static void logout() {
        try {
            SDKLog.d(TAG, "logout result：" + GameSdkEntry.logout());
        } catch (Exception e) {
            SDKLog.d(TAG, "logout err:", e);
        }
    }

    /**
     * Builds a config with debug and authorisation off and portrait orientation, then starts init.
     * Only one exact result code counts as success; any other code reports failure, and only to a
     * non-null listener.
     */
    private static void initSDK(final Application application, final Listener listener) {
        try {
            GameConfig gameConfig = new GameConfig.Builder()
                    .setAppKey(APP_KEY)
                    .setAppSecret(APP_SECRET)
                    .setDebug(false)
                    .authorizedEnabled(false)
                    .setOrientation("Portrait")
                    .build();
            GameSdkEntry.init(application,
                    gameConfig,
                    new OnSdkInitListener() {
                        @Override
                        public void onSdkInit(String code) {
                            if ("C502570000000".equals(code)) {
                                SDKLog.d(TAG, "onSdkInit: success >>>");
                                if (listener != null) {
                                    listener.onSDKInitSuccess();
                                }
                            } else {
                                SDKLog.d(TAG, "onSdkInit: failure >>>");
                                if (listener != null) {
                                    listener.onSDKInitFailed();
                                }
                            }
                        }
                    }
            );
        } catch (Exception e) {
            SDKLog.e(TAG, "initSDK err:", e);
        }
    }

    private static void loginInner(Context context) {
        try {
            GameSdkEntry.login(context,
                    new OnSdkLoginListener() {
                        @Override
                        public void onSuccess(String token, MemberInfo data) {
                            SDKLog.d(TAG, "登录成功" + token);
                            notifyGame(data);
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            SDKLog.d(TAG, "登录失败");
                        }
                    }
            );
        } catch (Exception e) {
            SDKLog.d(TAG, "loginInner err:", e);
        }
    }

    private static void notifyGame(MemberInfo info) {
        try {
            // Sends nothing when info is null or its member number is empty. For example, member
            // number 123 and name Player1 give userId vntt:123, msgId login_sucess_other and
            // platform vntt, posted as onResponsed3rdPlatform.
            if (info != null && !TextUtils.isEmpty(info.getMemberNo())) {
                JSONObject json = new JSONObject();
                json.put("msgId", "login_sucess_other");
                json.put("platform", "vntt");
                json.put("userId", ("vntt" + ":" + info.getMemberNo()));
                json.put("userName", info.getFullName());

                String jsonStr = json.toString();

                SDKLog.d(TAG, "notifyGame json : " + jsonStr);
                Native.postNotification("onResponsed3rdPlatform", jsonStr);
            }
        } catch (Exception e) {
            SDKLog.d(TAG, "notifyGame err:", e);
        }
    }

    /**
     * Receives the init outcome for login; init passes null, so neither method is called on that
     * path.
     */
    public interface Listener {
        void onSDKInitSuccess();

        void onSDKInitFailed();
    }
}
