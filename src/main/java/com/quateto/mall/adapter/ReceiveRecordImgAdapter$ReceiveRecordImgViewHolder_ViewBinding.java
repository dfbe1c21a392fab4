/*
 * Binds the image, delete icon and add-image text of an image cell to the matching holder fields
 * by id, and clears them on unbind. The constructor throws if any view is missing or has the wrong
 * type. Calling unbind a second time throws, because target has already been set to null.
 */
package com.quateto.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ReceiveRecordImgAdapter$ReceiveRecordImgViewHolder_ViewBinding implements Unbinder {
  private ReceiveRecordImgAdapter.ReceiveRecordImgViewHolder target;

  @UiThread
  public ReceiveRecordImgAdapter$ReceiveRecordImgViewHolder_ViewBinding(
      ReceiveRecordImgAdapter.ReceiveRecordImgViewHolder target, View source) {
    this.target = target;

    target.img_record = Utils.findRequiredViewAsType(source, R.id.img_record, "field 'img_record'", ImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.txt_add_img = Utils.findRequiredViewAsType(source, R.id.txt_add_img, "field 'txt_add_img'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveRecordImgAdapter.ReceiveRecordImgViewHolder target = this.target;
    // target is nulled before the fields are, so a repeated unbind reaches this check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_record = null;
    target.img_delete = null;
    target.txt_add_img = null;
  }
}
