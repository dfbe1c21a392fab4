/*
 * Fills the nine view fields of BillDetailActivity from a view tree by resource id, and later
 * clears them. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor searches any root it is given. Each lookup must find a view of the declared type, or
 * construction fails. unbind can run only once: it drops the target reference and then nulls every
 * field it set.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which is how a second unbind is detected.
   */
  private BillDetailActivity target;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // The decor view only holds these ids after setContentView has run, so this must be called
    // after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.topbar is missing or is not a QMUITopBar, so a layout
    // change shows up here at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mBillNo = Utils.findRequiredViewAsType(source, R.id.bill_no, "field 'mBillNo'", TextView.class);
    target.mBillAmount = Utils.findRequiredViewAsType(source, R.id.bill_amount, "field 'mBillAmount'", TextView.class);
    target.mBillStatus = Utils.findRequiredViewAsType(source, R.id.bill_status, "field 'mBillStatus'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mCreateTime'", TextView.class);
    // mList and mBtn are bound the same way as the text views; the activity gets a RecyclerView
    // and a Button, not plain Views.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailActivity target = this.target;
    // Reads the target into a local first, so the null check and the clearing below work on the
    // same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind throws instead of nulling the fields again.
    this.target = null;

    // Nulling every field releases the views from the activity, so after unbind these fields must
    // not be used.
    target.mTopBar = null;
    target.mTitle = null;
    target.mShopName = null;
    target.mBillNo = null;
    target.mBillAmount = null;
    target.mBillStatus = null;
    target.mCreateTime = null;
    target.mList = null;
    target.mBtn = null;
  }
}
