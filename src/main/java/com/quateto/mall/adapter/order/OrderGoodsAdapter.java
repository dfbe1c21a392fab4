package com.quateto.mall.adapter.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.R;
import com.quateto.mall.model.Goods;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.Utils;
import com.quateto.util.StringUtils;

import java.util.List;

/**
 * 订单商品适配器
 */
public class OrderGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    int size;
    Context context;
    List<Goods> mData;

    public OrderGoodsAdapter(@Nullable List<Goods> data, Context context) {
        super(R.layout.activity_order_goods_item, data);
        this.context = context;
        mData = data;
        // The count is taken once here; later changes to the list do not update it.
        size = Utils.listIsNotEmpty(mData) ? mData.size() : 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // An empty remark sets empty text instead of hiding the view; other remarks pass through
        // cutString with a limit of 12.
        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_goods_spec, "/" + item.getGoodsUnit())
                .setText(R.id.tv_quantity, "X" + item.getQuantity())
                .setText(R.id.tv_goods_amount, "¥ " + item.getGoodsPrice())
                .setText(R.id.tv_remark, StringUtils.isEmpty(item.getRemark()) ? "" : "备注：" + StringUtils.cutString(item.getRemark(), 12));

        GlideUtil.load(context, item.getGoodsPic(), (ImageView) helper.getView(R.id.iv_goods_pic));

        // hide the divider under the last goods item
        View line = helper.getView(R.id.line);
        // The last item is found by comparing the item itself with the final element, so the list
        // needs at least one item for size - 1 to be a valid index.
        if (mData.get(size - 1) == item) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }


    }
}
