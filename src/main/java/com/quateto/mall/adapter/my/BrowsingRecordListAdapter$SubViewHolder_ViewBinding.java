/*
 * Connects the nine views of a browsing-record row to its holder's fields when the row layout is
 * inflated, and clears them again on unbind. Most are looked up and cast to TextView or ImageView
 * by id; the whole-row item and spec status views are kept as plain View.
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

public class BrowsingRecordListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private BrowsingRecordListAdapter.SubViewHolder target;

  @UiThread
  public BrowsingRecordListAdapter$SubViewHolder_ViewBinding(
      BrowsingRecordListAdapter.SubViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source, so the
    // layout must contain every id below.
    target.mAccessDate = Utils.findRequiredViewAsType(source, R.id.access_date, "field 'mAccessDate'", TextView.class);
    target.mGoodsPic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'mGoodsPic'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsIntro = Utils.findRequiredViewAsType(source, R.id.goods_intro, "field 'mGoodsIntro'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goods_original_price, "field 'mGoodsOriginalPrice'", TextView.class);
    target.txt_promotion = Utils.findRequiredViewAsType(source, R.id.txt_promotion, "field 'txt_promotion'", TextView.class);
    // findRequiredView does no type cast, matching the plain View fields these two are stored in.
    target.mItem = Utils.findRequiredView(source, R.id.item, "field 'mItem'");
    target.mSpecStatus = Utils.findRequiredView(source, R.id.spec_status, "field 'mSpecStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowsingRecordListAdapter.SubViewHolder target = this.target;
    // Unbinding twice throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccessDate = null;
    target.mGoodsPic = null;
    target.mGoodsName = null;
    target.mGoodsIntro = null;
    target.mGoodsPrice = null;
    target.mGoodsOriginalPrice = null;
    target.txt_promotion = null;
    target.mItem = null;
    target.mSpecStatus = null;
  }
}
