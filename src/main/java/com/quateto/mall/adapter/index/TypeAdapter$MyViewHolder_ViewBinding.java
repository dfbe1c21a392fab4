/*
 * Binds and releases the three views of a category row holder: the constructor finds the name
 * text, the row container and the promotion image by id in the row view, and unbind clears them
 * along with the binding's target reference.
 */
package com.quateto.mall.adapter.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class TypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TypeAdapter.MyViewHolder target;

  @UiThread
  public TypeAdapter$MyViewHolder_ViewBinding(TypeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.typeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'typeName'", TextView.class);
    target.ll_parentView = Utils.findRequiredViewAsType(source, R.id.ll_parentView, "field 'll_parentView'", LinearLayout.class);
    target.img_promotion = Utils.findRequiredViewAsType(source, R.id.img_promotion, "field 'img_promotion'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeName = null;
    target.ll_parentView = null;
    target.img_promotion = null;
  }
}
