/*
 * Connects ShopCarFragment's view fields to the views of an inflated layout and disconnects them
 * again. The constructor looks up each id in the source view and stores the cast view on the
 * target; unbind sets every one of those fields to null and forgets the target.
 */
package com.quateto.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  @UiThread
  public ShopCarFragment_ViewBinding(ShopCarFragment target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the id is absent or the view has
    // another type, so a layout lacking any of these ten views cannot be bound.
    target.txt_edit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txt_edit'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.linear_all_select = Utils.findRequiredViewAsType(source, R.id.linear_all_select, "field 'linear_all_select'", LinearLayout.class);
    target.img_all_select = Utils.findRequiredViewAsType(source, R.id.img_all_select, "field 'img_all_select'", ImageView.class);
    target.txt_total_price = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txt_total_price'", TextView.class);
    target.txt_go_shopping = Utils.findRequiredViewAsType(source, R.id.txt_go_shopping, "field 'txt_go_shopping'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    target.linear_footer = Utils.findRequiredViewAsType(source, R.id.linear_footer, "field 'linear_footer'", LinearLayout.class);
    target.linear_empty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linear_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_edit = null;
    target.recycler = null;
    target.linear_all_select = null;
    target.img_all_select = null;
    target.txt_total_price = null;
    target.txt_go_shopping = null;
    target.btn_submit = null;
    target.btn_delete = null;
    target.linear_footer = null;
    target.linear_empty = null;
  }
}
