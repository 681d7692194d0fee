/*
 * Picks the cashier page URL and the cash-desk API base from the environment and region stored in
 * EPStoreUrls, which EPPayApi sets through EPStoreUrls.init. The desk base is resolved lazily and
 * cached in mCashDeskUrl, unless setCashDeskUrl supplied one. The endpoint getters append their
 * paths to it.
 */
package com.dalrolio.sdk.unified.cashier.unified;

import android.text.TextUtils;

import com.dalrolio.sdk.unified.EPEnv;

/*
 *  用于支付内部接口的url
 */
public class EPCashierUrls {

    /**
     * Holds the cached or overridden desk base; once filled, later environment or region changes
     * no longer affect it.
     */
    private static String mCashDeskUrl;

    private static final String cashDeskBaseUrl = "https://cash-desk.vendor.example";
    private static final String cashDeskTestBaseUrl = "https://sandbox-cash-desk.vendor.example";
    private static final String cashDeskBaseDevUrl = "https://develop-cash-desk.vendor.example";

    // CN region
    private static final String cashDeskCNBaseUrl = "https://cash-desk.vendor-cn.example";
    private static final String cashDeskCNBaseTestUrl = "https://sandbox-cash-desk-cn.vendor-cn.example";
    private static final String cashDeskCNBaseDevUrl = "https://cash-desk-test-zhongtai.vendor-cn.example";

    private static final String cashDeskBackupBaseUrl = "https://cash-desk.vendor-backup.example";


    private static final String apiPath = "/api/v1";


    private static final String cashierUrl = "https://cashier.vendor.example";
    private static final String cashierTestUrl = "https://sandbox-cashier.vendor.example";
    private static final String cashierDevUrl = "https://develop-cashier.vendor.example";
    // cn region
    private static final String cashierCNUrl = "https://cashier.vendor-cn.example";
    private static final String cashierCNTestUrl = "https://sandbox-cashier.vendor-cn.example";
    private static final String cashierCNDevUrl = "https://develop-cashier.vendorcn.example";

    public static String getCashierUrl() {
        switch (EPStoreUrls.mEnv) {
            case EPEnv.PRODUCTION:
                return EPStoreUrls.isCNRegion ? cashierCNUrl : cashierUrl;
            case EPEnv.SANDBOX:
                return EPStoreUrls.isCNRegion ? cashierCNTestUrl : cashierTestUrl;
            case EPEnv.DEVELOP:
                return EPStoreUrls.isCNRegion ? cashierCNDevUrl : cashierDevUrl;
            default:
                // An unknown environment yields null, and callers that concatenate it get the text
                // null in their URL.
                return null;
        }
    }


    private static String getCashDeskBaseUrl() {
        switch (EPStoreUrls.mEnv) {
            case EPEnv.PRODUCTION:
                // Every desk base ends with /api/v1; for example, production outside the CN region
                // gives the main desk host plus /api/v1.
                return EPStoreUrls.isCNRegion ? cashDeskCNBaseUrl + apiPath : cashDeskBaseUrl + apiPath;
            case EPEnv.SANDBOX:
                return EPStoreUrls.isCNRegion ? cashDeskCNBaseTestUrl + apiPath : cashDeskTestBaseUrl + apiPath;
            case EPEnv.DEVELOP:
                return EPStoreUrls.isCNRegion ? cashDeskCNBaseDevUrl + apiPath : cashDeskBaseDevUrl + apiPath;
            default:
                return null;
        }
    }

    public static void setCashDeskUrl(String cashDeskUrl){
        mCashDeskUrl = cashDeskUrl;
    }
    public static String getCashDeskUrl() {
        // Null or empty counts as unset, so passing either to setCashDeskUrl restores the
        // environment-based default on the next call.
        if (TextUtils.isEmpty(mCashDeskUrl)){
            mCashDeskUrl = getCashDeskBaseUrl();
        }
        return mCashDeskUrl;
    }

    public static String getProductDetailsUrl(){
        // Endpoints are appended to the base; for example, the default production desk plus
        // /get_product_infos.
        return getCashDeskUrl() + "/get_product_infos";
    }

    public static String getCreateOrderUrl() {
        return getCashDeskUrl() + "/create_pay";
    }
}
