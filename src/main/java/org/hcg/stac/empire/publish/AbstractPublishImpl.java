package org.hcg.stac.empire.publish;

import android.content.Context;
import android.util.Log;

/**
 * The publish layer that the game's native side calls. Each market extends it and overrides the
 * calls it handles; the base logs each call and does nothing else.
 */
public abstract class AbstractPublishImpl {
    protected static final String TAG = "PublishImpl";

    /** The platform's push token, read by the game once parseInit has run. */
    public String parseNotifyToken = "";

    public void initlize() {
        Log.d(TAG, "initlize " + getPublishChannel());
    }

    public abstract String getPublishChannel();

    public void triggerEventLoginComplete(String userId, String userName, String userLevel, String cokfbad) {
        Log.d(TAG, "triggerEventLoginComplete " + userId);
    }

    public void triggerEventCompletedRegistration() {
        Log.d(TAG, "triggerEventCompletedRegistration");
    }

    public void triggerEventAchievedLevel(int level) {
        Log.d(TAG, "triggerEventAchievedLevel " + level);
    }

    public void triggerEventPromotion(String key, String value) {
        Log.d(TAG, "triggerEventPromotion " + key + " " + value);
    }

    public void triggerEventPromotionForAdwords(String value, boolean again) {
        Log.d(TAG, "triggerEventPromotionForAdwords " + value + " " + again);
    }

    public void triggerEventPurchase(String price, String currencyCode, String productName, String packId) {
        Log.d(TAG, "triggerEventPurchase " + price + " " + currencyCode + " " + packId);
    }

    public void triggerEventGuide(String id) {
        Log.d(TAG, "triggerEventGuide " + id);
    }

    public void queryHistoryPurchase() {
    }

    public void loginSNS(String platform) {
    }

    public void logoutSNS(String platform) {
    }

    public void parseInit() {
    }

    public void parseTrackAppOpened() {
    }

    public void openNaverCafe() {
    }

    public void onScreenShot(String path) {
    }

    /** The currency of a product where the market's payment does not know it: none. */
    public String getPaymentCurrencyCode(String id) {
        return "";
    }

    public void reportWithConversionIdForAdwords(String conversionId, String label, String price, boolean again, String googleType) {
    }

    public boolean isSupportFCM() {
        return false;
    }

    public void registerFCM() {
    }

    public void initFCM(Context context, String senderId) {
    }

    public void initCasherSDK(int gameId, int env, String channel, String pkgId) {
        Log.d(TAG, "initCasherSDK " + gameId + " " + env + " " + channel + " " + pkgId);
    }

    public void useElexInGamePay(String id, String name, String icon, String payload, String syncUrl) {
        Log.d(TAG, "useElexInGamePay " + id);
    }

    public void onGameSwitchInitFinished() {
    }
}
