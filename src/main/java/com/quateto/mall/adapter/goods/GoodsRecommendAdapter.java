/*
 * Shows recommended goods (picture, name, price and unit) in a list. Tapping a row opens that
 * item's detail screen and closes the current screen. The list is supplied through setDataList,
 * and the view fields are filled by ButterKnife when each holder is created.
 */
package com.quateto.mall.adapter.goods;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.SearchGoodsBean;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;

import java.util.List;

public class GoodsRecommendAdapter extends RecyclerView.Adapter<GoodsRecommendAdapter.GoodsRecommendViewHolder> {

    private Context context;
    /**
     * Only used when a row is tapped, where it is passed on unchanged to the goods-detail jump.
     */
    private boolean showShop;

    private List<SearchGoodsBean.ListBean> dataList;

    public GoodsRecommendAdapter(Context context, boolean showShop) {
        this.context = context;
        this.showShop = showShop;
    }

    /**
     * Does not refresh the view by itself; callers must notify the adapter after setting a new
     * list.
     */
    public void setDataList(List<SearchGoodsBean.ListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public GoodsRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_recommend_view_holder, parent, false);
        return new GoodsRecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsRecommendViewHolder holder, int position) {
        SearchGoodsBean.ListBean bean = dataList.get(position);

        GlideUtil.load(context, bean.getGoods_pic(), holder.img_goods);
        holder.txt_name.setText(bean.getGoods_name());
        // Joining the price with an empty string turns it into text before it is shown.
        holder.txt_price.setText(bean.getGoods_price() + "");
        // The unit gets a leading slash, so a price of 12.5 with unit "box" reads "12.5" next to
        // "/box".
        holder.txt_unit.setText("/" + bean.getGoods_unit());
        // The click goes to the detail screen for this bean's goods and SKU numbers, then finishes
        // the current screen. The context must therefore be an Activity, or the cast throws when
        // the row is tapped.
        holder.linear_wrapper.setOnClickListener((View v) -> {
            JumpUtil.jumpToGoodsDetail(context, bean.getGoods_no(), bean.getSku_no(), showShop);
            ((Activity) context).finish();
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than throwing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, so they are ready
     * before onBindViewHolder uses them.
     */
    class GoodsRecommendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_wrapper)
        LinearLayout linear_wrapper;
        @BindView(R.id.img_goods)
        ImageView img_goods;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_price)
        TextView txt_price;
        @BindView(R.id.txt_unit)
        TextView txt_unit;

        GoodsRecommendViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
