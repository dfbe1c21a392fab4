/*
 * Shows a day/hour/minute/second countdown as four number fields, each followed by a suffix label,
 * all styled from XML attributes. The constructors funnel into init, which first reads the
 * attributes into fields through handleTypedArray and then inflates the layout and applies those
 * fields to each number and suffix view. start builds a CustomCountDownTimer with a 1000 ms
 * interval: its ticks go to updateShow, which splits the remaining milliseconds into the four
 * fields, and its finish calls the end listener if one is set. stop, pause and restart act on the
 * current timer and do nothing before the first start, and detaching the view stops the timer.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CustomCountDownTimer;

import com.quateto.mall.R;

import java.util.Formatter;
import java.util.Locale;

public class CustomCountDownView extends FrameLayout {

    private TextView mDayTv;
    private TextView mHourTv;
    private TextView mMinuteTv;
    private TextView mSecondTv;

    /**
     * Holds the one timer that drives the fields; start replaces it, and stop, pause and restart
     * reach it through this field.
     */
    private CustomCountDownTimer mCustomCountDownTimer;

    private String mDaySuffix;
    private String mHourSuffix;
    private String mMinuteSuffix;
    private String mSecondSuffix;

    private int mSuffixTextColor;
    /**
     * Text sizes are kept in sp, not pixels, because init applies them with COMPLEX_UNIT_SP.
     */
    private float mSuffixTextSize;

    private int mTimeTextColor;
    private int mTimeBg;
    private float mTimeTextSize;

    private boolean mIsShowTimeBg;

    public CustomCountDownView(Context context) {
        this(context, null);
    }

    public CustomCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Must run before the views are styled, since it fills the color, size, suffix and
        // background fields that the steps below read. With no attributes the fields keep their
        // Java defaults (0, 0f, null, false).
        handleTypedArray(context, attrs);

        View root = LayoutInflater.from(context)
                .inflate(R.layout.custom_count_down_view_layout, this, true);

        mDayTv = (TextView) root.findViewById(R.id.day_tv);
        mHourTv = (TextView) root.findViewById(R.id.hour_tv);
        mMinuteTv = (TextView) root.findViewById(R.id.minute_tv);
        mSecondTv = (TextView) root.findViewById(R.id.second_tv);

        TextView daySuffixTv = (TextView) root.findViewById(R.id.day_suffix);
        TextView hourSuffixTv = (TextView) root.findViewById(R.id.hour_suffix);
        TextView minuteSuffixTv = (TextView) root.findViewById(R.id.minute_suffix);
        TextView secondSuffixTv = (TextView) root.findViewById(R.id.second_suffix);

        mDayTv.setTextColor(mTimeTextColor);
        mDayTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTimeTextSize);

        daySuffixTv.setText(mDaySuffix);
        daySuffixTv.setTextColor(mSuffixTextColor);
        daySuffixTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSuffixTextSize);

        // A resource id of 0 clears the background, so with the flag off any background the layout
        // gave the number field is removed.
        if(mIsShowTimeBg) {
            mDayTv.setBackgroundResource(mTimeBg);
        } else {
            mDayTv.setBackgroundResource(0);
        }

        mHourTv.setTextColor(mTimeTextColor);
        mHourTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTimeTextSize);

        hourSuffixTv.setText(mHourSuffix);
        hourSuffixTv.setTextColor(mSuffixTextColor);
        hourSuffixTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSuffixTextSize);

        if(mIsShowTimeBg) {
            mHourTv.setBackgroundResource(mTimeBg);
        } else {
            mHourTv.setBackgroundResource(0);
        }

        mMinuteTv.setTextColor(mTimeTextColor);
        mMinuteTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTimeTextSize);

        minuteSuffixTv.setText(mMinuteSuffix);
        minuteSuffixTv.setTextColor(mSuffixTextColor);
        minuteSuffixTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSuffixTextSize);

        if(mIsShowTimeBg) {
            mMinuteTv.setBackgroundResource(mTimeBg);
        } else {
            mMinuteTv.setBackgroundResource(0);
        }

        mSecondTv.setTextColor(mTimeTextColor);
        mSecondTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTimeTextSize);

        secondSuffixTv.setText(mSecondSuffix);
        secondSuffixTv.setTextColor(mSuffixTextColor);
        secondSuffixTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSuffixTextSize);

        if(mIsShowTimeBg) {
            mSecondTv.setBackgroundResource(mTimeBg);
        } else {
            mSecondTv.setBackgroundResource(0);
        }
    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        if(attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomCountDownView);

        mIsShowTimeBg = ta.getBoolean(R.styleable.CustomCountDownView_isShowTimeBg, false);

        mTimeBg = ta.getResourceId(R.styleable.CustomCountDownView_timeBg, 0);

        mTimeTextColor = ta.getColor(R.styleable.CustomCountDownView_timeTextColor, Color.BLACK);
        // getDimension returns pixels, so each size is divided by scaledDensity to get back to sp.
        // With scaledDensity 3, the 12 sp default becomes 36 px and then 12 again, and a 16sp
        // attribute becomes 48 px and then 16.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        mTimeTextSize = ta.getDimension(R.styleable.CustomCountDownView_timeTextSize, 12 * scaledDensity) / scaledDensity;

        mSuffixTextColor = ta.getColor(R.styleable.CustomCountDownView_suffixTextColor, Color.BLACK);
        mSuffixTextSize = ta.getDimension(R.styleable.CustomCountDownView_suffixTextSize, 12 * scaledDensity) / scaledDensity;

        mDaySuffix = ta.getString(R.styleable.CustomCountDownView_daySuffix);
        mHourSuffix = ta.getString(R.styleable.CustomCountDownView_hourSuffix);
        mMinuteSuffix = ta.getString(R.styleable.CustomCountDownView_minuteSuffix);
        mSecondSuffix = ta.getString(R.styleable.CustomCountDownView_secondSuffix);
        // Releases the TypedArray, so every value must be read above this call.
        ta.recycle();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer updates the fields once the view has left the window.
        stop();
    }

    public void start(long ms) {
        // Stops and drops any earlier timer so an earlier countdown stops writing to the same
        // fields.
        if(mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
            mCustomCountDownTimer = null;
        }
        // Ticks are requested every 1000 ms, matching the whole-second resolution of updateShow.
        // The listener is read only when the countdown finishes, so a listener set after start is
        // still called.
        mCustomCountDownTimer = new CustomCountDownTimer(ms, 1000) {
            @Override public void onTick(long ms) {
                updateShow(ms);
            }

            @Override public void onFinish() {
                if(countDownEndListener != null) {
                    countDownEndListener.end();
                }
            }
        };
        mCustomCountDownTimer.start();
    }

    public void stop() {
        if(mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
        }
    }

    public void pause() {
        if(mCustomCountDownTimer != null) {
            mCustomCountDownTimer.pause();
        }
    }

    public void restart() {
        if(mCustomCountDownTimer != null) {
            mCustomCountDownTimer.restart();
        }
    }

    private void updateShow(long ms) {
        // Each unit is the remainder below the next larger unit, divided by its own length. For
        // 90061000 ms, day is 1; the remainder 3661000 gives hour 1, 61000 gives minute 1 and 1000
        // gives second 1, shown as 01 01 01 01. Leftover milliseconds are dropped, so 1999 ms
        // shows 01 seconds.
        int day = (int) (ms / 86400000L);
        int hour = (int) ((ms % 86400000L) / 3600000L);
        int minute = (int) ((ms % 3600000L) / 60000L);
        int second = (int) ((ms % 60000L) / 1000L);

        // %02d pads to two digits but does not cut, so a count of 100 or more days shows three
        // digits.
        mDayTv.setText(new Formatter(new StringBuilder(), Locale.getDefault())
                .format("%02d", day).toString());
        mHourTv.setText(new Formatter(new StringBuilder(), Locale.getDefault())
                .format("%02d", hour).toString());
        mMinuteTv.setText(new Formatter(new StringBuilder(), Locale.getDefault())
                .format("%02d", minute).toString());
        mSecondTv.setText(new Formatter(new StringBuilder(), Locale.getDefault())
                .format("%02d", second).toString());
    }

    /**
     * Called from the timer's finish callback.
     */
    public interface CountDownEndListener {
        void end();
    }

    private CountDownEndListener countDownEndListener;

    public CountDownEndListener getCountDownEndListener() {
        return countDownEndListener;
    }

    public void setCountDownEndListener(CountDownEndListener countDownEndListener) {
        this.countDownEndListener = countDownEndListener;
    }
}
