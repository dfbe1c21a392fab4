/*
 * Feeds a RecyclerView with coupon rows followed by one footer row. getItemCount and
 * getItemViewType reserve the slot after the last coupon as view type 1; when no list was set,
 * that footer is the only slot. onCreateViewHolder inflates the footer or coupon layout by that
 * type, and onBindViewHolder sends coupon holders to initItem. initItem fills a row from a
 * CouponBean.ListBean and picks its action button: receive, use, or a disabled label. The receive
 * and use buttons call the HTTP service on the io scheduler and handle the result on the main
 * thread.
 */
package com.quateto.mall.adapter.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.AppConfig;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.event.CouponCenterRefreshEvent;
import com.quateto.mall.model.CouponBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.CustomProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponCenterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Coupons in display order; while null, the adapter shows only the footer.
     */
    private List<CouponBean.ListBean> data;
    private RefreshCallBack refreshCallBack;
    /**
     * Only stores the list; nothing here notifies the RecyclerView, so callers must signal the
     * change themselves.
     */
    public void setData(List<CouponBean.ListBean> data) {
        this.data = data;
    }

    public CouponCenterRecyclerAdapter(Context context,RefreshCallBack refreshCallBack) {
        this.context = context;
        this.refreshCallBack = refreshCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is what getItemViewType returns for the footer slot; any other type gets a coupon
        // row.
        if (viewType == 1){
            View head = LayoutInflater.from(context).inflate(R.layout.default_no_more_data,parent,false);
            return new NoMoreDataHolder(head);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.coupon_center_recycler_item, parent, false);
        return new CouponCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, which onCreateViewHolder chose from the view type, decides how the
        // row is bound.
        if (holder instanceof CouponCenterViewHolder){
            initItem((CouponCenterViewHolder) holder, position);
        }else if (holder instanceof NoMoreDataHolder){
            ((NoMoreDataHolder) holder).txt.setText("--没有更多优惠券了--");
        }
    }

    @SuppressLint("CheckResult")
    private void initItem(CouponCenterViewHolder holder,int position){
        // The position is always below data.size() here, because the footer slot never gets a
        // CouponCenterViewHolder.
        CouponBean.ListBean bean = data.get(position);
        holder.txt_denomination.setText(""+bean.getDenomination());
        holder.txt_order_amount.setText("满"+bean.getOrder_amount()+"元可用");
        int voucher_type = bean.getVoucher_type();
        // Only voucher types 1 and 5 style the denomination block and the type badge.
        if (voucher_type == 1){
            holder.linear_denomination.setBackgroundColor(Color.parseColor("#31C27C"));
            holder.txt_voucher_type.setText("支付券");
            holder.txt_voucher_type.setBackground(context.getResources().getDrawable(R.drawable.coupon_pay_bg));
        }else if (voucher_type == 5){
            holder.linear_denomination.setBackgroundColor(Color.parseColor("#eb4f38"));
            holder.txt_voucher_type.setText("满减券");
            holder.txt_voucher_type.setBackground(context.getResources().getDrawable(R.drawable.coupon_full_dele_bg));
        }
        holder.txt_title.setText(bean.getTitle());
        holder.txt_date.setText(bean.getBegin_date()+"至"+bean.getEnd_date());
        String description = bean.getDescription();
        // Only this exact text is shown inline. Any other description goes into a collapsible
        // panel that starts closed, with the collapsed arrow icon, on every bind.
        if (description.equals("全平台可用")){
            holder.txt_description.setVisibility(View.VISIBLE);
            holder.txt_description.setText(description);
            holder.linear_open_desc.setVisibility(View.GONE);
            holder.linear_desc.setVisibility(View.GONE);
        }else {
            holder.txt_description.setVisibility(View.GONE);
            holder.linear_open_desc.setVisibility(View.VISIBLE);
            holder.linear_desc.setVisibility(View.GONE);
            holder.img_open_desc.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_order_5));
            holder.txt_desc_info.setText(description);
            // Toggles the panel according to its current visibility and swaps the arrow icon to
            // match; setting the listener replaces the one from the row's previous binding.
            holder.linear_open_desc.setOnClickListener(view -> {
                if (holder.linear_desc.getVisibility() == View.VISIBLE) {
                    holder.linear_desc.setVisibility(View.GONE);
                    holder.img_open_desc.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_order_5));
                } else {
                    holder.linear_desc.setVisibility(View.VISIBLE);
                    holder.img_open_desc.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_order_6));
                }
            });
        }

        // percent is the share already taken. At 100 or more the row shows the sold-out label and
        // the shade; otherwise it shows the remainder, e.g. 30 displays 70% left. The progress bar
        // always gets the raw percent. shade_view is set in both branches, so a recycled row does
        // not keep the previous state.
        int percent = bean.getPercent();
        //已领完
        if (percent >= 100){
            holder.txt_percent.setText("已领完");
            //显示阴影
            holder.shade_view.setVisibility(View.VISIBLE);
            //领取按钮隐藏
            holder.txt_get.setVisibility(View.GONE);
        }else {
            //剩余量
            holder.txt_percent.setText("剩余"+(100 - percent)+"%");
            //隐藏阴影
            holder.shade_view.setVisibility(View.GONE);
        }
        //设置进度
        holder.progress.setCurProgress(percent);

        int available = bean.getAvailable();
        // Parsed from a string: a null or non-numeric value makes parseInt throw
        // NumberFormatException and ends this bind. Only 1 and 0 are tested below.
        int isStartUse = Integer.parseInt(bean.getVoucher_avaliable());
        int unused_num = bean.getUnused_num();
        // Hidden first so that a row matching none of the three cases below shows no button. The
        // cases exclude each other: the first needs unused_num 0, and the other two need at least
        // 1 with different isStartUse values.
        holder.txt_get.setVisibility(View.GONE);
        //未领光 设置为立即领取 用户未领取
        if (percent < 100 && available == 1 && unused_num == 0){
            // Receive case: not sold out, available is 1, and the user holds none of this coupon.
            holder.txt_get.setText("立即领取");
            holder.txt_get.setVisibility(View.VISIBLE);
            holder.txt_get.setEnabled(true);
            holder.txt_get.setBackground(context.getResources().getDrawable(R.drawable.coupon_center_now_get));
            holder.txt_get.setOnClickListener(view -> {
                // Without a login, no request is sent and SPUtil.login is called with the context
                // instead.
                if (SPUtil.isLogin()){
                    // The response passes through ResponseTransform.ResponseFunction on the main
                    // thread. Errors from that step or from the request reach the error lambda,
                    // which toasts the exception message.
                    HttpRequest.getHttpService().voucherReceive(SPUtil.getToken(), AppConfig.REQUEST_SOURCE, bean.getVoucher_no())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()) // 在主线程中执行
                            .flatMap(new ResponseTransform.ResponseFunction())
                            .subscribe(
                                    s -> {
                                        UIUtil.showSuccessToast(context, "领取成功");
                                        // The row itself is not changed here; the refresh is left
                                        // to receivers of CouponCenterRefreshEvent on the default
                                        // EventBus.
                                        EventBus.getDefault().post(new CouponCenterRefreshEvent());
                                    },
                                    e -> BaseApplication.showToast(e.getMessage())
                            );
                }else {
                    SPUtil.login(context);
                }
            });
        }
        //已领取未使用且已开始，可以使用
        if (unused_num >= 1 && isStartUse == 1){
            // Use case: at least one unused coupon is held and isStartUse is 1. The listener set
            // below replaces any receive listener a recycled row still carries.
            holder.txt_get.setText("去使用");
            holder.txt_get.setVisibility(View.VISIBLE);
            holder.txt_get.setEnabled(true);
            holder.txt_get.setBackground(context.getResources().getDrawable(R.drawable.coupon_center_now_get));
            holder.txt_get.setOnClickListener(view -> {
                if (SPUtil.isLogin()){
                    HttpRequest.getHttpService().voucherScope(bean.getVoucher_no())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()) // 在主线程中执行
                            .flatMap(new ResponseTransform.ResponseFunction())
                            .subscribe(
                                    s -> {
                                        // The successful response string is parsed as a JSON
                                        // object and passed, together with the voucher number, to
                                        // JumpUtil.voucherJump.
                                        JSONObject object = JSON.parseObject(s);
                                        JumpUtil.voucherJump(context, bean.getVoucher_no(), object);
                                    },
                                    e -> BaseApplication.showToast(e.getMessage())
                            );
                }else {
                    SPUtil.login(context);
                }
            });
        }
        if (unused_num >= 1 && isStartUse == 0){
            holder.txt_get.setText("暂未开始");
            holder.txt_get.setVisibility(View.VISIBLE);
            holder.txt_get.setBackground(context.getResources().getDrawable(R.drawable.coupon_center_not_start));
            // Disabling matters because a listener from an earlier binding of this recycled view
            // is not removed, and a disabled view delivers no clicks.
            holder.txt_get.setEnabled(false);
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: 3 coupons give 4 items, with position 3 as the footer; a
        // null list gives only the footer.
        return data != null ? data.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the last position (or the only one when there is no data) is the footer
        if (data == null || position == data.size()){
            return 1;
        }else {
            return 0;
        }
    }

    class CouponCenterViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.txt_description)
        TextView txt_description;
        @BindView(R.id.txt_percent)
        TextView txt_percent;
        @BindView(R.id.progress)
        CustomProgressBar progress;
        @BindView(R.id.txt_get)
        TextView txt_get;
        @BindView(R.id.txt_desc_info)
        TextView txt_desc_info;
        @BindView(R.id.linear_denomination)
        LinearLayout linear_denomination;
        @BindView(R.id.linear_open_desc)
        LinearLayout linear_open_desc;
        @BindView(R.id.linear_desc)
        LinearLayout linear_desc;
        @BindView(R.id.shade_view)
        View shade_view;
        @BindView(R.id.img_open_desc)
        ImageView img_open_desc;

        public CouponCenterViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // CouponCenterRecyclerAdapter$CouponCenterViewHolder_ViewBinding, which throws if the
            // layout lacks any of these ids.
            ButterKnife.bind(this,itemView);
        }
    }
    class NoMoreDataHolder extends RecyclerView.ViewHolder {
        TextView txt;
        NoMoreDataHolder(View inflate) {
            super(inflate);
            // The footer layout must contain a TextView with id txt; its text is set in
            // onBindViewHolder.
            txt = inflate.findViewById(R.id.txt);
        }
    }
    public interface RefreshCallBack{
        void refreshData();
    }

}
