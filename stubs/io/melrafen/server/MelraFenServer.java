package io.melrafen.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the MelraFen offerwall server (the API at https://ow-api.melrafen.io/api/v1/ and
 * the explore pages at https://ow.melrafen.io/ in the SDK's code), which cannot be had here. It
 * answers the SDK's calls from what they send: the icon upload (multipart "image" + "appId"), the
 * profile (echoes the ids and opens a session), the usage upload (checked against the session)
 * and the explore / pending / completed pages the WebView loads.
 *
 * Run: java io.melrafen.server.MelraFenServer [port] (or -Dmelrafen.server.port; 0 = any). The SDK
 * reaches it through -Dmelrafen.api.url=url() and -Dmelrafen.web.url=exploreUrl().
 */
public class MelraFenServer {

    public static final String API = "/api/v1/";

    /** Open sessions: token to the profile that opened it. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final HttpServer server;

    public MelraFenServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(API + "app/icon", this::icon);
        server.createContext(API + "profile", this::profile);
        server.createContext(API + "usage", this::usage);
        server.createContext("/explore", this::page);
        server.createContext("/pending", this::page);
        server.createContext("/completed", this::page);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    public static MelraFenServer start(int port) throws IOException {
        MelraFenServer melraFenServer = new MelraFenServer(port);
        melraFenServer.server.start();
        return melraFenServer;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return host() + API;
    }

    public String exploreUrl() {
        return host() + "/explore";
    }

    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Multipart upload: stores nothing; answers with the app id and the image's size. */
    private void icon(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (type == null || !type.contains("boundary=")) {
            send(exchange, 400, "text/plain", "multipart body expected");
            return;
        }
        Map<String, String> parts = new HashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : body.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content);
        }
        if (!parts.containsKey("image") || !parts.containsKey("appId")) {
            send(exchange, 400, "text/plain", "image and appId parts expected");
            return;
        }
        send(exchange, 200, "text/plain", "icon received for app " + parts.get("appId") + " (" + parts.get("image").length() + " bytes)");
    }

    /** Echoes the ids it was sent and opens a session for them. */
    private void profile(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"appId", "userId", "accountId", "deviceId", "gaid"}) {
            if (request.has(key)) reply.add(key, request.get(key));
        }
        String token = UUID.randomUUID().toString();
        reply.addProperty("sessionToken", token);
        sessions.put(token, request);
        send(exchange, 200, "application/json", reply.toString());
    }

    /** Accepts the usage list of an open session and answers with how many apps it holds. */
    private void usage(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject profile = request.has("sessionToken") ? sessions.get(request.get("sessionToken").getAsString()) : null;
        if (profile == null) {
            send(exchange, 401, "application/json", "{\"error\":\"unknown session\"}");
            return;
        }
        JsonObject reply = new JsonObject();
        reply.add("userId", profile.get("userId"));
        reply.addProperty("apps", request.has("apps") ? request.getAsJsonArray("apps").size() : 0);
        send(exchange, 200, "application/json", reply.toString());
    }

    /** A tab page of the offerwall, with links to the three tabs for the same user. */
    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String tab = path.substring(1);
        String html = "<!DOCTYPE html><html><head><title>Offerwall - " + tab + "</title></head><body>"
                + "<h1>" + tab + "</h1>"
                + "<p>User " + escape(params.get("userId")) + ", app " + escape(params.get("appId"))
                + ", account " + escape(params.get("accountId")) + "</p>"
                + "<nav><a href=\"/explore?" + query + "\">Explore</a> "
                + "<a href=\"/pending?" + query + "\">Pending</a> "
                + "<a href=\"/completed?" + query + "\">Completed</a> "
                + "<a href=\"/explore?" + query + "&filter=true\" onclick=\"Android.filterClicked()\">Filter</a> "
                + "<button onclick=\"Android.back()\">Back</button></nav>"
                + "</body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("melrafen.server.port", 0);
        MelraFenServer melraFenServer = start(port);
        System.out.println("MelraFen server stand-in: -Dmelrafen.api.url=" + melraFenServer.url()
                + " -Dmelrafen.web.url=" + melraFenServer.exploreUrl());
    }
}
