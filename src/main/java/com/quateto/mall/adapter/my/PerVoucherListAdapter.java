/*
 * Shows a user's vouchers in a RecyclerView, followed by one footer row saying there are no more
 * vouchers. getItemCount adds one item for the footer, getItemViewType gives the last position
 * type 0, and onCreateViewHolder inflates the voucher row only for type 1. onBindViewHolder fills
 * each voucher row from its bean. The row is styled first by voucher type, then by status and the
 * notUse flag. For a usable voucher, the button asks the server for that voucher's scope before
 * navigating.
 */
package com.quateto.mall.adapter.my;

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
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.model.PersonVoucherBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PerVoucherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, read colours and drawables, and start login or navigation.
     */
    private Context context;
    /**
     * Stored as given, so changes the caller makes to this list show after a notify call. When it
     * is null, only the footer is shown.
     */
    private List<PersonVoucherBean.ListBean> dataList;
    /**
     * When true, vouchers whose status is not 1 keep their type colours and show a disabled "暂不可用"
     * button instead of being greyed out.
     */
    private boolean notUse = false;

    public PerVoucherListAdapter(Context context, List<PersonVoucherBean.ListBean> data, boolean isNot) {
        this.context = context;
        this.dataList = data;
        this.notUse = isNot;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0, and any other value besides 1, inflates the footer.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.person_voucher_list_item, parent, false);
            return new CommonViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.default_no_more_data, parent, false);
        return new NoMoreDataHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CommonViewHolder) {
            final CommonViewHolder viewHolder = (CommonViewHolder) holder;
            // Reached only for type 1 positions, which are always below dataList.size().
            final PersonVoucherBean.ListBean bean = dataList.get(position);

            viewHolder.txt_denomination.setText(bean.getDenomination());
            // Wraps the minimum order amount in a fixed prefix and suffix. For example, an amount
            // of 100 becomes "满100元可用".
            viewHolder.txt_order_amount.setText("满" + bean.getOrder_amount() + "元可用");
            viewHolder.txt_title.setText(bean.getTitle());
            // Joins the begin and end values with "至", without any formatting.
            viewHolder.txt_date.setText(bean.getBegin_date() + "至" + bean.getEnd_date());
            String desc = bean.getDescription();
            // Only this exact description gets the plain line that is always shown. Any other text
            // goes into the collapsible panel.
            if (desc.equals("全平台可用")) {
                viewHolder.txt_description.setVisibility(View.VISIBLE);
                viewHolder.txt_description.setText(desc);

                viewHolder.txt_open_desc.setVisibility(View.GONE);
                viewHolder.img_open_desc.setVisibility(View.GONE);
                // Collapsing the panel and resetting the icon here means a recycled holder that
                // was left expanded starts out collapsed.
                viewHolder.linear_desc.setVisibility(View.GONE);
                viewHolder.img_open_desc.setImageResource(R.drawable.icon_order_5);
            } else {
                viewHolder.txt_description.setVisibility(View.GONE);

                viewHolder.txt_open_desc.setVisibility(View.VISIBLE);
                viewHolder.img_open_desc.setVisibility(View.VISIBLE);

                viewHolder.txt_desc_info.setText(desc);
                // Each bind sets a new listener, which replaces the one left from the holder's
                // previous item. The panel's visibility is the toggle state: icon_order_5 marks
                // collapsed and icon_order_6 marks expanded.
                viewHolder.txt_open_desc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewHolder.linear_desc.getVisibility() == View.VISIBLE) {
                            viewHolder.linear_desc.setVisibility(View.GONE);
                            viewHolder.img_open_desc.setImageResource(R.drawable.icon_order_5);
                        } else {
                            viewHolder.linear_desc.setVisibility(View.VISIBLE);
                            viewHolder.img_open_desc.setImageResource(R.drawable.icon_order_6);
                        }
                    }
                });
            }

            // The button, the denomination block and the type label change together. Type 5 uses
            // red and type 1 uses the primary colour.
            if (bean.getVoucher_type() == 5) {//满减券
                //txt_get
                viewHolder.txt_get.setTextColor(context.getResources().getColor(R.color.icon_red));
                viewHolder.txt_get.setBackground(context.getResources().getDrawable(R.drawable.red_stroke_20_radius));

                viewHolder.linear_denomination.setBackgroundColor(context.getResources().getColor(R.color.icon_red));

                viewHolder.txt_voucher_type.setText("满减券");
                viewHolder.txt_voucher_type.setBackground(context.getResources().getDrawable(R.drawable.red_solid_bg));

            } else if (bean.getVoucher_type() == 1) {
                viewHolder.txt_get.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                viewHolder.txt_get.setBackground(context.getResources().getDrawable(R.drawable.green_stroke_bg));

                viewHolder.linear_denomination.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

                viewHolder.txt_voucher_type.setText("支付券");
                viewHolder.txt_voucher_type.setBackground(context.getResources().getDrawable(R.drawable.green_solid_bg));
            }

            // This runs after the type styling, so the grey colours override the red or green for
            // unusable vouchers. The content starts from its layout's white, as a recycled holder
            // may have turned it grey.
            viewHolder.linear_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Three cases follow. Status 2 with notUse false is greyed out and the button is
            // hidden. Status 1 gets the active "去使用" button. Status 2 with notUse true keeps its
            // colours but shows "暂不可用".
            if (bean.getStatus() != 1 && !notUse) {
                viewHolder.linear_denomination.setBackgroundColor(Color.parseColor("#666666"));
                viewHolder.txt_voucher_type.setBackground(context.getResources().getDrawable(R.drawable.grey_solid_20_radius));
                viewHolder.linear_content.setBackgroundColor(Color.parseColor("#E4E4E4"));
                viewHolder.txt_get.setVisibility(View.GONE);
            } else if (bean.getStatus() == 1) {
                viewHolder.txt_get.setVisibility(View.VISIBLE);
                viewHolder.txt_get.setText("去使用");
                // Login is checked when the button is clicked, not when the row is bound.
                viewHolder.txt_get.setOnClickListener((View view) -> {
                    if (SPUtil.isLogin()) {
                        // observeOn comes before flatMap, so the response function and both
                        // subscribe callbacks run on the Android main thread, where the navigation
                        // and the error toast happen.
                        HttpRequest.getHttpService().voucherScope(bean.getVoucher_no())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new ResponseTransform.ResponseFunction())
                                .subscribe((String response) -> {
                                    JSONObject object = JSON.parseObject(response);
                                    JumpUtil.voucherJump(context, bean.getVoucher_no(), object);
                                }, (Throwable throwable) -> BaseApplication.showToast(throwable.getMessage()));
                    } else {
                        // When not logged in, no request is made and the login flow is started
                        // instead.
                        SPUtil.login(context);
                    }
                });
            } else {
                viewHolder.txt_get.setVisibility(View.VISIBLE);
                viewHolder.txt_get.setText("暂不可用");
                // Clearing the listener stops a recycled holder's old "去使用" action from firing on
                // this voucher.
                viewHolder.txt_get.setOnClickListener(null);
            }

        } else if (holder instanceof NoMoreDataHolder) {
            NoMoreDataHolder viewHolder = (NoMoreDataHolder) holder;
            // The footer shows the same fixed text whatever the list holds.
            viewHolder.txt.setText("———没有更多券了———");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no list there are no vouchers, so the single item is the footer.
        if (dataList == null) {
            return 0;
        } else if (position == dataList.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // For example, three vouchers give four items: positions 0 to 2 are vouchers and position
        // 3 is the footer.
        return dataList != null ? dataList.size() + 1 : 1;
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_denomination)
        LinearLayout linear_denomination;
        @BindView(R.id.linear_content)
        LinearLayout linear_content;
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
        @BindView(R.id.img_open_desc)
        ImageView img_open_desc;

        public CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer holder. It looks up its one text view by id directly instead of through ButterKnife.
     */
    class NoMoreDataHolder extends RecyclerView.ViewHolder {
        TextView txt;

        NoMoreDataHolder(View view) {
            super(view);
            txt = (TextView) view.findViewById(R.id.txt);

        }
    }

}
