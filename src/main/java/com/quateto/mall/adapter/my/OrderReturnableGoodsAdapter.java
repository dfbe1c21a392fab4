/*
 * Lists the goods of one order that can still be returned, with one row per SKU. Each row lets the
 * user type a quantity and switch between return and exchange. Every row writes into one shared
 * map from SKU number to ReturnGoodsVO. Each change to that map is posted on the default EventBus
 * as an OrderReturnEvent, so listeners always receive the whole current selection. Because holders
 * are recycled, each bind rebuilds the row's state from this map and swaps in a new quantity
 * watcher before restoring the saved text.
 */
package com.quateto.mall.adapter.my;

import android.content.Context;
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
import com.quateto.mall.event.OrderReturnEvent;
import com.quateto.mall.util.inputfilter.MoneyValueFilter;
import com.quateto.order.ReturnGoodsVO;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderReturnableGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Each row map must have sku_no, goods_name and goods_unit, and returnable_quantity and
     * sale_price as BigDecimal. Otherwise the bind step fails on a null or a bad cast.
     */
    List<Map<String, Object>> dataList;
    /**
     * Holds only SKUs with a non-zero quantity typed in. A row whose input drops back to zero or
     * empty is removed, so the map's size is the number of SKUs actually being returned or
     * exchanged.
     */
    Map<Integer, ReturnGoodsVO> returnGoodsVOMap = new HashMap<>();
    /**
     * Remembers the first layout height seen for each view id. Every row shares the same ids, so
     * one entry serves all recycled holders.
     */
    Map<Integer, Integer> viewHeight = new HashMap<>();


    public OrderReturnableGoodsAdapter(Context context, List<Map<String, Object>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    /**
     * Posts the live map itself, not a copy, so a subscriber sees later edits through the same
     * reference.
     */
    private void onReturnInfoChange(){
        OrderReturnEvent event = new OrderReturnEvent(returnGoodsVOMap);
        EventBus.getDefault().post(event);
    }

    /**
     * Collapses a view by setting its height to 0. The original height is kept only if none is
     * stored yet, so hiding the same view twice does not overwrite the real height with 0.
     */
    private void hideView(View v){
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if(!viewHeight.containsKey(v.getId()))  viewHeight.put(v.getId(), params.height);
        params.height = 0;
        v.setLayoutParams(params);
    }
    /**
     * Restores the stored height if there is one. If the view was never hidden, its current params
     * are applied again unchanged.
     */
    private void showView(View v){
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if(viewHeight.containsKey(v.getId()) ) {
            params.height =  viewHeight.get(v.getId());
        }
        v.setLayoutParams(params);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns a layout resource id, so viewType can be inflated directly.
        View itemView =  LayoutInflater.from(context).inflate(viewType, parent, false);
        return new SubViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubViewHolder holder1 = (SubViewHolder) holder;
        holder1.onBindViewHolder( position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Every row uses the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return  R.layout.activity_order_returnable_detail_goods_list_item;
    }

    class SubViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.goods_name)
        TextView mGoodsName;

        @BindView(R.id.goods_unit)
        TextView mGoodsUnit;

        @BindView(R.id.returnable_quantity)
        TextView mReturnableQuantity;

        @BindView(R.id.return_quantity)
        EditText mReturnQuantity;

        @BindView(R.id.return_type)
        Switch mReturnType;

        @BindView(R.id.return_type_text)
        TextView mReturnTypeText;

        @BindView(R.id.return_info)
        View mReturnInfo;

        @BindView(R.id.sale_price)
        TextView mSalePrice;

        @BindView(R.id.return_amount)
        TextView mReturnAmount;

        @BindView(R.id.return_refuse_reason)
        TextView mReturnRefuseReason;



        String  RMB = "￥";
        /**
         * Kept on the holder so the next bind can detach it. Without this, a recycled row would
         * gather watchers that still write quantities under the SKU of an earlier position.
         */
        TextWatcher mQuantityWatcher;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Order matters here. The switch state is restored before the watcher exists, because the
         * watcher reads the switch to set the return type. The watcher is attached before setText,
         * so restoring the saved quantity also refreshes the remaining-quantity and amount labels
         * and posts an event.
         */
        public void onBindViewHolder(int position ) {
            final Map<String, Object> bean = dataList.get(position);

            // sku_no is parsed from its string form, so any stored type whose toString is a plain
            // integer works as the map key.
            final Integer skuNo =  Integer.parseInt(bean.get("sku_no").toString());
            mGoodsName.setText(bean.get("goods_name").toString());
            mGoodsUnit.setText(" 规格:" + bean.get("goods_unit").toString());


            final BigDecimal returnableQuantity =  (BigDecimal)bean.get("returnable_quantity");
            mReturnableQuantity.setText(returnableQuantity.toString());
            final BigDecimal salePrice = (BigDecimal) bean.get("sale_price");
            mSalePrice.setText(salePrice.toString());
            // Replaces any earlier filter array, so a recycled row gets the maximum of its current
            // SKU and not the previous one.
            mReturnQuantity.setFilters(new InputFilter[]{
                    new MoneyValueFilter().setMaxValue(returnableQuantity)});

            // Type 2 means exchange (switch checked) and type 1 means return. A SKU with no saved
            // entry starts unchecked, as a return.
            ReturnGoodsVO saved = returnGoodsVOMap.get(skuNo);
            mReturnType.setChecked(saved != null && saved.getReturnType() == 2);
            mReturnTypeText.setText(mReturnType.isChecked() ? "换货" : "退货");
            if (mQuantityWatcher != null) mReturnQuantity.removeTextChangedListener(mQuantityWatcher);
            mQuantityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty input counts as zero, which keeps new BigDecimal from being given an
                    // empty string.
                    String returnQuantity = s.toString();
                    if (StringUtils.isEmpty(returnQuantity)){
                        returnQuantity = "0";
                    }
                    BigDecimal returnQuantityVal = new BigDecimal( returnQuantity);
                    // Shows what would be left after this return. For example, with 5 returnable
                    // and 2 typed in, the label shows 3.
                    mReturnableQuantity.setText( returnableQuantity.subtract(returnQuantityVal).toString());
                    // Quantity times unit price, rounded half up to 2 decimals. For example, 3 at
                    // 1.255 gives 3.765, shown as 3.77.
                    mReturnAmount.setText( returnQuantityVal.multiply(salePrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    // compareTo is used rather than equals so that 0, 0.0 and 0.00 all count as
                    // zero and remove the entry.
                    if(returnQuantityVal.compareTo(BigDecimal.ZERO) == 0) {
                        returnGoodsVOMap.remove(skuNo);
                    }else {
                        ReturnGoodsVO returnGoodsVO = returnGoodsVOMap.get(skuNo);
                        if (returnGoodsVO == null) {
                            returnGoodsVO = new ReturnGoodsVO();
                            returnGoodsVOMap.put(skuNo, returnGoodsVO);
                        }
                        returnGoodsVO.setSkuNo(skuNo);
                        returnGoodsVO.setReturnQuantity(returnQuantityVal);
                        // The type is rewritten on every quantity edit, so the entry always
                        // matches the switch shown in the row.
                        returnGoodsVO.setReturnType(mReturnType.isChecked() ? 2 : 1);
                    }
                    // Posts even when the entry was just removed, so listeners learn the selection
                    // shrank.
                    onReturnInfoChange();
                }
            };
            mReturnQuantity.addTextChangedListener(mQuantityWatcher);
            mReturnQuantity.setText(saved != null ? saved.getReturnQuantity().toString() : "");

            // A new listener replaces the old one on each bind, so the click always acts on the
            // SKU now shown in the row.
            mReturnType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mReturnType.isChecked()) mReturnTypeText.setText("换货");
                    else  mReturnTypeText.setText("退货");

                    ReturnGoodsVO returnGoodsVO = returnGoodsVOMap.get(skuNo);
                    // If the SKU has no quantity yet, toggling only changes the label. The type is
                    // picked up later when a quantity is typed, through the watcher.
                    if(returnGoodsVO != null ) {
                        returnGoodsVO.setReturnType(mReturnType.isChecked() ? 2 : 1);
                        onReturnInfoChange();
                    }
                }
            });
            mReturnRefuseReason.setText(bean.get("return_refuse_reason") != null ? bean.get("return_refuse_reason").toString() : "" );
            // The refuse reason is collapsed while something is still returnable and shown only
            // when the returnable quantity is zero or less.
            if( returnableQuantity.compareTo(BigDecimal.ZERO) > 0 ) hideView(mReturnRefuseReason);
            else showView(mReturnRefuseReason);
        }

    }
}
