/*
 * Sets NormalWebviewActivity's webView field from the view with id web_view and sets it back to
 * null on unbind. The one-argument constructor searches the activity window's decor view, so the
 * content view must be set before binding.
 */
package com.quateto.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

/**
 * Binds the web view of NormalWebviewActivity.
 */
public class NormalWebviewActivity_ViewBinding implements Unbinder {
  private NormalWebviewActivity target;

  @UiThread
  public NormalWebviewActivity_ViewBinding(NormalWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalWebviewActivity_ViewBinding(NormalWebviewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalWebviewActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
