/*
 * Shows the shopping cart kept in a locally stored cache object, lets the user select, delete and
 * submit goods, and keeps the screen in step with the store and the server. onCreateView binds the
 * views, registers for cart-change events, wires the listeners in initView and starts a server
 * check of every cached SKU. loadData then redraws the list, totals and submit button from the
 * carCache field. Edit mode swaps submit for delete and backs up the selection in allCheckSkuMap
 * until edit mode is left. Changes are written back through CarCacheUtil.setCarCache, and deleting
 * also posts a CarCacheChangeEvent tagged "shop_car".
 */
package com.quateto.mall.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.adapter.cart.ShopCarAdapter;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.CheckGoodsBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.CacheBeanUtil;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.MsgOneBtnDialog;
import com.quateto.mall.widget.MsgTwoBtnDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCarFragment extends Fragment{

    @BindView(R.id.txt_edit)
    TextView txt_edit;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.linear_all_select)
    LinearLayout linear_all_select;

    @BindView(R.id.img_all_select)
    ImageView img_all_select;

    @BindView(R.id.txt_total_price)
    TextView txt_total_price;

    @BindView(R.id.txt_go_shopping)
    TextView txt_go_shopping;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.btn_delete)
    Button btn_delete;

    @BindView(R.id.linear_footer)
    LinearLayout linear_footer;

    @BindView(R.id.linear_empty)
    LinearLayout linear_empty;

    private MsgTwoBtnDialog deleteDialog;

    private MsgOneBtnDialog submitDialog;

    /**
     * True while the list is in delete mode; flipped by the edit text and forced back to false
     * when the cart is empty or the fragment is shown again.
     */
    private boolean edit = false;

    private ShopCarAdapter shopCarAdapter;

    //购物车缓存对象
    private CarCacheBean carCache;

    /**
     * Selection saved on entering edit mode, keyed by shop id with that shop's checked SKUs; it is
     * restored and set to null on leaving, so it is null outside edit mode.
     */
    private Map<Integer, List<Integer>> allCheckSkuMap;

    /** The goods checks still waiting for an answer, dropped when the fragment is destroyed. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static ShopCarFragment newInstance(){
        Bundle args = new Bundle();
        ShopCarFragment fragment = new ShopCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_car, container, false);
        ButterKnife.bind(this, view);
        // The guard is needed because onCreateView can run again on the same instance when its
        // view is rebuilt, while unregistering happens only in onDestroy; EventBus throws on a
        // second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // The list is first drawn only when this asynchronous check answers, since initView does
        // not call loadData; with no cached SKUs the check returns early and loadData is not
        // reached here.
        checkGoodsValid();
        return view;
    }

    private void initView(){

        if(!SPUtil.isLogin()){
            SPUtil.login(getContext());
        }

        // Read once here; replaced later on leaving edit mode and on change events from other
        // sources.
        carCache = CarCacheUtil.getCarCache();

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        shopCarAdapter = new ShopCarAdapter(getContext());
        recycler.setAdapter(shopCarAdapter);

        img_all_select.setOnClickListener(view -> {
            //点击当前的选中状态
            CacheBeanUtil.setAllCheck(carCache, !carCache.isAllCheck());
            // In edit mode the toggled selection is only drawn, not stored, so leaving edit mode,
            // which reloads the stored cache, drops it.
            if(edit){
                loadData();
            }else{
                // The state only picks a notice: 1 or 3 show one message, 2 another, any other
                // value none; the toggled selection is saved in every case.
                int state = CacheBeanUtil.checkShopAndGoods(carCache);
                if(state == 1 || state == 3){
                    UIUtil.showShortToast(getContext(), "部分商家歇业中");
                }else if(state == 2){
                    UIUtil.showShortToast(getContext(), "部分商品已下架");
                }
                loadData();
                CarCacheUtil.setCarCache(carCache);
            }
        });

        txt_edit.setOnClickListener(view -> {
            edit = !edit;
            setEditable();
            loadData();
        });

        txt_go_shopping.setOnClickListener(view -> {
            IndexActivity.startActivity(getContext(), 0);
        });


        btn_delete.setOnClickListener(view->{
            //删除购物车中选中的商品
            Map<Integer, List<Integer>> checkSkuMap = CacheBeanUtil.getAllCheckSku(carCache);
            if(checkSkuMap == null || checkSkuMap.size() == 0){
                UIUtil.showShortToast(getContext(), "您未选择商品");
                return;
            }

            // Built once and reused; the sure listener reads the carCache field at click time, so
            // it acts on whatever cache is current then, not the one present when the dialog was
            // built.
            if(deleteDialog == null){
                deleteDialog = new MsgTwoBtnDialog(getContext());
                deleteDialog.setContent("确定要删除吗？")
                        .setCancelBtnText("再考虑下")
                        .setClickCancelListener(view1 -> deleteDialog.dismiss())
                        .setClickSureListener(view1 -> {
                            CacheBeanUtil.deleteAllCheck(carCache);
                            CarCacheUtil.setCarCache(carCache);
                            // The "shop_car" tag makes this fragment's own handler redraw without
                            // re-reading the store it just wrote.
                            EventBus.getDefault().post(new CarCacheChangeEvent("shop_car"));
                            loadData();
                            deleteDialog.dismiss();
                        });
                deleteDialog.getCancelBtn().setTextColor(Color.BLACK);
            }
            deleteDialog.show();
        });


        btn_submit.setOnClickListener(v -> {

            //检查提交的商品是否有变化
            HashMap<Integer, List<Integer>> checkSkuMap = CacheBeanUtil.getAllCheckSku(carCache);
            if(checkSkuMap == null || checkSkuMap.size() == 0){
                UIUtil.showShortToast(getContext(), "请选择商品");
                return;
            }

            // Orders go to one shop at a time, so a selection spanning two shop keys, e.g. 3 and
            // 8, is refused before any request is made.
            if(checkSkuMap.size() > 1){
                //暂不支持多店铺下单
                UIUtil.showShortToast(getContext(), "暂不支持多店铺下单");
                return;
            }

            //检查商品有效性
            checkSubmitGoods(checkSkuMap);

        });

    }

    private void setEditable(){

        // Entering edit mode backs up the selection, then clears every check so deletion starts
        // from nothing selected. Leaving it reloads the stored cache, which includes deletions,
        // and reapplies the backup once.
        if(edit){
            txt_edit.setText("完成");
            btn_delete.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
            txt_total_price.setVisibility(View.GONE);
            //备份选中的商品
            allCheckSkuMap = CacheBeanUtil.getAllCheckSku(carCache);
            //取消全选
            CacheBeanUtil.setAllCheck(carCache, false);
            shopCarAdapter.setEdit(true);
        }else{
            txt_edit.setText("编辑");
            btn_delete.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            txt_total_price.setVisibility(View.VISIBLE);
            //获取购物车最新刷新事件结果，及最新的商品及价格信息
            carCache = CarCacheUtil.getCarCache();
            //设置选中
            CacheBeanUtil.setCheckBySku(carCache, allCheckSkuMap);
            allCheckSkuMap = null;
            shopCarAdapter.setEdit(false);
        }
    }

    /**
     * An absent or empty shop map forces edit mode off, which also reloads carCache from the
     * store, and shows the empty layout instead of the list.
     */
    private void loadData(){
        if(carCache == null || carCache.getShopMap() == null || carCache.getShopMap().size() == 0){
            edit = false;
            setEditable();
            showEmptyLayout(true);
            return;
        }

        showEmptyLayout(false);

        double priceBalance = CacheBeanUtil.getBalancePrice(carCache);
        // A balance of -1 enables ordering; any other value is shown as the amount still missing,
        // e.g. 12.5 disables the button and puts 12.5 in its text.
        if(priceBalance == -1){
            //起送
            btn_submit.setEnabled(true);
            btn_submit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            btn_submit.setText("去下单");
        }else{
            btn_submit.setEnabled(false);
            btn_submit.setBackgroundColor(Color.GRAY);
            btn_submit.setText("还差"+priceBalance+"元");
        }

        List<CarCacheBean.CarCacheShop> dataList = new ArrayList<>(carCache.getShopMap().values());
        //店铺排序
        Collections.sort(dataList);
        shopCarAdapter.setDataList(dataList);
        shopCarAdapter.setCarCacheBean(carCache);
        shopCarAdapter.notifyDataSetChanged();
        setImgAllSelectSrc();
        txt_total_price.setText("合计："+getResources().getString(R.string.yuan)+carCache.getAllSelectPrice());

    }


    private void setImgAllSelectSrc(){
        if(carCache.isAllCheck()){
            img_all_select.setImageResource(R.drawable.check_on);
        }else{
            img_all_select.setImageResource(R.drawable.check_off);
        }
    }


    /**
     * 显示空布局
     */
    private void showEmptyLayout(boolean show){

        if(show){
            txt_edit.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);
            linear_footer.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);
        }else{
            txt_edit.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.VISIBLE);
            linear_footer.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);
        }
    }

    /**
     * 检查下单商品的变化
     */
    @SuppressLint("CheckResult")
    private void checkSubmitGoods(final HashMap<Integer, List<Integer>> checkSkuMap){

        //提取所有sku
        List<Integer> checkSkuList = new ArrayList<>();
        // Flattens the per-shop lists into one request list, e.g. {7: [101, 102]} is sent as
        // "101,102"; a selection whose lists are all empty sends nothing.
        for(List<Integer> skuList : checkSkuMap.values()){
            checkSkuList.addAll(skuList);
        }
        if(checkSkuList.size() == 0){
            return;
        }
        String skuListStr = StringUtils.join(checkSkuList, ",");
        // The request runs on the IO scheduler and its result is handled on the main thread; the
        // subscription is kept in disposables so onDestroy can drop it.
        disposables.add(HttpRequest.getHttpService()
                .checkOrderGoods(skuListStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(body->{
                    JSONArray jsonArray = JSON.parseArray(body);
                    // A null or empty array ends the handler with no dialog, no navigation, no
                    // save and no redraw.
                    if(jsonArray!=null && jsonArray.size()>0){
                        int goodsChangeCount = 0;
                        //检查有无变化
                        for(Object object : jsonArray) {
                            CheckGoodsBean checkGoodsBean = JSON.parseObject(object.toString(), CheckGoodsBean.class);
                            //验证商品是否有变化
                            int goodsChangeState = CacheBeanUtil.checkGoodsInfo(carCache, checkGoodsBean);
                            //商品有变化或失效
                            if(goodsChangeState != 0){
                                goodsChangeCount++;
                            }
                        }
                        // The dialog's button only closes it; the redraw below shows carCache as
                        // it now stands.
                        if(goodsChangeCount > 0){
                            //有变化，显示提示框，更新缓存
                            if(submitDialog == null){
                                //商品信息发生变化
                                submitDialog = new MsgOneBtnDialog(getContext(), "下单商品信息有变化变化，请刷新");
                                submitDialog.setCanceledOnTouchOutside(false);
                                submitDialog.setSureText("刷新");
                                submitDialog.setSureClickListener(v -> {
                                    submitDialog.dismiss();
                                });
                            }
                            submitDialog.show();

                        }else{
                            //跳转到下单页面
                            ArrayList<CarCacheBean.CarCacheShop> submitShopList = new ArrayList<>();
                            // Each checked shop gets its checked goods as its submit list before
                            // being passed on; the size check in the submit listener means this
                            // loop runs for a single shop.
                            for(int shopId : checkSkuMap.keySet()){
                                //获取店铺信息
                                CarCacheBean.CarCacheShop carCacheShop = carCache.getShopMap().get(shopId);
                                //获取店铺选中的商品
                                List<CarCacheBean.CarCacheShop.CarCacheGoods> checkGoodsBeans = CacheBeanUtil.getCheckGoodsList(carCacheShop);
                                carCacheShop.setSubmitGoodsList(checkGoodsBeans);
                                submitShopList.add(carCacheShop);
                            }
                            OrderV2Activity.startActivity(getContext(), submitShopList);
                        }

                        //保存购物车最新数据
                        CarCacheUtil.setCarCache(carCache);
                        loadData();
                    }
                }, err -> UIUtil.showShortToast(getContext(), err.getMessage())));


    }


    /**
     * 检查购物车最新状态，同步数据
     */
    @SuppressLint("CheckResult")
    private void checkGoodsValid(){

        //检查商品的有效性
        List<Integer> goodsSkuList = CacheBeanUtil.getAllGoodsSku(carCache);
        // With no cached SKUs no request is sent, so neither the save nor loadData happens here.
        if(goodsSkuList == null || goodsSkuList.size() == 0){
            return;
        }
        String skuListStr = StringUtils.join(goodsSkuList, ",");
        disposables.add(HttpRequest.getHttpService()
                .checkOrderGoods(skuListStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(body->{
                    JSONArray jsonArray = JSON.parseArray(body);
                    if(jsonArray!=null && jsonArray.size()>0){
                        for(Object object : jsonArray){
                            CheckGoodsBean checkGoodsBean = JSON.parseObject(object.toString(), CheckGoodsBean.class);
                            CacheBeanUtil.checkGoodsInfo(carCache, checkGoodsBean);
                        }
                    }
                    // Unlike checkSubmitGoods, the save and redraw run even when the server
                    // returns an empty array.
                    CarCacheUtil.setCarCache(carCache);
                    loadData();
                }, err->{
                   // On failure the cache is neither saved nor redrawn.
                   UIUtil.showShortToast(getContext(), err.getMessage());
                }));

    }

    /**
     * 购物车缓存发生变化时会收到此消息
     * @param event 购物车变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarCacheChange(CarCacheChangeEvent event){
        // Events posted by this fragment's delete keep the in-memory cache, which already holds
        // the change; from any other source the stored cache is read again.
        if(!event.from.equals("shop_car")){
            carCache = CarCacheUtil.getCarCache();
        }
        loadData();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again always leaves edit mode, which reloads carCache from the
        // store, and then rechecks every cached SKU.
        if(!hidden){
            edit=false;
            setEditable();
            checkGoodsValid();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the guarded register in onCreateView; clearing disposables
        // stops pending checks, so their handlers no longer run against a destroyed fragment.
        EventBus.getDefault().unregister(this);
        disposables.clear();
    }
}
