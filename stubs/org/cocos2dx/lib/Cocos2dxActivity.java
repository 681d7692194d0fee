package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine is not part of this project): it gives
 * the game's activity a GL thread of its own, on which runOnGLThread runs its tasks in order.
 */
public class Cocos2dxActivity extends Activity {
    private static final String TAG = "Cocos2dxActivity";
    private static final ExecutorService sGLThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    public void runOnGLThread(Runnable runnable) {
        Log.d(TAG, "runOnGLThread");
        sGLThread.execute(runnable);
    }
}
