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
        // of the Quicktask section, and a new account gets the welcome popup on its first visit,
        // with its bonus credited. The badges and the task balance are the caller's own.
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
                // Type "0" has no history of its own: the all-points history lists it.
                RewardsBackend.Entry e = b.credit(call.user, "0", "Welcome Bonus", Integer.parseInt(o.get("welcomeBonus").getAsString()));
                e.extra.addProperty("image", "{host}/files/icon.png");
            }
            // Tasks badge: the task list's tasks the caller has not done (sent no proof for).
            int tasks = 0;
            for (JsonElement t : b.seed("tasks").getAsJsonArray("tasks")) {
                String id = t.getAsJsonObject().get("id").getAsString();
                if (call.user == null || !TaskApi.proofs(call.user).containsKey(id)) tasks++;
            }
            // Wallet badge: the caller's withdrawals not yet paid. Task balance: the points of its
            // task rows ("11"), which the app shows divided by pointValue.
            int pending = 0, taskPoints = 0;
            if (call.user != null) {
                for (RewardsBackend.Entry e : call.user.ledger) {
                    if (e.type.equals("17") && e.extra.has("isDeliverd") && e.extra.get("isDeliverd").getAsString().equals("0")) pending++;
                    if (e.type.equals("11")) taskPoints += e.points;
                }
            }
            o.addProperty("tasksCount", String.valueOf(tasks));
            o.addProperty("offerwallsCount", String.valueOf(b.seed("offers").getAsJsonArray("offerwalls").size()));
            o.addProperty("walletCount", String.valueOf(pending));
            o.getAsJsonObject("taskBalanceAmount").addProperty("homepointdata", String.valueOf(taskPoints));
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
