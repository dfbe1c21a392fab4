/*
 * Dialog with a content slot and a single confirm button: the constructor inflates the layout and
 * finds both views, setFrameLayout swaps what the slot holds, and the button dismisses until
 * setSureClickListener replaces that handler.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quateto.mall.R;

/**
 * 一个按钮的对话框（MsgOneBtnDialog、LotteryResultDialog 的基类）：子类用 setFrameLayout 放入内容，
 * 下方一个确定按钮，默认点击关闭对话框。
 */
public class OneButtonDialog extends NormalCustomDialog {

    private FrameLayout frame_content;
    private TextView txt_sure;

    public OneButtonDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.widget_one_btn_dialog);
        frame_content = findViewById(R.id.one_btn_frame);
        txt_sure = findViewById(R.id.one_btn_sure);
        // This default only dismisses; a listener set later replaces it, so that listener must
        // call dismiss itself if the dialog should close.
        txt_sure.setOnClickListener(v -> dismiss());
    }

    /**
     * 放入对话框的内容
     */
    public void setFrameLayout(View view) {
        // Clearing first keeps the slot to one child, so calling this again swaps the content
        // instead of stacking views.
        frame_content.removeAllViews();
        frame_content.addView(view);
    }

    public void setSureText(String text) {
        txt_sure.setText(text);
    }

    public void setSureClickListener(View.OnClickListener listener) {
        txt_sure.setOnClickListener(listener);
    }
}
