/*
 * Lists goods in the add-to-cart popup, showing each item's name, monthly sales, price and
 * picture. Each row's AddWidget is handed the goods item together with the shared click callback
 * passed to the constructor.
 */
package com.quateto.mall.adapter.shop;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.AddWidget;
import com.quateto.mall.model.Goods;
import com.quateto.mall.util.GlideUtil;

import java.util.List;

/**
 * @desc 加入购物车弹层列表适配器
 */

public class DetailAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {
    private AddWidget.OnAddClick onAddClick;

    public DetailAdapter(@Nullable List<Goods> data,AddWidget.OnAddClick onAddClick) {
        super(R.layout.item_detail, data);
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.textView6,item.getGoodsName()).
                setText(R.id.textView7,item.getMonthlySales()+"").
                setText(R.id.textView8,item.getStrPrice(mContext));
        GlideUtil.load(mContext,item.getGoodsPic(),(ImageView)helper.getView(R.id.imageView2));
        AddWidget addWidget = (AddWidget)helper.getView(R.id.detail_addwidget);
        // Rebinding on every convert keeps a recycled widget pointing at the current goods rather
        // than the one it showed before.
        addWidget.setData(onAddClick,item);
    }

}
