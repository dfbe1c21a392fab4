/*
 * Checks evaluation of finished orders from the order list, the evaluation list and the evaluation
 * detail screen. Each test first takes an order to status 99 with finished(). It then sets the
 * ratings, a bad-goods mark, a remark and sometimes a photo, and submits. The outcome is checked
 * through the server's evaluated list and the order's evaluate_flag. The detail's result is handed
 * back to the list screen by hand with receiveResult so that the list can refresh.
 */
package com.quateto.mall.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.EvaluateActivity;
import com.quateto.mall.activity.my.EvaluateDetailActivity;
import com.quateto.mall.activity.my.MyOrderActivity;
import com.quateto.mall.adapter.my.OrderUnevaluatedListAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Evaluations: evaluate a finished order with a photo, the unevaluated and evaluated lists. */
public class EvaluateTest extends OrderCase {

    @Test
    public void evaluatesAnOrderWithAPhoto() throws Exception {
        String no = finished();
        // Tab 3 of my orders holds the finished order together with its evaluate link.
        MyOrderActivity list = (MyOrderActivity) start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("tab_index", 3));
        row(list, no).findViewById(R.id.txt_go_evaluate).performClick();
        EvaluateDetailActivity a = next(list, EvaluateDetailActivity.class);
        waitFor("the shop", () -> "鲜丰蔬菜批发".equals(text(a.getWindow().getDecorView(), R.id.shop_name)));
        View goods = row(a, "上海青");
        ((RatingBar) a.findViewById(R.id.seller_score_rating)).setRating(5);
        ((RatingBar) a.findViewById(R.id.delivery_score_rating)).setRating(4);
        // Marking the goods row bad makes the server later report goods_bad naming this item.
        goods.findViewById(R.id.bad).performClick();
        ((EditText) a.findViewById(R.id.remark)).setText("菜叶有点蔫");
        // pickPhoto puts an 8 by 8 PNG into slot 0 through the gallery path, so pics ends up with
        // one entry.
        pickPhoto(a, a.findViewById(R.id.img_select_photo_0));
        waitFor("the photo shown", () -> a.findViewById(R.id.img_photo_0).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btn).performClick();
        // The thanks toast shows that the submit call has returned; only then is the result code
        // checked.
        waitFor("感谢您的评价", () -> "感谢您的评价".equals(lastToast()));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Reads the evaluated list straight from the server as a second client; its first entry
        // must be this order.
        JSONObject mine = call("GET", "order/evaluated/list/10-1?token=" + token, null).getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals(no, mine.getString("order_no"));
        // A 5-star seller rating comes back as the string 5.0.
        assertEquals("5.0", mine.getString("seller_score"));
        assertEquals("上海青", mine.getString("goods_bad"));
        assertEquals("菜叶有点蔫", mine.getString("remark"));
        assertEquals(1, mine.getJSONArray("pics").size());
        // The flag goes from 1 to 0 once evaluated; aLowScoreNeedsARemark relies on it staying 1
        // when nothing is sent.
        assertEquals(0, server.order(no).getIntValue("evaluate_flag"));
    }

    @Test
    public void listsUnevaluatedAndEvaluatedOrders() throws Exception {
        String no = finished();
        EvaluateActivity a = (EvaluateActivity) start(new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("tab_index", 0));
        row(a, no).findViewById(R.id.btn).performClick();
        // The evaluate button starts the detail for a result; that intent is captured and started
        // by hand so its result can be passed back later.
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        EvaluateDetailActivity detail = (EvaluateDetailActivity) start(open);
        assertEquals("鲜丰蔬菜批发", text(detail.getWindow().getDecorView(), R.id.shop_name));
        row(detail, "上海青");
        ((RatingBar) detail.findViewById(R.id.seller_score_rating)).setRating(4);
        ((RatingBar) detail.findViewById(R.id.delivery_score_rating)).setRating(4);
        ((EditText) detail.findViewById(R.id.remark)).setText("很新鲜");
        detail.findViewById(R.id.btn).performClick();
        waitFor("感谢您的评价", () -> "感谢您的评价".equals(lastToast()));
        // Passing the detail's result code back is what makes the list reload and show the new
        // evaluation.
        shadowOf(a).receiveResult(open, shadowOf(detail).getResultCode(), null);
        waitFor("the order shows as evaluated", () -> find(a.getWindow().getDecorView(), "很新鲜") != null);
        assertEquals(no, text(row(a, "很新鲜"), R.id.order_no));
        assertEquals(1, ((OrderUnevaluatedListAdapter) adapterOf(a, OrderUnevaluatedListAdapter.class)).getItemCount());
    }

    /** A score of 2.5 or less needs a reason; nothing is sent without one. */
    @Test
    public void aLowScoreNeedsARemark() throws Exception {
        String no = finished();
        JSONObject info = new JSONObject();
        info.put("order_no", no);
        info.put("shop_name", "鲜丰蔬菜批发");
        // Started directly with an info extra holding order_no and shop_name as a JSON string.
        EvaluateDetailActivity a = (EvaluateDetailActivity) start(new Intent(RuntimeEnvironment.getApplication(), EvaluateDetailActivity.class).putExtra("info", info.toJSONString()));
        row(a, "上海青");
        ((RatingBar) a.findViewById(R.id.seller_score_rating)).setRating(2);
        ((RatingBar) a.findViewById(R.id.delivery_score_rating)).setRating(5);
        // A rating of 2 is echoed as 2.0分, which is below the 2.5 limit that requires a remark.
        assertEquals("2.0分", text(a.getWindow().getDecorView(), R.id.seller_score));
        a.findViewById(R.id.btn).performClick();
        assertEquals("评分这么少，请写下原因", lastToast());
        // idle() runs any queued work, so the unchanged flag shows that no request went out.
        idle();
        assertEquals(1, server.order(no).getIntValue("evaluate_flag"));
    }
}
