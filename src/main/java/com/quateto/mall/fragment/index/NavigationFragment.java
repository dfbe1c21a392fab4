/*
 * Hosts the app's five-tab bottom navigation bar and swaps the child page shown in
 * R.id.sub_content to match the selected tab. onCreateView binds views, subscribes to EventBus and
 * builds the bar; initView then shows the home tab. Each tab's page is created lazily on first
 * selection and afterwards kept in a field, so switching tabs hides and shows existing fragments
 * rather than recreating them. Cart-cache change events keep a red count badge on the cart tab in
 * step with CarCacheUtil's total.
 */
package com.quateto.mall.fragment.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.fragment.CategoryFragment;
import com.quateto.mall.fragment.ShopCarFragment;
import com.quateto.mall.fragment.index.sub.CartFragment;
import com.quateto.mall.fragment.index.sub.FrequentlyBuyFragment;
import com.quateto.mall.fragment.index.sub.HomeFragment;
import com.quateto.mall.fragment.index.sub.MyFragment;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.MathUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *      主导航
 */

public class NavigationFragment extends Fragment implements BottomNavigationBar.OnTabSelectedListener {

    /**
     * Page now visible in sub_content; null until the first switch, and switchFragment hides it
     * before showing another.
     */
    @Nullable
    private Fragment currentFragment;

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar mBottomNavigationBar;
    /**
     * The cart tab, added fourth (index 3), which carries cartBadge.
     */
    private BottomNavigationItem navigationItem;

    /**
     * Child pages, each created on first selection of its tab and reused after, so a hidden page
     * keeps its state.
     */
    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private FrequentlyBuyFragment frequentlyBuyFragment;
    private ShopCarFragment shopCarFragment;
    private CartFragment cartFragment;
    private MyFragment myFragment;

    public NavigationFragment() {
    }

    /**
     * Stores param in the arguments bundle under the key "args".
     */
    public static NavigationFragment newInstance(String param) {
        NavigationFragment fragment = new NavigationFragment();
        Bundle args = new Bundle();
        args.putString("args", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bottom_navigation_bar, container, false);
        ButterKnife.bind(this, rootView);
        // The subscription lasts until onDestroy while this method can run again when the view is
        // recreated, so the check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        return rootView;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarCacheChangeEvent(CarCacheChangeEvent carCacheChangeEvent) {
        // Runs on the main thread because it changes the badge view; reads the current total
        // rather than data from the event.
        setBadgeCount(CarCacheUtil.getCarTotalCount());
    }

    /**
     * 刷新初始化
     */
    public void refreshInitView() {
        // Removes the existing tabs so initView does not append a second set of five; initView
        // also builds a new badge and shows the home page again.
        mBottomNavigationBar.clearAll();
        initView();
        initData();
    }

    private TextBadgeItem cartBadge;

    /**
     * 刷新角标
     */
    public void setBadgeCount(double i) {
        // Needs cartBadge, so initView must have run first. A total of 0 or less hides the badge;
        // any positive total sets its text and shows it if hidden.
        if (i > 0) {
            cartBadge.setText(MathUtil.getIntegral(i));
            if (cartBadge.isHidden()) {
                cartBadge.show();
            }
        } else {
            cartBadge.hide();
        }
    }

    /**
     * 加载view
     */
    private void initView() {

        mBottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);

        //徽章
        cartBadge = new TextBadgeItem().setHideOnSelect(false)
                .setBorderWidth(4)
                .setBackgroundColorResource(R.color.icon_red)
                .setAnimationDuration(200);

        // Sets the badge before it is attached to the cart tab, so the first render already
        // reflects the cached total.
        setBadgeCount(CarCacheUtil.getCarTotalCount());

        navigationItem = new BottomNavigationItem(R.drawable.tab_btn_shopcar_s, getString(R.string.item_cart))
                .setInactiveIconResource(R.drawable.tab_btn_shopcar_n)
                .setActiveColorResource(R.color._009944)
                .setInActiveColorResource(R.color._222222)
                .setBadgeItem(cartBadge);
        // Order of addItem fixes the positions onTabSelected and selectTab use: 0 home, 1
        // category, 2 frequently bought, 3 cart, 4 my.
        mBottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.tab_btn_home_s, getString(R.string.item_home))
                        .setInactiveIconResource(R.drawable.tab_btn_home_n)
                        .setActiveColorResource(R.color._009944)
                        .setInActiveColorResource(R.color._222222))
                .addItem(new BottomNavigationItem(R.drawable.tab_btn_class_s, getString(R.string.item_type))
                        .setInactiveIconResource(R.drawable.tab_btn_class_n)
                        .setActiveColorResource(R.color._009944)
                        .setInActiveColorResource(R.color._222222))
                .addItem(new BottomNavigationItem(R.drawable.tab_btn_often_s, getString(R.string.item_frequently))
                        .setInactiveIconResource(R.drawable.tab_btn_often_n)
                        .setActiveColorResource(R.color._009944)
                        .setInActiveColorResource(R.color._222222))
                .addItem(navigationItem)
                .addItem(new BottomNavigationItem(R.drawable.tab_btn_me_s, getString(R.string.item_my))
                        .setInactiveIconResource(R.drawable.tab_btn_me_n)
                        .setActiveColorResource(R.color._009944)
                        .setInActiveColorResource(R.color._222222))
                .setFirstSelectedPosition(0)
                .initialise();

        // The listener is attached after initialise, and setDefaultFragment then puts the home
        // page under the tab that setFirstSelectedPosition(0) highlights.
        mBottomNavigationBar.setTabSelectedListener(this);
        setDefaultFragment();
    }

    /**
     * Index follows the tab order set in initView, for example 3 for the cart.
     */
    public void selectTab(int index) {
        mBottomNavigationBar.selectTab(index);
    }


    /**
     * 初始化数据
     */
    private void initData() {
         CartDto.getCount();
    }

    private void setDefaultFragment() {
        // Position 0 is the home tab.
        onTabSelected(0);
    }


    /**
     * 栏目切换
     */
    @Override
    public void onTabSelected(int position) {
        // Each case creates its page only when the field is still null, then commits the
        // transaction built by switchFragment; positions outside 0 to 4 change nothing.
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance(getString(R.string.item_home));
                }
                switchFragment(homeFragment).commit();
                break;
            case 1:
                if (categoryFragment == null) {
                    categoryFragment = CategoryFragment.newInstance();
                }
                switchFragment(categoryFragment).commit();
                break;
            case 2:
                if (frequentlyBuyFragment == null) {
                    frequentlyBuyFragment = FrequentlyBuyFragment.newInstance(getString(R.string.item_frequently));
                }
                switchFragment(frequentlyBuyFragment).commit();
                break;
            case 3:
                if (shopCarFragment == null) {
                    shopCarFragment = shopCarFragment == null ? ShopCarFragment.newInstance() : shopCarFragment;
                }
                switchFragment(shopCarFragment).commit();
                break;
            case 4:
                if (myFragment == null) {
                    myFragment = MyFragment.newInstance(getString(R.string.item_my));
                }
                switchFragment(myFragment).commit();
                break;
            default:
                break;
        }
    }


    /**
     * Hiding the previous page is handled in switchFragment, so no work is done here.
     */
    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * 切换显示的子页面
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // A page not yet in the fragment manager is added under its class name as tag; one already
        // added is only shown, which keeps its views and state. Example: home (added) then
        // category (new) gives hide home, add category; returning to home gives hide category,
        // show home.
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.sub_content, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // Recorded before commit so the next switch knows which page to hide.
        currentFragment = targetFragment;
        return transaction;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so the destroyed fragment no longer receives
        // cart events.
        EventBus.getDefault().unregister(this);
    }

}
