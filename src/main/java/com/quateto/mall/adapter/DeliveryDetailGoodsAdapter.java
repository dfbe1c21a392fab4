/*
 * Shows the goods of one delivery, each row with name, unit, a received-over-total count and a
 * nested list of receive records. Each bind builds a fresh ReceiveRecordAdapter for the row,
 * passing it the shared GoodsOperationCallBack, the goods' spec_no and the editable flag. The
 * add-record button appends an empty record straight into the bean's list and refreshes only that
 * nested adapter. setEditable affects only rows bound after the call, so the caller must notify
 * this adapter for rows already shown to change.
 */
package com.quateto.mall.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.DeliveryDetailBean;

import java.util.List;

public class DeliveryDetailGoodsAdapter extends RecyclerView.Adapter<DeliveryDetailGoodsAdapter.DeliveryDetailGoodsViewHolder> {
    private Context context;
    private List<DeliveryDetailBean.GoodsListBean> dataList;
    /**
     * Defaults to true: rows show the add-record button and get editable record lists until
     * setEditable(false) is called.
     */
    private boolean editable = true;
    private GoodsOperationCallBack callBack;

    public DeliveryDetailGoodsAdapter(Context context, List<DeliveryDetailBean.GoodsListBean> dataList, GoodsOperationCallBack callBack) {
        this.context = context;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public DeliveryDetailGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.delivery_detail_goods_view_holder, parent, false);
        return new DeliveryDetailGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeliveryDetailGoodsViewHolder holder, int position) {
        final DeliveryDetailBean.GoodsListBean bean = dataList.get(position);
        holder.txt_goods_name.setText("商品名称：" + bean.getGoods_name());
        // A value of 1 shows the unit as kilograms instead of goods_unit; the value is also passed
        // to the nested adapter.
        int sale_by_weight = bean.getSale_by_weight();
        if (sale_by_weight == 1) { //按照重量销售
            holder.txt_unit.setText("规格：" + "千克");
        } else {
            holder.txt_unit.setText("规格：" + bean.getGoods_unit());
        }

        // Example: 3 received of 5 sold shows 已收/总量：3/5.
        holder.txt_receive_count.setText("已收/总量：" + bean.getReceived_quantity() + "/" + bean.getSale_quantity());
        // A new layout manager and adapter are set on each bind, because the holder may be
        // recycled from a different goods row.
        holder.recycler_record.setLayoutManager(new LinearLayoutManager(context));
        final ReceiveRecordAdapter adapter = new ReceiveRecordAdapter(context, bean.getReceive_records(), bean.getSpec_no(), editable, callBack, sale_by_weight);

        if (editable) {
            holder.txt_add_record.setVisibility(View.VISIBLE);
        } else {
            holder.txt_add_record.setVisibility(View.GONE);
        }
        holder.recycler_record.setAdapter(adapter);

        holder.txt_add_record.setOnClickListener(view -> {
            DeliveryDetailBean.GoodsListBean.ReceiveRecords receiveRecord = new DeliveryDetailBean.GoodsListBean.ReceiveRecords();
            // Mutates the bean's own list, so the new empty record stays in dataList across
            // rebinds; the outer adapter is not notified.
            bean.getReceive_records().add(receiveRecord);
            adapter.notifyDataSetChanged();
        });
        // This adapter only reads the select flag to show or hide the marker.
        if (bean.isSelect()) {
            holder.view_select.setVisibility(View.VISIBLE);
        } else {
            holder.view_select.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Passed through to each row's ReceiveRecordAdapter; every method takes spec_no to identify
     * which goods the change belongs to.
     */
    public interface GoodsOperationCallBack {
        void addReceiveRecord(double num, String spec_no);

        void deleteReceiveRecord(String spec_no);

        void addImg(String spec_no);

        void deleteImg(String img_url, String spec_no);
    }

    class DeliveryDetailGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_goods_name)
        TextView txt_goods_name;
        @BindView(R.id.txt_unit)
        TextView txt_unit;
        @BindView(R.id.txt_receive_count)
        TextView txt_receive_count;
        @BindView(R.id.recycler_record)
        RecyclerView recycler_record;
        @BindView(R.id.txt_add_record)
        TextView txt_add_record;
        @BindView(R.id.view_select)
        View view_select;

        DeliveryDetailGoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
