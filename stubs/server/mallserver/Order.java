// Part of the mall server replacement (see MallServer): answers cart check, order parameters and delivery fee, orders and main orders, payments, the "my" badge counts.
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;

import static mallserver.MallServer.*;

/**
 * Cart check, order parameters, delivery fee, orders (place, list, detail, cancel, confirm, buy again), main orders
 * (several shop orders placed at once through another channel of the mall, paid together), payments and the "my" badge
 * counts. There is no cart on the server: the app keeps it. Payments are a billing stand-in: they stay
 * unpaid until a test marks them paid (MallServer.markPaid).
 */
class Order {
    final MallServer s;
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    final Map<String, JSONObject> payments = new LinkedHashMap<>();
    final Map<String, JSONObject> mains = new LinkedHashMap<>();
    private final Map<Integer, Integer> sold = new HashMap<>();
    String lastPayNo;

    Order(MallServer s) {
        this.s = s;
        s.any("GET order/goods/salescheck", r -> {
            JSONArray a = new JSONArray();
            for (String no : r.s("sku_nos", "").split(",")) {
                int sku = parseInt(no, 0);
                if (s.goods.sku(sku) != null) a.add(s.goods.row(sku, r.me));
            }
            return a;
        });
        s.any("GET order/params", r -> {
            JSONObject c = s.data.getJSONObject("config"), shop = r.i("shop_no", 0) == 0 ? null : s.shop.get(r.i("shop_no", 0));
            JSONArray times = new JSONArray(), v1 = new JSONArray(), v2 = new JSONArray(), v3 = new JSONArray();
            String[] names = {"今天", "明天", "后天"};
            for (int day = 0; day < 3; day++) {
                JSONArray slots = new JSONArray();
                for (Object t : c.getJSONArray("delivery_slots")) {
                    String[] be = t.toString().split("-");
                    if (day == 0 && be[0].compareTo(new java.text.SimpleDateFormat("HH:mm").format(new Date())) <= 0) continue;
                    slots.add(obj("begin_time", be[0], "end_time", be[1]));
                    JSONObject legacy = obj("date", today(day), "time", t.toString(), "dateString", names[day]);
                    (day == 0 ? v1 : v2).add(legacy);
                    v3.add(legacy);
                }
                if (!slots.isEmpty()) times.add(obj("date_name", names[day] + " " + today(day).substring(5), "date_value", today(day), "times", slots));
            }
            JSONArray channels = new JSONArray();
            for (JSONObject ch : objs(c.getJSONArray("pay_channels"))) { JSONObject o = ch.clone(); o.put("channel_icon", s.url(ch.getString("channel_icon"))); channels.add(o); }
            return obj("delivery_type", shop == null ? "10,20" : shop.getString("delivery_type"),
                    "order_prepay_ratio", shop == null ? 0 : shop.getIntValue("order_prepay_ratio"), "delivery_times", times,
                    "delivery_time", obj("value1", v1, "value2", v2, "value3", v3), "pay_channels", channels);
        });
        s.my("POST order/querydeliveryfee", r -> {
            JSONObject shop = s.shop.get(r.i("shop_no", 0));
            BigDecimal amount = BigDecimal.ZERO;
            for (JSONObject g : objs(r.a("goods"))) amount = amount.add(dec(s.goods.get(g.getIntValue("skuno")).get("goods_price")).multiply(dec(g.get("bookingquantity"))));
            int id = r.i("delivery_address_id", 0);
            JSONObject address = id == 0 ? null : s.address.find(r.me, id);
            BigDecimal fee = fee(shop, amount, r.i("delivery_type", 10));
            boolean inRange = address == null || s.shop.distance(address.getString("coordinate"), shop.getString("coordinate")).intValue() <= shop.getIntValue("delivery_distance_max");
            String free = "满" + money(shop.get("free_delivery_amount")) + "元免配送费";
            return obj("delivery_fee", fee, "free_desc", free, "freeDesc", free, "delivery_sope", inRange ? 1 : 0, "rules", Shop.deliveryRules(shop), "amount", money(amount));
        });
        s.my("POST order", this::submit);
        s.my("GET order/main/buyer/list/#", r -> {
            String phase = r.s("order_phase");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : mainsOf(r.me)) {
                int st = m.getIntValue("order_status");
                if (phase == null || phase.equals(String.valueOf(st)))
                    rows.add(obj("order_no", m.getString("order_no"), "order_type", 1, "order_status", st, "order_phase", st, "main_flag", 1, "shop_no", 0,
                            "order_amount", m.get("order_amount"), "order_time", m.getString("order_time"), "evaluate_flag", 0, "goods_pics", m.get("goods_pics")));
            }
            for (JSONObject o : mine(r.me)) {
                if (inMain(o) || phase != null && !phase.equals(String.valueOf(phase(o)))) continue;
                JSONArray pics = new JSONArray();
                for (JSONObject g : objs(o.getJSONArray("goods"))) pics.add(g.getString("goods_pic"));
                rows.add(obj("order_no", o.getString("order_no"), "order_type", 0, "order_status", o.getIntValue("order_status"), "order_phase", phase(o),
                        "main_flag", 0, "shop_no", o.getIntValue("shop_no"), "shop_name", o.getString("shop_name"), "shop_phone", o.getString("shop_phone"),
                        "order_amount", o.get("order_amount"), "order_time", o.getString("order_time"), "evaluate_flag", o.getIntValue("evaluate_flag"), "goods_pics", pics));
            }
            rows.addAll(s.group.orderRows(r.me, phase));
            rows.sort(Comparator.comparing((JSONObject o) -> o.getString("order_time")).reversed());
            return page(r, rows);
        });
        s.my("GET order/buyer/detail/{no}", r -> detail(get(r.me, r.path("no"))));
        s.my("PUT order/buyer/cancel", r -> { cancel(get(r.me, r.s("order_no")), "买家取消"); return null; });
        s.my("PUT order/buyer/confirm", r -> {
            JSONObject o = get(r.me, r.s("order_no"));
            if (o.getIntValue("order_status") != 30) throw fail("订单当前状态不能确认收货");
            Map<Integer, JSONObject> received = new HashMap<>();
            for (JSONObject g : objs(r.a("received_goods"))) received.put(g.getIntValue("skuno"), g);
            receive(o, received, r.me, "");
            return null;
        });
        s.my("GET order/quickbuy/{no}", r -> {
            JSONObject o = get(r.me, r.path("no")), shop = s.shop.get(o.getIntValue("shop_no"));
            JSONArray goods = new JSONArray();
            for (JSONObject g : objs(o.getJSONArray("goods"))) {
                if (s.goods.sku(g.getIntValue("sku_no")) == null) continue;
                JSONObject row = s.goods.row(g.getIntValue("sku_no"), r.me);
                row.put("quantity", g.getBigDecimal("booking_quantity").intValue());
                goods.add(row);
            }
            return obj("shop", obj("shop_no", shop.getIntValue("shop_no"), "shop_name", shop.getString("shop_name"), "check_stock", shop.getIntValue("check_stock"),
                    "minimum_order_amount", money(shop.get("minimum_order_amount"))), "goods", goods);
        });
        s.my("GET order/main/buyer/detail/{no}", r -> main(getMain(r.me, r.path("no"))));
        s.my("GET order/main/buyer/cancel", r -> {
            JSONObject m = getMain(r.me, r.s("order_no"));
            if (main(m).getIntValue("order_status") != 10) throw fail("订单当前状态不能取消");
            for (JSONObject o : subs(m)) if (o.getIntValue("order_status") <= 11) cancel(o, "买家取消");
            return null;
        });
        s.my("GET order/main/pay/{no}", r -> {
            JSONObject m = getMain(r.me, r.path("no"));
            BigDecimal due = BigDecimal.ZERO;
            StringJoiner shops = new StringJoiner("、");
            for (JSONObject o : subs(m)) if (o.getIntValue("order_status") == 11) { due = due.add(due(o)); shops.add(o.getString("shop_name")); }
            if (due.signum() <= 0) throw fail("订单当前无需支付");
            return pay(r.me, "main", m.getString("order_no"), shops.toString(), due, r.s("voucher_record_no"), 3, r.i("pay_channel", 0));
        });
        s.my("GET order/pay/{no}", r -> {
            JSONObject o = get(r.me, r.path("no"));
            BigDecimal due = due(o);
            if (due.signum() <= 0) throw fail("订单当前无需支付");
            return pay(r.me, "order", o.getString("order_no"), o.getString("shop_name"), due, r.s("voucher_record_no"), 1, r.i("pay_channel", 0));
        });
        s.any("GET pay/status/{no}", r -> {
            JSONObject p = payments.get(r.path("no"));
            if (p == null) throw fail("支付单不存在");
            return p.getBooleanValue("paid") ? "1" : "0";
        });
        s.my("GET statistics/summary/", r -> {
            int[] n = new int[7];
            for (JSONObject m : mainsOf(r.me)) if (m.getIntValue("order_status") == 10) n[1]++;
            for (JSONObject o : mine(r.me)) {
                if (inMain(o)) continue;
                int st = o.getIntValue("order_status");
                if (st == 10) n[0]++;
                if (st == 11 || st == 40) n[1]++;
                if (st == 20 || st == 30) n[2]++;
                if (o.getIntValue("evaluate_flag") == 1) n[3]++;
            }
            n[4] = s.afterSale.open(r.me);
            n[5] = s.bill.unpaid(r.me);
            n[6] = s.invoice.invoiceable(r.me).size();
            return obj("order_unaccepted", n[0], "order_unpaid", n[1], "order_unreceived", n[2], "order_unevaluated", n[3],
                    "order_returning", n[4], "bill_unpaid", n[5], "invoiceable", n[6]);
        });
    }

    int sold(int sku) { return sold.getOrDefault(sku, 0); }

    JSONObject find(String no) { return no == null ? null : orders.get(no); }

    JSONObject get(Buyer me, String no) {
        JSONObject o = find(no);
        if (o == null || !o.getString("buyer_no").equals(me.no())) throw fail("订单不存在");
        expire(o);
        return o;
    }

    /** The buyer's orders, newest first. */
    List<JSONObject> mine(Buyer me) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : orders.values()) if (o.getString("buyer_no").equals(me.no())) { expire(o); l.add(0, o); }
        return l;
    }

    static int phase(JSONObject o) {
        switch (o.getIntValue("order_status")) {
            case 10: case 11: case 40: return 10;
            case 98: return 98;
            case 99: return 99;
            default: return 20;
        }
    }

    BigDecimal fee(JSONObject shop, BigDecimal goodsAmount, int deliveryType) {
        if (deliveryType != 10 || goodsAmount.compareTo(dec(shop.get("free_delivery_amount"))) >= 0) return money(0);
        return money(shop.get("delivery_fee"));
    }

    /** What is to pay now: the rest of the prepayment while unpaid (11), what is owed after receipt (40). */
    static BigDecimal due(JSONObject o) {
        int st = o.getIntValue("order_status");
        return st == 11 ? money(o.get("prepay_amount")).subtract(money(o.get("paid_amount"))) : st == 40 ? arrearage(o) : BigDecimal.ZERO;
    }

    static BigDecimal arrearage(JSONObject o) {
        return money(o.get("order_amount")).subtract(money(o.get("refund_amount"))).subtract(money(o.get("paid_amount"))).subtract(money(o.get("voucher_amount")));
    }

    /** An order line priced from the catalogue: booked price, quantity and amount, and its pack fees. */
    JSONObject line(JSONObject sku, BigDecimal quantity, String remark) {
        JSONObject row = s.goods.row(sku.getIntValue("sku_no"), null);
        BigDecimal price = money(sku.get("goods_price")), amount = money(price.multiply(quantity));
        JSONArray fees = new JSONArray();
        for (JSONObject f : objs(sku.getJSONArray("pack_fees"))) {
            BigDecimal packs = quantity.divide(dec(f.get("quantity")), 0, RoundingMode.UP);
            fees.add(obj("fee_name", f.getString("fee_name"), "amount", money(f.get("amount")), "pack_unit", f.getString("pack_unit"),
                    "pack_quantity", packs.intValue(), "pack_fee", money(packs.multiply(dec(f.get("amount"))))));
        }
        return obj("sku_no", sku.getIntValue("sku_no"), "goods_no", row.getIntValue("goods_no"), "goods_name", row.getString("goods_name"),
                "goods_pic", row.getString("goods_pic"), "goods_unit", row.getString("goods_unit"), "booking_price", price, "booking_quantity", qty(quantity),
                "booking_amount", amount, "sale_price", price, "sale_quantity", qty(quantity), "sale_amount", amount, "remark", remark == null ? "" : remark,
                "order_qualificationPictures", s.urls(s.goods.goodsOf(sku).getJSONArray("certification_pics")), "pack_fees", fees);
    }

    static BigDecimal packAmount(List<JSONObject> lines) {
        BigDecimal sum = money(0);
        for (JSONObject l : lines) for (JSONObject f : objs(l.getJSONArray("pack_fees"))) sum = sum.add(money(f.get("pack_fee")));
        return sum;
    }

    /**
     * A main order placed through another channel of the mall (MallServer.placeMainOrder): lines of sku and quantity,
     * placed as one order per shop (delivered to the default address, paid the given way) under one main order.
     */
    String placeMain(Buyer me, int payType, int... skuQuantity) {
        Map<Integer, JSONArray> perShop = new LinkedHashMap<>();
        for (int i = 0; i + 1 < skuQuantity.length; i += 2) {
            JSONObject line = obj("skuno", skuQuantity[i], "bookingquantity", skuQuantity[i + 1]);
            perShop.computeIfAbsent(s.goods.goodsOf(s.goods.get(skuQuantity[i])).getIntValue("shop_no"), k -> new JSONArray()).add(line);
        }
        JSONObject address = s.address.byDefault(me);
        String no = s.bizNo(), slot = s.data.getJSONObject("config").getJSONArray("delivery_slots").getString(0);
        JSONArray subs = new JSONArray();
        for (Map.Entry<Integer, JSONArray> e : perShop.entrySet()) {
            Req r = new Req();
            r.me = me;
            r.p = (JSONObject) normAll(obj("shop_no", e.getKey(), "goods", e.getValue(), "delivery_type", 10, "pay_type", payType,
                    "delivery_address_id", address == null ? 0 : address.get("address_id"), "expected_delivery_date", today(1), "expected_delivery_time", slot));
            JSONObject o = find(((JSONObject) submit(r)).getString("order_no"));
            o.put("main_no", no);
            subs.add(o.getString("order_no"));
        }
        mains.put(no, obj("order_no", no, "buyer_no", me.no(), "subs", subs));
        return no;
    }

    JSONObject getMain(Buyer me, String no) {
        JSONObject m = no == null ? null : mains.get(no);
        if (m == null || !m.getString("buyer_no").equals(me.no())) throw fail("订单不存在");
        return m;
    }

    List<JSONObject> subs(JSONObject m) {
        List<JSONObject> l = new ArrayList<>();
        for (Object no : m.getJSONArray("subs")) { JSONObject o = find(str(no)); expire(o); l.add(o); }
        return l;
    }

    /**
     * A main order as its detail shows it, summed from its shop orders: 10 while one awaits payment, 98 once all are
     * cancelled, else 20 (paid: its shop orders go on alone and the list shows them instead).
     */
    JSONObject main(JSONObject m) {
        int status = 98;
        long left = Long.MAX_VALUE;
        BigDecimal amount = money(0), discount = money(0), prepay = money(0), fee = money(0);
        JSONArray shops = new JSONArray(), pics = new JSONArray();
        List<JSONObject> subs = subs(m);
        for (JSONObject o : subs) {
            int st = o.getIntValue("order_status");
            if (st == 11) { status = 10; left = Math.min(left, remaining(o)); }
            else if (st != 98 && status == 98) status = 20;
            amount = amount.add(money(o.get("order_amount")));
            discount = discount.add(money(o.get("discount_amount")));
            prepay = prepay.add(money(o.get("prepay_amount")));
            fee = fee.add(money(o.get("delivery_fee")));
            JSONObject shop = pick(o, "order_no", "order_status", "shop_no", "shop_name", "shop_logo", "shop_phone", "delivery_type", "pay_type", "delivery_fee",
                    "order_amount", "prepay_amount", "goods");
            shop.put("remark", o.getString("order_remark"));
            shops.add(shop);
            for (JSONObject g : objs(o.getJSONArray("goods"))) pics.add(g.getString("goods_pic"));
        }
        JSONObject d = pick(subs.get(0), "order_time", "buyer_contacts", "buyer_contacts_phone", "delivery_address", "expected_delivery_time");
        d.putAll(obj("order_no", m.getString("order_no"), "order_status", status, "remaining_time", status == 10 ? left : 0, "sale_amount", amount.add(discount),
                "discount_amount", discount, "order_amount", amount, "prepay_amount", prepay, "delivery_fee", fee, "shops", shops, "goods_pics", pics));
        return d;
    }

    /** The buyer's main orders that are still whole (awaiting payment or cancelled), newest first. */
    List<JSONObject> mainsOf(Buyer me) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : mains.values()) {
            JSONObject d = m.getString("buyer_no").equals(me.no()) ? main(m) : null;
            if (d != null && d.getIntValue("order_status") != 20) l.add(0, d);
        }
        return l;
    }

    /** A shop order of a main order that is still whole is listed and counted as part of it. */
    boolean inMain(JSONObject o) {
        return o.containsKey("main_no") && main(mains.get(o.getString("main_no"))).getIntValue("order_status") != 20;
    }

    private Object submit(Req r) {
        Buyer me = r.me;
        JSONObject shop = s.shop.get(r.i("shop_no", 0));
        int shopNo = shop.getIntValue("shop_no"), dtype = r.i("delivery_type", 10), ptype = r.i("pay_type", 10);
        if (shop.getIntValue("operating_status") != 1) throw fail("店铺休息中，暂不接单");
        if (!shop.getString("delivery_type").contains(String.valueOf(dtype))) throw fail("店铺不支持该配送方式");
        List<JSONObject> lines = new ArrayList<>();
        BigDecimal goodsAmount = money(0);
        for (JSONObject g : objs(r.a("goods"))) {
            JSONObject sku = s.goods.get(g.getIntValue("skuno"));
            BigDecimal q = dec(g.get("bookingquantity"));
            if (s.goods.goodsOf(sku).getIntValue("shop_no") != shopNo) throw fail("商品不属于该店铺");
            if (sku.getIntValue("shelf_status") != 1) throw fail(s.goods.goodsOf(sku).getString("goods_name") + "已下架");
            if (q.signum() <= 0) throw fail("请填写订购数量");
            if (shop.getIntValue("check_stock") == 1 && q.compareTo(dec(sku.get("quantity"))) > 0) throw fail(s.goods.goodsOf(sku).getString("goods_name") + "库存不足");
            JSONObject line = line(sku, q, str(g.get("remark")));
            lines.add(line);
            goodsAmount = goodsAmount.add(line.getBigDecimal("booking_amount"));
        }
        if (lines.isEmpty()) throw fail("请选择商品");
        if (goodsAmount.compareTo(dec(shop.get("minimum_order_amount"))) < 0) throw fail("未达到起送金额" + money(shop.get("minimum_order_amount")) + "元");
        JSONObject address = null;
        if (dtype == 10) {
            int id = r.i("delivery_address_id", 0);
            if (id == 0) throw fail("请选择送货地址");
            address = s.address.find(me, id);
        }
        BigDecimal fee = fee(shop, goodsAmount, dtype), discount = money(0);
        JSONArray used = new JSONArray();
        for (Object sub : r.a("vouchers")) {
            JSONObject rec = s.promotion.forOrder(me, str(sub), shopNo, lines, dtype, goodsAmount);
            discount = discount.add(money(rec.get("denomination")));
            used.add(rec.getString("sub_no"));
        }
        BigDecimal amount = goodsAmount.add(packAmount(lines)).add(fee).subtract(discount).max(money(0));
        int ratio = ptype == 10 ? 0 : ptype == 30 ? 100 : shop.getIntValue("order_prepay_ratio");
        String no = s.bizNo();
        JSONObject o = obj("order_no", no, "order_type", 0, "buyer_no", me.no(), "shop_no", shopNo, "shop_name", shop.getString("shop_name"),
                "shop_phone", shop.getString("shop_phone"), "shop_address", shop.getString("shop_address"), "shop_logo", s.url(shop.getString("shop_logo")),
                "order_status", ratio == 0 ? 10 : 11, "pay_status", 10, "pay_type", ptype, "delivery_type", dtype,
                "buyer_contacts", address == null ? me.info.getString("contacts") : address.getString("contacts"),
                "buyer_contacts_phone", address == null ? me.info.getString("contacts_phone") : address.getString("contacts_phone"),
                "delivery_address", address == null ? "到店自提：" + shop.getString("shop_address") : Address.text(address),
                "delivery_address_id", address == null ? 0 : address.getIntValue("address_id"), "order_remark", r.s("remark", ""), "order_time", now(),
                "expected_delivery_date", r.s("expected_delivery_date", ""), "expected_delivery_time", (r.s("expected_delivery_date", "") + " " + r.s("expected_delivery_time", "")).trim(),
                "accepted_time", "", "delivered_time", "", "received_time", "", "canceled_time", "", "canceled_reason", "", "deliveryman", "", "deliveryman_phone", "",
                "booking_amount", goodsAmount, "sale_amount", goodsAmount, "pack_amount", packAmount(lines), "delivery_fee", fee, "discount_amount", discount,
                "voucher_amount", money(0), "settle_discount_amount", money(0), "refund_amount", money(0), "order_amount", amount, "paid_amount", money(0),
                "prepay_amount", money(amount.multiply(BigDecimal.valueOf(ratio)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)),
                "is_settled_via_Voucher", 0, "evaluate_flag", 0, "bill_no", "", "vouchers", used, "created", System.currentTimeMillis(), "goods", lines);
        for (JSONObject l : lines) stock(l.getIntValue("sku_no"), l.getBigDecimal("booking_quantity"), -1);
        orders.put(no, o);
        return obj("order_no", no, "order_status", o.getIntValue("order_status"));
    }

    private void stock(int skuNo, BigDecimal q, int sign) {
        JSONObject sku = s.goods.get(skuNo);
        sku.put("quantity", dec(sku.get("quantity")).add(q.multiply(BigDecimal.valueOf(sign))).intValue());
        sold.merge(skuNo, -sign * q.intValue(), Integer::sum);
    }

    /** An unpaid order past its payment time is cancelled. */
    private void expire(JSONObject o) {
        if (o.getIntValue("order_status") == 11 && remaining(o) <= 0) cancel(o, "支付超时，订单自动取消");
    }

    private long remaining(JSONObject o) {
        int st = o.getIntValue("order_status");
        long limit = s.data.getJSONObject("config").getLongValue(st == 11 ? "pay_minutes" : "accept_minutes") * 60;
        return st == 10 || st == 11 ? Math.max(0, limit - (System.currentTimeMillis() - o.getLongValue("created")) / 1000) : 0;
    }

    void cancel(JSONObject o, String reason) {
        int st = o.getIntValue("order_status");
        if (st != 10 && st != 11) throw fail("订单当前状态不能取消");
        o.put("order_status", 98);
        o.put("canceled_time", now());
        o.put("canceled_reason", reason);
        for (JSONObject l : objs(o.getJSONArray("goods"))) stock(l.getIntValue("sku_no"), l.getBigDecimal("booking_quantity"), 1);
        for (Object sub : o.getJSONArray("vouchers")) s.promotion.release(str(sub));
        if (money(o.get("paid_amount")).signum() > 0) { o.put("refund_amount", o.get("paid_amount")); o.put("pay_status", 31); }
    }

    /** The seller accepts and ships: status 20, then 30 with a delivery note. */
    void ship(String no) {
        JSONObject o = find(no);
        if (o == null) throw fail("订单不存在");
        if (o.getIntValue("order_status") != 10) throw fail("订单当前状态不能发货");
        JSONObject shop = s.shop.get(o.getIntValue("shop_no"));
        o.put("accepted_time", now());
        o.put("order_status", 30);
        o.put("delivered_time", now());
        o.put("deliveryman", shop.getString("deliveryman"));
        o.put("deliveryman_phone", shop.getString("deliveryman_phone"));
        s.delivery.create(o, shop);
    }

    /** Receipt: received quantities per SKU (with an optional return/exchange of the rest); status 40 or 99. */
    void receive(JSONObject o, Map<Integer, JSONObject> received, Buyer me, String remark) {
        List<JSONObject> back = new ArrayList<>();
        for (JSONObject l : objs(o.getJSONArray("goods"))) {
            JSONObject g = received.get(l.getIntValue("sku_no"));
            BigDecimal sale = l.getBigDecimal("sale_quantity"), got = g == null || g.get("receivedquantity") == null ? sale : dec(g.get("receivedquantity")).min(sale);
            l.put("received_quantity", qty(got));
            if (g != null && str(g.get("returntype")) != null && got.compareTo(sale) < 0)
                back.add(obj("skuno", l.getIntValue("sku_no"), "returnquantity", sale.subtract(got), "returntype", parseInt(str(g.get("returntype")), 1)));
        }
        o.put("received_time", now());
        if (!back.isEmpty()) s.afterSale.create(me, o, back, remark, new JSONArray()).put("on_receipt", 1);
        settle(o);
    }

    /** After receipt or a payment: 40 while money is owed, else 99 (done, may be evaluated). */
    void settle(JSONObject o) {
        BigDecimal owed = arrearage(o);
        BigDecimal got = money(o.get("paid_amount")).add(money(o.get("voucher_amount")));
        o.put("arrearage", owed);
        o.put("pay_status", owed.signum() < 0 ? 30 : owed.signum() == 0 ? 99 : got.signum() > 0 ? 20 : 10);
        int st = o.getIntValue("order_status");
        if (st == 30 || st == 40 || st == 41) {
            o.put("order_status", owed.signum() > 0 ? (st == 41 ? 41 : 40) : 99);
            if (o.getIntValue("order_status") == 99 && st != 99) o.put("evaluate_flag", 1);
        }
    }

    JSONObject detail(JSONObject o) {
        JSONObject d = o.clone();
        d.put("arrearage", arrearage(o));
        d.put("remaining_time", remaining(o));
        JSONArray returns = new JSONArray();
        BigDecimal unsettled = money(0);
        for (JSONObject ret : s.afterSale.ofOrder(o.getString("order_no"))) {
            returns.add(obj("return_no", ret.getString("return_no"), "return_time", ret.getString("return_time"), "return_status", ret.getIntValue("return_status")));
            if (ret.getIntValue("return_status") < 40) unsettled = unsettled.add(s.afterSale.refund(ret));
        }
        d.put("exists_order_return", returns.isEmpty() ? "0" : "1");
        d.put("order_return_list", returns);
        d.put("total_unsettled_return_amount", unsettled.signum() == 0 ? (Object) 0 : unsettled);
        JSONArray goods = new JSONArray();
        for (JSONObject l : objs(o.getJSONArray("goods"))) {
            JSONObject g = l.clone();
            BigDecimal back = s.afterSale.returned(o.getString("order_no"), l.getIntValue("sku_no"));
            if (back.signum() > 0) { g.put("return_quantity", qty(back)); g.put("refund_amount", money(back.multiply(l.getBigDecimal("sale_price")))); }
            goods.add(g);
        }
        d.put("goods", goods);
        return d;
    }

    /**
     * A payment of an order, group-buy order or bill: {pay_no, order_amount, payment_amount, shop_name, XData}. The
     * channel data are those of a billing stand-in: nothing is ever charged, and the payment stays unpaid.
     */
    JSONObject pay(Buyer me, String kind, String ref, String shopName, BigDecimal due, String voucher, int orderType, int channel) {
        JSONObject rec = voucher == null ? null : s.promotion.forPayment(me, voucher, due, orderType);
        BigDecimal amount = due.subtract(rec == null ? BigDecimal.ZERO : money(rec.get("denomination"))).max(money(0));
        String payNo = "P" + s.bizNo();
        payments.put(payNo, obj("pay_no", payNo, "kind", kind, "ref", ref, "amount", amount, "voucher", rec == null ? "" : rec.getString("sub_no"), "paid", false, "channel", channel));
        lastPayNo = payNo;
        // The XData fields carry the names of WeChat Pay's app payment request (appid, partnerid,
        // prepayid, package "Sign=WXPay", noncestr, timestamp, sign). WeChat Pay expects a real
        // app id, merchant id, a prepay id it issued itself and a signature over these fields.
        // Here appid and partnerid are the fixed text "stub", prepayid and noncestr are the local
        // pay number, and sign is the fixed text "unsigned". The WeChat SDK would therefore reject
        // these fields and could not start a payment with them.
        return obj("pay_no", payNo, "order_amount", money(due), "payment_amount", amount, "shop_name", shopName,
                "XData", obj("qrCode", "stub-pay:" + payNo, "appid", "stub", "partnerid", "stub", "prepayid", payNo, "package", "Sign=WXPay",
                        "noncestr", payNo, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned", "py_ordr_no", payNo, "cshdk_url", ""));
    }

    /** Money paid (and a voucher's part) to an order: once the prepayment is in, it awaits acceptance (10). */
    private void credit(JSONObject o, BigDecimal amount, BigDecimal off) {
        o.put("paid_amount", money(o.get("paid_amount")).add(amount));
        o.put("voucher_amount", money(o.get("voucher_amount")).add(off));
        if (o.getIntValue("order_status") == 11 && money(o.get("paid_amount")).add(money(o.get("voucher_amount"))).compareTo(money(o.get("prepay_amount"))) >= 0) {
            o.put("order_status", 10);
            o.put("created", System.currentTimeMillis());
        }
        settle(o);
    }

    /** Only tests reach this (MallServer.markPaid): the payment is done and its order, group-buy order or bill moves on. */
    void paid(String payNo) {
        JSONObject p = payments.get(payNo);
        if (p == null || p.getBooleanValue("paid")) throw fail("支付单不存在或已支付");
        p.put("paid", true);
        BigDecimal amount = p.getBigDecimal("amount");
        JSONObject voucher = p.getString("voucher").isEmpty() ? null : s.promotion.use(p.getString("voucher"));
        BigDecimal off = voucher == null ? money(0) : money(voucher.get("denomination"));
        switch (p.getString("kind")) {
            case "order": credit(find(p.getString("ref")), amount, off); break;
            case "main":
                // the voucher is taken off the shop orders' dues in turn
                for (JSONObject o : subs(mains.get(p.getString("ref")))) {
                    if (o.getIntValue("order_status") != 11) continue;
                    BigDecimal due = due(o), part = off.min(due);
                    off = off.subtract(part);
                    credit(o, due.subtract(part), part);
                }
                break;
            case "tuan": s.group.paid(p.getString("ref"), amount); break;
            case "bill": s.bill.paid(p.getString("ref")); break;
        }
    }
}
