/*
 * Fills RemarkDialog's three view fields by id and clears them again: either constructor fills the
 * fields from a view tree, and unbind nulls them, working once per instance.
 */
package com.quateto.mall.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class RemarkDialog_ViewBinding implements Unbinder {
  private RemarkDialog target;

  @UiThread
  public RemarkDialog_ViewBinding(RemarkDialog target) {
    // With no source given, views are searched under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkDialog_ViewBinding(RemarkDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has another type.
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.txt_cancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    target.txt_sure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'txt_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkDialog target = this.target;
    // target is cleared before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_content = null;
    target.txt_cancel = null;
    target.txt_sure = null;
  }
}
