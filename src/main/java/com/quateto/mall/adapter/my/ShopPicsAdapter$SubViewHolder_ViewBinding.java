/*
 * Binds the single picture view of a picture row holder by id and sets it back to null on unbind.
 * Unbinding a second time throws, because the target reference is cleared first.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ShopPicsAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private ShopPicsAdapter.SubViewHolder target;

  @UiThread
  public ShopPicsAdapter$SubViewHolder_ViewBinding(ShopPicsAdapter.SubViewHolder target, View source) {
    this.target = target;

    // Fails if credentials_pic is missing from the row layout or is not an ImageView.
    target.credentialsPic = Utils.findRequiredViewAsType(source, R.id.credentials_pic, "field 'credentialsPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPicsAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.credentialsPic = null;
  }
}
