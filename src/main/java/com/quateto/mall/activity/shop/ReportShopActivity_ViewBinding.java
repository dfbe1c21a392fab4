/*
 * Binds the report screen's views to a ReportShopActivity: the constructor finds each required
 * view by id under a source view and stores it in the matching activity field, and unbind nulls
 * those fields again. The one-argument constructor searches the window's decor view, so it must
 * run after the activity's content view is set.
 */
package com.quateto.mall.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ReportShopActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which also marks the binding as
   * already cleared.
   */
  private ReportShopActivity target;

  @UiThread
  public ReportShopActivity_ViewBinding(ReportShopActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportShopActivity_ViewBinding(ReportShopActivity target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts it to the given class, failing when the
    // view is absent or of another type; the quoted field name only labels that failure.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.reportShop = Utils.findRequiredViewAsType(source, R.id.report_shop, "field 'reportShop'", TextView.class);
    target.reportText = Utils.findRequiredViewAsType(source, R.id.report_text, "field 'reportText'", EditText.class);
    target.reportPhone = Utils.findRequiredViewAsType(source, R.id.report_phone, "field 'reportPhone'", EditText.class);
    target.reportList = Utils.findRequiredViewAsType(source, R.id.report_list, "field 'reportList'", RecyclerView.class);
    // Three picture slots follow, each bound as a cover image, the picture itself and a remove
    // label.
    target.mPic1Cover = Utils.findRequiredViewAsType(source, R.id.pic1_cover, "field 'mPic1Cover'", ImageView.class);
    target.mPic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'mPic1'", ImageView.class);
    target.mPic1Remove = Utils.findRequiredViewAsType(source, R.id.pic1_remove, "field 'mPic1Remove'", TextView.class);
    target.mPic2Cover = Utils.findRequiredViewAsType(source, R.id.pic2_cover, "field 'mPic2Cover'", ImageView.class);
    target.mPic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'mPic2'", ImageView.class);
    target.mPic2Remove = Utils.findRequiredViewAsType(source, R.id.pic2_remove, "field 'mPic2Remove'", TextView.class);
    target.mPic3Cover = Utils.findRequiredViewAsType(source, R.id.pic3_cover, "field 'mPic3Cover'", ImageView.class);
    target.mPic3 = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'mPic3'", ImageView.class);
    target.mPic3Remove = Utils.findRequiredViewAsType(source, R.id.pic3_remove, "field 'mPic3Remove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportShopActivity target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to views that belong to the unbound
    // layout.
    target.mTopBar = null;
    target.reportShop = null;
    target.reportText = null;
    target.reportPhone = null;
    target.reportList = null;
    target.mPic1Cover = null;
    target.mPic1 = null;
    target.mPic1Remove = null;
    target.mPic2Cover = null;
    target.mPic2 = null;
    target.mPic2Remove = null;
    target.mPic3Cover = null;
    target.mPic3 = null;
    target.mPic3Remove = null;
  }
}
