package com.dalrolio.sdk.unified.net.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Sends the SDK's requests through one shared OkHttp client. */
public class OkHttpHelper {
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static void send(Request request, Callback callback) {
        sClient.newCall(request).enqueue(callback);
    }
}
