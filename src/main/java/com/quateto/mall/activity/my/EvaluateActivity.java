package com.quateto.mall.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quateto.mall.R;
import com.quateto.mall.adapter.my.OrderEvaluatedListAdapter;
import com.quateto.mall.adapter.my.OrderUnevaluatedListAdapter;

/**
 * 评价: orders waiting for an evaluation (tab 0, each row opens EvaluateDetailActivity for a result)
 * and the evaluations given (tab 1).
 */
public class EvaluateActivity extends TabListActivity {
	OrderUnevaluatedListAdapter orderUnevaluatedListAdapter = null;
	OrderEvaluatedListAdapter orderEvaluatedListAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTabPage("评价", "待评价", "已评价");
	}

	@Override
	protected View createPage(int index) {
		View view = View.inflate(this, R.layout.activity_default_sub_list_page, null);
		RecyclerView list = view.findViewById(R.id.list);
		if (index == 0) {
			orderUnevaluatedListAdapter = new OrderUnevaluatedListAdapter(this, this);
			initList(list, orderUnevaluatedListAdapter, orderUnevaluatedListAdapter::loadData);
		} else {
			orderEvaluatedListAdapter = new OrderEvaluatedListAdapter(this);
			initList(list, orderEvaluatedListAdapter, orderEvaluatedListAdapter::loadData);
		}
		return view;
	}

	/**
	 * EvaluateDetailActivity answers RESULT_OK once an evaluation is saved: the order moves from the
	 * first list to the second, so both lists built so far reload.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (orderUnevaluatedListAdapter != null) {
			orderUnevaluatedListAdapter.reloadData();
		}
		if (orderEvaluatedListAdapter != null) {
			orderEvaluatedListAdapter.reloadData();
		}
	}
}
