/*
 * Shows a paged list of shops from BuyerApi.listFocusShop in a RecyclerView, with one load-more
 * row always after the last shop. loadData requests the current page, and its Handler callback
 * appends the shops, updates hasMoreData and passes successful replies on to the constructor's
 * handler. reloadData empties the list and restarts at page 1. Each shop row opens the shop on
 * tap, and a long press offers a one-item menu that calls BuyerApi.delFocus and removes the row
 * when the call succeeds.
 */
package com.quateto.mall.adapter.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.buyer.BuyerApi;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FocusShopListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Read by position in row binding and changed by the paging and removal callbacks, each of
     * which then calls notifyDataSetChanged.
     */
    List<Map<String, Object>> dataList = new ArrayList<>();
    BuyerApi buyerApi;
    private Activity context;

    public FocusShopListAdapter(Activity context, Handler handler) {
        super(handler);
        this.context = context;
        buyerApi = new BuyerApi(context);
    }

    @Override
    public int dataSize() {
        // Excludes the load-more row that getItemCount counts.
        return dataList.size();
    }

    @Override
    public void reloadData() {
        // Reset page before loadData, which sends the current value; clearing first empties the
        // screen while the request is pending.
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
                // On failure page is decremented to undo the post-increment below, so a retry asks
                // for the same page.
                if (msg.what != 0) {
                    page--;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                } else {
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    int totalPages = jsonObject.getInteger("pages");
                    // page is already one past the requested page here; e.g. requesting page 2 of
                    // pages=2 leaves page at 3, and 3<=2 stops further loading.
                    hasMoreData = page <= totalPages;
                    List<Map<String, Object>> shopList = (List<Map<String, Object>>) jsonObject.get("list");

                    dataList.addAll(shopList);
                    notifyDataSetChanged();

                    // Only successful replies reach the outer handler.
                    if (handler != null)
                        handler.handleMessage(msg);
                }
            }
        };

        // Post-increment: the request carries the current page and page advances before the reply
        // arrives.
        buyerApi.listFocusShop(rows, page++, mhandler, 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource ID from getItemViewType and is inflated as is.
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.fragment_focus_shop_item) {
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
        // The +1 is the load-more row, present even when no shops are loaded.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with 4 shops, position 4 is the load-more row and positions 0 to 3 are shops.
        if (position == dataList.size()) return R.layout.default_load_more;
        return R.layout.fragment_focus_shop_item;
    }


    class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_logo)
        ImageView mShopLogo;
        @BindView(R.id.shop_name)
        TextView mShopName;
        @BindView(R.id.main_products)
        TextView mMainProducts;
        @BindView(R.id.txt_promotion)
        TextView txt_promotion;
        @BindView(R.id.item)
        LinearLayout mItem;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindViewHolder(int position) {
            Map<String, Object> infoMap = dataList.get(position);
            // The cast unboxes the stored value, so a missing shop_no fails here. The final copy
            // is captured by both listeners, tying them to the shop bound now.
            final int shopNo = (int) infoMap.get("shop_no");

            GlideUtil.loadCircle(context, infoMap.get("shop_logo"), mShopLogo);
            mShopName.setText(infoMap.get("shop_name").toString());
            String mainProducts = infoMap.get("main_products").toString();
            // The main-products text is passed through StringUtils.cutString with 40 before the
            // label prefix is added.
            mainProducts = StringUtils.cutString(mainProducts, 40);
            mMainProducts.setText("主营：" + mainProducts);

            //判断打折商品
            int promotion_type = Integer.parseInt(infoMap.get("promotion").toString());
            // Only a promotion value of 1 shows the label; any other number hides it.
            txt_promotion.setVisibility(promotion_type==1?View.VISIBLE:View.GONE);

            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkUtil.jump2Shop(context, shopNo);
                }
            });

            mItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String[] items = {"取消关注"};
                    new QMUIDialog.MenuDialogBuilder(context)
                            .addItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The single menu item needs no which check; the call passes 1
                                    // and this row's shopNo.
                                    buyerApi.delFocus(1, shopNo, new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            if (msg.what != 0) {
                                                BaseApplication.showToast(String.valueOf(msg.obj));
                                            } else {
                                                // The bound map is removed by equality rather than
                                                // by position, since positions may have shifted
                                                // since binding.
                                                dataList.remove(infoMap);
                                                notifyDataSetChanged();
                                                BaseApplication.showToast("取消关注成功");
                                            }
                                            super.handleMessage(msg);
                                        }
                                    });
                                    // The menu closes immediately; the outcome is reported later
                                    // by the handler.
                                    dialog.dismiss();
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                    // Returning true consumes the long press so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }


}
