/*
 * Binds IndexGoodsView's annotated fields to views looked up by id, and clears them again. The
 * constructor finds each id under a source view and assigns it after a type check. If an id is
 * missing or has the wrong type, the lookup fails with a message naming the field. unbind nulls
 * the same ten fields and works once; a second call throws IllegalStateException because target
 * was already cleared.
 */
package com.quateto.mall.tangram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class IndexGoodsView_ViewBinding implements Unbinder {
  private IndexGoodsView target;

  @UiThread
  public IndexGoodsView_ViewBinding(IndexGoodsView target) {
    // The one-argument form searches the target's own view hierarchy.
    this(target, target);
  }

  @UiThread
  public IndexGoodsView_ViewBinding(IndexGoodsView target, View source) {
    this.target = target;

    // The order of these lookups does not matter; each one is independent and fails on its own id.
    target.mGoodsContainer = Utils.findRequiredViewAsType(source, R.id.goods_container, "field 'mGoodsContainer'", LinearLayout.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.goods_unit = Utils.findRequiredViewAsType(source, R.id.goods_unit, "field 'goods_unit'", TextView.class);
    target.mGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goods_original_price, "field 'mGoodsOriginalPrice'", TextView.class);
    target.mGoodsPic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'mGoodsPic'", ImageView.class);
    target.txtQuan = Utils.findRequiredViewAsType(source, R.id.txt_quan, "field 'txtQuan'", TextView.class);
    target.txtTuan = Utils.findRequiredViewAsType(source, R.id.txt_tuan, "field 'txtTuan'", TextView.class);
    target.txt_shop_quan = Utils.findRequiredViewAsType(source, R.id.txt_shop_quan, "field 'txt_shop_quan'", TextView.class);
    target.linear_price = Utils.findRequiredViewAsType(source, R.id.linear_price, "field 'linear_price'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the fields marks this binding as spent, so a repeat call hits
    // the check below.
    IndexGoodsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsContainer = null;
    target.mGoodsName = null;
    target.mGoodsPrice = null;
    target.goods_unit = null;
    target.mGoodsOriginalPrice = null;
    target.mGoodsPic = null;
    target.txtQuan = null;
    target.txtTuan = null;
    target.txt_shop_quan = null;
    target.linear_price = null;
  }
}
