/*
 * Feeds the order page's shop list to a RecyclerView. Each row shows a shop name and a nested
 * vertical list whose rows come from OrderV2GoodsAdapter over that shop's submitted goods. The
 * shop list is held by reference, and a null list shows as empty.
 */
package com.quateto.mall.adapter.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.CarCacheBean;

import java.util.List;

/**
 * 下单页面的店铺列表数据适配器
 */
public class OrderV2Adapter extends RecyclerView.Adapter<OrderV2Adapter.ShopViewHolder> {
    private List<CarCacheBean.CarCacheShop> dataList;
    private Context context;

    public OrderV2Adapter(Context context, List<CarCacheBean.CarCacheShop> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * Swaps the backing list without notifying the RecyclerView, so the caller must request a
     * refresh such as notifyDataSetChanged afterwards.
     */
    public void setDataList(List<CarCacheBean.CarCacheShop> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_v2_shop_item, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, int position) {
        CarCacheBean.CarCacheShop shop = dataList.get(position);
        holder.txt_name.setText(shop.getShop_name());
        // A new layout manager and goods adapter are made on every bind because a recycled holder
        // may now show a different shop. Keeping the old adapter would leave the previous shop's
        // goods on screen.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recycler.setLayoutManager(manager);
        OrderV2GoodsAdapter adapter = new OrderV2GoodsAdapter(context, shop.getSubmitGoodsList());
        holder.recycler.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_logo)
        ImageView img_logo;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.recycler)
        RecyclerView recycler;

        public ShopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
