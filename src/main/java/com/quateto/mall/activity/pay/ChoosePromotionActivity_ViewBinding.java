/*
 * Fills ChoosePromotionActivity's top bar and voucher list from views found by id, and unbind()
 * nulls both fields; calling unbind() a second time throws.
 */
package com.quateto.mall.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the top bar and the voucher list into ChoosePromotionActivity's fields.
 */
public class ChoosePromotionActivity_ViewBinding implements Unbinder {
  private ChoosePromotionActivity target;

  @UiThread
  public ChoosePromotionActivity_ViewBinding(ChoosePromotionActivity target) {
    // Searches the decor view, so binding must come after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePromotionActivity_ViewBinding(ChoosePromotionActivity target, View source) {
    this.target = target;

    // The top bar comes from the topbar id and the list from the list id; either lookup throws,
    // naming its field, if missing or of another class.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the check above rejects a repeat unbind().
    this.target = null;

    target.mTopBar = null;
    target.recyclerView = null;
  }
}
