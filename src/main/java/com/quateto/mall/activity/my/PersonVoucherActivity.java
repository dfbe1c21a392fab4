/*
 * Shows the user's vouchers in three swipeable pages, one per tab, opening on the tab requested at
 * launch. startActivity puts tab_index into the Intent, and onCreate reads it with a default of 0
 * before calling initView. initView styles the title bar, builds three PersonVoucherFragment pages
 * with arguments 1, 2 and 3, adds three tabs in the same order, and links the QMUITabSegment to
 * the ViewPager. It then selects the requested page.
 */
package com.quateto.mall.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.BaseAppCompatActivity;
import com.quateto.mall.adapter.my.PersonVoucherPagerAdapter;
import com.quateto.mall.fragment.PersonVoucherFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;

/**
 * 个人优惠券
 */
public class PersonVoucherActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private PersonVoucherPagerAdapter pagerAdapter;
    /**
     * Index of the page to show first, from 0 to 2 for the three tabs; set in onCreate before
     * initView reads it.
     */
    private int tab_index;//tab索引

    /**
     * Opens the screen with the index stored under the same "tab_index" key that onCreate reads
     * back.
     */
    public static void startActivity(Context context, int tab_index) {
        Intent intent = new Intent(context, PersonVoucherActivity.class);
        intent.putExtra("tab_index", tab_index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        ButterKnife.bind(this);
        // A missing extra gives 0, the first tab.
        tab_index = getIntent().getIntExtra("tab_index", 0);
        initView();
    }

    private void initView() {
        rlTitle.setBackgroundColor(Color.parseColor("#31C27C"));
        tvTitle.setText("优惠券");
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        ivBack.setImageResource(R.drawable.icon_white_back);
        ivBack.setOnClickListener(view -> {
            finish();
        });

        // Page i shows PersonVoucherFragment.newInstance(i + 1). The tab titles added below follow
        // the same order, so page and tab positions must stay aligned.
        pagerAdapter = new PersonVoucherPagerAdapter(getSupportFragmentManager());
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PersonVoucherFragment.newInstance(1));
        fragments.add(PersonVoucherFragment.newInstance(2));
        fragments.add(PersonVoucherFragment.newInstance(3));
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both other pages alive beside the current one, so all three fragments
        // stay created while switching.
        viewPager.setOffscreenPageLimit(2);

        tabSegment.setDefaultSelectedColor(Color.parseColor("#31C27C"));
        tabSegment.setDefaultNormalColor(Color.parseColor("#999999"));

        tabSegment.addTab(new QMUITabSegment.Tab("未使用"));
        tabSegment.addTab(new QMUITabSegment.Tab("已使用"));
        tabSegment.addTab(new QMUITabSegment.Tab("已过期"));
        int space = QMUIDisplayHelper.dp2px(this, 16);
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorWidthAdjustContent(true);
        tabSegment.setMode(1);
        tabSegment.setItemSpaceInScrollMode(space);
        //将tabSegment和viewPager进行关联
        tabSegment.setupWithViewPager(viewPager, false);
        tabSegment.setPadding(space, 0, space, 0);

        // Selecting or reselecting a tab hides that tab's sign count view; unselecting and double
        // tap do nothing.
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                tabSegment.hideSignCountView(index);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                tabSegment.hideSignCountView(index);
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });

        // Runs last, after the tabs and pager are linked, so moving the pager also moves the
        // selected tab. ViewPager clamps an index beyond 2 to the last page.
        viewPager.setCurrentItem(tab_index);
    }
}
