/*
 * Lists one goods line's receive records as rows, in one of two modes chosen by whether the record
 * has a receive number. A record without one is a draft: its quantity field can be edited and it
 * has a save button, plus a weigh button for goods sold by weight. A record with one is saved: its
 * quantity is read-only and it shows a nested grid of images. Saving and deleting saved records go
 * through the shared GoodsOperationCallBack; a draft is deleted only from the local list.
 */
package com.quateto.mall.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.DeliveryDetailBean;
import com.quateto.mall.util.EditTextUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.yard.YardServiceConnection;

import java.util.ArrayList;
import java.util.List;

public class ReceiveRecordAdapter extends RecyclerView.Adapter<ReceiveRecordAdapter.ReceiveRecordViewHolder> {

    private Context context;
    private List<DeliveryDetailBean.GoodsListBean.ReceiveRecords> dataList;
    private DeliveryDetailGoodsAdapter.GoodsOperationCallBack callBack;
    private String specNo;
    /**
     * Controls whether saved rows show delete and whether their image grids let the user add or
     * delete images.
     */
    private boolean editable;
    /**
     * The value 1 gives decimal quantity input and shows the weigh button. Any other value gives
     * whole-number input.
     */
    private int saleByWeight;

    public ReceiveRecordAdapter(Context context,
                                List<DeliveryDetailBean.GoodsListBean.ReceiveRecords> dataList,
                                String specNo,
                                boolean editable,
                                DeliveryDetailGoodsAdapter.GoodsOperationCallBack callBack,
                                int saleByWeight) {
        this.context = context;
        this.dataList = dataList;
        this.callBack = callBack;
        this.specNo = specNo;
        this.editable = editable;
        this.saleByWeight = saleByWeight;
    }

    @Override
    public ReceiveRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.receive_record_view_holder, parent, false);
        return new ReceiveRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReceiveRecordViewHolder holder, final int position) {
        final DeliveryDetailBean.GoodsListBean.ReceiveRecords receiveRecords = dataList.get(position);
        // A record without a receive number has not been saved yet
        if (TextUtils.isEmpty(receiveRecords.getReceive_no())) {
            holder.edit_receive_count.setEnabled(true);
            // A draft with a null quantity shows an empty field, not text.
            holder.edit_receive_count.setText(null == receiveRecords.getQuantity() ? "" : receiveRecords.getQuantity());
            holder.recycler_img.setVisibility(View.GONE);
            holder.txt_save.setVisibility(View.VISIBLE);
            if (saleByWeight == 1) {
                holder.txt_read_weight.setVisibility(View.VISIBLE);
            } else {
                holder.txt_read_weight.setVisibility(View.GONE);
            }
        } else {
            holder.edit_receive_count.setEnabled(false);
            holder.edit_receive_count.setText("" + receiveRecords.getQuantity());
            holder.recycler_img.setVisibility(View.VISIBLE);
            if (null == receiveRecords.getImgs()) {
                // Stores an empty list back into the record so the image adapter always counts a
                // real list. Later reads of getImgs then return that same list.
                receiveRecords.setImgs(new ArrayList<DeliveryDetailBean.GoodsListBean.ReceiveRecords.Imgs>());
            }
            // A new image adapter is built on every bind. It works on the record's own image list
            // and is tied to this record's receive number.
            ReceiveRecordImgAdapter imgAdapter = new ReceiveRecordImgAdapter(
                    context,
                    receiveRecords.getImgs(),
                    receiveRecords.getReceive_no(),
                    editable,
                    callBack);
            holder.recycler_img.setLayoutManager(new GridLayoutManager(context, 3));
            holder.recycler_img.setAdapter(imgAdapter);
            // INVISIBLE keeps the save button's space in the row, so saved and draft rows line up.
            holder.txt_save.setVisibility(View.INVISIBLE);
            holder.txt_read_weight.setVisibility(View.GONE);
            if (editable) {
                holder.txt_delete.setVisibility(View.VISIBLE);
            } else {
                holder.txt_delete.setVisibility(View.GONE);
            }
        }

        // Reads the current weight from the YardServiceConnection singleton. It writes the value
        // to both the field and the record, so a rebind shows it again. For example, a weight of
        // 12.5 puts "12.5" in both places.
        holder.txt_read_weight.setOnClickListener(view -> {
            holder.edit_receive_count.setText("" + YardServiceConnection.getInstance().getWeight());
            receiveRecords.setQuantity("" + YardServiceConnection.getInstance().getWeight());
        });

        // An empty field, or text that cannot be parsed such as "1.2.3", shows a toast and stops.
        // Otherwise "2.50" becomes 2.5 and is passed with specNo to addReceiveRecord.
        holder.txt_save.setOnClickListener(view -> {
            if (TextUtils.isEmpty(holder.edit_receive_count.getText())) {
                UIUtil.showShortToast(context, "请输入数量");
                return;
            }
            double count;
            try {
                count = Double.parseDouble(holder.edit_receive_count.getText().toString().trim());
            } catch (NumberFormatException e) {
                UIUtil.showShortToast(context, "请输入数量");
                return;
            }
            callBack.addReceiveRecord(count, specNo);
        });

        // A draft exists only in dataList, so it is removed there and the whole list is redrawn. A
        // saved record is handed to the callback by its receive number.
        holder.txt_delete.setOnClickListener((View v) -> {
            if (TextUtils.isEmpty(receiveRecords.getReceive_no())) {
                dataList.remove(position);
                notifyDataSetChanged();
            } else {
                callBack.deleteReceiveRecord(receiveRecords.getReceive_no());
            }
        });

        if (saleByWeight == 1) {
            // The decimal flag lets weights take a fractional part. On every text change the
            // watcher below calls EditTextUtil.keepTwoDecimals on this field, with 10 as its
            // second argument.
            holder.edit_receive_count.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.edit_receive_count.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    EditTextUtil.keepTwoDecimals(holder.edit_receive_count, 10);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            // Whole-number input only. The watcher added here has empty callbacks.
            holder.edit_receive_count.setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.edit_receive_count.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return null == dataList ? 0 : dataList.size();
    }

    class ReceiveRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.edit_receive_count)
        EditText edit_receive_count;
        @BindView(R.id.recycler_img)
        RecyclerView recycler_img;
        @BindView(R.id.txt_read_weight)
        TextView txt_read_weight;
        @BindView(R.id.txt_save)
        TextView txt_save;
        @BindView(R.id.txt_delete)
        TextView txt_delete;

        ReceiveRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
