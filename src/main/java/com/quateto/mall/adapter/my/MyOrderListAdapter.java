/*
 * Backs a RecyclerView of orders for one status filter, fetched page by page through OrderApi,
 * with a load-more footer after the last order. reloadData resets to page 1 and calls loadData.
 * Its callback appends the page, updates hasMoreData, stops the optional refresh layout and
 * forwards the message to the adapter's handler. SubViewHolder picks each row's labels, visibility
 * and click actions from order_type, order_status and order_phase. From a row the user can cancel
 * an order, open detail or payment screens, or refill the cart through buyAgain. A generation
 * counter discards responses that arrive after a reload.
 */
package com.quateto.mall.adapter.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.group.GroupOrderDetailActivity;
import com.quateto.mall.activity.my.EvaluateDetailActivity;
import com.quateto.mall.activity.order.CommonProOrderDetailActivity;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.adapter.order.MultipleOrderDetailActivity;
import com.quateto.mall.api.order.OrderApi;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.event.NotificationEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.QuickBuyBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.BizStatusUtil;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.MsgTwoBtnDialog;
import com.quateto.util.StringUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyOrderListAdapter extends BaseRecyclerViewAdapter {

    /**
     * The handler goes to the superclass. orderStatus is sent unchanged with every list request,
     * and the same activity is used to build OrderApi, inflate rows and start screens.
     */
    public MyOrderListAdapter(Activity activity, String orderStatus, Handler handler) {
        super(handler);
        this.activity = activity;
        this.orderStatus = orderStatus;
        orderApi = new OrderApi(activity);
    }

    private Activity activity;

    /**
     * Rows from all loaded pages, in arrival order. Each map is read by SubViewHolder using the
     * keys of the list response.
     */
    List<Map<String, Object>> dataList = new ArrayList<>();

    String orderStatus;
    OrderApi orderApi;

    @Override
    public int dataSize() {
        // Counts orders only, unlike getItemCount, which adds the footer row.
        return this.dataList.size();
    }

    @Override
    public void reloadData() {
        // The list is emptied at once and the adapter notified, so no old rows stay visible
        // while the page 1 response is pending.
        dataList.clear();
        notifyDataSetChanged();
        // Bumping the generation makes loadData callbacks still in flight from before this reload
        // ignore their response.
        loadGeneration++;
        page = 1;
        loadData();
    }

    @Override
    public void loadData() {//这里调用接口，把返回的数据集合传递回来即可
        // Captured for each request and compared with the current loadGeneration when the response
        // arrives.
        final int generation = loadGeneration;
        // The current page is sent and then advanced, so while page 1 is pending page already
        // holds 2.
        orderApi.list(orderStatus, rows, page++, new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A stale response from before a reload is dropped without touching the list, page
                // or refresh layout.
                if (generation != loadGeneration) {
                    return;
                }
                if (null != tkRefresh) {
                    tkRefresh.finishRefreshing();
                }
                if (msg.what == 0) {
                    JSONObject object = (JSONObject) msg.obj;
                    String data = object.toString();
                    // page has already been advanced, so the test compares the next page with the
                    // total. After page 2 of 3, page is 3 and 3 > 3 is false, so more remains;
                    // after page 3, page is 4 and hasMoreData turns false.
                    int pageCount = object.getInteger("pages");
                    MyOrderListAdapter.this.hasMoreData = !(page > pageCount);
                    List list = (List) object.get("list");
                    MyOrderListAdapter.this.dataList.addAll(list);
                    MyOrderListAdapter.this.notifyDataSetChanged();
                    if (handler != null) {
                        handler.handleMessage(msg);
                    }
                } else {
                    // Undoes the advance so the next loadData asks for the same page again.
                    // msg.obj is shown as the error text.
                    page--;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                }
            }
        }, 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // View types are layout ids (see getItemViewType), so the type is inflated directly.
        View view = LayoutInflater.from(activity).inflate(type, viewGroup, false);
        if (type == R.layout.activity_my_order_list_item) {
            return new MyOrderListAdapter.SubViewHolder(view);
        } else if (type == R.layout.default_load_more) {
            return new LoadMoreHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyOrderListAdapter.SubViewHolder) {
            MyOrderListAdapter.SubViewHolder viewHolder = (MyOrderListAdapter.SubViewHolder) holder;
            viewHolder.onBindViewHolder(position);
        } else if (holder instanceof LoadMoreHolder) {
            LoadMoreHolder viewHolder = (LoadMoreHolder) holder;
            viewHolder.onBindViewHolder();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 3 orders give 4 items, with the footer at position 3.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the order count is the footer after the last order.
        if (position == dataList.size()) {
            return R.layout.default_load_more;
        }
        return R.layout.activity_my_order_list_item;
    }


    class SubViewHolder extends RecyclerView.ViewHolder {

        /**
         * Row data of the latest bind, replaced on every bind because holders are reused.
         */
        Map<String, Object> bean;
        @BindView(R.id.order)
        View mOrder;
        @BindView(R.id.order_status)
        TextView mOrderStatus;
        @BindView(R.id.order_no)
        TextView mOrderNo;
        @BindView(R.id.order_amount)
        TextView mOrderAmount;
        @BindView(R.id.pay_type)
        TextView mPayType;
        @BindView(R.id.order_time)
        TextView mOrderTime;
        @BindView(R.id.shop_name)
        TextView mShopName;
        @BindView(R.id.shop_phone)
        TextView mShopPhone;
        @BindView(R.id.goods_pics)
        RecyclerView mGoodsPics;
        @BindView(R.id.quick_buy)
        TextView mQuickBuy;
        @BindView(R.id.txt_group)
        TextView txt_group;
        @BindView(R.id.icon_store)
        ImageView icon_store;
        @BindView(R.id.shop_phone_label)
        ImageView shop_phone_label;
        @BindView(R.id.relative_order_operation)
        RelativeLayout relative_order_operation;
        @BindView(R.id.txt_go_evaluate)
        TextView txt_go_evaluate;


        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * order_type, order_status, main_flag and order_phase are unboxed from Integer, so each
         * must be present in the row map as an Integer.
         */
        @SuppressLint("CheckResult")
        public void onBindViewHolder(int position) {

            bean = dataList.get(position);
            int orderType = (Integer) bean.get("order_type");
            int orderStatus = (Integer) bean.get("order_status");
            int mainFlag = (Integer) bean.get("main_flag");
            int orderPhase = (Integer) bean.get("order_phase");
            String orderNo = bean.get("order_no").toString();
            String shopNo = bean.get("shop_no").toString();

            mOrderNo.setText(orderNo);
            mOrderAmount.setText("¥" + bean.get("order_amount").toString());
            mOrderTime.setText(bean.get("order_time").toString());
            // Type 1 rows hide the store, group and evaluate views and take their status text from
            // order_phase: phases 10 and 98 get fixed labels and any other phase gets an empty
            // one.
            if (orderType == 1) {

                txt_go_evaluate.setVisibility(View.GONE);
                txt_group.setVisibility(View.GONE);
                icon_store.setVisibility(View.INVISIBLE);
                mShopName.setVisibility(View.INVISIBLE);

                if (orderPhase == 10) {
                    mOrderStatus.setText("待付款");
                } else if (orderPhase == 98) {
                    mOrderStatus.setText("已取消");
                } else {
                    mOrderStatus.setText("");
                }

                // Opens the multiple-order detail screen rather than the common detail screen used
                // for type 0.
                mOrder.setOnClickListener(v -> MultipleOrderDetailActivity.startActivity(activity, orderNo));

                shop_phone_label.setVisibility(View.INVISIBLE);
                mShopPhone.setVisibility(View.INVISIBLE);

                // Only phase 10 shows the action row, with a pay button that passes 3 to
                // jumpToPay; types 0 and 2 pass 1 and 2.
                if (orderPhase == 10) {
                    relative_order_operation.setVisibility(View.VISIBLE);
                    mQuickBuy.setVisibility(View.VISIBLE);
                    mQuickBuy.setText("去支付");
                    mQuickBuy.setOnClickListener(v -> JumpUtil.jumpToPay(activity, 3, orderNo));
                } else {
                    relative_order_operation.setVisibility(View.GONE);
                }
            } else {

                // Every other type shows the store name, the phone and the action row, with status
                // text mapped from order_status by BizStatusUtil.
                relative_order_operation.setVisibility(View.VISIBLE);
                icon_store.setVisibility(View.VISIBLE);
                mShopName.setVisibility(View.VISIBLE);
                String shopName = bean.get("shop_name").toString();
                mShopName.setText(shopName);
                mOrderStatus.setText(BizStatusUtil.getOrderStatus(orderStatus));


                shop_phone_label.setVisibility(View.VISIBLE);
                mShopPhone.setVisibility(View.VISIBLE);
                // A missing shop_phone counts as empty, so the tag ends up null and the click
                // listener below dials nothing.
                String shopPhone = bean.get("shop_phone") != null ? bean.get("shop_phone").toString() : "";
                if (StringUtils.isNotEmpty(shopPhone)) {
                    mShopPhone.setTag(shopPhone);
                } else {
                    // clear a number left over from a recycled row
                    mShopPhone.setTag(null);
                }
                // The number is read from the tag at click time, not captured here, so a click
                // dials whatever the latest bind stored.
                mShopPhone.setOnClickListener(v -> {

                    if (v.getTag() != null && StringUtils.isNotEmpty(v.getTag().toString())) {
                        LinkUtil.opLink(activity, "tel:" + v.getTag().toString());
                    }
                });
                if (orderType == 0) {
                    txt_group.setVisibility(View.GONE);
                    mOrder.setOnClickListener(v -> showOrder(orderNo));

                    // Status 11 or 40 offers payment and status 10 offers cancellation. Any other
                    // status offers buy again, except in phase 10 or 20, where the button is
                    // INVISIBLE and so still takes up its space.
                    if (orderStatus == 11 || orderStatus == 40) {
                        mQuickBuy.setVisibility(View.VISIBLE);
                        mQuickBuy.setText("去支付");
                        mQuickBuy.setOnClickListener(v -> JumpUtil.jumpToPay(activity, 1, orderNo));
                    } else if (orderStatus == 10) {
                        mQuickBuy.setVisibility(View.VISIBLE);
                        mQuickBuy.setText("取消订单");
                        // Cancelling asks first in a two-button dialog, and only the confirm
                        // button sends the request.
                        mQuickBuy.setOnClickListener(v -> {

                            MsgTwoBtnDialog dialog = new MsgTwoBtnDialog(activity);
                            dialog.setContent("确定要关闭订单吗？");
                            dialog.setCancelBtnText("先不关闭");
                            dialog.getCancelBtn().setTextColor(Color.BLACK);
                            dialog.setSureBtnText("关闭");

                            dialog.setClickCancelListener(v1 -> dialog.dismiss());

                            dialog.setClickSureListener(v1 -> {
                                // order_no is parsed to long, so a non-numeric value throws
                                // NumberFormatException before any request. ResponseFunction is
                                // applied after observeOn, so it and both callbacks run on the
                                // main thread.
                                Observable<String> observable = HttpRequest.getHttpService().orderCancel(SPUtil.getToken(), Long.parseLong(orderNo))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .flatMap(new ResponseTransform.ResponseFunction());

                                // On success a NotificationEvent is posted and the list reloads
                                // from page 1, so the cancelled order shows its new state. The
                                // dialog closes on both outcomes.
                                observable.subscribe(result -> {
                                    EventBus.getDefault().post(new NotificationEvent());
                                    reloadData();
                                    dialog.dismiss();
                                }, throwable -> {
                                    dialog.dismiss();
                                    BaseApplication.showToast(throwable.getMessage());
                                });
                            });
                            dialog.show();

                        });
                    } else {

                        if (orderPhase != 10 && orderPhase != 20) {
                            mQuickBuy.setVisibility(View.VISIBLE);
                            mQuickBuy.setText("再次购买");
                            mQuickBuy.setOnClickListener(v -> buyAgain(orderNo));

                        } else {
                            mQuickBuy.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Thanks to the short-circuit &&, evaluate_flag is unboxed only in phase 99;
                    // the entry shows only when that flag is also 1.
                    if (orderPhase == 99 && (Integer) bean.get("evaluate_flag") == 1) {

                        txt_go_evaluate.setVisibility(View.VISIBLE);

                        txt_go_evaluate.setOnClickListener(v -> EvaluateDetailActivity.startActivity(activity, orderNo, shopNo));
                    } else {
                        txt_go_evaluate.setVisibility(View.GONE);
                    }
                } else if (orderType == 2) {

                    txt_go_evaluate.setVisibility(View.GONE);
                    // Type 2 rows show the group label and open GroupOrderDetailActivity with the
                    // number under the extra key orderNo. They offer payment only in phase 10.
                    txt_group.setVisibility(View.VISIBLE);

                    mOrder.setOnClickListener(v -> {
                        Intent intent = new Intent(activity, GroupOrderDetailActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        activity.startActivity(intent);
                    });
                    if (orderPhase == 10) {

                        mQuickBuy.setVisibility(View.VISIBLE);
                        mQuickBuy.setText("去支付");
                        mQuickBuy.setOnClickListener(v -> JumpUtil.jumpToPay(activity, 2, orderNo));
                    } else {
                        mQuickBuy.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // A new horizontal layout manager and thumbnail adapter are made on every bind, so a
            // recycled row shows only the goods pictures of its current order.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mGoodsPics.setLayoutManager(linearLayoutManager);
            List list = (List) bean.get("goods_pics");
            OrderGoodsPicsAdapter orderGoodsPicsAdapter = new OrderGoodsPicsAdapter(activity, list, orderNo);
            mGoodsPics.setAdapter(orderGoodsPicsAdapter);
        }
    }

    /**
     * Passes the number under the extra key order_no. synchronized makes calls on this adapter run
     * one at a time.
     */
    private synchronized void showOrder(String orderNo) {
        Intent intent = new Intent(activity, CommonProOrderDetailActivity.class);
        intent.putExtra("order_no", orderNo);
        activity.startActivity(intent);
    }


    @SuppressLint("CheckResult")
    private void buyAgain(String orderNo) {
        // self names the adapter inside the lambdas and is the same object as this.
        MyOrderListAdapter self = this;

        HttpRequest.getHttpService().quickBuy(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    QuickBuyBean bean = JSON.parseObject(data, QuickBuyBean.class);

                    List<QuickBuyBean.GoodsBean> goodsBeans = bean.getGoods();
                    QuickBuyBean.ShopBean shopBean = bean.getShop();

                    // Each goods line becomes its own cart entry. An empty goods list adds nothing
                    // but still posts the event and opens the shop.
                    for (QuickBuyBean.GoodsBean goodsBean : goodsBeans) {
                        CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = getCarCacheGoods(goodsBean, shopBean);
                        CarCacheUtil.addToCar(carCacheGoods);
                    }

                    EventBus.getDefault().post(new CarCacheChangeEvent("buy_again"));
                    JumpUtil.jumpToShop(self.activity, shopBean.getShop_no());

                }, throwable -> {
                    UIUtil.showShortToast(self.activity, throwable.getMessage());
                });
    }

    /**
     * Merges goods-level fields with the shop's stock-check flag, number, name and minimum order
     * amount, so every entry from one order carries the same shop data. The goods quantity becomes
     * the cart count.
     */
    private CarCacheBean.CarCacheShop.CarCacheGoods getCarCacheGoods(QuickBuyBean.GoodsBean goodsBean, QuickBuyBean.ShopBean shopBean) {
        CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = new CarCacheBean.CarCacheShop.CarCacheGoods();

        carCacheGoods.setGoods_no(goodsBean.getGoods_no());
        carCacheGoods.setCheck_stock(shopBean.getCheck_stock());
        carCacheGoods.setGoods_name(goodsBean.getGoods_name());
        carCacheGoods.setGoods_pic(goodsBean.getGoods_pic());
        carCacheGoods.setSku_no(goodsBean.getSku_no());
        carCacheGoods.setGoods_unit(goodsBean.getGoods_unit());
        carCacheGoods.setGoods_price(goodsBean.getGoods_price());
        carCacheGoods.setGoods_price_type(goodsBean.getGoods_price_type());
        carCacheGoods.setGoods_original_price(goodsBean.getGoods_original_price());
        carCacheGoods.setPromotion_price(goodsBean.getPromotion_price());
        carCacheGoods.setMember_price(goodsBean.getMember_price());
        carCacheGoods.setShop_no(shopBean.getShop_no());
        carCacheGoods.setShop_name(shopBean.getShop_name());
        carCacheGoods.setMinimum_order_amount(shopBean.getMinimum_order_amount());
        carCacheGoods.setCount(goodsBean.getQuantity());

        return carCacheGoods;
    }

    @SuppressLint("HandlerLeak")
    private synchronized void quickBuy(String orderNo) {
        if (isLoading) {
            return;
        }
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载").create();
        tipDialog.show();
        isLoading = true;
        orderApi.quickBuy(orderNo, new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                isLoading = false;
                tipDialog.dismiss();
                if (msg.what == 0) {
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    JSONObject shopBean = jsonObject.getJSONObject("shop");

                    // Reads the shop number as an int from the nested shop object.
                    JumpUtil.jumpToShop(activity, shopBean.getIntValue("shop_no"));
                } else {
                    // Failures are handed back to OrderApi to report.
                    orderApi.opError(msg);
                }
            }
        });
    }

    public TwinklingRefreshLayout getTkRefresh() {
        return tkRefresh;
    }

    public void setTkRefresh(TwinklingRefreshLayout tkRefresh) {
        this.tkRefresh = tkRefresh;
    }

    /**
     * Optional. When set, its refresh finishes on any response of the current generation, whether
     * it succeeds or fails.
     */
    TwinklingRefreshLayout tkRefresh;
    boolean isLoading = false;
    /**
     * Only reloadData increments it, and loadData callbacks carrying an older value are ignored.
     */
    private int loadGeneration = 0;
}
