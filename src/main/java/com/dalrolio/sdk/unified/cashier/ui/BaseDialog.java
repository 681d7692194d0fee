/*
 * Builds the subclass's view binding in the constructor, places it in a title-less transparent
 * window, and widens that window to 92% of the screen on show(). While the dialog is started, it
 * listens for configuration changes on the context. It forwards each change on the main thread to
 * the subclass hook, unless the dialog or its activity is already gone.
 */
package com.dalrolio.sdk.unified.cashier.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalrolio.sdk.unified.cashier.R;
import com.dalrolio.sdk.unified.utils.UIUtils;

public abstract class BaseDialog<T extends ViewBinding> extends Dialog {

    protected final Context mContext;
    protected final Bundle mBundle;
    private final Window mWindow;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected T mBinding;

    public BaseDialog(@NonNull Context context, @NonNull Bundle bundle) {
        super(context);

        mContext = context;
        mBundle = bundle;

        setCancelable(false);

        // Called from the base constructor before subclass fields are assigned, so implementations
        // must not depend on their own fields.
        mBinding = getViewBinding();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mBinding.getRoot());

        // Read after setContentView; a null window skips both the styling below and the width
        // change in show().
        mWindow = getWindow();
        if (mWindow != null) {
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mWindow.setWindowAnimations(R.style.DialogAnimation);
        }
    }

    protected abstract T getViewBinding();

    protected abstract void initView(@NonNull Context context);

    protected void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    protected void onStart() {
        super.onStart();

        mContext.registerComponentCallbacks(mConfigurationChangedListener);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Drops configuration changes still queued on the main thread, so none reach the subclass
        // after the dialog stops.
        mHandler.removeCallbacksAndMessages(null);

        // Paired with the registration in onStart, so the context holds the listener only while
        // the dialog is started.
        mContext.unregisterComponentCallbacks(mConfigurationChangedListener);
    }

    @Override
    public void show() {
        super.show();

        if (mWindow != null) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = getDialogWidthPixels(mContext);
            mWindow.setAttributes(lp);
        }
    }

    // Dialog窗口宽度设置为屏幕宽度的92%
    private int getDialogWidthPixels(Context context) {
        // Example: an absolute width of 1080 px gives 993 px, because the cast truncates 993.6.
        return (int) (UIUtils.getAbsPhoneWidthPixels(context) * 0.92);
    }

    /**
     * The dialog counts as gone when its decor view is detached, or, for an Activity context, when
     * that activity is finishing or destroyed.
     */
    protected boolean isDialogDestroy() {
        Window window = getWindow();
        if (window != null && !getWindow().getDecorView().isAttachedToWindow()) {
            return true;
        } else if (mContext instanceof Activity) {
            boolean finished = ((Activity) mContext).isFinishing();
            final boolean isDestroyed = ((Activity) mContext).isDestroyed();
            if (finished || isDestroyed) {
                return true;
            }
        }
        return false;
    }

    private final ComponentCallbacks mConfigurationChangedListener =
            new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (isDialogDestroy()) {
                        return;
                    }
                    mHandler.post(()-> {
                        // Checked again when the posted task runs, because the dialog can be
                        // dismissed or the activity finished between posting and running.
                        if (isDialogDestroy()) {
                            return;
                        }
                        BaseDialog.this.onConfigurationChanged(newConfig);
                    });
                }

                @Override
                public void onLowMemory() {
                    // Nothing to do
                }
            };
}
