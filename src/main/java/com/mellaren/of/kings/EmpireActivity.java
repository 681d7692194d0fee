package com.mellaren.of.kings;

import android.os.Bundle;

import com.dalrolio.adjustsdk.ADJHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mellaren.of.PayGoogle;
import com.mellaren.of.publish.GlobalPublishImpl;

import org.cocos2dx.ext.Device;
import org.hcg.IF.IF;
import org.hcg.IF.Payment;
import org.hcg.stac.empire.publish.AbstractPublishImpl;

/**
 * The launcher activity of the global market: Google payment and the global publish layer.
 */
public class EmpireActivity extends IF {

    public static EmpireActivity getInstance() {
        return (EmpireActivity) IF.getInstance();
    }

    public static void postFirebaseAnalyticsEvents(String name) {
        FirebaseAnalytics.getInstance(getInstance()).logEvent(name, null);
    }

    @Override
    protected Payment createPayment() {
        return new PayGoogle(this);
    }

    @Override
    protected AbstractPublishImpl createPublishImpl() {
        return new GlobalPublishImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust's init waits for the game's switches (onGameSwitchInitFinished), so it runs off
        // the UI thread.
        new Thread(() -> {
            ADJHelper.getInstance().init(this, Device.getUid(), Device.getUid());
            ADJHelper.getInstance().traceFirstLaunch(this);
            ADJHelper.getInstance().traceLaunch();
        }, "AdjustInit").start();
    }
}
