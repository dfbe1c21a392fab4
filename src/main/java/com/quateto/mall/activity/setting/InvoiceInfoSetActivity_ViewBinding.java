package com.quateto.mall.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Finds the eleven form views of the invoice-setting screen in a root view and assigns them to the
 * activity's fields. These are the top bar, two type toggles, the text inputs, the section that
 * holds the extra fields, and the save button. Unbind nulls each of them, and a binding can be
 * unbound only once.
 */
public class InvoiceInfoSetActivity_ViewBinding implements Unbinder {
  private InvoiceInfoSetActivity target;

  @UiThread
  public InvoiceInfoSetActivity_ViewBinding(InvoiceInfoSetActivity target) {
    // By default the decor view is used as the root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInfoSetActivity_ViewBinding(InvoiceInfoSetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root or the found view has another class.
    // Layout and field types must therefore stay in step.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.normalVat = Utils.findRequiredViewAsType(source, R.id.normal_vat, "field 'normalVat'", ImageView.class);
    target.incoiceVat = Utils.findRequiredViewAsType(source, R.id.incoice_vat, "field 'incoiceVat'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.vat = Utils.findRequiredViewAsType(source, R.id.vat, "field 'vat'", EditText.class);
    // The container is bound as a LinearLayout, so the view with this id in the layout must be one
    // as well.
    target.incoce = Utils.findRequiredViewAsType(source, R.id.incoce, "field 'incoce'", LinearLayout.class);
    target.myAddress = Utils.findRequiredViewAsType(source, R.id.my_address, "field 'myAddress'", EditText.class);
    target.myPhone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'myPhone'", EditText.class);
    target.myBank = Utils.findRequiredViewAsType(source, R.id.my_bank, "field 'myBank'", EditText.class);
    target.myAccount = Utils.findRequiredViewAsType(source, R.id.my_account, "field 'myAccount'", EditText.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoSetActivity target = this.target;
    // A null target means unbind has already run, and a repeat call raises this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first means it no longer holds the activity once the
    // fields below are released.
    this.target = null;

    target.mTopBar = null;
    target.normalVat = null;
    target.incoiceVat = null;
    target.companyName = null;
    target.vat = null;
    target.incoce = null;
    target.myAddress = null;
    target.myPhone = null;
    target.myBank = null;
    target.myAccount = null;
    target.mBtn = null;
  }
}
