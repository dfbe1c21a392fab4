/*
 * Renders a recommended-shop card from a Tangram cell: logo, name, star rating with its number,
 * monthly sales, a shortened main-products line and a promotion badge. cellInited reads the values
 * and formats the texts. It also makes the whole card a tap target that opens the shop for
 * shop_no.
 */
package com.quateto.mall.tangram;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.util.StringUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class IndexRecommendShopView extends FrameLayout implements ITangramViewLifeCycle {

    @BindView(R.id.shop_logo)
    ImageView mShopLogo;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.score)
    AppCompatRatingBar mScore;
    @BindView(R.id.score_text)
    TextView mScoreText;
    @BindView(R.id.month_sales)
    TextView mMonthSales;
    @BindView(R.id.main_products)
    TextView mMainProducts;
    @BindView(R.id.txt_promotion)
    TextView txt_promotion;
    @BindView(R.id.shop_container)
    LinearLayout mShopContainer;

    public IndexRecommendShopView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.tangram_index_recommend_shop,this);
        ButterKnife.bind(this,this);
    }

    @Override
    public void cellInited(BaseCell cell) {
        final Context context = getContext();
        // Final so the click lambda below can capture it.
        final Integer shop_no = cell.optIntParam("shop_no");
        String shop_name = cell.optStringParam("shop_name");
        String shop_logo = cell.optStringParam("shop_logo");
        Double evaluate_score = cell.optDoubleParam("evaluate_score");
        Double monthly_sales = cell.optDoubleParam("monthly_sales");
        String main_products = cell.optStringParam("main_products");
        Double credit_rating = cell.optDoubleParam("credit_rating");

        Integer promotion = cell.optIntParam("promotion");

        // The 40 limit applies before the "主营：" prefix is added, so the prefix does not count
        // toward it.
        main_products = StringUtils.cutString(main_products,40);

        // Any promotion value other than 1 removes the badge with GONE, so the badge leaves no
        // space.
        if (promotion == 1) {
            txt_promotion.setVisibility(View.VISIBLE);
        }else {
            txt_promotion.setVisibility(View.GONE);
        }

        GlideUtil.load(context, shop_logo, mShopLogo);
        mShopName.setText(shop_name);
        // The same score drives the stars and the label; 4.5 sets the rating to 4.5 and shows
        // "4.5分".
        mScore.setRating(evaluate_score.floatValue());
        mScoreText.setText(evaluate_score.floatValue() + "分");
        // monthly_sales is a Double, so a sales count of 120 prints as "月销120.0单".
        mMonthSales.setText("月销"+monthly_sales+"单");
        mMainProducts.setText("主营："+main_products);

        // The whole card is the tap target and opens the shop by its number.
        mShopContainer.setOnClickListener((v) -> {
            LinkUtil.jump2Shop(context,shop_no);
        });
    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
