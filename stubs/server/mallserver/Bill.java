// Part of the mall server replacement (see MallServer): answers account-period bills and their payment (bill/).
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.*;

import static mallserver.MallServer.*;

/**
 * Account-period bills: orders awaiting settlement (40) and unsettled returns per shop; a seller puts orders into a
 * bill (a test hook, orders go to 41) and the buyer pays the bill (bill_status 20 to settle, 30 settled).
 */
class Bill {
    final MallServer s;
    final Map<String, JSONObject> bills = new LinkedHashMap<>();

    Bill(MallServer s) {
        this.s = s;
        s.my("GET bill/unsettled/list/#", r -> {
            Map<Integer, JSONObject> shops = new LinkedHashMap<>();
            for (JSONObject o : s.order.mine(r.me)) {
                if (o.getIntValue("order_status") != 40) continue;
                JSONObject row = shop(shops, o.getIntValue("shop_no"));
                BigDecimal owed = Order.arrearage(o);
                row.put("total_arrearage_amount", row.getBigDecimal("total_arrearage_amount").add(owed));
                BigDecimal returning = money(0);
                for (JSONObject ret : s.afterSale.ofOrder(o.getString("order_no"))) if (ret.getIntValue("return_status") < 40) returning = returning.add(s.afterSale.refund(ret));
                row.getJSONArray("biz_orders").add(obj("biz_type", 1, "biz_no", o.getString("order_no"), "biz_time", o.getString("order_time"), "amount", owed,
                        "total_unsettled_return_amount", returning.signum() == 0 ? (Object) 0 : returning));
            }
            for (JSONObject ret : s.afterSale.returns.values()) {
                if (!ret.getString("buyer_no").equals(r.me.no()) || ret.getIntValue("return_status") >= 40 || s.afterSale.refund(ret).signum() == 0) continue;
                JSONObject row = shop(shops, ret.getIntValue("shop_no"));
                BigDecimal refund = s.afterSale.refund(ret);
                row.put("total_unsettled_return_amount", row.getBigDecimal("total_unsettled_return_amount").add(refund));
                row.getJSONArray("biz_orders").add(obj("biz_type", 2, "biz_no", ret.getString("return_no"), "biz_time", ret.getString("return_time"),
                        "amount", refund, "total_unsettled_return_amount", refund));
            }
            return page(r, new ArrayList<>(shops.values()));
        });
        s.my("GET bill/settled/list/#", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : Profile.reversed(bills.values()))
                if (b.getString("buyer_no").equals(r.me.no())) l.add(pick(b, "bill_no", "bill_amount", "title", "shop_name", "bill_status", "create_time"));
            return page(r, l);
        });
        s.my("GET bill/detail/{no}", r -> mine(r.me, r.path("no")));
        s.my("GET bill/pay/{no}", r -> {
            JSONObject b = mine(r.me, r.path("no"));
            if (b.getIntValue("bill_status") == 30) throw fail("账单已结清");
            return s.order.pay(r.me, "bill", b.getString("bill_no"), b.getString("shop_name"), b.getBigDecimal("bill_amount"), null, 4, r.i("pay_channel", 0));
        });
    }

    private JSONObject shop(Map<Integer, JSONObject> shops, int no) {
        return shops.computeIfAbsent(no, k -> obj("shop_no", no, "shop_name", s.shop.get(no).getString("shop_name"),
                "total_arrearage_amount", money(0), "total_unsettled_return_amount", money(0), "biz_orders", new JSONArray()));
    }

    private JSONObject mine(Buyer me, String no) {
        JSONObject b = bills.get(no);
        if (b == null || !b.getString("buyer_no").equals(me.no())) throw fail("账单不存在");
        return b;
    }

    /** Bills not settled yet. */
    int unpaid(Buyer me) {
        int n = 0;
        for (JSONObject b : bills.values()) if (b.getString("buyer_no").equals(me.no()) && b.getIntValue("bill_status") != 30) n++;
        return n;
    }

    /** The seller's side (a test hook): a bill of the buyer's orders awaiting settlement with a shop. */
    String make(String mobile, int shopNo) {
        Buyer me = s.buyersByMobile.get(mobile);
        if (me == null) throw fail("买家不存在");
        JSONArray orders = new JSONArray(), rows = new JSONArray();
        BigDecimal sum = money(0);
        for (JSONObject o : s.order.mine(me))
            if (o.getIntValue("order_status") == 40 && o.getIntValue("shop_no") == shopNo) {
                orders.add(obj("order_no", o.getString("order_no"), "order_time", o.getString("order_time"), "amount", Order.arrearage(o)));
                rows.add(obj("biz_type", 1, "biz_no", o.getString("order_no"), "biz_time", o.getString("order_time"), "amount", Order.arrearage(o)));
                sum = sum.add(Order.arrearage(o));
            }
        if (orders.isEmpty()) throw fail("没有待结算的订单");
        String no = s.bizNo();
        JSONObject shop = s.shop.get(shopNo);
        bills.put(no, obj("bill_no", no, "buyer_no", me.no(), "shop_no", shopNo, "shop_name", shop.getString("shop_name"),
                "title", shop.getString("shop_name") + today(0).substring(0, 7) + "账单", "bill_amount", sum, "bill_status", 20, "create_time", now(), "orders", orders, "biz_orders", rows));
        for (Object o : orders) {
            JSONObject order = s.order.find(((JSONObject) o).getString("order_no"));
            order.put("order_status", 41);
            order.put("bill_no", no);
        }
        return no;
    }

    void paid(String no) {
        JSONObject b = bills.get(no);
        b.put("bill_status", 30);
        for (Object x : b.getJSONArray("orders")) {
            JSONObject o = s.order.find(((JSONObject) x).getString("order_no"));
            o.put("paid_amount", money(o.get("paid_amount")).add(Order.arrearage(o)));
            s.order.settle(o);
        }
    }
}
