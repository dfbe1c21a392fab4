/*
 * Shows a shop's coupons in two vertical lists: those the user can claim now and those they
 * cannot. Each list has a text view that is shown when the list is empty. onCreateViewLazy binds
 * the views, reads shopNo from the arguments set by newInstance, builds both adapters and then
 * fetches the coupon list. A claim tap in the first list sends a voucherReceive request and, on
 * success, reruns initData so both lists are rebuilt from the server. Every request is added to
 * one CompositeDisposable, which onDestroyView clears.
 */
package com.quateto.mall.activity.shop.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.shizhefei.fragment.LazyFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ActivityFragment extends LazyFragment {

    @BindView(R.id.grid_can)
    RecyclerView recycler_can;
    @BindView(R.id.grid_not_can)
    RecyclerView recycler_not_can;
    @BindView(R.id.txt_can_more)
    TextView txt_can_more;
    @BindView(R.id.txt_not_can_more)
    TextView txt_not_can_more;
    private int shopNo;

    private List<ActivityCouponBean> canGet = new ArrayList<>();
    private List<ActivityCouponBean> cannotGet = new ArrayList<>();

    private ShopActivityAdapter canGetAdapter, cannotGetAdapter;

    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Stores shopNo in the arguments bundle so it survives fragment re-creation; onCreateViewLazy
     * reads it back under the same key.
     */
    public static ActivityFragment newInstance(int shopNo) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        args.putInt("shopNo", shopNo);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_activity_layout);
        // Binding must come before initView, which uses the RecyclerViews and would otherwise see
        // null fields.
        ButterKnife.bind(this, getContentView());


        shopNo = getArguments().getInt("shopNo");
        initView();
        initData();

    }


    private void initView() {
        canGetAdapter = new ShopActivityAdapter(getContext(), canGet);

        // Only the claimable adapter gets a callback, and the id it passes is sent as the voucher
        // to receive. An error shows the exception message as a toast and leaves the lists
        // unchanged.
        canGetAdapter.setClickCallback(id -> {
            disposables.add(HttpRequest.getHttpService().voucherReceive(SPUtil.getToken(), AppConfig.REQUEST_SOURCE, id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()) //数据处理在非UI线程
                    .flatMap(new ResponseTransform.ResponseFunction())
                    .subscribe(s -> initData(), e -> BaseApplication.showToast(e.getMessage())));

        });

        cannotGetAdapter = new ShopActivityAdapter(getContext(), cannotGet);

        recycler_can.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_can.setAdapter(canGetAdapter);

        recycler_not_can.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_not_can.setAdapter(cannotGetAdapter);
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // Fetches the shop's coupons with the user's token; ResponseFunction turns the reply into
        // the string s, which is then parsed as a JSON array.
        disposables.add(HttpRequest.getHttpService().shopActivity(SPUtil.getToken(), shopNo, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()) //数据处理在非UI线程
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {

                    JSONArray jsonArray = new JSONArray(s);
                    Gson gson = new Gson();

                    // Both lists are cleared before refilling because initData also runs after
                    // each successful claim; without this the same coupons would appear twice.
                    canGet.clear();
                    cannotGet.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is re-serialized and parsed by Gson into a bean, then
                        // sorted. For example, use_cnt 0, have_cnt 0, open_flag 1 and gain_flag 1
                        // goes to canGet, while the same bean with have_cnt 1 goes to cannotGet.
                        ActivityCouponBean activityCouponBean = gson.fromJson(jsonArray.getJSONObject(i).toString(), ActivityCouponBean.class);

                        //可领但未领取
                        if (activityCouponBean.getUse_cnt() <= 0 && activityCouponBean.getHave_cnt() <= 0 && activityCouponBean.getOpen_flag() == 1 && activityCouponBean.getGain_flag() == 1)
                            canGet.add(activityCouponBean);

                        // The two tests do not cover every case: open_flag 2 with gain_flag 1 lands
                        // in neither list.
                        if (activityCouponBean.getUse_cnt() > 0 || activityCouponBean.getHave_cnt() > 0 || activityCouponBean.getOpen_flag() == 0 || activityCouponBean.getGain_flag() == 0) {
                            cannotGet.add(activityCouponBean);
                        }

                    }

                    // An empty list shows its placeholder text, and a non-empty one hides it. The
                    // adapters hold these same list objects, so notifyDataSetChanged is enough to
                    // redraw them.
                    if (canGet.size() == 0)
                        txt_can_more.setVisibility(View.VISIBLE);
                    else
                        txt_can_more.setVisibility(View.GONE);

                    canGetAdapter.notifyDataSetChanged();

                    if (cannotGet.size() == 0)
                        txt_not_can_more.setVisibility(View.VISIBLE);
                    else
                        txt_not_can_more.setVisibility(View.GONE);

                    cannotGetAdapter.notifyDataSetChanged();


                }, e -> BaseApplication.showToast(e.getMessage())));
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests here keeps their callbacks from touching views and adapters
        // after the view is gone; clear leaves the container usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }


}
