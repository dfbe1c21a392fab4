/*
 * Builds the browsing-history list with BrowsingRecordListAdapter and leaves paging to
 * TabListActivity.initList. The top bar's clear button opens a confirmation dialog. Only the
 * dialog's clear action calls BuyerApi.delBrowsingRecord. The result comes back through a Handler:
 * what 0 shows a toast and reloads the adapter, and any other value goes to buyerApi.opError.
 */
package com.quateto.mall.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.my.BrowsingRecordListAdapter;
import com.quateto.mall.api.buyer.BuyerApi;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * 浏览记录: the goods viewed, newest first under date headers; "清空" deletes the whole history
 * after a confirmation and reloads the (then empty) list.
 */
public class BrowsingRecordActivity extends BaseActivity {
	@BindView(R.id.topbar)
	QMUITopBar mTopBar;
	@BindView(R.id.list)
	RecyclerView mList;

	BrowsingRecordListAdapter adapter = null;
	BuyerApi buyerApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind on the next line needs this layout to contain R.id.topbar and
		// R.id.list.
		setContentView(R.layout.activity_default_list_page);
		ButterKnife.bind(this);
		// Created in onCreate, before the clear button can be pressed, because clear() uses it.
		buyerApi = new BuyerApi(this);
		initTopBar(mTopBar, "浏览记录");
		// The button reuses the id topbar_right_add_button. The listener only opens the dialog;
		// deleting waits for confirmation.
		mTopBar.addRightTextButton("清空", R.id.topbar_right_add_button).setOnClickListener(v -> confirmClear());
		adapter = new BrowsingRecordListAdapter(this);
		// initList is TabListActivity's static helper. It sets the layout manager and adapter and
		// starts the first load, so this screen has no loading code of its own.
		TabListActivity.initList(mList, adapter, adapter::loadData);
	}

	private void confirmClear() {
		new QMUIDialog.MessageDialogBuilder(this)
				.setTitle("")
				.setMessage("确认清空浏览记录？")
				.addAction("取消", (dialog, index) -> dialog.dismiss())
				.addAction(0, "清空", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
					// The dialog is dismissed before the request starts, so it is gone while the
					// delete runs.
					dialog.dismiss();
					clear();
				})
				.create(R.style.QMUI_Dialog).show();
	}

	/**
	 * The anonymous Handler keeps a reference to this activity until its message arrives; the lint
	 * warning about that is suppressed.
	 */
	@SuppressLint("HandlerLeak")
	private void clear() {
		// clear() runs from a dialog click on the main thread, so this Handler uses the main
		// looper and handleMessage can touch views.
		buyerApi.delBrowsingRecord(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0) {
					BaseApplication.showToast("浏览记录已清空");
					// Reloads from the start, so the list shows the history as it is after the
					// delete, here an empty one.
					adapter.reloadData();
				} else {
					buyerApi.opError(msg);
				}
			}
		}, 0);
	}
}
