/*
 * Looks up each view OrderV2Activity uses by id and assigns it to the activity field of the same
 * name, then releases them all in unbind. Either constructor fills the fields at once, so binding
 * must happen after the layout is inflated. The one-argument form searches the window's decor
 * view, and the two-argument form searches any given root. The field list in the constructor and
 * the one in unbind mirror each other, so a field added to one must be added to the other.
 */
package com.quateto.mall.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderV2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state is what marks the binding as
   * already released.
   */
  private OrderV2Activity target;

  /**
   * Delegates with the window's decor view as the search root, so ids anywhere in the activity's
   * window are found.
   */
  @UiThread
  public OrderV2Activity_ViewBinding(OrderV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below requires the id to exist under source with the stated widget type. Otherwise
   * ButterKnife's Utils throws an IllegalStateException naming the quoted field, so a layout
   * lacking any of these ids fails the whole bind here.
   */
  @UiThread
  public OrderV2Activity_ViewBinding(OrderV2Activity target, View source) {
    // Stored before the lookups so unbind can later reach the same activity.
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    // radio_group and its two buttons are looked up separately by id; nothing here ties them
    // together, so each id must exist on its own.
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.radio_type_10 = Utils.findRequiredViewAsType(source, R.id.radio_type_10, "field 'radio_type_10'", RadioButton.class);
    target.radio_type_20 = Utils.findRequiredViewAsType(source, R.id.radio_type_20, "field 'radio_type_20'", RadioButton.class);
    target.linear_per_info = Utils.findRequiredViewAsType(source, R.id.linear_per_info, "field 'linear_per_info'", LinearLayout.class);
    target.txt_per_name = Utils.findRequiredViewAsType(source, R.id.txt_per_name, "field 'txt_per_name'", TextView.class);
    target.txt_per_tel = Utils.findRequiredViewAsType(source, R.id.txt_per_tel, "field 'txt_per_tel'", TextView.class);
    target.txt_per_address = Utils.findRequiredViewAsType(source, R.id.txt_per_address, "field 'txt_per_address'", TextView.class);
    target.txt_shop_address = Utils.findRequiredViewAsType(source, R.id.txt_shop_address, "field 'txt_shop_address'", TextView.class);
    target.txt_shop_tel = Utils.findRequiredViewAsType(source, R.id.txt_shop_tel, "field 'txt_shop_tel'", TextView.class);
    target.txt_time_type = Utils.findRequiredViewAsType(source, R.id.txt_time_type, "field 'txt_time_type'", TextView.class);
    target.linear_select_time = Utils.findRequiredViewAsType(source, R.id.linear_select_time, "field 'linear_select_time'", LinearLayout.class);
    target.txt_delivery_time = Utils.findRequiredViewAsType(source, R.id.txt_delivery_time, "field 'txt_delivery_time'", TextView.class);
    // The recycler is bound as a plain RecyclerView; its layout manager and adapter are left to
    // the activity.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.txt_goods_price = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txt_goods_price'", TextView.class);
    target.txt_delivery_info = Utils.findRequiredViewAsType(source, R.id.txt_delivery_info, "field 'txt_delivery_info'", TextView.class);
    target.txt_delivery_price = Utils.findRequiredViewAsType(source, R.id.txt_delivery_price, "field 'txt_delivery_price'", TextView.class);
    target.txt_voucher_info = Utils.findRequiredViewAsType(source, R.id.txt_voucher_info, "field 'txt_voucher_info'", TextView.class);
    target.img_voucher_more = Utils.findRequiredViewAsType(source, R.id.img_voucher_more, "field 'img_voucher_more'", ImageView.class);
    target.txt_should_pay = Utils.findRequiredViewAsType(source, R.id.txt_should_pay, "field 'txt_should_pay'", TextView.class);
    target.img_pay_percent = Utils.findRequiredViewAsType(source, R.id.img_pay_percent, "field 'img_pay_percent'", ImageView.class);
    target.txt_leave_message = Utils.findRequiredViewAsType(source, R.id.txt_leave_message, "field 'txt_leave_message'", TextView.class);
    target.img_leave_message = Utils.findRequiredViewAsType(source, R.id.img_leave_message, "field 'img_leave_message'", ImageView.class);
    target.txt_all_price = Utils.findRequiredViewAsType(source, R.id.txt_all_price, "field 'txt_all_price'", TextView.class);
    target.txt_pay_type = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txt_pay_type'", TextView.class);
    target.txt_pay_percent = Utils.findRequiredViewAsType(source, R.id.txt_pay_percent, "field 'txt_pay_percent'", TextView.class);
    // btn_submit only gets a reference here; this binding attaches no click listener, so click
    // handling lives in the activity.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    // The LinearLayout containers from here on are bound as plain views; their visibility and
    // content are left entirely to the activity.
    target.linear_no_address = Utils.findRequiredViewAsType(source, R.id.linear_no_address, "field 'linear_no_address'", LinearLayout.class);
    target.linear_pay_percent = Utils.findRequiredViewAsType(source, R.id.linear_pay_percent, "field 'linear_pay_percent'", LinearLayout.class);
    target.linear_delivery_fee = Utils.findRequiredViewAsType(source, R.id.linear_delivery_fee, "field 'linear_delivery_fee'", LinearLayout.class);
    target.linear_remark = Utils.findRequiredViewAsType(source, R.id.linear_remark, "field 'linear_remark'", LinearLayout.class);
    target.linear_shop_phone = Utils.findRequiredViewAsType(source, R.id.linear_shop_phone, "field 'linear_shop_phone'", LinearLayout.class);
    target.linear_shop_address = Utils.findRequiredViewAsType(source, R.id.linear_shop_address, "field 'linear_shop_address'", LinearLayout.class);
    target.linear_voucher = Utils.findRequiredViewAsType(source, R.id.linear_voucher, "field 'linear_voucher'", LinearLayout.class);
    target.linear_pack = Utils.findRequiredViewAsType(source, R.id.linear_pack, "field 'linear_pack'", LinearLayout.class);
    target.txt_delivery_tip = Utils.findRequiredViewAsType(source, R.id.txt_delivery_tip, "field 'txt_delivery_tip'", TextView.class);
    target.txt_over_tip = Utils.findRequiredViewAsType(source, R.id.txt_over_tip, "field 'txt_over_tip'", TextView.class);
    target.txt_pack_price = Utils.findRequiredViewAsType(source, R.id.txt_pack_price, "field 'txt_pack_price'", TextView.class);
  }

  /**
   * Must run at most once per binding, and subclasses overriding it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderV2Activity target = this.target;
    // Guards against a repeated unbind: the target reference is the only state, and it is cleared
    // on the next line before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so any use of them by the
    // activity after this point throws a NullPointerException.
    target.txt_title = null;
    target.img_back = null;
    target.radio_group = null;
    target.radio_type_10 = null;
    target.radio_type_20 = null;
    target.linear_per_info = null;
    target.txt_per_name = null;
    target.txt_per_tel = null;
    target.txt_per_address = null;
    target.txt_shop_address = null;
    target.txt_shop_tel = null;
    target.txt_time_type = null;
    target.linear_select_time = null;
    target.txt_delivery_time = null;
    target.recycler = null;
    target.txt_goods_price = null;
    target.txt_delivery_info = null;
    target.txt_delivery_price = null;
    target.txt_voucher_info = null;
    target.img_voucher_more = null;
    target.txt_should_pay = null;
    target.img_pay_percent = null;
    target.txt_leave_message = null;
    target.img_leave_message = null;
    target.txt_all_price = null;
    target.txt_pay_type = null;
    target.txt_pay_percent = null;
    target.btn_submit = null;
    target.linear_no_address = null;
    target.linear_pay_percent = null;
    target.linear_delivery_fee = null;
    target.linear_remark = null;
    target.linear_shop_phone = null;
    target.linear_shop_address = null;
    target.linear_voucher = null;
    target.linear_pack = null;
    target.txt_delivery_tip = null;
    target.txt_over_tip = null;
    target.txt_pack_price = null;
  }
}
