/*
 * Connects an OrderV2GoodsAdapter.GoodsViewHolder to its row view. The constructor finds eight
 * views by resource id (goods image, name, unit, price, count, remark editor, price-type note and
 * packing-fee text) and writes them into the holder. unbind nulls the same eight fields, and a
 * second unbind throws IllegalStateException.
 */
package com.quateto.mall.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderV2GoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private OrderV2GoodsAdapter.GoodsViewHolder target;

  @UiThread
  public OrderV2GoodsAdapter$GoodsViewHolder_ViewBinding(OrderV2GoodsAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_unit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txt_unit'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
    // The remark view is looked up as an EditText so the adapter can attach a text watcher to it.
    // Like every lookup here, it fails with the quoted description if the view is missing or of
    // another class.
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.txt_price_type = Utils.findRequiredViewAsType(source, R.id.txt_price_type, "field 'txt_price_type'", TextView.class);
    target.txt_pack = Utils.findRequiredViewAsType(source, R.id.txt_pack, "field 'txt_pack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderV2GoodsAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_goods = null;
    target.txt_name = null;
    target.txt_unit = null;
    target.txt_price = null;
    target.txt_num = null;
    target.edit_remark = null;
    target.txt_price_type = null;
    target.txt_pack = null;
  }
}
