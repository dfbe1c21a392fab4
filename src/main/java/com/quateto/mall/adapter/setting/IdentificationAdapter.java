/*
 * Shows one row per image group, each with a title, a required marker and an inner horizontal list
 * that IdentificationTypeAdapter builds from that group's image types. The outer adapter holds
 * picList and status and passes them, with the select callback, to every inner adapter it creates,
 * so setPicList and setCertifiStatus affect only rows bound after the call. Tapping a picture in
 * any inner list opens ImageZoom on that picture, with every non-empty uploaded URL across all
 * groups as the gallery.
 */
package com.quateto.mall.adapter.setting;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.IdentificationPicBean;
import com.quateto.mall.model.IdentificationTypeBean;
import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

public class IdentificationAdapter extends RecyclerView.Adapter<IdentificationAdapter.IdentificationViewHolder> {
    private Context context;
    private List<IdentificationTypeBean> dataList;
    private IdentificationTypeAdapter.PhotoOpeCallBack callBack;
    /**
     * Uploaded pictures, matched to image types by type code; a null or empty list means no type
     * finds a picture.
     */
    private List<IdentificationPicBean> picList;
    //审核状态为1或2时隐藏必填标记
    private int status;

    /**
     * Only stores the value; rows already on screen keep the old status until they are bound
     * again.
     */
    public void setCertifiStatus(int certifiStatus) {
        status = certifiStatus;
    }

    public IdentificationAdapter(
            Context context
            , List<IdentificationTypeBean> dataList
            , IdentificationTypeAdapter.PhotoOpeCallBack callBack
    ) {
        this.context = context;
        this.dataList = dataList;
        this.callBack = callBack;

    }

    /**
     * This same list reference goes to each inner adapter, so a clear in an inner list blanks
     * these objects in place, and getImgList then skips them.
     */
    public void setPicList(List<IdentificationPicBean> picList) {
        this.picList = picList;
    }

    @Override
    public IdentificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.identification_view_holder, parent, false);
        return new IdentificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IdentificationViewHolder holder, int p) {
        IdentificationTypeBean bean = dataList.get(p);
        holder.txt_type_name.setText(bean.getImage_group_name());
        // The group's image types feed both the required check and the inner adapter.
        List<IdentificationTypeBean.ImageTypesBean> list = bean.getImage_types();

        if (status == 1 || status == 2) {
            holder.txt_must.setVisibility(View.GONE);
        } else {
            // Otherwise the group shows the marker when at least one of its types has a minimum
            // quantity above zero.
            holder.txt_must.setVisibility(getIsMust(list) ? View.VISIBLE : View.GONE);
        }

        // A new layout manager and inner adapter are made on every bind, so a recycled row drops
        // its previous inner list instead of reusing it.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler_type.setLayoutManager(manager);

        IdentificationTypeAdapter adapter = new IdentificationTypeAdapter(
                context
                , list
                , picList
                , callBack
                , status
        );

        // The inner adapter calls this when its picture is tapped; the gallery list is rebuilt on
        // each tap, and the tapped type's picture is found by code to pick the starting image.
        adapter.setPhotoClickCallBack(imageTypesBean -> {
            List<String> mUrlList = getImgList();
            IdentificationPicBean picBean = getPicBean(imageTypesBean.getImage_type_code());
            ImageZoom.show(
                    context
                    , picBean.getImage_url()
                    , mUrlList
            );
        });

        holder.recycler_type.setAdapter(adapter);

    }

    //获取所有的图片地址
    private List<String> getImgList() {
        List<String> mList = new ArrayList<>();
        for (IdentificationTypeBean bean : dataList) {
            for (IdentificationTypeBean.ImageTypesBean typesBean : bean.getImage_types()) {
                IdentificationPicBean picBean = getPicBean(typesBean.getImage_type_code());
                // Types with no matching picture, or whose picture URL is null or empty, are left
                // out. For example, with groups [A, B] and [C] where only A and C have URLs, the
                // result is [urlA, urlC], in group then type order.
                if (picBean != null
                        && !TextUtils.isEmpty(picBean.getImage_url())
                ) {
                    mList.add(picBean.getImage_url());
                }
            }
        }
        return mList;
    }

    /**
     * Linear search that returns the first picture whose image type equals the code, or null when
     * picList is null, empty or has no match; with duplicate codes the earlier entry wins.
     */
    private IdentificationPicBean getPicBean(String imageTypeCode) {
        IdentificationPicBean picBean = null;
        if (picList == null || picList.size() == 0) {
            return null;
        }
        for (IdentificationPicBean bean : picList) {
            if (bean.getImage_type().equals(imageTypeCode)) {
                picBean = bean;
                break;
            }
        }
        return picBean;
    }


    /**
     * Stops at the first type with a minimum quantity above zero; an empty list gives false.
     */
    private boolean getIsMust(List<IdentificationTypeBean.ImageTypesBean> list) {
        boolean ishave = false;
        for (IdentificationTypeBean.ImageTypesBean bean : list) {
            if (bean.getMinimum_quantity() > 0) {
                ishave = true;
                break;
            }
        }
        return ishave;
    }

    @Override
    public int getItemCount() {
        // A null dataList shows no rows; bind reads dataList only for positions below this count.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Inner class so it can reach the adapter instance; ButterKnife.bind fills its three fields
     * through IdentificationAdapter$IdentificationViewHolder_ViewBinding.
     */
    class IdentificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_type_name)
        TextView txt_type_name;
        @BindView(R.id.txt_must)
        TextView txt_must;
        @BindView(R.id.recycler_type)
        RecyclerView recycler_type;


        IdentificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
