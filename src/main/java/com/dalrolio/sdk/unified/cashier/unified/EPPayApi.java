/*
 * Builds request maps for the product list and for two kinds of payment order. It sends them with
 * sendRequest, inherited along with mPayConfig and the response handlers. The constructor must run
 * first, because its call to EPStoreUrls.init also decides the URLs that EPCashierUrls returns.
 * Each order request gets a local EPOrder filled from the params and config, which the
 * create-order handler receives along with the caller's callback.
 */
package com.dalrolio.sdk.unified.cashier.unified;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.dalrolio.sdk.unified.EPCallback;
import com.dalrolio.sdk.unified.cashier.EPOrder;
import com.dalrolio.sdk.unified.cashier.EPPayConfig;
import com.dalrolio.sdk.unified.cashier.EPPayParams;
import com.dalrolio.sdk.unified.cashier.EPProductDetails;
import com.dalrolio.sdk.unified.cashier.data.H5Ticket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 提供支付功能
 */
public final class EPPayApi extends EPPayAssistant {

    public EPPayApi(EPPayConfig payConfig) {
        mPayConfig = payConfig;

        // init url env
        EPStoreUrls.init(mPayConfig.getEnv(), mPayConfig.isCNRegion());
    }

    public void getProductDetails(EPCallback<List<EPProductDetails>> callback) {
        Map<String, Object> reqParams = new ArrayMap<>();
        reqParams.put("gameId", mPayConfig.getGameId());
        reqParams.put("channel", mPayConfig.getChannel());
        reqParams.put("pkgId", mPayConfig.getPkgId());
        // Carries only the game, channel, package and a fixed payChannel; no user or platform
        // fields are added.
        reqParams.put("payChannel", "elex");


        sendRequest(EPStoreUrls.getUrl(EPStoreUrls.StoreMethod.GET_PRODUCT_DETAILS), reqParams, handleGetProductDetailsCallback(callback));
    }

    /**
     * create cashier order.
     *
     * @param payParams payParams
     * @param callback  callback
     */
    public void createCashierOrder(EPPayParams payParams, EPCallback<EPOrder<H5Ticket>> callback) {
        // Sends goods-prefixed keys to the store endpoint, while createPaymentOrder sends
        // product-prefixed keys to the payment endpoint; both add os and osVersion.
        Map<String, Object> reqParams = this.convertParamsToMap(payParams, true);
        reqParams.putAll(getAppendAttrs());

        EPOrder<H5Ticket> order = getOrderObject(payParams);
        sendRequest(EPStoreUrls.getUrl(EPStoreUrls.StoreMethod.CREATE_CASHIER_ORDER), reqParams, handleCreateOrderRequestCallback(order, callback));
    }

    public void createPaymentOrder(EPPayParams payParams, EPCallback<EPOrder<H5Ticket>> callback) {
        Map<String, Object> reqParams = this.convertParamsToMap(payParams, false);
        reqParams.putAll(getAppendAttrs());

        EPOrder<H5Ticket> order = getOrderObject(payParams);
        sendRequest(EPPaymentUrls.getUrl(EPPaymentUrls.PaymentMethod.CREATE_ORDER), reqParams, handleCreateOrderRequestCallback(order, callback));
    }

    private Map<String, Object> convertParamsToMap(@NonNull EPPayParams params, boolean isGoods) {
        Map<String, Object> reqParams = new ArrayMap<>();

        reqParams.put("gameId", mPayConfig.getGameId());
        reqParams.put("userId", params.getUserId());
        reqParams.put("playerId", params.getPlayerId());
        reqParams.put("serverId", params.getServerId());
        reqParams.put("channel", mPayConfig.getChannel());
        reqParams.put("pkgId", mPayConfig.getPkgId());

        // isGoods changes only the key names. For example, true yields goodsId and goodsName,
        // false yields productId and productName, and the values stay the same.
        reqParams.put((isGoods ? "goodsId" : "productId"), params.getProductId());
        reqParams.put((isGoods ? "goodsName" : "productName"), params.getProductName());
        reqParams.put((isGoods ? "goodsIcon" : "productIcon"), params.getProductIcon());
        reqParams.put((isGoods ? "goodsDesc" : "productDesc"), params.getProductDesc());
        reqParams.put("payload", params.getPayload());
        // Points the payment page at the cashier host plus /result for the current environment and
        // region.
        reqParams.put("returnUrl", EPCashierUrls.getCashierUrl() + "/result");
        reqParams.put("notifyUrl", params.getNotifyUrl());

        reqParams.put("payChannel", "elex");
        // A pay way of zero or less falls back to 104.
        reqParams.put("payWay", params.getPayWay() > 0 ? params.getPayWay() : 104);
        // Region and language are sent only when non-empty, so the server sees no key rather than
        // an empty value.
        if (!TextUtils.isEmpty(params.getRegion())) {
            reqParams.put("region", params.getRegion());
        }
        if (!TextUtils.isEmpty(params.getLanguage())) {
            reqParams.put("language", params.getLanguage());
        }
        return reqParams;
    }

    private EPOrder<H5Ticket> getOrderObject(@NonNull EPPayParams params) {
        EPOrder<H5Ticket> order = new EPOrder<>();
        order.setPayChannel(params.getPayChannel());
        order.setProductId(params.getProductId());
        order.setProductName(params.getProductName());
        order.setPayload(params.getPayload());
        order.setNotifyUrl(params.getNotifyUrl());
        order.setUserId(String.valueOf(params.getUserId()));
        order.setPlayerId(params.getPlayerId());
        order.setServerId(params.getServerId());
        order.setGameId(String.valueOf(mPayConfig.getGameId()));
        order.setChannel(mPayConfig.getChannel());
        order.setPkgId(mPayConfig.getPkgId());

        return order;
    }

    private Map<String, Object> getAppendAttrs() {
        Map<String, Object> attrMap = new HashMap<>(2);
        attrMap.put("os", "android");
        attrMap.put("osVersion", Build.VERSION.RELEASE);
        return attrMap;
    }

    /**
     * @return full pay url, e.g. https://cashier.vendor.example?token=&lt;token&gt;&amp;gameId=&lt;gameId&gt;&amp;lang=en-US
     */
    public String getFullPayUlr(@NonNull String token, String lang) {
        // Token and language are appended as given, without URL encoding. For example, token abc,
        // game 7 and lang en-US give the cashier URL followed by ?token=abc&gameId=7&lang=en-US;
        // an empty lang drops the last parameter.
        String url = EPCashierUrls.getCashierUrl() + "?token=" + token + "&gameId=" + mPayConfig.getGameId();
        if (!TextUtils.isEmpty(lang)) {
            url += ("&lang=" + lang);
        }
        return url;
    }
}
