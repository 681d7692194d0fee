package com.dalrolio.sdk.unified.cashier.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.dalrolio.sdk.unified.EPCallback;
import com.dalrolio.sdk.unified.EPResult;
import com.dalrolio.sdk.unified.cashier.EPOrder;
import com.dalrolio.sdk.unified.cashier.databinding.EpPayWebLayoutBinding;
import com.dalrolio.sdk.unified.cashier.unified.EPCode;
import com.dalrolio.sdk.unified.utils.Logger;
import com.dalrolio.sdk.unified.utils.ProgressHelper;
import com.dalrolio.sdk.unified.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此弹窗仅用于h5支付支付
 */
public class H5PayDialog extends BaseDialog<EpPayWebLayoutBinding> {

    private final Activity mActivity;
    private final EPCallback<EPOrder<?>> mCallback;

    private WebView mWebView = null;
    private boolean isCallClose = false;

    public H5PayDialog(@NonNull Activity activity, @NonNull Bundle params, EPCallback<EPOrder<?>> callback) {
        super(activity, params);
        mCallback = callback;
        mActivity = activity;
        // Called here rather than from the base constructor because it reads mActivity, which is
        // assigned only after super() returns.
        initView(activity);
    }

    @Override
    protected EpPayWebLayoutBinding getViewBinding() {
        return EpPayWebLayoutBinding.inflate(getLayoutInflater());
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initView(@NonNull Context context) {
        // Both URLs come from the constructor's bundle; a missing returnUrl simply disables the
        // return-URL check below.
        String h5PayUrl = mBundle.getString("h5PayUrl");
        String returnUrl = mBundle.getString("returnUrl");

        // The WebView is set up on the UI thread. The progress indicator shown here is dismissed
        // when a page finishes or when the first navigation reaches shouldOverrideUrlLoading.
        mActivity.runOnUiThread(() -> {
            ProgressHelper.show(mActivity);
            mWebView = mBinding.webContent;

            mWebView.loadUrl(h5PayUrl);
            //h5支付的webView
            //启用js脚本
            mWebView.getSettings().setJavaScriptEnabled(true);
            //添加js调用接口，h5与native的桥梁
            mWebView.addJavascriptInterface(this, "AndroidWebView");
            // 移除系统自带的js接口，防止被恶意调用
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    ProgressHelper.dismiss();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String target) {
                    ProgressHelper.dismiss();
                    Logger.d("target=" + target);
                    // 拦截 Url 做自定义处理，具体逻辑根据需求定
                    if (target.startsWith("casher://")) {
                        handleClose(target);
                        return true;
                    } else if (target.contains("://") && !target.startsWith("http") && !target.startsWith("https") &&
                            !target.startsWith("file") && !target.startsWith("ftp")) {
                        try {
                            Intent intent = Intent.parseUri(target, Intent.URI_INTENT_SCHEME);
                            // Restricts the launch to browsable activities, and clearing the
                            // component and selector stops the URI from naming an explicit target.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            mActivity.startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            Logger.e("", e);
                        }
                    }

                    // Uses a prefix match, so returnUrl plus any path or query counts. isCallClose
                    // is set before dismiss() so the listener does not also report cancellation.
                    if (returnUrl != null && target.startsWith(returnUrl)) {
                        isCallClose = true;
                        dismiss();
                        handleCallback(EPCode.SUCCESS, "pay finish !");
                        return true;
                    }
                    return false;
                }
            });
        });

    }

    private void handleClose(String target) {
        Uri uri = Uri.parse(target);
        String type = uri.getQueryParameter("protocolType");
        String status = uri.getQueryParameter("status");
        // Only the exact value Success counts; a missing or differently cased status gives
        // PURCHASE_FAILED.
        boolean success = "Success".equals(status);

        if ("close".equals(type)) {
            handleCallback(success ? EPCode.SUCCESS : EPCode.PURCHASE_FAILED, success ? "Purchase success." : "Purchase failed.");
            isCallClose = true;
            dismiss();
        } else {
            // Any other protocolType leaves the dialog open and sends no callback.
            Logger.w("Not handle type=" + type);
        }
    }

    private void handleCallback(int code, String msg) {
        if (mCallback != null) {
            mCallback.onComplete(new EPResult<>(code, msg));
        }
    }

    //h5页面返回的消息会在这里被处理
    @JavascriptInterface
    public void close(@NonNull String message) {
        // Invoked from page JavaScript on a WebView background thread. The message is parsed as
        // JSON and its message field becomes the result text; if parsing fails, only the error is
        // logged.
        Logger.i("[H5PayDialog] close(): message=" + message);
        isCallClose = true;
        dismiss();
        try {
            JSONObject res = new JSONObject(message);
            handleCallback(EPCode.SUCCESS, res.optString("message"));
        } catch (JSONException e) {
            Logger.e("", e);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the sheet size, so rotation recomputes width and height from the new screen
        // metrics.
        relayout(getWindow());
    }

    @Override
    public void show() {
        super.show();

        // Replaces the base show()'s 92% width with full width and 80% height. Example: a 2000 px
        // tall screen gives a 1600 px tall dialog.
        relayout(getWindow());

        // The base constructor made the dialog non-cancelable. From here the back key can dismiss
        // it, which the listener reports as PURCHASE_CANCELED.
        setCancelable(true);
        setOnDismissListener(dialog -> {
            if (isCallClose) {
                return;
            }

            handleCallback(EPCode.PURCHASE_CANCELED, "User back close payment page !");
        });
    }

    private void relayout(Window window) {
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = UIUtils.getPhoneWidthPixels(mContext);// 宽度设置为屏幕宽度
            lp.height = (int) (UIUtils.getPhoneHeightPixels(mContext) * 0.8);// 高度设置为屏幕高度的80%
            window.setAttributes(lp);

            window.setGravity(Gravity.BOTTOM);
            // 显示全屏 隐藏底部虚拟按钮
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            View decorView = window.getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
