/*
 * Checks the Adjust helper under Robolectric by comparing the lines that helpers.Wait.logs returns
 * for a tag. It covers the latch that holds init back, launch and payment events, how empty tokens
 * skip events, and the SPUtil preference store. The helper is one shared instance and the
 * ADJConfig tokens are static, so a test that changes them puts them back in a finally block.
 */
package com.dalrolio.adjustsdk;

import static helpers.Wait.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ADJHelperTest {
    private Activity activity;
    private final ADJHelper adjust = ADJHelper.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initRunsOnceTheLatchIsReleased() throws Exception {
        // A fresh latch of one makes init block. The thread must still be alive after 200 ms,
        // which shows that init is waiting on the latch.
        ADJHelper.initAdjustDelayCount = new CountDownLatch(1);
        adjust.setEnableThirdPartySharing(true);
        Thread init = new Thread(() -> adjust.init(activity, "device-1", "apx-1"));
        init.start();
        init.join(200);
        assertTrue(init.isAlive());

        // Releasing the latch lets init finish. The expected lines put third-party sharing first,
        // then both callback parameters, then the SDK init and onResume, in that order.
        ADJHelper.initAdjustDelayCount.countDown();
        init.join(5000);
        assertEquals("trackThirdPartySharing enabled=true\n"
                + "addGlobalCallbackParameter game_device_id=device-1\n"
                + "addGlobalCallbackParameter apx_device_id=apx-1\n"
                + "initSdk AdjustConfig{appToken=YOUR_ADJUST_APP_TOKEN, environment=production, externalDeviceId=device-1, logLevel=VERBOSE}\n"
                + "onResume", logs("Adjust"));
    }

    @Test
    public void firstLaunchIsTracedOncePerInstall() {
        adjust.traceFirstLaunch(activity);
        // The second call must add no event: the expected log holds one first-launch event,
        // followed by the plain launch event.
        adjust.traceFirstLaunch(activity);
        adjust.traceLaunch();
        assertEquals("trackEvent YOUR_FIRST_LAUNCH_TOKEN {}\ntrackEvent YOUR_LAUNCH_TOKEN {}", logs("Adjust"));
    }

    @Test
    public void paymentEvents() {
        adjust.tracePaymentStart(Collections.singletonMap("sku", "gold_100"));
        // The order id is expected to fill transactionId, orderId and deduplicationId alike, and
        // the revenue to pair 4.99 with USD.
        adjust.tracePurchased("order-1", 4.99, "USD", "gold_100", "purchase-token", "cb-1");
        assertEquals("trackEvent YOUR_PAYMENT_START_TOKEN {sku=gold_100}\n"
                + "trackEvent YOUR_PAYMENT_TOKEN {transactionId=order-1, orderId=order-1, revenue=4.99 USD, productId=gold_100, "
                + "purchaseToken=purchase-token, deduplicationId=order-1, callbackId=cb-1}", logs("Adjust"));
    }

    @Test
    public void eventParamsAreSentAsText() {
        // A null map is expected to send empty parameters, and the integer 12 to arrive as
        // level=12.
        adjust.traceEvent("token-a", null);
        adjust.traceEvent("token-b", Collections.singletonMap("level", (Object) 12));
        assertEquals("trackEvent token-a {}\ntrackEvent token-b {level=12}", logs("Adjust"));
    }

    @Test
    public void emptyTokensSkipTheirEvents() {
        String launch = ADJConfig.launch_Token;
        String login = ADJConfig.login_Token;
        // With both static tokens blank, no trackEvent may appear, yet login must still add the
        // ep_user_id callback parameter and the helper must log that it skipped the launch event.
        ADJConfig.launch_Token = "";
        ADJConfig.login_Token = "";
        try {
            adjust.traceLaunch();
            adjust.traceLogin("u1", "d1");
        } finally {
            ADJConfig.launch_Token = launch;
            ADJConfig.login_Token = login;
        }
        String logged = logs("Adjust");
        assertFalse(logged, logged.contains("trackEvent"));
        assertTrue(logged, logged.contains("addGlobalCallbackParameter ep_user_id=u1"));
        assertTrue(logs("AdjustHelper").contains("Skip launch event !"));
    }

    @Test
    public void spUtilKeepsValuesByType() {
        SPUtil.put(activity, "s", "text");
        SPUtil.put(activity, "i", 3);
        SPUtil.put(activity, "b", true);
        SPUtil.put(activity, "f", 1.5f);
        SPUtil.put(activity, "l", 7L);
        SPUtil.put(activity, "d", 2.5);
        // A null value is expected not to be stored: contains answers false for n, and getAll
        // counts only the six other keys.
        SPUtil.put(activity, "n", null);

        assertEquals("text", SPUtil.get(activity, "s", ""));
        assertEquals(3, SPUtil.get(activity, "i", 0));
        assertEquals(true, SPUtil.get(activity, "b", false));
        assertEquals(1.5f, SPUtil.get(activity, "f", 0f));
        assertEquals(7L, SPUtil.get(activity, "l", 0L));
        // A double comes back as its text. Read with a string default it gives 2.5, read with a
        // double default it gives null, and a null context also gives null.
        assertEquals("2.5", SPUtil.get(activity, "d", ""));
        assertEquals(9, SPUtil.get(activity, "missing", 9));
        assertNull(SPUtil.get(activity, "d", 0.0));
        assertNull(SPUtil.get(null, "s", ""));
        assertFalse(SPUtil.contains(activity, "n"));
        assertEquals(6, SPUtil.getAll(activity).size());

        SPUtil.remove(activity, "s");
        assertFalse(SPUtil.contains(activity, "s"));
        SPUtil.clear(activity);
        assertTrue(SPUtil.getAll((Context) activity).isEmpty());
    }
}
