/*
 * Shows one lottery prize as an image and a name on a card whose background marks whether it is
 * selected. The initial selected state comes from a boolean XML attribute, and setPrizesBean fills
 * in the image and name.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quateto.mall.R;
import com.quateto.mall.model.LotteryInfoBean;

public class LotteryPrizeView extends LinearLayout {

    @BindView(R.id.card_wrapper)
    CardView card_wrapper;
    @BindView(R.id.img_prize)
    ImageView img_prize;
    @BindView(R.id.txt_prize_name)
    TextView txt_prize_name;

    private Context context;

    public LotteryPrizeView(Context context) {
        this(context,null);
    }

    public LotteryPrizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LotteryPrizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout must be inflated before ButterKnife.bind, which looks up the bound views
        // among this view's children.
        LayoutInflater.from(context).inflate(R.layout.lottery_prize_view_layout,this,true);
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LotteryPrizeView);
        // Reads the first attribute of the LotteryPrizeView styleable, which is false when absent;
        // the array is recycled right after.
        boolean select = typedArray.getBoolean(0, false);
        typedArray.recycle();
        setSelected(select);
    }

    @Override
    public void setSelected(boolean selected) {
        // Only recolours the card: orange when selected and white otherwise.
        if(selected){
            card_wrapper.setCardBackgroundColor(Color.parseColor("#FF9800"));
        }else{
            card_wrapper.setCardBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    public void setPrizesBean(LotteryInfoBean.PrizesBean prizesBean){
        // Glide loads the image from the prize's getImg value into img_prize asynchronously, using
        // the stored context.
        Glide.with(context).load(prizesBean.getImg()).into(img_prize);
        txt_prize_name.setText(prizesBean.getName());
    }

}
