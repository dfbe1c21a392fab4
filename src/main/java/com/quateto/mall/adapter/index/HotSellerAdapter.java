/*
 * Fills a RecyclerView with shop rows from a JSON array of seller objects, one row per array
 * element. onCreateViewHolder inflates the row layout and the holder captures that layout's
 * initial texts as labels. onBindViewHolder then writes the shortened shop name, a Glide-loaded
 * logo, the label-prefixed sales and products texts, and a click that opens the shop page with the
 * shop number. The context must be an Activity, because the click handler casts it to one.
 */
package com.quateto.mall.adapter.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.ShopIndexActivity;
import com.quateto.util.StringUtils;

public class HotSellerAdapter extends RecyclerView.Adapter<HotSellerAdapter.MyHolder> {
    private Context context;
    private JSONArray sellers;

    public HotSellerAdapter(Context context, JSONArray sellers) {
        this.context = context;
        this.sellers = sellers;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        final JSONObject seller = sellers.getJSONObject(position);
        // The name is cut with a limit of 10, while the products text below uses 19.
        String shopName = StringUtils.cutString(seller.getString("shop_name"), 10);
        myHolder.tv_seller_name.setText(shopName);

        // The logo URL is trimmed and then a fixed query suffix is appended; if loading fails,
        // Glide shows icon_default.
        String iconUrl = StringUtils.trimString(seller.getString("shop_logo")) + "?wsncs-img-shop=default/image/auto-orient,1/quality,q_50";
        Glide.with(context)
                .load(iconUrl)
                .error(R.drawable.icon_default)
                .into(myHolder.iv_icon_seller);

        // The layout's initial text, kept when the holder is created, acts as the
        // label in front of the value.
        myHolder.tv_monthly_sales.setText(myHolder.monthlySalesLabel + seller.getString("monthly_sales"));

        String mainProducts = StringUtils.cutString(seller.getString("main_products"), 19);
        myHolder.tv_main_products.setText(myHolder.mainProductsLabel + mainProducts);

        // The listener captures this row's seller object, so a rebind of a recycled holder
        // replaces it with the new row's seller. The shop number comes from fastjson's
        // getIntValue, which gives 0 when the key is missing.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("shop_no", seller.getIntValue("shop_no"));
                BaseApplication.startActivity((Activity) context, ShopIndexActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the array must be non-null from construction on.
        return sellers.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_type_hot_sellers, viewGroup, false);
        return new MyHolder(view);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_seller_name)
        TextView tv_seller_name;
        @BindView(R.id.iv_icon_seller)
        ImageView iv_icon_seller;
        @BindView(R.id.tv_monthly_sales)
        TextView tv_monthly_sales;
        @BindView(R.id.tv_main_products)
        TextView tv_main_products;
        String monthlySalesLabel;
        String mainProductsLabel;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The labels are read once, before any bind overwrites the text. Reading them in
            // onBindViewHolder would take the already-bound text of a recycled row and repeat the
            // value each time.
            monthlySalesLabel = tv_monthly_sales.getText().toString();
            mainProductsLabel = tv_main_products.getText().toString();
        }
    }

}
