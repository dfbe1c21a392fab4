// Part of the mall server replacement (see MallServer): answers invoice headers and invoices of finished orders (invoice/).
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.*;

import static mallserver.MallServer.*;

/** Invoice headers and invoices asked for finished orders (one invoice per shop). */
class Invoice {
    final MallServer s;
    final Map<String, JSONObject> invoices = new LinkedHashMap<>();

    Invoice(MallServer s) {
        this.s = s;
        s.my("GET invoice/unapplied/list/#", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : s.order.mine(r.me)) {
                if (o.getIntValue("order_status") == 98 || o.containsKey("invoice_no")) continue;
                JSONObject row = pick(o, "order_no", "order_amount", "paid_amount", "order_time", "shop_name", "shop_no");
                row.put("invoiceable", o.getIntValue("order_status") == 99 ? 1 : 0);
                row.put("reason", o.getIntValue("order_status") == 99 ? "" : "交易完成后才能开票");
                l.add(row);
            }
            return page(r, l);
        });
        s.my("GET invoice/applied/list/#", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject i : Profile.reversed(invoices.values())) if (i.getString("buyer_no").equals(r.me.no())) l.add(i);
            return page(r, l);
        });
        s.my("GET invoice/detail/{no}", r -> {
            JSONObject i = invoices.get(r.path("no"));
            if (i == null || !i.getString("buyer_no").equals(r.me.no())) throw fail("发票不存在");
            return i.getJSONArray("orders");
        });
        s.my("POST invoice/apply", r -> {
            JSONObject head = null;
            for (JSONObject h : headers(r.me)) if (h.getIntValue("id") == r.i("invoice_info_id", 0)) head = h;
            if (head == null) throw new Fail(700102, "请先设置发票抬头");
            List<JSONObject> todo = invoiceable(r.me);
            for (JSONObject shop : objs(r.a("shop_orders"))) {
                JSONArray lines = new JSONArray();
                BigDecimal sum = money(0);
                for (Object no : shop.getJSONArray("ordernos")) {
                    JSONObject o = s.order.get(r.me, str(no));
                    if (!todo.contains(o) || o.getIntValue("shop_no") != shop.getIntValue("shopno")) throw fail("订单" + no + "不能开票");
                    BigDecimal amount = money(o.get("order_amount")).subtract(money(o.get("refund_amount")));
                    lines.add(obj("order_no", o.getString("order_no"), "order_amount", money(o.get("order_amount")), "invoice_amount", amount));
                    sum = sum.add(amount);
                }
                if (lines.isEmpty()) continue;
                String no = s.bizNo();
                JSONObject inv = pick(head, "invoice_type", "company_name", "tax_id", "bank_name", "bank_account", "registered_address", "phone");
                inv.putAll(obj("invoice_no", no, "buyer_no", r.me.no(), "invoice_amount", sum, "invoice_status", 0, "create_time", now(),
                        "shop_name", s.shop.get(shop.getIntValue("shopno")).getString("shop_name"), "orders", lines));
                invoices.put(no, inv);
                for (Object o : lines) s.order.find(((JSONObject) o).getString("order_no")).put("invoice_no", no);
            }
            return null;
        });
        s.my("GET invoice/list", r -> headers(r.me));
        s.my("POST invoice/set", r -> {
            int id = r.i("id", 0);
            JSONObject h = null;
            for (JSONObject x : headers(r.me)) if (x.getIntValue("id") == id) h = x;
            if (h == null) { h = obj("id", Integer.parseInt(s.nextNo())); headers(r.me).add(h); }
            if (r.s("company_name") == null || r.s("tax_id") == null) throw fail("请填写单位名称和税号");
            int type = r.i("invoice_type", 1);
            h.putAll(obj("user_type", r.i("user_type", 1), "company_name", r.s("company_name"), "tax_id", r.s("tax_id"), "invoice_type", type,
                    "bank_name", type == 2 ? r.s("bank_name", "") : "", "bank_account", type == 2 ? r.s("bank_account", "") : "",
                    "phone", r.s("phone", ""), "registered_address", r.s("registered_address", "")));
            return null;
        });
        s.my("DELETE invoice/del/{id}", r -> { headers(r.me).removeIf(h -> h.getIntValue("id") == r.pathInt("id")); return null; });
    }

    List<JSONObject> headers(Buyer b) { return b.list("invoice_headers"); }

    /** Finished orders with no invoice yet. */
    List<JSONObject> invoiceable(Buyer me) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : s.order.mine(me)) if (o.getIntValue("order_status") == 99 && !o.containsKey("invoice_no")) l.add(o);
        return l;
    }
}
