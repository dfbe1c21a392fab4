/*
 * Renders the cart's goods with BaseQuickAdapter. Each row gets a name, a shortened remark, a line
 * total and an AddWidget for changing the quantity, and getTotalNum adds up the quantities of all
 * rows.
 */
package com.quateto.mall.adapter.shop;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.AddWidget;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.Arith;
import com.quateto.util.StringUtils;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    private AddWidget.OnAddClick onAddClick;
    /**
     * Optional; when set, it is passed to each row's AddWidget through the three-argument setData.
     */
    private Shop shop = null;
    private String Tag = this.getClass().getName();

    public ShopCarAdapter(@Nullable List<Goods> data, AddWidget.OnAddClick onAddClick) {
        super(R.layout.item_car, data);
        this.onAddClick = onAddClick;
    }

    public ShopCarAdapter(@Nullable List<Goods> data, AddWidget.OnAddClick onAddClick, Shop shop) {
        super(R.layout.item_car, data);
        this.onAddClick = onAddClick;
        this.shop=shop;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        Log.i(Tag, "goods-reamk:" + item.getRemark());
        helper.setText(R.id.car_name, item.getGoodsName())//商品名
                .setText(R.id.tv_remark, StringUtils.isEmpty(item.getRemark()) ? "" : "备注：" + StringUtils.cutString(item.getRemark(),12))//备注
                .setText(R.id.car_price, item.getStrPrice(mContext, Arith.mul(item.getGoodsPrice().doubleValue(), item.getQuantity().doubleValue())));//商品金额
        AddWidget view = helper.getView(R.id.car_addwidget);
        if (shop != null) {
            view.setData(onAddClick, item, shop);
        } else {
            view.setData(onAddClick, item);
        }
        // Set after the price so that an invalid item's price text is overwritten.
        if (item.isInvalid()){
            helper.setText(R.id.car_price,"已失效");
        }
    }

    /**
     * Returns 0 for an empty or null list; e.g. quantities 2 and 3 give 5.0.
     */
    public double getTotalNum(){
        double totalNum=0;
        if (getData()!=null&&getData().size()>0){
            for (Goods goods:getData()) {
                totalNum+=goods.getQuantity();
            }
        }
        return totalNum;
    }
}
