/*
 * Shows a vertical, paged list of shops under a top bar with a fixed title, with more pages
 * fetched by the list's adapter as the user scrolls. How the scroll is watched depends on the
 * platform level. Above API 22 a view-level scroll-change listener requests more data. On older
 * levels the first page is loaded up front, and another page is requested when the last item is
 * visible and the adapter reports more data.
 */
package com.quateto.mall.activity.shop;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.shop.NewShopListAdapter;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class NewShopActivity extends BaseActivity{

    @BindView(R.id.list)
    RecyclerView shopList;

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_list_page);
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initTopBar(mTopBar, "新店推荐");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shopList.setLayoutManager(layoutManager);

        NewShopListAdapter adapter = new NewShopListAdapter(this);
        shopList.setAdapter(adapter);
        // View.setOnScrollChangeListener exists only from API 23, hence the version check. In this
        // branch loading is driven entirely through the listener's onLoadMore callback.
        if(Build.VERSION.SDK_INT > 22){
            shopList.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {
                @Override
                public void onLoadMore() {
                    adapter.loadData();
                }
            });
        }else{
            // The older path loads the first page immediately, because the scroll-state check
            // below only fires once the user actually scrolls.
            adapter.loadData();
            shopList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The last visible position plus one gives the number of rows reached. For
                    // example, if positions 0 to 19 are on screen and the adapter holds 20 items,
                    // the count is 20, and the next page is loaded only if more data remains.
                    int shownItemCount = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition()+1;
                    if (shownItemCount == adapter.getItemCount() && adapter.isHasMoreData()) {
                        adapter.loadData();
                    }
                }

            });
        }
    }
}
