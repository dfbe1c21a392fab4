/*
 * Shows one page after another of voucher records for a single status in a RecyclerView, followed
 * by one trailing footer row. loadData asks PromotionApi for the next page. Its Handler appends
 * the returned "list" to dataList and sets hasMoreData from "pages", while reloadData clears the
 * rows and restarts at page 1. getItemViewType returns layout ids, which onCreateViewHolder uses
 * both to inflate the row and to choose its holder. SubViewHolder fills a ticket row from one
 * record map and toggles that row's description panel.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.buyer.PromotionApi;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.UIUtil;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPromotionListAdapter extends BaseRecyclerViewAdapter {
    /**
     * One map per voucher record, in the order pages arrive. page, rows and hasMoreData are
     * inherited from the base adapter.
     */
    List<Map<String,Object>> dataList = new ArrayList<Map<String,Object>>();

    PromotionApi promotionApi;
    int promotionStatus;
    /**
     * While true, showOrder returns without opening another loading dialog.
     */
    boolean isLoading  = false;
    private Context context;
    public MyPromotionListAdapter(Context context, int promotionStatus) {
        this.context = context;
        this.promotionStatus  =  promotionStatus;
        promotionApi = new PromotionApi(context);
    }

    @Override
    public int dataSize() {
        return dataList.size();
    }

    @Override
    public void reloadData() {
        // Stale rows disappear before the request goes out. page must be reset before loadData,
        // because loadData sends the current page and then increments it.
        dataList.clear();
        notifyDataSetChanged();
        page = 1;
        loadData();
    }

    @Override
    public void loadData() {

        // page++ sends the current page and advances it. With page=1 and pages=3, page 1 is
        // requested, page becomes 2, and hasMoreData is 2<=3, true. After page 3 is requested,
        // page is 4 and 4<=3 gives false.
        promotionApi.listVoucherRecord(rows, page++, this.promotionStatus, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A nonzero msg.what means failure. Undoing the increment makes the next loadData
                // request the same page again, and msg.obj becomes the toast text.
                if(msg.what!=0){
                    page--;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }
                JSONObject jsonObject = (JSONObject) msg.obj;
                jsonObject.toString();
                int pages = jsonObject.getInteger("pages");
                hasMoreData = page<=pages;
                List<Map<String, Object>> list = (List<Map<String, Object>>) jsonObject.get("list");
                dataList.addAll(list);
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Returns the full-platform label only for scope "0". Any other scope gets the bare prefix,
     * and a null scope throws NullPointerException.
     */
    public  String getUse(String scope){
        if(scope.equals("0")){
            return "适用商户:"+"全平台";
        }
        return "适用商户:";
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        if (layoutId == R.layout.ticket_list_item) {
            return new SubViewHolder(view);
        }else if(layoutId==R.layout.default_load_empty){
            return new LoadMoreHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  SubViewHolder){
            ((SubViewHolder)holder).onBindViewHolder(position);
        }else if(holder instanceof  LoadMoreHolder){
            ((LoadMoreHolder) holder).onBindViewHolder();
        }
    }

    @Override
    public int getItemCount() {
        // dataList is initialised at declaration, so this is always size+1. The extra last
        // position is the footer row.
        return dataList!=null?dataList.size()+1:0;
    }

    @Override
    public int getItemViewType(int i) {
        // With 3 records, positions 0 to 2 are ticket rows and position 3 is the footer.
        if (i == dataList.size()) {
            return R.layout.default_load_empty;
        }
        return R.layout.ticket_list_item;
    }




    class SubViewHolder extends RecyclerView.ViewHolder {
        Map<String, Object> bean;
        @BindView(R.id.yhq)
        View yhq;
        @BindView(R.id.tv_denomination)
        TextView denomination;
        @BindView(R.id.tv_order_amount)
        TextView orderAmount;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_use_scope)
        TextView useScope;
        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.iv_flag)
        ImageView tagRight;
        @BindView(R.id.ll_ticket_letf_bg)
        LinearLayout llTicketLeftBg;
        @BindView(R.id.rl_ticket_right_bg)
        RelativeLayout rlTicketRightBg;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_show_desc)
        TextView tvShowDesc;
        @BindView(R.id.ll_pro_desc)
        LinearLayout llProDesc;

        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindViewHolder(int position) {
            // Every field is read with toString, so a record missing any used key throws
            // NullPointerException while binding.
            if (dataList.size() > 0) {
                bean = dataList.get(position);
                UIUtil.setTextSize("¥" + Arith.formatDouble(Double.parseDouble(bean.get("denomination").toString())), 0, 1, 50, denomination, context);
                title.setText(bean.get("title").toString());
                useScope.setText(getUse(bean.get("use_scope").toString()));
                // Dashes inside each date become dots, and the begin and end dates are then joined
                // with a dash.
                date.setText(bean.get("begin_date").toString().replace("-", ".") + "-" + bean.get("end_date").toString().replace("-", "."));

                // voucher_type 3 hides the minimum-order line. Every other type shows order_amount
                // inside the "满…元可用" text.
                if( Integer.parseInt(bean.get("voucher_type").toString()) == 3){
                    orderAmount.setVisibility(View.GONE);
                }else{
                    orderAmount.setVisibility(View.VISIBLE);
                    orderAmount.setText("满" + bean.get("order_amount").toString() + "元可用");
                }
                // Holders are recycled, so every bind resets the row to collapsed with the down
                // arrow. Otherwise an expanded panel from another record would carry over.
                tagRight.setVisibility(View.GONE);
                llProDesc.setVisibility(View.GONE);
                UIUtil.setTextDrawable(context, tvShowDesc, R.drawable.icon_show_desc_down, 0, "right");
                String desc = bean.get("description").toString();
                if (StringUtils.isEmpty(desc)) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(desc);
                }

                // Each bind replaces the previous listener. A click flips the panel's visibility
                // and swaps the arrow icon to match.
                tvShowDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (llProDesc.getVisibility() == View.VISIBLE) {
                            llProDesc.setVisibility(View.GONE);
                            UIUtil.setTextDrawable(context, tvShowDesc, R.drawable.icon_show_desc_down, 0, "right");
                        } else {
                            llProDesc.setVisibility(View.VISIBLE);
                            UIUtil.setTextDrawable(context, tvShowDesc, R.drawable.icon_show_desc_up, 0, "right");
                        }
                    }
                });

                // equals(1) compares against a boxed Integer. Only a status stored as Integer 1
                // gets the active styling; a Long or String "1" falls to the faded white styling.
                if (bean.get("status").equals(1)) {
                    llTicketLeftBg.setBackgroundResource(R.drawable.icon_ticket_left_bg);
                    rlTicketRightBg.setBackgroundResource(R.drawable.icon_ticket_right_bg);
                    denomination.setTextColor(Color.parseColor("#FF0000"));
                    orderAmount.setTextColor(Color.parseColor("#222222"));
                    title.setTextColor(Color.parseColor("#222222"));
                    date.setTextColor(Color.parseColor("#9a9a9a"));
                } else {
                    llTicketLeftBg.setBackgroundResource(R.drawable.icon_ticket_lose_left_bg);
                    rlTicketRightBg.setBackgroundResource(R.drawable.icon_ticket_lose_right_bg);
                    denomination.setTextColor(Color.parseColor("#ffffff"));
                    orderAmount.setTextColor(Color.parseColor("#ffffff"));
                    title.setTextColor(Color.parseColor("#ffffff"));
                    date.setTextColor(Color.parseColor("#ffffff"));
                }
            }
            // The listener is attached only on the first bind of this view, and its empty body
            // just consumes clicks on the row.
            if (!yhq.hasOnClickListeners()) {
                yhq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }
    }






    /**
     * Synchronized on the adapter, so two concurrent calls cannot both pass the isLoading check.
     * The first call shows the loading dialog and sets the flag.
     */
    private synchronized void showOrder(String orderId) {
        if(isLoading){
            return;
        }

        QMUITipDialog qmuiTipDialog = new QMUITipDialog.Builder(this.context)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载").create();
        qmuiTipDialog.show();
        isLoading = true;
    }

}
