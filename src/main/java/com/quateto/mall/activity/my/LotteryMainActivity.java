/*
 * Runs the lottery screen: it loads the current draw's prizes, free draws, balance and notices
 * from the server and shows them on a LotteryView wheel and a scrolling danmaku strip. It sends
 * one draw request at a time. A wheel tap first passes local guards. The server's draw result then
 * updates the cached lotteryInfoBean, is handed to the wheel, and starts the wheel's animation.
 * The wheel's endLottery callback clears the busy flag and shows the prize dialog. The isAnimating
 * flag is shared by the wheel callback and the button handler, lotteryInfoBean stays null until
 * the first load succeeds, and a LoginEvent from EventBus triggers a fresh load.
 */
package com.quateto.mall.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.R;
import com.quateto.mall.activity.NormalBaseActivity;
import com.quateto.mall.event.LoginEvent;
import com.quateto.mall.exception.HttpResponseException;
import com.quateto.mall.model.LotteryInfoBean;
import com.quateto.mall.model.LotteryResultBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.StatusBarUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.LotteryResultDialog;
import com.quateto.mall.widget.LotteryView;
import com.quateto.mall.widget.MsgOneBtnDialog;
import com.quateto.mall.widget.MsgTwoBtnDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抽奖 主界面
 */
public class LotteryMainActivity extends NormalBaseActivity implements View.OnClickListener {

    /**
     * Each bound field is filled by ButterKnife.bind in onCreate, so all of them are null until
     * that call.
     */
    @BindView(R.id.txt_head_title)
    TextView txt_head_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.lottery_view)
    LotteryView lottery_view;
    @BindView(R.id.btn_lottery_rule)
    Button btn_lottery_rule;
    @BindView(R.id.btn_lottery_record)
    Button btn_lottery_record;
    @BindView(R.id.btn_get_money)
    Button btn_get_money;
    @BindView(R.id.btn_go_gift)
    Button btn_go_gift;
    @BindView(R.id.txt_surplus_money)
    TextView txt_surplus_money;
    @BindView(R.id.txt_remain_times)
    TextView txt_remain_times;
    @BindView(R.id.danmu_view)
    DanmakuView danmu_view;

    /**
     * Passes no extras; the screen fetches everything it shows from the server in onCreate.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LotteryMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created only when loadLotteryInfo finds no login; receiveLoginEvent dismisses it if it
     * exists before loading again.
     */
    private MsgTwoBtnDialog goLoginDialog;

    /**
     * True while a draw request is pending or the wheel animation runs. It is set when a draw
     * request is sent, and cleared on a request error or in endLottery. While it is true, wheel taps and all four
     * buttons are refused with the same toast.
     */
    boolean isAnimating = false;

    /**
     * Set once by setDanmuData; while it is non-null no second ticker is started, and onDestroy
     * disposes it.
     */
    private Disposable danmuDisposable;

    /**
     * Holds the most recent draw request so onDestroy can dispose it and its callbacks no longer
     * touch the views.
     */
    private Disposable lotteryDisposable;

    /**
     * Null until the first info load succeeds; each draw result overwrites its free draws, balance
     * and notices in place instead of reloading it.
     */
    LotteryInfoBean lotteryInfoBean;
    /**
     * Set by matching the drawn prize id against the loaded prizes; if no id matches, it keeps its
     * previous value, which is null before the first match.
     */
    LotteryInfoBean.PrizesBean resultPrize;
    /**
     * Created on the first endLottery and reused for later draws.
     */
    LotteryResultDialog resultDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_main);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Must run after setContentView and before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        // Registered before the first load so a LoginEvent can reach receiveLoginEvent; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initView();
        loadLotteryInfo();
    }

    private void initView() {
        txt_head_title.setText("抽奖");
        img_back.setOnClickListener(view -> finish());
        btn_lottery_rule.setOnClickListener(this);
        btn_lottery_record.setOnClickListener(this);
        btn_get_money.setOnClickListener(this);
        btn_go_gift.setOnClickListener(this);
        // Guard order for a draw: in progress, logged in, activity loaded, then a free draw or
        // balance against cost. Only when all four pass is a request sent.
        lottery_view.setLotteryViewCallBack(new LotteryView.LotteryViewCallBack() {
            @Override
            @SuppressLint("CheckResult")
            public void clickStartLottery() {
                if (isAnimating) {
                    showShortToast("抽奖中，请耐心等待");
                    return;
                }
                if (!SPUtil.isLogin()) {
                    SPUtil.login(LotteryMainActivity.this);
                    return;
                }
                if (null == lotteryInfoBean) {
                    showShortToast("当前没有抽奖活动");
                    return;
                }
                // A check against the locally cached free draws and balance only. The server result
                // decides the real outcome.
                if (lotteryInfoBean.getRemaining_times() <= 0
                        && lotteryInfoBean.getMember_account_balance() < lotteryInfoBean.getActivity_cost()) {
                    showShortToast("菜金不足以参加抽奖");
                    return;
                }
                // Raised before the request goes out, so taps during the network wait are refused
                // as well as taps during the animation.
                isAnimating = true;
                lotteryDisposable = HttpRequest.getHttpService()
                        .getLotteryResult(lotteryInfoBean.getActivity_id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new ResponseTransform.ResponseFunction())
                        .subscribe(result -> {
                            // The response arrives as text and is parsed by fastjson into the draw
                            // result.
                            LotteryResultBean lotteryResultBean = JSON.parseObject(result, LotteryResultBean.class);
                            int prizeId = lotteryResultBean.getPrize_id();
                            // Linear search by id, e.g. prize ids 3, 7, 9 and prize_id 7 stop at
                            // index 1 and pick the second prize.
                            for (int i = 0; i < lotteryInfoBean.getPrizes().size(); i++) {
                                if (lotteryInfoBean.getPrizes().get(i).getId() == prizeId) {
                                    resultPrize = lotteryInfoBean.getPrizes().get(i);
                                    break;
                                }
                            }
                            // The counters are replaced with the server's values rather than
                            // decremented locally, so the display follows the server even if the
                            // local guard was out of date.
                            lotteryInfoBean.setRemaining_times(lotteryResultBean.getRemaining_times());
                            lotteryInfoBean.setMember_account_balance(lotteryResultBean.getMember_account_balance());
                            lotteryInfoBean.setNotices(lotteryResultBean.getNotices());
                            refreshTxtSurplus();
                            // The result is handed over before startAnim; endLottery is the
                            // wheel's call back afterwards.
                            lottery_view.setResultBean(lotteryResultBean);
                            lottery_view.startAnim();
                            isAnimating = true;
                        }, throwable -> {
                            // Clearing the flag on failure lets the wheel and buttons be used
                            // again; no animation runs, so endLottery will not clear it.
                            isAnimating = false;
                            showLongToast(throwable.getMessage());
                        });
            }

            @Override
            public void endLottery() {
                isAnimating = false;
                // Starts the notice ticker here only if none is running yet, for example when the
                // first load had no notices but this draw returned some.
                setDanmuData();
                if (null == resultDialog) {
                    resultDialog = new LotteryResultDialog(LotteryMainActivity.this);
                    resultDialog.setSureClickListener(view -> resultDialog.dismiss());
                }
                resultDialog.setResultBean(resultPrize);
                resultDialog.show();
            }
        });
        // Items of type 6, the type addDanmaku creates, are limited to 4 lines, and overlap is
        // prevented for type 6 and fixed-top items. Duplicate merging is off and scrolling runs at
        // speed factor 2.
        danmakuContext = DanmakuContext.create();
        HashMap<Integer, Integer> maxLinePair = new HashMap<>(); //设置最大显示行数
        maxLinePair.put(6, 4);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(); //设置是否禁止重叠
        overlappingEnablePair.put(6, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        danmakuContext.setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(2)
                .setMaximumLines(maxLinePair)
                .preventOverlapping(overlappingEnablePair);
        danmu_view.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // The view starts drawing once preparation completes; the other three callbacks do
                // nothing.
                danmu_view.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {

            }
        });
        // The parser yields an empty collection, so the strip starts blank and every item comes
        // from addDanmaku.
        danmu_view.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        }, danmakuContext);
    }


    /**
     * Assigned in initView; addDanmaku reads its factory, so no item can be added before initView
     * runs.
     */
    private DanmakuContext danmakuContext;

    /**
     * Creates one type 6 item with 10dp padding, 16dp white text and the view's current time, so
     * it enters at once. The factory may return null, in which case nothing is added.
     */
    private void addDanmaku(String content) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(6);
        if (null == danmaku) {
            return;
        }
        danmaku.text = content;
        danmaku.padding = (int) UIUtil.dp2px(10);
        danmaku.textSize = UIUtil.dp2px(16);
        danmaku.textColor = Color.WHITE;
        danmaku.setTime(danmu_view.getCurrentTime());
        danmu_view.addDanmaku(danmaku);
    }

    /**
     * Builds a separate config with right-to-left scrolling limited to 5 lines, speed and text
     * scale 1.2, margin 40 and style arguments 2 and 3; initView builds its own context instead.
     */
    private DanmakuContext getDanmakuContext() {
        Map<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);
        Map<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        DanmakuContext config = DanmakuContext.create();
        config.setDanmakuStyle(2, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);
        return config;
    }

    private BaseDanmakuParser getDefaultDanmakuParser() {
        return new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    @SuppressLint("CheckResult")
    private void loadLotteryInfo() {
        // Without a login, no request is sent. The dialog's confirm button opens login, and
        // receiveLoginEvent later closes the dialog and calls this method again.
        if (!SPUtil.isLogin()) {
            goLoginDialog = new MsgTwoBtnDialog(this);
            goLoginDialog.setContent("尚未登录，现在去登录")
                    .setCancelBtnText("取消")
                    .setSureBtnText("去登录")
                    .setClickCancelListener(view -> goLoginDialog.dismiss())
                    .setClickSureListener(view -> SPUtil.login(LotteryMainActivity.this))
                    .show();
            return;
        }
        HttpRequest.getHttpService().getLotteryInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(lotteryInfo -> {
                    lotteryInfoBean = JSON.parseObject(lotteryInfo, LotteryInfoBean.class);
                    // INVISIBLE rather than GONE keeps the button's space in the layout when there
                    // is no description.
                    if (TextUtils.isEmpty(lotteryInfoBean.getActivity_description())) {
                        btn_lottery_rule.setVisibility(View.INVISIBLE);
                    } else {
                        btn_lottery_rule.setVisibility(View.VISIBLE);
                    }
                    // Texts and notices are set from the new bean before the wheel receives it.
                    refreshTxtSurplus();
                    setDanmuData();
                    lottery_view.setInfoBean(lotteryInfoBean);
                }, throwable -> {
                    String msg = throwable.getMessage();
                    if (throwable instanceof HttpResponseException) {
                        // Response code 901000 gets a dialog that an outside touch cannot close,
                        // and its only button closes this screen too; every other error, HTTP or
                        // not, only shows its message.
                        if (((HttpResponseException) throwable).getResponseCode() == 901000) {
                            MsgOneBtnDialog msgOneBtnDialog = new MsgOneBtnDialog(this, "抽奖活动已结束");
                            msgOneBtnDialog.setCanceledOnTouchOutside(false);
                            msgOneBtnDialog.setSureText("下次关注");
                            msgOneBtnDialog.setSureClickListener(view -> {
                                msgOneBtnDialog.dismiss();
                                finish();
                            });
                            msgOneBtnDialog.show();
                        } else {
                            showLongToast(msg);
                        }
                    } else {
                        showLongToast(msg);
                    }
                });
    }

    /**
     * Ticks immediately and then every 200 ms, adding one notice per tick. The index cycles
     * through the list: with 3 notices, ticks 0 to 4 pick 0, 1, 2, 0, 1. The ticker keeps reading
     * the list reference it took when it started. It requires lotteryInfoBean to be loaded.
     */
    @SuppressLint("CheckResult")
    final void setDanmuData() {
        List<String> noticeList = lotteryInfoBean.getNotices();
        if (null != noticeList && noticeList.size() > 0 && null == danmuDisposable) {
            danmuDisposable = Observable.interval(0, 200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> addDanmaku(noticeList.get((int) (result % noticeList.size()))));
        }
    }

    private boolean changeNotices = false;

    /**
     * The balance is always shown, formatted by MathUtil.getIntegral, while the free-draw line is
     * shown only for a count above zero, e.g. 2 shows the count and 0 hides the line with GONE.
     */
    final void refreshTxtSurplus() {
        txt_surplus_money.setText("菜金可用余额：" + MathUtil.getIntegral(lotteryInfoBean.getMember_account_balance()));
        if (lotteryInfoBean.getRemaining_times() > 0) {
            txt_remain_times.setVisibility(View.VISIBLE);
            txt_remain_times.setText("免费抽奖次数：" + lotteryInfoBean.getRemaining_times());
        } else {
            txt_remain_times.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so it can dismiss the dialog and start the load directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginEvent(LoginEvent event) {
        if (null != goLoginDialog) {
            goLoginDialog.dismiss();
        }
        loadLotteryInfo();
    }

    @Override
    public void onClick(View view) {
        // Applies the same busy guard as the wheel to all four buttons before any button-specific
        // check.
        if (isAnimating) {
            showShortToast("抽奖中，请耐心等待");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_lottery_rule:
                if (!SPUtil.isLogin()) {
                    SPUtil.login(LotteryMainActivity.this);
                    return;
                }
                Intent intent = new Intent(LotteryMainActivity.this, LotteryDescActivity.class);
                intent.putExtra("desc", lotteryInfoBean.getActivity_description());
                startActivity(intent);
                break;
            case R.id.btn_lottery_record:
                if (!SPUtil.isLogin()) {
                    SPUtil.login(LotteryMainActivity.this);
                    return;
                }
                // false keeps the record screen's link back to this screen hidden.
                LotteryRecordActivity.startActivity(this, false);
                break;
            case R.id.btn_get_money:
                // This is the only button that is handled without a login check.
                returnHome();
                break;
            case R.id.btn_go_gift:
                if (!SPUtil.isLogin()) {
                    SPUtil.login(LotteryMainActivity.this);
                    return;
                }
                GoodsMoneyActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a prepared view that onPause actually paused.
        if (danmu_view != null && danmu_view.isPrepared() && danmu_view.isPaused()) {
            danmu_view.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (danmu_view != null && danmu_view.isPrepared()) {
            danmu_view.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The draw request is disposed first so its result cannot update views being torn down.
        if (null != lotteryDisposable && !lotteryDisposable.isDisposed()) {
            lotteryDisposable.dispose();
        }
        lottery_view.destroyView();
        // The ticker stops before the view is released, so addDanmaku is not called on a released
        // view. Setting danmu_view to null makes the null checks in onResume and onPause skip it.
        if (null != danmuDisposable && !danmuDisposable.isDisposed()) {
            danmuDisposable.dispose();
        }
        if (danmu_view != null) {
            danmu_view.release();
            danmu_view = null;
        }
        EventBus.getDefault().unregister(this);
    }

}
