/*
 * Binds LotteryDescActivity's web view field by resource id and clears it on unbind.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.ScrollWebView;

public class LotteryDescActivity_ViewBinding implements Unbinder {
  private LotteryDescActivity target;

  @UiThread
  public LotteryDescActivity_ViewBinding(LotteryDescActivity target) {
    // Without a source view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryDescActivity_ViewBinding(LotteryDescActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or its view is not a ScrollWebView, naming the field in the
    // error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryDescActivity target = this.target;
    // A second unbind throws, since the target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
