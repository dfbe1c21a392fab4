package com.quateto.mall.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.adapter.coupon.CouponCenterRecyclerAdapter;
import com.quateto.mall.event.CouponCenterRefreshEvent;
import com.quateto.mall.model.CouponBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the coupon centre: the vouchers open for claiming of one voucher_type (0 all, 1 pay
 * vouchers, 5 spend-X-save-Y), paged ten at a time as the list is scrolled to its end. A claim
 * anywhere (CouponCenterRefreshEvent) reloads the page from the start, so the rows show what is
 * left and what the buyer holds.
 */
public class CouponCenterPagerFragment extends BaseFragment implements CouponCenterRecyclerAdapter.RefreshCallBack {

    @BindView(R.id.list)
    RecyclerView recyclerView;
    Unbinder unbinder;

    private int type;
    private int page = 1;
    private int rows = 10;
    /**
     * Vouchers of this type on the server; more pages are asked for while fewer are shown.
     */
    private int total;
    private boolean loaded;
    private boolean loading;
    private List<CouponBean.ListBean> data = new ArrayList<>();
    private CouponCenterRecyclerAdapter adapter;

    public static CouponCenterPagerFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CouponCenterPagerFragment fragment = new CouponCenterPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_default_sub_list_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        type = getArguments().getInt("type");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponCenterRecyclerAdapter(getContext(), this);
        adapter.setData(data);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // The last row is the "no more" footer.
                if (last + 1 == adapter.getItemCount() && data.size() < total && !loading) {
                    loadData();
                }
            }
        });
        return view;
    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        // The first page is asked for when the page is first shown.
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    @Override
    public void refreshData() {
        // A page not shown yet loads its first page when it is.
        if (loaded) {
            page = 1;
            loadData();
        }
    }

    @SuppressLint("CheckResult")
    private void loadData() {
        int requested = page;
        loading = true;
        HttpRequest.getHttpService().getVoucherList(rows, requested, requested, rows, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    loading = false;
                    CouponBean bean = JSON.parseObject(s, CouponBean.class);
                    if (requested == 1) {
                        data.clear();
                    }
                    data.addAll(bean.getList());
                    total = bean.getTotal();
                    page = requested + 1;
                    adapter.notifyDataSetChanged();
                }, e -> {
                    loading = false;
                    if (requested == 1 && data.isEmpty()) {
                        loaded = false;
                    }
                    BaseApplication.showToast(e.getMessage());
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponCenterRefreshEvent(CouponCenterRefreshEvent event) {
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
