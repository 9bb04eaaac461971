package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Invites (TUMKOMERIKASAM) and the point histories (SIKANDAR) for the rewards backend stand-in.
 */
final class InviteApi {

    static void register(RewardsBackend b) {
        // TUMKOMERIKASAM: the caller's referral code, the users who signed in with it and the
        // referral points earned, the how-it-works steps and the share texts with the code.
        b.on("TUMKOMERIKASAM", false, call -> {
            JsonObject seed = b.seed("invite");
            String code = call.user.referralCode;
            int referrals = 0;
            for (RewardsBackend.User u : b.users.values()) if (u.referredBy.equals(code)) referrals++;
            int income = 0;
            for (RewardsBackend.Entry e : call.user.ledger) if (e.type.equals("13")) income += e.points;
            JsonObject o = b.reply(call.user, "1", "");
            o.addProperty("referralCode", code);
            o.addProperty("totalReferrals", String.valueOf(referrals));
            o.addProperty("totalReferralIncome", String.valueOf(income));
            o.add("howToWork", seed.get("howToWork"));
            for (String key : new String[]{"shareMessage", "shareMessageWhatsApp", "shareMessageTelegram"}) {
                o.addProperty(key, seed.get(key).getAsString().replace("{code}", code));
            }
            o.addProperty("shareImage", seed.get("shareImage").getAsString());
            return o;
        });

        // SIKANDAR: one page of the caller's ledger rows of a history type ("0" is every row),
        // newest first, as PointListItem_Response rows.
        b.on("SIKANDAR", false, call -> {
            JsonObject seed = b.seed("invite").getAsJsonObject("history");
            int size = seed.get("pageSize").getAsInt();
            String type = call.get("VM9HDF1");
            int page = call.get("LQ9RHG5").isEmpty() ? 1 : Integer.parseInt(call.get("LQ9RHG5"));
            List<RewardsBackend.Entry> ledger = call.user.ledger;
            List<Integer> rows = new ArrayList<>();
            for (int i = 0; i < ledger.size(); i++) {
                if (type.equals("0") || ledger.get(i).type.equals(type)) rows.add(i);
            }
            Collections.reverse(rows);
            JsonArray list = new JsonArray();
            for (int k = (page - 1) * size; k >= 0 && k < rows.size() && k < page * size; k++) {
                RewardsBackend.Entry e = ledger.get(rows.get(k));
                JsonObject row = new JsonObject();
                row.addProperty("title", e.title);
                row.addProperty("points", String.valueOf(Math.abs(e.points)));
                row.addProperty("entryDate", e.date);
                row.addProperty("type", e.points >= 0 ? "1" : "2");
                for (String key : e.extra.keySet()) row.add(key, e.extra.get(key));
                list.add(row);
            }
            JsonObject o = b.reply(call.user, "1", "");
            o.addProperty("currentPage", String.valueOf(page));
            o.addProperty("totalPage", Math.max(1, (rows.size() + size - 1) / size));
            o.add("walletList", list);
            o.addProperty("isShowAds", seed.get("isShowAds").getAsString());
            o.addProperty("homeNote", seed.get("homeNote").getAsString());
            return o;
        });
    }
}
