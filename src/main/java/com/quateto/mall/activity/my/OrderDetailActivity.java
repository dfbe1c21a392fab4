/*
 * Shows one order's details, starting from a map passed in the launching intent and refreshing it
 * from the server after actions. onCreate reads the "order" extra and its order number, then
 * loadOrderData renders every field and picks which rows, countdown and buttons appear from the
 * numeric order status. reloadOrderData fetches the order through OrderApi, replaces the map and
 * renders again; the countdown ending, a PaySuccessEvent and a successful cancel or confirm all
 * trigger it. The order map, orderStatus and the unsettled-return flag are shared by rendering and
 * the button handlers. Confirming receipt also needs the goods map delivered by an
 * OrderConfirmEvent.
 */
package com.quateto.mall.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.my.OrderDetailGoodsAdapter;
import com.quateto.mall.adapter.my.OrderDetailOrderReturnedListAdapter;
import com.quateto.mall.api.order.OrderApi;
import com.quateto.mall.event.OrderConfirmEvent;
import com.quateto.mall.event.PaySuccessEvent;
import com.quateto.mall.event.RefreshOrderListEvent;
import com.quateto.mall.util.BizStatusUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.CustomCountDownView;
import com.quateto.order.OrderConfirmVO;
import com.quateto.order.ReceivedGoodsVO;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.topbar) QMUITopBar mTopBar;

    @BindView(R.id.shop_logo) ImageView mShopLogo;
    @BindView(R.id.shop_name) TextView mShopName;
    @BindView(R.id.shop_address) TextView mShopAddress;
    @BindView(R.id.shop_phone) TextView mShopPhone;

    @BindView(R.id.order_no) TextView mOrderNo;
    @BindView(R.id.order_status) TextView mOrderStatus;
    @BindView(R.id.order_time) TextView mOrderTime;
    @BindView(R.id.expected_delivery_time) TextView mExpectedDeliveryTime;
    @BindView(R.id.canceled_time) TextView mCanceledTime;
    @BindView(R.id.accepted_time) TextView mAcceptedTime;
    @BindView(R.id.delivered_time) TextView mDeliveredTime;
    @BindView(R.id.received_time) TextView mReceivedTime;
    @BindView(R.id.deliveryman) TextView mDeliveryman;
    @BindView(R.id.deliveryman_phone) TextView mDeliverymanPhone;
    @BindView(R.id.canceled_reason) TextView mCanceledReason;

    @BindView(R.id.ll_count_down) LinearLayout llCountDown;
    @BindView(R.id.tv_pay_status) TextView tvPayStatus;
    @BindView(R.id.ll_return_custom_money) LinearLayout llReturnCustomMoney;
    @BindView(R.id.tv_return_custom_money) TextView tvReturnCustomMoney;
    @BindView(R.id.tv_count_down) TextView tvCountDown;

    @BindView(R.id.count_down_view) CustomCountDownView countDownView;

    @BindView(R.id.sale_amount) TextView mSaleAmount;                       // 销售总额
    @BindView(R.id.delivery_fee) TextView mDeliveryFee;                     // 运费
    @BindView(R.id.discount_amount) TextView mDiscountAmount;               // 优惠金额
    @BindView(R.id.order_amount) TextView mOrderAmount;                     // 订单金额（应付）

    @BindView(R.id.voucher_amount) TextView mVoucherAmount;                 // 抵扣券抵扣
    @BindView(R.id.settle_discount_amount) TextView mSettleDiscountAmount;  // 结算折扣
    @BindView(R.id.refund_amount) TextView mRefundAmount;                   // 退款金额
    @BindView(R.id.paid_amount) TextView mPaidAmount;                       // 已付金额
    @BindView(R.id.arrearage_amount) TextView mArrearageAmount;             // 欠款金额

    @BindView(R.id.payment_info) View mPaymentInfo;                         // 支付信息
    @BindView(R.id.prepay_amount) TextView mPrepayAmount;                   // 预付款
    @BindView(R.id.arrearage) TextView mArrearage;                          // 应付款

    @BindView(R.id.goods_list) RecyclerView mGoodsList;

    @BindView(R.id.total_booking_amount) TextView mTotalBookingAmount;      // 合计预约金额
    @BindView(R.id.total_sale_amount) TextView mTotalSaleAmount;            // 合计销售金额

    @BindView(R.id.order_return_info) View mOrderReturnInfo;
    @BindView(R.id.order_return_list) RecyclerView mOrderReturnList;

    /**
     * Row holding the unsettled return amount; loadOrderData hides it when that amount is the text
     * "0".
     */
    @BindView(R.id.unsettled_order_return_amount_info) View getmUnsettledOrderReturnAmountInfo;
    @BindView(R.id.unsettled_order_return_amount) TextView mUnsettledOrderReturnAmount;

    @BindView(R.id.tips) TextView mTips;
    @BindView(R.id.btn) Button mBtn;
    @BindView(R.id.btn_cancel) Button btn_cancel;

    /**
     * Raw order data; each render reads from it. It starts as the intent's map and is replaced by
     * the server's JSONObject in reloadOrderData. Most values get toString called directly, so
     * those keys must be non-null.
     */
    Map order;
    /**
     * Parsed once in onCreate and never changed by reloads; cancel, confirm, pay and reload all
     * send this value.
     */
    Long orderNo;

    OrderApi orderApi;

    /**
     * Null until an OrderConfirmEvent arrives; confirmOrder refuses to continue while it is null.
     */
    Map<String, ReceivedGoodsVO> receivedGoodsVOMap;

    /**
     * Copied from order_status on each loadOrderData call; initBtn, opBtn and the visibility rules
     * all switch on it.
     */
    int orderStatus = 0;
    boolean isSettledViaVoucher = false;
    /**
     * Set true when the order has a non-"0" unsettled return amount; opBtn then blocks online
     * payment for status 40.
     */
    boolean isExistsUnsettledOrderReturn = false;

    boolean autoPay = false;  // 是否自动跳转支付

    /**
     * Lets anonymous listeners reach the activity, since inside them `this` is the listener.
     */
    Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Hidden before the first render so that only the statuses listed in loadOrderData show
        // it.
        hideView(mPaymentInfo);  // 默认隐藏，如果在线支付才需要展示

        ClickHandler clickHandler = new ClickHandler();
        mShopPhone.setOnClickListener(clickHandler);

        initTopBar(mTopBar, "订单详情");

        orderApi = new OrderApi(this);

        Intent intent = getIntent();
        order = (Map) intent.getSerializableExtra("order");
        // Going through toString accepts the value whether it is stored as a number or a string;
        // non-numeric text throws NumberFormatException.
        orderNo = Long.parseLong(order.get("order_no").toString());
        autoPay = intent.getBooleanExtra("autoPay", false);
        // Must run before the autoPay check because it sets orderStatus; with the default 0 the
        // check would never match 11.
        loadOrderData();  // 渲染订单数据

        // Payment opens by itself only once, from the launch data, and only in status 11; later
        // reloads never start it.
        if (autoPay) {
            if (orderStatus == 11) {
                pay();
            }
        }

    }

    /**
     * Stores the received-goods map so confirmOrder can send it later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderConfirmEvent(OrderConfirmEvent event) {
        receivedGoodsVOMap = event.getReceivedGoodsVOMap();
    }

    /**
     * Fully re-applies texts, visibility, adapters and buttons, so it can run again on fresh data
     * after reloadOrderData.
     */
    private void loadOrderData() {
        if (order == null)
            return;
        // The cast needs an Integer value; any other number type throws ClassCastException.
        orderStatus = (Integer) order.get("order_status");

        GlideUtil.loadFitCenter(this, order.get("shop_logo"), mShopLogo);
        mShopName.setText(order.get("shop_name").toString());
        // When both deliveryman fields exist, the header shows the deliveryman instead of the
        // shop. ClickHandler dials whatever number is displayed here.
        if (order.get("deliveryman") != null && order.get("deliveryman_phone") != null) {
            mShopAddress.setText(order.get("deliveryman").toString());
            mShopPhone.setText(order.get("deliveryman_phone").toString());
        } else {
            mShopAddress.setText(order.get("shop_address").toString());
            mShopPhone.setText(order.get("shop_phone").toString());
        }

        mOrderNo.setText(orderNo.toString());
        mOrderStatus.setText(BizStatusUtil.getOrderStatus(orderStatus));
        mOrderTime.setText(order.get("order_time").toString());
        mExpectedDeliveryTime.setText(order.get("expected_delivery_time").toString());
        mCanceledTime.setText(order.get("canceled_time").toString());
        mAcceptedTime.setText(order.get("accepted_time").toString());
        mDeliveredTime.setText(order.get("delivered_time").toString());
        mReceivedTime.setText(order.get("received_time").toString());
        mDeliveryman.setText(order.get("deliveryman") != null ? order.get("deliveryman").toString() : "");
        // The listener reads order at click time, so after a reload it dials the current number.
        if (order.get("deliveryman_phone") != null) {
            mDeliverymanPhone.setText(order.get("deliveryman_phone").toString());
            mDeliverymanPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LinkUtil.opLink(activity, "tel:" + order.get("deliveryman_phone").toString());
                }
            });
        }
        mCanceledReason.setText(order.get("canceled_reason") != null ? order.get("canceled_reason").toString() : "");

        // Only pay_status 30 shows the refund row, with every minus sign removed: an arrearage of
        // "-12.50" shows as "¥12.50".
        int payStatus = Integer.parseInt(order.get("pay_status").toString());
        tvPayStatus.setText(UIUtil.getPayStatus(payStatus));

        if (payStatus == 30) {
            llReturnCustomMoney.setVisibility(View.VISIBLE);
            tvReturnCustomMoney.setText(("¥"+order.get("arrearage").toString()).replace("-",""));
        } else {
            llReturnCustomMoney.setVisibility(View.GONE);
        }

        // remaining_time is in seconds; start takes milliseconds, so 90 becomes 90000.
        long remainingTime = Long.parseLong(order.get("remaining_time").toString());

        // Branches on the label returned by BizStatusUtil, not on the numeric status, so it
        // depends on those exact texts.
        if ("待付款".equals(mOrderStatus.getText().toString()) || "待接单".equals(mOrderStatus.getText().toString())) {

            if (remainingTime > 0){
                llCountDown.setVisibility(View.VISIBLE);
                // When the countdown ends the order is fetched again, and the fresh data decides
                // whether a countdown shows again.
                countDownView.setCountDownEndListener(new CustomCountDownView.CountDownEndListener() {
                    @Override
                    public void end() {
                       reloadOrderData();//倒计时结束重新加载数据
                    }
                });
                countDownView.start((remainingTime)*1000);
                if ("待付款".equals(mOrderStatus.getText().toString())){
                    tvCountDown.setText("距付款结束还剩：");
                } else {
                    tvCountDown.setText("距接单结束还剩：");
                }
            } else {
                llCountDown.setVisibility(View.GONE);
            }

        } else {
            llCountDown.setVisibility(View.GONE);
        }

        // Must be a BigDecimal, because it is compared with booking_amount below.
        BigDecimal saleAmount = (BigDecimal) order.get("sale_amount");
        mSaleAmount.setText("￥" + saleAmount.toString());
        // Values are concatenated as they come, so the server's own text form of each amount is
        // shown.
        mDeliveryFee.setText("￥" + order.get("delivery_fee"));
        mDiscountAmount.setText("￥" + order.get("discount_amount"));
        mOrderAmount.setText("￥" + order.get("order_amount"));

        mVoucherAmount.setText("￥" + order.get("voucher_amount"));
        mSettleDiscountAmount.setText("￥" + order.get("settle_discount_amount"));
        mRefundAmount.setText("￥" + order.get("refund_amount"));
        mPaidAmount.setText("￥" + order.get("paid_amount"));
        mArrearageAmount.setText("￥" + order.get("arrearage"));

        //只有以下状态可渲染在线支付信息
        if (orderStatus == 20 ||
                orderStatus == 30 ||
                orderStatus == 40 ||
                orderStatus == 41 ||
                orderStatus == 99) {
            // The payment info is only shown here, never hidden, for these statuses.
            showView(mPaymentInfo);
        }

        mPrepayAmount.setText("￥" + order.get("prepay_amount"));
        // Toggles the parent row so label and value hide together; prepay shows only in status 11
        // and arrearage only in status 40.
        View mPrepayParent = (View) mPrepayAmount.getParent();
        if (orderStatus == 11) {
            showView(mPrepayParent);
        } else {
            hideView(mPrepayParent);
        }
        mArrearage.setText("￥" + order.get("arrearage"));
        View mArrearageParent = (View) mArrearage.getParent();
        if (orderStatus == 40) {
            showView(mArrearageParent);
        } else {
            hideView(mArrearageParent);
        }

        // The key is read with this exact mixed casing; the value must be an Integer.
        isSettledViaVoucher = (Integer) order.get("is_settled_via_Voucher") == 1;

        LinearLayoutManager orderGoodsLayoutManager = new LinearLayoutManager(this);
        orderGoodsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGoodsList.setLayoutManager(orderGoodsLayoutManager);
        // The adapter takes the whole order map, and a new one is created on each render.
        OrderDetailGoodsAdapter orderDetailGoodsAdapter = new OrderDetailGoodsAdapter(this, order);
        mGoodsList.setAdapter(orderDetailGoodsAdapter);

        // 合计预约金额
        BigDecimal totalBookingAmount = (BigDecimal) order.get("booking_amount");
        mTotalBookingAmount.setText("￥" + totalBookingAmount.toString());
        // 合计销售金额
        if (orderStatus == 30 ||
                orderStatus == 40 ||
                orderStatus == 41 ||
                orderStatus == 99) {
            // compareTo ignores scale: 105.00 against 100 is positive and gives red "￥105.00↑";
            // 100.00 against 100 is equal, which keeps the color already set.
            int compareResult = saleAmount.compareTo(totalBookingAmount);
            if (compareResult > 0) {
                mTotalSaleAmount.setText("￥" + saleAmount.toString() + "↑");
                mTotalSaleAmount.setTextColor(getResources().getColor(R.color.red));
            } else if (compareResult < 0) {
                mTotalSaleAmount.setText("￥" + saleAmount.toString() + "↓");
                mTotalSaleAmount.setTextColor(getResources().getColor(R.color.blue));
            } else {
                mTotalSaleAmount.setText("￥" + saleAmount.toString());
            }
        }

        // Compared as text, so the flag may be stored as a number or a string.
        if ("1".equals(order.get("exists_order_return").toString())) {
            List orderReturnList = (List) order.get("order_return_list");

            LinearLayoutManager orderReturnLayoutManager = new LinearLayoutManager(this);
            orderReturnLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mOrderReturnList.setLayoutManager(orderReturnLayoutManager);
            OrderDetailOrderReturnedListAdapter orderDetailOrderReturnedListAdapter = new OrderDetailOrderReturnedListAdapter(this, orderReturnList);
            mOrderReturnList.setAdapter(orderDetailOrderReturnedListAdapter);

            String totalUnsettledReturnAmount = order.get("total_unsettled_return_amount").toString();
            // Only the exact text "0" counts as no unsettled amount; anything else shows the row
            // and sets the flag that opBtn checks in status 40.
            if (totalUnsettledReturnAmount.equals("0")) {
                hideView(getmUnsettledOrderReturnAmountInfo);
            } else {
                isExistsUnsettledOrderReturn = true;
                mUnsettledOrderReturnAmount.setText("￥" + totalUnsettledReturnAmount);
            }
        } else {
            hideView(mOrderReturnInfo);
        }

        // Runs after all text fields are filled, so each row's visibility matches the current
        // values.
        hideEmptyBasicInfo();
        initBtn();
        // Status 11 gets a separate cancel button beside the pay button, while status 10 uses the
        // main button to cancel.
        if (orderStatus == 11){
            btn_cancel.setText("取消订单");
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cancel.setOnClickListener(e->cancelOrder());
        } else {
            btn_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * what == 0 means success, with the order as a JSONObject in obj; any other result goes to
     * opError and the old data stays on screen.
     */
    private void reloadOrderData() {
        orderApi.getOrderDetail(orderNo, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    order = (JSONObject) msg.obj;
                    loadOrderData();
                } else
                    orderApi.opError(msg);
            }
        }, 0);
    }

    /**
     * 空的基本信息字段全部隐藏，防止显示不友好的空白内容
     */
    private void hideEmptyBasicInfo() {
        // Only these six rows collapse when empty; the other detail rows always stay visible.
        TextView[] array = {
                mAcceptedTime,
                mCanceledTime,
                mDeliveredTime,
                mReceivedTime,
                mDeliveryman,
                mCanceledReason
        };
        for (TextView v : array) {
            // Each of these views must sit directly in a LinearLayout, or this cast throws
            // ClassCastException.
            LinearLayout parent = (LinearLayout) v.getParent();
            if (StringUtils.isEmpty(v.getText().toString())) {
                hideView(parent);
            } else {
                showView(parent);
            }
        }

    }

    /**
     * Maps the status to a button label; a status with no label, such as 20, hides the button's
     * parent row.
     */
    private void initBtn() {
        hideView(mTips); // 默认隐藏，需要时再显示

        String s = "";
        switch (orderStatus) {
            case 10:
                s = "取消订单";
                break;
            case 11:
                s = "在线支付";
                break;
            case 30:
                s = "确认收货";
                // Status 30 is the only one that shows the tips text.
                mTips.setText(R.string.order_op_tips_confirm);
                showView(mTips);
                break;
            case 40:
                s = "在线支付";
                break;
            case 41:
                s = "已加入账单，按账单支付";
                break;
            default:
                break;
        }

        if (StringUtils.isNotEmpty(s)) {
            mBtn.setText(s);
        } else {
            hideView((View) mBtn.getParent());
        }
        // Attached only once. opBtn reads orderStatus at click time, so reloads need no new
        // listener.
        if (!mBtn.hasOnClickListeners()) {
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    opBtn();
                }
            });
        }
    }

    /**
     * Uses the same status cases as initBtn. Status 40 pays only when no return is still
     * unsettled, and 41 opens the bill named by bill_no.
     */
    private void opBtn() {
        switch (orderStatus) {
            case 10:
                cancelOrder();
                break;
            case 11:
                pay();
                break;
            case 30:
                confirmOrder();
                break;
            case 40:
                if (isExistsUnsettledOrderReturn) {
                    BaseApplication.showToast("该订单还有正在处理中的退货单，无法在线支付。");
                } else {
                    pay();
                }
                break;
            case 41:
                String billNo = order.get("bill_no").toString();
                LinkUtil.jump2Bill(this, billNo);
                break;
            default:
                break;
        }
    }

    /**
     * Asks order list screens to refresh the given tab index; cancelling posts 1 and confirming
     * posts 2.
     */
    private void refreshOrderList(int orderListTabIndex) {
        EventBus.getDefault().post(new RefreshOrderListEvent(orderListTabIndex));
    }

    /**
     * Only the negative-styled "关闭" action calls the cancel API. The dialog closes right after the
     * request is sent, without waiting for the result.
     */
    private void cancelOrder() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        QMUIDialog dialog = builder
                .setTitle("")
                .setMessage("确定要关闭订单吗？")
                .addAction("先不关闭", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "关闭", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        orderApi.cancel(orderNo, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 0) {
                                    reloadOrderData();
                                    refreshOrderList(1);
                                    BaseApplication.showToast("订单已关闭");
                                } else
                                    orderApi.opError(msg);
                            }
                        }, 0);
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog);
        dialog.show();
    }

    /**
     * Needs receivedGoodsVOMap from an OrderConfirmEvent; without it only a toast is shown.
     */
    private void confirmOrder() {
        if (receivedGoodsVOMap == null) {
            BaseApplication.showToast("功能异常：商品信息缺失");
            return;
        }

        // One item with a non-null return type is enough to switch the dialog message to the
        // partial-return text.
        boolean isExistsReturnGoods = false;
        Iterator<ReceivedGoodsVO> iterator = receivedGoodsVOMap.values().iterator();
        ArrayList<ReceivedGoodsVO> receivedGoodsVOList = new ArrayList<>();
        while (iterator.hasNext()) {
            ReceivedGoodsVO receivedGoodsVO = iterator.next();
            receivedGoodsVOList.add(receivedGoodsVO);
            if (receivedGoodsVO.getReturnType() != null) {
                isExistsReturnGoods = true;
            }
        }

        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        QMUIDialog dialog = builder
                .setTitle("")
                .setMessage(isExistsReturnGoods ? "收货确认，存在部分退换货商品。" : "收货确认，商品已全部收到。")
                .addAction("稍后再确认", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Built from the list captured when the dialog opened, not from any later
                        // event.
                        ReceivedGoodsVO[] receivedGoodsVOArr = new ReceivedGoodsVO[receivedGoodsVOList.size()];
                        receivedGoodsVOArr = receivedGoodsVOList.toArray(receivedGoodsVOArr);

                        OrderConfirmVO orderConfirmVO = new OrderConfirmVO();
                        orderConfirmVO.setOrderNo(orderNo);
                        orderConfirmVO.setReceivedGoods(receivedGoodsVOArr);
                        // The stored login token travels inside the confirmation object.
                        orderConfirmVO.setToken(SPUtil.getToken());

                        orderApi.confirm(orderConfirmVO, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 0) {
                                    reloadOrderData();
                                    refreshOrderList(2);
                                    BaseApplication.showToast("订单已确认收货");
                                } else
                                    orderApi.opError(msg);
                            }
                        }, 0);
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog);
        dialog.show();
    }

    /**
     * Opens the payment screen with type 1 and the order number as text; the result comes back
     * through PaySuccessEvent.
     */
    private void pay() {
        JumpUtil.jumpToPay(this, 1, orderNo + "");
    }


    /**
     * Fetches the order again after a payment so the status, amounts and buttons show the paid
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        reloadOrderData();
    }

    /**
     * Handles only the header phone view, dialing its displayed text; empty text is ignored.
     */
    class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.shop_phone) {
                String phone = mShopPhone.getText().toString();
                if (StringUtils.isNotEmpty(phone)) {
                    LinkUtil.opLink(activity, "tel:" + phone);
                }
            }
        }
    }

    /**
     * Unregisters before super so no event reaches this activity once it is being destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
