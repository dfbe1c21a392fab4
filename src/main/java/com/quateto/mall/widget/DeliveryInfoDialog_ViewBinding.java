/*
 * Connects the two view fields of DeliveryInfoDialog to views found by id in its window, and
 * clears them again on unbind.
 */
package com.quateto.mall.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class DeliveryInfoDialog_ViewBinding implements Unbinder {
  private DeliveryInfoDialog target;

  @UiThread
  public DeliveryInfoDialog_ViewBinding(DeliveryInfoDialog target) {
    // With no source given, the lookup runs over the dialog window's decor view, so setContentView
    // must have been called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryInfoDialog_ViewBinding(DeliveryInfoDialog target, View source) {
    this.target = target;

    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_sure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'txt_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryInfoDialog target = this.target;
    // A second unbind call throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_content = null;
    target.txt_sure = null;
  }
}
