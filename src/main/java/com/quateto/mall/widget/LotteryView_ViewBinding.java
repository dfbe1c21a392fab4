/*
 * Connects LotteryView's annotated view fields to the views of its inflated layout and clears them
 * again. The two-argument constructor looks up each id in source and assigns the match, cast to
 * the declared type, straight into the target's fields. Those fields are package-private, so this
 * class must stay in LotteryView's package. unbind reverses the work by nulling every field and
 * forgetting the target, so a second call is detected. Field names and ids must match the
 * @BindView annotations and the lottery_view layout.
 */
package com.quateto.mall.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class LotteryView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private LotteryView target;

  /**
   * Uses the target as its own search root, which fits a view that inflates its layout into
   * itself, as LotteryView does.
   */
  @UiThread
  public LotteryView_ViewBinding(LotteryView target) {
    this(target, target);
  }

  /**
   * Each lookup throws an exception naming the quoted field when the id is absent from source or
   * the view has another type. Binding therefore stops at the first missing or mistyped view of
   * the 36.
   */
  @UiThread
  public LotteryView_ViewBinding(LotteryView target, View source) {
    this.target = target;

    target.relative_lottery_wrapper = Utils.findRequiredViewAsType(source, R.id.relative_lottery_wrapper, "field 'relative_lottery_wrapper'", RelativeLayout.class);
    // The 24 lamps are bound one field each. LotteryView gathers them into a list in this numeric
    // order for its alternating blink.
    target.txt_lamp_1 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_1, "field 'txt_lamp_1'", TextView.class);
    target.txt_lamp_2 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_2, "field 'txt_lamp_2'", TextView.class);
    target.txt_lamp_3 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_3, "field 'txt_lamp_3'", TextView.class);
    target.txt_lamp_4 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_4, "field 'txt_lamp_4'", TextView.class);
    target.txt_lamp_5 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_5, "field 'txt_lamp_5'", TextView.class);
    target.txt_lamp_6 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_6, "field 'txt_lamp_6'", TextView.class);
    target.txt_lamp_7 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_7, "field 'txt_lamp_7'", TextView.class);
    target.txt_lamp_8 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_8, "field 'txt_lamp_8'", TextView.class);
    target.txt_lamp_9 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_9, "field 'txt_lamp_9'", TextView.class);
    target.txt_lamp_10 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_10, "field 'txt_lamp_10'", TextView.class);
    target.txt_lamp_11 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_11, "field 'txt_lamp_11'", TextView.class);
    target.txt_lamp_12 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_12, "field 'txt_lamp_12'", TextView.class);
    target.txt_lamp_13 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_13, "field 'txt_lamp_13'", TextView.class);
    target.txt_lamp_14 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_14, "field 'txt_lamp_14'", TextView.class);
    target.txt_lamp_15 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_15, "field 'txt_lamp_15'", TextView.class);
    target.txt_lamp_16 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_16, "field 'txt_lamp_16'", TextView.class);
    target.txt_lamp_17 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_17, "field 'txt_lamp_17'", TextView.class);
    target.txt_lamp_18 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_18, "field 'txt_lamp_18'", TextView.class);
    target.txt_lamp_19 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_19, "field 'txt_lamp_19'", TextView.class);
    target.txt_lamp_20 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_20, "field 'txt_lamp_20'", TextView.class);
    target.txt_lamp_21 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_21, "field 'txt_lamp_21'", TextView.class);
    target.txt_lamp_22 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_22, "field 'txt_lamp_22'", TextView.class);
    target.txt_lamp_23 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_23, "field 'txt_lamp_23'", TextView.class);
    target.txt_lamp_24 = Utils.findRequiredViewAsType(source, R.id.txt_lamp_24, "field 'txt_lamp_24'", TextView.class);
    target.card_start_lottery = Utils.findRequiredViewAsType(source, R.id.card_start_lottery, "field 'card_start_lottery'", CardView.class);
    // Prize views 0–7 keep their numeric order, which is the order LotteryView lists them in and
    // the order the spin highlights.
    target.prize_view_0 = Utils.findRequiredViewAsType(source, R.id.prize_view_0, "field 'prize_view_0'", LotteryPrizeView.class);
    target.prize_view_1 = Utils.findRequiredViewAsType(source, R.id.prize_view_1, "field 'prize_view_1'", LotteryPrizeView.class);
    target.prize_view_2 = Utils.findRequiredViewAsType(source, R.id.prize_view_2, "field 'prize_view_2'", LotteryPrizeView.class);
    target.prize_view_3 = Utils.findRequiredViewAsType(source, R.id.prize_view_3, "field 'prize_view_3'", LotteryPrizeView.class);
    target.prize_view_4 = Utils.findRequiredViewAsType(source, R.id.prize_view_4, "field 'prize_view_4'", LotteryPrizeView.class);
    target.prize_view_5 = Utils.findRequiredViewAsType(source, R.id.prize_view_5, "field 'prize_view_5'", LotteryPrizeView.class);
    target.prize_view_6 = Utils.findRequiredViewAsType(source, R.id.prize_view_6, "field 'prize_view_6'", LotteryPrizeView.class);
    target.prize_view_7 = Utils.findRequiredViewAsType(source, R.id.prize_view_7, "field 'prize_view_7'", LotteryPrizeView.class);
    // These are the two labels LotteryView rewrites when the draw switches between free and paid.
    target.txt_lottery_no_fee = Utils.findRequiredViewAsType(source, R.id.txt_lottery_no_fee, "field 'txt_lottery_no_fee'", TextView.class);
    target.txt_cost = Utils.findRequiredViewAsType(source, R.id.txt_cost, "field 'txt_cost'", TextView.class);
  }

  /**
   * target is cleared before the fields, so a repeat call throws IllegalStateException instead of
   * nulling fields a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    LotteryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field back to null, releasing the target's references to its child views.
    target.relative_lottery_wrapper = null;
    target.txt_lamp_1 = null;
    target.txt_lamp_2 = null;
    target.txt_lamp_3 = null;
    target.txt_lamp_4 = null;
    target.txt_lamp_5 = null;
    target.txt_lamp_6 = null;
    target.txt_lamp_7 = null;
    target.txt_lamp_8 = null;
    target.txt_lamp_9 = null;
    target.txt_lamp_10 = null;
    target.txt_lamp_11 = null;
    target.txt_lamp_12 = null;
    target.txt_lamp_13 = null;
    target.txt_lamp_14 = null;
    target.txt_lamp_15 = null;
    target.txt_lamp_16 = null;
    target.txt_lamp_17 = null;
    target.txt_lamp_18 = null;
    target.txt_lamp_19 = null;
    target.txt_lamp_20 = null;
    target.txt_lamp_21 = null;
    target.txt_lamp_22 = null;
    target.txt_lamp_23 = null;
    target.txt_lamp_24 = null;
    target.card_start_lottery = null;
    target.prize_view_0 = null;
    target.prize_view_1 = null;
    target.prize_view_2 = null;
    target.prize_view_3 = null;
    target.prize_view_4 = null;
    target.prize_view_5 = null;
    target.prize_view_6 = null;
    target.prize_view_7 = null;
    target.txt_lottery_no_fee = null;
    target.txt_cost = null;
  }
}
