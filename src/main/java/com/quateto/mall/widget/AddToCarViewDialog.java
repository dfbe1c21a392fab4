/*
 * Dialog built on TwoBtnDialog that holds a count field and a remark field; AddToCarView fills
 * them before showing and reads them back on confirm.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quateto.mall.R;
import com.quateto.mall.util.MathUtil;

public class AddToCarViewDialog extends TwoBtnDialog {

    private EditText edit_count;
    private EditText edit_remark;

    public AddToCarViewDialog(@NonNull Context context) {
        super(context);
        // Inflated without a parent and handed to the base dialog as its frame content.
        View view = getLayoutInflater().inflate(R.layout.add_to_car_view_dialog,null);
        edit_count = view.findViewById(R.id.edit_count);
        edit_remark = view.findViewById(R.id.edit_remark);
        setFrameContent(view);
    }

    /**
     * Returns the field's live Editable, not a copy of the text.
     */
    public Editable getCount(){
        return edit_count.getText();
    }

    public Editable getRemark(){
        return edit_remark.getText();
    }

    public void setCount(double count){
        // Zero or negative shows an empty field; otherwise the cursor goes to the end of the text.
        if(count>0){
            edit_count.setText(""+MathUtil.getIntegral(count));
            edit_count.setSelection(edit_count.getText().length());
        }else {
            edit_count.setText("");
        }
    }

    public void setRemark(String remark){
        if(!TextUtils.isEmpty(remark)){
            edit_remark.setText(remark);
            edit_remark.setSelection(edit_remark.getText().length());
        }else {
            edit_remark.setText("");
        }
    }
}
