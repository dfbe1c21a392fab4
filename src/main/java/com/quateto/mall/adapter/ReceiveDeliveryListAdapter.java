/*
 * Lists deliveries to be received and always ends the list with one footer row. getItemCount adds
 * one to the data size, and getItemViewType marks the position past the data as type 1.
 * onCreateViewHolder inflates the footer layout for type 1 and a delivery row otherwise, and
 * onBindViewHolder fills only delivery rows. Tapping a row opens DeliveryDetailActivity for that
 * delivery number.
 */
package com.quateto.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.DeliveryDetailActivity;
import com.quateto.mall.model.ReceiveDeliveryListBean;

import java.util.List;

public class ReceiveDeliveryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ReceiveDeliveryListBean.ListBean> dataList;

    public ReceiveDeliveryListAdapter(Context context, List<ReceiveDeliveryListBean.ListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the footer; any other type, which getItemViewType gives as 2, gets a delivery
        // row.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.no_more_data_view_holder, parent, false);
            return new NoMoreDataViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.receive_delivery_list_view_holder, parent, false);
            return new ReceiveDeliveryListViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder keeps its layout's text; only delivery rows read dataList, so position
        // is below dataList.size() here.
        if (holder instanceof ReceiveDeliveryListViewHolder) {
            final ReceiveDeliveryListBean.ListBean bean = dataList.get(position);
            ReceiveDeliveryListViewHolder viewHolder = (ReceiveDeliveryListViewHolder) holder;
            viewHolder.txt_delivery_no.setText("配送单号：" + bean.getDelivery_no());
            // Name and phone share one line, two spaces apart.
            viewHolder.txt_delivery_man.setText("配送员：" + bean.getDeliveryman() + "  " + bean.getDeliveryman_phone());
            viewHolder.txt_order_no.setText("订单号：" + bean.getOrder_no());
            viewHolder.txt_car_number.setText("车牌号：" + bean.getVehicle_plate());
            viewHolder.txt_expect_time.setText("期望送达：" + bean.getExpected_delivery_date());
            viewHolder.txt_shop_name.setText("店铺名称：" + bean.getShop_name());
            // The listener captures this row's bean, so a recycled holder opens the delivery it
            // currently shows.
            viewHolder.content_wrapper.setOnClickListener(view ->  {
                DeliveryDetailActivity.startActivity(context, bean.getDelivery_no());
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the "no more data" footer
        if (dataList == null || position == dataList.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty or null list still shows one row.
        return dataList != null ? dataList.size() + 1 : 1;
    }

    class ReceiveDeliveryListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_delivery_no)
        TextView txt_delivery_no;
        @BindView(R.id.txt_delivery_man)
        TextView txt_delivery_man;
        @BindView(R.id.txt_order_no)
        TextView txt_order_no;
        @BindView(R.id.txt_expect_time)
        TextView txt_expect_time;
        @BindView(R.id.txt_shop_name)
        TextView txt_shop_name;
        @BindView(R.id.txt_car_number)
        TextView txt_car_number;
        @BindView(R.id.content_wrapper)
        View content_wrapper;

        ReceiveDeliveryListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
