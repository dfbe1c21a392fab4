/*
 * Wires an IndexSearchView to the views inside its layout. The constructor looks up four views by
 * resource id in the given source view and stores each in the matching field of the target. unbind
 * later nulls those same fields. The one-argument constructor uses the target itself as the
 * source, so the target must already contain the inflated layout.
 */
package com.quateto.mall.tangram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class IndexSearchView_ViewBinding implements Unbinder {
  private IndexSearchView target;

  @UiThread
  public IndexSearchView_ViewBinding(IndexSearchView target) {
    this(target, target);
  }

  @UiThread
  public IndexSearchView_ViewBinding(IndexSearchView target, View source) {
    this.target = target;

    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", EditText.class);
    target.icon_map = Utils.findRequiredViewAsType(source, R.id.icon_map, "field 'icon_map'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexSearchView target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocation = null;
    target.searchBar = null;
    target.icon_map = null;
    target.tv_search = null;
  }
}
