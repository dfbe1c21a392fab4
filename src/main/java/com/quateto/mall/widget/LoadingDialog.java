/*
 * Shows a loading dialog whose message can be changed while it is open. Touches outside do not
 * dismiss it, though the back key still cancels it by default.
 */
package com.quateto.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.quateto.mall.R;

public class LoadingDialog extends Dialog {
    private TextView txt;
    public LoadingDialog(@NonNull Context context,String content) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.loading_dialog_layout);
        setCanceledOnTouchOutside(false);
        txt = findViewById(R.id.txt);
        txt.setText(content);
    }

    public void setText(String text){
        txt.setText(text);
    }

}
