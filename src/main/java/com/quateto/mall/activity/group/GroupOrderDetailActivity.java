/*
 * Shows one group-buy order, identified by the "orderNo" intent extra, and offers pay, cancel or
 * confirm-receipt actions that depend on its state. The order is fetched on every onResume, and a
 * single handler dispatches each reply by its message code: a detail reply is parsed and drawn by
 * setData, while cancel or confirm successes show a toast and fetch the order again. setData maps
 * the order fields onto the views and chooses which action buttons are visible from the order
 * status and the arrearage. Cancel and confirm first ask in a dialog; paying is handed to
 * JumpUtil, and the refresh afterwards comes from onResume.
 */
package com.quateto.mall.activity.group;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.api.group.GroupApi;
import com.quateto.mall.model.GroupOrderDetailBean;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.CustomCountDownView;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class GroupOrderDetailActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Codes passed to GroupApi with each request; replies come back with the same value in
     * msg.what, so the handler can tell the three kinds of request apart.
     */
    private static final int ORDER_DETAIL = 0;
    private static final int CANCEL_ORDER = 1;
    private static final int CONFIRM_ORDER = 2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_address_logo)
    ImageView ivAddressLogo;
    @BindView(R.id.count_down_view)
    CustomCountDownView countDownView;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_pro)
    ImageView ivPro;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_shopping_num)
    TextView tvShoppingNum;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_pay_ratio)
    TextView tvPayRatio;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.ll_return_custom_money)
    LinearLayout llReturnCustomMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_shop_send_time)
    TextView tvShopSendTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_to_order)
    TextView tvToOrder;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_sure_ticket_pro)
    TextView tvSureTicketPro;
    @BindView(R.id.ll_cancel_order)
    LinearLayout llCancelOrder;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.tv_cancel_type)
    TextView tvCancelType;
    @BindView(R.id.tv_return_custom_money)
    TextView tvReturnCustomMoney;

    private GroupApi groupApi;
    private String orderNo;
    /**
     * Latest parsed order; it is replaced on each detail reply, and status is copied from it in
     * setData.
     */
    private GroupOrderDetailBean groupOrderDetailBean;
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_order_detail);
        ButterKnife.bind(this);
        initHeadView();
        groupApi = new GroupApi(this);
        if(getIntent()!=null){
            // Read once; the same number is used by the fetch, cancel, confirm and pay calls.
            orderNo = getIntent().getStringExtra("orderNo");
        }
        tvSureTicketPro.setOnClickListener(this);
        tvToOrder.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means the order is also redrawn whenever the user
        // comes back, for example from the payment screen.
        getData();
    }

    private void getData(){
        groupApi.getGroupOrderDetail(orderNo,handler,ORDER_DETAIL);
    }
    private void initHeadView(){
        rlTitle.setBackgroundColor(Color.parseColor("#31C27C"));
        tvTitle.setText("订单详情");
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        ivBack.setImageResource(R.drawable.icon_white_back);
        ivBack.setOnClickListener(this);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages with code 10 go to opError; any code not listed here is ignored.
            switch (msg.what){
                case ORDER_DETAIL:
                    // Parses the whole reply into the order bean before drawing; setData reads
                    // only this field.
                    groupOrderDetailBean = JSON.parseObject(msg.obj.toString(),GroupOrderDetailBean.class);
                    setData();
                    break;
                case CANCEL_ORDER:
                    BaseApplication.showToast("取消订单成功");
                    getData();
                    break;
                case CONFIRM_ORDER:
                    BaseApplication.showToast("确认收货成功");
                    getData();
                    break;
                case 10:
                    groupApi.opError(msg);
                    break;
            }
        }
    };

    private void setData(){
        status = groupOrderDetailBean.getOrder_status();
        // A status not listed keeps the previous status text.
        switch (status){
            case 10:
                tvOrderStatus.setText("待付款");
                break;
            case 11:
                tvOrderStatus.setText("已付款待成团");
                break;
            case 20:
                tvOrderStatus.setText("已成团待发货");
                break;
            case 30:
                tvOrderStatus.setText("已发货");
                break;
            case 40:
                tvOrderStatus.setText("待结算");
                break;
            case 41:
                tvOrderStatus.setText("已加入账单");
                break;
            case 98:
                tvOrderStatus.setText("已取消");
                break;
            case 99:
                tvOrderStatus.setText("已完成");
                break;
        }
        // The countdown shows only for an order in status 10 with time left; 300 starts it at
        // 300000, and when it ends the order is fetched again so the new status and buttons are
        // drawn.
        if(status == 10 && groupOrderDetailBean.getRemaining_time() > 0){
            llCountDown.setVisibility(View.VISIBLE);
            countDownView.setCountDownEndListener(new CustomCountDownView.CountDownEndListener() {
                @Override
                public void end() {
                    getData();

                }
            });
            countDownView.start(groupOrderDetailBean.getRemaining_time()*1000);
        }else{
            llCountDown.setVisibility(View.GONE);
        }
        tvShopName.setText(groupOrderDetailBean.getShop_name());
        GlideUtil.load(this,groupOrderDetailBean.getTuan_logo(),ivPro);
        tvOrderTitle.setText(groupOrderDetailBean.getOrder_title());
        tvPrice.setText("¥"+groupOrderDetailBean.getTuan_price());
        tvShoppingNum.setText(groupOrderDetailBean.getQuantity() + groupOrderDetailBean.getGoods_unit());
        tvTotalMoney.setText("¥"+groupOrderDetailBean.getOrder_amount());
        tvPayRatio.setText(groupOrderDetailBean.getPrepay_ratio() + "%");
        int payStatus = groupOrderDetailBean.getPay_status();
        tvPayStatus.setText(UIUtil.getPayStatus(payStatus));
        if(payStatus == 30){
            llReturnCustomMoney.setVisibility(View.VISIBLE);
            // Every minus sign is stripped, so an arrearage of -12.5 becomes "¥-12.5" and then
            // "¥12.5".
            tvReturnCustomMoney.setText(("¥"+groupOrderDetailBean.getArrearage()).replace("-",""));
        }else{
            llReturnCustomMoney.setVisibility(View.GONE);
        }
        String payMoneyText = "已付金额：¥" + groupOrderDetailBean.getPaid_amount();
        // The coloured span starts at index 5, right after the four-character label and the
        // full-width colon, so it covers the currency sign and the amount.
        UIUtil.setTextColor(payMoneyText,5,payMoneyText.length(),R.color.red,tvPayMoney,this);
        tvUserName.setText("收货人：" + groupOrderDetailBean.getBuyer_contacts()+"  "+ groupOrderDetailBean.getBuyer_contacts_phone());
        tvUserAddress.setText("地址：" + groupOrderDetailBean.getDelivery_address());
        tvOrderNo.setText("订单编号："+groupOrderDetailBean.getOrder_no());
        tvOrderTime.setText("下单时间:"+groupOrderDetailBean.getCreate_time());
        tvShopSendTime.setText("商家发货时间："+groupOrderDetailBean.getDelivered_time());
        if(status == 98){
            llCancelOrder.setVisibility(View.VISIBLE);
            tvCancelTime.setText("取消时间："+groupOrderDetailBean.getCanceled_time());
            int canceledType = groupOrderDetailBean.getCanceled_type();
            // A canceled type other than 10, 30 or 50 leaves the type text unchanged.
            if(canceledType == 10){
                tvCancelType.setText("取消类型：客户自主取消订单");
            }else if(canceledType == 30){
                tvCancelType.setText("取消类型：商户取消订单");
            }else if(canceledType == 50){
                tvCancelType.setText("取消类型：客户付款超时");
            }
        }else{
            llCancelOrder.setVisibility(View.GONE);
        }
        // An empty remark leaves the view's existing text in place.
        if(!StringUtils.isEmpty(groupOrderDetailBean.getRemark())){
            tvRemark.setText(groupOrderDetailBean.getRemark());
        }
        // Buttons by status: 10 shows cancel and pay; 30 shows pay while arrearage is above 0 and
        // otherwise only confirm receipt; 40 shows pay only; every other status hides all three.
        // For example, status 30 with arrearage 20 shows only pay, and with arrearage 0 only
        // confirm.
        if(status == 10){
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvToOrder.setVisibility(View.VISIBLE);
            tvSureTicketPro.setVisibility(View.GONE);
        }else if(status == 30){//已发货
            if(groupOrderDetailBean.getArrearage() > 0){
                tvCancelOrder.setVisibility(View.GONE);
                tvToOrder.setVisibility(View.VISIBLE);
                tvSureTicketPro.setVisibility(View.GONE);
            }else{
                tvCancelOrder.setVisibility(View.GONE);
                tvToOrder.setVisibility(View.GONE);
                tvSureTicketPro.setVisibility(View.VISIBLE);

            }

        }else if(status == 40){
            tvSureTicketPro.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            tvToOrder.setVisibility(View.VISIBLE);
        }else{
            tvCancelOrder.setVisibility(View.GONE);
            tvToOrder.setVisibility(View.GONE);
            tvSureTicketPro.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();

                break;
            // Confirm and cancel ask in a dialog before sending the request.
            case R.id.tv_sure_ticket_pro://确认收货
                confirmOrder();
                break;
            case R.id.tv_to_order://付款
                toPay();
                break;
            case R.id.tv_cancel_order://取消订单
                cancelOrder();
                break;
        }
    }
    /**
     * Only the second action sends the cancel request; its success arrives as CANCEL_ORDER, which
     * shows a toast and fetches the order again. The first action just dismisses.
     */
    private void cancelOrder()
    {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("")
                .setMessage("确定要关闭订单吗？")
                .addAction("先不关闭", new QMUIDialogAction.ActionListener()
                {
                    @Override
                    public void onClick(QMUIDialog dialog, int index)
                    {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "关闭", 2, new QMUIDialogAction.ActionListener()
                {
                    @Override
                    public void onClick(QMUIDialog dialog, int index)
                    {
                        groupApi.getCancelGroupOrder(orderNo,handler,CANCEL_ORDER);
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }
    /**
     * Same pattern as cancelOrder: only the second action sends the confirm request, and a
     * CONFIRM_ORDER reply triggers a toast and a fresh fetch.
     */
    private void confirmOrder()
    {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("")
                .setMessage("收货确认，商品已全部收到。")
                .addAction("稍后再确认", new QMUIDialogAction.ActionListener()
                {
                    @Override
                    public void onClick(QMUIDialog dialog, int index)
                    {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener()
                {
                    @Override
                    public void onClick(QMUIDialog dialog, int index)
                    {
                        groupApi.getConfirmGroupOrder(orderNo,handler,CONFIRM_ORDER);
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }

    private void toPay()
    {
        // Hands the order number to the pay screen; this activity does not wait for a result,
        // since onResume fetches the order again on return.
        JumpUtil.jumpToPay(this,2,orderNo);
    }
}
