/*
 * Starts EmpireActivity under Robolectric, takes its GlobalPublishImpl, and calls each publish
 * entry the way the native side does. Results are checked through the lines each library class
 * logs under its own ShadowLog tag. setUp resets the static Adjust latch, game switches, current
 * user and player before the start, so one test's state cannot reach the next. Some tests use
 * other threads and wait with helpers.Wait.
 */
package com.mellaren.of.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.dalrolio.adjustsdk.ADJHelper;
import com.dalrolio.chatservice.model.UserInfo;
import com.dalrolio.chatservice.model.UserManager;
import com.dalrolio.sdk.unified.cashier.R;
import com.dalrolio.sdk.unified.cashier.ui.H5PayDialog;
import com.gamelumi.sdk.GameSdkEntry;
import com.gamelumi.sdk.mvp.model.MemberInfo;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mellaren.of.PayGoogle;
import com.mellaren.of.kings.EmpireActivity;
import com.naver.glink.android.sdk.Glink;
import com.parse.ParseInstallation;

import android.webkit.WebView;

import org.cocos2dx.ext.GameSwitchManager;
import org.cocos2dx.ext.Native;
import org.hcg.IF.IF;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import cashierserver.CashierServer;
import helpers.Wait;

import static helpers.Wait.logs;
import static org.robolectric.Shadows.shadowOf;

/** Each call as the game's native side makes it on the publish layer that the start created. */
@RunWith(RobolectricTestRunner.class)
public class GlobalPublishImplTest {
    /**
     * Gives each test fresh files for the Parse installation store and for screenshots.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private EmpireActivity activity;
    private GlobalPublishImpl publish;

    @Before
    public void setUp() {
        // A fresh latch at 1 holds the start's Adjust thread back until onGameSwitchInitFinished
        // counts it down with the adjust switch on.
        ADJHelper.initAdjustDelayCount = new CountDownLatch(1);
        // Both switches start off, so Adjust-dependent calls are skipped unless a test turns them
        // on.
        GameSwitchManager.setEnable("bi_adjust_open", false);
        GameSwitchManager.setEnable("bi_adjust_enable_third_party_sharing", false);
        UserManager.getInstance().setCurrentUser(null);
        Native.setPlayer("", 0);
        activity = Robolectric.buildActivity(EmpireActivity.class).setup().get();
        publish = (GlobalPublishImpl) activity.m_publishImpl;
    }

    @Test
    public void startCreatesThePaymentAndThePublishLayer() {
        // The start registers the activity itself as the IF instance.
        assertSame(activity, IF.getInstance());
        assertTrue(activity.m_payment instanceof PayGoogle);
        assertEquals("market_global", publish.getPublishChannel());
        assertTrue(logs("PublishImpl").contains("initlize market_global"));
        assertTrue(logs("BillingClient").contains("startConnection"));
    }

    @Test
    public void guideStepPostsOnlyMappedEvents() {
        // Only the first two ids map to events. 1234567 is just logged by PublishImpl, so two
        // Firebase lines remain, each with null parameters.
        publish.triggerEventGuide("3401101");
        publish.triggerEventGuide("3408502");
        publish.triggerEventGuide("1234567");

        assertEquals("logEvent guide_Deliver_Letters_Start null\nlogEvent guide_Click_BackSeeDEgg_End null",
                logs("FirebaseAnalytics"));
        assertTrue(logs("PublishImpl").contains("triggerEventGuide 1234567"));
    }

    @Test
    public void loginCompleteTellsAdjustOnlyWhenSwitchedOn() {
        // With the adjust switch off, the login reaches Firebase Analytics and Crashlytics but not
        // Adjust.
        Native.setPlayer("uid-9", 3);
        publish.triggerEventLoginComplete("u1", "Lan", "12", "fb");
        assertEquals("", logs("Adjust"));
        assertEquals("logEvent login_complete null", logs("FirebaseAnalytics"));
        assertEquals("setUserId u1\nsetCustomKeys {userName=Lan, userLevel=12, cokfbad=fb}", logs("FirebaseCrashlytics"));

        // Once switched on, ep_player_id comes from the call's uid (u2) and userId from the Native
        // player (uid-9).
        GameSwitchManager.setEnable("bi_adjust_open", true);
        publish.triggerEventLoginComplete("u2", "Lan", "13", "fb");
        String adjust = logs("Adjust");
        assertTrue(adjust, adjust.contains("addGlobalCallbackParameter ep_player_id=u2"));
        assertTrue(adjust, adjust.contains("addGlobalCallbackParameter userId=uid-9"));
        assertTrue(adjust, adjust.contains("trackEvent YOUR_LOGIN_TOKEN"));
    }

    @Test
    public void adWordsConversions() {
        // Traced against the expected log: registration reports two conversions at 0.00, not
        // repeatable. A "google" promotion reports its label as repeatable, and "facebook" reports
        // nothing. The AdWords promotion uses the flag it is given. Direct reports pass their
        // values through, but "elex" is left out of the line while "install" is written before the
        // flag.
        publish.triggerEventCompletedRegistration();
        publish.triggerEventPromotion("google", "promo_label");
        publish.triggerEventPromotion("facebook", "ignored_label");
        publish.triggerEventPromotionForAdwords("again_label", false);
        publish.reportWithConversionIdForAdwords("c1", "l1", "1.99", true, "elex");
        publish.reportWithConversionIdForAdwords("c2", "l2", "2.99", false, "install");

        assertEquals("report YOUR_ADWORDS_CONVERSION_ID_1 YOUR_ADWORDS_REGISTRATION_LABEL_1 0.00 false\n"
                + "report YOUR_ADWORDS_CONVERSION_ID_2 YOUR_ADWORDS_REGISTRATION_LABEL_2 0.00 false\n"
                + "report YOUR_ADWORDS_CONVERSION_ID_2 promo_label 0.00 true\n"
                + "report YOUR_ADWORDS_CONVERSION_ID_2 again_label 0.00 false\n"
                + "report c1 l1 1.99 true\n"
                + "report c2 l2 2.99 install false", logs("AdWordsConversionReporter"));
    }

    @Test
    public void purchaseReportsThreeConversionsAndTheNativeLog() {
        // One purchase gives three conversion reports and one native event log.
        publish.triggerEventPurchase("4.99", "USD", "Gold", "pack1");
        assertEquals(3, ShadowLog.getLogsForTag("AdWordsConversionReporter").size());
        assertTrue(logs("Native").contains("nativePostEventLog google_purchase 4.99"));

        ShadowLog.reset();
        // "free" fails to parse before anything is reported, so neither tag logs a line.
        assertThrows(NumberFormatException.class, () -> publish.triggerEventPurchase("free", "USD", "Gold", "pack1"));
        assertEquals("", logs("AdWordsConversionReporter"));
        assertEquals("", logs("Native"));
    }

    @Test
    public void historyPurchasesAreQueriedOnTheUiThread() {
        // The query runs on the UI thread, so the test waits for its finish line before checking
        // the billing call.
        publish.queryHistoryPurchase();
        Wait.untilLogged("COK", "COK queryPurchaseOrder finish");
        assertTrue(logs("BillingClient").contains("queryPurchasesAsync inapp"));

        ShadowLog.reset();
        // With no payment the query still finishes but never reaches the billing client.
        activity.m_payment = null;
        publish.queryHistoryPurchase();
        Wait.untilLogged("COK", "COK queryPurchaseOrder finish");
        assertFalse(logs("BillingClient").contains("queryPurchasesAsync"));
    }

    @Test
    public void currencyComesFromTheStoresSkuWithGooglePayment() {
        // listProduct makes the SKU known to the billing client. An unlisted id gives "".
        BillingClient.listProduct(new SkuDetails("gold_100", "EUR"));
        assertEquals("EUR", publish.getPaymentCurrencyCode("gold_100"));
        assertEquals("", publish.getPaymentCurrencyCode("not_listed"));

        // Any payment other than PayGoogle gives "", even for a listed SKU.
        activity.m_payment = () -> { };
        assertEquals("", publish.getPaymentCurrencyCode("gold_100"));
    }

    @Test
    public void vkLoginAndLogout() {
        // VK logs its scopes on login. "twitter" reaches neither VK nor GameSdkEntry.
        publish.loginSNS("vk");
        publish.logoutSNS("vk");
        publish.loginSNS("twitter");
        assertEquals("login [FRIENDS, WALL, PHOTOS]\nlogout", logs("VK"));
        assertEquals("", logs("GameSdkEntry"));
    }

    @Test
    public void vnttLoginTellsTheGameItsMember() {
        // The registered key and secret match the game's, so init succeeds. The member id is sent
        // prefixed, as "vntt:123".
        GameSdkEntry.registerApp("YOUR_VNTT_APP_KEY", "YOUR_VNTT_APP_SECRET");
        GameSdkEntry.signIn(new MemberInfo("123", "Lan Nguyen"));
        publish.loginSNS("vntt");

        assertTrue(logs("Native").contains("postNotification onResponsed3rdPlatform "
                + "{\"msgId\":\"login_sucess_other\",\"platform\":\"vntt\",\"userId\":\"vntt:123\",\"userName\":\"Lan Nguyen\"}"));
        publish.logoutSNS("vntt");
        assertTrue(logs("VnttSDKManager").contains("logout result：true"));
    }

    @Test
    public void vnttLoginWithoutAMemberOrInitTellsTheGameNothing() {
        GameSdkEntry.registerApp("YOUR_VNTT_APP_KEY", "YOUR_VNTT_APP_SECRET");
        // Each loginSNS runs init again. The first call inits but gets an empty member id, so
        // nothing is posted. The second call's init fails on the other keys, so no login follows.
        GameSdkEntry.signIn(new MemberInfo("", "No Number"));
        publish.loginSNS("vntt");

        GameSdkEntry.registerApp("another key", "another secret");
        GameSdkEntry.signIn(new MemberInfo("123", "Lan Nguyen"));
        publish.loginSNS("vntt");

        assertEquals("init YOUR_VNTT_APP_KEY initialized=true\nlogin \ninit YOUR_VNTT_APP_KEY initialized=false",
                logs("GameSdkEntry"));
        assertFalse(logs("Native").contains("onResponsed3rdPlatform"));
    }

    @Test
    public void parseKeepsTheInstallationIdAsToken() throws Exception {
        // The store file does not exist yet, so parseInit makes a 36-character installation id and
        // saves it.
        File store = new File(folder.getRoot(), "installation");
        ParseInstallation.setStore(store);
        publish.parseInit();
        String token = publish.parseNotifyToken;
        assertEquals(36, token.length());
        assertTrue(logs("Parse").contains("saveInBackground " + token));

        // Pointing the store elsewhere and running parseInit again keeps the token already held.
        ParseInstallation.setStore(folder.getRoot());
        publish.parseInit();
        assertEquals(token, publish.parseNotifyToken);

        publish.parseTrackAppOpened();
        assertTrue(logs("Parse").contains("trackAppOpenedInBackground"));
    }

    @Test
    public void naverCafeInitsOnceAndScreenshotsGoThroughTheGLThread() throws Exception {
        // The screenshot path is set before the cafe opens. Init runs on the first open only, and
        // startHome runs on each.
        File shot = folder.newFile("shot.png");
        publish.onScreenShot(shot.getPath());
        publish.openNaverCafe();
        publish.openNaverCafe();
        assertEquals("init YOUR_NAVER_CAFE_CLIENT_ID 0\nstartHome\nstartHome", logs("Glink"));

        Glink.clickScreenshotWidget();
        // The screenshot message goes to the GL thread, so the test waits for its log line.
        Wait.untilLogged("Native", "nativePostScreenShotMsg on GLThread");

        // Of these three, only the existing file starts an image write, which is why the log ends
        // with a single startImageWrite.
        publish.onScreenShot("");
        publish.onScreenShot(new File(folder.getRoot(), "missing.png").getPath());
        publish.onScreenShot(shot.getPath());
        assertTrue(logs("Glink").endsWith("screenshot widget clicked\nstartImageWrite " + shot.toURI()));
    }

    @Test
    public void fcmHandsTheTokenToTheGameWhenFirebaseIsUp() {
        FirebaseMessaging.setToken("fcm-token-1");
        // While Firebase is not configured, FCM is unsupported and no token reaches the game.
        FirebaseApp.setConfigured(false);
        publish.initFCM(activity, "sender");
        publish.registerFCM();
        assertFalse(publish.isSupportFCM());
        assertFalse(logs("Native").contains("onFCMToken"));

        FirebaseApp.setConfigured(true);
        publish.initFCM(activity, "sender");
        publish.registerFCM();
        assertTrue(publish.isSupportFCM());
        assertTrue(logs("Native").contains("postNotification onFCMToken fcm-token-1"));
    }

    @Test
    public void inGamePayNeedsAUser() {
        publish.initCasherSDK(1001, 1, "google", "com.mellaren.of");
        publish.useElexInGamePay("gold_100", "Gold", "icon", "payload", "https://game.example/notify");
        UserManager.getInstance().setCurrentUser(new UserInfo("", "vi"));
        publish.useElexInGamePay("gold_100", "Gold", "icon", "payload", "https://game.example/notify");

        // Each call also logs a server-id lookup, which is stripped. Both cases answer 52008,
        // first for the missing user and then for the empty user id.
        assertEquals("notifyGameInPayResult 52008 参数错误，用户为空\nnotifyGameInPayResult 52008 参数错误，用户id为空",
                logs("Native").replaceAll("nativeGetServerId 0\n", ""));
    }

    @Test
    public void inGamePayOutcomeReachesTheGame() throws Exception {
        CashierServer.start();
        Native.setPlayer("uid-9", 3);
        UserManager.getInstance().setCurrentUser(new UserInfo("u1", ""));
        publish.initCasherSDK(1001, 1, "google", "com.mellaren.of");
        publish.useElexInGamePay("gold_100", "Gold", "icon", "payload", "https://game.example/notify");
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof H5PayDialog);
        // The player's server id 3 goes in the order body, and the language is "en" though the
        // user's language is empty.
        assertTrue(logs("CashierServer").contains("\"serverId\":\"3\""));
        assertTrue(logs("CashierServer").contains("\"language\":\"en\""));

        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.web_content);
        // A Success close reaches the game as code 0 with its success text.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "casher://pay?protocolType=close&status=Success");
        assertTrue(logs("Native").contains("notifyGameInPayResult 0 Purchase success."));
    }

    @Test
    public void gameSwitchesReleaseAdjustInit() {
        // With the adjust switch still off, the latch is not released.
        publish.onGameSwitchInitFinished();
        assertEquals(1, ADJHelper.initAdjustDelayCount.getCount());

        GameSwitchManager.setEnable("bi_adjust_open", true);
        publish.onGameSwitchInitFinished();
        assertEquals(0, ADJHelper.initAdjustDelayCount.getCount());
        // The start's Adjust thread goes on: init, then the launch events.
        Wait.untilLogged("Adjust", "trackEvent YOUR_LAUNCH_TOKEN");
        // Third-party sharing is off because setUp turned its switch off.
        assertTrue(logs("Adjust").contains("trackThirdPartySharing enabled=false"));
        assertTrue(logs("Adjust").contains("initSdk"));
    }
}
