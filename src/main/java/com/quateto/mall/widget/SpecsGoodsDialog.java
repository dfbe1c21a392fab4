/*
 * Shows a dialog for choosing among a list of goods entries and changing the chosen one's cart
 * count. setSpecsGoods turns each entry into a price/unit tag in a flow layout and wires two
 * listeners. A tag click moves currentPos and refills the title, price, stock text and add-to-cart
 * view from that entry. A count change from the add-to-cart view writes the count and remark back
 * into the selected entry and into the cart cache, then notifies the count callback and posts a
 * cart-change event.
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
import com.quateto.mall.model.ShopGoodsListBean;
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

public class SpecsGoodsDialog extends Dialog {

    /**
     * Filled by initView from the layout, so they are only valid after setContentView in the
     * constructor.
     */
    TextView txt_title, txt_price,txt_quantity;

    TagFlowLayout flow_layout;

    AddToCarView add_to_car;

    private List<String> specsData;
    private Context context;

    /**
     * Index into the list last passed to setSpecsGoods; both listeners and fillData read the entry
     * at this index.
     */
    private int currentPos = 0;

    public interface CountChangeCallBack {
        void changeCount();
    }

    private CountChangeCallBack countChangeCallBack;

    public void setCountChangeCallBack(CountChangeCallBack countChangeCallBack) {
        this.countChangeCallBack = countChangeCallBack;
    }

    private TagAdapter<String> tagAdapter;

    /**
     * The context must be an Activity, since it is cast to one to read the screen size.
     */
    public SpecsGoodsDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;

        setContentView(R.layout.specs_goods_dialog_layout);

        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 1080-pixel-wide screen gives a dialog 900 pixels wide.
        p.width = d.getWidth() * 5 / 6;    //宽度为屏幕宽度的5/6
        getWindow().setAttributes(p);     //设置生效

        initView();
    }


    private void initView() {
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_price = (TextView) findViewById(R.id.txt_price);
        flow_layout = (TagFlowLayout) findViewById(R.id.flow_layout);
        add_to_car = (AddToCarView) findViewById(R.id.add_to_car);
        txt_quantity = (TextView) findViewById(R.id.txt_quantity);
    }

    /**
     * The list must be non-empty, because fillData at the end reads data.get(currentPos) at once,
     * and currentPos starts at 0.
     */
    public void setSpecsGoods(List<ShopGoodsListBean.GoodsBean> data) {
        if (specsData == null) {
            specsData = new ArrayList<>();
        }
        specsData.clear();
        for (int i = 0; i < data.size(); i++) {
            // toString drops the size span, so specsData holds plain text; getView rebuilds the
            // styled text from the same entry.
            specsData.add(getPriceStr(data.get(i)).toString());
        }

        tagAdapter = new TagAdapter<String>(specsData) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.specs_flow_text,
                        parent, false);
                tv.setText(getPriceStr(data.get(position)));
                return tv;
            }
        };

        flow_layout.setAdapter(tagAdapter);
        flow_layout.setOnTagClickListener((view, position, parent) -> {
            this.currentPos = position;
            fillData(data);
            return true;
        });


        // The listener reads data.get(currentPos), so the count always applies to the tag selected
        // at the moment of the change.
        add_to_car.setChangeCallBack((count, remark) -> {

            ShopGoodsListBean.GoodsBean bean = data.get(currentPos);

            if (count > 0) {
                bean.setCount(count);
                bean.setRemark(remark);
                // A count of 1 adds the entry as a new cache item converted from the bean; a
                // higher count updates the existing cache item found by shop number and SKU.
                if (count==1){
                    CarCacheBean.CarCacheShop.CarCacheGoods goods = CacheBeanUtil.changeGoodsBean(bean);
                    goods.setCount(count);
                    goods.setRemark(remark);
                    CarCacheUtil.addToCar(goods);
                }else{
                    CarCacheUtil.addToCar(bean.getShopInfoBean().getShop_no(), bean.getSku_no(), count, remark);
                }
            } else {
                // Resetting the bean keeps the dialog in step with the cache after removal, so
                // reopening this entry shows 0 and an empty remark.
                bean.setCount(0);
                bean.setRemark("");
                CarCacheUtil.removeGoodsBySku(bean.getShopInfoBean().getShop_no(), bean.getSku_no());
            }
            // The listener calls the count callback without a null check, so
            // setCountChangeCallBack must be called before any count change.
            countChangeCallBack.changeCount();
            EventBus.getDefault().post(new CarCacheChangeEvent("shop_home"));

        });
        fillData(data);
    }


    /**
     * Runs once when the goods are set and again on every tag click, pushing the entry at
     * currentPos into every view.
     */
    private void fillData(List<ShopGoodsListBean.GoodsBean> data) {
        ShopGoodsListBean.GoodsBean bean = data.get(currentPos);
        txt_title.setText(bean.getGoods_name());

        txt_price.setText(context.getResources().getString(R.string.yuan) + bean.getGoods_price() +
                "/" + bean.getGoods_unit());

        // Marks the tag at currentPos as selected, so the highlighted tag matches the entry shown.
        tagAdapter.setSelectedList(currentPos);

        double count = bean.getQuantity();
        add_to_car.setGoodsInfo(bean.getCount(), bean.getRemark(),
                bean.getShopInfoBean().getCheck_stock() == 1, count);
        //处理库存
        if (bean.getShopInfoBean().getCheck_stock() == 1) {
            // The stock text is shown only when stock is checked and 10 or fewer remain. For
            // example, 3 shows the remaining-count text, 0 or less shows the sold-out text, and 11
            // hides it.
            if (count > 10) {
                txt_quantity.setVisibility(View.GONE);
            } else {
                if (count <= 0) {
                    txt_quantity.setVisibility(View.VISIBLE);
                    txt_quantity.setText("售完补货中");
                } else {
                    txt_quantity.setVisibility(View.VISIBLE);
                    txt_quantity.setText("仅剩"+ MathUtil.getIntegral(count)+"份");
                }
            }
        } else {
            txt_quantity.setVisibility(View.GONE);
        }

    }


    /**
     * Builds the price followed by "/unit", or "/unit(remark)" when a remark exists, with the unit
     * part at 11sp. For example, price 12.5, unit kg and remark 500g give "12.5/kg(500g)".
     */
    private SpannableStringBuilder getPriceStr(ShopGoodsListBean.GoodsBean item) {
        String strUnit;
        if (TextUtils.isEmpty(item.getGood_unit_remark())) {
            strUnit = item.getGoods_unit();
        } else {
            strUnit = item.getGoods_unit() + "(" + item.getGood_unit_remark() + ")";
        }
        SpannableStringBuilder str = new SpannableStringBuilder(item.getGoods_price() + "");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
                ViewUtils.sp2px(context, 11));
        SpannableString sp2 = new SpannableString("/" + strUnit);
        sp2.setSpan(sizeSpan, 0, sp2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        str.append(sp2);

        return str;
    }
}
