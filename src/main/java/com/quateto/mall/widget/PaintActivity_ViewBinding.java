/*
 * Butter Knife binding for PaintActivity: the constructor looks up the pad and both buttons in the
 * given view, which is the window's decor view by default, and assigns them to the activity's
 * fields; unbind sets those fields back to null.
 */
package com.quateto.mall.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

/**
 * Binds the pad and the two buttons of PaintActivity.
 */
public class PaintActivity_ViewBinding implements Unbinder {
  private PaintActivity target;

  @UiThread
  public PaintActivity_ViewBinding(PaintActivity target) {
    // The whole window's view tree is the search root, so views anywhere in the activity are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaintActivity_ViewBinding(PaintActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.img_paint = Utils.findRequiredViewAsType(source, R.id.img_paint, "field 'img_paint'", ImageView.class);
    target.txt_clear = Utils.findRequiredViewAsType(source, R.id.txt_clear, "field 'txt_clear'", TextView.class);
    target.txt_save = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txt_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_paint = null;
    target.txt_clear = null;
    target.txt_save = null;
  }
}
