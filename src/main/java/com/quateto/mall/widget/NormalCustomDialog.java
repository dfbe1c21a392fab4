package com.quateto.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.quateto.mall.R;

/**
 * 居中对话框的基类（TwoBtnDialog、DownloadProgressDialog 等）：无标题、圆角白底，宽度为屏幕的 5/6。
 * 子类在构造里 setContentView。
 */
public class NormalCustomDialog extends Dialog {

    public NormalCustomDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        getWindow().setBackgroundDrawableResource(R.drawable.custom_dialog_bg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A floating window is reset to wrap_content when its decor is installed, so the width is
        // applied here, once the content is in place.
        int width = getContext().getResources().getDisplayMetrics().widthPixels * 5 / 6;
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
