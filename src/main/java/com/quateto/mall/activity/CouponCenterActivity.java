/*
 * Shows the coupon center as a tab segment over a ViewPager of CouponCenterPagerFragment pages.
 * The screen opens with one "全部" tab for type 0, then sends two getVoucherList requests in
 * parallel that differ only in their last argument, 1 or 5. Their response strings are zipped
 * together. Once both arrive, each is parsed as a CouponBean, and a tab plus page is added for
 * that type only when its total is positive. The adapter is then notified and the tabs are linked
 * to the pager. The request disposable is released in onDestroy.
 */
package com.quateto.mall.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.adapter.my.PersonVoucherPagerAdapter;
import com.quateto.mall.fragment.CouponCenterPagerFragment;
import com.quateto.mall.model.CouponBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 领券中心
 */

public class CouponCenterActivity extends BaseAppCompatActivity {

    private static final String TAG = "CouponCenterActivity";

    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private PersonVoucherPagerAdapter pagerAdapter;
    /**
     * Page list handed to pagerAdapter. Tabs are added by hand next to each page, so the order of
     * this list must match the tab order.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Held so onDestroy can cancel both requests if the screen closes before they answer.
     */
    private Disposable tabDataDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        rlTitle.setBackgroundColor(Color.parseColor("#31C27C"));
        tvTitle.setText("领券中心");
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        ivBack.setImageResource(R.drawable.icon_white_back);
        ivBack.setOnClickListener(v -> {
            finish();
        });

        pagerAdapter = new PersonVoucherPagerAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();
        // Type 0 is the first page and is always present, paired with the "全部" tab added below.
        fragments.add(CouponCenterPagerFragment.newInstance(0));

        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // There are at most three pages, so a limit of two keeps every page alive while swiping.
        viewPager.setOffscreenPageLimit(2);

        initTabData();

        tabSegment.setDefaultSelectedColor(Color.parseColor("#31C27C"));
        tabSegment.setDefaultNormalColor(Color.parseColor("#999999"));
        QMUITabSegment.Tab totalTab = new QMUITabSegment.Tab("全部");
        tabSegment.addTab(totalTab);

        int dp16 = QMUIDisplayHelper.dp2px(this, 16);
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorWidthAdjustContent(true);
        tabSegment.setMode(1);
        tabSegment.setItemSpaceInScrollMode(dp16);
        tabSegment.setPadding(dp16, 0, dp16, 0);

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
    }

    //初始化Tab数据
    @SuppressLint("CheckResult")
    private void initTabData() {
        // zip emits once, and only after both requests succeed. Because flatMap comes after
        // observeOn, ResponseFunction runs on the main thread, and the zipped pair arrives there
        // too.
        tabDataDisposable = Observable.zip(HttpRequest.getHttpService().getVoucherList(10, 1, 1, 10, 1)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new ResponseTransform.ResponseFunction()),
                HttpRequest.getHttpService().getVoucherList(10, 1, 1, 10, 5)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new ResponseTransform.ResponseFunction()),

                new BiFunction<String, String, List<String>>() {

                    @Override
                    public List<String> apply(String s1, String s2) throws Exception {
                        List<String> list = new ArrayList<>();
                        list.add(s1);
                        list.add(s2);
                        return list;
                    }
                }).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> list) throws Exception {
                CouponBean bean1 = JSON.parseObject(list.get(0), CouponBean.class);
                CouponBean bean5 = JSON.parseObject(list.get(1), CouponBean.class);

                int count1 = bean1.getTotal();
                int count5 = bean5.getTotal();

                // Pages are appended in the order 1 then 5, each only when its total is positive.
                // For example, totals 3 and 0 give the tabs 全部 and 支付券 over pages 0 and 1.
                if (count1 > 0) {
                    QMUITabSegment.Tab tab1 = new QMUITabSegment.Tab("支付券");
                    tabSegment.addTab(tab1);
                    fragments.add(CouponCenterPagerFragment.newInstance(1));
                }

                if (count5 > 0) {
                    QMUITabSegment.Tab tab5 = new QMUITabSegment.Tab("满减券");
                    tabSegment.addTab(tab5);
                    fragments.add(CouponCenterPagerFragment.newInstance(5));
                }

                // notifyDataSetChanged comes before setupWithViewPager, so the pager already
                // reports the added pages when the tabs are linked.
                pagerAdapter.notifyDataSetChanged();
                tabSegment.setupWithViewPager(viewPager, false);
            }
        }, e -> {
            // A failure in either request or in its response handling ends here with a toast,
            // leaving only the 全部 tab.
            BaseApplication.showToast(e.getMessage());
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late response from adding tabs to a destroyed
        // screen.
        if (tabDataDisposable != null) {
            tabDataDisposable.dispose();
        }
        super.onDestroy();
    }
}
