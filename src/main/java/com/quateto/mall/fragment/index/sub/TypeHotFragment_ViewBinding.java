/*
 * Wires TypeHotFragment's tv_title and grid_hot to the TextView and GridView found under source.
 * unbind sets both fields back to null and drops the fragment.
 */
package com.quateto.mall.fragment.index.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class TypeHotFragment_ViewBinding implements Unbinder {
  private TypeHotFragment target;

  @UiThread
  public TypeHotFragment_ViewBinding(TypeHotFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.grid_hot = Utils.findRequiredViewAsType(source, R.id.grid_hot, "field 'grid_hot'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails the null check above and throws.
    this.target = null;

    target.tv_title = null;
    target.grid_hot = null;
  }
}
