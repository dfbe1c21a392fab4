/*
 * Pages through settled bills from BillApi into a RecyclerView that has one extra footer row.
 * reloadData clears the list and restarts at page 1. loadData requests the current page and
 * advances the counter, then appends the returned list in a Handler callback. It also updates
 * hasMoreData from the total page count. Bill rows show number, amount, title, shop and a status
 * label, and tapping the body or status opens that bill. The footer is a LoadMoreHolder from the
 * base adapter.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.buyer.BillApi;
import com.quateto.mall.util.BizStatusUtil;
import com.quateto.mall.util.LinkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillSettledListAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    List<Map<String, Object>> dataList = new ArrayList<>();

    BillApi billApi;

    /**
     * 数据总条数
     */
    @Override
    public int dataSize() {
        // Counts only bills; getItemCount adds the footer.
        return dataList.size();
    }

    /**
     * 重新加载数据
     */
    @Override
    public void reloadData() {
        // Clearing and notifying first removes stale rows before the asynchronous first page
        // arrives.
        dataList.clear();
        notifyDataSetChanged();
        page = 1;
        loadData();
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Post-increment requests the current page and moves page past it. For example, requesting
        // page 1 leaves page at 2. new Handler() binds to the calling thread's Looper, so this
        // must be called on a thread that has one.
        billApi.listSettled(rows, page++, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 0) {
                    // A failure rolls page back so the next call asks for the same page again.
                    // msg.obj then carries the error text.
                    page--;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }

                JSONObject jsonObject = (JSONObject) msg.obj;
                int pages = jsonObject.getInteger("pages");
                // After page 1 loads, page is 2, so with pages = 1 hasMoreData becomes false, and
                // with pages = 3 it becomes true.
                hasMoreData = page <= pages;
                // This local list shadows the rows page size passed to listSettled above.
                List<Map<String, Object>> rows = (List<Map<String, Object>>) jsonObject.get("list");
                dataList.addAll(rows);

                notifyDataSetChanged();
            }

        }, 0);
    }

    public BillSettledListAdapter(Context context) {
        this.context = context;
        billApi = new BillApi(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        // viewType is a layout id from getItemViewType. Any other id returns null.
        if (viewType == R.layout.activity_bill_settled_list_item)
            return new SubViewHolder(view);
        else if (viewType == R.layout.default_load_more) {
            return new BaseRecyclerViewAdapter.LoadMoreHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubViewHolder) {
            ((SubViewHolder) holder).onBindViewHolder(position);
        } else if (holder instanceof LoadMoreHolder) {
            ((BaseRecyclerViewAdapter.LoadMoreHolder) holder).onBindViewHolder();
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the load-more footer; a null list gives no rows.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bill_no)
        TextView mBillNo;
        @BindView(R.id.bill_amount)
        TextView mBillAmount;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.shop_name)
        TextView mShopName;
        @BindView(R.id.bill_status)
        TextView mBillStatus;
        @BindView(R.id.body)
        View mBody;

        Map<String, Object> bean;

        ColorStateList defaultStatusColors;

        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultStatusColors = mBillStatus.getTextColors();
        }

        public void onBindViewHolder(int position) {
            bean = dataList.get(position);
            mBillNo.setText(bean.get("bill_no").toString());
            mBillAmount.setText("￥" + bean.get("bill_amount").toString());
            mTitle.setText(bean.get("title").toString());
            mShopName.setText(bean.get("shop_name").toString());

            // Status 20 is shown in red; every other status gets the default colours captured in
            // the constructor.
            int bill_status = (Integer) bean.get("bill_status");
            mBillStatus.setText(BizStatusUtil.getBillStatus(bill_status));
            if(bill_status == 20){
                mBillStatus.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                mBillStatus.setTextColor(defaultStatusColors);
            }

            // Listeners are added once per holder, but they read the holder's bean field, which
            // each bind replaces. A recycled holder therefore opens the bill it currently shows.
            if (!mBody.hasOnClickListeners()) {
                mBody.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBill(bean.get("bill_no").toString());
                    }
                });
            }
            if (!mBillStatus.hasOnClickListeners()) {
                mBillStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBill(bean.get("bill_no").toString());
                    }
                });
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last bill is the footer.
        if(position == dataList.size()){
            return R.layout.default_load_more;
        }else {
            return R.layout.activity_bill_settled_list_item;
        }
    }

    /**
     * Passes the bill number and this adapter's context to LinkUtil.jump2Bill.
     */
    private void showBill(String bill_no) {
        LinkUtil.jump2Bill(context, bill_no);
    }

}
