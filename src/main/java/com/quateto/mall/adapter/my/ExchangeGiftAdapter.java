/*
 * Shows gifts in a RecyclerView, one row per ExchangeGiftBean, and passes taps on a row's exchange
 * button to a registered callback. The caller supplies the list with setDataList and the listener
 * with setExchangeCallBack. onBindViewHolder reads the bean at the row's position, fills image,
 * name, score price, limit and issued/stock counts, and picks the button state from those counts.
 * With no list set, getItemCount reports zero, so no row is bound.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quateto.mall.R;
import com.quateto.mall.model.ExchangeGiftBean;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.widget.MsgTwoBtnDialog;

import java.util.List;

public class ExchangeGiftAdapter extends RecyclerView.Adapter<ExchangeGiftAdapter.ExchangeGiftViewHolder> {

    private Context context;
    private List<ExchangeGiftBean> dataList;
    private MsgTwoBtnDialog msgTwoBtnDialog;
    private ExchangeCallBack exchangeCallBack;

    public interface ExchangeCallBack{
        public void clickExchange(ExchangeGiftBean exchangeGiftBean);
    }

    /**
     * The reference is kept as given and no notify call is made here, so the shown rows change
     * only when the RecyclerView is next notified.
     */
    public void setDataList(List<ExchangeGiftBean> dataList) {
        this.dataList = dataList;
    }

    public ExchangeGiftAdapter(Context context){
        this.context = context;
    }

    public void setExchangeCallBack(ExchangeCallBack exchangeCallBack) {
        this.exchangeCallBack = exchangeCallBack;
    }

    @Override
    public ExchangeGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_gift_view_holder, parent, false);
        return new ExchangeGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExchangeGiftViewHolder holder, int position) {
        ExchangeGiftBean exchangeGiftBean = dataList.get(position);
        //数据填充
        Glide.with(context).load(exchangeGiftBean.getGift_image()).into(holder.img_gift);
        holder.txt_gift_name.setText(exchangeGiftBean.getGift_name());
        holder.txt_gift_money.setText(MathUtil.getIntegral(exchangeGiftBean.getScore())+"菜金");
        holder.txt_limit_count.setText("最多兑换"+exchangeGiftBean.getLimit_count()+"次");
        // Shown as issued over stock, e.g. 3 issued of 10 gives "3/10".
        holder.txt_issue_count.setText(exchangeGiftBean.getIssue_count()+"/"+exchangeGiftBean.getStorage_count());
        // Equal counts, e.g. 10 of 10, give a grey disabled button with the used-up label.
        // Otherwise the button is green and enabled, and a click hands this row's bean to the
        // callback.
        if(exchangeGiftBean.getIssue_count() == exchangeGiftBean.getStorage_count()){
            holder.txt_status.setText("已兑完");
            holder.txt_status.setEnabled(false);
            holder.txt_status.setBackground(context.getResources().getDrawable(R.drawable.grey_solid_bg));
        }
        else{
            holder.txt_status.setText("兑换");
            holder.txt_status.setEnabled(true);
            holder.txt_status.setBackground(context.getResources().getDrawable(R.drawable.green_solid_bg));
            holder.txt_status.setOnClickListener(view -> {
                // The callback may not be set yet; a tap then does nothing.
                if(exchangeCallBack != null){
                    exchangeCallBack.clickExchange(exchangeGiftBean);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return dataList == null?0:dataList.size();
    }

    class ExchangeGiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_gift)
        ImageView img_gift;
        @BindView(R.id.txt_gift_name)
        TextView txt_gift_name;
        @BindView(R.id.txt_gift_money)
        TextView txt_gift_money;
        @BindView(R.id.txt_limit_count)
        TextView txt_limit_count;
        @BindView(R.id.txt_issue_count)
        TextView txt_issue_count;
        @BindView(R.id.txt_status)
        TextView txt_status;

        public ExchangeGiftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
