// Stand-in for the analytics API server that unnamed.ApiClient posts to (not served): keeps each event in memory.
package analyticsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accepts form POSTs to /api/install, /api/ads/request, /api/ads/impression and
 * /api/purchase/{success|cancel|error}, keeps each as an event (its path plus the posted fields) and
 * answers {"stored": event, "count": n}; GET /api/events lists them. Anything else answers 404.
 * Listens on loopback only: `java stubs/analyticsserver/AnalyticsServer.java [port]` (0 = any free port).
 */
public class AnalyticsServer {
    private static final List<String> ENDPOINTS = List.of("/api/install", "/api/ads/request",
            "/api/ads/impression", "/api/purchase/success", "/api/purchase/cancel", "/api/purchase/error");

    private final HttpServer server;
    private final List<Map<String, String>> events = new CopyOnWriteArrayList<>();

    public AnalyticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address to give the app (AppSettings.analyticsBaseUrl / -Danalytics.url). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Map<String, String>> events() {
        return events;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        int code = 200;
        String json;
        if (method.equals("GET") && path.equals("/api/events")) {
            List<String> all = new ArrayList<>();
            for (Map<String, String> event : events) all.add(toJson(event));
            json = "[" + String.join(",", all) + "]";
        } else if (method.equals("POST") && ENDPOINTS.contains(path)) {
            Map<String, String> event = new LinkedHashMap<>();
            event.put("path", path);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                event.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
            events.add(event);
            json = "{\"stored\":" + toJson(event) + ",\"count\":" + events.size() + "}";
        } else {
            code = 404;
            json = "{\"error\":\"no such endpoint: " + escape(method + " " + path) + "\"}";
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String toJson(Map<String, String> event) {
        List<String> fields = new ArrayList<>();
        event.forEach((k, v) -> fields.add("\"" + escape(k) + "\":\"" + escape(v) + "\""));
        return "{" + String.join(",", fields) + "}";
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        AnalyticsServer server = new AnalyticsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Analytics stand-in listening on " + server.url());
    }
}
