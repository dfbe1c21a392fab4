/*
 * Renders each goods line of one shop on the order page and keeps a per-goods remark in step with
 * what the user types. onBindViewHolder fills the text fields, shows a no-discount note for price
 * types 2 and 3, and moves the remark watcher onto the current goods. It also builds a packing-fee
 * summary from the goods' pack fee list. Remarks are written straight into the goods objects of
 * the caller's list.
 */
package com.quateto.mall.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quateto.mall.R;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.MathUtil;

import java.util.List;

/**
 * 下单页面商品数据列表适配器
 */
public class OrderV2GoodsAdapter extends RecyclerView.Adapter<OrderV2GoodsAdapter.GoodsViewHolder> {
    private List<CarCacheBean.CarCacheShop.CarCacheGoods> dataList;
    private Context context;

    public OrderV2GoodsAdapter(Context context, List<CarCacheBean.CarCacheShop.CarCacheGoods> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_v2_goods_item, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        final CarCacheBean.CarCacheShop.CarCacheGoods goods = dataList.get(position);
        Glide.with(context).load(goods.getGoods_pic()).into(holder.img_goods);

        holder.txt_name.setText(goods.getGoods_name());
        holder.txt_unit.setText("单位：" + goods.getGoods_unit());
        holder.txt_price.setText(context.getResources().getString(R.string.yuan) + goods.getGoods_price());
        holder.txt_num.setText(context.getResources().getString(R.string.cheng) + goods.getCount());
        //复用的视图先移除上一个商品的备注监听
        if (holder.remarkWatcher != null) {
            // Without this, the setText below would fire the old watcher and write this goods'
            // remark into the previously bound goods.
            holder.edit_remark.removeTextChangedListener(holder.remarkWatcher);
        }
        holder.edit_remark.clearFocus();
        // The text is set before the new watcher is attached, so showing the stored remark does
        // not call setRemark.
        holder.edit_remark.setText(goods.getRemark());

        int goods_price_type = goods.getGoods_price_type();
        // Types 2 and 3 each show a note that the goods take no discount. Any other value hides
        // the note, which matters for recycled rows that showed one before.
        if (goods_price_type == 2) {//特价商品
            holder.txt_price_type.setText("(特价商品不参与优惠)");
            holder.txt_price_type.setVisibility(View.VISIBLE);
        } else if (goods_price_type == 3) {//会员价商品
            holder.txt_price_type.setText("(会员价商品不参与优惠)");
            holder.txt_price_type.setVisibility(View.VISIBLE);
        }else{
            holder.txt_price_type.setVisibility(View.GONE);
        }

        //添加商品备注
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty editor stores null rather than an empty string, so goods with no remark
                // carry none.
                if (!TextUtils.isEmpty(s)) {
                    goods.setRemark(s.toString());
                } else {
                    goods.setRemark(null);
                }
            }
        };
        holder.edit_remark.addTextChangedListener(holder.remarkWatcher);
        //商品的包装费用
        List<CarCacheBean.CarCacheShop.CarCacheGoods.PackFeesBean> pack_fees = goods.getPack_fees();
        if (pack_fees != null && pack_fees.size() > 0) {
            holder.txt_pack.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (CarCacheBean.CarCacheShop.CarCacheGoods.PackFeesBean feesBean : pack_fees) {
                // The goods count is divided by the quantity per pack and rounded up to whole
                // packs, then multiplied by the per-pack amount. For example, count 5 and quantity
                // 2 give 2.5, which rounds up to 3 packs, and at amount 1.5 the fee is 4.5 yuan.
                double div = Arith.div(goods.getCount(), feesBean.getQuantity(), 2);
                double ceil = Math.ceil(div);
                double mul = Arith.mul(ceil, feesBean.getAmount());
                // Every fee line starts with a newline, so the text lists one fee per line.
                sb.append("\n" + feesBean.getFee_name() + "  "
                        + MathUtil.getIntegral(feesBean.getAmount()) + "元/" + feesBean.getPack_unit()
                        + "*" + MathUtil.getIntegral(ceil) + feesBean.getPack_unit() + "，共" + MathUtil.getIntegral(mul) + "元");
            }
            // Only the first newline is dropped, removing the break before the first fee while
            // keeping the breaks between fees.
            holder.txt_pack.setText(sb.toString().replaceFirst("\n", ""));
        } else {
            holder.txt_pack.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_goods)
        ImageView img_goods;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_unit)
        TextView txt_unit;
        @BindView(R.id.txt_price)
        TextView txt_price;
        @BindView(R.id.txt_num)
        TextView txt_num;
        @BindView(R.id.edit_remark)
        EditText edit_remark;
        @BindView(R.id.txt_price_type)
        TextView txt_price_type;
        @BindView(R.id.txt_pack)
        TextView txt_pack;

        /**
         * Kept on the holder so the next bind can detach it. A new watcher is made per bind
         * because it closes over that bind's goods.
         */
        TextWatcher remarkWatcher;//当前绑定商品的备注监听

        GoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
