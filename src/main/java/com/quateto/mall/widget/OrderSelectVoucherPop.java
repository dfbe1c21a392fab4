/*
 * Bottom popup that lists the given vouchers through OrderVoucherAdapter in a RecyclerView. The
 * close and confirm buttons both just dismiss, so whatever the user picked stays in the adapter,
 * and the caller reads it through getVoucherAdapter after the popup closes.
 */
package com.quateto.mall.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quateto.mall.R;
import com.quateto.mall.adapter.order.OrderVoucherAdapter;
import com.quateto.mall.model.OrderVoucherBean;

import java.util.List;

/**
 * 下单页选择优惠券的底部弹窗：列出订单可用和不可用的券，点选可用券；关闭后调用方从
 * getVoucherAdapter() 读取选中的券（编号、面值、描述）。
 */
public class OrderSelectVoucherPop extends PopupWindow {

    private OrderVoucherAdapter voucherAdapter;

    public OrderSelectVoucherPop(Activity activity, List<OrderVoucherBean> voucherList) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_order_select_voucher_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is three fifths of the screen height in integer pixels; for a 1920-pixel screen
        // that is 1920 * 3 / 5 = 1152.
        setHeight(activity.getResources().getDisplayMetrics().heightPixels * 3 / 5);
        setFocusable(true);
        // Focusable plus outside-touchable, together with the background set next, lets a touch
        // outside the popup dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setAnimationStyle(R.style.pop_window_anim);

        voucherAdapter = new OrderVoucherAdapter(activity, voucherList);
        RecyclerView recycler = view.findViewById(R.id.order_voucher_list);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(voucherAdapter);
        view.findViewById(R.id.order_voucher_close).setOnClickListener(v -> dismiss());
        // Confirm does exactly what close does, so the caller sees the same adapter state either
        // way.
        view.findViewById(R.id.order_voucher_sure).setOnClickListener(v -> dismiss());
    }

    public OrderVoucherAdapter getVoucherAdapter() {
        return voucherAdapter;
    }
}
