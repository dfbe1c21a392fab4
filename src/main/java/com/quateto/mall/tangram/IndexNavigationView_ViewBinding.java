/*
 * Assigns IndexNavigationView's single grid field from the view with id functionNav after checking
 * it is a MyGridView, and unbind nulls it. unbind works once; a repeat call throws
 * IllegalStateException because target is already null.
 */
package com.quateto.mall.tangram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.MyGridView;

public class IndexNavigationView_ViewBinding implements Unbinder {
  private IndexNavigationView target;

  @UiThread
  public IndexNavigationView_ViewBinding(IndexNavigationView target) {
    this(target, target);
  }

  @UiThread
  public IndexNavigationView_ViewBinding(IndexNavigationView target, View source) {
    this.target = target;

    // Fails with a message naming functionNav if the layout lacks this id or the view there is
    // another type.
    target.functionNav = Utils.findRequiredViewAsType(source, R.id.functionNav, "field 'functionNav'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexNavigationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.functionNav = null;
  }
}
