/*
 * Button that, after countingDown, turns unclickable and shows a seconds countdown that ends by
 * restoring its original text and colors. The countdown runs on a Handler bound to the creating
 * thread, posting one runnable per second that decrements countingDownLeft and rewrites the label.
 * Colors are resolved from resource ids when set and applied on the next countingDown, restore or
 * setEnabled call.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.quateto.mall.R;

public class CountingButton extends AppCompatButton {

    private String defaultText;
    private int normalBackgroundColor = 0;
    private int countingBackgroundColor = 0;
    private int normalTextColor = getResources().getColor(R.color._009944);
    private int countingTextColor = getResources().getColor(R.color._009944);
    private int disabledTextColor = getResources().getColor(R.color.icon_gray);
    private int countingDownLeft = 0;
    /**
     * Starting value in seconds; nothing here changes it.
     */
    private int countingDown = 60;

    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, fifty-nine ticks lower the label to 1 and the sixtieth restores,
            // about 60 seconds in all.
            if (countingDownLeft <= 1) {
                handler.removeCallbacks(this);
                restore();
            } else {
                countingDownLeft--;
                setText(String.valueOf(countingDownLeft) + "秒后重发");
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public CountingButton(Context context) {
        this(context, null);
    }

    public CountingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The label from the layout or constructor is captured once here and brought back by
        // restore.
        defaultText = getText().toString();
        setBackgroundColor(normalBackgroundColor);
        if(isEnabled()){
            setTextColor(normalTextColor);
        }else {
            setTextColor(disabledTextColor);
        }
    }

    public void countingDown() {
        countingDownLeft = countingDown;
        // Clickable is turned off rather than enabled, so the text keeps the counting color and
        // not the disabled one.
        setClickable(false);
        setBackgroundColor(countingBackgroundColor);
        setTextColor(countingTextColor);
        setText(String.valueOf(countingDownLeft) + "秒后重发");
        handler.postDelayed(runnable, 1000L);
    }

    public void restore() {
        setText(defaultText);
        setBackgroundColor(normalBackgroundColor);
        setTextColor(normalTextColor);
        setClickable(true);
        countingDownLeft = 0;
    }

    public void setNormalBackgroundColor(@ColorRes int normalBackgroundColor) {
        this.normalBackgroundColor = getResources().getColor(normalBackgroundColor);
    }

    public void setCountingBackgroundColor(@ColorRes int countingBackgroundColor) {
        this.countingBackgroundColor = getResources().getColor(countingBackgroundColor);
    }

    public void setNormalTextColor(@ColorRes int normalTextColor) {
        this.normalTextColor = getResources().getColor(normalTextColor);
    }

    public void setCountingTextColor(@ColorRes int countingTextColor) {
        this.countingTextColor = getResources().getColor(countingTextColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending ticks once detached; the label is not restored then.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled state only picks between the normal and disabled text colors.
        if(enabled){
            setTextColor(normalTextColor);
        }else {
            setTextColor(disabledTextColor);
        }
    }
}
