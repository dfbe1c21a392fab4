/*
 * Connects a shop card holder's view fields (container, logo, name, main products and the goods
 * grid) to its layout, and clears them on unbind. It runs from ButterKnife.bind in SubViewHolder's
 * constructor, so each holder is bound once.
 */
package com.quateto.mall.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.MyGridView;

public class MoreGoodsShopListAdapter$SubViewHolder_ViewBinding implements Unbinder {

    private MoreGoodsShopListAdapter.SubViewHolder target;

    @UiThread
    public MoreGoodsShopListAdapter$SubViewHolder_ViewBinding(MoreGoodsShopListAdapter.SubViewHolder target, View view) {

        this.target = target;

        target.mShopContainer = Utils.findRequiredViewAsType(view, R.id.shop_container, "field 'mShopContainer'", LinearLayout.class);
        target.mShopLogo = Utils.findRequiredViewAsType(view, R.id.shop_logo, "field 'mShopLogo'", ImageView.class);
        target.mShopName = Utils.findRequiredViewAsType(view, R.id.shop_name, "field 'mShopName'", TextView.class);
        target.mMainProducts = Utils.findRequiredViewAsType(view, R.id.main_products, "field 'mMainProducts'", TextView.class);
        // The goods grid is looked up as MyGridView, so the layout must declare exactly that view
        // type under goods_list.
        target.mGoodsList = Utils.findRequiredViewAsType(view, R.id.goods_list, "field 'mGoodsList'", MyGridView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        MoreGoodsShopListAdapter.SubViewHolder target = this.target;
        // A repeated unbind throws instead of clearing the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so any later call fails at the check above.
        this.target = null;

        target.mShopContainer = null;
        target.mShopLogo = null;
        target.mShopName = null;
        target.mMainProducts = null;
        target.mGoodsList = null;
    }
}
