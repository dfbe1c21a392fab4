/*
 * Shows the goods of one shop in the shopping cart and turns taps on a row into cart changes.
 * onBindViewHolder picks each row's look from three inputs: the goods' shelf status, the shop's
 * operating status and the adapter's edit flag. It then wires listeners that change the shared
 * CarCacheBean through CacheBeanUtil. Outside edit-mode selection, they pass the bean to
 * CarCacheUtil.setCarCache. Every change posts a CarCacheChangeEvent tagged "shop_car" so
 * listeners elsewhere can redraw. The adapter keeps references to the caller's bean and list, and
 * its listeners change them in place.
 */
package com.quateto.mall.adapter.cart;

import android.content.Context;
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

import com.quateto.mall.R;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.CacheBeanUtil;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.AddToCarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarGoodsAdapter extends RecyclerView.Adapter<ShopCarGoodsAdapter.ShopCarGoodsViewHolder> {

    private Context context;
    /**
     * Whole cart model; every listener edits it in place, so changes are visible to whoever else
     * holds the same bean.
     */
    private CarCacheBean carCacheBean;
    /**
     * Rows in display order; a null list gives zero rows through getItemCount.
     */
    private List<CarCacheBean.CarCacheShop.CarCacheGoods> dataList;
    /**
     * 是否编辑
     */
    private boolean edit = false;

    /**
     * Only stored here; rows already on screen keep their old mode until they are bound again, so
     * the caller has to refresh the list after switching.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public ShopCarGoodsAdapter(Context context, CarCacheBean carCacheBean, List<CarCacheBean.CarCacheShop.CarCacheGoods> dataList) {
        this.context = context;
        this.carCacheBean = carCacheBean;
        this.dataList = dataList;
    }

    @Override
    public ShopCarGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_car_goods_view_holder, parent, false);
        return new ShopCarGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopCarGoodsViewHolder holder, int position) {
        final CarCacheBean.CarCacheShop.CarCacheGoods goods = dataList.get(position);

        // Any shelf status other than 1 greys the row, but only status 0 below is treated as
        // off-shelf, so other values give a shaded row that still shows the count or stepper.
        if (goods.getShelf_status() == 1) {
            //商品上架
            holder.view_shade.setVisibility(View.GONE);
        } else {
            holder.view_shade.setVisibility(View.VISIBLE);
        }

        // Three layouts for the quantity area: off-shelf shows only the invalid strip; a closed
        // shop or edit mode shows the fixed count text; otherwise the stepper is shown so the
        // count can be changed.
        if (goods.getShelf_status() == 0) {
            //商品下架时
            holder.linear_invalid.setVisibility(View.VISIBLE);
            holder.txt_num.setVisibility(View.GONE);
            holder.add_to_car.setVisibility(View.GONE);
        } else {
            if (goods.getOperating_status() == 0 || edit) {
                //店铺歇业或编辑时
                holder.linear_invalid.setVisibility(View.GONE);
                holder.txt_num.setVisibility(View.VISIBLE);
                holder.add_to_car.setVisibility(View.GONE);
            } else {
                holder.linear_invalid.setVisibility(View.GONE);
                holder.txt_num.setVisibility(View.GONE);
                holder.add_to_car.setVisibility(View.VISIBLE);
            }
        }
        // The listener must be cleared explicitly because holders are reused; a holder last bound
        // in normal mode would otherwise still open the detail page in edit mode.
        if (edit) {
            holder.linear_info.setOnClickListener(null);
        } else {
            holder.linear_info.setOnClickListener(v -> JumpUtil.jumpToGoodsDetail(context, goods.getGoods_no(), goods.getSku_no(), true));
        }

        if (goods.isChecked()) {
            holder.img_check.setImageResource(R.drawable.check_on);
        } else {
            holder.img_check.setImageResource(R.drawable.check_off);
        }
        // The guards apply only outside edit mode, so in edit mode off-shelf goods and goods of a
        // closed shop can still be ticked.
        holder.img_check.setOnClickListener(v -> {
            //非编辑状态，商品下架和店铺歇业时，点击无效
            if (!edit && goods.getShelf_status() == 0) {
                UIUtil.showShortToast(context, "商品已下架");
                return;
            }
            if (!edit && goods.getOperating_status() == 0) {
                UIUtil.showShortToast(context, "店铺歇业中");
                return;
            }

            goods.setChecked(!goods.isChecked());
            CacheBeanUtil.setGoodsCheck(carCacheBean, goods.getShop_no(), goods.getSku_no(), goods.isChecked());
            // In edit mode the toggle changes only the in-memory bean; outside edit mode the bean
            // is also passed to setCarCache after every tap.
            if (!edit) {
                CarCacheUtil.setCarCache(carCacheBean);
            }
            EventBus.getDefault().post(new CarCacheChangeEvent("shop_car"));
        });

        // The delete button and the invalid strip run the same three steps: remove the goods by
        // shop number and SKU, write the bean back, then notify.
        holder.btn_delete.setOnClickListener(v -> {
            CacheBeanUtil.removeGoods(carCacheBean, goods.getShop_no(), goods.getSku_no());
            CarCacheUtil.setCarCache(carCacheBean);
            EventBus.getDefault().post(new CarCacheChangeEvent("shop_car"));
        });

        holder.linear_invalid.setOnClickListener(v -> {
            CacheBeanUtil.removeGoods(carCacheBean, goods.getShop_no(), goods.getSku_no());
            CarCacheUtil.setCarCache(carCacheBean);
            EventBus.getDefault().post(new CarCacheChangeEvent("shop_car"));
        });

        // Fixed count text is the cheng string followed by the count as formatted by
        // MathUtil.getIntegral.
        holder.txt_num.setText(context.getResources().getString(R.string.cheng) + MathUtil.getIntegral(goods.getCount()));
        // Stock checking is switched on only when check_stock is 1; the goods quantity is passed
        // along with it.
        holder.add_to_car.setGoodsInfo(goods.getCount(), goods.getRemark(), goods.getCheck_stock() == 1, goods.getQuantity());
        holder.add_to_car.setChangeCallBack((count, remark) -> {
            // A stepper count of zero or less removes the goods instead of storing a non-positive
            // quantity.
            if (count > 0) {
                CacheBeanUtil.setGoodsInfo(carCacheBean, goods.getShop_no(), goods.getSku_no(), count, remark);
            } else {
                CacheBeanUtil.removeGoods(carCacheBean, goods.getShop_no(), goods.getSku_no());
            }
            CarCacheUtil.setCarCache(carCacheBean);
            EventBus.getDefault().post(new CarCacheChangeEvent("shop_car"));
        });
        GlideUtil.loadCircle(context, goods.getGoods_pic(), holder.img_goods);
        holder.txt_name.setText(goods.getGoods_name());
        holder.txt_price.setText(context.getResources().getString(R.string.yuan) + goods.getGoods_price());
        holder.txt_unit.setText("/" + goods.getGoods_unit());

        // Each pack fee is charged per started pack: the count is divided by the pack quantity,
        // rounded up with Math.ceil, then multiplied by the fee amount. For example, count 5 and
        // pack quantity 2 give 2.5, which rounds up to 3 packs; at an amount of 0.5 that totals
        // 1.5.
        final List<CarCacheBean.CarCacheShop.CarCacheGoods.PackFeesBean> pack_fees = goods.getPack_fees();
        if (pack_fees != null && pack_fees.size() > 0) {
            holder.txt_pack.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (CarCacheBean.CarCacheShop.CarCacheGoods.PackFeesBean packBean : pack_fees
                    ) {
                final double number = Math.ceil(Arith.div(goods.getCount(), packBean.getQuantity(), 2)); //数量
                final double total = Arith.mul(number, packBean.getAmount());
                stringBuilder.append("\n" +
                        packBean.getFee_name() + "  " +
                        MathUtil.getIntegral(packBean.getAmount()) + "元/" +
                        packBean.getPack_unit() + "*" +
                        MathUtil.getIntegral(number) +
                        packBean.getPack_unit() + "，共" +
                        MathUtil.getIntegral(total) + "元"
                );
            }
            // Every fee line was prefixed with a newline, so removing only the first one leaves
            // the lines separated without a leading blank line.
            holder.txt_pack.setText(stringBuilder.toString().replaceFirst("\n", ""));
        } else {
            holder.txt_pack.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ShopCarGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_check)
        ImageView img_check;
        @BindView(R.id.img_goods)
        ImageView img_goods;
        @BindView(R.id.linear_info)
        LinearLayout linear_info;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_price)
        TextView txt_price;
        @BindView(R.id.txt_unit)
        TextView txt_unit;
        @BindView(R.id.txt_num)
        TextView txt_num;
        @BindView(R.id.txt_pack)
        TextView txt_pack;
        @BindView(R.id.add_to_car)
        AddToCarView add_to_car;
        @BindView(R.id.btn_delete)
        Button btn_delete;
        @BindView(R.id.view_shade)
        View view_shade;
        @BindView(R.id.linear_invalid)
        LinearLayout linear_invalid;

        ShopCarGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
