/*
 * A paged list of orders that are eligible for return, with a load-more footer row after the last
 * order. loadData asks ReturnApi for the next page, appends the rows and sets hasMoreData from the
 * total page count. reloadData empties the list and starts again from page 1. Tapping a row or its
 * button fetches that order's returnable goods and opens OrderReturnableDetailActivity with the
 * order and goods list, through startActivityForResult on the host activity.
 */
package com.quateto.mall.adapter.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.OrderReturnableDetailActivity;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.order.ReturnApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on page, rows and hasMoreData, which are inherited from BaseRecyclerViewAdapter.
 */
public class OrderReturnableListAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    private Activity activity;

    /**
     * Only ever appended to by loadData or cleared by reloadData. The object is never replaced, so
     * holders can read it by position.
     */
    List<Map<String, Object>> dataList = new ArrayList<>();

    ReturnApi returnApi;

    public OrderReturnableListAdapter( Context context, Activity activity) {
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
          // Passes the current page and then moves page on by one, so the request for page 1
          // leaves page at 2. The Handler is created on the calling thread, so the reply runs on
          // that thread's looper.
          returnApi.listReturnableOrder(rows, page++, new Handler(){
              @Override
              public void handleMessage(Message msg) {
                  super.handleMessage(msg);
                  // On any failure code, the increment is undone so the next loadData asks for the
                  // same page again, and the message is shown as a toast.
                  if(msg.what != 0){
                      page--;
                      BaseApplication.showToast(String.valueOf(msg.obj));
                      return;
                  }
                  JSONObject ret = (JSONObject) msg.obj;
                  int pages = ret.getInteger("pages");
                  // page is already one ahead here. For example, with pages = 3, after loading
                  // page 1 page is 2 and more data exists. After loading page 3, page is 4, which
                  // ends loading.
                  hasMoreData = page <= pages;
                  List<Map<String,Object>> dataList = (List<Map<String, Object>>) ret.get("list");
                   OrderReturnableListAdapter.this.dataList.addAll(dataList);
                   notifyDataSetChanged();
              }
          }, 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView =  LayoutInflater.from(context).inflate(viewType, parent, false);
                // The footer layout gets a LoadMoreHolder. Every other position gets an order row.
                if(viewType == R.layout.activity_order_returnable_list_item)
                    return new SubViewHolder(itemView);
                else if (viewType == R.layout.default_load_more)
                    return new LoadMoreHolder(itemView);
                return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      if(holder instanceof SubViewHolder ){
          ((SubViewHolder) holder).onBindViewHolder(position);
      }else if(holder instanceof LoadMoreHolder){
          ((LoadMoreHolder) holder).onBindViewHolder();
      }
    }

    @Override
    public int getItemCount() {
        // One extra position for the load-more footer, so an empty list still has a single row.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last order is the footer.
        if(position == dataList.size()) return R.layout.default_load_more;
        return  R.layout.activity_order_returnable_list_item;
    }

    /**
     * Runs on each click. The detail request returns a JSONArray of goods, which is passed on as
     * the list extra next to the order map.
     */
    private void apply(  Map<String, Object> returnableOrder ){
        final String orderNo = returnableOrder.get("order_no").toString();
                    returnApi.getReturnableOrderDetail(Long.parseLong(orderNo),new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            JSONArray ret = (JSONArray) msg.obj;
                            // Copies the entries into a HashMap so the order can be attached
                            // through putExtra's Serializable overload, whatever Map type the list
                            // holds.
                            HashMap returnableOrder2 = new HashMap();
                            returnableOrder2.putAll(returnableOrder);
                            Intent intent = new Intent(context, OrderReturnableDetailActivity.class);
                            intent.putExtra("returnOrder", returnableOrder2);
                            intent.putExtra("list", ret);
                            // Request code 0, so the host activity's onActivityResult receives the
                            // result of the detail screen.
                            activity.startActivityForResult(intent, 0);
                        } else {
                            returnApi.opError(msg);
                        }
                    }}, 0);

    }


    class SubViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reassigned on every bind. The click listeners read this field when they run, so they
         * always act on the order now shown even though they are set only once.
         */
        Map<String, Object> bean;

        @BindView(R.id.body)
        View body;

        @BindView(R.id.order_no)
        TextView mOrderNo;

        @BindView(R.id.order_amount)
        TextView mOrderAmount;

        @BindView(R.id.order_time)
        TextView mOrderTime;

        @BindView(R.id.shop_name)
        TextView mShopName;

        @BindView(R.id.btn)
        Button mBtn;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindViewHolder(int position ) {
            bean = dataList.get(position);

            String orderNo = bean.get("order_no").toString();
            mOrderNo.setText(orderNo);
            mOrderAmount.setText( "￥"+ bean.get("order_amount").toString());
            mOrderTime.setText( bean.get("order_time").toString());
            mShopName.setText(bean.get("shop_name").toString());
            // Listeners are attached only the first time a holder is bound. Recycled holders keep
            // them, and they still reach the current bean through the field above.
            if(!body.hasOnClickListeners()) {
                body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        apply(bean);
                    }
                });
            }
            if(!mBtn.hasOnClickListeners()){
                mBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view  ) {
                        apply(bean);
                    }
                });
            }

        }

    }
}
