/*
 * Base for API assistants. It builds signed JSON POST requests, sends them through OkHttpHelper,
 * and hands the reply to the caller's callback on either OkHttp's thread or the main thread.
 * Subclasses must supply getSignTag, and may override getSignType and switchUIThread. sendRequest
 * calls buildRequest to add the gameId, timestamp, sign and logId headers, and then a wrapping
 * callback chooses the thread and passes on the result or the failure.
 */
package com.dalrolio.sdk.unified.net;

import android.os.Handler;
import android.os.Looper;

import com.dalrolio.sdk.encrypt.EPEncrypt;
import com.dalrolio.sdk.unified.net.okhttp.OkHttpHelper;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class EPBaseAssistant {

    /**
     * Tied to the main looper. Callbacks posted through it run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @return API sign tag
     */
    public abstract int getSignTag();

    /**
     * @return 1 Data Sign /2 General sign
     */
    public int getSignType() {
        // With 1, the sign covers the full params JSON followed by the timestamp; with any other
        // value it covers only gameId followed by the timestamp.
        return 1;
    }

    /**
     * @return 是否切换到UI Thread
     */
    public boolean switchUIThread() {
        // When this returns true, every request from this assistant is delivered on the main
        // thread, whatever useUIThread says.
        return false;
    }

    /**
     * params must not be null. A missing gameId becomes the text "null" through String.valueOf and
     * is sent that way in both the header and the sign.
     */
    protected Request buildRequest(String url, String logId, Map<String, Object> params) {
        String gameId = String.valueOf(params.get("gameId"));
        // The same timestamp string is used in the signed text and in the timestamp header.
        String timestamp = String.valueOf(System.currentTimeMillis());

        String sign;
        if (getSignType() == 1)
            sign = EPEncrypt.signs(getSignTag(), new JSONObject(params).toString().concat(timestamp));
        else
            sign = EPEncrypt.signs(getSignTag(), gameId.concat(timestamp));

        return new Request.Builder()
                .url(url)
                .addHeader("gameId", gameId)
                .addHeader("timestamp", timestamp)
                .addHeader("sign", sign)
                .addHeader("logId", logId)
                .post(RequestBody.create(new JSONObject(params).toString(), MediaType.parse("application/json;charset=utf-8")))
                .build();
    }

    protected void sendRequest(String url, Map<String, Object> params, boolean useUIThread, Callback callback) {
        // logId is the concrete class name, a dash and a random UUID, so each request gets its own
        // id.
        Request request = buildRequest(url, this.getClass().getName() + "-" + UUID.randomUUID().toString(), params);
        OkHttpHelper.send(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback == null)
                    return;

                // Either flag moves the failure to the main thread; otherwise it runs on OkHttp's
                // callback thread.
                if (switchUIThread() || useUIThread)
                    mHandler.post(() -> callback.onFailure(call, e));
                else
                    callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // IOExceptions from reading the body, or from a callback run in place, go to this
                // wrapper's onFailure, which then chooses the thread for callback.onFailure.
                try {
                    if (callback == null) {
                        // Nobody will read the body, so the response is closed here to release it.
                        response.close();
                        return;
                    }

                    if (switchUIThread() || useUIThread) {
                        // The body is read here, off the main thread, and the main thread gets it
                        // from memory. An IOException from the callback is routed to onFailure.
                        Response read = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build();
                        // Safe to close, because the copy made above holds the whole body in
                        // memory.
                        response.close();
                        mHandler.post(() -> {
                            try {
                                callback.onResponse(call, read);
                            } catch (IOException e) {
                                // This runs on the main thread; onFailure posts the failure back
                                // to the main thread once more before calling the callback.
                                onFailure(call, e);
                            }
                        });
                    } else
                        callback.onResponse(call, response);
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * Here only switchUIThread decides whether the callback runs on the main thread.
     */
    protected void sendRequest(String url, Map<String, Object> params, Callback callback) {
        sendRequest(url, params, false, callback);
    }
}
