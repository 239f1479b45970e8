package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scan cashier: collect money (pay, polling), receipt and refund records, order detail, refund
 * (drawback). State: "bill" in seed.json. Also owns the one path all collection actions share.
 */
public class BillRoutes {

    static final String PATH = "/mapp/v1/collection";
    static final String WAITING = "1001";
    static final String PAID = "1002";
    static final String FAILED = "1003";
    static final String REFUNDED = "2002";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final Map<String, StubServer.Handler> COLLECTION = new LinkedHashMap<>();

    /**
     * Registers a handler of /mapp/v1/collection for an action ("authentication") or an action
     * and type ("receipt/pay", looked up first).
     */
    public static void collection(String actionOrActionAndType, StubServer.Handler handler) {
        COLLECTION.put(actionOrActionAndType, handler);
    }

    public static void register(StubServer server) {
        JsonObject bill = server.state.getAsJsonObject("bill");
        // seed orders are today's (the records screen opens on today)
        int n = 0;
        for (JsonElement e : bill.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!order.has("createTime")) {
                order.addProperty("createTime", LocalDate.now().atTime(9, n++).format(TIME));
            }
            complete(server, order, order.has("payStatus") ? order.get("payStatus").getAsString() : PAID);
        }
        server.on(PATH, request -> {
            String action = request.param("action", "");
            StubServer.Handler handler = COLLECTION.get(action + "/" + request.param("type", ""));
            if (handler == null) {
                handler = COLLECTION.get(action);
            }
            return handler != null ? handler.handle(request) : StubServer.fail(404, "no such action: " + action);
        });
        collection("receipt/pay", request -> pay(server, request));
        collection("receipt/polling", request -> poll(server, request));
        collection("receipt/list", request -> list(server, request, false));
        collection("refund/list", request -> list(server, request, true));
        collection("receipt/detail", request -> detail(server, request));
        collection("refund/drawback", request -> drawback(server, request));
    }

    private static JsonObject bill(StubServer server) {
        return server.state.getAsJsonObject("bill");
    }

    private static String account(StubServer server, String field) {
        return server.state.getAsJsonObject("account").get(field).getAsString();
    }

    private static boolean ownStore(StubServer server, StubServer.Request request) {
        return account(server, "storeId").equals(request.param("storeId"));
    }

    private static JsonObject find(StubServer server, String storeId, String merNo) {
        for (JsonElement e : bill(server).getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("merNo").getAsString().equals(merNo) && order.get("storeId").getAsString().equals(storeId)) {
                return order;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Fills the fields every order carries, and the status texts of its pay status. */
    private static void complete(StubServer server, JsonObject order, String payStatus) {
        JsonObject bill = bill(server);
        BigDecimal amount = new BigDecimal(str(order, "orderAmt"));
        order.addProperty("orderAmt", money(amount));
        if (!order.has("storeId")) {
            order.addProperty("storeId", account(server, "storeId"));
        }
        if (!order.has("orderNo")) {
            order.addProperty("orderNo", "O" + str(order, "merNo").substring(1));
        }
        if (!order.has("discountAmt")) {
            order.addProperty("discountAmt", "0.00");
            order.addProperty("realPayAmt", money(amount));
        }
        if (!order.has("payType")) {
            order.addProperty("payType", "WeChat Pay");
        }
        if (!order.has("cashierName")) {
            order.addProperty("cashierName", bill.get("cashierName").getAsString());
            order.addProperty("cashierMobile", account(server, "phone"));
        }
        if (!order.has("refundList")) {
            order.add("refundList", new JsonArray());
        }
        order.addProperty("payStatus", payStatus);
        order.addProperty("billStatus", payStatus);
        order.addProperty("displayStatus", PAID.equals(payStatus) ? "Paid" : FAILED.equals(payStatus) ? "Payment failed" : "Waiting for payment");
    }

    /** The order as the app reads it (orderInfo / orderDetail): without the server's own fields. */
    private static JsonObject view(JsonObject order) {
        JsonObject view = order.deepCopy();
        view.remove("refundList");
        view.remove("storeId");
        view.remove("pollsLeft");
        return view;
    }

    /** A pay code is 18 digits: 10-15 WeChat Pay, 25-30 Alipay. */
    private static String payType(String code) {
        if (code == null || !code.matches("\\d{18}")) {
            return null;
        }
        int head = Integer.parseInt(code.substring(0, 2));
        return head >= 10 && head <= 15 ? "WeChat Pay" : head >= 25 && head <= 30 ? "Alipay" : null;
    }

    private static Object pay(StubServer server, StubServer.Request request) {
        if (!ownStore(server, request) || !account(server, "merchantId").equals(request.param("merchantId"))) {
            return StubServer.fail(403, "Not a store of this merchant");
        }
        String payType = payType(request.param("payCode"));
        if (payType == null) {
            return StubServer.fail(400, "Not a pay code");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("amount"));
        } catch (RuntimeException e) {
            return StubServer.fail(400, "Invalid amount");
        }
        if (amount.signum() <= 0) {
            return StubServer.fail(400, "Invalid amount");
        }
        JsonObject bill = bill(server);
        int no = bill.get("nextNo").getAsInt();
        bill.addProperty("nextNo", no + 1);
        JsonObject order = new JsonObject();
        order.addProperty("merNo", "M" + no);
        order.addProperty("orderAmt", money(amount));
        order.addProperty("payType", payType);
        order.addProperty("createTime", LocalDateTime.now().format(TIME));
        order.addProperty("pollsLeft", bill.get("confirmAfterPolls").getAsInt());
        complete(server, order, WAITING);
        bill.getAsJsonArray("orders").add(order);
        JsonObject data = new JsonObject();
        data.add("polling", bill.get("polling").deepCopy());
        data.add("orderInfo", view(order));
        return StubServer.ok(data);
    }

    /** The customer confirms after some polls; a payment above the limit is refused then. */
    private static Object poll(StubServer server, StubServer.Request request) {
        JsonObject order = find(server, request.param("storeId"), request.param("merNo"));
        if (order == null) {
            return StubServer.fail(404, "The order does not exist");
        }
        if (WAITING.equals(str(order, "payStatus"))) {
            int left = order.get("pollsLeft").getAsInt() - 1;
            order.addProperty("pollsLeft", left);
            if (left <= 0) {
                boolean refused = new BigDecimal(str(order, "orderAmt")).compareTo(new BigDecimal(bill(server).get("payLimit").getAsString())) > 0;
                complete(server, order, refused ? FAILED : PAID);
                order.addProperty("msg", refused ? "Over the customer's payment limit" : "");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("payStatus", str(order, "payStatus"));
        data.add("orderInfo", view(order));
        return StubServer.ok(data);
    }

    /** A day's receipts (by create time) or refunds (by refund time), newest first, page by page from 0. */
    private static Object list(StubServer server, StubServer.Request request, boolean refunds) {
        if (!ownStore(server, request)) {
            return StubServer.fail(403, "Not a store of this merchant");
        }
        String day = request.param("startDate", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : bill(server).getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!refunds && str(order, "createTime").startsWith(day)) {
                rows.add(row(order, str(order, "orderAmt"), str(order, "createTime"), str(order, "displayStatus"), str(order, "cashierName")));
            }
            for (JsonElement r : refunds ? order.getAsJsonArray("refundList") : new JsonArray()) {
                JsonObject refund = r.getAsJsonObject();
                if (str(refund, "refundTime").startsWith(day)) {
                    rows.add(row(order, str(refund, "refundAmt"), str(refund, "refundTime"), str(refund, "displayStatus"), str(refund, "cashierName")));
                }
            }
        }
        rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        int size = bill(server).get("pageSize").getAsInt();
        int page = request.intParam("page", 0);
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(rows.size(), (page + 1) * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", rows.size());
        data.addProperty("page", page);
        data.add("list", list);
        return StubServer.ok(data);
    }

    private static JsonObject row(JsonObject order, String amount, String time, String status, String cashier) {
        JsonObject row = new JsonObject();
        row.addProperty("merNo", str(order, "merNo"));
        row.addProperty("orderAmt", amount);
        row.addProperty("createTime", time);
        row.addProperty("payType", str(order, "payType"));
        row.addProperty("displayStatus", status);
        row.addProperty("billStatus", str(order, "billStatus"));
        row.addProperty("cashierName", cashier);
        return row;
    }

    private static Object detail(StubServer server, StubServer.Request request) {
        JsonObject order = find(server, request.param("storeId"), request.param("merNo"));
        if (order == null) {
            return StubServer.fail(404, "The order does not exist");
        }
        JsonObject data = new JsonObject();
        data.add("orderDetail", view(order));
        data.add("refundList", order.getAsJsonArray("refundList").deepCopy());
        return StubServer.ok(data);
    }

    /** A paid order is refunded once, for at most its amount, with a reason of 3 to 50 characters. */
    private static Object drawback(StubServer server, StubServer.Request request) {
        if (!ownStore(server, request) || !account(server, "merchantId").equals(request.param("merchantId"))) {
            return StubServer.fail(403, "Not a store of this merchant");
        }
        JsonObject order = find(server, request.param("storeId"), request.param("merNo"));
        if (order == null) {
            return StubServer.fail(404, "The order does not exist");
        }
        if (!PAID.equals(str(order, "payStatus"))) {
            return StubServer.fail(400, "The order is not paid");
        }
        if (order.getAsJsonArray("refundList").size() > 0) {
            return StubServer.fail(400, "The order has been refunded");
        }
        String reason = request.param("refundReason", "").trim();
        if (reason.length() < 3 || reason.length() > 50) {
            return StubServer.fail(400, "The reason must be 3 to 50 characters");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("refundAmt"));
        } catch (RuntimeException e) {
            return StubServer.fail(400, "Invalid refund amount");
        }
        if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(str(order, "orderAmt"))) > 0) {
            return StubServer.fail(400, "Invalid refund amount");
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("refundNo", "R" + str(order, "merNo").substring(1));
        refund.addProperty("refundStatus", REFUNDED);
        refund.addProperty("displayStatus", "Refunded");
        refund.addProperty("refundAmt", money(amount));
        refund.addProperty("refundTime", LocalDateTime.now().format(TIME));
        refund.addProperty("refundReason", reason);
        refund.addProperty("cashierName", bill(server).get("cashierName").getAsString());
        refund.addProperty("cashierMobile", account(server, "phone"));
        order.getAsJsonArray("refundList").add(refund);
        order.addProperty("billStatus", REFUNDED);
        order.addProperty("displayStatus", "Refunded");
        return StubServer.ok(str(refund, "refundNo"));
    }
}
