/*
 * Quantity stepper for one goods item: a round add button, a minus icon and a count label that
 * slide out from the add button when the quantity leaves zero and slide back when it returns to
 * zero. The add button's animation callback, the minus click and the dialog opened from the count
 * label all change one shared count field, write it into the Goods and then notify the OnAddClick
 * listener. setData must run before any of these handlers, since they read goods and shop. Adds
 * and dialog edits are refused when the shop checks stock and the new quantity would exceed it.
 */
package com.quateto.mall.activity.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.SPUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

/**
 * 商品数量加减控件
 */
public class AddWidget extends FrameLayout {


    private Goods goods;
    private Shop shop;
    /**
     * When true, a minus press that brings the count to zero or below plays the collapse
     * animation.
     */
    private boolean sub_anim;
    /**
     * When true, the collapse animation ends by calling addbutton.expendAnim().
     */
    private boolean circle_anim;
    private ImageView sub;
    private TextView tv_count;
    private AddButton addbutton;
    private String Tag = getClass().getName();
    /**
     * Set by addAnim and cleared by subAnim.
     */
    private boolean isExpand = false;

    private OnAddClick onAddClick;
    /**
     * Current quantity shown in tv_count; a double so fractional values typed in the edit dialog,
     * such as 1.5, are kept.
     */
    private double count;

    public AddWidget(@NonNull Context context) {
        super(context);
    }



    public AddWidget(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before any findViewById below can find the child views.
        inflate(context, R.layout.view_addwidget, this);
        addbutton = findViewById(R.id.addbutton);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddWidget);
        // Only attributes actually set in XML are visited; styleable index 0 feeds circle_anim and
        // index 1 feeds sub_anim, both defaulting to false.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    circle_anim = typedArray.getBoolean(0, false);
                    break;
                case 1:
                    sub_anim = typedArray.getBoolean(1, false);
                    break;
            }
        }
        typedArray.recycle();

        sub = findViewById(R.id.iv_sub);
        tv_count = findViewById(R.id.tv_count);

        // Increments happen in the add button's onStop callback rather than in a click listener.
        addbutton.setAnimListner(new AddButton.AnimListner() {
            @Override
            public void onStop() {
                // Without a login the press only opens the login flow and changes nothing.
                if (!SPUtil.isLogin()) {
                    SPUtil.login(context);
                    return;
                }
                // Example: stock 3 with count 3 gives 3 < 4, so the press is refused and count
                // stays 3.
                if (shop.isCheckStock() && goods.getStock() < count + 1) {
                    BaseApplication.showToastShort("库存不足!");
                    return;
                }
                Log.e("conut", count + "");
                // Only the first add from zero reveals the minus icon and count and marks the
                // goods selected.
                if (count == 0) {
                    addAnim();
                    goods.setSelected(true);
                }
                count = Arith.add(count, 1);
                tv_count.setText(count + "");
                // Goods is updated before the listener runs, so the listener sees the new
                // quantity.
                goods.setQuantity(count);

                if (onAddClick != null) {
                    onAddClick.onAddClick(addbutton, goods);
                }

            }
        });


        tv_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods.isInvalid()){
                    return;
                }
                final EditDialog editDialog= new EditDialog(context,goods);
                editDialog.setOnOkListener(new EditDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick() {
                     SparseArray<String> result=  editDialog.getResult();
                     // getResult returns null for empty quantity text; key 1 holds the quantity
                     // and key 2 the remark.
                     if(result == null || result.get(1) == null){
                         BaseApplication.showToastShort("请输入正确的数量！");
                         return;
                     }
                      Double num;
                      try {
                          // Non-numeric text such as "abc" shows the error toast and leaves the
                          // dialog open.
                          num = Arith.save2Number(Double.parseDouble(result.get(1)));
                      } catch (NumberFormatException e) {
                          BaseApplication.showToastShort("请输入正确的数量！");
                          return;
                      }
                     // On a stock failure the label is reset to the stored goods quantity and the
                     // dialog stays open.
                     if (shop.isCheckStock() && goods.getStock() < num) {
                         tv_count.setText(""+goods.getQuantity());
                         BaseApplication.showToastShort("库存不足!");
                         return;
                     }
                      goods.setQuantity(num);
                      goods.setRemark(result.get(2));
                      tv_count.setText(""+ num);
                      if (onAddClick!=null){
                          //当验证通过 进行添加商品
                          onAddClick.onAddClick(addbutton,goods);
                      }
                      // count changes only after the listener call, so the listener must read the
                      // new quantity from goods.
                      count =  num;
                      // Confirming 0 or a negative value collapses the controls while goods keeps
                      // that value.
                      if (count <= 0) {
                          subAnim();
                      }

                     // Every failure above returns before this, so only a valid entry closes the
                     // dialog.
                     editDialog.dismiss();

                    }
                });
                editDialog.show();


                // The dialog builds its views in onCreate, which runs on show, so getEditText is
                // only usable after show().
                QMUIKeyboardHelper.showKeyboard(editDialog.getEditText(), true);
            }
        });

        sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtil.isLogin()) {
                    SPUtil.login(context);
                    return;
                }

                // At zero the press only replays the collapse and skips the listener.
                if (count <= 0  ) {
                  subAnim();
                      return;
                }
                // Example: count 0.5 gives -0.5, which is at most zero, so the controls collapse
                // when sub_anim is set.
                if (Arith.sub(count, 1) <= 0&& sub_anim) {
                    subAnim();

                }
                count = Arith.sub(count, 1);
                 // Clamps fractional results such as -0.5 to 0.
                 count =count < 0 ? 0: count;

                tv_count.setText(count + "");
                goods.setQuantity(count);

                if (onAddClick != null) {
                    onAddClick.onSubClick(goods);
                }
            }
        });


    }



    /**
     * Moves the minus icon and count from the add button's left edge back to their own positions,
     * spinning and fading in together over 300 ms.
     */
    private void addAnim() {

        ViewAnimator.animate(sub)
                .translationX(addbutton.getLeft() - sub.getLeft(), 0)
                .rotation(360)
                .alpha(0, 1)
                .duration(300)
                .interpolator(new DecelerateInterpolator())
                .andAnimate(tv_count)
                .translationX(addbutton.getLeft() - tv_count.getLeft(), 0)
                .rotation(360)
                .alpha(0, 1)
                .interpolator(new DecelerateInterpolator())
                .duration(300)
                .start();
        isExpand = true;
    }

    /**
     * Reverse of addAnim: both views spin back onto the add button and fade out, then circle_anim
     * decides whether the add button plays expendAnim.
     */
    private void subAnim() {

        ViewAnimator.animate(sub)
                .translationX(0, addbutton.getLeft() - sub.getLeft())
                .rotation(-360)
                .alpha(1, 0)
                .duration(300)
                .interpolator(new AccelerateInterpolator())
                .andAnimate(tv_count)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (circle_anim) {
                            addbutton.expendAnim();
                        }
                    }
                })
                .translationX(0, addbutton.getLeft() - tv_count.getLeft())
                .rotation(-360)
                .alpha(1, 0)
                .interpolator(new AccelerateInterpolator())
                .duration(300)
                .start();
        isExpand = false;
    }


    /**
     * Binds the widget to a goods item, taking the shop from SPUtil.
     */
    public void setData(OnAddClick onAddClick, Goods goods) {
        this.goods = goods;
        this.shop = SPUtil.getShop();
        this.onAddClick = onAddClick;
        // Example: a null or -1 quantity gives 0, while 2.5 stays 2.5.
        count = goods.getQuantity() != null && goods.getQuantity() > 0 ? goods.getQuantity() : 0;
        if (count == 0) {
            // Hidden by alpha rather than visibility, so the views keep the layout positions that
            // addAnim measures from.
            sub.setAlpha(0);
            tv_count.setAlpha(0);
        } else {
            sub.setAlpha(1);
            tv_count.setAlpha(1);
            tv_count.setText(count + "");
        }

        // Invalid goods hide the count and add button.
        if (goods.isInvalid()) {
            tv_count.setVisibility(GONE);
            addbutton.setVisibility(GONE);
        }
    }

    /**
     * Replays the reveal animation for a non-zero count without changing the count.
     */
    public void refreshData() {
        if (count != 0) {
            addAnim();
        }

    }

    /**
     * Same as the other setData, but with the shop passed in instead of read from SPUtil.
     */
    public void setData(AddWidget.OnAddClick onAddClick, Goods goods, Shop shop) {
        this.goods = goods;
        this.shop = shop;
        this.onAddClick = onAddClick;
        count = goods.getQuantity() != null && goods.getQuantity() > 0 ? goods.getQuantity() : 0;
        if (count == 0) {
            sub.setAlpha(0);
            tv_count.setAlpha(0);
        } else {
            sub.setAlpha(1);
            tv_count.setAlpha(1);
            tv_count.setText(count + "");
        }

        if (goods.isInvalid()) {
            tv_count.setVisibility(GONE);
            addbutton.setVisibility(GONE);
        }
    }

    /**
     * Only tells the add button whether the quantity is positive; this.count is untouched.
     */
    public void setState(double count) {
        addbutton.setState(count > 0);
    }


    public interface OnAddClick {

        /**
         * Called after an add or a confirmed dialog edit, with the add button as the view.
         */
        void onAddClick(View view, Goods goods);

        void onSubClick(Goods goods);

    }


    /**
     * Sets count from outside without touching goods; example: 0 shows "1" and collapses, while -1
     * also shows "1" but does not collapse, as only exactly 0 does.
     */
    public void expendAdd(double count) {
        this.count = count;
        tv_count.setText(count <= 0 ? "1" :count + "");
        if (count == 0) {
            subAnim();
        }
    }


    /**
     * Same checks and increment as the add button path, but it neither marks the goods selected
     * nor sets isExpand.
     */
    public void setNum(Context context) {
        if (!SPUtil.isLogin()) {
            SPUtil.login(context);
            return;
        }

        if (shop.isCheckStock() && goods.getStock() < count + 1) {
            BaseApplication.showToastShort("库存不足!");
            return;
        }
        Log.e("conut", count + "");
        if (count == 0) {
            ViewAnimator.animate(sub)
                    .translationX(addbutton.getLeft() - sub.getLeft(), 0)
                    .rotation(360)
                    .alpha(0, 1)
                    .duration(300)
                    .interpolator(new DecelerateInterpolator())
                    .andAnimate(tv_count)
                    .translationX(addbutton.getLeft() - tv_count.getLeft(), 0)
                    .rotation(360)
                    .alpha(0, 1)
                    .interpolator(new DecelerateInterpolator())
                    .duration(300)
                    .start();
        }
        count = Arith.add(count, 1);
        tv_count.setText(count + "");
        goods.setQuantity(count);

        if (onAddClick != null) {
            onAddClick.onAddClick(addbutton, goods);
        }
    }
}
