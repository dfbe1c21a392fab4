/*
 * Builds a two-button message dialog whose cancel button dismisses it, while the caller wires the
 * confirm action through getSureBtn. The constructor inflates the layout into the parent's frame
 * and hides the title until setTitle supplies one. Setters return the dialog so calls can be
 * chained.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quateto.mall.R;

public class MsgTwoBtnDialog extends TwoBtnDialog {
    private TextView txt_cancel,txt_sure,txt_title,txt_content;
    public MsgTwoBtnDialog(@NonNull Context context) {
        super(context);
        setFrameContent(getLayoutInflater().inflate(R.layout.msg_two_btn_dialog_layout,null));
        txt_title = findViewById(R.id.txt_title);
        txt_content = findViewById(R.id.txt_content);
        txt_title.setVisibility(View.GONE);
        txt_cancel = findViewById(R.id.txt_cancel);
        txt_sure = findViewById(R.id.txt_sure);
        txt_cancel.setOnClickListener(v -> dismiss());
    }

    /**
     * A null or empty title hides the title row, so the dialog can return to having no title.
     */
    public MsgTwoBtnDialog setTitle(String title){

        if (!TextUtils.isEmpty(title)){
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText(title);
        }else {
            txt_title.setVisibility(View.GONE);
        }
        return this;
    }
    public MsgTwoBtnDialog setContent(String content){
        txt_content.setText(content);
        return this;
    }
    public TextView getSureBtn(){
        return txt_sure;
    }
    public TextView getCancelBtn(){return txt_cancel;}
}
