/*
 * Adapts the game's publishing hooks for the global market channel by overriding
 * AbstractPublishImpl callbacks and forwarding them to outside services: analytics and conversion
 * reports, social login through the VK SDK or VnttSDKManager, Parse and FCM push, the Glink
 * community page, and the cashier SDK for in-game payments. initlize fills a table from tutorial
 * step ids to event names, and triggerEventGuide reads that table, so guide events that arrive
 * before initlize post nothing extra. Glink is set up lazily on the first openNaverCafe call, and
 * onScreenShot stays inert until then. Cashier results and early payment validation failures both
 * go back to native code through notifyGameElexPayResult.
 */
package com.mellaren.of.publish;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mellaren.of.PayGoogle;
import com.mellaren.of.kings.EmpireActivity;
import com.dalrolio.adjustsdk.ADJHelper;
import com.dalrolio.chatservice.controller.JniController;
import com.dalrolio.chatservice.model.UserManager;
import com.dalrolio.sdk.unified.EPCallback;
import com.dalrolio.sdk.unified.EPEnv;
import com.dalrolio.sdk.unified.EPResult;
import com.dalrolio.sdk.unified.cashier.EPOrder;
import com.dalrolio.sdk.unified.cashier.EPPay;
import com.dalrolio.sdk.unified.cashier.EPPayConfig;
import com.dalrolio.sdk.unified.cashier.EPPayParams;
import com.dalrolio.sdk.unified.utils.Logger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hcg.cok.fcm.FcmPush;
import com.naver.glink.android.sdk.Glink;
import com.parse.ParseAnalytics;
import com.parse.ParseInstallation;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKScope;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.cocos2dx.ext.Device;
import org.cocos2dx.ext.GameSwitchManager;
import org.cocos2dx.ext.Native;
import org.hcg.IF.IF;
import org.hcg.stac.empire.publish.AbstractPublishImpl;
import org.hcg.util.GameContext;

public class GlobalPublishImpl extends AbstractPublishImpl {

    /**
     * Maps tutorial step ids to analytics event names; it is filled only in initlize and read only
     * by triggerEventGuide. Ids come in pairs, ending 01 for a step's start and 02 for its end,
     * e.g. 3401101 and 3401102.
     */
    private HashMap<String, String> m_hashMapGuide = new HashMap<String, String>();
    /**
     * Becomes true once openNaverCafe has initialised Glink and is never reset. It stops a second
     * initialisation and lets onScreenShot upload images.
     */
    private boolean mIsInitGlink = false;

    @Override
    public void initlize() {
        // The parent's setup runs first, then the guide table is filled; calling initlize again
        // only rewrites the same entries.
        super.initlize();

        m_hashMapGuide.put("3401101", "guide_Deliver_Letters_Start");
        m_hashMapGuide.put("3401102", "guide_Deliver_Letters_End");
        m_hashMapGuide.put("3030201", "guide_Click_IntoWorld_Start");
        m_hashMapGuide.put("3030202", "guide_Click_IntoWorld_End");
        m_hashMapGuide.put("3405101", "guide_Click_Monster_Start");
        m_hashMapGuide.put("3405102", "guide_Click_Monster_End");
        m_hashMapGuide.put("3405201", "guide_Click_ATTMonster_Start");
        m_hashMapGuide.put("3405202", "guide_Click_ATTMonster_End");
        m_hashMapGuide.put("3405301", "guide_Click_Setout_ATT_Start");
        m_hashMapGuide.put("3405302", "guide_Click_Setout_ATT_End");
        m_hashMapGuide.put("3405601", "guide_Click_BackCity_Start");
        m_hashMapGuide.put("3405602", "guide_Click_BackCity_End");
        m_hashMapGuide.put("3405901", "guide_Click_PrepareUp_Start");
        m_hashMapGuide.put("3405902", "guide_Click_PrepareUp_End");
        m_hashMapGuide.put("3406001", "guide_Click_Upgrade_Start");
        m_hashMapGuide.put("3406002", "guide_Click_Upgrade_End");
        m_hashMapGuide.put("3406301", "guide_Click_WorldForDEF_Start");
        m_hashMapGuide.put("3406302", "guide_Click_WorldForDEF_End");
        m_hashMapGuide.put("3406701", "guide_Click_BackForDEF_Start");
        m_hashMapGuide.put("3406702", "guide_Click_BackForDEF_End");
        m_hashMapGuide.put("3407001", "guide_Click_FindWarfort_Start");
        m_hashMapGuide.put("3407002", "guide_Click_FindWarfort_End");
        m_hashMapGuide.put("3407101", "guide_Click_SelWarfort_Start");
        m_hashMapGuide.put("3407102", "guide_Click_SelWarfort_End");
        m_hashMapGuide.put("3407201", "guide_Click_BuiWarfort_Start");
        m_hashMapGuide.put("3407202", "guide_Click_BuiWarfort_End");
        m_hashMapGuide.put("3407601", "guide_Click_BuildTrap_Start");
        m_hashMapGuide.put("3407602", "guide_Click_BuildTrap_End");
        m_hashMapGuide.put("3407701", "guide_Click_MakeTrap_Start");
        m_hashMapGuide.put("3407702", "guide_Click_MakeTrap_End");
        m_hashMapGuide.put("3407901", "guide_Click_GetTrap_Start");
        m_hashMapGuide.put("3407902", "guide_Click_GetTrap_End");
        m_hashMapGuide.put("3408101", "guide_Click_World_DEgg_Start");
        m_hashMapGuide.put("3408102", "guide_Click_World_DEgg_End");
        m_hashMapGuide.put("3408501", "guide_Click_BackSeeDEgg_Start");
        m_hashMapGuide.put("3408502", "guide_Click_BackSeeDEgg_End");
    }

    @Override
    public String getPublishChannel() {
        return "market_global";
    }

    @Override
    public void triggerEventLoginComplete(String newuserId, String newuserName, String newuserLevel, String newCokfbad){
        super.triggerEventLoginComplete(newuserId, newuserName, newuserLevel, newCokfbad);
        // The ADJHelper calls run only when the server switch is on; the Firebase event and
        // Crashlytics keys below are set whether it is on or off.
        if(GameSwitchManager.isEnable("bi_adjust_open")) {
            ADJHelper.getInstance().enterGame(newuserId);
            ADJHelper.getInstance().traceLogin(Native.nativeGetUID(), Device.getUid());
        }
        EmpireActivity.postFirebaseAnalyticsEvents("login_complete");
        // Later crash reports carry this user id and the name, level and cokfbad keys until they
        // are set again.
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setUserId(newuserId);
        CustomKeysAndValues ckv = new CustomKeysAndValues.Builder()
                .putString("userName", newuserName)
                .putString("userLevel", newuserLevel)
                .putString("cokfbad", newCokfbad)
                .build();

        firebaseCrashlytics.setCustomKeys(ckv);
    }

    @Override
    public void triggerEventCompletedRegistration(){
        super.triggerEventCompletedRegistration();
        // Registration is reported to two conversion ids, each with value 0.00 and the repeat flag
        // false, using the current activity as context.
        AdWordsConversionReporter.reportWithConversionId(GameContext.getActivityInstance(),
                "YOUR_ADWORDS_CONVERSION_ID_1", "YOUR_ADWORDS_REGISTRATION_LABEL_1", "0.00",false);
        AdWordsConversionReporter.reportWithConversionId(GameContext.getActivityInstance(),
                "YOUR_ADWORDS_CONVERSION_ID_2", "YOUR_ADWORDS_REGISTRATION_LABEL_2", "0.00",false);
    }

    @Override
    public void triggerEventAchievedLevel(int newLevel){
        // Adds nothing beyond the parent's behaviour.
        super.triggerEventAchievedLevel(newLevel);
    }

    @Override
    public void triggerEventPromotion(String key, String value){
        super.triggerEventPromotion(key, value);
        // Only the key "google" triggers a report; its value becomes the conversion label, with
        // the repeat flag true. Other keys reach only the parent.
        if("google".equals(key)) {
            AdWordsConversionReporter.reportWithConversionId(IF.getInstance().getApplicationContext(), "YOUR_ADWORDS_CONVERSION_ID_2", value, "0.00", true);
        }
    }

    @Override
    public void triggerEventPromotionForAdwords(String value, boolean again){
        super.triggerEventPromotionForAdwords(value, again);
        // Unlike triggerEventPromotion there is no key check: value is always used as the label
        // and the caller's again flag is passed through.
        AdWordsConversionReporter.reportWithConversionId(IF.getInstance().getApplicationContext(), "YOUR_ADWORDS_CONVERSION_ID_2", value, "0.00", again);
    }

    @Override
    public void triggerEventPurchase(String newprice, String newcurrencyCode, String newproductName, String newpackId){
        super.triggerEventPurchase(newprice, newcurrencyCode, newproductName, newpackId);
        // The parsed number is discarded, but a price that is not a float string throws
        // NumberFormatException here, before any of the three reports or the native log. For
        // example, "4.99" passes and is then sent on as the same string.
        Float.parseFloat(newprice);
        AdWordsConversionReporter.reportWithConversionId(IF.getInstance().getApplicationContext(),
                "YOUR_ADWORDS_CONVERSION_ID_2", "YOUR_ADWORDS_PURCHASE_LABEL_2", newprice, true);
        AdWordsConversionReporter.reportWithConversionId(IF.getInstance().getApplicationContext(),
                "YOUR_ADWORDS_CONVERSION_ID_1", "YOUR_ADWORDS_PURCHASE_LABEL_1", newprice, true);
        AdWordsConversionReporter.reportWithConversionId(IF.getInstance().getApplicationContext(),
                "YOUR_ADWORDS_CONVERSION_ID_3", "YOUR_ADWORDS_PURCHASE_LABEL_3", newprice, true);
        // Native code is also told about the purchase, under the event name google_purchase, with
        // the raw price string.
        Native.nativePostEventLog("google_purchase", newprice);
    }

    @Override
    public void queryHistoryPurchase() {
        Log.d("COK", "COK queryPurchaseOrder start");
        // The query runs on the UI thread. A null m_payment skips the query but still logs finish,
        // and any exception is printed rather than passed up.
        IF.getInstance().runOnUiThread(() -> {
            try {
                if (IF.getInstance().m_payment != null) {
                    IF.getInstance().m_payment.queryPurchaseOrder();
                }
                Log.d("COK", "COK queryPurchaseOrder finish");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void loginSNS(String platform) {
        Log.d("COK", "loginPlatform " + platform);
        // Platform names match exactly and case-sensitively; any other value, including null, is
        // only logged.
        if("vk".equals(platform)){
            // Asks for friends, wall and photos access.
            VKScope[] vkScopes = new VKScope[]{
                    VKScope.FRIENDS,
                    VKScope.WALL,
                    VKScope.PHOTOS
            };
            VK.INSTANCE.login(IF.getInstance(), Arrays.asList(vkScopes));
        } else if("vntt".equals(platform)){
            // VnttSDKManager.login initialises its SDK first when that has not happened yet.
            VnttSDKManager.login(IF.getInstance());
        }
    }

    @Override
    public void logoutSNS(String platform){
        Log.d("COK", "logoutPlatform " + platform);
        if("vk".equals(platform)){
            VK.INSTANCE.logout();
        } else if("vntt".equals(platform)){
            VnttSDKManager.logout();
        }
    }

    /**
     * get platform push notification token
     */
    @Override
    public void parseInit() {
        try {
            // Stores the Parse installation id in the inherited parseNotifyToken field, then saves
            // the installation in the background. Throwable is caught as well, so Errors are
            // printed instead of escaping.
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            parseNotifyToken = installation.getInstallationId();
            installation.saveInBackground();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void parseTrackAppOpened() {
        // Passes the intent that started the current activity, so Parse records this app open.
        ParseAnalytics.trackAppOpenedInBackground(GameContext.getActivityInstance().getIntent());
    }

    @Override
    public void openNaverCafe() {
        Log.d("COK", "openNaverCafe");
        // On the first call only, Glink is initialised and the screenshot listener is registered;
        // later calls go straight to startHome.
        if(!mIsInitGlink) {
            Glink.init(IF.getInstance(), "YOUR_NAVER_CAFE_CLIENT_ID", "YOUR_NAVER_CAFE_CLIENT_SECRET", 0);
            Glink.setOnWidgetScreenshotClickListener(new Glink.OnWidgetScreenshotClickListener() {

                @Override
                public void onScreenshotClick() {

                    // The native screenshot request is posted to the GL thread instead of running
                    // on the listener's thread, and any exception there is printed.
                    IF.getInstance().runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                Native.nativePostScreenShotMsg();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
            mIsInitGlink = true;

        }
        // Opens the Glink home screen on every call.
        Glink.startHome(IF.getInstance());
    }

    @Override
    public void triggerEventGuide(String newid) {
        Log.d("COK", "triggerEventGuide " + newid);
        super.triggerEventGuide(newid);
        // Ids missing from the table, e.g. any id sent before initlize has run, post no Firebase
        // event, but the parent still receives every id.
        if(m_hashMapGuide.containsKey(newid)) {
            String eventName = m_hashMapGuide.get(newid);
            EmpireActivity.postFirebaseAnalyticsEvents(eventName);
            Log.d("COK", "triggerEventGuide ok " + eventName);
        }
    }

    @Override
    public void onScreenShot(String path){
        Log.d("COK", "onScreenShot");
        // Nothing happens unless Glink was initialised and the path names an existing file; a null
        // path throws at length(). The file is passed as a file URI, e.g. /sdcard/a.png becomes
        // file:/sdcard/a.png.
        if(mIsInitGlink){
            if(path.length() > 0){
                File file = new File(path);
                if(file.exists()) {
                    String url = file.toURI().toString();
                    Log.d("COK", "Glink startImageWrite");
                    Glink.startImageWrite(IF.getInstance(), -1, "", "", url);
                }
            }
        }
    }

    @Override
    public String getPaymentCurrencyCode(String id){
        // The currency is read from PayGoogle's SKU data only when the active payment object is a
        // PayGoogle; otherwise the parent decides.
        if(EmpireActivity.getInstance().m_payment instanceof PayGoogle){
            return ((PayGoogle)EmpireActivity.getInstance().m_payment).getSkuCurrencyCode(id);
        }
        return super.getPaymentCurrencyCode(id);
    }

    @Override
    public void reportWithConversionIdForAdwords(String conversionId, String label, String price, boolean again, String googleType){
        // The googleType "elex" selects the overload without a type argument; any other value is
        // passed through as an extra argument. A null googleType throws NullPointerException.
        if(googleType.equals("elex")){
            AdWordsConversionReporter.reportWithConversionId(GameContext.getActivityInstance(),
                    conversionId, label, price, again);
        }else{
            AdWordsConversionReporter.reportWithConversionId(GameContext.getActivityInstance(),
                    conversionId, label, price, googleType, again);
        }
    }
    @Override
    public boolean isSupportFCM() {
        // Only reads FcmPush's static flag; nothing is registered here.
        return FcmPush.isFCMSupport;
    }

    @Override
    public void registerFCM() {
        FcmPush.register();
    }

    @Override
    public void initFCM(Context context, String senderId) {
        // init receives the sender id, and registration happens separately in registerFCM.
        FcmPush.init(context,senderId);
    }

    /** 创建用于调用 Pay SDK 的配置对象 */
    @Override
    public void initCasherSDK(int gameId, int env, String channel, String pkgId) {
        try{
            // The parent call and the config build sit inside the try, so a failure before EPPay
            // init is logged under GooglePub and the payment service is not bound.
            super.initCasherSDK(gameId, env, channel, pkgId);
            EPPayConfig config = EPPayConfig.newBuilder()
                    .setGameId(gameId)
                    .setEnv(env)
                    .setChannel(channel)
                    .setPkgId(pkgId)
                    .build();

            // Only the sandbox turns on the cashier SDK debug log; other values leave the logger
            // unchanged.
            if(env == EPEnv.SANDBOX){
                /** 打开调试日志 */
                Logger.setDebug(true);
            }
            /** 绑定支付服务 */
            EPPay.getInstance().init(IF.getInstance(), config);
        } catch(Exception e){
            Log.d("GooglePub", e.toString());
        }
    }

    @Override
    public void useElexInGamePay(String id, String name, String icon, String payload, String syncUrl){
        super.useElexInGamePay(id, name, icon, payload, syncUrl);


        // Each validation failure below reports code 52008 through the same path as SDK results,
        // then returns without opening the cashier.
        int serverId = Native.nativeGetServerId();
        if(UserManager.getInstance().getCurrentUser() == null){
            notifyGameElexPayResult(52008, "参数错误，用户为空");
            return;
        }
        String userId = UserManager.getInstance().getCurrentUserId();
        if(TextUtils.isEmpty(userId)){
            notifyGameElexPayResult(52008, "参数错误，用户id为空");
            return;
        }
        // A user with no language falls back to Locale.ENGLISH's code, "en".
        String userLang = UserManager.getInstance().getCurrentUser().lang;
        if(TextUtils.isEmpty(userLang)){
            userLang = Locale.ENGLISH.getLanguage();
        }
        /** 创建用于调用 Pay SDK 的参数对象 */
        EPPayParams payParams = EPPayParams.newBuilder()
                .setPlayerId(userId)
                .setServerId(String.valueOf(serverId))
                .setLanguage(userLang)
                .setProductId(id)
                .setProductName(name)
                .setProductIcon(icon)
                .setPayload(payload)
                .setNotifyUrl(syncUrl)
                .build();
        /** 调起支付收银台 */
        EPPay.getInstance().pay(IF.getInstance(), payParams, new EPCallback<EPOrder<?>>(){

            @Override
            public void onComplete(EPResult<EPOrder<?>> result) {
                // A null result sends nothing back, and an exception while forwarding it is
                // dropped, so the game hears only of payments that return a result.
                if(result != null){
                    try{
                        notifyGameElexPayResult(result.getCode(), result.getMessage());
                    }catch(Exception e){

                    }
                }
            }
        });
    }

    private void notifyGameElexPayResult(int code, String message){
        try{
            // Passes code and message as an Object array to the native method
            // notifyGameInPayResult. Failures are ignored, so callers get no sign that delivery
            // failed.
            JniController.getInstance().excuteJNIMethod("notifyGameInPayResult", new Object[]{code,message});
        }catch (Exception e){

        }
    }

    @Override
    public void onGameSwitchInitFinished() {
        // Only when the switch is on does this apply the third-party-sharing switch and then count
        // down ADJHelper.initAdjustDelayCount, so the sharing setting is in place before the
        // countdown. When the switch is off, nothing is done here.
        if(GameSwitchManager.isEnable("bi_adjust_open")){
            ADJHelper.getInstance().setEnableThirdPartySharing(GameSwitchManager.isEnable("bi_adjust_enable_third_party_sharing"));
            ADJHelper.initAdjustDelayCount.countDown();
        }
    }
}
