/*
 * Checks the static URL tables. The single EPStoreUrls.init(env, flag) call also switches
 * EPPaymentUrls and EPCashierUrls, since every assertion after it reads the new hosts from all
 * three. Env 0, 1 and 2 pick production, sandbox and dev hosts. The flag picks the region-cn
 * hosts. An unknown env leaves no base.
 */
package com.dalrolio.sdk.unified.cashier.unified;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalrolio.sdk.unified.cashier.EPPayConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EPUrlsTest {
    @After
    public void tearDown() {
        // The tables are static, so each test resets them to env 0 without the region and clears
        // any cash-desk override.
        EPStoreUrls.init(0, false);
        EPCashierUrls.setCashDeskUrl(null);
    }

    @Test
    public void urlsFollowEnvAndRegion() {
        // Production lists three payment domains, with the primary first.
        EPStoreUrls.init(0, false);
        assertEquals("https://store.sdk-vendor.example/api/v1/create_cashier_order", EPStoreUrls.getUrl("create_cashier_order"));
        assertEquals("https://payment.sdk-vendor.example/api/v1/create_order", EPPaymentUrls.getUrl("create_order"));
        assertEquals("https://cashier.vendor.example", EPCashierUrls.getCashierUrl());
        assertArrayEquals(new String[]{"payment.sdk-vendor.example", "payment.backup-one.example", "payment.backup-two.example"},
                EPPaymentUrls.getDomains());

        EPStoreUrls.init(1, false);
        assertEquals("https://sandbox-store.sdk-vendor.example/api/v1/get_product_infos", EPStoreUrls.getUrl("get_product_infos"));
        // Sandbox has one payment domain.
        assertArrayEquals(new String[]{"sandbox-payment.sdk-vendor.example"}, EPPaymentUrls.getDomains());

        EPStoreUrls.init(2, true);
        assertEquals("https://dev-store.region-cn.example/api/v1/get_product_infos", EPStoreUrls.getUrl("get_product_infos"));
        assertEquals("https://dev-payment.region-cn.example/api/v1/create_order", EPPaymentUrls.getUrl("create_order"));
        assertEquals("https://develop-cashier.vendorcn.example", EPCashierUrls.getCashierUrl());

        EPStoreUrls.init(0, true);
        // The region's production also has a single payment domain.
        assertArrayEquals(new String[]{"payment.region-cn.example"}, EPPaymentUrls.getDomains());

        EPStoreUrls.init(9, false);
        // With env 9 the base is null, and string concatenation turns it into the text "null". The
        // cashier URL is null and the domain list is empty.
        assertEquals("null/api/v1/create_order", EPPaymentUrls.getUrl("create_order"));
        assertNull(EPCashierUrls.getCashierUrl());
        assertEquals(0, EPPaymentUrls.getDomains().length);
        // The two-argument form takes its own base, so it works whatever the env.
        assertEquals("https://store.example/api/v1/create_cashier_order", EPStoreUrls.getUrl("https://store.example", "create_cashier_order"));
    }

    @Test
    public void cashDeskUrlIsTheEnvsUntilSet() {
        EPStoreUrls.init(1, false);
        assertEquals("https://sandbox-cash-desk.vendor.example/api/v1/create_pay", EPCashierUrls.getCreateOrderUrl());

        // An override replaces the env's desk base as given; the method name is appended directly,
        // with no /api/v1 added.
        EPCashierUrls.setCashDeskUrl("https://desk.example/api");
        assertEquals("https://desk.example/api/get_product_infos", EPCashierUrls.getProductDetailsUrl());
    }

    @Test
    public void fullPayUrlCarriesTokenGameAndLanguage() {
        EPPayApi api = new EPPayApi(EPPayConfig.newBuilder().setGameId(1001).setEnv(1).build());
        assertEquals("https://sandbox-cashier.vendor.example?token=abc&gameId=1001&lang=en-US", api.getFullPayUlr("abc", "en-US"));
        // lang is appended only when the language is not empty.
        assertEquals("https://sandbox-cashier.vendor.example?token=abc&gameId=1001", api.getFullPayUlr("abc", ""));
    }
}
