/*
 * Dialog that collects a free-text remark: the constructor inflates the layout, binds the views,
 * sizes the window and wires both buttons, and setRemark can prefill the text. Confirming hands
 * the text to ClickSureListener and dismisses; cancelling dismisses without calling it.
 */
package com.quateto.mall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;

public class RemarkDialog extends Dialog {

    @BindView(R.id.edit_content)
    EditText edit_content;


    @BindView(R.id.txt_cancel)
    TextView txt_cancel;

    @BindView(R.id.txt_sure)
    TextView txt_sure;

    public RemarkDialog(@NonNull Context context, ClickSureListener listener) {
        super(context, R.style.CustomDialog);
        // The content view must be set before binding, because binding looks the three views up by
        // id inside it.
        setContentView(R.layout.remark_dialog_layout);
        ButterKnife.bind(this);
        // The context must be an Activity; any other Context makes this cast throw.
        WindowManager wm = ((Activity) context).getWindowManager();
        Display d = wm.getDefaultDisplay();
        // The width below is multiplied before it is divided, so a 1000 px display gives 5000 / 6
        // = 833 px.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置宽度为屏幕的5/6
        lp.width = d.getWidth() * 5 / 6;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.drawable.custom_dialog_bg);
        txt_cancel.setOnClickListener(view -> dismiss());
        txt_sure.setOnClickListener(view -> {
            // Empty or null text is sent as "", so the listener always receives a non-null string.
            if (!TextUtils.isEmpty(edit_content.getText())) {
                listener.getRemark(edit_content.getText().toString());
            } else {
                listener.getRemark("");
            }
            dismiss();
        });
    }

    public void setRemark(String remark){
        edit_content.setText(remark);
    }



    public interface ClickSureListener {
        void getRemark(String remark);
    }

}
