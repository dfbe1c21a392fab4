/*
 * Shows the goods pictures of one order as a fixed list of image URLs. Tapping any picture opens
 * that order through LinkUtil using the stored order number. The URLs come in through the
 * constructor, and loadData fetches nothing, so the list holds only what the caller gave.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsPicsAdapter extends BaseRecyclerViewAdapter {

    List<String> dataList = new ArrayList<>();
    String orderNo;
    private Context context;

    public OrderGoodsPicsAdapter(Context context, List<String> dataList, String orderNo) {
        this.context = context;
        // The caller's list reference is kept, so reloadData clears that same list.
        this.dataList = dataList;
        this.orderNo = orderNo;
    }

    @Override
    public int dataSize() {
        return this.dataList.size();
    }

    @Override
    public void reloadData() {
        // loadData does nothing here, so a reload leaves the adapter with no pictures.
        this.dataList.clear();
        notifyDataSetChanged();
        this.page = 1;
        this.loadData();
    }

    @Override
    public void loadData() {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
        // Every row uses the same picture layout, which onCreateViewHolder inflates directly by
        // this id.
        return R.layout.activity_my_order_list_item_goods_pic;
    }

    class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_pic)
        ImageView mGoodsPic;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindViewHolder(int position) {
            String src = dataList.get(position);
            GlideUtil.loadCenterCrop(context, src, mGoodsPic);

            // A new listener is set on each bind and replaces the previous one. Every picture
            // jumps to the same order, passing false as the third argument.
            mGoodsPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LinkUtil.jump2Order(context, orderNo, false);
                }
            });
        }
    }
}
