/*
 * Lists the vouchers offered for an order, lets the user tick available ones, and reports the
 * choice. onBindViewHolder styles each row by voucher type and status. It shows the description
 * either at once or behind a tap-to-expand toggle, and for usable vouchers it wires a row click
 * that flips the bean's selected flag. Selection lives only in the OrderVoucherBean objects of the
 * shared list, and getVoucherPrice, getSelectedInfo and getSelectedNum read it from there.
 */
package com.quateto.mall.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.OrderVoucherBean;
import com.quateto.mall.util.Arith;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表适配器
 */
public class OrderVoucherAdapter extends RecyclerView.Adapter<OrderVoucherAdapter.OrderVoucherViewHolder> {
    /**
     * Held by reference, and selection flags are written into these beans, so the caller's list
     * sees them too.
     */
    private List<OrderVoucherBean> dataList;
    private Context context;

    public OrderVoucherAdapter(Context context, List<OrderVoucherBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public OrderVoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_activity_item, parent, false);
        return new OrderVoucherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderVoucherViewHolder holder, int position) {
        // The layout's logo and txt_get views are hidden on every bind, and nothing in this
        // adapter shows them again.
        holder.img_logo.setVisibility(View.GONE);
        holder.txt_get.setVisibility(View.GONE);

        final OrderVoucherBean bean = dataList.get(position);
        holder.txt_denomination.setText("" + bean.getDenomination());
        holder.txt_order_amount.setText("满" + bean.getOrder_amount() + "元可用");
        // Types 1, 5 and 3 each set the denomination background, badge text and badge drawable.
        // Types 5 and 3 share the same colour and drawable.
        int type = bean.getVoucher_type();
        //判断优惠券的类型
        if (type == 1) {//支付卷
            holder.linear_denomination.setBackgroundColor(Color.parseColor("#31C27C"));
            holder.txt_voucher_type.setText("支付券");
            holder.txt_voucher_type.setBackground(context.getResources().getDrawable(R.drawable.coupon_pay_bg));
        } else if (type == 5) {//满减卷
            holder.linear_denomination.setBackgroundColor(Color.parseColor("#eb4f38"));
            holder.txt_voucher_type.setText("满减券");
            holder.txt_voucher_type.setBackground(context.getResources().getDrawable(R.drawable.coupon_full_dele_bg));
        } else if (type == 3) {//运费卷
            holder.linear_denomination.setBackgroundColor(Color.parseColor("#eb4f38"));
            holder.txt_voucher_type.setText("运费券");
            holder.txt_voucher_type.setBackground(context.getResources().getDrawable(R.drawable.coupon_full_dele_bg));
        }
        holder.txt_title.setText(bean.getTitle());
        holder.txt_date.setText(bean.getBegin_date() + "至" + bean.getEnd_date());
        final String description = bean.getDescription();
        // The description is shown at once only when it equals 全平台可用 and status is 1. An available
        // voucher with any other description, or an unavailable one with that text, falls to the
        // toggle below.
        if (description.equals("全平台可用") && bean.getStatus() == 1) {//一开始就显示券描述数据

            holder.txt_description.setText(description);
            holder.txt_description.setVisibility(View.VISIBLE);
            holder.txt_open_desc.setVisibility(View.GONE);
            holder.img_open_desc.setVisibility(View.GONE);
            holder.linear_desc.setVisibility(View.GONE);
        } else {//其他情况点击才再显示
            holder.txt_description.setVisibility(View.GONE);
            holder.txt_open_desc.setVisibility(View.VISIBLE);
            holder.img_open_desc.setVisibility(View.VISIBLE);
            holder.img_open_desc.setImageResource(R.drawable.icon_order_5);
            holder.linear_desc.setVisibility(View.GONE);
            holder.txt_desc_info.setText(description);
            // Each tap flips linear_desc between shown and hidden and swaps the icon to match.
            // Every bind starts the row collapsed with icon_order_5.
            holder.txt_open_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.linear_desc.getVisibility() == View.VISIBLE) {
                        holder.img_open_desc.setImageResource(R.drawable.icon_order_5);
                        holder.linear_desc.setVisibility(View.GONE);
                    } else {
                        holder.img_open_desc.setImageResource(R.drawable.icon_order_6);
                        holder.linear_desc.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Because this block runs after the type styling, a status other than 1 replaces the
        // badge, denomination and content backgrounds with grey, whatever the voucher type.
        if (bean.getStatus() == 1) {//可用的优惠券
            holder.txt_open_desc.setText("券描述");
            holder.linear_content.setBackgroundColor(Color.parseColor("#ffffff"));

            //展示选中状态
            holder.img_selected.setVisibility(View.VISIBLE);
            if (bean.isSelected()) {
                holder.img_selected.setImageResource(R.drawable.selected);
            } else {
                holder.img_selected.setImageResource(R.drawable.not_selected);
            }
            //选择优惠卷
            holder.relative_wrapper.setOnClickListener(v -> {
                //只能选择一张优惠券
                bean.setSelected(!bean.isSelected());
                // Selecting a voucher deselects every bean with a different sub_no and redraws the
                // whole list, so only beans sharing this sub_no stay ticked. Deselecting only
                // changes this row's icon.
                if (bean.isSelected()) {
                    holder.img_selected.setImageResource(R.drawable.selected);
                    for (OrderVoucherBean orderVoucherBean : dataList) {
                        if (!bean.getSub_no().equals(orderVoucherBean.getSub_no())) {
                            orderVoucherBean.setSelected(false);
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    holder.img_selected.setImageResource(R.drawable.not_selected);
                }
            });
        } else {
            holder.txt_open_desc.setText("不可用原因");
            holder.txt_voucher_type.setBackground(context.getResources().getDrawable(R.drawable.grey_solid_bg));
            holder.linear_denomination.setBackgroundColor(Color.parseColor("#999999"));
            holder.linear_content.setBackgroundColor(Color.parseColor("#eeeeee"));
            // The click listener is removed because a recycled holder may still carry the
            // selection listener of an available voucher bound earlier.
            holder.relative_wrapper.setOnClickListener(null);
            holder.img_selected.setVisibility(View.GONE);
            // This overwrites the description set in the toggle branch, so expanding an
            // unavailable voucher shows the reason instead.
            holder.txt_desc_info.setText(bean.getUnavailable_reason());//不可用原因
        }
    }

    /**
     * 获取选中优惠券的面值
     *
     * @return 选中优惠券的面值
     */
    public double getVoucherPrice() {
        // Adds up the denominations of selected beans with Arith.add, parsing each with
        // Double.parseDouble, which throws NumberFormatException on non-numeric text. With nothing
        // selected it returns 0; one selected voucher with denomination "10" gives 10.0.
        double price = 0;
        for (int i = 0; i < dataList.size(); i++) {
            OrderVoucherBean bean = dataList.get(i);
            if (bean.isSelected()) {
                price = Arith.add(price, Double.parseDouble(bean.getDenomination()));
            }
        }
        return price;
    }

    /**
     * 获取选中的优惠券的信息
     *
     * @return 返回选中的优惠券信息
     */
    public String getSelectedInfo() {
        // Appends one entry per selected voucher. For example, type 1 with denomination 10 gives
        // 支付券：-10元 plus a trailing space, and an unknown type gives just -10元. Nothing selected
        // yields an empty string.
        StringBuilder selectedInfo = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++) {
            OrderVoucherBean bean = dataList.get(i);
            if (bean.isSelected()) {
                selectedInfo.append(getTypeStr(bean.getVoucher_type()) + "-" + bean.getDenomination() + "元 ");
            }
        }
        return selectedInfo.toString();
    }

    /**
     * 返回选中的优惠券的编号
     */
    public List<String> getSelectedNum() {
        // Collects the sub_no of every selected bean in list order, and the list is empty when
        // none is selected.
        List<String> cjIds = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            OrderVoucherBean bean = dataList.get(i);
            if (bean.isSelected()) {
                cjIds.add(bean.getSub_no());
            }
        }
        return cjIds;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    //获取优惠券类型的描述内容
    private String getTypeStr(int voucher_type) {
        // Types other than 1, 3 and 5 map to the empty string, so getSelectedInfo adds no prefix
        // for them.
        String txt_type_str = "";
        if (voucher_type == 1) {
            txt_type_str = "支付券：";
        } else if (voucher_type == 3) {
            txt_type_str = "运费券：";
        } else if (voucher_type == 5) {
            txt_type_str = "满减券：";
        }
        return txt_type_str;
    }

    class OrderVoucherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_logo)
        ImageView img_logo;
        @BindView(R.id.img_open_desc)
        ImageView img_open_desc;//显示优惠券描述按钮
        @BindView(R.id.linear_denomination)
        LinearLayout linear_denomination;//优惠券面值所在的部分
        @BindView(R.id.linear_desc)
        LinearLayout linear_desc;//描述内容
        @BindView(R.id.txt_denomination)
        TextView txt_denomination;//面值金额
        @BindView(R.id.txt_order_amount)
        TextView txt_order_amount;//满足金额
        @BindView(R.id.txt_voucher_type)
        TextView txt_voucher_type;//优惠券类型
        @BindView(R.id.txt_title)
        TextView txt_title;//优惠券标题
        @BindView(R.id.txt_date)
        TextView txt_date;//优惠券日期
        @BindView(R.id.txt_get)
        TextView txt_get;
        @BindView(R.id.txt_desc_info)
        TextView txt_desc_info;//优惠券描述内容
        @BindView(R.id.txt_description)
        TextView txt_description;//优惠券描述
        @BindView(R.id.txt_open_desc)
        TextView txt_open_desc;//显示优惠券描述的文字
        @BindView(R.id.linear_content)
        LinearLayout linear_content;

        @BindView(R.id.img_selected)
        ImageView img_selected;//展示选中状态
        @BindView(R.id.relative_wrapper)
        RelativeLayout relative_wrapper;//选择优惠卷状态点击事件范围

        public OrderVoucherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
