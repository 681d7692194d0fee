package cashierserver;

import android.util.Log;

import com.dalrolio.sdk.unified.cashier.unified.EPCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the cashier vendor's store and payment servers (they cannot be reached from here).
 * An HTTPS server on 127.0.0.1:443 answering the envelope {code, message, data}:
 * create_cashier_order and get_product_infos on the store hosts, create_order on the payment
 * hosts. Products come from stubs/cashierserver/products.json. Requests must carry the signature
 * that the native signing library makes (tag 7); a missing field, an unknown product or a bad
 * signature answers the matching EPCode error. No order is ever reported paid.
 * Runs reach it by settings only: stubs/cashierserver/hosts and a trust store for its key, which
 * the build makes (see pom.xml).
 */
public class CashierServer {
    private static final String TAG = "CashierServer";
    private static final int SIGN_TAG = 7;

    private static HttpsServer sServer;

    public static synchronized void start() throws Exception {
        if (sServer != null) {
            return;
        }
        char[] password = System.getProperty("cashier.keystore.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("cashier.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/v1/", CashierServer::handle);
        server.start();
        sServer = server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String method = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Log.d(TAG, "POST " + host + " " + method + " " + body);

        boolean store = host.contains("store");
        boolean payment = host.contains("payment");
        JSONObject answer;
        try {
            String sign = exchange.getRequestHeaders().getFirst("sign");
            String timestamp = exchange.getRequestHeaders().getFirst("timestamp");
            JSONObject request = new JSONObject(body);
            if (sign == null || timestamp == null || !sign.equals(sign(SIGN_TAG, body + timestamp))) {
                answer = envelope(EPCode.SIGNATURE_ERROR, "signature error", null);
            } else if (store && method.equals("get_product_infos")) {
                answer = productInfos(request);
            } else if (store && method.equals("create_cashier_order")) {
                answer = createOrder(request, "goodsId", false);
            } else if (payment && method.equals("create_order")) {
                answer = createOrder(request, "productId", true);
            } else {
                reply(exchange, 404, "Not Found");
                return;
            }
        } catch (JSONException e) {
            answer = envelope(EPCode.PARAMETER_ERROR, "parameter error: body is no JSON object", null);
        }
        Log.d(TAG, "answer " + answer);
        reply(exchange, 200, answer.toString());
    }

    private static JSONObject productInfos(JSONObject request) throws JSONException, IOException {
        String missing = missing(request, "gameId");
        if (missing != null) {
            return envelope(EPCode.PARAMETER_ERROR, "parameter error: " + missing, null);
        }
        return envelope(EPCode.SUCCESS, "success", products());
    }

    private static JSONObject createOrder(JSONObject request, String productField, boolean escapeUrl)
            throws JSONException, IOException {
        String missing = missing(request, "gameId", "playerId", "serverId", productField, "returnUrl");
        if (missing != null) {
            return envelope(EPCode.PARAMETER_ERROR, "parameter error: " + missing, null);
        }
        JSONObject product = findProduct(request.getString(productField));
        if (product == null) {
            return envelope(EPCode.PRODUCT_NOT_EXIST, "product not exist: " + request.getString(productField), null);
        }
        String orderId = UUID.randomUUID().toString().replace("-", "");
        String cashier = request.getString("returnUrl").replaceFirst("/result$", "");
        String payUrl = cashier + "?token=" + orderId + "&gameId=" + request.get("gameId");
        if (escapeUrl) {
            // The payment server sends its URL with '&' written as a \u0026 escape.
            payUrl = payUrl.replace("&", "\\u0026");
        }
        JSONObject data = new JSONObject()
                .put("orderId", orderId)
                .put("baseAmount", product.getString("baseAmount"))
                .put("baseCurrency", product.getString("baseCurrency"))
                .put("ticket", new JSONObject().put("payUrl", payUrl));
        return envelope(EPCode.SUCCESS, "success", data);
    }

    private static String missing(JSONObject request, String... fields) {
        for (String field : fields) {
            if (request.isNull(field) || request.optString(field).isEmpty()) {
                return field;
            }
        }
        return null;
    }

    private static JSONArray products() throws JSONException, IOException {
        String path = System.getProperty("cashier.products", "stubs/cashierserver/products.json");
        return new JSONArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    private static JSONObject findProduct(String productId) throws JSONException, IOException {
        JSONArray products = products();
        for (int i = 0; i < products.length(); i++) {
            if (productId.equals(products.getJSONObject(i).getString("productId"))) {
                return products.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject envelope(int code, String message, Object data) {
        try {
            JSONObject envelope = new JSONObject().put("code", code).put("message", message);
            return data == null ? envelope : envelope.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The digest that the native library's signs() makes: FNV-1a 64 of "module:" and the text's UTF-16 units. */
    static String sign(int module, String text) {
        long hash = 0xcbf29ce484222325L;
        for (char c : (module + ":").toCharArray()) {
            hash = (hash ^ c) * 0x100000001b3L;
        }
        for (char c : text.toCharArray()) {
            hash = (hash ^ (c & 0xff)) * 0x100000001b3L;
            hash = (hash ^ (c >>> 8)) * 0x100000001b3L;
        }
        return String.format("%016x", hash);
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
