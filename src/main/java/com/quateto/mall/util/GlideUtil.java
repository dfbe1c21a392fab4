package com.quateto.mall.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. The model is whatever Glide takes: a URL string, a file, a resource id.
 */
public class GlideUtil {

    public static void load(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    public static void loadCenterCrop(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    public static void loadFitCenter(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    public static void loadCircle(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Corners rounded with radius pixels.
     */
    public static void loadRound(Context context, Object model, ImageView imageView, int radius) {
        Glide.with(context).load(model).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }

    /**
     * A drawable resource cropped to fill the view.
     */
    public static void loadTransform(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(RequestOptions.centerCropTransform()).into(imageView);
    }
}
