/*
 * Attaches seven views of the category home layout to the matching fields of a CategoryFragment,
 * and can detach them again. The constructor fills every field from the root view and keeps the
 * fragment. unbind nulls the same fields once, after which the binding is spent.
 */
package com.quateto.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class CategoryFragment_ViewBinding implements Unbinder {

    /**
     * Each id is required, so a layout without one of them fails at bind time. The search_bar id
     * fills the field named searchBar.
     */
    @UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        target.linear_search = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linear_search'", LinearLayout.class);
        target.rl_map = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rl_map'", RelativeLayout.class);
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", EditText.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.first_tab_layout = Utils.findRequiredViewAsType(source, R.id.first_tab_layout, "field 'first_tab_layout'", TabLayout.class);
        target.first_view_pager = Utils.findRequiredViewAsType(source, R.id.first_view_pager, "field 'first_view_pager'", ViewPager.class);
        target.img_tab_more = Utils.findRequiredViewAsType(source, R.id.img_tab_more, "field 'img_tab_more'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying and then clearing target first makes a second call reach the
        // IllegalStateException instead of clearing the fields twice.
        CategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linear_search = null;
        target.rl_map = null;
        target.searchBar = null;
        target.tv_search = null;
        target.first_tab_layout = null;
        target.first_view_pager = null;
        target.img_tab_more = null;
    }

    /**
     * Holds the bound fragment until unbind clears it.
     */
    private CategoryFragment target;
}
