/*
 * Shows a saved receive record's images in a grid. When editable, it adds one extra cell after the
 * last image that asks the callback to add an image to this receipt. Image cells load their URL
 * through GlideUtil. When editable they offer a delete icon that passes the image key and receive
 * number to the callback. Tapping an image opens ImageZoom over all the image URLs at the tapped
 * position. The adapter only reads dataList; adding and removing images is left to the callback.
 */
package com.quateto.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.DeliveryDetailBean;
import com.quateto.mall.util.GlideUtil;
import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

public class ReceiveRecordImgAdapter extends RecyclerView.Adapter<ReceiveRecordImgAdapter.ReceiveRecordImgViewHolder> {

    private Context context;
    private List<DeliveryDetailBean.GoodsListBean.ReceiveRecords.Imgs> dataList;
    private DeliveryDetailGoodsAdapter.GoodsOperationCallBack callBack;
    private String receiveNo;
    private boolean editable;
    /**
     * A reusable buffer that getUrlList rebuilds on each image tap.
     */
    private List<String> urlList;

    public ReceiveRecordImgAdapter(Context context,
                                   List<DeliveryDetailBean.GoodsListBean.ReceiveRecords.Imgs> dataList,
                                   String receiveNo,
                                   boolean editable,
                                   DeliveryDetailGoodsAdapter.GoodsOperationCallBack callBack) {
        this.context = context;
        this.dataList = dataList;
        this.callBack = callBack;
        this.receiveNo = receiveNo;
        this.editable = editable;
    }

    @Override
    public ReceiveRecordImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.receive_record_img_view_holder, parent, false);
        return new ReceiveRecordImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReceiveRecordImgViewHolder holder, final int position) {
        // The position after the last image is the "add image" entry
        if (dataList == null || position == dataList.size()) {
            holder.img_record.setVisibility(View.GONE);
            holder.txt_add_img.setVisibility(View.VISIBLE);
            holder.img_delete.setVisibility(View.GONE);
        } else {
            final DeliveryDetailBean.GoodsListBean.ReceiveRecords.Imgs imgRecord = dataList.get(position);
            holder.img_record.setVisibility(View.VISIBLE);
            holder.txt_add_img.setVisibility(View.GONE);
            if (editable) {
                holder.img_delete.setVisibility(View.VISIBLE);
            } else {
                holder.img_delete.setVisibility(View.GONE);
            }
            GlideUtil.load(context, imgRecord.getUrl(), holder.img_record);
            // Sends the image's key together with this record's receive number, so the callback
            // knows which receipt the image belongs to.
            holder.img_delete.setOnClickListener(view -> callBack.deleteImg(imgRecord.getKey(), receiveNo));
        }

        // Set on every holder, but the add text is visible only in the add cell, so only that cell
        // reacts.
        holder.txt_add_img.setOnClickListener((View v) -> {
            callBack.addImg(receiveNo);
        });

        holder.img_record.setOnClickListener(view -> {
            // Passing the adapter position together with the full URL list opens the viewer on the
            // tapped image.
            ImageZoom.show(context, position, getUrlList());
        });
    }

    /**
     * Allocates the list once, then clears and refills it from the current dataList, so changes
     * since the last tap show up.
     */
    private List<String> getUrlList() {
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        urlList.clear();
        for (DeliveryDetailBean.GoodsListBean.ReceiveRecords.Imgs item : dataList) {
            urlList.add(item.getUrl());
        }
        return urlList;
    }

    @Override
    public int getItemCount() {
        // One extra item for the "add image" entry when editable
        if (editable) {
            // With a null list, editable mode shows only the add cell (1) and read-only mode shows
            // nothing (0).
            return null == dataList ? 1 : dataList.size() + 1;
        } else {
            return null == dataList ? 0 : dataList.size();
        }
    }

    /**
     * Holds one grid cell's views, filled by ButterKnife.bind through the matching binding class.
     */
    class ReceiveRecordImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_record)
        ImageView img_record;
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.txt_add_img)
        TextView txt_add_img;

        ReceiveRecordImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
