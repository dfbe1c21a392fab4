/*
 * Binds SetHeaderActivity's twenty view fields: a header image, a status image with its label, six
 * EditText inputs and two LinearLayout rows with paired TextViews. It clears them all on unbind.
 * Every lookup is required and typed, so each id must exist with the listed widget class, and a
 * second unbind throws.
 */
package com.quateto.mall.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class SetHeaderActivity_ViewBinding implements Unbinder {
  private SetHeaderActivity target;

  @UiThread
  public SetHeaderActivity_ViewBinding(SetHeaderActivity target) {
    // Searching from the window's decor view means the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetHeaderActivity_ViewBinding(SetHeaderActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.myHeaderImage = Utils.findRequiredViewAsType(source, R.id.my_header_image, "field 'myHeaderImage'", ImageView.class);
    target.myOnClick = Utils.findRequiredViewAsType(source, R.id.my_on_click, "field 'myOnClick'", TextView.class);
    target.qyrz = Utils.findRequiredViewAsType(source, R.id.qyrz, "field 'qyrz'", ImageView.class);
    target.qyrzString = Utils.findRequiredViewAsType(source, R.id.qyrzString, "field 'qyrzString'", TextView.class);
    target.buyerName = Utils.findRequiredViewAsType(source, R.id.buyer_name, "field 'buyerName'", EditText.class);
    // The field is spelled adress while the layout id is address, so renaming either one means
    // changing this line.
    target.adress = Utils.findRequiredViewAsType(source, R.id.address, "field 'adress'", EditText.class);
    target.coordinate = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinate'", TextView.class);
    target.xyCoord = Utils.findRequiredViewAsType(source, R.id.xyCoord, "field 'xyCoord'", ImageView.class);
    target.callTelphone = Utils.findRequiredViewAsType(source, R.id.call_telphone, "field 'callTelphone'", EditText.class);
    // buyerType and dailyScale are LinearLayout rows, each followed by a String and an Integer
    // TextView.
    target.buyerType = Utils.findRequiredViewAsType(source, R.id.buyer_type, "field 'buyerType'", LinearLayout.class);
    target.buyerTypeString = Utils.findRequiredViewAsType(source, R.id.buyer_type_string, "field 'buyerTypeString'", TextView.class);
    target.buyerTypeInteger = Utils.findRequiredViewAsType(source, R.id.buyer_type_integer, "field 'buyerTypeInteger'", TextView.class);
    target.dailyScale = Utils.findRequiredViewAsType(source, R.id.daily_scale, "field 'dailyScale'", LinearLayout.class);
    target.dailyScaleString = Utils.findRequiredViewAsType(source, R.id.daily_scale_string, "field 'dailyScaleString'", TextView.class);
    target.dailyScaleInteger = Utils.findRequiredViewAsType(source, R.id.daily_scale_integer, "field 'dailyScaleInteger'", TextView.class);
    target.buyerMainPeople = Utils.findRequiredViewAsType(source, R.id.buyer_main_people, "field 'buyerMainPeople'", EditText.class);
    target.mainPeopleMobile = Utils.findRequiredViewAsType(source, R.id.main_people_mobile, "field 'mainPeopleMobile'", EditText.class);
    // issue is an EditText, and issueline is the LinearLayout bound right after it.
    target.issue = Utils.findRequiredViewAsType(source, R.id.issue, "field 'issue'", EditText.class);
    target.issueline = Utils.findRequiredViewAsType(source, R.id.issueline, "field 'issueline'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHeaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes a repeated unbind fail at the check above instead of
    // touching the activity again.
    this.target = null;

    // Clears the same twenty fields the constructor set, so no view stays reachable through the
    // activity after unbinding.
    target.mTopBar = null;
    target.myHeaderImage = null;
    target.myOnClick = null;
    target.qyrz = null;
    target.qyrzString = null;
    target.buyerName = null;
    target.adress = null;
    target.coordinate = null;
    target.xyCoord = null;
    target.callTelphone = null;
    target.buyerType = null;
    target.buyerTypeString = null;
    target.buyerTypeInteger = null;
    target.dailyScale = null;
    target.dailyScaleString = null;
    target.dailyScaleInteger = null;
    target.buyerMainPeople = null;
    target.mainPeopleMobile = null;
    target.issue = null;
    target.issueline = null;
  }
}
