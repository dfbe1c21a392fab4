/*
 * A two-pane shop menu: a catalogue list on the left and a flat goods list on the right.
 * setAddClick must be called after the attribute constructor: it reads the shop, builds the goods
 * adapter and asks ShopApi for the goods, which answer through the handler as message 1. initData
 * then fills the catalogues, flattens them into goodsList, merges cart quantities into
 * per-catalogue badges and may jump to a requested SKU. Catalogue clicks scroll the goods to that
 * catalogue's first row, while goods scrolling updates the sticky header and the checked
 * catalogue. The index and move fields carry a pending scroll from moveToPosition into the scroll
 * listener.
 */
package com.quateto.mall.activity.shop.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.DetailActivity;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.adapter.shop.CatalogueAdapter;
import com.quateto.mall.adapter.shop.GoodsAdapter;
import com.quateto.mall.api.shop.ShopApi;
import com.quateto.mall.model.Catalogue;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class ListContainer extends LinearLayout {
    private String TAG = "ListContainer";
    private Context mContext;
    public CatalogueAdapter typeAdapter;
    public GoodsAdapter goodsAdapter;
    private RecyclerView rvType;
    private RecyclerView rvGoods;
    private TextView tvStickyHeaderView;//吸附HeaderView上的标题
    private View stickView;//吸附的HeaderView
    /**
     * Created in initHandler and handed to ShopApi in getData, so the goods response comes back
     * through handleMessage.
     */
    private Handler     handler;
    /**
     * Shared by reference with typeAdapter, so initData clears and refills this same list instead
     * of replacing it.
     */
    private List<Catalogue> typeBeans;
    private Shop shop;

    /**
     * Every catalogue's goods concatenated in catalogue order; its positions are the goods adapter
     * positions used by the click and jump logic. Created in setAddClick.
     */
    private List<Goods> goodsList;

    public ListContainer(Context context) {
        super(context);
    }

    /**
     * The init steps run in order: initListener needs the views found by initView, and the handler
     * must exist before setAddClick triggers getData.
     */
    public ListContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        inflate(mContext, R.layout.view_listcontainer,this);
        initView();
        initListener();
        initHandler();
    }

    /**
     * Kept as a field because moveToPosition and the scroll listener both ask it for visible
     * positions.
     */
    private LinearLayoutManager linearLayoutManager;
    private void initView() {
        rvType = findViewById(R.id.rvType);
        rvGoods = findViewById(R.id.rvGoods);
        linearLayoutManager=new LinearLayoutManager(this.mContext);
        rvGoods.setLayoutManager(linearLayoutManager);
        ((DefaultItemAnimator) rvGoods.getItemAnimator()).setSupportsChangeAnimations(false);
        stickView = findViewById(R.id.stick_header);
        tvStickyHeaderView = (TextView) findViewById(R.id.tv_header);

        rvType.setLayoutManager(new LinearLayoutManager(this.mContext));
        typeBeans=new ArrayList<>();
        typeAdapter = new CatalogueAdapter(typeBeans,this.mContext);
        // A blank 50dp footer so the last catalogue can scroll clear of the bottom edge.
        View view = new View(this.mContext);
        view.setMinimumHeight(ViewUtils.dip2px(this.mContext,50));
        typeAdapter.addFooterView(view);
        typeAdapter.bindToRecyclerView(rvType);
        rvType.addItemDecoration(new SimpleDividerDecoration(this.mContext));
        ((DefaultItemAnimator) rvType.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initListener() {

        rvType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Category clicks are ignored while the goods list is still moving, so the jump
                // does not fight a fling in progress.
                if (rvGoods.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
                // Any touch on the goods list sets this back to false.
                typeAdapter.fromClick = true;
                typeAdapter.setChecked(position);
                // The first goods row of a catalogue sits after all rows of earlier catalogues:
                // with sizes 3, 5 and 2, clicking position 2 gives 3 + 5 = 8. This holds only
                // while goodsList is built as in getGoodsList.
                int count = 0;
                for (int i= 0; i < position; i++) {
                    count += typeBeans.get(i).getGoodsList().size();
                }
                // index is set before the call because the scroll listener reads index, not the
                // argument, for the second step.
                index = count;
                moveToPosition(index);
            }
        });
        rvGoods.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter,view,position);
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception here, such as a position outside goodsList or shop still null, is
                // caught and the click does nothing.
                try {
                    Goods g=goodsList.get(position);
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    Bundle bundle=new Bundle();
                    // DetailActivity receives the shop and goods ids plus the shop's operating
                    // status as int extras.
                    bundle.putInt("shop_no",shop.getShopNo());
                    bundle.putInt("sku_no", g.getSkuNo());
                    bundle.putInt("goods_no", g.getGoodsNo());
                    bundle.putInt("operating_status", shop.getOperating_status());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        rvGoods.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                typeAdapter.fromClick = false;
                // Returning false leaves the touch to RecyclerView, so scrolling still works.
                return false;
            }
        });
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Second step of a jump to a row below the screen: scrollToPosition only brought
                // it into view, so on the next scroll callback the list is moved by that row's top
                // to pin it to the top.
                if(move) {
                    move = false;
                    //获取要置顶的项在当前屏幕的位置，index是记录的要置顶项在RecyclerView中的位置
                    int n = index - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.scrollBy(0, top);
                    }
                }else {
                    // Probes the row 5px below the top, at mid-width; only rows carrying a content
                    // description count as catalogue headers.
                    View stickyInfoView = recyclerView.findChildViewUnder(
                            stickView.getMeasuredWidth() / 2, 5);

                    if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                        tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));//更新吸附的HeaderView的值，顶部第一个可见的“header”的值
                        // The header row's view id is handed to typeAdapter to mark the catalogue
                        // as checked.
                        typeAdapter.setType(stickyInfoView.getId());
                    }
                    //不停的调用，获取吸附的HeaderView 下一个“header”的 View
                    View transInfoView = recyclerView.findChildViewUnder(
                            stickView.getMeasuredWidth() / 2, stickView.getMeasuredHeight() + 1);

                    if (transInfoView != null && transInfoView.getTag() != null) {

                        //根据下一个“header”的位置计算吸附HeaderView的Y偏移
                        int transViewStatus = (int) transInfoView.getTag();
                        int dealtY = transInfoView.getTop() - stickView.getMeasuredHeight();

                        // The tag must be an Integer or the cast above throws. With HAS_STICKY_VIEW
                        // the header slides up with the incoming row: for a 40px header and a row
                        // top at 25, the shift is -15. The shift returns to 0 once the row reaches
                        // the top, and NONE_STICKY_VIEW always resets it.
                        if (transViewStatus == GoodsAdapter.HAS_STICKY_VIEW) {
                            if (transInfoView.getTop() > 0) {
                                stickView.setTranslationY(dealtY);
                            } else {
                                stickView.setTranslationY(0);
                            }
                        } else if (transViewStatus == GoodsAdapter.NONE_STICKY_VIEW) {
                            stickView.setTranslationY(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Has no body, so calling it changes nothing.
     */
    public void updateBadgeByGoods() {
    }

    /**
     * Requires setAddClick first, since it uses goodsAdapter and paramMap; null or empty data
     * leaves both lists as they were.
     */
    private void initData(JSONObject data) {
        Log.i("shop-time", "build-data-start:" + System.currentTimeMillis());
        if (data != null && data.size() > 0) {
            typeBeans.clear();
            typeBeans.addAll(CartDto.getCatalogues(data));
            // Rebuilds goodsList and the badges before both adapters are told to redraw.
            getGoodsList();
            typeAdapter.notifyDataSetChanged();
            goodsAdapter.notifyDataSetChanged();
            // The value under "sku_no" must be an Integer or absent, otherwise the cast throws.
            Integer sku_no = (Integer)paramMap.get("sku_no");
            if(sku_no != null && sku_no > 0) {
                // index counts the rows before the first row whose SKU, or any variant SKU for
                // spec goods, matches; a match on the third row gives 2. With no match it ends at
                // goodsList.size(), just past the last goods row.
                index = 0;
                Goods goods;
                search:
                for(int i=0 ; i<goodsList.size() ; i++){
                    goods = goodsList.get(i);
                    if(goods.isSpecs()){
                        for(Goods g : goods.specsGoods){
                            if(g.getSkuNo().intValue() == sku_no.intValue()){
                                break search;
                            }
                        }
                    }else {
                        if(goods.getSkuNo().intValue() == sku_no.intValue()){
                            // With only one loop level here, this plain break leaves the same loop
                            // as break search.
                            break;
                        }
                    }
                    index += 1;
                }
                moveToPosition(index);
            }
        }
        Log.i("shop-time", "build-data-end:" + System.currentTimeMillis());
    }

    private void initHandler() {
        // Uses the Looper of the thread that builds the view, so messages are handled there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 1 is the goods response requested in getData, with a JSONObject as
                    // its obj.
                    case 1:
                        JSONObject data = (JSONObject) msg.obj;
                        data.toString();
                        Log.i("shop-time", "load-data-end:" + System.currentTimeMillis());
                        initData(data);
                        break;
                    case 10:
                        if (msg.obj != null) {
                            msg.obj.toString();
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Sorts in place by ascending price with a bubble sort; swaps happen only on a strictly lower
     * price, so equal prices keep their order, e.g. 5, 3, 4 becomes 3, 4, 5.
     */
    private void sortFlowData(List<Goods> data)
    {
        for (int i = 0; i < data.size() - 1; i++) {
            for (int j = 0; j < data.size() - 1 - i; j++) {
                if (data.get(j + 1).getGoodsPrice() < data.get(j).getGoodsPrice()) {
                    Goods temp = data.get(j);
                    data.set(j,data.get(j + 1));
                    data.set(j + 1 ,temp);
                }
            }
        }
    }

    /**
     * Requires shop and goodsList from setAddClick. It changes the catalogues' own goods lists in
     * place, swapping each spec group for its cheapest variant, then merges cart quantities and
     * sums them per catalogue into map for the badges.
     */
    public void getGoodsList() {
        HashMap<Integer, Double> map = new HashMap<>();

        // Cart goods stored for this shop, matched below by SKU number.
        List<Goods> cartList = CartDto.getGoodsList(this.shop.getShopNo());

        goodsList.clear();
        for (int i= 0; i < typeBeans.size(); i++) {
            if(goodsList != null) {
                Catalogue categoryBean = typeBeans.get(i);
                List<Goods> commodityInfoBeans = categoryBean.getGoodsList();

                for(int m = 0 ; m<commodityInfoBeans.size() ; m++){
                    if(commodityInfoBeans.get(m).isSpecs()){
                        //规格品则将起始显示的SKU调整为价格最低的商品
                        List<Goods> specsList = new ArrayList<>();
                        specsList.addAll(commodityInfoBeans.get(m).specsGoods);
                        // Cheapest variant with a strict comparison, so the first of equal prices
                        // wins: prices 12, 9, 9 pick the first 9.
                        Goods checkGoods = specsList.get(0);
                        for(int n = 1; n<specsList.size() ; n++){
                            if(specsList.get(n).getGoodsPrice() < checkGoods.getGoodsPrice()){
                                checkGoods = specsList.get(n);
                            }
                        }
                        checkGoods.setSpecs(true);
                        sortFlowData(specsList);
                        // The chosen variant becomes the row itself, carrying a price-sorted copy
                        // of all variants, itself included.
                        checkGoods.specsGoods = specsList;
                        commodityInfoBeans.set(m, checkGoods);
                    }
                }

                if(cartList != null && cartList.size()>0) {
                    nextCartGoods:
                    for (Goods goods : cartList) {
                        for (Goods commodityInfoBean : commodityInfoBeans) {
                            if (commodityInfoBean.isSpecs()) {
                                for (int j = 0; j < commodityInfoBean.specsGoods.size(); j++) {
                                    Goods cart = commodityInfoBean.specsGoods.get(j);
                                    if (cart.getSkuNo().intValue() == goods.getSkuNo().intValue()) {
                                        cart.setQuantity(goods.getQuantity());
                                        if (map.containsKey(cart.getCatalogueNo())) {
                                            // Quantities add up per catalogue number: SKUs with 2
                                            // and 1 in catalogue 7 give map entry 7 = 3.0.
                                            map.put(cart.getCatalogueNo(), map.get(cart.getCatalogueNo()) + cart.getQuantity());
                                        } else {
                                            map.put(cart.getCatalogueNo(), cart.getQuantity());
                                        }
                                        // A variant match finishes this cart item and moves on to
                                        // the next one; the plain-row break below does the same.
                                        continue nextCartGoods;
                                    }
                                }
                            }
                            if (commodityInfoBean.getSkuNo().intValue() == goods.getSkuNo().intValue()) {
                                commodityInfoBean.setQuantity(goods.getQuantity());
                                if (map.containsKey(commodityInfoBean.getCatalogueNo())) {
                                    map.put(commodityInfoBean.getCatalogueNo(), map.get(commodityInfoBean.getCatalogueNo()) + commodityInfoBean.getQuantity());
                                } else {
                                    map.put(commodityInfoBean.getCatalogueNo(), commodityInfoBean.getQuantity());
                                }
                                break;
                            }
                        }
                    }
                }

                goodsList.addAll(commodityInfoBeans);
            }
        }
        // Catalogues without cart goods get no entry in map.
        typeAdapter.updateBadge(map);
    }

    //同步购物车中对应SKU的数量到商品列表
    public void refreshGoodsData(Goods goods) {
        // Only the first row or variant with the same SKU is updated, and a missing SKU changes
        // nothing; each update redraws the whole goods list.
        search:
        for (Goods commodityInfoBean : goodsList) {
            if(commodityInfoBean.isSpecs()){
                for (Goods good : commodityInfoBean.specsGoods) {
                    if (good.getSkuNo().intValue() == goods.getSkuNo().intValue()) {
                        good.setQuantity(goods.getQuantity());
                        goodsAdapter.notifyDataSetChanged();
                        break search;
                    }
                }
            }else {
                if (commodityInfoBean.getSkuNo().intValue() == goods.getSkuNo().intValue()) {
                    commodityInfoBean.setQuantity(goods.getQuantity());
                    goodsAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Target position in goodsList, shared with the scroll listener for the second scroll step.
     */
    private int index;
    /**
     * Set while a jump still needs its second step in onScrolled; cleared there.
     */
    private boolean move;
    /**
     * Three cases by where n sits against the visible rows. At or above the first row,
     * scrollToPosition lifts it to the top; on screen, scrolling by its top pins it; below the
     * screen it needs a second step, which reads index, so callers set index to n first.
     */
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int firstItemCompletely = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        int lastItemCompletely = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        boolean atOrBeforeFirstVisible = (n <= firstItem);
        boolean atOrBeforeLastVisible = (n <= lastItem);
        //然后区分情况
        if (atOrBeforeFirstVisible) {
            //当要置顶的项在当前显示的第一个项的前面时
            rvGoods.scrollToPosition(n);
        } else if (atOrBeforeLastVisible) {
            //当要置顶的项已经在屏幕上显示时
            int top = rvGoods.getChildAt(n - firstItem).getTop();
            rvGoods.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            rvGoods.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }
    //试着点击有平滑滚动的效果的方法
    private void smoothMoveToPosition(int n) {
        // First and last visible positions taken from the attached child views rather than the
        // layout manager.
        int firstItem = rvGoods.getChildLayoutPosition(rvGoods.getChildAt(0));//第一个可见的ITEM
        int lastItem = rvGoods.getChildLayoutPosition(rvGoods.getChildAt(rvGoods.getChildCount() - 1));//最后一个可见的ITEM
        Log.e("postion", n + "---" + firstItem  + lastItem);
        if (n < firstItem) {
            //如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            rvGoods.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            //跳转位置在第一个可见项之后，且已经显示在了屏幕里，就smoothScrollBy来滚动到指定位置
            int movePosition = n - firstItem;
            if (movePosition >= 0 && movePosition < rvGoods.getChildCount()) {
                int top = rvGoods.getChildAt(movePosition).getTop();
                rvGoods.smoothScrollBy(0, top);
            }
        } else {
            //如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            //再由滚动监听根据move标记完成置顶
            rvGoods.smoothScrollToPosition(n);
            // Unlike moveToPosition, this sets index itself before asking the scroll listener to
            // finish the jump.
            index = n;
            move = true;
        }
    }


    /**
     * Caller's parameters; only "sku_no" is read, in initData, to pick the first row to show.
     */
    private HashMap<String, Object> paramMap;
    /**
     * Creates goodsList and the goods adapter, then starts loading. Calling it again replaces both
     * and loads once more.
     */
    public void setAddClick(AddWidget.OnAddClick addClick, HashMap<String, Object> paramMap) {

        shop= SPUtil.getShop();
        this.paramMap = paramMap;
        goodsList=new ArrayList<>();
        goodsAdapter= new GoodsAdapter(goodsList,shop,addClick,this.mContext);
        View view = new View(this.mContext);
        view.setMinimumHeight(ViewUtils.dip2px(this.mContext,50));
        goodsAdapter.addFooterView(view);
        goodsAdapter.bindToRecyclerView(rvGoods);
        getData();
    }

    private void getData() {
        Log.i("shop-time", "load-data-start:" + System.currentTimeMillis());
        // The what code 1 given here is the case handleMessage sends to initData.
        new ShopApi(this.mContext).listGoods(shop.getShopNo(),handler, 1);
    }


}
