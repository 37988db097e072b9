/*
 * Service packages and orders of the server stand-in (StubServer): service objects, package/single/renewal/
 * urgent/flow-fee orders (created unpaid, answering pay data; nothing here marks them paid), contracts, work
 * orders, flow logs, urges, invoices and the counts of the "me" page.
 */
package com.zennedor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static com.zennedor.stub.server.StubServer.Fail;
import static com.zennedor.stub.server.StubServer.Msg;
import static com.zennedor.stub.server.StubServer.Req;
import static com.zennedor.stub.server.StubServer.md5;
import static com.zennedor.stub.server.StubServer.num;
import static com.zennedor.stub.server.StubServer.obj;
import static com.zennedor.stub.server.StubServer.page;
import static com.zennedor.stub.server.StubServer.str;
import static com.zennedor.stub.server.StubServer.time;

final class OrderApi {
    private OrderApi() {}

    private static final String[] SERVS = {"callServ", "lawsuitServ", "riskServ", "urgeServ"};
    private static final String[] PRICES = {"priceCall", "priceLawsuit", "priceRisk", "priceUrge"};
    private static final long DAY = 24L * 3600 * 1000;

    static void register(StubServer s) {
        Store st = s.store;
        // ---- service objects ----
        s.api("app/service/getServiceList", true, r -> st.find("serviceObjs", o -> str(o, "userId").equals(r.uid())));
        s.api("app/service/changeService", true, r -> {
            String type = r.need("type");
            List<String> keys = new ArrayList<>(Arrays.asList("nickname", "linkPhone"));
            if (type.equals("individual")) keys.add("idno");
            else if (type.equals("enterprise")) keys.addAll(Arrays.asList("industry", "legalPerson", "business"));
            else throw new Fail("对象类型错误");
            JsonObject o = r.s("id").isEmpty() ? new JsonObject() : mine(st, "serviceObjs", r.s("id"), r, "服务对象不存在");
            for (String k : keys) o.addProperty(k, r.need(k));
            o.addProperty("type", type);
            if (!o.has("id")) {
                o.addProperty("userId", r.uid());
                st.add("serviceObjs", o);
            }
            return new Msg(r.s("id").isEmpty() ? "添加成功" : "修改成功", null);
        });
        s.api("app/service/deleteService", true, r -> {
            st.list("serviceObjs").remove(mine(st, "serviceObjs", r.need("id"), r, "服务对象不存在"));
            return new Msg("删除成功", null);
        });
        // ---- packages and orders ----
        s.api("app/contract/getContractVersionsList", false, r -> obj(
                "valid", contracts(st, r, "ing").size(), "past", contracts(st, r, "end").size(),
                "contractVersionsList", st.find("versions", v -> r.s("city").isEmpty() || !v.has("city")
                        || v.getAsJsonArray("city").toString().contains("\"" + r.s("city") + "\""))));
        s.api("app/contract/createContractOrder", true, r -> {
            JsonObject v = ContentApi.get(st, "versions", r.need("contractId"), "套餐不存在");
            int year = r.i("year", 0);
            if (year < 1 || year > 4) throw new Fail("年限错误");
            BigDecimal money = price(v, "price").multiply(BigDecimal.valueOf(year));
            JsonObject c = contract(st, r, v, year, year * 365, money);
            return pay(st, r, "contract", str(c, "id"), money, str(v, "nickname"));
        });
        s.api("app/contract/v3/createSingleContractOrder", true, r -> {
            JsonObject consult = st.get("consults", r.s("consultId"));
            JsonObject v = r.s("contractId").isEmpty() ? null : ContentApi.get(st, "versions", r.s("contractId"), "套餐不存在");
            if (v != null && !str(v, "type").equals("1")) throw new Fail("该套餐不是单次服务");
            JsonObject src = v != null ? v : consult;
            if (src == null) throw new Fail("服务不存在");
            BigDecimal money = price(src, "price");
            JsonObject c = contract(st, r, src, 0, 30, money);
            c.addProperty("contractType", "1");
            c.addProperty("consultId", str(consult, "id"));
            c.addProperty("city", r.s("city"));
            return pay(st, r, "contract", str(c, "id"), money, str(src, "nickname"));
        });
        s.api("app/contract/contractRenew", true, r -> {
            JsonObject c = renewable(st, r);
            BigDecimal money = price(version(st, c), "price");
            return pay(st, r, "renew", str(c, "id"), money, str(c, "conName"));
        });
        s.api("app/contract/v5/getRenewInfo", true, r -> {
            JsonObject c = myContract(st, r, r.need("id")), v = version(st, c);
            JsonObject out = obj("id", str(c, "id"), "conName", str(c, "conName"), "payMoney", price(v, "price"),
                    "contractId", str(v, "id"));
            for (int i = 0; i < SERVS.length; i++) {
                out.addProperty(SERVS[i], num(v, SERVS[i]));
                out.add(PRICES[i], StubServer.GSON.toJsonTree(price(v, PRICES[i])));
            }
            return out;
        });
        s.api("app/contract/v5/contractRenewUserV5", true, r -> {
            JsonObject c = renewable(st, r);
            JsonObject v = r.s("newContractId").isEmpty() ? version(st, c)
                    : ContentApi.get(st, "versions", r.s("newContractId"), "套餐不存在");
            int year = r.i("newYear", 0);
            if (year < 1) throw new Fail("年限错误");
            BigDecimal money = price(v, "price").multiply(BigDecimal.valueOf(year));
            for (int i = 0; i < SERVS.length; i++) {
                int want = r.s(SERVS[i]).isEmpty() ? num(v, SERVS[i]) : r.i(SERVS[i], -1);
                if (want < num(v, SERVS[i])) throw new Fail("服务次数不能小于套餐所含次数");
                money = money.add(price(v, PRICES[i]).multiply(BigDecimal.valueOf(want - num(v, SERVS[i]))));
            }
            return pay(st, r, "renew", str(c, "id"), money, str(v, "nickname"));
        });
        // ---- contracts ----
        s.api("app/contract/getUserContractList", true, r -> views(st, contracts(st, r, r.s("state")), false));
        s.api("im/manage/getJoinContractList", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : contracts(st, r, r.s("state"))) {
                String q = r.s("searchContent");
                if (!str(c, "code").isEmpty() && (str(c, "teamName").contains(q) || str(c, "conName").contains(q))) l.add(c);
            }
            return views(st, l, true);
        });
        s.api("app/contract/v3/getContractList", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : contracts(st, r, "ing")) {
                if (!str(c, "code").isEmpty()) l.add(obj("teamName", str(c, "teamName"), "cover", str(c, "cover"),
                        "chatType", str(c, "chatType"), "code", str(c, "code"), "contractId", str(c, "id")));
            }
            return l;
        });
        s.api("app/contract/getContractInfo", true, r -> view(st, myContract(st, r, r.need("id")), false));
        s.api("app/contract/getOrderNumber", true, r -> obj("contractNum", contracts(st, r, "").size(),
                "workOrderNum", st.find("workOrders", w -> str(w, "userId").equals(r.uid())).size()));
        s.api("app/contract/getLegalInfo", true, r -> {
            JsonObject c = myContract(st, r, r.need("id"));
            for (String id : st.members(c)) {
                JsonObject f = st.get("staff", id);
                if (f != null && str(f, "userType").equals("legal")) {
                    return obj("teamId", str(c, "code"), "contractId", str(c, "id"), "userId", id, "account", str(f, "account"),
                            "nickname", str(f, "nickname"), "userType", "legal", "position", str(f, "position"));
                }
            }
            throw new Fail("暂未分配法务");
        });
        s.api("app/userHome/getServiceStatistics", true, r -> {
            JsonObject out = new JsonObject();
            for (String k : new String[] {"zxcs", "htsh", "htdz", "ssz", "lsh", "lsjz", "lssm", "ajwt"}) {
                out.addProperty(k, String.valueOf(st.find("workOrders", w -> str(w, "userId").equals(r.uid())
                        && str(w, "type").equals(k)).size()));
            }
            return out;
        });
        // ---- work orders, flow logs, urges ----
        s.api("app/workOrder/getUserAllWorkPage", true, r -> page(works(st, r, w -> true), r));
        s.api("app/workOrder/getContractWorkList", true, r -> {
            String id = myContract(st, r, r.need("contractId")).get("id").getAsString();
            return obj("workOrderList", works(st, r, w -> str(w, "contractId").equals(id)));
        });
        s.api("app/workOrder/getUserWorkOrderInfo", true, r ->
                work(st, r, r.s("workId").isEmpty() ? r.need("id") : r.s("workId")));
        s.api("app/workOrder/getFlowLogList", true, r -> {
            String id = str(work(st, r, r.need("workId")), "id");
            return st.find("flowLogs", f -> str(f, "workId").equals(id));
        });
        s.api("app/workOrder/v3/getUrgeResetNum", true, r -> freeUrges(st, myContract(st, r,
                str(work(st, r, r.need("workOrderId")), "contractId"))));
        s.api("app/workOrder/preUrge", true, r -> {
            JsonObject w = urgeable(st, r);
            JsonObject c = myContract(st, r, str(w, "contractId"));
            if (freeUrges(st, c) <= 0) return "0";
            JsonObject u = st.add("urges", obj("userId", r.uid(), "workOrderId", str(w, "id"), "contractId", str(c, "id")));
            w.addProperty("urgent", 1);
            w.addProperty("urgentMoneyId", str(u, "id"));
            r.otherData = str(u, "id");
            return "1";
        });
        s.api("app/workOrder/payUrgentExpenses", true, r -> {
            JsonObject w = urgeable(st, r);
            return pay(st, r, "urgent", str(w, "id"), price(w, "urgentMoney"), str(w, "treeName") + "加急");
        });
        s.api("app/workOrder/payFlowExpenses", true, r -> {
            JsonObject f = ContentApi.get(st, "flowLogs", r.need("flowLogId"), "记录不存在");
            work(st, r, str(f, "workId"));
            if (num(f, "payState") != -1) throw new Fail("该记录无需支付");
            return pay(st, r, "flow", str(f, "id"), price(f, "payMoney"), str(f, "title"));
        });
        // ---- invoices ----
        s.api("app/invoice/getAwaitInvoiceList", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.find("orders", o -> str(o, "userId").equals(r.uid()) && num(o, "payState") == 1
                    && str(o, "invoiceId").equals(r.s("invoiceId")))) {
                String kind = str(o, "kind");
                l.add(obj("id", str(o, "id"), "moneyId", str(o, "id"), "serName", str(o, "serName"),
                        "payMoney", price(o, "payMoney"), "createTime", str(o, "createTime"),
                        "type", kind.equals("flow") || kind.equals("urgent") ? kind : "contract"));
            }
            return l;
        });
        s.api("app/invoice/addInvoiceLog", true, r -> {
            String type = r.need("type");
            if (!type.equals("usual") && !type.equals("major")) throw new Fail("发票类型错误");
            List<JsonObject> orders = new ArrayList<>();
            for (String id : r.need("moneyIds").split(",")) {
                JsonObject o = st.get("orders", id.trim());
                if (o == null || !str(o, "userId").equals(r.uid()) || num(o, "payState") != 1 || !str(o, "invoiceId").isEmpty()) {
                    throw new Fail("开票项不可用");
                }
                orders.add(o);
            }
            JsonObject inv = st.add("invoices", obj("userId", r.uid(), "type", type, "state", "0", "prove", "",
                    "moneyIds", r.s("moneyIds")));
            orders.forEach(o -> o.addProperty("invoiceId", str(inv, "id")));
            return new Msg("申请成功", "申请成功");
        });
        s.api("app/invoice/getInvoiceLogList", true, r -> {
            List<JsonObject> l = st.find("invoices", i -> str(i, "userId").equals(r.uid()));
            java.util.Collections.reverse(l);
            return l;
        });
    }

    static boolean paid(JsonObject c) { return num(c, "payState") == 1; }

    /** The caller's paid contracts; state "ing" = not ended, "end" = ended, else all. */
    static List<JsonObject> contracts(Store st, Req r, String state) {
        return st.find("contracts", c -> paid(c) && str(c, "userId").equals(r.uid())
                && (state.equals("ing") ? str(c, "finalityTime").isEmpty() : !state.equals("end") || !str(c, "finalityTime").isEmpty()));
    }

    static JsonObject myContract(Store st, Req r, String id) {
        JsonObject c = st.get("contracts", id);
        if (c == null || !paid(c) || !st.members(c).contains(r.uid())) throw new Fail("合同不存在");
        return c;
    }

    private static JsonObject mine(Store st, String table, String id, Req r, String missing) {
        JsonObject o = st.get(table, id);
        if (o == null || !str(o, "userId").equals(r.uid())) throw new Fail(missing);
        return o;
    }

    private static JsonObject version(Store st, JsonObject c) {
        return ContentApi.get(st, "versions", str(c, "contractId"), "套餐不存在");
    }

    private static BigDecimal price(JsonObject o, String k) {
        String v = str(o, k);
        return (v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v)).setScale(2, RoundingMode.DOWN);
    }

    /** A new, unpaid contract for the caller's chosen service object. */
    private static JsonObject contract(Store st, Req r, JsonObject v, int year, int days, BigDecimal money) {
        JsonObject o = st.get("serviceObjs", r.s("serviceId"));
        if (o == null || !str(o, "userId").equals(r.uid())) throw new Fail("请先添加服务对象");
        JsonObject c = obj("userId", r.uid(), "contractId", str(v, "id"), "conName", str(v, "nickname"),
                "cover", str(v, "cover"), "year", year, "price", price(v, "price"), "payMoney", money,
                "serviceId", str(o, "id"), "serName", str(o, "nickname"), "linkPhone", str(o, "linkPhone"),
                "type", str(o, "type"), "contractType", str(v, "type"), "state", 0, "refundState", 0,
                "finalityTime", "", "payState", 0, "code", "", "chatType", "0", "teamName", "", "agencyPhone", "",
                "staffIds", new JsonArray(), "typeArray", v.has("typeArray") ? v.get("typeArray") : new JsonArray(),
                "endTime", time(System.currentTimeMillis() + days * DAY));
        for (String k : SERVS) c.addProperty(k, num(v, k) * Math.max(1, year));
        st.add("contracts", c);
        c.addProperty("number", "HT" + str(c, "id"));
        return c;
    }

    private static JsonObject renewable(Store st, Req r) {
        JsonObject c = myContract(st, r, r.need("id"));
        if (!str(c, "finalityTime").isEmpty() || num(c, "state") != 1) throw new Fail("只能对进行中合同续费");
        return c;
    }

    /** Creates an unpaid order and answers its pay data: an Alipay order string or the WeChat fields as JSON text. */
    private static String pay(Store st, Req r, String kind, String refId, BigDecimal money, String name) {
        String way = r.need("payWay");
        if (!way.equals("alipay") && !way.equals("wechat")) throw new Fail("不支持的支付方式");
        JsonObject o = st.add("orders", obj("userId", r.uid(), "kind", kind, "refId", refId, "payWay", way,
                "payMoney", money, "payState", 0, "serName", name, "invoiceId", ""));
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if (way.equals("wechat")) {
            JsonObject w = obj("appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", "wx" + str(o, "id"),
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
            // The sign is an uppercase MD5 of the JSON text of the other fields, which is not a
            // WeChat Pay signature, so WeChat would refuse a payment made with these fields.
            w.addProperty("sign", md5(w.toString()).toUpperCase());
            return w.toString();
        }
        String biz = obj("out_trade_no", str(o, "id"), "total_amount", money.toPlainString(), "subject", name).toString();
        String q = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + URLEncoder.encode(StubServer.now(), StandardCharsets.UTF_8) + "&version=1.0";
        // The query declares sign_type RSA2, but the appended sign is an MD5 hex of the query plus
        // a random nonce rather than an RSA2 signature. Alipay checks the RSA2 signature and would
        // refuse this order string.
        return q + "&sign=" + md5(q + nonce);
    }

    private static JsonObject view(Store st, JsonObject c, boolean withWorks) {
        JsonObject v = c.deepCopy();
        try {
            long left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(c, "endTime")).getTime() - System.currentTimeMillis();
            v.addProperty("surplus", Math.max(0, (left + DAY - 1) / DAY));
        } catch (ParseException e) {
            v.addProperty("surplus", 0);
        }
        if (withWorks) v.add("workOrderList", StubServer.arr(st.find("workOrders", w -> str(w, "contractId").equals(str(c, "id")))));
        return v;
    }

    private static List<JsonObject> views(Store st, List<JsonObject> l, boolean withWorks) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = l.size() - 1; i >= 0; i--) out.add(view(st, l.get(i), withWorks));
        return out;
    }

    /** The caller's work orders matching p and the state/type filters, newest first, with serName. */
    private static List<JsonObject> works(Store st, Req r, java.util.function.Predicate<JsonObject> p) {
        String state = r.s("state"), type = r.s("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : st.find("workOrders", w -> str(w, "userId").equals(r.uid()) && p.test(w)
                && (state.isEmpty() || (num(w, "state") == 1) == state.equals("end"))
                && (type.isEmpty() || str(w, "type").equals(type) || str(w, "treeName").equals(type)))) {
            JsonObject v = w.deepCopy();
            v.addProperty("serName", str(st.get("contracts", str(w, "contractId")), "serName"));
            out.add(0, v);
        }
        return out;
    }

    private static JsonObject work(Store st, Req r, String id) {
        return mine(st, "workOrders", id, r, "工单不存在");
    }

    private static JsonObject urgeable(Store st, Req r) {
        JsonObject w = work(st, r, r.need("workOrderId"));
        if (num(w, "state") == 1) throw new Fail("工单已结束不可加急");
        if (num(w, "urgent") == 1) throw new Fail("该工单已加急");
        return w;
    }

    private static int freeUrges(Store st, JsonObject c) {
        return Math.max(0, num(c, "urgeServ") - st.find("urges", u -> str(u, "contractId").equals(str(c, "id"))).size());
    }
}
