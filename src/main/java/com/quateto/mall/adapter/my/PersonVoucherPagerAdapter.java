package com.quateto.mall.adapter.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PersonVoucherPagerAdapter extends FragmentPagerAdapter {

    public PersonVoucherPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // With getCount returning zero the pager has no pages, so no fragment is requested here.
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
