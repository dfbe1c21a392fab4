/*
 * Binds and releases the view fields of the category goods row holder. The constructor looks up
 * each required view by id in the row layout and stores it on the holder with the field's type.
 * unbind later nulls all of those fields and drops the holder reference. Binding must come first,
 * and unbinding is allowed once per binding.
 */
package com.quateto.mall.adapter.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.AddToCarView;

public class CategoryGoodsAdapter$CategoryGoodsViewHolder_ViewBinding implements Unbinder
{
  /**
   * Holder whose fields this binding fills; it is set back to null in unbind, which lets a
   * repeated unbind be detected.
   */
  private CategoryGoodsAdapter.CategoryGoodsViewHolder target;

  @UiThread
  public CategoryGoodsAdapter$CategoryGoodsViewHolder_ViewBinding(CategoryGoodsAdapter.CategoryGoodsViewHolder target, View view)
  {
    this.target = target;
    // Each required lookup throws if the layout lacks the id or if the view is of another class,
    // so a layout mismatch surfaces as soon as the row is created.
    target.img_goods = Utils.findRequiredViewAsType(view, R.id.img_goods, "field 'img_goods'", ImageView.class);
    target.txt_goods_name = Utils.findRequiredViewAsType(view, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
    target.txt_goods_unit = Utils.findRequiredViewAsType(view, R.id.txt_goods_unit, "field 'txt_goods_unit'", TextView.class);
    target.txt_goods_price = Utils.findRequiredViewAsType(view, R.id.txt_goods_price, "field 'txt_goods_price'", TextView.class);
    target.txt_quan = Utils.findRequiredViewAsType(view, R.id.txt_quan, "field 'txt_quan'", TextView.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(view, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.txt_quantity = Utils.findRequiredViewAsType(view, R.id.txt_quantity, "field 'txt_quantity'", TextView.class);
    target.txt_direct_sale = Utils.findRequiredViewAsType(view, R.id.txt_direct_sale, "field 'txt_direct_sale'", TextView.class);
    target.linear_shop = Utils.findRequiredViewAsType(view, R.id.linear_shop, "field 'linear_shop'", LinearLayout.class);
    target.add_to_car = Utils.findRequiredViewAsType(view, R.id.add_to_car, "field 'add_to_car'", AddToCarView.class);
    target.linear_goods_wrapper = Utils.findRequiredViewAsType(view, R.id.linear_goods_wrapper, "field 'linear_goods_wrapper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    CategoryGoodsAdapter.CategoryGoodsViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any second unbind call hit the exception
    // above.
    this.target = null;
    target.img_goods = null;
    target.txt_goods_name = null;
    target.txt_goods_unit = null;
    target.txt_goods_price = null;
    target.txt_quan = null;
    target.txt_shop_name = null;
    target.txt_quantity = null;
    target.txt_direct_sale = null;
    target.linear_shop = null;
    target.add_to_car = null;
    target.linear_goods_wrapper = null;
  }
}
