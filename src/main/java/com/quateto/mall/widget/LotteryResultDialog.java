/*
 * Shows a lottery result inside a one-button dialog, with a message and the prize image.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quateto.mall.R;
import com.quateto.mall.model.LotteryInfoBean;

public class LotteryResultDialog extends OneButtonDialog {
    private TextView txt_result;
    private ImageView img_result;

    public LotteryResultDialog(@NonNull Context context) {
        super(context);
        setFrameLayout(LayoutInflater.from(context).inflate(R.layout.lottery_result_dialog_layout,null));
        txt_result = findViewById(R.id.txt_result);
        img_result = findViewById(R.id.img_result);
    }

    public void setResultBean(LotteryInfoBean.PrizesBean prizesBean){
        // A null prize, or one with id 0, counts as no win and shows the try-again text; otherwise
        // the congratulation text ends with the prize name.
        if(prizesBean == null || prizesBean.getId() == 0){
            txt_result.setText("未抽中，请再接再厉");
        }else{
            txt_result.setText("恭喜你抽中了"+prizesBean.getName());
        }
        // The image is loaded for any non-null prize, including one with id 0.
        if(prizesBean != null){
            Glide.with(getContext()).load(prizesBean.getImg()).into(img_result);
        }
    }

}
