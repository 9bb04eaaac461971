package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Scan and pay: QR checks (HELLOACTIVE), payments (LETSMEET) and their details (SARKARIBACCHA) for
 * the rewards backend stand-in. NADAANIYAN has no caller in the app and is not served. A payment is
 * a withdrawal (ledger type "17") of withdraw_type "10", paid in points at the home data's
 * scanPointValue per unit of money.
 */
final class QrApi {

    static void register(RewardsBackend b) {
        // HELLOACTIVE: the scanned text is a payee id or a UPI link "upi://pay?pa=<id>&pn=<name>".
        b.on("HELLOACTIVE", false, call -> {
            String data = call.get("EU3PPH6").trim();
            String id = data, name = null;
            if (data.startsWith("upi://")) {
                id = "";
                String query = URI.create(data).getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                    if (kv[0].equals("pa")) id = value;
                    if (kv[0].equals("pn")) name = value;
                }
            }
            for (JsonElement e : b.seed("qr").getAsJsonArray("payees")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("id").getAsString().equalsIgnoreCase(id) && name == null) name = p.get("name").getAsString();
            }
            if (id.isEmpty() || name == null || name.isEmpty()) {
                return b.reply(call.user, "0", "This QR code is not a payment code we know.");
            }
            JsonObject o = b.reply(call.user, "1", "");
            o.addProperty("payeeId", id);
            o.addProperty("payeeName", name);
            o.addProperty("rate", rate(b));
            return o;
        });

        // LETSMEET: pays the amount with its points, if the points match the amount and the balance covers them.
        b.on("LETSMEET", false, call -> {
            RewardsBackend.User u = call.user;
            double amount;
            int points;
            try {
                amount = Double.parseDouble(call.get("RY7CKA2"));
                points = Integer.parseInt(call.get("NU3BGX5"));
            } catch (NumberFormatException e) {
                return b.reply(u, "0", "Please enter a valid amount.");
            }
            if (amount <= 0 || call.get("ZE4PMV8").isEmpty()) return b.reply(u, "0", "Please enter a valid amount.");
            if (points != Math.round(amount * Double.parseDouble(rate(b)))) {
                return b.reply(u, "0", "The points do not match the amount, please try again.");
            }
            if (u.balance() < points) {
                return b.reply(u, "0", "You do not have enough points for this payment.");
            }
            JsonObject qr = b.seed("qr");
            RewardsBackend.Entry e = b.credit(u, "17", "Paid to " + call.get("OV9TJH4"), -points);
            e.extra.addProperty("id", "QR" + u.id + "-" + u.ledger.size());
            e.extra.addProperty("withdraw_type", "10");
            e.extra.addProperty("amount", call.get("RY7CKA2"));
            e.extra.addProperty("emailID", call.get("ZE4PMV8"));
            e.extra.addProperty("mobileNo", call.get("ZE4PMV8"));
            e.extra.addProperty("comment", call.get("IQ2SLF6"));
            e.extra.addProperty("paymentFrom", qr.get("paymentFrom").getAsString());
            e.extra.addProperty("txnID", "T" + System.currentTimeMillis() + u.ledger.size());
            e.extra.addProperty("isDeliverd", "1");
            return b.reply(u, "1", "Paid " + call.get("RY7CKA2") + " to " + call.get("OV9TJH4") + " with " + points + " points.");
        });

        // SARKARIBACCHA: one QR payment of the caller, by its history row id.
        b.on("SARKARIBACCHA", false, call -> {
            for (RewardsBackend.Entry e : call.user.ledger) {
                if (e.extra.get("id").getAsString().equals(call.get("VZ5BUW4"))
                        && e.extra.has("withdraw_type") && e.extra.get("withdraw_type").getAsString().equals("10")) {
                    JsonObject payment = e.extra.deepCopy();
                    payment.addProperty("title", e.title);
                    payment.addProperty("type", e.type);
                    payment.addProperty("points", String.valueOf(-e.points));
                    payment.addProperty("entryDate", e.date);
                    JsonObject qr = b.seed("qr");
                    JsonObject o = b.reply(call.user, "1", "");
                    o.add("payment", payment);
                    o.addProperty("shareText", qr.get("shareText").getAsString());
                    o.addProperty("upiImage", qr.get("upiImage").getAsString());
                    return o;
                }
            }
            return b.reply(call.user, "0", "This payment was not found.");
        });
    }

    /** Points per unit of money: the scanPointValue of the home catalogue HomeApi serves. */
    private static String rate(RewardsBackend b) {
        return HomeApi.catalogue(b).get("scanPointValue").getAsString();
    }
}
