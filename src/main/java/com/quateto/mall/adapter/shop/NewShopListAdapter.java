/*
 * Pages through the list of new shops from ShopApi and shows them with a load-more footer as the
 * last item. reloadData empties the list, resets page to 1 and fetches again. loadData asks for
 * the current page, advancing page at once, and appends the returned list when the handler gets a
 * success message. Each shop row shows a logo, name, promotion marker and shortened main products,
 * and a tap opens the shop by its shop_no.
 */
package com.quateto.mall.adapter.shop;

import android.content.Context;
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
import com.quateto.mall.api.shop.ShopApi;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewShopListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Holds the rows as raw maps from the JSON result, keyed by field names such as shop_name and
     * shop_no.
     */
    List<Map<String, Object>> dataList = new ArrayList<>();
    private Context context;
    ShopApi shopApi;
    public NewShopListAdapter(Context c){
        context = c;
        shopApi = new ShopApi(c);
    }

    @Override
    public int dataSize() {
        return dataList.size();
    }

    @Override
    public void reloadData() {
        dataList.clear();
        // Refreshing before the request empties the screen at once, instead of keeping old rows
        // until the reply arrives.
        notifyDataSetChanged();
        page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        // page is advanced before the reply, so it already names the next page. A failure (what
        // not 0) shows msg.obj as a toast and steps page back, so the same page is asked for
        // again.
        shopApi.listNewShop(rows, page++, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 0) {
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    page--;
                    return;
                }

                JSONObject result = (JSONObject) msg.obj;
                // 分页
                int pages = result.getInteger("pages");
                // Because page is already past the one fetched, fetching page 3 of 3 leaves page
                // at 4 and hasMoreData false; fetching page 2 of 3 leaves 3, so it stays true.
                hasMoreData = page <= pages;
                List list = (List) result.get("list");
                dataList.addAll(list);
                notifyDataSetChanged();
            }
        },0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        // View types are layout resource ids, so the type can be inflated directly.
        view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.activity_new_shop_item) {
            viewHolder = new SubViewHolder(view);
        }else if (viewType == R.layout.default_load_more){
            viewHolder = new LoadMoreHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubViewHolder) {
            ((SubViewHolder) holder).onBindViewHolder(position);
        }else if(holder instanceof LoadMoreHolder){
            ((LoadMoreHolder)holder).onBindViewHolder();
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer: 3 shops give 4 items, and position 3 is the load-more row.
        return dataList != null ? dataList.size() + 1:0;
    }
    @Override
    public int getItemViewType(int position) {
        if (position == dataList.size()) {
            return R.layout.default_load_more;
        }
        return R.layout.activity_new_shop_item;
    }

    class SubViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_container)
        LinearLayout mShopContainer;
        @BindView(R.id.shop_logo)
        ImageView mShopLogo;
        @BindView(R.id.shop_name)
        TextView mShopName;
        @BindView(R.id.main_products)
        TextView mMainProducts;
        @BindView(R.id.txt_promotion)
        TextView txt_promotion;
        public SubViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void onBindViewHolder(int position) {
            final Map bean = dataList.get(position);
            //logo
            GlideUtil.loadFitCenter(context,bean.get("shop_logo"),mShopLogo);
            //店铺名称
            mShopName.setText(bean.get("shop_name").toString());
            // The promotion entry must be present and parse as an int, because toString and
            // parseInt run on it unchecked.
            int promotion = Integer.parseInt(bean.get("promotion").toString());
            txt_promotion.setVisibility(promotion == 1?View.VISIBLE:View.GONE);

            String products =  bean.get("main_products").toString();
            products = StringUtils.cutString(products,40);
            mMainProducts.setText(products);
            mShopContainer.setTag(bean);
            // The listener is attached once per holder and reads the shop from the tag at click
            // time, so a recycled row opens the shop it currently shows.
            if(!mShopContainer.hasOnClickListeners()){
                mShopContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkUtil.jump2Shop(context, (Integer) ((Map) v.getTag()).get("shop_no"));
                    }
                });
            }

        }
    }
}
