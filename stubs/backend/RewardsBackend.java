package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's rewards backend (the server behind For_APIs/InterFaceApiData, at
 * https://rewards-api.example/Api/api102/ in the code), which cannot be had here. It speaks the
 * app's protocol: each POST carries the form field "details" (or a multipart part of that name),
 * the client's Aes_Encryptor encryption of a JSON object with the app's coded keys; each reply is
 * an ApiResponseClass whose encryptData is the encrypted reply JSON. It keeps accounts, tokens and
 * a points ledger in memory, reads its catalogues from the seed files in backend/seed/, and the
 * endpoint groups (AccountApi, ...) compute each reply from the request and that state.
 *
 * Run: java backend.RewardsBackend [port]; the app reaches it through -Dcashdabba.api.url.
 */
public class RewardsBackend {

    public static final String BASE = "/Api/api102/";

    /** One endpoint: returns the reply JSON (status and the endpoint's fields). */
    public interface Endpoint {
        JsonObject handle(Call call) throws Exception;
    }

    /** One request: the decrypted body, the caller's account (null for a guest), any uploaded files. */
    public static class Call {
        public final String path;
        public final JsonObject body;
        public final User user;
        public final Map<String, byte[]> files;

        Call(String path, JsonObject body, User user, Map<String, byte[]> files) {
            this.path = path;
            this.body = body;
            this.user = user;
            this.files = files;
        }

        /** The string under a coded key, "" when absent. */
        public String get(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    public static class User {
        public final String id;
        public String token;
        public final String email;
        public String firstName, lastName, photo;
        public final String referralCode;
        public String referredBy = "";
        public final String joined;
        public final List<Entry> ledger = new ArrayList<>();
        /** Per-area state the endpoint groups keep (claimed days, used codes, ...). */
        public final Map<String, Object> state = new HashMap<>();

        User(String id, String token, String email, String referralCode) {
            this.id = id;
            this.token = token;
            this.email = email;
            this.referralCode = referralCode;
            this.joined = now();
        }

        public int balance() {
            int sum = 0;
            for (Entry e : ledger) sum += e.points;
            return sum;
        }
    }

    /** A ledger row: its history type (the app's SIKANDAR types), title, signed points, date. */
    public static class Entry {
        public final String type, title, date;
        public final int points;
        public final JsonObject extra = new JsonObject();

        Entry(String type, String title, int points) {
            this.type = type;
            this.title = title;
            this.points = points;
            this.date = now();
        }
    }

    public final Gson gson = new Gson();
    final Map<String, Endpoint> endpoints = new HashMap<>();
    final Map<String, Boolean> guestAllowed = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    private final HttpServer server;
    private int nextId = 1000;

    public RewardsBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, this::serve);
        server.createContext("/files/", this::serveFile);
        server.createContext("/click", ex -> OfferApi.click(this, ex));
        server.setExecutor(Executors.newFixedThreadPool(4));
        AccountApi.register(this);
        HomeApi.register(this);
        TaskApi.register(this);
        OfferApi.register(this);
        BonusApi.register(this);
        InviteApi.register(this);
        WithdrawApi.register(this);
        QrApi.register(this);
        SupportApi.register(this);
    }

    public static RewardsBackend start(int port) throws IOException {
        RewardsBackend backend = new RewardsBackend(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    /** Registers an endpoint; guest endpoints also answer callers without a session. */
    public void on(String path, boolean guest, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        guestAllowed.put(path, guest);
    }

    // ---- accounts and ledger

    public User userByToken(String token) {
        for (User u : users.values()) if (u.token.equals(token)) return u;
        return null;
    }

    public User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    public User userByReferralCode(String code) {
        for (User u : users.values()) if (u.referralCode.equals(code)) return u;
        return null;
    }

    public User createUser(String email) {
        String id = String.valueOf(nextId++);
        User u = new User(id, newToken(), email, "CD" + id + (char) ('A' + users.size() % 26));
        users.put(id, u);
        return u;
    }

    public String newToken() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Adds a ledger row. Its id (extra "id": the history row's id, which tickets and payment details
     * name) is its place in the ledger, unless the endpoint gives it its own.
     */
    public Entry credit(User u, String type, String title, int points) {
        Entry e = new Entry(type, title, points);
        e.extra.addProperty("id", String.valueOf(u.ledger.size() + 1));
        u.ledger.add(e);
        return e;
    }

    /** The fields most replies carry: status, message, the session token and the balance. */
    public JsonObject reply(User u, String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (u != null) {
            o.addProperty("userToken", u.token);
            o.addProperty("earningPoint", String.valueOf(u.balance()));
        }
        return o;
    }

    /** A seed catalogue, backend/seed/NAME.json on the class path. */
    public JsonObject seed(String name) {
        InputStream in = RewardsBackend.class.getResourceAsStream("seed/" + name + ".json");
        if (in == null) throw new IllegalStateException("no seed file " + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        byte[] raw = ex.getRequestBody().readAllBytes();
        int code = 200;
        String out;
        try {
            Map<String, byte[]> files = new HashMap<>();
            String details = details(ex.getRequestHeaders().getFirst("Content-Type"), raw, files);
            JsonObject body = JsonParser.parseString(
                    new String(Aes_Encryptor.decrypt(Aes_Encryptor.decode(details)), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject result;
            synchronized (this) {
                result = dispatch(path, ex.getRequestHeaders().getFirst("Token"), body, files);
            }
            JsonObject envelope = new JsonObject();
            // Seed URLs name this server as {host}: its files are served under /files/.
            String json = result.toString().replace("{host}", "http://127.0.0.1:" + server.getAddress().getPort());
            envelope.addProperty("encryptData", Aes_Encryptor.encrypt(json));
            out = envelope.toString();
        } catch (Exception e) {
            code = e instanceof IllegalArgumentException ? 404 : 400;
            out = "{\"error\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A file of backend/files/ (the images and pages the seed data links to). */
    private void serveFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        InputStream in = name.contains("..") ? null : RewardsBackend.class.getResourceAsStream("files/" + name);
        byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".html") ? "text/html"
                : name.endsWith(".json") ? "application/json" : "image/png");
        ex.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    JsonObject dispatch(String path, String token, JsonObject body, Map<String, byte[]> files) throws Exception {
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) throw new IllegalArgumentException(path);
        User user = token == null || token.isEmpty() ? null : userByToken(token);
        // A token the server does not know (an ended session), or a guest on an
        // endpoint that needs a session, gets status "5": the app logs out.
        if ((token != null && !token.isEmpty() && user == null) || (user == null && !guestAllowed.get(path))) {
            return sessionEnded();
        }
        return endpoint.handle(new Call(path, body, user, files));
    }

    /** Status "5" (under both status keys the replies use): the app ends the session. */
    public JsonObject sessionEnded() {
        JsonObject o = reply(null, "5", "Your session has ended, please sign in again.");
        o.addProperty("status_Record", "5");
        return o;
    }

    /** The "details" field of a form post, or of a multipart post (whose other parts are files). */
    private static String details(String type, byte[] raw, Map<String, byte[]> files) throws Exception {
        if (type != null && type.startsWith("multipart/form-data")) {
            String details = null;
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
            List<Integer> marks = new ArrayList<>();
            for (int i = indexOf(raw, boundary, 0); i >= 0; i = indexOf(raw, boundary, i + boundary.length)) marks.add(i);
            for (int k = 0; k + 1 < marks.size(); k++) {
                int start = marks.get(k) + boundary.length + 2;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(raw, start, headEnd - start, StandardCharsets.ISO_8859_1);
                String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
                ByteArrayOutputStream part = new ByteArrayOutputStream();
                part.write(raw, headEnd + 4, marks.get(k + 1) - 2 - (headEnd + 4));
                if (name.equals("details")) details = part.toString(StandardCharsets.UTF_8.name());
                else files.put(name, part.toByteArray());
            }
            return details;
        }
        for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals("details")) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        throw new IllegalStateException("no details field");
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        RewardsBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Rewards backend stand-in at " + backend.url());
    }
}
