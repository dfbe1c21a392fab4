/*
 * Wires the filter popup's view fields to the views of its inflated content. The constructor looks
 * up two checkboxes, four text views and a blank area by id in the given source view and stores
 * them on the popup, and unbind clears them again. Each lookup is required, so a layout missing
 * one of these ids fails at construction instead of leaving a null field.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class GoodsMoneyDetailActivity$FilterPop_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private GoodsMoneyDetailActivity.FilterPop target;

  @UiThread
  public GoodsMoneyDetailActivity$FilterPop_ViewBinding(GoodsMoneyDetailActivity.FilterPop target,
      View source) {
    this.target = target;

    target.check_get = Utils.findRequiredViewAsType(source, R.id.check_get, "field 'check_get'", CheckBox.class);
    target.check_spend = Utils.findRequiredViewAsType(source, R.id.check_spend, "field 'check_spend'", CheckBox.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_select_month = Utils.findRequiredViewAsType(source, R.id.txt_select_month, "field 'txt_select_month'", TextView.class);
    target.txt_reset = Utils.findRequiredViewAsType(source, R.id.txt_reset, "field 'txt_reset'", TextView.class);
    target.txt_sure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'txt_sure'", TextView.class);
    // view_blank is kept as a plain View because the popup only uses its click, to dismiss itself.
    target.view_blank = Utils.findRequiredView(source, R.id.view_blank, "field 'view_blank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMoneyDetailActivity.FilterPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_get = null;
    target.check_spend = null;
    target.txt_time = null;
    target.txt_select_month = null;
    target.txt_reset = null;
    target.txt_sure = null;
    target.view_blank = null;
  }
}
