/*
 * Base popup preset to full width, content height, a white background and dismissal on outside
 * touch.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quateto.mall.R;

public class BaseCustomPop extends PopupWindow {

    public BaseCustomPop(Context context){
        super(context);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.setOutsideTouchable(true);
    }

    public void setAnimBottomToTop(boolean isShow){
        // Passing false leaves any animation style already set untouched rather than clearing it.
        if(isShow){
            this.setAnimationStyle(R.style.pop_window_anim);
        }
    }
}
