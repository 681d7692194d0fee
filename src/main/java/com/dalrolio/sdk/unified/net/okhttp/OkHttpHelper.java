package com.dalrolio.sdk.unified.net.okhttp;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Sends the SDK's requests through one shared OkHttp client. */
public class OkHttpHelper {
    private static final OkHttpClient sClient = new OkHttpClient();

    public static void send(Request request, Callback callback) {
        sClient.newCall(request).enqueue(callback);
    }
}
