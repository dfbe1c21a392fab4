/*
 * Looks up each of the gift row's six views by ID in the given root view and stores them in the
 * holder's fields, then clears those fields again on unbind. The constructor must run before the
 * holder's fields are read, and unbind works only once per binding object.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ExchangeGiftAdapter$ExchangeGiftViewHolder_ViewBinding implements Unbinder {
  private ExchangeGiftAdapter.ExchangeGiftViewHolder target;

  @UiThread
  public ExchangeGiftAdapter$ExchangeGiftViewHolder_ViewBinding(
      ExchangeGiftAdapter.ExchangeGiftViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the ID is missing or the view is
    // not the stated class, so the row layout must hold all six IDs with matching view types.
    target.img_gift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'img_gift'", ImageView.class);
    target.txt_gift_name = Utils.findRequiredViewAsType(source, R.id.txt_gift_name, "field 'txt_gift_name'", TextView.class);
    target.txt_gift_money = Utils.findRequiredViewAsType(source, R.id.txt_gift_money, "field 'txt_gift_money'", TextView.class);
    target.txt_limit_count = Utils.findRequiredViewAsType(source, R.id.txt_limit_count, "field 'txt_limit_count'", TextView.class);
    target.txt_issue_count = Utils.findRequiredViewAsType(source, R.id.txt_issue_count, "field 'txt_issue_count'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeGiftAdapter.ExchangeGiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a second unbind fail at the check above
    // instead of running twice.
    this.target = null;

    target.img_gift = null;
    target.txt_gift_name = null;
    target.txt_gift_money = null;
    target.txt_limit_count = null;
    target.txt_issue_count = null;
    target.txt_status = null;
  }
}
