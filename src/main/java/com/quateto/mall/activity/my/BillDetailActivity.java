/*
 * Reads billNo from the intent, loads the bill with BillApi.getBillDetail, and fills the header
 * fields and the order list in showBill. The pay button opens payment with type 4, and its
 * visibility depends on the loaded status. A PaySuccessEvent, received because of the EventBus
 * registration made in onCreate, hands loadBill to PayUtil.getPayStatus as the callback. The
 * registration is removed in onDestroy.
 */
package com.quateto.mall.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.my.BillOrderListAdapter;
import com.quateto.mall.api.buyer.BillApi;
import com.quateto.mall.event.PaySuccessEvent;
import com.quateto.mall.util.BizStatusUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.PayUtil;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单详情: one bill (extra "billNo", from LinkUtil.jump2Bill) with the orders it settles. A bill
 * waiting for settlement (status 20) is paid in PayActivity as order type 4; once PayActivity reports
 * a payment, the bill is reloaded after its pay number is checked.
 */
public class BillDetailActivity extends BaseActivity {
	@BindView(R.id.topbar)
	QMUITopBar mTopBar;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.shop_name)
	TextView mShopName;
	@BindView(R.id.bill_no)
	TextView mBillNo;
	@BindView(R.id.bill_amount)
	TextView mBillAmount;
	@BindView(R.id.bill_status)
	TextView mBillStatus;
	@BindView(R.id.create_time)
	TextView mCreateTime;
	@BindView(R.id.list)
	RecyclerView mList;
	@BindView(R.id.btn)
	Button mBtn;

	BillApi billApi;
	String billNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_detail);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initTopBar(mTopBar, "账单详情");
		billApi = new BillApi(this);
		// loadBill converts this with Long.valueOf, so a null or non-numeric extra throws
		// NumberFormatException.
		billNo = getIntent().getStringExtra("billNo");

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		mList.setLayoutManager(layoutManager);
		// Wired before the bill loads; showBill decides whether the button is visible once the
		// status is known.
		mBtn.setOnClickListener(v -> JumpUtil.jumpToPay(this, 4, billNo));
		loadBill();
	}

	@SuppressLint("HandlerLeak")
	private void loadBill() {
		billApi.getBillDetail(Long.valueOf(billNo), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// On what 0, obj holds the bill as a JSONObject; any other code goes to opError.
				if (msg.what == 0) {
					showBill((JSONObject) msg.obj);
				} else {
					billApi.opError(msg);
				}
			}
		}, 0);
	}

	private void showBill(JSONObject bill) {
		mTitle.setText(bill.getString("title"));
		mShopName.setText(bill.getString("shop_name"));
		mBillNo.setText(bill.getString("bill_no"));
		// The amount string is shown as sent after the currency sign; for example, 12.50 shows as
		// ￥12.50.
		mBillAmount.setText("￥" + bill.getString("bill_amount"));
		int billStatus = bill.getIntValue("bill_status");
		mBillStatus.setText(BizStatusUtil.getBillStatus(billStatus));
		// Status 20 is shown in red and every other status in green. The same test decides the pay
		// button below.
		mBillStatus.setTextColor(getResources().getColor(billStatus == 20 ? R.color.red : R.color.icon_green));
		mCreateTime.setText(bill.getString("create_time"));
		// The rows have the shape of the unsettled list's biz_orders, which BillOrderListAdapter reads.
		mList.setAdapter(new BillOrderListAdapter(this, (List<Map<String, Object>>) bill.get("biz_orders")));
		// A reload after payment runs showBill again, so a bill no longer at status 20 loses its
		// button.
		mBtn.setVisibility(billStatus == 20 ? View.VISIBLE : View.GONE);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPaySuccessEvent(PaySuccessEvent event) {
		// The reload happens only when PayUtil calls loadBill back after checking event.payNo.
		PayUtil.getPayStatus(this, event.payNo, this::loadBill);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
