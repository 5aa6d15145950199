// Campus server stand-in, card money: balance, consumption records and analysis, recharge orders and records, spending
// limits and goods categories. Amounts are kept in fen; the balance is what the paid recharges leave after the
// consumptions. Orders are created unpaid: no payment app answers here.
package com.norvatro.smartcampus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.norvatro.smartcampus.server.CampusServer.obj;
import static com.norvatro.smartcampus.server.CampusServer.refused;
import static com.norvatro.smartcampus.server.CampusServer.str;

final class MoneyRoutes {
    private static final String CASH = "smart-campus-cash/cash/";

    private MoneyRoutes() {
    }

    static void register(CampusServer s) {
        s.route(CASH + "account/balance/getBalanceByStudentId", true, r -> {
            long paid = paid(s, r.p("studentId"), Long.MAX_VALUE), used = used(s, r.p("studentId"), Long.MAX_VALUE);
            return obj("totalBalance", paid, "consumeBalance", used, "accountBalance", paid - used);
        });
        // consumption records, newest first, within the request's date range (yyyy-MM-dd, both ends included)
        s.route(CASH + "consume/getList", true, r -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject c : s.select("consumptions", r, "studentId")) {
                String day = day(c.get("consumeTime").getAsLong());
                if ((r.p("startTime").isEmpty() || day.compareTo(r.p("startTime")) >= 0)
                        && (r.p("endTime").isEmpty() || day.compareTo(r.p("endTime")) <= 0)) hits.add(consumption(c));
            }
            hits.sort(Comparator.comparingLong((JsonObject c) -> c.get("consumeTime").getAsLong()).reversed());
            int start = Integer.parseInt(r.p("start")), count = Integer.parseInt(r.p("count"));
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(start + count, hits.size()); i++) page.add(hits.get(i));
            return obj("list", page, "totalCount", hits.size());
        });
        s.route(CASH + "consume/getById", true, r -> {
            JsonObject c = s.first("consumptions", "id", r.p("id"));
            if (c == null) throw refused("消费记录不存在");
            return obj("info", consumption(c));
        });

        // analysis: the top goods and the categories of all the student's consumption, and a year's or a month's trend (yuan)
        s.route("api/consume/analysis/*", false, r -> {
            Map<String, Long> goods = new LinkedHashMap<>(), types = new LinkedHashMap<>();
            long total = 0;
            for (JsonObject c : s.select("consumptions", r, "*:studentId")) {
                for (JsonElement g : consumption(c).getAsJsonArray("goodsList")) {
                    goods.merge(str(g, "goodsName"), g.getAsJsonObject().get("goodsAmount").getAsLong(), Long::sum);
                    types.merge(str(s.first("dicts", "id", str(g, "goodsType")), "content"),
                            g.getAsJsonObject().get("goodsTotalPrice").getAsLong(), Long::sum);
                }
                total += consumption(c).get("consumeBalance").getAsLong();
            }
            JsonArray topSell = new JsonArray(), classifyMap = new JsonArray();
            goods.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).limit(3)
                    .forEach(e -> topSell.add(obj("goodsName", e.getKey(), "count", e.getValue())));
            types.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                    .forEach(e -> classifyMap.add(obj("classifyName", e.getKey(), "money", e.getValue() / 100.0)));
            return obj("total", total / 100.0, "topSell", topSell, "classifyMap", classifyMap);
        });
        // type 0: the months ("01".."12") of the year time (yyyy); type 1: the days ("01".."31") of the month time (yyyy-MM)
        s.route("api/consume/spendingTrend", false, r -> {
            boolean year = "0".equals(r.p("type"));
            Map<String, Long> fen = new LinkedHashMap<>();
            for (int i = 1; i <= (year ? 12 : 31); i++) fen.put(String.format("%02d", i), 0L);
            for (JsonObject c : s.select("consumptions", r, "userId:studentId")) {
                String day = day(c.get("consumeTime").getAsLong());
                if (day.startsWith(r.p("time") + "-"))
                    fen.merge(year ? day.substring(5, 7) : day.substring(8), consumption(c).get("consumeBalance").getAsLong(), Long::sum);
            }
            JsonObject trend = new JsonObject();
            fen.forEach((k, v) -> trend.addProperty(k, v / 100.0));
            return trend;
        });

        // recharge records and orders: WeChat sends the amount in fen, Alipay in yuan
        s.list(CASH + "recharge/record/getList", true, "recharges", true, o -> {
            JsonObject v = s.pub(o);
            long time = o.get("rechargeTime").getAsLong();
            v.addProperty("rechargeBalanceAfter", paid(s, str(o, "studentId"), time) - used(s, str(o, "studentId"), time));
            return v;
        }, "studentId", "rechargeState");
        s.route(CASH + "recharge/record/creatOrder", true, r -> {
            JsonObject order = order(s, r, fen(r.p("rechargeBalance"), 0)), pay = s.db.getAsJsonObject("payConfig");
            JsonObject req = obj("appid", str(pay, "wechatAppId"), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "package", "Sign=WXPay", "partnerid", str(pay, "wechatPartnerId"), "prepayid", str(order, "rechargePayId"),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : req.entrySet()) text.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
            byte[] md5 = MessageDigest.getInstance("MD5").digest((text + "key=" + str(pay, "wechatKey")).getBytes(StandardCharsets.UTF_8));
            req.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
            return req;
        });
        s.route(CASH + "recharge/record/creatOrderAliPay", true, r -> {
            JsonObject order = order(s, r, fen(r.p("rechargeBalance"), 2));
            String biz = obj("out_trade_no", str(order, "rechargeNum"), "total_amount", r.p("rechargeBalance"), "subject", "校园卡充值").toString();
            return obj("body", "app_id=" + str(s.db.getAsJsonObject("payConfig"), "alipayAppId")
                    + "&method=alipay.trade.app.pay&charset=utf-8&version=1.0&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8));
        });

        // spending limit (fen, flag 0 none / 1 daily) and the limited goods categories, one record per student
        s.route(CASH + "limit/getBalanceByStudentId", true, r -> {
            JsonObject l = limit(s, r.p("studentId"));
            return obj("limitFlag", l.get("limitFlag"), "limitBalance", l.get("limitBalance"));
        });
        s.route(CASH + "limit/getByStudentId", true, r -> obj("list", limit(s, r.p("studentId")).get("limitGoodsType")));
        s.route(CASH + "limit/addOrUpdate", true, r -> {
            JsonObject l = limit(s, r.p("studentId"));
            if (r.fields.containsKey("limitGoodsType")) {
                JsonArray ids = new JsonArray();
                for (String id : r.p("limitGoodsType").split(",")) if (!id.isEmpty()) ids.add(id);
                l.add("limitGoodsType", ids);
            } else {
                l.addProperty("limitFlag", Integer.parseInt(r.p("limitFlag")));
                l.addProperty("limitBalance", Long.parseLong(r.p("limitBalance")));
            }
            return null;
        });
        s.list(CampusServer.BASE + "system/dict/getListByParentIdNoToken", false, "dicts", false, s::pub, "parentId");
    }

    /** A consumption with each goods line's total and the sum of them (fen). */
    static JsonObject consumption(JsonObject c) {
        JsonObject v = c.deepCopy();
        long sum = 0;
        for (JsonElement g : v.getAsJsonArray("goodsList")) {
            long total = g.getAsJsonObject().get("goodsPrice").getAsLong() * g.getAsJsonObject().get("goodsAmount").getAsLong();
            g.getAsJsonObject().addProperty("goodsTotalPrice", total);
            sum += total;
        }
        v.addProperty("consumeBalance", sum);
        return v;
    }

    /** The paid recharges of a student up to a time (fen). */
    static long paid(CampusServer s, String studentId, long until) {
        long sum = 0;
        for (JsonElement o : s.db.getAsJsonArray("recharges"))
            if (str(o, "studentId").equals(studentId) && "已支付".equals(str(o, "rechargeState"))
                    && o.getAsJsonObject().get("rechargeTime").getAsLong() <= until) sum += o.getAsJsonObject().get("rechargeBalance").getAsLong();
        return sum;
    }

    /** The consumptions of a student up to a time (fen). */
    static long used(CampusServer s, String studentId, long until) {
        long sum = 0;
        for (JsonElement c : s.db.getAsJsonArray("consumptions"))
            if (str(c, "studentId").equals(studentId) && c.getAsJsonObject().get("consumeTime").getAsLong() <= until)
                sum += consumption(c.getAsJsonObject()).get("consumeBalance").getAsLong();
        return sum;
    }

    /** An amount in fen from text in fen (shift 0) or yuan (shift 2); -1 when it is no whole number of fen. */
    static long fen(String amount, int shift) {
        try {
            return new BigDecimal(amount).movePointRight(shift).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Stores a new unpaid recharge order of the request's student. */
    static JsonObject order(CampusServer s, CampusServer.Req r, long fen) {
        if (fen <= 0) throw refused("充值金额有误");
        if (s.first("students", "studentId", r.p("studentId")) == null) throw refused("学生不存在");
        String id = s.nextId("recharges", "id"), num = ("微信".equals(r.p("rechargeType")) ? "WX" : "ZFB") + System.currentTimeMillis() + id;
        JsonObject order = obj("id", id, "studentId", r.p("studentId"), "rechargeNum", num, "rechargePayId", "wx" + num,
                "rechargeType", r.p("rechargeType"), "rechargeBalance", fen, "rechargeState", "未支付",
                "rechargeTime", System.currentTimeMillis(), "rechargeAccount", r.p("rechargeAccount"));
        s.db.getAsJsonArray("recharges").add(order);
        return order;
    }

    /** The limit record of a student, made (no limit) on first use. */
    static JsonObject limit(CampusServer s, String studentId) {
        JsonObject l = s.first("cardLimits", "studentId", studentId);
        if (l == null) {
            l = obj("studentId", studentId, "limitFlag", 0, "limitBalance", 0, "limitGoodsType", new JsonArray());
            s.db.getAsJsonArray("cardLimits").add(l);
        }
        return l;
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
