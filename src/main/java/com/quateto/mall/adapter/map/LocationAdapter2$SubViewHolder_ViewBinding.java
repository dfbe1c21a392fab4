/*
 * Connects a location row holder to its views: the constructor finds the item container and the
 * name and address text views inside the row and stores them in the holder's fields, and unbind
 * later nulls them.
 */
package com.quateto.mall.adapter.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class LocationAdapter2$SubViewHolder_ViewBinding implements Unbinder {
  private LocationAdapter2.SubViewHolder target;

  @UiThread
  public LocationAdapter2$SubViewHolder_ViewBinding(LocationAdapter2.SubViewHolder target,
      View source) {
    this.target = target;

    target.mItem = Utils.findRequiredView(source, R.id.item, "field 'mItem'");
    target.mPoiName = Utils.findRequiredViewAsType(source, R.id.poi_name, "field 'mPoiName'", TextView.class);
    target.mPoiAddress = Utils.findRequiredViewAsType(source, R.id.poi_address, "field 'mPoiAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationAdapter2.SubViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItem = null;
    target.mPoiName = null;
    target.mPoiAddress = null;
  }
}
