package backend;

import com.google.gson.JsonObject;

/**
 * Home data (PINTUKIPAPPI), quick tasks (SUPERBOYS) and the wallet balance (KAUSHALJISVSKAUSHAL)
 * for the rewards backend stand-in.
 */
final class HomeApi {

    static void register(RewardsBackend b) {
        // PINTUKIPAPPI: the home catalogue with the caller's session and balance.
        b.on("PINTUKIPAPPI", true, call -> {
            JsonObject o = b.seed("home");
            JsonObject r = b.reply(call.user, "1", "");
            for (String key : r.keySet()) o.add(key, r.get(key));
            return o;
        });
    }
}
