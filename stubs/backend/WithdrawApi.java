package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Withdraw methods (THEDIPLOMAT), their options (GROUNDZERO) and withdrawals (BAIDAKAHANIKAAR) for the rewards backend stand-in.
 */
final class WithdrawApi {

    static void register(RewardsBackend b) {
        // THEDIPLOMAT: the withdraw methods of the catalogue.
        b.on("THEDIPLOMAT", true, call -> {
            JsonArray types = new JsonArray();
            for (JsonElement m : b.seed("withdraw").getAsJsonArray("methods")) {
                JsonObject t = m.getAsJsonObject().deepCopy();
                t.remove("options");
                types.add(t);
            }
            JsonObject o = b.reply(call.user, "1", "");
            o.add("type", types);
            return o;
        });

        // GROUNDZERO: the options of one method (AG9MRI1), with the minimum-withdraw nudge.
        b.on("GROUNDZERO", true, call -> {
            JsonObject seed = b.seed("withdraw");
            JsonObject method = method(seed, call.get("AG9MRI1"));
            if (method == null || !method.get("isActive").getAsString().equals("1")) {
                return b.reply(call.user, "0", "This withdraw method is not available.");
            }
            JsonObject o = b.reply(call.user, "1", "");
            o.add("withdrawList", method.getAsJsonArray("options"));
            for (String key : new String[]{"isShowAds", "isRateus", "isShowMinimumWithdrawDialog", "minimumWithdraw"}) {
                o.add(key, seed.get(key));
            }
            return o;
        });

        // BAIDAKAHANIKAAR: a withdrawal of option FV9FOG9 to the payout id MH7IMJ0.
        b.on("BAIDAKAHANIKAAR", false, call -> {
            JsonObject seed = b.seed("withdraw");
            JsonObject method = null, option = null;
            for (JsonElement m : seed.getAsJsonArray("methods")) {
                for (JsonElement op : m.getAsJsonObject().getAsJsonArray("options")) {
                    if (op.getAsJsonObject().get("id").getAsString().equals(call.get("FV9FOG9"))) {
                        method = m.getAsJsonObject();
                        option = op.getAsJsonObject();
                    }
                }
            }
            if (option == null || !method.get("isActive").getAsString().equals("1")) {
                return b.reply(call.user, "0", "This withdraw option is not available.");
            }
            String payoutId = call.get("MH7IMJ0").trim();
            int cost = option.get("minPoint").getAsInt();
            if (!payoutId.matches(option.get("regxPatten").getAsString())) {
                JsonObject o = b.reply(call.user, "0", option.get("invalid").getAsString());
                o.addProperty("screenNo", "13");
                o.addProperty("withid", method.get("type").getAsString());
                return o;
            }
            if (call.user.balance() < cost) {
                JsonObject o = b.reply(call.user, "0", "You need " + cost + " points for " + option.get("title").getAsString()
                        + ", and you have " + call.user.balance() + ".");
                o.addProperty("screenNo", option.get("screenNo").getAsString());
                return o;
            }
            boolean instant = option.get("instant").getAsString().equals("1");
            RewardsBackend.Entry e = b.credit(call.user, "17", option.get("title").getAsString(), -cost);
            String type = option.get("type").getAsString();
            e.extra.addProperty("withdraw_type", type);
            e.extra.addProperty("mobileNo", payoutId);
            if (type.equals("2") || type.equals("12")) e.extra.addProperty("emailID", payoutId);
            e.extra.addProperty("txnID", "WD" + call.user.id + call.user.ledger.size());
            e.extra.addProperty("isDeliverd", instant ? "1" : "0");
            e.extra.addProperty("amount", option.get("amount").getAsString());
            e.extra.addProperty("points", String.valueOf(cost));
            e.extra.addProperty("title", e.title);
            e.extra.addProperty("icon", option.get("icon").getAsString());
            e.extra.addProperty("entryDate", e.date);
            e.extra.addProperty("deliveryDate", instant ? e.date : "");
            JsonObject o = b.reply(call.user, "1", instant
                    ? option.get("title").getAsString() + " is done."
                    : "Your request for " + option.get("title").getAsString() + " is received and will be paid soon.");
            o.addProperty("txnStatus", instant ? "1" : "0");
            int next = seed.getAsJsonObject("minimumWithdraw").get("points").getAsInt() - call.user.balance();
            o.addProperty("nextWithdrawAmount", String.valueOf(Math.max(next, 0)));
            return o;
        });
    }

    /** The catalogue's method of the given type, or null. */
    static JsonObject method(JsonObject seed, String type) {
        for (JsonElement m : seed.getAsJsonArray("methods")) {
            if (m.getAsJsonObject().get("type").getAsString().equals(type)) return m.getAsJsonObject();
        }
        return null;
    }
}
