/*
 * Links the detail screen's views to fields of GroupOrderDetailActivity and later releases them. A
 * constructor looks up each required view by resource id inside a source view and stores it in the
 * matching target field. unbind() sets every one of those fields back to null. Build one instance
 * per layout and call unbind() at most once, because a second call throws IllegalStateException.
 */
package com.quateto.mall.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.CustomCountDownView;

public class GroupOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. unbind() sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private GroupOrderDetailActivity target;

  @UiThread
  public GroupOrderDetailActivity_ViewBinding(GroupOrderDetailActivity target) {
    // Searches the whole window through its decor view. The content view must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupOrderDetailActivity_ViewBinding(GroupOrderDetailActivity target, View source) {
    // Stored first, so that unbind() can later reach the same activity.
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // class. The quoted field text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.tvToOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_order, "field 'tvToOrder'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivPro = Utils.findRequiredViewAsType(source, R.id.iv_pro, "field 'ivPro'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvShoppingNum = Utils.findRequiredViewAsType(source, R.id.tv_shopping_num, "field 'tvShoppingNum'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvPayRatio = Utils.findRequiredViewAsType(source, R.id.tv_pay_ratio, "field 'tvPayRatio'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.ivAddressLogo = Utils.findRequiredViewAsType(source, R.id.iv_address_logo, "field 'ivAddressLogo'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvShopSendTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_send_time, "field 'tvShopSendTime'", TextView.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
    target.tvCancelType = Utils.findRequiredViewAsType(source, R.id.tv_cancel_type, "field 'tvCancelType'", TextView.class);
    target.llCancelOrder = Utils.findRequiredViewAsType(source, R.id.ll_cancel_order, "field 'llCancelOrder'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvSureTicketPro = Utils.findRequiredViewAsType(source, R.id.tv_sure_ticket_pro, "field 'tvSureTicketPro'", TextView.class);
    // Same lookup with the custom CustomCountDownView type, so the layout must use that class for
    // this id.
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CustomCountDownView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvReturnCustomMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_custom_money, "field 'tvReturnCustomMoney'", TextView.class);
    target.llReturnCustomMoney = Utils.findRequiredViewAsType(source, R.id.ll_return_custom_money, "field 'llReturnCustomMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local and then clears it, so any later call sees null and throws
    // instead of clearing twice.
    GroupOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity is null, so code that runs later must not
    // touch these views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlTitle = null;
    target.tvCancelOrder = null;
    target.tvToOrder = null;
    target.tvOrderStatus = null;
    target.tvShopName = null;
    target.ivPro = null;
    target.tvOrderTitle = null;
    target.tvPrice = null;
    target.tvShoppingNum = null;
    target.tvTotalMoney = null;
    target.tvPayRatio = null;
    target.tvPayMoney = null;
    target.ivAddressLogo = null;
    target.tvUserName = null;
    target.tvUserAddress = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvShopSendTime = null;
    target.tvCancelTime = null;
    target.tvCancelType = null;
    target.llCancelOrder = null;
    target.tvRemark = null;
    target.tvSureTicketPro = null;
    target.countDownView = null;
    target.llCountDown = null;
    target.tvPayStatus = null;
    target.tvReturnCustomMoney = null;
    target.llReturnCustomMoney = null;
  }
}
