package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Account and home screen: login and logout, the user's store, the permission menus, messages with
 * their read state, the app's latest version and the login password. State: "account" in seed.json
 * (the "session" flag is set by login and cleared by logout).
 */
public class AccountRoutes {

    public static void register(StubServer server) {
        JsonObject account = server.state.getAsJsonObject("account");

        server.on("/xadmin/login", request -> {
            if (!str(account, "phone").equals(request.param("userName", ""))) {
                return StubServer.fail(401, "This account does not exist");
            }
            if (!str(account, "password").equals(request.param("password", ""))) {
                return StubServer.fail(401, "Wrong password");
            }
            account.addProperty("session", true);
            JsonObject data = new JsonObject();
            data.addProperty("name", str(account, "name"));
            data.addProperty("user", str(account, "phone"));
            data.addProperty("uid", Long.parseLong(str(account, "uid")));
            data.addProperty("agId", 1);
            data.addProperty("authRange", str(account, "storeName"));
            data.addProperty("authRangeType", str(account, "authRangeType"));
            data.addProperty("authRangeId", str(account, "storeId"));
            data.addProperty("storeId", str(account, "storeId"));
            data.addProperty("merchantId", str(account, "merchantId"));
            data.addProperty("plazaId", str(account, "plazaId"));
            data.addProperty("plazaName", str(account, "plazaName"));
            data.addProperty("token", "t-" + str(account, "uid"));
            data.addProperty("loginToken", "lt-" + str(account, "uid"));
            return StubServer.ok(data);
        });

        server.on("/mapp/v1/mapp/loginout", request -> {
            if (!loggedIn(account)) {
                return StubServer.fail(401, "Not logged in");
            }
            account.addProperty("session", false);
            return StubServer.ok(null);
        });

        server.on("/mapp/v1/mapp/user", request -> {
            if (!loggedIn(account)) {
                return StubServer.fail(401, "Not logged in");
            }
            JsonObject range = new JsonObject();
            range.addProperty("plazaName", str(account, "plazaName"));
            range.addProperty("storeName", str(account, "storeName"));
            range.addProperty("storeViewName", str(account, "storeName"));
            JsonObject data = new JsonObject();
            data.addProperty("name", str(account, "name"));
            data.addProperty("phone", str(account, "phone"));
            data.add("rangeName", range);
            data.addProperty("uid", str(account, "uid"));
            data.addProperty("auth_range_id", str(account, "storeId"));
            data.addProperty("auth_range_type", str(account, "authRangeType"));
            return StubServer.ok(data);
        });

        server.on("/mapp/v1/authmenu", request -> {
            if (!loggedIn(account)) {
                return StubServer.fail(401, "Not logged in");
            }
            JsonObject history = new JsonObject();
            history.addProperty("name", "FB_HOME_VERIFY");
            history.addProperty("url", str(account, "historyUrl"));
            JsonObject data = new JsonObject();
            data.addProperty("authVersion", "1");
            data.add("menu", account.getAsJsonArray("menus").deepCopy());
            data.add("historyMenu", history);
            return StubServer.ok(data);
        });

        // messages of the signed-in user, one type (subId 1 system, 2 notice) a page, newest first
        server.on("/mapp/v1/mapp/message", request -> {
            if (!loggedIn(account) || !str(account, "uid").equals(request.param("userId"))) {
                return StubServer.fail(401, "Not logged in");
            }
            int subId = request.intParam("subId", 1);
            int page = Math.max(1, request.intParam("pageIndex", 1));
            int limit = Math.max(1, request.intParam("limit", 10));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : account.getAsJsonArray("messages")) {
                if (e.getAsJsonObject().get("subId").getAsInt() == subId) {
                    all.add(e.getAsJsonObject());
                }
            }
            all.sort(Comparator.comparing((JsonObject m) -> str(m, "createTime")).reversed());
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
                JsonObject item = all.get(i).deepCopy();
                item.addProperty("userId", str(account, "uid"));
                item.addProperty("createTime_text", str(item, "createTime"));
                item.addProperty("detailH5Url", "H5App/index.html#/views/message?id=" + str(item, "mailInboxId"));
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("data", items);
            data.addProperty("totalCount", all.size());
            return StubServer.ok(data);
        });

        server.on("/mapp/v1/mapp/messagestatus", request -> {
            JsonObject message = find(account, request.param("mailInboxId", ""));
            if (!loggedIn(account) || message == null || !str(account, "uid").equals(request.param("userId"))) {
                return StubServer.fail(404, "No such message");
            }
            message.addProperty("mailStatus", request.intParam("mailStatus", 1));
            return StubServer.ok(null);
        });

        // unread counts of the store the user signed in for (merchantId and storeId are its range id)
        server.on("/mapp/v1/mapp/unread", request -> {
            if (!loggedIn(account) || !str(account, "storeId").equals(request.param("storeId"))) {
                return StubServer.fail(401, "Not logged in");
            }
            int system = 0;
            int notice = 0;
            for (JsonElement e : account.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("mailStatus").getAsInt() == 0) {
                    if (m.get("subId").getAsInt() == 1) {
                        system++;
                    } else {
                        notice++;
                    }
                }
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("system", system);
            counts.addProperty("notice", notice);
            counts.addProperty("total", system + notice);
            JsonObject data = new JsonObject();
            data.add("message", counts);
            return StubServer.ok(data);
        });

        // a newer version has its url; it is forced when the app is below the minimum
        server.on("/xadmin/appVersion/android/getLatest", request -> {
            JsonObject version = account.getAsJsonObject("version");
            int current = request.intParam("currVersionCode", 0);
            int latest = version.get("latest").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("versionCode", latest);
            data.addProperty("versionUrl", latest > current ? str(version, "url") : "");
            data.addProperty("versionDesc", str(version, "desc"));
            data.addProperty("mustUpdate", latest > current && current < version.get("minimum").getAsInt() ? 1 : 0);
            return StubServer.ok(data);
        });

        // login password: an SMS code resets a forgotten one; the signed-in user changes it
        server.on("/xadmin/password/code", request -> {
            if (!str(account, "phone").equals(request.param("userName", ""))) {
                return StubServer.fail(404, "This account does not exist");
            }
            account.addProperty("smsCode", String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
            return StubServer.ok(null);
        });
        server.on("/xadmin/password/forget", request -> {
            if (!str(account, "phone").equals(request.param("userName", ""))) {
                return StubServer.fail(404, "This account does not exist");
            }
            if (!account.has("smsCode") || !str(account, "smsCode").equals(request.param("code"))) {
                return StubServer.fail(400, "Wrong SMS code");
            }
            account.remove("smsCode");
            account.addProperty("password", request.param("password"));
            return StubServer.ok(null);
        });
        server.on("/xadmin/password/reset", request -> {
            if (!loggedIn(account)) {
                return StubServer.fail(401, "Not logged in");
            }
            if (!str(account, "password").equals(request.param("oldPassword"))) {
                return StubServer.fail(400, "Wrong current password");
            }
            account.addProperty("password", request.param("password"));
            return StubServer.ok(null);
        });
    }

    static boolean loggedIn(JsonObject account) {
        return account.has("session") && account.get("session").getAsBoolean();
    }

    static JsonObject find(JsonObject account, String mailInboxId) {
        for (JsonElement e : account.getAsJsonArray("messages")) {
            if (str(e.getAsJsonObject(), "mailInboxId").equals(mailInboxId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
