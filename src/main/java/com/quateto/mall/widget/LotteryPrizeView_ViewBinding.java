/*
 * Connects the three view fields of LotteryPrizeView to children found by id, and clears them
 * again on unbind.
 */
package com.quateto.mall.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class LotteryPrizeView_ViewBinding implements Unbinder {
  private LotteryPrizeView target;

  @UiThread
  public LotteryPrizeView_ViewBinding(LotteryPrizeView target) {
    // The view itself is the lookup source, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public LotteryPrizeView_ViewBinding(LotteryPrizeView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and names the field
    // in the message.
    target.card_wrapper = Utils.findRequiredViewAsType(source, R.id.card_wrapper, "field 'card_wrapper'", CardView.class);
    target.img_prize = Utils.findRequiredViewAsType(source, R.id.img_prize, "field 'img_prize'", ImageView.class);
    target.txt_prize_name = Utils.findRequiredViewAsType(source, R.id.txt_prize_name, "field 'txt_prize_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryPrizeView target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_wrapper = null;
    target.img_prize = null;
    target.txt_prize_name = null;
  }
}
