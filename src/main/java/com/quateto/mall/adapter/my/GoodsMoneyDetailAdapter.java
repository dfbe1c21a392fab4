/*
 * Shows a goods-money statement as a RecyclerView list in which each bean's getType picks its row.
 * Type 0 gives a month summary with income and spending, 1 gives a single entry, and any other
 * value gives the no-more-data footer, which onBindViewHolder leaves untouched. getItemCount adds
 * one position past the data, and getItemViewType returns 2 there, so the footer comes last.
 * setDataList only stores the list reference and does not call notifyDataSetChanged.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.GoodsMoneyDetailBean;
import com.quateto.mall.util.MathUtil;

import java.util.List;

public class GoodsMoneyDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GoodsMoneyDetailBean.ListBean> dataList;

    public GoodsMoneyDetailAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<GoodsMoneyDetailBean.ListBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_money_detail_time_holder, parent, false);
            return new TimeHolder(itemView);
        }
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_money_detail_holder, parent, false);
            return new DetailHolder(itemView);
        }
        // Reached for view type 2 and for any bean type other than 0 or 1.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_no_more_data, parent, false);
        return new NoMoreDataHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TimeHolder) {
            GoodsMoneyDetailBean.ListBean bean = dataList.get(position);
            TimeHolder holder1 = (TimeHolder) holder;
            holder1.txt_time.setText(bean.getBill_month());
            // Income and spending both go through MathUtil.getIntegral and get fixed signs: plus
            // for income, minus for spending.
            holder1.txt_get.setText("+" + MathUtil.getIntegral(bean.getIncome()));
            holder1.txt_spend.setText("-" + MathUtil.getIntegral(bean.getSpend()));
        } else if (holder instanceof DetailHolder) {
            GoodsMoneyDetailBean.ListBean bean = dataList.get(position);
            DetailHolder holder1 = (DetailHolder) holder;
            holder1.txt_name.setText(bean.getBiz_type_name());
            // create_time must have at least 19 characters or substring throws; anything past the
            // 19th character is cut off.
            String create_time = bean.getCreate_time().substring(0, 19);
            holder1.txt_time.setText(create_time);
            // Trade type 2 shows the amount in icon_red with a minus; any other trade type shows
            // it in colorPrimary with a plus.
            if (bean.getTrade_type() == 2) {
                holder1.txt_count.setTextColor(context.getResources().getColor(R.color.icon_red));
                holder1.txt_count.setText("-" + MathUtil.getIntegral(bean.getAmount()));
            } else {
                holder1.txt_count.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder1.txt_count.setText("+" + MathUtil.getIntegral(bean.getAmount()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the data, and every position while no list is set, return 2, which
        // onCreateViewHolder turns into the footer.
        if (dataList != null) {
            if (position < dataList.size()) {
                return dataList.get(position).getType();
            }
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        // With no list, one row (the footer) is still shown; with n beans there are n + 1 rows.
        return dataList != null ? dataList.size() + 1 : 1;
    }

    class TimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_get)
        TextView txt_get;
        @BindView(R.id.txt_spend)
        TextView txt_spend;

        TimeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class DetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_count)
        TextView txt_count;

        DetailHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NoMoreDataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt)
        TextView txt;

        NoMoreDataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
