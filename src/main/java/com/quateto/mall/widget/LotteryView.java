/*
 * Draws a square lottery board of eight prize cards, a start card and 24 lamp views, and runs the
 * spin that lands on the winning card. Construction inflates the layout, binds the views, sizes
 * the board and starts the lamp blink at once. The host then calls setInfoBean to fill the cards
 * and the price label, reacts to the clickStartLottery callback, and calls setResultBean and then
 * startAnim. When the spin ends the view reports endLottery and refreshes the price label from the
 * result. destroyView stops both the lamp timer and the spin.
 */
package com.quateto.mall.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.LotteryInfoBean;
import com.quateto.mall.model.LotteryResultBean;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.UIUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LotteryView extends LinearLayout {

    @BindView(R.id.relative_lottery_wrapper)
    RelativeLayout relative_lottery_wrapper;
    @BindView(R.id.txt_lamp_1)
    TextView txt_lamp_1;
    @BindView(R.id.txt_lamp_2)
    TextView txt_lamp_2;
    @BindView(R.id.txt_lamp_3)
    TextView txt_lamp_3;
    @BindView(R.id.txt_lamp_4)
    TextView txt_lamp_4;
    @BindView(R.id.txt_lamp_5)
    TextView txt_lamp_5;
    @BindView(R.id.txt_lamp_6)
    TextView txt_lamp_6;
    @BindView(R.id.txt_lamp_7)
    TextView txt_lamp_7;
    @BindView(R.id.txt_lamp_8)
    TextView txt_lamp_8;
    @BindView(R.id.txt_lamp_9)
    TextView txt_lamp_9;
    @BindView(R.id.txt_lamp_10)
    TextView txt_lamp_10;
    @BindView(R.id.txt_lamp_11)
    TextView txt_lamp_11;
    @BindView(R.id.txt_lamp_12)
    TextView txt_lamp_12;
    @BindView(R.id.txt_lamp_13)
    TextView txt_lamp_13;
    @BindView(R.id.txt_lamp_14)
    TextView txt_lamp_14;
    @BindView(R.id.txt_lamp_15)
    TextView txt_lamp_15;
    @BindView(R.id.txt_lamp_16)
    TextView txt_lamp_16;
    @BindView(R.id.txt_lamp_17)
    TextView txt_lamp_17;
    @BindView(R.id.txt_lamp_18)
    TextView txt_lamp_18;
    @BindView(R.id.txt_lamp_19)
    TextView txt_lamp_19;
    @BindView(R.id.txt_lamp_20)
    TextView txt_lamp_20;
    @BindView(R.id.txt_lamp_21)
    TextView txt_lamp_21;
    @BindView(R.id.txt_lamp_22)
    TextView txt_lamp_22;
    @BindView(R.id.txt_lamp_23)
    TextView txt_lamp_23;
    @BindView(R.id.txt_lamp_24)
    TextView txt_lamp_24;
    @BindView(R.id.card_start_lottery)
    CardView card_start_lottery;
    @BindView(R.id.prize_view_0)
    LotteryPrizeView prize_view_0;
    @BindView(R.id.prize_view_1)
    LotteryPrizeView prize_view_1;
    @BindView(R.id.prize_view_2)
    LotteryPrizeView prize_view_2;
    @BindView(R.id.prize_view_3)
    LotteryPrizeView prize_view_3;
    @BindView(R.id.prize_view_4)
    LotteryPrizeView prize_view_4;
    @BindView(R.id.prize_view_5)
    LotteryPrizeView prize_view_5;
    @BindView(R.id.prize_view_6)
    LotteryPrizeView prize_view_6;
    @BindView(R.id.prize_view_7)
    LotteryPrizeView prize_view_7;
    @BindView(R.id.txt_lottery_no_fee)
    TextView txt_lottery_no_fee;
    @BindView(R.id.txt_cost)
    TextView txt_cost;

    /**
     * Host hooks. clickStartLottery fires on each tap of the start card and starts nothing by
     * itself. endLottery fires from the spin animator's end listener.
     */
    public interface LotteryViewCallBack {
        void clickStartLottery();

        void endLottery();
    }

    /**
     * Optional; both callback sites check for null, so the view works without a host.
     */
    private LotteryViewCallBack lotteryViewCallBack;

    /**
     * The eight prize cards in board order. Positions 0–7 here are the values the spin highlights,
     * and prize i from setInfoBean goes to card i.
     */
    private List<LotteryPrizeView> awardCardList;
    private List<LotteryInfoBean.PrizesBean> prizes;
    /**
     * Supplies the activity cost for the price label and for the end-of-spin free check.
     */
    private LotteryInfoBean infoBean;

    /**
     * Kept for inflating the layout and loading the lamp drawables.
     */
    private Context context;

    /**
     * Built on the first startAnim and reused; each later start only resets its end value.
     */
    private ValueAnimator lotteryAnimator;
    /**
     * Latest draw result. The spin's end listener reads it, so it must be set before startAnim.
     */
    private LotteryResultBean resultBean;
    /**
     * Handle to the lamp timer started in the constructor; only destroyView disposes it.
     */
    private Disposable lampDisposable;

    //动画的重复次数
    private int repeatCount = 10;
    //重复n次后显示的prize索引
    private int lastAwardIndex = 4;

    public LotteryView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LotteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LotteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setLotteryViewCallBack(LotteryViewCallBack lotteryViewCallBack) {
        this.lotteryViewCallBack = lotteryViewCallBack;
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.lottery_view, this, true);
        // Binding has to follow inflation, and the lamp and card setup below read the bound
        // fields, so this order is required.
        ButterKnife.bind(this);

        // The board is square at 7/8 of screen width. Multiplying before dividing keeps integer
        // rounding small, e.g. 1080 px gives 945 px.
        int w = UIUtil.getScreenWidth(context) * 7 / 8;
        LayoutParams lp = new LayoutParams(relative_lottery_wrapper.getLayoutParams());
        lp.width = w;
        lp.height = w;

        relative_lottery_wrapper.setLayoutParams(lp);

        initLampView();
        initAwardCard();
        // A tap only notifies the host; the spin begins when the host calls startAnim.
        card_start_lottery.setOnClickListener(v -> {
            if (lotteryViewCallBack != null) {
                lotteryViewCallBack.clickStartLottery();
            }
        });
    }

    private void initLotteryAnim() {

        if (lotteryAnimator == null) {
            // Created with no values and a fixed 10 s duration. The accelerate-decelerate
            // interpolator makes the highlight speed up and then slow onto the last card.
            lotteryAnimator = ValueAnimator.ofInt().setDuration(10000);
            lotteryAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // Each animated integer maps to a card by mod 8, so the highlight laps the eight cards
            // in order.
            lotteryAnimator.addUpdateListener(animation -> setCardSelected(((int) animation.getAnimatedValue()) % 8));

            lotteryAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (lotteryViewCallBack != null) {
                        lotteryViewCallBack.endLottery();
                    }
                    // Uses the result's remaining count, which reflects the draw just made, not
                    // the count from setInfoBean. The next draw is free while free tries remain or
                    // the activity costs nothing.
                    if (resultBean.getRemaining_times() > 0 || infoBean.getActivity_cost() <= 0) {
                        setLotteryFree(true);
                    } else {
                        setLotteryFree(false);
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // Recomputed on every start from the current lastAwardIndex. With repeatCount 10 and index
        // 4 the values run 0..84, which is ten full laps, and 84 % 8 = 4 leaves card 4 selected
        // when the animation stops.
        lotteryAnimator.setIntValues(0, repeatCount * 8 + lastAwardIndex);

    }

    private void initAwardCard() {
        awardCardList = new ArrayList<>();
        awardCardList.add(prize_view_0);
        awardCardList.add(prize_view_1);
        awardCardList.add(prize_view_2);
        awardCardList.add(prize_view_3);
        awardCardList.add(prize_view_4);
        awardCardList.add(prize_view_5);
        awardCardList.add(prize_view_6);
        awardCardList.add(prize_view_7);
    }

    /**
     * Clears every card before selecting one, so exactly one stays highlighted; p must be 0–7.
     */
    private void setCardSelected(int p) {
        for (LotteryPrizeView cv : awardCardList) {
            cv.setSelected(false);
        }
        awardCardList.get(p).setSelected(true);
    }

    public void setInfoBean(LotteryInfoBean infoBean) {
        prizes = infoBean.getPrizes();
        this.infoBean = infoBean;
        // Card i shows prize i, so this expects at most eight prizes, the size of awardCardList.
        // Cards beyond the prize count keep whatever they showed before.
        for (int i = 0; i < prizes.size(); i++) {
            awardCardList.get(i).setPrizesBean(prizes.get(i));
        }
        // Free when free tries remain or the cost is zero or below; otherwise the cost label is
        // shown.
        if (infoBean.getRemaining_times() > 0 || infoBean.getActivity_cost() <= 0) {
            setLotteryFree(true);
        } else {
            setLotteryFree(false);
        }
    }

    /**
     * true shows the free label and hides the cost with INVISIBLE, which keeps its space. false
     * shows the tap label and the cost formatted by MathUtil.getIntegral, so infoBean must already
     * be set.
     */
    private void setLotteryFree(boolean b) {
        if (b) {
            txt_lottery_no_fee.setText("免费抽奖");
            txt_cost.setVisibility(INVISIBLE);

        } else {

            txt_lottery_no_fee.setText("点击抽奖");
            txt_cost.setText("（消耗" + MathUtil.getIntegral(infoBean.getActivity_cost()) + "菜金）");
            txt_cost.setVisibility(VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    private void initLampView() {

        List<TextView> tvs = new ArrayList<>();
        tvs.add(txt_lamp_1);
        tvs.add(txt_lamp_2);
        tvs.add(txt_lamp_3);
        tvs.add(txt_lamp_4);
        tvs.add(txt_lamp_5);
        tvs.add(txt_lamp_6);
        tvs.add(txt_lamp_7);
        tvs.add(txt_lamp_8);
        tvs.add(txt_lamp_9);
        tvs.add(txt_lamp_10);
        tvs.add(txt_lamp_11);
        tvs.add(txt_lamp_12);
        tvs.add(txt_lamp_13);
        tvs.add(txt_lamp_14);
        tvs.add(txt_lamp_15);
        tvs.add(txt_lamp_16);
        tvs.add(txt_lamp_17);
        tvs.add(txt_lamp_18);
        tvs.add(txt_lamp_19);
        tvs.add(txt_lamp_20);
        tvs.add(txt_lamp_21);
        tvs.add(txt_lamp_22);
        tvs.add(txt_lamp_23);
        tvs.add(txt_lamp_24);
        // Ticks every 400 ms and moves each emission to the main thread before views are touched.
        // Even and odd positions take opposite colours and swap on every tick, so neighbours
        // always differ: tick 0 has lamp 1 yellow and lamp 2 red, and tick 1 the reverse.
        lampDisposable = Observable.interval(400, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    for (int i = 0; i < tvs.size(); i++) {
                        if (i % 2 == 0) {
                            if (aLong % 2 == 0) {
                                tvs.get(i).setBackground(context.getResources().getDrawable(R.drawable.lottery_lamp_yellow));
                            } else {
                                tvs.get(i).setBackground(context.getResources().getDrawable(R.drawable.lottery_lamp_red));
                            }
                        } else {
                            if (aLong % 2 == 0) {
                                tvs.get(i).setBackground(context.getResources().getDrawable(R.drawable.lottery_lamp_red));
                            } else {
                                tvs.get(i).setBackground(context.getResources().getDrawable(R.drawable.lottery_lamp_yellow));
                            }
                        }
                    }
                });

    }

    public void setResultBean(LotteryResultBean resultBean) {
        // Finds the winning prize's position by id and reads prizes, so setInfoBean must come
        // first. If no id matches, lastAwardIndex keeps its previous value (4 initially) and the
        // spin lands there.
        for (int i = 0; i < prizes.size(); i++) {
            if (prizes.get(i).getId() == resultBean.getPrize_id()) {
                this.lastAwardIndex = i;
                break;
            }
        }
        this.resultBean = resultBean;
    }

    /**
     * setResultBean must run first so the end value and resultBean are current.
     */
    public void startAnim() {
        initLotteryAnim();
        lotteryAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * The host calls this when done, since the interval keeps firing until disposed. Cancelling a
     * running spin also runs the end listener, which calls endLottery.
     */
    public void destroyView() {
        if (lampDisposable != null) {
            lampDisposable.dispose();
        }
        if (lotteryAnimator != null){
            lotteryAnimator.cancel();
        }
    }
}
