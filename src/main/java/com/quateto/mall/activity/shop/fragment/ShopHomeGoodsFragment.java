/*
 * Shows a store's goods as two linked lists: categories on one side, and a flat goods list where
 * each category's header row (type 2) is followed by its goods rows (type 1). loadGoodsList
 * reshapes the server response: it groups goods by their first catalogue number, folds goods
 * sharing a goods_no into one row holding every variant sorted by price, and reads cart counts and
 * remarks from CarCacheUtil. Cart-change events on EventBus reread the cache for some or all rows
 * and rebuild the per-category totals. Picking a category scrolls the goods list, and scrolling
 * the goods list highlights a category.
 */
package com.quateto.mall.activity.shop.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.ShopFooterCarView;
import com.quateto.mall.adapter.shop.ShopCategoryAdapter;
import com.quateto.mall.adapter.shop.ShopGoodsAdapter;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.ShopGoodsListBean;
import com.quateto.mall.model.ShopInfoBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店首页 - 商品页
 */
public class ShopHomeGoodsFragment extends Fragment {

    @BindView(R.id.recycler_category)
    RecyclerView recycler_category;
    @BindView(R.id.recycler_goods)
    RecyclerView recycler_goods;
    @BindView(R.id.shop_footer_view)
    ShopFooterCarView shop_footer_view;

    /**
     * Store number from the arguments; it is the key for the goods request.
     */
    private int shop_no;
    /**
     * Only categories that ended up with at least one goods, in the response's catalogue order;
     * categoryAdapter reads this same list, so changes need a notify call.
     */
    private List<ShopGoodsListBean.CatalogueBean> shopCategoryList = new ArrayList<>();
    private ShopCategoryAdapter categoryAdapter;
    /**
     * Mixed list of header rows (type 2) and goods rows (type 1), read directly by goodsAdapter;
     * positions here are what goodsNoMap stores.
     */
    private List<ShopGoodsListBean.GoodsBean> goodsList = new ArrayList<>();
    private ShopGoodsAdapter goodsAdapter;
    /**
     * Maps goods_no to the position of that goods' row in goodsList; rebuilt on every load.
     */
    private Map<Integer, Integer> goodsNoMap;
    /**
     * SKU whose row should be scrolled to the top once loading finishes.
     */
    private int location_sku;
    /**
     * While true, onScrolled leaves the category highlight alone; a user drag clears it.
     */
    private boolean isTopSmoothing = false;
    /**
     * Position of the row holding location_sku, or -1 when no row holds it.
     */
    private int location_index = -1;

    private ShopInfoBean shopInfoBean;
    private Disposable disposable;

    /**
     * Values go into the argument bundle so they are still there if the system recreates the
     * fragment.
     */
    public static ShopHomeGoodsFragment newInstance(int shop_no, ShopInfoBean shopInfo,int location_sku) {
        Bundle args = new Bundle();
        args.putInt("shop_no",shop_no);
        args.putSerializable("shop_info",shopInfo);
        args.putInt("location_sku",location_sku);
        ShopHomeGoodsFragment fragment = new ShopHomeGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription follows the
        // fragment's lifetime rather than its view's.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_home_goods, container, false);
        ButterKnife.bind(this, view);

        shop_no = getArguments().getInt("shop_no");
        location_sku = getArguments().getInt("location_sku");
        shopInfoBean = (ShopInfoBean) getArguments().getSerializable("shop_info");

        // initView must run first, because the load's subscriber notifies the adapters created
        // there.
        initView();
        loadGoodsList();
        return view;
    }

    private void initView() {
        shop_footer_view.setShopInfo(shopInfoBean);

        recycler_category.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryAdapter = new ShopCategoryAdapter(getContext(), shopCategoryList);
        // Finds the first header row with the chosen category number and puts it at the top; if no
        // header matches, the list does not move.
        categoryAdapter.setCategorySelectCallBack(catalogue_no -> {
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getType() == 2 && goodsList.get(i).getCategoryNo() == catalogue_no) {
                    ((LinearLayoutManager) recycler_goods.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
        recycler_category.setAdapter(categoryAdapter);

        recycler_goods.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new ShopGoodsAdapter(getContext(), goodsList);
        recycler_goods.setAdapter(goodsAdapter);
        recycler_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A user drag ends any suppression, so later scrolling updates the highlight
                // again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    isTopSmoothing = false;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isTopSmoothing) {
                    // Takes the adapter position of the top visible row. A goods row highlights
                    // its first catalogue, so a goods with catalogues [5, 8] highlights 5; a
                    // header row highlights its own category.
                    int index = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    ShopGoodsListBean.GoodsBean goods = goodsList.get(index);
                    if (goods.getType() == 1)//商品item->查询分类
                        categoryAdapter.setCategorySelect(goods.getCatalogues().get(0));
                    else//分类item
                        categoryAdapter.setCategorySelect(goods.getCategoryNo());
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadGoodsList() {
        // The dialog is dismissed on success, on error, or when the subscription is disposed.
        LoadingDialog loadingDialog = new LoadingDialog(getContext(), "商品加载中...");
        loadingDialog.show();
        // The request runs on the io scheduler, but observeOn(mainThread) comes before the
        // flatMaps. Parsing and the list mutations therefore run on the main thread, the same
        // thread the adapters read from.
        disposable = HttpRequest.getHttpService()
                .getShopGoodsList(shop_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .flatMap(jsonData -> {
                    // The preceding ResponseFunction step yields the payload that is parsed here.
                    ShopGoodsListBean shopGoodsListBean = JSON.parseObject(jsonData, ShopGoodsListBean.class);
                    List<ShopGoodsListBean.CatalogueBean> catalogues = shopGoodsListBean.getCatalogue();
                    List<ShopGoodsListBean.GoodsBean> goods = shopGoodsListBean.getGoods();
                    // The lists are cleared rather than replaced because the adapters hold these
                    // exact instances.
                    shopCategoryList.clear();
                    goodsList.clear();
                    //排序
                    List<Integer> categories = new ArrayList<>();//存储已查询过的分类号
                    goodsNoMap = new HashMap<>();

                    List<ShopGoodsListBean.GoodsBean> tempList = new ArrayList<>();
                    // Each catalogue pass claims every remaining goods whose first catalogue
                    // equals it, then removes them from the response list. Goods matching no
                    // catalogue are dropped. Example: catalogues [1, 2] and goods g1(cat 2, no
                    // 10), g2(cat 1, no 11), g3(cat 2, no 10) give [header 1, g2, header 2, g1
                    // with variants [g1, g3]] and the map {11: 1, 10: 3}.
                    for (ShopGoodsListBean.CatalogueBean catalogue : catalogues) {
                        int catalogue_no = catalogue.getCatalogue_no();
                        tempList.clear();//临时存储查询到的所有商品,方便删除
                        for (int i = 0; i < goods.size(); i++) {
                            ShopGoodsListBean.GoodsBean goodsItem = goods.get(i);
                            if (goodsItem.getCatalogues().get(0) == catalogue_no) {
                                tempList.add(goodsItem);
                                //1 加入分类
                                if (!categories.contains(catalogue_no)) {
                                    categories.add(catalogue_no);
                                    shopCategoryList.add(catalogue);
                                    ShopGoodsListBean.GoodsBean categoryItem = new ShopGoodsListBean.GoodsBean();
                                    categoryItem.setType(2);
                                    categoryItem.setCategoryNo(catalogue.getCatalogue_no());
                                    categoryItem.setCategory_name(catalogue.getCatalogue_name());
                                    goodsList.add(categoryItem);
                                }
                                //加入商品
                                goodsItem.setType(1);
                                goodsItem.setShopInfoBean(shopInfoBean);
                                // Cart quantities come from the cache by store and SKU; the
                                // category total sums the counts of every variant, including
                                // merged ones.
                                CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = CarCacheUtil.getGoodsBySku(goodsItem.getShopInfoBean().getShop_no(), goodsItem.getSku_no());
                                if (carCacheGoods != null) {
                                    goodsItem.setCount(carCacheGoods.getCount());
                                    goodsItem.setRemark(carCacheGoods.getRemark());
                                    catalogue.setCount(Arith.add(catalogue.getCount(), carCacheGoods.getCount()));
                                }
                                //合并规格商品
                                if (goodsNoMap.containsKey(goodsItem.getGoods_no())) {
                                    ShopGoodsListBean.GoodsBean mainGoods = goodsList.get(goodsNoMap.get(goodsItem.getGoods_no()));
                                    mainGoods.setSpecs(true);
                                    if (mainGoods.getSpecsGoods() == null) {
                                        List<ShopGoodsListBean.GoodsBean> specsGoods = new ArrayList<>();
                                        specsGoods.add(mainGoods);
                                        mainGoods.setSpecsGoods(specsGoods);
                                    }
                                    mainGoods.getSpecsGoods().add(goodsItem);
                                } else {
                                    goodsList.add(goodsItem);
                                    // The stored position is the index just added, which is size
                                    // minus one.
                                    goodsNoMap.put(goodsItem.getGoods_no(), goodsList.size() - 1);
                                }
                            }
                        }
                        //移除已查询的商品
                        for (ShopGoodsListBean.GoodsBean goodsBean : tempList) {
                            goods.remove(goodsBean);
                        }
                    }
                    // The first category starts highlighted, matching the top of the goods list.
                    if (!shopCategoryList.isEmpty())
                        shopCategoryList.get(0).setSelected(true);

                    //合并规格商品排序
                    ShopGoodsListBean.GoodsBean goods0;
                    // Second pass: for each merged row, variants are bubble-sorted by goods_price
                    // ascending. The swap happens only on strictly lower prices, so equal prices
                    // keep their order. The cheapest variant then replaces the row at the same
                    // index, so goodsNoMap stays valid. Example: prices [12, 8, 10] become [8, 10,
                    // 12], and the 8 variant is shown.
                    for (int j = 0; j < goodsList.size(); j++) {
                        goods0 = goodsList.get(j);
                        if (goods0.getType() == 1 && goods0.isSpecs()) {
                            List<ShopGoodsListBean.GoodsBean> specsGoods = goods0.getSpecsGoods();
                            //排序
                            for (int i = 0; i < specsGoods.size() - 1; i++) {
                                for (int m = 0; m < specsGoods.size() - 1 - i; m++)
                                    if (specsGoods.get(m+1).getGoods_price() < specsGoods.get(m).getGoods_price()) {
                                        ShopGoodsListBean.GoodsBean goodsBean = specsGoods.get(m);
                                        specsGoods.set(m,specsGoods.get(m+1));
                                        specsGoods.set(m+1,goodsBean);
                                    }
                            }
                            specsGoods.get(0).setSpecs(true);
                            specsGoods.get(0).setSpecsGoods(specsGoods);
                            goodsList.set(j, specsGoods.get(0));
                            // A merged row counts as the target if any of its variants has
                            // location_sku; a plain row must match directly. When several rows
                            // match, the last one wins.
                            boolean isContain = false;
                            for (ShopGoodsListBean.GoodsBean goodsBean2 : specsGoods) {
                                if(goodsBean2.getSku_no() == location_sku)
                                    isContain = true;
                            }
                            if(isContain)
                                location_index = j;
                        }else if(goods0.getType() == 1 && goods0.getSku_no() == location_sku)
                            location_index = j;
                    }

                    // The subscriber reads the location_index field rather than this emitted
                    // value.
                    return Observable.just(location_index);
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(loadingDialog::dismiss)
                .subscribe(rst -> {
                    // Both adapters are notified before scrolling, so the target position exists
                    // in the list.
                    categoryAdapter.notifyDataSetChanged();
                    goodsAdapter.notifyDataSetChanged();
                    if(this.location_index != -1) {
                        ((LinearLayoutManager) recycler_goods.getLayoutManager()).scrollToPositionWithOffset(this.location_index, 0);
                    }

                    loadingDialog.dismiss();
                }, e -> {
                    loadingDialog.dismiss();
                    // Failures only show the error message; the lists stay cleared or hold
                    // whatever the failed pass left in them.
                    UIUtil.showShortToast(getContext(), e.getMessage());
                });
    }

    //刷新分类
    public void refreshCategory() {
        // Rebuilds the totals from the counts already held in memory, without reading the cart
        // cache. Each variant is added to the category of its own first catalogue. Example: two
        // variants in category 3 with counts 2 and 1.5 give a total of 3.5.
        for (ShopGoodsListBean.CatalogueBean catalogue : shopCategoryList) {
            catalogue.setCount(0);
        }
        for (ShopGoodsListBean.GoodsBean goods : goodsList) {
            if (goods.getType() == 1) {
                if (goods.isSpecs()) {
                    for (ShopGoodsListBean.GoodsBean goodsItem : goods.getSpecsGoods()) {
                        for (ShopGoodsListBean.CatalogueBean catalogue : shopCategoryList) {
                            if (catalogue.getCatalogue_no() == goodsItem.getCatalogues().get(0)) {
                                catalogue.setCount(Arith.add(catalogue.getCount(), goodsItem.getCount()));
                                break;
                            }
                        }
                    }
                } else {
                    for (ShopGoodsListBean.CatalogueBean catalogue : shopCategoryList) {
                        if (catalogue.getCatalogue_no() == goods.getCatalogues().get(0)) {
                            catalogue.setCount(Arith.add(catalogue.getCount(), goods.getCount()));
                            break;
                        }
                    }
                }
            }
        }
        categoryAdapter.notifyDataSetChanged();
    }

    //刷新商品列表
    private void refreshGoodsList() {
        // Full refresh: totals are zeroed first, because refreshGoodsItem adds into them while
        // rereading each goods row from the cache.
        for (ShopGoodsListBean.CatalogueBean catalogue : shopCategoryList) {
            catalogue.setCount(0.0);
        }
        for (ShopGoodsListBean.GoodsBean goods : goodsList) {
            if (goods.getType() == 1) {
                refreshGoodsItem(goods);
            }
        }
        categoryAdapter.notifyDataSetChanged();
        goodsAdapter.notifyDataSetChanged();
    }

    //按照商品号刷新商品
    private void refreshGoodsWithNo(List<Integer> goodsNoList) {
        // Only the listed goods are reread, and then all category totals are rebuilt from every
        // goods row. goods_no values missing from goodsNoMap are ignored.
        for (ShopGoodsListBean.CatalogueBean catalogue : shopCategoryList) {
            catalogue.setCount(0.0);
        }
        for (int goodsNo : goodsNoList) {
            if (goodsNoMap.containsKey(goodsNo)) {
                Integer position = goodsNoMap.get(goodsNo);
                ShopGoodsListBean.GoodsBean goods = goodsList.get(position);
                refreshGoodsItem(goods);
                // Only the refreshed row is redrawn; header rows and other rows are not notified.
                goodsAdapter.notifyItemChanged(position);
            }
        }
        // Recomputes every total from all rows, which replaces the partial sums refreshGoodsItem
        // added above.
        refreshCategory();
    }

    //刷新商品
    private void refreshGoodsItem(ShopGoodsListBean.GoodsBean goods) {
        // A missing cache entry resets the count to 0 and the remark to empty, so goods taken out
        // of the cart show as cleared. Totals are added to, not set, so callers zero them first.
        if (!goods.isSpecs()) {
            CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = CarCacheUtil.getGoodsBySku(goods.getShopInfoBean().getShop_no(), goods.getSku_no());
            if (carCacheGoods != null) {
                goods.setCount(carCacheGoods.getCount());
                goods.setRemark(carCacheGoods.getRemark());
            } else {
                goods.setCount(0.0);
                goods.setRemark("");
            }
            for (ShopGoodsListBean.CatalogueBean catalogue : shopCategoryList) {
                if (catalogue.getCatalogue_no() == goods.getCatalogues().get(0)) {
                    catalogue.setCount(Arith.add(catalogue.getCount(), goods.getCount()));
                    break;
                }
            }
        } else {
            for (ShopGoodsListBean.GoodsBean goodsItem : goods.getSpecsGoods()) {
                CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = CarCacheUtil.getGoodsBySku(goodsItem.getShopInfoBean().getShop_no(), goodsItem.getSku_no());
                if (carCacheGoods != null) {
                    goodsItem.setCount(carCacheGoods.getCount());
                    goodsItem.setRemark(carCacheGoods.getRemark());
                } else {
                    goodsItem.setCount(0.0);
                    goodsItem.setRemark("");
                }
                for (ShopGoodsListBean.CatalogueBean catalogue : shopCategoryList) {
                    if (catalogue.getCatalogue_no() == goodsItem.getCatalogues().get(0)) {
                        catalogue.setCount(Arith.add(catalogue.getCount(), goodsItem.getCount()));
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarCachChangeEvent(CarCacheChangeEvent event) {
        // Events from "shop_home" only recompute the category totals from the counts in memory.
        // Other events reread the cache for the listed goods numbers, or for every row when no
        // list is given. The footer is updated after every event, with null as the argument.
        if (event.from.equals("shop_home"))
            refreshCategory();
        else {
            if (event.goodsNoList != null && event.goodsNoList.size() > 0) {//刷新部分
                refreshGoodsWithNo(event.goodsNoList);
            } else {
                refreshGoodsList();
            }
        }
        shop_footer_view.setCarCache(null);
    }

    /**
     * Linear search over the categories; returns null when no number matches.
     */
    private String getCategoryName(int catalogue_no) {
        for (ShopGoodsListBean.CatalogueBean catalogue : shopCategoryList) {
            if (catalogue_no == catalogue.getCatalogue_no())
                return catalogue.getCatalogue_name();
        }
        return null;
    }

    //对所有商品按分类号排序
    private void sortGoodsList(List<ShopGoodsListBean.GoodsBean> goodsDels) {
        // In-place bubble sort, ascending by first catalogue number; the swap happens only on a
        // strictly smaller number, so equal numbers keep their order.
        ShopGoodsListBean.GoodsBean temp;
        for (int i = 0; i < goodsDels.size() - 1; i++) {
            for (int j = 0; j < goodsDels.size() - 1 - i; j++) {
                if (goodsDels.get(j + 1).getCatalogues().get(0) < goodsDels.get(j).getCatalogues().get(0)) {
                    temp = goodsDels.get(j);
                    goodsDels.set(j, goodsDels.get(j + 1));
                    goodsDels.set(j + 1, temp);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing cancels a load still running; the doOnDispose step then dismisses the loading
        // dialog.
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
