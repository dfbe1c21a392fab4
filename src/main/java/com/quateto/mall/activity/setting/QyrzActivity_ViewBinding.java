/*
 * Attaches the thirty view fields of QyrzActivity to its layout and releases them again. Each
 * field is filled by a required lookup, so a layout that lacks one of the ids, or holds a
 * different widget class under one, makes binding fail with an IllegalStateException naming that
 * field. unbind sets the same thirty fields back to null and succeeds only once per binding
 * object.
 */
package com.quateto.mall.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class QyrzActivity_ViewBinding implements Unbinder {
  private QyrzActivity target;

  @UiThread
  public QyrzActivity_ViewBinding(QyrzActivity target) {
    // The decor view covers the whole window, so this form needs setContentView to have run on the
    // target first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QyrzActivity_ViewBinding(QyrzActivity target, View source) {
    // The target is stored before the lookups so unbind can reach it; if a lookup throws partway,
    // fields bound earlier keep their views.
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    // Four picture slots follow in order one to four, each bound as a cover ImageView, the picture
    // ImageView and a remove TextView.
    target.mPic1Cover = Utils.findRequiredViewAsType(source, R.id.pic1_cover, "field 'mPic1Cover'", ImageView.class);
    target.mPic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'mPic1'", ImageView.class);
    target.mPic1Remove = Utils.findRequiredViewAsType(source, R.id.pic1_remove, "field 'mPic1Remove'", TextView.class);
    target.mPic2Cover = Utils.findRequiredViewAsType(source, R.id.pic2_cover, "field 'mPic2Cover'", ImageView.class);
    target.mPic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'mPic2'", ImageView.class);
    target.mPic2Remove = Utils.findRequiredViewAsType(source, R.id.pic2_remove, "field 'mPic2Remove'", TextView.class);
    target.mPic3Cover = Utils.findRequiredViewAsType(source, R.id.pic3_cover, "field 'mPic3Cover'", ImageView.class);
    target.mPic3 = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'mPic3'", ImageView.class);
    target.mPic3Remove = Utils.findRequiredViewAsType(source, R.id.pic3_remove, "field 'mPic3Remove'", TextView.class);
    target.mPic4Cover = Utils.findRequiredViewAsType(source, R.id.pic4_cover, "field 'mPic4Cover'", ImageView.class);
    target.mPic4 = Utils.findRequiredViewAsType(source, R.id.pic4, "field 'mPic4'", ImageView.class);
    target.mPic4Remove = Utils.findRequiredViewAsType(source, R.id.pic4_remove, "field 'mPic4Remove'", TextView.class);
    // Three LinearLayout sections, then four reason TextViews: one each for business and food, and
    // two for the card (CardFont and CardBack).
    target.llBusiness = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
    target.llFood = Utils.findRequiredViewAsType(source, R.id.ll_food, "field 'llFood'", LinearLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.tvBusinessReason = Utils.findRequiredViewAsType(source, R.id.tv_business_reason, "field 'tvBusinessReason'", TextView.class);
    target.tvFoodReason = Utils.findRequiredViewAsType(source, R.id.tv_food_reason, "field 'tvFoodReason'", TextView.class);
    target.tvCardFontReason = Utils.findRequiredViewAsType(source, R.id.tv_card_font_reason, "field 'tvCardFontReason'", TextView.class);
    target.tvCardBackReason = Utils.findRequiredViewAsType(source, R.id.tv_card_back_reason, "field 'tvCardBackReason'", TextView.class);
    // Three must markers and three name labels, all TextViews, keeping the snake_case field names
    // as they are declared on the activity.
    target.txt_id_must = Utils.findRequiredViewAsType(source, R.id.txt_id_must, "field 'txt_id_must'", TextView.class);
    target.txt_food_must = Utils.findRequiredViewAsType(source, R.id.txt_food_must, "field 'txt_food_must'", TextView.class);
    target.txt_bus_must = Utils.findRequiredViewAsType(source, R.id.txt_bus_must, "field 'txt_bus_must'", TextView.class);
    target.txt_id_name = Utils.findRequiredViewAsType(source, R.id.txt_id_name, "field 'txt_id_name'", TextView.class);
    target.txt_bus_name = Utils.findRequiredViewAsType(source, R.id.txt_bus_name, "field 'txt_bus_name'", TextView.class);
    target.txt_food_name = Utils.findRequiredViewAsType(source, R.id.txt_food_name, "field 'txt_food_name'", TextView.class);
    // Two RelativeLayout containers, relative_card_1 and relative_card_2, then the issue container
    // and its TextView.
    target.relative_card_1 = Utils.findRequiredViewAsType(source, R.id.relative_card_1, "field 'relative_card_1'", RelativeLayout.class);
    target.relative_card_2 = Utils.findRequiredViewAsType(source, R.id.relative_card_2, "field 'relative_card_2'", RelativeLayout.class);
    target.linear_issue = Utils.findRequiredViewAsType(source, R.id.linear_issue, "field 'linear_issue'", LinearLayout.class);
    target.txt_issue = Utils.findRequiredViewAsType(source, R.id.txt_issue, "field 'txt_issue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QyrzActivity target = this.target;
    // A second unbind ends here, because the first one nulls target right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity keeps no view
    // references; a field added to the constructor needs a matching line here.
    target.mTopBar = null;
    target.mPic1Cover = null;
    target.mPic1 = null;
    target.mPic1Remove = null;
    target.mPic2Cover = null;
    target.mPic2 = null;
    target.mPic2Remove = null;
    target.mPic3Cover = null;
    target.mPic3 = null;
    target.mPic3Remove = null;
    target.mPic4Cover = null;
    target.mPic4 = null;
    target.mPic4Remove = null;
    target.llBusiness = null;
    target.llFood = null;
    target.llCard = null;
    target.tvBusinessReason = null;
    target.tvFoodReason = null;
    target.tvCardFontReason = null;
    target.tvCardBackReason = null;
    target.txt_id_must = null;
    target.txt_food_must = null;
    target.txt_bus_must = null;
    target.txt_id_name = null;
    target.txt_bus_name = null;
    target.txt_food_name = null;
    target.relative_card_1 = null;
    target.relative_card_2 = null;
    target.linear_issue = null;
    target.txt_issue = null;
  }
}
