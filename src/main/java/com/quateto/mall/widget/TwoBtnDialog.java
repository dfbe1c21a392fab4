/*
 * Shows a dialog with a custom content area and two text buttons, built on NormalCustomDialog. The
 * constructor inflates the layout and finds the content frame and both buttons. The button setters
 * return the dialog so calls can be chained, and setFrameContent puts a caller's view into the
 * frame.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quateto.mall.R;

/**
 * 备注：两个按钮的对话框
 */
public class TwoBtnDialog extends NormalCustomDialog {

    private FrameLayout frame_content;
    private TextView txt_cancel, txt_sure;

    public TwoBtnDialog(@NonNull Context context) {
        super(context);

        // The three lookups below rely on the layout being set first; run before setContentView,
        // findViewById would find nothing in the dialog.
        setContentView(getLayoutInflater().inflate(R.layout.two_btn_dialog_layout, null));
        frame_content = findViewById(R.id.frame_content);
        txt_cancel = findViewById(R.id.txt_cancel);
        txt_sure = findViewById(R.id.txt_sure);
    }

    /**
     * 给取消按钮设置点击事件
     */
    public TwoBtnDialog setClickCancelListener(View.OnClickListener listener) {

        txt_cancel.setOnClickListener(listener);
        return this;
    }

    /**
     * 给确定按钮设置点击事件
     */
    public TwoBtnDialog setClickSureListener(View.OnClickListener listener) {

        txt_sure.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置取消按钮的文本
     */
    public TwoBtnDialog setCancelBtnText(String text) {

        txt_cancel.setText(text);
        return this;
    }

    /**
     * 设置确定按钮的文本
     */
    public TwoBtnDialog setSureBtnText(String text) {

        txt_sure.setText(text);
        return this;
    }

    /**
     * 在一个FrameLayout里面添加自定义的View
     */
    public void setFrameContent(View view) {

        // addView appends rather than replaces, so calling this twice stacks both views in the
        // FrameLayout, the later one drawn on top.
        frame_content.addView(view);
    }
}
