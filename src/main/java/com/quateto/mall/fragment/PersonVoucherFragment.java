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
import com.quateto.mall.adapter.my.PerVoucherListAdapter;
import com.quateto.mall.model.PersonVoucherBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of 我的优惠券: the buyer's voucher records of one status (1 unused, 2 used, 3 expired),
 * paged ten at a time as the list is scrolled to its end; a page shorter than ten is the last.
 * On the unused page a voucher that cannot be used yet keeps its colours and reads "暂不可用"; on
 * the other pages the vouchers are greyed out.
 */
public class PersonVoucherFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView recyclerView;
    Unbinder unbinder;

    private int status;
    private int page = 1;
    private int rows = 10;
    private boolean hasMoreData = true;
    private boolean loading;
    private List<PersonVoucherBean.ListBean> data = new ArrayList<>();
    private PerVoucherListAdapter adapter;

    public static PersonVoucherFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        PersonVoucherFragment fragment = new PersonVoucherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_default_sub_list_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        status = getArguments().getInt("status");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PerVoucherListAdapter(getContext(), data, status == 1);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // The last row is the "no more" footer.
                if (last + 1 == adapter.getItemCount() && hasMoreData) {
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
        if (page == 1) {
            loadData();
        }
    }

    @SuppressLint("CheckResult")
    private void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        HttpRequest.getHttpService().recordList(SPUtil.getToken(), page, rows, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    loading = false;
                    List<PersonVoucherBean.ListBean> list = JSON.parseObject(s, PersonVoucherBean.class).getList();
                    data.addAll(list);
                    hasMoreData = list.size() == rows;
                    page++;
                    adapter.notifyDataSetChanged();
                }, e -> {
                    loading = false;
                    BaseApplication.showToast(e.getMessage());
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
