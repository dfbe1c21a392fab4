/*
 * Renders each promotion voucher, given as a string-keyed map, into one list row through the
 * quick-adapter base class, which calls convert for each item it binds.
 */
package com.quateto.mall.adapter.pay;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.R;

import java.util.List;
import java.util.Map;

public class ChoosePromotionAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private Context mContext;

    List<Map<String, Object>> voucherList;

    public ChoosePromotionAdapter(List<Map<String, Object>> mData, Context mContext) {
        super(R.layout.activity_my_promotion_list_item, mData);
        this.mContext=mContext;
        this.voucherList=mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> map) {
        // Every key read here must be present, since toString is called on each value; e.g.
        // denomination 10 and order_amount 100 show as "￥10" and "满100元可用".
        helper.setText(R.id.denomination,"￥"+map.get("denomination").toString());
        helper.setText(R.id.order_amount,"满"+map.get("order_amount").toString()+"元可用");
        helper.setText(R.id.title,map.get("title").toString());
        helper.setText(R.id.use_scope,getUse(map.get("use_scope").toString()));
        helper.setText(R.id.date,map.get("begin_date").toString()+"-"+map.get("end_date").toString());
    }

    public  String getUse(String type){
        // Only scope "0" gets a label; any other code returns just the colon.
        String str=":";
        if(type.equals("0")){
            str+="全部商户";
        }
        return str;
    }
}
