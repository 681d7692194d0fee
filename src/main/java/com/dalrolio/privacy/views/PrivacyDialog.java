/*
 * Shows a full-screen activity that acts as a modal privacy consent dialog and reports the user's
 * choice back to the host activity. show() stores the parameter object in a static field and
 * starts this activity for a result with request code 20050. onCreate reads that field, inflates
 * the layout, and initView() fills the buttons, title and content from its PrivacyModel. Marked
 * phrases in the content either run a caller-supplied runnable or open WebViewActivity. The back
 * key and outside touches cannot dismiss it, so it closes only through its two buttons or when no
 * parameter is set.
 */
package com.dalrolio.privacy.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrolio.chatservice.chatui.webview.WebViewActivity;
import com.dalrolio.privacy.R;
import com.dalrolio.privacy.interfaces.IPrivacyParamter;
import com.dalrolio.adjustsdk.SPUtil;

import java.util.Map;

public class PrivacyDialog extends Activity {
    public static final String TAG = PrivacyDialog.class.getSimpleName();
    /**
     * Shared between the static show() and the activity instance. It must be set before the
     * activity is created, and nothing in this class clears it after the dialog finishes.
     */
    private static IPrivacyParamter privacyParamter;

    public static void show(IPrivacyParamter privacyParamter) {
        PrivacyDialog.privacyParamter = privacyParamter;
        Log.d(TAG, "show" + PrivacyDialog.privacyParamter + " initView :" + PrivacyDialog.privacyParamter.canShow());
        Intent intent = new Intent(privacyParamter.getActivity(), PrivacyDialog.class);
        // The host receives the outcome in onActivityResult under request code 20050.
        privacyParamter.getActivity().startActivityForResult(intent, 20050);
    }

    /**
     * 隐私弹窗，拦截返回键
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        findViewById(android.R.id.content).setBackground(new ColorDrawable());
        super.onCreate(savedInstanceState);

        // With no parameter set through show(), as after process death, the activity closes at once
        // and reports RESULT_CANCELED, since the user agreed to nothing.
        if (null != privacyParamter) {
            setContentView(R.layout.sdk_dialog_privacy);
            // A touch outside the window does not close the dialog, so the user has to choose a
            // button.
            setFinishOnTouchOutside(false);
            Log.d(TAG, "onCreate" + privacyParamter + " initView :" + privacyParamter.canShow());
            initView();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    private void initView() {
        Log.d(TAG, "showPrivacyDialog" + privacyParamter + " initView :" + privacyParamter.canShow());
        PrivacyModel model = privacyParamter.urlModel();
        Button btn_left = findViewById(R.id.btn_left);
        Button btn_right = findViewById(R.id.btn_right);

        // Each button text, and the title below, replaces the layout text only when the model
        // supplies a non-empty string. Otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(model.btn_cancel)) {
            btn_left.setText(model.btn_cancel);
        }

        if (!TextUtils.isEmpty(model.btn_ok)) {
            btn_right.setText(model.btn_ok);
        }

        if (!TextUtils.isEmpty(model.title)) {
            TextView title = findViewById(R.id.tv_sdk_privacy_dialog_title);
            title.setText(model.title);
        }

        TextView desc = findViewById(R.id.tv_sdk_privacy_dialog_info);
        String text = model.content;
        SpannableString spannableString = new SpannableString(text);
        // Adds one set of three spans for each entry of privacyUrlModelMap. Only the map's values
        // are used; its Integer keys are ignored.
        for (Map.Entry<Integer, PrivacyUrlModel> en : model.privacyUrlModelMap.entrySet()) {
            final PrivacyUrlModel urlModel = en.getValue();
            String key = urlModel.key;
            // Only the first occurrence of each key in the content is styled. For example, the key
            // "Terms" found at offset 10 covers characters 10 to 14.
            int start = text.indexOf(key);
            // API 23 and later resolve the color through the theme-aware overload; older versions
            // use the single-argument call.
            int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(android.R.color.holo_blue_dark, null) : getResources().getColor(android.R.color.holo_blue_dark);
            spannableString.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The size 18 is in dip because the second argument is true. SPAN_EXCLUSIVE_INCLUSIVE
            // lets a span grow over text inserted at its end.
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), start, start + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Custom mode runs the caller's runnable on the host activity's UI thread.
                    // Default mode opens the URL in WebViewActivity under the extra "arg_web_url".
                    // Any other mode, or custom mode without a runnable, does nothing.
                    if (urlModel.action_mode == PrivacyUrlModel.ACTION_MODE_CUSTOM && urlModel.runnable != null) {
                        privacyParamter.getActivity().runOnUiThread(urlModel.runnable);
                    } else if (urlModel.action_mode == PrivacyUrlModel.ACTION_MODE_DEFAULT) {
                        Intent intent = new Intent(PrivacyDialog.this, WebViewActivity.class);
                        intent.putExtra("arg_web_url", urlModel.url);
                        startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super is not called, so ClickableSpan's own link color and underline are
                    // skipped. The color comes from the ForegroundColorSpan added above instead.
                    ds.setUnderlineText(false);
                }
            }, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // 解决ClickableSpan点击时背景色影响
        desc.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod, the TextView would not dispatch taps to the ClickableSpans.
        desc.setMovementMethod(LinkMovementMethod.getInstance());
        desc.setText(spannableString);
        desc.setGravity(Gravity.START);
        // Adds one dp of extra spacing between lines, converted to pixels by dp2px.
        desc.setLineSpacing(dp2px(1), 1f);

        btn_left.setOnClickListener(view -> {
            // With a cancel runnable, the dialog finishes without calling setResult, so the host
            // gets the activity's default RESULT_CANCELED. Without one, RESULT_CANCELED is set
            // explicitly.
            if (model.btn_cancel_runnable != null) {
                privacyParamter.getActivity().runOnUiThread(model.btn_cancel_runnable);
                finish();
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        btn_right.setOnClickListener(view -> {
            // The agreement flag is stored before either branch, so it is saved whether or not an
            // ok runnable is supplied. When a runnable is supplied, setResult is not called.
            SPUtil.put(this, "sdk_privacy_agreed", true);
            if (model.btn_ok_runnable != null) {
                privacyParamter.getActivity().runOnUiThread(model.btn_ok_runnable);
                finish();
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private int dp2px(int dp) {
        // The cast truncates toward zero. At density 3.0, 1 dp gives 3 px; at density 1.5, it
        // gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Consumes the back key so it cannot close the dialog. All other keys get the default
        // handling.
        if (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode()) {
            //不做任何操作
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

}
