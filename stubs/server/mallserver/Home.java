// Part of the mall server replacement (see MallServer): answers navigation slots, the home page layout (tangram/index) and notices.
package mallserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static mallserver.MallServer.*;

/**
 * The mall's home page: navigation slots (splash ads, banners), the Tangram home layout with its cards filled from the
 * catalogue (goods, shops, group buys, notices), and notices.
 */
class Home {
    final MallServer s;

    Home(MallServer s) {
        this.s = s;
        s.any("GET navigation/{type}", r -> {
            JSONArray a = new JSONArray();
            JSONArray slot = s.data.getJSONObject("navigation").getJSONArray(r.path("type"));
            for (JSONObject n : objs(slot)) a.add(obj("type", n.getIntValue("type"), "title", n.getString("title"), "img", s.url(n.getString("img")), "link", n.getString("link")));
            return a;
        });
        s.any("GET tangram/index", r -> {
            JSONArray cards = JSON.parseArray(s.arr("home").toJSONString());
            for (JSONObject card : objs(cards)) for (JSONObject cell : objs(card.getJSONArray("items"))) fill(cell, r);
            return cards;
        });
        s.any("GET notice/{id}", r -> {
            for (JSONObject n : objs(s.arr("notices"))) if (n.getIntValue("id") == r.pathInt("id")) return n;
            throw fail("公告不存在");
        });
        s.any("GET notice/list/{type}/#", r -> page(r, notices(r.pathInt("type"))));
    }

    /** Notices of a type (0 = all), newest first, as {id, title, create_time}. */
    List<JSONObject> notices(int type) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject n : objs(s.arr("notices"))) if (type == 0 || n.getIntValue("type") == type) l.add(0, pick(n, "id", "title", "type", "create_time"));
        return l;
    }

    /** Fills a home cell from the catalogue: a goods cell names its sku_no, a shop cell its shop_no, a group-buy cell its tuan_no. */
    private void fill(JSONObject cell, Req r) {
        switch (cell.getString("type")) {
            case "singleImage": case "index_goods_nav_view":
                for (String k : new String[]{"img", "backgroundImgUrl"}) if (cell.containsKey(k)) cell.put(k, s.url(cell.getString(k)));
                break;
            case "index_navigation_view":
                for (JSONObject nav : objs(cell.getJSONArray("navs"))) nav.put("img", s.url(nav.getString("img")));
                break;
            case "notice": {
                JSONArray msgs = new JSONArray();
                List<JSONObject> l = notices(0);
                msgs.addAll(l.subList(0, Math.min(cell.getIntValue("count") == 0 ? 5 : cell.getIntValue("count"), l.size())));
                cell.put("msgs", msgs);
                break;
            }
            case "index_recommend_shop_view":
                cell.putAll(s.shop.row(cell.getIntValue("shop_no"), r.me, r.s("coordinate")));
                break;
            case "index_goods_view":
                if (cell.containsKey("sku_no")) {
                    JSONObject g = s.goods.row(cell.getIntValue("sku_no"), r.me);
                    cell.putAll(pick(g, "goods_no", "sku_no", "goods_name", "goods_pic", "goods_price", "goods_unit", "goods_price_type", "goods_original_price", "promotion"));
                    cell.put("child_type", 2);
                } else if (cell.containsKey("shop_no")) {
                    JSONObject shop = s.shop.row(cell.getIntValue("shop_no"), r.me, r.s("coordinate"));
                    cell.putAll(obj("child_type", 1, "name", shop.get("shop_name"), "logo", shop.get("shop_logo"), "promotion", shop.get("promotion"),
                            "link", "shop:" + cell.getIntValue("shop_no")));
                } else if (cell.containsKey("tuan_no")) {
                    JSONObject t = s.group.get(cell.getIntValue("tuan_no"));
                    cell.putAll(obj("child_type", 3, "title", t.getString("tuan_title"), "logo", s.url(t.getString("tuan_logo")), "price", money(t.get("tuan_price")),
                            "unit", t.getString("goods_unit"), "link", "groupshopping:" + t.getIntValue("tuan_no")));
                }
                break;
            default:
        }
    }
}
