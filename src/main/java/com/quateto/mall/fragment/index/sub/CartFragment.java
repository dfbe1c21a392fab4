/*
 * Shows the shopping cart, checks it against the server, and sends the chosen goods to the order
 * screen. The cart is read from the disk cache, grouped by shop number, and shown through
 * CartAdapter. On load, initData sends the cached SKU numbers to OrderApi, and the reply comes
 * back to handler case 1. buildData then merges that reply into the cache, and reFreshData
 * rebuilds shopList and asks ShopApi for each shop's minimum order amount. Checkout paths re-check
 * SKUs the same way, then start OrderV2Activity with a "shop_map" bundle. CartEvent and
 * ShopFinishEvent arrive through EventBus to refresh totals or reload the cart.
 */
package com.quateto.mall.fragment.index.sub;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.activity.shop.ShopIndexActivity;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.adapter.cart.CartAdapter;
import com.quateto.mall.api.order.OrderApi;
import com.quateto.mall.api.shop.ShopApi;
import com.quateto.mall.event.CartEvent;
import com.quateto.mall.event.ShopFinishEvent;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.Utils;
import com.quateto.mall.util.cache.CacheName;
import com.quateto.mall.util.cache.DiskLruCacheUtil;
import com.mylhyl.superdialog.SuperDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives row clicks and whole-shop deletions from the adapter, and button clicks from the
 * layout.
 */
@Deprecated
public class CartFragment extends Fragment implements CartAdapter.OnRecyclerViewItemClickListener, View.OnClickListener, CartAdapter.OnDeleteClickListener{



private String TAG = "CartFragment";
//全选
@BindView(R.id.cb_all_selected)
CheckBox cb_all_selected;
//删除
@BindView(R.id.btn_delete)
TextView btn_delete;
//提交订单
@BindView(R.id.btn_submit)
Button btn_submit;
//编辑/完成
@BindView(R.id.txt_right)
TextView txt_right;
//标题
@BindView(R.id.txt_title)
TextView txt_title;
//购物车订单
@BindView(R.id.rlv_sellers)
RecyclerView rlv_sellers;
//无数据图标
@BindView(R.id.ll_no_data)
LinearLayout llNoData;
//编辑状态下的布局
@BindView(R.id.ll_select_del)
LinearLayout llSelectDel;
//非编辑状态下的布局
@BindView(R.id.ll_cart_bg)
LinearLayout ll_cart_bg;
//无数据去逛逛
@BindView(R.id.tv_no_data_togo)
TextView tvNoDataTogo;

/**
 * Shows the message text carried by each CartEvent.
 */
@BindView(R.id.tv_total_amount)
TextView tv_total_amount;

/**
 * Shows the total label, the currency string and the adapter's total price; it is rewritten by the
 * select-all box, by CartEvent and on leaving edit mode.
 */
@BindView(R.id.txt_all_price)
TextView txt_all_price;
@BindView(R.id.tv_total_name)
TextView tv_total_name;

/**
 * Select-all box of the price bar, used outside edit mode; cb_all_selected is its counterpart in
 * the edit-mode delete bar.
 */
@BindView(R.id.check_all_select)
CheckBox check_all_select;

@BindView(R.id.linear_all_price)
LinearLayout linear_all_price;

/**
 * Single-shop order button; messageEventBus disables it while the one selected shop is below its
 * minimum amount.
 */
@BindView(R.id.btn_go_order)
Button btn_go_order;

private OrderApi orderApi;

/**
 * Shared reply target for the initial SKU check (what 1) and the checkout check (STATE_CHECK);
 * initHandler must create it before initData passes it on.
 */
private Handler handler;

private ShopApi shopApi;

private CartAdapter cartAdapter;

/**
 * The adapter holds this same list instance, so it is only cleared and refilled in place;
 * assigning a new list would leave the adapter showing the old one.
 */
private List<Shop> shopList;


/**
 * Maps a shop number to its minimum order amount as a string. It is filled asynchronously by
 * reFreshData and stays null until the first reply arrives.
 */
private Map<Integer,String> minOrderMoneyMap;
/**
 * Stores the shop number under the "args" key of the fragment arguments.
 */
public static CartFragment newInstance(String shopNo) {
		CartFragment recruit = new CartFragment();
		Bundle bundle = new Bundle();
		bundle.putString("args", shopNo);
		recruit.setArguments(bundle);
		return recruit;
	}

@Override
@Nullable
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cart, container, false);
		ButterKnife.bind(this, view);
		// The check avoids registering twice, because the view can be recreated while the instance
		// lives on, and unregistering happens only in onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Order matters: initView creates cartAdapter, which initListener attaches to, and
		// initHandler creates the handler that initData hands to the API.
		initView();
		initListener();
		initHandler();
		initData();
		return view;
	}

private void initView() {
		txt_title.setText(getResources().getString(R.string.item_cart));
		txt_right.setVisibility(View.VISIBLE);
		txt_right.setText(getResources().getString(R.string.edit));
		shopList = new ArrayList<>();
		cartAdapter = new CartAdapter(getContext(), shopList);
		// The adapter's per-shop order button goes through the same onClickShopToOrder path as
		// btn_go_order.
		cartAdapter.setOnClickShopToOrder(onClickShopToOrder);
		rlv_sellers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		rlv_sellers.setAdapter(cartAdapter);
		orderApi= new OrderApi(getContext());
		shopApi = new ShopApi(getContext());
	}

private void initListener() {
		cb_all_selected.setOnClickListener(this);
		txt_right.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		cartAdapter.setOnItemClickListener(this);
		cartAdapter.setOnDeleteClickListener(this);
		tvNoDataTogo.setOnClickListener(this);
		
		// Pushes the box's new checked state to every item through the adapter, then recomputes
		// the displayed total.
		check_all_select.setOnClickListener(new View.OnClickListener() 
		{
				
				@Override
				public void onClick(View view) 
				{
					check_all_select.setChecked(check_all_select.isChecked());
					cartAdapter.setAllselect(check_all_select.isChecked());
					txt_all_price.setText("合计："+getContext().getResources().getString(R.string.yuan)+cartAdapter.getAllPrice());
					
				}
		});
		btn_go_order.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v)
			{
				// Exactly one selected shop is required; zero or several shops only show a toast,
				// and onClickShopToOrder repeats its own login and SKU checks.
				List<Shop> shops=cartAdapter.getSelectShop();
				if(shops.size()==0)
				 Toast.makeText(getContext(),"请选择商品",Toast.LENGTH_LONG).show();
				else if(shops.size()>1)
				{
					Toast.makeText(getContext(),"暂不支持多店铺下单，请选择单店铺下单",Toast.LENGTH_LONG).show();
				}
				else
				{
					onClickShopToOrder.onClickShop(shops.get(0));
				}
				
			}
		});

	}

	private void initData(){

        // When logged out, the login flow starts and the cart is left empty and unloaded.
        if (!SPUtil.isLogin()) {
            SPUtil.login(getContext());
            return;
        }

		List<Integer> sku_nos = CartDto.getSkuNos();
		// An empty or null SKU list skips the server call and shows the no-data view directly.
		if (sku_nos != null && sku_nos.size() > 0) {
			orderApi.checkShoppingCart(StringUtils.join(sku_nos, ","), handler, 1);
		}else {
			showCart(false);
		}
	}

	private void buildData(JSONArray array){
       // A null shop argument tells checkCartData to check the whole cart rather than one shop;
       // the merged result is then read back from the cache.
       CartDto.checkCartData(null, CartDto.array2List(array));
       reFreshData();
    }

    private void reFreshData(){
        // The cache is the source of truth: every call discards shopList's contents and rebuilds
        // them from the cached shop map.
        HashMap<Integer, Shop> curCartData = (HashMap<Integer, Shop>) DiskLruCacheUtil.readObject(CacheName.shop_car);
        if (curCartData != null && curCartData.size() > 0) {
            showCart(true);
            List<Shop> sList = CartDto.map2List(curCartData);
            shopList.clear();
            if (sList != null && sList.size() > 0) {
                shopList.addAll(sList);
                // Every shop is re-enabled, which undoes the disabled state set while in edit
                // mode.
                for (Shop shop : shopList) {
                    shop.setEnable(true);
                }
            }
            // Sorts using Shop's own natural ordering.
            Collections.sort(shopList);
            // Reloading always drops edit mode in the adapter, so callers that leave edit mode
            // rely on this.
            cartAdapter.setEditable(false);
            cartAdapter.notifyDataSetChanged();
            cartAdapter.setTotal();
            cb_all_selected.setChecked(cartAdapter.getSelected());
            List<Integer> shopNoList = getShopsNo(shopList);
            if(Utils.listIsNotEmpty(shopNoList)){
                Map<String, Object> param = new HashMap<>();
                param.put("shop_nos", shopNoList);
                // The reply replaces the whole minimum-amount map rather than merging into it;
                // what 0 carries the map, and any other code carries a message shown as a toast.
                shopApi.getShopMinOrderMoney(param, new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            @SuppressWarnings("unchecked")
							Map<Integer, String> minOrderMoneyMap = (Map<Integer, String>) msg.obj;
                            CartFragment.this.minOrderMoneyMap = minOrderMoneyMap;
                            cartAdapter.setShopsMinOrderMoneyMap(CartFragment.this.minOrderMoneyMap);
                            cartAdapter.notifyDataSetChanged();
                        }else{
                            BaseApplication.showToast(msg.obj.toString());
                        }
                    }
                }, 0);
            }
        } else {
            showCart(false);
        }
    }

	/**
	 * Returns one shop number per shop in list order, keeping duplicates, and an empty list for a
	 * null or empty input.
	 */
	private List<Integer> getShopsNo(List<Shop> shopList){
	    List<Integer> shopNoList = new ArrayList<>();
	    if(Utils.listIsNotEmpty(shopList)){
	        for (Shop shop : shopList) {
                shopNoList.add(shop.getShopNo());
            }
        }
        return shopNoList;
    }


/**
 * Hiding leaves linear_all_price as it was; only the true branch makes the price bar visible.
 */
public void showCart(boolean isShow){
	if (isShow){
		llNoData.setVisibility(View.GONE);
		ll_cart_bg.setVisibility(View.VISIBLE);
		txt_right.setVisibility(View.VISIBLE);
		linear_all_price.setVisibility(View.VISIBLE);
	}else{
		llNoData.setVisibility(View.VISIBLE);
		ll_cart_bg.setVisibility(View.GONE);
		txt_right.setVisibility(View.GONE);
	}
}
/**
 * Orders one shop's selected goods. It builds a trimmed copy of the shop and checks its SKUs with
 * the server. If checkCartData reports any change, a dialog offers a reload instead of ordering.
 */
CartAdapter.OnClickShopToOrder onClickShopToOrder=new CartAdapter.OnClickShopToOrder()
{
	@Override
	@SuppressLint("HandlerLeak")
	public void  onClickShop(final Shop shop_) {
        if (!SPUtil.isLogin()) {
            SPUtil.login(getContext());
            return;
        }
        // The copy keeps only valid, selected goods and leaves shop_ itself unchanged; it is null
        // when shop_ is null or has no goods.
        final Shop shopNew = getSelectData(shop_);
        List<Integer> sku_nos = CartDto.getSkuNos(shopNew);
        
        if (Utils.listIsNotEmpty(sku_nos))
        {
            orderApi.checkShoppingCart(StringUtils.join(sku_nos, ","), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    
                    if (msg.what == 0) {
                        JSONArray array = (JSONArray) msg.obj;
                        // A positive count from checkCartData means the server data differed from
                        // the cache for this shop.
                        boolean isRefresh = CartDto.checkCartData(shopNew, CartDto.array2List(array)) > 0;
                        if (isRefresh) {
                            new SuperDialog.Builder(getActivity())
                                    .setRadius(0)
                                    .setAlpha(1.0f)
                                    .setTitle("提示")
                                    .setMessage("购物车商品信息有变化，数据以最新信息为准，请刷新")
                                    .setNegativeButton("刷新", new SuperDialog.OnClickNegativeListener() {
                                        @Override
                                        public void onClick(View v) {
                                        	reFreshData();
                                        }
                                    })
                                    .build();
                        } else {
                            // The order screen expects a map keyed by shop number, even for a
                            // single shop.
                            HashMap<Integer, Shop> orderSub = new HashMap<Integer, Shop>();
                            orderSub.put(shopNew.getShopNo(), shopNew);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("shop_map", orderSub);
                            BaseApplication.startActivity(getActivity(), OrderV2Activity.class, bundle);
                        }
                    }else {
                        BaseApplication.showToast(msg.obj.toString());
                    }
                }
            }, 0);
        }else{
            BaseApplication.showToastShort("请选择商品!");
        }
		
	}
};
	private void initHandler() {
	
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Codes 0 and unlisted codes are ignored, 1 is the initial load, STATE_CHECK is
				// checkout, and 10 shows a toast.
				switch (msg.what) {
				case 0:
					break;
				case 1://初始数据
					JSONArray array = (JSONArray) msg.obj;
					buildData(array);
					break;
				//去结算
				case STATE_CHECK:
					JSONArray array2 = (JSONArray) msg.obj;
					checkData(array2);
					break;
				
				case 10:
					BaseApplication.showToastShort(msg.obj != null ? msg.obj.toString() : null);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}
	
	/**
	 * Must stay distinct from 0, 1 and 10, since the handler tells replies apart only by what.
	 */
	final  int STATE_CHECK=11;
	/**
	 * Re-checks the whole cart. If nothing changed, it keeps the selected shops that reach their
	 * minimum amount and opens the order screen. If the cart changed, it reloads instead.
	 */
	private void checkData(JSONArray array){
        List<Goods> sList = CartDto.array2List(array);
        boolean isRefresh = CartDto.checkCartData(null, sList)>0;
        if(!isRefresh){
            // getSelectData() trims each selected shop's goods list in place, so the shops in
            // shopList keep only their selected goods until the next reFreshData.
            HashMap<Integer, Shop> shopList = getSelectData();
            shopList = removeShortMinOrderShop(shopList);
            if(shopList.isEmpty()){
                // Shown when no selected shop meets its minimum, including when the minimum-amount
                // map has not arrived yet.
                BaseApplication.showToast(getString(R.string.shop_car_tips));
                return ;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("shop_map", shopList);
            BaseApplication.startActivity(getActivity(), OrderV2Activity.class, bundle);
        } else {
            reFreshData();
        }
    }
    
    
/**
 * Keeps only shops whose adapter total is at least their minimum. A shop with no entry in
 * minOrderMoneyMap is dropped. For example, a total of "58.00" against a minimum of "60" is
 * dropped, while exactly "60.00" is kept.
 */
private HashMap<Integer, Shop> removeShortMinOrderShop(HashMap<Integer, Shop> shopList){
        HashMap<Integer, Shop> mapList = new HashMap<>();
        if (minOrderMoneyMap == null) return mapList;
        for (Integer shopNo : shopList.keySet()) {
            Shop shop = shopList.get(shopNo);
            // parseDouble throws NumberFormatException if the adapter returns a non-numeric price
            // string.
            double totalPrice = Double.parseDouble(cartAdapter.getShopTotalPrice(shop));
            for (Integer sNo : minOrderMoneyMap.keySet()) {
                if(shop.getShopNo().intValue() == sNo.intValue()){
                    if(totalPrice >= Double.parseDouble(minOrderMoneyMap.get(sNo).toString())){
                        mapList.put(shopNo, shop);
                    }
                    // Stops scanning after the first matching shop number, whether or not that
                    // shop passed.
                    break;
                }
                
            }
        }
        return mapList;
    }

	/**
	 * 生成订单后更新购物车
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOrderFinishEvent(ShopFinishEvent event) 
	{
		// Reloads from the cache once an order has been placed, so ordered goods disappear.
		reFreshData();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.e("hidden", hidden + "--1");
		// When the fragment is shown again through show/hide, it reloads and leaves edit mode
		// visually; reFreshData resets the adapter's edit flag.
		if (!hidden) {
			reFreshData();
            txt_right.setText(getResources().getString(R.string.edit));
	         llSelectDel.setVisibility(View.GONE);
		}
	}
    
     @Override
    public void onStart() {
    	super.onStart();

    	Log.e("hidden", this.getUserVisibleHint() + "--2");
    	// Covers the first display and returns from other screens, where onHiddenChanged does not
    	// fire.
    	if (this.getUserVisibleHint()) { 
    		reFreshData();
            txt_right.setText(getResources().getString(R.string.edit));
	         llSelectDel.setVisibility(View.GONE);
    	}
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void messageEventBus(CartEvent eventBus) {
		tv_total_amount.setText(eventBus.getMsg());
		txt_all_price.setText("合计："+getContext().getResources().getString(R.string.yuan)+cartAdapter.getAllPrice());
		// The event data, when present, is a Boolean for the edit-mode select-all box.
		if (com.quateto.util.StringUtils.isNotEmpty(eventBus.getData())) {
			boolean isSelect = (Boolean) eventBus.getData();
			cb_all_selected.setChecked(isSelect);
			check_all_select.setChecked(cartAdapter.getSelectedWithOperate());
		}
		if (cartAdapter.getData() == null || cartAdapter.getData().size() == 0) {
			showCart(false);
		}
		// The minimum-amount hint applies only when exactly one shop is selected; otherwise the
		// button is reset to its enabled state.
		if(cartAdapter.getSelectShop().size()==1)
		{
			// Rounds the shortfall to cents. For example, a minimum of 50 and a total of "42.35"
			// gives 7.65, and the button then reads short by 7.65 and is disabled.
			double upPrice = Math.round((cartAdapter.getSelectShop().get(0).getMinShopMoney() - Double.parseDouble(cartAdapter.getAllPrice())) * 100.0) / 100.0;
			if(upPrice>0)
			{
				btn_go_order.setText("还差"+upPrice+"元");
				btn_go_order.setEnabled(false);
				btn_go_order.setBackgroundColor(getResources().getColor(R.color._666666));
			}
			else
			{
				btn_go_order.setText("去下单");
				btn_go_order.setEnabled(true);
				btn_go_order.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			}
		}
		else
		{
			btn_go_order.setText("去下单");
			btn_go_order.setEnabled(true);
			btn_go_order.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		}
		// Re-syncs the price-bar select-all box last, after any button changes.
		check_all_select.setChecked(cartAdapter.getSelectedWithOperate());
	}

	@Override
	public void onItemClick(View view, Shop shop) {
		Bundle bundle = new Bundle();
		// ShopIndexActivity receives the shop number under "shop_no".
		bundle.putInt("shop_no", shop.getShopNo());
		BaseApplication.startActivity(getActivity(), ShopIndexActivity.class, bundle);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the guarded register call in onCreateView.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Only notifies the adapter when there are shops to change.
	 */
	private void setShopEnable(boolean enable){
		if(Utils.listIsNotEmpty(shopList)){
			for (Shop shop : shopList) {
				shop.setEnable(enable);
			}
			cartAdapter.notifyDataSetChanged();
		}
	}

	private void setTotalPrice(String totalPrice){
		txt_all_price.setText("合计："+getContext().getResources().getString(R.string.yuan)+totalPrice);
	}
	boolean isSelect = false;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.cb_all_selected:
				// Follows the checkbox's own checked state, which the tap has already toggled.
				if(!cb_all_selected.isChecked()){
					cb_all_selected.setChecked(false);
					isSelect = false;
					cartAdapter.setAllselect(false);
				}else{
					cb_all_selected.setChecked(true);
					isSelect = true;
					cartAdapter.setAllselect(true);
				}
				break;
			case R.id.btn_delete:
				// Deletion asks for confirmation first, then removes the goods from the in-memory
				// list and afterwards from the cached cart.
				final List<Integer> skuNos = cartAdapter.getSelectSkuNos();
				if (skuNos != null && skuNos.size() > 0) {
					new SuperDialog.Builder(getActivity())
							.setRadius(0)
							.setAlpha(1.0f)
							.setTitle("提示")
							.setMessage("确定删除商品吗?")
							.setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
								@Override
								public void onClick(View v) {
									removeBySkuNos(skuNos);
									CartDto.removeBySkuNos(skuNos);
								}
							})
							.setNegativeButton("取消", null)
							.build();
				}else{
					BaseApplication.showToastShort("请选择要删除的商品!");
				}
				break;
			case R.id.btn_submit://去结算
                // Checkout first collects the selected shops, then sends their SKUs for a server
                // check whose reply reaches checkData through STATE_CHECK.
                if (!SPUtil.isLogin()) {
                    SPUtil.login(getContext());
                    return;
                }
                HashMap<Integer, Shop> submitSubList = getSelectData();
                if (submitSubList.size() > 0){//选中的订单数据
                    List<Integer> submit_sku_nos = CartDto.getSkuNos(submitSubList);
                    orderApi.checkShoppingCart(StringUtils.join(submit_sku_nos, ","),handler, STATE_CHECK);
                }else{
                    BaseApplication.showToastShort("请选择商品!");
                }
				break;
			case R.id.txt_right:
				// The mode is read from the current label text. Entering edit mode disables shops
				// and swaps the price bar for the delete bar. Leaving restores the price bar and
				// reloads from the cache.
				if (txt_right.getText().toString().equals(getResources().getString(R.string.edit))){
					txt_right.setText(getResources().getString(R.string.finish));
					setShopEnable(false);
					llSelectDel.setVisibility(View.VISIBLE);
					cb_all_selected.setChecked(cartAdapter.getSelected());
					linear_all_price.setVisibility(View.GONE);
		       
					cartAdapter.setEditable(true);
					cartAdapter.notifyDataSetChanged();
				}else{
					txt_right.setText(getResources().getString(R.string.edit));
					setShopEnable(true);
					llSelectDel.setVisibility(View.GONE);
					linear_all_price.setVisibility(View.VISIBLE);
					
					check_all_select.setChecked(cartAdapter.getSelectedWithOperate());
					setTotalPrice(cartAdapter.getAllPrice());
		     
					cartAdapter.setEditable(false);
					reFreshData();
				}
				break;
			case R.id.tv_no_data_togo://去首页看看
				Intent intent = new Intent(getContext(), IndexActivity.class);
				intent.putExtra("position", 0);//0代表跳转首页
				startActivity(intent);
				break;
		}
	}

	/**
	 * For example, a shop with goods A selected, B unselected and C invalid but selected ends up
	 * with its goods list set to [A], stored under its shop number. Shops with nothing selected
	 * are left unchanged and are not returned.
	 */
	private HashMap<Integer, Shop> getSelectData(){
        List<Goods> subLists;
	    HashMap<Integer, Shop> shopSubLists = new HashMap<>();
        for (Shop shop : shopList) {
            subLists = new ArrayList<>();
            for (Goods goods : shop.getGoodsList()) {
                if (goods.isInvalid()) continue;
                if (goods.getSelected()) {
                    subLists.add(goods);
                }
            }
            if (subLists.size() > 0){
                shop.setGoodsList(subLists);
                shopSubLists.put(shop.getShopNo(), shop);
            }
        }
        return shopSubLists;
    }

	/**
	 * Builds a new Shop and copies the number, name and minimum amount only when at least one item
	 * qualifies. If none qualifies, it returns a Shop with none of these fields set.
	 */
	private Shop getSelectData(Shop shopChild){
        List<Goods> subLists;
	    Shop shopSubLists = null;
        if(shopChild != null && Utils.listIsNotEmpty(shopChild.getGoodsList())){
            subLists = new ArrayList<>();
            shopSubLists = new Shop();
            for (Goods goods : shopChild.getGoodsList()) {
                if (goods.isInvalid()) continue;
                if (goods.getSelected()) {
                    subLists.add(goods);
                }
            }
            if (subLists.size() > 0){
                shopSubLists.setGoodsList(subLists);
                shopSubLists.setShopNo(shopChild.getShopNo());
                shopSubLists.setShopName(shopChild.getShopName());
                shopSubLists.setMinShopMoney(shopChild.getMinShopMoney());
            }
        }
        return shopSubLists;
    }

	/**
	 * Uses explicit iterators so goods and shops can be removed while walking the lists. A shop is
	 * dropped once its goods list becomes empty, but shops that started with a null or empty list
	 * are kept.
	 */
	private void removeBySkuNos(List<Integer> skuNos){
	    if(shopList != null && shopList.size() > 0){
	        Iterator<Shop> shopIterator = shopList.iterator();
	    	while (shopIterator.hasNext()){
				Shop shop = shopIterator.next();
				List<Goods> listGoods = shop.getGoodsList();
				if(listGoods != null && listGoods.size() > 0){
					Iterator<Goods> goodsIterator = listGoods.iterator();
					while (goodsIterator.hasNext()){
						Goods goods = goodsIterator.next();
						if(goods != null){
							for (Integer skuNo : skuNos) {
								if(goods.getSkuNo().intValue() == skuNo.intValue()){
								    goodsIterator.remove();
								}
							}
						}
					}
					if(listGoods.size() == 0) shopIterator.remove();
				}
			}
			// After removal, the adapter is refreshed, the empty view is shown if no shops remain,
			// and totals are recomputed.
			cartAdapter.notifyDataSetChanged();
			if(shopList.size() == 0) showCart(false);
			cartAdapter.setTotal();
        }
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	@Override
	public void onDeleteClick(View view, Shop shop) {
		// Removes the whole shop both from the displayed list and from the cached cart by its shop
		// number.
		shopList.remove(shop);
		CartDto.removeShopData(shop.getShopNo());
		cartAdapter.notifyDataSetChanged();
		if (shopList.size() == 0) showCart(false);
	}

	public void refreshCar() {}
}
