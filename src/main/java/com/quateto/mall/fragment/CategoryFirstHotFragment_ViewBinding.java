/*
 * Connects the views of one inflated layout to the view fields of a CategoryFirstHotFragment and
 * later detaches them. The constructor looks up each required id in the given root view, casts it
 * where a concrete widget type is needed, and stores it on the target fragment. unbind reverses
 * this by nulling every one of those fields. The binding keeps the target between the two calls,
 * and unbind may run only once per binding.
 */
package com.quateto.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.quateto.mall.R;

public class CategoryFirstHotFragment_ViewBinding implements Unbinder {

    /**
     * Must run on the UI thread with the root view inflated for this fragment. The lookups are
     * required, so a layout missing any of these ids fails here at bind time instead of at first
     * use.
     */
    @UiThread
    public CategoryFirstHotFragment_ViewBinding(CategoryFirstHotFragment target, View source) {
        this.target = target;

        // The quoted text names the field and only describes the failure if the id is absent or
        // the view has a different type.
        target.banner_hot = Utils.findRequiredViewAsType(source, R.id.banner_hot, "field 'banner_hot'", BGABanner.class);
        target.txt_hot_category = Utils.findRequiredViewAsType(source, R.id.txt_hot_category, "field 'txt_hot_category'", TextView.class);
        // The three plain View fields are fetched without a cast, so any widget type in the layout
        // is accepted for them.
        target.view_hot_category = Utils.findRequiredView(source, R.id.view_hot_category, "field 'view_hot_category'");
        target.txt_hot_shops = Utils.findRequiredViewAsType(source, R.id.txt_hot_shops, "field 'txt_hot_shops'", TextView.class);
        target.view_hot_shops = Utils.findRequiredView(source, R.id.view_hot_shops, "field 'view_hot_shops'");
        target.linear_third_nav = Utils.findRequiredViewAsType(source, R.id.linear_third_nav, "field 'linear_third_nav'", LinearLayout.class);
        target.tab_third_nav = Utils.findRequiredViewAsType(source, R.id.tab_third_nav, "field 'tab_third_nav'", TabLayout.class);
        target.img_third_nav = Utils.findRequiredViewAsType(source, R.id.img_third_nav, "field 'img_third_nav'", ImageView.class);
        target.linear_third_pop = Utils.findRequiredViewAsType(source, R.id.linear_third_pop, "field 'linear_third_pop'", LinearLayout.class);
        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        target.recycler_third_pop = Utils.findRequiredViewAsType(source, R.id.recycler_third_pop, "field 'recycler_third_pop'", RecyclerView.class);
        target.recycler_shop = Utils.findRequiredViewAsType(source, R.id.recycler_shop, "field 'recycler_shop'", RecyclerView.class);
        target.recycler_goods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recycler_goods'", RecyclerView.class);
        target.view_blank = Utils.findRequiredView(source, R.id.view_blank, "field 'view_blank'");
    }

    /**
     * Clears the fragment's references to the old view tree so the fragment does not keep that
     * tree alive after its view is gone.
     */
    @CallSuper
    @Override
    public void unbind() {
        CategoryFirstHotFragment target = this.target;
        // A second call throws, so the owner must drop or null its Unbinder after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target before clearing the fields is what makes a repeated call land
        // in the check above.
        this.target = null;

        target.banner_hot = null;
        target.txt_hot_category = null;
        target.view_hot_category = null;
        target.txt_hot_shops = null;
        target.view_hot_shops = null;
        target.linear_third_nav = null;
        target.tab_third_nav = null;
        target.img_third_nav = null;
        target.linear_third_pop = null;
        target.img_close = null;
        target.recycler_third_pop = null;
        target.recycler_shop = null;
        target.recycler_goods = null;
        target.view_blank = null;
    }

    /**
     * Set by the constructor and cleared by unbind; null means this binding is spent.
     */
    private CategoryFirstHotFragment target;
}
