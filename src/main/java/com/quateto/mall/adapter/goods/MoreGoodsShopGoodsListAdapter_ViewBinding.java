/*
 * Connects the four view fields of a MoreGoodsShopGoodsListAdapter to views found under the given
 * row view. unbind clears them again. getView runs ButterKnife.bind on every call, so these fields
 * are pointed at a new row each time.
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

public class MoreGoodsShopGoodsListAdapter_ViewBinding implements Unbinder {

    private MoreGoodsShopGoodsListAdapter target;

    @UiThread
    public MoreGoodsShopGoodsListAdapter_ViewBinding(MoreGoodsShopGoodsListAdapter target, View view) {
        this.target = target;

        // Each lookup fails straight away if either row layout lacks the id or has a different
        // view type there. Both the sales and the hot layouts must therefore contain all four ids.
        target.mItemContainer = Utils.findRequiredViewAsType(view, R.id.item_container, "field 'mItemContainer'", LinearLayout.class);
        target.mGoodsPic = Utils.findRequiredViewAsType(view, R.id.goods_pic, "field 'mGoodsPic'", ImageView.class);
        target.mGoodsName = Utils.findRequiredViewAsType(view, R.id.goods_name, "field 'mGoodsName'", TextView.class);
        target.mGoodsPrice = Utils.findRequiredViewAsType(view, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreGoodsShopGoodsListAdapter target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the adapter's fields stay null until the next bind sets them to a new row.
        target.mItemContainer = null;
        target.mGoodsPic = null;
        target.mGoodsName = null;
        target.mGoodsPrice = null;
    }
}
