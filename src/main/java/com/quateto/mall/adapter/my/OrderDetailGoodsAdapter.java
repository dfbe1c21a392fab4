/*
 * Shows an order's goods lines in a RecyclerView and gathers how many of each item were received.
 * The constructor takes the goods list and the order status from one bean map. Each bind fills a
 * row's booking figures and any returned figures. For statuses 30, 40, 41 and 99 it also shows
 * sale figures, each marked up or down against its booking figure. Those rows register a
 * ReceivedGoodsVO per sku in a map shared by all rows. Edits to the received quantity and
 * return-type toggles update that VO and post the whole map on the default EventBus as an
 * OrderConfirmEvent. hideView and showView collapse sections to zero height and restore the height
 * stored for each view id.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.event.OrderConfirmEvent;
import com.quateto.mall.util.inputfilter.MoneyValueFilter;
import com.quateto.order.ReceivedGoodsVO;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailGoodsAdapter extends RecyclerView.Adapter {

    /**
     * Row maps are read by key in onBindViewHolder. getItemCount has no null check, so the bean
     * must hold a "goods" list.
     */
    List<Map<String, Object>> dataList;
    private Context context;

    /**
     * Decides which sections a row shows; see the status check in onBindViewHolder.
     */
    int orderStatus;
    /**
     * Keyed by the sku_no string, with one entry per distinct sku across all rows, so rows that
     * share an sku share one VO. The map lives as long as the adapter, so its entries survive view
     * recycling.
     */
    Map<String, ReceivedGoodsVO> receivedGoodsVOMap = new HashMap<>();

    /**
     * "goods" must be a List of maps and "order_status" an Integer. A missing order_status fails
     * on unboxing with a NullPointerException.
     */
    public OrderDetailGoodsAdapter(Context context, Map bean) {
        this.context = context;
        this.dataList = (List<Map<String, Object>>) bean.get("goods");
        this.orderStatus = (int) bean.get("order_status");
    }

    /**
     * Called after each bind in the sale statuses and after each received-quantity edit or
     * return-type click. Listeners therefore always get the full map, not a single change.
     */
    private void onReceivedInfoChange(){
        OrderConfirmEvent event = new OrderConfirmEvent(receivedGoodsVOMap);
        EventBus.getDefault().post(event);
    }

    /**
     * Holds original layout heights keyed by view id. Every row inflates the same layout, so the
     * ids repeat and all rows share one entry per section.
     */
    Map<Integer, Integer> viewHeight = new HashMap<>();

    /**
     * Only the first height seen for an id is stored, so hiding an already hidden view does not
     * overwrite the real height with 0. For example, a WRAP_CONTENT section stores -2, is set to
     * 0, and showView puts -2 back.
     */
    private void hideView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(!viewHeight.containsKey(view.getId())) {
            viewHeight.put(view.getId(), params.height);
        }
        params.height = 0;
        view.setLayoutParams(params);
    }

    /**
     * With no stored height the params are reapplied unchanged, so showing a view that was never
     * hidden changes nothing.
     */
    private void showView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(viewHeight.containsKey(view.getId())){
            params.height = viewHeight.get(view.getId());
        }
        view.setLayoutParams(params);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id from getItemViewType, so it is inflated directly.
        View layout = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new SubViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        (( SubViewHolder ) holder).onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, and its layout id doubles as the view type.
        return R.layout.activity_order_detail_goods_list_item;
    }

       class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_name) TextView mGoodsName;
        @BindView(R.id.goods_unit) TextView mGoodsUnit;

        @BindView(R.id.booking_price) TextView mBookingPrice;
        @BindView(R.id.booking_quantity) TextView mBookingQuantity;
        @BindView(R.id.booking_amount) TextView mBookingAmount;

           @BindView(R.id.sale_info) View mSaleInfo;
           @BindView(R.id.sale_price) TextView mSalePrice;
           @BindView(R.id.sale_quantity) TextView mSaleQuantity;
           @BindView(R.id.sale_amount) TextView mSaleAmount;

           @BindView(R.id.received_info) View mReceivedInfo;
           @BindView(R.id.received_quantity) EditText mReceivedQuantity;
           @BindView(R.id.received_amount) TextView mReceivedAmount;

           @BindView(R.id.return_info) View mReturnInfo;
           @BindView(R.id.return_quantity) TextView mReturnQuantity;
           @BindView(R.id.return_type) Switch mReturnType;
           @BindView(R.id.return_type_text) TextView mReturnTypeText;


           @BindView(R.id.returned_info) View mReturnedInfo;
           @BindView(R.id.returned_quantity) TextView mReturnedQuantity;
           @BindView(R.id.returned_amount) TextView mReturnedAmount;





           /**
            * The VO for the row's sku in receivedGoodsVOMap, replaced on each bind in the sale
            * statuses. The watcher and the switch listener write to whichever VO is current.
            */
           ReceivedGoodsVO vo;
           /**
            * Kept so the next bind can detach it before the EditText's text is reset.
            */
           TextWatcher receivedWatcher;
           /**
            * Default text colors are captured in the constructor, before any bind tints the views.
            * Rows where sale equals booking can then return to them after recycling.
            */
           ColorStateList salePriceColors;
           ColorStateList saleQuantityColors;
           ColorStateList saleAmountColors;

        String RMB = "￥";
        String bigger = "↑";
        String smaller = "↓";

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            salePriceColors = mSalePrice.getTextColors();
            saleQuantityColors = mSaleQuantity.getTextColors();
            saleAmountColors = mSaleAmount.getTextColors();
        }

    public void onBindViewHolder(int position) {

            // This must run before any setText on mReceivedQuantity. Otherwise, setting the new
            // row's text would fire the previous row's watcher with that row's old bean and post
            // its changes.
            if(receivedWatcher != null){
                mReceivedQuantity.removeTextChangedListener(receivedWatcher);
            }
            final Map bean = dataList.get(position);
            // sku_no must be non-null. It is also parsed as an int further down.
            final String skuNo = bean.get("sku_no").toString();
            mGoodsName.setText(bean.get("goods_name").toString());
            mGoodsUnit.setText(" 规格:" + bean.get("goods_unit").toString());

            // The booking values are cast straight to BigDecimal, so the maps must hold BigDecimal
            // values, not strings or doubles.
            BigDecimal bookingPrice = (BigDecimal) bean.get("booking_price");
            BigDecimal bookingQuantity = (BigDecimal) bean.get("booking_quantity");
            BigDecimal bookingAmount = (BigDecimal) bean.get("booking_amount");
            mBookingPrice.setText(RMB + bookingPrice.toString());
            mBookingQuantity.setText(bookingQuantity.toString());
            mBookingAmount.setText(RMB + bookingAmount.toString());

            // Hidden first because holders are recycled, so a row without return_quantity does not
            // keep the returned section that a previous row showed.
            hideView(mReturnedInfo);
            if(bean.get("return_quantity") != null){
                showView(mReturnedInfo);
                mReturnedQuantity.setText(bean.get("return_quantity").toString());
                // refund_amount is read only when return_quantity is present, and it must then be
                // non-null.
                mReturnedAmount.setText(RMB + bean.get("refund_amount").toString());
            }

        // Sale and received sections appear only for statuses 30, 40, 41 and 99; any other status
        // collapses both.
        if(orderStatus != 30 && orderStatus != 40 && orderStatus != 41 && orderStatus != 99) {
            hideView(mSaleInfo);
            hideView(mReceivedInfo);
        } else {
            BigDecimal salePrice = (BigDecimal)bean.get("sale_price");
            BigDecimal saleQuantity = (BigDecimal)bean.get("sale_quantity");
            BigDecimal saleAmount = (BigDecimal)bean.get("sale_amount");

            // compareTo ignores scale, so 10.0 against 10.00 gives 0 and the plain,
            // default-colored text.
            int priceCompare = salePrice.compareTo(bookingPrice);
            int quantityCompare = saleQuantity.compareTo(bookingQuantity);
            int amountCompare = saleAmount.compareTo(bookingAmount);

            // A value above booking gets "↑" in red, one below gets "↓" in blue, and an equal one
            // gets the saved colors back. Each of the three figures is compared on its own; for
            // example, sale price 12 against booking 10 shows "￥12↑" in red.
            if(priceCompare > 0){
                mSalePrice.setText(RMB + salePrice.toString() + bigger);
                mSalePrice.setTextColor(context.getResources().getColor(R.color.red));
            } else if(priceCompare < 0){
                mSalePrice.setText(RMB + salePrice.toString() + smaller);
                mSalePrice.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                mSalePrice.setText(RMB + salePrice.toString());
                mSalePrice.setTextColor(salePriceColors);
            }

            if(quantityCompare > 0){
                mSaleQuantity.setText(saleQuantity.toString() + bigger);
                mSaleQuantity.setTextColor(context.getResources().getColor(R.color.red));
            } else if(quantityCompare < 0){
                mSaleQuantity.setText(saleQuantity.toString() + smaller);
                mSaleQuantity.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                mSaleQuantity.setText(saleQuantity.toString());
                mSaleQuantity.setTextColor(saleQuantityColors);
            }

            if(amountCompare > 0){
                mSaleAmount.setText(RMB + saleAmount.toString() + bigger);
                mSaleAmount.setTextColor(context.getResources().getColor(R.color.red));
            } else if(amountCompare < 0){
                mSaleAmount.setText(RMB + saleAmount.toString() + smaller);
                mSaleAmount.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                mSaleAmount.setText(RMB + saleAmount.toString());
                mSaleAmount.setTextColor(saleAmountColors);
            }

            // Every row in these statuses registers its sku once, with the sale quantity as the
            // default received quantity; a row bound again keeps its entry and what was entered.
            vo = receivedGoodsVOMap.get(skuNo);
            if(vo == null){
                vo = new ReceivedGoodsVO();
                // parseInt throws NumberFormatException unless sku_no is an integer string.
                vo.setSkuNo(Integer.parseInt(skuNo));
                vo.setReceivedQuantity(saleQuantity);
                receivedGoodsVOMap.put(skuNo, vo);
            }

            if(orderStatus == 30){
                //收货数量可编辑，默认为销售数量
                mReceivedQuantity.setFocusableInTouchMode(true);
                mReceivedQuantity.setFocusable(true);
                mReceivedQuantity.requestFocus();
                // The text comes from the VO rather than the bean, so a quantity typed earlier
                // reappears when the row is bound again. The watcher is not attached yet, so this
                // does not recompute anything or post.
                mReceivedQuantity.setText(vo.getReceivedQuantity().toString());
                // The input filter is capped at the sale quantity, which is also the default
                // received quantity.
                mReceivedQuantity.setFilters(new InputFilter[]{new MoneyValueFilter().setMaxValue(saleQuantity)});
                // The full sale amount is shown at bind, whatever the VO holds; only the watcher
                // recomputes it from the typed quantity.
                mReceivedAmount.setText(RMB + saleAmount.toString());
            } else {
                //其他状态隐藏收货信息
                hideView(mReceivedInfo);
            }

            // The map is reposted after every bind.
            onReceivedInfoChange();
        }

            // The return section starts collapsed on every bind. Only the watcher opens it, once
            // an edit leaves a shortfall.
            hideView(mReturnInfo);

            // Attached on every bind, after the text is set. It closes over this row's bean and
            // uses the holder's current vo.
            mReceivedQuantity.addTextChangedListener(receivedWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty input counts as 0, so clearing the field makes the whole sale quantity
                    // the return quantity.
                    String strValue = editable.toString();
                    if(StringUtils.isEmpty(strValue)){
                        strValue = "0";
                    }
                    BigDecimal receivedQuantity = new BigDecimal(strValue);
                    // Return quantity is sale quantity minus received quantity. For example, with
                    // sale quantity 5 at price 3.335, typing 2 gives a received amount of 6.670,
                    // rounded half-up to 6.67, and a return quantity of 3.
                    BigDecimal returnQuantity = ((BigDecimal) bean.get("sale_quantity")).subtract(receivedQuantity);
                    BigDecimal salePrice = (BigDecimal) bean.get("sale_price");
                    mReceivedAmount.setText(receivedQuantity.multiply(salePrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    mReturnQuantity.setText(returnQuantity.toString());
                    vo.setReceivedQuantity(receivedQuantity);

                    // A positive shortfall opens the return section and sets type 2 if the switch
                    // is on, else 1. With no shortfall, the section closes, the switch and label
                    // are reset, and the type is cleared to null.
                    if(returnQuantity.compareTo(new BigDecimal(0)) > 0){
                        showView(mReturnInfo);
                        vo.setReturnType(mReturnType.isChecked() ? 2 : 1);
                    } else {
                        hideView(mReturnInfo);
                        mReturnType.setChecked(false);
                        mReturnTypeText.setText("退货");
                        vo.setReturnType(null);
                    }

                    onReceivedInfoChange();
                }
            });


            // setOnClickListener replaces the previous listener, so rebinding does not stack them.
            // A click relabels the switch and sets type 2 when it is checked and 1 when it is not.
            mReturnType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mReturnType.isChecked()){
                        mReturnTypeText.setText("换货");
                    } else {
                        mReturnTypeText.setText("退货");
                    }
                    vo.setReturnType(mReturnType.isChecked() ? 2 : 1);
                    onReceivedInfoChange();
                }
            });

        }

    }


}
