/*
 * Fills the view fields of CartAdapter.MyViewHolder from the inflated shop-cart row and clears
 * them again on unbind. The constructor looks up each view by id and stores it in the holder.
 * unbind() nulls every field and the stored target. Call the constructor once per holder and
 * unbind at most once, because a second unbind throws.
 */
package com.quateto.mall.adapter.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class CartAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled. It is null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    private CartAdapter.MyViewHolder target;

    @UiThread
    public CartAdapter$MyViewHolder_ViewBinding(CartAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type. The quoted field description is used in that error message.
        target.ivSellerSel = Utils.findRequiredViewAsType(source, R.id.iv_item_shopcart_shopselect, "field 'ivSellerSel'", CheckBox.class);
        target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_item_shopcart_shopname, "field 'tvSellerName'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvToOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_order, "field 'tvToOrder'", TextView.class);
        target.tvShortMoney = Utils.findRequiredViewAsType(source, R.id.tv_short_shop_min_order_money, "field 'tvShortMoney'", TextView.class);
        target.llShopCartHeader = Utils.findRequiredViewAsType(source, R.id.ll_shopcart_header, "field 'llShopCartHeader'", LinearLayout.class);
        target.cartItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'cartItemRecyclerView'", RecyclerView.class);
        target.tvSellerDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvSellerDelete'", TextView.class);
        // view_shade is declared as a plain View, so it needs no type check or cast.
        target.view_shade = Utils.findRequiredView(source, R.id.view_shade, "field 'view_shade'");
        target.frame_root = Utils.findRequiredViewAsType(source, R.id.frame_root, "field 'frame_root'", FrameLayout.class);
        target.linear_root = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'linear_root'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartAdapter.MyViewHolder target = this.target;
        // A second unbind fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the binding drops its own reference even
        // though the local copy is still used below.
        this.target = null;

        target.ivSellerSel = null;
        target.tvSellerName = null;
        target.tvTotalMoney = null;
        target.tvToOrder = null;
        target.tvShortMoney = null;
        target.llShopCartHeader = null;
        target.cartItemRecyclerView = null;
        target.tvSellerDelete = null;
        target.view_shade = null;
        target.frame_root = null;
        target.linear_root = null;
    }
}
