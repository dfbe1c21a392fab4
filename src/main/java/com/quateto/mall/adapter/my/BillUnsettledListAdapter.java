/*
 * Shows a paged list of shops with unsettled bills, each row carrying totals and a nested list of
 * its orders, followed by one load-more footer row. loadData asks BillApi for the next page, and
 * its Handler callback appends the returned rows and updates hasMoreData; reloadData empties the
 * list and starts again from page one. The page, rows and hasMoreData fields are shared with the
 * base adapter, and view types are layout ids, so onCreateViewHolder can inflate the type it is
 * given.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.buyer.BillApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillUnsettledListAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    List<Map<String, Object>> dataList = new ArrayList();
    BillApi billApi;
    public BillUnsettledListAdapter(Context context) {
        this.context = context;
        this.billApi = new BillApi(context);
    }
    @Override
    public int dataSize() {
        return this.dataList.size();
    }

    @Override
    public void reloadData() {
        // Clearing and notifying before the request empties the screen at once, and page must be 1
        // before loadData so the first page is fetched.
        this.dataList.clear();
        notifyDataSetChanged();
        this.page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        // The post-increment sends the current page and leaves page pointing at the next one, so
        // inside the callback page is one past the page just fetched.
        this.billApi.listUnsettled(this.rows,this.page++,new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 0){
                    // A non-zero what is a failure: undoing the increment makes the next loadData
                    // request the same page again.
                    page--;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }
                JSONObject jsonObject = (JSONObject) msg.obj;
                int pages = jsonObject.getInteger("pages");
                // Because page is already advanced, after fetching page 1 of 2 page is 2 and 2 <=
                // 2 keeps loading on; after page 2 it is 3, so hasMoreData turns false.
                BillUnsettledListAdapter.this.hasMoreData = page <= pages;
                List list = (List<Map<String, Object>>) jsonObject.get("list");
                BillUnsettledListAdapter.this.dataList.addAll(list);
                notifyDataSetChanged();
            }
        },0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder = null;
        if (viewType == R.layout.activity_bill_unsettled_list_item){
            holder = new SubViewHolder(view);
        } else if (viewType == R.layout.default_load_more){
            holder = new LoadMoreHolder(view);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubViewHolder){
            SubViewHolder _holder = (SubViewHolder) holder;
            _holder.onBindViewHolder(position);
        } else if (holder instanceof LoadMoreHolder){
            LoadMoreHolder _holder = (LoadMoreHolder) holder;
            _holder.onBindViewHolder();
        }
    }
    @Override
    public int getItemCount() {
        // One slot more than the rows for the footer, so with no rows yet the list still shows the
        // load-more row.
        return dataList != null ? dataList.size() + 1 : 0;
    }
    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last row is the footer.
        if (position == dataList.size()) {
            return R.layout.default_load_more;
        } else {
            return R.layout.activity_bill_unsettled_list_item;
        }
    }
    class SubViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_name)
        TextView mShopName;
        @BindView(R.id.total_arrearage_amount)
        TextView mTotalArrearageAmount;
        @BindView(R.id.total_unsettled_return_amount)
        TextView mTotalUnsettledReturnAmount;
        @BindView(R.id.sub_list)
        RecyclerView mSubList;

        Map<String,Object> bean;
        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindViewHolder(int position) {
            bean = dataList.get(position);
            mShopName.setText(bean.get("shop_name").toString());
            mTotalArrearageAmount.setText("￥" + bean.get("total_arrearage_amount").toString());
            mTotalUnsettledReturnAmount.setText("￥" + bean.get("total_unsettled_return_amount").toString());
            // A new layout manager and BillOrderListAdapter are set on each bind because the
            // holder is reused for other shops; the orders come from the row's biz_orders list.
            List list = (List<Map<String,Object>>) bean.get("biz_orders");
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mSubList.setLayoutManager(layoutManager);
            BillOrderListAdapter subAdapter = new BillOrderListAdapter(context, list);
            mSubList.setAdapter(subAdapter);
        }
    }

}
