/*
 * Shows the user's saved invoice headers in a paged RecyclerView, with a button that opens
 * InvoiceInfoSetActivity to add one. When that screen returns result code 100, loadData runs
 * again. loadData builds a fresh adapter each time and wires paging differently by platform level.
 */
package com.quateto.mall.activity.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.setting.InvoiceInfoListAdapter;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class InvoiceInfoActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn)
    Button mBtn;

    /**
     * Request code 0 is passed but not checked on return; only the result code matters in
     * onActivityResult.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn) {
                Intent intent = new Intent(InvoiceInfoActivity.this, InvoiceInfoSetActivity.class);
                startActivityForResult(intent, 0);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "发票抬头");
        mBtn.setOnClickListener(listener);
        loadData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code InvoiceInfoSetActivity sets after a successful save. Any request code
        // with that result reloads the list.
        if(resultCode==100){
            loadData();
        }
    }

    /**
     * Each call installs a new layout manager and a new adapter, so a reload after saving starts
     * the list over instead of appending to the old one.
     */
    private void loadData() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        final InvoiceInfoListAdapter unappliedListAdapter = new InvoiceInfoListAdapter(this);
        mRecyclerView.setAdapter(unappliedListAdapter);

        // View.setOnScrollChangeListener exists only from API 23, which is why the check is > 22.
        // This branch makes no direct loadData call; loading comes through the listener's
        // onLoadMore.
        if (android.os.Build.VERSION.SDK_INT > 22) {
            mRecyclerView.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {
                @Override
                public void onLoadMore() {
                    unappliedListAdapter.loadData();
                }

            });
        } else {
            unappliedListAdapter.loadData();
            // Old listeners are removed first so that repeated loadData calls do not stack
            // listeners that still point at earlier adapters.
            mRecyclerView.clearOnScrollListeners();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //加载更多
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // The load fires when the last item is visible. Example: with 10 items,
                    // position 9 is the last index, 9 + 1 == 10, so the next page is requested if
                    // the adapter reports more data.
                    if (lastVisibleItem + 1 == unappliedListAdapter.getItemCount()) {
                        //是否有更多数据，如果有更多数据加载
                        if (unappliedListAdapter.isHasMoreData()) {
                            unappliedListAdapter.loadData();
                        }
                    }
                }
            });
        }
    }
}
