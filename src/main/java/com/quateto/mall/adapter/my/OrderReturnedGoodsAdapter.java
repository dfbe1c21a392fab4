/*
 * Shows the goods of an order that has already been returned, as a fixed, read-only list. Each row
 * shows the goods name, the unit price with its unit, the quantity, and an icon for return or
 * exchange. The list is given to the constructor and only read by position.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderReturnedGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Each row map must have sku_no, goods_name, return_type as an Integer, sale_price as a
     * BigDecimal, goods_unit and return_quantity.
     */
    List<Map<String, Object>> dataList;
    Map<Integer, Integer> viewHeight = new HashMap<>();

    public OrderReturnedGoodsAdapter(Context context, List<Map<String, Object>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    private void hideView(View v){
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if(!viewHeight.containsKey(v.getId()))  viewHeight.put(v.getId(), params.height);
        params.height = 0;
        v.setLayoutParams(params);
    }
    private void showView(View v){
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if(viewHeight.containsKey(v.getId()) ) {
           params.height =  viewHeight.get(v.getId());
        }
        v.setLayoutParams(params);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =  LayoutInflater.from(context).inflate(viewType, parent, false);
        return new SubViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubViewHolder holder1 = (SubViewHolder) holder;
        holder1.onBindViewHolder( position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
            // Every row uses the same layout, so viewType is always this layout id.
            return  R.layout.activity_order_returned_detail_goods_list_item;
    }

    class SubViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.goods_name)
        TextView mGoodsName;

        @BindView(R.id.return_quantity)
        TextView mReturnQuantity;

        @BindView(R.id.sale_price)
        TextView mSalePrice;

        @BindView(R.id.iv_status)
        ImageView ivStatus;

        /**
         * Currency sign put in front of the unit price.
         */
        String  RMB = "￥";

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindViewHolder(int position ) {
            final Map<String, Object> bean = dataList.get(position);

            String skuNo = bean.get("sku_no").toString();
            mGoodsName.setText(bean.get("goods_name").toString());
            // Unboxing cast. A null or non-Integer return_type throws here.
            int returnType = (int) bean.get("return_type");
            // 1 退货，其他为换货
            if (returnType == 1) {
                ivStatus.setImageResource(R.drawable.icon_return_pro_flag);
            } else {
                ivStatus.setImageResource(R.drawable.icon_huan_pro_flag);
            }
            BigDecimal salePrice = (BigDecimal) bean.get("sale_price");
            // Formatted as sign, price, slash, unit. For example, sale_price 12.50 with unit box
            // gives ￥12.50/box.
            mSalePrice.setText(RMB + salePrice.toString() + "/" + bean.get("goods_unit").toString());
            // Quantity with an x in front, for example x3.
            mReturnQuantity.setText("x" + bean.get("return_quantity").toString());
        }

    }
}
