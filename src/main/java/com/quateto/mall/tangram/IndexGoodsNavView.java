/*
 * Renders a Tangram navigation cell as an optional title over an optional center-cropped
 * background image, and taps on the image open the cell's link. cellInited first restores both
 * views to their remembered sizes through showView. It then collapses whichever view has an empty
 * value through hideView, so a recycled view does not keep an earlier cell's collapsed state. The
 * two size maps are keyed by view id and hold the layout size each view had before it was first
 * collapsed.
 */
package com.quateto.mall.tangram;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.HashMap;
import java.util.Map;

public class IndexGoodsNavView extends FrameLayout implements ITangramViewLifeCycle{

    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.nav_title)
    TextView mNavTitle;

    public IndexGoodsNavView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.tangram_index_goods_navigation,this);
        ButterKnife.bind(this, this);
    }

    /**
     * Original layout size per view id, recorded only on the first hideView so that later hides
     * never overwrite it with 0.
     */
    Map<Integer,Integer> viewHeight = new HashMap<>();
    Map<Integer,Integer> viewWidth = new HashMap<>();

    @Override
    public void cellInited(BaseCell cell) {
        // Restore first: a view collapsed for an earlier cell would otherwise stay at 0x0 even
        // when this cell has a value for it.
        showView(mNavTitle);
        showView(mImg);
        final Context context = getContext();
        int kind = cell.optIntParam("kind");
        String title = cell.optStringParam("title");
        String backgroundImgUrl = cell.optStringParam("backgroundImgUrl");
        final String link = cell.optStringParam("link");

        if (StringUtils.isNotEmpty(title)) {
            mNavTitle.setText(title);
        }else {
            hideView(mNavTitle);
        }
        if(StringUtils.isNotEmpty(backgroundImgUrl)) {
            GlideUtil.loadCenterCrop(context, backgroundImgUrl, mImg);
        }else {
            hideView(mImg);
        }

        // The listener is set even when the image is collapsed; with an empty link a tap does
        // nothing.
        mImg.setOnClickListener((v) -> {
            if(StringUtils.isNotEmpty(link)) {
                LinkUtil.opLink(context, link);
            }
        });

    }

    @Override
    public void postBindView(BaseCell cell) {
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    /**
     * Collapses a view to 0x0 through its layout params rather than its visibility. Example: an
     * image at 120x80 records 120 and 80 under its id and becomes 0x0; a second hide keeps the
     * saved 120x80.
     */
    protected void hideView(View v) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        int id = v.getId();
        if (!viewHeight.containsKey(id))
            viewHeight.put(id,layoutParams.height);
        if (!viewWidth.containsKey(id))
            viewWidth.put(id,layoutParams.width);
        layoutParams.height = 0;
        layoutParams.width = 0;
        v.setLayoutParams(layoutParams);
    }
    /**
     * Puts back the saved size if there is one; a view that was never hidden keeps its current
     * params.
     */
    protected void showView(View v) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        int id = v.getId();
        if (viewHeight.containsKey(id)) {
            layoutParams.height = viewHeight.get(id);
        }
        if (viewWidth.containsKey(id)) {
            layoutParams.width = viewWidth.get(id);
        }
        v.setLayoutParams(layoutParams);
    }
}
