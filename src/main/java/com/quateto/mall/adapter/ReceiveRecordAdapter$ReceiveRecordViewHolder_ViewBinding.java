/*
 * Binds the five views of a receive-record row to the matching fields of a
 * ReceiveRecordViewHolder, looking each one up by id, and clears those fields again on unbind. The
 * constructor fails at once if any view is missing from the row layout or has the wrong type.
 * unbind works only once per binding.
 */
package com.quateto.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ReceiveRecordAdapter$ReceiveRecordViewHolder_ViewBinding implements Unbinder {
  private ReceiveRecordAdapter.ReceiveRecordViewHolder target;

  @UiThread
  public ReceiveRecordAdapter$ReceiveRecordViewHolder_ViewBinding(
      ReceiveRecordAdapter.ReceiveRecordViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts the view to the given class. The
    // quoted field name only labels the exception raised when the view is absent.
    target.edit_receive_count = Utils.findRequiredViewAsType(source, R.id.edit_receive_count, "field 'edit_receive_count'", EditText.class);
    target.recycler_img = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'recycler_img'", RecyclerView.class);
    target.txt_read_weight = Utils.findRequiredViewAsType(source, R.id.txt_read_weight, "field 'txt_read_weight'", TextView.class);
    target.txt_save = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txt_save'", TextView.class);
    target.txt_delete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txt_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveRecordAdapter.ReceiveRecordViewHolder target = this.target;
    // Clearing target before nulling the fields means a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_receive_count = null;
    target.recycler_img = null;
    target.txt_read_weight = null;
    target.txt_save = null;
    target.txt_delete = null;
  }
}
