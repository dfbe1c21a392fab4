/*
 * Lists the shop's coupons in a RecyclerView and lets a logged-in user claim one. onBindViewHolder
 * styles each row by voucher type, then shows either the fixed description as plain text or a
 * collapsible rules panel. It then picks a claim state from four counters and flags. A claim tap
 * checks login through SPUtil and hands the voucher number to the ClickCallback, which must be set
 * before rows are bound for the button to respond.
 */
package com.quateto.mall.adapter.shop;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.ActivityCouponBean;
import com.quateto.mall.util.SPUtil;

import java.util.List;

public class ShopActivityAdapter extends RecyclerView.Adapter<ShopActivityAdapter.ShopActViewHolder> {

    private List<ActivityCouponBean> dataList;
    private Context context;
    /**
     * Read only at bind time, so rows bound while it is null get no claim listener.
     */
    private ClickCallback clickCallback;

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public ShopActivityAdapter(Context context, List<ActivityCouponBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ShopActViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.shop_activity_item, parent, false);

        return new ShopActViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopActViewHolder holder, final int position) {

        final ActivityCouponBean bean = dataList.get(position);
        holder.txt_denomination.setText(bean.getDenomination() + "");//代金金额
        holder.txt_order_amount.setText("满" + bean.getOrder_amount() + "元可用");//订单金额》=代金卷时才能使用
        int voucher_type = bean.getVoucher_type();//代金券类型【1：支付券 5：满减券】
        // Types 1 and 5 set the colour, label and tag background; any other type leaves those
        // views as the recycled holder had them.
        if (voucher_type == 1) {
            holder.linear_denomination.setBackgroundColor(Color.parseColor("#31C27C"));//绿色
            holder.txt_voucher_type.setText("支付券");
            holder.txt_voucher_type.setBackground(context.getResources().getDrawable(R.drawable.coupon_pay_bg));
        } else if (voucher_type == 5) {
            holder.linear_denomination.setBackgroundColor(Color.parseColor("#eb4f38"));//红色
            holder.txt_voucher_type.setText("满减券");
            holder.txt_voucher_type.setBackground(context.getResources().getDrawable(R.drawable.coupon_full_dele_bg));
        }

        holder.txt_title.setText(bean.getTitle());//代金卷名称
        holder.txt_date.setText(bean.getBegin_date() + "至" + bean.getEnd_date());//开始结束使用时间

        String description = bean.getDescription();
        // description must not be null. The fixed string shows as plain text, and any other text
        // goes into the rules panel. Each bind resets the panel to collapsed so a recycled row
        // never opens already expanded.
        if (description.equals("全平台可用")) {
            holder.txt_description.setVisibility(View.VISIBLE);
            holder.txt_description.setText(description);
            holder.txt_open_desc.setVisibility(View.GONE);
            holder.img_open_desc.setVisibility(View.GONE);
            holder.linear_desc.setVisibility(View.GONE);
        } else {
            holder.txt_description.setVisibility(View.GONE);
            holder.txt_open_desc.setVisibility(View.VISIBLE);
            holder.img_open_desc.setVisibility(View.VISIBLE);
            holder.linear_desc.setVisibility(View.GONE);
            holder.img_open_desc.setImageResource(R.drawable.icon_order_5);
            holder.txt_desc_info.setText(description);//使用规则
            // Toggles the rules panel and swaps the arrow icon: icon_order_6 while the panel is
            // open, icon_order_5 while it is closed.
            holder.txt_open_desc.setOnClickListener(view -> {
                if (holder.linear_desc.getVisibility() == View.VISIBLE) {
                    holder.linear_desc.setVisibility(View.GONE);
                    holder.img_open_desc.setImageResource(R.drawable.icon_order_5);
                } else {
                    holder.linear_desc.setVisibility(View.VISIBLE);
                    holder.img_open_desc.setImageResource(R.drawable.icon_order_6);
                }
            });
        }


        int use_cnt = bean.getUse_cnt();//大于0时显示已领取
        int have_cnt = bean.getHave_cnt();
        int gain_flag = bean.getGain_flag();//0时显示已领完
        int open_flag = bean.getOpen_flag();//0时不可领取

        // A coupon is claimable only when the user has none used or held and both flags are 1;
        // anything else greys the row. E.g. use_cnt 0, have_cnt 0, gain_flag 0 and open_flag 1
        // fail this test and end in the gain_flag branch below.
        if (use_cnt > 0 || have_cnt > 0 || gain_flag != 1 || open_flag != 1) {
            //已经领完或者不可领取
            holder.linear_denomination.setBackgroundColor(Color.parseColor("#999999"));//灰色
            holder.txt_voucher_type.setBackground(context.getResources().getDrawable(R.drawable.grey_solid_bg));//灰色标签背景

            if (use_cnt > 0) {
                holder.img_logo.setVisibility(View.VISIBLE);//已领用
                holder.img_logo.setImageResource(R.drawable.yilingqu);

                holder.txt_get.setVisibility(View.GONE);
            }
            // open_flag 0, or a held coupon, keeps the button visible but greyed, relabelled and disabled.
            if (use_cnt == 0 && (open_flag == 0 || have_cnt > 0)) {
                holder.img_logo.setVisibility(View.GONE);//不可领取
                holder.txt_get.setBackground(context.getResources().getDrawable(R.drawable.grey_stroke_bg));
                holder.txt_get.setText("不可领");

                holder.txt_get.setTextColor(Color.parseColor("#999999"));
                holder.txt_get.setEnabled(false);
            }
            // Runs after the check above, so with open_flag 0 and gain_flag 0 the button is first
            // disabled and then hidden, leaving the sold-out stamp.
            if (use_cnt == 0 && gain_flag == 0) {
                holder.img_logo.setVisibility(View.VISIBLE);//已领完
                holder.img_logo.setImageResource(R.drawable.yilinwan);

                holder.txt_get.setVisibility(View.GONE);
            }

        } else {
            //可以领用
            holder.img_logo.setVisibility(View.GONE);
            holder.txt_get.setBackground(context.getResources().getDrawable(R.drawable.green_stroke_bg));
            holder.txt_get.setText("领券");
            holder.txt_get.setVisibility(View.VISIBLE);
            holder.txt_get.setEnabled(true);
            // Restores the colour list read from the layout, undoing the grey text a recycled
            // greyed row may carry.
            holder.txt_get.setTextColor(holder.txt_get_colors);
            if (clickCallback != null) {
                holder.txt_get.setOnClickListener(view -> {
                    // A user who is not logged in is sent to login and nothing is claimed; the tap
                    // must be repeated afterwards.
                    if (!SPUtil.isLogin()) {
                        SPUtil.login(context);
                        return;
                    }
                    clickCallback.clickGetVoucher(bean.getVoucher_no());
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Holds the row's views; txt_get_colors keeps the claim button's original colours so a bind
     * can restore them.
     */
    class ShopActViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_denomination)
        LinearLayout linear_denomination;
        @BindView(R.id.linear_desc)
        LinearLayout linear_desc;
        @BindView(R.id.txt_denomination)
        TextView txt_denomination;
        @BindView(R.id.txt_order_amount)
        TextView txt_order_amount;
        @BindView(R.id.txt_voucher_type)
        TextView txt_voucher_type;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_get)
        TextView txt_get;
        @BindView(R.id.txt_description)
        TextView txt_description;
        @BindView(R.id.txt_open_desc)
        TextView txt_open_desc;
        @BindView(R.id.txt_desc_info)
        TextView txt_desc_info;
        @BindView(R.id.img_logo)
        ImageView img_logo;
        @BindView(R.id.img_open_desc)
        ImageView img_open_desc;
        ColorStateList txt_get_colors;

        public ShopActViewHolder(View view) {
            super(view);
            // Binding must come first, because txt_get is null until ButterKnife fills it.
            ButterKnife.bind(this, view);
            txt_get_colors = txt_get.getTextColors();
        }
    }

    public interface ClickCallback {
        void clickGetVoucher(String voucherNo);
    }

}
