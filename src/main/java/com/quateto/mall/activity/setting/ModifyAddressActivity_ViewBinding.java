/*
 * Butter Knife binding for ModifyAddressActivity. The constructor looks up each view by id in the
 * source view and assigns it to the matching field, and unbind sets those fields to null.
 * findRequiredViewAsType throws if an id is missing or the view has another type, and names the
 * field in its message. The one-argument constructor searches the window's decor view, so the
 * content view must already be set, as onCreate does before ButterKnife.bind.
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

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  private ModifyAddressActivity target;

  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target, View source) {
    this.target = target;

    // Ids and field names are spelled differently in several places (R.id.province feeds
    // provinces, R.id.city feeds citys), so match entries by id when changing the layout.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", EditText.class);
    target.contactsPhone = Utils.findRequiredViewAsType(source, R.id.contacts_phone, "field 'contactsPhone'", EditText.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.xyCoord = Utils.findRequiredViewAsType(source, R.id.xyCoord, "field 'xyCoord'", ImageView.class);
    target.coordinate = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinate'", TextView.class);
    target.provinces = Utils.findRequiredViewAsType(source, R.id.province, "field 'provinces'", TextView.class);
    target.citys = Utils.findRequiredViewAsType(source, R.id.city, "field 'citys'", TextView.class);
    target.districts = Utils.findRequiredViewAsType(source, R.id.district, "field 'districts'", TextView.class);
    target.streets = Utils.findRequiredViewAsType(source, R.id.street, "field 'streets'", TextView.class);
    target.cityCode = Utils.findRequiredViewAsType(source, R.id.city_code, "field 'cityCode'", TextView.class);
    target.adCode = Utils.findRequiredViewAsType(source, R.id.ad_code, "field 'adCode'", TextView.class);
    target.brnSave = Utils.findRequiredViewAsType(source, R.id.brn_save, "field 'brnSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAddressActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.contacts = null;
    target.contactsPhone = null;
    target.adress = null;
    target.address = null;
    target.xyCoord = null;
    target.coordinate = null;
    target.provinces = null;
    target.citys = null;
    target.districts = null;
    target.streets = null;
    target.cityCode = null;
    target.adCode = null;
    target.brnSave = null;
  }
}
