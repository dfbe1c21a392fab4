/*
 * Wires sixteen views from a CartFragment's inflated layout into the fragment's fields, and later
 * clears them. The constructor looks up each id inside the source view, checks it against the
 * field's type and stores it straight on the target, so those fields cannot be private and the
 * layout must contain every id. unbind nulls the same sixteen fields and drops the target
 * reference, so each instance binds once and unbinds once.
 */
package com.quateto.mall.fragment.index.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value means the bindings were already
   * cleared.
   */
  private CartFragment target;

  @UiThread
  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    target.llSelectDel = Utils.findRequiredViewAsType(source, R.id.ll_select_del, "field 'llSelectDel'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvNoDataTogo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_togo, "field 'tvNoDataTogo'", TextView.class);
    target.rlv_sellers = Utils.findRequiredViewAsType(source, R.id.rlv_sellers, "field 'rlv_sellers'", RecyclerView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_right = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txt_right'", TextView.class);
    target.tv_total_name = Utils.findRequiredViewAsType(source, R.id.tv_total_name, "field 'tv_total_name'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.cb_all_selected = Utils.findRequiredViewAsType(source, R.id.cb_all_selected, "field 'cb_all_selected'", CheckBox.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    // btn_delete is bound as a TextView, unlike the Button-typed fields, so the layout element
    // only has to be a TextView or a subclass of it.
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", TextView.class);
    target.ll_cart_bg = Utils.findRequiredViewAsType(source, R.id.ll_cart_bg, "field 'll_cart_bg'", LinearLayout.class);
    target.linear_all_price = Utils.findRequiredViewAsType(source, R.id.linear_all_price, "field 'linear_all_price'", LinearLayout.class);
    // check_all_select and cb_all_selected are separate CheckBox ids, and both must be present in
    // the layout.
    target.check_all_select = Utils.findRequiredViewAsType(source, R.id.check_all_select, "field 'check_all_select'", CheckBox.class);
    target.txt_all_price = Utils.findRequiredViewAsType(source, R.id.txt_all_price, "field 'txt_all_price'", TextView.class);
    target.btn_go_order = Utils.findRequiredViewAsType(source, R.id.btn_go_order, "field 'btn_go_order'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null and must not be used until a new binding is
    // made; the fragment instance itself lives on.
    target.llSelectDel = null;
    target.llNoData = null;
    target.tvNoDataTogo = null;
    target.rlv_sellers = null;
    target.txt_title = null;
    target.txt_right = null;
    target.tv_total_name = null;
    target.tv_total_amount = null;
    target.cb_all_selected = null;
    target.btn_submit = null;
    target.btn_delete = null;
    target.ll_cart_bg = null;
    target.linear_all_price = null;
    target.check_all_select = null;
    target.txt_all_price = null;
    target.btn_go_order = null;
  }
}
