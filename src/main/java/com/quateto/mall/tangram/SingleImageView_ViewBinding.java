/*
 * Fills a SingleImageView's image and title fields from its layout ids, searching the view itself
 * unless another source view is given.
 */
package com.quateto.mall.tangram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class SingleImageView_ViewBinding implements Unbinder {
  private SingleImageView target;

  @UiThread
  public SingleImageView_ViewBinding(SingleImageView target) {
    this(target, target);
  }

  @UiThread
  public SingleImageView_ViewBinding(SingleImageView target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    // A missing title id fails here at bind time, not later as a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleImageView target = this.target;
    // Each binding unbinds only once; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTitle = null;
  }
}
