/*
 * Fills the grid of goods inside one shop card from a JSON array of goods objects. The value of
 * kind picks one of two row layouts: 1 is a sales layout with a struck-through original price, any
 * other value is a hot-sales layout with monthly sales and the favorable rate. Each getView
 * rebinds the adapter's own view fields to the row being built, fills that row, and sets a click
 * that opens the goods item.
 */
package com.quateto.mall.adapter.goods;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;

public class MoreGoodsShopGoodsListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each element is read as a JSONObject with goods_name, goods_pic, goods_price, goods_unit,
     * shop_no and sku_no, plus the fields needed by the layout that kind selects.
     */
    JSONArray dataList;
    /**
     * Must not be null, because getView compares it to 1 after unboxing.
     */
    Integer kind;

    /**
     * These fields belong to the adapter, not to a row. ButterKnife.bind sets them to the views of
     * the row being bound on every getView call.
     */
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.goods_pic)
    ImageView mGoodsPic;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.item_container)
    LinearLayout mItemContainer;

    public MoreGoodsShopGoodsListAdapter(Context context, JSONArray dataList, Integer kind) {
        this.context = context;
        this.dataList = dataList;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        // A null array gives an empty grid.
        if (null != dataList)
            return dataList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is chosen only when a new row is inflated. Reused rows keep theirs, which is
        // consistent because kind never changes after construction.
        if (null == convertView) {
            if (kind == 1) {
                convertView = View.inflate(context, R.layout.activity_goods_more_shop_goods_sales_list, null);
            } else {
                convertView = View.inflate(context, R.layout.activity_goods_more_shop_goods_hot_list, null);
            }
        }

        // Until the next getView call, mGoodsName, mGoodsPic, mGoodsPrice and mItemContainer refer
        // to this row's views.
        ButterKnife.bind(this, convertView);

        // Positions come straight from the array, so position 3 reads the fourth goods object.
        JSONObject json = (JSONObject) dataList.get(position);
        // fastjson's getIntValue gives 0 when the key is missing, so a missing shop or SKU number
        // becomes 0 rather than null.
        final Integer shopNo = json.getIntValue("shop_no");
        final Integer specNo = json.getIntValue("sku_no");

        Bundle bundle = new Bundle();
        bundle.putInt("specNo", specNo);
        bundle.putString("goodsName", json.getString("goods_name"));
        bundle.putString("goodsPic", json.getString("goods_pic"));
        bundle.putDouble("goodsPrice", json.getDouble("goods_price"));

        mGoodsName.setText(json.getString("goods_name"));
        GlideUtil.loadFitCenter(context, json.getString("goods_pic"), mGoodsPic);
        // Price and unit are joined with a slash, so "9.90" and "kg" show as "9.90/kg".
        mGoodsPrice.setText(json.getString("goods_price") + "/" + json.getString("goods_unit"));
        if (kind == 1) {
            // This view has no field binding, so it is looked up on each call from the row's own
            // view tree.
            TextView goodsOriginalPrice = (TextView)convertView.findViewById(R.id.goods_original_price);
            goodsOriginalPrice.setText("￥" + json.getString("goods_original_price"));
            // Strike-through is added to the paint's existing flags.
            goodsOriginalPrice.getPaint().setFlags(goodsOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            TextView goodsInfo = (TextView)convertView.findViewById(R.id.text1);
            // Shows the monthly sales count and the favorable rate followed by a percent sign.
            goodsInfo.setText("月销" + json.getString("monthly_sales") + "件 好评率"  + json.getString("favorable_rate") + "%");
        }

        // The listener is set on every bind, so it uses the shopNo and specNo of the current item.
        mItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the shopNo and specNo values captured for this row when it was bound.
                LinkUtil.jump2Goods(context, shopNo, specNo);
            }
        });

        return convertView;
    }
}
