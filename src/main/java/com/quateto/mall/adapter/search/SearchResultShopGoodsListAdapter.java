/*
 * Shows the goods of one shop inside a search result as a fixed list, one row per entry in the
 * shop map's list. The whole shop map is kept because the stock-notice rule in onBindViewHolder
 * depends on the shop-level shop_check_stock flag rather than a per-goods value. Every row uses a
 * single layout, and there is no footer or paging.
 */
package com.quateto.mall.adapter.search;

import android.content.Context;
import android.graphics.Paint;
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
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.MathUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class SearchResultShopGoodsListAdapter extends RecyclerView.Adapter {

  private Context context;
  List<Map<String, Object>> dataList;
  private Map<String, Object> shopBean;

  public SearchResultShopGoodsListAdapter(Context context, Map<String, Object> shopBean) {
    this.context = context;
    this.shopBean = shopBean;
    // Read once, so later changes to the map's list entry are not picked up; a missing list gives
    // zero rows.
    dataList = (List) shopBean.get("list");
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.search_result_shop_goods_list, viewGroup, false);
    return new MyHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    MyHolder myHolder = (MyHolder) viewHolder;
    // Each row must carry promotional, promotion and favorable_rate with the types that the casts
    // below expect.
    Map<String, Object> bean = dataList.get(i);
    Integer shopNo = (Integer) bean.get("shop_no");
    final Integer skuNo = (Integer) bean.get("sku_no");
    final Integer goodsNo = (Integer) bean.get("goods_no");
    final Integer promotional = (Integer) bean.get("promotional");
    GlideUtil.loadFitCenter(context, bean.get("goods_pic"), myHolder.goodsPic);
    myHolder.goodsName.setText(bean.get("goods_name").toString());
    myHolder.monthlySales.setText("月销" + bean.get("monthly_sales") + "单");
    myHolder.favorableRate.setText("好评" + ((BigDecimal) bean.get("favorable_rate")).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "%");
    if (promotional.equals(1)) {
      myHolder.goodsPrice.setText(bean.get("goods_price") + "/" + bean.get("goods_unit"));
      // Unlike the price line, the original price is prefixed with the currency string resource.
      myHolder.mGoodsOriginalPrice.setText(" " + context.getResources().getString(R.string.yuan) + bean.get("goods_original_price").toString() + " ");
      myHolder.mGoodsOriginalPrice.getPaint().setFlags(myHolder.mGoodsOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      myHolder.mGoodsOriginalPrice.setVisibility(View.VISIBLE);
    } else {
      myHolder.goodsPrice.setText(bean.get("goods_price") + "/" + bean.get("goods_unit"));
      myHolder.mGoodsOriginalPrice.setVisibility(View.GONE);
    }
    int promotion = (int) bean.get("promotion");
    if (promotion == 1) {
      myHolder.txt_quan.setVisibility(View.VISIBLE);
    } else {
      myHolder.txt_quan.setVisibility(View.GONE);
    }
    // Set on every bind, capturing this row's goods and sku numbers.
    myHolder.goodsContainer.setOnClickListener(view -> JumpUtil.jumpToGoodsDetail(context, goodsNo.intValue(), skuNo.intValue(), true));

    // 库存提醒由店铺的 shop_check_stock 决定
    int shop_check_stock = (int) shopBean.get("shop_check_stock");
    if (shop_check_stock == 1) {
      // Parsed through its string form, so an Integer, a Double or a numeric string all work. For
      // example, 12 hides the notice, 0 shows the sold-out text and 4 shows the remaining count.
      double quantity = Double.parseDouble(bean.get("quantity").toString());
      if (quantity > 10) {
        myHolder.txt_quantity.setVisibility(View.GONE);
      } else if (quantity <= 0) {
        myHolder.txt_quantity.setVisibility(View.VISIBLE);
        myHolder.txt_quantity.setText("售完补货中");
      } else {
        myHolder.txt_quantity.setVisibility(View.VISIBLE);
        myHolder.txt_quantity.setText("仅剩" + MathUtil.getIntegral(quantity) + "份");
      }
    } else {
      myHolder.txt_quantity.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    return dataList != null ? dataList.size() : 0;
  }

  class MyHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.goods_pic)
    ImageView goodsPic;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.monthly_sales)
    TextView monthlySales;
    @BindView(R.id.favorable_rate)
    TextView favorableRate;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_original_price)
    TextView mGoodsOriginalPrice;
    @BindView(R.id.txt_quan)
    TextView txt_quan;
    @BindView(R.id.txt_quantity)
    TextView txt_quantity;
    @BindView(R.id.goods_container)
    View goodsContainer;

    public MyHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
