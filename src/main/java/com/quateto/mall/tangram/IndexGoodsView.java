/*
 * Renders one goods tile in a Tangram list: image, name, price with unit, and badges chosen by the
 * cell's child_type. cellInited reads each value under a preferred key and falls back to alternate
 * keys (goods_name, then name, then title), so cells whose params use different key names can
 * share this view. It then fills the views and switches badge and price visibility per child_type.
 * Finally it installs a click handler that opens the cell's link or, without one, the goods detail
 * page. The hideView/showView pair saves and restores layout sizes by view id.
 */
package com.quateto.mall.tangram;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.LinkUtil;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import java.util.HashMap;
import java.util.Map;

public class IndexGoodsView extends FrameLayout implements ITangramViewLifeCycle {


    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.goods_unit)
    TextView goods_unit;
    @BindView(R.id.goods_original_price)
    TextView mGoodsOriginalPrice;
    @BindView(R.id.goods_pic)
    ImageView mGoodsPic;
    @BindView(R.id.txt_quan)
    TextView txtQuan;
    @BindView(R.id.txt_tuan)
    TextView txtTuan; // 团购
    @BindView(R.id.txt_shop_quan)
    TextView txt_shop_quan; // 优惠券（商铺）
    @BindView(R.id.goods_container)
    LinearLayout mGoodsContainer;
    @BindView(R.id.linear_price)
    LinearLayout linear_price;

    public IndexGoodsView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.tangram_index_goods,this);
        ButterKnife.bind(this, this);
    }

    @Override
    public void cellInited(BaseCell cell) {
        final Context context = getContext();
        final String link = cell.optStringParam("link");
        final int promotion = cell.optIntParam("promotion");
        // A missing child_type defaults to 2, the full price layout; an explicit value outside 1
        // to 3 goes to the final else branch.
        int child_type = cell.hasParam("child_type")?cell.optIntParam("child_type") : 2;
        // Stays an empty string when none of the three keys is present, so the name view shows
        // nothing.
        String goods_name = "";
        if (cell.hasParam("goods_name")) {
            goods_name = cell.optStringParam("goods_name");
        }else if (cell.hasParam("name")) {
            goods_name = cell.optStringParam("name");
        }else if (cell.hasParam("title")) {
            goods_name = cell.optStringParam("title");
        }

        String goods_pic = "";
        if (cell.hasParam("goods_pic")) {
            goods_pic = cell.optStringParam("goods_pic");
        }else if (cell.hasParam("logo")) {
            goods_pic = cell.optStringParam("logo");
        }


        // Stays 0 unless the child_type 2 branch below reads an original price.
        Double goods_original_price = 0D;


        // With neither price key present the tile shows "0.0", the toString of the default.
        Double goods_price = 0D;
        if (cell.hasParam("goods_price")) {
            goods_price = cell.optDoubleParam("goods_price");
        }else if (cell.hasParam("price")) {
            goods_price = cell.optDoubleParam("price");
        }

        String goodsUnit = "";
        if (cell.hasParam("goods_unit")) {
            goodsUnit = cell.optStringParam("goods_unit");
        }else if (cell.hasParam("unit")) {
            goodsUnit = cell.optStringParam("unit");
        }
        // Defaults to 1, which hides the original price in the child_type 2 layout; any other
        // value shows it struck through.
        int goods_price_type = 1;
        if (cell.hasParam("goods_price_type")) {
            goods_price_type = cell.optIntParam("goods_price_type");
        }else if (cell.hasParam("price_type")) {
            goods_price_type = cell.optIntParam("price_type");
        }

        GlideUtil.load(context, goods_pic, mGoodsPic);
        mGoodsName.setText(goods_name);

        mGoodsPrice.setText(goods_price.toString());
        // The slash is always prepended, so unit "kg" shows "/kg" and an absent unit shows a lone
        // "/".
        goods_unit.setText("/" + goodsUnit);

        // child_type 1: the price row turns INVISIBLE, keeping its space, and the shop coupon
        // badge shows only when promotion is 1.
        if (child_type==1) {
            linear_price.setVisibility(View.INVISIBLE);
            if (promotion == 1) {
                txt_shop_quan.setVisibility(View.VISIBLE);
            } else {
                txt_shop_quan.setVisibility(View.GONE);
            }
        } else if (child_type == 2) {
            linear_price.setVisibility(View.VISIBLE);
            txt_shop_quan.setVisibility(View.GONE);

            txtTuan.setVisibility(View.GONE);

            if (goods_price_type != 1) {
                mGoodsOriginalPrice.setVisibility(View.VISIBLE);
                if (cell.hasParam("goods_original_price")){
                    goods_original_price = cell.optDoubleParam("goods_original_price");
                }else if (cell.hasParam("original_price")) {
                    goods_original_price = cell.optDoubleParam("original_price");
                }
                // The Double is concatenated after the yuan string, so original_price 59.9 shows
                // that string followed by 59.9.
                mGoodsOriginalPrice.setText(context.getResources().getString(R.string.yuan) + goods_original_price);
                //添加中划线
                mGoodsOriginalPrice.getPaint().setFlags(mGoodsOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mGoodsOriginalPrice.setVisibility(View.INVISIBLE);
            }

            // INVISIBLE rather than GONE keeps the coupon slot's width, so the row layout stays
            // the same whether or not the badge shows.
            if (promotion == 1){
                txtQuan.setVisibility(View.VISIBLE);
            }else{
                txtQuan.setVisibility(View.INVISIBLE);
            }
        }else if (child_type == 3) {
            linear_price.setVisibility(View.VISIBLE);
            txt_shop_quan.setVisibility(View.GONE);
            txtTuan.setVisibility(View.VISIBLE);
            txtQuan.setVisibility(View.GONE);
            mGoodsOriginalPrice.setVisibility(View.INVISIBLE);
        } else {
            linear_price.setVisibility(View.INVISIBLE);
            txt_shop_quan.setVisibility(View.GONE);
        }

        // Each bind replaces the listener, so a tap acts on the cell bound last. An empty or null
        // link falls back to the goods detail page for that cell's goods_no and sku_no.
        mGoodsContainer.setOnClickListener((v) -> {
            //跳转到商品详情
            if (TextUtils.isEmpty(link)) {
                int goods_no = cell.optIntParam("goods_no");
                int sku_no = cell.optIntParam("sku_no");
                JumpUtil.jumpToGoodsDetail(context,goods_no,sku_no,true);
            }else {
                LinkUtil.opLink(context,link);
            }
        });

    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }



    /**
     * Saved layout sizes keyed by view id; hideView writes them once and showView reads them back.
     */
    Map<Integer,Integer> viewHeight = new HashMap<>();
    Map<Integer,Integer> viewWidth = new HashMap<>();

    protected void hideView(View v) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        int id = v.getId();
        if (!viewHeight.containsKey(id))
            viewHeight.put(id,layoutParams.height);
        if (!viewWidth.containsKey(id))
            viewWidth.put(id,layoutParams.width);
        layoutParams.height = 0;
        layoutParams.width = 0;
        v.setLayoutParams(layoutParams);
    }
    protected void showView(View v) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        int id = v.getId();
        if (viewHeight.containsKey(id)) {
            layoutParams.height = viewHeight.get(id);
        }
        if (viewWidth.containsKey(id)) {
            layoutParams.width = viewWidth.get(id);
        }
        v.setLayoutParams(layoutParams);
    }
}
