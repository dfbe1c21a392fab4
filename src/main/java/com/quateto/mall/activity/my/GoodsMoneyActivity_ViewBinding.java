/*
 * Links each view field of GoodsMoneyActivity to its view, looked up by id inside a root view, and
 * sets them all back to null on unbind. ButterKnife.bind in the activity's onCreate leads to these
 * lookups, which is why the layout has to be set before that call.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class GoodsMoneyActivity_ViewBinding implements Unbinder {
  private GoodsMoneyActivity target;

  @UiThread
  public GoodsMoneyActivity_ViewBinding(GoodsMoneyActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsMoneyActivity_ViewBinding(GoodsMoneyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has a different type.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.img_ques = Utils.findRequiredViewAsType(source, R.id.img_ques, "field 'img_ques'", ImageView.class);
    target.txt_money_detail = Utils.findRequiredViewAsType(source, R.id.txt_money_detail, "field 'txt_money_detail'", TextView.class);
    target.txt_count_balance = Utils.findRequiredViewAsType(source, R.id.txt_count_balance, "field 'txt_count_balance'", TextView.class);
    target.txt_total_get = Utils.findRequiredViewAsType(source, R.id.txt_total_get, "field 'txt_total_get'", TextView.class);
    target.txt_total_use = Utils.findRequiredViewAsType(source, R.id.txt_total_use, "field 'txt_total_use'", TextView.class);
    target.radio_group_exchange = Utils.findRequiredViewAsType(source, R.id.radio_group_exchange, "field 'radio_group_exchange'", RadioGroup.class);
    target.linear_filter = Utils.findRequiredViewAsType(source, R.id.linear_filter, "field 'linear_filter'", LinearLayout.class);
    target.txt_filter = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'txt_filter'", TextView.class);
    target.recycler_exchange_gift = Utils.findRequiredViewAsType(source, R.id.recycler_exchange_gift, "field 'recycler_exchange_gift'", RecyclerView.class);
    target.recycler_my_exchange = Utils.findRequiredViewAsType(source, R.id.recycler_my_exchange, "field 'recycler_my_exchange'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMoneyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.img_ques = null;
    target.txt_money_detail = null;
    target.txt_count_balance = null;
    target.txt_total_get = null;
    target.txt_total_use = null;
    target.radio_group_exchange = null;
    target.linear_filter = null;
    target.txt_filter = null;
    target.recycler_exchange_gift = null;
    target.recycler_my_exchange = null;
  }
}
