/*
 * Shows a list of picture strings, each loaded center-cropped into its own row. Tapping a picture
 * opens a zoom view that gets the tapped picture and the whole list. Every row uses the same
 * layout, and that layout's resource id doubles as the view type, so onCreateViewHolder can
 * inflate it directly.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.util.GlideUtil;
import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

public class ShopPicsAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    /**
     * The constructor replaces this with the caller's list, so clearing it in reloadData empties
     * the caller's list too.
     */
    List<String> dataList = new ArrayList<>();

    public ShopPicsAdapter(Context ctx, List<String> list) {
        context = ctx;
        dataList = list;
    }

    @Override
    public int dataSize() {
        return dataList.size();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void reloadData() {
        // The view is told the list is empty before the inherited page counter goes back to 1 and
        // loading restarts.
        dataList.clear();
        notifyDataSetChanged();
        page = 1;
        loadData();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id here, taken straight from getItemViewType.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new SubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SubViewHolder) holder).onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so there is only one view type.
        return R.layout.activity_shop_list_item_pic;
    }

    class SubViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.credentials_pic)
        ImageView credentialsPic;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindViewHolder(int position) {
            final String picture = dataList.get(position);

            // GlideUtil loads the picture string into the view with center-crop scaling.
            GlideUtil.loadCenterCrop(context, picture, credentialsPic);

            credentialsPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The zoom view receives the whole list along with the tapped picture.
                    ImageZoom.show(context, dataList.get(position), dataList);
                }
            });
        }
    }
}
