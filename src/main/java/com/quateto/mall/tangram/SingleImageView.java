/*
 * Fills a Tangram cell view with an image and a title from the cell's "img" and "title" params,
 * and makes a tap on the image open the cell's "link" param. Views are inflated and bound once in
 * the constructor. All per-cell work happens in cellInited, and the post-bind and unbind hooks do
 * nothing.
 */
package com.quateto.mall.tangram;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.util.StringUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * 首页图片标题视图
 */
public class SingleImageView extends FrameLayout implements ITangramViewLifeCycle {
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.title)
    TextView mTitle;

    public SingleImageView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.tangram_single_image, this));
    }

    @Override
    public void cellInited(BaseCell cell) {
        // context and link are final so the click listener can capture them.
        final Context context  = getContext();
        String img = cell.optStringParam("img");
        // With an empty img no load is started, and mImg is cleared.
        if (StringUtils.isNotEmpty(img)) {
            GlideUtil.load(context, img, mImg);
        } else {
            mImg.setImageDrawable(null);
        }
        mTitle.setText(cell.optStringParam("title"));
        final String link = cell.optStringParam("link");
        // A new listener replaces any from an earlier cell, so a reused view opens the current
        // cell's link.
        mImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkUtil.opLink(context,link);
            }
        });
    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

}
