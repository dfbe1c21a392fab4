/*
 * Looks up the order detail screen's views by id under a root view and stores each one in a field
 * of the OrderDetailActivity. unbind later sets all those fields back to null. Every lookup goes
 * through ButterKnife's required-view helpers, which throw IllegalStateException if an id is
 * missing from the layout or the view there cannot be cast to the expected class. Binding
 * therefore succeeds only if the layout defines all the listed ids with matching widget types.
 * unbind may run at most once per binding instance.
 */
package com.quateto.mall.activity.my;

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
import com.quateto.mall.widget.CustomCountDownView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null from construction until unbind, and
   * null is the marker for bindings that have already been cleared.
   */
  private OrderDetailActivity target;

  /**
   * Searches the activity's whole window, starting from the decor view. This only finds the views
   * if the activity has set its content view before this constructor runs.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Uses an explicit root, so each lookup searches only beneath source. The quoted field name in
   * each call is the text used in the error message when that lookup fails.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Lookups run in a fixed order, and the first missing or mistyped view throws. In that case
    // the fields before it are already assigned and the rest are left untouched.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mShopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'mShopLogo'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'mShopAddress'", TextView.class);
    target.mShopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'mShopPhone'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mExpectedDeliveryTime = Utils.findRequiredViewAsType(source, R.id.expected_delivery_time, "field 'mExpectedDeliveryTime'", TextView.class);
    target.mCanceledTime = Utils.findRequiredViewAsType(source, R.id.canceled_time, "field 'mCanceledTime'", TextView.class);
    target.mAcceptedTime = Utils.findRequiredViewAsType(source, R.id.accepted_time, "field 'mAcceptedTime'", TextView.class);
    target.mDeliveredTime = Utils.findRequiredViewAsType(source, R.id.delivered_time, "field 'mDeliveredTime'", TextView.class);
    target.mReceivedTime = Utils.findRequiredViewAsType(source, R.id.received_time, "field 'mReceivedTime'", TextView.class);
    target.mDeliveryman = Utils.findRequiredViewAsType(source, R.id.deliveryman, "field 'mDeliveryman'", TextView.class);
    target.mDeliverymanPhone = Utils.findRequiredViewAsType(source, R.id.deliveryman_phone, "field 'mDeliverymanPhone'", TextView.class);
    target.mCanceledReason = Utils.findRequiredViewAsType(source, R.id.canceled_reason, "field 'mCanceledReason'", TextView.class);
    target.mSaleAmount = Utils.findRequiredViewAsType(source, R.id.sale_amount, "field 'mSaleAmount'", TextView.class);
    target.mDeliveryFee = Utils.findRequiredViewAsType(source, R.id.delivery_fee, "field 'mDeliveryFee'", TextView.class);
    target.mDiscountAmount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'mDiscountAmount'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'mOrderAmount'", TextView.class);
    target.mPrepayAmount = Utils.findRequiredViewAsType(source, R.id.prepay_amount, "field 'mPrepayAmount'", TextView.class);
    target.mArrearage = Utils.findRequiredViewAsType(source, R.id.arrearage, "field 'mArrearage'", TextView.class);
    // Uses the untyped lookup, which checks only that a view with this id exists and applies no
    // cast. Any widget class placed at payment_info is therefore accepted.
    target.mPaymentInfo = Utils.findRequiredView(source, R.id.payment_info, "field 'mPaymentInfo'");
    target.mVoucherAmount = Utils.findRequiredViewAsType(source, R.id.voucher_amount, "field 'mVoucherAmount'", TextView.class);
    target.mSettleDiscountAmount = Utils.findRequiredViewAsType(source, R.id.settle_discount_amount, "field 'mSettleDiscountAmount'", TextView.class);
    target.mRefundAmount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'mRefundAmount'", TextView.class);
    target.mPaidAmount = Utils.findRequiredViewAsType(source, R.id.paid_amount, "field 'mPaidAmount'", TextView.class);
    target.mArrearageAmount = Utils.findRequiredViewAsType(source, R.id.arrearage_amount, "field 'mArrearageAmount'", TextView.class);
    // Requires a RecyclerView at goods_list. A ListView or any other widget placed there fails the
    // cast and aborts the binding.
    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mGoodsList'", RecyclerView.class);
    target.mTotalBookingAmount = Utils.findRequiredViewAsType(source, R.id.total_booking_amount, "field 'mTotalBookingAmount'", TextView.class);
    target.mTotalSaleAmount = Utils.findRequiredViewAsType(source, R.id.total_sale_amount, "field 'mTotalSaleAmount'", TextView.class);
    // Untyped lookup like payment_info: the return info container may be any kind of View.
    target.mOrderReturnInfo = Utils.findRequiredView(source, R.id.order_return_info, "field 'mOrderReturnInfo'");
    target.mOrderReturnList = Utils.findRequiredViewAsType(source, R.id.order_return_list, "field 'mOrderReturnList'", RecyclerView.class);
    target.mUnsettledOrderReturnAmount = Utils.findRequiredViewAsType(source, R.id.unsettled_order_return_amount, "field 'mUnsettledOrderReturnAmount'", TextView.class);
    // The field name is used as it stands, both as the assignment target and inside the error
    // text. Renaming it in the activity means renaming it here too.
    target.getmUnsettledOrderReturnAmountInfo = Utils.findRequiredView(source, R.id.unsettled_order_return_amount_info, "field 'getmUnsettledOrderReturnAmountInfo'");
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvReturnCustomMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_custom_money, "field 'tvReturnCustomMoney'", TextView.class);
    target.llReturnCustomMoney = Utils.findRequiredViewAsType(source, R.id.ll_return_custom_money, "field 'llReturnCustomMoney'", LinearLayout.class);
    // The layout must declare the app's own CustomCountDownView class at count_down_view. A stock
    // widget at that id would fail the type check.
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CustomCountDownView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
  }

  /**
   * Releases the view references taken by the constructor, so the activity no longer points at its
   * old view hierarchy.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws, which makes double unbinding fail loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the instance is marked unbound even while
    // the nulling below is still running.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to one list must also
    // be added to the other, or it keeps its stale view after unbind.
    target.mTopBar = null;
    target.mShopLogo = null;
    target.mShopName = null;
    target.mShopAddress = null;
    target.mShopPhone = null;
    target.mOrderNo = null;
    target.mOrderStatus = null;
    target.mOrderTime = null;
    target.mExpectedDeliveryTime = null;
    target.mCanceledTime = null;
    target.mAcceptedTime = null;
    target.mDeliveredTime = null;
    target.mReceivedTime = null;
    target.mDeliveryman = null;
    target.mDeliverymanPhone = null;
    target.mCanceledReason = null;
    target.mSaleAmount = null;
    target.mDeliveryFee = null;
    target.mDiscountAmount = null;
    target.mOrderAmount = null;
    target.mPrepayAmount = null;
    target.mArrearage = null;
    target.mPaymentInfo = null;
    target.mVoucherAmount = null;
    target.mSettleDiscountAmount = null;
    target.mRefundAmount = null;
    target.mPaidAmount = null;
    target.mArrearageAmount = null;
    target.mGoodsList = null;
    target.mTotalBookingAmount = null;
    target.mTotalSaleAmount = null;
    target.mOrderReturnInfo = null;
    target.mOrderReturnList = null;
    target.mUnsettledOrderReturnAmount = null;
    target.getmUnsettledOrderReturnAmountInfo = null;
    target.mTips = null;
    target.mBtn = null;
    target.btn_cancel = null;
    target.tvPayStatus = null;
    target.tvReturnCustomMoney = null;
    target.llReturnCustomMoney = null;
    target.countDownView = null;
    target.llCountDown = null;
    target.tvCountDown = null;
  }
}
