package org.hcg.IF;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.hcg.stac.empire.publish.AbstractPublishImpl;

/**
 * The game's main activity. It creates the market's payment and publish layer, and holds the
 * publish layer so that the game's native side reaches it through getInstance().
 */
public abstract class IF extends Cocos2dxActivity {
    private static IF sInstance;

    public Payment m_payment;
    public AbstractPublishImpl m_publishImpl;

    public static IF getInstance() {
        return sInstance;
    }

    /** The market's payment, or null where the market has none. */
    protected abstract Payment createPayment();

    protected abstract AbstractPublishImpl createPublishImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        m_payment = createPayment();
        m_publishImpl = createPublishImpl();
        m_publishImpl.initlize();
    }
}
