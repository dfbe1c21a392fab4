/*
 * Shows a paged list of browsed goods, each new page appended at the end, with a load-more footer
 * after the last row. Rows are grouped by access date: formatDate turns today's and yesterday's
 * dates into the labels 今天 and 昨天 and blanks a date that equals the one shown before it, so only
 * the first row of each day shows a date. loadData and its Handler callback page through BuyerApi,
 * and reloadData also resets the date grouping state so labels are worked out again from the top.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.buyer.BuyerApi;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowsingRecordListAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    List<Map<String, Object>> dataList = new ArrayList();
    BuyerApi buyerApi;
    /**
     * today and yestorday are fixed when the adapter is created and compared as strings with each
     * row's access_date, so they only match when that field uses the same format.
     */
    String today = DateUtils.getCurrDateStr();
    String yestorday = DateUtils.format(DateUtils.getDay(new Date(),-1));
    /**
     * Label of the last date computed by formatDate; a row whose label equals it gets an empty
     * label.
     */
    String lastShowDate = "";
    /**
     * Label worked out for each position, so rebinding a row after scrolling gives the same result
     * instead of comparing against whatever row was formatted last.
     */
    Map<Integer,String> dateCache = new HashMap<>();
    public BrowsingRecordListAdapter(Context context) {
        this.context = context;
        this.buyerApi = new BuyerApi(context);
    }
    @Override
    public int dataSize() {
        return this.dataList.size();
    }

    @Override
    public void reloadData() {
        this.dataList.clear();
        notifyDataSetChanged();
        // Cache and last date must be reset with the rows, or new rows at old positions would
        // reuse stale labels.
        this.dateCache.clear();
        this.lastShowDate = "";
        this.page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        this.buyerApi.listBrowsingRecord(this.rows,this.page++,new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 0){
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    // Undoes the post-increment in loadData so a retry asks for the same page.
                    BrowsingRecordListAdapter.this.page--;
                    return;
                }
                JSONObject jsonObject = (JSONObject) msg.obj;
                jsonObject.toString();
                int pages = jsonObject.getInteger("pages");
                // page already points past the fetched page, so this stays true until the last
                // page has been loaded.
                BrowsingRecordListAdapter.this.hasMoreData = page <= pages;
                List list = (List<Map<String, Object>>) jsonObject.get("list");
                BrowsingRecordListAdapter.this.dataList.addAll(list);
                notifyDataSetChanged();
            }
        },0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder = null;
        if (viewType == R.layout.activity_browsing_record_item){
            holder = new SubViewHolder(view);
        } else if (viewType == R.layout.default_load_more){
            holder = new LoadMoreHolder(view);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubViewHolder){
            SubViewHolder _holder = (SubViewHolder) holder;
            _holder.onBindViewHolder(position);
        } else if (holder instanceof LoadMoreHolder){
            LoadMoreHolder _holder = (LoadMoreHolder) holder;
            _holder.onBindViewHolder();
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
            return R.layout.activity_browsing_record_item;
        }
    }
    /**
     * The result depends on rows being labeled in position order the first time. Example:
     * positions 0, 1, 2 dated today, today and an earlier day D give 今天, an empty string and D; a
     * later bind of position 1 returns the cached empty string.
     */
    private String formatDate(int position, String str) {
        if (dateCache.containsKey(Integer.valueOf(position))) return dateCache.get(position);
        if (today.equals(str)){
            str = "今天";
        } else if (yestorday.equals(str)){
            str = "昨天";
        }
        if (str.equals(lastShowDate)){
            str = "";
        } else {
            lastShowDate = str;
        }
        dateCache.put(position,str);
        return str;
    }
    class SubViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.access_date)
        TextView mAccessDate;
        @BindView(R.id.goods_pic)
        ImageView mGoodsPic;
        @BindView(R.id.goods_name)
        TextView mGoodsName;
        @BindView(R.id.goods_intro)
        TextView mGoodsIntro;
        @BindView(R.id.goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.goods_original_price)
        TextView mGoodsOriginalPrice;
        @BindView(R.id.txt_promotion)
        TextView txt_promotion;
        @BindView(R.id.item)
        View mItem;
        @BindView(R.id.spec_status)
        View mSpecStatus;

        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindViewHolder(int position) {
            Map<String,Object> bean = BrowsingRecordListAdapter.this.dataList.get(position);
            String accessDate = formatDate(position,bean.get("access_date").toString());
            mAccessDate.setText(accessDate);
            // An empty label means the same day as the row above, so the date header is hidden.
            if (accessDate.equals("")){
                hideView(mAccessDate);
            } else {
                showView(mAccessDate);
            }
            Integer shopNo = (Integer) bean.get("shop_no");
            // final lets the click listener below read these values.
            final Integer skuNo = (Integer) bean.get("sku_no");
            final Integer goodsNo = (Integer) bean.get("goods_no");

            GlideUtil.loadFitCenter(context,bean.get("goods_pic"),mGoodsPic);
            mGoodsName.setText(bean.get("goods_name").toString());
            mGoodsIntro.setText(bean.get("goods_intro").toString());
            // 商品价格 + 单位
            mGoodsPrice.setText(bean.get("goods_price") + "/" + bean.get("goods_unit"));


           // promotion must be numeric text; only 1 shows the promotion tag.
           int promotion = Integer.parseInt(bean.get("promotion").toString());
            if (promotion == 1) {
                txt_promotion.setVisibility(View.VISIBLE);
            } else {
                txt_promotion.setVisibility(View.GONE);
            }

            // 价格类型为1时不显示原价，否则显示带删除线的原价
            if (!bean.get("goods_price_type").toString().equals("1")){
                mGoodsOriginalPrice.setText("原价: " + bean.get("goods_original_price").toString());
                showView(mGoodsOriginalPrice);
                // setFlags adds strike-through to the existing paint flags.
                mGoodsOriginalPrice.getPaint().setFlags(mGoodsOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                hideView(mGoodsOriginalPrice);
            }
            // Unboxing means spec_status must be present; 1 hides the spec status view, any other
            // value shows it.
            if (1 == (Integer) bean.get("spec_status")){
                hideView(mSpecStatus);
            } else {
                showView(mSpecStatus);
            }
            // A new listener is set on every bind so a reused holder opens the goods and SKU of
            // the row it now shows.
            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.jumpToGoodsDetail(context,goodsNo,skuNo,true);
                }
            });
        }
    }
}
