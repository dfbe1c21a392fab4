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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.EvaluateDetailActivity;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.order.EvaluateApi;
import com.quateto.mall.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单评价
 */
public class OrderUnevaluatedListAdapter extends BaseRecyclerViewAdapter {

    List<Map<String, Object>> dataList = new ArrayList<>();
    EvaluateApi evaluateApi;
    private Context context;
    private Activity activity;

    public OrderUnevaluatedListAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        evaluateApi = new EvaluateApi(context);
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
        evaluateApi.listUnevaluated(rows, page++, new Handler() {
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
        if (viewType == R.layout.activity_order_unevaluated_list_item) {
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
            return R.layout.activity_order_unevaluated_list_item;
        }
    }

    class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_logo)
        ImageView mShopLogo;
        @BindView(R.id.shop_name)
        TextView mShopName;
        @BindView(R.id.order_no)
        TextView mOrderNo;
        @BindView(R.id.order_amount)
        TextView mOrderAmount;
        @BindView(R.id.order_time)
        TextView mOrderTime;
        @BindView(R.id.focus_number)
        TextView mFocusNumber;
        @BindView(R.id.monthly_sales)
        TextView mMonthlySales;
        @BindView(R.id.btn)
        Button mBtn;

        Map<String, Object> bean;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindViewHolder(int i) {
            bean = dataList.get(i);
            // Logo
            GlideUtil.loadFitCenter(context, bean.get("shop_logo"), mShopLogo);
            // 订单编号
            String orderNo = bean.get("order_no").toString();
            mOrderNo.setText(orderNo);
            // 订单金额
            mOrderAmount.setText("￥" + bean.get("order_amount").toString());
            // 下单时间
            mOrderTime.setText(bean.get("order_time").toString());
            // 店铺名称
            mShopName.setText(bean.get("shop_name").toString());
            // 关注数
            mFocusNumber.setText(bean.get("focus_number").toString());
            // 月销订单
            mMonthlySales.setText("月销订单" + bean.get("monthly_sales").toString() + "笔");
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvaluateDetailActivity.startActivityForResult(activity, 0, JSONObject.toJSONString(bean));
                }
            });
        }
    }
}
