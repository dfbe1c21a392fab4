/*
 * Binds TypeFragment's category RecyclerView, the rl_map layout, the search EditText and the
 * search TextView by resource id, and releases them in unbind. Each lookup is typed, so a missing
 * id or a view of another class throws IllegalStateException during binding. unbind nulls the same
 * four fields and throws if the bindings were already cleared.
 */
package com.quateto.mall.fragment.index.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class TypeFragment_ViewBinding implements Unbinder {
  private TypeFragment target;

  @UiThread
  public TypeFragment_ViewBinding(TypeFragment target, View source) {
    this.target = target;

    target.lv_parent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'lv_parent'", RecyclerView.class);
    target.rl_map = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rl_map'", RelativeLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.lv_parent = null;
    target.rl_map = null;
    target.searchBar = null;
    target.tv_search = null;
  }
}
