/*
 * Shows the after-sales details of one return request, using a Map passed in the launching Intent
 * under "returnOrder" and a list of goods maps under "list". onCreate binds the views, sets up the
 * title bar and fills the text fields from keys in the map. Depending on return_status, it then
 * hides the progress panel or fills its four steps through loadProgress. After that it loads up to
 * three pictures, hands the goods list to the RecyclerView through loadGoods, and shows the sum of
 * every refund_amount. The returnOrder field is shared by onCreate, the order-number click handler
 * and loadProgress, so it must be assigned before either of the last two runs.
 */
package com.quateto.mall.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.my.OrderReturnedGoodsAdapter;
import com.quateto.mall.util.BizStatusUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 订单售后详情
 */
public class OrderReturnedDetailActivity extends BaseActivity {

    /**
     * Holds the activity so the anonymous listeners below can pass it as a Context, since inside
     * them `this` refers to the listener.
     */
    Activity activity = this;

    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.shop_phone)
    TextView mShopPhone;
    @BindView(R.id.return_no)
    TextView mReturnNo;
    @BindView(R.id.return_status)
    TextView mReturnStatus;
    @BindView(R.id.order_no)
    TextView mOrderNo;
    @BindView(R.id.progress_info)
    View mProgressInfo;
    @BindView(R.id.remark)
    TextView mRemark;
    @BindView(R.id.reply)
    TextView mReply;
    @BindView(R.id.pics)
    View mPics;
    @BindView(R.id.pic1)
    ImageView mPic1;
    @BindView(R.id.pic2)
    ImageView mPic2;
    @BindView(R.id.pic3)
    ImageView mPic3;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.total_return_amount)
    TextView mTotalReturnAmount;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_dispose_progress_1)
    ImageView ivDisposeProgress1;
    @BindView(R.id.tv_dispose_progress_title_1)
    TextView tvDisposeProgressTitle1;
    @BindView(R.id.tv_dispose_progress_time_1)
    TextView tvDisposeProgressTime1;
    @BindView(R.id.iv_dispose_progress_2)
    ImageView ivDisposeProgress2;
    @BindView(R.id.tv_dispose_progress_title_2)
    TextView tvDisposeProgressTitle2;
    @BindView(R.id.tv_dispose_progress_time_2)
    TextView tvDisposeProgressTime2;
    @BindView(R.id.iv_dispose_progress_3)
    ImageView ivDisposeProgress3;
    @BindView(R.id.tv_dispose_progress_title_3)
    TextView tvDisposeProgressTitle3;
    @BindView(R.id.tv_dispose_progress_time_3)
    TextView tvDisposeProgressTime3;
    @BindView(R.id.iv_dispose_progress_4)
    ImageView ivDisposeProgress4;
    @BindView(R.id.tv_dispose_progress_title_4)
    TextView tvDisposeProgressTitle4;
    @BindView(R.id.tv_dispose_progress_time_4)
    TextView tvDisposeProgressTime4;

    /**
     * Raw map of the return request, read from the Intent in onCreate and read again by the
     * order-number click handler and by loadProgress.
     */
    Map returnOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returnable_order_detail);
        // Must follow setContentView because the views are looked up in the inflated layout; every
        // @BindView field is null before this call.
        ButterKnife.bind(this);
        initHeadView();
        // The number is not shown as text. It is stored as the view's tag further down and read
        // back on click. An empty tag opens nothing; otherwise a link such as "tel:12345" is
        // opened.
        mShopPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = v.getTag().toString();
                if (StringUtils.isNotEmpty(phone)) {
                    LinkUtil.opLink(activity, "tel:" + phone);
                }
            }
        });

        Intent intent = getIntent();
        // The caller must supply both extras. The lines below call toString on shop_name,
        // shop_phone, return_no and order_no, so each of those keys must hold a value.
        returnOrder = (Map) intent.getSerializableExtra("returnOrder");
        List<Map<String, Object>> list = (List<Map<String, Object>>) intent.getSerializableExtra("list");

        mShopName.setText(returnOrder.get("shop_name").toString());
        mShopPhone.setTag(returnOrder.get("shop_phone").toString());
        mReturnNo.setText(returnOrder.get("return_no").toString());
        // return_status must be stored as an Integer in the map. This one int picks both the
        // status text from BizStatusUtil and whether the progress panel is shown.
        int returnStatus = (Integer) returnOrder.get("return_status");
        mReturnStatus.setText(BizStatusUtil.getReturnStatus(returnStatus));
        mOrderNo.setText(returnOrder.get("order_no").toString());
        mOrderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkUtil.jump2Order(activity, returnOrder.get("order_no").toString(), false);
            }
        });
        // Remark and reply show the text "空" when the key is absent or holds null.
        mRemark.setText(returnOrder.get("remark") != null ? returnOrder.get("remark").toString() : "空");
        mReply.setText(returnOrder.get("reply") != null ? returnOrder.get("reply").toString() : "空");
        // Status 98 or 97 hides the whole progress panel and skips loadProgress; any other status
        // fills the four steps.
        if(returnStatus == 98 || returnStatus == 97) {
            hideView(mProgressInfo);
        } else {
            loadProgress();
        }
        // Pictures map by position onto the three image views: entry 0 to mPic1, entry 1 to mPic2,
        // entry 2 to mPic3. With two pictures, mPic3 is left as the layout set it. A missing key
        // hides the whole picture row; an empty list keeps the row but loads nothing.
        List pics = (List) returnOrder.get("pics");
        if (pics != null) {
            ImageView[] images = {mPic1, mPic2, mPic3};
            for(int i = 0; i < pics.size(); i++) {
                GlideUtil.loadFitCenter(this, pics.get(i), images[i]);
            }
        } else {
            hideView(mPics);
        }

        loadGoods(list);

        // Adds each goods map's refund_amount as a BigDecimal, so no rounding happens; for example
        // 12.50 and 3.20 give "￥15.70". An empty list shows "￥0".
        BigDecimal total = new BigDecimal(0);
        for (Map<String, Object> goods : list) {
            total = total.add((BigDecimal) goods.get("refund_amount"));
        }
        mTotalReturnAmount.setText("￥" + total.toString());
    }

    //初始化头部ui
    private void initHeadView() {
        // The back arrow only finishes this screen; the lines after it give the bar a white icon
        // and white title over the primary-color background.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivBack.setImageResource(R.drawable.icon_white_back);
        tvTitle.setText("售后详情");
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        rlTitle.setBackgroundResource(R.color.colorPrimary);
    }

    /**
     * Lays the goods maps out as a vertical list; the adapter receives the same list object that
     * onCreate also sums for the total.
     */
    private void loadGoods(List<Map<String, Object>> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);
        OrderReturnedGoodsAdapter adapter = new OrderReturnedGoodsAdapter(this, list);
        mList.setAdapter(adapter);
    }

    /**
     * Fills the four progress steps from four timestamps in order: return_time, approve_time,
     * returned_time and finish_time. A present step gets the success icon, its time text, and the
     * highlight color on both title and time. A missing step gets the fail icon and a grey title,
     * and its time view keeps the layout's text. The steps are checked independently, so a later
     * step can show as done while an earlier one does not.
     */
    private void loadProgress(){
        //退款申请时间
        if (returnOrder.get("return_time") != null) {
            ivDisposeProgress1.setImageResource(R.drawable.icon_dispose_return_pro_success_flag);
            tvDisposeProgressTime1.setText(returnOrder.get("return_time").toString());
            tvDisposeProgressTime1.setTextColor(Color.parseColor("#31C27C"));
            tvDisposeProgressTitle1.setTextColor(Color.parseColor("#31C27C"));
        }else {
            ivDisposeProgress1.setImageResource(R.drawable.icon_dispose_return_pro_fail_flag);
            tvDisposeProgressTitle1.setTextColor(Color.parseColor("#333333"));
        }

        //商家同意申请时间
        if (returnOrder.get("approve_time") != null) {
            ivDisposeProgress2.setImageResource(R.drawable.icon_dispose_return_pro_success_flag);
            tvDisposeProgressTime2.setText(returnOrder.get("approve_time").toString());
            tvDisposeProgressTime2.setTextColor(Color.parseColor("#31C27C"));
            tvDisposeProgressTitle2.setTextColor(Color.parseColor("#31C27C"));
        }else {
            ivDisposeProgress2.setImageResource(R.drawable.icon_dispose_return_pro_fail_flag);
            tvDisposeProgressTitle2.setTextColor(Color.parseColor("#333333"));
        }

        //买家退货时间
        if (returnOrder.get("returned_time") != null) {
            ivDisposeProgress3.setImageResource(R.drawable.icon_dispose_return_pro_success_flag);
            tvDisposeProgressTime3.setText(returnOrder.get("returned_time").toString());
            tvDisposeProgressTime3.setTextColor(Color.parseColor("#31C27C"));
            tvDisposeProgressTitle3.setTextColor(Color.parseColor("#31C27C"));
        }else {
            ivDisposeProgress3.setImageResource(R.drawable.icon_dispose_return_pro_fail_flag);
            tvDisposeProgressTitle3.setTextColor(Color.parseColor("#333333"));
        }

        //商家退款时间
        if (returnOrder.get("finish_time") != null) {
            ivDisposeProgress4.setImageResource(R.drawable.icon_dispose_return_pro_success_flag);
            tvDisposeProgressTime4.setText(returnOrder.get("finish_time").toString());
            tvDisposeProgressTime4.setTextColor(Color.parseColor("#31C27C"));
            tvDisposeProgressTitle4.setTextColor(Color.parseColor("#31C27C"));
        }else {
            ivDisposeProgress4.setImageResource(R.drawable.icon_dispose_return_pro_fail_flag);
            tvDisposeProgressTitle4.setTextColor(Color.parseColor("#333333"));
        }
    }
}
