/*
 * Holds the caller's two lists by reference, without copying them.
 */
package com.quateto.mall.adapter.category;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分类页一级分类的页面：fragments 与 titles 按同一下标对应，标题供 TabLayout 显示。
 */
public class CategoryFirstPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public CategoryFirstPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives no pages; titles is not checked, so it needs at least as many
        // entries as fragments, or getPageTitle throws.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
