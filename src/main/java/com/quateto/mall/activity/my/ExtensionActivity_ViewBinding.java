/*
 * Assigns ExtensionActivity's four views (back image, title, code image and number text) from ids
 * of the same names, and unbind() nulls all four. A field added to the constructor must also be
 * cleared in unbind().
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

/**
 * Binds ExtensionActivity's head and code views by id.
 */
public class ExtensionActivity_ViewBinding implements Unbinder {
  private ExtensionActivity target;

  @UiThread
  public ExtensionActivity_ViewBinding(ExtensionActivity target) {
    // The search root is the decor view, so binding has to follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionActivity_ViewBinding(ExtensionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is not in the layout or the view has
    // a different class, so all four ids must exist.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind() fail at the check above.
    this.target = null;

    target.img_back = null;
    target.txt_title = null;
    target.img_code = null;
    target.txt_num = null;
  }
}
