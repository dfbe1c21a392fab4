/*
 * Fills PayActivity's annotated view fields by looking each id up under a root view, and clears
 * them again on unbind. The single-argument constructor uses the activity window's decor view as
 * that root. Each lookup fails if the view is missing or, for typed fields, of the wrong class.
 * unbind works once per binding; a second call throws.
 */
package com.quateto.mall.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view has another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mDoPay = Utils.findRequiredViewAsType(source, R.id.do_pay, "field 'mDoPay'", Button.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mOrderAmount'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mOrderNo'", TextView.class);
    target.mPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mPayAmount'", TextView.class);
    target.ll_voucher = Utils.findRequiredViewAsType(source, R.id.ll_voucher, "field 'll_voucher'", LinearLayout.class);
    target.tv_voucher_next = Utils.findRequiredViewAsType(source, R.id.tv_voucher_next, "field 'tv_voucher_next'", TextView.class);
    target.mVoucherInfo = Utils.findRequiredViewAsType(source, R.id.tv_voucher_info, "field 'mVoucherInfo'", TextView.class);
    // v_voucher is declared as a plain View, so it is looked up without a type check.
    target.v_voucher = Utils.findRequiredView(source, R.id.v_voucher, "field 'v_voucher'");
    target.recycler_channel = Utils.findRequiredViewAsType(source, R.id.recycler_channel, "field 'recycler_channel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // target is nulled below, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mDoPay = null;
    target.mShopName = null;
    target.mOrderAmount = null;
    target.mOrderNo = null;
    target.mPayAmount = null;
    target.ll_voucher = null;
    target.tv_voucher_next = null;
    target.mVoucherInfo = null;
    target.v_voucher = null;
    target.recycler_channel = null;
  }
}
