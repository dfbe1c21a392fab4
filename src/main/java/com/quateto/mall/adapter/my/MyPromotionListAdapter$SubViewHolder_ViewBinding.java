/*
 * Finds each view a voucher row's holder needs inside the inflated row and stores it in the
 * holder's fields, then clears those fields again on unbind. The constructor keeps the holder as
 * target so that unbind can null every field the constructor set. Each binding can be unbound only
 * once.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class MyPromotionListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is how a second unbind call is detected.
   */
  private MyPromotionListAdapter.SubViewHolder target;

  @UiThread
  public MyPromotionListAdapter$SubViewHolder_ViewBinding(MyPromotionListAdapter.SubViewHolder target, View source) {
    this.target = target;

    // The findRequired calls throw, with a message naming the field, when the id is missing from
    // source. The AsType variants also check the view's class, so the row layout must contain all
    // twelve ids with matching view types.
    target.yhq = Utils.findRequiredView(source, R.id.yhq, "field 'yhq'");
    target.denomination = Utils.findRequiredViewAsType(source, R.id.tv_denomination, "field 'denomination'", TextView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'orderAmount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.useScope = Utils.findRequiredViewAsType(source, R.id.tv_use_scope, "field 'useScope'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.tagRight = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'tagRight'", ImageView.class);
    target.llTicketLeftBg = Utils.findRequiredViewAsType(source, R.id.ll_ticket_letf_bg, "field 'llTicketLeftBg'", LinearLayout.class);
    target.rlTicketRightBg = Utils.findRequiredViewAsType(source, R.id.rl_ticket_right_bg, "field 'rlTicketRightBg'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvShowDesc = Utils.findRequiredViewAsType(source, R.id.tv_show_desc, "field 'tvShowDesc'", TextView.class);
    target.llProDesc = Utils.findRequiredViewAsType(source, R.id.ll_pro_desc, "field 'llProDesc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPromotionListAdapter.SubViewHolder target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer references the row's views once bindings are
    // cleared.
    target.yhq = null;
    target.denomination = null;
    target.orderAmount = null;
    target.title = null;
    target.useScope = null;
    target.date = null;
    target.tagRight = null;
    target.llTicketLeftBg = null;
    target.rlTicketRightBg = null;
    target.tvDesc = null;
    target.tvShowDesc = null;
    target.llProDesc = null;
  }
}
