/*
 * Shows the user's evaluated orders as a paged list with a load-more row at the end. reloadData
 * restarts from page 1 and loadData requests the next page through EvaluateApi. The Handler reply
 * either appends that page and updates hasMoreData, or shows the error and rolls the page counter
 * back. page, rows, hasMoreData and LoadMoreHolder come from BaseRecyclerViewAdapter. Each
 * evaluation row shows shop data, two score ratings, optional good and bad goods texts, an
 * optional remark and a strip of thumbnails.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.order.EvaluateApi;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderEvaluatedListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Pages are appended here in the order they arrive. Only reloadData empties it.
     */
    List<Map<String, Object>> dataList = new ArrayList<>();
    EvaluateApi evaluateApi;
    private Context context;

    public OrderEvaluatedListAdapter(Context context) {
        this.context = context;
        evaluateApi = new EvaluateApi(context);
    }


    @Override
    public int dataSize() {
        return dataList.size();
    }


    /**
     * Clears the list and notifies first, so the view drops the old rows before the first page
     * arrives.
     */
    @Override
    public void reloadData() {
        dataList.clear();
        notifyDataSetChanged();
        page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        // page++ sends the current page, then moves the counter on. Requesting page 1 leaves page
        // at 2 while the reply is pending.
        evaluateApi.listEvaluated(rows, page++, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A what of 0 means success with a JSONObject page result. Any other value carries
                // a message in obj.
                if (msg.what != 0) {
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    // Undoes the increment, so the next loadData asks for the same page again.
                    page--;
                    return;
                }

                JSONObject pageResult = (JSONObject) msg.obj;
                int totalPage = pageResult.getInteger("pages");
                // page already points past the loaded page. If page 2 was just loaded, page is 3,
                // and with "pages" at 3 hasMoreData becomes false.
                hasMoreData = page <= totalPage;
                List<Map<String, Object>> list = (List<Map<String, Object>>) pageResult.get("list");
                dataList.addAll(list);
                notifyDataSetChanged();

            }
        }, 0);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);

        // viewType is a layout id from getItemViewType, and only these two values are ever
        // returned there.
        if (viewType == R.layout.activity_order_evaluated_list_item) {
            return new SubViewHolder(view);
        } else if (viewType == R.layout.default_load_more) {
            return new LoadMoreHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubViewHolder) {
            SubViewHolder subViewHolder = (SubViewHolder) holder;
            subViewHolder.onBindViewHolder(position);
        } else if (holder instanceof LoadMoreHolder) {
            LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;
            loadMoreHolder.onBindViewHolder();
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the load-more footer. With 10 loaded items the count is 11, and the
        // footer sits at position 10.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the data size is the footer, so an empty list shows only the
        // footer.
        if (position == dataList.size()) {
            return R.layout.default_load_more;
        }
        return R.layout.activity_order_evaluated_list_item;
    }

    class SubViewHolder extends RecyclerView.ViewHolder {
        Map<String, Object> bean;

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
        @BindView(R.id.seller_score_rating)
        AppCompatRatingBar mSellerScoreRating;
        @BindView(R.id.delivery_score_rating)
        AppCompatRatingBar mDeliveryScoreRating;
        @BindView(R.id.good_list_info)
        View mGoodListInfo;
        @BindView(R.id.good_list)
        TextView mGoodList;
        @BindView(R.id.bad_list_info)
        View mBadListInfo;
        @BindView(R.id.bad_list)
        TextView mBadList;
        @BindView(R.id.remark)
        TextView mRemark;
        @BindView(R.id.linear_evaluated_pics)
        LinearLayout linear_evaluated_pics;
        @BindView(R.id.linear_pics_wrapper)
        LinearLayout linear_pics_wrapper;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

        public void onBindViewHolder(int position) {

            // Every key read with toString below must be present. seller_score and delivery_score
            // must hold BigDecimal values for the casts.
            bean = dataList.get(position);
            GlideUtil.loadFitCenter(context, bean.get("shop_logo"), mShopLogo);
            mOrderNo.setText(bean.get("order_no").toString());

            // The amount is shown after a fixed currency sign, and monthly sales are wrapped in a
            // fixed label. No formatting is applied to either value.
            mOrderAmount.setText("￥" + bean.get("order_amount").toString());

            mOrderTime.setText(bean.get("order_time").toString());
            mShopName.setText(bean.get("shop_name").toString());
            mFocusNumber.setText(bean.get("focus_number").toString());
            mMonthlySales.setText("月销订单" + bean.get("monthly_sales").toString() + "笔");
            BigDecimal sellerScore = (BigDecimal) bean.get("seller_score");
            BigDecimal deliveryScore = (BigDecimal) bean.get("delivery_score");
            // floatValue turns each BigDecimal score into the star count the rating bar shows.
            mSellerScoreRating.setRating(sellerScore.floatValue());
            mDeliveryScoreRating.setRating(deliveryScore.floatValue());

            // Each goods section is hidden as a whole, label included, when StringUtils.isEmpty
            // reports its value empty. Otherwise it is shown and filled.
            if (StringUtils.isEmpty(bean.get("goods_fine"))) {
                hideView(mGoodListInfo);
            } else {
                showView(mGoodListInfo);
                mGoodList.setText(bean.get("goods_fine").toString());
            }

            if (StringUtils.isEmpty(bean.get("goods_bad"))) {
                hideView(mBadListInfo);
            } else {
                showView(mBadListInfo);
                mBadList.setText(bean.get("goods_bad").toString());
            }

            // A missing remark becomes the empty string, so the same emptiness check hides the
            // remark view.
            String remark = "";
            if (bean.get("remark") != null) {
                remark = bean.get("remark").toString();
            }
            if (StringUtils.isEmpty(remark)) {
                hideView(mRemark);
            } else {
                showView(mRemark);
                mRemark.setText("评价内容：" + remark);
            }


            // A missing or empty pics list hides the whole picture area.
            List<String> pics = ((List<String>) bean.get("pics"));
            if (pics != null && pics.size() > 0) {
                linear_evaluated_pics.setVisibility(View.VISIBLE);
                // Clears the thumbnails of the item this recycled row showed before, so pictures
                // do not pile up across binds.
                linear_pics_wrapper.removeAllViews();
                for (String imgUrl : pics) {
                    //生成每一张小图
                    ImageView img = new ImageView(context);
                    // Each thumbnail is an 80dp square with 5dp on its left and right, sized in
                    // pixels through UIUtil.dp2px.
                    int piexl = (int) UIUtil.dp2px(80);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(piexl, piexl);
                    int margin = (int) UIUtil.dp2px(5);
                    layoutParams.setMargins(margin, 0, margin, 0);
                    img.setLayoutParams(layoutParams);
                    Glide.with(context).load(imgUrl).into(img);

                    //将图片添加到当前项中
                    linear_pics_wrapper.addView(img);
                }
            } else {
                linear_evaluated_pics.setVisibility(View.GONE);
            }

        }
    }
}
