/*
 * Lists gifts the user has already exchanged in a RecyclerView, one row per
 * AlreadyExchangeGiftBean. onCreateViewHolder inflates the row and the holder binds its six views
 * through ButterKnife. onBindViewHolder fills the image through Glide, along with the name, score
 * and time. It then sets a status label whose text and colour follow the bean's status code. The
 * reason line is shown only for the fallback status and only when an approve remark is present.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quateto.mall.R;
import com.quateto.mall.model.AlreadyExchangeGiftBean;
import com.quateto.mall.util.MathUtil;

import java.util.List;

public class AlreadyExchangeAdapter extends RecyclerView.Adapter<AlreadyExchangeAdapter.AlreadyExchangeViewHolder> {

    private List<AlreadyExchangeGiftBean> dataList;

    private Context context;

    /**
     * The list is kept as given. getItemCount treats null as empty, so onBindViewHolder is never
     * reached for a null list.
     */
    public AlreadyExchangeAdapter(Context context, List<AlreadyExchangeGiftBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public AlreadyExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.already_exchange_view_holder, parent, false);
        return new AlreadyExchangeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlreadyExchangeViewHolder holder, int position) {
        AlreadyExchangeGiftBean bean = dataList.get(position);
        Glide.with(context).load(bean.getGift_image()).into(holder.img_gift);
        holder.txt_gift_name.setText(bean.getGift_name());
        // The converted score gets the 菜金 unit appended.
        holder.txt_gift_money.setText(MathUtil.getIntegral(bean.getScore()) + "菜金");
        holder.txt_time.setText("兑换时间：" + bean.getExchange_time());
        // Status 3, 1 and 2 get their own labels; any other value, such as 0 or 4, falls to the
        // failure branch. Every branch sets txt_reason's visibility because holders are recycled,
        // so a reason shown for a failed row would otherwise linger on a reused row.
        int status = bean.getStatus();
        if(status == 3){
            //完成
            holder.txt_status.setText("兑换成功");
            holder.txt_status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.txt_reason.setVisibility(View.GONE);
        }else if(status == 1){
            //还未审核（申请中）
            holder.txt_status.setText("申请中");
            holder.txt_status.setTextColor(Color.parseColor("#FF9800"));
            holder.txt_reason.setVisibility(View.GONE);
        }else if(status == 2){
            //审核完成
            holder.txt_status.setText("审核完成");
            holder.txt_status.setTextColor(Color.parseColor("#FF9800"));
            holder.txt_reason.setVisibility(View.GONE);
        } else{
            //审核没通过
            holder.txt_status.setText("兑换失败");
            holder.txt_status.setTextColor(context.getResources().getColor(R.color.icon_red));
            String approve_remark = bean.getApprove_remark();
            // A null or empty remark hides the reason line instead of showing a blank one.
            if (TextUtils.isEmpty(approve_remark)){
                holder.txt_reason.setVisibility(View.GONE);
            }else{
                holder.txt_reason.setVisibility(View.VISIBLE);
                holder.txt_reason.setText(approve_remark);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    class AlreadyExchangeViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_gift) ImageView img_gift;
        @BindView(R.id.txt_gift_name) TextView txt_gift_name;
        @BindView(R.id.txt_gift_money) TextView txt_gift_money;
        @BindView(R.id.txt_status) TextView txt_status;
        @BindView(R.id.txt_reason) TextView txt_reason;
        @BindView(R.id.txt_time) TextView txt_time;

        AlreadyExchangeViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
