package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

/**
 * The daily bonus (CHHAAVA, JAAT) and coupon codes (HINDIVINDI, BEHAPPY) for the rewards backend stand-in.
 * Per user it keeps in user.state the streak ("bonusDay", the last day claimed, and "bonusDate", the
 * date of that claim) and the coupon codes used ("usedCoupons"). A user's "today" is the date under
 * "today" in user.state when one is set there (a test moves the day that way), else the real date.
 */
final class BonusApi {

    static void register(RewardsBackend b) {
        // CHHAAVA: the 7-day calendar with the caller's streak, and today's task prompt.
        b.on("CHHAAVA", true, call -> {
            JsonObject seed = b.seed("bonus");
            RewardsBackend.User u = call.user;
            JsonObject bonus = new JsonObject();
            bonus.add("data", seed.get("days"));
            bonus.addProperty("lastClaimedDay", String.valueOf(u == null ? 0 : shownDay(u, seed.getAsJsonArray("days").size())));
            bonus.addProperty("isTodayClaimed", u != null && today(u).equals(u.state.get("bonusDate")) ? "1" : "0");
            JsonObject o = b.reply(u, "1", "");
            o.add("dailyBonus", bonus);
            o.add("isShowAds", seed.get("isShowAds"));
            o.addProperty("todayCompletedTask", u != null && taskDoneToday(u) ? "1" : "0");
            JsonObject task = seed.getAsJsonObject("todayTask");
            for (String key : task.keySet()) o.add(key, task.get(key));
            return o;
        });

        // JAAT: claims a day. Only the streak's next day, once a day; a broken streak starts again.
        b.on("JAAT", false, call -> {
            JsonObject seed = b.seed("bonus");
            JsonArray days = seed.getAsJsonArray("days");
            RewardsBackend.User u = call.user;
            int last = (Integer) u.state.getOrDefault("bonusDay", 0);
            LocalDate date = (LocalDate) u.state.get("bonusDate");
            LocalDate today = today(u);
            int day;
            try {
                day = Integer.parseInt(call.get("YL2GSS4"));
            } catch (NumberFormatException e) {
                day = -1;
            }
            boolean missed = date != null && date.isBefore(today.minusDays(1));
            int next = missed || last == days.size() ? 1 : last + 1;
            JsonObject o;
            if (date != null && !date.isBefore(today)) {
                o = b.reply(u, "0", "You have already collected today's bonus. Come back tomorrow!");
            } else if (day != next && missed) {
                u.state.put("bonusDay", 0);
                u.state.remove("bonusDate");
                o = b.reply(u, "2", "You missed a day, so your streak starts again from day 1.");
            } else if (day != next) {
                o = b.reply(u, "0", "Please claim the bonus for day " + next + ".");
            } else {
                int points = days.get(day - 1).getAsJsonObject().get("day_points").getAsInt();
                RewardsBackend.Entry e = b.credit(u, "15", "Daily Bonus Day " + day, points);
                e.extra.addProperty("type", "1");
                e.extra.addProperty("image", "{host}/files/icon.png");
                u.state.put("bonusDay", day);
                u.state.put("bonusDate", today);
                o = b.reply(u, day == days.size() ? "3" : "1", "You got " + points + " points for day " + day + ".");
            }
            o.add("isShowAds", seed.get("isShowAds"));
            o.addProperty("lastClaimedDay", String.valueOf(u.state.getOrDefault("bonusDay", 0)));
            o.addProperty("isTodayClaimed", today.equals(u.state.get("bonusDate")) ? "1" : "0");
            return o;
        });

        // HINDIVINDI: the social media links and the giveaway codes.
        b.on("HINDIVINDI", true, call -> {
            JsonObject seed = b.seed("bonus");
            JsonObject o = b.reply(call.user, "1", "");
            o.add("isShowAds", seed.get("isShowAds"));
            o.add("socialMedia", seed.get("socialMedia"));
            o.add("giveawayCodeList", seed.get("giveawayCodeList"));
            return o;
        });

        // BEHAPPY: redeems a coupon code; each code credits its points once per user.
        b.on("BEHAPPY", false, call -> {
            JsonObject seed = b.seed("bonus");
            RewardsBackend.User u = call.user;
            String code = call.get("CQ4RVY2").trim();
            JsonObject coupon = null;
            for (JsonElement c : seed.getAsJsonArray("coupons")) {
                if (c.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) coupon = c.getAsJsonObject();
            }
            @SuppressWarnings("unchecked")
            Set<String> used = (Set<String>) u.state.computeIfAbsent("usedCoupons", k -> new HashSet<String>());
            JsonObject o;
            if (coupon == null) {
                o = b.reply(u, "0", "This coupon code is not valid.");
            } else if (used.contains(coupon.get("code").getAsString())) {
                o = b.reply(u, "2", "You have already used this coupon code.");
            } else {
                used.add(coupon.get("code").getAsString());
                RewardsBackend.Entry e = b.credit(u, "19", "Coupon Code", coupon.get("points").getAsInt());
                e.extra.addProperty("type", "1");
                e.extra.addProperty("image", "{host}/files/icon.png");
                e.extra.addProperty("couponCode", coupon.get("code").getAsString());
                o = b.reply(u, "1", "Coupon code redeemed.");
                o.add("points", coupon.get("points"));
            }
            o.add("isShowAds", seed.get("isShowAds"));
            return o;
        });
    }

    /** The caller's today: the date set under "today" in user.state, else the real date. */
    static LocalDate today(RewardsBackend.User u) {
        Object day = u.state.get("today");
        return day != null ? (LocalDate) day : LocalDate.now();
    }

    /** The last claimed day as the calendar shows it: a finished week starts again the next day. */
    private static int shownDay(RewardsBackend.User u, int size) {
        int last = (Integer) u.state.getOrDefault("bonusDay", 0);
        LocalDate date = (LocalDate) u.state.get("bonusDate");
        return last == size && date.isBefore(today(u)) ? 0 : last;
    }

    /** Whether a task (ledger type "11") was credited on the caller's today. */
    private static boolean taskDoneToday(RewardsBackend.User u) {
        for (RewardsBackend.Entry e : u.ledger) {
            if (e.type.equals("11") && e.date.startsWith(today(u).toString())) return true;
        }
        return false;
    }
}
