/*
 * Shows a list of goods-detail image URLs as a scrolling list of pictures, one picture per row.
 * When a picture is tapped, a zoom viewer opens on that picture. The zoom viewer receives the
 * whole list, so the user can browse every picture from there.
 */
package com.quateto.mall.adapter.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quateto.mall.R;
import com.quateto.mall.util.GlideUtil;
import com.liji.imagezoom.util.ImageZoom;

import java.util.List;

public class GoodsDetailPicAdapter extends RecyclerView.Adapter<GoodsDetailPicAdapter.GoodsDetailPicViewHolder> {

    private Context context;

    /**
     * Stays null until it is passed to the constructor or setDataList; getItemCount reports 0
     * while it is null.
     */
    private List<String> dataList;

    public GoodsDetailPicAdapter(Context context) {
        this.context = context;
    }

    public GoodsDetailPicAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Only replaces the reference. The caller must call notifyDataSetChanged afterwards, or rows
     * already on screen keep their old pictures.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    @Override
    public GoodsDetailPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_detail_pic_view_holder, parent, false);
        return new GoodsDetailPicAdapter.GoodsDetailPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsDetailPicAdapter.GoodsDetailPicViewHolder holder, int position) {
        GlideUtil.load(context, dataList.get(position), holder.img);
        // The listener is set again on every bind, so a recycled holder always opens the viewer at
        // its current position.
        holder.img.setOnClickListener(view -> {
            // Passing the full list plus the tapped index lets the viewer start at, for example,
            // picture 2 of 5 and still swipe through the others.
            ImageZoom.show(context, position, dataList);
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class GoodsDetailPicViewHolder extends RecyclerView.ViewHolder {

        ImageView img;

        GoodsDetailPicViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img);
        }
    }
}
