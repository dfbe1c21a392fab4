/*
 * Pages through shop cards for either best-selling goods (kind 1) or hot goods (any other kind),
 * with one load-more footer after the last card. loadData asks GoodsApi for the next page of the
 * inherited rows size. A Handler then appends the returned shops, updates hasMoreData, and
 * refreshes the list. On failure it steps the page back and shows a toast. Each card builds its
 * own MoreGoodsShopGoodsListAdapter from the shop's goods array, and getItemViewType uses layout
 * ids as view types so onCreateViewHolder can inflate them directly.
 */
package com.quateto.mall.adapter.goods;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.goods.GoodsApi;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.widget.MyGridView;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoreGoodsShopListAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    List<Map<String,Object>> dataList = new ArrayList<Map<String,Object>>();
    Integer kind;

    GoodsApi goodsApi;

    public MoreGoodsShopListAdapter(Context context, Integer kind) {
        this.context = context;
        this.kind = kind;

        // A single API object is kept for every page request made by this adapter.
        goodsApi = new GoodsApi(context);
    }

    @Override
    public int dataSize() {
        return dataList.size();
    }

    @Override
    public void reloadData() {
        // Clearing and notifying before the request removes old cards at once. Resetting page to 1
        // means the next request starts from the first page.
        dataList.clear();
        notifyDataSetChanged();
        page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        // The no-argument Handler uses the calling thread's Looper, so loadData must run on a
        // thread with a Looper. The replies are then handled on that thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // A what other than 0 means failure. The decrement undoes the page++ made when the
                // request was sent, so the next call asks for the same page again.
                if(msg.what != 0) {
                    page--;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }

                JSONObject json = (JSONObject) msg.obj;
                // page has already moved past the requested page. For example, with pages equal to
                // 3: after requesting page 1, page is 2 and 2 <= 3 is true. After requesting page
                // 3, page is 4, so hasMoreData becomes false.
                int totalPages = json.getInteger("pages");
                MoreGoodsShopListAdapter.this.hasMoreData = page <= totalPages;

                // fastjson's JSONObject implements Map, so the parsed shop objects can be added as
                // maps.
                List<Map<String, Object>> list = (List<Map<String, Object>>) json.get("list");

                dataList.addAll(list);

                MoreGoodsShopListAdapter.this.notifyDataSetChanged();
            }
        };

        if (kind == 1) {
            // The current page is sent and page moves ahead before any reply arrives. The failure
            // branch above relies on this.
            goodsApi.listMoreSaleGoods(rows, page++, handler, 0);
        } else {
            goodsApi.listMoreHotGoods(rows, page++, handler, 0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout id itself, so the same value chooses both the layout and the
        // holder class.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.activity_goods_more_shop_list) {
            return new SubViewHolder(view);
        } else if (viewType == R.layout.default_load_more) {
            return new LoadMoreHolder(view);
        }

        // getItemViewType returns only the two ids handled above, so every position gets a holder.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof SubViewHolder) {
            ((SubViewHolder) holder).onBindViewHolder(i);
        } else if (holder instanceof LoadMoreHolder) {
            ((LoadMoreHolder) holder).onBindViewHolder();
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the load-more footer, so an empty list still shows one row.
        return dataList==null ? 0 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just after the last shop, which is position 5 when there are 5 shops, is
        // the footer.
        if (position == dataList.size()) {
            return R.layout.default_load_more;
        }

        return R.layout.activity_goods_more_shop_list;
    }

    /**
     * One shop card: logo, name, shortened main products, and a grid of that shop's goods.
     */
    class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_logo)
        ImageView mShopLogo;
        @BindView(R.id.shop_name)
        TextView mShopName;
        @BindView(R.id.main_products)
        TextView mMainProducts;
        @BindView(R.id.goods_list)
        MyGridView mGoodsList;
        @BindView(R.id.shop_container)
        LinearLayout mShopContainer;

        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindViewHolder(int i) {
            final Map<String, Object> bean = dataList.get(i);
            GlideUtil.loadFitCenter(context, bean.get("shop_logo"), mShopLogo);
            // shop_name must be present, or toString throws while the card is bound.
            mShopName.setText(bean.get("shop_name").toString());

            // The main-products text is passed through StringUtils.cutString with a limit of 40
            // before it is shown.
            String mainProducts = StringUtils.cutString(bean.get("shop_main_products").toString(), 40);

            mMainProducts.setText(mainProducts);
            // Nested arrays in the response are read as JSONArray, which the grid adapter takes
            // directly.
            final JSONArray goods = (JSONArray) bean.get("shop_goods");

            // A new grid adapter is built on each bind, carrying the same kind so the grid rows
            // match this list's sales or hot layout.
            MoreGoodsShopGoodsListAdapter adapter = new MoreGoodsShopGoodsListAdapter(context, goods, kind);
            mGoodsList.setAdapter(adapter);

            // Reset on every bind so a recycled holder opens its current shop
            mShopContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // shop_no is read from this card's bean when the tap happens, and the cast
                    // expects the parsed value to be an Integer.
                    Integer shopNo = (Integer)bean.get("shop_no");
                    LinkUtil.jump2Shop(context, shopNo);
                }
            });

        }
    }
}
