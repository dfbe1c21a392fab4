/*
 * Shows a text message in a dialog whose single confirm button closes it. ButterKnife fills the
 * view fields from the inflated layout before the text and click handler are set.
 */
package com.quateto.mall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;

public class DeliveryInfoDialog extends Dialog {
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_sure)
    TextView txt_sure;
    public DeliveryInfoDialog(@NonNull Context context,String content) {
        super(context,R.style.CustomDialog);
        setContentView(R.layout.delivery_info_dialog_layout);
        ButterKnife.bind(this);
        DeliveryInfoDialog dialog = this;
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a display 1080 pixels wide gives a dialog width of 900 pixels, since the
        // integer division truncates.
        lp.width = display.getWidth() * 5 / 6; //设置宽度
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.drawable.custom_dialog_bg);
        txt_content.setText(content);
        txt_sure.setOnClickListener(v->{
            dialog.dismiss();
        });
    }
}
