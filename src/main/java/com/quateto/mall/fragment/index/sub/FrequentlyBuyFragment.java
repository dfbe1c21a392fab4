/*
 * Shows the buyer's frequently bought goods in a vertical list and provides an add-to-cart action.
 * onCreateView binds the views, registers with EventBus, creates the BuyerApi and calls loadData.
 * loadData runs again on a LoginEvent and whenever the fragment is shown after being hidden. When
 * the user is not logged in, loadData starts the login flow and sends no request, so the list
 * stays unchanged until a later reload. Results arrive on a Handler, and each successful load
 * installs a new layout manager and adapter on the RecyclerView.
 */
package com.quateto.mall.fragment.index.sub;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.adapter.frequently.FrequentlyBuyGoodsListAdapter;
import com.quateto.mall.api.buyer.BuyerApi;
import com.quateto.mall.event.LoginEvent;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.SPUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrequentlyBuyFragment extends Fragment {

    /**
     * Created in onCreateView just before the first loadData call, which depends on it.
     */
    BuyerApi buyerApi;
    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.no_more_data)
    TextView mNoMoreData;
    @BindView(R.id.list)
    RecyclerView mlist;

    public static FrequentlyBuyFragment newInstance(String content) {
        FrequentlyBuyFragment fragment = new FrequentlyBuyFragment();
        Bundle args = new Bundle();
        // Putting content into the arguments Bundle under the key "args" lets it survive the
        // system recreating the fragment.
        args.putString("args", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_frequently_buy, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so login events reach the fragment
        // only while its view and mlist are bound.
        EventBus.getDefault().register(this);
        mTitle.setText("常买清单");
        buyerApi = new BuyerApi(getContext());
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    private void loadData() {
        if (!SPUtil.isLogin()) {
            SPUtil.login(getContext());
            return;
        }
        // The Handler is built on the calling thread, which is the main thread for every caller
        // here, so handleMessage can touch the views directly.
        buyerApi.listFrequentlyBuyGoods(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 0 is success, with msg.obj holding the goods as a list of maps. Any other value is handed
                // to opError.
                if (msg.what == 0) {
                    msg.obj.toString();
                    // The unchecked cast relies on BuyerApi putting a List of Map rows in obj for
                    // a success message; the rows go to the adapter unchanged.
                    List<Map<String, Object>> shops = (List<Map<String, Object>>) msg.obj;

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mlist.setLayoutManager(layoutManager);
                    // A fresh adapter is built on every load, so a reload after login or
                    // re-showing replaces the previous rows instead of appending to them.
                    FrequentlyBuyGoodsListAdapter goodsListAdapter = new FrequentlyBuyGoodsListAdapter(getContext(), shops, FrequentlyBuyFragment.this);
                    mlist.setAdapter(goodsListAdapter);

                } else {
                    buyerApi.opError(msg);
                }
            }
        });
    }

    /**
     * Adds the shop to the cart through CartDto's static addCart, then shows a short confirmation
     * toast. The method is public so that code outside the fragment can call it.
     */
    public void addCart(Shop shop) {
        CartDto.addCart(shop);
        BaseApplication.showToastShort("成功加入购物车!");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent message) {
        Log.e("login", "FrequentlyBuyFragment");
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a reload. While the user is logged out, this reopens
        // the login flow every time the fragment is shown.
        if (!hidden) {
            loadData();
        }
    }
}
