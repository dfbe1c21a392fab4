/*
 * Shows one message in a one-button dialog: the constructor inflates the message layout, passes it
 * to the parent as its frame, then fills the text view with content.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.quateto.mall.R;

public class MsgOneBtnDialog extends OneButtonDialog {

    private TextView txt_content;

    public MsgOneBtnDialog(@NonNull Context context, String content) {
        super(context);
        setFrameLayout(getLayoutInflater().inflate(R.layout.msg_one_btn_dialog_layout, null));
        txt_content  =findViewById(R.id.txt_content);
        txt_content.setText(content);
    }

}
