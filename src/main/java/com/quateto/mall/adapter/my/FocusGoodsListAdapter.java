/*
 * Shows a paged list of goods from BuyerApi.listFocusGoods in a RecyclerView, with one load-more
 * row always placed after the last goods row. loadData requests the current page, and its Handler
 * callback appends the reply to dataList, updates hasMoreData and passes successful replies on to
 * the handler given to the constructor. reloadData empties the list and restarts from page 1. Each
 * goods row opens the goods detail on tap, and a long press offers a one-item menu that calls
 * BuyerApi.delFocus and removes the row on success.
 */
package com.quateto.mall.adapter.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.buyer.BuyerApi;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FocusGoodsListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Shared by the paging callback, row binding and removal callback; each change to it is
     * followed by notifyDataSetChanged.
     */
    List<Map<String, Object>> dataList = new ArrayList<>();
    BuyerApi buyerApi;
    private Activity context;

    public FocusGoodsListAdapter(Activity context, Handler handler) {
        super(handler);
        this.context = context;
        buyerApi = new BuyerApi(context);
    }

    @Override
    public int dataSize() {
        // Counts only the goods, not the extra load-more row that getItemCount adds.
        return dataList.size();
    }

    @Override
    public void reloadData() {
        // The screen is emptied before the reply arrives. page must be reset before loadData,
        // because loadData sends whatever page currently holds.
        dataList.clear();
        notifyDataSetChanged();
        page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        //加载数据
        Handler mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A nonzero what means failure. page is stepped back so the next loadData asks for
                // the same page again, and msg.obj is shown as text.
                if (msg.what != 0) {
                    page--;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                } else {
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    int totalPages = jsonObject.getInteger("pages");
                    // page already names the next page because of the post-increment below. E.g.
                    // after asking for page 1 with pages=3, page is 2 and 2<=3 keeps loading; with
                    // pages=1, 2<=1 ends it.
                    hasMoreData = page <= totalPages;
                    List<Map<String, Object>> goodsList = (List<Map<String, Object>>) jsonObject.get("list");

                    dataList.addAll(goodsList);
                    notifyDataSetChanged();

                    // The outer handler hears only of successes; a failure ends at the toast
                    // above.
                    if (handler != null)
                        handler.handleMessage(msg);
                }
            }
        };

        // Post-increment sends the current page number and advances page before any reply comes
        // back.
        buyerApi.listFocusGoods(rows, page++, mhandler, 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource ID returned by getItemViewType, so it is inflated
        // directly.
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.fragment_focus_goods_item) {
            return new SubViewHolder(itemView);
        } else if (viewType == R.layout.default_load_more) {
            return new LoadMoreHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubViewHolder)
            ((SubViewHolder) holder).onBindViewHolder(position);
        else if (holder instanceof LoadMoreHolder)
            ((LoadMoreHolder) holder).onBindViewHolder();
    }

    @Override
    public int getItemCount() {
        // One slot is always added for the load-more row, so an empty list still shows one item.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the data is the load-more row; e.g. with 5 goods, position 5 maps
        // to default_load_more.
        if (position == dataList.size()) return R.layout.default_load_more;
        return R.layout.fragment_focus_goods_item;
    }


    class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_pic)
        ImageView mGoodsPic;
        @BindView(R.id.goods_name)
        TextView mGoodsName;
        @BindView(R.id.goods_intro)
        TextView mGoodsIntro;
        @BindView(R.id.goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.goods_original_price)
        TextView mGoodsOriginalPrice;
        @BindView(R.id.txt_promotion)
        TextView txt_promotion;
        @BindView(R.id.item)
        View mItem;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindViewHolder(int position) {
            Map<String, Object> infoMap = dataList.get(position);

            GlideUtil.loadFitCenter(context, infoMap.get("goods_pic"), mGoodsPic);
            // These IDs are captured by the listeners below, so each listener acts on the goods
            // bound at this moment even after the holder is reused.
            Integer shop_no = (Integer) infoMap.get("shop_no");
            Integer sku_no = (Integer) infoMap.get("sku_no");
            Integer goods_no = (Integer) infoMap.get("goods_no");

            mGoodsName.setText(infoMap.get("goods_name").toString());
            mGoodsIntro.setText(infoMap.get("goods_intro").toString());

            mGoodsPrice.setText(infoMap.get("goods_price") + "/" + infoMap.get("goods_unit"));

            //判断打折商品
            int promotion_type = Integer.parseInt(infoMap.get("promotion").toString());
            // Only a promotion value of 1, parsed from its string form, shows the label.
            txt_promotion.setVisibility(promotion_type==1?View.VISIBLE:View.GONE);

            // Any goods_price_type other than "1" shows the struck-through original price. Because
            // holders are reused, the hide branch resets the view left over from an earlier row.
            if (!infoMap.get("goods_price_type").toString().equals("1")) {
                showView(mGoodsOriginalPrice);
                mGoodsOriginalPrice.setText("原价: " + infoMap.get("goods_original_price").toString());
                mGoodsOriginalPrice.getPaint().setFlags(mGoodsOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else
                hideView(mGoodsOriginalPrice);


            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.jumpToGoodsDetail(context, goods_no, sku_no, true);
                }
            });

            mItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The menu has a single item, so which is not checked; choosing it calls
                    // delFocus with 2 and this row's sku_no.
                    String[] items = {"取消关注"};
                    new QMUIDialog.MenuDialogBuilder(context)
                            .addItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    buyerApi.delFocus(2, sku_no, new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            if (msg.what != 0) {
                                                BaseApplication.showToast(String.valueOf(msg.obj));
                                            } else {
                                                // Removal uses the bound map rather than the
                                                // position, which may have shifted since this row
                                                // was bound; List.remove takes out the first element
                                                // equal to it.
                                                dataList.remove(infoMap);
                                                notifyDataSetChanged();
                                                BaseApplication.showToast("取消关注成功");
                                            }
                                            super.handleMessage(msg);
                                        }
                                    });
                                    // The menu closes at once; the result arrives later through
                                    // the handler above.
                                    dialog.dismiss();
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }


}
