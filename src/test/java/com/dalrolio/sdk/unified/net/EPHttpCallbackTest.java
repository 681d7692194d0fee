/*
 * Passes hand-built OkHttp responses to EPHttpCallback.onResponse, and exceptions to onFailure,
 * with a null Call. It reads the EPResult that onComplete stores in the result field. This shows
 * how the {code, message, data} envelope, HTTP errors and network failures map to codes.
 */
package com.dalrolio.sdk.unified.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrolio.sdk.unified.EPResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class EPHttpCallbackTest {
    /**
     * Overwritten by each answer. Because it is read right after the call returns, onComplete must
     * run synchronously inside onResponse and onFailure.
     */
    private EPResult<Object> result;

    private final EPHttpCallback<Object> callback = new EPHttpCallback<Object>() {
        @Override
        public void onComplete(EPResult<Object> response) {
            result = response;
        }
    };

    private EPResult<Object> answer(int status, String body) throws IOException {
        // Cleared first so that a result left by the previous call cannot pass an assertion.
        result = null;
        // OkHttp's builder needs the request, protocol, code and message set, or build() throws.
        callback.onResponse(null, new Response.Builder()
                .request(new Request.Builder().url("https://sandbox-store.sdk-vendor.example/").build())
                .protocol(Protocol.HTTP_1_1).code(status).message("status " + status)
                .body(ResponseBody.create(body, MediaType.get("application/json")))
                .build());
        return result;
    }

    @Test
    public void envelopeDataKeepsItsJsonType() throws IOException {
        assertTrue(answer(200, "{\"code\":0,\"message\":\"ok\",\"data\":{\"orderId\":\"1\"}}").getData() instanceof JSONObject);
        assertTrue(answer(200, "{\"code\":0,\"message\":\"ok\",\"data\":[1,2]}").getData() instanceof JSONArray);
        assertEquals("text", answer(200, "{\"code\":0,\"message\":\"ok\",\"data\":\"text\"}").getData());
        // A number in data comes back as its string, so 5 gives "5".
        assertEquals("5", answer(200, "{\"code\":0,\"message\":\"ok\",\"data\":5}").getData());

        // A success envelope with no data key succeeds with null data.
        EPResult<Object> noData = answer(200, "{\"code\":0,\"message\":\"ok\"}");
        assertEquals(0, noData.getCode());
        assertNull(noData.getData());
    }

    @Test
    public void failuresAnswerTheirCodeAndMessage() throws IOException {
        // A non-zero server code passes through with its message.
        EPResult<Object> serverError = answer(200, "{\"code\":10006,\"message\":\"signature error\",\"data\":{}}");
        assertEquals(10006, serverError.getCode());
        assertEquals("signature error", serverError.getMessage());

        // A non-2xx status answers 10000, with the raw body as the message.
        EPResult<Object> httpError = answer(502, "bad gateway");
        assertEquals(10000, httpError.getCode());
        assertEquals("bad gateway", httpError.getMessage());

        // Unlike a missing key, data given explicitly as null counts as a failure: 10000 with a
        // fixed message.
        EPResult<Object> nullData = answer(200, "{\"code\":0,\"message\":\"ok\",\"data\":null}");
        assertEquals(10000, nullData.getCode());
        assertEquals("response body is null !", nullData.getMessage());
    }

    @Test
    public void networkFailuresAreCode10000() {
        callback.onFailure(null, new IOException("timeout"));
        assertEquals(10000, result.getCode());
        assertEquals("timeout", result.getMessage());

        // An unknown host gets a fixed message instead of the exception's own.
        callback.onFailure(null, new UnknownHostException("no addresses for host"));
        assertEquals("Network request exception !", result.getMessage());
    }
}
