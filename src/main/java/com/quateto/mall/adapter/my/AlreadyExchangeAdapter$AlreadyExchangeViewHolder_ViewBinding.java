/*
 * Connects an AlreadyExchangeViewHolder to the six views of its row layout and later releases
 * them. The constructor looks up each view by id in source, casts it, and stores it in the
 * holder's field, failing if any id is missing or has the wrong type. unbind clears those fields
 * and its own target reference, so each binding can be released only once.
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

public class AlreadyExchangeAdapter$AlreadyExchangeViewHolder_ViewBinding implements Unbinder {
  private AlreadyExchangeAdapter.AlreadyExchangeViewHolder target;

  @UiThread
  public AlreadyExchangeAdapter$AlreadyExchangeViewHolder_ViewBinding(
      AlreadyExchangeAdapter.AlreadyExchangeViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when R.id.img_gift is absent from
    // source.
    target.img_gift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'img_gift'", ImageView.class);
    target.txt_gift_name = Utils.findRequiredViewAsType(source, R.id.txt_gift_name, "field 'txt_gift_name'", TextView.class);
    target.txt_gift_money = Utils.findRequiredViewAsType(source, R.id.txt_gift_money, "field 'txt_gift_money'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyExchangeAdapter.AlreadyExchangeViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_gift = null;
    target.txt_gift_name = null;
    target.txt_gift_money = null;
    target.txt_status = null;
    target.txt_reason = null;
    target.txt_time = null;
  }
}
