/*
 * Binds a list of Goods into rows of recommended items, each showing name, price, unit, favorable
 * rate and a picture. Recycled rows reuse a ViewHold stored as the view tag. Tapping a row opens
 * that item's detail screen through one of two navigation helpers, chosen by show_shop, and then
 * finishes the hosting activity.
 */
package com.quateto.mall.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.activity.shop.DetailActivity;
import com.quateto.mall.model.Goods;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.ScreenUtil;
import com.quateto.mall.util.TDevice;

import java.util.List;

/**
 * 店铺推荐适配器
 */
@Deprecated
public class RecommendAdapter extends BaseAdapter {
    private List<Goods> goodsList;
    private Context context;
    /**
     * Rebuilt on every getView call and applied to the image at once, so it carries nothing from
     * one row to the next.
     */
    private LinearLayout.LayoutParams params;
    private boolean show_shop;

    /**
     * Keeps the caller's list itself, so later changes to it show after notifyDataSetChanged.
     * context must be a DetailActivity, because a row click casts it to one in order to finish it.
     */
    public RecommendAdapter(final Context context, boolean show_shop, List<Goods> goodsList) {
        this.goodsList = goodsList;
        this.context = context;
        this.show_shop = show_shop;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        final Goods goods = goodsList.get(position);
        // The first use of a row inflates the layout and caches its child views in a ViewHold tag,
        // so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_recommend, null);
            holder = new ViewHold();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.tv_favorable_rate = (TextView) convertView
                    .findViewById(R.id.tv_favorable_rate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        holder.tv_name.setText(goods.getGoodsName());
        holder.tv_price.setText(goods.getStrPrice(context) + "");
        holder.tv_unit.setText("/" + goods.getGoodsUnit());
        // Appends a percent sign to the raw double, e.g. a rate of 98.5 shows as 98.5%.
        holder.tv_favorable_rate.setText(goods.getFavorableRate().doubleValue()
                + "%");
        GlideUtil.load(context, goods.getGoodsPic(), holder.iv_icon);
        // Sets the picture height to half the screen width less 30dp, e.g. 1080px wide at 3x
        // density gives (1080 - 90) / 2 = 495px, so the height follows the screen width.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) ((ScreenUtil.getScreenWidth(context) - TDevice.dp2px(30)) / 2.0F));
        holder.iv_icon.setLayoutParams(params);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With show_shop set, the detail is opened by goods and SKU number and the flag is
                // passed on; otherwise the shop number is sent as well.
                if (show_shop) {
                    JumpUtil.jumpToGoodsDetail(context, goods.getGoodsNo(), goods.getSkuNo(), show_shop);
                }else{
                    LinkUtil.jump2GoodsDetail(context,goods.getShopNo(),goods.getSkuNo(),goods.getGoodsNo());
                }
                ((DetailActivity)context).finish();
            }
        });
        return convertView;
    }

    private static class ViewHold {
        TextView tv_price;
        TextView tv_unit;
        TextView tv_name;
        ImageView iv_icon;
        TextView tv_favorable_rate;

    }

}
