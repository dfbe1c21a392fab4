/*
 * Shows the goods that a keyword search finds within one shop as a paged RecyclerView list, ending
 * in a load-more row. loadData asks MallApi for a page, and its Handler reply goes to buildData.
 * buildData turns the JSON list into Goods through array2List, which merges rows of the same goods
 * number into one item with specs and copies quantities from the shop's cart in CartDto.
 * dealSpecsGoods then puts the cheapest spec in the item's place. page, rows and hasMoreData are
 * shared state inherited from the base adapter, and refreshData re-syncs the shown quantities with
 * the cart after the cart changes.
 */
package com.quateto.mall.adapter.search;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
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
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.activity.shop.view.AddWidget;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.SearchBean;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.widget.SpecsAddWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShopSearchResultGoodsListAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    List<Goods> dataList = new ArrayList<>();
    MallApi mallApi;
    Integer shopNo;
    String keyword;
    /**
     * Only the exact value 0 hides the add widget when a row is bound; any other value shows it.
     */
    private int operating_status=1;//0 休息
    private AddWidget.OnAddClick onAddClick;

    public ShopSearchResultGoodsListAdapter(Context context, Integer shopNo, String keyword, AddWidget.OnAddClick clickListener) {
        this.context = context;
        this.keyword = keyword;
        this.shopNo = shopNo;
        this.onAddClick = clickListener;
        // One MallApi is built here and reused for every page request.
        mallApi = new MallApi(context);
    }

    public void setOperating_status(int operating_status) {
        this.operating_status = operating_status;
    }

    @Override
    public int dataSize() {
        return dataList.size();
    }

    @Override
    public void reloadData() {
        // Clearing and notifying first leaves only the load-more row on screen until the first
        // page comes back.
        dataList.clear();
        notifyDataSetChanged();
        // page must be reset before loadData, which sends the current value and then increments
        // it.
        page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        SearchBean searchBean = new SearchBean();
        searchBean.setSearchMode(3);
        searchBean.setKeyword(this.keyword);
        searchBean.setShopNo(this.shopNo);
        // page++ sends the current page and advances the counter. Both failure paths in the
        // handler step it back. Example: page 2 is sent and the counter becomes 3; on an error it
        // returns to 2, so a retry asks for page 2 again.
        mallApi.searchInShop(searchBean, rows, page++, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A non-zero what means failure, and msg.obj is shown as the toast text.
                if (msg.what != 0) {
                    page--;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }

                JSONObject result = (JSONObject) msg.obj;
                if (result == null) {
                    page--;
                    return;
                }

                int totalPage = result.getIntValue("pages");
                buildData(result.getJSONArray("list"));
                // page already points past the loaded page. Example: with pages = 3, after page 3
                // loads the counter is 4, so hasMoreData becomes false.
                hasMoreData = page <= totalPage;
            }
        }, 0);
    }


    /**
     * Re-reads this shop's cart and sets each listed item, and each of its specs, to the cart
     * quantity of the same SKU, or to 0 when that SKU is not in the cart. The adapter is notified
     * even when the list is empty.
     */
    public void refreshData(){
        if(dataList!=null && dataList.size()>0){
            List<Goods> shopCartGoods = CartDto.getGoodsList(shopNo);
            for(Goods goods:dataList){
                // With a null or empty cart, every item and every spec is set to 0 without any
                // search.
                if(shopCartGoods ==null || shopCartGoods.size()<=0){
                    goods.setQuantity(0d);
                    if(goods.isSpecs()){
                        for(Goods specsGoods:goods.specsGoods){
                            specsGoods.setQuantity(0d);
                        }
                    }
                    continue;
                }
                if(goods.isSpecs()){
                    //规格商品
                    for(Goods specsGoods:goods.specsGoods){
                        boolean hasCartGoods=false;
                        for(Goods cartGoods:shopCartGoods){
                            // SKU numbers are compared as int values, not by Integer identity.
                            if(cartGoods.getSkuNo().intValue()==specsGoods.getSkuNo().intValue()){
                                hasCartGoods=true;
                                specsGoods.setQuantity(cartGoods.getQuantity());
                                break;
                            }
                        }
                        if(!hasCartGoods)
                            specsGoods.setQuantity(0d);
                    }
                    // For an item with specs, only the entries of specsGoods are updated; the
                    // item's own quantity field is not set here.
                    continue;
                }


                boolean hasCartGoods=false;
                for(Goods cartGoods:shopCartGoods){
                    if(cartGoods.getSkuNo().intValue()==goods.getSkuNo().intValue()){
                        hasCartGoods=true;
                        goods.setQuantity(cartGoods.getQuantity());
                        break;
                    }
                }
                if(!hasCartGoods){
                    goods.setQuantity(0d);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * New rows are appended, so pages accumulate in dataList. dealSpecsGoods then walks the whole
     * list, including entries from earlier pages.
     */
    private void buildData(JSONArray resultDatas){
        dataList.addAll(array2List(resultDatas));
        dealSpecsGoods();
        notifyDataSetChanged();
    }

    /*
    * 处理列表的规格分组
    * */
    private void dealSpecsGoods(){
        // Finds the lowest goods price among a spec item and its specs, and makes sure the item's
        // SKU is in its specs list. It then replaces the list entry with the cheapest one, which
        // takes over the specs flag and list. Example: an item at 12.0 with specs at 10.0 and 15.0
        // is replaced by the 10.0 spec.
        for(int i=0;i<dataList.size();i++){
            Goods g = dataList.get(i);
            if(g.isSpecs()){
                //有子规格
                Goods minGoods=g;
                boolean hasSelf=false;
                for(Goods specs:g.specsGoods){
                    // The match is by SKU, so the item is added to its own specs only when no
                    // entry carries its SKU.
                    if(specs.getSkuNo().intValue() == g.getSkuNo().intValue()){
                        hasSelf=true;
                    }

                    // The comparison is strictly less-than, so on equal prices the earlier
                    // candidate is kept, starting with the item itself.
                    if(specs.getGoodsPrice()<minGoods.getGoodsPrice()){
                        minGoods = specs;
                    }
                }

                if(!hasSelf){
                    g.specsGoods.add(g);
                }

                minGoods.setSpecs(true);
                // The list reference is shared, not copied, so the chosen item and the original
                // item hold the same specs list.
                minGoods.specsGoods = g.specsGoods;
                dataList.set(i, minGoods);
            }

        }
    }

    /**
     * Maps each JSON row to a Goods and groups the rows by goods number. The first row with a
     * given number becomes the list entry, and later rows with that number go into its specsGoods,
     * with both marked as specs. Grouping only sees rows from the same page.
     */
    private List<Goods> array2List(JSONArray resultDatas){
        List<Goods> goods = new ArrayList<>();
        List<Integer> goodsNos=new ArrayList<>();

        //购物车商品数据
        List<Goods> shopCartGoods = CartDto.getGoodsList(shopNo);
        if(resultDatas!=null && resultDatas.size()>0){
            for(int i=0;i<resultDatas.size();i++){
                JSONObject gobj = resultDatas.getJSONObject(i);
                Goods g = new Goods();
                g.setStock(gobj.getDouble("quantity"));
                g.setGoodsPrice(gobj.getDouble("goods_price"));
                g.setMemberPrice(gobj.getDouble("member_price"));
                g.setGoodsOriginalPrice(gobj.getDouble("goods_original_price"));
                g.setSkuNo(gobj.getInteger("sku_no"));
                // A promotional value of 1 marks a bargain: the row then shows the promotion price
                // and a struck-through original price.
                g.setBargain(gobj.getInteger("promotional")==1);
                g.setPromotionPrice(gobj.getDouble("promotion_price"));
                g.setGoodsPriceType(gobj.getInteger("goods_price_type"));
                g.setMonthlySales(gobj.getDouble("monthly_sales"));
                g.setFavorableRate(gobj.getDouble("favorable_rate"));
                g.setGoodsNo(gobj.getInteger("goods_no"));
                g.setGoodsName(gobj.getString("goods_name"));
                g.setGoodsPic(gobj.getString("goods_pic"));
                g.setGoodsUnit(gobj.getString("goods_unit"));
                g.setPromotion(gobj.getIntValue("promotion"));

                // The cart quantity of the same SKU is copied here. Without a match it stays null
                // and is set to 0 just below.
                if(shopCartGoods!=null && shopCartGoods.size()>0){
                    for(Goods shopCartG:shopCartGoods){
                        if(shopCartG.getSkuNo().intValue() == g.getSkuNo().intValue()){
                            g.setQuantity(shopCartG.getQuantity());
                            break;
                        }
                    }
                }

                if(g.getQuantity()==null){
                    g.setQuantity(0d);
                }



                // contains uses equals on Integer, so goods numbers are matched by value.
                if(goodsNos.contains(g.getGoodsNo())){
                    for(int j=0;j<goods.size();j++){
                        if(goods.get(j).getGoodsNo().intValue() == g.getGoodsNo().intValue()){
                            Goods src = goods.get(j);
                            src.setSpecs(true);
                            g.setSpecs(true);
                            src.specsGoods.add(g);
                        }
                    }
                }else{
                    // Items keep the order in which they first appear, and goodsNos mirrors the
                    // goods numbers already added.
                    goods.add(g);
                    goodsNos.add(g.getGoodsNo());
                }


            }
        }
        return goods;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout resource ID that getItemViewType returns, so it can be
        // passed straight to inflate.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if(viewType == R.layout.shop_search_result_goods_list)
            return new SubViewHolder(view);
        if(viewType == R.layout.default_load_more)
            return new LoadMoreHolder(view);
        // Any other view type gives null.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SubViewHolder)
            ((SubViewHolder)holder).onBindViewHolder(position);
        else if(holder instanceof LoadMoreHolder)
            ((LoadMoreHolder)holder).onBindViewHolder();
    }

    @Override
    public int getItemCount() {
        // The +1 is the load-more row. The 0 branch only applies if dataList is set to null, since
        // it starts as an empty list.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last goods is the load-more row. Example: with 5 goods,
        // positions 0 to 4 are goods rows and position 5 is load-more.
        if (position == dataList.size())
            return R.layout.default_load_more;
        return R.layout.shop_search_result_goods_list;
    }

    class SubViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.goods_pic)
        ImageView mGoodsPic;
        @BindView(R.id.goods_name)
        TextView mGoodsName;
        @BindView(R.id.monthly_sales)
        TextView mMonthlySales;
        @BindView(R.id.favorable_rate)
        TextView mFavorableRate;
        @BindView(R.id.goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.goods_original_price)
        TextView mGoodsOriginalPrice;
        @BindView(R.id.txt_quan)
        TextView txt_quan;
        @BindView(R.id.goods_container)
        View mGoodsContainer;

        @BindView(R.id.detail_add)
        SpecsAddWidget btnAdd;
        /**
         * The item currently bound. The click listener reads this field at click time, so a
         * recycled holder opens the goods it shows now.
         */
        Goods item=null;
        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindViewHolder(final int position) {
            item = dataList.get(position);
            item.getSkuNo();
            GlideUtil.loadFitCenter(context, item.getGoodsPic(), mGoodsPic);
            mGoodsName.setText(item.getGoodsName());
            mMonthlySales.setText("月销"+item.getMonthlySales()+"单");
            mFavorableRate.setText("好评"+item.getFavorableRate()+"%");
            if(item.isBargain()) {
                mGoodsPrice.setText(item.getPromotionPrice() + "/" + item.getGoodsUnit());
                mGoodsOriginalPrice.setText(" " + context.getResources().getString(R.string.yuan) + item.getGoodsOriginalPrice() + " ");
                // The strike-through flag is OR-ed into the paint and stays set; the non-bargain
                // branch hides this view rather than clearing the flag.
                mGoodsOriginalPrice.getPaint().setFlags(mGoodsOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                mGoodsOriginalPrice.setVisibility(View.VISIBLE);
            }else{
                mGoodsPrice.setText(item.getGoodsPrice() + "/" + item.getGoodsUnit());
                mGoodsOriginalPrice.setVisibility(View.GONE);
            }

            if(item.getPromotion()==1) {
                txt_quan.setVisibility(View.VISIBLE);
            }else {
                txt_quan.setVisibility(View.GONE);
            }

            // The listener is set only once per holder; because it reads item when clicked, it
            // does not need to be replaced on rebind.
            if(!mGoodsContainer.hasOnClickListeners()) {
                mGoodsContainer.setOnClickListener(v -> JumpUtil.jumpToGoodsDetail(outerAdapter().context, item.getGoodsNo().intValue(), item.getSkuNo().intValue(), true));
            }

            if(operating_status==0){
                btnAdd.setVisibility(View.GONE);
            }else{
                btnAdd.setVisibility(View.VISIBLE);
                // The widget gets the adapter's add callback together with the current item.
                btnAdd.setData(onAddClick,item);
            }
        }

        /**
         * Lets the click lambda reach the outer adapter's context.
         */
        private ShopSearchResultGoodsListAdapter outerAdapter() {
            return ShopSearchResultGoodsListAdapter.this;
        }

    }
}
