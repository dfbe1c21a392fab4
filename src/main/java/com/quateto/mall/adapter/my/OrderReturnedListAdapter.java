package com.quateto.mall.adapter.my;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.order.ReturnApi;
import com.quateto.mall.util.BizStatusUtil;
import com.quateto.mall.util.LinkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 退货列表
 */
public class OrderReturnedListAdapter extends BaseRecyclerViewAdapter {

    List<Map<String, Object>> dataList = new ArrayList<>();
    ReturnApi returnApi;
    private Context context;
    private Activity activity;

    public OrderReturnedListAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        returnApi = new ReturnApi(context);
    }


    @Override
    public int dataSize() {
        return dataList.size();
    }

    @Override
    public void reloadData() {
        dataList.clear();
        notifyDataSetChanged();
        page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        returnApi.listReturnedOrder(rows, page++, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 0) {
                    page--;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }
                JSONObject respData = (JSONObject) msg.obj;
                int pages = respData.getInteger("pages");

                hasMoreData = page <= pages;
                List<Map<String, Object>> list = (List<Map<String, Object>>) respData.get("list");
                dataList.addAll(list);
                notifyDataSetChanged();
            }
        }, 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.activity_order_returned_list_item) {
            return new SubViewHolder(view);
        } else if (viewType == R.layout.default_load_more) {
            return new LoadMoreHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SubViewHolder) {
            ((SubViewHolder) viewHolder).onBindViewHolder(i);
        } else if (viewHolder instanceof LoadMoreHolder) {
            ((LoadMoreHolder) viewHolder).onBindViewHolder();
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == dataList.size()) {
            return R.layout.default_load_more;
        } else {
            return R.layout.activity_order_returned_list_item;
        }
    }

    class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.body)
        View body;
        @BindView(R.id.return_no)
        TextView mReturnNo;
        @BindView(R.id.return_status)
        Button mReturnStatus;
        @BindView(R.id.return_time)
        TextView mReturnTime;
        @BindView(R.id.shop_name)
        TextView mShopName;

        Map<String, Object> bean = null;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindViewHolder(int i) {
            bean = dataList.get(i);

            // 退货单号
            String returnNo = bean.get("return_no").toString();
            mReturnNo.setText(returnNo);
            // 退货时间
            mReturnTime.setText(bean.get("return_time").toString());
            // 店铺名称
            mShopName.setText(bean.get("shop_name").toString());
            // 退货状态
            mReturnStatus.setText(BizStatusUtil.getReturnStatus((Integer) bean.get("return_status")));

            if (!body.hasOnClickListeners()) {
                body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LinkUtil.jump2OrderReturn(context, bean.get("return_no").toString());
                    }
                });
            }

            if (!mReturnStatus.hasOnClickListeners()) {
                mReturnStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LinkUtil.jump2OrderReturn(context, bean.get("return_no").toString());
                    }
                });
            }
        }
    }
}
