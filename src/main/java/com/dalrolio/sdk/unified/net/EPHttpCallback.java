/*
 * onResponse reads the body once and, only for a 2xx reply with a body, parses the JSON with code,
 * message and data. isParseData then decides whether the code means success. On success the data
 * is passed on according to its JSON type: object, array, text, or null when there is no data key.
 * Every other path goes through onError, which completes with code and message only. Subclasses
 * implement onComplete and may override isParseData.
 */
package com.dalrolio.sdk.unified.net;

import android.text.TextUtils;

import com.dalrolio.sdk.unified.EPResult;
import com.dalrolio.sdk.unified.cashier.unified.EPCode;
import com.dalrolio.sdk.unified.utils.EPJson;
import com.dalrolio.sdk.unified.utils.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Converts an OkHttp response envelope with code, message and data into an EPResult of type T.
 * Transport and parse errors are reported with EPCode.NETWORK_REQUEST_ERROR.
 */
public abstract class EPHttpCallback<T> implements Callback {
    private static final String TAG = "EPHttpCallback";

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.e(TAG, "Api Failure !" + e.getMessage());
        // The exception text is used unless it is empty or contains "no addresses"; in those cases
        // a fixed generic message replaces it.
        onError(EPCode.NETWORK_REQUEST_ERROR, !TextUtils.isEmpty(e.getMessage()) && !e.getMessage().contains("no addresses") ? e.getMessage() : "Network request exception !");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        ResponseBody body = response.body();
        // string() consumes the body, so it is read only once here. For a failed HTTP status this
        // text becomes the error message, or the HTTP reason phrase when there is no body.
        String responseString = body != null ? body.string() : response.message();
        if (response.isSuccessful()) {
            if (body != null) {
                JSONObject jsonObj = EPJson.toJSONObject(responseString);

                // The envelope code, not the HTTP status, decides success from here on, and a
                // failing code is passed to onError with the server's own message.
                int code = EPJson.optInt(jsonObj, "code");
                String message = EPJson.optString(jsonObj, "message");
                if (isParseData(code)) {
                    try {
                        // A successful reply with no "data" key completes with null data instead
                        // of an error.
                        if (!jsonObj.has("data")) {
                            onComplete(new EPResult<>(code, message, null));
                            return;
                        }
                        // The data is read back as text and tokenized to learn whether it is an
                        // object, an array, a null or a scalar.
                        Object json = new JSONTokener(EPJson.optString(jsonObj, "data")).nextValue();
                        // An explicit JSON null counts as an error, even though the code said
                        // success.
                        if (JSONObject.NULL == json) onError(EPCode.NETWORK_REQUEST_ERROR, "response body is null !");
                        else if (json instanceof JSONObject) {
                            JSONObject data = EPJson.optJSONObject(jsonObj, "data");
                            onComplete(new EPResult<>(code, message, data));
                        } else if (json instanceof JSONArray) {
                            JSONArray data = EPJson.optJSONArray(jsonObj, "data");
                            onComplete(new EPResult<>(code, message, data));
                        } else {
                            // Strings, numbers and booleans complete with the data as text.
                            String data = EPJson.optString(jsonObj, "data");
                            onComplete(new EPResult<>(code, message, data));
                        }
                    } catch (JSONException e) {
                        onError(EPCode.NETWORK_REQUEST_ERROR, "response parse exception:" + e);
                    }
                } else {
                    onError(code, message);
                }
            } else {
                onError(EPCode.NETWORK_REQUEST_ERROR, "response body is null !");
            }

        } else {
            onError(EPCode.NETWORK_REQUEST_ERROR, responseString);
        }
    }

    /**
     * Package-private. Each error path ends here and completes with a result that has no data.
     */
    void onError(int code, String message) {
        onComplete(new EPResult<>(code, message));
    }

    /**
     * @return 是否解析data对象数据
     */
    public boolean isParseData(int code) {
        // Only EPCode.SUCCESS counts by default; a subclass may accept more codes so that their
        // data is parsed too.
        return code == EPCode.SUCCESS;
    }

    public abstract void onComplete(EPResult<T> result);
}
