/*
 * Lists the goods of an order so the user can mark each one good or bad, and collects the choices
 * as two lists of sku numbers. Every goods item starts out in the good list. A single click
 * listener per row moves that row's sku between the lists and swaps the two icons. Binding redraws
 * the icons from the bad list, so a recycled row shows the state of the item it now holds. Callers
 * read the result through getGoodList and getBadList.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderEvaluateGoodsListAdapter extends RecyclerView.Adapter {

    /**
     * Each map must carry an Integer under "sku_no" and values under "goods_name" and
     * "goods_unit", since binding calls toString on them.
     */
    List<Map<String, Object>> dataList = new ArrayList<>();
    /**
     * A sku is kept in at most one of goodList and badList. The click handler removes it from one
     * list before adding it to the other, and checks contains first to avoid duplicates.
     */
    List<Integer> goodList = new ArrayList<>();
    List<Integer> badList = new ArrayList<>();
    private Context context;

    public OrderEvaluateGoodsListAdapter(Context context, List<Map<String, Object>> dataList) {
        this.context = context;
        this.dataList = dataList;

        // Seeds goodList with every item, so a user who never taps anything submits every sku as
        // good.
        for (Map<String, Object> stringObjectMap : dataList) {
            Integer skuNo = (Integer) stringObjectMap.get("sku_no");
            goodList.add(skuNo);
        }
    }

    public List<Integer> getGoodList() {
        return goodList;
    }

    public List<Integer> getBadList() {
        return badList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns a layout resource id, so viewType is inflated directly as the
        // row layout.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new SubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubViewHolder subViewHolder = (SubViewHolder) holder;
        subViewHolder.onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.activity_order_evaluate_goods_list_item;
    }

    class SubViewHolder extends RecyclerView.ViewHolder {
        Map<String, Object> bean;
        /**
         * Updated on each bind, so the listener made once in the constructor always acts on the
         * item the recycled row currently shows.
         */
        Integer skuNo;

        @BindView(R.id.goods_name)
        TextView mGoodsName;
        @BindView(R.id.goods_unit)
        TextView mGoodsUnit;
        @BindView(R.id.good)
        ImageView mGood;
        @BindView(R.id.bad)
        ImageView mBad;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // One listener serves both icons. A click on mGood marks the sku good, and any other
            // click, which can only come from mBad, marks it bad.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.equals(mGood)) {
                        if (!goodList.contains(skuNo)) {
                            goodList.add(skuNo);
                        }
                        // skuNo is an Integer, so remove(Object) is chosen and the sku value is
                        // removed, not the element at that index. If the value is absent, the list
                        // is left unchanged.
                        badList.remove(skuNo);
                        mGood.setImageDrawable(context.getResources().getDrawable(R.drawable.good_light));
                        mBad.setImageDrawable(context.getResources().getDrawable(R.drawable.bad));
                    } else {
                        goodList.remove(skuNo);
                        if (!badList.contains(skuNo)) {
                            badList.add(skuNo);
                        }
                        mGood.setImageDrawable(context.getResources().getDrawable(R.drawable.good));
                        mBad.setImageDrawable(context.getResources().getDrawable(R.drawable.bad_light));
                    }
                }
            };

            mGood.setOnClickListener(onClickListener);
            mBad.setOnClickListener(onClickListener);
        }

        public void onBindViewHolder(int position) {
            bean = dataList.get(position);
            skuNo = (Integer) bean.get("sku_no");
            mGoodsName.setText(bean.get("goods_name").toString());
            mGoodsUnit.setText(bean.get("goods_unit").toString());
            // The good icon is lit unless the sku is in badList, so the icons match the lists even
            // after recycling.
            boolean isBad = badList.contains(skuNo);
            mGood.setImageDrawable(context.getResources().getDrawable(isBad ? R.drawable.good : R.drawable.good_light));
            mBad.setImageDrawable(context.getResources().getDrawable(isBad ? R.drawable.bad_light : R.drawable.bad));
        }
    }
}
