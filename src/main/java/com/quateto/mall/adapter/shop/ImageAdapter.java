/*
 * Shows review picture URLs. Tapping one opens a zoom viewer with that URL and the whole list, so
 * the viewer can page through all the images, while an empty URL leaves a blank, inert cell.
 */
package com.quateto.mall.adapter.shop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.R;
import com.quateto.mall.util.GlideUtil;
import com.quateto.util.StringUtils;
import com.liji.imagezoom.util.ImageZoom;

import java.util.List;

/**
 * @desc 商品评论图片查看
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private List<String> images;

    public ImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_image, data);
        this.images = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        Log.e("ImageAdapter",item);
        ImageView imageView = helper.getView(R.id.iv_image);
        if(StringUtils.isNotEmpty(item)){
            GlideUtil.load(this.context,item,imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageZoom.show(mContext,item,images);
                }
            });
        } else {
            // Clearing both the drawable and the listener stops a recycled cell from showing or
            // opening the image it held before.
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
        }

    }

}
