/*
 * Runs the payment flow. init() passes the environment to SPUtil, starts ProgressManager with the
 * application and builds an EPPayApi from the config. pay() creates an order through that API and
 * opens H5PayDialog on the returned payment URL. init must run before pay, because pay uses the
 * API object that only init creates. The isStore flag chooses between a cashier order and a
 * payment order; the payment path decodes Unicode escapes in the URL and adds a return URL.
 * Failures go straight to the callback, while on success the callback is handed to the dialog.
 */
package com.dalrolio.sdk.unified.cashier;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.sdk.unified.EPCallback;
import com.dalrolio.sdk.unified.EPResult;
import com.dalrolio.sdk.unified.cashier.ui.H5PayDialog;
import com.dalrolio.sdk.unified.cashier.unified.EPCashierUrls;
import com.dalrolio.sdk.unified.cashier.unified.EPPayApi;
import com.dalrolio.sdk.unified.utils.Logger;
import com.dalrolio.sdk.unified.utils.ProgressHelper;
import com.dalrolio.sdk.unified.utils.ProgressManager;
import com.dalrolio.sdk.unified.utils.SPUtil;
import com.dalrolio.sdk.unified.utils.UrlUtils;

import java.util.Objects;

public class EPPay {
    private static final String TAG = EPPay.class.getSimpleName();
    /**
     * Public and mutable. When true (the default), pay goes through createCashierOrder; when
     * false, through createPaymentOrder.
     */
    public boolean isStore = true;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile EPPay _instance;
    private EPPayApi mPayApi;

    /**
     * Protected, so code outside this package obtains the shared instance through getInstance
     * unless it subclasses.
     */
    protected EPPay() {}

    public static EPPay getInstance() {
        if (null == _instance) {
            synchronized (EPPay.class) {
                if (null == _instance) {
                    _instance = new EPPay();
                }
            }
        }
        return _instance;
    }

    public void init(Activity activity, EPPayConfig payConfig) {
        Logger.d(TAG, "Call init method ! payConfig="+payConfig);
        SPUtil.init(payConfig.getEnv());
        ProgressManager.init(activity.getApplication());
        // Calling init again replaces the API object with one built from the new config.
        mPayApi = new EPPayApi(payConfig);
    }

    public void pay(Activity activity, EPPayParams payParams, EPCallback<EPOrder<?>> callback) {
        Logger.d(TAG, "Call pay method ! payParams=" + payParams);
        // The progress indicator stays up until the order request reports back. Both paths dismiss
        // it before doing anything else.
        ProgressHelper.show(activity);
        if (isStore) {
            mPayApi.createCashierOrder(payParams, result -> {
                ProgressHelper.dismiss();
                if (result.isSuccess()) {
                    String h5PayUrl = result.getData().getTicket().payUrl;

                    Bundle bundle = new Bundle();
                    bundle.putString("h5PayUrl", h5PayUrl);

                    Logger.d("h5PayUrl=" + h5PayUrl);
                    // runOnUiThread makes sure the dialog is created on the UI thread, whichever
                    // thread delivers the result.
                    activity.runOnUiThread(() -> new H5PayDialog(activity, bundle, callback).show());
                } else if (null != callback) {
                    // On failure only the code and message are passed on. If the callback is null,
                    // the failure is dropped.
                    callback.onComplete(new EPResult<EPOrder<?>>(result.getCode(), result.getMessage()));
                }
            });
        } else {
            mPayApi.createPaymentOrder(payParams, result -> {
                ProgressHelper.dismiss();
                if (result.isSuccess()) {
                    // Unicode escapes in the URL are decoded before it is loaded. The cashier path
                    // uses its URL unchanged.
                    String h5PayUrl = UrlUtils.decodeUnicodeToString(result.getData().getTicket().payUrl);

                    Bundle bundle = new Bundle();
                    bundle.putString("h5PayUrl", h5PayUrl);
                    bundle.putString("returnUrl", getReturnUrl());
                    activity.runOnUiThread(() -> new H5PayDialog(activity, bundle, callback).show());
                } else if (null != callback) {
                    callback.onComplete(new EPResult<EPOrder<?>>(result.getCode(), result.getMessage()));
                }
            });
        }
    }

    private String getReturnUrl() {
        // Keeps only the scheme and host of the create-order URL and appends /blank, so any port,
        // path and query are dropped. requireNonNull throws if either the scheme or the host is
        // missing.
        Uri host = Uri.parse(EPCashierUrls.getCreateOrderUrl());
        return Objects.requireNonNull(host.getScheme()).concat("://").
                concat(Objects.requireNonNull(host.getHost())).
                concat("/blank");
    }
}
