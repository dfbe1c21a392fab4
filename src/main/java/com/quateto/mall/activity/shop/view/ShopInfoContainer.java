/*
 * Builds the header block of a shop page, filled from the shop stored by SPUtil rather than from a
 * passed-in object. The two-argument constructor inflates view_shopinfo and keeps the child views.
 * setData writes the name, sales, score, main products, prepay and delivery tags and the logo,
 * then wires the logo zoom and the follow button. A tap on the follow button calls ShopApi. On
 * success it flips the focused flag on the Shop object captured by setData and relabels the
 * button. setWgAlpha fades part of the header.
 */
package com.quateto.mall.activity.shop.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.api.shop.ShopApi;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.util.StringUtils;
import com.liji.imagezoom.util.ImageZoom;

public class ShopInfoContainer extends RelativeLayout {
    public TextView monthSales, mainProducts, shop_name;
    public TextView shopScore;
    ImageView iv_shop;
    ImageView iv_shop_bg;
    private Context context;
    public TextView mFocus;
    int[] images = {R.drawable.shop_bg_0,
            R.drawable.shop_bg_1,
            R.drawable.shop_bg_2};
    private Handler handler;
    private ShopApi shopApi;
    private TextView txt_prepay;
    private TextView txt_delivery_type;

    public ShopInfoContainer(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the view comes from XML, and the only one that inflates
     * the layout and assigns the views and shopApi.
     */
    public ShopInfoContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_shopinfo, this);

        shop_name = (TextView) findViewById(R.id.tv_shop_name);
        monthSales = (TextView) findViewById(R.id.tv_shop_monthSales);
        shopScore = (TextView) findViewById(R.id.tv_shop_score);
        mainProducts = (TextView) findViewById(R.id.tv_shop_mainProducts);

        iv_shop_bg = (ImageView) findViewById(R.id.iv_shop_bg);
        // The blurred-style background always comes from the same drawable, loaded once at
        // construction through GlideUtil.loadTransform.
        GlideUtil.loadTransform(context, R.drawable.shop_bg_2, iv_shop_bg);

        iv_shop = (ImageView) findViewById(R.id.iv_shop);
        mFocus = (TextView) findViewById(R.id.tv_focus);

        txt_prepay = (TextView) findViewById(R.id.txt_prepay);

        txt_delivery_type = (TextView) findViewById(R.id.txt_delivery_type);

        shopApi = new ShopApi(context);
    }

    public void setData() {
        final Shop shop = SPUtil.getShop();

        // Any status other than 1 (for example 0) adds the "(歇业中)" suffix to the trimmed name.
        if (shop.getOperating_status() == 1) {
            shop_name.setText(StringUtils.trimString(shop.getShopName()));
        } else {
            shop_name.setText(StringUtils.trimString(shop.getShopName()) + "(歇业中)");
        }

        // The monthly sales count is truncated by the int cast, so 12.7 shows as 12.
        monthSales.setText("月销量" + (int) shop.getMonthSales().doubleValue() + "单");
        shopScore.setText("综合评分：" + shop.getScore() + "分");
        mainProducts.setText("主营：" + shop.getMainProducts());
        // The prepay tag is shown only when the prepay ratio is exactly 0.
        txt_prepay.setVisibility(shop.getOrder_prepay_ratio() == 0 ? VISIBLE : GONE);

        final String delivery_type = shop.getDelivery_type();
        if(TextUtils.isEmpty(delivery_type)) {
            txt_delivery_type.setVisibility(GONE);
        } else {
            String deliveryText = "";
            String[] deliveryTypes = delivery_type.split(",");
            // split drops trailing empty strings, so "10," counts as one type. A single "10" shows
            // "配送", and any other single value shows "自提". Two values show both. Three or more
            // leave the tag visible with empty text.
            if(deliveryTypes.length == 1) {
                deliveryText = deliveryTypes[0].equals("10") ? "配送" : "自提";
            } else if(deliveryTypes.length == 2) {
                deliveryText = "配送+自提";
            }

            txt_delivery_type.setVisibility(VISIBLE);
            txt_delivery_type.setText(deliveryText);
        }

        // The same URL, with the query string appended, is used for the thumbnail and for the
        // full-screen zoom on tap.
        final String logo = shop.getLogo() + "?wsncs-img-shop=default/image/auto-orient,1/quality,q_50";
        // 加载缩略图
        GlideUtil.load(context, logo, iv_shop);

        initFocus(shop);

        switchFocus(shop);

        iv_shop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoom.show(context, logo);
            }
        });
    }

    private void initFocus(final Shop shop) {
        mFocus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shop == null) {
                    return;
                }

                // A message with what equal to 0 counts as success. Any other message is passed to
                // shopApi.opError and leaves the label as it is.
                shopApi.focus(shop.getShopNo(), new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            // The flag is flipped in place on the captured Shop object instead of
                            // being read back, so the toast and the label follow that local
                            // object.
                            shop.setFocused(!shop.isFocused());

                            BaseApplication.showToast(shop.isFocused() ? "关注成功" : "已取消关注");
                            switchFocus(shop);
                        } else {
                            shopApi.opError(msg);
                        }
                    }
                }, 0);
            }
        });
    }

    private void switchFocus(final Shop shop) {
        if (shop == null) {
            return;
        }
        if (shop.isFocused()) {
            mFocus.setText("已关注");
        } else {
            mFocus.setText("+关注");
        }
    }

    /**
     * Only sales, score, follow button, main products and logo fade. The shop name and background
     * stay fully opaque.
     */
    public void setWgAlpha(float alpha) {
        monthSales.setAlpha(alpha);
        monthSales.setAlpha(alpha);
        shopScore.setAlpha(alpha);
        mFocus.setAlpha(alpha);
        mainProducts.setAlpha(alpha);
        iv_shop.setAlpha(alpha);
    }
}
