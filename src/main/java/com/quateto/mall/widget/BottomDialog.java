/*
 * Wraps a Dialog pinned to the bottom of the screen at full width. The Dialog and its content are
 * created on the first show, while window gravity, animation, padding and size are reapplied on
 * every show.
 */
package com.quateto.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quateto.mall.R;

public class BottomDialog {

    private Context context;

    private Dialog dialog;

    private View view;

    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public BottomDialog(Context context, View contentView) {
        this.context = context;
        this.view = contentView;
    }

    public BottomDialog show() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.Theme_Light_Dialog);
            // Content is set only at creation, so setView after the first show no longer changes
            // what is displayed.
            dialog.setContentView(view);
        }

        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = height; // 高度
        window.setAttributes(lp);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public BottomDialog setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Takes effect on the next show; the default is MATCH_PARENT.
     */
    public BottomDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public View getView() {
        return view;
    }

    /**
     * Requires show to have run, because the dialog is created there.
     */
    public void dismiss(){
        dialog.dismiss();
    }
}
