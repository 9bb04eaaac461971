package backend;

import com.google.gson.JsonObject;

/**
 * Launcher data and sign-in for the rewards backend stand-in.
 */
final class AccountApi {

    static void register(RewardsBackend b) {
        // CHHORII: the launcher data (ad switches and ids, tutorial pages), sent before sign-in.
        b.on("CHHORII", true, call -> {
            JsonObject o = b.seed("launcher");
            o.addProperty("status", "1");
            o.addProperty("message", call.user == null ? "Welcome" : "Welcome back, " + call.user.firstName);
            return o;
        });

        // ALPHA: finds the account by its Google e-mail or creates it, with an optional referral code.
        b.on("ALPHA", true, call -> {
            String email = call.get("DN3QIA9");
            if (email.isEmpty()) return b.reply(null, "0", "A Google account e-mail is needed to sign in.");
            RewardsBackend.User user = b.userByEmail(email);
            String code = call.get("XI2ZVH5");
            RewardsBackend.User referrer = code.isEmpty() ? null : b.userByReferralCode(code);
            if (user == null) {
                if (!code.isEmpty() && referrer == null) return b.reply(null, "0", "This referral code is not valid.");
                user = b.createUser(email);
                if (referrer != null) {
                    user.referredBy = referrer.referralCode;
                    RewardsBackend.Entry e = b.credit(referrer, "13", "Referral bonus",
                            b.seed("launcher").get("referralPoints").getAsInt());
                    e.extra.addProperty("firstName", call.get("CH2CYE6"));
                    e.extra.addProperty("lastName", call.get("QE9PAJ5"));
                }
            } else {
                user.token = b.newToken();
            }
            user.firstName = call.get("CH2CYE6");
            user.lastName = call.get("QE9PAJ5");
            user.photo = call.get("RW6QPJ9");
            JsonObject o = b.reply(user, "1", "Signed in");
            o.add("userDetails", userDetails(user));
            return o;
        });
    }

    /** The UserDetail_Response the app stores after sign-in. */
    static JsonObject userDetails(RewardsBackend.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.id);
        d.addProperty("userToken", u.token);
        d.addProperty("earningPoint", String.valueOf(u.balance()));
        d.addProperty("firstName", u.firstName);
        d.addProperty("lastName", u.lastName);
        d.addProperty("profileImage", u.photo);
        d.addProperty("emailId", u.email);
        d.addProperty("mobileNumber", "");
        d.addProperty("referralCode", u.referralCode);
        return d;
    }
}
