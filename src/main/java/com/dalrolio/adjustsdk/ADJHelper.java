/*
 * Wraps the Adjust SDK in a lazily created singleton that starts tracking and sends game events.
 * init blocks on the static latch, applies the third-party-sharing flag, then configures and
 * starts the SDK with logging callbacks and global callback parameters. Most trace methods fetch
 * their event token from ADJConfig, skip with a warning when it is empty, and send through
 * traceEvent. tracePurchased builds its own event because it carries revenue and purchase fields.
 * traceFirstLaunch keeps a once-only flag in SharedPreferences through SPUtil.
 */
package com.dalrolio.adjustsdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.LogLevel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class ADJHelper {
    /**
     * Count of one: init waits until some caller counts it down once, and blocks its calling
     * thread indefinitely if that never happens. An interrupt while waiting is only logged, and
     * init carries on.
     */
    public static CountDownLatch initAdjustDelayCount = new CountDownLatch(1);   //init之前需要等待这个

    private static final String TAG = "AdjustHelper";

    /**
     * Volatile, so a value set on another thread is seen by init. It is read only in init, so it
     * must be set before init runs to change what is sent.
     */
    private volatile boolean enableThirdPartySharing = true;
    private ADJHelper() {

    }

    public static ADJHelper getInstance() {
        return AdjustHolder.INSTANCE;
    }


    /**
     * Holder class: INSTANCE is created once, when getInstance first loads this class.
     */
    private static final class AdjustHolder {
        private static final ADJHelper INSTANCE = new ADJHelper();
    }

    public void init(final Activity activity, String gameUserId,
                     String apxDeviceId) {
        try {
            initAdjustDelayCount.await();
        } catch (InterruptedException e) {
            Log.d(TAG,"Adjust init exception" + e.getMessage());
        }
        Log.d(TAG,"init start enableThirdPartySharing:" + enableThirdPartySharing);
        // Sent before initSdk, with true unless setEnableThirdPartySharing changed it.
        Adjust.trackThirdPartySharing(new AdjustThirdPartySharing(enableThirdPartySharing));

        AdjustConfig config = new AdjustConfig(activity,ADJConfig.APP_TOKEN,AdjustConfig.ENVIRONMENT_PRODUCTION);
        // gameUserId serves both as the external device id and, below, as the game_device_id
        // global callback parameter.
        config.setExternalDeviceId(gameUserId);

        config.setLogLevel(LogLevel.VERBOSE);

        config.setOnEventTrackingSucceededListener(response -> Log.i(TAG,"Event success callback called ! data: " + response.toString()));
        config.setOnEventTrackingFailedListener(response -> Log.i(TAG,"Event failure callback called ! data: " + response.toString()));
        config.setOnSessionTrackingSucceededListener(response -> Log.i(TAG,"Session success callback called ! data: " + response.toString()));
        config.setOnSessionTrackingFailedListener(response -> Log.i(TAG,"Session failure callback called ! data: " + response.toString()));
        config.setOnAttributionChangedListener(response -> Log.i(TAG,"Attribution callback called! data: " + response.toString()));
        config.setOnDeferredDeeplinkResponseListener(uri -> {
            Log.d(TAG,"OnDeferredDeeplink uri: " + uri.toString());
            // Returning false tells the SDK not to open the deferred deep link itself, so the URI
            // is only logged.
            return false;
        });

        Adjust.addGlobalCallbackParameter("game_device_id", gameUserId);
        Adjust.addGlobalCallbackParameter("apx_device_id", apxDeviceId);
        Adjust.initSdk(config);
        Adjust.onResume();
        Adjust.getSdkVersion((String version) -> Log.d(TAG,"Adjust sdk version: " + version));
    }

    public void setEnableThirdPartySharing(boolean enableThirdPartySharing) {
        this.enableThirdPartySharing = enableThirdPartySharing;
    }

    /**
     * 启动by firstLaunch  初次启动游戏时触发
     */
    public void traceFirstLaunch(Activity activity){
        // With a Boolean default, SPUtil.get returns the stored flag, or true when the key is
        // absent. A null activity makes it return null, which this cast cannot unbox.
        if((Boolean)SPUtil.get(activity,"adjust_first_launch",true)){
            //首次第一次启动
            SPUtil.put(activity,"adjust_first_launch",false);
            if(!TextUtils.isEmpty(ADJConfig.first_launch_Token)){
                traceEvent(ADJConfig.first_launch_Token,null);
            }else{
                Log.w(TAG,"Not config firstLaunch token on 'ADJConfig'. Skip firstLaunch event !");
            }
        }
    }
    /**
     * 启动by launch
     */
    public void traceLaunch(){
        if(!TextUtils.isEmpty(ADJConfig.launch_Token)){
            traceEvent(ADJConfig.launch_Token,null);
        }else{
            Log.w(TAG,"Not config launch token on 'ADJConfig'. Skip launch event !");
        }
    }
    /**
     * 登录事件 by login
     */
    public void traceLogin(String userId,String deviceId) {

        // These global parameters are set even when login_Token is empty, so later events still
        // carry the user id.
        Adjust.addGlobalCallbackParameter("userId",userId);
        Adjust.addGlobalCallbackParameter("ep_user_id",userId);
        if(!TextUtils.isEmpty(ADJConfig.login_Token)){

            Map<String,Object> params = new HashMap<>(2);
            params.put("deviceId",deviceId);
            // String.valueOf maps a null userId to the text null.
            params.put("userId",String.valueOf(userId));
            params.put("ep_user_id",String.valueOf(userId));

            traceEvent(ADJConfig.login_Token,params);
        }else{
            Log.w(TAG,"Not config login token on 'AdjustConfig'. Skip login event !");
        }
    }
    /**
     * 进入游戏时设置全局回调参数 ep_player_id
     *
     * @param playerId     玩家id
     */
    public void enterGame(String playerId) {
        Adjust.addGlobalCallbackParameter("ep_player_id", playerId);
    }


    /**
     * 发起支付流程事件 by paymentStart
     */
    public void tracePaymentStart(Map<String,Object> params){

        try {
            if (!TextUtils.isEmpty(ADJConfig.paymentStart_Token)) {
                traceEvent(ADJConfig.paymentStart_Token,params);
            } else {
                Log.w(TAG,"Not config paymentStart token on 'AdjustConfig'. Skip paymentStart event !");
            }
        } catch (Exception e) {
            Log.e(TAG,e.getMessage() == null ? "tracePurchased unknow exception" : e.getMessage());
        }
    }

    /**
     * 支付成功事件 by payment
     *
     * @param transactionId   订单号,同时用作去重id
     */
    public void tracePurchased(String transactionId, double adJPrice, String adJCurrency,String sku, String token, String callbackId) {

        try {
            if (!TextUtils.isEmpty(ADJConfig.payment_Token)) {

                Log.d(TAG,"Adjust event token: " + ADJConfig.payment_Token);
                // Built directly instead of through traceEvent because it sets revenue, product,
                // purchase token and callback id. transactionId fills the order id, the
                // deduplication id and a callback parameter.
                AdjustEvent event = new AdjustEvent(ADJConfig.payment_Token);
                event.addCallbackParameter("transactionId", transactionId);
                event.setOrderId(transactionId);
                event.setRevenue(adJPrice,adJCurrency);
                event.setProductId(sku);
                event.setPurchaseToken(token);
                event.setDeduplicationId(transactionId);
                event.setCallbackId(callbackId);
                Adjust.trackEvent(event);

            } else {
                Log.w(TAG,"Not config payment token on 'AdjustConfig' file. Skip payment event !");
            }
        } catch (Exception e) {
            Log.e(TAG,e.getMessage() == null ? "tracePurchased unknow exception" : e.getMessage());
        }
    }

    /**
     * 追踪事件
     *
     * @param eventToken event token from Adjust Console.
     */
    public void  traceEvent(String eventToken, Map<String,Object> params) {

        Log.d(TAG,"Adjust event token: " + eventToken);
        AdjustEvent event = new AdjustEvent(eventToken);
        // A null or empty map adds no parameters. Each value is sent through String.valueOf, so
        // {level=5} becomes level=5 and a null value becomes the text null.
        if(params!=null && !params.isEmpty()){
            for(String key:params.keySet()){
                event.addCallbackParameter(key,String.valueOf(params.get(key)));
            }
        }
        Adjust.trackEvent(event);
    }
}
