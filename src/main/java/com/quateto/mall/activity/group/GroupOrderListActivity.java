/*
 * Shows a tabbed screen of group-buy orders. onCreate sets the layout, binds the views, styles the
 * title bar and then builds the pager. The pager holds five GroupOrderListFragment pages, one for
 * each status code, with tab labels taken from titles. Fragments are created lazily and cached in
 * mFragments by page position.
 */
package com.quateto.mall.activity.group;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseAppCompatActivity;

public class GroupOrderListActivity extends BaseAppCompatActivity {


  @BindView(R.id.xTablayout)
  XTabLayout xTablayout;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_title)
  RelativeLayout rlTitle;
  /**
   * titles and status are parallel arrays: page i shows titles[i] and loads orders for status[i].
   * The page count comes from titles.length, so status needs at least that many entries.
   */
  private String[] titles = {"全部", "待付款", "待收货", "已完成", "已取消"};
  private int[] status = {0, 1, 2, 3, 4};
  private GroupOrderListFragment[] mFragments;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_order_list);
    // Must run before initHeadView and initTab, because the bound fields are null until then.
    ButterKnife.bind(this);
    initHeadView();
    initTab();
  }

  private void initHeadView() {
    rlTitle.setBackgroundColor(Color.parseColor("#31C27C"));
    tvTitle.setText("团购订单");
    tvTitle.setTextColor(Color.parseColor("#ffffff"));
    ivBack.setImageResource(R.drawable.icon_white_back);
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void initTab() {
    // One cache slot per tab. Every slot is null until getItem fills it.
    mFragments = new GroupOrderListFragment[titles.length];

    // A limit of titles.length - 1, which is 4, keeps all five pages alive, so their fragments are
    // not torn down when the user switches tabs.
    viewPager.setOffscreenPageLimit(titles.length - 1);
    GroupOrderListActivity.Adapter adapter = new GroupOrderListActivity.Adapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    xTablayout.setupWithViewPager(viewPager);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }


  private class Adapter extends FragmentPagerAdapter {

    public Adapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      GroupOrderListFragment fragment;
      // Creates the fragment only on first request. For example, position 2 gets newInstance("2"),
      // and later calls return that same instance.
      if (mFragments[position] == null) {
        fragment = GroupOrderListFragment.newInstance("" + status[position]);
        mFragments[position] = fragment;
      }
      return mFragments[position];
    }

    @Override
    public int getCount() {
      return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }

    @Override
    public long getItemId(int position) {
      // The item id is the position, so each page keeps one stable id.
      return position;
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
      // notified.
      return POSITION_NONE;
    }
  }
}
