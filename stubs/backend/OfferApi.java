package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Offerwalls (KORUNTOWN), games (KEMOCHOGAME) and S2S offer clicks for the rewards backend stand-in.
 * The catalogue is seed/offers.json; an item's click URL ({host}/click?offer=ID&user={user}) is
 * handed out with the caller's id, and GET /click records the click in the user's state under
 * "offerClicks". Games the user has clicked are the ongoing games.
 */
final class OfferApi {

    static void register(RewardsBackend b) {
        // KORUNTOWN: the offerwall tiles and the top ad.
        b.on("KORUNTOWN", true, call -> {
            JsonObject seed = b.seed("offers");
            JsonObject o = b.reply(call.user, "1", "");
            o.add("dataItems", withUser(seed.getAsJsonArray("offerwalls"), call.user));
            o.add("topAds", seed.get("topAds"));
            return o;
        });
        // KEMOCHOGAME: the games grid, the games the user has started, and where the ongoing card leads.
        b.on("KEMOCHOGAME", true, call -> {
            JsonObject seed = b.seed("offers");
            JsonObject o = b.reply(call.user, "1", "");
            o.addProperty("status_Record", "1");
            JsonArray games = withUser(seed.getAsJsonArray("games"), call.user);
            JsonArray ongoing = new JsonArray();
            for (JsonElement game : games) {
                if (clicks(call.user).contains(game.getAsJsonObject().get("offerid").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("image", game.getAsJsonObject().get("image"));
                    ongoing.add(item);
                }
            }
            o.add("moreGames", games);
            o.add("ongoingGames", ongoing);
            for (String key : seed.getAsJsonObject("ongoing").keySet()) o.add(key, seed.getAsJsonObject("ongoing").get(key));
            o.add("topAds", seed.get("topAds"));
            return o;
        });
    }

    /** GET /click?offer=ID&user=USERID: records a click on a catalogue item with a click URL. */
    static void click(RewardsBackend b, HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        JsonObject o;
        synchronized (b) {
            RewardsBackend.User user = b.users.get(query.getOrDefault("user", ""));
            String offer = query.getOrDefault("offer", "");
            if (user == null) {
                o = b.reply(null, "0", "Unknown user");
            } else if (!hasClickUrl(b.seed("offers"), offer)) {
                o = b.reply(null, "0", "Unknown offer");
            } else {
                clicks(user).add(offer);
                o = b.reply(null, "1", "Click recorded");
            }
        }
        byte[] bytes = o.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The offers the user has clicked, in order (a list kept in the user's state). */
    @SuppressWarnings("unchecked")
    static List<String> clicks(RewardsBackend.User user) {
        if (user == null) return new ArrayList<>();
        return (List<String>) user.state.computeIfAbsent("offerClicks", k -> new ArrayList<String>());
    }

    private static boolean hasClickUrl(JsonObject seed, String offer) {
        for (String list : new String[]{"offerwalls", "games"}) {
            for (JsonElement e : seed.getAsJsonArray(list)) {
                JsonObject item = e.getAsJsonObject();
                String id = item.has("offerid") ? item.get("offerid").getAsString() : item.get("id").getAsString();
                if (id.equals(offer) && item.get("url").getAsString().contains("/click?")) return true;
            }
        }
        return false;
    }

    /** The items with the caller's id in their click URLs (empty for a guest). */
    private static JsonArray withUser(JsonArray items, RewardsBackend.User user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("url", item.get("url").getAsString().replace("{user}", user == null ? "" : user.id));
            out.add(item);
        }
        return out;
    }
}
