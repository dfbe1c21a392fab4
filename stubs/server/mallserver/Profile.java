// Part of the mall server replacement (see MallServer): answers buyer profile and certification, follows, browsing history, referral, frequently bought goods (buyer/info, buyer/focus ...).
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;

import static mallserver.MallServer.*;

/** Buyer profile, certification images, follows (shops and goods), browsing history, referral, frequently bought goods. */
class Profile {
    final MallServer s;

    Profile(MallServer s) {
        this.s = s;
        s.my("GET buyer/info/basic", r -> r.me.info);
        s.my("PUT buyer/info/basic", r -> {
            JSONObject info = r.me.info;
            for (String k : new String[]{"buyer_name", "address", "coordinate", "contacts", "contacts_phone", "phone"})
                if (r.s(k) != null) info.put(k, r.s(k));
            for (String k : new String[]{"buyer_type", "daily_procurement_scale"})
                if (r.s(k) != null) info.put(k, r.i(k, 0));
            return null;
        });
        s.my("PUT buyer/info/avatar", r -> { setAvatar(r.me, r.s("avatar", "")); return null; });
        s.my("PUT buyer/info/food", r -> { r.me.bag.put("food_hygiene_licence", r.s("food_hygiene_licence", "")); return null; });
        s.any("GET buyer/info/certification/imagetypes", r -> s.arr("certification_types"));
        s.my("GET buyer/info/certification/imagedata", r -> {
            // one entry per image type (empty name and url until one is uploaded): the screen fills in the entry it holds
            JSONArray a = new JSONArray();
            for (JSONObject group : objs(s.arr("certification_types")))
                for (JSONObject type : objs(group.getJSONArray("image_types"))) {
                    String key = images(r.me).getOrDefault(type.getString("image_type_code"), "");
                    a.add(obj("image_type", type.getString("image_type_code"), "image_name", key, "image_url", s.url(key),
                            "issue", r.me.info.getString("issue"), "valid", 1));
                }
            return a;
        });
        s.my("POST buyer/info/certification/images", r -> {
            Map<String, String> images = images(r.me);
            for (JSONObject t : objs(r.a("images"))) {
                String key = t.getJSONArray("images") == null || t.getJSONArray("images").isEmpty() ? null : str(t.getJSONArray("images").get(0));
                if (key == null) images.remove(t.getString("imagetypecode")); else images.put(t.getString("imagetypecode"), key);
            }
            for (JSONObject group : objs(s.arr("certification_types")))
                for (JSONObject type : objs(group.getJSONArray("image_types")))
                    if (type.getIntValue("minimum_quantity") > 0 && !images.containsKey(type.getString("image_type_code")))
                        throw fail("请上传" + group.getString("image_group_name") + type.getString("image_type_name"));
            r.me.info.put("certificated", 1);
            r.me.info.put("issue", "");
            return null;
        });
        s.my("GET buyer/recommender/info", r -> {
            int total = 0, certified = 0;
            for (Buyer b : s.buyersByMobile.values())
                if (r.me.no().equals(b.bag.get("recommender"))) { total++; if (b.info.getIntValue("certificated") == 2) certified++; }
            return obj("qrcode", s.url("qrcode-" + r.me.no() + ".png"), "total", total, "certificated", certified);
        });
        s.my("GET buyer/focus/goods/list/#", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (Integer sku : reversed(focusSkus(r.me))) if (s.goods.sku(sku) != null) l.add(s.goods.row(sku, r.me));
            return page(r, l);
        });
        s.my("GET buyer/focus/shop/list/#", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (Integer no : reversed(focusShops(r.me))) if (s.shop.find(no) != null) l.add(s.shop.row(no, r.me, null));
            return page(r, l);
        });
        s.my("DELETE buyer/focus/{type}/{id}", r -> {
            (r.pathInt("type") == 1 ? focusShops(r.me) : focusSkus(r.me)).remove(r.pathInt("id"));
            return null;
        });
        s.my("GET buyer/browsingrecord/list/#", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject h : reversed(r.me.list("history"))) {
                if (s.goods.sku(h.getIntValue("sku_no")) == null) continue;
                JSONObject row = s.goods.row(h.getIntValue("sku_no"), r.me);
                row.put("access_date", h.getString("access_date"));
                l.add(row);
            }
            return page(r, l);
        });
        s.my("DELETE buyer/browsingrecord", r -> { r.me.list("history").clear(); return null; });
        s.my("GET buyer/frequently/goods", r -> {
            Map<Integer, Integer> times = new TreeMap<>();
            for (JSONObject o : s.order.mine(r.me))
                if (o.getIntValue("order_status") != 98)
                    for (JSONObject g : objs(o.getJSONArray("goods"))) times.merge(g.getIntValue("sku_no"), 1, Integer::sum);
            List<JSONObject> l = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : times.entrySet()) {
                if (s.goods.sku(e.getKey()) == null) continue;
                JSONObject row = s.goods.row(e.getKey(), r.me);
                row.put("quantity", e.getValue());
                l.add(row);
            }
            l.sort(Comparator.comparing(o -> o.getIntValue("shop_no")));
            return l;
        });
    }

    Map<String, String> images(Buyer b) { return b.get("cert_images", LinkedHashMap::new); }
    Set<Integer> focusShops(Buyer b) { return b.get("focus_shops", LinkedHashSet::new); }
    Set<Integer> focusSkus(Buyer b) { return b.get("focus_skus", LinkedHashSet::new); }

    /** Records that the buyer opened a goods detail (one record per SKU and day, newest last). */
    void visited(Buyer b, int sku) {
        if (b == null) return;
        List<JSONObject> h = b.list("history");
        h.removeIf(o -> o.getIntValue("sku_no") == sku && o.getString("access_date").equals(today(0)));
        h.add(obj("sku_no", sku, "access_date", today(0)));
    }

    void setAvatar(Buyer b, String key) {
        b.bag.put("avatar_key", key);
        b.info.put("avatar", s.url(key));
    }

    static <T> List<T> reversed(Collection<T> c) { List<T> l = new ArrayList<>(c); Collections.reverse(l); return l; }
}
