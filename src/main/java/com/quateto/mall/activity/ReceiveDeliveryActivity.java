/*
 * Lists delivery orders page by page for the status of the selected tab. reload() resets the
 * paging fields, raises generation and empties dataList. loadData() then asks getReceiveList for
 * ROWS rows of the current page and appends the parsed list to dataList, which the adapter shows.
 * Scrolling to the bottom asks for the next page while no request is in flight and page <= pages.
 * A tab change or a ReceiveDeliveryRefreshEvent starts over through reload. The EventBus
 * registration made in onCreate is removed in onDestroy.
 */
package com.quateto.mall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.adapter.ReceiveDeliveryListAdapter;
import com.quateto.mall.event.ReceiveDeliveryRefreshEvent;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.quateto.mall.model.ReceiveDeliveryListBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货：按收货状态（未收货 0、收货中 2、已收货 1，与 DeliveryDetailActivity 的状态一致）分页列出配送单，
 * 点一行打开 DeliveryDetailActivity。确认收货后收到 ReceiveDeliveryRefreshEvent 时重新加载。
 */
public class ReceiveDeliveryActivity extends NormalHeadAcitivity {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.recycler_delivery)
    RecyclerView recycler_delivery;

    /**
     * onTabSelected indexes STATUS by tab position, so TITLES and STATUS must keep the same length
     * and order as the tabs added in initView.
     */
    private static final String[] TITLES = {"未收货", "收货中", "已收货"};
    private static final int[] STATUS = {0, 2, 1};
    private static final int ROWS = 10;

    private List<ReceiveDeliveryListBean.ListBean> dataList = new ArrayList<>();
    private ReceiveDeliveryListAdapter adapter;
    /**
     * The tab listener is attached only after the tabs are added, so the first reload in onCreate
     * uses this initial value rather than a tab callback.
     */
    private int receiveStatus = STATUS[0];
    /**
     * page is the next page to ask for; pages comes from the last answer.
     */
    private int page = 1;
    /**
     * Starts at 1 so the first load is allowed, and afterwards holds the page count from the last
     * answer. For example, with pages 3, pages 1, 2 and 3 load, then page becomes 4 and onLoadMore
     * stops asking.
     */
    private int pages = 1;
    /**
     * Set in loadData and cleared only by the answer or error of the current generation, so
     * scrolling does not start a second request while one is pending.
     */
    private boolean loading;
    /**
     * Raised by every reload, so an answer to a request sent before it is dropped.
     */
    private int generation;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ReceiveDeliveryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setClickImgBackListener(v -> this.finish());
        setFrameContent(R.layout.activity_receive_delivery);
        setPageTitle("收货");
        // Must come after setFrameContent so the bound views already exist, and before initView,
        // which uses them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // Runs after initView because reload notifies the adapter that initView creates.
        reload();
    }

    private void initView() {
        for (String title : TITLES) {
            tab_layout.addTab(tab_layout.newTab().setText(title));
        }
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                receiveStatus = STATUS[tab.getPosition()];
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        recycler_delivery.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReceiveDeliveryListAdapter(this, dataList);
        recycler_delivery.setAdapter(adapter);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices only the
        // first page of each status is loaded.
        if (Build.VERSION.SDK_INT > 22) {
            recycler_delivery.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {
                @Override
                public void onLoadMore() {
                    if (!loading && page <= pages) {
                        loadData();
                    }
                }
            });
        }
    }

    private void reload() {
        // Any answer still pending for the previous status or refresh now fails the generation
        // check and is ignored. That request's loading flag is taken over by the new loadData
        // call.
        generation++;
        page = 1;
        pages = 1;
        dataList.clear();
        // Notifies before the new page arrives so the list shows empty instead of the old status's
        // rows.
        adapter.notifyDataSetChanged();
        loadData();
    }

    @SuppressLint("CheckResult")
    private void loadData() {
        loading = true;
        // Captured per request and compared in both callbacks below.
        final int requestGeneration = generation;
        // The request runs on the io scheduler and the callbacks on the main thread, so page,
        // pages, loading and dataList are only changed on the UI thread.
        HttpRequest.getHttpService().getReceiveList(ROWS, page, receiveStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    // A stale answer is dropped without touching loading or page, which belong to
                    // the newer request.
                    if (requestGeneration != generation) {
                        return;
                    }
                    loading = false;
                    ReceiveDeliveryListBean bean = JSONObject.parseObject(data, ReceiveDeliveryListBean.class);
                    pages = bean.getPages();
                    // page advances only on success, so after an error the same page is asked for
                    // again on the next scroll. A null list still advances it.
                    page++;
                    if (bean.getList() != null) {
                        dataList.addAll(bean.getList());
                    }
                    adapter.notifyDataSetChanged();
                }, error -> {
                    // A stale error still shows its toast but leaves loading alone.
                    if (requestGeneration == generation) {
                        loading = false;
                    }
                    showShortToast(error.getMessage());
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ReceiveDeliveryRefreshEvent event) {
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
