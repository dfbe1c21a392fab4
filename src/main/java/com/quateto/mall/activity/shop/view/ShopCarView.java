/*
 * Bottom cart bar showing the cart icon, badge, total and either a submit button or a
 * minimum-order message. Its child views come from the inflated layout and are looked up lazily on
 * the first layout pass, in showAmount or in showBadge. Clicking the cart area toggles a
 * BottomSheetBehavior, which setBehavior must supply before updateAmount or a click. An operating
 * status of 0 switches the bar into closed mode and freezes the submit area.
 */
package com.quateto.mall.activity.shop.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.MathUtil;

public class ShopCarView extends FrameLayout {

  public ImageView iv_shop_car;
  public View shoprl;
  public TextView car_badge;
  private TextView tv_amount;
  private BottomSheetBehavior behavior;
  /**
   * True while the sheet slides and reset on each state change; toggleCar ignores clicks while it
   * is true.
   */
  public boolean sheetScrolling;

  private TextView tvSubmit;

  private LinearLayout linear_shop_car;
  private TextView tvMinShopMoney;

  public ShopCarView(@NonNull Context context) {
    super(context);
  }

  public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public void setBehavior(BottomSheetBehavior b) {
    behavior = b;
  }

  /**
   * Also drives a dimming overlay: its alpha follows the slide offset, it hides once the sheet is
   * hidden or collapsed, and touching it collapses the sheet and consumes the touch.
   */
  public void setBehavior(BottomSheetBehavior b, View black) {
    behavior = b;
    b.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
        sheetScrolling = false;
        if (newState == BottomSheetBehavior.STATE_HIDDEN
            || newState == BottomSheetBehavior.STATE_COLLAPSED) {
          black.setVisibility(View.GONE);
        }
      }

      @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        sheetScrolling = true;
        black.setVisibility(View.VISIBLE);
        ViewCompat.setAlpha(black, slideOffset);
      }
    });

    black.setOnTouchListener(new OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        b.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return true;
      }
    });
  }

  /**
   * Only 0 is checked, as the closed state; any other value counts as open.
   */
  private int operating_status=1;
  /**
   * Must be set before the first layout for initView to enter closed mode by itself; afterwards
   * call pauseOperate directly.
   */
  public void setOperating_status(int status){
    this.operating_status=status;
  }

  /**
   * Needs the child views found, so it must run after initView.
   */
  public void pauseOperate(){
    tvSubmit.setText("歇业中");
    iv_shop_car.setVisibility(GONE);
    tvMinShopMoney.setVisibility(GONE);
    linear_shop_car.setVisibility(GONE);
    tvSubmit.setBackgroundColor(this.getResources().getColor(R.color._999999));
    tvSubmit.setEnabled(false);
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // The iv_shop_car null check makes the lookup happen once, on the first layout, when the
    // inflated children exist.
    if (iv_shop_car == null) {
      initView();
    }
  }

  private void initView() {
    iv_shop_car = findViewById(R.id.iv_shop_car);
    car_badge = findViewById(R.id.car_badge);
    tv_amount = findViewById(R.id.tv_amount);
    shoprl = findViewById(R.id.car_rl);
    tvSubmit = findViewById(R.id.tv_submit);
    linear_shop_car=findViewById(R.id.linear_shop_car);
    tvMinShopMoney=findViewById(R.id.tv_min_shop_money);

    shoprl.setOnClickListener(new toggleCar());
    linear_shop_car.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent it=new Intent(getContext(), IndexActivity.class);
        // CLEAR_TOP brings back an existing IndexActivity from the back stack, asking for position
        // 3.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.putExtra("position",3);
        getContext().startActivity(it);
      }
    });

    if(operating_status==0){
      pauseOperate();
    }
  }

  private Integer shopNo;
  /**
   * Needs behavior set, since an empty cart also collapses the sheet. A zero amount always shows
   * submit; otherwise amount 15 with minimum 20 shows the message built from Arith.sub(20, 15).
   */
  public void updateAmount(double amount, double quantity, double minShopAmount) {
    if (quantity > 0) {
      findViewById(R.id.amount_container).setVisibility(View.VISIBLE);
      iv_shop_car.setImageResource(R.drawable.shop_car);
    } else {
      findViewById(R.id.amount_container).setVisibility(View.GONE);
      iv_shop_car.setImageResource(R.drawable.shop_car_empty);
      behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    tv_amount.setText("¥" + amount);
    if (amount == 0) {
      showHiddenToOrder(true, Arith.sub(minShopAmount, amount));
    } else {
      showHiddenToOrder(!(amount < minShopAmount), Arith.sub(minShopAmount, amount));
    }
  }

  /**
   * Same display rules as updateAmount, but it looks up views itself and never touches the sheet,
   * so it works before layout and without a behavior.
   */
  public void showAmount(double amount, double quantity, double minShopAmount) {
    if (iv_shop_car == null) {
      initView();
    }

    if (quantity > 0) {
      findViewById(R.id.amount_container).setVisibility(View.VISIBLE);
      iv_shop_car.setImageResource(R.drawable.shop_car);
    } else {
      findViewById(R.id.amount_container).setVisibility(View.GONE);
      iv_shop_car.setImageResource(R.drawable.shop_car_empty);
    }

    tv_amount.setText("¥" + amount);
    if (amount == 0) {
      showHiddenToOrder(true, Arith.sub(minShopAmount, amount));
    } else {
      showHiddenToOrder(!(amount < minShopAmount), Arith.sub(minShopAmount, amount));
    }
  }

  private void showHiddenToOrder(boolean toOrder, double differenceValue) {
    // In closed mode it returns at once, so the hidden views set by pauseOperate stay hidden.
    if(operating_status==0){ return;}

    if (toOrder) {
      tvSubmit.setVisibility(View.VISIBLE);
      tvMinShopMoney.setVisibility(View.GONE);
    } else {
      tvSubmit.setVisibility(View.GONE);
      tvMinShopMoney.setVisibility(View.VISIBLE);
      tvMinShopMoney.setText("差"+differenceValue+"元起购");
    }
  }

  public void showBadge(double num) {
    if (car_badge == null) {
      car_badge = findViewById(R.id.car_badge);
    }
    if (num > 0) {
      car_badge.setVisibility(View.VISIBLE);
      car_badge.setText(MathUtil.getIntegral(num));
    } else {
      // INVISIBLE keeps the badge's space in the layout, unlike GONE.
      car_badge.setVisibility(View.INVISIBLE);
    }
  }

  public void setShopNo(Integer shopNo) {
    this.shopNo = shopNo;
  }

  /**
   * Toggles between expanded and collapsed, skipping clicks during a slide or when
   * CartDto.hadChild is false for the shopNo given to setShopNo.
   */
  private class toggleCar implements View.OnClickListener {
    @Override public void onClick(View v) {

      if (sheetScrolling) return;
      if (!CartDto.hadChild(shopNo)) return;

      if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      } else {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    }
  }
}
