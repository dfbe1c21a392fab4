// Part of the mall server replacement (see MallServer): answers group buys and their orders (tuan/).
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;

import static mallserver.MallServer.*;

/**
 * Group buys (tuan) of the data file, timed from the server's start (begin_hours/end_hours): 11 not started, 20
 * running, then 99 succeeded or 97 failed by the quantity sold. Group-buy orders: 10 unpaid, 11 paid and waiting for
 * the group, 20 grouped (awaiting shipment), 30 shipped, 40 to settle, 99 done, 98 cancelled.
 */
class Group {
    final MallServer s;
    final Map<Integer, JSONObject> tuans = new LinkedHashMap<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();

    Group(MallServer s) {
        this.s = s;
        long start = System.currentTimeMillis();
        for (JSONObject t : objs(s.arr("tuans"))) {
            t.put("begin", start + (long) (t.getDoubleValue("begin_hours") * 3600000));
            t.put("end", start + (long) (t.getDoubleValue("end_hours") * 3600000));
            tuans.put(t.getInteger("tuan_no"), t);
        }
        s.any("GET tuan/catalogue", r -> s.arr("tuan_catalogues"));
        s.any("GET tuan/list/#", r -> {
            int cat = r.i("catalogue_no", 0);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : tuans.values())
                if (cat == 0 || t.getIntValue("catalogue_no") == cat)
                    l.add(pick(view(t, r.me), "tuan_no", "tuan_title", "tuan_desc", "tuan_logo", "tuan_price", "goods_unit", "sales_progress", "tuan_status",
                            "remaining_time", "shop_no", "shop_name", "shop_tags", "shop_main_products"));
            JSONObject page = page(r, l);
            page.put("catalogues", s.arr("tuan_catalogues"));
            return page;
        });
        s.any("GET tuan/detail/{no}", r -> view(get(r.pathInt("no")), r.me));
        s.my("POST tuan/order", r -> {
            JSONObject t = get(r.i("tuan_no", 0));
            BigDecimal q = r.d("quantity");
            if (status(t) != 20) throw fail("拼团未在进行中");
            if (q.compareTo(dec(t.get("minimum_quantity"))) < 0) throw fail("未达到起购数量");
            if (q.compareTo(remaining(t)) > 0) throw fail("超过可购买数量");
            JSONObject a = s.address.find(r.me, r.i("address_id", 0));
            JSONObject shop = s.shop.get(t.getIntValue("shop_no"));
            BigDecimal amount = money(q.multiply(dec(t.get("tuan_price"))));
            BigDecimal prepay = money(amount.multiply(BigDecimal.valueOf(t.getIntValue("prepay_ratio"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)).max(money(t.get("prepay_minimum"))).min(amount);
            String no = s.bizNo();
            orders.put(no, obj("order_no", no, "buyer_no", r.me.no(), "tuan_no", t.getIntValue("tuan_no"), "order_title", t.getString("tuan_title"),
                    "tuan_logo", s.url(t.getString("tuan_logo")), "tuan_price", money(t.get("tuan_price")), "quantity", qty(q), "goods_unit", t.getString("goods_unit"),
                    "order_amount", amount, "prepay_ratio", t.getIntValue("prepay_ratio"), "prepay_amount", prepay, "paid_amount", money(0),
                    "order_status", 10, "pay_status", 10, "canceled_type", 0, "canceled_time", "", "create_time", now(), "created", System.currentTimeMillis(),
                    "delivered_time", "", "received_time", "", "remark", r.s("remark", ""), "buyer_contacts", a.getString("contacts"),
                    "buyer_contacts_phone", a.getString("contacts_phone"),
                    "delivery_address", t.getIntValue("delivery_type") == 1 ? Address.text(a) : t.getString("delivery_address"),
                    "shop_no", shop.getIntValue("shop_no"), "shop_name", shop.getString("shop_name"), "shop_phone", shop.getString("shop_phone")));
            return no;
        });
        s.my("GET tuan/order/list/#", r -> {
            int filter = r.i("order_status", 0);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : mine(r.me)) {
                int st = o.getIntValue("order_status"), tab = st == 10 || st == 40 ? 1 : st == 99 ? 3 : st == 98 ? 4 : 2;
                if (filter == 0 || filter == tab) l.add(pick(o, "order_no", "order_title", "shop_name", "tuan_logo", "order_amount", "order_status", "create_time"));
            }
            return page(r, l);
        });
        s.my("GET tuan/order/pay/{no}", r -> {
            JSONObject o = order(r.me, r.path("no"));
            int st = o.getIntValue("order_status");
            BigDecimal due = st == 10 ? money(o.get("prepay_amount")) : st == 30 || st == 40 ? arrearage(o) : BigDecimal.ZERO;
            if (due.signum() <= 0) throw fail("订单当前无需支付");
            return s.order.pay(r.me, "tuan", o.getString("order_no"), o.getString("shop_name"), due, null, 2, r.i("pay_channel", 0));
        });
        s.my("GET tuan/order/cancel/{no}", r -> {
            JSONObject o = order(r.me, r.path("no"));
            if (o.getIntValue("order_status") != 10) throw fail("订单当前状态不能取消");
            cancel(o, 10);
            return null;
        });
        s.my("GET tuan/order/confirm/{no}", r -> {
            JSONObject o = order(r.me, r.path("no"));
            if (o.getIntValue("order_status") != 30) throw fail("订单当前状态不能确认收货");
            o.put("received_time", now());
            o.put("order_status", arrearage(o).signum() > 0 ? 40 : 99);
            return null;
        });
        s.my("GET tuan/order/{no}", r -> {
            JSONObject o = order(r.me, r.path("no")).clone();
            o.put("arrearage", arrearage(o));
            o.put("payment_amount", o.get("paid_amount"));
            long left = s.data.getJSONObject("config").getLongValue("pay_minutes") * 60 - (System.currentTimeMillis() - o.getLongValue("created")) / 1000;
            o.put("remaining_time", o.getIntValue("order_status") == 10 ? Math.max(0, left) : 0);
            return o;
        });
    }

    JSONObject get(int no) {
        JSONObject t = tuans.get(no);
        if (t == null) throw fail("拼团不存在");
        return t;
    }

    static BigDecimal arrearage(JSONObject o) { return money(o.get("order_amount")).subtract(money(o.get("paid_amount"))); }

    /** Quantity bought in the live (not cancelled) orders of a group buy, plus the data file's sold. */
    BigDecimal sold(JSONObject t) {
        BigDecimal q = dec(t.get("sold"));
        for (JSONObject o : orders.values())
            if (o.getIntValue("tuan_no") == t.getIntValue("tuan_no") && o.getIntValue("order_status") != 98) q = q.add(dec(o.get("quantity")));
        return q;
    }

    BigDecimal remaining(JSONObject t) { return dec(t.get("total_quantity")).subtract(sold(t)).max(BigDecimal.ZERO); }

    int status(JSONObject t) {
        long now = System.currentTimeMillis();
        if (now < t.getLongValue("begin")) return 11;
        if (now < t.getLongValue("end")) return 20;
        return sold(t).compareTo(dec(t.get("minimum_success_quantity"))) >= 0 ? 99 : 97;
    }

    private JSONObject view(JSONObject t, Buyer me) {
        int st = status(t);
        JSONObject shop = s.shop.get(t.getIntValue("shop_no"));
        String mineUnpaid = "";
        for (JSONObject o : me == null ? Collections.<JSONObject>emptyList() : mine(me))
            if (o.getIntValue("tuan_no") == t.getIntValue("tuan_no") && o.getIntValue("order_status") == 10) mineUnpaid = o.getString("order_no");
        JSONArray buyers = new JSONArray();
        buyers.addAll(objs(t.getJSONArray("orders")));
        for (JSONObject o : orders.values())
            if (o.getIntValue("tuan_no") == t.getIntValue("tuan_no") && o.getIntValue("order_status") != 98 && o.getIntValue("order_status") != 10) {
                Buyer b = null;
                for (Buyer x : s.buyersByMobile.values()) if (x.no().equals(o.getString("buyer_no"))) b = x;
                buyers.add(obj("avatar", b == null ? "" : b.info.getString("avatar"), "buyer_name", b == null ? "" : b.info.getString("buyer_name"),
                        "buy_quantity", o.get("quantity"), "buy_time", o.getString("create_time")));
            }
        int progress = dec(t.get("total_quantity")).signum() == 0 ? 0 : sold(t).multiply(BigDecimal.valueOf(100)).divide(dec(t.get("total_quantity")), 0, RoundingMode.DOWN).intValue();
        JSONObject v = pick(t, "tuan_no", "tuan_title", "tuan_desc", "tuan_detail", "goods_unit", "prepay_ratio", "delivery_type", "delivery_address", "catalogue_no");
        v.putAll(obj("tuan_logo", s.url(t.getString("tuan_logo")), "tuan_pics", s.urls(t.getJSONArray("tuan_pics")), "tuan_price", money(t.get("tuan_price")),
                "tuan_status", st, "remaining_time", st == 11 ? (t.getLongValue("begin") - System.currentTimeMillis()) / 1000 : st == 20 ? (t.getLongValue("end") - System.currentTimeMillis()) / 1000 : 0,
                "sales_progress", Math.min(100, progress), "prepay_minimum", money(t.get("prepay_minimum")),
                "minimum_quantity", qty(t.get("minimum_quantity")), "incremental_quantity", qty(t.get("incremental_quantity")).toPlainString(),
                "minimum_success_quantity", qty(t.get("minimum_success_quantity")), "total_quantity", dec(t.get("total_quantity")).intValue(),
                "remaining_quantity", qty(remaining(t)).toPlainString(), "order_flag", st == 20 && remaining(t).compareTo(dec(t.get("minimum_quantity"))) >= 0 ? 1 : 0,
                "order_no", mineUnpaid, "orders", buyers, "shop_no", shop.getIntValue("shop_no"), "shop_name", shop.getString("shop_name"),
                "shop_tags", shop.getJSONArray("tags"), "shop_main_products", shop.getString("main_products")));
        return v;
    }

    /** The buyer's group-buy orders (newest first), moved on by the state of their group buy and the payment time. */
    List<JSONObject> mine(Buyer me) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            if (!o.getString("buyer_no").equals(me.no())) continue;
            moveOn(o);
            l.add(0, o);
        }
        return l;
    }

    /** Moves an order on by the state of its group buy and the payment time. */
    private void moveOn(JSONObject o) {
        int st = o.getIntValue("order_status"), ts = status(get(o.getIntValue("tuan_no")));
        long limit = s.data.getJSONObject("config").getLongValue("pay_minutes") * 60000;
        if (st == 10 && (System.currentTimeMillis() - o.getLongValue("created") > limit || ts != 20)) cancel(o, 50);
        if (st == 11 && ts == 99) o.put("order_status", 20);
        if (st == 11 && ts == 97) cancel(o, 30);
    }

    private JSONObject order(Buyer me, String no) {
        mine(me);
        JSONObject o = orders.get(no);
        if (o == null || !o.getString("buyer_no").equals(me.no())) throw fail("订单不存在");
        return o;
    }

    /** Cancels an order (10 by the buyer, 30 the group failed, 50 not paid in time); what was paid is refunded. */
    private void cancel(JSONObject o, int type) {
        o.put("order_status", 98);
        o.put("canceled_type", type);
        o.put("canceled_time", now());
        if (money(o.get("paid_amount")).signum() > 0) o.put("pay_status", 31);
    }

    /** Rows of the buyer's group-buy orders in the orders list (order_type 2). */
    List<JSONObject> orderRows(Buyer me, String phase) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : mine(me)) {
            int st = o.getIntValue("order_status"), ph = st == 10 || st == 40 ? 10 : st == 98 || st == 99 ? st : 20;
            if (phase != null && !phase.equals(String.valueOf(ph))) continue;
            l.add(obj("order_no", o.getString("order_no"), "order_type", 2, "order_status", st, "order_phase", ph, "main_flag", 0,
                    "shop_no", o.getIntValue("shop_no"), "shop_name", o.getString("shop_name"), "shop_phone", o.getString("shop_phone"),
                    "order_amount", o.get("order_amount"), "order_time", o.getString("create_time"), "evaluate_flag", 0,
                    "goods_pics", Collections.singletonList(o.getString("tuan_logo"))));
        }
        return l;
    }

    /** A payment was made (a test marked it paid). */
    void paid(String no, BigDecimal amount) {
        JSONObject o = orders.get(no);
        o.put("paid_amount", money(o.get("paid_amount")).add(amount));
        o.put("pay_status", arrearage(o).signum() > 0 ? 20 : 99);
        int st = o.getIntValue("order_status");
        if (st == 10) o.put("order_status", status(get(o.getIntValue("tuan_no"))) == 99 ? 20 : 11);
        if (st == 40 && arrearage(o).signum() <= 0) o.put("order_status", 99);
    }

    /** The seller ships a grouped order (a test hook). */
    void ship(String no) {
        JSONObject o = orders.get(no);
        if (o == null) throw fail("订单不存在");
        moveOn(o);
        if (o.getIntValue("order_status") != 20) throw fail("订单当前状态不能发货");
        o.put("order_status", 30);
        o.put("delivered_time", now());
    }
}
