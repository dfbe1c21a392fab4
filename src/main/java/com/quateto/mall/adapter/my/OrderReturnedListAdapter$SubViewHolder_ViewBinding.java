package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderReturnedListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private OrderReturnedListAdapter.SubViewHolder target;

  @UiThread
  public OrderReturnedListAdapter$SubViewHolder_ViewBinding(OrderReturnedListAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    target.body = Utils.findRequiredView(source, R.id.body, "field 'body'");
    target.mReturnNo = Utils.findRequiredViewAsType(source, R.id.return_no, "field 'mReturnNo'", TextView.class);
    target.mReturnStatus = Utils.findRequiredViewAsType(source, R.id.return_status, "field 'mReturnStatus'", Button.class);
    target.mReturnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'mReturnTime'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReturnedListAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.mReturnNo = null;
    target.mReturnStatus = null;
    target.mReturnTime = null;
    target.mShopName = null;
  }
}
