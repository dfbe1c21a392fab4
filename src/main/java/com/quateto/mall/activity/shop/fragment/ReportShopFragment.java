/*
 * Lazy fragment that shows a shop's address and phone plus a report button. onCreateViewLazy binds
 * the three views, creates a ShopApi and registers this fragment as the report button's click
 * listener.
 */
package com.quateto.mall.activity.shop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.api.shop.ShopApi;
import com.quateto.mall.model.Shop;
import com.shizhefei.fragment.LazyFragment;

public class ReportShopFragment extends LazyFragment implements View.OnClickListener {

    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_phone)
    TextView shopPhone;
    @BindView(R.id.report_shop)
    TextView reportShop;

    private Shop shop;
    ShopApi shopApi;

    private Context mContext;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_report_shop_item);
        // Binding has to precede initListener, which calls setOnClickListener on reportShop.
        ButterKnife.bind(this, getContentView());
        shopApi = new ShopApi(getContext());
        mContext = getActivity();
        initListener();
        initData();
    }

    private void initListener() {
        reportShop.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Only the report button is handled, and it shows a toast; clicks from other views fall
        // through the switch with no effect.
        switch (vId) {
            case R.id.report_shop:
                BaseApplication.showToast("举报店铺");
                break;
        }

    }

    private void initData() {
    }
}
