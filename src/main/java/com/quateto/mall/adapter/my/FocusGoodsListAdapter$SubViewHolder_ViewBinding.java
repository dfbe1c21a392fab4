/*
 * Fills the seven view fields of a goods row holder by looking up their IDs in the row's root
 * view, and nulls them all again on unbind. A second unbind on the same object throws
 * IllegalStateException.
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

public class FocusGoodsListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private FocusGoodsListAdapter.SubViewHolder target;

  @UiThread
  public FocusGoodsListAdapter$SubViewHolder_ViewBinding(FocusGoodsListAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws, naming the quoted field, when the ID is missing or the view has
    // the wrong class.
    target.mGoodsPic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'mGoodsPic'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsIntro = Utils.findRequiredViewAsType(source, R.id.goods_intro, "field 'mGoodsIntro'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goods_original_price, "field 'mGoodsOriginalPrice'", TextView.class);
    target.txt_promotion = Utils.findRequiredViewAsType(source, R.id.txt_promotion, "field 'txt_promotion'", TextView.class);
    // mItem uses findRequiredView with no class check because the field is a plain View; a missing
    // ID still throws.
    target.mItem = Utils.findRequiredView(source, R.id.item, "field 'mItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusGoodsListAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what sends any later unbind into the null check above.
    this.target = null;

    target.mGoodsPic = null;
    target.mGoodsName = null;
    target.mGoodsIntro = null;
    target.mGoodsPrice = null;
    target.mGoodsOriginalPrice = null;
    target.txt_promotion = null;
    target.mItem = null;
  }
}
