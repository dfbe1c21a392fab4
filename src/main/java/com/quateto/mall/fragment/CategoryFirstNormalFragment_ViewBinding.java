/*
 * Attaches the views of the category page layout to the nine view fields of a
 * CategoryFirstNormalFragment, and later detaches them. The fragment obtains it through
 * ButterKnife.bind in onCreateView and calls unbind from onDestroyView. The fields therefore hold
 * views only between those two points.
 */
package com.quateto.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class CategoryFirstNormalFragment_ViewBinding implements Unbinder {

    /**
     * Each lookup is required, and every view except view_blank is cast to the field's widget
     * type. A layout that lacks an id or declares a different widget therefore fails here rather
     * than later in initView.
     */
    @UiThread
    public CategoryFirstNormalFragment_ViewBinding(CategoryFirstNormalFragment target, View source) {
        this.target = target;

        target.recycler_second_nav = Utils.findRequiredViewAsType(source, R.id.recycler_second_nav, "field 'recycler_second_nav'", RecyclerView.class);
        target.tab_third_nav = Utils.findRequiredViewAsType(source, R.id.tab_third_nav, "field 'tab_third_nav'", TabLayout.class);
        target.img_third_nav = Utils.findRequiredViewAsType(source, R.id.img_third_nav, "field 'img_third_nav'", ImageView.class);
        target.recycler_goods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recycler_goods'", RecyclerView.class);
        target.linear_third_pop = Utils.findRequiredViewAsType(source, R.id.linear_third_pop, "field 'linear_third_pop'", LinearLayout.class);
        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        target.recycler_third_pop = Utils.findRequiredViewAsType(source, R.id.recycler_third_pop, "field 'recycler_third_pop'", RecyclerView.class);
        target.view_blank = Utils.findRequiredView(source, R.id.view_blank, "field 'view_blank'");
        target.linear_third_nav = Utils.findRequiredViewAsType(source, R.id.linear_third_nav, "field 'linear_third_nav'", LinearLayout.class);
    }

    /**
     * Nulls all nine fields so the fragment holds no reference to its destroyed view tree.
     */
    @CallSuper
    @Override
    public void unbind() {
        CategoryFirstNormalFragment target = this.target;
        // Only one call is allowed; the fragment nulls its Unbinder right after calling this to
        // keep to that rule.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_second_nav = null;
        target.tab_third_nav = null;
        target.img_third_nav = null;
        target.recycler_goods = null;
        target.linear_third_pop = null;
        target.img_close = null;
        target.recycler_third_pop = null;
        target.view_blank = null;
        target.linear_third_nav = null;
    }

    /**
     * Non-null from construction until unbind.
     */
    private CategoryFirstNormalFragment target;
}
