/*
 * Banner image loader that stretches each image to fill its view and hands loading to GlideUtil; a
 * path that is not a String throws ClassCastException.
 */
package com.quateto.mall.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BannerImgLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtil.load(context, (String) path, imageView);
    }
}
