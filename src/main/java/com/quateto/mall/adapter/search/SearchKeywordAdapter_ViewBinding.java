/*
 * Binds a SearchKeywordAdapter's keyword text view and shop icon view from a row view by id, and
 * fails if either view is missing. unbind nulls both fields and may run only once per binding.
 */
package com.quateto.mall.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class SearchKeywordAdapter_ViewBinding implements Unbinder {
  private SearchKeywordAdapter target;

  @UiThread
  public SearchKeywordAdapter_ViewBinding(SearchKeywordAdapter target, View source) {
    this.target = target;

    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mKeyword'", TextView.class);
    target.mShopIcon = Utils.findRequiredView(source, R.id.shop_icon, "field 'mShopIcon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeywordAdapter target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyword = null;
    target.mShopIcon = null;
  }
}
