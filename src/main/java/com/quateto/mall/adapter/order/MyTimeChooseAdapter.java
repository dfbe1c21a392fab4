/*
 * Lists selectable delivery times inside a popup on the order page. Each row shows a ValueBean's
 * time. A tap hands that time string to OrderActivity.setTime, dismisses the popup given at
 * construction, and refreshes the list.
 */
package com.quateto.mall.adapter.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.activity.order.OrderActivity;
import com.quateto.mall.model.OrderParamsBean;

import java.util.ArrayList;
import java.util.List;

public class MyTimeChooseAdapter extends RecyclerView.Adapter<MyTimeChooseAdapter.ViewHolder> {
    private OrderActivity context;

    /**
     * The constructor replaces this with its argument, so the empty list never survives
     * construction; a null argument makes getItemCount throw.
     */
    List<OrderParamsBean.DeliveryTimeBean.ValueBean> dataList = new ArrayList<>();

    private PopupWindow mPopupWindow;

    public MyTimeChooseAdapter(OrderActivity context, List<OrderParamsBean.DeliveryTimeBean.ValueBean> dataList, PopupWindow mPopupWindow) {
        this.context = context;
        this.dataList = dataList;
        this.mPopupWindow = mPopupWindow;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.activity_my_time_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Read once per bind and captured by the listener, which is replaced the next time this
        // holder is bound.
        final String time = dataList.get(i).getTime();

        dataList.get(i).getId();
        viewHolder.time.setText(dataList.get(i).getTime());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activity gets the time first; only then does the popup close and the list
                // redraw.
                context.setTime(time);

                mPopupWindow.dismiss();

                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView check;
        TextView time;
        TextView tv_time;
        LinearLayout my_click;

        /**
         * Only check, time and my_click are looked up here, so tv_time stays null.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.check);
            time = itemView.findViewById(R.id.time);

            my_click = itemView.findViewById(R.id.my_click);

        }
    }

}
