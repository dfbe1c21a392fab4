/*
 * Lists the goods of one shop inside a shop card of the multi-shop order detail. Each row loads
 * the goods picture with Glide and shows the name, price per unit and quantity, plus an optional
 * remark. When qualification pictures exist, the row also shows a tappable entry that opens them
 * in ImageZoom. The adapter keeps the caller's goods list and context, and
 * MultipleOrderDetailAdapter builds a new instance on every shop bind.
 */
package com.quateto.mall.adapter.order;

import android.content.Context;
import android.support.annotation.NonNull;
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

import com.bumptech.glide.Glide;
import com.quateto.mall.R;
import com.quateto.mall.model.MainOrderDetailBean;
import com.quateto.mall.util.MathUtil;
import com.liji.imagezoom.util.ImageZoom;

import java.util.List;

public class MultipleOrderDetailGoodsAdapter extends RecyclerView.Adapter<MultipleOrderDetailGoodsAdapter.MultipleOrderDetailGoodsViewHolder> {

    /**
     * The caller's list is held by reference; null counts as zero rows.
     */
    private List<MainOrderDetailBean.ShopsBean.GoodsBean> dataList;
    private Context context;

    public MultipleOrderDetailGoodsAdapter(Context context, List<MainOrderDetailBean.ShopsBean.GoodsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MultipleOrderDetailGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_order_detail_goods_view_holder, parent, false);
        return new MultipleOrderDetailGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MultipleOrderDetailGoodsViewHolder holder, int position) {
        final MainOrderDetailBean.ShopsBean.GoodsBean bean = dataList.get(position);
        // Glide loads into the holder's ImageView, which lets it replace any pending load from the
        // row's previous binding.
        Glide.with(context).load(bean.getGoods_pic()).into(holder.img_goods);
        holder.txt_goods_name.setText(bean.getGoods_name());
        // The text is the yuan string resource, then the sale price, a slash and the unit; a price
        // of 12.5 with unit "kg" gives the yuan prefix followed by 12.5/kg.
        holder.txt_goods_price.setText(context.getResources().getString(R.string.yuan) + bean.getSale_price() + "/" + bean.getGoods_unit());
        // The quantity passes through MathUtil.getIntegral and is placed after the cheng string
        // resource.
        holder.txt_goods_count.setText(context.getResources().getString(R.string.cheng) + MathUtil.getIntegral(bean.getSale_quantity()));
        String remark = bean.getRemark();
        // Both branches set visibility because the holder may come from a row with a different
        // remark; a shown remark is prefixed with the remark label.
        if (TextUtils.isEmpty(remark)) {
            holder.txt_goods_remark.setVisibility(View.GONE);
        } else {
            holder.txt_goods_remark.setText("备注：" + remark);
            holder.txt_goods_remark.setVisibility(View.VISIBLE);
        }
        final List<String> order_qualificationPictures = bean.getOrder_qualificationPictures();
        // The entry shows only for a non-null, non-empty list. A tap hands ImageZoom the first
        // picture and the whole list, both captured at bind time.
        if (order_qualificationPictures != null && order_qualificationPictures.size() > 0) {
            holder.linear_qualification.setVisibility(View.VISIBLE);
            holder.linear_qualification.setOnClickListener(v -> ImageZoom.show(context, order_qualificationPictures.get(0), order_qualificationPictures));
        } else {
            holder.linear_qualification.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class MultipleOrderDetailGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_goods_name)
        TextView txt_goods_name;
        @BindView(R.id.img_goods)
        ImageView img_goods;
        @BindView(R.id.txt_goods_price)
        TextView txt_goods_price;
        @BindView(R.id.txt_goods_count)
        TextView txt_goods_count;
        @BindView(R.id.txt_goods_remark)
        TextView txt_goods_remark;
        @BindView(R.id.linear_qualification)
        LinearLayout linear_qualification;

        public MultipleOrderDetailGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
