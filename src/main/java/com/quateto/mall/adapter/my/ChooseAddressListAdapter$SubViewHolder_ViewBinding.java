/*
 * Binds the six views of an address row, the clickable row container, name, phone, city text,
 * default tag and selection checkbox, to its holder's fields, and unbind sets them back to null.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ChooseAddressListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private ChooseAddressListAdapter.SubViewHolder target;

  @UiThread
  public ChooseAddressListAdapter$SubViewHolder_ViewBinding(
      ChooseAddressListAdapter.SubViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the row layout must provide all six.
    target.chooseAddress = Utils.findRequiredViewAsType(source, R.id.choose_address, "field 'chooseAddress'", LinearLayout.class);
    target.buyerName = Utils.findRequiredViewAsType(source, R.id.buyer_name, "field 'buyerName'", TextView.class);
    target.buyerPhone = Utils.findRequiredViewAsType(source, R.id.buyer_phone, "field 'buyerPhone'", TextView.class);
    target.buyerCity = Utils.findRequiredViewAsType(source, R.id.buyer_city, "field 'buyerCity'", TextView.class);
    target.defaultAddr = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'defaultAddr'", TextView.class);
    target.cb_selected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cb_selected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressListAdapter.SubViewHolder target = this.target;
    // A repeated unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseAddress = null;
    target.buyerName = null;
    target.buyerPhone = null;
    target.buyerCity = null;
    target.defaultAddr = null;
    target.cb_selected = null;
  }
}
