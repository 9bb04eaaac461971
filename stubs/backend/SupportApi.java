package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The profile (BORDER) and help tickets (AACHARIBAA, KANTARA) for the rewards backend stand-in.
 * Tickets are kept per user with their query and reply; no operator answers here, so a reply is
 * empty until one is stored with the ticket.
 */
final class SupportApi {

    static void register(RewardsBackend b) {
        // BORDER: the caller's profile state (session token and balance).
        b.on("BORDER", false, call -> b.reply(call.user, "1", ""));

        // AACHARIBAA: a new query or withdrawal ticket, or a change to an existing ticket ("1": raised again).
        b.on("AACHARIBAA", false, call -> {
            String query = call.get("PB8QZN3").trim();
            if (query.isEmpty()) return b.reply(call.user, "0", "Please write your query.");
            Map<String, JsonObject> tickets = tickets(call.user);
            JsonObject ticket = tickets.get(call.get("EC3FHO7"));
            if (ticket == null) {
                ticket = new JsonObject();
                ticket.addProperty("ticketId", String.valueOf(1000 + tickets.size() + 1));
                ticket.addProperty("reply", "");
                ticket.addProperty("emailId", call.get("KR5TXW2"));
                ticket.addProperty("mobileNumber", call.get("MU2HVD6"));
                ticket.addProperty("withdrawId", call.get("JT6WFA9"));
                ticket.addProperty("transactionId", call.get("LX3NCE8"));
                tickets.put(ticket.get("ticketId").getAsString(), ticket);
                // The withdrawal's history row carries the ticket raised for it.
                for (RewardsBackend.Entry e : call.user.ledger) {
                    if (!call.get("JT6WFA9").isEmpty() && e.extra.get("id").getAsString().equals(call.get("JT6WFA9"))) {
                        e.extra.addProperty("raisedTicketId", ticket.get("ticketId").getAsString());
                    }
                }
            } else if (call.get("FZ9GUB1").equals("1")) {
                ticket.addProperty("reply", "");
            }
            ticket.addProperty("query", query);
            JsonObject o = b.reply(call.user, "1", "Your query has been received.");
            o.addProperty("ticketId", ticket.get("ticketId").getAsString());
            o.addProperty("query", query);
            o.addProperty("reply", ticket.get("reply").getAsString());
            return o;
        });

        // KANTARA: a ticket's query and reply, as stored.
        b.on("KANTARA", false, call -> {
            JsonObject ticket = tickets(call.user).get(call.get("EC3FHO7"));
            if (ticket == null) return b.reply(call.user, "0", "This ticket was not found.");
            JsonObject o = b.reply(call.user, "1", "");
            o.addProperty("ticketId", ticket.get("ticketId").getAsString());
            o.addProperty("query", ticket.get("query").getAsString());
            o.addProperty("reply", ticket.get("reply").getAsString());
            return o;
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> tickets(RewardsBackend.User u) {
        return (Map<String, JsonObject>) u.state.computeIfAbsent("tickets", k -> new LinkedHashMap<String, JsonObject>());
    }
}
