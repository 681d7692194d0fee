/*
 * Resolves the payment service's endpoint URLs from the environment and region kept as static
 * fields in EPStoreUrls, so EPStoreUrls.init also decides which host is used here. Until init
 * runs, those fields select the production, non-CN host. A full URL is the base host, then
 * "/api/v1/", then a method name. getDomains reports the host names for the current setting, and
 * only production outside CN lists more than one.
 */
package com.dalrolio.sdk.unified.cashier.unified;

import android.text.TextUtils;

import com.dalrolio.sdk.unified.EPEnv;
import com.dalrolio.sdk.unified.utils.UrlUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EPPaymentUrls {
    private static final String paymentTestUrl = "https://sandbox-payment.sdk-vendor.example";
    private static final String paymentDevUrl = "https://develop-payment.sdk-vendor.example";
    private static final String paymentCNTestUrl = "https://sandbox-payment.region-cn.example";      //中国测试地址
    private static final String paymentCNDevUrl = "https://dev-payment.region-cn.example";    //中国开发地址

    private static final String paymentUrl = "https://payment.sdk-vendor.example";
    private static final String paymentBackupUrl1 = "https://payment.backup-one.example";
    private static final String paymentBackupUrl2 = "https://payment.backup-two.example";
    private static final String paymentCNUrl = "https://payment.region-cn.example";

    private static final String apiPath = "/api/v1/";

    /**
     * With SOURCE retention the annotation is dropped at compile time, so nothing checks the
     * method string at runtime and any string is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentMethod {
        String CREATE_ORDER = "create_order";
        String GET_PRODUCT_DETAILS = "get_product_infos";
    }

    /**
     * Returns null for any environment other than the three EPEnv values.
     */
    private static String getPaymentBaseUrl() {
        // The switch reads shared static state, so a later EPStoreUrls.init call changes the URLs
        // built after it.
        switch (EPStoreUrls.mEnv) {
            case EPEnv.PRODUCTION:     //正式环境
                return EPStoreUrls.isCNRegion ? paymentCNUrl : paymentUrl;
            case EPEnv.SANDBOX:     //测试环境
                return EPStoreUrls.isCNRegion ? paymentCNTestUrl : paymentTestUrl;
            case EPEnv.DEVELOP:     //开发环境
                return EPStoreUrls.isCNRegion ? paymentCNDevUrl : paymentDevUrl;
        }
        return null;
    }

    /**
     * Host names come from UrlUtils.getDomain. Production outside CN returns three entries, the
     * main host followed by two backups; every other known case returns one.
     */
    public static String[] getDomains() {
        switch (EPStoreUrls.mEnv) {
            case EPEnv.PRODUCTION:
                if (EPStoreUrls.isCNRegion)
                    return new String[]{UrlUtils.getDomain(paymentCNUrl)};
                else
                    return new String[]{UrlUtils.getDomain(paymentUrl), UrlUtils.getDomain(paymentBackupUrl1), UrlUtils.getDomain(paymentBackupUrl2)};
            case EPEnv.SANDBOX:
                return EPStoreUrls.isCNRegion ? new String[]{UrlUtils.getDomain(paymentCNTestUrl)} : new String[]{UrlUtils.getDomain(paymentTestUrl)};
            case EPEnv.DEVELOP:
                return EPStoreUrls.isCNRegion ? new String[]{UrlUtils.getDomain(paymentCNDevUrl)} : new String[]{UrlUtils.getDomain(paymentDevUrl)};
        }
        // An unknown environment gives an empty array, not null.
        return new String[0];
    }

    public static String getUrl(@PaymentMethod String method) {
        return getUrl(getPaymentBaseUrl(), method);
    }

    /**
     * A null or empty baseUrl falls back to the host chosen by environment and region; any other
     * value is used as it is.
     */
    public static String getUrl(String baseUrl, @PaymentMethod String method) {
        return (TextUtils.isEmpty(baseUrl) ? getPaymentBaseUrl() : baseUrl) + apiPath + method;
    }

    public static final String EP_PAYMENT_URL = "payment_url";
}
