/*
 * Shows a payment screen for one order: it loads the pay channels, fetches payment details for the
 * chosen channel and voucher, and hands the payment to the unified pay plugin. onCreate reads the
 * order type and number, initView wires the voucher row and pay button, and loadPayChannel fills
 * the channel list before the first loadPayInfo. loadPayInfo stores wxPayModel, payNo and
 * orderAmount, re-enables the pay button and then reloads vouchers. A channel change or a voucher
 * pick reruns loadPayInfo. Results come back through the plugin listener or, after an Alipay
 * request, through status polling, and both end by finishing the activity.
 */
package com.quateto.mall.activity.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.ccb.llbt.sdklibrary.LoadCheckDeskActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.quateto.mall.AppConfig;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.pay.PayChannelAdapter;
import com.quateto.mall.event.PaySuccessEvent;
import com.quateto.mall.model.PayChannelBean;
import com.quateto.mall.model.PromotionDataBean;
import com.quateto.mall.model.WXPayModel;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.LoadingDialog;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself on EventBus in onCreate and unregisters in onDestroy, so any PaySuccessEvent
 * posted in between closes the screen.
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.shop_name)
    TextView mShopName;

    @BindView(R.id.tv_order_no)
    TextView mOrderNo;

    @BindView(R.id.tv_order_amount)
    TextView mOrderAmount;

    @BindView(R.id.tv_pay_amount)
    TextView mPayAmount;

    @BindView(R.id.tv_voucher_info)
    TextView mVoucherInfo;

    @BindView(R.id.do_pay)
    Button mDoPay;

    @BindView(R.id.ll_voucher)
    LinearLayout ll_voucher;

    @BindView(R.id.tv_voucher_next)
    TextView tv_voucher_next;

    @BindView(R.id.v_voucher)
    View v_voucher;

    @BindView(R.id.recycler_channel)
    RecyclerView recycler_channel;

    /**
     * Stays null until loadPayChannel succeeds, and loadPayInfo reads its channel code for order
     * types 1, 2 and 4, so loadPayInfo must not run before the channel list loads.
     */
    private PayChannelAdapter channelAdapter;

    /**
     * Created lazily by goWxPay with the app id from the first response it sees.
     */
    private IWXAPI wxApi;

    //订单类型
    private int orderType;
    private String orderNo;
    /**
     * Request code for the voucher picker; onActivityResult only handles results carrying this
     * code.
     */
    private int CHOOSE_VOUCHER_REQUEST_CODE = 0x14;
    /**
     * Zero until loadPayInfo succeeds; the voucher row refuses to open while it is zero or less,
     * and loadVoucher sends it as the amount to match vouchers against.
     */
    private double orderAmount = 0;//订单金额

    /**
     * Null means no voucher chosen; requests then send an empty string, otherwise the decimal
     * text, e.g. 123 becomes "123".
     */
    private Long subVoucherNo;//选择的优惠券子单号
    /**
     * Last pay-info response for the current channel and voucher; every pay method reads its
     * parameters from getXData() here.
     */
    private WXPayModel wxPayModel;
    //支付订单号
    private String payNo;
    /**
     * Created once and reused for every loadPayInfo call; onDestroy dismisses it.
     */
    private LoadingDialog tipDialog;
    /**
     * Replaced both by loadVoucher and by the list the picker sends back, which carries the select
     * flags.
     */
    private List<PromotionDataBean.ResultBean> voucherList = new ArrayList<>();
    private boolean isSettledViaVoucher;//是否使用优惠券

    /**
     * Leaves out the voucher flag, so onCreate reads it as false.
     */
    public static void startActivity(Context context, int orderType, String orderNo) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int orderType, String orderNo, boolean isSettledViaVoucher) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("isSettledViaVoucher", isSettledViaVoucher);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // A missing order type defaults to 1, which shows the voucher row.
        orderType = intent.getIntExtra("orderType", 1);
        orderNo = intent.getStringExtra("orderNo");
        isSettledViaVoucher = intent.getBooleanExtra("isSettledViaVoucher", false);
        initView();
        loadPayChannel();

        // The plugin reports the outcome of both sendPayRequest calls through this single
        // listener.
        UnifyPayPlugin instance = UnifyPayPlugin.getInstance(this);
        instance.setListener(new UnifyPayListener() {
            @Override
            public void onResult(String resultCode, String resultInfo) {
                Log.e("UnifyPayPlugin", "onResult resultCode: " + resultCode);
                Log.e("UnifyPayPlugin", "onResult resultInfo: " + resultInfo);
                // resultInfo is parsed as JSON and its resultMsg is shown whatever the code is.
                JSONObject object = JSONObject.parseObject(resultInfo);
                UIUtil.showShortToast(PayActivity.this, object.getString("resultMsg"));
                // Only "0000" posts the success event, which also reaches onPaySuccessEvent here;
                // any other code still closes the screen without it.
                if (resultCode.equals("0000")) {
                    EventBus.getDefault().post(new PaySuccessEvent(payNo));
                }
                finish();
            }
        });
    }

    private void initView() {
        Typeface iconfont = AppConfig.getIconfont(this);
        tv_voucher_next.setTypeface(iconfont);
        initTopBar(mTopBar, "在线支付");
        // Vouchers are offered only for order type 1; the other types hide the row and its
        // divider.
        if (orderType == 1) {
            ll_voucher.setVisibility(View.VISIBLE);
            v_voucher.setVisibility(View.VISIBLE);
        } else {
            ll_voucher.setVisibility(View.GONE);
            v_voucher.setVisibility(View.GONE);
        }
        // Channel code 31 goes to the WeChat route and 12 to Alipay; any other code does nothing
        // on click.
        mDoPay.setOnClickListener(v -> {
            if (channelAdapter.getChannelCode() == 31) {
                goWxPayV2();
            } else if (channelAdapter.getChannelCode() == 12) {
                goAliPay();
            }
        });

        ll_voucher.setOnClickListener(v -> {
            if (orderAmount <= 0) {
                UIUtil.showShortToast(PayActivity.this, "订单金额不能为0");
                return;
            }
            Intent intent = new Intent(PayActivity.this, ChoosePromotionActivity.class);
            // The picker receives the whole list and returns it with select flags set, read back
            // in onActivityResult.
            intent.putExtra("datas", (Serializable) voucherList);
            startActivityForResult(intent, CHOOSE_VOUCHER_REQUEST_CODE);
        });
        recycler_channel.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Fetches the order parameters, pulls out the pay_channels array and parses it into channel
     * beans. Because initView already set a click listener, which makes the button clickable
     * again, this disableButton call has to come after initView.
     */
    @SuppressLint("CheckResult")
    private void loadPayChannel() {
        disableButton();
        HttpRequest.getHttpService().getOrderParams(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    String pay_channels = JSON.parseObject(s).getJSONArray("pay_channels").toJSONString();
                    List<PayChannelBean> beanList = JSON.parseArray(pay_channels, PayChannelBean.class);

                    // With no channels the button stays disabled and the adapter stays null, so no
                    // pay info is requested.
                    if (beanList == null || beanList.size() == 0) {
                        UIUtil.showShortToast(this, "无可用支付渠道");
                        return;
                    }

                    channelAdapter = new PayChannelAdapter(PayActivity.this, beanList);
                    // The payment request depends on the selected channel code, so each selection
                    // fetches pay info again.
                    channelAdapter.setCallBack((payChannelBean -> {
                        loadPayInfo();
                    }));
                    recycler_channel.setAdapter(channelAdapter);

                    loadPayInfo();

                }, throwable -> UIUtil.showShortToast(PayActivity.this, throwable.getMessage()));
    }

    /**
     * Handle of the running status poll; startPayResultListener checks it to avoid a second poll,
     * and onDestroy disposes it.
     */
    private Disposable ccbDisposable;

    /**
     * Polls getPayStatus(payNo) every 1000 ms, starting at once, until a reply equals "1".
     * takeUntil passes that reply and then completes, which posts the success event and closes the
     * screen. For replies "0", "0", "1" that takes about two seconds. Earlier replies are ignored
     * in onNext. A single failed request ends the whole poll with a toast, and the screen stays
     * open.
     */
    @SuppressLint("CheckResult")
    private void startPayResultListener() {
        if (ccbDisposable == null || ccbDisposable.isDisposed()) {
            Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .flatMap(aLong -> HttpRequest.getHttpService().getPayStatus(payNo)
                            .flatMap(new ResponseTransform.ResponseFunction()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeUntil((String s) -> s.equals("1"))
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            ccbDisposable = d;
                        }

                        @Override
                        public void onNext(String s) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            UIUtil.showShortToast(PayActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            EventBus.getDefault().post(new PaySuccessEvent(payNo));
                            finish();
                        }
                    });
        }
    }

    /**
     * Asks for unused vouchers that match the current orderAmount and orderType, so it runs only
     * after loadPayInfo has set the amount.
     */
    @SuppressLint("CheckResult")
    private void loadVoucher() {
        HttpRequest.getHttpService().getUnusedVoucher(orderAmount, orderType, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    voucherList = JSON.parseArray(s, PromotionDataBean.ResultBean.class);
                    // The hint is set only while no voucher is chosen, so a chosen voucher's label
                    // is not overwritten. The labeled break stops at the first voucher with status
                    // 1; if there is none, the text stays as it is.
                    if (voucherList != null && subVoucherNo == null) {
                        hasValidVoucher:
                        for (PromotionDataBean.ResultBean bean : voucherList) {
                            if (bean.getStatus() == 1) {
                                mVoucherInfo.setText("有可用优惠券，请选择");
                                mVoucherInfo.setTextColor(getResources().getColor(R.color.icon_orange));
                                break hasValidVoucher;
                            }
                        }
                    }
                }, throwable -> UIUtil.showShortToast(PayActivity.this, throwable.getMessage()));
    }

    /**
     * Picks the endpoint by order type: 3 sends only the voucher and no channel, 1 sends the
     * channel and the voucher, and 2 and 4 send only the channel. It disables the button until the
     * reply arrives.
     */
    @SuppressLint("CheckResult")
    private void loadPayInfo() {
        if (tipDialog == null) {
            tipDialog = new LoadingDialog(this, "正在加载");
        }
        tipDialog.show();
        disableButton();
        Observable observable = null;
        if (orderType == 3) {
            observable = HttpRequest.getHttpService()
                    .orderMainPay(orderNo, subVoucherNo == null ? "" : (subVoucherNo + ""));
        } else if (orderType == 1) {
            mOrderNo.setText("订单编号：" + orderNo);
            observable = HttpRequest.getHttpService()
                    .orderPay(orderNo, channelAdapter.getChannelCode(), subVoucherNo == null ? "" : (subVoucherNo + ""));
        } else if (orderType == 2) {
            mOrderNo.setText("团购订单编号：" + orderNo);
            observable = HttpRequest.getHttpService()
                    .tuanPay(orderNo, channelAdapter.getChannelCode());
        } else if (orderType == 4) {
            mOrderNo.setText("账单编号：" + orderNo);
            observable = HttpRequest.getHttpService()
                    .billPay(orderNo, channelAdapter.getChannelCode());
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    // Every endpoint's reply is parsed into the same model; payNo feeds the status
                    // poll and the success event.
                    wxPayModel = JSON.parseObject((String) s, WXPayModel.class);
                    payNo = wxPayModel.getPay_no();
                    orderAmount = wxPayModel.getOrder_amount();
                    mShopName.setText("收款方：" + wxPayModel.getShop_name());
                    mOrderAmount.setText("¥" + orderAmount + "元");
                    mPayAmount.setText("¥" + wxPayModel.getPayment_amount() + "元");
                    // The button is enabled only on success; on error it stays disabled and only
                    // the dialog closes.
                    enableButton();
                    loadVoucher();
                    tipDialog.dismiss();
                }, throwable -> {
                    UIUtil.showShortToast(PayActivity.this, ((Throwable) throwable).getMessage());
                    tipDialog.dismiss();
                });
    }

    /**
     * Clickability and color change together, so the green button is the only one that accepts
     * taps.
     */
    private void enableButton() {
        mDoPay.setClickable(true);
        mDoPay.setBackgroundColor(getResources().getColor(R.color.icon_green));
    }

    private void disableButton() {
        mDoPay.setClickable(false);
        mDoPay.setBackgroundColor(getResources().getColor(R.color.icon_gray));

    }

    /**
     * 聚合支付宝支付
     */
    private void goAliPay() {
        // Sends the plugin's "02" channel with a JSON body holding just the qrCode from the
        // response, then starts status polling alongside the plugin listener.
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = "02";

        String qrCode = wxPayModel.getXData().getQrCode();
        // An empty qrCode stops here, so no request is sent and no polling starts.
        if (TextUtils.isEmpty(qrCode)) {
            UIUtil.showShortToast(this, "获取支付参数有误");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("qrCode", qrCode);
        request.payData = jsonObject.toJSONString();
        UnifyPayPlugin.getInstance(this).sendPayRequest(request);
        //轮询支付结果
        startPayResultListener();
    }

    /**
     * 聚合微信支付
     */
    private void goWxPayV2() {
        // Serializes the whole xData object as the plugin's payData for channel "01". This route
        // does not start polling and relies only on the listener.
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = "01";
        String payData = JSONObject.toJSONString(wxPayModel.getXData());
        if (TextUtils.isEmpty(payData)) {
            UIUtil.showShortToast(this, "获取支付参数有误");
            return;
        }
        request.payData = payData;
        UnifyPayPlugin.getInstance(this).sendPayRequest(request);
    }

    /**
     * 微信直连支付
     */
    private void goWxPay() {
        // Sends the signed fields from xData straight to the WeChat SDK, and only when the WeChat
        // app is installed.
        WXPayModel.XDataBean data = wxPayModel.getXData();
        // 初始化wxApi
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, data.getAppid());
            wxApi.registerApp(data.getAppid());
        }

        PayReq request = new PayReq();
        if (wxApi.isWXAppInstalled()) {
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerid();
            request.prepayId = data.getPrepayid();
            request.packageValue = data.getPackageX();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.sign = data.getSign();
            //附带支付订单号
            request.extData = payNo;
            wxApi.sendReq(request);
        } else {
            UIUtil.showShortToast(this, "您还未安装微信客户端");
        }
    }

    /**
     * 建行支付
     */
    private void goCCBPay() {
        // Both the order number and the desk URL are needed; if either is empty, a toast is shown
        // and nothing opens.
        String py_ordr_no = wxPayModel.getXData().getPy_ordr_no();
        String cshdk_url = wxPayModel.getXData().getCshdk_url();
        if (TextUtils.isEmpty(py_ordr_no) || TextUtils.isEmpty(cshdk_url)) {
            BaseApplication.showToast("支付通道暂不可用");
            return;
        }
        Intent cshdkIntent = new Intent(this, LoadCheckDeskActivity.class);
        cshdkIntent.putExtra("Py_Ordr_No", py_ordr_no);
        cshdkIntent.putExtra("url", cshdk_url);
        startActivity(cshdkIntent);
    }

    /**
     * Finds the first voucher flagged as selected in the returned list. It stores its sub number,
     * shows a label such as "满100减10元" for order_amount 100 and denomination 10, and reloads pay
     * info with that voucher. If nothing is selected, the previous voucher stays in effect. sub_no
     * must be numeric for Long.parseLong.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_VOUCHER_REQUEST_CODE) {
                voucherList = (List<PromotionDataBean.ResultBean>) data.getSerializableExtra("datas");
                PromotionDataBean.ResultBean selectBean = null;
                for (PromotionDataBean.ResultBean bean : voucherList) {
                    if (bean.isSelect()) {
                        selectBean = bean;
                        break;
                    }
                }
                if (selectBean != null) {
                    subVoucherNo = Long.parseLong(selectBean.getSub_no());
                    String quota = selectBean.getDenomination() + "";
                    String order_amount = selectBean.getOrder_amount() + "";
                    mVoucherInfo.setText("满" + order_amount + "减" + quota + "元");
                    loadPayInfo();
                }
            }
        }
    }

    /**
     * Any PaySuccessEvent closes the screen, including the ones this activity posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        finish();
    }

    /**
     * Stops polling so a late "1" cannot finish a dead activity, closes the dialog, and drops the
     * EventBus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ccbDisposable != null) {
            ccbDisposable.dispose();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }
}
