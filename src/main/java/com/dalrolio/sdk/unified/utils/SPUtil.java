package com.dalrolio.sdk.unified.utils;

/**
 * Remembers the environment that the cashier SDK was initialised for.
 */
public class SPUtil {
    private static int sEnv;

    public static void init(int env) {
        sEnv = env;
    }
}
