// Part of the mall server replacement (see MallServer): answers shop detail, goods and menu, reviews, the shop lists, follows, complaints, minimum order amounts (shop/).
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;

import static mallserver.MallServer.*;

/** Shops of the data file: detail, rows of the shop lists, follows, menu, reviews, complaints. */
class Shop {
    final MallServer s;
    final Map<Integer, JSONObject> shops = new LinkedHashMap<>();

    Shop(MallServer s) {
        this.s = s;
        for (JSONObject o : objs(s.arr("shops"))) shops.put(o.getInteger("shop_no"), o);
        s.any("GET shop/info/basic/{no}", r -> info(r.pathInt("no"), r.me));
        s.my("POST shop/focus/{no}", r -> {
            int no = get(r.pathInt("no")).getIntValue("shop_no");
            Set<Integer> f = s.profile.focusShops(r.me);
            if (!f.remove(no)) f.add(no);
            return null;
        });
        s.any("GET shop/goods/list/{no}", r -> {
            JSONObject shop = get(r.pathInt("no"));
            JSONArray catalogue = new JSONArray(), goods = new JSONArray();
            Set<Integer> badged = new HashSet<>();
            for (JSONObject sku : s.goods.skusOf(shop.getIntValue("shop_no")))
                if (sku.getIntValue("shelf_status") == 1) {
                    JSONObject row = s.goods.row(sku.getIntValue("sku_no"), r.me);
                    goods.add(row);
                    if (row.getIntValue("promotion") == 1) badged.add(row.getIntValue("shop_catalogue_no"));
                }
            for (JSONObject c : objs(shop.getJSONArray("catalogue")))
                catalogue.add(obj("catalogue_no", c.getInteger("catalogue_no"), "catalogue_name", c.getString("catalogue_name"),
                        "promotion", badged.contains(c.getInteger("catalogue_no")) ? 1 : 0));
            return obj("catalogue", catalogue, "goods", goods);
        });
        s.any("GET shop/catalogue/{no}", r -> get(r.pathInt("no")).getJSONArray("catalogue"));
        s.any("GET shop/evaluate/list/#", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject e : Profile.reversed(s.afterSale.reviewsOf(get(r.i("shop_no", 0)).getIntValue("shop_no"))))
                l.add(obj("buyer_name", e.getString("buyer_name"), "avatar", s.url(e.getString("avatar")), "evaluate_time", e.getString("evaluate_time"),
                        "evaluate_score", qty(e.get("seller_score")), "remark", e.getString("remark"), "reply", e.getString("reply"), "pics", s.urls(e.getJSONArray("pics"))));
            return page(r, l);
        });
        s.any("GET shop/all/list/#", r -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONObject voucher = s.promotion.template(r.s("voucher_no"));
            for (Integer no : shops.keySet())
                if (voucher == null || s.promotion.inScope(voucher, no, 0)) rows.add(row(no, r.me, r.s("coordinate")));
            sort(rows, r.i("sort_type", 20));
            JSONObject page = page(r, Goods.filter(rows, FACETS, r.s("filters")));
            page.put("filters", Goods.facets(rows, FACETS));
            return page;
        });
        s.any("GET shop/new/list/#", r -> {
            List<JSONObject> rows = new ArrayList<>(), fresh = new ArrayList<>();
            for (JSONObject shop : shops.values()) if (shop.getIntValue("is_new") == 1) fresh.add(shop);
            fresh.sort(Comparator.comparing((JSONObject o) -> o.getString("opening_date")).reversed());
            for (JSONObject shop : fresh) rows.add(row(shop.getIntValue("shop_no"), r.me, r.s("coordinate")));
            return page(r, rows);
        });
        s.any("GET shop/recommend/list/#", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject shop : shops.values())
                if (shop.getIntValue("recommend") == 1) {
                    JSONObject row = obj("type", "index_recommend_shop_view");
                    row.putAll(row(shop.getIntValue("shop_no"), r.me, r.s("coordinate")));
                    rows.add(row);
                }
            sort(rows, 21);
            return page(r, rows);
        });
        s.my("POST shop/complaint", r -> {
            JSONObject shop = get(r.i("shop_no", 0));
            if (r.s("content") == null) throw fail("请填写投诉内容");
            JSONArray pics = new JSONArray();
            for (Object p : r.a("pics")) if (str(p) != null) pics.add(p);
            r.me.list("complaints").add(obj("shop_no", shop.getIntValue("shop_no"), "complaint_type", r.i("complaint_type", 0),
                    "content", r.s("content"), "contact_phone", r.s("contact_phone", ""), "pics", pics, "time", now()));
            return null;
        });
        s.any("POST shop/info/minimumorderamount", r -> {
            JSONObject o = new JSONObject(true);
            for (Object no : r.a("shop_nos")) o.put(String.valueOf(no), money(get(parseInt(str(no), 0)).get("minimum_order_amount")));
            return o;
        });
    }

    JSONObject find(int no) { return shops.get(no); }

    JSONObject get(int no) {
        JSONObject shop = shops.get(no);
        if (shop == null) throw new Fail(300100, "店铺不存在");
        return shop;
    }

    private static final List<Goods.Facet> FACETS = Arrays.asList(
            new Goods.Facet("配送方式", "delivery_type", o -> Arrays.asList(o.getString("delivery_type_text").split("/"))),
            new Goods.Facet("优惠", "promotion", o -> o.getIntValue("promotion") == 1 ? Collections.singletonList("有优惠券") : Collections.emptyList()));

    static void sort(List<JSONObject> rows, int sortType) {
        if (sortType == 21) rows.sort(Comparator.comparing((JSONObject o) -> o.getIntValue("monthly_sales")).reversed());
        else if (sortType == 23) rows.sort(Comparator.comparing((JSONObject o) -> o.getBigDecimal("shop_distance")));
    }

    int monthlySales(JSONObject shop) {
        int n = shop.getIntValue("monthly_sales");
        for (JSONObject sku : s.goods.skusOf(shop.getIntValue("shop_no"))) n += s.order.sold(sku.getIntValue("sku_no"));
        return n;
    }

    static String deliveryText(String types) {
        List<String> t = new ArrayList<>();
        if (types.contains("10")) t.add("送货上门");
        if (types.contains("20")) t.add("到店自提");
        return String.join("/", t);
    }

    /** A shop as the shop lists, search and category show it. */
    JSONObject row(int no, Buyer me, String coordinate) {
        JSONObject shop = get(no);
        List<JSONObject> reviews = s.afterSale.reviewsOf(no);
        BigDecimal distance = distance(coordinate, shop.getString("coordinate"));
        return obj("shop_no", no, "shop_name", shop.getString("shop_name"), "shop_logo", s.url(shop.getString("shop_logo")),
                "main_products", shop.getString("main_products"), "shop_main_products", shop.getString("main_products"),
                "evaluate_score", score(reviews), "monthly_sales", monthlySales(shop), "promotion", s.promotion.covers(no, 0) ? 1 : 0,
                "minimum_order_amount", money(shop.get("minimum_order_amount")), "order_prepay_ratio", shop.getIntValue("order_prepay_ratio"),
                "delivery_type_text", deliveryText(shop.getString("delivery_type")), "shop_distance", distance,
                "shop_distance_max", shop.getIntValue("delivery_distance_max"), "credit_rating", shop.getIntValue("credit_rating"),
                "check_stock", shop.getIntValue("check_stock"), "shop_check_stock", shop.getIntValue("check_stock"),
                "operating_status", shop.getIntValue("operating_status"), "shop_address", shop.getString("shop_address"),
                "shop_phone", shop.getString("shop_phone"), "focus_number", followers(no), "shop_tags", shop.getJSONArray("tags"),
                "is_focused", me != null && s.profile.focusShops(me).contains(no) ? 1 : 0);
    }

    /** The shop detail (ShopInfoBean). */
    JSONObject info(int no, Buyer me) {
        JSONObject shop = get(no);
        List<JSONObject> reviews = s.afterSale.reviewsOf(no);
        JSONObject o = row(no, me, null);
        o.remove("shop_distance");
        for (String k : new String[]{"delivery_type", "opening_date", "shop_notice", "doorplate", "credentials_type"}) o.put(k, shop.get(k) == null ? "" : shop.get(k));
        o.put("doorplate_picture", s.url(shop.getString("doorplate_picture")));
        o.put("business_license", s.url(shop.getString("business_license")));
        o.put("credentials_picture", s.urls(shop.getJSONArray("credentials_picture")));
        if (shop.containsKey("insure_picture")) o.put("insure_picture", s.urls(shop.getJSONArray("insure_picture")));
        o.put("delivery_rule", deliveryRules(shop));
        int good = 0, medium = 0, bad = 0;
        for (JSONObject e : reviews) { BigDecimal sc = dec(e.get("seller_score")); if (sc.intValue() >= 4) good++; else if (sc.intValue() >= 3) medium++; else bad++; }
        o.put("evaluate_numbers", reviews.size());
        o.put("evaluate_numbers1", good);
        o.put("evaluate_numbers2", medium);
        o.put("evaluate_numbers3", bad);
        JSONArray latest = new JSONArray();
        for (JSONObject e : Profile.reversed(reviews).subList(0, Math.min(3, reviews.size())))
            latest.add(obj("avatar", s.url(e.getString("avatar")), "buyer_name", e.getString("buyer_name"),
                    "evaluate_score", dec(e.get("seller_score")).intValue(), "evaluate_time", e.getString("evaluate_time")));
        o.put("evaluate_latest", latest);
        return o;
    }

    static JSONArray deliveryRules(JSONObject shop) {
        JSONArray a = new JSONArray();
        a.add("起送金额" + money(shop.get("minimum_order_amount")) + "元");
        a.add("配送费" + money(shop.get("delivery_fee")) + "元，满" + money(shop.get("free_delivery_amount")) + "元免配送费");
        a.add("配送范围" + shop.getIntValue("delivery_distance_max") + "公里以内");
        return a;
    }

    int followers(int no) {
        int n = 0;
        for (Buyer b : s.buyersByMobile.values()) if (s.profile.focusShops(b).contains(no)) n++;
        return n;
    }

    static BigDecimal score(List<JSONObject> reviews) {
        if (reviews.isEmpty()) return new BigDecimal("5.0");
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject e : reviews) sum = sum.add(dec(e.get("seller_score")));
        return sum.divide(BigDecimal.valueOf(reviews.size()), 1, RoundingMode.HALF_UP);
    }

    /** The distance in km between two "lat,lng" coordinates (0.0 if one is unknown). */
    BigDecimal distance(String from, String to) {
        if (from == null || !from.contains(",")) from = s.data.getJSONObject("config").getString("default_coordinate");
        if (to == null || !to.contains(",")) return new BigDecimal("0.0");
        String[] a = from.split(","), b = to.split(",");
        double la1 = Math.toRadians(Double.parseDouble(a[0])), la2 = Math.toRadians(Double.parseDouble(b[0]));
        double dLng = Math.toRadians(Double.parseDouble(b[1]) - Double.parseDouble(a[1]));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return BigDecimal.valueOf(2 * 6371 * Math.asin(Math.sqrt(h))).setScale(2, RoundingMode.HALF_UP);
    }
}
