/*
 * Connects a CategoryHotShopViewHolder to the views of one inflated row. The constructor looks up
 * eight views by id inside the source view and writes them into the holder's fields. unbind later
 * sets those fields back to null. The binding keeps the holder in target between the two calls, so
 * unbind succeeds only once.
 */
package com.quateto.mall.adapter.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class CategoryHotShopAdapter$CategoryHotShopViewHolder_ViewBinding implements Unbinder {
  private CategoryHotShopAdapter.CategoryHotShopViewHolder target;

  @UiThread
  public CategoryHotShopAdapter$CategoryHotShopViewHolder_ViewBinding(
      CategoryHotShopAdapter.CategoryHotShopViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type, so layout ids and field types must change together.
    target.linear_shop_wrapper = Utils.findRequiredViewAsType(source, R.id.linear_shop_wrapper, "field 'linear_shop_wrapper'", LinearLayout.class);
    target.img_shop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.rating_bar_score = Utils.findRequiredViewAsType(source, R.id.rating_bar_score, "field 'rating_bar_score'", AppCompatRatingBar.class);
    target.txt_month_sale = Utils.findRequiredViewAsType(source, R.id.txt_month_sale, "field 'txt_month_sale'", TextView.class);
    target.txt_main_product = Utils.findRequiredViewAsType(source, R.id.txt_main_product, "field 'txt_main_product'", TextView.class);
    target.txt_quan = Utils.findRequiredViewAsType(source, R.id.txt_quan, "field 'txt_quan'", TextView.class);
    target.txt_score = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txt_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryHotShopAdapter.CategoryHotShopViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields is what marks the binding as used for the
    // check above.
    this.target = null;

    target.linear_shop_wrapper = null;
    target.img_shop = null;
    target.txt_shop_name = null;
    target.rating_bar_score = null;
    target.txt_month_sale = null;
    target.txt_main_product = null;
    target.txt_quan = null;
    target.txt_score = null;
  }
}
