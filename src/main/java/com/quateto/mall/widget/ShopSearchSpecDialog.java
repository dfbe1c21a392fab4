/*
 * Shows a dialog for picking one spec variant of a searched goods item and setting its cart
 * quantity. setSpecsGoods fills a tag row with one price/unit tag per variant, and fillData shows
 * the variant at currentPos. Tapping a tag moves currentPos, and the AddToCarView callback writes
 * the chosen variant's count to CarCacheUtil, then posts a CarCacheChangeEvent with an empty tag.
 */
package com.quateto.mall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.ShopSearchBean;
import com.quateto.mall.util.CacheBeanUtil;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.ViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopSearchSpecDialog extends Dialog {
    private Context context;
    private List<String> specsData;
    private TagAdapter<String> tagAdapter;
    /**
     * Index of the selected variant in the list last given to setSpecsGoods. The tag listener and
     * the cart callback share it.
     */
    private int currentPos=0;
    TextView txt_title;
    TextView txt_price;
    TextView txt_quantity;
    TagFlowLayout flow_layout;
    AddToCarView add_to_car;

    public ShopSearchSpecDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.setContentView(R.layout.specs_goods_dialog_layout);
        // The context must be an Activity, or this cast throws ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        // Dialog width is five sixths of the display width, for example 1080 px gives 900.
        p.width = d.getWidth() * 5 / 6;
        this.getWindow().setAttributes(p);
        initView();

    }

    private void initView() {
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_price = (TextView) findViewById(R.id.txt_price);
        txt_quantity = (TextView) findViewById(R.id.txt_quantity);
        flow_layout = (TagFlowLayout) findViewById(R.id.flow_layout);
        add_to_car = (AddToCarView) findViewById(R.id.add_to_car);

    }


    /**
     * dataList must not be empty, and currentPos is not reset here, so its old value must still be
     * a valid index into the new list; fillData at the end reads dataList.get(currentPos).
     */
    public void setSpecsGoods(List<ShopSearchBean.ListBean> dataList) {
        if (specsData == null) {
            specsData = new ArrayList<>();
        }
        specsData.clear();
        for (int i = 0; i < dataList.size(); i++) {
            // Only the plain text goes into specsData, because toString drops the size span.
            // getView rebuilds the styled span from dataList for display.
            specsData.add(getPriceStr(dataList.get(i)).toString());
        }
        tagAdapter = new TagAdapter<String>(specsData) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.specs_flow_text,
                        parent, false);
                tv.setText(getPriceStr(dataList.get(position)));
                return tv;
            }

        };
        flow_layout.setAdapter(tagAdapter);
        flow_layout.setOnTagClickListener((view, position, parent) -> {
            currentPos = position;
            fillData(dataList);
            // Returning true marks the tap as handled.
            return true;
        });
        add_to_car.setChangeCallBack((count1, remark1) -> {
            int position = currentPos;
            ShopSearchBean.ListBean data = dataList.get(position);
            // A count of exactly 1 builds a new cart entry from the search bean. Higher counts
            // pass the shop number, sku and new count. A count of 0 or less removes the sku from
            // the cart.
            if (count1 > 0){
                if (count1 == 1) {
                    CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = CacheBeanUtil.changeGoodsBean(data);
                    carCacheGoods.setCount(count1);
                    carCacheGoods.setRemark(remark1);
                    CarCacheUtil.addToCar(carCacheGoods);
                } else {
                    CarCacheUtil.addToCar(data.getShopInfo().getShop_no(), data.getSku_no(), count1, remark1);
                }
            }else{
                CarCacheUtil.removeGoodsBySku(data.getShopInfo().getShop_no(), data.getSku_no());
            }
            EventBus.getDefault().post(new CarCacheChangeEvent(""));
        });
        fillData(dataList);
    }

    private void fillData(List<ShopSearchBean.ListBean> dataList) {
        ShopSearchBean.ListBean data = dataList.get(currentPos);
        txt_title.setText(data.getGoods_name());
        txt_price.setText(context.getResources().getString(R.string.yuan) + data.getGoods_price() + "/" + data.getGoods_unit());
        tagAdapter.setSelectedList(currentPos);
        double count = data.getQuantity();
        // The cart count and remark come from the cache when this sku is already there; otherwise
        // the widget starts at 0 with an empty remark.
        CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = CarCacheUtil.getGoodsBySku(data.getShopInfo().getShop_no(), data.getSku_no());
        if (carCacheGoods == null){
            add_to_car.setGoodsInfo(0, "", data.getShopInfo().getCheck_stock() == 1, data.getQuantity());
        }else {
            add_to_car.setGoodsInfo(carCacheGoods.getCount(), carCacheGoods.getRemark(), data.getShopInfo().getCheck_stock() == 1, data.getQuantity());
        }
        // The stock line appears only when the shop checks stock. Above 10 it is hidden, at 0 or
        // below it shows the sold-out message, and otherwise it shows how many are left, for
        // example 3 is formatted by MathUtil.getIntegral.
        if (data.getShopInfo().getCheck_stock() == 1) {
            if (count > 10) {
                txt_quantity.setVisibility(View.GONE);
            } else {
                if (count <= 0) {
                    txt_quantity.setVisibility(View.VISIBLE);
                    txt_quantity.setText("售完补货中");
                } else {
                    txt_quantity.setVisibility(View.VISIBLE);
                    txt_quantity.setText("仅剩" + MathUtil.getIntegral(count) + "份");
                }
            }
        }else{
            txt_quantity.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the price followed by "/unit", adding the unit remark in brackets when there is one,
     * with the unit part set to 11sp. For example, price 5.0, unit kg and remark 500g give
     * "5.0/kg(500g)".
     */
    private SpannableStringBuilder getPriceStr(ShopSearchBean.ListBean data) {
        String unit = data.getGoods_unit();
        if (TextUtils.isEmpty(data.getGoods_unit_remark())) {
            unit = data.getGoods_unit();
        } else {
            unit = data.getGoods_unit() + "(" + data.getGoods_unit_remark() + ")";
        }
        SpannableStringBuilder span = new SpannableStringBuilder(data.getGoods_price() + "");
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(ViewUtils.sp2px(context, 11));
        SpannableString string = new SpannableString("/" + unit);
        string.setSpan(span2, 0, string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.append(string);
        return span;
    }

}
