/*
 * Shows the detail screen of one ordinary-goods order, identified by the "order_no" intent extra.
 * It fetches the order through OrderApi and renders a header (status, shop, countdown), a goods
 * list through the inner Adapter, and a footer of amounts, addresses, times and returns.
 * reloadOrderData is the one data path: its handler stores the response in order and calls
 * loadOrderData. loadOrderData derives orderStatus, the per-sku receipt map and two flags, which
 * the action button and the adapter read later. The bottom button maps orderStatus to paying,
 * confirming receipt, evaluating, opening the bill or cancelling, and a successful action reloads
 * the order. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.quateto.mall.activity.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.activity.my.EvaluateDetailActivity;
import com.quateto.mall.activity.order.dto.DeliveryType;
import com.quateto.mall.adapter.my.OrderDetailOrderReturnedListAdapter;
import com.quateto.mall.api.order.OrderApi;
import com.quateto.mall.event.PaySuccessEvent;
import com.quateto.mall.event.RefreshOrderListEvent;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.BizStatusUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.PayUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.util.inputfilter.MoneyValueFilter;
import com.quateto.mall.widget.CustomCountDownView;
import com.quateto.order.OrderConfirmVO;
import com.quateto.order.ReceivedGoodsVO;
import com.quateto.util.StringUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.liji.imagezoom.util.ImageZoom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 常规货品订单详情
 *
 */
public class CommonProOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These five views sit in the activity layout and are filled by ButterKnife.bind in onCreate.
     * The header and footer views below are not in that layout and are looked up by hand after
     * inflation.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler_view)
    RecyclerView   recyclerView;
    @BindView(R.id.line)
    View         line;
    /**
     * Header views, assigned in addHeadView; they stay null until it runs.
     */
    private TextView tvOrderStatus;
    private TextView tvShopName;
    LinearLayout llCountDown;
    TextView     tvCountDown;
    CustomCountDownView countDownView;
    /**
     * tvSure and tv_cancel come from the activity layout rather than the footer, but they are also
     * assigned in addBottomView.
     */
    TextView     tvSure;
    TextView     tv_cancel;
    /**
     * Footer views, assigned in addBottomView and filled on every loadOrderData call.
     */
    TextView     mSaleAmount;
    TextView     mDeliveryFee;
    TextView     mDiscountAmount;
    TextView     mOrderAmount;
    TextView     mVoucherAmount;
    TextView     mSettleDiscountAmount;
    TextView     mRefundAmount;
    TextView     mPaidAmount;
    TextView     mArrearageAmount;
    TextView     tvPayMoney;
    TextView     tvReceivePeople;
    TextView     tvReceiveAddress;
    TextView     mOrderNo;
    TextView     mOrderTime;
    TextView     mExpectedDeliveryTime;
    TextView     mCanceledTime;
    TextView     mCanceledReason;
    TextView     mAcceptedTime;
    TextView     mDeliveredTime;
    TextView     mReceivedTime;
    TextView     tvPayType;
    TextView     tvDeliveryType;
    TextView     tvSendPeople;
    LinearLayout mPaymentInfo;
    TextView     tvPayStatus;
    TextView     tvReturnCustomMoney;
    TextView     mTotalBookingAmount;
    TextView     mTotalSaleAmount;

    LinearLayout linear_order_comment;
    TextView txt_order_comment;

    View                      mOrderReturnInfo;
    RecyclerView              mOrderReturnList;
    View                      getmUnsettledOrderReturnAmountInfo;
    TextView                  mUnsettledOrderReturnAmount;
    LinearLayout llSendPeople;
    TextView          mPrepayAmount;
    TextView          mArrearage;

    TextView txt_pack_fee;
    LinearLayout linear_pack;
    /**
     * Created in onCreate before addHeadView and addBottomView, because both attach their inflated
     * views to it.
     */
    Adapter adapter;

    /**
     * Cleared once loadOrderData has used it, so only the first successful load can open payment
     * on its own.
     */
    boolean     autoPay = false;    //是否创建页面后自动调起支付
    OrderApi    orderApi;
    /**
     * Parsed from the "order_no" string extra in onCreate; a missing or non-numeric extra makes
     * Long.parseLong throw there. The detail request, cancel, confirm and pay calls all use this
     * value.
     */
    Long        orderNo;
    /**
     * Holds the last successful detail response as a Map; it stays null until the first response
     * arrives. The shop-name and call-shop click handlers read it without a null check.
     */
    Map order;

    /**
     * Copied from order_status on each load; initBtn, opBtn and the adapter's convert all branch
     * on it.
     */
    int orderStatus = 0;
    /**
     * Keyed by sku_no as a string, the same key convert uses. loadOrderData fills it only for
     * statuses 30, 40, 41 and 99; put replaces the entry for a sku seen before, and nothing here
     * removes entries.
     */
    Map<String, ReceivedGoodsVO> receivedGoodsVOMap = new HashMap<>();  // 维护确认收货中的商品list

    /**
     * Currency prefix from R.string.yuan, prepended to every amount shown in the footer.
     */
    String RMB;

    /**
     * Request code for the evaluation screen; onActivityResult reloads the order when that screen
     * returns RESULT_OK.
     */
    public static final int EVALUATE_CODE = 10;

    /**
     * Set from is_settled_via_Voucher on each load and passed on by pay.
     */
    boolean isSettledViaVoucher = false;        // 是否凭底单结算
    /**
     * Reset to false and set again on each load; while it is true, opBtn refuses online payment
     * for status 40.
     */
    boolean isExistsUnsettledOrderReturn   = false;    // 是否存在未结款的退货单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in a fixed order: the layout manager and adapter must exist before the header
        // and footer attach to it, and orderApi must exist before reloadOrderData sends the
        // request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pro_order_detail);
        ButterKnife.bind(this);
        RMB = getResources().getString(R.string.yuan);
        initHeadView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        addHeadView();
        addBottomView();
        orderApi = new OrderApi(this);
        Intent intent = getIntent();
        orderNo = Long.parseLong(intent.getStringExtra("order_no"));
        autoPay = intent.getBooleanExtra("autoPay", false);
        // The detail request is asynchronous, so the automatic payment is started in
        // loadOrderData once isSettledViaVoucher has been set.
        reloadOrderData();
        // Registration comes after the first request is sent; PaySuccessEvent posts reach
        // onPaySuccessEvent until onDestroy unregisters.
        EventBus.getDefault().register(this);

    }

    /**
     * Styles the shared title bar with a white back icon, a white title and the primary colour,
     * and hides its divider line.
     */
    private void initHeadView() {
        ivBack.setImageResource(R.drawable.icon_white_back);
        tvTitle.setText("订单详情");
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        ivBack.setOnClickListener(this);
        rlTitle.setBackgroundResource(R.color.colorPrimary);
        line.setVisibility(View.GONE);

    }

    private void addHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.common_pro_oder_detail_head, null);
        tvOrderStatus = view.findViewById(R.id.tv_order_status);
        tvShopName = view.findViewById(R.id.tv_shop_name);
        llCountDown = view.findViewById(R.id.ll_count_down);
        tvCountDown = view.findViewById(R.id.tv_count_down);
        countDownView = view.findViewById(R.id.count_down_view);
        view.findViewById(R.id.tv_call_shop).setOnClickListener(this);
        // Opens the shop page by shop_no, cast to Integer; this relies on order having been loaded
        // before the user taps.
        view.findViewById(R.id.linear_shop_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkUtil.jump2Shop(CommonProOrderDetailActivity.this, (Integer) order.get("shop_no"));
            }
        });
        adapter.addHeaderView(view);
    }

    private void addBottomView() {
        View view = LayoutInflater.from(this).inflate(R.layout.common_pro_oder_detail_bottom, null);
        mSaleAmount = view.findViewById(R.id.sale_amount);
        linear_order_comment = view.findViewById(R.id.linear_order_comment);
        txt_order_comment = view.findViewById(R.id.txt_order_comment);
        mDeliveryFee = view.findViewById(R.id.delivery_fee);
        mDiscountAmount = view.findViewById(R.id.discount_amount);
        mOrderAmount = view.findViewById(R.id.order_amount);
        mVoucherAmount = view.findViewById(R.id.voucher_amount);
        mSettleDiscountAmount = view.findViewById(R.id.settle_discount_amount);
        mRefundAmount = view.findViewById(R.id.refund_amount);
        mPaidAmount = view.findViewById(R.id.paid_amount);
        mArrearageAmount = view.findViewById(R.id.arrearage_amount);
        tvPayMoney = view.findViewById(R.id.tv_pay_money);
        tvReceivePeople = view.findViewById(R.id.tv_receive_people);
        tvReceiveAddress = view.findViewById(R.id.tv_receive_address);
        mOrderNo = view.findViewById(R.id.order_no);
        mOrderTime = view.findViewById(R.id.order_time);
        mExpectedDeliveryTime = view.findViewById(R.id.expected_delivery_time);
        mCanceledTime = view.findViewById(R.id.canceled_time);
        mCanceledReason = view.findViewById(R.id.canceled_reason);
        mAcceptedTime = view.findViewById(R.id.accepted_time);
        mDeliveredTime = view.findViewById(R.id.delivered_time);
        mReceivedTime = view.findViewById(R.id.received_time);
        tvPayType = view.findViewById(R.id.tv_pay_type);
        tvDeliveryType = view.findViewById(R.id.tv_delivery_type);
        tvSendPeople = view.findViewById(R.id.tv_send_people);
        mPaymentInfo = view.findViewById(R.id.payment_info);
        tvPayStatus = view.findViewById(R.id.tv_pay_status);
        tvReturnCustomMoney = view.findViewById(R.id.tv_return_custom_money);
        mTotalBookingAmount = view.findViewById(R.id.total_booking_amount);
        mTotalSaleAmount = view.findViewById(R.id.total_sale_amount);

        mOrderReturnInfo = view.findViewById(R.id.order_return_info);
        mOrderReturnList = view.findViewById(R.id.order_return_list);
        getmUnsettledOrderReturnAmountInfo = view.findViewById(R.id.unsettled_order_return_amount_info);
        mUnsettledOrderReturnAmount = view.findViewById(R.id.unsettled_order_return_amount);

        mPrepayAmount = view.findViewById(R.id.prepay_amount);
        mArrearage = view.findViewById(R.id.arrearage);
        llSendPeople = view.findViewById(R.id.ll_send_people);

        txt_pack_fee = view.findViewById(R.id.txt_pack_fee);
        linear_pack = view.findViewById(R.id.linear_pack);

        adapter.addFooterView(view);
        // These two views are looked up with the activity's findViewById, not the inflated
        // footer's, because they belong to the activity layout.
        tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        tv_cancel = findViewById(R.id.tv_cancel);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                opBtn();
                break;
            case R.id.tv_call_shop:
                // Dials only when shop_phone converts to a non-empty string. The number is passed
                // as a tel: link to LinkUtil.opLink.
                String phone = order.get("shop_phone").toString();
                if (StringUtils.isNotEmpty(phone)) {
                    LinkUtil.opLink(this, "tel:" + phone);
                }
        }

    }

    /**
     * 加载订单数据
     */
    private void loadOrderData() {
        JSON.toJSONString(order);
        // Without a response nothing is rendered, and every view keeps its current state.
        if (order == null) {
            return;
        }
        // The cast needs order_status to arrive as a JSON integer. Every later branch in this
        // method, in initBtn and in the adapter reads the stored value.
        orderStatus = (int) order.get("order_status");

        // Status 11 shows a separate cancel link next to the action button; it opens the same
        // confirmation dialog as cancelOrder.
        if (orderStatus == 11) {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setOnClickListener(v -> this.cancelOrder());
        } else {
            tv_cancel.setVisibility(View.GONE);
        }

        if (order.get("order_remark") != null && !TextUtils.isEmpty(order.get("order_remark").toString())) {
            linear_order_comment.setVisibility(View.VISIBLE);
            txt_order_comment.setText(order.get("order_remark").toString());
        } else {
            linear_order_comment.setVisibility(View.GONE);
        }

        tvOrderStatus.setText(BizStatusUtil.getOrderStatus(orderStatus));
        // This block only makes the payment section visible for these statuses; nothing in this
        // method hides it again.
        if (orderStatus == 20    // 待备货
                || orderStatus == 30  // 待收货
                || orderStatus == 40    // 待付款
                || orderStatus == 41    // 待账单支付
                || orderStatus == 99) {   //待评价
            showView(mPaymentInfo);
        }

        // pay_status is parsed from its string form. For status 30 the pending refund is arrearage
        // with minus signs stripped: an arrearage of -12.50 shows "待退金额：¥12.50".
        int payStatus = Integer.parseInt(order.get("pay_status").toString());
        tvPayStatus.setText("支付状态：" + UIUtil.getPayStatus(payStatus));
        if (payStatus == 30) {
            tvReturnCustomMoney.setVisibility(View.VISIBLE);
            tvReturnCustomMoney.setText(("待退金额：¥" + order.get("arrearage").toString()).replace("-", ""));
        } else {
            tvReturnCustomMoney.setVisibility(View.GONE);
        }

        // remaining_time is read in seconds and multiplied by 1000 for the countdown: 90 becomes
        // 90000 ms. Whether a countdown shows depends on the status text from BizStatusUtil, not
        // on the numeric code. When the countdown ends, the order is fetched again so the new
        // status replaces the expired one.
        long remainingTime = Long.parseLong(order.get("remaining_time").toString());
        // 待付款,待接单 且 有剩余时间，则显示倒计时
        if (("待付款".equals(tvOrderStatus.getText().toString()) ||
                "待接单".equals(tvOrderStatus.getText().toString())) && remainingTime > 0) {
            llCountDown.setVisibility(View.VISIBLE);
            countDownView.setCountDownEndListener(new CustomCountDownView.CountDownEndListener() {
                @Override
                public void end() {
                    reloadOrderData();
                }
            });
            countDownView.start(remainingTime * 1000);
            if ("待付款".equals(tvOrderStatus.getText().toString())) {
                tvCountDown.setText("距付款结束还剩：");
            } else {
                tvCountDown.setText("距接单结束还剩：");
            }
        } else {
            llCountDown.setVisibility(View.GONE);
        }
        tvShopName.setText(order.get("shop_name").toString());

        // Each sku gets a ReceivedGoodsVO seeded with its sale_quantity as the received quantity
        // and no return type. The map is filled before setNewData because convert looks up these
        // entries for the same statuses.
        List goodsList = (List) order.get("goods");
        if (orderStatus == 30 || orderStatus == 40 || orderStatus == 41 || orderStatus == 99) {
            for (Map good : (List<Map>) goodsList) {
                ReceivedGoodsVO goodsVO = new ReceivedGoodsVO();
                goodsVO.setSkuNo(Integer.parseInt(good.get("sku_no").toString()));
                goodsVO.setReceivedQuantity((BigDecimal) good.get("sale_quantity"));
                receivedGoodsVOMap.put(good.get("sku_no").toString(), goodsVO);
            }
        }
        adapter.setNewData(goodsList);

        // Adds every pack_fee of every good with Arith.add. For example, fees of 1.5 and 2 give
        // 3.5, shown with the yuan prefix; the row appears only when the sum is above zero.
        double pack_fee = 0;
        for (Map good : (List<Map>) goodsList) {
            List<Map> pack_fees = (List<Map>) good.get("pack_fees");
            if (pack_fees != null && pack_fees.size() > 0) {
                for (Map fee : pack_fees) {
                    pack_fee = Arith.add(pack_fee, Double.parseDouble(fee.get("pack_fee").toString()));
                }
            }
        }
        if (pack_fee > 0) {
            linear_pack.setVisibility(View.VISIBLE);
            txt_pack_fee.setText(getResources().getString(R.string.yuan) + pack_fee);
        } else
            linear_pack.setVisibility(View.GONE);

        // The cast and toString need sale_amount to be present as a BigDecimal, which is how
        // fastjson returns decimal numbers.
        BigDecimal saleAmount = (BigDecimal) order.get("sale_amount");
        mSaleAmount.setText(RMB + saleAmount.toString());
        // Each amount below is written only when its key is present, so a missing key leaves the
        // view with the text it already had.
        if (order.get("delivery_fee") != null) {
            mDeliveryFee.setText(RMB + order.get("delivery_fee"));
        }
        if (order.get("discount_amount") != null) {
            mDiscountAmount.setText(RMB + order.get("discount_amount"));
        }
        if (order.get("order_amount") != null) {
            mOrderAmount.setText(RMB + order.get("order_amount"));
        }
        if (order.get("voucher_amount") != null) {
            mVoucherAmount.setText(RMB + order.get("voucher_amount"));
        }
        if (order.get("settle_discount_amount") != null) {
            mSettleDiscountAmount.setText(RMB + order.get("settle_discount_amount"));
        }
        if (order.get("refund_amount") != null) {
            mRefundAmount.setText(RMB + order.get("refund_amount"));
        }
        if (order.get("paid_amount") != null) {
            mPaidAmount.setText(RMB + order.get("paid_amount"));
        }
        // arrearage is shown twice, as the labelled arrears line and as the amount to pay.
        if (order.get("arrearage") != null) {
            mArrearageAmount.setText("欠款金额：" + RMB + order.get("arrearage"));
        }
        if (order.get("arrearage") != null) {
            tvPayMoney.setText(RMB + order.get("arrearage"));
        }
        // Delivery type 10 shows the buyer's contact and the delivery address. Every other type
        // hides the contact line and shows the shop address for pickup.
        int deliveryType = (int) order.get("delivery_type");
        tvDeliveryType.setText("配送方式：" + DeliveryType.getDeliveryName(deliveryType + ""));
        if (deliveryType == 10) {
            tvReceivePeople.setVisibility(View.VISIBLE);
            tvReceivePeople.setText("收货人：" + order.get("buyer_contacts").toString() +
                    "  " + order.get("buyer_contacts_phone").toString());
            tvReceiveAddress.setText("地址：" + order.get("delivery_address").toString());
        } else {
            tvReceivePeople.setVisibility(View.GONE);
            tvReceiveAddress.setText("提货地址：" + order.get("shop_address").toString());
        }
        // The order number shown is the one from the intent, not a field of the response.
        mOrderNo.setText("订单编号：" + orderNo.toString());
        mOrderTime.setText("下单时间：" + order.get("order_time").toString());
        if (order.get("expected_delivery_time") != null) {
            mExpectedDeliveryTime.setVisibility(View.VISIBLE);
            mExpectedDeliveryTime.setText("预期送达：" + order.get("expected_delivery_time").toString());
        } else {
            mExpectedDeliveryTime.setVisibility(View.GONE);
        }
        // Each time or reason line below is shown only when its key holds a non-empty value.
        // hideEmptyBasicInfo checks the same five views again by their text.
        if (order.get("canceled_time") != null && !StringUtils.isEmpty(order.get("canceled_time").toString())) {
            mCanceledTime.setVisibility(View.VISIBLE);
            mCanceledTime.setText("取消时间：" + order.get("canceled_time").toString());
        } else {
            mCanceledTime.setVisibility(View.GONE);
        }
        if (order.get("canceled_reason") != null && !StringUtils.isEmpty(order.get("canceled_reason").toString())) {
            mCanceledReason.setVisibility(View.VISIBLE);
            mCanceledReason.setText("取消类型：" + order.get("canceled_reason").toString());
        } else {
            mCanceledReason.setVisibility(View.GONE);
        }
        if (order.get("accepted_time") != null && !StringUtils.isEmpty(order.get("accepted_time").toString())) {
            mAcceptedTime.setVisibility(View.VISIBLE);
            mAcceptedTime.setText("接单时间：" + order.get("accepted_time").toString());
        } else {
            mAcceptedTime.setVisibility(View.GONE);
        }
        if (order.get("delivered_time") != null && !StringUtils.isEmpty(order.get("delivered_time").toString())) {
            mDeliveredTime.setVisibility(View.VISIBLE);
            mDeliveredTime.setText("发货时间：" + order.get("delivered_time").toString());
        } else {
            mDeliveredTime.setVisibility(View.GONE);
        }
        if (order.get("received_time") != null && !StringUtils.isEmpty(order.get("received_time").toString())) {
            mReceivedTime.setVisibility(View.VISIBLE);
            mReceivedTime.setText("收货时间：" + order.get("received_time").toString());
        } else {
            mReceivedTime.setVisibility(View.GONE);
        }
        tvPayType.setText("支付方式：" + BizStatusUtil.getPayType((int) order.get("pay_type")));
        // When a deliveryman is present, tapping the line dials deliveryman_phone if the response
        // has one.
        if (order.get("deliveryman") != null && !StringUtils.isEmpty(order.get("deliveryman")
                .toString())) {
            llSendPeople.setVisibility(View.VISIBLE);
            tvSendPeople.setVisibility(View.VISIBLE);
            tvSendPeople.setText("配送员：" + order.get("deliveryman") + "  " + order.get("deliveryman_phone"));
            tvSendPeople.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order.get("deliveryman_phone") != null) {
                        LinkUtil.opLink(CommonProOrderDetailActivity.this, "tel:" + order.get("deliveryman_phone").toString());
                    }
                }
            });
        } else {
            llSendPeople.setVisibility(View.GONE);
            tvSendPeople.setVisibility(View.GONE);
        }
        // initBtn only depends on orderStatus, which is already set. pay reads
        // isSettledViaVoucher, so the automatic payment waits until the flag is assigned on the
        // next line.
        initBtn();
        // Only the integer 1 counts as settled via voucher; any other integer gives false, and a
        // missing key makes the cast throw.
        isSettledViaVoucher = (int) order.get("is_settled_via_Voucher") == 1 ? true : false;    // 是否凭底单结算
        // autoPay is cleared before pay is called, so reloads after a countdown, a payment event
        // or an action do not open payment again.
        if (autoPay) {
            autoPay = false;
            pay();
        }
        // Runs after all five time and reason views have been written, so it judges their final
        // text.
        hideEmptyBasicInfo();
        //添加订货金额信息
        BigDecimal bookingAmount = (BigDecimal) order.get("booking_amount");
        mTotalBookingAmount.setText(RMB + bookingAmount.toString());

        if (orderStatus == 30    // 待收货
                || orderStatus == 40 || orderStatus == 41    // 待付款、待账单付款
                || orderStatus == 99) {    // 已完成
            // compareTo ignores scale, so 100.0 and 100.00 count as equal. A sale amount of 105.00
            // against a booking amount of 100.00 shows "↑" in red; 95.00 shows "↓" in blue; an
            // equal amount shows the bare amount in the current colour.
            int compare = saleAmount.compareTo(bookingAmount);
            if (compare > 0) {
                mTotalSaleAmount.setText(RMB + saleAmount.toString() + "↑");
                mTotalSaleAmount.setTextColor(getResources().getColor(R.color.red));
            } else if (compare < 0) {
                mTotalSaleAmount.setText(RMB + saleAmount.toString() + "↓");
                mTotalSaleAmount.setTextColor(getResources().getColor(R.color.blue));
            } else {
                mTotalSaleAmount.setText(RMB + saleAmount.toString());
            }
        }

        //退货信息
        String exists_order_return = order.get("exists_order_return").toString();
        // Cleared before the check so a return settled since the last load no longer blocks
        // payment.
        isExistsUnsettledOrderReturn = false;
        // exists_order_return is compared as text, so only the value "1" shows the return section
        // and builds a new list adapter from order_return_list.
        if ("1".equals(exists_order_return)) {
            showView(mOrderReturnInfo);
            // 显示部分退货信息
            List<Map<String, Object>> orderReturnList = (List<Map<String, Object>>) order.get("order_return_list");

            LinearLayoutManager orderReturnLayoutManager = new LinearLayoutManager(this);
            orderReturnLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mOrderReturnList.setLayoutManager(orderReturnLayoutManager);
            OrderDetailOrderReturnedListAdapter orderReturnListAdapter = new OrderDetailOrderReturnedListAdapter(CommonProOrderDetailActivity.this, orderReturnList);
            mOrderReturnList.setAdapter(orderReturnListAdapter);

            String totalUnsettledReturnAmount = order.get("total_unsettled_return_amount").toString();
            // Only the exact text "0" hides the unsettled row. Any other text shows the row and
            // marks an unsettled return.
            if (totalUnsettledReturnAmount.equals("0")) {
                hideView(getmUnsettledOrderReturnAmountInfo);
            } else {
                showView(getmUnsettledOrderReturnAmountInfo);
                // The flag is cleared on each load and set again here while an unsettled
                // return amount remains.
                isExistsUnsettledOrderReturn = true;
                mUnsettledOrderReturnAmount.setText(RMB + totalUnsettledReturnAmount);
            }
        } else {
            hideView(mOrderReturnInfo);
        }
        mPrepayAmount.setText(RMB + order.get("prepay_amount"));
        // The parent row is toggled so its label shows or hides with the amount; the prepay row
        // appears only for status 11.
        View prepayAmountView = (View) mPrepayAmount.getParent();
        if (orderStatus == 11) {// 待订单
            showView(prepayAmountView);
        } else {
            hideView(prepayAmountView);
        }
        mArrearage.setText(RMB + order.get("arrearage"));
        // The arrears row is shown only for status 40, while the amount text is written for every
        // status.
        View arrearage = (View) mArrearage.getParent();
        if (orderStatus == 40) {// 待支付
            showView(arrearage);
        } else {
            hideView(arrearage);
        }

        tvOrderStatus.setFocusableInTouchMode(true);
        tvOrderStatus.setFocusable(true);
        tvOrderStatus.requestFocus();
    }

    /**
     * 隐藏空的基本信息
     */
    private void hideEmptyBasicInfo() {
        // Shows or hides the accepted, canceled, delivered and received times and the cancel
        // reason by their displayed text, not by reading the order map.
        for (TextView view : new TextView[]{
                mAcceptedTime, mCanceledTime, mDeliveredTime, mReceivedTime, mCanceledReason
        }) {
            if (StringUtils.isEmpty(view.getText().toString())) {
                hideView(view);
            } else {
                showView(view);
            }
        }
    }

    /**
     * 按钮初始化
     */
    private void initBtn() {
        // An empty btnText hides the button. That covers status 99 without evaluate_flag 1 and any
        // status not listed here, such as 20.
        String btnText = "";
        switch (orderStatus) {
            case 99:   //已完成
                Object evaluateFlag = order.get("evaluate_flag");
                if (evaluateFlag != null && Integer.parseInt(evaluateFlag.toString()) == 1) {
                    btnText = "去评价";
                }
                break;
            case 11:   //待订单
                btnText = "在线支付";
                // 由页面全局的autoPay控制是否自动拉起支付
                break;
            case 30:   //待收货
                btnText = "确认收货";
                break;
            case 40:   //待付款
                btnText = "在线支付";
                break;
            case 41:   //待账单付款
                btnText = "已加入账单，按账单支付";
                break;
            case 10:   //待接单
                btnText = "取消订单";
                break;
        }
        if (StringUtils.isNotEmpty(btnText)) {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(btnText);
        } else {
            tvSure.setVisibility(View.GONE);
        }
    }

    /**
     * 操作按钮点击
     */
    private void opBtn() {
        // Each case mirrors a label set in initBtn, so the button's text and its action stay
        // paired through orderStatus.
        switch (orderStatus) {
            case 99:   //已完成
                // Passes the whole order as JSON to the evaluation screen; onActivityResult
                // reloads the order when that screen returns RESULT_OK.
                EvaluateDetailActivity.startActivityForResult(this, EVALUATE_CODE, JSON.toJSONString(order));
                break;
            case 11:   //待订单
                pay();
                break;
            case 30:   //待收货
                confirmOrder();
                break;
            case 40:   //应付款
                // Payment is blocked with a toast while an unsettled return remains, which
                // loadOrderData detects from total_unsettled_return_amount.
                if (isExistsUnsettledOrderReturn) {
                    BaseApplication.showToast("该订单还有正在处理中的退货单，无法在线支付。");
                    return;
                }
                pay();
                break;

            case 41:   //已加入账单
                // Opens the bill that holds this order, by its bill_no.
                LinkUtil.jump2Bill(this, order.get("bill_no").toString());
                break;

            case 10:   //待接单
                cancelOrder();
            default:
                break;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Asks for confirmation first. On success (what 0) it reloads the order, posts a list
        // refresh with 1 and shows a toast; any other result goes to orderApi.opError.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("确定要关闭订单吗？")
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderApi.cancel(orderNo, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 0) {
                                    reloadOrderData();
                                    refreshOrderList(1);
                                    BaseApplication.showToast("订单已关闭");
                                } else {
                                    orderApi.opError(msg);
                                }
                            }
                        }, 0);
                    }
                })
                .setNegativeButton("先不关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alert.create().show();
    }

    /**
     * 确认收货
     */
    private void confirmOrder() {
        // Sends one entry for every sku in the map. Each entry carries the received quantity and
        // return type that the row's edit field and switch have written into it.
        if (receivedGoodsVOMap == null) {
            BaseApplication.showToast("功能异常：商品信息缺失");
            return;
        }
        boolean hasReturn = false;//标记是否存在退货
        Iterator<ReceivedGoodsVO> iterator = receivedGoodsVOMap.values().iterator();
        List<ReceivedGoodsVO> receivedGoodsVOList = new ArrayList<>();
        while (iterator.hasNext()) {
            ReceivedGoodsVO vo = iterator.next();
            receivedGoodsVOList.add(vo);
            // Any entry with a return type switches the dialog message to the partial-return
            // wording.
            if (vo.getReturnType() != null) {
                hasReturn = true;
            }
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(CommonProOrderDetailActivity.this);
        alert.setMessage(hasReturn ? "收货确认，存在部分退换货商品。" : "收货确认，商品已全部收到。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The array is sized to the list, so toArray fills it in place and returns
                        // it.
                        ReceivedGoodsVO[] arr = new ReceivedGoodsVO[receivedGoodsVOList.size()];
                        ReceivedGoodsVO[] post_data = receivedGoodsVOList.toArray(arr);

                        OrderConfirmVO orderConfirmVO = new OrderConfirmVO();
                        orderConfirmVO.setOrderNo(orderNo);
                        orderConfirmVO.setReceivedGoods(post_data);
                        // The request carries the order number, every received-goods entry and the
                        // stored session token. On success it reloads the order and posts a list
                        // refresh with 2.
                        orderConfirmVO.setToken(SPUtil.getToken());
                        orderApi.confirm(orderConfirmVO, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 0) {
                                    reloadOrderData();
                                    refreshOrderList(2);
                                    BaseApplication.showToast("订单已确认收货");
                                } else {
                                    orderApi.opError(msg);
                                }
                            }
                        }, 0);
                    }
                })
                .setNegativeButton("稍后再确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alert.create().show();
    }

    /**
     * 支付
     */
    private void pay() {
        // Hands payment off to JumpUtil with the order number as a string and the
        // voucher-settlement flag from the last load.
        JumpUtil.jumpToPay(this, 1, "" + orderNo, isSettledViaVoucher);
    }



    /**
     * 重新加载订单数据
     */
    private void reloadOrderData() {
        // The Handler is created on the calling thread, so loadOrderData runs there; all callers
        // here are UI callbacks. A what of 0 means success, and obj is the fastjson JSONObject,
        // which is also a Map.
        orderApi.getOrderDetail(orderNo, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    order = (JSONObject) msg.obj;
                    loadOrderData();
                } else {
                    orderApi.opError(msg);
                }
            }
        }, 0);
    }



    /**
     * 刷新订单列表
     */
    private void refreshOrderList(int postion) {
        // Posts a RefreshOrderListEvent carrying the given value, for an order list screen that
        // subscribes to it.
        EventBus.getDefault().post(new RefreshOrderListEvent(postion));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // Delivered on the main thread. It checks the payment by event.payNo and passes
        // reloadOrderData as the callback, so the detail is fetched again once the status check
        // has run.
        PayUtil.getPayStatus(this, event.payNo, this::reloadOrderData);
    }

    /**
     * 商品列表适配器
     */
    public class Adapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
        public Adapter() {
            super(com.quateto.mall.R.layout.item_common_pro_oder_detail);
        }

        /**
         * Reassigned while binding rows, so after a bind it refers to the last bound row's entry.
         */
        private ReceivedGoodsVO vo;

        @Override
        protected void convert(BaseViewHolder helper, Map<String, Object> item) {
            // Used as the key into receivedGoodsVOMap, matching the string keys loadOrderData
            // stores.
            final String skuNo = item.get("sku_no").toString();
            GlideUtil.loadCircle(mOuter, item.get("goods_pic").toString(), (ImageView) helper.getView(R.id.iv_pro));
            helper.setText(R.id.tv_pro_name, item.get("goods_name").toString());

            TextView tvPrice = helper.getView(R.id.tv_pro_price);
            tvPrice.setText(getResources().getString(R.string.yuan) + ((BigDecimal) item.get("sale_price")).toString()
                    + "/" + item.get("goods_unit").toString());

            TextView tvNum = helper.getView(R.id.tv_pro_num);
            tvNum.setText("x" + ((BigDecimal) item.get("sale_quantity")).toString());

            // The remark is trimmed and shortened with cutString(…, 12); an empty remark leaves
            // the line blank.
            helper.setText(R.id.tv_remark, StringUtils.isEmpty(item.get("remark"))?"":
                    "备注:"+StringUtils.cutString(StringUtils.trimString(item.get("remark")), 12));

            // 订单信息区域-实际送货金额信息（发货单价和数量）控件
            TextView tvReceiveProPriceNum = helper.getView(R.id.tv_receive_pro_price_num);
            // 确认商品区域-实际处理货品数量
            LinearLayout llSureReceiveProNum = helper.getView(R.id.ll_sure_receive_pro_num);
            // 确认商品区域-实际处理货品数量
            EditText etReceiveProNum = helper.getView(R.id.et_receive_pro_num);
            // A recycled view still holds the watcher from its previous row under this key. It is
            // removed before any setText, and the new watcher is only added later, so the
            // programmatic setText below never fires a watcher.
            TextWatcher oldWatcher = (TextWatcher) etReceiveProNum.getTag(R.id.et_receive_pro_num);
            if (oldWatcher != null) {
                etReceiveProNum.removeTextChangedListener(oldWatcher);
            }
            // 订单信息区域-退货货品数量
            TextView tvRetrunProNum = helper.getView(R.id.tv_return_pro_num);

            helper.getView(R.id.linear_wrapper).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the goods detail by goods_no and sku_no, which must arrive as integers
                    // for the casts.
                    JumpUtil.jumpToGoodsDetail(mOuter, ((int) item.get("goods_no")), ((int) item.get("sku_no")), true);
                }
            });

            if (item.get("return_quantity") != null) {
                tvRetrunProNum.setVisibility(View.VISIBLE);
                tvRetrunProNum.setText("退货数量：" + item.get("return_quantity").toString());
            } else {
                tvRetrunProNum.setVisibility(View.GONE);
            }

            // After dispatch the ordered price and quantity are struck through, and the dispatched
            // price and quantity are shown beneath them.
            if (orderStatus == 30 ||       // 待收货
                    orderStatus == 40 ||   // 待付款
                    orderStatus == 41 ||   // 待账单付款
                    orderStatus == 99) {   //已完成
                UIUtil.setMiddleLine(tvPrice);
                UIUtil.setMiddleLine(tvNum);
                BigDecimal saleQuantity = (BigDecimal) item.get("sale_quantity");
                tvReceiveProPriceNum.setText("发货单价：" + (BigDecimal) item.get("sale_price") + "元/" +
                        item.get("goods_unit").toString() + "  发货数量：" + saleQuantity + item.get("goods_unit").toString());


                if (orderStatus == 30) {//待收货状态
                    // 页面初始化，默认设置实际送货数量和订货数量一致。
                    // A row bound again shows what its entry holds, so an edit is kept.
                    etReceiveProNum.setText(receivedGoodsVOMap.get(skuNo).getReceivedQuantity().toString());
                    // The input is capped with setMaxValue(saleQuantity) on MoneyValueFilter, the
                    // dispatched quantity. Focusing and selecting the text lets typing replace the
                    // preset amount.
                    etReceiveProNum.setFilters(new InputFilter[]{new MoneyValueFilter().setMaxValue(saleQuantity)});
                    etReceiveProNum.setFocusableInTouchMode(true);
                    etReceiveProNum.setFocusable(true);
                    etReceiveProNum.requestFocus();
                    etReceiveProNum.selectAll();
                } else{
                    llSureReceiveProNum.setVisibility(View.GONE);
                }

                // Rows use the entry the order load made for their sku_no (statuses 30, 40, 41 and
                // 99 only). Each starts as fully received with no return type, so confirming
                // without edits reports every item as received, and rebinding a row keeps what the
                // user entered.
                vo = receivedGoodsVOMap.get(skuNo);
            } else {
                // Before dispatch the strike-through is removed and the receipt fields are hidden,
                // because recycled views may carry them from a row bound in another state.
                UIUtil.cancelLine(tvPrice);
                UIUtil.cancelLine(tvNum);
                tvReceiveProPriceNum.setVisibility(View.GONE);
                llSureReceiveProNum.setVisibility(View.GONE);
            }

            // 确认收货按钮状态下，存在退货数量，显示退换货信息
            LinearLayout llReturnInfo = helper.getView(R.id.ll_return_pro);

            EditText etReturnNum = helper.getView(R.id.et_return_pro_num);
            SwitchButton llReturnType = helper.getView(R.id.switch_button);    // 退货方式。true为换货，false为退货
            TextView tvReturnProTips = helper.getView(R.id.tv_return_pro_tips);    // 退货标识，退货/换货
            // Each row's edit field carries its own ReceivedGoodsVO as a tag. The adapter field vo
            // is reassigned on every bind, so the text watcher and the switch read the row's object back from
            // this tag instead of trusting the field.
            etReceiveProNum.setTag(vo);// 关联当前商品的收货信息
            TextWatcher receiveWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // An empty field counts as 0. With a sale quantity of 10, entering 7 gives a
                    // return of 3, shows the return block and sets type 2 if the switch is on
                    // (exchange) or 1 if it is off (return). Entering 10 gives 0, hides the block
                    // and clears the type.
                    String receivedNumStr = editable.toString();
                    if (StringUtils.isEmpty(receivedNumStr)) {
                        receivedNumStr = "0";
                    }
                    vo = (ReceivedGoodsVO) etReceiveProNum.getTag();
                    // 退货数量联动
                    BigDecimal receivedNum = new BigDecimal(receivedNumStr); // 收货数量
                    BigDecimal saleQuantity= (BigDecimal) item.get("sale_quantity");
                    BigDecimal returnNum = saleQuantity.subtract(receivedNum);// 退货数量 = 订货数量-收货数量
                    etReturnNum.setText(returnNum.toString());
                    vo.setReceivedQuantity(receivedNum);

                    if (returnNum.compareTo(new BigDecimal(0)) > 0) { // 退货数量大于0
                        showView(llReturnInfo);
                        vo.setReturnType(llReturnType.isChecked() ? 2 : 1);
                    } else {// 无退货数量，隐藏退货信息和退货方式信息
                        hideView(llReturnInfo);
                        // setChecked(false) fires the switch listener when the switch was on, and
                        // that sets type 1. The null assignment after it must stay last, so the
                        // entry ends with no return type.
                        llReturnType.setChecked(false);
                        vo.setReturnType(null);
                    }
                }
            };
            etReceiveProNum.setTag(R.id.et_receive_pro_num, receiveWatcher);
            etReceiveProNum.addTextChangedListener(receiveWatcher);
            // 监听退货方式事件
            llReturnType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        tvReturnProTips.setText("换货");
                    } else {
                        tvReturnProTips.setText("退货");
                    }
                    ((ReceivedGoodsVO) etReceiveProNum.getTag()).setReturnType(isChecked ? 2 : 1);
                }
            });

            // When pictures exist, tapping the row opens a zoom viewer at the first picture with
            // the whole list.
            JSONArray pictures = (JSONArray) item.get("order_qualificationPictures");
            if (pictures != null && pictures.size() > 0) {
                List<String> qualification = new ArrayList<>();
                for (Object picture : pictures) {
                    qualification.add(picture.toString());
                }
                helper.setVisible(R.id.linear_qualification, true);
                helper.getView(R.id.linear_qualification).setOnClickListener(v -> {
                    ImageZoom.show(mOuter, qualification.get(0), qualification);
                });
            } else {
                helper.setVisible(R.id.linear_qualification, false);
            }

            // Builds one line per pack fee: name, unit amount per pack_unit, quantity and total,
            // with amounts passed through MathUtil.getIntegral. The leading newline is then
            // dropped so the text starts with the first fee.
            List<Map> packFees = (List<Map>) item.get("pack_fees");
            if (packFees != null && packFees.size() > 0) {
                helper.setVisible(R.id.txt_pack, true);
                StringBuilder pack_fee_result = new StringBuilder();
                for (Map temp : packFees) {
                    pack_fee_result.append("\n" + temp.get("fee_name") + "  "
                            + MathUtil.getIntegral(Double.parseDouble(temp.get("amount").toString())) + "元/" + temp.get("pack_unit")
                            + "*" + temp.get("pack_quantity") + temp.get("pack_unit") + "，共" +
                            MathUtil.getIntegral(Double.parseDouble(temp.get("pack_fee").toString())) + "元");
                }
                // 去掉首行的换行
                helper.setText(R.id.txt_pack, pack_fee_result.toString().replaceFirst("\n", ""));
            } else
                helper.setVisible(R.id.txt_pack, false);

        }

        /**
         * Reference to the outer activity, used as the context for image loading, jumps and the
         * zoom viewer.
         */
        private CommonProOrderDetailActivity mOuter = CommonProOrderDetailActivity.this;
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the evaluation request triggers a reload; other codes and
        // cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EVALUATE_CODE:
                    reloadOrderData();
                    break;
                default:
                    break;
            }
        }
    }
}
