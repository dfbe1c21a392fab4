/*
 * Binds the three child views of one notice row to a SubViewHolder's fields by looking each up by
 * id under the row view, and clears those fields again on unbind.
 */
package com.quateto.mall.adapter.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class MyNoticeListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private MyNoticeListAdapter.SubViewHolder target;

  @UiThread
  public MyNoticeListAdapter$SubViewHolder_ViewBinding(MyNoticeListAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", LinearLayout.class);
    target.noticeId = Utils.findRequiredViewAsType(source, R.id.notice_id, "field 'noticeId'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoticeListAdapter.SubViewHolder target = this.target;
    // A second unbind fails fast, and nulling target first means this binder no longer holds the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTv = null;
    target.noticeId = null;
    target.title = null;
  }
}
