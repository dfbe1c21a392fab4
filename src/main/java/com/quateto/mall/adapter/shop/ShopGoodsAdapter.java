/*
 * Renders a shop's goods list in which category headers and goods rows share one list, choosing
 * the row kind from each item's type. Goods rows show a circular picture, name, monthly sales and
 * unit, price, an optional struck-through original price and a promotion badge. Goods with specs
 * open a SpecsGoodsDialog and show the summed count of their variants. Single goods carry an
 * AddToCarView whose changes update the bean, write the cart cache through CarCacheUtil and post a
 * CarCacheChangeEvent tagged "shop_home". Tapping a goods row opens its detail page through
 * JumpUtil.
 */
package com.quateto.mall.adapter.shop;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.ShopGoodsListBean;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.CacheBeanUtil;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.AddToCarView;
import com.quateto.mall.widget.SpecsGoodsDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * getItemCount treats null as empty; getItemViewType and onBindViewHolder index it directly
     * and are only called for positions below that count.
     */
    private List<ShopGoodsListBean.GoodsBean> dataList;

    public ShopGoodsAdapter(Context context, List<ShopGoodsListBean.GoodsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets a goods row; every other type value, including unknown ones, falls
        // through to a category header.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shop_goods_view_holder, parent, false);
            return new ShopGoodsViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_goods_category_view_holder, parent, false);
        return new ShopGoodsCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShopGoodsListBean.GoodsBean bean = dataList.get(position);
        // Dispatches on the holder's class, which onCreateViewHolder chose from the same item
        // type.
        if (holder instanceof ShopGoodsCategoryViewHolder) {
            final ShopGoodsCategoryViewHolder categoryViewHolder = (ShopGoodsCategoryViewHolder) holder;
            categoryViewHolder.txt.setText(bean.getCategory_name());
        } else {
            final ShopGoodsViewHolder goodsViewHolder = (ShopGoodsViewHolder) holder;
            GlideUtil.loadCircle(context, bean.getGoods_pic(), goodsViewHolder.img_goods);
            goodsViewHolder.txt_goods_name.setText(bean.getGoods_name());
            // With monthly sales 12 and unit "kg", the text reads "月售:12    规格:kg", where
            // MathUtil.getIntegral formats the sales number.
            SpannableStringBuilder header = new SpannableStringBuilder("月售:" + MathUtil.getIntegral(bean.getMonthly_sales()) + "    规格:" + bean.getGoods_unit());
            String good_unit_remark = bean.getGood_unit_remark();
            // The remark suffix is appended only when non-empty. Both spans cover the whole suffix
            // from 0 to its length, giving it the colorPrimary colour and a 10sp size converted to
            // pixels.
            if (!TextUtils.isEmpty(good_unit_remark)) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) UIUtil.sp2px(10));
                SpannableString tail = new SpannableString(" (" + good_unit_remark + ")");
                tail.setSpan(colorSpan, 0, tail.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tail.setSpan(absoluteSizeSpan, 0, tail.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                header.append(tail);
            }
            goodsViewHolder.txt_goods_sale.setText(header);
            goodsViewHolder.txt_goods_price.setText(MathUtil.getIntegral(bean.getGoods_price()));
//            价格类型不为1时，显示出原价，并加横线
            if (bean.getGoods_price_type() != 1) {
                // The original price is shown with the R.string.yuan prefix and a strikethrough.
                goodsViewHolder.txt_origin_price.setVisibility(View.VISIBLE);
                goodsViewHolder.txt_origin_price.setText(context.getResources().getString(R.string.yuan) + bean.getGoods_original_price());
                // OR-ing the strike flag into the current flags keeps the paint's other flags
                // intact.
                goodsViewHolder.txt_origin_price.getPaint().setFlags(goodsViewHolder.txt_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                goodsViewHolder.txt_origin_price.setVisibility(View.GONE);
            }
            // A promotion value of 1 shows the txt_quan badge; any other value hides it.
            if (bean.getPromotion() == 1) {
                goodsViewHolder.txt_quan.setVisibility(View.VISIBLE);
            } else {
                goodsViewHolder.txt_quan.setVisibility(View.GONE);
            }

//          说明商品是个商品组合，有规格。否则是正常单品
            if (bean.isSpecs()) {
                // Goods rows require a non-null shop info bean, which is read here and in the
                // single-goods branch. The spec entry shows only while the shop's operating_status
                // is 1.
                if (bean.getShopInfoBean().getOperating_status() == 1) {
                    goodsViewHolder.relative_specs.setVisibility(View.VISIBLE);
                } else {
                    goodsViewHolder.relative_specs.setVisibility(View.GONE);
                }
                // Spec goods never show the inline quantity control or stock label; txt_qi is
                // shown instead.
                goodsViewHolder.add_to_car.setVisibility(View.GONE);
                goodsViewHolder.txt_qi.setVisibility(View.VISIBLE);
                goodsViewHolder.txt_quantity.setVisibility(View.GONE);

//              特殊样式： 有规格的，计算出共有几份，然后显示到商品上
                final List<ShopGoodsListBean.GoodsBean> specsGoods = bean.getSpecsGoods();
                // Variant counts are summed with Arith.add; for example, counts 2 and 3 show "5".
                // A zero total uses INVISIBLE, so the badge keeps its layout space.
                double total_count = 0;
                for (ShopGoodsListBean.GoodsBean temp : specsGoods) {
                    total_count = Arith.add(total_count, temp.getCount());
                }
                if (total_count > 0) {
                    goodsViewHolder.txt_specs_count.setVisibility(View.VISIBLE);
                    goodsViewHolder.txt_specs_count.setText(MathUtil.getIntegral(total_count));
                } else {
                    goodsViewHolder.txt_specs_count.setVisibility(View.INVISIBLE);
                }

                // Each click builds a new dialog over the same specsGoods beans. The callback
                // re-sums their counts, so the badge updates only if the dialog writes counts back
                // to those beans.
                goodsViewHolder.relative_specs.setOnClickListener(view -> {
                    SpecsGoodsDialog specsGoodsDialog = new SpecsGoodsDialog(context);
                    specsGoodsDialog.setSpecsGoods(specsGoods);
                    specsGoodsDialog.setCountChangeCallBack(() -> {
                        double check_total_count = 0;
                        for (ShopGoodsListBean.GoodsBean temp : specsGoods) {
                            check_total_count = Arith.add(check_total_count, temp.getCount());
                        }
                        if (check_total_count > 0) {
                            goodsViewHolder.txt_specs_count.setVisibility(View.VISIBLE);
                            goodsViewHolder.txt_specs_count.setText(MathUtil.getIntegral(check_total_count));
                        } else {
                            goodsViewHolder.txt_specs_count.setVisibility(View.INVISIBLE);
                        }
                    });
                    specsGoodsDialog.show();
                });

            } else {
                // Single goods get the quantity control only while the shop's operating_status is
                // 1.
                if (bean.getShopInfoBean().getOperating_status() == 1) {
                    goodsViewHolder.add_to_car.setVisibility(View.VISIBLE);
                } else {
                    goodsViewHolder.add_to_car.setVisibility(View.GONE);
                }
                final double quantity = bean.getQuantity();
                // The stock label appears only when the shop checks stock; otherwise it is hidden
                // whatever the quantity.
                if (bean.getShopInfoBean().getCheck_stock()==1) {
                    if (quantity > 10) {
//          小于等于10份，显示仅剩多少，大于则不显示
                        goodsViewHolder.txt_quantity.setVisibility(View.GONE);
                    } else {
                        // Zero or negative stock shows the restocking text instead of a count; a
                        // stock of 3 reads "仅剩3份".
                        if (quantity <= 0) {
                            goodsViewHolder.txt_quantity.setVisibility(View.VISIBLE);
                            goodsViewHolder.txt_quantity.setText("售完补货中");
                        } else {
                            goodsViewHolder.txt_quantity.setVisibility(View.VISIBLE);
                            goodsViewHolder.txt_quantity.setText("仅剩" + MathUtil.getIntegral(quantity) + "份");
                        }
                    }
                } else {
                    goodsViewHolder.txt_quantity.setVisibility(View.GONE);
                }
                goodsViewHolder.relative_specs.setVisibility(View.GONE);
                goodsViewHolder.txt_qi.setVisibility(View.GONE);
                // Stock checking in the control follows the shop's check_stock flag, with the same
                // quantity used for the label.
                goodsViewHolder.add_to_car.setGoodsInfo(bean.getCount(), bean.getRemark(), bean.getShopInfoBean().getCheck_stock() == 1, quantity);
                // A positive count is stored on the bean so a later rebind shows it. Count exactly
                // 1 builds a full cache entry from the bean through CacheBeanUtil.changeGoodsBean.
                // Higher counts go through the overload keyed by shop number and SKU.
                goodsViewHolder.add_to_car.setChangeCallBack((count, remark) -> {
                    if (count > 0) {
                        bean.setCount(count);
                        bean.setRemark(remark);
                        if (count == 1) {
                            CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = CacheBeanUtil.changeGoodsBean(bean);
                            carCacheGoods.setCount(count);
                            carCacheGoods.setRemark(remark);
                            CarCacheUtil.addToCar(carCacheGoods);
                        } else {
                            CarCacheUtil.addToCar(bean.getShopInfoBean().getShop_no(), bean.getSku_no(), count, remark);
                        }
                    } else {
                        // Resets the bean to zero with an empty remark and removes the SKU from
                        // the cache.
                        bean.setCount(0);
                        bean.setRemark("");
                        CarCacheUtil.removeGoodsBySku(bean.getShopInfoBean().getShop_no(), bean.getSku_no());
                    }
                    // Unlike the footer adapter, this event carries no goods number list.
                    EventBus.getDefault().post(new CarCacheChangeEvent("shop_home"));
                });
            }

            // Passes the goods number and false to the detail page.
            goodsViewHolder.linear_wrapper.setOnClickListener(view ->
                    JumpUtil.jumpToGoodsDetail(context, bean.getGoods_no(), false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean's type must be 1 for goods and any other value for a header, matching
        // onCreateViewHolder.
        return dataList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Header row holding only the category name; txt is bound by ButterKnife in the constructor.
     */
    class ShopGoodsCategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt)
        TextView txt;

        ShopGoodsCategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Goods row; all twelve fields are bound in the constructor before onBindViewHolder touches
     * them.
     */
    class ShopGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_goods)
        ImageView img_goods;
        @BindView(R.id.txt_goods_name)
        TextView txt_goods_name;
        @BindView(R.id.txt_goods_sale)
        TextView txt_goods_sale;
        @BindView(R.id.txt_goods_price)
        TextView txt_goods_price;
        @BindView(R.id.txt_qi)
        TextView txt_qi;
        @BindView(R.id.txt_quan)
        TextView txt_quan;
        @BindView(R.id.txt_origin_price)
        TextView txt_origin_price;
        @BindView(R.id.add_to_car)
        AddToCarView add_to_car;
        @BindView(R.id.relative_specs)
        RelativeLayout relative_specs;
        @BindView(R.id.txt_specs_count)
        TextView txt_specs_count;
        @BindView(R.id.linear_wrapper)
        LinearLayout linear_wrapper;
        @BindView(R.id.txt_quantity)
        TextView txt_quantity;

        ShopGoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
