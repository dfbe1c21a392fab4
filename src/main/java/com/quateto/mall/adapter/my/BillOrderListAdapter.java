/*
 * Shows a bill's order and return entries, each given as a map whose keys name its fields. Every
 * position reports the same layout id as its view type, and onCreateViewHolder inflates that id
 * directly. SubViewHolder fills each row: biz_type 1 is an order, anything else is a return shown
 * in green with a minus sign. hideView and showView collapse and restore the unsettled-return
 * line. They share the adapter's size maps, keyed by view id, across all rows.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillOrderListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * The constructor replaces this empty list, possibly with null.
     */
    List<Map<String, Object>> dataList = new ArrayList<>();

    public BillOrderListAdapter(Context context, List<Map<String, Object>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new SubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SubViewHolder) holder).onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.biz_type)
        TextView mBizType;
        @BindView(R.id.biz_no)
        TextView mBizNo;
        @BindView(R.id.time_title)
        TextView mTimeTitle;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.amount)
        TextView mAmount;
        @BindView(R.id.total_unsettled_return_amount)
        TextView mTotalUnsettledReturnAmount;

        Map<String, Object> bean;

        ColorStateList mDefaultAmountColors;

        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Saves the layout's amount colours so an order row can undo the green set on a
            // recycled return row.
            mDefaultAmountColors = mAmount.getTextColors();
        }

        public void onBindViewHolder(int position) {
            bean = dataList.get(position);
            // Unboxing the Object throws if biz_type is missing or is not an Integer.
            int biz_type = (int)bean.get("biz_type");
            if(biz_type == 1){
                mBizType.setText("订单编号：");
                mTimeTitle.setText("下单时间：");

                mAmount.setTextColor(mDefaultAmountColors);
                mAmount.setText("￥" + bean.get("amount").toString());

                Object total_unsettled_return_amount = bean.get("total_unsettled_return_amount");
                // Only null or a value whose text is exactly "0" hides the line; a value of "0.00"
                // would still show as ￥0.00.
                if(total_unsettled_return_amount == null || "0".equals(total_unsettled_return_amount.toString())){
                    // The parent container is collapsed so the line's label goes with the amount.
                    hideView((View) mTotalUnsettledReturnAmount.getParent());
                }else{
                    showView((View) mTotalUnsettledReturnAmount.getParent());
                    mTotalUnsettledReturnAmount.setText("￥" + total_unsettled_return_amount);
                }
            }else{
                mBizType.setText("退换单号：");
                mTimeTitle.setText("退换时间：");
                mAmount.setTextColor(context.getResources().getColor(R.color.icon_green));
                mAmount.setText("-￥" + bean.get("amount").toString());
                // Return rows never show an unsettled amount, so a recycled order row's line is
                // collapsed here too.
                hideView((View) mTotalUnsettledReturnAmount.getParent());
            }
            mBizNo.setText(bean.get("biz_no").toString());
            mTime.setText(bean.get("biz_time").toString());
        }
    }

    /**
     * Original sizes are remembered per view id before the first hide so showView can restore
     * them. Every row inflates the same layout, so all rows share one entry for the container's
     * id.
     */
    Map<Integer, Integer> viewHeight = new HashMap<>();
    Map<Integer, Integer> viewWidth = new HashMap<>();

    /**
     * 隐藏布局
     */
    protected void hideView(View view) {
        ViewGroup.LayoutParams param = view.getLayoutParams();
        int id = view.getId();
        // Recording only when absent keeps a second hide from overwriting the saved size with 0.
        if (!viewHeight.containsKey(id)) {
            viewHeight.put(id, param.height);
        }
        if (!viewWidth.containsKey(id)) {
            viewWidth.put(id, param.width);
        }
        // Zero width and height collapse the view while leaving its visibility untouched.
        param.height = 0;
        param.width = 0;
        view.setLayoutParams(param);
    }

    /**
     * 显示布局
     */
    protected void showView(View view) {
        ViewGroup.LayoutParams param = view.getLayoutParams();
        int id = view.getId();
        // For a view never hidden, the maps have no entry and the params are reapplied unchanged.
        if (viewHeight.containsKey(id)) {
            param.height = viewHeight.get(id);
        }
        if (viewWidth.containsKey(id)) {
            param.width = viewWidth.get(id);
        }
        view.setLayoutParams(param);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id lets onCreateViewHolder inflate it without a lookup.
        return R.layout.activity_bill_order_list_item;
    }
}
