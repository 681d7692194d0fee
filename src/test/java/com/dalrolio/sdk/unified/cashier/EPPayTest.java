/*
 * Runs the cashier SDK's pay flow under Robolectric against the local CashierServer over HTTPS.
 * Each test goes from order creation, through the H5PayDialog web page, to the answer that its
 * close protocol, back press or return URL gives; further tests cover product lookup, an
 * unreachable host and hashing. Every callback answer lands in the shared results list. The EPPay
 * singleton is set up with env 1 before each test, and its isStore flag chooses the store-order or
 * payment-order path.
 */
package com.dalrolio.sdk.unified.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalrolio.sdk.encrypt.EPEncrypt;
import com.dalrolio.sdk.unified.EPResult;
import com.dalrolio.sdk.unified.cashier.ui.H5PayDialog;
import com.dalrolio.sdk.unified.cashier.unified.EPPayApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cashierserver.CashierServer;
import helpers.Wait;

@RunWith(RobolectricTestRunner.class)
public class EPPayTest {
    private Activity activity;
    /**
     * A thread-safe list, because answers can arrive from network threads while Wait.until polls
     * it on the test thread.
     */
    private final List<EPResult<?>> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // start() returns at once if a server is already up, so calling it before every test costs
        // nothing after the first.
        CashierServer.start();
        // setup() takes the activity through create, start and resume, so it can host dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Env 1 selects the sandbox hosts (see EPUrlsTest), which the local server answers.
        EPPay.getInstance().init(activity, config(1));
    }

    @After
    public void tearDown() {
        // EPPay is a singleton, so a test that sets isStore to false would otherwise leave later
        // tests on the payment path. storePayOpensTheCashierPageOfTheSignedOrder relies on the
        // store path without setting it.
        EPPay.getInstance().isStore = true;
    }

    private static EPPayConfig config(int env) {
        return EPPayConfig.newBuilder().setGameId(1001).setEnv(env).setChannel("google").setPkgId("com.mellaren.of").build();
    }

    /**
     * Only the product id varies. "gold_100" is a listed product and "no_such_pack" is not.
     */
    private static EPPayParams params(String productId) {
        return EPPayParams.newBuilder().setPlayerId("p42").setServerId("7").setLanguage("en")
                .setProductId(productId).setProductName("Gold").setPayload("payload").setNotifyUrl("https://game.example/notify").build();
    }

    /**
     * Blocks until the latest dialog is an H5PayDialog, failing after Wait's 15-second limit, then
     * returns the WebView inside it.
     */
    private WebView payAndOpenDialog() {
        EPPay.getInstance().pay(activity, params("gold_100"), results::add);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof H5PayDialog);
        return ShadowDialog.getLatestDialog().findViewById(R.id.web_content);
    }

    @Test
    public void storePayOpensTheCashierPageOfTheSignedOrder() {
        WebView web = payAndOpenDialog();

        String url = shadowOf(web).getLastLoadedUrl();
        // The token is the server's order id, a random UUID with its dashes removed, so 32 hex
        // digits. The gameId comes back from the request.
        assertTrue(url, url.matches("https://sandbox-cashier\\.vendor\\.example\\?token=[0-9a-f]{32}&gameId=1001"));
        assertTrue(Wait.logs("CashierServer").contains("sandbox-store.sdk-vendor.example create_cashier_order"));
        // Loading the cashier page alone gives no answer; only closing or reaching the return URL
        // does.
        assertTrue(results.isEmpty());
    }

    @Test
    public void paymentPayDecodesTheUrlAndFinishesOnTheReturnUrl() {
        EPPay.getInstance().isStore = false;
        WebView web = payAndOpenDialog();

        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.matches("https://sandbox-cashier\\.vendor\\.example\\?token=[0-9a-f]{32}&gameId=1001"));
        assertTrue(Wait.logs("CashierServer").contains("sandbox-payment.sdk-vendor.example create_order"));

        // true means the client took over the return URL, with its extra query, instead of letting
        // the WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://sandbox-cash-desk.vendor.example/blank?order=1"));
        // The answer is posted to the main looper, so it is run before counting results.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(0, results.get(0).getCode());
    }

    @Test
    public void unknownProductAnswersTheServersErrorWithoutADialog() {
        // The server's code and message for an unlisted product reach the callback unchanged, and
        // no page is opened.
        EPPay.getInstance().pay(activity, params("no_such_pack"), results::add);

        Wait.until(() -> !results.isEmpty());
        assertEquals(12008, results.get(0).getCode());
        assertEquals("product not exist: no_such_pack", results.get(0).getMessage());
        assertFalse(ShadowDialog.getLatestDialog() instanceof H5PayDialog);
    }

    /**
     * Builds the dialog straight from a bundle, with no server order, so only the page protocol is
     * tested.
     */
    private H5PayDialog openDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("h5PayUrl", "https://sandbox-cashier.vendor.example?token=t");
        bundle.putString("returnUrl", "https://sandbox-cash-desk.vendor.example/blank");
        H5PayDialog dialog = new H5PayDialog(activity, bundle, results::add);
        dialog.show();
        return dialog;
    }

    /**
     * Feeds a navigation to the dialog's WebViewClient, then runs whatever it posted to the main
     * looper.
     */
    private void load(H5PayDialog dialog, String target) {
        WebView web = dialog.findViewById(R.id.web_content);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, target);
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void cashierCloseProtocolAnswersByStatus() {
        H5PayDialog dialog = openDialog();
        load(dialog, "casher://pay?protocolType=close&status=Success");
        assertFalse(dialog.isShowing());

        // Failed answers 52008. A protocolType other than close answers nothing, which is why only
        // two results follow three loads.
        load(openDialog(), "casher://pay?protocolType=close&status=Failed");
        load(openDialog(), "casher://pay?protocolType=other&status=Success");

        assertEquals(2, results.size());
        assertEquals(0, results.get(0).getCode());
        assertEquals(52008, results.get(1).getCode());
    }

    @Test
    public void pageCloseAnswersItsMessageOnce() {
        H5PayDialog dialog = openDialog();
        // The page passes a JSON string, and its message field becomes the result's message.
        dialog.close("{\"message\":\"paid by card\"}");
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(0, results.get(0).getCode());
        assertEquals("paid by card", results.get(0).getMessage());
    }

    @Test
    public void closingByBackIsACancel() {
        Dialog dialog = openDialog();
        // Back press answers 52007.
        dialog.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(52007, results.get(0).getCode());
    }

    @Test
    public void productDetailsListTheServersProducts() {
        // With env 1 this asks the sandbox store's get_product_infos. The data is a List of
        // EPProductDetails, three as served.
        new EPPayApi(config(1)).getProductDetails(results::add);
        Wait.until(() -> !results.isEmpty());

        List<?> products = (List<?>) results.get(0).getData();
        assertEquals(3, products.size());
        EPProductDetails first = (EPProductDetails) products.get(0);
        assertEquals("gold_100", first.getProductId());
        assertEquals("0.99", first.getAmount());
        assertEquals("$0.99", first.getFormattedPrice());
    }

    @Test
    public void unreachableServerIsANetworkError() {
        // The develop hosts are not on this machine.
        new EPPayApi(config(2)).getProductDetails(results::add);
        // Env 2 selects the develop hosts, which cannot be resolved here, so the failure path
        // answers code 10000 with no data.
        Wait.until(() -> !results.isEmpty());

        assertEquals(10000, results.get(0).getCode());
        assertNull(results.get(0).getData());
    }

    @Test
    public void md5IsHexOfTheDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EPEncrypt.md5("abc"));
        // An unknown digest algorithm gives null rather than throwing.
        assertNull(EPEncrypt.hash("abc", "NO-SUCH-ALGORITHM"));
    }
}
