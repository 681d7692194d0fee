/*
 * Builds the OkHttp callbacks that turn payment-service replies into results for SDK callers,
 * while signing and sending come from EPBaseAssistant. Each handler wraps an EPHttpCallback, which
 * has already split the reply into code, message and typed data. The handler then maps that data
 * either into a list of product details or into the caller's own order object. When the call
 * fails, the caller gets an EPResult with only the code and message.
 */
package com.dalrolio.sdk.unified.cashier.unified;

import com.dalrolio.sdk.unified.EPCallback;
import com.dalrolio.sdk.unified.EPResult;
import com.dalrolio.sdk.unified.cashier.EPOrder;
import com.dalrolio.sdk.unified.cashier.EPPayConfig;
import com.dalrolio.sdk.unified.cashier.EPProductDetails;
import com.dalrolio.sdk.unified.cashier.data.H5Ticket;
import com.dalrolio.sdk.unified.net.EPBaseAssistant;
import com.dalrolio.sdk.unified.net.EPHttpCallback;
import com.dalrolio.sdk.unified.utils.EPJson;
import com.dalrolio.sdk.unified.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

public class EPPayAssistant extends EPBaseAssistant {

    protected static final String TAG = "EPPaymentApi";
    protected EPPayConfig mPayConfig;

    @Override
    public int getSignTag() {
        // buildRequest passes this value as the tag to EPEncrypt.signs for every request this
        // assistant sends.
        return 7;
    }

    /**
     * The wrapped EPHttpCallback is typed for array data, because the product endpoint's data is
     * read as a JSON array. A null callback is allowed: the reply is still read, but its result is
     * dropped.
     */
    Callback handleGetProductDetailsCallback(EPCallback<List<EPProductDetails>> callback) {
        return new EPHttpCallback<JSONArray>() {
            @Override
            public void onComplete(EPResult<JSONArray> result) {
                // Success is decided by EPHttpCallback.isParseData, which is the envelope code,
                // not the HTTP status.
                if (result.isSuccess()) {
                    if (callback != null)
                        callback.onComplete(new EPResult<>(result.getCode(), result.getMessage(), parseProductDetails(result.getData())));
                } else if (callback != null)
                    callback.onComplete(new EPResult<>(result.getCode(), result.getMessage()));
            }
        };
    }

    /**
     * Never returns null. A null array gives an empty list, and entries that are not JSON objects
     * are skipped with a log line. Fields missing from an entry become "" through optString.
     * Example: [{"productId":"a"}, 5] yields one product with productId "a" and every other field
     * "", and the 5 is logged and skipped.
     */
    private List<EPProductDetails> parseProductDetails(JSONArray dataArr) {
        List<EPProductDetails> productDetails = new ArrayList<>();
        if (dataArr == null) {
            Logger.e(TAG, "Acquire product details from payment console is null !");
            return productDetails;
        }
        EPProductDetails product;
        JSONObject item;
        int length = dataArr.length();
        for (int i = 0; i < length; i++) {
            item = dataArr.optJSONObject(i);
            if (item != null) {
                product = new EPProductDetails();
                product.setProductId(item.optString("productId"));
                product.setProductName(item.optString("productName"));
                product.setProductType(item.optString("productType"));
                product.setBaseAmount(item.optString("baseAmount"));
                product.setBaseCurrency(item.optString("baseCurrency"));
                product.setAmount(item.optString("amount"));
                product.setCurrency(item.optString("currency"));
                product.setFormattedPrice(item.optString("formattedPrice"));

                productDetails.add(product);
            } else {
                Logger.e(TAG, "Acquire product details from payment console is empty !");
            }
        }
        return productDetails;
    }

    /**
     * Fills in the caller's order instead of building a new one, so the object passed in is the
     * same one handed back in the result.
     */
    Callback handleCreateOrderRequestCallback(EPOrder<H5Ticket> order, EPCallback<EPOrder<H5Ticket>> callback) {
        return new EPHttpCallback<JSONObject>() {
            @Override
            public void onComplete(EPResult<JSONObject> result) {
                // With no callback the reply is ignored, and the order is left untouched.
                if (callback == null)
                    return;
                int code = result.getCode();
                String message = result.getMessage();

                if (result.isSuccess()) {
                    JSONObject data = result.getData();
                    // Only the base amount, base currency and order id are copied from the reply;
                    // other order fields keep what the caller set.
                    order.setBaseAmount(data.optString("baseAmount"));
                    order.setBaseCurrency(data.optString("baseCurrency"));
                    order.setOrderId(data.optString("orderId"));

                    H5Ticket ticket = new H5Ticket();
                    // payUrl is read from the nested "ticket" object inside data, not from data
                    // itself.
                    ticket.payUrl = EPJson.optJSONObject(data, "ticket").optString("payUrl");
                    order.setTicket(ticket);

                    // The result carries the server's code and message along with the updated
                    // order.
                    callback.onComplete(new EPResult<>(code, message, order));
                } else
                    callback.onComplete(new EPResult<>(code, message));

            }
        };
    }
}
