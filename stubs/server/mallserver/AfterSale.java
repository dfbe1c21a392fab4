// Part of the mall server replacement (see MallServer): answers returns and reviews of orders (order/returnable, order/return, order/returned, order/unevaluated, order/evaluate).
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.*;

import static mallserver.MallServer.*;

/**
 * Returns and exchanges of received orders (return_status 10 to check, 20 approved, 99 done, 97 rejected; the seller's
 * side is a test hook) and reviews of finished orders (with the data file's reviews, they make the shop's scores and
 * the goods' favourable rates).
 */
class AfterSale {
    final MallServer s;
    final Map<String, JSONObject> returns = new LinkedHashMap<>();
    final List<JSONObject> reviews = new ArrayList<>();

    AfterSale(MallServer s) {
        this.s = s;
        reviews.addAll(objs(s.arr("reviews")));
        s.my("GET order/returnable/list/#", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : s.order.mine(r.me)) {
                BigDecimal left = BigDecimal.ZERO;
                for (JSONObject g : objs(returnable(o))) left = left.add(g.getBigDecimal("returnable_quantity"));
                if (left.signum() > 0) l.add(shopPart(o, "order_no", "order_amount", "order_time"));
            }
            return page(r, l);
        });
        s.my("GET order/returnable/detail/{no}", r -> returnable(s.order.get(r.me, r.path("no"))));
        s.my("POST order/return", r -> {
            JSONObject o = s.order.get(r.me, r.s("order_no"));
            Map<Integer, BigDecimal> left = new HashMap<>();
            for (JSONObject g : objs(returnable(o))) left.put(g.getIntValue("sku_no"), g.getBigDecimal("returnable_quantity"));
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : objs(r.a("return_goods"))) {
                BigDecimal q = dec(g.get("returnquantity"));
                if (q.signum() <= 0) continue;
                if (q.compareTo(left.getOrDefault(g.getIntValue("skuno"), BigDecimal.ZERO)) > 0) throw fail("退货数量超过可退数量");
                goods.add(g);
            }
            if (goods.isEmpty()) throw fail("请填写退货数量");
            create(r.me, o, goods, r.s("remark", ""), r.a("pics"));
            return null;
        });
        s.my("GET order/returned/list/#", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject ret : Profile.reversed(returns.values()))
                if (ret.getString("buyer_no").equals(r.me.no())) l.add(pick(ret, "return_no", "return_time", "shop_name", "return_status", "order_no"));
            return page(r, l);
        });
        s.my("GET order/returned/detail/{no}", r -> {
            JSONObject ret = returns.get(r.path("no"));
            if (ret == null || !ret.getString("buyer_no").equals(r.me.no())) throw fail("退货单不存在");
            JSONObject basic = pick(ret, "return_no", "return_status", "order_no", "shop_name", "shop_phone", "return_time", "approve_time", "returned_time", "finish_time", "remark", "reply");
            basic.values().removeIf(""::equals); // steps not reached yet and no reply: absent, as the detail screen reads them
            basic.put("pics", s.urls(ret.getJSONArray("pics")));
            return obj("basicInfo", basic, "goodsList", ret.getJSONArray("goods"));
        });
        s.my("GET order/unevaluated/list/#", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : s.order.mine(r.me))
                if (o.getIntValue("evaluate_flag") == 1) l.add(shopPart(o, "order_no", "order_time", "order_amount", "shop_no"));
            return page(r, l);
        });
        s.my("GET order/unevaluated/detail/{no}", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject g : objs(s.order.get(r.me, r.path("no")).getJSONArray("goods"))) a.add(pick(g, "sku_no", "goods_name", "goods_unit"));
            return a;
        });
        s.my("POST order/evaluate", r -> {
            JSONObject o = s.order.get(r.me, r.s("order_no"));
            if (o.getIntValue("evaluate_flag") != 1) throw fail("该订单不能评价");
            JSONArray pics = new JSONArray();
            for (Object p : r.a("pics")) if (str(p) != null) pics.add(p);
            reviews.add(obj("shop_no", o.getIntValue("shop_no"), "order_no", o.getString("order_no"), "buyer_no", r.me.no(),
                    "buyer_name", r.me.info.getString("buyer_name"), "avatar", r.me.bag.getOrDefault("avatar_key", ""),
                    "seller_score", qty(r.d("seller_score")), "delivery_score", qty(r.d("delivery_score")), "remark", r.s("remark", ""), "reply", "",
                    "pics", pics, "goods_fine", r.a("goods_fine"), "goods_bad", r.a("goods_bad"), "evaluate_time", now()));
            o.put("evaluate_flag", 0);
            return null;
        });
        s.my("GET order/evaluated/list/#", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject e : Profile.reversed(reviews)) {
                if (!r.me.no().equals(e.getString("buyer_no"))) continue;
                JSONObject row = shopPart(s.order.find(e.getString("order_no")), "order_no", "order_time", "order_amount");
                row.putAll(obj("seller_score", qty(e.get("seller_score")), "delivery_score", qty(e.get("delivery_score")), "goods_fine", names(e.getJSONArray("goods_fine")),
                        "goods_bad", names(e.getJSONArray("goods_bad")), "remark", e.getString("remark"), "pics", s.urls(e.getJSONArray("pics"))));
                l.add(row);
            }
            return page(r, l);
        });
    }

    /** An order's fields with those of its shop, as the return and review lists pass the row on. */
    private JSONObject shopPart(JSONObject o, String... keys) {
        JSONObject row = pick(o, keys);
        JSONObject shop = s.shop.row(o.getIntValue("shop_no"), null, null);
        row.putAll(pick(shop, "shop_name", "shop_logo", "shop_address", "shop_phone", "monthly_sales", "focus_number"));
        return row;
    }

    private String names(JSONArray skus) {
        List<String> l = new ArrayList<>();
        if (skus != null) for (Object sku : skus) if (s.goods.sku(parseInt(str(sku), 0)) != null) l.add(s.goods.goodsOf(s.goods.sku(parseInt(str(sku), 0))).getString("goods_name"));
        return String.join("、", l);
    }

    List<JSONObject> reviewsOf(int shopNo) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject e : reviews) if (e.getIntValue("shop_no") == shopNo) l.add(e);
        return l;
    }

    /** {good, bad} marks of a SKU in the reviews. */
    int[] marks(int sku) {
        int[] n = new int[2];
        for (JSONObject e : reviews) {
            if (e.getJSONArray("goods_fine") != null && e.getJSONArray("goods_fine").contains(sku)) n[0]++;
            if (e.getJSONArray("goods_bad") != null && e.getJSONArray("goods_bad").contains(sku)) n[1]++;
        }
        return n;
    }

    List<JSONObject> ofOrder(String orderNo) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject ret : returns.values()) if (ret.getString("order_no").equals(orderNo)) l.add(ret);
        return l;
    }

    /** The open returns of a buyer (not done, rejected or cancelled). */
    int open(Buyer me) {
        int n = 0;
        for (JSONObject ret : returns.values()) if (ret.getString("buyer_no").equals(me.no()) && ret.getIntValue("return_status") < 40) n++;
        return n;
    }

    /** The quantity of a SKU of an order that is returned or asked back (rejected and cancelled returns left out). */
    BigDecimal returned(String orderNo, int sku) { return returned(orderNo, sku, true); }

    /** The same, leaving out (atReceipt false) what was sent back at receipt, which was never received. */
    BigDecimal returned(String orderNo, int sku, boolean atReceipt) {
        BigDecimal q = BigDecimal.ZERO;
        for (JSONObject ret : ofOrder(orderNo))
            if (ret.getIntValue("return_status") < 97 && (atReceipt || !ret.containsKey("on_receipt")))
                for (JSONObject g : objs(ret.getJSONArray("goods"))) if (g.getIntValue("sku_no") == sku) q = q.add(g.getBigDecimal("return_quantity"));
        return q;
    }

    BigDecimal refund(JSONObject ret) {
        BigDecimal sum = money(0);
        for (JSONObject g : objs(ret.getJSONArray("goods"))) sum = sum.add(g.getBigDecimal("refund_amount"));
        return sum;
    }

    /** The lines of a received order with what may still be returned. */
    private JSONArray returnable(JSONObject o) {
        JSONArray a = new JSONArray();
        int st = o.getIntValue("order_status");
        if (st != 40 && st != 41 && st != 99) return a;
        for (JSONObject l : objs(o.getJSONArray("goods"))) {
            BigDecimal got = l.get("received_quantity") == null ? l.getBigDecimal("sale_quantity") : l.getBigDecimal("received_quantity");
            BigDecimal left = got.subtract(returned(o.getString("order_no"), l.getIntValue("sku_no"), false)).max(BigDecimal.ZERO);
            JSONObject g = pick(l, "sku_no", "goods_name", "goods_unit", "sale_price");
            g.put("returnable_quantity", qty(left));
            if (left.signum() == 0) g.put("return_refuse_reason", "已全部退货");
            a.add(g);
        }
        return a;
    }

    /** A return of an order: goods as [{skuno, returnquantity, returntype}] (1 return with refund, 2 exchange). */
    JSONObject create(Buyer me, JSONObject o, List<JSONObject> goods, String remark, JSONArray pics) {
        JSONArray lines = new JSONArray();
        for (JSONObject g : goods) {
            JSONObject l = null;
            for (JSONObject x : objs(o.getJSONArray("goods"))) if (x.getIntValue("sku_no") == g.getIntValue("skuno")) l = x;
            if (l == null) throw fail("订单中没有该商品");
            BigDecimal q = dec(g.get("returnquantity"));
            int type = parseInt(str(g.get("returntype")), 1);
            lines.add(obj("sku_no", l.getIntValue("sku_no"), "goods_name", l.getString("goods_name"), "goods_unit", l.getString("goods_unit"),
                    "sale_price", l.getBigDecimal("sale_price"), "return_quantity", qty(q), "return_type", type,
                    "refund_amount", type == 1 ? money(q.multiply(l.getBigDecimal("sale_price"))) : money(0)));
        }
        JSONArray keys = new JSONArray();
        for (Object p : pics) if (str(p) != null) keys.add(p);
        String no = s.bizNo();
        returns.put(no, obj("return_no", no, "buyer_no", me.no(), "order_no", o.getString("order_no"), "shop_no", o.getIntValue("shop_no"),
                "shop_name", o.getString("shop_name"), "shop_phone", o.getString("shop_phone"), "return_status", 10, "return_time", now(),
                "approve_time", "", "returned_time", "", "finish_time", "", "remark", remark, "reply", "", "pics", keys, "goods", lines));
        return returns.get(no);
    }

    /** The seller's side (a test hook): 20 approved, 30 picked up, 99 done (the refund is taken off the order), 97 rejected. */
    void setStatus(String no, int status) {
        JSONObject ret = returns.get(no);
        if (ret == null) throw fail("退货单不存在");
        ret.put("return_status", status);
        String key = status == 20 ? "approve_time" : status == 30 ? "returned_time" : "finish_time";
        ret.put(key, now());
        if (status == 97) ret.put("reply", "商家拒绝退货");
        if (status == 99) {
            JSONObject o = s.order.find(ret.getString("order_no"));
            o.put("refund_amount", money(o.get("refund_amount")).add(refund(ret)));
            s.order.settle(o);
        }
    }
}
