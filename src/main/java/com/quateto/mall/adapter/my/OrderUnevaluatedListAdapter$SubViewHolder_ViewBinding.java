package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderUnevaluatedListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private OrderUnevaluatedListAdapter.SubViewHolder target;

  @UiThread
  public OrderUnevaluatedListAdapter$SubViewHolder_ViewBinding(OrderUnevaluatedListAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    target.mShopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'mShopLogo'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'mOrderAmount'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mFocusNumber = Utils.findRequiredViewAsType(source, R.id.focus_number, "field 'mFocusNumber'", TextView.class);
    target.mMonthlySales = Utils.findRequiredViewAsType(source, R.id.monthly_sales, "field 'mMonthlySales'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderUnevaluatedListAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopLogo = null;
    target.mShopName = null;
    target.mOrderNo = null;
    target.mOrderAmount = null;
    target.mOrderTime = null;
    target.mFocusNumber = null;
    target.mMonthlySales = null;
    target.mBtn = null;
  }
}
