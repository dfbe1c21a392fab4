/*
 * Shows the freight coupons handed over by the caller, lets the user tick some, and returns the
 * chosen coupon numbers and their total as the activity result. onCreate binds the views, styles
 * the header, then initData reads the freight amount and the coupon list from the intent and
 * builds the list. Selection state lives on the coupon beans themselves. Each tick flips a bean,
 * getSelectMoney re-sums the selected face values, setEnable greys out unticked coupons once that
 * sum reaches the freight, and the whole list is redrawn. Confirm returns the numbers, the sum and
 * the list, or shows a toast when nothing is ticked.
 */
package com.quateto.mall.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.model.FreightTicketBean;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.util.Utils;
import com.quateto.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FreightTicketActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ensuer)
    TextView tvEnsuer;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Freight amount from the intent, 0 when the extra is absent. It is the limit that
     * getSelectMoney compares the ticked total against.
     */
    private double freightMoney;
    /**
     * The same bean objects back the adapter, getSelectMoney, setEnable and the confirm handler,
     * so a flag set in one place shows up in the others on the next redraw.
     */
    private List<FreightTicketBean> listDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_ticket);
        ButterKnife.bind(this);
        initHeadView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initHeadView() {
        rlTitle.setBackgroundColor(Color.parseColor("#31C27C"));
        tvTitle.setText("运费券");
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        ivBack.setImageResource(R.drawable.icon_white_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreightTicketActivity.this.finish();
            }
        });
    }

    private void initData() {
        //运费
        freightMoney = getIntent().getDoubleExtra("freightMoney",0);
        //运费券集合
        listDatas = (ArrayList<FreightTicketBean>) getIntent().getSerializableExtra("datas");
        // This runs before the adapter gets the data, so coupons that arrive already ticked set
        // the enable flags before the first draw.
        getSelectMoney();
        recyclerView.setLayoutManager(new LinearLayoutManager(FreightTicketActivity.this));
        Adapter mAdapter = new Adapter();
        mAdapter.setNewData(listDatas);
        recyclerView.setAdapter(mAdapter);

        //点击取消确定
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // findViewById on a view matches that view itself when the id is its own, so the listener
        // lands on tvEnsuer.
        tvEnsuer.findViewById(R.id.tv_ensuer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> couponsNoList = new ArrayList<>();
                double ticketMoney = 0;
                // Only ticked beans count. For example, ticked coupons worth 5 and 8 give
                // ticketMoney 13 and a list holding their two sub numbers.
                for (FreightTicketBean bean : listDatas) {
                    if (bean.isSelected()) {
                        couponsNoList.add(bean.getSub_no());
                        ticketMoney += bean.getDenomination();
                    }
                }
                if (Utils.listIsNotEmpty(couponsNoList)){
                    Intent intent = new Intent();
                    intent.putExtra("ticketMoney",ticketMoney);
                    intent.putStringArrayListExtra("datas",couponsNoList);
                    // The whole list goes back with the result, along with its selected and enable
                    // flags.
                    intent.putExtra("listDatas", (Serializable) listDatas);
                    FreightTicketActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }else {
                    BaseApplication.showToast("请选择运费券");
                }
            }
        });
    }

    public class Adapter extends BaseQuickAdapter<FreightTicketBean, BaseViewHolder> {

        /**
         * Holds the beans whose description is open. Row views are reused, so convert restores
         * each row's open or closed state from this list rather than from the view.
         */
        private final List<FreightTicketBean> expandedItems = new ArrayList<>();

        public Adapter() {
            super(R.layout.freight_ticket_list_item);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final FreightTicketBean item) {
            final ImageView ivCheck = helper.getView(R.id.iv_check);
            // Once the ticked total reaches the freight, unticked rows get a disabled checkbox,
            // which ignores clicks.
            ivCheck.setEnabled(item.isEnable());
            // The bean is kept on the view, so the click handler acts on the bean bound to this
            // row at click time.
            ivCheck.setTag(item);
            ImageView ivFlag = helper.getView(R.id.iv_flag);
            if (item.isSelected()) {
                ivCheck.setImageResource(R.drawable.check_on);
                ivFlag.setVisibility(View.VISIBLE);
            } else {
                ivCheck.setImageResource(R.drawable.check_off);
                ivFlag.setVisibility(View.GONE);
            }
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FreightTicketBean bean = (FreightTicketBean) v.getTag();
                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()) {
                        ivCheck.setImageResource(R.drawable.check_on);
                    } else {
                        ivCheck.setImageResource(R.drawable.check_off);
                    }
                    // The total is recomputed before the full redraw, because one tick can change
                    // the enable state of every other row.
                    getSelectMoney();
                    notifyDataSetChanged();
                }
            });

            UIUtil.setTextSize(
                    "\u00a5" + Arith.formatDouble(item.getDenomination()), 0, 1, 50, (TextView) helper.getView(R.id.tv_denomination), FreightTicketActivity.this);
            TextView tvOrderAmount = helper.getView(R.id.tv_order_amount);
            // The "spend X to use" label appears only when the threshold is positive; 0 or less
            // hides it.
            if (item.getOrder_amount() > 0) {
                tvOrderAmount.setVisibility(View.VISIBLE);
                tvOrderAmount.setText("满" + item.getOrder_amount() + "元可用");
            } else {
                tvOrderAmount.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_title, item.getTitle());
            // Hyphens inside each date become dots, and a single hyphen joins the two dates, so a
            // begin and end in the form Y-M-D show as Y.M.D-Y.M.D.
            String date = item.getBegin_date().replace("-", ".") + "-" + item.getEnd_date().replace("-", ".");
            helper.setText(R.id.tv_date, date);
            helper.setText(R.id.tv_use_scope, getUse(item.getUse_scope()));

            String desc = item.getDescription();
            TextView tvDesc = helper.getView(R.id.tv_desc);
            if (StringUtils.isEmpty(desc)) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(desc);
            }

            final TextView tvShowDesc = helper.getView(R.id.tv_show_desc);
            final LinearLayout llProDesc = helper.getView(R.id.ll_pro_desc);
            // Visibility and arrow icon are set on every bind so that a reused row doesn't keep
            // the state of the coupon it showed before.
            final boolean expanded = expandedItems.contains(item);
            llProDesc.setVisibility(expanded ? View.VISIBLE : View.GONE);
            UIUtil.setTextDrawable(FreightTicketActivity.this, tvShowDesc, expanded ? R.drawable.icon_show_desc_up : R.drawable.icon_show_desc_down, 0, "right");
            tvShowDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current visibility decides the toggle, and the list is updated in the
                    // same step, so a later rebind of this row shows the same state.
                    if (llProDesc.getVisibility() == View.VISIBLE) {
                        expandedItems.remove(item);
                        llProDesc.setVisibility(View.GONE);
                        UIUtil.setTextDrawable(FreightTicketActivity.this, tvShowDesc, R.drawable.icon_show_desc_down, 0, "right");
                    } else {
                        expandedItems.add(item);
                        llProDesc.setVisibility(View.VISIBLE);
                        UIUtil.setTextDrawable(FreightTicketActivity.this, tvShowDesc, R.drawable.icon_show_desc_up, 0, "right");
                    }
                }
            });
        }
    }

    /**
     * Scope 0 gives the label plus "all platform"; any other value gives the bare label.
     */
    public String getUse(int use) {
        String text = "适用商户:";
        if (use == 0) {
            text = "适用商户:" + "全平台";
        }
        return text;
    }

    /**
     * The check is strictly "greater than". Example: freight 10 with a 5 ticked gives 10 > 5, so
     * every coupon stays enabled. Tick another 5 and 10 > 10 is false, so the unticked ones are
     * disabled.
     */
    private void getSelectMoney() {
        double allSelectMoney = 0;
        for (FreightTicketBean ticketBean : listDatas) {
            if (ticketBean.isSelected()) {
                allSelectMoney += ticketBean.getDenomination();
            }
        }
        if (freightMoney > allSelectMoney) {
            setEnable(true);
        } else {
            setEnable(false);
        }
    }

    /**
     * Ticked beans always stay enabled, so the user can still untick them when the others are
     * locked.
     */
    private void setEnable(boolean enable) {
        for (FreightTicketBean bean : listDatas) {
            if (bean.isSelected()) {
                bean.setEnable(true);
            } else {
                bean.setEnable(enable);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the screen without setting a result; repeats from a held key
        // are ignored. Returning false without calling super leaves the default back handling out.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}
