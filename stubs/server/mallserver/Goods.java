// Part of the mall server replacement (see MallServer): answers goods detail and follows, the catalogue and category home, hot and sale goods lists, search and hot keywords.
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;
import java.util.function.Function;

import static mallserver.MallServer.*;

/** Goods and SKUs of the data file, the catalogue tree, goods follows, search and hot keywords. */
class Goods {
    final MallServer s;
    final Map<Integer, JSONObject> goods = new LinkedHashMap<>(), skus = new LinkedHashMap<>();
    /** Search counts by "mode:shop_no" then keyword (seeded from the data file's hot_keywords). */
    private final Map<String, Map<String, Integer>> searched = new HashMap<>();

    /** A search filter: its title/code and the values a row has. */
    static class Facet {
        final String title, code; final Function<JSONObject, Collection<String>> of;
        Facet(String title, String code, Function<JSONObject, Collection<String>> of) { this.title = title; this.code = code; this.of = of; }
    }

    Goods(MallServer s) {
        this.s = s;
        for (JSONObject g : objs(s.arr("goods"))) {
            goods.put(g.getInteger("goods_no"), g);
            for (JSONObject sku : objs(g.getJSONArray("specs"))) { skus.put(sku.getInteger("sku_no"), sku); sku.put("goods_no", g.get("goods_no")); }
        }
        JSONObject hot = s.data.getJSONObject("hot_keywords");
        for (String mode : hot.keySet()) for (JSONObject k : objs(hot.getJSONArray(mode))) searched(mode, k.getIntValue("shop_no")).put(k.getString("keyword"), k.getIntValue("search_count"));

        s.any("GET goods/detail/{no}", r -> {
            JSONObject g = goods.get(r.pathInt("no"));
            if (g == null) throw fail("商品不存在");
            List<JSONObject> specs = onShelf(g);
            if (specs.isEmpty()) throw fail("商品已下架");
            JSONObject o = row(specs.get(0).getIntValue("sku_no"), r.me);
            for (String k : new String[]{"brand", "producing_area", "quality_guarantee_period", "green_status", "organic_status", "no_pollution_status", "standard_status"})
                o.put(k, g.get(k) == null ? 0 : g.get(k));
            o.put("goods_type_no", g.getIntValue("catalogue_no"));
            o.put("weekly_sales", o.getIntValue("monthly_sales"));
            o.put("total_sales", g.getIntValue("total_sales") + sold(g));
            o.put("evaluate_count", rates(g)[0] + rates(g)[1]);
            for (String k : new String[]{"goods_pics_green", "goods_pics_organic", "goods_pics_no_pollution"}) o.put(k, s.urls(g.getJSONArray(k)));
            JSONArray spec = new JSONArray();
            for (JSONObject sku : specs) {
                JSONObject row = row(sku.getIntValue("sku_no"), r.me);
                row.put("goods_pics", s.urls(sku.getJSONArray("pics")));
                row.put("goods_certification_pics", s.urls(g.getJSONArray("certification_pics")));
                spec.add(row);
            }
            o.put("goods_spec", spec);
            int skuNo = r.i("sku_no", specs.get(0).getIntValue("sku_no"));
            s.profile.visited(r.me, skus.containsKey(skuNo) ? skuNo : specs.get(0).getIntValue("sku_no"));
            return o;
        });
        s.my("POST goods/focus/{sku}", r -> {
            int sku = get(r.pathInt("sku")).getIntValue("sku_no");
            Set<Integer> f = s.profile.focusSkus(r.me);
            if (!f.remove(sku)) f.add(sku);
            return null;
        });
        s.any("GET catalogue/home", r -> {
            List<JSONObject> shops = new ArrayList<>();
            for (Integer no : s.shop.shops.keySet()) shops.add(s.shop.row(no, r.me, r.s("coordinate")));
            Shop.sort(shops, 21);
            JSONObject c = s.data.getJSONObject("category_home");
            JSONArray banner = new JSONArray();
            for (JSONObject b : objs(c.getJSONArray("navBanner"))) banner.add(obj("img", s.url(b.getString("img")), "link", b.getString("link")));
            return obj("catalogues", tree(s.arr("catalogues")), "navBanner", banner, "navHotCatalogues", c.getJSONArray("navHotCatalogues"),
                    "hotShops", shops.subList(0, Math.min(shops.size(), c.getIntValue("hot_shops"))));
        });
        s.any("GET goods/catalogue", r -> tree(s.arr("catalogues")));
        for (String kind : new String[]{"hot", "sale"}) {
            s.any("GET goods/" + kind + "/list/#", r -> page(r, byShop(kind, r.me)));
        }
        s.any("GET search/hotkeyword", r -> {
            int shop = r.i("shop_no", 0);
            JSONObject o = new JSONObject(true);
            for (String mode : shop == 0 ? new String[]{"1", "2"} : new String[]{"3"}) {
                JSONArray a = new JSONArray();
                searched(mode, shop).entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                        .forEach(e -> a.add(obj("keyword", e.getKey(), "shop_no", shop, "search_count", e.getValue())));
                o.put(mode, a);
            }
            return o;
        });
        s.any("GET search/shop/exists/{kw}", r -> {
            for (JSONObject shop : s.shop.shops.values()) if (shop.getString("shop_name").contains(r.path("kw"))) return true;
            return false;
        });
        s.any("GET search/#", this::search);
        s.any("GET search/{shop}/{kw}/#", r -> {
            JSONObject shop = s.shop.get(r.pathInt("shop"));
            String kw = str(r.path("kw"));
            if (kw != null) searched("3", shop.getIntValue("shop_no")).merge(kw, 1, Integer::sum);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject sku : skusOf(shop.getIntValue("shop_no")))
                if (sku.getIntValue("shelf_status") == 1 && matches(goodsOf(sku), kw)) rows.add(row(sku.getIntValue("sku_no"), r.me));
            return page(r, filter(rows, GOODS_FACETS, r.s("filters")));
        });
    }

    private Map<String, Integer> searched(String mode, int shop) { return searched.computeIfAbsent(mode + ":" + (mode.equals("3") ? shop : 0), k -> new HashMap<>()); }

    JSONObject sku(int no) { return skus.get(no); }
    JSONObject get(int no) { JSONObject sku = skus.get(no); if (sku == null) throw fail("商品不存在: " + no); return sku; }
    JSONObject goodsOf(JSONObject sku) { return goods.get(sku.getIntValue("goods_no")); }
    List<JSONObject> onShelf(JSONObject g) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject sku : objs(g.getJSONArray("specs"))) if (sku.getIntValue("shelf_status") == 1) l.add(sku);
        return l;
    }
    List<JSONObject> skusOf(int shopNo) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject sku : skus.values()) if (goodsOf(sku).getIntValue("shop_no") == shopNo) l.add(sku);
        return l;
    }
    int sold(JSONObject g) { int n = 0; for (JSONObject sku : objs(g.getJSONArray("specs"))) n += s.order.sold(sku.getIntValue("sku_no")); return n; }

    /** {good, bad} goods marks: the data file's plus those of the reviews. */
    int[] rates(JSONObject g) {
        int[] n = {g.getIntValue("good"), g.getIntValue("bad")};
        for (JSONObject sku : objs(g.getJSONArray("specs"))) { int[] m = s.afterSale.marks(sku.getIntValue("sku_no")); n[0] += m[0]; n[1] += m[1]; }
        return n;
    }

    /** One SKU as every goods list, the goods detail and the cart check show it. */
    JSONObject row(int skuNo, Buyer me) {
        JSONObject sku = get(skuNo), g = goodsOf(sku), shop = s.shop.get(g.getIntValue("shop_no"));
        int shopNo = shop.getIntValue("shop_no");
        int[] rate = rates(g);
        JSONArray vouchers = new JSONArray();
        for (JSONObject v : s.promotion.open()) if (v.getIntValue("shop_no") == shopNo && s.promotion.inScope(v, shopNo, skuNo)) vouchers.add(v.getString("title"));
        JSONArray fees = new JSONArray();
        for (JSONObject f : objs(sku.getJSONArray("pack_fees")))
            fees.add(obj("fee_name", f.getString("fee_name"), "amount", money(f.get("amount")), "pack_unit", f.getString("pack_unit"), "quantity", qty(f.get("quantity"))));
        List<JSONObject> reviews = s.afterSale.reviewsOf(shopNo);
        return obj("goods_no", g.getIntValue("goods_no"), "sku_no", skuNo, "shop_no", shopNo, "goods_name", g.getString("goods_name"),
                "goods_alias", g.getString("goods_alias"), "goods_intro", g.getString("goods_intro"), "goods_pic", s.url(sku.getString("pic")),
                "goods_price", money(sku.get("goods_price")), "goods_original_price", money(sku.get("goods_original_price")),
                "goods_price_type", sku.getIntValue("goods_price_type"), "member_price", money(sku.get("member_price")),
                "promotion_price", money(sku.get("promotion_price")), "goods_unit", sku.getString("goods_unit"),
                "goods_unit_remark", sku.getString("goods_unit_remark"), "good_unit_remark", sku.getString("goods_unit_remark"),
                "monthly_sales", g.getIntValue("monthly_sales") + sold(g),
                "favorable_rate", rate[0] + rate[1] == 0 ? new BigDecimal("100.0") : BigDecimal.valueOf(rate[0] * 100L).divide(BigDecimal.valueOf(rate[0] + rate[1]), 1, RoundingMode.HALF_UP),
                "promotion", vouchers.isEmpty() ? 0 : 1, "promotional", sku.getIntValue("goods_price_type") == 1 ? 0 : 1, "discount", 0,
                "is_bargain", sku.getIntValue("goods_price_type") == 2 ? 1 : 0, "vouchers", vouchers,
                "quantity", sku.getIntValue("quantity"), "shelf_status", sku.getIntValue("shelf_status"), "spec_status", sku.getIntValue("shelf_status"),
                "check_stock", shop.getIntValue("check_stock"), "operating_status", shop.getIntValue("operating_status"),
                "catalogues", Collections.singletonList(g.getIntValue("shop_catalogue_no")), "shop_catalogue_no", g.getIntValue("shop_catalogue_no"),
                "pack_fees", fees, "barcode", sku.getString("barcode"), "sale_by_weight", sku.getIntValue("sale_by_weight"),
                "shop_name", shop.getString("shop_name"), "shop_logo", s.url(shop.getString("shop_logo")), "shop_phone", shop.getString("shop_phone"),
                "shop_main_products", shop.getString("main_products"), "main_products", shop.getString("main_products"),
                "shop_check_stock", shop.getIntValue("check_stock"), "shop_direct_sale", shop.getIntValue("direct_sale"),
                "shop_credit_rating", shop.getIntValue("credit_rating"), "shop_evaluate_score", Shop.score(reviews), "evaluate_score", Shop.score(reviews),
                "shop_monthly_sales", s.shop.monthlySales(shop), "shop_minimum_order_amount", money(shop.get("minimum_order_amount")),
                "minimum_order_amount", money(shop.get("minimum_order_amount")), "shop_operating_status", shop.getIntValue("operating_status"),
                "shop_score", Shop.score(reviews).intValue(), "seller_no", shopNo,
                "is_focused", me != null && s.profile.focusSkus(me).contains(skuNo) ? 1 : 0);
    }

    /** The catalogue tree with image URLs and coupon badges. */
    JSONArray tree(JSONArray nodes) {
        JSONArray a = new JSONArray();
        for (JSONObject c : objs(nodes)) {
            JSONObject n = obj("catalogue_no", c.getIntValue("catalogue_no"), "catalogue_name", c.getString("catalogue_name"), "img", s.url(c.getString("img")), "promotion", 0);
            if (c.containsKey("children")) n.put("children", tree(c.getJSONArray("children")));
            a.add(n);
        }
        return a;
    }

    /** The catalogue numbers of a node and of everything under it. */
    Set<Integer> under(JSONArray nodes, int no, boolean inside) {
        Set<Integer> set = new HashSet<>();
        for (JSONObject c : objs(nodes)) {
            boolean in = inside || c.getIntValue("catalogue_no") == no;
            if (in) set.add(c.getIntValue("catalogue_no"));
            if (c.containsKey("children")) set.addAll(under(c.getJSONArray("children"), no, in));
        }
        return set;
    }

    static boolean matches(JSONObject g, String kw) {
        if (kw == null) return true;
        for (String k : new String[]{"goods_name", "goods_alias", "brand"}) if (g.getString(k) != null && g.getString(k).contains(kw)) return true;
        return false;
    }

    private List<JSONObject> byShop(String kind, Buyer me) {
        Map<Integer, JSONObject> shops = new LinkedHashMap<>();
        for (JSONObject sku : skus.values()) {
            boolean in = kind.equals("sale") ? sku.getIntValue("goods_price_type") == 2 : goodsOf(sku).getIntValue("monthly_sales") > 0;
            if (!in || sku.getIntValue("shelf_status") != 1) continue;
            JSONObject row = row(sku.getIntValue("sku_no"), me);
            shops.computeIfAbsent(row.getIntValue("shop_no"), no -> obj("shop_no", no, "shop_name", row.get("shop_name"), "shop_logo", row.get("shop_logo"),
                    "shop_main_products", row.get("shop_main_products"), "shop_goods", new JSONArray())).getJSONArray("shop_goods").add(row);
        }
        return new ArrayList<>(shops.values());
    }

    private final List<Facet> GOODS_FACETS = Arrays.asList(
            new Facet("品牌", "goods_alias", o -> Collections.singletonList(goodsOf(get(o.getIntValue("sku_no"))).getString("brand"))),
            new Facet("店铺", "shop_no", o -> Collections.singletonList(o.getString("shop_name"))),
            new Facet("价格", "goods_price", o -> Collections.singletonList(priceRange(o.getBigDecimal("goods_price")))));

    private String priceRange(BigDecimal price) {
        for (Object o : s.data.getJSONObject("config").getJSONArray("price_ranges")) {
            String[] r = o.toString().replace("+", "-").split("-");
            if (price.compareTo(new BigDecimal(r[0])) >= 0 && (r.length < 2 || price.compareTo(new BigDecimal(r[1])) < 0)) return o.toString();
        }
        return "";
    }

    /** The filters of a result: each facet with the values its rows have. */
    static JSONArray facets(List<JSONObject> rows, List<Facet> fs) {
        JSONArray a = new JSONArray();
        for (Facet f : fs) {
            Set<String> values = new TreeSet<>();
            for (JSONObject o : rows) for (String v : f.of.apply(o)) if (v != null && !v.isEmpty()) values.add(v);
            if (!values.isEmpty()) a.add(obj("title", f.title, "code", f.code, "values", new ArrayList<>(values)));
        }
        return a;
    }

    /** The rows that have, for each facet with chosen values, one of them (filters = comma-joined values). */
    static List<JSONObject> filter(List<JSONObject> rows, List<Facet> fs, String filters) {
        if (filters == null) return rows;
        Set<String> chosen = new HashSet<>(Arrays.asList(filters.split(",")));
        chosen.remove("");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : rows) {
            boolean ok = true;
            for (Facet f : fs) {
                Set<String> all = new HashSet<>();
                for (JSONObject x : rows) all.addAll(f.of.apply(x));
                all.retainAll(chosen);
                if (!all.isEmpty() && Collections.disjoint(all, f.of.apply(o))) ok = false;
            }
            if (ok) l.add(o);
        }
        return l;
    }

    /** search/{rows}-{page}: goods (search_mode 1, one row per goods) or shops (2, with their matching goods). */
    private Object search(Req r) {
        int mode = r.i("search_mode", 1);
        String kw = r.s("keyword"), tags = r.s("tags");
        if (kw != null) searched(mode == 2 ? "2" : "1", 0).merge(kw, 1, Integer::sum);
        Set<Integer> cats = r.s("catalogue_no") == null ? null : under(s.arr("catalogues"), r.i("catalogue_no", 0), false);
        JSONObject voucher = mode == 1 ? s.promotion.template(r.s("voucher_no")) : null;
        int shopOnly = r.i("shop_no", 0);
        List<JSONObject> rows = new ArrayList<>();
        Map<Integer, List<JSONObject>> byShop = new LinkedHashMap<>();
        for (JSONObject g : goods.values()) {
            List<JSONObject> specs = onShelf(g);
            int shopNo = g.getIntValue("shop_no");
            JSONObject shop = s.shop.get(shopNo);
            boolean kwOk = matches(g, kw) || mode == 2 && kw != null && (shop.getString("shop_name").contains(kw) || shop.getString("main_products").contains(kw));
            if (specs.isEmpty() || !kwOk || shopOnly != 0 && shopOnly != shopNo || cats != null && !cats.contains(g.getIntValue("catalogue_no"))) continue;
            if (tags != null && Collections.disjoint(Arrays.asList(tags.split(",")), g.getJSONArray("tags") == null ? Collections.emptyList() : g.getJSONArray("tags"))) continue;
            if (voucher != null && !s.promotion.inScope(voucher, shopNo, specs.get(0).getIntValue("sku_no"))) continue;
            specs.sort(Comparator.comparing(o -> dec(o.get("goods_price"))));
            JSONObject row = row(specs.get(0).getIntValue("sku_no"), r.me);
            row.put("shop_distance", s.shop.distance(r.s("coordinate"), shop.getString("coordinate")));
            rows.add(row);
            byShop.computeIfAbsent(shopNo, k -> new ArrayList<>()).add(row);
        }
        if (mode == 2) {
            List<JSONObject> shops = new ArrayList<>();
            for (Map.Entry<Integer, List<JSONObject>> e : byShop.entrySet()) {
                JSONObject shop = s.shop.row(e.getKey(), r.me, r.s("coordinate"));
                shop.put("list", e.getValue().subList(0, Math.min(3, e.getValue().size())));
                shops.add(shop);
            }
            int sort = r.i("sort_type", 20);
            Shop.sort(shops, sort);
            JSONObject page = page(r, Goods.filter(shops, SHOP_FACETS, r.s("filters")));
            page.put("filters", facets(shops, SHOP_FACETS));
            return page;
        }
        int sort = r.i("sort_type", 10);
        if (sort == 11) rows.sort(Comparator.comparing((JSONObject o) -> o.getIntValue("monthly_sales")).reversed());
        if (sort == 13) rows.sort(Comparator.comparing((JSONObject o) -> o.getBigDecimal("goods_price")));
        if (sort == 14) rows.sort(Comparator.comparing((JSONObject o) -> o.getBigDecimal("goods_price")).reversed());
        JSONObject page = page(r, filter(rows, GOODS_FACETS, r.s("filters")));
        page.put("filters", facets(rows, GOODS_FACETS));
        return page;
    }

    private static final List<Facet> SHOP_FACETS = Collections.singletonList(
            new Facet("配送方式", "delivery_type", o -> Arrays.asList(o.getString("delivery_type_text").split("/"))));
}
