/*
 * Answers the running game activity from IF's static instance, which is null until IF.onCreate
 * sets it.
 */
package org.hcg.util;

import android.app.Activity;

import org.hcg.IF.IF;

public class GameContext {
    /** The running game activity. */
    public static Activity getActivityInstance() {
        return IF.getInstance();
    }
}
