/*
 * Copies the views of one order row into the fields of its holder and later releases them. The
 * constructor finds each view by id inside source and stores it on the holder. unbind drops the
 * holder reference and nulls each field, so the constructor must run first and unbind may run at
 * most once.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class MyOrderListAdapter$SubViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder that receives the views. The constructor sets it and unbind nulls it, which is
     * how a repeated unbind is detected.
     */
    private MyOrderListAdapter.SubViewHolder target;

    @UiThread
    public MyOrderListAdapter$SubViewHolder_ViewBinding(MyOrderListAdapter.SubViewHolder target, View source) {
        this.target = target;

        // mOrder stays a plain View, while the later lookups also cast to the class given.
        // Butterknife's Utils throws IllegalStateException, naming the quoted field, when an id is
        // missing from source, so each id here must exist in the row layout.
        target.mOrder = Utils.findRequiredView(source, R.id.order, "field 'mOrder'");
        target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
        target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'mOrderAmount'", TextView.class);
        target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
        target.mShopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'mShopPhone'", TextView.class);
        target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
        target.mGoodsPics = Utils.findRequiredViewAsType(source, R.id.goods_pics, "field 'mGoodsPics'", RecyclerView.class);
        target.mQuickBuy = Utils.findRequiredViewAsType(source, R.id.quick_buy, "field 'mQuickBuy'", TextView.class);
        target.txt_group = Utils.findRequiredViewAsType(source, R.id.txt_group, "field 'txt_group'", TextView.class);
        target.icon_store = Utils.findRequiredViewAsType(source, R.id.icon_store, "field 'icon_store'", ImageView.class);
        target.shop_phone_label = Utils.findRequiredViewAsType(source, R.id.shop_phone_label, "field 'shop_phone_label'", ImageView.class);
        target.relative_order_operation = Utils.findRequiredViewAsType(source, R.id.relative_order_operation, "field 'relative_order_operation'", RelativeLayout.class);
        target.txt_go_evaluate = Utils.findRequiredViewAsType(source, R.id.txt_go_evaluate, "field 'txt_go_evaluate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderListAdapter.SubViewHolder target = this.target;
        // A second unbind finds target already null and fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so this binding counts as unbound even though the
        // holder still exists.
        this.target = null;

        // Nulling each field drops the holder's hold on the views even if the holder object lives
        // on.
        target.mOrder = null;
        target.mOrderNo = null;
        target.mOrderAmount = null;
        target.mPayType = null;
        target.mOrderTime = null;
        target.mShopName = null;
        target.mShopPhone = null;
        target.mOrderStatus = null;
        target.mGoodsPics = null;
        target.mQuickBuy = null;
        target.txt_group = null;
        target.icon_store = null;
        target.shop_phone_label = null;
        target.relative_order_operation = null;
        target.txt_go_evaluate = null;
    }
}
