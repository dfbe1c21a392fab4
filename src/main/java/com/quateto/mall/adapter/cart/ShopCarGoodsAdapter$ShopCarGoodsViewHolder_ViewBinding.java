/*
 * Binds and releases the view fields of the cart goods row holder. The constructor finds each
 * required view by id in the row layout and stores it on the holder, cast to the field's type.
 * unbind later nulls every one of those fields and drops the holder reference. Calls must come in
 * that order, and each binding can be unbound only once.
 */
package com.quateto.mall.adapter.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.AddToCarView;

public class ShopCarGoodsAdapter$ShopCarGoodsViewHolder_ViewBinding implements Unbinder
{
  /**
   * Holder whose fields this binding fills; unbind sets it back to null, which is how a second
   * unbind is detected.
   */
  private ShopCarGoodsAdapter.ShopCarGoodsViewHolder target;

  @UiThread
  public ShopCarGoodsAdapter$ShopCarGoodsViewHolder_ViewBinding(ShopCarGoodsAdapter.ShopCarGoodsViewHolder target, View view)
  {
    this.target = target;
    // Each required lookup throws if the layout lacks the id or if the view is not of the
    // requested class, so a broken layout fails while the row is created rather than at first use.
    target.img_check = Utils.findRequiredViewAsType(view, R.id.img_check, "field 'img_check'", ImageView.class);
    target.img_goods = Utils.findRequiredViewAsType(view, R.id.img_goods, "field 'img_goods'", ImageView.class);
    target.linear_info = Utils.findRequiredViewAsType(view, R.id.linear_info, "field 'linear_info'", LinearLayout.class);
    target.txt_name = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(view, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_unit = Utils.findRequiredViewAsType(view, R.id.txt_unit, "field 'txt_unit'", TextView.class);
    target.txt_num = Utils.findRequiredViewAsType(view, R.id.txt_num, "field 'txt_num'", TextView.class);
    target.txt_pack = Utils.findRequiredViewAsType(view, R.id.txt_pack, "field 'txt_pack'", TextView.class);
    target.add_to_car = Utils.findRequiredViewAsType(view, R.id.add_to_car, "field 'add_to_car'", AddToCarView.class);
    target.btn_delete = Utils.findRequiredViewAsType(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    // view_shade is declared as a plain View, so it is looked up without a type check.
    target.view_shade = Utils.findRequiredView(view, R.id.view_shade, "field 'view_shade'");
    target.linear_invalid = Utils.findRequiredViewAsType(view, R.id.linear_invalid, "field 'linear_invalid'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ShopCarGoodsAdapter.ShopCarGoodsViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call reach the
    // exception above instead of touching a released holder.
    this.target = null;
    target.img_check = null;
    target.img_goods = null;
    target.linear_info = null;
    target.txt_name = null;
    target.txt_price = null;
    target.txt_unit = null;
    target.txt_num = null;
    target.txt_pack = null;
    target.add_to_car = null;
    target.btn_delete = null;
    target.view_shade = null;
    target.linear_invalid = null;
  }
}
