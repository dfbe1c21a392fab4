/*
 * Shows the shops of an order being placed, one card per Shop through BaseQuickAdapter's convert.
 * Each card has a nested list of its goods and a shop phone that can be tapped to dial. A
 * bottom-sheet picker sets a shop's delivery type to 10 or 20 and reports the choice through
 * OnSendTypeChangeListener, which callers register with the setter. A Handler built by initHandler
 * accepts messages with what 1 or 10.
 */
package com.quateto.mall.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.AppConfig;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.model.Shop;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> implements View.OnClickListener {
    /**
     * Replaced on every convert, so it refers only to the goods adapter of the most recently bound
     * shop.
     */
    private OrderGoodsAdapter orderGoodsAdapter;
    private Context context;
    /**
     * Reloaded from AppConfig on each convert and applied to the phone icon's text view.
     */
    Typeface iconfont;
    private Handler handler;
    private OnSendTypeChangeListener onSendTypeChangeListener;


    public OrderAdapter(@Nullable List<Shop> data, Context context) {
        // BaseQuickAdapter inflates activity_order_shops for each row and keeps data as its item
        // list.
        super(R.layout.activity_order_shops, data);
        this.context = context;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final Shop item) {
        helper.setText(R.id.tv_shopname, item.getShopName());
        LinearLayoutManager orderGoodsLayoutManager = new LinearLayoutManager(context);

        // A new goods adapter is built per bind, so a recycled card never shows another shop's
        // goods.
        orderGoodsAdapter = new OrderGoodsAdapter(item.getGoodsList(), context);
        RecyclerView recyclerView = helper.getView(R.id.rv_goods);
        recyclerView.setLayoutManager(orderGoodsLayoutManager);
        recyclerView.setAdapter(orderGoodsAdapter);

        //联系电话图标
        iconfont = AppConfig.getIconfont(context);
        TextView tv_phone = helper.getView(R.id.icon_phone);
        tv_phone.setTypeface(iconfont);


        // The listener is reset on each bind and captures item, so the number dialed is this
        // card's shop.
        helper.getView(R.id.tv_shop_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. An empty phone shows a toast telling the user to contact customer
                // service instead.
                if (StringUtils.isNotEmpty(item.getPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + item.getPhone());
                    intent.setData(data);
                    context.startActivity(intent);
                } else {
                    BaseApplication.showToast("联系方式有误，请联系客服!");
                }
            }
        });


    }

    private void initHandler() {
        // new Handler() binds to the Looper of the thread that runs initHandler, so that thread
        // must have one, such as the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // For what 1, obj carries a List. For what 10, obj is converted with toString,
                    // and that step is skipped when obj is null.
                    case 1:
                        List shoplist = (List) msg.obj;
                        break;
                    case 10:
                        if (msg.obj != null) {
                            String shops = msg.obj.toString();
                        }
                        break;

                }
                super.handleMessage(msg);
            }
        };
    }


    private void showSendType(final Shop item, final TextView sendType) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        builder.addItem("卖家配送")
                .addItem("上门自提")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // The sheet closes first, and then the chosen item's tag is written into
                        // sendType.
                        dialog.dismiss();
                        sendType.setText(tag);
                        // Position 0 (seller delivery) maps to 10 and position 1 (pickup) to 20.
                        // The same value is stored on the Shop and passed to the listener, whose
                        // call is skipped when it is null.
                        switch (position) {
                            case 0:
                                item.setDeliveryType(10);
                                if (onSendTypeChangeListener != null) {
                                    onSendTypeChangeListener.onItemSendType(10);
                                }
                                break;
                            case 1:
                                item.setDeliveryType(20);
                                if (onSendTypeChangeListener != null) {
                                    onSendTypeChangeListener.onItemSendType(20);
                                }
                                break;
                        }
                    }
                })
                .build().show();
    }

    /**
     * Receives 10 or 20, the same value just stored on the Shop.
     */
    public interface OnSendTypeChangeListener {
        void onItemSendType(int type);
    }

    public OnSendTypeChangeListener getOnSendTypeChangeListener() {
        return onSendTypeChangeListener;
    }

    public void setOnSendTypeChangeListener(OnSendTypeChangeListener onSendTypeChangeListener) {
        this.onSendTypeChangeListener = onSendTypeChangeListener;
    }

    @Override
    public void onClick(View v) {
    }

}
