/*
 * Binds the single ListView of a TypeContentFrament by id and clears it again in unbind. The
 * lookup throws if the id is absent or the view is not a ListView, and unbind throws if it is
 * called a second time.
 */
package com.quateto.mall.fragment.index.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class TypeContentFrament_ViewBinding implements Unbinder {
  private TypeContentFrament target;

  @UiThread
  public TypeContentFrament_ViewBinding(TypeContentFrament target, View source) {
    this.target = target;

    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeContentFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_content = null;
  }
}
