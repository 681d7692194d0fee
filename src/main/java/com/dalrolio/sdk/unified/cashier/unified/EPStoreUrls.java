/*
 * Holds the process-wide environment and region flags, and builds store-service URLs from them.
 * EPPaymentUrls reads the same two fields, so one init call sets the hosts for both services. A
 * URL is the chosen host, then "/api/v1/", then the method name.
 */
package com.dalrolio.sdk.unified.cashier.unified;

import android.text.TextUtils;

import com.dalrolio.sdk.unified.EPEnv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EPStoreUrls {

    private static final String storeTestUrl = "https://sandbox-store.sdk-vendor.example";
    private static final String storeDevUrl = "https://develop-store.sdk-vendor.example";
    private static final String storeCNTestUrl = "https://sandbox-store.region-cn.example";       //中国测试地址
    private static final String storeCNDevUrl = "https://dev-store.region-cn.example";     //中国开发地址
    private static final String storeUrl = "https://store.sdk-vendor.example";
    private static final String storeCNUrl = "https://store.region-cn.example";

    private static final String apiPath = "/api/v1/";

    @Retention(RetentionPolicy.SOURCE)
    public @interface StoreMethod {
        String CREATE_CASHIER_ORDER = "create_cashier_order";
        String GET_PRODUCT_DETAILS = "get_product_infos";
    }

    /**
     * An EPEnv value. Any other value makes the base URLs null.
     */
    public static int mEnv = EPEnv.PRODUCTION;
    /**
     * When true, the CN host is picked in each of the three environments.
     */
    public static boolean isCNRegion = false;

    /**
     * Plain static writes with no other checks; URLs built after this call use the new values in
     * both URL classes.
     */
    public static void init(int env, boolean isCN) {
        mEnv = env;
        isCNRegion = isCN;
    }

    /**
     * Same selection as the payment base URL; any value of mEnv outside the three cases gives
     * null.
     */
    private static String getStoreBaseUrl() {
        switch (mEnv) {
            case EPEnv.PRODUCTION:     //正式环境
                return isCNRegion ? storeCNUrl : storeUrl;
            case EPEnv.SANDBOX:     //测试环境
                return isCNRegion ? storeCNTestUrl : storeTestUrl;
            case EPEnv.DEVELOP:     //开发环境
                return isCNRegion ? storeCNDevUrl : storeDevUrl;
        }
        return null;
    }

    public static String getUrl(@StoreMethod String method) {
        return getUrl(getStoreBaseUrl(), method);
    }

    public static String getUrl(String baseUrl, @StoreMethod String method) {
        return (TextUtils.isEmpty(baseUrl) ? getStoreBaseUrl() : baseUrl) + apiPath + method;
    }

    public static final String EP_STORE_URL = "store_url";
}
