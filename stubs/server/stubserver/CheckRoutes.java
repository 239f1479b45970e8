package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLConnection;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Reconciliation (check): reconciliations by day and pay type, their settlements with orders and
 * adjustments, appeals against a settlement, and the picture upload. State: "check" in seed.json.
 * Amounts are computed from the orders; a reconciliation's day is given as days before today.
 */
public class CheckRoutes {

    static final String RECONCILIATION = "/mapp/v1/reconciliation";
    static final String REPRIMAND = "/mapp/v1/reprimand";
    static final String UPLOAD = "/ffan/v1/uploadpicture";

    /** Settlement appeal status: 0 may be appealed, 2 appealed (same codes as an appeal's status). */
    static final int NOT_APPEALED = 0;
    static final int APPEALED = 2;

    public static void register(StubServer server) {
        for (JsonElement e : check(server).getAsJsonArray("reconciliations")) {
            JsonObject re = e.getAsJsonObject();
            if (!re.has("reDate")) {
                re.addProperty("reDate", LocalDate.now().minusDays(re.get("daysAgo").getAsInt()).toString());
            }
        }
        server.on(RECONCILIATION, request -> {
            if (!ownStore(server, request)) {
                return StubServer.fail(403, "Not your store");
            }
            switch (request.param("action", "")) {
                case "list":
                    return list(server, request);
                case "detailList":
                    return detailList(server, request);
                case "settleDetail":
                    return settleDetail(server, request);
                default:
                    return StubServer.fail(404, "no such action");
            }
        });
        server.on(REPRIMAND, request -> {
            switch (request.param("action", "")) {
                case "mylist":
                    return myList(server, request);
                case "add":
                    return addAppeal(server, request);
                default:
                    return StubServer.fail(404, "no such action");
            }
        });
        server.on(UPLOAD, request -> upload(server, request));
        server.onPrefix("/ffan/pictures/", request -> picture(server, request.path.substring("/ffan/pictures/".length())));
    }

    static JsonObject check(StubServer server) {
        return server.state.getAsJsonObject("check");
    }

    private static boolean ownStore(StubServer server, StubServer.Request request) {
        return server.state.getAsJsonObject("account").get("storeId").getAsString().equals(request.param("storeId"));
    }

    private static int pageSize(StubServer server) {
        return check(server).get("pageSize").getAsInt();
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static BigDecimal amount(JsonObject o, String field) {
        return o.has(field) ? new BigDecimal(o.get(field).getAsString()) : BigDecimal.ZERO;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Items [from, from + size) of the array. */
    private static JsonArray slice(JsonArray all, int from, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** What an order settles to: paid less refund, cuts and fee. */
    private static BigDecimal settled(JsonObject order) {
        return amount(order, "payAmt").subtract(amount(order, "refundAmt")).subtract(amount(order, "operatorCutAmt"))
                .subtract(amount(order, "thirdCutAmt")).subtract(amount(order, "fee"));
    }

    private static BigDecimal sum(JsonArray orders, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : orders) {
            total = "settled".equals(field) ? total.add(settled(e.getAsJsonObject())) : total.add(amount(e.getAsJsonObject(), field));
        }
        return total;
    }

    private static JsonObject findReconciliation(StubServer server, String reNo) {
        for (JsonElement e : check(server).getAsJsonArray("reconciliations")) {
            if (str(e.getAsJsonObject(), "reNo").equals(reNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The settlement and (second) its reconciliation. */
    private static JsonObject[] findSettlement(StubServer server, String settleNo) {
        for (JsonElement r : check(server).getAsJsonArray("reconciliations")) {
            for (JsonElement s : r.getAsJsonObject().getAsJsonArray("settlements")) {
                if (str(s.getAsJsonObject(), "settleNo").equals(settleNo)) {
                    return new JsonObject[]{s.getAsJsonObject(), r.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** One settlement as the settle orders tab reads it. */
    private static JsonObject settlementView(JsonObject settlement) {
        JsonArray orders = settlement.getAsJsonArray("orders");
        JsonObject view = new JsonObject();
        view.addProperty("settleNo", str(settlement, "settleNo"));
        view.addProperty("settleCycle", str(settlement, "settleCycle"));
        view.addProperty("billNum", String.valueOf(orders.size()));
        view.addProperty("payAmt", money(sum(orders, "payAmt")));
        view.addProperty("refundAmt", money(sum(orders, "refundAmt")));
        view.addProperty("operatorCutAmt", money(sum(orders, "operatorCutAmt")));
        view.addProperty("thirdCutAmt", money(sum(orders, "thirdCutAmt")));
        view.addProperty("fee", money(sum(orders, "fee")));
        view.addProperty("settleAmt", money(sum(orders, "settled")));
        view.addProperty("isvalid", settlement.get("isvalid").getAsInt());
        view.addProperty("appealStatus", settlement.get("appealStatus").getAsInt());
        view.addProperty("settleStatus", settlement.get("settleStatus").getAsInt());
        return view;
    }

    /** action=list: the reconciliations of a pay type within [startDate, endDate], newest first, by page. */
    private static Object list(StubServer server, StubServer.Request request) {
        String type = request.param("type", "");
        String start = request.param("startDate", "");
        String end = request.param("endDate", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : check(server).getAsJsonArray("reconciliations")) {
            JsonObject re = e.getAsJsonObject();
            String day = str(re, "reDate");
            if (type.equals(str(re, "type")) && day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                JsonArray settlements = re.getAsJsonArray("settlements");
                BigDecimal released = BigDecimal.ZERO;
                for (JsonElement s : settlements) {
                    released = released.add(sum(s.getAsJsonObject().getAsJsonArray("orders"), "settled"));
                }
                JsonObject item = new JsonObject();
                item.addProperty("reDate", day);
                item.addProperty("reNo", str(re, "reNo"));
                item.addProperty("settleBody", str(re, "settleBody"));
                item.addProperty("releaseNum", String.valueOf(settlements.size()));
                item.addProperty("releaseAmt", money(released));
                item.addProperty("transferAmt", money(released.add(sum(re.getAsJsonArray("adjusts"), "adjustAmt"))));
                item.addProperty("queryTime", day);
                found.add(item);
            }
        }
        List<JsonElement> sorted = new ArrayList<>();
        found.forEach(sorted::add);
        sorted.sort((a, b) -> str(b.getAsJsonObject(), "reDate").compareTo(str(a.getAsJsonObject(), "reDate")));
        JsonArray all = new JsonArray();
        sorted.forEach(all::add);
        int size = pageSize(server);
        JsonObject data = new JsonObject();
        data.add("list", slice(all, request.intParam("page", 0) * size, size));
        data.addProperty("totalCount", all.size());
        return StubServer.ok(data);
    }

    /** action=detailList: tab 1 the settlements of a reconciliation, tab 2 its adjustments. */
    private static Object detailList(StubServer server, StubServer.Request request) {
        JsonObject re = findReconciliation(server, request.param("reNo", ""));
        if (re == null) {
            return StubServer.fail(404, "No such reconciliation");
        }
        JsonObject data = new JsonObject();
        if ("2".equals(request.param("tab"))) {
            JsonObject adjustData = new JsonObject();
            adjustData.addProperty("totalCount", re.getAsJsonArray("adjusts").size());
            adjustData.add("list", re.getAsJsonArray("adjusts").deepCopy());
            data.add("adjustData", adjustData);
        } else {
            JsonArray list = new JsonArray();
            for (JsonElement s : re.getAsJsonArray("settlements")) {
                list.add(settlementView(s.getAsJsonObject()));
            }
            JsonObject settleData = new JsonObject();
            settleData.addProperty("page", 0);
            settleData.addProperty("totalCount", list.size());
            settleData.add("list", list);
            data.add("settleData", settleData);
        }
        return StubServer.ok(data);
    }

    /** action=settleDetail: the orders of a settlement, by page. */
    private static Object settleDetail(StubServer server, StubServer.Request request) {
        JsonObject[] found = findSettlement(server, request.param("settleNo", ""));
        if (found == null) {
            return StubServer.fail(404, "No such settlement");
        }
        JsonObject settlement = found[0];
        JsonArray all = new JsonArray();
        for (JsonElement e : settlement.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject().deepCopy();
            order.addProperty("settleNo", str(settlement, "settleNo"));
            order.addProperty("settleBodyId", str(settlement, "settleBodyId"));
            order.addProperty("settleMoney", money(settled(e.getAsJsonObject())));
            all.add(order);
        }
        int page = request.intParam("page", 0);
        int size = pageSize(server);
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("totalCount", all.size());
        data.add("list", slice(all, page * size, size));
        return StubServer.ok(data);
    }

    /** action=mylist: the store's appeals, newest first, from item "offest" on. */
    private static Object myList(StubServer server, StubServer.Request request) {
        if (!ownStore(server, request)) {
            return StubServer.fail(403, "Not your store");
        }
        JsonArray appeals = check(server).getAsJsonArray("appeals");
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", appeals.size());
        data.add("pageData", slice(appeals, request.intParam("offest", 0), request.intParam("limit", 10)));
        return StubServer.ok(data);
    }

    /**
     * action=add: an appeal against a settlement that may be appealed and was not yet; the
     * pictures named in "accessory" (localName:serverName, comma separated) must have been
     * uploaded. The settlement is then appealed.
     */
    private static Object addAppeal(StubServer server, StubServer.Request request) {
        JsonObject[] found = findSettlement(server, request.param("settleNo", ""));
        if (found == null || !str(found[1], "reNo").equals(request.param("reconciliationNo", ""))) {
            return StubServer.fail(404, "No such settlement");
        }
        JsonObject settlement = found[0];
        String reason = request.param("appealReason", "");
        if (reason.length() < 2 || reason.length() > 100) {
            return StubServer.fail(400, "The reason must have 2 to 100 characters");
        }
        if (settlement.get("isvalid").getAsInt() != 1) {
            return StubServer.fail(400, "This settlement cannot be appealed");
        }
        if (settlement.get("appealStatus").getAsInt() != NOT_APPEALED) {
            return StubServer.fail(400, "This settlement has already been appealed");
        }
        JsonArray names = new JsonArray();
        JsonArray urls = new JsonArray();
        for (String picture : request.param("accessory", "").split(",")) {
            if (picture.isEmpty()) {
                continue;
            }
            String serverName = picture.substring(picture.lastIndexOf(':') + 1);
            if (uploaded(server, serverName) == null) {
                return StubServer.fail(400, "Unknown picture " + serverName);
            }
            names.add(picture.contains(":") ? picture.substring(0, picture.lastIndexOf(':')) : serverName);
            urls.add(server.url() + "/ffan/pictures/" + serverName);
        }
        JsonObject check = check(server);
        long appealNo = check.get("nextAppealNo").getAsLong();
        check.addProperty("nextAppealNo", appealNo + 1);
        JsonObject appeal = new JsonObject();
        appeal.addProperty("appealNo", String.valueOf(appealNo));
        appeal.addProperty("settleNo", str(settlement, "settleNo"));
        appeal.addProperty("reconciliationNo", str(found[1], "reNo"));
        appeal.addProperty("settlebodyId", request.param("settleBodyNo", ""));
        appeal.addProperty("appealReason", reason);
        appeal.addProperty("appealTime", System.currentTimeMillis());
        appeal.addProperty("appealStatus", 0);
        appeal.addProperty("handleTime", 0);
        appeal.add("imgName", names);
        appeal.add("imgUrl", urls);
        JsonArray appeals = new JsonArray();
        appeals.add(appeal);
        appeals.addAll(check.getAsJsonArray("appeals"));
        check.add("appeals", appeals);
        settlement.addProperty("appealStatus", APPEALED);
        JsonObject data = new JsonObject();
        data.addProperty("appealNo", String.valueOf(appealNo));
        return StubServer.ok(data);
    }

    /** The upload of this name, or null. */
    private static JsonObject uploaded(StubServer server, String name) {
        for (JsonElement e : check(server).getAsJsonArray("uploads")) {
            if (str(e.getAsJsonObject(), "name").equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The uploaded picture of this name, as it was sent. */
    private static Object picture(StubServer server, String name) throws IOException {
        JsonObject stored = uploaded(server, name);
        if (stored == null) {
            return StubServer.fail(404, "No such picture");
        }
        byte[] bytes = Base64.getDecoder().decode(str(stored, "data"));
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        return new StubServer.Page(type == null ? "application/octet-stream" : type, bytes);
    }

    /** The picture of the part "image" is kept (its bytes in Base64) under a new name, which the reply gives. */
    private static Object upload(StubServer server, StubServer.Request request) {
        byte[] picture = request.files.get("image");
        if (picture == null || picture.length == 0) {
            return StubServer.fail(400, "No picture");
        }
        JsonObject check = check(server);
        int n = check.get("nextPicture").getAsInt();
        check.addProperty("nextPicture", n + 1);
        String name = "pic" + n + ".jpg";
        JsonObject stored = new JsonObject();
        stored.addProperty("name", name);
        stored.addProperty("data", Base64.getEncoder().encodeToString(picture));
        check.getAsJsonArray("uploads").add(stored);
        JsonObject data = new JsonObject();
        data.addProperty("name_tfs", "T1" + name);
        data.addProperty("name", name);
        return StubServer.ok(data);
    }
}
