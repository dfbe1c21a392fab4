// Part of the mall server replacement (see MallServer): answers the buyer's delivery addresses (buyer/address).
package mallserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static mallserver.MallServer.*;

/** The buyer's delivery addresses; orders, group-buy orders and gift exchanges take their snapshots from here. */
class Address {
    final MallServer s;
    private static final String[] TEXT = {"contacts", "contacts_phone", "province", "city", "district", "street", "coordinate", "city_code", "ad_code"};

    Address(MallServer s) {
        this.s = s;
        s.my("GET buyer/address/list", r -> list(r.me));
        s.my("POST buyer/address", r -> { save(r.me, r.p, 0); return null; });
        s.my("PUT buyer/address", r -> { save(r.me, r.p, r.i("address_id", -1)); return null; });
        s.my("DELETE buyer/address/{id}", r -> {
            JSONObject a = find(r.me, r.pathInt("id"));
            if (a.getIntValue("is_default") == 1) throw fail("默认地址不能删除");
            list(r.me).remove(a);
            return null;
        });
        s.my("PUT buyer/address/default", r -> {
            JSONObject a = find(r.me, r.i("address_id", -1));
            for (JSONObject o : list(r.me)) o.put("is_default", o == a ? 1 : 0);
            return null;
        });
        s.my("GET buyer/address/default", r -> {
            JSONObject d = byDefault(r.me);
            if (d == null) throw new Fail(400101, "请先添加收货地址");
            return d;
        });
    }

    List<JSONObject> list(Buyer b) { return b.list("addresses"); }

    JSONObject byDefault(Buyer b) {
        for (JSONObject a : list(b)) if (a.getIntValue("is_default") == 1) return a;
        return null;
    }

    JSONObject find(Buyer b, int id) {
        for (JSONObject a : list(b)) if (a.getIntValue("address_id") == id) return a;
        throw fail("地址不存在");
    }

    /** Adds (id 0) or updates an address from parameters with normalised keys; the first one is the default. */
    void save(Buyer b, JSONObject p, int id) {
        JSONObject a = id == 0 ? new JSONObject(true) : find(b, id);
        if (id == 0) a.put("address_id", Integer.parseInt(s.nextNo()));
        for (String k : TEXT) if (id == 0 || p.containsKey(norm(k))) a.put(k, p.getString(norm(k)) == null ? "" : p.getString(norm(k)));
        String line = p.getString(p.containsKey("adress") ? "adress" : "address");
        if (id == 0 || line != null) a.put("address", line == null ? "" : line);
        if (a.getString("contacts").isEmpty() || a.getString("contacts_phone").isEmpty()) throw fail("请填写联系人和电话");
        if (id == 0) {
            a.put("is_default", list(b).isEmpty() ? 1 : 0);
            list(b).add(a);
        }
    }

    /** The one-line text of an address, as orders show it. */
    static String text(JSONObject a) {
        return a.getString("province") + a.getString("city") + a.getString("district") + a.getString("street") + a.getString("address");
    }
}
