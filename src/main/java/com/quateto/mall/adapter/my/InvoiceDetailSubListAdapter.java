/*
 * Lists the order lines of one invoice, each row showing the order number, order amount and
 * invoice amount taken from a map. The constructor receives the list, and the adapter reads it
 * directly. Every position uses one layout: getItemViewType returns that layout id and
 * onCreateViewHolder inflates it.
 */
package com.quateto.mall.adapter.my;

import android.app.Activity;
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
import java.util.List;
import java.util.Map;

public class InvoiceDetailSubListAdapter extends RecyclerView.Adapter {

    List <Map <String, Object>> dataList = new ArrayList <>();
    private Activity activity;


    public InvoiceDetailSubListAdapter(Activity activity, List <Map <String, Object>> dataList) {
        this.activity = activity;
        // The caller's list replaces the empty default; if it is null, getItemCount reports zero
        // rows.
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(viewType, parent, false);
        return new SubViewHolder(itemView);
    }

    /**
     * onCreateViewHolder only ever makes SubViewHolders, so this cast always holds.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SubViewHolder) holder).onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.activity_invoice_detail_sub_list_item;
    }

    class SubViewHolder extends RecyclerView.ViewHolder {

        Map <String, Object> bean;

        @BindView(R.id.order_no)
        TextView mOrderNo;
        @BindView(R.id.order_amount)
        TextView mOrderAmount;
        @BindView(R.id.invoice_amount)
        TextView mInvoiceAmount;

        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindViewHolder(int position) {
            // order_no, order_amount and invoice_amount must all be present, since toString on a
            // missing value throws NullPointerException; both amounts are shown after a ￥ sign.
            this.bean = dataList.get(position);

            mOrderNo.setText(bean.get("order_no").toString());
            mOrderAmount.setText("￥" + bean.get("order_amount").toString());
            mInvoiceAmount.setText("￥" + bean.get("invoice_amount").toString());
        }
    }

}
