package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * Old core screens: feedback, the help centre (topic list and topic pages), the code query of the
 * scanner and search (with its history page, see BaseRoutes), and the store contract. State: "core" in seed.json.
 */
public class CoreRoutes {

    public static void register(StubServer server) {
        JsonObject core = server.state.getAsJsonObject("core");

        // feedback is kept with the sender; empty or longer than 300 characters is refused
        server.on("/mapp/v1/mapp/feedback", request -> {
            String description = request.param("description", "").trim();
            if (description.isEmpty() || request.param("description").length() > 300) {
                return StubServer.fail(400, "Feedback must have 1 to 300 characters");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", request.param("uid", ""));
            entry.addProperty("description", request.param("description"));
            core.getAsJsonArray("feedback").add(entry);
            return StubServer.ok(null);
        });

        // help topics, pageSize a page from page 1; each topic links to its page below
        server.on("/mapp/v1/mapp/helpcenter", request -> {
            JsonArray topics = core.getAsJsonArray("helpTopics");
            int page = Math.max(1, request.intParam("page", 1));
            int size = Math.max(1, request.intParam("pageSize", 15));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(topics.size(), page * size); i++) {
                JsonObject topic = topics.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("title", topic.get("title").getAsString());
                item.addProperty("url", "mapp/help?id=" + topic.get("id").getAsString());
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", topics.size());
            data.add("items", items);
            return StubServer.ok(data);
        });

        server.on("/mapp/help", request -> {
            for (JsonElement e : core.getAsJsonArray("helpTopics")) {
                JsonObject topic = e.getAsJsonObject();
                if (topic.get("id").getAsString().equals(request.param("id"))) {
                    return new StubServer.Page("text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                            + topic.get("title").getAsString() + "</title></head><body><h1>" + topic.get("title").getAsString()
                            + "</h1><p>" + topic.get("body").getAsString() + "</p></body></html>");
                }
            }
            return new StubServer.Page("text/html;charset=utf-8", "<!DOCTYPE html><html><head><title>Page not found</title></head><body>Page not found</body></html>");
        });

        // a known code of the asked kind (sms or coupon) answers its result; each answer goes to the history
        server.on("/mapp/v1/mapp/codequery", request -> {
            JsonObject code = core.getAsJsonObject("codes").getAsJsonObject(request.param("code", ""));
            boolean known = code != null && code.get("kind").getAsString().equals(request.param("type"));
            JsonObject answered = new JsonObject();
            answered.addProperty("time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            answered.addProperty("code", request.param("code", ""));
            answered.addProperty("answer", known ? code.get("result").getAsString() : "No such code");
            core.getAsJsonArray("history").add(answered);
            if (!known) {
                return StubServer.fail(404, "No such code");
            }
            JsonObject data = new JsonObject();
            data.addProperty("result", code.get("result").getAsString());
            return StubServer.ok(data);
        });

        server.on("/mapp/v1/mapp/contract", request -> {
            JsonElement contract = core.getAsJsonObject("contracts").get(request.param("storeid", ""));
            JsonObject data = new JsonObject();
            data.addProperty("hasContract", contract == null ? 0 : contract.getAsInt());
            return StubServer.ok(data);
        });
    }

}
