/*
 * Lists the return records of an order, one row per map, showing the return number, the time and a
 * status text from BizStatusUtil. Tapping either the row body or the status text opens that
 * return's page through LinkUtil. The list is the one the caller passes in, and loadData has no
 * body here, so rows come only from that list.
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
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.order.ReturnApi;
import com.quateto.mall.util.BizStatusUtil;
import com.quateto.mall.util.LinkUtil;

import java.util.List;
import java.util.Map;

public class OrderDetailOrderReturnedListAdapter extends BaseRecyclerViewAdapter {

    /**
     * The same list object the caller passed, so clearing it in reloadData also empties the
     * caller's list.
     */
    List<Map<String, Object>> dataList;
    private Activity activity;
    ReturnApi returnApi;

    public OrderDetailOrderReturnedListAdapter(Activity activity, List<Map<String, Object>> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }


    /**
     * The size reported to BaseRecyclerViewAdapter, taken from the same list that getItemCount
     * counts.
     */
    @Override
    public int dataSize() {
        return this.dataList.size();
    }

    @Override
    public void loadData() {

    }

    /**
     * Clears the rows and notifies the view before resetting the inherited page field to 1 and
     * calling loadData. loadData is empty here, so the list stays empty afterwards.
     */
    @Override
    public void reloadData() {
        dataList.clear();
        notifyDataSetChanged();
        this.page = 1;
        loadData();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType carries the layout id returned by getItemViewType.
        View layout = LayoutInflater.from(activity).inflate(viewType, parent, false);
        return new SubViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        (( SubViewHolder ) holder).onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.activity_order_detail_order_returned_list_item;
    }


    class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.body) View body;
        @BindView(R.id.return_no) TextView mReturnNo;
        @BindView(R.id.return_status) TextView mReturnStatus;
        @BindView(R.id.return_time) TextView mReturnTime;

        /**
         * Updated on every bind. The click listeners read it at click time, so a recycled holder
         * opens the row it currently shows.
         */
        Map<String, Object> bean = null;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void onBindViewHolder(int position) {
            bean = dataList.get(position);
            String returnNo = bean.get("return_no").toString();
            mReturnNo.setText(returnNo);
            mReturnTime.setText(bean.get("return_time").toString());
            // return_status must be an Integer in the map for the int cast to work.
            mReturnStatus.setText(BizStatusUtil.getReturnStatus((int)bean.get("return_status")));

            // hasOnClickListeners limits each holder to the listener set on its first bind; later
            // binds only change bean.
            if(!body.hasOnClickListeners()){
                body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LinkUtil.jump2OrderReturn(activity, bean.get("return_no").toString());
                    }
                });
            }
            // The status text gets its own listener, which opens the same return as the body.
            if(!mReturnStatus.hasOnClickListeners()){
                mReturnStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LinkUtil.jump2OrderReturn(activity, bean.get("return_no").toString());
                    }
                });
            }


        }

    }
}
