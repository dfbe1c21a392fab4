/*
 * Shows lottery records as a list in which each item's getType picks a prize row (0) or a month
 * label row (1), followed by one fixed footer saying there are no more records. The adapter keeps
 * the list passed in and reads it on every call, so changes to that list show after a notify.
 * Prize rows show the name and time, plus a colored send status unless the prize name is the fixed
 * no-prize text.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.LotteryRecordBean;

import java.util.List;

public class LotteryRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LotteryRecordBean.ListBean> dataList;

    public LotteryRecordAdapter(Context context, List<LotteryRecordBean.ListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2, like any type other than 0 or 1, gets the footer layout.
        if (viewType == 0) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lottery_record_normal_view_holder, parent, false);
            return new NormalRecordViewHolder(view);
        } else if (viewType == 1) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lottery_record_month_view_holder, parent, false);
            return new MonthRecordViewHolder(view);
        } else {
            final View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_no_more_data, parent, false);
            return new NoMoreDataHolder(viewHolder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalRecordViewHolder) {
            final LotteryRecordBean.ListBean bean = dataList.get(position);
            ((NormalRecordViewHolder) holder).txt_prize_name.setText(bean.getPrize_name());
            ((NormalRecordViewHolder) holder).txt_prize_time.setText(bean.getLottery_time());
            // The fixed no-prize name hides the status; any other prize shows it.
            if (bean.getPrize_name().equals("未中奖")) {
                ((NormalRecordViewHolder) holder).txt_prize_status.setVisibility(View.GONE);
            } else {
                ((NormalRecordViewHolder) holder).txt_prize_status.setVisibility(View.VISIBLE);
                // send_status 0 shows the not-sent label in red; any other value shows the sent
                // label in the primary color.
                if (bean.getSend_status() == 0) {
                    ((NormalRecordViewHolder) holder).txt_prize_status.setText("未发放");
                   ((NormalRecordViewHolder) holder).txt_prize_status.setTextColor(context.getResources().getColor(R.color.icon_red));
                } else {
                    ((NormalRecordViewHolder) holder).txt_prize_status.setText("已发放");
                    ((NormalRecordViewHolder) holder).txt_prize_status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
            }
        } else if (holder instanceof MonthRecordViewHolder) {
            final LotteryRecordBean.ListBean bean = dataList.get(position);
            ((MonthRecordViewHolder) holder).txt.setText(bean.getTimeStr());
        } else if (holder instanceof NoMoreDataHolder) {
            ((NoMoreDataHolder) (holder)).txt.setText("--没有更多记录了--");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the data is the footer. Other positions take the type stored on
        // the bean, and a type other than 0 or 1 also gets the footer holder.
        if (position == dataList.size()) return 2;
        return dataList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so a list of 4 records gives 5 items.
        return dataList != null ? dataList.size() + 1 : 1;
    }

    class NormalRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_prize_status)
        TextView txt_prize_status;

        @BindView(R.id.txt_prize_name)
        TextView txt_prize_name;

        @BindView(R.id.txt_prize_time)
        TextView txt_prize_time;

        NormalRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class MonthRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt) TextView txt;
        MonthRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class NoMoreDataHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up its text view by id directly rather than through a binding.
         */
        TextView txt;

        NoMoreDataHolder(View itemView) {
            super(itemView);
            txt = (TextView) itemView.findViewById(R.id.txt);
        }
    }
}
