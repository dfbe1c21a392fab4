/*
 * Shows the cart's shops as rows, and each row holds a nested list of that shop's goods rendered
 * by ShopCarGoodsAdapter. Callers set dataList and carCacheBean through the setters before the
 * list binds, and the edit flag changes how links, checks and saving behave. Tapping a shop's
 * check flips its checked state in carCacheBean, saves the cache outside edit mode, and posts a
 * CarCacheChangeEvent on the default EventBus.
 */
package com.quateto.mall.adapter.cart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.util.CacheBeanUtil;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.ShopCarViewHolder> {

    // 数据信息
    private List<CarCacheBean.CarCacheShop> dataList;
    /**
     * Whole cart cache; check toggles change it and then save it, and it is passed on to each
     * goods adapter.
     */
    private CarCacheBean carCacheBean;

    //编辑状态
    private boolean edit = false;

    private Context context;

    public ShopCarAdapter(Context context) {
        this.context = context;
    }

    /**
     * Applies only to rows bound after the call.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setDataList(List<CarCacheBean.CarCacheShop> dataList) {
        this.dataList = dataList;
    }

    public void setCarCacheBean(CarCacheBean carCacheBean) {
        this.carCacheBean = carCacheBean;
    }

    @Override
    public ShopCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_car_view_holder, parent, false);
        return new ShopCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopCarViewHolder holder, int position) {
        final CarCacheBean.CarCacheShop shop = dataList.get(position);

        // Status 1 hides the shade and the stopped notice; any other value shows both.
        if (shop.getOperating_status() == 1) {
            holder.view_shade.setVisibility(View.GONE);
            holder.txt_stop_ope.setVisibility(View.GONE);
        }else {
            holder.view_shade.setVisibility(View.VISIBLE);
            holder.txt_stop_ope.setVisibility(View.VISIBLE);
        }

        // In edit mode the shop name is not a link to the shop.
        if (edit) {
            holder.txt_shop_name.setOnClickListener(null);
        } else {
            holder.txt_shop_name.setOnClickListener(v -> LinkUtil.jump2Shop(context, shop.getShop_no()));
        }
        holder.txt_shop_name.setText(shop.getShop_name());
        holder.img_check.setOnClickListener(v -> {
            // Outside edit mode a shop with status 0 refuses the toggle with a toast; edit mode
            // allows it.
            if (!edit && shop.getOperating_status() == 0) {
                UIUtil.showShortToast(context, "店铺歇业中");
                return;
            }
            // Uses the row's current checked state, so a checked shop becomes unchecked.
            CacheBeanUtil.setShopCheck(carCacheBean, shop.getShop_no(), !shop.isChecked());
            if (!edit) {
                // A result of 1 from the goods check shows a warning toast, and the cache is saved
                // only outside edit mode.
                if (CacheBeanUtil.checkGoods(carCacheBean, shop.getShop_no()) == 1) {
                    UIUtil.showShortToast(context, "部分商品已下架");
                }
                CarCacheUtil.setCarCache(carCacheBean);
            }
            // Posted in both modes so listeners redraw after every toggle.
            EventBus.getDefault().post(new CarCacheChangeEvent("shop_car"));
        });
        if (shop.isChecked()) {
            holder.img_check.setImageResource(R.drawable.check_on);
        } else {
            holder.img_check.setImageResource(R.drawable.check_off);
        }
        String price = "商品小计：" + context.getResources().getString(R.string.yuan) + shop.getSelect_price();
        price += "   押金小计：" + context.getResources().getString(R.string.yuan) + shop.getSelectPackFees();
        holder.txt_select_price.setText(price);


        // The map values are copied into a new list and sorted by the goods' natural ordering
        // before display.
        Map<Integer, CarCacheBean.CarCacheShop.CarCacheGoods> goodsMap = shop.getGoodsMap();
        List<CarCacheBean.CarCacheShop.CarCacheGoods> goodsList = new ArrayList<>(goodsMap.values());
        Collections.sort(goodsList);
        // A new layout manager and goods adapter are built on every bind, using the current edit
        // flag.
        holder.recycler.setLayoutManager(new LinearLayoutManager(context));
        ShopCarGoodsAdapter goodsAdapter = new ShopCarGoodsAdapter(context, carCacheBean, goodsList);
        goodsAdapter.setEdit(edit);
        holder.recycler.setAdapter(goodsAdapter);
        holder.recycler.setFocusable(false);
        holder.recycler.setFocusableInTouchMode(false);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row binds before setDataList.
        return dataList == null ? 0 : dataList.size();
    }

    class ShopCarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_check)
        ImageView img_check;

        @BindView(R.id.txt_shop_name)
        TextView txt_shop_name;

        @BindView(R.id.txt_select_price)
        TextView txt_select_price;

        @BindView(R.id.txt_stop_ope)
        TextView txt_stop_ope;

        @BindView(R.id.recycler)
        RecyclerView recycler;

        @BindView(R.id.view_shade)
        View view_shade;

        ShopCarViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through ShopCarAdapter$ShopCarViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
