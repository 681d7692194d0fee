package com.dalrolio.sdk.unified.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dalrolio.sdk.unified.cashier.R;

/**
 * The progress shown while a request or a page loads: one at a time, shown and dismissed from any
 * thread once ProgressManager is initialised.
 */
public class ProgressHelper {
    private static ProgressDialog sDialog;

    public static void show(Activity activity) {
        ProgressManager.runOnMainThread(() -> {
            dismissDialog();
            sDialog = new ProgressDialog(activity, R.style.ProgressDialogTheme);
            sDialog.setMessage(activity.getString(R.string.widget_progress_dialog_tips));
            sDialog.setCancelable(false);
            sDialog.show();
        });
    }

    public static void dismiss() {
        ProgressManager.runOnMainThread(ProgressHelper::dismissDialog);
    }

    private static void dismissDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
