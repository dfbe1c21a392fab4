/*
 * Dialog for entering an exact quantity and a remark for one goods item, prefilled from that item.
 * OK rejects quantities with more than two decimal places. Otherwise it calls the
 * OnOkClickListener, which reads the input through getResult and decides itself whether to
 * dismiss. Cancel just closes the dialog. Views are bound in onCreate, so they exist only after
 * the first show.
 */
package com.quateto.mall.activity.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.model.Goods;
import com.quateto.mall.widget.NoEmojiEditText;
import com.quateto.util.StringUtils;

import org.apache.commons.lang3.math.NumberUtils;

public class EditDialog extends Dialog {


    @BindView(R.id.btn_cancel)
    TextView btn_cancel;

    @BindView(R.id.btn_ok)
    TextView btn_ok;

    @BindView(R.id.et_quantity)
    EditText et_quantity;//数量

    @BindView(R.id.et_remark)
    NoEmojiEditText et_remark; //备注
    private Context context;
    private Goods goods;


    private OnOkClickListener onOkListener;
    /**
     * Only stores the goods; no views exist until onCreate.
     */
    public EditDialog(Context context, Goods goods) {
        super(context);
        this.context = context;
        this.goods = goods;
    }

    public void setOnOkListener(OnOkClickListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    /**
     * Returns null until onCreate has bound the views.
     */
    public EditText getEditText(){

        return et_quantity;
     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_edit);
        // Binding has to follow setContentView so the ids can be found.
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {

        et_quantity.setText(goods.getQuantity()+"");
        et_remark.setText(goods.getRemark());
        // Selecting the prefilled value lets the first keystroke replace it.
        et_quantity.selectAll();
        et_quantity.setInputType(8194);
        et_quantity.setFocusable(true);
        et_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString().trim();
                if(StringUtils.isEmpty(num)){
                    return;
                }

                if(!NumberUtils.isNumber(num)){
                    return;
                }

            }
        });

    }

    @OnClick({R.id.btn_ok,R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.btn_ok:
                String num = et_quantity.getText().toString().trim();
                //验证数字不能超过两位小数
                String[] sto=num.split("\\.");
                if (sto.length==2){
                   if (sto[1].length() >2){
                       BaseApplication.showToast("输入的数量请保留两位小数");
                       return;
                   }
                }
                if (num == null){
                   return;
                }
                // OK never dismisses; the listener must call dismiss itself.
                if (onOkListener!=null){
                    onOkListener.onOkClick();
                }
                break;
            case R.id.btn_cancel:
                    // Closes only if still showing.
                    if (isShowing()){
                        super.dismiss();
                    }
                break;
        }
    }
    /**
     * Returns trimmed quantity under key 1 and trimmed remark under key 2, or null when the
     * quantity is empty, so callers check for null first.
     */
    public SparseArray<String>getResult(){
        SparseArray<String> result=new SparseArray<>();
         String num = et_quantity.getText().toString().trim();
         if (StringUtils.isNotEmpty(num)){
             String remark =  et_remark.getText().toString().trim();
             result.append(1,num);
             result.append(2,remark);
             return result;
         }else {
            return null;
         }

    }
    public interface OnOkClickListener{
      void onOkClick();
    }

}
