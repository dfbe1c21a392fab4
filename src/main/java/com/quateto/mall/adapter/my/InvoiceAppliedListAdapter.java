/*
 * Pages through the user's applied invoices and lists them in a RecyclerView, with a load-more row
 * after the last one. reloadData empties the list, bumps loadGeneration and restarts from page 1.
 * loadData requests the current page from InvoiceApi.listApplied, advancing page at once, and its
 * Handler appends the reply's rows. page, rows and hasMoreData are inherited fields. Tapping a
 * row's body, status or more view opens InvoiceDetailActivity with that row's map.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.quateto.mall.activity.my.InvoiceActivity;
import com.quateto.mall.activity.my.InvoiceDetailActivity;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.buyer.InvoiceApi;
import com.quateto.mall.util.BizStatusUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvoiceAppliedListAdapter extends BaseRecyclerViewAdapter {

    InvoiceApi invoiceApi;
    List <Map <String, Object>> dataList = new ArrayList <>();
    private Context context;
    private InvoiceActivity activity;
    /**
     * Bumped on each reload; every loadData callback compares its captured copy with this value to
     * drop stale replies.
     */
    private int loadGeneration;

    public InvoiceAppliedListAdapter(Context context, InvoiceActivity activity) {
        this.context = context;
        this.activity = activity;
        this.invoiceApi = new InvoiceApi(context);
    }


    public void destory() {
        this.activity = null;
    }

    @Override
    public int dataSize() {
        return dataList.size();
    }

    @Override
    public void reloadData() {
        // Clearing and notifying first removes the old rows at once, rather than when the first
        // page arrives.
        dataList.clear();
        notifyDataSetChanged();
        loadGeneration++;
        page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        // The call below advances page before any reply comes, so requestPage keeps the value to
        // roll back to on error; e.g. loading page 3 leaves page at 4, and a failure sets it back
        // to 3.
        final int requestPage = page;
        final int generation = loadGeneration;
        invoiceApi.listApplied(rows, page++, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A reply to a request made before the last reload is ignored.
                if (generation != loadGeneration) {
                    return;
                }
                // A non-zero what is an error whose obj is shown as a toast. The rows and
                // hasMoreData are left as they were, and page goes back to the one requested.
                if (msg.what != 0) {
                    page = requestPage;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }
                com.alibaba.fastjson.JSONObject data = (com.alibaba.fastjson.JSONObject) msg.obj;
                Integer pages = data.getInteger("pages");
                // page already points past the page received: with pages = 5, loading page 3
                // leaves page at 4 and hasMoreData true, while loading page 5 leaves page at 6 and
                // hasMoreData false.
                hasMoreData = page <= pages;

                List list = (List) data.get("list");
                dataList.addAll(list);
                notifyDataSetChanged();
            }
        }, 0);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is itself the layout resource id chosen by getItemViewType, so it is inflated
        // directly.
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.activity_invoice_applied_list_item) {
            return new SubViewHolder(itemView);
        } else if (viewType == R.layout.default_load_more) {
            return new LoadMoreHolder(itemView);
        }
        // getItemViewType returns only the two layouts handled above, so this adapter's own view
        // types never reach this line.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubViewHolder) {
            ((SubViewHolder) holder).onBindViewHolder(position);
        } else if (holder instanceof LoadMoreHolder) {
            ((LoadMoreHolder) holder).onBindViewHolder();
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The one position past the data, added by getItemCount, is the load-more row.
        if (position == dataList.size()) {
            return R.layout.default_load_more;
        }
        return R.layout.activity_invoice_applied_list_item;
    }


    /**
     * 显示申请详情
     */
    private void showInvoiceDetail(Map <String, Object> bean) {
        Intent i = new Intent(this.context, InvoiceDetailActivity.class);
        // The row map must really be a fastjson JSONObject, or this cast throws
        // ClassCastException.
        i.putExtra("invoice", (JSONObject) bean);
        this.context.startActivity(i);
    }

    class SubViewHolder extends RecyclerView.ViewHolder {
        Map <String, Object> bean;

        @BindView(R.id.body)
        View mBody;

        @BindView(R.id.invoice_no)
        TextView mInvoiceNo;
        @BindView(R.id.invoice_amount)
        TextView mInvoiceAmount;
        @BindView(R.id.create_time)
        TextView mCreateTime;
        @BindView(R.id.shop_name)
        TextView mShopName;
        @BindView(R.id.invoice_status)
        TextView mInvoiceStatus;
        @BindView(R.id.more)
        View mMore;

        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindViewHolder(int position) {
            // The listener below reads this field when clicked, so it opens the row most recently
            // bound to this holder.
            this.bean = dataList.get(position);
            // Every key read here must be present, since toString on a missing value throws
            // NullPointerException; invoice_status must be an Integer for the cast below.
            mInvoiceNo.setText(bean.get("invoice_no").toString());
            mInvoiceAmount.setText("￥" + bean.get("invoice_amount").toString());
            mCreateTime.setText(bean.get("create_time").toString());
            mShopName.setText(bean.get("shop_name").toString());
            mInvoiceStatus.setText(BizStatusUtil.getInvoiceStatus((Integer) bean.get("invoice_status")));

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInvoiceDetail(bean);
                }
            };
            this.mBody.setOnClickListener(clickListener);
            this.mInvoiceStatus.setOnClickListener(clickListener);
            this.mMore.setOnClickListener(clickListener);
        }
    }

}
