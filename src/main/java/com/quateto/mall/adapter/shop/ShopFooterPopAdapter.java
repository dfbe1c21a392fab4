/*
 * Lists the goods held in one shop's cart cache as RecyclerView rows, each showing name, unit,
 * total price and an AddToCarView quantity control. Binding a row shows either the on-shelf
 * controls or an invalid area, depending on shelf status. Edits made through the control, or a tap
 * on the invalid area, go through CarCacheUtil. Each then posts a CarCacheChangeEvent tagged
 * "shop_home_footer" on the default EventBus so other screens can refresh. The adapter keeps a
 * reference to the caller's list rather than a copy.
 */
package com.quateto.mall.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.widget.AddToCarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopFooterPopAdapter extends RecyclerView.Adapter<ShopFooterPopAdapter.ShopFooterPopViewHolder> {
    private Context context;
    /**
     * Can be null; getItemCount then reports zero rows.
     */
    private List<CarCacheBean.CarCacheShop.CarCacheGoods> dataList;

    public ShopFooterPopAdapter(Context context, List<CarCacheBean.CarCacheShop.CarCacheGoods> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ShopFooterPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_footer_pop_view_holder, parent, false);
        return new ShopFooterPopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopFooterPopViewHolder holder, int position) {
        final CarCacheBean.CarCacheShop.CarCacheGoods goods = dataList.get(position);
        // Holders are recycled, so both branches set all three visibilities; a status other than 1
        // hides the price and the quantity control.
        if (goods.getShelf_status() == 1) {
            holder.linear_invalid.setVisibility(View.GONE);
            holder.txt_price.setVisibility(View.VISIBLE);
            holder.add_to_car.setVisibility(View.VISIBLE);
        } else {
            holder.linear_invalid.setVisibility(View.VISIBLE);
            holder.txt_price.setVisibility(View.GONE);
            holder.add_to_car.setVisibility(View.GONE);

            // Removes this SKU from the cache and posts an event without a goods number list.
            holder.linear_invalid.setOnClickListener(view -> {
                CarCacheUtil.removeGoodsBySku(goods.getShop_no(), goods.getSku_no());
                EventBus.getDefault().post(new CarCacheChangeEvent("shop_home_footer"));
            });
        }
        holder.txt_name.setText(goods.getGoods_name());
        // A unit of "box" is shown as "(box)".
        holder.txt_unit.setText("(" + goods.getGoods_unit() + ")");
        // Shows total_price after the R.string.yuan prefix, not a per-unit price.
        holder.txt_price.setText(context.getResources().getString(R.string.yuan) + goods.getTotal_price());

        // Stock checking is enabled in the control only when check_stock equals 1; the cached
        // count and remark are its starting state.
        holder.add_to_car.setGoodsInfo(goods.getCount(), goods.getRemark(), goods.getCheck_stock() == 1, goods.getQuantity());
        // A count of zero or less deletes the SKU from the cache instead of storing it. The event
        // carries this goods number in goodsNoList, so listeners can tell which goods changed.
        holder.add_to_car.setChangeCallBack((count, remark) -> {
            if (count > 0) {
                CarCacheUtil.addToCar(goods.getShop_no(), goods.getSku_no(), count, remark);
            } else {
                CarCacheUtil.removeGoodsBySku(goods.getShop_no(), goods.getSku_no());
            }
            CarCacheChangeEvent carCacheChangeEvent = new CarCacheChangeEvent("shop_home_footer");
            List<Integer> goodsNoList = new ArrayList<>();
            goodsNoList.add(Integer.valueOf(goods.getGoods_no()));
            carCacheChangeEvent.goodsNoList = goodsNoList;
            EventBus.getDefault().post(carCacheChangeEvent);
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, before onBindViewHolder reads
     * them.
     */
    class ShopFooterPopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_unit)
        TextView txt_unit;
        @BindView(R.id.txt_price)
        TextView txt_price;
        @BindView(R.id.add_to_car)
        AddToCarView add_to_car;
        @BindView(R.id.linear_invalid)
        LinearLayout linear_invalid;

        ShopFooterPopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
