package com.quateto.mall.fragment.index.sub;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.quateto.mall.AppConfig;
import com.quateto.mall.R;
import com.quateto.mall.activity.BluetoothConnectActivity;
import com.quateto.mall.activity.ReceiveDeliveryActivity;
import com.quateto.mall.activity.message.MessageActivity;
import com.quateto.mall.activity.my.BillActivity;
import com.quateto.mall.activity.my.BrowsingRecordActivity;
import com.quateto.mall.activity.my.EvaluateActivity;
import com.quateto.mall.activity.my.ExtensionActivity;
import com.quateto.mall.activity.my.FocusActivity;
import com.quateto.mall.activity.my.GoodsMoneyActivity;
import com.quateto.mall.activity.my.InvoiceActivity;
import com.quateto.mall.activity.my.LotteryRecordActivity;
import com.quateto.mall.activity.my.MyOrderActivity;
import com.quateto.mall.activity.my.MySettingActivity;
import com.quateto.mall.activity.my.OrderReturnActivity;
import com.quateto.mall.activity.my.PersonVoucherActivity;
import com.quateto.mall.activity.notice.NoticeActivity;
import com.quateto.mall.activity.setting.IdentificationActivity;
import com.quateto.mall.api.buyer.BuyerApi;
import com.quateto.mall.api.shop.StatisticsApi;
import com.quateto.mall.event.BuyerInfoUpdateEvent;
import com.quateto.mall.event.CertificationChangeEvent;
import com.quateto.mall.event.LoginEvent;
import com.quateto.mall.event.LogoutEvent;
import com.quateto.mall.event.NotificationEvent;
import com.quateto.mall.event.RefreshOrderListEvent;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.util.db.MessageDB;
import com.quateto.mall.widget.RefreshHeadView;
import com.quateto.util.StringUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MyFragment extends Fragment {

    /**
     * The text is stored in the arguments under "args".
     */
    public static MyFragment newInstance(String text) {
        MyFragment myFragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", text);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @BindView(R.id.relative_goods_money)
    RelativeLayout relative_goods_money;
    @BindView(R.id.relative_lottery_record)
    RelativeLayout relative_lottery_record;
    //summary statistics info
    @BindView(R.id.order_unaccepted)
    View mOrderUnaccepted;
    @BindView(R.id.tip_order_unaccepted)
    TextView mTipOrderUnaccepted;
    @BindView(R.id.order_unpaid)
    View mOrderUnpaid;
    @BindView(R.id.tip_order_unpaid)
    TextView mTipOrderUnpaid;
    @BindView(R.id.order_unreceived)
    View mOrderUnreceived;
    @BindView(R.id.tip_order_unreceived)
    TextView mTipOrderUnreceived;
    @BindView(R.id.order_unevaluated)
    View mOrderUnevaluated;
    @BindView(R.id.tip_order_unevaluated)
    TextView mTipOrderUnevaluated;

    @BindView(R.id.txt_bluetooth_status)
    TextView txt_bluetooth_status;//蓝牙连接状态

    @BindView(R.id.bill)
    View mBill;
    @BindView(R.id.tip_bill)
    TextView mTipBillUnpaid;//账单未支付
    @BindView(R.id.invoice)
    View mInvoice;
    @BindView(R.id.tip_invoice)
    TextView mTipInvoiceable;
    @BindView(R.id.message)
    View mMessage;
    @BindView(R.id.relative_receive)
    RelativeLayout relative_receive;
    @BindView(R.id.relative_bluetooth)
    RelativeLayout relative_bluetooth;
    @BindView(R.id.message_unread_count)
    TextView mMessageUnreadCount;
    @BindView(R.id.order_return)
    View mReturnOrder;
    @BindView(R.id.tip_order_return)
    TextView mTipOrderReturn;//退单

    @BindView(R.id.focus_goods)
    View mFocusGoods;
    @BindView(R.id.focus_shop)
    View mFocusShop;
    @BindView(R.id.promotion_voucher)
    View promotionVoucher;
    @BindView(R.id.after_sale)
    View afterSale;
    @BindView(R.id.browing_record)
    View mBrwosingRecord;
    @BindView(R.id.notice)
    View mNotice;
    @BindView(R.id.tv_barcode)
    TextView mBarcode;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.login)
    TextView login;//用户名
    @BindView(R.id.register_agreement)
    View registerAgreement;//注册协议
    @BindView(R.id.my_order)
    View mMyOrder;
    @BindView(R.id.setting)
    View mSetting;

    @BindView(R.id.help)
    View mHelp;
    @BindView(R.id.feedback)
    View mFeedBack;
    @BindView(R.id.extension)
    View mExtension;
    @BindView(R.id.qyrzString)
    TextView qyrzString;
    @BindView(R.id.ll_cert)
    View mCertificate;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;

    View lastClickView;
    StatisticsApi statisticsApi;
    BuyerApi buyerApi;

    /**
     * Avatar image address; replaced by the account's avatar in showUserInfo and reset in
     * clearUserInfo.
     */
    String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1535624918182&di=4b4535ae5af880ef300470ec1aa2766f&imgtype=jpg&src=http%3A%2F%2Fimg0.imgtn.bdimg.com%2Fit%2Fu%3D3289761550%2C697278018%26fm%3D214%26gp%3D0.jpg";

    /**
     * Original layout height and width per view id, filled by hideView and read by showView.
     */
    Map<Integer, Integer> viewHeight = new HashMap<>();
    Map<Integer, Integer> viewWidth = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, root);

        // The badge is collapsed before anything else, so its layout size is recorded while it
        // still has its real value.
        hideView(mMessageUnreadCount);
        // The receive and bluetooth rows appear only in the two package names listed; every other
        // build collapses them.
        if (getActivity().getPackageName().equals("com.quateto.mall.xyzc") || getActivity().getPackageName().equals("com.quateto.mall.xyzc.sit")) {
            showView(relative_receive);
            showView(relative_bluetooth);
        } else {
            hideView(relative_receive);
            hideView(relative_bluetooth);
        }

        // Registered here and unregistered in onDestroyView, so events arrive only while this view
        // exists.
        EventBus.getDefault().register(this);
        Typeface iconfont = AppConfig.getIconfont(getContext());
        buyerApi = new BuyerApi(getContext());
        statisticsApi = new StatisticsApi(getContext());
        mBarcode.setTypeface(iconfont);

        ClickHandler clickHandler = new ClickHandler();
        login.setOnClickListener(clickHandler);
        mAvatar.setOnClickListener(clickHandler);
        ivUserHead.setOnClickListener(clickHandler);
        mMessage.setOnClickListener(clickHandler);

        mOrderUnaccepted.setOnClickListener(clickHandler);
        mOrderUnpaid.setOnClickListener(clickHandler);
        mOrderUnreceived.setOnClickListener(clickHandler);
        mOrderUnevaluated.setOnClickListener(clickHandler);
        mReturnOrder.setOnClickListener(clickHandler);
        mMyOrder.setOnClickListener(clickHandler);

        mBill.setOnClickListener(clickHandler);
        mInvoice.setOnClickListener(clickHandler);

        mFocusGoods.setOnClickListener(clickHandler);
        mFocusShop.setOnClickListener(clickHandler);
        promotionVoucher.setOnClickListener(clickHandler);
        mBrwosingRecord.setOnClickListener(clickHandler);
        mFeedBack.setOnClickListener(clickHandler);
        mExtension.setOnClickListener(clickHandler);
        mNotice.setOnClickListener(clickHandler);
        mCertificate.setOnClickListener(clickHandler);
        mHelp.setOnClickListener(clickHandler);
        mSetting.setOnClickListener(clickHandler);
        afterSale.setOnClickListener(clickHandler);
        registerAgreement.setOnClickListener(clickHandler);
        relative_goods_money.setOnClickListener((View v) -> {

            if (!SPUtil.isLogin()) {
                SPUtil.login(getContext());
            } else {
                GoodsMoneyActivity.startActivity(getContext());
            }

        });
        relative_lottery_record.setOnClickListener((View v) -> {

            if (!SPUtil.isLogin()) {
                SPUtil.login(getContext());
            } else {
                LotteryRecordActivity.startActivity(getContext(), true);
            }

        });
        relative_receive.setOnClickListener((View v) -> {

            if (!SPUtil.isLogin()) {
                SPUtil.login(getContext());
            } else {
                ReceiveDeliveryActivity.startActivity(getContext());
            }

        });
        // Unlike the other rows, the bluetooth row opens without checking for a login.
        relative_bluetooth.setOnClickListener((View v) -> {
            BluetoothConnectActivity.startActivity(getContext());
        });
        // On creation, a logged-in user's info is loaded, and a logged-out user gets the login
        // prompt right away.
        if (SPUtil.isLogin()) {
            queryBuyerInfo();
        } else {
            login();
        }

        // Only pull-down refresh is used; load-more is turned off.
        tkRefresh.setEnableLoadmore(false);
        RefreshHeadView refreshHeadView = new RefreshHeadView(getContext());//创建 Header
        tkRefresh.setHeaderView(refreshHeadView);//设置 Header
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (SPUtil.isLogin()) {
                    queryBuyerInfo();
                } else {
                    // No request is made on this path, and nothing else would call
                    // finishRefreshing, so the header is stopped here.
                    tkRefresh.finishRefreshing();
                    login();
                }
            }
        });
        //初始滑动
        initHeadView();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void login() {
        SPUtil.login(getContext());
    }

    private void clickHandler(View view) {

        switch (view.getId()) {
            case R.id.avatar:
            case R.id.login:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), MySettingActivity.class));
                } else {
                    login();
                }
                break;
            case R.id.iv_user_head:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), MySettingActivity.class));
                } else {
                    login();
                }
                break;
            case R.id.help:
                LinkUtil.opLink(getContext(), "https://www.mall.example/help/helper.html?type=1");
                break;
            case R.id.after_sale://售后协议
                LinkUtil.opLink(getContext(), "http://www.mall.example/h5/app/ass.html");
                break;
            case R.id.register_agreement:
                LinkUtil.opLink(getContext(), "http://www.mall.example/h5/app/agreement.html");
                break;
            case R.id.feedback:
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.ll_cert:
                if (SPUtil.isLogin()) {
                    IdentificationActivity.startActivity(getContext());
                } else {
                    // While logged out, the certification row does nothing; it does not open the
                    // login prompt like the other rows do.
                    return;
                }
                break;
            case R.id.message:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), MessageActivity.class).putExtra("tab_index", 0));
                } else {
                    login();
                }
                break;
            case R.id.notice:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), NoticeActivity.class));
                } else {
                    login();
                }
                break;
            case R.id.my_order:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), MyOrderActivity.class).putExtra("tab_index", 0));
                } else {
                    login();
                }
                break;
            case R.id.order_unaccepted:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), MyOrderActivity.class).putExtra("tab_index", 1));
                } else {
                    login();
                }
                break;
            case R.id.order_unpaid:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), MyOrderActivity.class).putExtra("tab_index", 1));
                } else {
                    login();
                }
                break;
            case R.id.order_unreceived:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), MyOrderActivity.class).putExtra("tab_index", 2));
                } else {
                    login();
                }
                break;
            case R.id.order_unevaluated:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), EvaluateActivity.class).putExtra("tab_index", 0));
                } else {
                    login();
                }
                break;
            case R.id.order_return:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), OrderReturnActivity.class).putExtra("tab_index", 0));
                } else {
                    login();
                }
                break;

            case R.id.bill:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), BillActivity.class).putExtra("tab_index", 0));
                } else {
                    login();
                }
                break;
            case R.id.invoice:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), InvoiceActivity.class).putExtra("tab_index", 0));
                } else {
                    login();
                }
                break;

            case R.id.focus_goods:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), FocusActivity.class).putExtra("tab_index", 0));
                } else {
                    login();
                }
                break;

            case R.id.focus_shop:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), FocusActivity.class).putExtra("tab_index", 0));
                } else {
                    login();
                }
                break;

            case R.id.promotion_voucher:
                if (SPUtil.isLogin()) {
                    PersonVoucherActivity.startActivity(getContext(), 0);
                } else {
                    login();
                }
                break;
            case R.id.browing_record:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), BrowsingRecordActivity.class));
                } else {
                    login();
                }
                break;
            case R.id.extension:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), ExtensionActivity.class));
                } else {
                    login();
                }
                break;
            case R.id.setting:
                if (SPUtil.isLogin()) {
                    startActivity(new Intent(getContext(), MySettingActivity.class));
                } else {
                    login();
                }
                break;
        }

    }

    private void showUserInfo() {
        // Does nothing when no account is stored. The avatar and the url field are updated only
        // when the account has a non-empty avatar, so an empty avatar keeps the current image.
        JSONObject userInfo = SPUtil.getAccount();
        if (userInfo == null) {
            return;
        }
        if (StringUtils.isNotEmpty(userInfo.get("avatar"))) {
            GlideUtil.loadCircle(getContext(), userInfo.get("avatar"), mAvatar);
            GlideUtil.loadCircle(getContext(), userInfo.get("avatar"), ivUserHead);
            this.url = userInfo.get("avatar").toString();
        }
        login.setText(userInfo.get("buyer_name").toString());
        // Badges, unread count and certification are refreshed together each time user info is
        // shown.
        querySummaryStatisticsInfo();
        getUnreadMessageCount();
        showCertificate();
    }

    @SuppressLint("CheckResult")
    private void showCertificate() {
        if (SPUtil.isLogin()) {
            // Fetches the buyer record again and saves it before reading the certification state,
            // so the label reflects the server rather than the stored copy. A failure shows the
            // error message as a toast and leaves the row unchanged.
            HttpRequest.getHttpService().getBuyerBasicInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new ResponseTransform.ResponseFunction())
                    .subscribe(value -> {
                        final JSONObject userInfo = JSON.parseObject(value);
                        SPUtil.saveAccount(userInfo);
                        mCertificate.setVisibility(View.VISIBLE);
                        qyrzString.setText(formatter(SPUtil.getCertificated()));
                    }, throwable -> {
                        UIUtil.showShortToast(getContext(), throwable.getMessage());
                    });
        } else {
            // While logged out, the certification row is hidden and its label cleared.
            // clearUserInfo depends on this branch.
            mCertificate.setVisibility(View.GONE);
            qyrzString.setText("");
        }
    }

    /**
     * Maps the certification state to its label: 0 to 3 each have a label, and any other value
     * gives an empty string.
     */
    private String formatter(int isCertificate) {
        if (isCertificate == 0) {
            return "未认证  >";
        } else if (isCertificate == 1) {
            return "待审核  >";
        } else if (isCertificate == 2) {
            return "认证通过  >";
        } else if (isCertificate == 3) {
            return "认证失败  >";
        }
        return "";
    }

    /**
     * The unread count comes from the local MessageDB, not the server; the badge is shown only
     * when the count is above zero.
     */
    private void getUnreadMessageCount() {
        int messageNum = new MessageDB().countAllUnread();
        if (messageNum > 0) {
            mMessageUnreadCount.setText(String.valueOf(messageNum));
            mMessageUnreadCount.setVisibility(View.VISIBLE);
            showView(mMessageUnreadCount);
        } else {
            mMessageUnreadCount.setVisibility(View.INVISIBLE);
            hideView(mMessageUnreadCount);
        }
    }

    /**
     * Resets the header to the logged-out state. Because the session is already gone,
     * showCertificate here takes its logged-out branch and hides the certification row.
     */
    private void clearUserInfo() {
        mAvatar.setImageDrawable(getResources().getDrawable(R.drawable.user_icon_headpor));
        ivUserHead.setImageDrawable(getResources().getDrawable(R.drawable.user_icon_headpor));
        login.setText(R.string.login);
        // Same value as the url field's initial value, so after logout the field is back where it
        // started.
        this.url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1535624918182&di=4b4535ae5af880ef300470ec1aa2766f&imgtype=jpg&src=http%3A%2F%2Fimg0.imgtn.bdimg.com%2Fit%2Fu%3D3289761550%2C697278018%26fm%3D214%26gp%3D0.jpg";
        clearSummaryStatisticsInfo();
        showCertificate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(final LoginEvent event) {
        showUserInfo();
        MobclickAgent.onProfileSignIn(event.getAccountInfo().getString("buyer_no"));
        // After login, replays the click that opened the login prompt so the user lands on the
        // screen they asked for. Avatar and name clicks are not replayed because they lead to
        // settings. The header avatar is not excluded here and is replayed. Rows wired with
        // lambdas never set lastClickView, so they are never replayed.
        if (lastClickView != null && (lastClickView.getId() != R.id.avatar && lastClickView.getId() != R.id.login)) {
            clickHandler(lastClickView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCertificationChangeEvent(final CertificationChangeEvent event) {
        showCertificate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(final LogoutEvent event) {
        clearUserInfo();
    }

    /**
     * A buyer info change triggers a full reload, which also saves the new account and redraws the
     * header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyerInfoUpdateEvent(final BuyerInfoUpdateEvent event) {
        queryBuyerInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(final NotificationEvent event) {
        // A new notification can change both the unread count and the order counts, so both are
        // reloaded.
        getUnreadMessageCount();
        querySummaryStatisticsInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clearing lastClickView on both hide and show means a click made before switching tabs is
        // never replayed by a later login.
        if (hidden) {
            lastClickView = null;
        } else {
            lastClickView = null;
            // Each time the tab is shown again, the buyer info is reloaded, or the login prompt
            // opens if there is no session.
            if (SPUtil.isLogin()) {
                queryBuyerInfo();
            } else {
                login();
            }
        }
    }

    private void queryBuyerInfo() {
        buyerApi.getBasicInfo(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs on success and on error alike, so the pull-to-refresh header always stops;
                // what == 0 means success.
                tkRefresh.finishRefreshing();
                if (msg.what == 0) {
                    SPUtil.saveAccount((JSONObject) msg.obj);
                    showUserInfo();
                } else {
                    buyerApi.opError(msg);
                }
            }
        }, 0);
    }

    private void querySummaryStatisticsInfo() {
        statisticsApi.summary(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    // Hides every badge first, so a count that has dropped to zero does not leave
                    // an old number showing. Only counts above zero are shown again below.
                    clearSummaryStatisticsInfo();
                    JSONObject summary = (JSONObject) msg.obj;

                    int orderUnaccepted = summary.getInteger("order_unaccepted");
                    if (orderUnaccepted > 0) {
                        mTipOrderUnaccepted.setText(String.valueOf(orderUnaccepted));
                        mTipOrderUnaccepted.setVisibility(View.VISIBLE);
                    }
                    int orderUnpaid = summary.getInteger("order_unpaid");
                    if (orderUnpaid > 0) {
                        mTipOrderUnpaid.setText(String.valueOf(orderUnpaid));
                        mTipOrderUnpaid.setVisibility(View.VISIBLE);
                    }
                    int orderUnreceived = summary.getInteger("order_unreceived");
                    if (orderUnreceived > 0) {
                        mTipOrderUnreceived.setText(String.valueOf(orderUnreceived));
                        mTipOrderUnreceived.setVisibility(View.VISIBLE);
                    }
                    int orderUnevaluated = summary.getInteger("order_unevaluated");
                    if (orderUnevaluated > 0) {
                        mTipOrderUnevaluated.setText(String.valueOf(orderUnevaluated));
                        mTipOrderUnevaluated.setVisibility(View.VISIBLE);
                    }
                    int orderReturning = summary.getInteger("order_returning");
                    if (orderReturning > 0) {
                        mTipOrderReturn.setText(String.valueOf(orderReturning));
                        mTipOrderReturn.setVisibility(View.VISIBLE);
                    }
                    int billUnpaid = summary.getInteger("bill_unpaid");
                    if (billUnpaid > 0) {
                        mTipBillUnpaid.setText(String.valueOf(billUnpaid));
                        mTipBillUnpaid.setVisibility(View.VISIBLE);
                    }
                    int invoiceable = summary.getInteger("invoiceable");
                    if (invoiceable > 0) {
                        mTipInvoiceable.setText(String.valueOf(invoiceable));
                        mTipInvoiceable.setVisibility(View.VISIBLE);
                    }
                } else {
                    buyerApi.opError(msg);
                }
            }
        }, 0);
    }

    /**
     * Any order-list refresh event reloads the badge counts shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickSearchKeywordEvent(final RefreshOrderListEvent event) {
        querySummaryStatisticsInfo();
    }

    private void clearSummaryStatisticsInfo() {
        mTipOrderUnaccepted.setVisibility(View.INVISIBLE);
        mTipOrderUnpaid.setVisibility(View.INVISIBLE);
        mTipOrderUnreceived.setVisibility(View.INVISIBLE);
        mTipOrderUnevaluated.setVisibility(View.INVISIBLE);
        mTipOrderReturn.setVisibility(View.INVISIBLE);
        mTipBillUnpaid.setVisibility(View.INVISIBLE);
        mTipInvoiceable.setVisibility(View.INVISIBLE);
    }

    /**
     * Collapses a view to zero width and height while remembering its layout size, so showView can
     * give it back later. The size is stored only the first time a given view id is hidden. Hiding
     * the same view twice therefore keeps the real size and never stores the 0 written below.
     * Entries are keyed by view id, so two views with the same id share one entry.
     */
    protected void hideView(View view) {
        ViewGroup.LayoutParams pp = view.getLayoutParams();
        int id = view.getId();
        if (!viewHeight.containsKey(id)) {
            viewHeight.put(id, pp.height);
        }
        if (!viewWidth.containsKey(id)) {
            viewWidth.put(id, pp.width);
        }
        pp.height = 0;
        pp.width = 0;
        view.setLayoutParams(pp);
    }

    /**
     * Restores the size that hideView recorded for this view id. A view never passed to hideView
     * keeps its current size, and its params are simply applied again.
     */
    protected void showView(View view) {
        ViewGroup.LayoutParams pp = view.getLayoutParams();
        int id = view.getId();
        if (viewHeight.containsKey(id)) {
            pp.height = viewHeight.get(id);
        }
        if (viewWidth.containsKey(id)) {
            pp.width = viewWidth.get(id);
        }
        view.setLayoutParams(pp);
    }

    private void initHeadView() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the title bar in over the first 100 px of scroll. Alpha is scrollY / 100 *
                // 255; for example, scrollY 50 gives 0.5 * 255 = 127.5, which is cast to 127. Past
                // 100 px the bar switches to the solid primary color and shows the title and the
                // small avatar.
                if (scrollY <= 100) {
                    float scale = (float) scrollY / 100;
                    float alpha = (255 * scale);
                    rlTitle.setBackgroundColor(Color.argb((int) alpha, 49, 194, 124));
                    tvTitle.setVisibility(View.GONE);
                    ivUserHead.setVisibility(View.GONE);
                } else {
                    rlTitle.setBackgroundResource(R.color.colorPrimary);
                    tvTitle.setVisibility(View.VISIBLE);
                    ivUserHead.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Shared listener for most rows; it remembers the clicked view for the replay after login.
     */
    class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            // Must be recorded before dispatch so that onLoginEvent can replay this view if the
            // click only triggered a login.
            lastClickView = v;
            clickHandler(v);
        }
    }
}
