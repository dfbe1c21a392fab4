package com.quateto.mall.activity.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quateto.mall.R;
import com.quateto.mall.adapter.my.MyOrderListAdapter;
import com.quateto.mall.event.RefreshOrderListEvent;
import com.quateto.mall.widget.RefreshHeadView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单: one tab per order phase, each a paged MyOrderListAdapter list with pull-to-refresh.
 * Tab 1 (phase 10) holds the orders awaiting acceptance or payment, tab 2 (phase 20) those under
 * way, which is how MyFragment's badges open it. An index past the last tab, such as the 10 that
 * OrderResultActivity passes, opens tab 0 (all orders).
 */
public class MyOrderActivity extends TabListActivity {
	/**
	 * order_phase sent for each tab index; null (sent as the text "null") asks for every phase.
	 */
	private static final String[] PHASES = {null, "10", "20", "99", "98"};

	private List<MyOrderListAdapter> adapters = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		initTabPage("我的订单", "全部", "待付款", "待收货", "已完成", "已取消");
	}

	@Override
	protected View createPage(int index) {
		View view = View.inflate(this, R.layout.activity_my_order_page, null);
		TwinklingRefreshLayout tkRefresh = view.findViewById(R.id.tk_refresh);
		RecyclerView list = view.findViewById(R.id.list);

		MyOrderListAdapter adapter = new MyOrderListAdapter(this, PHASES[index], null);
		adapter.setTkRefresh(tkRefresh);
		tkRefresh.setEnableLoadmore(false);
		tkRefresh.setHeaderView(new RefreshHeadView(this));
		tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				adapter.reloadData();
			}
		});
		initList(list, adapter, adapter::loadData);
		adapters.add(adapter);
		return view;
	}

	/**
	 * An order changed elsewhere (cancelled, received, evaluated): every list built so far starts
	 * again from page 1.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshOrderListEvent(RefreshOrderListEvent event) {
		for (MyOrderListAdapter adapter : adapters) {
			adapter.reloadData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
