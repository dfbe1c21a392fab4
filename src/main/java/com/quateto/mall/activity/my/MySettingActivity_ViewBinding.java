/*
 * Connects MySettingActivity's annotated fields to the views in its layout, then releases them.
 * The constructor looks up each view by id inside the source view and casts it to the field's
 * type. unbind clears the same fields and refuses a second call.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // Searches from the window's decor view, so the layout must already be set; MySettingActivity
    // calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception raised when the id is missing or the view has
    // another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.myHeader = Utils.findRequiredViewAsType(source, R.id.my_header, "field 'myHeader'", LinearLayout.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
    target.myUsrename = Utils.findRequiredViewAsType(source, R.id.my_usrename, "field 'myUsrename'", TextView.class);
    target.tagStr = Utils.findRequiredViewAsType(source, R.id.tagStr, "field 'tagStr'", TextView.class);
    target.updatePassword = Utils.findRequiredViewAsType(source, R.id.update_password, "field 'updatePassword'", LinearLayout.class);
    target.updatePhone = Utils.findRequiredViewAsType(source, R.id.update_phone, "field 'updatePhone'", LinearLayout.class);
    target.updatePhone2 = Utils.findRequiredViewAsType(source, R.id.update_phone2, "field 'updatePhone2'", TextView.class);
    target.myAddress = Utils.findRequiredViewAsType(source, R.id.my_address, "field 'myAddress'", LinearLayout.class);
    target.zpzz = Utils.findRequiredViewAsType(source, R.id.zpzz, "field 'zpzz'", LinearLayout.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mInfo'", LinearLayout.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
    target.tvNowVersion = Utils.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tvNowVersion'", TextView.class);
    target.llCheckVersion = Utils.findRequiredViewAsType(source, R.id.ll_check_version, "field 'llCheckVersion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views.
    target.mTopBar = null;
    target.myHeader = null;
    target.headerImage = null;
    target.myUsrename = null;
    target.tagStr = null;
    target.updatePassword = null;
    target.updatePhone = null;
    target.updatePhone2 = null;
    target.myAddress = null;
    target.zpzz = null;
    target.mInfo = null;
    target.mBtn = null;
    target.tvNowVersion = null;
    target.llCheckVersion = null;
  }
}
