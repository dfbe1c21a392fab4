/*
 * Shows one card per shop in the shopping cart, and each card holds a nested, non-scrolling list
 * of that shop's goods driven by CartItemAdapter. Selection lives on the Shop and Goods objects in
 * the shared sellers list. Checkbox changes, deletions and select-all change those objects, sync
 * CartDto, redraw, and post a CartEvent on EventBus. The event carries the getAllPrice total and
 * sometimes whether every shop is selected. Each card compares the shop's selected total with its
 * minimum order amount, looked up by shop number, to show either the order button or the
 * shortfall.
 */
package com.quateto.mall.adapter.cart;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quateto.mall.AppConfig;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.event.CartEvent;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.Utils;
import com.quateto.util.StringUtils;
import com.libra.Color;
import com.mylhyl.superdialog.SuperDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Also implements OnClickListener so that one instance handles clicks on shop names and passes the
 * tagged Shop to onItemClickListener.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> implements View.OnClickListener{
    /**
     * Read only in onBindViewHolder, so setEditable has no visible effect until the rows are
     * rebound.
     */
    private boolean editable = false;
    private Context context;
    private List<Shop> sellers;
    private OnRecyclerViewItemClickListener onItemClickListener;
    /**
     * Replaced on every bind, so it refers to the goods adapter of the most recently bound shop
     * card.
     */
    public CartItemAdapter cartItemAdapter;
    OnClickShopToOrder onClickShopToOrder;
    private OnDeleteClickListener onDeleteClickListener;
    /**
     * Values are strings parsed as doubles at bind time. While the map is null, no minimum-order
     * check runs and every card shows the order button.
     */
    private Map<Integer, String> shopsMinOrderMoneyMap; //商铺编号 -> 商铺起订金额

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_shopcart_shopselect) CheckBox ivSellerSel;
        @BindView(R.id.tv_item_shopcart_shopname) TextView tvSellerName;  //商铺名称
        @BindView(R.id.tv_total_money) TextView tvTotalMoney; //商铺总计金额
        @BindView(R.id.tv_to_order) TextView tvToOrder; //去下单
        @BindView(R.id.tv_short_shop_min_order_money) TextView tvShortMoney; //距离起送金额
        @BindView(R.id.ll_shopcart_header) LinearLayout llShopCartHeader;
        @BindView(R.id.recy_view) RecyclerView cartItemRecyclerView;
        @BindView(R.id.tv_delete) TextView tvSellerDelete;
        @BindView(R.id.view_shade) View view_shade;
        @BindView(R.id.frame_root) FrameLayout frame_root;
        @BindView(R.id.linear_root) LinearLayout linear_root;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public CartAdapter(Context context, List<Shop> sellers) {
        this.context = context;
        this.sellers = sellers;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_cart_seller, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        initView();
        initListener();
        // Posts a fresh cart total and all-selected flag each time a row holder is created.
        initData();
        return myViewHolder;
    }

    private void initData() {
        // Message is the formatted total of selected goods in open shops. Data is true only if
        // every shop, closed or open, is selected.
        CartEvent carttEvent = new CartEvent();
        String cartPrice = getAllPrice();
        carttEvent.setMsg(cartPrice);
        boolean selected = getSelected();
        carttEvent.setData(selected);
        EventBus.getDefault().post(carttEvent);
    }

    private void initListener() {
    }

    private void initView() {

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Shop shop = sellers.get(position);
        // Stays 0 when the shop number is not in the map, so any non-negative total counts as
        // enough.
        double minOrderMoney = 0;
        if (shopsMinOrderMoneyMap != null) {
            for (Integer key : shopsMinOrderMoneyMap.keySet()) {
                int shopNo = shop.getShopNo();
                if (shopNo == key) {
                    // The value goes through toString and then parseDouble, so a non-numeric entry
                    // throws NumberFormatException during bind.
                    minOrderMoney = Double.parseDouble(shopsMinOrderMoneyMap.get(key).toString());
                    break;
                }
            }
            // Only selected goods count. For example, with a minimum of 30 and a selected total of
            // 22.5, the order button is hidden and the shortfall text gets Arith.sub(30, 22.5),
            // which is 7.5.
            double total = Double.parseDouble(getShopTotalPrice(shop));
            holder.tvTotalMoney.setText("总计：¥" + total);
            if (total < minOrderMoney) {
                holder.tvToOrder.setVisibility(View.GONE);
                holder.tvShortMoney.setVisibility(View.VISIBLE);
                holder.tvShortMoney.setText(context.getString(R.string.short_money_to_order,Arith.sub(minOrderMoney,total)+""));
            } else {
                holder.tvToOrder.setVisibility(View.VISIBLE);
                holder.tvShortMoney.setVisibility(View.GONE);
            }
        } else {
            holder.tvToOrder.setVisibility(View.VISIBLE);
            holder.tvShortMoney.setVisibility(View.GONE);
        }
        // Enabled state and background depend only on shop.isEnable(), independent of the
        // minimum-order visibility chosen above.
        if (shop.isEnable()){ //店铺可以购买
            holder.tvToOrder.setEnabled(true);
            holder.tvToOrder.setBackgroundColor(Color.parseColor("#31C27C"));
        } else {
            holder.tvToOrder.setEnabled(false);
            holder.tvToOrder.setBackgroundColor(Color.parseColor("#9a9a9a"));
        }
        // The Shop travels on the view tag so the click handler reads the shop of the current
        // binding.
        holder.tvToOrder.setTag(shop);
        holder.tvToOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CartAdapter.this.onClickShopToOrder != null) {
                    CartAdapter.this.onClickShopToOrder.onClickShop((Shop) view.getTag());
                }
            }
        });



        //卖家的店铺名称
        if(StringUtils.isNotEmpty(shop.getShopName())) {
            // The name click listener is only attached when there is a name. The tag it reads is
            // set further down for every shop.
            holder.tvSellerName.setText(shop.getShopName());
            holder.tvSellerName.setOnClickListener(this);
        }
        Typeface iconfont = AppConfig.getIconfont(this.context);
        // The delete label is drawn with the app icon font, so its text is a glyph.
        holder.tvSellerDelete.setTypeface(iconfont);
        holder.tvSellerDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens without a registered delete listener. On confirm, the listener
                // removes the shop and setTotal reposts the cart total.
                if (onDeleteClickListener != null) {
                    FragmentActivity attachedFragment = (FragmentActivity) CartAdapter.this.context;
                    new SuperDialog.Builder(attachedFragment)
                            .setRadius(0)
                            .setAlpha(1.0F)
                            .setTitle("提示")
                            .setMessage("确定删除商品吗?")
                            .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                                @Override
                                public void onClick(View v) {
                                    onDeleteClickListener.onDeleteClick(v, shop);
                                    setTotal();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .build();

                }
            }
        });

        //店铺选中按钮
        holder.ivSellerSel.setOnCheckedChangeListener(null);
        // The change listener was detached just above, so setting the checked state of a recycled
        // holder does not fire the previous shop's listener. A null selection is shown as
        // unchecked.
        holder.ivSellerSel.setChecked(shop.isSelected() == null ? false : shop.isSelected());
        holder.ivSellerSel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking a shop checks all its goods, and unchecking unchecks them. The whole
                // list is redrawn, CartDto is resynced for this shop, and the new total and
                // all-selected flag are posted.
                shop.setSelected(b);
                List<Goods> goodsList = shop.getGoodsList();
                for (Goods goods : goodsList) {
                    goods.setSelected(b);
                }
                notifyDataSetChanged();
                CartDto.reSetCart(shop);
                CartEvent carttEvent = new CartEvent();
                carttEvent.setMsg(getAllPrice());
                boolean selected = getSelected();
                carttEvent.setData(selected);
                EventBus.getDefault().post(carttEvent);
            }
        });

        //是否可编辑
        if (editable) {
            // In edit mode every shop checkbox is enabled. Otherwise only shops with operating
            // status 1 stay checkable.
            holder.ivSellerSel.setEnabled(true);
        } else {
            holder.ivSellerSel.setEnabled(false);
            //营业中的店铺仍可勾选
            if (shop.getOperating_status() == 1) {
                holder.ivSellerSel.setEnabled(true);
            }
        }

        holder.tvSellerName.setTag(shop);
        // With vertical scrolling disabled, the nested goods list lays out fully inside the outer
        // row and the outer list handles scrolling.
        LinearLayoutManager customLinearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false){ //禁止recycleview滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The item adapter wraps the shop's own goods list, so removals from sellers below are
        // what it displays after its notify.
        cartItemAdapter = new CartItemAdapter(R.layout.fragment_cart_goods, shop.getGoodsList(), context, shop, this);
        cartItemAdapter.setEditable(editable);
        holder.cartItemRecyclerView.setLayoutManager(customLinearLayoutManager);
        holder.cartItemRecyclerView.setAdapter(cartItemAdapter);
        cartItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener(){
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, final View view, final int goodsPosition) {
                // Shops with operating status 0 are treated as closed, and a long press on their
                // goods does nothing.
                if(shop.getOperating_status() == 0)//判断店铺是否停业
                    return false;
                FragmentActivity attachedFragment = (FragmentActivity) CartAdapter.this.context;
                new SuperDialog.Builder(attachedFragment)
                        .setRadius(0)
                        .setAlpha(1.0F)
                        .setTitle("提示")
                        .setMessage("确定删除商品吗?")
                        .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                            @Override
                            public void onClick(View v) {
                                // A shop's last item is deleted by deleting the whole shop through
                                // the listener. For example, with 3 goods the entry at
                                // goodsPosition is removed from the list and from CartDto by its
                                // SKU number, leaving 2.
                                if (sellers.get(position).getGoodsList().size() == 1) {
                                    onDeleteClickListener.onDeleteClick(view,sellers.get(position));
                                }else {
                                    Goods goods = sellers.get(position).getGoodsList().get(goodsPosition);
                                    sellers.get(position).getGoodsList().remove(goods);
                                    List<Integer> skuNos = new ArrayList<Integer>();
                                    skuNos.add(goods.getSkuNo());
                                    CartDto.removeBySkuNos(skuNos);
                                }
                                cartItemAdapter.notifyDataSetChanged();
                                notifyDataSetChanged();
                                // Both adapters redraw before setTotal so the cards and the posted
                                // total reflect the removal.
                                setTotal();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .build();
                return false;
            }
        });

        cartItemAdapter.setDeleteClickListener(new CartItemAdapter.OnDeleteClickListener(){
            @Override
            public void onDeleteGoodsClick(View view, Goods goods) {
                    // Same rule as the long-press delete but without a confirmation dialog or
                    // closed-shop check. The goods object is passed in rather than looked up by
                    // index.
                    if (sellers.get(position).getGoodsList().size() == 1) {
                        onDeleteClickListener.onDeleteClick(view,sellers.get(position));
                    }else {
                        sellers.get(position).getGoodsList().remove(goods);
                        List<Integer> skuNos = new ArrayList<Integer>();
                        skuNos.add(goods.getSkuNo());
                        CartDto.removeBySkuNos(skuNos);
                    }
                    cartItemAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                    setTotal();
            }
        });

        cartItemAdapter.setOnGoodNumClickListener(new CartItemAdapter.OnGoodNumClickListener(){
            @Override
            public void onGoodNumClick() {
                // A quantity change redraws every shop card so the shop totals and shortfalls are
                // recomputed. No total event is posted here.
                notifyDataSetChanged();
            }
        });

        holder.cartItemRecyclerView.setFocusableInTouchMode(false);
        holder.cartItemRecyclerView.requestFocus();
        if(shop.getOperating_status() == 0){//判断店铺是否停业
            // Closed shops get a suffix appended to their name, overriding the text set earlier,
            // and the shade overlay is shown. INVISIBLE keeps the overlay's layout space.
            holder.tvSellerName.setText(shop.getShopName()+"(歇业中)");
            holder.view_shade.setVisibility(View.VISIBLE);
        }else {
            holder.view_shade.setVisibility(View.INVISIBLE);
        }
    }

    public void setEditable(boolean b) {
        // Does not notify, so the caller must refresh the list.
        this.editable = b;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id, so ids shift when shops are removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty cart.
        return sellers == null ? 0 : sellers.size();
    }


    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The Shop comes from the tag set during bind.
            onItemClickListener.onItemClick(view, (Shop)view.getTag());
        }
    }

    /**
     * Returns open shops (status not 0) that are either selected themselves or have at least one
     * selected goods item. The inner break adds each shop at most once.
     */
    public List<Shop> getSelectShop() {
        List<Shop> selectModels = new ArrayList<Shop>();
        for (int i = 0; i < sellers.size(); i++) {
            if(sellers.get(i).getOperating_status() != 0){//加了判断店铺停业状态 条件
                if (sellers.get(i).isSelected() == null || !sellers.get(i).isSelected()) {
                    List<Goods> goodsList = sellers.get(i).getGoodsList();
                    for (int k = 0; k < goodsList.size(); k++) {
                        if (goodsList.get(k).getSelected() != null && goodsList.get(k).getSelected()) {
                            selectModels.add(sellers.get(i));
                            break;
                        }
                    }
                } else {
                    selectModels.add(sellers.get(i));
                }
            }
        }
        return selectModels;
    }

    public void setTotal() {
        // Unlike initData, this posts only the total and leaves the event's data unset.
        CartEvent carttEvent = new CartEvent();
        String cartPrice = getAllPrice();
        carttEvent.setMsg(cartPrice);
        EventBus.getDefault().post(carttEvent);
    }

    /**
     * Applies to closed shops too, then persists the whole list through CartDto and redraws before
     * posting the total.
     */
    public void setAllselect(boolean b) {
        for (int i = 0; i < sellers.size(); i++) {
            sellers.get(i).setSelected(b);
            for (int j = 0; j < sellers.get(i).getGoodsList().size(); j++) {
                sellers.get(i).getGoodsList().get(j).setSelected(b);
            }
        }
        CartDto.reSetCart(sellers);
        notifyDataSetChanged();
        setTotal();
    }


    /**
     * Collects SKU numbers of selected goods in every shop, including closed ones. A null sellers
     * list gives an empty list.
     */
    public List<Integer> getSelectSkuNos() {
        List<Integer> skuNos = new ArrayList<Integer>();
        if(sellers != null) {
            for (int i = 0; i < sellers.size(); i++) {
                List<Goods> goodsList = sellers.get(i).getGoodsList();
                for (int j = 0; j < goodsList.size(); j++) {
                    if(goodsList.get(j).getSelected() != null &&  goodsList.get(j).getSelected()) {
                        skuNos.add(goodsList.get(j).getSkuNo());
                    }
                }
            }
        }
        return skuNos;
    }

    public void setSellers(List<Shop> sellers) {
        // Does not notify, and the new list is the one later selection and price methods read.
        this.sellers = sellers;
    }

    public List<Shop> getData() {
        return this.sellers;
    }


    /**
     * Sums CartDto.getAmount for selected goods with Arith.add. A null shop or empty goods list
     * gives "0.0". The result is the double as text, for example "12.5", which onBindViewHolder
     * parses back.
     */
    public String getShopTotalPrice(Shop shop) {
        double sum = 0.0;
        if (shop != null) {
            List<Goods> goodsList = shop.getGoodsList();
            if (Utils.listIsNotEmpty(goodsList)) {
                for (Goods goods : goodsList) {
                    if (goods.getSelected() != null && goods.getSelected()) {
                        sum = Arith.add(sum, CartDto.getAmount(goods));
                    }
                }
            }
        }
        return sum + "";
    }

    /**
     * 获取所有数据的总价
     */
    public String getAllPrice() {
        double sum = 0.0;
        if(this.sellers != null) {
            for (int i = 0; i < this.sellers.size(); i++) {
                // Unlike getShopTotalPrice, closed shops are skipped. For example, an open shop
                // with selected goods of 10 and 5.5 plus a closed shop with 20 gives "15.5".
                if (this.sellers.get(i).getOperating_status() != 0) {
                    List<Goods> goodsList = this.sellers.get(i).getGoodsList();
                    if (Utils.listIsNotEmpty(goodsList)) {
                        for (int j = 0; j < goodsList.size(); j++) {
                            Goods goods = goodsList.get(j);
                            if (goodsList.get(j).getSelected() != null && goodsList.get(j).getSelected()) {
                                sum = Arith.add(sum, CartDto.getAmount(goods));
                            }
                        }
                    }
                }
            }
        }
        return sum + "";
    }

    public boolean getSelected() {
        if(this.sellers != null) {
            for (int i = 0; i < this.sellers.size(); i++) {
                // A single unselected or null-selected shop gives false. An empty or null list
                // gives true.
                if (this.sellers.get(i).isSelected() == null || !this.sellers.get(i).isSelected()) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean getSelectedWithOperate() {
        if(this.sellers != null) {
            for (int i = 0; i < this.sellers.size(); i++) {
                // Same as getSelected, but closed shops (status 0) are ignored, so a cart of only
                // closed shops gives true.
                if(this.sellers.get(i).getOperating_status() != 0){
                    if (this.sellers.get(i).isSelected() == null || !this.sellers.get(i).isSelected()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnClickShopToOrder getOnClickShopToOrder() {
        return onClickShopToOrder;
    }

    public void setOnClickShopToOrder(OnClickShopToOrder onClickShopToOrder) {
        this.onClickShopToOrder = onClickShopToOrder;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }


    /**
     * Called with the clicked view and the whole shop to remove. It is also used when the last
     * goods item of a shop is deleted.
     */
    public static abstract interface OnDeleteClickListener{
        public abstract void onDeleteClick(View view, Shop shop);
    }


    /**
     * Receives the shop tagged on the order button when it is clicked.
     */
    public static abstract interface OnClickShopToOrder {
        public abstract void onClickShop(Shop shop);
    }



    /**
     * Receives clicks on shop names.
     */
    public static abstract interface OnRecyclerViewItemClickListener {
        public abstract void onItemClick(View view, Shop shop);
    }

    public Map<Integer, String> getShopsMinOrderMoneyMap() {
        return shopsMinOrderMoneyMap;
    }

    public void setShopsMinOrderMoneyMap(Map<Integer, String> shopsMinOrderMoneyMap) {
        // Takes effect only on rows bound after this call.
        this.shopsMinOrderMoneyMap = shopsMinOrderMoneyMap;
    }


}
