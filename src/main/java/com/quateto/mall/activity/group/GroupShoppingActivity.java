/*
 * Builds the group-buy tabs from the parallel titles and ids lists. onCreate seeds the "全部" entry
 * with an empty id and asks GroupApi for the categories. The Handler then appends one title and
 * one catalogue id per category before calling initTab. initTab sets the offscreen limit, installs
 * an Adapter that reads the same lists by position, and links the XTabLayout to the pager. The
 * lists must be complete before initTab, because the adapter is set only once.
 */
package com.quateto.mall.activity.group;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseAppCompatActivity;
import com.quateto.mall.api.group.GroupApi;
import com.quateto.mall.model.GroupProductDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购列表：GroupApi.getGroupCategory 取团购分类，"全部"加每个分类一个标签，每页一个
 * GroupFragment（按分类列出团购，点一条打开 GroupShoppingDetailActivity）。
 */
public class GroupShoppingActivity extends BaseAppCompatActivity {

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
   * Parallel lists: tab i shows titles[i] and its fragment lists catalogue ids[i] ("" for all).
   */
  private List<String> titles = new ArrayList<>();
  private List<String> ids = new ArrayList<>();
  private GroupApi groupApi;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_order_list);
    ButterKnife.bind(this);
    rlTitle.setBackgroundColor(Color.parseColor("#31C27C"));
    tvTitle.setText("团购");
    tvTitle.setTextColor(Color.parseColor("#ffffff"));
    ivBack.setImageResource(R.drawable.icon_white_back);
    ivBack.setOnClickListener(v -> finish());
    titles.add("全部");
    ids.add("");
    groupApi = new GroupApi(this);
    groupApi.getGroupCategory(new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
          // msg.obj is read as a JSON array of catalogues.
          List<GroupProductDataBean.CataloguesBean> catalogues = JSON.parseArray(msg.obj.toString(), GroupProductDataBean.CataloguesBean.class);
          for (GroupProductDataBean.CataloguesBean catalogue : catalogues) {
            titles.add(catalogue.getCatalogue_name());
            // Each catalogue_no becomes a string at the same index as its title; for example,
            // catalogue_no 5 becomes "5".
            ids.add("" + catalogue.getCatalogue_no());
          }
        } else {
          groupApi.opError(msg);
        }
        // Without the categories the screen still lists every group buy under "全部".
        initTab();
      }
    }, 0);
  }

  private void initTab() {
    // With n tabs, a limit of n - 1 keeps every other page alive; for example, 4 tabs give a limit
    // of 3. With only "全部" the limit is 0, which ViewPager raises to its minimum of 1.
    viewPager.setOffscreenPageLimit(titles.size() - 1);
    viewPager.setAdapter(new Adapter(getSupportFragmentManager()));
    xTablayout.setupWithViewPager(viewPager);
  }

  private class Adapter extends FragmentPagerAdapter {

    public Adapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Each page receives the id at its position, so page 0 gets the "" seeded for "全部".
      return GroupFragment.newInstance(ids.get(position));
    }

    @Override
    public int getCount() {
      return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }
  }
}
