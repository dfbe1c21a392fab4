/*
 * Shows one multi-shop order: its status, prices, buyer, order number and times, with a per-shop
 * RecyclerView built from MainOrderDetailBean. onCreate reads the order number from the intent and
 * calls loadOrderDetail, which fetches and parses the detail on the main thread and then hands off
 * to fillOrderData. For a status-10 order fillOrderData shows cancel and pay buttons and runs a
 * one-second countdown whose end triggers another load. Cancelling, the countdown ending, and a
 * PaySuccessEvent confirmed through PayUtil all reload the detail. countDownDisposable is the one
 * shared timer handle, disposed before each refill and in onDestroy.
 */
package com.quateto.mall.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.R;
import com.quateto.mall.activity.NormalHeadAcitivity;
import com.quateto.mall.event.PaySuccessEvent;
import com.quateto.mall.event.RefreshOrderListEvent;
import com.quateto.mall.model.MainOrderDetailBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.PayUtil;
import com.quateto.mall.widget.MsgTwoBtnDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultipleOrderDetailActivity extends NormalHeadAcitivity {

    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.txt_countdown)
    TextView txt_countdown;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.txt_origin_price)
    TextView txt_origin_price;
    @BindView(R.id.txt_voucher_price)
    TextView txt_voucher_price;
    @BindView(R.id.txt_after_price)
    TextView txt_after_price;
    @BindView(R.id.txt_prepay_price)
    TextView txt_prepay_price;
    @BindView(R.id.txt_buyer_name)
    TextView txt_buyer_name;
    @BindView(R.id.txt_buyer_address)
    TextView txt_buyer_address;
    @BindView(R.id.txt_order_no)
    TextView txt_order_no;
    @BindView(R.id.txt_order_time)
    TextView txt_order_time;
    @BindView(R.id.txt_delivery_time)
    TextView txt_delivery_time;

    @BindView(R.id.linear_operation)
    LinearLayout linear_operation;
    @BindView(R.id.btn_cancel_order)
    Button btn_cancel_order;
    @BindView(R.id.btn_order_pay)
    Button btn_order_pay;

    private String orderNo;
    /**
     * Handle to the running countdown; it is stored from onSubscribe so refills, a cancel, and
     * onDestroy can stop it.
     */
    private Disposable countDownDisposable;
    private MainOrderDetailBean detailBean;
    /**
     * Built on the first cancel tap and reused afterwards, so its listeners are attached only
     * once.
     */
    private MsgTwoBtnDialog cancelOrderDialog;

    /**
     * The "orderNo" extra key must match the one read in onCreate.
     */
    public static void startActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, MultipleOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("订单详情");
        setClickImgBackListener(view -> {
            finish();
        });
        // The layout has to be in place before ButterKnife.bind, which looks up the annotated
        // views in it.
        setFrameContent(R.layout.activity_multiple_order_detail);
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy; onPaySuccess is the subscriber
        // method it enables.
        EventBus.getDefault().register(this);

        // Read before loadOrderDetail, which sends it to the server.
        orderNo = getIntent().getStringExtra("orderNo");

        initView();

        loadOrderDetail();

    }

    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        // The request runs on the io scheduler, and results are switched to the main thread so
        // fillOrderData can touch views; the flatMap output is the JSON string parsed below.
        HttpRequest.getHttpService().orderMainDetail(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(json -> {
                    detailBean = JSON.parseObject(json, MainOrderDetailBean.class);
                    fillOrderData();
                }, error -> {
                    showLongToast(error.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void fillOrderData() {
        // Stops any countdown from an earlier fill so a reload does not leave two timers writing
        // to the same text.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        // Any status other than 10 hides the countdown and action buttons and blanks the text; 98
        // below then sets its own label, so only 98 gets one.
        if (detailBean.getOrder_status() != 10) {
            txt_status.setText("");
            txt_countdown.setVisibility(View.GONE);
            linear_operation.setVisibility(View.GONE);
        }
        if (detailBean.getOrder_status() == 98) {//已取消
            txt_status.setText("已取消");
            txt_countdown.setVisibility(View.GONE);
            linear_operation.setVisibility(View.GONE);
        }
        if (detailBean.getOrder_status() == 10) {//待支付，可以取消订单,可以支付
            txt_status.setText("待支付");
            txt_countdown.setVisibility(View.VISIBLE);
            linear_operation.setVisibility(View.VISIBLE);
            // Listeners are reattached on every fill of a pending order; the dialog guard below
            // keeps it to one dialog instance.
            btn_cancel_order.setOnClickListener(view -> {
                if (cancelOrderDialog == null) {
                    cancelOrderDialog = new MsgTwoBtnDialog(this);
                    cancelOrderDialog.setContent("确定要关闭订单吗？");
                    cancelOrderDialog.setCancelBtnText("先不关闭");
                    cancelOrderDialog.setSureBtnText("关闭");
                    cancelOrderDialog.setClickCancelListener(view1 -> {
                        cancelOrderDialog.dismiss();
                    });

                    cancelOrderDialog.setClickSureListener(view1 -> {
                        HttpRequest.getHttpService()
                                .orderMainCancel(orderNo)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new ResponseTransform.ResponseFunction())
                                .subscribe(result -> {
                                    cancelOrderDialog.dismiss();
                                    showLongToast("订单已关闭");
                                    // The countdown is stopped here too, since the reload that
                                    // follows may no longer show a pending order.
                                    if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
                                        countDownDisposable.dispose();
                                    }
                                    loadOrderDetail();
                                    // Posted only after a successful cancel, so other screens
                                    // subscribed to this event can refresh their order lists.
                                    EventBus.getDefault().post(new RefreshOrderListEvent(0));
                                }, error -> {
                                    showLongToast(error.getMessage());
                                    cancelOrderDialog.dismiss();
                                });
                    });

                }
                cancelOrderDialog.show();
            });

            btn_order_pay.setOnClickListener(view -> {
                JumpUtil.jumpToPay(this, 3, orderNo);
            });

            long remaining_time = detailBean.getRemaining_time();
            // interval emits 0, 1, 2, ... each second, and take keeps remaining_time of them, so
            // with 125 it emits 0 through 124 and then completes.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(remaining_time)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Runs before the first tick, so the handle is set before any later
                            // dispose can need it.
                            countDownDisposable = d;
                        }

                        @Override
                        public void onNext(Long value) {
                            // With remaining_time 125, the first tick (value 0) gives 125, shown
                            // as 2分5秒, and the last (value 124) gives 1, shown as 0分1秒.
                            long currCount = remaining_time - value;
                            long num1 = currCount / 60;
                            long num2 = currCount % 60;
                            txt_countdown.setText("距离付款结束时间还有：" + num1 + "分" + num2 + "秒");
                        }

                        @Override
                        public void onError(Throwable e) {
                            showShortToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // Dispose is idempotent, so calling it on an already completed stream
                            // is harmless.
                            countDownDisposable.dispose();
                            // With a zero remaining time take completes at once with no ticks;
                            // skipping the reload then keeps a still-pending order from reloading
                            // over and over.
                            if (remaining_time > 0) {
                                loadOrderDetail();
                            }
                        }
                    });
        }

        txt_origin_price.setText("原价：" + detailBean.getSale_amount());
        txt_voucher_price.setText("优惠金额：" + detailBean.getDiscount_amount());
        txt_after_price.setText("优惠后金额：" + detailBean.getOrder_amount());
        txt_prepay_price.setText("预付：" + detailBean.getPrepay_amount());

        txt_buyer_name.setText(detailBean.getBuyer_contacts() + " " + detailBean.getBuyer_contacts_phone());
        txt_buyer_address.setText(detailBean.getDelivery_address());

        txt_order_no.setText("订单编号：" + detailBean.getOrder_no());
        txt_order_time.setText("下单时间：" + detailBean.getOrder_time());
        txt_delivery_time.setText("预计送达：" + detailBean.getExpected_delivery_time());

        // A new layout manager and adapter are set on every fill, so the shop list always reflects
        // the latest detailBean.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<MainOrderDetailBean.ShopsBean> shops = detailBean.getShops();
        MultipleOrderDetailAdapter adapter = new MultipleOrderDetailAdapter(this, shops);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        // The event's pay number is checked through PayUtil, and only its callback reloads the
        // order detail.
        PayUtil.getPayStatus(this, event.payNo, () -> {
            loadOrderDetail();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its main-thread callbacks no longer reach this destroyed
        // activity's views.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    private void initView() {}
}
