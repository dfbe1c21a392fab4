/*
 * Shows shop search results as a paged list, with one shop card per row and a load-more footer
 * after the last shop; each card holds its own nested goods list. reloadData resets the list and
 * page counter and then calls loadData. loadData sends one search request for the current page
 * through MallApi and handles the reply on a Handler: a successful page is appended to dataList
 * and sets hasMoreData, while a failure rolls the page back and shows a toast. A generation
 * counter, raised on each reload, makes replies to requests sent before the reload be ignored.
 */
package com.quateto.mall.adapter.search;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.quateto.mall.activity.search.SearchResultActivity;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.model.SearchBean;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.MapUtil;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchResultShopListAdapter extends BaseRecyclerViewAdapter {


    private Context context;
    String keyword;
    String tags;
    String filters;
    SearchResultActivity.CallBack callBack;

    MallApi mallApi;


    /**
     * Shop records parsed from the search replies, appended page by page. An adapter position
     * indexes this list directly.
     */
    List<Map<String, Object>> dataList = new ArrayList<>();

    /**
     * Raised by every reloadData. Each request captures the current value, and its reply is
     * dropped if the value has changed since, so results from before a reload never mix into the
     * new list.
     */
    int loadGeneration;


    /**
     * Sent as the sort type with each request. A new value only applies from the next loadData or
     * reloadData.
     */
    int sortType = 20;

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

    public SearchResultShopListAdapter(Context context, String keyword, String tags, String filters, SearchResultActivity.CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        this.keyword = keyword;
        this.tags = tags;
        this.filters = filters;
        mallApi = new MallApi(context);
    }

    @Override
    public void reloadData() {
        // The list is cleared and redrawn first so old rows disappear at once. The page goes back
        // to 1, and the generation is raised before the new request so that replies already in
        // flight are discarded.
        dataList.clear();
        notifyDataSetChanged();
        page = 1;
        loadGeneration++;
        loadData();
    }

    @Override
    public void loadData() {


        SearchBean searchBean = new SearchBean();
        searchBean.setSearchMode(2);
        searchBean.setKeyword(keyword);
        searchBean.setTags(tags);
        searchBean.setCoordinate(MapUtil.getCoordinate());
        searchBean.setSortType(sortType);
        searchBean.setFilters(filters);

        Log.e("加载数据","执行");

        // page++ below moves the counter on before the reply arrives, so requestPage keeps the
        // page that was actually asked for. On failure it is restored, and the same page is
        // requested again next time.
        final int requestPage = page;
        final int generation = loadGeneration;
        mallApi.search(searchBean, rows, page++, null, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (generation != loadGeneration) {
                    return;
                }
                if (msg.what == 0) {
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    jsonObject.toJSONString();

                    int pages = jsonObject.getIntValue("pages");

                    // The list field is parsed into plain maps, so SubViewHolder has to read
                    // values by key and cast them itself.
                    List list = JSONArray.parseArray(jsonObject.getString("list"), Map.class);

                    if (callBack != null) {
                        // Filters from a reply are handed to the activity only while it has none
                        // yet, so later pages do not replace filters that are already set.
                        if (callBack.getFilters() == null){
                            Log.e("callback","123");

                            if (jsonObject.containsKey("filters")){
                                callBack.setFilters(jsonObject.getJSONArray("filters"));
                            }

                        }
                    }

                    // page already points at the next page here. With pages = 3, the reply for
                    // page 3 leaves page at 4, and 4 <= 3 gives false.
                    hasMoreData = page <= pages;

                    dataList.addAll(list);

                    notifyDataSetChanged();
                } else {
                    page = requestPage;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                }
            }
        },0);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type is a layout resource id (see getItemViewType), so it can be inflated
        // directly.
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.search_result_shop_list) {
            return new SubViewHolder(itemView);
        } else if (viewType == R.layout.default_load_more) {
            return new LoadMoreHolder(itemView);
        }
        return null;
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
        // One extra position for the load-more footer after the shops.
        return dataList != null ? dataList.size()+1 : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // The position just past the last shop is the footer; every other position is a shop row.
        if (position == dataList.size()){
            return R.layout.default_load_more;
        }
        return R.layout.search_result_shop_list;
    }

    class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_logo)
        ImageView shopLogo;
        @BindView(R.id.shop_name)
        TextView shopName;
        @BindView(R.id.shop_distance)
        TextView mShopDistance;
        @BindView(R.id.score)
        AppCompatRatingBar score;
        @BindView(R.id.score_text)
        TextView mScoreText;
        @BindView(R.id.month_sales)
        TextView monthSales;
        @BindView(R.id.main_products)
        TextView mMainProducts;
        @BindView(R.id.txt_promotion)
        TextView txt_promotion;
        @BindView(R.id.shop_container)
        LinearLayout shopContainer;
        @BindView(R.id.goods_list)
        RecyclerView goodsList;

        /**
         * Record of the shop this holder currently shows; it is replaced on each bind.
         */
        Map<String, Object> bean = null;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


        public void onBindViewHolder(int position){

            bean = dataList.get(position);
            GlideUtil.loadFitCenter(context, bean.get("shop_logo"), shopLogo);

            shopName.setText(bean.get("shop_name").toString());

            // Both shop_distance and evaluate_score are read as numbers, since fastjson yields
            // BigDecimal for decimal JSON numbers and Integer for whole ones.
            mShopDistance.setText(getShopDistance(new BigDecimal(bean.get("shop_distance").toString())));

            float evaluate_score = ((Number) bean.get("evaluate_score")).floatValue();
            score.setRating(evaluate_score);
            mScoreText.setText(evaluate_score+"分");
            monthSales.setText("月销"+bean.get("monthly_sales")+"单");

            // The value is parsed from its trimmed string form. 1 shows the promotion label, and
            // any other number hides it.
            int promotion = Integer.parseInt(bean.get("promotion").toString().trim());

            txt_promotion.setVisibility(promotion == 1 ? View.VISIBLE : View.GONE);

            // A missing shop_main_products shows an empty text after the prefix. The text is cut
            // with a limit of 40.
            String main_products = bean.get("shop_main_products") != null ? bean.get("shop_main_products").toString() : "";
            main_products = StringUtils.cutString(main_products, 40);
            mMainProducts.setText("主营："+main_products);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            goodsList.setLayoutManager(layoutManager);


            // A fresh nested adapter is built from this shop's record on each bind, so a recycled
            // holder never keeps showing the previous shop's goods.
            SearchResultShopGoodsListAdapter searchResultShopGoodsListAdapter = new SearchResultShopGoodsListAdapter(context,bean);
            goodsList.setAdapter(searchResultShopGoodsListAdapter);

            // The listener is attached only on the first bind. It reads the bean field when
            // clicked, so after recycling it still opens the shop that is currently shown.
            if (!shopContainer.hasOnClickListeners()){
                shopContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkUtil.jump2Shop(context,(Integer)bean.get("shop_no"));
                    }
                });
            }


        }
    }



    /**
     * Distances of 1 or less read as "within 1 km". Larger ones are rounded half-up to one
     * decimal, e.g. 2.35 gives 2.4 and 2.34 gives 2.3.
     */
    private String getShopDistance(BigDecimal bigDecimal){
        if (bigDecimal.compareTo(BigDecimal.ONE) <= 0){
            return "1公里内";
        }else{
            return bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).toString()+"公里";
        }
    }
}
