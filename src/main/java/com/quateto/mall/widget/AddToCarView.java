/*
 * Keeps a goods quantity for a cart row and edits it three ways. The add icon raises it by one
 * after a login check and, when stock checking is on, a stock check. The subtract icon lowers it
 * by one but not below zero. Tapping the number opens a reused dialog for typing a value and a
 * remark. Each accepted change rounds or validates the value, redraws through refreshTxt and then
 * reports count and remark to the registered GoodsChangeCallBack. setGoodsInfo seeds the state
 * from outside without firing the callback.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;

public class AddToCarView extends LinearLayout {

    private ImageView imgAdd;
    private ImageView imgSub;
    private TextView txtCount;
    private Context context;

    public interface GoodsChangeCallBack {
        void refreshGoods(double count, String remark);
    }

    private GoodsChangeCallBack changeCallBack;

    private double count = 0;
    /**
     * Stock limit; it is only updated and only read while checkStock is true.
     */
    private double quantity = 0;
    /**
     * Remark passed along with every callback; it is set by setGoodsInfo and by the dialog's
     * confirm button.
     */
    private String remark;

    private boolean checkStock = false;

    /**
     * Created on the first tap of the count and reused afterwards.
     */
    private AddToCarViewDialog countDialog;

    public AddToCarView(Context context) {
        this(context, null);
    }

    public AddToCarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddToCarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.add_to_car_view, this, true);
        imgAdd = view.findViewById(R.id.img_add);
        imgSub = view.findViewById(R.id.img_sub);
        txtCount = view.findViewById(R.id.txt_count);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddToCarView);
        // Index 0 of the AddToCarView attributes sets the side of both square icons, or 25dp when
        // absent.
        int width = typedArray.getDimensionPixelSize(0, (int) UIUtil.dp2px(25));
        LinearLayout.LayoutParams laceAddParams = new LinearLayout.LayoutParams(width, width);
        laceAddParams.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams laceMinus = new LinearLayout.LayoutParams(width, width);
        laceMinus.gravity = Gravity.CENTER_VERTICAL;
        imgAdd.setLayoutParams(laceAddParams);
        imgSub.setLayoutParams(laceMinus);
        typedArray.recycle();

        initView();
        refreshTxt();
    }

    private void initView() {
        imgAdd.setOnClickListener(v -> {
            if (!SPUtil.isLogin()) {
                SPUtil.login(context);
                return;
            }

            // With stock 3 and count 3, 3 + 1 > 3, so the tap only shows a toast.
            if (checkStock && count + 1 > quantity) {
                UIUtil.showShortToast(context, "库存不够啦，当前库存:" + MathUtil.getIntegral(quantity));
                return;
            }
            count++;
            // Rounds to two decimals, keeping fractional counts from the dialog, e.g. 1.25 becomes
            // 2.25.
            count = MathUtil.retainTwoSmall(count);
            refreshTxt();
            if (changeCallBack != null) {
                changeCallBack.refreshGoods(count, remark);
            }
        });

        imgSub.setOnClickListener(v -> {
            count--;
            count = MathUtil.retainTwoSmall(count);
            // Clamps after rounding: 0.5 becomes -0.5 and then 0, which hides the subtract icon.
            if (count < 0) {
                count = 0;
            }
            refreshTxt();
            if (changeCallBack != null) {
                changeCallBack.refreshGoods(count, remark);
            }
        });

        txtCount.setOnClickListener(v -> {
            if (countDialog == null) {
                countDialog = new AddToCarViewDialog(context);
                countDialog.setClickCancelListener(view -> countDialog.dismiss());
                countDialog.setClickSureListener(view ->{
                    Editable et = countDialog.getCount();
                    // Each check below toasts and returns with the dialog still open, in order:
                    // empty, not numeric, negative, not within two decimals, over stock.
                    if(TextUtils.isEmpty(et)){
                        UIUtil.showShortToast(context,"数值格式有误");
                        return;
                    }
                    String str = et.toString();
                    if(!MathUtil.isDouble(str)){
                        UIUtil.showShortToast(context,"数值格式有误");
                        return;
                    }
                    double value = Double.parseDouble(str);
                    if(value <0){
                        UIUtil.showShortToast(context,"数值格式有误");
                        return;
                    }
                    if (!MathUtil.hasTwoSmall(str)) {
                        UIUtil.showShortToast(context,"请保留两位小数");
                        return;
                    }
                    if (checkStock && value > quantity) {
                        UIUtil.showShortToast(context, "库存不够啦，当前库存:" + MathUtil.getIntegral(quantity));
                        return;
                    }

                    count  = value;
                    et = countDialog.getRemark();
                    // An empty remark field stores "" rather than null.
                    remark = TextUtils.isEmpty(et) ? "" : et.toString();
                    refreshTxt();
                    if (changeCallBack != null) {
                        changeCallBack.refreshGoods(count, remark);
                    }
                    countDialog.dismiss();
                });
            }

            // Refills the fields from current state on every open, so text left after a cancel is
            // discarded.
            countDialog.setCount(count);
            countDialog.setRemark(remark);
            countDialog.show();
        });
    }

    public void setChangeCallBack(GoodsChangeCallBack callBack) {
        this.changeCallBack = callBack;
    }

    /**
     * Non-positive counts hide the number and the subtract icon with INVISIBLE, which keeps their
     * space so the add icon does not shift.
     */
    private void refreshTxt() {
        if (count > 0) {
            txtCount.setText("" + MathUtil.getIntegral(count));
            txtCount.setVisibility(VISIBLE);
            imgSub.setVisibility(VISIBLE);
        } else {
            txtCount.setText("0");
            txtCount.setVisibility(INVISIBLE);
            imgSub.setVisibility(INVISIBLE);
        }
    }

    /**
     * A zero or negative count becomes 0 and a negative stock becomes 0; with isCheck false the
     * earlier stock value is kept but unused.
     */
    public void setGoodsInfo(double count, String remark, boolean isCheck, double stock) {
        if (count > 0) {
            this.count = count;
        } else {
            this.count = 0;
        }
        this.remark = remark;
        this.checkStock = isCheck;
        if (this.checkStock) {
            this.quantity = stock < 0 ? 0 : stock;
        }
        refreshTxt();
    }

}
