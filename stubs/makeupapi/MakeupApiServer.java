/*
 * Stand-in for the public makeup API, which this machine cannot reach: a small HTTP server on
 * loopback that answers GET /api/v1/products.json, with the optional query parameters brand and
 * product_type (matched without regard to case), from the products in stubs/makeup-products.json.
 */
package makeupapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class MakeupApiServer {
    public static final String DATA = "stubs/makeup-products.json";

    /** Starts the server on the given port (0: a free one); its base URL is baseUrl(server). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/products.json", MakeupApiServer::products);
        server.start();
        return server;
    }

    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    private static void products(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        JsonArray matching = new JsonArray();
        for (JsonElement product : JsonParser.parseString(Files.readString(Path.of(DATA))).getAsJsonArray()) {
            // Only brand and product_type filter here, and any other parameter is parsed but
            // ignored, whereas the public makeup API also filters on others such as product_tags
            // and price bounds.
            if (matches(product.getAsJsonObject(), "brand", query) && matches(product.getAsJsonObject(), "product_type", query)) {
                matching.add(product);
            }
        }
        byte[] body = matching.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean matches(JsonObject product, String field, Map<String, String> query) {
        String wanted = query.get(field);
        return wanted == null || (product.has(field) && !product.get(field).isJsonNull()
                && product.get(field).getAsString().equalsIgnoreCase(wanted));
    }
}
