// Part of the mall server replacement (see MallServer): answers vouchers: the coupon centre, claims, shop activities and the buyer's records (promotion/, shop/promotion/{no}).
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.*;

import static mallserver.MallServer.*;

/**
 * Vouchers: templates of the data file (voucher_no; issued by a shop or the platform, with a scope of everything,
 * some shops or some SKUs) and the buyers' claimed copies, the records (sub_no), which orders and payments use up.
 * voucher_type 1 pay voucher (used at payment), 3 freight voucher and 5 spend-X-save-Y (used when ordering).
 */
class Promotion {
    final MallServer s;
    final Map<String, JSONObject> templates = new LinkedHashMap<>();
    final Map<String, JSONObject> records = new LinkedHashMap<>();

    Promotion(MallServer s) {
        this.s = s;
        for (JSONObject v : objs(s.arr("vouchers"))) templates.put(v.getString("voucher_no"), v);
        s.any("GET promotion/voucher/list/#", r -> {
            int type = r.i("voucher_type", 0);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject v : open()) if (type == 0 || v.getIntValue("voucher_type") == type) l.add(centre(v, r.me));
            return page(r, l);
        });
        s.my("POST promotion/voucher/receive", r -> { claim(r.me, get(r.s("voucher_no")), 0); return null; });
        s.any("GET promotion/voucher/scope", r -> {
            JSONObject v = get(r.s("voucher_no"));
            JSONArray shops = v.getJSONArray("scope_shop_nos");
            int type = v.getIntValue("scope_type");
            return obj("scope_type", type, "scope_shops", type == 1 ? shops.size() : 0, "scope_shop_no", type == 1 && shops.size() == 1 ? shops.getIntValue(0) : 0);
        });
        s.any("GET promotion/shopactivity", r -> {
            int key = r.i("key", 0), type = r.i("type", 1);
            int shopNo = type == 1 ? key : s.goods.goodsOf(s.goods.get(key)).getIntValue("shop_no");
            JSONArray a = new JSONArray();
            for (JSONObject v : templates.values()) {
                if (v.getIntValue("shop_no") != shopNo || !inScope(v, shopNo, type == 2 ? key : 0) || !started(v)) continue;
                List<JSONObject> mine = mine(r.me, v.getString("voucher_no"));
                int unused = 0;
                for (JSONObject rec : mine) if (status(rec) == 1) unused++;
                a.add(obj("id", v.getIntValue("id"), "voucher_no", v.getString("voucher_no"), "title", v.getString("title"), "description", v.getString("description"),
                        "denomination", money(v.get("denomination")).toPlainString(), "order_amount", money(v.get("order_amount")).toPlainString(),
                        "voucher_type", v.getIntValue("voucher_type"), "begin_date", v.getString("begin_date"), "end_date", v.getString("end_date"),
                        "date_type", v.getIntValue("date_type"), "per_num", v.getIntValue("per_num"), "status", 1, "use_cnt", mine.size(), "have_cnt", unused,
                        "gain_flag", claimed(v) < v.getIntValue("total") ? 1 : 0, "open_flag", v.getIntValue("open_flag")));
            }
            return a;
        });
        s.my("GET promotion/record/list", r -> {
            int status = r.i("status", 0), type = r.i("voucher_type", 0);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject rec : Profile.reversed(mine(r.me, null)))
                if ((status == 0 || status(rec) == status) && (type == 0 || rec.getIntValue("voucher_type") == type)) l.add(view(rec));
            return page(r.i("rows", 10), r.i("page", 1), l);
        });
        s.my("GET promotion/record/unused/list", r -> {
            JSONArray a = new JSONArray();
            BigDecimal amount = r.d("order_amount");
            for (JSONObject rec : mine(r.me, null))
                if (status(rec) == 1 && rec.getIntValue("voucher_type") == 1) {
                    JSONObject o = view(rec);
                    o.put("status", amount.compareTo(dec(rec.get("order_amount"))) >= 0 && started(rec) ? 1 : 0);
                    a.add(o);
                }
            return a;
        });
        s.my("POST promotion/record/unused/order/list", r -> {
            JSONArray a = new JSONArray();
            JSONObject shop = objs(r.a("shop_goods")).isEmpty() ? new JSONObject() : objs(r.a("shop_goods")).get(0);
            List<JSONObject> lines = new ArrayList<>();
            BigDecimal amount = BigDecimal.ZERO;
            for (JSONObject g : objs(shop.getJSONArray("goods"))) {
                JSONObject line = s.order.line(s.goods.get(g.getIntValue("skuno")), dec(g.get("bookingquantity")), "");
                lines.add(line);
                amount = amount.add(line.getBigDecimal("booking_amount"));
            }
            for (JSONObject rec : mine(r.me, null)) {
                if (status(rec) != 1 || rec.getIntValue("voucher_type") == 1) continue;
                JSONObject o = view(rec);
                String why = unusable(rec, shop.getIntValue("shopno"), lines, shop.getIntValue("deliverytype"), amount);
                o.put("denomination", money(rec.get("denomination")).toPlainString());
                o.put("status", why == null ? 1 : 0);
                o.put("unavailable_reason", why == null ? "" : why);
                a.add(o);
            }
            return a;
        });
        s.my("GET promotion/record/unnotice", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject rec : mine(r.me, null))
                if (rec.getIntValue("notice") == 0 && status(rec) == 1) {
                    JSONObject o = view(rec);
                    o.put("menu_channel", rec.getString("menu_channel"));
                    o.put("menu_flag", rec.getString("menu_flag"));
                    a.add(o);
                }
            return a;
        });
        s.my("GET promotion/record/changenotice", r -> {
            for (String sub : r.all("sub_nos")) {
                JSONObject rec = records.get(sub);
                if (rec != null && rec.getString("buyer_no").equals(r.me.no())) rec.put("notice", 1);
            }
            return null;
        });
        s.any("GET shop/promotion/{no}", r -> centre(get(r.path("no")), r.me));
    }

    JSONObject template(String no) { return no == null ? null : templates.get(no); }

    JSONObject get(String no) {
        JSONObject v = template(no);
        if (v == null) throw fail("优惠券不存在");
        return v;
    }

    static boolean started(JSONObject v) { return v.getString("begin_date").compareTo(now()) <= 0; }

    /** Templates that can be claimed now. */
    List<JSONObject> open() {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject v : templates.values())
            if (v.getIntValue("open_flag") == 1 && v.getString("end_date").compareTo(now()) > 0 && v.getIntValue("new_people") == 0) l.add(v);
        return l;
    }

    boolean inScope(JSONObject v, int shopNo, int skuNo) {
        switch (v.getIntValue("scope_type")) {
            case 0: return true;
            case 1: return v.getJSONArray("scope_shop_nos").contains(shopNo);
            default:
                if (skuNo != 0) return v.getJSONArray("scope_sku_nos").contains(skuNo);
                for (Object sku : v.getJSONArray("scope_sku_nos")) if (s.goods.goodsOf(s.goods.get(parseInt(str(sku), 0))).getIntValue("shop_no") == shopNo) return true;
                return false;
        }
    }

    /** Whether a shop (or one of its SKUs) has a voucher of its own on offer: the coupon badge. */
    boolean covers(int shopNo, int skuNo) {
        for (JSONObject v : open()) if (v.getIntValue("shop_no") == shopNo && inScope(v, shopNo, skuNo)) return true;
        return false;
    }

    int claimed(JSONObject v) {
        int n = 0;
        for (JSONObject rec : records.values()) if (rec.getString("voucher_no").equals(v.getString("voucher_no"))) n++;
        return n;
    }

    List<JSONObject> mine(Buyer me, String voucherNo) {
        List<JSONObject> l = new ArrayList<>();
        if (me != null) for (JSONObject rec : records.values())
            if (rec.getString("buyer_no").equals(me.no()) && (voucherNo == null || rec.getString("voucher_no").equals(voucherNo))) l.add(rec);
        return l;
    }

    /** 1 unused, 2 used, 3 expired. */
    static int status(JSONObject rec) {
        int st = rec.getIntValue("status");
        return st == 1 && rec.getString("end_date").compareTo(now()) < 0 ? 3 : st;
    }

    private JSONObject centre(JSONObject v, Buyer me) {
        int unused = 0, mineCount = mine(me, v.getString("voucher_no")).size(), total = Math.max(1, v.getIntValue("total"));
        for (JSONObject rec : mine(me, v.getString("voucher_no"))) if (status(rec) == 1) unused++;
        JSONObject o = pick(v, "voucher_no", "voucher_type", "title", "description", "begin_date", "end_date", "per_num");
        o.put("denomination", money(v.get("denomination")));
        o.put("order_amount", money(v.get("order_amount")));
        o.put("percent", Math.min(100, claimed(v) * 100 / total));
        o.put("available", claimed(v) < v.getIntValue("total") && mineCount < v.getIntValue("per_num") ? 1 : 0);
        o.put("voucher_avaliable", started(v) ? "1" : "0");
        o.put("unused_num", unused);
        o.put("use_scope", scopeText(v));
        return o;
    }

    String scopeText(JSONObject v) {
        switch (v.getIntValue("scope_type")) {
            case 0: return "全平台通用";
            case 1: {
                List<String> names = new ArrayList<>();
                for (Object no : v.getJSONArray("scope_shop_nos")) names.add(s.shop.get(parseInt(str(no), 0)).getString("shop_name"));
                return "限" + String.join("、", names) + "使用";
            }
            default: return "限指定商品使用";
        }
    }

    JSONObject view(JSONObject rec) {
        JSONObject o = pick(rec, "sub_no", "voucher_no", "voucher_type", "title", "description", "begin_date", "end_date", "use_scope");
        o.put("denomination", money(rec.get("denomination")));
        o.put("order_amount", money(rec.get("order_amount")));
        o.put("status", status(rec));
        return o;
    }

    /** Claims a copy of a template (days of validity from now when date_type is 2); notice 0 until the home page shows it. */
    JSONObject claim(Buyer me, JSONObject v, int notice) {
        if (v.getIntValue("open_flag") != 1 || v.getString("end_date").compareTo(now()) < 0) throw fail("该优惠券已停止领取");
        if (claimed(v) >= v.getIntValue("total")) throw fail("优惠券已领完");
        if (mine(me, v.getString("voucher_no")).size() >= v.getIntValue("per_num")) throw fail("已达到领取上限");
        String sub = s.bizNo();
        boolean days = v.getIntValue("date_type") == 2;
        JSONObject rec = pick(v, "voucher_no", "voucher_type", "title", "description", "denomination", "order_amount", "menu_channel", "menu_flag");
        rec.putAll(obj("sub_no", sub, "buyer_no", me.no(), "begin_date", days ? now() : v.getString("begin_date"),
                "end_date", days ? time(System.currentTimeMillis() + v.getIntValue("days") * 86400000L) : v.getString("end_date"),
                "status", 1, "use_scope", v.getIntValue("scope_type"), "notice", notice, "scope_voucher", v.getString("voucher_no"), "received_time", now()));
        records.put(sub, rec);
        return rec;
    }

    /** New buyers get the data file's new_people vouchers; they show in promotion/record/unnotice. */
    void signedUp(Buyer b) {
        for (JSONObject v : templates.values()) if (v.getIntValue("new_people") == 1) claim(b, v, 0);
    }

    private JSONObject mineRecord(Buyer me, String sub) {
        JSONObject rec = sub == null ? null : records.get(sub);
        if (rec == null || !rec.getString("buyer_no").equals(me.no())) throw fail("优惠券不存在");
        if (status(rec) != 1) throw fail("优惠券已使用或已过期");
        return rec;
    }

    private String unusable(JSONObject rec, int shopNo, List<JSONObject> lines, int deliveryType, BigDecimal goodsAmount) {
        JSONObject v = template(rec.getString("voucher_no"));
        if (!started(rec)) return "未到使用时间";
        BigDecimal amount = BigDecimal.ZERO;
        for (JSONObject l : lines) if (inScope(v, shopNo, l.getIntValue("sku_no"))) amount = amount.add(l.getBigDecimal("booking_amount"));
        if (amount.signum() == 0) return "订单商品不在使用范围内";
        if (rec.getIntValue("voucher_type") == 3 && deliveryType != 10) return "运费券仅限送货上门订单";
        if (amount.compareTo(dec(rec.get("order_amount"))) < 0) return "未满" + money(rec.get("order_amount")) + "元";
        return null;
    }

    /** A freight or spend-X-save-Y voucher applied to an order being placed: checked and used up. */
    JSONObject forOrder(Buyer me, String sub, int shopNo, List<JSONObject> lines, int deliveryType, BigDecimal goodsAmount) {
        JSONObject rec = mineRecord(me, sub);
        String why = rec.getIntValue("voucher_type") == 1 ? "支付券请在付款时使用" : unusable(rec, shopNo, lines, deliveryType, goodsAmount);
        if (why != null) throw fail(rec.getString("title") + ": " + why);
        rec.put("status", 2);
        return rec;
    }

    /** A pay voucher chosen for a payment (used up when the payment is made). */
    JSONObject forPayment(Buyer me, String sub, BigDecimal due, int orderType) {
        JSONObject rec = mineRecord(me, sub);
        if (rec.getIntValue("voucher_type") != 1) throw fail("该优惠券不能用于付款");
        if (due.compareTo(dec(rec.get("order_amount"))) < 0) throw fail("未满" + money(rec.get("order_amount")) + "元");
        return rec;
    }

    JSONObject use(String sub) {
        JSONObject rec = records.get(sub);
        if (rec == null || status(rec) != 1) return null;
        rec.put("status", 2);
        return rec;
    }

    void release(String sub) { JSONObject rec = records.get(sub); if (rec != null) rec.put("status", 1); }
}
