/*
 * Renders the shop's goods list grouped by category. A row whose catalogue name differs from the
 * row above shows a header with that name, and its food_main view is tagged FIRST_STICKY_VIEW,
 * HAS_STICKY_VIEW or NONE_STICKY_VIEW for first header, later header or no header. Rows with a SKU
 * show name, price, sales and unit, a struck-through original price, a picture, a promotion
 * marker, and an add widget shown only while the shop's operating status is 1. clear resets every
 * item's quantity and redraws.
 */
package com.quateto.mall.adapter.shop;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.AddWidget;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.ViewUtils;
import com.quateto.mall.widget.SpecsAddWidget;
import com.quateto.util.StringUtils;

import java.util.List;

/**
 * @desc 商品列表适配器
 */

public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    /**
     * The same list given to the base adapter; convert reads the previous row from it to decide on
     * headers.
     */
    private List<Goods> goodsList;
    private Shop shop;
    private AddWidget.OnAddClick onAddClick;
    private Context context;

    public GoodsAdapter(@Nullable List<Goods> data, Shop shop, AddWidget.OnAddClick onAddClick,Context context) {
        super(R.layout.item_goods, data);
        this.goodsList = data;
        this.shop = shop;
        this.onAddClick = onAddClick;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        if(StringUtils.isNotEmpty(item.getSkuNo())){
            helper.setText(R.id.tv_name, item.getGoodsName())
                    .setText(R.id.tv_price, item.getStrPrice(mContext))
                    .addOnClickListener(R.id.food_main)
                    .addOnClickListener(R.id.specs_add_widget);
            //设置字体大小
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ViewUtils.sp2px(this.mContext,11));
            // Sales are truncated to an int, so 12.0 prints as "月销:12", followed by the unit.
            SpannableStringBuilder quantity = new SpannableStringBuilder("月销:" + (int)item.getMonthlySales().doubleValue() + "   规格:" + item.getGoodsUnit());
            if(!TextUtils.isEmpty(item.getGoods_unit_remark())){
                SpannableString boxNum = new SpannableString("("+item.getGoods_unit_remark()+")");
                // The remark, wrapped in brackets, is drawn at 11sp by the shared sizeSpan.
                boxNum.setSpan(sizeSpan,0,boxNum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                quantity.append(boxNum);
            }
            helper.setText(R.id.tv_sale,quantity);
            // Items with specs get a trailing 11sp "起" after the price, which replaces the plain
            // price set above.
            if(item.isSpecs()){
                SpannableStringBuilder price = new SpannableStringBuilder(item.getStrPrice(mContext));
                SpannableString priceDesc = new SpannableString("起");
                priceDesc.setSpan(sizeSpan,0,1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                price.append(priceDesc);
                helper.setText(R.id.tv_price,price);
            }
            TextView originalPrice = (TextView) helper.getView(R.id.tv_original_price);
            // Any price type other than 1 shows the original price, with the strike-through flag
            // added to the paint's existing flags.
            if (item.getGoodsPriceType() != 1) {
                originalPrice.setText(item.getGoodsOriginalPrice() + "");
                originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                originalPrice.setText("");
            }
            GlideUtil.load(this.context,item.getGoodsPic(),(ImageView)helper.getView(R.id.iv_food));
            //营业状态
            helper.setVisible(R.id.specs_add_widget,shop.getOperating_status() == 1);
            SpecsAddWidget addWidget = (SpecsAddWidget) helper.getView(R.id.specs_add_widget);
            addWidget.setData(onAddClick,item);
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.stick_header, true).setText(R.id.tv_header, item.getCatalogueName()).setTag(R.id.food_main,FIRST_STICKY_VIEW);
            } else {
                // Headers depend on list order, so each category's goods must be contiguous.
                // Otherwise a category that reappears later gets a second header.
                if (!TextUtils.equals(item.getCatalogueName(), goodsList.get(helper.getAdapterPosition() - 1).getCatalogueName())) {
                    helper.setVisible(R.id.stick_header, true).setText(R.id.tv_header, item.getCatalogueName()).setTag(R.id.food_main,HAS_STICKY_VIEW);
                } else {
                    helper.setVisible(R.id.stick_header, false).setTag(R.id.food_main,NONE_STICKY_VIEW);
                }
            }
            //id传值
            helper.itemView.setId(item.getCatalogueNo());
            helper.itemView.setContentDescription(item.getCatalogueName());

            helper.setVisible(R.id.txt_quan,item.getPromotion()== 1);
        }else{
            helper.setVisible(R.id.specs_add_widget,false);
        }
    }

    public void clear(){
        // A null or empty list is a no-op, and no refresh is posted.
        if(goodsList != null && goodsList.size() > 0){
            for (Goods item:goodsList){
                item.setQuantity(0.0);
            }
            notifyDataSetChanged();
        }
    }
}
