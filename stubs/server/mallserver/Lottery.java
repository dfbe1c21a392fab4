// Part of the mall server replacement (see MallServer): answers goods money, gifts and the lottery (member/, gift/, lottery/).
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.*;

import static mallserver.MallServer.*;

/**
 * Goods money (菜金, member account kind 101): one ledger per buyer of gains and spends (sign-up reward, gifts
 * exchanged, lottery draws and money prizes), the gifts of the data file, and its lottery activity.
 */
class Lottery {
    final MallServer s;
    private final Random random = new Random();
    private final List<String> winners = new ArrayList<>();

    Lottery(MallServer s) {
        this.s = s;
        s.my("GET member/basic", r -> {
            BigDecimal[] t = totals(r.me);
            return obj("balance", t[0].subtract(t[1]), "frozen", money(0), "totalGain", t[0], "totalSpend", t[1], "usableBalance", t[0].subtract(t[1]));
        });
        s.my("GET member/list/#", r -> {
            String month = r.s("month_time");
            int type = r.i("trade_type", 0);
            List<JSONObject> l = new ArrayList<>();
            Map<String, JSONObject> bill = new LinkedHashMap<>();
            for (JSONObject e : Profile.reversed(ledger(r.me))) {
                if (month != null && !e.getString("create_time").startsWith(month) || type != 0 && e.getIntValue("trade_type") != type) continue;
                l.add(e);
                String m = e.getString("create_time");
                JSONObject b = bill.computeIfAbsent(m.substring(0, 7), k -> obj("bill_month", m.substring(0, 4) + "年" + m.substring(5, 7) + "月", "income", money(0), "spend", money(0)));
                String key = e.getIntValue("trade_type") == 1 ? "income" : "spend";
                b.put(key, b.getBigDecimal(key).add(e.getBigDecimal("amount")));
            }
            JSONObject page = page(r, l);
            page.put("bill", new ArrayList<>(bill.values()));
            return page;
        });
        s.my("GET gift/list", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject g : objs(s.arr("gifts"))) {
                JSONObject o = pick(g, "gift_no", "gift_name", "gift_type", "limit_count");
                o.putAll(obj("gift_image", s.url(g.getString("gift_image")), "score", money(g.get("score")), "issue_count", exchanged(null, g.getString("gift_no")),
                        "storage_count", g.getIntValue("storage_count"), "n", exchanged(r.me, g.getString("gift_no"))));
                a.add(o);
            }
            return a;
        });
        s.my("POST gift/exchange", r -> {
            JSONObject g = null;
            for (JSONObject x : objs(s.arr("gifts"))) if (x.getString("gift_no").equals(r.s("gift_no"))) g = x;
            if (g == null) throw fail("礼品不存在");
            String why = null;
            if (g.getIntValue("storage_count") - exchanged(null, g.getString("gift_no")) <= 0) why = "礼品已兑完";
            else if (exchanged(r.me, g.getString("gift_no")) >= g.getIntValue("limit_count")) why = "已达到兑换上限";
            else if (balance(r.me).compareTo(dec(g.get("score"))) < 0) why = "菜金不足";
            else if (g.getIntValue("gift_type") == 2 && (r.s("address") == null || r.s("contacts") == null)) why = "请选择收货地址";
            if (why != null) return obj("message", why);
            r.me.list("exchanges").add(obj("gift_no", g.getString("gift_no"), "gift_name", g.getString("gift_name"), "gift_image", s.url(g.getString("gift_image")),
                    "score", money(g.get("score")), "exchange_time", now(), "status", g.getIntValue("gift_type") == 1 ? 3 : 1, "approve_remark", "",
                    "address", r.s("address", ""), "contacts", r.s("contacts", ""), "contact_phone", r.s("contact_phone", ""), "remark", r.s("remark", "")));
            book(r.me, "兑换" + g.getString("gift_name"), 2, dec(g.get("score")));
            return null;
        });
        s.my("GET gift/exchange/list", r -> Profile.reversed(r.me.list("exchanges")));
        s.my("GET lottery/activity", r -> {
            JSONObject a = activity();
            JSONArray prizes = new JSONArray();
            for (JSONObject p : objs(a.getJSONArray("prizes"))) prizes.add(obj("id", p.getIntValue("id"), "name", p.getString("name"), "img", s.url(p.getString("img"))));
            return obj("activity_id", a.getIntValue("activity_id"), "activity_cost", money(a.get("activity_cost")), "activity_description", a.getString("activity_description"),
                    "member_account_balance", balance(r.me), "remaining_times", freeLeft(r.me, a), "notices", notices(), "prizes", prizes);
        });
        s.my("POST lottery/activity/{id}", r -> {
            JSONObject a = activity();
            if (a.getIntValue("activity_id") != r.pathInt("id")) throw new Fail(901000, "活动已结束");
            if (freeLeft(r.me, a) <= 0) {
                if (balance(r.me).compareTo(dec(a.get("activity_cost"))) < 0) throw fail("菜金不足");
                book(r.me, "抽奖", 2, dec(a.get("activity_cost")));
            }
            int total = 0;
            for (JSONObject p : objs(a.getJSONArray("prizes"))) total += p.getIntValue("weight");
            int pick = random.nextInt(Math.max(1, total));
            JSONObject prize = null;
            for (JSONObject p : objs(a.getJSONArray("prizes"))) { if (prize == null && pick < p.getIntValue("weight")) prize = p; pick -= p.getIntValue("weight"); }
            if (prize == null) prize = objs(a.getJSONArray("prizes")).get(0);
            if (dec(prize.get("money")).signum() > 0) book(r.me, "抽奖奖励", 1, dec(prize.get("money")));
            r.me.list("draws").add(obj("lottery_time", now(), "prize_name", prize.getIntValue("id") == 0 ? "未中奖" : prize.getString("name"), "send_status", dec(prize.get("money")).signum() > 0 ? 1 : 0,
                    "type", prize.getIntValue("type"), "day", today(0)));
            if (dec(prize.get("money")).signum() > 0 || prize.getIntValue("type") == 2)
                winners.add(0, r.me.info.getString("buyer_name") + " 抽中了 " + prize.getString("name"));
            return obj("prize_id", prize.getIntValue("id"), "remaining_times", freeLeft(r.me, a), "member_account_balance", balance(r.me), "notices", notices());
        });
        s.my("GET lottery/record/#", r -> page(r, Profile.reversed(r.me.list("draws"))));
    }

    private JSONObject activity() {
        JSONObject a = s.data.getJSONObject("lottery");
        if (a == null || a.getString("end_date").compareTo(now()) < 0) throw new Fail(901000, "活动已结束");
        return a;
    }

    /** The free draws left today. */
    private int freeLeft(Buyer me, JSONObject a) {
        int used = 0;
        for (JSONObject d : me.list("draws")) if (d.getString("day").equals(today(0))) used++;
        return Math.max(0, a.getIntValue("free_times") - used);
    }

    private List<String> notices() { return winners.subList(0, Math.min(10, winners.size())); }

    List<JSONObject> ledger(Buyer me) { return me.list("goods_money"); }

    /** A gain (1) or spend (2) of goods money. */
    void book(Buyer me, String what, int tradeType, BigDecimal amount) {
        ledger(me).add(obj("create_time", now(), "biz_type_name", what, "trade_type", tradeType, "amount", money(amount), "type", tradeType));
    }

    private BigDecimal[] totals(Buyer me) {
        BigDecimal gain = money(0), spend = money(0);
        for (JSONObject e : ledger(me)) if (e.getIntValue("trade_type") == 1) gain = gain.add(e.getBigDecimal("amount")); else spend = spend.add(e.getBigDecimal("amount"));
        return new BigDecimal[]{gain, spend};
    }

    BigDecimal balance(Buyer me) { BigDecimal[] t = totals(me); return t[0].subtract(t[1]); }

    private int exchanged(Buyer me, String giftNo) {
        int n = 0;
        for (Buyer b : me == null ? s.buyersByMobile.values() : Collections.singletonList(me))
            for (JSONObject e : b.list("exchanges")) if (e.getString("gift_no").equals(giftNo)) n++;
        return n;
    }
}
