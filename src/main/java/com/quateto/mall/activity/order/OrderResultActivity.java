/*
 * Confirms a placed order with a five-second countdown, then opens that order's detail page. The
 * caller supplies the order number through startActivity. onCreate shows the first countdown text
 * and posts the first delayed tick. Each tick lowers the counter, updates the text, and posts the
 * next tick until the count hits zero, then it jumps to the order and closes. The two buttons lead
 * instead to the order list or the home screen.
 */
package com.quateto.mall.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.activity.my.MyOrderActivity;
import com.quateto.mall.event.ShopFinishEvent;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.LogUtils;
import com.quateto.mall.util.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class OrderResultActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.btn_order)
	Button btn_order;
	@BindView(R.id.btn_home)
	Button btn_home;
	@BindView(R.id.tv_order_amount)
	TextView tv_order_amount;

	private String orderNo;

	/**
	 * The order number travels in the "order_no" extra, which initData reads back.
	 */
	public static void startActivity(Context context, String orderNo) {
		Intent intent = new Intent(context, OrderResultActivity.class);
		intent.putExtra("order_no", orderNo);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_result);
		ButterKnife.bind(this);
		initView();
		initListener();
		initHandler();
		initData();
		// The first tick is sent one second after creation. What 1 is the only case the handler
		// acts on.
		Message message = handler.obtainMessage(1);
		handler.sendMessageDelayed(message, 1000);      //延时1秒
	}

	private void initListener() {
		btn_order.setOnClickListener(this);
		btn_home.setOnClickListener(this);
	}

	private void initData() {
		Intent intent = getIntent();
		// The starting text says 5 seconds, matching recLen's first value.
		tv_order_amount.setText("5秒后自动跳转到订单详情页面");
		orderNo = intent.getStringExtra("order_no");
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseApplication.finish(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_order://查看订单
				Bundle bundle1 = new Bundle();
				// The order list opens with tab_index 10.
				bundle1.putInt("tab_index", 10);
				BaseApplication.startActivity(this, MyOrderActivity.class,
						bundle1);
				finish();
				break;
			case R.id.btn_home://返回首页
				UIUtil.toMain(this);
				finish();
				// The home button also posts a ShopFinishEvent on the default EventBus, so any
				// subscribers hear about it.
				ShopFinishEvent shopFinishEvent = new ShopFinishEvent();
				EventBus.getDefault().post(shopFinishEvent);
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing drops the pending tick, which stops the countdown. Nothing in onResume posts a
		// new one, so the countdown doesn't pick up again after a pause.
		handler.removeMessages(1);
	}

	/**
	 * Seconds left, starting at 5 and lowered by one on each tick.
	 */
	private int recLen = 5;
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) { // 判断发送的消息
				case 1: // 当what值为1时
					// The first tick leaves 4 and reposts. On the fifth tick, about five seconds
					// in, the count reaches 0 and the jump happens instead of a repost.
					recLen--;  // 让recLen自减
					tv_order_amount.setText(recLen + "秒后自动跳转到订单详情页面 ");
					if (recLen > 0) {  // 如果recLen大于0
						Message message = handler.obtainMessage(1); // 重新获得消息
						handler.sendMessageDelayed(message, 1000);  // 发送延迟消息，handler处理，handler本身
					} else { // 结束之后的操作
						LogUtils.logInfo("orderNo:" + orderNo);
						LinkUtil.jump2Order(OrderResultActivity.this, orderNo, false);
						finish();

					}
					break;
			}
			super.handleMessage(msg);
		}
	};

	private void initHandler() {

	}

	private void initView() {

	}
}
