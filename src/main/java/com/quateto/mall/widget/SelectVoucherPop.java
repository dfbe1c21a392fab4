/*
 * Popup listing a shop's vouchers in two RecyclerViews, those that can be claimed and those that
 * cannot. The constructor configures the window, binds the views, builds both adapters and loads
 * data; initData fetches the coupons for key and splits them into the two lists. Claiming from the
 * first list sends a receive request and, on success, calls initData again so both lists are
 * rebuilt.
 */
package com.quateto.mall.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.AppConfig;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.adapter.shop.ShopActivityAdapter;
import com.quateto.mall.model.ActivityCouponBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.SPUtil;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SelectVoucherPop extends PopupWindow {

    @BindView(R.id.grid_can)
    RecyclerView recycler_can;

    @BindView(R.id.grid_not_can)
    RecyclerView recycler_not_can;

    @BindView(R.id.txt_can_more)
    TextView txt_can_more;

    @BindView(R.id.txt_not_can_more)
    TextView txt_not_can_more;

    @BindView(R.id.img_close)
    ImageView img_close;

    private Context context;
    private List<ActivityCouponBean> canGet = new ArrayList<>();
    private List<ActivityCouponBean> cannotGet = new ArrayList<>();
    private ShopActivityAdapter canGetAdapter;
    private ShopActivityAdapter cannotGetAdapter;
    /**
     * Sent, with the fixed value 2, to shopActivity on every load.
     */
    private int key;

    public SelectVoucherPop(Context context, int key) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.select_voucher_pop_layout, null);
        setContentView(view);
        // Bound against the inflated content view, so all five views exist before initView runs.
        ButterKnife.bind(this, getContentView());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setAnimationStyle(R.style.pop_window_anim);
        setOutsideTouchable(true);
        this.key = key;
        initView();
        initData();
    }

    private void initView() {
        canGetAdapter = new ShopActivityAdapter(context, canGet);
        // gainId comes from the adapter's click callback and is sent with the token and
        // AppConfig.REQUEST_SOURCE.
        canGetAdapter.setClickCallback(gainId -> {
            // Because flatMap follows observeOn, the response function and both handlers run on
            // the main thread, while subscribeOn moves the request to the io scheduler; errors are
            // shown as a toast with their message.
            HttpRequest.getHttpService()
                    .voucherReceive(SPUtil.getToken(),AppConfig.REQUEST_SOURCE,gainId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .flatMap(new ResponseTransform.ResponseFunction())
                    .subscribe(s -> {
                        initData();
                    }, e -> {
                        BaseApplication.showToast(e.getMessage());
                    });
        });
        cannotGetAdapter = new ShopActivityAdapter(context, cannotGet);
        recycler_can.setLayoutManager(new LinearLayoutManager(context));
        recycler_can.setAdapter(canGetAdapter);
        recycler_not_can.setLayoutManager(new LinearLayoutManager(context));
        recycler_not_can.setAdapter(cannotGetAdapter);

        img_close.setOnClickListener(view -> dismiss());
    }

    @SuppressLint("CheckResult")
    private void initData() {
        HttpRequest.getHttpService()
                .shopActivity(SPUtil.getToken(), key,2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    JSONArray array = new JSONArray(s);
                    Gson gson = new Gson();
                    // The lists are cleared and refilled in place rather than reassigned, because
                    // the adapters were built with these list objects.
                    canGet.clear();
                    cannotGet.clear();
                    // The two tests below are not strict opposites: a bean with zero counts,
                    // gain_flag 1 and open_flag 2 lands in neither list.
                    for (int i = 0; i < array.length(); i++) {
                        ActivityCouponBean bean = gson.fromJson(array.getJSONObject(i).toString(), ActivityCouponBean.class);
                        //未使用、未持有且活动开启可领取的,属于可领取区
                        if (bean.getUse_cnt() <= 0 && bean.getHave_cnt() <= 0 && bean.getOpen_flag() == 1&&bean.getGain_flag()==1){
                            canGet.add(bean);
                        }
                        //已使用、活动关闭或不可领取的,属于不可领取区
                        if (bean.getUse_cnt() > 0 || bean.getHave_cnt() > 0 || bean.getOpen_flag() == 0 || bean.getGain_flag() == 0) {
                            cannotGet.add(bean);
                        }
                    }
                    // Each "more" text shows only when its list is empty; both branches refresh
                    // the adapter, so the list redraws either way.
                    if (canGet.size() == 0) {
                        txt_can_more.setVisibility(View.VISIBLE);
                        canGetAdapter.notifyDataSetChanged();
                    } else {
                        txt_can_more.setVisibility(View.GONE);
                        canGetAdapter.notifyDataSetChanged();
                    }
                    if (cannotGet.size() == 0) {
                        txt_not_can_more.setVisibility(View.VISIBLE);
                        cannotGetAdapter.notifyDataSetChanged();
                    } else {
                        txt_not_can_more.setVisibility(View.GONE);
                        cannotGetAdapter.notifyDataSetChanged();
                    }

                }, e -> {
                    BaseApplication.showToast(e.getMessage());
                });
    }
}
