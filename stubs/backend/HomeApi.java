package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Home data (PINTUKIPAPPI), quick tasks (SUPERBOYS) and the wallet balance (KAUSHALJISVSKAUSHAL)
 * for the rewards backend stand-in.
 */
public final class HomeApi {

    private static final Map<RewardsBackend, JsonObject> CATALOGUES = new WeakHashMap<>();

    /**
     * The home catalogue this backend serves (seed/home.json at start). It is the operator's
     * setting: its switches (bottom sheet, promo dialog, app version...) may be changed while the
     * backend runs, and every later PINTUKIPAPPI reply follows them.
     */
    public static JsonObject catalogue(RewardsBackend b) {
        synchronized (CATALOGUES) {
            return CATALOGUES.computeIfAbsent(b, k -> k.seed("home"));
        }
    }

    static void register(RewardsBackend b) {
        // PINTUKIPAPPI: the home catalogue for the caller: quick tasks already credited drop out
        // of the Quicktask section, and a new account gets the welcome popup on its first visit.
        b.on("PINTUKIPAPPI", true, call -> {
            JsonObject o = catalogue(b).deepCopy();
            Set<String> done = completed(call.user);
            for (JsonElement section : o.getAsJsonArray("homeDataList")) {
                JsonObject s = section.getAsJsonObject();
                if (s.get("type").getAsString().equals("Quicktask")) {
                    s.get("data").getAsJsonArray().asList()
                            .removeIf(t -> done.contains(t.getAsJsonObject().get("id").getAsString()));
                }
            }
            if (call.user != null && call.user.state.put("home.welcomeShown", true) == null) {
                o.addProperty("isShowWelcomeBonusPopup", "1");
            }
            o.addProperty("todayDate", RewardsBackend.now().substring(0, 10));
            JsonObject r = b.reply(call.user, "1", "");
            for (String key : r.keySet()) o.add(key, r.get(key));
            return o;
        });

        // SUPERBOYS: credits a quick task of the catalogue once per account, with the catalogue's
        // points (not the client's), as a task row of the ledger.
        b.on("SUPERBOYS", false, call -> {
            String id = call.get("LL1VQD1");
            JsonObject task = null;
            for (JsonElement section : catalogue(b).getAsJsonArray("homeDataList")) {
                if (!section.getAsJsonObject().get("type").getAsString().equals("Quicktask")) continue;
                for (JsonElement t : section.getAsJsonObject().getAsJsonArray("data")) {
                    if (t.getAsJsonObject().get("id").getAsString().equals(id)) task = t.getAsJsonObject();
                }
            }
            if (task == null) return b.reply(call.user, "0", "This quick task is no longer available.");
            if (!completed(call.user).add(id)) {
                return b.reply(call.user, "0", "You have already received the points for this quick task.");
            }
            String title = task.get("title").getAsString();
            RewardsBackend.Entry e = b.credit(call.user, "11", title, Integer.parseInt(task.get("points").getAsString()));
            e.extra.addProperty("campaignName", title);
            e.extra.addProperty("icone", task.get("icon").getAsString());
            e.extra.addProperty("image", task.get("image").getAsString());
            return b.reply(call.user, "1", "Quick task points credited.");
        });

        // KAUSHALJISVSKAUSHAL: the caller's balance from the ledger (a guest gets none).
        b.on("KAUSHALJISVSKAUSHAL", true, call -> b.reply(call.user, "1", ""));
    }

    /** The ids of the quick tasks credited to this account (empty for a guest). */
    @SuppressWarnings("unchecked")
    private static Set<String> completed(RewardsBackend.User user) {
        if (user == null) return new HashSet<>();
        return (Set<String>) user.state.computeIfAbsent("home.quickTasksDone", k -> new HashSet<String>());
    }
}
