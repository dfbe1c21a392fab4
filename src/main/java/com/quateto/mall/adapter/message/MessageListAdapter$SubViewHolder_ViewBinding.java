/*
 * Connects a message row holder to its views: the constructor looks up the item container, the
 * unread marker, the title, time and content text views and the cover image inside the row, each
 * by id, and assigns them to the holder's fields; unbind clears them again.
 */
package com.quateto.mall.adapter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class MessageListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.SubViewHolder target;

  @UiThread
  public MessageListAdapter$SubViewHolder_ViewBinding(MessageListAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the row layout lacks the id, and the quoted field name goes into
    // that error message.
    target.mItem = Utils.findRequiredView(source, R.id.item, "field 'mItem'");
    target.mIsNew = Utils.findRequiredView(source, R.id.is_new, "field 'mIsNew'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItem = null;
    target.mIsNew = null;
    target.mTitle = null;
    target.mTime = null;
    target.mContent = null;
    target.mCover = null;
  }
}
