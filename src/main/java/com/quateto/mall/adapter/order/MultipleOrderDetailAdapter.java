/*
 * Renders one card per shop in a multi-shop order detail, and each card holds its own nested list
 * of goods. onCreateViewHolder inflates the shop row, and the holder binds its view fields through
 * ButterKnife. onBindViewHolder then fills the card from a ShopsBean, wires the name and phone
 * clicks through LinkUtil, and builds a fresh goods adapter for the nested RecyclerView. The shop
 * list and context are kept by reference from construction and read on every bind.
 */
package com.quateto.mall.adapter.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.MainOrderDetailBean;
import com.quateto.mall.util.LinkUtil;

import java.util.List;

public class MultipleOrderDetailAdapter extends RecyclerView.Adapter<MultipleOrderDetailAdapter.MultipleOrderDetailViewHolder> {

    /**
     * The caller's list is stored as is, not copied; it may be null, which getItemCount treats as
     * zero rows.
     */
    private List<MainOrderDetailBean.ShopsBean> dataList;
    private Context context;

    public MultipleOrderDetailAdapter(Context context,List<MainOrderDetailBean.ShopsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MultipleOrderDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_order_detail_view_holder, parent, false);
        return new MultipleOrderDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MultipleOrderDetailViewHolder holder, int position) {
        // The listeners below capture this bean, so they are reassigned on every bind; otherwise a
        // recycled holder would jump to or dial the previous shop.
        final MainOrderDetailBean.ShopsBean bean = dataList.get(position);
        holder.txt_shop_name.setText(bean.getShop_name());
        holder.txt_shop_name.setOnClickListener(v -> LinkUtil.jump2Shop(context, bean.getShop_no()));
        holder.img_shop_name.setOnClickListener(v -> LinkUtil.jump2Shop(context, bean.getShop_no()));
        // The phone is appended to "tel:" as is; a null phone still yields a string, "tel:null".
        holder.txt_shop_phone.setOnClickListener(v -> LinkUtil.opLink(context, "tel:" + bean.getShop_phone()));
        holder.img_shop_phone.setOnClickListener(v -> LinkUtil.opLink(context, "tel:" + bean.getShop_phone()));
        String remark = bean.getRemark();
        // Visibility is set in both branches because a recycled holder keeps the state of its last
        // shop; a null or empty remark hides the whole remark row.
        if (TextUtils.isEmpty(remark)) {
            holder.linear_shop_remark.setVisibility(View.GONE);
        } else {
            holder.linear_shop_remark.setVisibility(View.VISIBLE);
            holder.txt_shop_remark.setText(remark);
        }
        // Delivery type 10 shows merchant delivery and its fee. Any other value, for example 20,
        // shows self pickup and hides the fee line.
        if (bean.getDelivery_type() == 10) {
            holder.txt_delivery_type.setText("配送方式：商户配送");
            holder.txt_delivery_fee.setVisibility(View.VISIBLE);
            holder.txt_delivery_fee.setText("配送费：" + bean.getDelivery_fee());
        } else {
            holder.txt_delivery_type.setText("配送方式：上门自提");
            holder.txt_delivery_fee.setVisibility(View.GONE);
        }
        int pay_type = bean.getPay_type();
        // Pay type 10 reads cash on delivery and 20 reads partial prepayment; every other value
        // falls through to full prepayment.
        if (pay_type == 10) {
            holder.txt_pay_type.setText("支付方式：货到付款");
        } else if (pay_type == 20) {
            holder.txt_pay_type.setText("支付方式：部分预付");
        } else {
            holder.txt_pay_type.setText("支付方式：全部预付");
        }
        holder.txt_shop_order_amount.setText("店铺总金额：" + bean.getOrder_amount());
        holder.txt_shop_pre_amount.setText("店铺预付款：" + bean.getPrepay_amount());

        // A new layout manager and a new goods adapter are made on each bind, so the nested list
        // shows this shop's goods rather than those of the holder's previous shop.
        holder.recycler_goods.setLayoutManager(new LinearLayoutManager(context));
        List<MainOrderDetailBean.ShopsBean.GoodsBean> goods = bean.getGoods();
        MultipleOrderDetailGoodsAdapter adapter = new MultipleOrderDetailGoodsAdapter(context,goods);
        holder.recycler_goods.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the shop card's views. The fields are package-private so the binding class in the same
     * package can assign them. ButterKnife.bind in the constructor fills them before
     * onBindViewHolder reads them.
     */
    class MultipleOrderDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_shop_name)
        TextView txt_shop_name;
        @BindView(R.id.img_shop_name)
        ImageView img_shop_name;
        @BindView(R.id.img_shop_phone)
        ImageView img_shop_phone;
        @BindView(R.id.txt_shop_phone)
        TextView txt_shop_phone;
        @BindView(R.id.recycler_goods)
        RecyclerView recycler_goods;
        @BindView(R.id.linear_shop_remark)
        LinearLayout linear_shop_remark;
        @BindView(R.id.txt_shop_remark)
        TextView txt_shop_remark;
        @BindView(R.id.txt_delivery_type)
        TextView txt_delivery_type;
        @BindView(R.id.txt_delivery_fee)
        TextView txt_delivery_fee;
        @BindView(R.id.txt_pay_type)
        TextView txt_pay_type;
        @BindView(R.id.txt_shop_order_amount)
        TextView txt_shop_order_amount;
        @BindView(R.id.txt_shop_pre_amount)
        TextView txt_shop_pre_amount;

        MultipleOrderDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
