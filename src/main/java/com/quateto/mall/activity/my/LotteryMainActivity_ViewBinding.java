/*
 * Binds LotteryMainActivity's ten view fields by id from a root view and clears them again on
 * unbind. The constructor fills each field, and unbind sets each one back to null and detaches the
 * target. A second unbind fails with an exception.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.LotteryView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class LotteryMainActivity_ViewBinding implements Unbinder {
  private LotteryMainActivity target;

  @UiThread
  public LotteryMainActivity_ViewBinding(LotteryMainActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryMainActivity_ViewBinding(LotteryMainActivity target, View source) {
    this.target = target;

    target.txt_head_title = Utils.findRequiredViewAsType(source, R.id.txt_head_title, "field 'txt_head_title'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.lottery_view = Utils.findRequiredViewAsType(source, R.id.lottery_view, "field 'lottery_view'", LotteryView.class);
    target.btn_lottery_rule = Utils.findRequiredViewAsType(source, R.id.btn_lottery_rule, "field 'btn_lottery_rule'", Button.class);
    target.btn_lottery_record = Utils.findRequiredViewAsType(source, R.id.btn_lottery_record, "field 'btn_lottery_record'", Button.class);
    target.btn_get_money = Utils.findRequiredViewAsType(source, R.id.btn_get_money, "field 'btn_get_money'", Button.class);
    target.btn_go_gift = Utils.findRequiredViewAsType(source, R.id.btn_go_gift, "field 'btn_go_gift'", Button.class);
    target.txt_surplus_money = Utils.findRequiredViewAsType(source, R.id.txt_surplus_money, "field 'txt_surplus_money'", TextView.class);
    target.txt_remain_times = Utils.findRequiredViewAsType(source, R.id.txt_remain_times, "field 'txt_remain_times'", TextView.class);
    target.danmu_view = Utils.findRequiredViewAsType(source, R.id.danmu_view, "field 'danmu_view'", DanmakuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryMainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a repeated call reaches the
    // exception above.
    this.target = null;

    target.txt_head_title = null;
    target.img_back = null;
    target.lottery_view = null;
    target.btn_lottery_rule = null;
    target.btn_lottery_record = null;
    target.btn_get_money = null;
    target.btn_go_gift = null;
    target.txt_surplus_money = null;
    target.txt_remain_times = null;
    target.danmu_view = null;
  }
}
