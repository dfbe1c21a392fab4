/*
 * Shows hot shops in a RecyclerView. Each row is inflated from category_hot_shop_view_holder and
 * bound into holder fields by ButterKnife. onBindViewHolder then fills those views from the
 * HotShopsBean at that position, and tapping a row opens that shop through LinkUtil using its shop
 * number. The list is stored by reference, so a caller that changes it must notify the adapter
 * itself.
 */
package com.quateto.mall.adapter.category;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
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
import com.quateto.mall.model.CategoryBean;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;

import java.util.List;

/**
 * 热门商家
 */

public class CategoryHotShopAdapter extends RecyclerView.Adapter<CategoryHotShopAdapter.CategoryHotShopViewHolder> {

    private Context context;
    private List<CategoryBean.HotShopsBean> dataList;

    public CategoryHotShopAdapter(Context context,List<CategoryBean.HotShopsBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public CategoryHotShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_hot_shop_view_holder,parent,false);
        return new CategoryHotShopViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryHotShopViewHolder holder, int position) {
        CategoryBean.HotShopsBean hotShopsBean = dataList.get(position);
        GlideUtil.load(context,hotShopsBean.getShop_logo(),holder.img_shop);
        holder.txt_shop_name.setText(hotShopsBean.getShop_name());
        holder.rating_bar_score.setRating(hotShopsBean.getEvaluate_score());
        // The same score feeds both the star bar and the text label, which gets a unit suffix
        // appended.
        holder.txt_score.setText(hotShopsBean.getEvaluate_score()+"分");
        holder.txt_month_sale.setText("月销："+hotShopsBean.getMonthly_sales());
        holder.txt_main_product.setText("主营："+hotShopsBean.getMain_products());
        // Only a promotion value of exactly 1 shows the coupon tag; any other value uses GONE, so
        // the hidden tag takes no space in the row.
        holder.txt_quan.setVisibility(hotShopsBean.getPromotion() == 1 ? View.VISIBLE : View.GONE);
        // The listener captures this position's bean, so a recycled holder gets a fresh listener
        // for its new shop on every bind.
        holder.linear_shop_wrapper.setOnClickListener(v -> LinkUtil.jump2Shop(context,hotShopsBean.getShop_no()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    class CategoryHotShopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_shop_wrapper)
        LinearLayout linear_shop_wrapper;
        @BindView(R.id.img_shop)
        ImageView img_shop;
        @BindView(R.id.txt_shop_name)
        TextView txt_shop_name;
        @BindView(R.id.rating_bar_score)
        AppCompatRatingBar rating_bar_score;
        @BindView(R.id.txt_month_sale)
        TextView txt_month_sale;
        @BindView(R.id.txt_main_product)
        TextView txt_main_product;
        @BindView(R.id.txt_quan)
        TextView txt_quan;
        @BindView(R.id.txt_score)
        TextView txt_score;


        CategoryHotShopViewHolder(View itemView) {
            super(itemView);
            // Binding here fills the eight annotated fields once per holder, before any
            // onBindViewHolder call reads them.
            ButterKnife.bind(this,itemView);
        }
    }
}
