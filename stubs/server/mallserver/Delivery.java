// Part of the mall server replacement (see MallServer): answers delivery notes of shipped orders and their receipt (order/receive/).
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.*;

import static mallserver.MallServer.*;

/**
 * Delivery notes of shipped orders: the buyer records what is received per SKU (with photos), then confirms the
 * note (with a signature); receive_status 0 nothing received, 2 receiving, 1 received. When all notes of an order
 * are received, the order is received with those quantities.
 */
class Delivery {
    final MallServer s;
    final Map<String, JSONObject> notes = new LinkedHashMap<>();

    Delivery(MallServer s) {
        this.s = s;
        s.my("GET order/receive/list/#", r -> {
            int status = r.i("receive_status", -1);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject n : Profile.reversed(notes.values()))
                if (n.getString("buyer_no").equals(r.me.no()) && (status < 0 || status(n) == status)) {
                    JSONObject row = pick(n, "delivery_no", "order_no", "shop_name", "expected_delivery_date", "deliveryman", "deliveryman_phone", "vehicle_plate");
                    row.put("receive_status", status(n));
                    l.add(row);
                }
            return page(r, l);
        });
        s.my("GET order/receive/detail/{no}", r -> {
            JSONObject n = note(r.me, r.path("no"));
            JSONArray goods = new JSONArray();
            for (JSONObject g : objs(n.getJSONArray("goods"))) {
                JSONObject o = g.clone();
                JSONArray recs = new JSONArray();
                for (JSONObject rec : objs(g.getJSONArray("receive_records"))) {
                    JSONArray imgs = new JSONArray();
                    for (Object key : rec.getJSONArray("imgs")) imgs.add(obj("key", key, "url", s.url(str(key))));
                    recs.add(obj("receive_no", rec.getString("receive_no"), "quantity", rec.getBigDecimal("quantity").toPlainString(), "imgs", imgs));
                }
                o.put("receive_records", recs);
                o.put("received_quantity", received(g));
                goods.add(o);
            }
            return obj("receive_status", status(n), "sign", s.url(n.getString("sign")), "goods", goods);
        });
        s.my("POST order/receive/add", r -> {
            JSONObject n = open(note(r.me, r.s("delivery_no")));
            BigDecimal q = r.d("quantity");
            for (JSONObject g : objs(n.getJSONArray("goods")))
                if (g.getString("spec_no").equals(r.s("spec_no"))) {
                    if (q.signum() <= 0 || received(g).add(q).compareTo(g.getBigDecimal("sale_quantity")) > 0) throw fail("收货数量超过发货数量");
                    JSONObject rec = obj("receive_no", s.bizNo(), "quantity", qty(q), "imgs", new JSONArray());
                    g.getJSONArray("receive_records").add(rec);
                    return obj("receive_no", rec.getString("receive_no"));
                }
            throw fail("配送单中没有该商品");
        });
        s.my("DELETE order/receive/delete/{no}", r -> {
            JSONObject[] found = record(r.me, r.path("no"));
            open(found[0]);
            found[1].getJSONArray("receive_records").remove(found[2]);
            return null;
        });
        s.my("POST order/receive/img/add", r -> {
            JSONObject[] found = record(r.me, r.s("receive_no"));
            open(found[0]);
            if (r.s("img") == null) throw fail("请上传图片");
            found[2].getJSONArray("imgs").add(r.s("img"));
            return null;
        });
        s.my("POST order/receive/img/delete", r -> {
            JSONObject[] found = record(r.me, r.s("receive_no"));
            open(found[0]);
            found[2].getJSONArray("imgs").remove(r.s("img"));
            return null;
        });
        s.my("POST order/receive/confirm", r -> {
            JSONObject n = open(note(r.me, r.s("delivery_no")));
            n.put("confirmed", true);
            n.put("sign", r.s("sign", ""));
            JSONObject o = s.order.find(n.getString("order_no"));
            for (JSONObject other : notes.values()) if (other.getString("order_no").equals(o.getString("order_no")) && !other.getBooleanValue("confirmed")) return null;
            Map<Integer, JSONObject> got = new HashMap<>();
            for (JSONObject other : notes.values())
                if (other.getString("order_no").equals(o.getString("order_no")))
                    for (JSONObject g : objs(other.getJSONArray("goods"))) got.put(parseInt(g.getString("spec_no"), 0), obj("receivedquantity", received(g)));
            if (o.getIntValue("order_status") == 30) s.order.receive(o, got, r.me, "");
            return null;
        });
    }

    static int status(JSONObject n) {
        if (n.getBooleanValue("confirmed")) return 1;
        for (JSONObject g : objs(n.getJSONArray("goods"))) if (!g.getJSONArray("receive_records").isEmpty()) return 2;
        return 0;
    }

    static BigDecimal received(JSONObject g) {
        BigDecimal q = BigDecimal.ZERO;
        for (JSONObject rec : objs(g.getJSONArray("receive_records"))) q = q.add(rec.getBigDecimal("quantity"));
        return qty(q);
    }

    private JSONObject note(Buyer me, String no) {
        JSONObject n = no == null ? null : notes.get(no);
        if (n == null || !n.getString("buyer_no").equals(me.no())) throw fail("配送单不存在");
        return n;
    }

    private static JSONObject open(JSONObject n) {
        if (n.getBooleanValue("confirmed")) throw fail("配送单已收货");
        return n;
    }

    /** {note, goods line, record} of a receive record of the buyer. */
    private JSONObject[] record(Buyer me, String receiveNo) {
        for (JSONObject n : notes.values())
            if (n.getString("buyer_no").equals(me.no()))
                for (JSONObject g : objs(n.getJSONArray("goods")))
                    for (JSONObject rec : objs(g.getJSONArray("receive_records")))
                        if (rec.getString("receive_no").equals(receiveNo)) return new JSONObject[]{n, g, rec};
        throw fail("收货记录不存在");
    }

    /** The note of a shipped order: every line of the order as sent. */
    void create(JSONObject o, JSONObject shop) {
        JSONArray goods = new JSONArray();
        for (JSONObject l : objs(o.getJSONArray("goods"))) {
            JSONObject sku = s.goods.get(l.getIntValue("sku_no"));
            goods.add(obj("spec_no", String.valueOf(l.getIntValue("sku_no")), "barcode", sku.getString("barcode"), "goods_name", l.getString("goods_name"),
                    "goods_unit", l.getString("goods_unit"), "sale_by_weight", sku.getIntValue("sale_by_weight"), "sale_quantity", l.getBigDecimal("sale_quantity"),
                    "receive_records", new JSONArray()));
        }
        String no = "D" + s.bizNo();
        notes.put(no, obj("delivery_no", no, "order_no", o.getString("order_no"), "buyer_no", o.getString("buyer_no"), "shop_name", o.getString("shop_name"),
                "expected_delivery_date", o.getString("expected_delivery_date"), "deliveryman", shop.getString("deliveryman"),
                "deliveryman_phone", shop.getString("deliveryman_phone"), "vehicle_plate", shop.getString("vehicle_plate"), "sign", "", "goods", goods));
    }
}
