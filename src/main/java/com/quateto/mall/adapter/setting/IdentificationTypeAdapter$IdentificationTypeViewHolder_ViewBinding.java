/*
 * Binds the six view fields of an IdentificationTypeAdapter cell holder to their views in the
 * inflated cell, and clears them on unbind. Every lookup is required, so the cell layout must
 * contain each listed id with a matching view type.
 */
package com.quateto.mall.adapter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class IdentificationTypeAdapter$IdentificationTypeViewHolder_ViewBinding implements Unbinder {
  private IdentificationTypeAdapter.IdentificationTypeViewHolder target;

  @UiThread
  public IdentificationTypeAdapter$IdentificationTypeViewHolder_ViewBinding(
      IdentificationTypeAdapter.IdentificationTypeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type, so a wrong
    // layout fails at bind time rather than later with a null field.
    target.linear_type = Utils.findRequiredViewAsType(source, R.id.linear_type, "field 'linear_type'", LinearLayout.class);
    target.txt_type_name = Utils.findRequiredViewAsType(source, R.id.txt_type_name, "field 'txt_type_name'", TextView.class);
    target.txt_must = Utils.findRequiredViewAsType(source, R.id.txt_must, "field 'txt_must'", TextView.class);
    target.txt_clear = Utils.findRequiredViewAsType(source, R.id.txt_clear, "field 'txt_clear'", TextView.class);
    target.img_select_photo = Utils.findRequiredViewAsType(source, R.id.img_select_photo, "field 'img_select_photo'", ImageView.class);
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationTypeAdapter.IdentificationTypeViewHolder target = this.target;
    // unbind works once; target is nulled so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_type = null;
    target.txt_type_name = null;
    target.txt_must = null;
    target.txt_clear = null;
    target.img_select_photo = null;
    target.img_pic = null;
  }
}
