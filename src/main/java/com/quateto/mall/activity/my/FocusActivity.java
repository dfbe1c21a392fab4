/*
 * Gives TabListActivity two list pages. createPage builds a goods adapter for index 0 and a shop
 * adapter for every other index, and each list is wired through initList. The adapters are not
 * kept in fields, so nothing in this class can reload them after they are created.
 */
package com.quateto.mall.activity.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quateto.mall.R;
import com.quateto.mall.adapter.my.FocusGoodsListAdapter;
import com.quateto.mall.adapter.my.FocusShopListAdapter;

/**
 * 我的关注: followed goods (tab 0) and followed shops (tab 1); a long press on a row unfollows it.
 */
public class FocusActivity extends TabListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Two tab names, so pages has length 2 and createPage only receives index 0 or 1.
		initTabPage("我的关注", "商品", "店铺");
	}

	@Override
	protected View createPage(int index) {
		// Inflated with no parent because the pager adapter adds the page to its container itself.
		View view = View.inflate(this, R.layout.activity_default_sub_list_page, null);
		RecyclerView list = view.findViewById(R.id.list);
		if (index == 0) {
			FocusGoodsListAdapter adapter = new FocusGoodsListAdapter(this, null);
			initList(list, adapter, adapter::loadData);
		} else {
			FocusShopListAdapter adapter = new FocusShopListAdapter(this, null);
			initList(list, adapter, adapter::loadData);
		}
		return view;
	}
}
