/*
 * Builds the home screen as a Tangram-rendered RecyclerView inside a pull-to-refresh layout, plus
 * a promotion-notice dialog for logged-in users. onCreateView creates the API helpers. initTangram
 * then registers the cell types, binds the engine to the list and does the first loadData.
 * Pull-to-refresh and RefreshIndexDataEvent re-run loadData, which replaces the engine's whole
 * data set. The notice flow chains three requests: fetch the notices, fetch navigation entries to
 * choose a background image and show the dialog, then report the shown notices back. The paged
 * recommended-shop card is served by RecommendShopPageLoader, which reads the engine field
 * directly.
 */
package com.quateto.mall.fragment.index.sub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.api.base.TangramApi;
import com.quateto.mall.api.goods.GoodsApi;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.api.shop.ShopApi;
import com.quateto.mall.event.RefreshIndexDataEvent;
import com.quateto.mall.model.PromotionNoticeBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.tangram.IndexGoodsNavView;
import com.quateto.mall.tangram.IndexGoodsView;
import com.quateto.mall.tangram.IndexNavigationView;
import com.quateto.mall.tangram.IndexRecommendShopView;
import com.quateto.mall.tangram.IndexSearchView;
import com.quateto.mall.tangram.NoticeView;
import com.quateto.mall.tangram.SingleImageView;
import com.quateto.mall.util.JSONArrayTransform;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.widget.PromotionNoticeDialog;
import com.quateto.mall.widget.RefreshHeadView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.support.async.AsyncLoader;
import com.tmall.wireless.tangram.support.async.CardLoadSupport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {

    public static HomeFragment newInstance(String content) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("args", content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built in initTangram and destroyed in onDestroyView. RecommendShopPageLoader also reads it
     * to parse paged cells, so it is not private.
     */
    TangramEngine engine = null;

    @BindView(R.id.main_view)
    RecyclerView mainView;
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;

    ShopApi shopApi;
    GoodsApi goodsApi;
    MallApi mallApi;
    TangramApi tangramApi;

    /**
     * Holds the notice subscriptions so onDestroyView can cancel requests still in flight. clear,
     * unlike dispose, leaves the container usable when the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        Context context = getContext();

        EventBus.getDefault().register(this);

        shopApi = new ShopApi(context);
        goodsApi = new GoodsApi(context);
        mallApi = new MallApi(context);
        tangramApi = new TangramApi(context);

        // Must follow creation of the API helpers, because initTangram ends by calling loadData,
        // which uses tangramApi.
        initTangram(context);

        // Only pull-down refresh is used here; further card pages come from Tangram's auto
        // load-more.
        tkRefresh.setEnableLoadmore(false);
        RefreshHeadView headerView = new RefreshHeadView(getContext());
        tkRefresh.setHeaderView(headerView);
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // loadData's Handler calls finishRefreshing on both success and failure, so the
                // header always collapses.
                loadData();
            }
        });

        loadPromotionNoticeList();
        return view;
    }


    /**
     * 加载促销消息信息
     */
    @SuppressLint("CheckResult")
    private void loadPromotionNoticeList() {
        if (!SPUtil.isLogin()) {
            return;
        }
        disposables.add(HttpRequest.getHttpService()
                .promotionNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    JSONArray jsonArray = JSON.parseArray(data);
                    // A null or empty array stops the chain here, so the image request and the
                    // dialog only happen when at least one notice exists.
                    if (jsonArray != null && jsonArray.size() != 0) {
                        List<PromotionNoticeBean> list = new ArrayList<>();
                        for (Object obj : jsonArray) {
                            PromotionNoticeBean noticeBean = JSON.parseObject(obj.toString(), PromotionNoticeBean.class);
                            list.add(noticeBean);
                        }
                        loadPromotionNoticeImg(list);
                    }
                }, throwable -> BaseApplication.showToast(throwable.getMessage())));
    }

    @SuppressLint("CheckResult")
    private void loadPromotionNoticeImg(List<PromotionNoticeBean> list) {
        // The login check is repeated, so a logout between the two requests stops the chain before
        // any dialog is shown.
        if (!SPUtil.isLogin()) {
            return;
        }
        disposables.add(HttpRequest.getHttpService()
                .navigationType(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    String bg_img = null;
                    JSONArray jsonArray = JSON.parseArray(data);
                    if (jsonArray != null)
                    for (Object obj : jsonArray) {
                        JSONObject jsonObject = JSON.parseObject(obj.toString());
                        // If several entries have type 9, the last one's img wins; if none has it,
                        // bg_img stays null and the dialog receives null.
                        if (jsonObject.getIntValue("type") == 9) {
                            bg_img = jsonObject.getString("img");
                        }
                    }
                    PromotionNoticeDialog noticeDialog = new PromotionNoticeDialog(getContext(), bg_img, list);
                    noticeDialog.show();
                    // Notices whose sub_no values are A and B produce the array [A, B], in list
                    // order, and this array is sent to changeNotice after the dialog is shown.
                    String[] sub_no_list = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        sub_no_list[i] = list.get(i).getSub_no();
                    }
                    // The success value of this request is ignored; only a failure surfaces, as a
                    // toast.
                    HttpRequest.getHttpService()
                            .changeNotice(sub_no_list)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new ResponseTransform.ResponseFunction())
                            .subscribe(
                                    s -> {
                                    },
                                    throwable -> BaseApplication.showToast(throwable.getMessage())
                            );
                }, throwable -> BaseApplication.showToast(throwable.getMessage())));
    }

    private void initTangram(Context context) {
        // Each registerCell maps a cell type string in the page JSON to the view class that
        // renders it, so these strings must match the types in the data that loadData fetches.
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(context);
        builder.registerCell("singleImage", SingleImageView.class);
        builder.registerCell("notice", NoticeView.class);
        builder.registerCell("index_search_view", IndexSearchView.class);
        builder.registerCell("index_goods_view", IndexGoodsView.class);
        builder.registerCell("index_goods_nav_view", IndexGoodsNavView.class);
        builder.registerCell("index_recommend_shop_view", IndexRecommendShopView.class);
        builder.registerCell("index_navigation_view", IndexNavigationView.class);
        engine = builder.build();
        // Lets the engine ask the CardLoadSupport added below for further card pages as the list
        // scrolls.
        engine.enableAutoLoadMore(true);

        CardLoadSupport cardLoadSupport = new CardLoadSupport(
                new AsyncLoader() {
                    @Override
                    public void loadData(Card card, @NonNull LoadedCallback callback) {
                        String load = card.load;
                    }
                },
                new RecommendShopPageLoader(HomeFragment.this)
        );
        // setInitialPage is static, so it sets the starting page for every CardLoadSupport; the
        // first page requested is 1.
        CardLoadSupport.setInitialPage(1);
        engine.addCardLoadSupport(cardLoadSupport);

        // Binding has to happen before loadData, because setData renders into the bound
        // RecyclerView.
        engine.bindView(mainView);
        mainView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwarding each scroll lets the engine notice when a load-more card comes into
                // view.
                engine.onScrolled();
            }
        });

        loadData();
    }

    private void loadData() {
        // The Handler is created on the main thread. A success message (what 0) carries a
        // JSONArray of cards in obj, which JSONArrayTransform converts before setData replaces all
        // current cards; any other code goes to opError.
        tangramApi.getIndexData(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                tkRefresh.finishRefreshing();
                if (msg.what == 0) {
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    jsonArray.toString();
                    engine.setData(JSONArrayTransform.trans(jsonArray));
                } else {
                    tangramApi.opError(msg);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again re-runs only the notice chain; the index cards reload only
        // through pull-to-refresh or RefreshIndexDataEvent.
        if (!hidden) {
            loadPromotionNoticeList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(RefreshIndexDataEvent message) {
        loadData();
    }

    /**
     * The engine is destroyed with the view. Pending notice requests and the EventBus registration
     * also end with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        EventBus.getDefault().unregister(this);
        // engine is null only if initTangram never ran.
        if (engine != null) {
            engine.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
