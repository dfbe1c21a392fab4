/*
 * Shows a list of coupons passed in by the launching screen and lets the user pick one. onCreate
 * reads the list from the intent extra "datas", sets the title and hands the list to an inner
 * BaseQuickAdapter. Its convert fills one ticket row per coupon with amount, threshold, title,
 * dates, scope, a collapsible description and usable or faded styling. Tapping a usable row marks
 * the coupon with the matching sub_no as selected, clears the rest, and returns the whole list
 * under the same key with RESULT_OK before finishing.
 */
package com.quateto.mall.activity.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.model.PromotionDataBean;
import com.quateto.mall.util.UIUtil;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.io.Serializable;
import java.util.List;

/**
 * 选择促销
 */

public class ChoosePromotionActivity extends BaseActivity {

    /**
     * Both views are assigned by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView recyclerView;

    /**
     * 数据集
     */
    private List<PromotionDataBean.ResultBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, since binding looks the annotated
        // views up in the already inflated content.
        this.setContentView(R.layout.activity_default_list_page);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Unchecked cast: the caller must put a serializable List of ResultBean under "datas";
            // if the extra is absent, datas stays null.
            this.datas = (List<PromotionDataBean.ResultBean>) getIntent().getSerializableExtra("datas");
        }
        initTopBar(mTopBar, "我的优惠券");
        setData();
    }


    /**
     * Builds a fresh adapter on each call; when the list has no entries, the adapter shows the
     * inflated no-data view with its fixed text instead of rows.
     */
    public void setData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Adapter adapter = new Adapter();
        adapter.setNewData(this.datas);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
        TextView tvNoData = emptyView.findViewById(R.id.tv_no_data_flag);
        tvNoData.setText("没有更多数据了");
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the fixed prefix plus the all-platform label when useScope is 0; any other scope,
     * e.g. 1, yields the bare prefix.
     */
    public String getUse(int useScope) {
        String usesStrs = "适用商户:";
        usesStrs += useScope == 0 ? "全平台" : "";
        return usesStrs;
    }


    /**
     * 适配器类
     */
    public class Adapter extends BaseQuickAdapter<PromotionDataBean.ResultBean, BaseViewHolder> {

        public Adapter() {
            super(R.layout.ticket_list_item);
        }


        @Override
        protected void convert(BaseViewHolder helper, final PromotionDataBean.ResultBean item) {

            String deStr = "\u00a5" + item.getDenomination();//金额
            TextView tvDenom = (TextView) helper.getView(R.id.tv_denomination);
            UIUtil.setTextSize(deStr, 0, 1, 50, tvDenom, ChoosePromotionActivity.this);
            int type = item.getVoucher_type();
            TextView tvOrderAmount = (TextView) helper.getView(R.id.tv_order_amount);
            // Voucher type 3 shows no spend threshold; for any other type the row puts
            // order_amount inside the fixed threshold sentence.
            if (type == 3) {
                tvOrderAmount.setVisibility(View.GONE);
            } else {
                tvOrderAmount.setVisibility(View.VISIBLE);
                tvOrderAmount.setText("满" + item.getOrder_amount() + "元可用");
            }


            TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
            //优惠券名字
            tvTitle.setText(item.getTitle());

            //有效日期
            TextView tvDate = (TextView) helper.getView(R.id.tv_date);
            // Each hyphen inside a date becomes a dot, and the begin and end dates are then joined
            // with a single hyphen; both dates must be non-null.
            String date = item.getBegin_date().replace("-", ".") + "-" + item.getEnd_date().replace("-", ".");
            tvDate.setText(date);
            ImageView ivFlag = (ImageView) helper.getView(R.id.iv_flag);
            if (item.isSelect()) {
                ivFlag.setVisibility(View.VISIBLE);
            } else {
                ivFlag.setVisibility(View.GONE);
            }


            TextView tvScope = (TextView) helper.getView(R.id.tv_use_scope);
            tvScope.setText(getUse(item.getUse_scope()));
            String desc = item.getDescription();
            TextView tvDesc = (TextView) helper.getView(R.id.tv_desc);
            if (StringUtils.isEmpty(desc)) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(desc);
            }


            final TextView tvShowDesc = (TextView) helper.getView(R.id.tv_show_desc);
            final LinearLayout llProDesc = (LinearLayout) helper.getView(R.id.ll_pro_desc);
            // Rows are recycled, so the description panel is reset to collapsed with the down
            // arrow on every bind; without this a reused row could open expanded.
            llProDesc.setVisibility(View.GONE);
            UIUtil.setTextDrawable(ChoosePromotionActivity.this, tvShowDesc, R.drawable.icon_show_desc_down, 0, "right");


            // Toggles the panel and swaps the arrow icon to match; the listener captures this
            // row's views and is replaced on each rebind.
            tvShowDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (llProDesc.getVisibility() == View.VISIBLE) {
                        llProDesc.setVisibility(View.GONE);
                        UIUtil.setTextDrawable(ChoosePromotionActivity.this, tvShowDesc, R.drawable.icon_show_desc_down, 0, "right");
                    } else {
                        llProDesc.setVisibility(View.VISIBLE);
                        UIUtil.setTextDrawable(ChoosePromotionActivity.this, tvShowDesc, R.drawable.icon_show_desc_up, 0, "right");
                    }
                }
            });

            LinearLayout llLeftBg = (LinearLayout) helper.getView(R.id.ll_ticket_letf_bg);

            RelativeLayout rlRightBg = (RelativeLayout) helper.getView(R.id.rl_ticket_right_bg);

            RelativeLayout rlConentBg = (RelativeLayout) helper.getView(R.id.yhq);


            //如果优惠券可用
            if (item.getStatus() == 1) {
                rlConentBg.setEnabled(true);
                llLeftBg.setBackgroundResource(R.drawable.icon_ticket_left_bg);
                rlRightBg.setBackgroundResource(R.drawable.icon_ticket_right_bg);
                tvDenom.setTextColor(Color.parseColor("#FF0000"));
                tvOrderAmount.setTextColor(Color.parseColor("#222222"));
                tvTitle.setTextColor(Color.parseColor("#222222"));
                tvDate.setTextColor(Color.parseColor("#9a9a9a"));
            } else {
                // Any status other than 1 disables the container, and a disabled view delivers no
                // clicks, so the selection listener below never fires for these rows.
                rlConentBg.setEnabled(false);
                llLeftBg.setBackgroundResource(R.drawable.icon_ticket_lose_left_bg);
                rlRightBg.setBackgroundResource(R.drawable.icon_ticket_lose_right_bg);
                tvDenom.setTextColor(Color.parseColor("#ffffff"));
                tvOrderAmount.setTextColor(Color.parseColor("#ffffff"));
                tvTitle.setTextColor(Color.parseColor("#ffffff"));
                tvDate.setTextColor(Color.parseColor("#ffffff"));
            }
            // The tag carries this coupon's sub_no to the click listener; a null sub_no would
            // throw in toString there.
            rlConentBg.setTag(item.getSub_no());
            rlConentBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String no = v.getTag().toString();
                    //更新下选中信息
                    for (PromotionDataBean.ResultBean data : datas) {
                        // Marks every coupon whose sub_no equals the tapped one as selected and
                        // all others as unselected, so only one coupon is selected unless sub_no
                        // values repeat.
                        if (data.getSub_no().equals(no)) {
                            data.setSelect(true);
                        } else {
                            data.setSelect(false);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("datas", (Serializable) datas);
                    // -1 is Activity.RESULT_OK; the caller reads the updated list back from the
                    // "datas" extra.
                    setResult(-1, intent);
                    finish();
                }
            });


        }

    }
}
