/*
 * Feeds a paged, endlessly loading list of goods that match a search into a RecyclerView, followed
 * by a trailing load-more row. reloadData empties the list and restarts from page one. loadData
 * sends the search built from the constructor's criteria and the current sort order, then appends
 * the JSON rows in its response handler, filling in any quantity held by CartDto. Each row is
 * drawn by SubViewHolder, whose add-to-cart control writes to the cart cache through CarCacheUtil
 * and posts a change event. A generation counter shared by reloadData and the handler discards
 * replies from searches that a reload has superseded.
 */
package com.quateto.mall.adapter.search;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.search.SearchResultActivity;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.SearchBean;
import com.quateto.mall.model.SearchGoodsBean;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.CacheBeanUtil;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.MapUtil;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.widget.AddToCarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultGoodsListAdapter extends BaseRecyclerViewAdapter {

  /**
   * Raw JSON rows in server order; positions 0 to size-1 are goods and position size is the
   * footer.
   */
  List<JSONObject> dataList = new ArrayList<>();
  private Context context;
  MallApi mallApi;
  String keyword;
  Integer catalogueNo;
  String tags;
  String filters;
  /**
   * Bumped by each reload; loadData captures it so that late replies from an older search are
   * ignored.
   */
  int loadGeneration;
  /**
   * Sort order sent with every search; a change takes effect on the next loadData or reloadData
   * call.
   */
  int sortType = 10;
  SearchResultActivity.CallBack callBack;
  private String voucher_no;

  public SearchResultGoodsListAdapter(Context context, String keyword, Integer catalogueNo, String tags,
                                      String filters, String voucher_no, SearchResultActivity.CallBack callBack) {
    this.context = context;
    this.callBack = callBack;
    this.keyword = keyword;
    this.catalogueNo = catalogueNo;
    this.tags = tags;
    this.filters = filters;
    this.voucher_no = voucher_no;
    mallApi = new MallApi(context);
  }

  public int getSortType() {
    return sortType;
  }

  public void setSortType(int sortType) {
    this.sortType = sortType;
  }

  @Override
  public int dataSize() {
    return dataList.size();
  }

  @Override
  public void reloadData() {
    // Clearing and notifying before the new request makes the old rows vanish at once, leaving
    // only the footer until the first page arrives.
    dataList.clear();
    notifyDataSetChanged();
    page = 1;
    // Any request still in flight now carries a stale generation, and its reply is dropped.
    loadGeneration++;
    loadData();
  }

  @Override
  public void loadData() {
    SearchBean searchBean = new SearchBean();
    searchBean.setSearchMode(1);
    searchBean.setKeyword(keyword);
    searchBean.setCatalogueNo(catalogueNo);
    searchBean.setTags(tags);
    searchBean.setCoordinate(MapUtil.getCoordinate());
    searchBean.setSortType(sortType);
    searchBean.setFilters(filters);
    // Captured so the handler can tell whether a reload happened while this request was
    // outstanding.
    final int generation = loadGeneration;
    // page++ sends the current page and advances the counter right away, so a second loadData
    // before the reply asks for the next page.
    mallApi.search(searchBean, rows, page++, voucher_no, new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (generation != loadGeneration) {
          return;
        }
        if (msg.what != 0) {
          // On failure the counter is stepped back so the same page is requested again, and the
          // message object is shown as a toast.
          page--;
          BaseApplication.showToast(String.valueOf(msg.obj));
        } else {
          JSONObject data = (JSONObject) msg.obj;

          if (data == null) {
            return;
          }
          data.toString();
          int pages = data.getIntValue("pages");
          JSONArray array = data.getJSONArray("list");
          //第一次请求设置callBack中的filters（过滤条件）
          if (callBack != null && callBack.getFilters() == null && data.containsKey("filters")) {
            callBack.setFilters(data.getJSONArray("filters"));
          }
          // page already points past the page just received. After fetching page 3 of 3, page is 4
          // and 4 <= 3 is false, which ends paging. After page 2 of 3, page is 3 and loading
          // continues.
          hasMoreData = page <= pages;
          for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            // When CartDto knows this sku in this shop, its quantity replaces the row's quantity
            // key, which SubViewHolder later reads for the stock label and the add-to-cart
            // control.
            Goods goodsBySkuNo = CartDto.getGoodsBySkuNo(object.getIntValue("sku_no"), object.getIntValue("shop_no"));
            if (goodsBySkuNo != null) {
              object.put("quantity", goodsBySkuNo.getQuantity());
            }
            dataList.add(object);
          }
          notifyDataSetChanged();
        }
      }
    }, 0);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The view type is itself a layout id, so it can be inflated directly.
    View view = LayoutInflater.from(context).inflate(viewType, parent, false);
    return viewType == R.layout.search_result_goods_list ? new SubViewHolder(view) :
            viewType == R.layout.default_load_more ? new LoadMoreHolder(view) : null;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof SubViewHolder) {
      ((SubViewHolder) holder).onBindViewHolder(position);
    } else if (holder instanceof LoadMoreHolder) {
      ((LoadMoreHolder) holder).onBindViewHolder();
    }
  }

  @Override
  public int getItemCount() {
    // Adds one slot for the load-more footer; with 5 goods there are 6 items and position 5 is the
    // footer.
    return dataList != null ? dataList.size() + 1 : 0;
  }

  @Override
  public int getItemViewType(int position) {
    if (position == dataList.size()) {
      return R.layout.default_load_more;
    }
    return R.layout.search_result_goods_list;
  }

  /**
   * Row holder. It keeps the JSON row it last bound, so listeners that are set only once still act
   * on the current row after recycling.
   */
  class SubViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.goods_pic)
    ImageView mGoodsPic;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.monthly_sales)
    TextView mMonthlySales;
    @BindView(R.id.favorable_rate)
    TextView mFavorableRate;
    @BindView(R.id.linear_shop)
    LinearLayout linear_shop;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.goods_original_price)
    TextView mGoodsOriginalPrice;
    @BindView(R.id.goods_container)
    View mGoodsContainer;
    @BindView(R.id.txt_shop_name)
    TextView txt_shop_name;
    @BindView(R.id.txt_promotion)
    TextView txt_promotion;
    @BindView(R.id.add_to_car)
    AddToCarView add_to_car;
    @BindView(R.id.txt_unit_remark)
    TextView txt_unit_remark;
    @BindView(R.id.txt_quantity)
    TextView txt_quantity;
    @BindView(R.id.txt_direct_sale)
    TextView txt_direct_sale;

    JSONObject bean = null;

    public SubViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void onBindViewHolder(int position) {
      // goods_name, favorable_rate (a BigDecimal), promotional and promotion must be present,
      // because each is dereferenced without a null check.
      bean = dataList.get(position);
      Integer shopNo = (Integer) bean.get("shop_no");
      Integer skuNo = (Integer) bean.get("sku_no");
      final Integer promotional = (Integer) bean.get("promotional");
      GlideUtil.loadFitCenter(context, bean.get("goods_pic"), mGoodsPic);
      mGoodsName.setText(bean.get("goods_name").toString());
      mMonthlySales.setText("月销" + bean.get("monthly_sales") + "单");
      // Rounds half up to two places, so 97.456 is shown as 97.46.
      mFavorableRate.setText("好评" + ((BigDecimal) bean.get("favorable_rate")).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "%");
      // The original price is shown only when promotional is 1, and strike-through is added to the
      // paint's existing flags.
      if (promotional.equals(1)) {
        mGoodsPrice.setText(bean.get("goods_price") + "/" + bean.get("goods_unit"));
        mGoodsOriginalPrice.setText(" " + bean.get("goods_original_price").toString() + " ");
        mGoodsOriginalPrice.getPaint().setFlags(mGoodsOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mGoodsOriginalPrice.setVisibility(View.VISIBLE);
      } else {
        mGoodsPrice.setText(bean.get("goods_price") + "/" + bean.get("goods_unit"));
        mGoodsOriginalPrice.setVisibility(View.GONE);
      }
      // promotion is read through its trimmed string form, so both a number and a padded numeric
      // string are accepted.
      int promotion = Integer.parseInt(bean.get("promotion").toString().trim());
      if (promotion == 1) {
        txt_promotion.setVisibility(View.VISIBLE);
      } else {
        txt_promotion.setVisibility(View.GONE);
      }
      // Set only on the holder's first bind. The lambda reads bean at click time, so it follows
      // whichever row was bound last.
      if (!mGoodsContainer.hasOnClickListeners())
        mGoodsContainer.setOnClickListener(view -> JumpUtil.jumpToGoodsDetail(getAdapter().context, bean.getIntValue("goods_no"),
                bean.getIntValue("sku_no"), true));

      Shop shop = new Shop();
      shop.setShopNo(bean.getInteger("shop_no"));
      shop.setShopName(bean.getString("shop_name"));
      shop.setMonthSales(bean.getDouble("shop_monthly_sales"));
      shop.setCreditRating(bean.getDouble("shop_credit_rating"));
      shop.setScore(bean.getDouble("shop_evaluate_score"));
      shop.setLogo(bean.getString("shop_logo"));
      shop.setMainProducts(bean.getString("shop_main_products"));


      //添加库存
      SearchGoodsBean.ListBean listBean = JSON.parseObject(bean.toString(), SearchGoodsBean.ListBean.class);
      double quantity = listBean.getQuantity();
      // Stock notices appear only for shops that check stock. Above 10 no notice is shown, at 0 or
      // less the sold-out text appears, and otherwise the remaining count is shown (for example,
      // 3).
      if (listBean.getShop_check_stock() == 1) {
        txt_quantity.setVisibility(View.VISIBLE);
        if (quantity > 10) {
          txt_quantity.setVisibility(View.GONE);
        } else if (quantity <= 0) {
          txt_quantity.setVisibility(View.VISIBLE);
          txt_quantity.setText("售完补货中");
        } else {
          txt_quantity.setVisibility(View.VISIBLE);
          txt_quantity.setText("仅剩" + MathUtil.getIntegral(quantity) + "份");
        }
      } else {
        txt_quantity.setVisibility(View.GONE);
      }

      // The control starts from the cart cache's count and remark for this sku, or from 0 and an
      // empty remark when the sku is not in the cart; the stock flag and quantity are passed in
      // both cases.
      CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = CarCacheUtil.getGoodsBySku(listBean.getShop_no(), listBean.getSku_no());
      if (carCacheGoods == null) {
        add_to_car.setGoodsInfo(0.0, "", listBean.getShop_check_stock() == 1, listBean.getQuantity());
      } else {
        add_to_car.setGoodsInfo(carCacheGoods.getCount(), carCacheGoods.getRemark(), listBean.getShop_check_stock() == 1, listBean.getQuantity());
      }
      // Replaced on every bind and captures this bind's listBean, so changes always go to the row
      // currently shown.
      add_to_car.setChangeCallBack((count, remark) -> {
        if (count > 0) {
          // A count of 1 is treated as a new entry, so a full cache bean is built from the row.
          // Larger counts update the existing entry by shop and sku, and 0 or less removes it.
          if (count == 1) {
            CarCacheBean.CarCacheShop.CarCacheGoods goods = CacheBeanUtil.changeGoodsBean(listBean);
            goods.setCount(count);
            goods.setRemark(remark);
            CarCacheUtil.addToCar(goods);
          } else {
            CarCacheUtil.addToCar(listBean.getShop_no(), listBean.getSku_no(), count, remark);
          }
        } else {
          CarCacheUtil.removeGoodsBySku(listBean.getShop_no(), listBean.getSku_no());
        }
        // Posted after every change so that subscribers can refresh their cart state; the tag
        // names this list as the source.
        EventBus.getDefault().post(new CarCacheChangeEvent("search_result_goods"));
      });
      //添加店铺名称和跳转
      String shop_name = bean.get("shop_name").toString();
      String shopName = shop_name;
      txt_shop_name.setText(shopName);

      //是否含有直营
      if (bean.getIntValue("shop_direct_sale") == 1) {
        txt_direct_sale.setVisibility(View.VISIBLE);
      } else {
        txt_direct_sale.setVisibility(View.GONE);
      }

      // Reset on every bind; it reads bean when clicked, so it opens the shop of the current row.
      linear_shop.setOnClickListener(v -> {
        LinkUtil.jump2Shop(getAdapter().context, (Integer) bean.get("shop_no"));
      });
      String remark = bean.getString("goods_unit_remark");
      // Hidden when the unit remark is null or empty, otherwise shown in parentheses.
      if (TextUtils.isEmpty(remark)) {
        txt_unit_remark.setVisibility(View.GONE);
      } else {
        txt_unit_remark.setVisibility(View.VISIBLE);
        txt_unit_remark.setText("(" + remark + ")");
      }
    }

    /**
     * Gives the lambdas the outer adapter so they can reach its context.
     */
    private SearchResultGoodsListAdapter getAdapter() {
      return SearchResultGoodsListAdapter.this;
    }
  }

}
