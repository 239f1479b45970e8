package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Old business screens (old/biz): instant-buy goods counts, receipts and settlements, marketing
 * charge-offs, promotion enrolment and the transaction flow. State: "biz" in seed.json; days are
 * given as days (or months) before today and turned into dates at start.
 */
public class BizRoutes {

    static final String MAPP = "/mapp/v1/";
    static final int PAGE = 10;
    static final String[] KINDS = {"redbag", "shake", "coupon", "common"};

    public static void register(StubServer server) {
        JsonObject biz = server.state.getAsJsonObject("biz");
        // charge-offs: each seed line stands for "count" of them, on one day or spread over a past month
        JsonArray chargeOffs = new JsonArray();
        for (JsonElement e : biz.getAsJsonArray("chargeOffSeed")) {
            JsonObject seed = e.getAsJsonObject();
            for (int i = 0; i < seed.get("count").getAsInt(); i++) {
                JsonObject c = new JsonObject();
                c.addProperty("couponId", seed.get("couponId").getAsString());
                c.addProperty("code", seed.get("couponId").getAsString() + "-" + (chargeOffs.size() + 1));
                c.addProperty("date", seed.has("monthsAgo")
                        ? YearMonth.now().minusMonths(seed.get("monthsAgo").getAsInt()).atDay(1 + i % 28).toString()
                        : LocalDate.now().minusDays(seed.get("daysAgo").getAsInt()).toString());
                chargeOffs.add(c);
            }
        }
        biz.add("chargeOffs", chargeOffs);
        for (String list : new String[] {"receipts", "settlements", "orders"}) {
            for (JsonElement e : biz.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("date", LocalDate.now().minusDays(o.get("daysAgo").getAsInt()).toString());
                if (o.has("refundDaysAgo")) {
                    o.addProperty("refundDate", LocalDate.now().minusDays(o.get("refundDaysAgo").getAsInt()).toString());
                }
            }
        }
        on(server, "mapp/instantsCount", request -> instantsCount(biz));
        on(server, "mapp/receipts", request -> receipts(biz, request));
        on(server, "marketing/summary", request -> marketingSummary(biz, request));
        on(server, "marketing/detail", request -> marketingDetail(biz, request));
        on(server, "promotion/events", request -> events(server, biz, request));
        on(server, "promotion/enroll/summary", request -> enrollSummary(biz, request));
        on(server, "promotion/enroll/goods", request -> enrolledGoods(biz, request));
        on(server, "promotion/enroll/commit", request -> commit(biz, request));
        on(server, "promotion/enroll/delete", request -> delete(biz, request));
        on(server, "promotion/instant/goods", request -> instantGoods(biz, request));
        on(server, "promotion/enroll/goods/detail", request -> goodsDetail(biz, request));
        on(server, "promotion/enroll/goods/save", request -> saveGoods(biz, request));
        on(server, "transflow/coupons", request -> monthCoupons(biz, request));
        on(server, "transflow/instant/goods", request -> goodsTotals(biz, request));
        on(server, "transflow/instant/orders", request -> goodsOrders(biz, request));
        on(server, "transflow/result", request -> result(biz, request));
    }

    /** Every request names the store (storeId) or the user (userId) of the signed-in account. */
    private static void on(StubServer server, String path, StubServer.Handler handler) {
        server.on(MAPP + path, request -> {
            JsonObject account = server.state.getAsJsonObject("account");
            String storeId = request.param("storeId");
            String userId = request.param("userId");
            if ((storeId != null && !storeId.equals(account.get("storeId").getAsString()))
                    || (userId != null && !userId.equals(account.get("uid").getAsString()))) {
                return StubServer.fail(403, "Not your store");
            }
            return handler.handle(request);
        });
    }

    // ---- goods management

    static JsonObject instantsCount(JsonObject biz) {
        int[] counts = new int[4];
        for (JsonElement e : biz.getAsJsonArray("instants")) {
            counts[e.getAsJsonObject().get("state").getAsInt()]++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("tempSaveCount", counts[0]);
        data.addProperty("auditCount", counts[1]);
        data.addProperty("throughedCount", counts[2]);
        data.addProperty("rejectedCount", counts[3]);
        return StubServer.ok(data);
    }

    // ---- receipts: the receipt flow (receipts, total) and the settlement summaries (items, totalCount)

    static JsonObject receipts(JsonObject biz, StubServer.Request request) {
        String start = request.param("startDate", "");
        String end = request.param("endDate", "");
        Predicate<JsonObject> inRange = o -> inDays(o.get("date").getAsString(), start, end);
        int page = request.intParam("page", 0);
        int limit = request.intParam("limit", PAGE);
        List<JsonObject> flow = filter(biz.getAsJsonArray("receipts"), inRange);
        List<JsonObject> settlements = filter(biz.getAsJsonArray("settlements"), inRange);
        JsonObject data = new JsonObject();
        data.add("receipts", page(flow, page * limit, limit));
        data.addProperty("total", String.valueOf(flow.size()));
        data.add("items", page(settlements, page * limit, limit));
        data.addProperty("totalCount", String.valueOf(settlements.size()));
        return StubServer.ok(data);
    }

    // ---- marketing

    static JsonObject marketingSummary(JsonObject biz, StubServer.Request request) {
        String type = request.param("type", "summary");
        List<JsonObject> inRange = chargeOffs(biz, request);
        JsonObject data = new JsonObject();
        if ("summary".equals(type)) {
            data.addProperty("chargeOffTotalCount", String.valueOf(inRange.size()));
            String[] keys = {"redbagChargeCount", "shakeChargeCount", "couponChargeCount", "commonCouponChargeCount"};
            for (int k = 0; k < KINDS.length; k++) {
                final String kind = KINDS[k];
                data.addProperty(keys[k], String.valueOf(inRange.stream()
                        .filter(c -> kind.equals(coupon(biz, c).get("kind").getAsString())).count()));
            }
            return StubServer.ok(data);
        }
        List<JsonObject> ofKind = new ArrayList<>();
        for (JsonObject c : inRange) {
            if (type.equals(coupon(biz, c).get("kind").getAsString())) {
                ofKind.add(c);
            }
        }
        if ("common".equals(type)) {
            BigDecimal award = BigDecimal.ZERO;
            JsonArray list = new JsonArray();
            for (JsonObject c : ofKind) {
                award = award.add(money(coupon(biz, c), "platformSubsidy"));
            }
            int page = request.intParam("page", 0);
            for (JsonElement e : page(ofKind, page * PAGE, PAGE)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("couponCode", c.get("code").getAsString());
                item.addProperty("awardAmount", coupon(biz, c).get("platformSubsidy").getAsString());
                item.addProperty("couponName", coupon(biz, c).get("couponName").getAsString());
                item.addProperty("chargeOffTime", c.get("date").getAsString() + " 10:00:00");
                list.add(item);
            }
            data.addProperty("chargeOffTotal", String.valueOf(ofKind.size()));
            data.addProperty("awardMoney", award.toPlainString());
            data.add("couponList", list);
            return StubServer.ok(data);
        }
        BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        String[] fields = {"platformSubsidy", "vendorSubsidy", "thirdSubsidy"};
        boolean platformOnly = true;
        JsonArray items = new JsonArray();
        for (JsonElement e : biz.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (!type.equals(coupon.get("kind").getAsString())) {
                continue;
            }
            long n = ofKind.stream().filter(c -> c.get("couponId").equals(coupon.get("couponId"))).count();
            JsonObject item = new JsonObject();
            item.addProperty("couponId", coupon.get("couponId").getAsString());
            item.addProperty("couponName", coupon.get("couponName").getAsString());
            item.addProperty("chargeOffNum", String.valueOf(n));
            for (int f = 0; f < fields.length; f++) {
                BigDecimal sum = money(coupon, fields[f]).multiply(BigDecimal.valueOf(n));
                item.addProperty(fields[f], sum.toPlainString());
                totals[f] = totals[f].add(sum);
            }
            item.addProperty("subsidyFlag", coupon.get("subsidyFlag").getAsString());
            platformOnly &= "1".equals(coupon.get("subsidyFlag").getAsString());
            items.add(item);
        }
        data.addProperty("subsidyFlag", platformOnly ? "1" : "0");
        data.addProperty("chargeOffTotal", String.valueOf(ofKind.size()));
        for (int f = 0; f < fields.length; f++) {
            data.addProperty(fields[f], totals[f].toPlainString());
        }
        data.add("items", items);
        return StubServer.ok(data);
    }

    static JsonObject marketingDetail(JsonObject biz, StubServer.Request request) {
        String couponId = request.param("couponId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : chargeOffs(biz, request)) {
            if (couponId.equals(c.get("couponId").getAsString())) {
                rows.add(c);
            }
        }
        int from = request.intParam("nextPageKey", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : page(rows, from, PAGE)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject coupon = coupon(biz, c);
            LocalDate used = LocalDate.parse(c.get("date").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("couponCode", c.get("code").getAsString());
            item.addProperty("status", "Used");
            item.addProperty("galvalioSubsidy", coupon.get("platformSubsidy").getAsString());
            item.addProperty("thirdSubsidy", coupon.get("thirdSubsidy").getAsString());
            item.addProperty("merchantSubsidy", coupon.get("vendorSubsidy").getAsString());
            item.addProperty("subsidyType", coupon.get("subsidyFlag").getAsString());
            item.addProperty("receiveTime", used.minusDays(1) + " 09:00:00");
            item.addProperty("endTime", used.plusDays(30) + " 23:59:59");
            item.addProperty("useTime", used + " 10:00:00");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("detailList", list);
        data.addProperty("nextPageKey", from + PAGE < rows.size() ? String.valueOf(from + PAGE) : "");
        return StubServer.ok(data);
    }

    /** startTime is a day; endTime a day after the last one ("yyyy-MM-dd") or its last second. */
    static List<JsonObject> chargeOffs(JsonObject biz, StubServer.Request request) {
        String start = request.param("startTime", "");
        String endParam = request.param("endTime", "");
        String end = endParam.length() > 10 ? endParam.substring(0, 10)
                : endParam.isEmpty() ? "" : LocalDate.parse(endParam).minusDays(1).toString();
        return filter(biz.getAsJsonArray("chargeOffs"), c -> inDays(c.get("date").getAsString(), start, end));
    }

    static JsonObject coupon(JsonObject biz, JsonObject chargeOff) {
        for (JsonElement e : biz.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("couponId").equals(chargeOff.get("couponId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no coupon " + chargeOff.get("couponId"));
    }

    // ---- promotion enrolment; goods states: 0 not submitted, 1 in review, 2 approved, 3 refused

    static JsonObject events(StubServer server, JsonObject biz, StubServer.Request request) {
        if (!server.state.getAsJsonObject("account").get("plazaId").getAsString().equals(request.param("plazaId"))) {
            return StubServer.fail(403, "Not your plaza");
        }
        boolean registered = "1".equals(request.param("register"));
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : biz.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            boolean enrolled = enrolment(biz, event.get("id").getAsString()).size() > 0;
            if (registered && !enrolled) {
                continue;
            }
            boolean open = event.get("open").getAsBoolean();
            event.addProperty("enrollStatus", open ? 1 : 2);
            event.addProperty("statusText", open ? "Enrolling" : "Closed");
            event.addProperty("merchantName", enrolled
                    ? server.state.getAsJsonObject("account").get("storeName").getAsString() : "-");
            events.add(event);
        }
        int count = request.intParam("count", PAGE);
        JsonObject data = new JsonObject();
        data.add("promotionList", page(events, (request.intParam("page", 1) - 1) * count, count));
        data.addProperty("totalCount", events.size());
        return StubServer.ok(data);
    }

    static JsonObject enrolment(JsonObject biz, String eventId) {
        JsonObject all = biz.getAsJsonObject("enrolment");
        if (!all.has(eventId)) {
            all.add(eventId, new JsonObject());
        }
        return all.getAsJsonObject(eventId);
    }

    static JsonObject event(JsonObject biz, String eventId) {
        for (JsonElement e : biz.getAsJsonArray("events")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(eventId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject instant(JsonObject biz, String code) {
        for (JsonElement e : biz.getAsJsonArray("instants")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject enrollSummary(JsonObject biz, StubServer.Request request) {
        int[] counts = new int[4];
        for (java.util.Map.Entry<String, JsonElement> e : enrolment(biz, request.param("eventId", "")).entrySet()) {
            counts[e.getValue().getAsJsonObject().get("status").getAsInt()]++;
        }
        JsonObject data = new JsonObject();
        for (int i = 0; i < counts.length; i++) {
            data.addProperty(String.valueOf(i), String.valueOf(counts[i]));
        }
        return StubServer.ok(data);
    }

    static JsonObject enrolledGoods(JsonObject biz, StubServer.Request request) {
        int status = request.intParam("status", 0);
        JsonArray list = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : enrolment(biz, request.param("eventId", "")).entrySet()) {
            if (e.getValue().getAsJsonObject().get("status").getAsInt() == status) {
                JsonObject goods = new JsonObject();
                goods.addProperty("goodsCode", e.getKey());
                goods.addProperty("name", instant(biz, e.getKey()).get("name").getAsString());
                list.add(goods);
            }
        }
        JsonObject data = new JsonObject();
        data.add("goodsList", list);
        return StubServer.ok(data);
    }

    /** Sends not yet submitted goods of an open event for review. */
    static JsonObject commit(JsonObject biz, StubServer.Request request) {
        String eventId = request.param("eventId", "");
        JsonObject event = event(biz, eventId);
        if (event == null || !event.get("open").getAsBoolean()) {
            return StubServer.fail(400, "The enrolment is closed");
        }
        JsonObject enrolment = enrolment(biz, eventId);
        String[] codes = request.param("goodsCodes", "").split(",");
        for (String code : codes) {
            if (!enrolment.has(code) || enrolment.getAsJsonObject(code).get("status").getAsInt() != 0) {
                return StubServer.fail(400, "Goods " + code + " cannot be submitted");
            }
        }
        for (String code : codes) {
            enrolment.getAsJsonObject(code).addProperty("status", 1);
        }
        return StubServer.ok(null);
    }

    static JsonObject delete(JsonObject biz, StubServer.Request request) {
        JsonObject enrolment = enrolment(biz, request.param("eventId", ""));
        String code = request.param("goodsCode", "");
        if (!enrolment.has(code) || enrolment.getAsJsonObject(code).get("status").getAsInt() != 0) {
            return StubServer.fail(400, "Only goods not yet submitted can be deleted");
        }
        enrolment.remove(code);
        return StubServer.ok(null);
    }

    /** The store's instant-buy goods; enroll_status "1" for those already in the event. */
    static JsonObject instantGoods(JsonObject biz, StubServer.Request request) {
        JsonObject enrolment = enrolment(biz, request.param("eventId", ""));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : biz.getAsJsonArray("instants")) {
            JsonObject g = e.getAsJsonObject();
            boolean in = enrolment.has(g.get("code").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("name", g.get("name").getAsString());
            item.addProperty("code", g.get("code").getAsString());
            item.addProperty("enroll_status", in ? "1" : "0");
            item.addProperty("status_text", in ? "Enrolled" : "Not enrolled");
            goods.add(item);
        }
        int count = request.intParam("count", PAGE);
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", goods.size());
        data.add("list", page(goods, (request.intParam("page", 1) - 1) * count, count));
        return StubServer.ok(data);
    }

    static JsonObject goodsDetail(JsonObject biz, StubServer.Request request) {
        JsonObject goods = instant(biz, request.param("goodsCode", ""));
        if (goods == null) {
            return StubServer.fail(404, "No such goods");
        }
        JsonObject entry = enrolment(biz, request.param("eventId", "")).getAsJsonObject(request.param("goodsCode"));
        JsonArray items = new JsonArray();
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject().deepCopy();
            JsonObject quantities = entry != null && entry.has("quantities") ? entry.getAsJsonObject("quantities") : null;
            String code = sku.get("code").getAsString();
            sku.addProperty("quantity", quantities != null && quantities.has(code) ? quantities.get(code).getAsInt() : 0);
            items.add(sku);
        }
        JsonObject data = new JsonObject();
        data.addProperty("discount", entry != null && entry.has("discount") ? entry.get("discount").getAsString() : "0");
        data.add("items", items);
        return StubServer.ok(data);
    }

    /**
     * Keeps a goods item's discount and quantities (actionType "0": not submitted) or submits them
     * (actionType "1": in review). The discount must stay below every price, a quantity within its
     * stock, and the event open.
     */
    static JsonObject saveGoods(JsonObject biz, StubServer.Request request) {
        String eventId = request.param("eventId", "");
        JsonObject event = event(biz, eventId);
        JsonObject goods = instant(biz, request.param("goodsCode", ""));
        if (event == null || goods == null || !event.get("open").getAsBoolean()) {
            return StubServer.fail(400, "The enrolment is closed");
        }
        BigDecimal discount;
        try {
            discount = new BigDecimal(request.param("discount", "0"));
        } catch (NumberFormatException e) {
            return StubServer.fail(400, "Bad discount");
        }
        JsonObject quantities = new JsonObject();
        for (String pair : request.param("quantities", "").split(",")) {
            if (pair.contains(":")) {
                quantities.addProperty(pair.split(":")[0], Integer.parseInt(pair.split(":")[1]));
            }
        }
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            String code = sku.get("code").getAsString();
            if (discount.signum() < 0 || discount.compareTo(money(sku, "price")) >= 0) {
                return StubServer.fail(400, "The discount is more than the price");
            }
            if (quantities.has(code) && quantities.get(code).getAsInt() > sku.get("stock").getAsInt()) {
                return StubServer.fail(400, "More than the stock of " + code);
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("status", "1".equals(request.param("actionType")) ? 1 : 0);
        entry.addProperty("discount", discount.toPlainString());
        entry.add("quantities", quantities);
        enrolment(biz, eventId).add(goods.get("code").getAsString(), entry);
        return StubServer.ok(null);
    }

    // ---- transaction flow

    /** General-coupon charge-offs of a month, with the award change against the month before. */
    static JsonObject monthCoupons(JsonObject biz, StubServer.Request request) {
        YearMonth month = YearMonth.parse(request.param("month", YearMonth.now().toString()));
        List<JsonObject> rows = monthCommon(biz, month);
        BigDecimal award = award(biz, rows);
        BigDecimal relative = award.subtract(award(biz, monthCommon(biz, month.minusMonths(1))));
        int size = request.intParam("pageSize", PAGE);
        JsonArray coupons = new JsonArray();
        for (JsonElement e : page(rows, (request.intParam("page", 1) - 1) * size, size)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("code", c.get("code").getAsString());
            item.addProperty("name", coupon(biz, c).get("couponName").getAsString());
            item.addProperty("awardMoney", coupon(biz, c).get("platformSubsidy").getAsString());
            item.addProperty("chargeoffTime", c.get("date").getAsString() + " 10:00:00");
            coupons.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("chargeoffCount", rows.size());
        data.addProperty("awardMoney", award.toPlainString());
        data.addProperty("relative", relative.signum() == 0 ? "0" : relative.toPlainString());
        data.add("coupons", coupons);
        return StubServer.ok(data);
    }

    static List<JsonObject> monthCommon(JsonObject biz, YearMonth month) {
        return filter(biz.getAsJsonArray("chargeOffs"), c -> "common".equals(coupon(biz, c).get("kind").getAsString())
                && YearMonth.from(LocalDate.parse(c.get("date").getAsString())).equals(month));
    }

    static BigDecimal award(JsonObject biz, List<JsonObject> chargeOffs) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject c : chargeOffs) {
            sum = sum.add(money(coupon(biz, c), "platformSubsidy"));
        }
        return sum;
    }

    /** Trades and refunds per flash-buy goods item within the dates. */
    static JsonObject goodsTotals(JsonObject biz, StubServer.Request request) {
        String start = request.param("startDate", "");
        String end = request.param("endDate", "");
        JsonArray items = new JsonArray();
        for (JsonElement e : biz.getAsJsonArray("instants")) {
            String goodsId = e.getAsJsonObject().get("code").getAsString();
            List<JsonObject> trades = goodsOrders(biz, goodsId, false, start, end);
            List<JsonObject> refunds = goodsOrders(biz, goodsId, true, start, end);
            if (trades.isEmpty() && refunds.isEmpty()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("goodsId", goodsId);
            item.addProperty("goodsName", e.getAsJsonObject().get("name").getAsString());
            item.addProperty("tradeCount", String.valueOf(trades.size()));
            item.addProperty("tradeMoney", sum(trades).toPlainString());
            item.addProperty("refundCount", String.valueOf(refunds.size()));
            item.addProperty("refundMoney", refunded(refunds).toPlainString());
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return StubServer.ok(data);
    }

    static JsonObject goodsOrders(JsonObject biz, StubServer.Request request) {
        boolean refunds = "1".equals(request.param("onlyRefund"));
        List<JsonObject> orders = goodsOrders(biz, request.param("goodsId", ""), refunds,
                request.param("startDate", ""), request.param("endDate", ""));
        int size = request.intParam("pageSize", PAGE);
        JsonArray items = new JsonArray();
        for (JsonElement e : page(orders, (request.intParam("page", 1) - 1) * size, size)) {
            JsonObject o = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("orderCode", o.get("orderCode").getAsString());
            item.addProperty("tradeMoney", o.get("money").getAsString());
            item.addProperty("tradeDate", o.get("date").getAsString() + " 12:00:00");
            item.addProperty("refundDate", o.has("refundDate") ? o.get("refundDate").getAsString() + " 15:00:00" : "");
            item.addProperty("refundMoney", o.has("refundMoney") ? o.get("refundMoney").getAsString() : "0");
            item.addProperty("totalCount", String.valueOf(orders.size()));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return StubServer.ok(data);
    }

    static List<JsonObject> goodsOrders(JsonObject biz, String goodsId, boolean refunds, String start, String end) {
        return filter(biz.getAsJsonArray("orders"), o -> goodsId.equals(o.get("goodsId").getAsString())
                && (refunds ? o.has("refundDate") && inDays(o.get("refundDate").getAsString(), start, end)
                        : inDays(o.get("date").getAsString(), start, end)));
    }

    static JsonObject result(JsonObject biz, StubServer.Request request) {
        String start = request.param("startDate", "");
        String end = request.param("endDate", "");
        List<JsonObject> trades = filter(biz.getAsJsonArray("orders"), o -> inDays(o.get("date").getAsString(), start, end));
        List<JsonObject> refunds = filter(biz.getAsJsonArray("orders"),
                o -> o.has("refundDate") && inDays(o.get("refundDate").getAsString(), start, end));
        JsonObject data = new JsonObject();
        data.addProperty("tradeCount", String.valueOf(trades.size()));
        data.addProperty("tradeMoney", sum(trades).toPlainString());
        data.addProperty("refundCount", String.valueOf(refunds.size()));
        data.addProperty("refundMoney", refunded(refunds).toPlainString());
        data.addProperty("message", refunds.isEmpty() ? "" : refunds.size() + " refund(s) in this period");
        return StubServer.ok(data);
    }

    // ---- helpers

    static boolean inDays(String day, String start, String end) {
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonArray page(List<JsonObject> rows, int from, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static BigDecimal money(JsonObject o, String key) {
        return new BigDecimal(o.get(key).getAsString());
    }

    /** The money given back: refundMoney, or the whole order money when it has none. */
    static BigDecimal refunded(List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            sum = sum.add(money(o, o.has("refundMoney") ? "refundMoney" : "money"));
        }
        return sum;
    }

    static BigDecimal sum(List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            sum = sum.add(money(o, "money"));
        }
        return sum;
    }
}
