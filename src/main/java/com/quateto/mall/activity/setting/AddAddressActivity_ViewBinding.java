/*
 * Binds the views of AddAddressActivity to its annotated fields, as ButterKnife.bind(this) in its
 * onCreate requires. The constructor looks up each view id in the given root, by default the
 * window's decor view, and stores it cast to the field's type. unbind clears the same fields and
 * releases the activity.
 */
package com.quateto.mall.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // The decor view contains the content set by setContentView, so binding must come after that
    // call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in
    // the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", EditText.class);
    target.contactsPhone = Utils.findRequiredViewAsType(source, R.id.contacts_phone, "field 'contactsPhone'", EditText.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.xyCoord = Utils.findRequiredViewAsType(source, R.id.xyCoord, "field 'xyCoord'", ImageView.class);
    // The field provinces is bound to R.id.province and citys to R.id.city, so field names and ids
    // differ.
    target.provinces = Utils.findRequiredViewAsType(source, R.id.province, "field 'provinces'", TextView.class);
    target.citys = Utils.findRequiredViewAsType(source, R.id.city, "field 'citys'", TextView.class);
    target.districts = Utils.findRequiredViewAsType(source, R.id.district, "field 'districts'", TextView.class);
    target.streets = Utils.findRequiredViewAsType(source, R.id.street, "field 'streets'", TextView.class);
    target.cityCode = Utils.findRequiredViewAsType(source, R.id.city_code, "field 'cityCode'", TextView.class);
    target.adCode = Utils.findRequiredViewAsType(source, R.id.ad_code, "field 'adCode'", TextView.class);
    target.brnSave = Utils.findRequiredViewAsType(source, R.id.brn_save, "field 'brnSave'", TextView.class);
    target.coordinate = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, since the first call clears target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.mTopBar = null;
    target.contacts = null;
    target.contactsPhone = null;
    target.adress = null;
    target.address = null;
    target.xyCoord = null;
    target.provinces = null;
    target.citys = null;
    target.districts = null;
    target.streets = null;
    target.cityCode = null;
    target.adCode = null;
    target.brnSave = null;
    target.coordinate = null;
  }
}
