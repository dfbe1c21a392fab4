/*
 * Lists goods from a search result and ends the list with one "no more data" footer row. Each
 * goods row shows the goods' name, price, sales, shop and a low-stock hint, along with a cart
 * stepper. The stepper's starting count is read from the cart through CarCacheUtil.getGoodsBySku.
 * Stepper changes go back to CarCacheUtil and post a CarCacheChangeEvent tagged "category".
 * getItemCount, getItemViewType and onCreateViewHolder must agree that the extra last position is
 * type 1, the footer.
 */
package com.quateto.mall.adapter.category;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.SearchGoodsBean;
import com.quateto.mall.util.CacheBeanUtil;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.widget.AddToCarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SearchGoodsBean.ListBean> dataList;

    public CategoryGoodsAdapter(Context context, List<SearchGoodsBean.ListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a goods row; any other type gets the footer layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_goods_view_holder, parent, false);
            return new CategoryGoodsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_no_more_data, parent, false);
            return new NoMoreDataViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CategoryGoodsViewHolder) {
            CategoryGoodsViewHolder holder = (CategoryGoodsViewHolder) viewHolder;
            final SearchGoodsBean.ListBean bean = dataList.get(position);
            GlideUtil.loadCircle(context, bean.getGoods_pic(), holder.img_goods);
            holder.txt_goods_name.setText(bean.getGoods_name());
            final String goods_unit_remark = bean.getGoods_unit_remark();
            // Example: monthly sales 12, unit 斤 and remark 500g give 月售12单 规格：斤(500g); a null or
            // empty remark adds no brackets.
            String unit = "月售" + bean.getMonthly_sales() + "单 规格：" + bean.getGoods_unit();
            if (!TextUtils.isEmpty(goods_unit_remark)) {
                unit += "(" + goods_unit_remark + ")";
            }
            holder.txt_goods_unit.setText(unit);
            holder.txt_goods_price.setText("" + bean.getGoods_price());


            // The txt_quan marker is shown only when promotion equals 1.
            holder.txt_quan.setVisibility(bean.getPromotion() == 1 ? View.VISIBLE : View.GONE);

            holder.txt_shop_name.setText(bean.getShop_name());
            if (bean.getShop_direct_sale() == 1) {
                holder.txt_direct_sale.setVisibility(View.VISIBLE);
            } else {
                holder.txt_direct_sale.setVisibility(View.GONE);
            }

            final double quantity = bean.getQuantity();
            // The stock hint appears only when the shop checks stock. Above 10 it is hidden, and
            // exactly 0 shows the sold-out text. Any other value, such as 3, shows 仅剩, the
            // quantity and 份.
            if (bean.getShop_check_stock() == 1) {
                if (quantity > 10) {
                    holder.txt_quantity.setVisibility(View.GONE);
                } else if (quantity == 0) {
                    holder.txt_quantity.setVisibility(View.VISIBLE);
                    holder.txt_quantity.setText("售完补货中");
                } else {
                    holder.txt_quantity.setVisibility(View.VISIBLE);
                    holder.txt_quantity.setText("仅剩" + MathUtil.getIntegral(quantity) + "份");
                }
            } else {
                holder.txt_quantity.setVisibility(View.GONE);
            }

            // The stepper starts from the cart's count and remark for this shop and SKU, or from 0
            // and an empty remark when the SKU is not in the cart.
            CarCacheBean.CarCacheShop.CarCacheGoods car = CarCacheUtil.getGoodsBySku(bean.getShop_no(), bean.getSku_no());
            if (car == null) {
                holder.add_to_car.setGoodsInfo(0, "", bean.getShop_check_stock() == 1, quantity);
            } else {
                holder.add_to_car.setGoodsInfo(car.getCount(), car.getRemark(), bean.getShop_check_stock() == 1, quantity);
            }

            holder.add_to_car.setChangeCallBack((count, remark) -> {
                if (count > 0) {
                    // A count of exactly 1 builds a new cart entry from the search bean with
                    // changeGoodsBean and adds it whole. Larger counts go to addToCar by shop
                    // number and SKU with the new count and remark.
                    if (count == 1) {
                        //如果为1，直接添加进去
                        CarCacheBean.CarCacheShop.CarCacheGoods goods = CacheBeanUtil.changeGoodsBean(bean);
                        goods.setCount(count);
                        goods.setRemark(remark);
                        CarCacheUtil.addToCar(goods);
                    } else {
                        CarCacheUtil.addToCar(bean.getShop_no(), bean.getSku_no(), count, remark);
                    }
                } else {
                    // A count of zero or less removes the SKU from the cart.
                    CarCacheUtil.removeGoodsBySku(bean.getShop_no(), bean.getSku_no());
                }
                // Posted after every stepper change, removals included.
                EventBus.getDefault().post(new CarCacheChangeEvent("category"));
            });

            holder.linear_goods_wrapper.setOnClickListener(v -> JumpUtil.jumpToGoodsDetail(context, bean.getGoods_no(), bean.getSku_no(), true));

            holder.linear_shop.setOnClickListener(v -> LinkUtil.jump2Shop(context, bean.getShop_no()));
        } else if (viewHolder instanceof NoMoreDataViewHolder) {
            NoMoreDataViewHolder holder = (NoMoreDataViewHolder) viewHolder;
            holder.txt.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public int getItemCount() {
        //末尾多一条"没有更多数据"
        if (dataList != null) {
            // One extra row for the footer; for example, 3 goods give 4 rows. A null list still
            // gives 1 row, the footer alone.
            return dataList.size() + 1;
        }
        return 1;
    }

    /**
     * 根据条目不同，划分成不同类型
     */
    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the footer; with a null list, position 0, the
        // only one, is the footer.
        if (dataList == null || position == dataList.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    class CategoryGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_goods)
        ImageView img_goods;
        @BindView(R.id.txt_goods_name)
        TextView txt_goods_name;
        @BindView(R.id.txt_goods_unit)
        TextView txt_goods_unit;
        @BindView(R.id.txt_goods_price)
        TextView txt_goods_price;
        @BindView(R.id.txt_quan)
        TextView txt_quan;
        @BindView(R.id.txt_shop_name)
        TextView txt_shop_name;
        @BindView(R.id.txt_quantity)
        TextView txt_quantity;
        @BindView(R.id.txt_direct_sale)
        TextView txt_direct_sale;
        @BindView(R.id.linear_shop)
        LinearLayout linear_shop;
        @BindView(R.id.add_to_car)
        AddToCarView add_to_car;
        @BindView(R.id.linear_goods_wrapper)
        LinearLayout linear_goods_wrapper;

        CategoryGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer holder; binding only sets its text colour.
     */
    class NoMoreDataViewHolder extends RecyclerView.ViewHolder {
        TextView txt;

        NoMoreDataViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
