/*
 * Generated ButterKnife binding that looks up each view of an address row by its id and stores it
 * in the matching holder field, then clears those fields again on unbind. Each binding can be
 * unbound only once.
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

public class MyAddressListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which marks the binding as spent.
   */
  private MyAddressListAdapter.SubViewHolder target;

  @UiThread
  public MyAddressListAdapter$SubViewHolder_ViewBinding(MyAddressListAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing from source
    // or the view has a different type.
    target.buyerName = Utils.findRequiredViewAsType(source, R.id.buyer_name, "field 'buyerName'", TextView.class);
    target.buyerPhone = Utils.findRequiredViewAsType(source, R.id.buyer_phone, "field 'buyerPhone'", TextView.class);
    target.buyerCity = Utils.findRequiredViewAsType(source, R.id.buyer_city, "field 'buyerCity'", TextView.class);
    target.buyerAddressDefault = Utils.findRequiredViewAsType(source, R.id.buyer_address_default, "field 'buyerAddressDefault'", ImageView.class);
    target.coordinate = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinate'", TextView.class);
    // The two buttons are typed as plain View, so no type check applies to them.
    target.btnEdit = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnDelete = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressListAdapter.SubViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyerName = null;
    target.buyerPhone = null;
    target.buyerCity = null;
    target.buyerAddressDefault = null;
    target.coordinate = null;
    target.btnEdit = null;
    target.btnDelete = null;
  }
}
