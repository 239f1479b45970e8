package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.Objects;

/**
 * Becoming a cashier and the cashier password: the cashier status (authentication), SMS codes, the
 * identity application and its records, the identity re-check, the device change and the password
 * (create, reset, verify). The ID photo goes through CheckRoutes' picture upload. State: "cashier" in seed.json.
 *
 * Status: 0 no scan cashier for the store, 1 nothing applied, 2 under review, 3 rejected,
 * 4 verified without a password, 5 password set on another device, 6 ready, 7 ready after a
 * password check. An application is reviewed at the status read after "reviewAfterReads" reads:
 * approved with an ID photo, rejected without one.
 * Passwords are compared as the app sends them: the app's RSA step hides its cipher names, so it
 * sends none (DESIGN.md, hidden strings), and a stored "no password" then matches any entry.
 */
public class CashierRoutes {

    public static void register(StubServer server) {
        JsonObject cashier = server.state.getAsJsonObject("cashier");
        JsonObject account = server.state.getAsJsonObject("account");

        BillRoutes.collection("authentication", request -> {
            if (!ownStore(account, request)) {
                return StubServer.fail(403, "Not a store of this merchant");
            }
            if (status(cashier) == 2) {
                review(cashier);
            }
            int status = status(cashier);
            JsonObject data = new JsonObject();
            data.addProperty("status", status);
            data.addProperty("title", TITLES[status]);
            data.addProperty("subTitle", status == 3 ? str(cashier.getAsJsonObject("user"), "result") : "");
            if ("1".equals(request.param("userInfo")) && cashier.get("user").isJsonObject()) {
                data.add("userInfo", cashier.get("user").deepCopy());
            }
            return StubServer.ok(data);
        });

        BillRoutes.collection("cashier/sms", request -> {
            String mobile = request.param("mobile", "");
            if (!mobile.equals(str(account, "phone"))) {
                return StubServer.fail(400, "Not the phone of this account");
            }
            int code = cashier.get("nextCode").getAsInt();
            cashier.addProperty("nextCode", code + 1);
            cashier.getAsJsonObject("codes").addProperty(mobile, String.valueOf(code));
            return StubServer.ok(null);
        });

        BillRoutes.collection("cashier/applyList", request -> {
            if (!ownUser(account, request)) {
                return StubServer.fail(403, "Not a user of this store");
            }
            JsonObject data = new JsonObject();
            data.add("list", cashier.getAsJsonArray("records").deepCopy());
            return StubServer.ok(data);
        });

        BillRoutes.collection("cashier/apply", request -> {
            if (!ownUser(account, request)) {
                return StubServer.fail(403, "Not a user of this store");
            }
            int status = status(cashier);
            if (status != 1 && status != 3) {
                return StubServer.fail(400, status == 0 ? TITLES[0] : "The application has been sent already");
            }
            JsonObject info = JsonParser.parseString(request.param("verifyData", "{}")).getAsJsonObject();
            String failure = checkIdentity(cashier, account, info);
            if (failure != null) {
                return StubServer.fail(400, failure);
            }
            info.addProperty("displayStatus", "Under review");
            info.addProperty("result", "Sent on " + now());
            cashier.add("user", info);
            cashier.addProperty("status", 2);
            cashier.addProperty("pendingReads", 0);
            record(cashier, "Sent", "Waiting for review");
            return StubServer.ok(null);
        });

        BillRoutes.collection("cashier/verify", request -> {
            if (!ownUser(account, request)) {
                return StubServer.fail(403, "Not a user of this store");
            }
            if (status(cashier) < 4) {
                return StubServer.fail(400, "Your identity is not verified yet");
            }
            JsonObject info = JsonParser.parseString(request.param("verifyData", "{}")).getAsJsonObject();
            JsonObject user = cashier.getAsJsonObject("user");
            if (!str(user, "name").equals(str(info, "name")) || !str(user, "idNo").equals(str(info, "idNo"))) {
                return StubServer.fail(400, "The name or ID number does not match the cashier's");
            }
            String failure = checkIdentity(cashier, account, info);
            if (failure != null) {
                return StubServer.fail(400, failure);
            }
            cashier.addProperty("identityChecked", true);
            return StubServer.ok(null);
        });

        BillRoutes.collection("cashier/changeDevice", request -> {
            if (!ownUser(account, request)) {
                return StubServer.fail(403, "Not a user of this store");
            }
            if (status(cashier) != 5) {
                return StubServer.fail(400, status(cashier) > 5 ? "This phone is the cashier device already"
                        : "Your identity is not verified yet");
            }
            if (!takeIdentityCheck(cashier)) {
                return StubServer.fail(400, "Verify your identity first");
            }
            cashier.addProperty("status", 7);
            return StubServer.ok(null);
        });

        BillRoutes.collection("cashier/createPwd", request -> {
            if (!ownUser(account, request)) {
                return StubServer.fail(403, "Not a user of this store");
            }
            if (status(cashier) != 4) {
                return StubServer.fail(400, status(cashier) > 4 ? "The cashier password is set already"
                        : "Your identity is not verified yet");
            }
            setPassword(cashier, request.param("pwd"));
            cashier.addProperty("status", 7);
            return StubServer.ok(new JsonObject());
        });

        BillRoutes.collection("cashier/resetPwd", request -> {
            if (!ownUser(account, request)) {
                return StubServer.fail(403, "Not a user of this store");
            }
            if (status(cashier) < 5) {
                return StubServer.fail(400, "The cashier password is not set");
            }
            if ("1".equals(request.param("source"))) {
                if (!takeIdentityCheck(cashier)) {
                    return StubServer.fail(400, "Verify your identity first");
                }
            } else if (!passwordMatches(cashier, request.param("oldPwd"))) {
                return StubServer.fail(400, "Wrong old password");
            }
            setPassword(cashier, request.param("pwd"));
            return StubServer.ok(new JsonObject());
        });

        BillRoutes.collection("cashier/verifyPwd", request -> {
            if (!ownUser(account, request)) {
                return StubServer.fail(403, "Not a user of this store");
            }
            if (status(cashier) < 5) {
                return StubServer.fail(400, "The cashier password is not set");
            }
            if (!passwordMatches(cashier, request.param("pwd"))) {
                return StubServer.fail(400, "Wrong cashier password");
            }
            return StubServer.ok(new JsonObject());
        });
    }

    static final String[] TITLES = {"Scan cashier is not open for this store", "You are not a cashier yet",
            "Your application is under review", "Your application was rejected", "Set your cashier password",
            "This phone is not your cashier device", "", ""};

    private static int status(JsonObject cashier) {
        return cashier.get("status").getAsInt();
    }

    /** Under review: the read after reviewAfterReads reads gives the verdict. */
    private static void review(JsonObject cashier) {
        int reads = cashier.get("pendingReads").getAsInt();
        if (reads < cashier.get("reviewAfterReads").getAsInt()) {
            cashier.addProperty("pendingReads", reads + 1);
            return;
        }
        JsonObject user = cashier.getAsJsonObject("user");
        boolean approved = !str(user, "img").isEmpty();
        user.addProperty("displayStatus", approved ? "Approved" : "Rejected");
        user.addProperty("result", approved ? "Identity verified" : "An ID photo is required");
        cashier.addProperty("status", approved ? 4 : 3);
        record(cashier, approved ? "Approved" : "Rejected", str(user, "result"));
    }

    /** Name, ID number and the SMS code sent to the account's phone (used once). */
    private static String checkIdentity(JsonObject cashier, JsonObject account, JsonObject info) {
        if (str(info, "name").trim().length() < 2) {
            return "Enter your name";
        }
        if (str(info, "idNo").isEmpty()) {
            return "Enter your ID number";
        }
        String mobile = str(info, "mobile");
        JsonObject codes = cashier.getAsJsonObject("codes");
        if (!mobile.equals(str(account, "phone")) || !codes.has(mobile)
                || !codes.get(mobile).getAsString().equals(str(info, "verifyId"))) {
            return "Wrong SMS code";
        }
        codes.remove(mobile);
        return null;
    }

    private static boolean takeIdentityCheck(JsonObject cashier) {
        boolean checked = cashier.get("identityChecked").getAsBoolean();
        cashier.addProperty("identityChecked", false);
        return checked;
    }

    private static void setPassword(JsonObject cashier, String pwd) {
        cashier.add("pwd", pwd == null ? JsonNull.INSTANCE : new JsonPrimitive(pwd));
    }

    private static boolean passwordMatches(JsonObject cashier, String pwd) {
        JsonElement stored = cashier.get("pwd");
        return Objects.equals(stored == null || stored.isJsonNull() ? null : stored.getAsString(), pwd);
    }

    private static void record(JsonObject cashier, String status, String msg) {
        JsonObject row = new JsonObject();
        row.addProperty("status", status);
        row.addProperty("time", now());
        row.addProperty("msg", msg);
        JsonArray records = cashier.getAsJsonArray("records");
        JsonArray newestFirst = new JsonArray();
        newestFirst.add(row);
        newestFirst.addAll(records);
        cashier.add("records", newestFirst);
    }

    private static boolean ownStore(JsonObject account, StubServer.Request request) {
        return str(account, "storeId").equals(request.param("storeId"))
                && str(account, "merchantId").equals(request.param("merchantId"));
    }

    private static boolean ownUser(JsonObject account, StubServer.Request request) {
        return ownStore(account, request) && str(account, "uid").equals(request.param("userId"));
    }

    private static String now() {
        return LocalDateTime.now().format(BillRoutes.TIME);
    }

    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
