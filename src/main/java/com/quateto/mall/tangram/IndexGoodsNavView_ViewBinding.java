/*
 * Binds an IndexGoodsNavView's picture and title to its fields when created and clears them on
 * unbind. The one-argument constructor looks the ids up inside the view itself.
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

public class IndexGoodsNavView_ViewBinding implements Unbinder {
  private IndexGoodsNavView target;

  @UiThread
  public IndexGoodsNavView_ViewBinding(IndexGoodsNavView target) {
    this(target, target);
  }

  @UiThread
  public IndexGoodsNavView_ViewBinding(IndexGoodsNavView target, View source) {
    this.target = target;

    // Throws if the id is absent or holds another view type; the quoted text names the field in
    // that error.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexGoodsNavView target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mNavTitle = null;
  }
}
