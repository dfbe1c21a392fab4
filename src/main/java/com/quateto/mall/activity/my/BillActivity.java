package com.quateto.mall.activity.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quateto.mall.R;
import com.quateto.mall.adapter.my.BillSettledListAdapter;
import com.quateto.mall.adapter.my.BillUnsettledListAdapter;

/**
 * 账单: what is owed per shop and not yet billed (tab 0, orders and returns under each shop)
 * and the bills made (tab 1, each opening BillDetailActivity).
 */
public class BillActivity extends TabListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTabPage("账单", "未结算", "已结算");
	}

	@Override
	protected View createPage(int index) {
		View view = View.inflate(this, R.layout.activity_default_sub_list_page, null);
		RecyclerView list = view.findViewById(R.id.list);
		if (index == 0) {
			BillUnsettledListAdapter adapter = new BillUnsettledListAdapter(this);
			initList(list, adapter, adapter::loadData);
		} else {
			BillSettledListAdapter adapter = new BillSettledListAdapter(this);
			initList(list, adapter, adapter::loadData);
		}
		return view;
	}
}
