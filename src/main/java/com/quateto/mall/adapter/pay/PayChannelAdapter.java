/*
 * Shows payment channels as a single-choice list: each row loads the channel icon and name and
 * shows a check image based on the bean's default flag. Tapping a row moves the flag to that bean,
 * redraws every row and reports the choice through the callback, while getChannelCode reads the
 * same flags to find the current choice. The flags live in the bean list itself, so the selection
 * state is the data.
 */
package com.quateto.mall.adapter.pay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.model.PayChannelBean;
import com.quateto.mall.util.GlideUtil;

import java.util.List;

public class PayChannelAdapter extends RecyclerView.Adapter<PayChannelAdapter.PayChannelViewHolder> {

    private Context context;

    private List<PayChannelBean> dataList;

    /**
     * Must be set before any row is tapped, since the click handler calls it without checking.
     */
    private SelectChannelCallBack callBack;

    //嵌套内部接口
    public interface SelectChannelCallBack{
        void selectChannel(PayChannelBean payChannelBean);
    }

    public void setCallBack(SelectChannelCallBack callBack) {
        this.callBack = callBack;
    }

    public PayChannelAdapter(Context context, List<PayChannelBean> dataList) {
      this.context=context;
      this.dataList=dataList;
    }

    @Override
    public PayChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_channel_view_holder,parent,false);
        return new PayChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PayChannelViewHolder holder, int position) {
        PayChannelBean payChannelBean = dataList.get(position);

        GlideUtil.load(context,payChannelBean.getChannel_icon(),holder.img_loge);
        holder.txt_name.setText(payChannelBean.getChannel_name());

        // A flag of 1 means selected; any other value shows the unchecked image.
        if(payChannelBean.getDefaultX() == 1){
            holder.img_check.setImageResource(R.drawable.check_on);
        }else{
            holder.img_check.setImageResource(R.drawable.check_off);
        }


        // Clears every bean first so at most one stays flagged after the tap, then refreshes all
        // rows because the previously checked row must also redraw.
        holder.linear_wrapper.setOnClickListener(v -> {
            for (PayChannelBean bean : dataList) {
                bean.setDefaultX(0);
            }
            payChannelBean.setDefaultX(1);

            notifyDataSetChanged();

            callBack.selectChannel(payChannelBean);
        });
    }

    @Override
    public int getItemCount() {
        return dataList==null? 0 :dataList.size();
    }

    /**
     * Returns the code of the first bean flagged 1, or 0 when none is flagged; e.g. flags [0,1,1]
     * yield the second bean's code.
     */
    public int getChannelCode() {
        int channelCode = 0;
        for (PayChannelBean bean : dataList) {
            if(bean.getDefaultX() == 1){
                channelCode = bean.getChannel_code();
                break;
            }
        }
        return channelCode;
    }

    class PayChannelViewHolder extends  RecyclerView.ViewHolder{
        ImageView img_loge;
        ImageView img_check;
        TextView txt_name;
        LinearLayout linear_wrapper;

        public PayChannelViewHolder(View v){
            super(v);
            img_loge = (ImageView)v.findViewById(R.id.img_logo);
            img_check = (ImageView)v.findViewById(R.id.img_check);
            txt_name = (TextView)v.findViewById(R.id.txt_name);
            linear_wrapper = (LinearLayout)v.findViewById(R.id.linear_wrapper);
        }
    }
}
