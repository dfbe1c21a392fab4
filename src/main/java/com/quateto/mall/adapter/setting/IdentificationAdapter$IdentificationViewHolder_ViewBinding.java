/*
 * Binds the three view fields of an IdentificationAdapter row holder to their views in the
 * inflated row, and clears them again on unbind. The constructor must run before unbind, and
 * unbind works only once per instance.
 */
package com.quateto.mall.adapter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class IdentificationAdapter$IdentificationViewHolder_ViewBinding implements Unbinder {
  private IdentificationAdapter.IdentificationViewHolder target;

  @UiThread
  public IdentificationAdapter$IdentificationViewHolder_ViewBinding(
      IdentificationAdapter.IdentificationViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout without all three ids fails here rather than later with a null field.
    target.txt_type_name = Utils.findRequiredViewAsType(source, R.id.txt_type_name, "field 'txt_type_name'", TextView.class);
    target.txt_must = Utils.findRequiredViewAsType(source, R.id.txt_must, "field 'txt_must'", TextView.class);
    target.recycler_type = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recycler_type'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationAdapter.IdentificationViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_type_name = null;
    target.txt_must = null;
    target.recycler_type = null;
  }
}
