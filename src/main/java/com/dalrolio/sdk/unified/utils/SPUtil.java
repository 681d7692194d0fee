package com.dalrolio.sdk.unified.utils;

/**
 * The SDK's stored settings, kept apart per environment.
 */
public class SPUtil {
    private static int sEnv;

    public static void init(int env) {
        sEnv = env;
    }
}
