/*
 * Shows a shop's goods categories as a single-select list. Selection lives in each CatalogueBean's
 * selected flag. A tap clears every flag, marks the tapped bean, rebinds all rows and reports the
 * catalogue number through CategorySelectCallBack. setCategorySelect moves the mark from outside
 * without calling back. Rows also show a promotion icon and a count badge.
 */
package com.quateto.mall.adapter.shop;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.model.ShopGoodsListBean;
import com.quateto.mall.util.MathUtil;

import java.util.List;

public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryAdapter.ShopCategoryViewHolder> {

    private List<ShopGoodsListBean.CatalogueBean> dataList;
    private Context context;
    /**
     * Called without a null check, so it must be set before the user can tap a row.
     */
    private CategorySelectCallBack categorySelectCallBack;

    public void setCategorySelectCallBack(CategorySelectCallBack categorySelectCallBack) {
        this.categorySelectCallBack = categorySelectCallBack;
    }

    public ShopCategoryAdapter(Context context, List<ShopGoodsListBean.CatalogueBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ShopCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_category_view_holder, parent, false);
        return new ShopCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopCategoryViewHolder holder, int position) {
        final ShopGoodsListBean.CatalogueBean bean = dataList.get(position);
        holder.txt.setText(bean.getCatalogue_name());
        if (bean.isSelected()) {
            holder.txt.setTextColor(Color.parseColor("#333333"));
            holder.relative_wrapper.setBackgroundColor(Color.WHITE);
        } else {
            holder.txt.setTextColor(Color.parseColor("#777777"));
            holder.relative_wrapper.setBackgroundColor(Color.parseColor("#eeeeee"));
        }
        // Clears every flag before setting the tapped one, so only one row stays highlighted once
        // all rows rebind; the callback then gets the category number.
        holder.relative_wrapper.setOnClickListener(v -> {
            for (ShopGoodsListBean.CatalogueBean cBean : dataList) {
                cBean.setSelected(false);
            }
            bean.setSelected(true);
            notifyDataSetChanged();
            categorySelectCallBack.selectCategory(bean.getCatalogue_no());
        });
        // Only a promotion value of exactly 1 shows the icon.
        if (bean.getPromotion() == 1) {
            holder.img_quan.setVisibility(View.VISIBLE);
        } else {
            holder.img_quan.setVisibility(View.GONE);
        }
        // A count of zero or less hides the badge as INVISIBLE rather than GONE, so the row keeps
        // the badge's space and its text does not shift.
        if (bean.getCount() > 0) {
            holder.txt_count.setVisibility(View.VISIBLE);
            holder.txt_count.setText(MathUtil.getIntegral(bean.getCount()));
        } else {
            holder.txt_count.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves the highlight without invoking the callback. An already selected match returns at
     * once, skipping a full rebind, and a number with no match changes nothing.
     */
    public void setCategorySelect(int catalogue_no) {
        for (ShopGoodsListBean.CatalogueBean bean : dataList) {
            if (bean.getCatalogue_no() == catalogue_no) {
                if (bean.isSelected()) {
                    return;//选中了已存在的分类
                } else {
                    for (ShopGoodsListBean.CatalogueBean cBean : dataList) {
                        cBean.setSelected(false);
                    }
                    bean.setSelected(true);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Caches the row's views once per holder, so binds skip findViewById.
     */
    class ShopCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView txt;
        TextView txt_count;
        ImageView img_quan;
        RelativeLayout relative_wrapper;

        ShopCategoryViewHolder(View view) {
            super(view);
            this.txt = view.findViewById(R.id.txt);
            this.txt_count = view.findViewById(R.id.txt_count);
            this.img_quan = view.findViewById(R.id.img_quan);
            this.relative_wrapper = view.findViewById(R.id.relative_wrapper);
        }
    }

    public interface CategorySelectCallBack {
        void selectCategory(int categoryId);
    }

}
