/*
 * Wires the views of a MyFragment layout into the fragment's fields and later releases them. The
 * constructor takes the inflated root view, looks up each child by resource id and stores it
 * straight into a field of the target fragment, so those fields must be reachable from this
 * package. unbind reverses this by setting the same fields back to null. The stored target
 * reference tracks whether binding is still active: the constructor sets it, the first unbind
 * clears it, and any later unbind fails.
 */
package com.quateto.mall.fragment.index.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is non-null from construction until unbind, which treats
   * null here as a repeated call.
   */
  private MyFragment target;

  /**
   * Must run on the UI thread because it reads the view hierarchy. Lookups run in field order. If
   * an id is missing under source, the library throws IllegalStateException with the quoted field
   * description in its message, so fields before the failing one are already set and the rest stay
   * unassigned.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The typed lookup also checks the found view against the given class and throws
    // IllegalStateException on a mismatch, for example if the avatar id pointed at a TextView.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    // Untyped lookup: any view found under this id is accepted and assigned without a class check.
    target.mMessage = Utils.findRequiredView(source, R.id.message, "field 'mMessage'");
    target.mMessageUnreadCount = Utils.findRequiredViewAsType(source, R.id.message_unread_count, "field 'mMessageUnreadCount'", TextView.class);
    // The order entries from here down to mMyOrder are all taken as plain views with the untyped
    // lookup.
    target.mOrderUnaccepted = Utils.findRequiredView(source, R.id.order_unaccepted, "field 'mOrderUnaccepted'");
    target.mOrderUnpaid = Utils.findRequiredView(source, R.id.order_unpaid, "field 'mOrderUnpaid'");
    target.mOrderUnreceived = Utils.findRequiredView(source, R.id.order_unreceived, "field 'mOrderUnreceived'");
    target.mOrderUnevaluated = Utils.findRequiredView(source, R.id.order_unevaluated, "field 'mOrderUnevaluated'");
    target.mReturnOrder = Utils.findRequiredView(source, R.id.order_return, "field 'mReturnOrder'");
    target.mMyOrder = Utils.findRequiredView(source, R.id.my_order, "field 'mMyOrder'");
    target.mBill = Utils.findRequiredView(source, R.id.bill, "field 'mBill'");
    target.mInvoice = Utils.findRequiredView(source, R.id.invoice, "field 'mInvoice'");
    target.mFocusGoods = Utils.findRequiredView(source, R.id.focus_goods, "field 'mFocusGoods'");
    target.mFocusShop = Utils.findRequiredView(source, R.id.focus_shop, "field 'mFocusShop'");
    target.promotionVoucher = Utils.findRequiredView(source, R.id.promotion_voucher, "field 'promotionVoucher'");
    target.mBrwosingRecord = Utils.findRequiredView(source, R.id.browing_record, "field 'mBrwosingRecord'");
    target.mFeedBack = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedBack'");
    target.mExtension = Utils.findRequiredView(source, R.id.extension, "field 'mExtension'");
    target.mBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'mBarcode'", TextView.class);
    target.mNotice = Utils.findRequiredView(source, R.id.notice, "field 'mNotice'");
    target.mHelp = Utils.findRequiredView(source, R.id.help, "field 'mHelp'");
    target.mSetting = Utils.findRequiredView(source, R.id.setting, "field 'mSetting'");
    target.afterSale = Utils.findRequiredView(source, R.id.after_sale, "field 'afterSale'");
    target.registerAgreement = Utils.findRequiredView(source, R.id.register_agreement, "field 'registerAgreement'");
    target.mCertificate = Utils.findRequiredView(source, R.id.ll_cert, "field 'mCertificate'");
    target.qyrzString = Utils.findRequiredViewAsType(source, R.id.qyrzString, "field 'qyrzString'", TextView.class);
    // Unlike the order entries above, the tip_* ids must be TextViews, so swapping one for another
    // widget type in the layout fails at binding time.
    target.mTipOrderUnaccepted = Utils.findRequiredViewAsType(source, R.id.tip_order_unaccepted, "field 'mTipOrderUnaccepted'", TextView.class);
    target.mTipOrderUnpaid = Utils.findRequiredViewAsType(source, R.id.tip_order_unpaid, "field 'mTipOrderUnpaid'", TextView.class);
    target.mTipOrderUnreceived = Utils.findRequiredViewAsType(source, R.id.tip_order_unreceived, "field 'mTipOrderUnreceived'", TextView.class);
    target.mTipOrderReturn = Utils.findRequiredViewAsType(source, R.id.tip_order_return, "field 'mTipOrderReturn'", TextView.class);
    target.mTipOrderUnevaluated = Utils.findRequiredViewAsType(source, R.id.tip_order_unevaluated, "field 'mTipOrderUnevaluated'", TextView.class);
    target.mTipBillUnpaid = Utils.findRequiredViewAsType(source, R.id.tip_bill, "field 'mTipBillUnpaid'", TextView.class);
    target.mTipInvoiceable = Utils.findRequiredViewAsType(source, R.id.tip_invoice, "field 'mTipInvoiceable'", TextView.class);
    // Refresh container from the tkrefreshlayout library; the class check means the layout must
    // use TwinklingRefreshLayout or a subclass for this id.
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", TwinklingRefreshLayout.class);
    target.relative_lottery_record = Utils.findRequiredViewAsType(source, R.id.relative_lottery_record, "field 'relative_lottery_record'", RelativeLayout.class);
    target.relative_goods_money = Utils.findRequiredViewAsType(source, R.id.relative_goods_money, "field 'relative_goods_money'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relative_receive = Utils.findRequiredViewAsType(source, R.id.relative_receive, "field 'relative_receive'", RelativeLayout.class);
    target.relative_bluetooth = Utils.findRequiredViewAsType(source, R.id.relative_bluetooth, "field 'relative_bluetooth'", RelativeLayout.class);
    target.txt_bluetooth_status = Utils.findRequiredViewAsType(source, R.id.txt_bluetooth_status, "field 'txt_bluetooth_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, which drops the fragment's references
    // to the old view tree; a field added to the constructor but left out of this list would keep
    // its view reachable after unbind.
    target.mAvatar = null;
    target.login = null;
    target.mMessage = null;
    target.mMessageUnreadCount = null;
    target.mOrderUnaccepted = null;
    target.mOrderUnpaid = null;
    target.mOrderUnreceived = null;
    target.mOrderUnevaluated = null;
    target.mReturnOrder = null;
    target.mMyOrder = null;
    target.mBill = null;
    target.mInvoice = null;
    target.mFocusGoods = null;
    target.mFocusShop = null;
    target.promotionVoucher = null;
    target.mBrwosingRecord = null;
    target.mFeedBack = null;
    target.mExtension = null;
    target.mBarcode = null;
    target.mNotice = null;
    target.mHelp = null;
    target.mSetting = null;
    target.afterSale = null;
    target.registerAgreement = null;
    target.mCertificate = null;
    target.qyrzString = null;
    target.mTipOrderUnaccepted = null;
    target.mTipOrderUnpaid = null;
    target.mTipOrderUnreceived = null;
    target.mTipOrderReturn = null;
    target.mTipOrderUnevaluated = null;
    target.mTipBillUnpaid = null;
    target.mTipInvoiceable = null;
    target.tkRefresh = null;
    target.relative_lottery_record = null;
    target.relative_goods_money = null;
    target.rlTitle = null;
    target.scrollView = null;
    target.ivUserHead = null;
    target.tvTitle = null;
    target.relative_receive = null;
    target.relative_bluetooth = null;
    target.txt_bluetooth_status = null;
  }
}
