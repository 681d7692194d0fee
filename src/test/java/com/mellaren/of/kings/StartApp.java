package com.mellaren.of.kings;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: brings the launcher activity up under Robolectric, created and
 * resumed, and prints the log of what it set going. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        EmpireActivity activity = Robolectric.buildActivity(EmpireActivity.class).setup().get();
        assertNotNull(activity.m_publishImpl);
        System.out.println("EmpireActivity is up: publish channel " + activity.m_publishImpl.getPublishChannel()
                + ", payment " + activity.m_payment.getClass().getSimpleName());
    }
}
