/*
 * Binds and releases the five text views of a voucher notice row holder: the constructor finds
 * each required view by id in the row view and assigns it to the holder, and unbind clears them
 * together with the binding's own reference.
 */
package com.quateto.mall.adapter.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class PromotionNoticeDialogAdapter$PromotionNoticeViewHolder_ViewBinding implements Unbinder {
  private PromotionNoticeDialogAdapter.PromotionNoticeViewHolder target;

  @UiThread
  public PromotionNoticeDialogAdapter$PromotionNoticeViewHolder_ViewBinding(PromotionNoticeDialogAdapter.PromotionNoticeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the found view is not a TextView, so
    // layout and holder must stay in step.
    target.txt_denomination = Utils.findRequiredViewAsType(source, R.id.txt_denomination, "field 'txt_denomination'", TextView.class);
    target.txt_desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txt_desc'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_use = Utils.findRequiredViewAsType(source, R.id.txt_use, "field 'txt_use'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionNoticeDialogAdapter.PromotionNoticeViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_denomination = null;
    target.txt_desc = null;
    target.txt_name = null;
    target.txt_time = null;
    target.txt_use = null;
  }
}
