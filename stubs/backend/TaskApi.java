package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The task list (LOVESTORY), task details (ANCHORMAN), proof uploads (AVENGERS) and task sharing (HINDIMEDIUM) for the rewards backend stand-in.
 */
final class TaskApi {

    /** The keys of a task list row (TasksListItem_Response). */
    static final String[] ROW = {"id", "isShowDetails", "screenNo", "title", "url", "icon", "eventName", "packageName",
            "points", "description", "shareTaskPoint"};

    static void register(RewardsBackend b) {
        // LOVESTORY: one page of a tab's tasks ("0" or "1"), the strip of featured tasks and the counts.
        b.on("LOVESTORY", true, call -> {
            JsonObject seed = b.seed("tasks");
            String tab = call.get("PA1RIN5").equals("1") ? "1" : "0";
            int size = seed.get("pageSize").getAsInt();
            int page = Math.max(1, number(call.get("AB8NWC1")));
            JsonArray inTab = new JsonArray(), strip = new JsonArray();
            JsonArray all = seed.getAsJsonArray("tasks");
            for (JsonElement e : all) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("tab").getAsString().equals(tab)) inTab.add(row(t));
                if (t.get("horizontal").getAsBoolean()) strip.add(row(t));
            }
            JsonArray offers = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, inTab.size()); i++) offers.add(inTab.get(i));
            JsonObject o = b.reply(call.user, "1", "");
            o.addProperty("currentPage", String.valueOf(page));
            o.addProperty("totalPage", (inTab.size() + size - 1) / size);
            o.add("taskOffers", offers);
            o.add("horizontalTaskList", strip);
            o.addProperty("horizontalTaskLabel", seed.get("horizontalTaskLabel").getAsString());
            o.addProperty("allTaskCount", String.valueOf(all.size()));
            o.addProperty("totalIteam", String.valueOf(inTab.size()));
            return o;
        });

        // ANCHORMAN: one task with its steps, terms, note, share texts and whether it takes a proof image.
        b.on("ANCHORMAN", true, call -> {
            JsonObject t = task(b, call.get("TJ4RLY5"));
            if (t == null) return b.reply(call.user, "0", "This task is no longer available.");
            JsonObject details = row(t);
            details.remove("packageName");
            details.addProperty("packagename", t.get("packageName").getAsString());
            JsonObject more = t.getAsJsonObject("details");
            for (String key : more.keySet()) details.add(key, more.get(key));
            JsonObject o = b.reply(call.user, "1", "");
            o.add("taskDetails", details);
            return o;
        });

        // AVENGERS: the proof image of a task (multipart "image1"), kept with the task, which is then submitted.
        // The call carries no Token header: the caller is the userId and userToken of the body.
        b.on("AVENGERS", true, call -> {
            RewardsBackend.User user = b.users.get(call.get("KG3TRH0"));
            if (user == null || !user.token.equals(call.get("46EFDR"))) return b.sessionEnded();
            String taskId = call.get("WU0RWT7");
            if (task(b, taskId) == null) return b.reply(user, "0", "This task is no longer available.");
            byte[] image = call.files.get("image1");
            if (image == null || image.length == 0) return b.reply(user, "0", "Please select an image of the completed task.");
            Map<String, byte[]> proofs = proofs(user);
            if (proofs.containsKey(taskId)) return b.reply(user, "0", "You have already submitted proof for this task.");
            proofs.put(taskId, image);
            return b.reply(user, "1", "Your proof for " + call.get("PY1ICL5") + " was submitted. Points are added after review.");
        });

        // HINDIMEDIUM: the share texts, link and image of a task; the first share credits its share points.
        b.on("HINDIMEDIUM", false, call -> {
            String taskId = call.get("VO5VKX8");
            JsonObject t = task(b, taskId);
            if (t == null || !t.getAsJsonObject("details").get("isShareTask").getAsString().equals("1")) {
                return b.reply(call.user, "0", "This task cannot be shared.");
            }
            @SuppressWarnings("unchecked")
            Set<String> shared = (Set<String>) call.user.state.computeIfAbsent("sharedTasks", k -> new HashSet<String>());
            if (shared.add(taskId)) {
                int points = number(t.get("shareTaskPoint").getAsString());
                RewardsBackend.Entry e = b.credit(call.user, "11", "Shared " + t.get("title").getAsString(), points);
                e.extra.addProperty("id", taskId);
                e.extra.addProperty("icone", t.get("icon").getAsString());
                e.extra.addProperty("campaignName", t.get("title").getAsString());
                e.extra.addProperty("points", String.valueOf(points));
                e.extra.addProperty("type", "1");
                e.extra.addProperty("entryDate", e.date);
            }
            JsonObject share = t.getAsJsonObject("share");
            String url = share.get("url").getAsString() + "?ref=" + call.user.referralCode;
            JsonObject o = b.reply(call.user, "1", "");
            o.addProperty("shareMessage", share.get("message").getAsString() + "<br>" + url);
            o.addProperty("shareMessageWhatsApp", share.get("whatsApp").getAsString() + " " + url);
            o.addProperty("shareUrl", url);
            o.addProperty("shareImage", share.get("image").getAsString());
            return o;
        });
    }

    /** The proof images a user has submitted, by task id. */
    @SuppressWarnings("unchecked")
    static Map<String, byte[]> proofs(RewardsBackend.User user) {
        return (Map<String, byte[]>) user.state.computeIfAbsent("taskProofs", k -> new HashMap<String, byte[]>());
    }

    static JsonObject task(RewardsBackend b, String id) {
        for (JsonElement e : b.seed("tasks").getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject row(JsonObject t) {
        JsonObject r = new JsonObject();
        for (String key : ROW) r.add(key, t.get(key));
        return r;
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
