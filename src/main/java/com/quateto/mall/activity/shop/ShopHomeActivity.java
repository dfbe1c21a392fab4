/*
 * Shows a shop's home page for the shop number and optional product sku passed as intent extras.
 * onCreate binds views and calls loadShopInfo, which requests the shop info on an io thread, then
 * on the main thread parses it into shopInfoBean and calls initView and fillShopInfo in that
 * order. Because listeners, tabs and header text are set up only after a successful response,
 * shopInfoBean is non-null whenever they use it. The collect button toggles following through a
 * second request and updates the same bean and icon.
 */
package com.quateto.mall.activity.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.R;
import com.quateto.mall.activity.NormalBaseActivity;
import com.quateto.mall.activity.shop.fragment.ActivityFragment;
import com.quateto.mall.activity.shop.fragment.SecondFragment;
import com.quateto.mall.activity.shop.fragment.ShopHomeGoodsFragment;
import com.quateto.mall.activity.shop.fragment.ThirdFragment;
import com.quateto.mall.model.ShopInfoBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeActivity extends NormalBaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_head_title)
    TextView txt_head_title;
    @BindView(R.id.img_shop_logo)
    ImageView img_shop_logo;
    @BindView(R.id.txt_shop_name)
    TextView txt_shop_name;
    @BindView(R.id.txt_shop_sale)
    TextView txt_shop_sale;
    @BindView(R.id.txt_prepay)
    TextView txt_prepay;
    @BindView(R.id.txt_delivery_type)
    TextView txt_delivery_type;
    @BindView(R.id.img_collect)
    ImageView img_collect;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.txt_shop_address)
    TextView txt_shop_address;
    @BindView(R.id.txt_shop_notice)
    TextView txt_shop_notice;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Shop id from the "shop_no" extra, 103 when the extra is absent; sent with every request and
     * passed to the tab fragments.
     */
    private int shop_no;

    /**
     * Product sku handed to the goods tab, -1 when the caller gave none.
     */
    private int location_sku;

    /**
     * Parsed shop info; null until loadShopInfo succeeds, afterwards its is_focused flag is
     * flipped locally by the collect button.
     */
    private ShopInfoBean shopInfoBean;

    /**
     * Subscription of the shop info request, disposed in onDestroy so its callback does not fill
     * views after the activity is gone.
     */
    private Disposable shopInfoDisposable;

    /**
     * Opens the page without a sku, so location_sku falls back to -1.
     */
    public static void startActivity(Context context, int shop_no) {
        Intent intent = new Intent(context, ShopHomeActivity.class);
        intent.putExtra("shop_no", shop_no);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int shop_no, int sku) {
        Intent intent = new Intent(context, ShopHomeActivity.class);
        intent.putExtra("shop_no", shop_no);
        intent.putExtra("location_sku", sku);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both extras are read before loadShopInfo because the request and later the fragments
        // depend on them.
        shop_no = intent.getIntExtra("shop_no", 103);
        location_sku = intent.getIntExtra("location_sku", -1);
        loadShopInfo();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        img_back.setOnClickListener((View v) -> {
            ShopHomeActivity.this.finish();
        });

        img_collect.setOnClickListener((View v) -> {
            // Without a login, SPUtil.login is called with this activity and no request is sent.
            if (!SPUtil.isLogin()) {
                SPUtil.login(ShopHomeActivity.this);
                return;
            }
            // Runs the request on an io thread and delivers to the main thread;
            // ResponseTransform.ResponseFunction turns the response into the string the success
            // lambda receives.
            HttpRequest.getHttpService().shopSwitchFocus(shop_no)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new ResponseTransform.ResponseFunction())
                    .subscribe((String s) -> {
                        // Flips the flag between 0 and 1 instead of reading state from the
                        // response; for example 0 becomes 1, the collected icon is shown and the
                        // follow-success toast appears.
                        shopInfoBean.setIs_focused(shopInfoBean.getIs_focused() == 0 ? 1 : 0);
                        refreshFocusImg();
                        if (shopInfoBean.getIs_focused() == 0) {
                            UIUtil.showSuccessToast(this, "已取消关注");
                        } else {
                            UIUtil.showSuccessToast(this, "关注成功");
                        }
                    }, (Throwable e) -> {
                        // On failure the flag and icon stay unchanged and only the error message
                        // is shown.
                        showShortToast(e.getMessage());
                    });
        });

        img_search.setOnClickListener((View v) -> {
            ShopHomeSearchActivity.startActivity(ShopHomeActivity.this, shop_no);
        });

        // Titles and fragments are matched by index, so both lists must keep the same order:
        // goods, reviews, profile, activities.
        List<String> titleList = new ArrayList<>();
        titleList.add("商品");
        titleList.add("评价");
        titleList.add("资料");
        titleList.add("活动");
        List<Fragment> fragmentList = new ArrayList<>();
        // The goods tab gets location_sku so it can locate that product.
        fragmentList.add(ShopHomeGoodsFragment.newInstance(shop_no, shopInfoBean, location_sku));
        fragmentList.add(SecondFragment.newInstance(shopInfoBean));
        fragmentList.add(ThirdFragment.newInstance(shopInfoBean));
        fragmentList.add(ActivityFragment.newInstance(shop_no));
        ShopHomePagerAdapter adapter = new ShopHomePagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        view_pager.setAdapter(adapter);
        // With four pages and a limit of 3, every tab stays alive once created, so switching tabs
        // never recreates a fragment.
        view_pager.setOffscreenPageLimit(3);
        // The tab labels come from the adapter's getPageTitle.
        tab_layout.setupWithViewPager(view_pager);
    }

    @SuppressLint("CheckResult")
    private void loadShopInfo() {
        // The user token travels with the shop number so the response can include this user's
        // focus state.
        shopInfoDisposable = HttpRequest.getHttpService().getShopInfo(shop_no, SPUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe((String s) -> {
                    this.shopInfoBean = JSON.parseObject(s, ShopInfoBean.class);
                    // initView must run before fillShopInfo only in the sense that both need
                    // shopInfoBean assigned first; on failure neither runs and the page keeps
                    // empty header and tabs.
                    initView();
                    fillShopInfo();
                }, (Throwable e) -> {
                    showShortToast(e.getMessage());
                });
    }

    @Override
    protected void onDestroy() {
        // Guards against a null subscription if onDestroy runs without loadShopInfo having
        // assigned it.
        if (shopInfoDisposable != null) {
            shopInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    private void fillShopInfo() {
        txt_head_title.setText(shopInfoBean.getShop_name());
        GlideUtil.loadRound(ShopHomeActivity.this, shopInfoBean.getShop_logo(), img_shop_logo, (int) UIUtil.dp2px(2.0F));
        String shopName = shopInfoBean.getShop_name();
        // Operating status 0 appends a closed marker to the name shown in the card; the head title
        // keeps the plain name.
        if (shopInfoBean.getOperating_status() == 0) {
            shopName = shopName + "(歇业中)";
        }
        txt_shop_name.setText(shopName);
        txt_shop_sale.setText("月销：" + shopInfoBean.getMonthly_sales() + "单  评分：" + shopInfoBean.getEvaluate_score() + "分");

        // The prepay label shows only when the prepay ratio is exactly 0.
        if (shopInfoBean.getOrder_prepay_ratio() == 0) {
            txt_prepay.setVisibility(View.VISIBLE);
        } else {
            txt_prepay.setVisibility(View.GONE);
        }

        // Splits the comma list of delivery codes: two entries show delivery plus pickup, one
        // entry "10" shows delivery, any other single entry shows pickup; an empty string splits
        // into one empty entry and so shows pickup, and three or more entries leave the view as it
        // was.
        String[] deliveryArray = shopInfoBean.getDelivery_type().split(",");
        if (deliveryArray.length == 0) {
            txt_delivery_type.setVisibility(View.GONE);
        } else if (deliveryArray.length == 2) {
            txt_delivery_type.setVisibility(View.VISIBLE);
            txt_delivery_type.setText("配送+自提");
        } else if (deliveryArray.length == 1) {
            txt_delivery_type.setVisibility(View.VISIBLE);
            if (deliveryArray[0].equals("10")) {
                txt_delivery_type.setText("配送");
            } else {
                txt_delivery_type.setText("自提");
            }
        }

        txt_shop_address.setText("地址：" + shopInfoBean.getShop_address());
        String shopNotice = shopInfoBean.getShop_notice();
        // A null or empty notice is replaced by a default greeting.
        if (TextUtils.isEmpty(shopNotice)) {
            txt_shop_notice.setText("公告：欢迎光临，很高兴为你服务!");
        } else {
            txt_shop_notice.setText("公告：" + shopNotice);
        }

        refreshFocusImg();
    }

    private void refreshFocusImg() {
        // 0 shows the not-collected icon; any other value shows the collected icon.
        if (shopInfoBean.getIs_focused() == 0) {
            img_collect.setImageResource(R.drawable.icon_no_collection_1);
        } else {
            img_collect.setImageResource(R.drawable.icon_has_collection_1);
        }
    }


    /**
     * Serves fragments and titles by position; titleList must have at least as many entries as
     * fragmentList or getPageTitle throws.
     */
    class ShopHomePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> titleList;

        public ShopHomePagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
            super(fm);
            this.titleList = titleList;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // A null fragment list yields zero pages instead of a crash.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
